/* Stand-in for PhotoView 2.x (com.github.chrisbanes:PhotoView), which no reachable registry serves: built on the served PhotoView 1.2.4 (com.github.chrisbanes.photoview:library:1.2.4, package uk.co.senab.photoview), which does the zooming and reports matrix changes; this adds the 2.x getAttacher(). */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    private final PhotoViewAttacher mAttacher = new PhotoViewAttacher(this);

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public PhotoViewAttacher getAttacher() {
        return mAttacher;
    }
}

/* Stand-in for PhotoView 2.x (com.github.chrisbanes:PhotoView), which no reachable registry serves: built on the served PhotoView 1.2.4 (com.github.chrisbanes.photoview:library:1.2.4, package uk.co.senab.photoview), which does the zooming and reports matrix changes; this adds the 2.x getAttacher(). */
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;

public class PhotoViewAttacher {

    private final uk.co.senab.photoview.PhotoView mImageView;

    PhotoViewAttacher(uk.co.senab.photoview.PhotoView imageView) {
        mImageView = imageView;
    }

    /** A copy of the matrix the image is drawn with: its fit in the view, then the user's zoom and pan. */
    public Matrix getImageMatrix() {
        return mImageView.getDisplayMatrix();
    }
}

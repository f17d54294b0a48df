/* Stand-in for the RecyclerView fast scroller (package com.lb.recyclerview_fast_scroller), which no reachable registry serves: only what this app uses, a view to place in a layout and the interface its adapter implements. */
package com.lb.recyclerview_fast_scroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RecyclerViewFastScroller extends LinearLayout {

    /** Gives the text that the scroller's bubble shows for an adapter position. */
    public interface BubbleTextGetter {
        String getTextToShowInBubble(int pos);
    }

    public RecyclerViewFastScroller(Context context) {
        super(context);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

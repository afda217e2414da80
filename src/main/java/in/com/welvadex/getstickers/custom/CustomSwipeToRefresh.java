/*
 * Adds no behaviour of its own: both constructors pass straight to SwipeRefreshLayout, and the
 * AttributeSet one lets the layout be inflated from XML.
 */
package in.com.welvadex.getstickers.custom;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The explore feed's pull-to-refresh layout.
 */
public class CustomSwipeToRefresh extends SwipeRefreshLayout {

    public CustomSwipeToRefresh(Context context) {
        super(context);
    }

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Adds no behaviour to RecyclerView: its two constructors only pass through, and the AttributeSet
 * one lets XML layouts inflate it by this class name.
 */
package in.com.welvadex.getstickers.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The explore feed's outer list, holding the horizontal rows.
 */
public class NestedScrollingParentRecyclerView extends RecyclerView {

    public NestedScrollingParentRecyclerView(Context context) {
        super(context);
    }

    public NestedScrollingParentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

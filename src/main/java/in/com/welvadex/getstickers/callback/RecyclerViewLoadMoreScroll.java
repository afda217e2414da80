/*
 * A one-shot trigger for loading more items while scrolling. isLoading is set before onLoadMore
 * runs and is cleared only by setLoaded, so the caller must call setLoaded when its load ends or
 * no further loads will fire. A listener must be set with setOnLoadMoreListener, or the scroll
 * checks do nothing.
 */
package in.com.welvadex.getstickers.callback;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import in.com.welvadex.getstickers.utils.OnLoadMoreListener;

/**
 * Calls onLoadMore once the list is scrolled down to within visibleThreshold items of its end,
 * and not again until setLoaded is called.
 */
public class RecyclerViewLoadMoreScroll extends RecyclerView.OnScrollListener {

    public int visibleThreshold;
    private boolean isLoading;
    private OnLoadMoreListener mOnLoadMoreListener;
    private final LinearLayoutManager mLayoutManager;

    public RecyclerViewLoadMoreScroll(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener, int visibleThreshold) {
        this.mOnLoadMoreListener = listener;
        this.visibleThreshold = visibleThreshold;
    }

    public void setLoaded() {
        isLoading = false;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Upward scrolls and dy of 0, such as layout passes, never trigger a load.
        if (dy <= 0 || isLoading || mOnLoadMoreListener == null) {
            return;
        }
        // With 50 items and a threshold of 5, the last visible position 45 gives 50 <= 50 and
        // loads, while 44 gives 50 <= 49 and does not.
        if (mLayoutManager.getItemCount() <= mLayoutManager.findLastVisibleItemPosition() + visibleThreshold) {
            isLoading = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }
}

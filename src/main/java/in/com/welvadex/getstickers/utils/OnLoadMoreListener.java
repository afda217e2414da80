/*
 * Callback with no arguments, fired to request further items.
 */
package in.com.welvadex.getstickers.utils;

public interface OnLoadMoreListener {
    void onLoadMore();
}

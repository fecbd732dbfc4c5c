// Stand-in for the PullToRefresh library's BaseRefreshListener: what PullToRefreshLayout calls when the user
// pulls the content down at its top (refresh) or up at its end (loadMore).
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}

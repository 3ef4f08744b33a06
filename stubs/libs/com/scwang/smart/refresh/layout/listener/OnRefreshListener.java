// Stand-in for SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel / refresh-header-classics), served only un-jetified (it needs android.support): only the members this app calls.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/** Told when the user pulled the content down to refresh it. */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}

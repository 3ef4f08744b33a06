// Stand-in for SmartRefreshLayout 2.x (com.scwang.smart.refresh), which no registry here serves: only the members this app calls.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}

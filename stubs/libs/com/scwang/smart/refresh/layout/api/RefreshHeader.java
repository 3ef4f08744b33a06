// Stand-in for SmartRefreshLayout's RefreshHeader interface (io.github.scwang90:refresh-layout-kernel): a header view.
package com.scwang.smart.refresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}

// Stand-in for SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel / refresh-header-classics), served only un-jetified (it needs android.support): only the members this app calls.
package com.scwang.smart.refresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}

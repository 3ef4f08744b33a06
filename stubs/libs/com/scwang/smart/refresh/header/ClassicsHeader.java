// Stand-in for SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel / refresh-header-classics), served only un-jetified (it needs android.support): only the members this app calls.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

/** The classic header: a line of text. */
public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
    }

    @Override
    public android.view.View getView() {
        return this;
    }
}

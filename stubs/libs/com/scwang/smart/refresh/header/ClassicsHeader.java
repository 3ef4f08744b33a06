// Stand-in for SmartRefreshLayout 2.x (com.scwang.smart.refresh), which no registry here serves: only the members this app calls.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.widget.LinearLayout;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

/** The classic arrow-and-text header. */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
    }
}

package com.beldavio.common.views.impl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A screen's title bar: KBaseActivity attaches it to its header frame and wires its back view. */
public interface ITitleView {
    View getView();

    View getBackView();

    TextView getTitleTextView();

    void attachTo(FrameLayout parent);
}

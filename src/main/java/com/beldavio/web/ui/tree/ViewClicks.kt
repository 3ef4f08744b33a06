package com.beldavio.web.ui.tree

import android.view.View

/** Runs [block] when the view is clicked. */
fun View.clicks(block: () -> Unit) {
    setOnClickListener { block() }
}

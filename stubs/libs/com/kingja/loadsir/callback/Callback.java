// Stand-in for LoadSir (com.kingja.loadsir), which no registry here serves: only the members this app calls.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A status page: onCreateView() gives the layout resource shown for it. */
public abstract class Callback {

    /** Called when a status page is clicked. */
    public interface OnReloadListener {
        void onReload(View v);
    }

    public Callback() {
    }

    /** The layout resource id of this status page. */
    protected abstract int onCreateView();

    /** Used by LoadService to build this page's view inside its wrapper. */
    public View inflateView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(onCreateView(), parent, false);
    }
}

// Stand-in for LoadSir (com.kingja.loadsir), which no registry here serves: only the members this app calls.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

/** Runs on a status page's view, e.g. to restyle it. */
public interface Transport {
    void order(Context context, View view);
}

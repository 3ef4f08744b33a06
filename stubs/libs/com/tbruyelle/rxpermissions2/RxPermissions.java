// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2), which no registry here serves: only the members this app calls.
package com.tbruyelle.rxpermissions2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Bound to an activity or a fragment; the app only builds it and turns logging on. */
public class RxPermissions {
    private boolean logging;

    public RxPermissions(FragmentActivity activity) {
    }

    public RxPermissions(Fragment fragment) {
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }
}

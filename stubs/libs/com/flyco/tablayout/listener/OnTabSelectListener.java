// Stand-in for FlycoTabLayout (com.flyco.tablayout), not in the pom (its registry build pulls Material): only the members this app calls.
package com.flyco.tablayout.listener;

/** Tab taps: a tap on another tab selects it, a tap on the current tab reselects it. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}

// Stand-in for FlycoTabLayout (com.flyco.tablayout), not in the pom (its registry build pulls Material): only the members this app calls.
package com.flyco.tablayout.listener;

/** One tab: its title and its selected/unselected icon resources (0 = none). */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

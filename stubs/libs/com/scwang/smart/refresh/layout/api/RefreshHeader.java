// Stand-in for SmartRefreshLayout 2.x (com.scwang.smart.refresh), which no registry here serves: only the members this app calls.
package com.scwang.smart.refresh.layout.api;

/** A header drawn while pulling. */
public interface RefreshHeader {
}

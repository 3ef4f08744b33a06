// Stand-in for SmartRefreshLayout 2.x (com.scwang.smart.refresh), which no registry here serves: only the members this app calls.
package com.scwang.smart.refresh.layout.api;

/** The refresh container as its listeners see it. */
public interface RefreshLayout {
}

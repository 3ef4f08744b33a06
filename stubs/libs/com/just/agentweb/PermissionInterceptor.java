// Stand-in for AgentWeb (com.just.agentweb), which no registry here serves: only the members this app calls.
package com.just.agentweb;

/**
 * Type of the builder's permission hook. The app only ever passes null, and this stand-in's chrome
 * client grants no page permissions, so there is nothing to intercept.
 */
public interface PermissionInterceptor {
}

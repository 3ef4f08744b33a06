package com.beldavio.network.cache.model;

/** Response caching of the network layer. The app uses only NO_CACHE: every request goes to the server. */
public enum CacheMode {
    NO_CACHE
}

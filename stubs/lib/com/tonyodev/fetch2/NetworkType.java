/*
 * Stand-in for fetch2's NetworkType (the fetch2 download library is served by no registry): the
 * networks downloads may run on.
 */
package com.tonyodev.fetch2;

public enum NetworkType {
    ALL,
    WIFI_ONLY
}

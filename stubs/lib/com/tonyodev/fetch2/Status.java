/*
 * Stand-in for fetch2's Status (the fetch2 download library is served by no registry): where a
 * download stands.
 */
package com.tonyodev.fetch2;

public enum Status {
    QUEUED,
    DOWNLOADING,
    PAUSED,
    COMPLETED,
    FAILED,
    REMOVED,
    DELETED
}

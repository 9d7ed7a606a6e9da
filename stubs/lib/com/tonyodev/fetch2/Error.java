/*
 * Stand-in for fetch2's Error (the fetch2 download library is served by no registry): why a
 * download or an enqueue failed.
 */
package com.tonyodev.fetch2;

public enum Error {
    /** The server answered with no file (not a 2xx status). */
    REQUEST_NOT_SUCCESSFUL,
    /** The connection or the file broke off. */
    UNKNOWN_IO_ERROR,
    /** The request's file could not be made. */
    FILE_NOT_CREATED
}

/*
 * Names the two kinds a download can be: PDF or VIDEO.
 */
package com.tornevo.core.model;

public enum DownloadType {
    PDF,
    VIDEO
}

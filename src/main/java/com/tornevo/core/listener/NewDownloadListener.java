package com.tornevo.core.listener;

/**
 * The Downloads screen, as its video and PDF pages know it.
 */
public interface NewDownloadListener {
}

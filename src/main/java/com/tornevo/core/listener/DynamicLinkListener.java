package com.tornevo.core.listener;

/**
 * Shares an item: with a link that opens it, or by its name alone.
 */
public interface DynamicLinkListener {

    void generateDynamicLink(String id, String name, String linkType);

    /**
     * Shares the title alone, with no link.
     */
    void shareWithoutLink(String title);
}

package com.tornevo.core.listener;

/**
 * Shares an item: with a link that opens it (linkType names the kind of item), or by its title
 * alone.
 */
public interface DynamicLinkListener {

    void generateDynamicLink(String id, String name, String linkType);

    void shareWithoutLink(String title);
}

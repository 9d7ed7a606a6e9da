/*
 * Stand-in for the dynamic-link service, which is not rebuilt here: the link that opens an item
 * in the app is made from the item's type and id on the app's base URL.
 */
package dynamiclinks;

public final class DynamicLinks {

    private DynamicLinks() {
    }

    /** The link that opens the item of this type and id. */
    public static String link(String baseUrl, String linkType, String id) {
        return baseUrl + "link/" + linkType + "/" + id;
    }
}

/*
 * Stand-in for the dynamic-link service (Firebase Dynamic Links), which is not rebuilt here: it
 * makes the link to an item of the app from the item's type and id, on the app's base URL.
 */
package dynamiclinks;

import android.net.Uri;

public final class DynamicLinks {

    private DynamicLinks() {
    }

    /** The link that opens the item of this type and id. */
    public static String link(String baseUrl, String type, String id) {
        return Uri.parse(baseUrl).buildUpon().appendPath("link").appendPath(type).appendPath(id).build().toString();
    }
}

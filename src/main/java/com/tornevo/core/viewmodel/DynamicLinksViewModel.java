package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.core.R;
import com.tornevo.core.utils.AppUtil;

import dynamiclinks.DynamicLinks;

/**
 * Shares an item with the link that opens it in the app.
 */
public class DynamicLinksViewModel extends AndroidViewModel {

    public DynamicLinksViewModel(@NonNull Application application) {
        super(application);
    }

    /** Makes the item's link and offers it, with the item's name, to the apps that share. */
    public void generateDynamicLink(String id, String name, String linkType) {
        Application application = getApplication();
        String link = DynamicLinks.link(application.getString(R.string.base_url), linkType, id);
        // The message is the course_get text, the name in quotes, the course_get_from text, and
        // then the link on its own line.
        AppUtil.share(application, application.getString(R.string.course_get) + " \"" + name + "\" "
                + application.getString(R.string.course_get_from) + "\n" + link);
    }
}

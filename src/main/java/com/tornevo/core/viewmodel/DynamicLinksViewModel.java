package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.core.R;

import dynamiclinks.DynamicLinks;

/**
 * Shares an item with the link that opens it, through the system's share sheet.
 */
public class DynamicLinksViewModel extends AndroidViewModel {

    public DynamicLinksViewModel(@NonNull Application application) {
        super(application);
    }

    /** Shares the item's name with the link to it; linkType names the kind of item. */
    public void generateDynamicLink(String id, String name, String linkType) {
        String link = DynamicLinks.link(getApplication().getString(R.string.base_url), linkType, id);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, name + "\n" + link);
        // Started from the application, which has no task of its own.
        getApplication().startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

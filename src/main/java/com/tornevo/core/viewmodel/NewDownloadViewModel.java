/*
 * Stores the download lists in the app's preferences as Gson JSON, one list per key the caller
 * gives, plus single entries for the latest PDF and the latest video. Each change reads the whole
 * list for its key, edits that copy and writes it back. Nothing is cached in the instance, so
 * every instance reads the same data.
 */
package com.tornevo.core.viewmodel;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tornevo.core.Appx;
import com.tornevo.core.model.DownloadType;
import com.tornevo.core.model.NewDownloadModel;
import com.tornevo.core.utils.AppUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The saved downloads, a list per key, and the PDF and video waiting to be downloaded, kept in the
 * app's preferences so that every screen's instance sees the same.
 */
public class NewDownloadViewModel extends ViewModel {

    private static final String LATEST_PDF = "LATEST_PDF_DOWNLOAD";
    private static final String LATEST_VIDEO = "LATEST_VIDEO_DOWNLOAD";

    /**
     * Taken from the application instance, so the view model needs no context passed in.
     */
    private final SharedPreferences preferences = AppUtil.getAppPreferences(Appx.getInstance());
    private final Gson gson = new Gson();

    public List<NewDownloadModel> getNewDownloadModelList(String key) {
        // A key with no stored list reads as "[]", so an unknown key gives an empty list.
        List<NewDownloadModel> list = gson.fromJson(preferences.getString(key, "[]"),
                new TypeToken<List<NewDownloadModel>>() { }.getType());
        // Copied into a new ArrayList, which callers can add to and remove from before saving.
        return new ArrayList<>(list);
    }

    public NewDownloadModel getNewDownloadModelByUrl(String url, String key) {
        for (NewDownloadModel model : getNewDownloadModelList(key)) {
            // Matches on the download link, and returns the first model that matches even when
            // several share the link.
            if (model.getDownloadLink().equals(url)) {
                return model;
            }
        }
        return null;
    }

    public boolean isDownloadAlreadyPresent(String url, String key) {
        return getNewDownloadModelByUrl(url, key) != null;
    }

    public void addToDownloadList(NewDownloadModel model, String key) {
        List<NewDownloadModel> list = getNewDownloadModelList(key);
        // Appends even when the link is already listed; isDownloadAlreadyPresent tells whether it
        // is.
        list.add(model);
        saveList(list, key);
    }

    public void deleteFileFromDownloadList(String url, String key) {
        List<NewDownloadModel> list = getNewDownloadModelList(key);
        // The iterator's remove drops every entry with this link, not only the first, and avoids
        // the ConcurrentModificationException that removing inside a for-each loop would throw.
        for (Iterator<NewDownloadModel> models = list.iterator(); models.hasNext(); ) {
            if (models.next().getDownloadLink().equals(url)) {
                models.remove();
            }
        }
        saveList(list, key);
    }

    /** Marks the download of this url as encrypted. */
    public void setEncryptFile(String url, String key) {
        List<NewDownloadModel> list = getNewDownloadModelList(key);
        for (NewDownloadModel model : list) {
            if (model.getDownloadLink().equals(url)) {
                // Every entry with this link is marked, and the list is written back even when
                // none matched.
                model.setEncryption("1");
            }
        }
        saveList(list, key);
    }

    public NewDownloadModel getLatestPdfDownloadModel() {
        // Null until a latest PDF has been set.
        return gson.fromJson(preferences.getString(LATEST_PDF, null), NewDownloadModel.class);
    }

    public void setLatestPdfDownloadModel(NewDownloadModel model) {
        preferences.edit().putString(LATEST_PDF, gson.toJson(model)).apply();
    }

    public NewDownloadModel getLatestVideoDownloadModel() {
        return gson.fromJson(preferences.getString(LATEST_VIDEO, null), NewDownloadModel.class);
    }

    public void setLatestVideoDownloadModel(NewDownloadModel model) {
        preferences.edit().putString(LATEST_VIDEO, gson.toJson(model)).apply();
    }

    /** The names of the files of this type that were moved from the old save directory. */
    public Collection<String> getOldLocationFileNames(DownloadType type) {
        // The key joins the OLD_LOCATION_FILES prefix with the type's string form. The result is
        // the stored set itself, which SharedPreferences says callers must not modify.
        return preferences.getStringSet(AppUtil.OLD_LOCATION_FILES + type, Collections.emptySet());
    }

    /** Forgets the old save directory, once its files are moved. */
    public void deleteOldDirectoryFromSharedPreference() {
        preferences.edit().remove(AppUtil.SAVE_DIR).apply();
    }

    private void saveList(List<NewDownloadModel> list, String key) {
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }
}

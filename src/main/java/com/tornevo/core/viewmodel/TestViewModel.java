package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.utils.AppUtil;

/**
 * The test being taken: the title chosen on the test-series screens, read from the app's
 * preferences.
 */
public class TestViewModel extends AndroidViewModel {

    static final String SELECTED_TEST_TITLE = "SELECTED_TEST_TITLE";

    public TestViewModel(@NonNull Application application) {
        super(application);
    }

    public TestTitleModel getSelectedTestTitle() {
        return new Gson().fromJson(AppUtil.getAppPreferences(getApplication()).getString(SELECTED_TEST_TITLE, null), TestTitleModel.class);
    }
}

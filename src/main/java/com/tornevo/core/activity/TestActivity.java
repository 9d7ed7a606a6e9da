package com.tornevo.core.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.tornevo.core.viewmodel.TestViewModel;

/**
 * The test chosen on the test-series screens, under its title.
 */
public class TestActivity extends CustomAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(ViewModelProviders.of(this).get(TestViewModel.class).getSelectedTestTitle().getTitle());
    }
}

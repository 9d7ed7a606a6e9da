/*
 * The "id" extra picks one of two modes. Without it, the screen hosts QuizTestSeriesFragment in
 * the content area, and openTestSeries opens this same activity again with the chosen id. With it,
 * TestSeriesViewModel fetches that series as LiveData, and when it arrives a ViewPager with Tests
 * and PDFs tabs is built, each fragment told whether the series is paid. Of the listener methods,
 * only openTestSeries and startTransaction do anything; the rest have empty bodies.
 */
package com.tornevo.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tornevo.core.R;
import com.tornevo.core.adapter.CustomPagerAdapter;
import com.tornevo.core.fragment.NewTestPDFFragment;
import com.tornevo.core.fragment.NewTestTitleFragment;
import com.tornevo.core.fragment.QuizTestSeriesFragment;
import com.tornevo.core.listener.CommonListener;
import com.tornevo.core.listener.TestSeriesListener;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.viewmodel.PaymentViewModel;
import com.tornevo.core.viewmodel.TestSeriesViewModel;

import org.json.JSONObject;

/**
 * The test series list; with extra "id", that series' Tests and PDFs, once it and its tests are
 * fetched.
 */
public class TestSeriesActivity extends CustomAppCompatActivity implements TestSeriesListener, CommonListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra("id");
        if (id == null) {
            // The fragment is added only on a fresh start. After recreation the FragmentManager
            // restores it itself, and adding it again would stack a second copy.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, new QuizTestSeriesFragment(), QuizTestSeriesFragment.TAG)
                        .commit();
            }
            // This returns before setContentView, so the pager layout is never inflated in this
            // mode.
            return;
        }
        setContentView(R.layout.activity_test_series);
        showPleaseWaitDialog();
        // The id extra must be numeric, or parseInt throws. The observer is bound to this
        // activity's lifecycle, and a null series is treated as a failed fetch.
        ViewModelProviders.of(this).get(TestSeriesViewModel.class).fetchTestSeries(Integer.parseInt(id)).observe(this, testSeries -> {
            dismissPleaseWaitDialog();
            if (testSeries == null) {
                Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            } else {
                showTestSeries(testSeries);
            }
        });
    }

    private void showTestSeries(TestSeriesModel testSeries) {
        setTitle(testSeries.getTitle());
        Bundle arguments = new Bundle();
        // The series' getIsPaid value is handed on under the key "isPurchased", which the
        // fragments read from their arguments.
        arguments.putString("isPurchased", testSeries.getIsPaid());
        Fragment tests = new NewTestTitleFragment();
        tests.setArguments(arguments);
        Fragment pdfs = new NewTestPDFFragment();
        // The PDFs fragment gets its own copy of the arguments rather than sharing the Bundle
        // given to the tests fragment.
        pdfs.setArguments(new Bundle(arguments));
        CustomPagerAdapter pagerAdapter = new CustomPagerAdapter(getSupportFragmentManager());
        // Tabs follow the order of addFragment calls: Tests at position 0, PDFs at 1.
        pagerAdapter.addFragment(tests, getString(R.string.tests));
        pagerAdapter.addFragment(pdfs, getString(R.string.pdfs));
        ViewPager pager = findViewById(R.id.test_series_pager);
        pager.setAdapter(pagerAdapter);
        ((TabLayout) findViewById(R.id.test_series_tabs)).setupWithViewPager(pager);
    }

    @Override
    public void openTestSeries(String id) {
        startActivity(new Intent(this, TestSeriesActivity.class).putExtra("id", id));
    }

    @Override
    public void startTransaction(int itemId, int itemType, String title, String price, int gateway) {
        // Only itemId and itemType reach createOrder, with 0 as its last argument. The title,
        // price and gateway are not used.
        ViewModelProviders.of(this).get(PaymentViewModel.class).createOrder(this, itemId, itemType, 0);
    }

    @Override
    public void checkResult(String title, String message, int type) {
    }

    @Override
    public void logout() {
    }

    @Override
    public void setLayoutForNoResult(String text) {
    }

    @Override
    public void startPayTMTransaction(int itemId, String amount, int mode, int isStudyMaterialSelected) {
    }

    @Override
    public void startPayment(Activity activity, int itemId, int itemType, String title, double purchaseAmount, int isStudyMaterialSelected) {
    }

    @Override
    public void startPayment(Activity activity, int itemId, int itemType, String title, double purchaseAmount, JSONObject jsonObject,
                             String email, String phone, int isStudyMaterialSelected) {
    }
}

package com.tornevo.core.activity;

/**
 * The test series list, and a chosen series' tests and PDFs.
 */
public class TestSeriesActivity extends CustomAppCompatActivity {
}

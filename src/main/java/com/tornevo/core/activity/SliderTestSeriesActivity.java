package com.tornevo.core.activity;

/**
 * A test series by "id": its details, buy and open.
 */
public class SliderTestSeriesActivity extends CustomAppCompatActivity {
}

package com.tornevo.core.activity;

/**
 * A course by "id": its details, buy and open.
 */
public class SliderCourseActivity extends CustomAppCompatActivity {
}

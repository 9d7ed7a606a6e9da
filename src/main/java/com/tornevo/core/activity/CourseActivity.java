package com.tornevo.core.activity;

/**
 * A course: with extras courseid/testid/isPurchased the bought course's tabs, without them the course list.
 */
public class CourseActivity extends CustomAppCompatActivity {
}

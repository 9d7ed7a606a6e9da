package com.tornevo.core.activity;

import android.os.Bundle;

import com.tornevo.core.R;
import com.tornevo.core.fragment.CompletePurchasedCourseFragment;

/**
 * A course: with extras courseid/testid/isPurchased the bought course's tabs, without them the course list
 * (a sub-category's list is CategorizedCourseActivity's).
 */
public class CourseActivity extends CustomAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        // courseid wins: any intent carrying it shows the bought course, whatever other extras it
        // has.
        if (savedInstanceState == null && getIntent().hasExtra("courseid")) {
            CompletePurchasedCourseFragment fragment = new CompletePurchasedCourseFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        } else if (savedInstanceState == null && !getIntent().hasExtra("sub_category")) {
            openCourseTabs(courseTabs -> getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, courseTabs).commit());
        }
    }
}

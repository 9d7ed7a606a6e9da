/*
 * Narrows a course list to one sub-category, then hands it to CourseAdapter, which does all the
 * display work. The filtering sits in a static helper because the filtered list must exist before
 * the super call.
 */
package com.tornevo.core.adapter;

import android.app.Activity;

import com.tornevo.core.listener.CourseListListener;
import com.tornevo.core.listener.DynamicLinkListener;
import com.tornevo.core.model.CourseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The course cards of a category's sub-category; an empty sub-category keeps the whole category.
 */
public class CourseAdapter2 extends CourseAdapter {

    public CourseAdapter2(Activity activity, CourseListListener courseListListener, DynamicLinkListener dynamicLinkListener,
                          List<CourseModel> courseModelArrayList, boolean myCourses, String category, boolean ishorizontal, String subCategory) {
        super(activity, courseListListener, ofSubCategory(courseModelArrayList, subCategory), myCourses, category, dynamicLinkListener,
                ishorizontal, false);
    }

    private static List<CourseModel> ofSubCategory(List<CourseModel> courses, String subCategory) {
        List<CourseModel> kept = new ArrayList<>();
        for (CourseModel course : courses) {
            // Matching ignores case. An empty subCategory keeps every course, so five courses stay
            // five, while "Maths" keeps only courses whose sub-category equals it ignoring case.
            // subCategory must not be null, since isEmpty is called on it.
            if (subCategory.isEmpty() || subCategory.equalsIgnoreCase(course.getSubCategory())) {
                kept.add(course);
            }
        }
        return kept;
    }
}

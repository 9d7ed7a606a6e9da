package com.tornevo.core.listener;

import androidx.annotation.NonNull;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.PurchasedCourseModel;

/**
 * The purchases screen, as its rows know it: the course chosen, and extending its validity.
 */
public interface MyPurchaseListener {

    void setSelectedCourse(CourseModel courseModel);

    /**
     * The purchase whose validity the user wants to extend.
     */
    void extendValidity(@NonNull PurchasedCourseModel purchasedCourseModel);
}

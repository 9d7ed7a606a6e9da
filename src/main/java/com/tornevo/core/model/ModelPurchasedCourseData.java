package com.tornevo.core.model;

/**
 * A course the user has bought.
 */
public class ModelPurchasedCourseData extends CourseModel {
}

package com.tornevo.core.model;

/**
 * A course of the course list.
 */
public class ModelAllCourseData extends CourseModel {
}

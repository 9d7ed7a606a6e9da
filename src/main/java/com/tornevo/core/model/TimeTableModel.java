package com.tornevo.core.model;

/**
 * A live or upcoming class of a course the user has bought, as the timetable lists it.
 */
public class TimeTableModel extends LiveMyCourseModel {
}

package com.tornevo.core.model;

/**
 * A subject of an exam's free classes, in the form of a bought course's subject.
 */
public class YoutubeClassStudyModel extends MyCourseStudyModel {
}

package com.tornevo.core.model;

/**
 * A concept of a topic of an exam's free classes, in the form of a bought course's concept.
 */
public class AllConceptYoutubeClassModel extends AllConceptModel {
}

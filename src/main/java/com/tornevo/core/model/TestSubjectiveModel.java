package com.tornevo.core.model;

/**
 * A subjective (written) test of a test series.
 */
public class TestSubjectiveModel {
}

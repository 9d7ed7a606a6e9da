package com.tornevo.core.communication;

/**
 * How a question of an attempt was answered.
 */
public enum AttemptType {
    /**
     * valueOf and name() use these exact lowercase spellings.
     */
    correct, wrong, unattempted
}

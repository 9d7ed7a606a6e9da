package com.tornevo.core.model;

/**
 * A live class of the live classes section.
 */
public class NavigationLiveClassDataModel extends ModelLiveClassesData {
}

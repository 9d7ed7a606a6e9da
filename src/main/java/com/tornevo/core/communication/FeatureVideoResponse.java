/*
 * Declares an empty class that has no fields or methods.
 */
package com.tornevo.core.communication;

public class FeatureVideoResponse {
}

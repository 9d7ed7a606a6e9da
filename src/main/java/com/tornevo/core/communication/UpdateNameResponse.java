/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.tornevo.core.communication;

public class UpdateNameResponse {
}

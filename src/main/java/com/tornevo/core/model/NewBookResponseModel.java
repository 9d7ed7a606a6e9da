package com.tornevo.core.model;

/**
 * The store's books of a category and sub-category, in the reply of the whole store.
 */
public class NewBookResponseModel extends ProductResponse {
}

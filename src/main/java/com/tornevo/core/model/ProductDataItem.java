/*
 * Holds a book's id, name, price and image as strings; the price must be parsed before any
 * arithmetic.
 */
package com.tornevo.core.model;

/**
 * A book of the store.
 */
public class ProductDataItem {

    private String id;
    private String name;
    private String price;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }
}

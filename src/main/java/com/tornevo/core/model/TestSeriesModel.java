package com.tornevo.core.model;

/**
 * A test series; isPaid is "1" when the user has bought it.
 */
public class TestSeriesModel {

    private String id;
    private String title;
    private String price;
    private String mrp;
    private String description;
    private String isPaid;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getMrp() {
        return mrp;
    }

    public String getDescription() {
        return description;
    }

    public String getIsPaid() {
        return isPaid;
    }
}

package com.tornevo.core.model;

import java.util.List;

/**
 * A test series; isPaid is "1" when it is the user's (bought, or free to all), and offerPrice is
 * what buying it costs.
 */
public class TestSeriesModel {

    private String id;
    private String title;
    /**
     * Test with "1".equals(isPaid), so null reads as not owned.
     */
    private String isPaid;
    private String price;
    /**
     * Prices are strings; parse them before comparing with price.
     */
    private String offerPrice;
    private String logo;
    private List<String> features;
    private String description;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public String getPrice() {
        return price;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public String getLogo() {
        return logo;
    }

    public List<String> getFeatures() {
        return features;
    }

    public String getDescription() {
        return description;
    }
}

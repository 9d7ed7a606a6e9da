/*
 * Wraps the user's purchases as a list of MyPurchaseModel under data.
 */
package com.tornevo.core.model;

import java.util.List;

public class MyPurchaseResponse {

    private List<MyPurchaseModel> data;

    public List<MyPurchaseModel> getData() {
        return data;
    }
}

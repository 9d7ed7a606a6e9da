/*
 * Lists the books under data; NewBookResponseModel reuses this shape by extending it.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * The store's books.
 */
public class ProductResponse {

    private List<ProductDataItem> data;

    public List<ProductDataItem> getData() {
        return data;
    }
}

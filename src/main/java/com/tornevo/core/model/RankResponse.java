/*
 * Holds a rank out of a total, both plain ints that read 0 when unset.
 */
package com.tornevo.core.model;

public class RankResponse {

    private int rank;
    private int total;

    public int getRank() {
        return rank;
    }

    public int getTotal() {
        return total;
    }
}

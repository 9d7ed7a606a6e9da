/*
 * Wraps a list of pop-ups under popUpModelArrayList rather than under data like the other replies
 * here.
 */
package com.tornevo.core.model;

import java.util.List;

public class PopUpResponseModel {

    private List<PopUpModel> popUpModelArrayList;

    public List<PopUpModel> getPopUpModelArrayList() {
        return popUpModelArrayList;
    }
}

/*
 * Carries a status code, a message and a list of ExamSpecialModel entries, read through getters;
 * no code here assigns the fields.
 */
package com.tornevo.core.communication;

import com.tornevo.core.model.ExamSpecialModel;

import java.util.List;

public class EPSpecialResponse {

    private int status;
    private String message;
    private List<ExamSpecialModel> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ExamSpecialModel> getData() {
        return data;
    }
}

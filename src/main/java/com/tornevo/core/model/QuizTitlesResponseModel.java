/*
 * Wraps quiz titles under data; the class is Serializable, and so is QuizTitleModel.
 */
package com.tornevo.core.model;

import java.io.Serializable;
import java.util.List;

public class QuizTitlesResponseModel implements Serializable {

    private List<QuizTitleModel> data;

    public List<QuizTitleModel> getData() {
        return data;
    }
}

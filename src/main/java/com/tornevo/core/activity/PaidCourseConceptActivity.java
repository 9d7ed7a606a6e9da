/*
 * Lists the concept names of the topic given by the courseid, subjectid and topicid extras. A tap
 * opens PaidCourseRecordActivity with all of this screen's extras plus the tapped concept's
 * conceptid.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.os.Bundle;

import com.tornevo.core.model.AllConceptModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The concepts of a bought course's topic; a tap opens the concept's recorded classes.
 */
public class PaidCourseConceptActivity extends PaidCourseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.getAllConcepts(extra("courseid"), extra("subjectid"), extra("topicid"), this);
    }

    @Override
    public void setAllConcept(List<AllConceptModel> concepts) {
        List<String> names = new ArrayList<>();
        if (concepts != null) {
            for (AllConceptModel concept : concepts) {
                names.add(concept.getConcept_name());
            }
        }
        // A tap's position indexes concepts directly because names was filled from it in the same
        // order.
        showNames(names, (parent, view, position, id) -> startActivity(new Intent(this, PaidCourseRecordActivity.class)
                .putExtras(getIntent()).putExtra("conceptid", concepts.get(position).getConceptid())));
    }
}

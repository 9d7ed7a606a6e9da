/*
 * Lists the topics of a course subject. A tap records the topic id and asks the view model for
 * that topic's concepts. The concepts callback then picks the next screen and passes on this
 * screen's extras plus topicid.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.os.Bundle;

import com.tornevo.core.model.AllConceptModel;
import com.tornevo.core.model.AllTopicModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The topics of a bought course's subject. A tap opens the topic's concepts, or its recorded
 * classes when it has one concept or none.
 */
public class PaidCourseTopicActivity extends PaidCourseActivity {

    /**
     * Set on each tap, because setAllConcept receives only the concepts and needs the topic they
     * belong to.
     */
    private String topicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.getAllSubject(extra("courseid"), extra("subjectid"), this);
    }

    @Override
    public void setAllSubjects(List<AllTopicModel> topics) {
        List<String> names = new ArrayList<>();
        if (topics != null) {
            for (AllTopicModel topic : topics) {
                names.add(topic.getTopic_name());
            }
        }
        showNames(names, (parent, view, position, id) -> {
            topicId = topics.get(position).getTopicid();
            viewModel.getAllConcepts(extra("courseid"), extra("subjectid"), topicId, this);
        });
    }

    @Override
    public void setAllConcept(List<AllConceptModel> concepts) {
        // For example, three concepts open PaidCourseConceptActivity, while one, none or a null
        // list open PaidCourseRecordActivity.
        boolean severalConcepts = concepts != null && concepts.size() > 1;
        startActivity(new Intent(this, severalConcepts ? PaidCourseConceptActivity.class : PaidCourseRecordActivity.class)
                .putExtras(getIntent()).putExtra("topicid", topicId));
    }
}

/*
 * Hosts QuizFragment for the QuizTitleModel passed as a serializable extra. The fragment is placed
 * in quiz_container and is given that same container id along with true.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import com.tornevo.core.R;
import com.tornevo.core.fragment.QuizFragment;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.utils.FragmentHelper;

/**
 * The quiz of a video ("quizTitleModel"), then its result; leaving the result closes the screen.
 */
public class VideoQuizAttemptActivity extends CustomAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_quiz_attempt);
        // The fragment is placed only on first creation. After recreation the FragmentManager
        // restores it, so replacing it again would throw away its state.
        if (savedInstanceState == null) {
            QuizTitleModel quiz = (QuizTitleModel) getIntent().getSerializableExtra("quizTitleModel");
            FragmentHelper.replaceFragment(this, R.id.quiz_container, new QuizFragment(quiz, true, R.id.quiz_container), QuizFragment.TAG);
        }
    }
}

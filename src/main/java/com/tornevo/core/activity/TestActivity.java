package com.tornevo.core.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.adapter.TestSeriesOptionAdapter;
import com.tornevo.core.fragment.ResultFragment;
import com.tornevo.core.model.TestOptionModel;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestQuestionModel;
import com.tornevo.core.model.TestSectionModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.utils.FragmentHelper;
import com.tornevo.core.viewmodel.TestSeriesViewModel;
import com.tornevo.core.viewmodel.TestViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.github.kexanie.library.MathView;

/**
 * The test chosen on the test-series screens, under its title, in the mode set there: a new
 * attempt's paper from the server (at the sections of extra "sectionids", if any), the kept paper
 * of an attempt in progress, or the result of a paper done. The paper shows one question at a time
 * with its options, in either language where every question has a translation, and counts the
 * time spent on each; it is kept when the user leaves, and submitting it shows its result.
 */
public class TestActivity extends CustomAppCompatActivity {

    private TestSeriesViewModel testSeriesViewModel;
    private TestViewModel testViewModel;
    private TestTitleModel testTitle;
    private TestPaperModel testPaper;
    /** The paper's questions in order, their translations and their sections' titles. */
    private final List<TestQuestionModel> questions = new ArrayList<>();
    private final List<TestQuestionModel> translatedQuestions = new ArrayList<>();
    private final List<String> sectionTitles = new ArrayList<>();
    /**
     * Index of the question shown, shared by questions, translatedQuestions and sectionTitles.
     * shownAt is the elapsed-realtime millisecond from which that question's time is counted.
     */
    private int current;
    private long shownAt;
    /**
     * Kept while moving between questions, so the language chosen stays until switched again.
     */
    private boolean isTranslated;
    private TextView sectionTitle, questionNumber;
    private MathView question;
    private RecyclerView options;
    private View previous, next, changeLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        testSeriesViewModel = ViewModelProviders.of(this).get(TestSeriesViewModel.class);
        testViewModel = ViewModelProviders.of(this).get(TestViewModel.class);
        testTitle = testViewModel.getSelectedTestTitle();
        setTitle(testTitle.getTitle());
        sectionTitle = findViewById(R.id.test_section_title);
        questionNumber = findViewById(R.id.test_question_number);
        question = findViewById(R.id.test_question);
        options = findViewById(R.id.test_options);
        options.setLayoutManager(new LinearLayoutManager(this));
        previous = findViewById(R.id.previous);
        next = findViewById(R.id.next);
        changeLanguage = findViewById(R.id.switch_language);
        previous.setOnClickListener(v -> show(current - 1));
        next.setOnClickListener(v -> show(current + 1));
        changeLanguage.setOnClickListener(v -> {
            isTranslated = !isTranslated;
            show(current);
        });
        findViewById(R.id.submit).setOnClickListener(v -> submit());

        int testMode = testSeriesViewModel.getTestMode();
        // Mode 1 starts a new attempt and 2 resumes the kept paper. Any other value, such as the 3
        // set on submit, shows the result.
        if (testMode == 1) {
            showPleaseWaitDialog();
            testViewModel.startTest(testSeriesViewModel.getSelectedTestSeries().getId(), getIntent().getStringExtra("sectionids")).observe(this, paper -> {
                dismissPleaseWaitDialog();
                // Nothing is kept on a failed fetch and the mode stays 1, so coming back asks the
                // server again.
                if (paper == null) {
                    Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // Kept at once, so that the screen made again resumes this attempt.
                    testSeriesViewModel.keepTestPaper(testTitle, paper);
                    // From here a re-created screen takes the kept paper instead of starting
                    // another attempt.
                    testSeriesViewModel.setTestMode(2);
                    take(paper);
                }
            });
        } else if (testMode == 2) {
            take(testSeriesViewModel.getTestAttemptPresent(testTitle));
        } else {
            showResult(testSeriesViewModel.getTestAttemptPresent(testTitle));
        }
    }

    /** Takes the paper up as it stands, from its first question. */
    private void take(TestPaperModel paper) {
        testPaper = paper;
        // The three lists grow in step, so index i is the same question in each.
        // translatedQuestions is shorter when a section has fewer translations than questions.
        for (TestSectionModel section : paper.getTestSectionModelArrayList()) {
            questions.addAll(section.getTestQuestionModelArrayList());
            translatedQuestions.addAll(section.getTranslationQuestionModelArrayList());
            // One title per question. A section of 3 questions adds its title 3 times.
            sectionTitles.addAll(Collections.nCopies(section.getTestQuestionModelArrayList().size(), section.getSectionTitle()));
        }
        // With no questions, testPaper is still set but the controls stay hidden and show is never
        // called.
        if (questions.isEmpty()) {
            sectionTitle.setText(R.string.no_data_available);
            return;
        }
        findViewById(R.id.test_controls).setVisibility(View.VISIBLE);
        // show reads translatedQuestions at the question's own index, so switching is offered only
        // when every question has a translation.
        changeLanguage.setVisibility(translatedQuestions.size() == questions.size() ? View.VISIBLE : View.GONE);
        // Restarted just before show(0), so the countTime there adds nothing for the loading time.
        shownAt = SystemClock.elapsedRealtime();
        show(0);
    }

    /** Shows the question at index, once the time spent on the one shown is counted. */
    private void show(int index) {
        // The count runs before current moves, so the time goes to the question being left. A
        // language switch counts too and restarts the clock.
        countTime();
        current = index;
        TestQuestionModel shown = questions.get(index);
        // Selection state always comes from the paper's own question; only the text shown comes
        // from the translation.
        TestQuestionModel translated = isTranslated ? translatedQuestions.get(index) : shown;
        sectionTitle.setText(sectionTitles.get(index));
        questionNumber.setText(getString(R.string.question_of, index + 1, questions.size()));
        question.setText(translated.getQuestion());
        // The adapter works on copies. Choices reach the paper only through updateOptionState,
        // with shown as the question to change.
        options.setAdapter(new TestSeriesOptionAdapter(copyOf(shown.getTestOptionModelArrayList()), translated.getTestOptionModelArrayList(),
                isTranslated, this, shown));
        // The buttons are disabled at either end, so they never ask show for an index outside the
        // list.
        previous.setEnabled(index > 0);
        next.setEnabled(index < questions.size() - 1);
    }

    /** The options as the adapter shows and toggles them, apart from the paper's own. */
    private static List<TestOptionModel> copyOf(List<TestOptionModel> options) {
        List<TestOptionModel> copies = new ArrayList<>();
        for (TestOptionModel option : options) {
            copies.add(new TestOptionModel(option.getOptionNumber(), option.getOption(), option.getOptionImage(), option.isSelected()));
        }
        return copies;
    }

    /**
     * Adds the whole seconds since shownAt to the question shown, then restarts the count from
     * now.
     */
    private void countTime() {
        long now = SystemClock.elapsedRealtime();
        // Needed because submit and onStop also count, and a paper with no questions has nothing
        // at current.
        if (!questions.isEmpty()) {
            TestQuestionModel shown = questions.get(current);
            // Fractions of a second are lost on each call. Three stays of 1.5 s add 3, not 4.
            shown.setTimeConsumed(shown.getTimeConsumed() + (int) ((now - shownAt) / 1000));
        }
        shownAt = now;
    }

    /** Records the user's choice in the paper: a question of type "1" keeps only the option chosen last. */
    public void updateOptionState(TestQuestionModel testQuestionModel, int optionNumber, boolean selected) {
        // For type "1", deselecting the chosen option leaves none selected. Other types set each
        // option independently.
        for (TestOptionModel option : testQuestionModel.getTestOptionModelArrayList()) {
            if (option.getOptionNumber() == optionNumber) {
                option.setSelected(selected);
            } else if ("1".equals(testQuestionModel.getQuestionType())) {
                option.setSelected(false);
            }
        }
    }

    /** Hands the paper in, then keeps it done and shows its result. */
    private void submit() {
        // Counted first, so the paper sent carries the time of the last question.
        countTime();
        showPleaseWaitDialog();
        testViewModel.endTestAttempt(testPaper).observe(this, attempt -> {
            dismissPleaseWaitDialog();
            // Any error other than 200 leaves the paper uncompleted and the mode at 2, so it can
            // be submitted again.
            if (attempt == null || attempt.getError() != 200) {
                Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                return;
            }
            // Marked completed before keeping, so onStop no longer keeps it or updates the
            // attempt.
            testPaper.setCompleted(true);
            testSeriesViewModel.keepTestPaper(testTitle, testPaper);
            testSeriesViewModel.setTestMode(3);
            showResult(testPaper);
        });
    }

    private void showResult(TestPaperModel paper) {
        FragmentHelper.replaceFragment(this, R.id.test_fragment_container,
                new ResultFragment(paper, paper.getSolutions(), paper.getTranslatedSolutions()), ResultFragment.TAG);
    }

    /** The time away from the test is not the question's. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // onStop has already counted up to leaving, so the count restarts from the return.
        shownAt = SystemClock.elapsedRealtime();
    }

    /** A test left midway is kept, and the server told of it, so that it can be resumed. */
    @Override
    protected void onStop() {
        super.onStop();
        // Skips a paper not yet loaded and one already handed in.
        if (testPaper != null && !testPaper.isCompleted()) {
            countTime();
            testSeriesViewModel.keepTestPaper(testTitle, testPaper);
            testViewModel.updateTestAttempt(testPaper);
        }
    }
}

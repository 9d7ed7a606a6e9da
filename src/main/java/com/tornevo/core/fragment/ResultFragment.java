/*
 * Shows the result of a finished test or quiz as tabbed pages in a ViewPager. The test-paper
 * constructor feeds PrepareTestData, which grades each question of each section. It fills
 * per-section correct, wrong and unattempted maps and an OverviewEntity of counts, marks and
 * times. SetPager then wraps these in an overview page and three TestAttemptListFragment pages.
 * The quiz constructor instead feeds ProcessSolutionResponse, which sorts quiz questions into
 * three QuizAttemptFragment pages. A stored preference flag picks primary or translated solutions:
 * the language button flips it and redraws the lists, and OnFullSolutionClick reads it to choose
 * which solution list to search.
 */
package com.tornevo.core.fragment;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;
import com.tornevo.core.activity.TestActivity;
import com.tornevo.core.adapter.CustomPagerAdapter;
import com.tornevo.core.communication.AttemptType;
import com.tornevo.core.communication.OverviewEntity;
import com.tornevo.core.communication.SectionOverviewEntity;
import com.tornevo.core.listener.ResultListener;
import com.tornevo.core.model.QuizQuestionsModel;
import com.tornevo.core.model.QuizSolutionModel;
import com.tornevo.core.model.TestOptionModel;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestQuestionModel;
import com.tornevo.core.model.TestQuestionSolutionModel;
import com.tornevo.core.model.TestSectionModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.FragmentHelper;
import com.tornevo.core.viewmodel.TestSeriesViewModel;
import com.tornevo.core.viewmodel.TestViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import timber.log.Timber;

public class ResultFragment extends Fragment implements ResultListener
{
    public static final String TAG = "ResultFragment";

    private ViewPager pager;

    /**
     * Pages built by SetPager; on the quiz path overview stays null, and the language toggle
     * refreshes only the three list pages, skipping any that are still null.
     */
    Fragment correct, incorrect, unattempted, overview;
    /**
     * Read by onViewCreated to build the heading.
     */
    public static String quizName;

    private TestSeriesViewModel testSeriesViewModel;
    private TestViewModel testViewModel;

    /**
     * Quiz-path buckets in insertion order unattempted, correct, wrong; the quiz constructor seeds
     * each with an empty list so ProcessSolutionResponse and SetPager can call get without a null
     * check.
     */
    private LinkedHashMap<AttemptType, List<QuizQuestionsModel>> attemptResponses = new LinkedHashMap<>();
    private TextView result_title;
    private ImageView changeLanguage;

    private TabLayout tabLayout;

    private int quizId;
    private QuizSolutionModel solutionResponseModel;
    /**
     * Passed unchanged to each QuizAttemptFragment.
     */
    private int fragmentHolder;

    /**
     * Test-path lists of graded questions keyed by section title, in section order;
     * PrepareTestData puts an empty list for each title before grading, so get never returns null
     * for a title it has seen.
     */
    private LinkedHashMap<String, List<TestQuestionModel>> correctAnswers = new LinkedHashMap<>();
    private LinkedHashMap<String, List<TestQuestionModel>> wrongAnswer = new LinkedHashMap<>();
    private LinkedHashMap<String, List<TestQuestionModel>> unattemptedAnswer = new LinkedHashMap<>();

    /**
     * Translated counterparts, filled only when translated solutions were supplied; each gets the
     * translated question at the same index as its primary entry, or null when none is available,
     * so both lists stay aligned.
     */
    private LinkedHashMap<String, List<TestQuestionModel>> correctAnswersSecondary = new LinkedHashMap<>();
    private LinkedHashMap<String, List<TestQuestionModel>> wrongAnswerSecondary = new LinkedHashMap<>();
    private LinkedHashMap<String, List<TestQuestionModel>> unattemptedAnswerSecondary = new LinkedHashMap<>();

    /**
     * Number of primary questions per section title, shared by all three TestAttemptListFragment
     * pages.
     */
    private LinkedHashMap<String, Integer> totalQuestion = new LinkedHashMap<>();

    private TestPaperModel testPaperModel;
    Fragment topScorers = null;
    /**
     * Overall and per-section counts, marks, score and time sums that PrepareTestData fills and
     * TestOverViewFragment receives.
     */
    private OverviewEntity entity = new OverviewEntity();
    /**
     * Summed primary and translated question counts that decide whether the language button is
     * shown.
     */
    private int totalQuestions = 0, totalTranslatedQuestions = 0;

    /**
     * Copies made by the test-paper constructor; OnFullSolutionClick searches one of them by
     * question id, and a non-empty translated list also turns on filling of the secondary maps.
     */
    private ArrayList<TestQuestionSolutionModel> solutionsList;
    private ArrayList<TestQuestionSolutionModel> translatedSolutionsList;

    private TestActivity testActivity;

    /**
     * App preferences holding the CHANGE_SOLUTION_LANGUAGE flag; set in onCreateView, so the click
     * handler and getChangeSolutionLanguage rely on the view having been created.
     */
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;

    /**
     * Leaves both models null, which SetPager treats as nothing to show.
     */
    public ResultFragment(){}

    /**
     * Copies both solution lists into new ArrayLists, so later changes to the caller's lists don't
     * reach this fragment; neither list may be null. The quiz fields stay unset, which selects the
     * test-paper path in SetPager.
     */
    public ResultFragment(TestPaperModel testPaperModel, List<TestQuestionSolutionModel> solutionsList, List<TestQuestionSolutionModel> translatedSolutionsList){
        Timber.e("Result");
        ResultFragment.quizName = null;
        this.testPaperModel = testPaperModel;
        this.solutionsList = new ArrayList<>(solutionsList);
        this.translatedSolutionsList = new ArrayList<>(translatedSolutionsList);
    }
    public ResultFragment(int quizId, String quizName, QuizSolutionModel solutionResponseModel, int fragmentHolder)
    {
        this.quizId = quizId;
        // quizName is static, so it is shared by all instances; the test-paper constructor clears
        // it.
        ResultFragment.quizName = quizName;
        this.solutionResponseModel = solutionResponseModel;
        attemptResponses.put(AttemptType.unattempted, new ArrayList<>());
        attemptResponses.put(AttemptType.correct, new ArrayList<QuizQuestionsModel>());
        attemptResponses.put(AttemptType.wrong, new ArrayList<>());
        this.fragmentHolder = fragmentHolder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_result, container, false);
        // The host must be a TestActivity or this cast throws; the reference is used for the
        // language toast.
        testActivity = (TestActivity) getActivity();

        sharedpreferences = AppUtil.getAppPreferences(getActivity());
        // One editor is kept and reused by every tap of the language button.
        editor = sharedpreferences.edit();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        changeLanguage = view.findViewById(R.id.change_language);
        // Both view models are scoped to this fragment, not to the activity.
        testSeriesViewModel = ViewModelProviders.of(this).get(TestSeriesViewModel.class);
        testViewModel = ViewModelProviders.of(this).get(TestViewModel.class);
        result_title = view.findViewById(R.id.result_heading);
        pager = view.findViewById(R.id.result_pager);
        tabLayout = view.findViewById(R.id.result_tabs);
        // The tabs are filled from whatever adapter the pager receives later in SetPager.
        tabLayout.setupWithViewPager(pager);

        // When a quiz name is set it is appended after a colon; a null name leaves only the
        // heading string.
        result_title.setText(getActivity().getResources().getString(R.string.results_) + (quizName == null ? "" : " : " + quizName));

        // Must run after the views above are found, since SetPager and PrepareTestData use the
        // pager, the tab layout and the language button.
        SetPager();

        changeLanguage.setOnClickListener(v -> {
            Toast.makeText(testActivity, testActivity.getResources().getString(R.string.solution_language_switch), Toast.LENGTH_SHORT).show();

            // A missing key counts as false, so the first tap switches to translated solutions.
            boolean changeSolutionLanguage = sharedpreferences.getBoolean("CHANGE_SOLUTION_LANGUAGE", false);

            editor.putBoolean("CHANGE_SOLUTION_LANGUAGE", !changeSolutionLanguage);
            // commit writes synchronously, so the new value is stored before the lists are redrawn
            // and before OnFullSolutionClick next reads it.
            editor.commit();
            // The casts hold on the test-paper path, the only path that sets this button's
            // visibility.
            if(correct != null){
                ((TestAttemptListFragment) correct).setAdapter();
            }
            if(incorrect != null){
                ((TestAttemptListFragment) incorrect).setAdapter();
            }
            if(unattempted != null){
                ((TestAttemptListFragment) unattempted).setAdapter();
            }
        });
    }

    private void SetPager()
    {
        // Made again by the system through the empty constructor, the fragment has nothing to
        // show; its host adds a new one.
        if (testPaperModel == null && solutionResponseModel == null) {
            return;
        }
        // Offscreen page limit: it stays 1 when only the overview page is shown and becomes 4 when
        // the three lists are added.
        int count = 1;
        if(testPaperModel != null) {
            Timber.e(testPaperModel.toString());

            // Grading must finish before the pages are built, because they receive the filled maps
            // and entity.
            PrepareTestData();
            overview = new TestOverViewFragment(entity);
            // All three lists share totalQuestion and send full-solution taps back to
            // OnFullSolutionClick.
            correct = new TestAttemptListFragment(correctAnswers,correctAnswersSecondary,AttemptType.correct, this::OnFullSolutionClick,totalQuestion);
            incorrect = new TestAttemptListFragment(wrongAnswer,wrongAnswerSecondary,AttemptType.wrong, this::OnFullSolutionClick,totalQuestion);
            unattempted = new TestAttemptListFragment(unattemptedAnswer,unattemptedAnswerSecondary,AttemptType.unattempted, this::OnFullSolutionClick,totalQuestion);
        }
        else{
            ProcessSolutionResponse();
            // The quiz path never creates overview, so its pages are only these three lists.
            correct = new QuizAttemptFragment(AttemptType.correct, attemptResponses.get(AttemptType.correct), fragmentHolder);
            incorrect = new QuizAttemptFragment(AttemptType.wrong, attemptResponses.get(AttemptType.wrong), fragmentHolder);
            unattempted = new QuizAttemptFragment(AttemptType.unattempted, attemptResponses.get(AttemptType.unattempted), fragmentHolder);
        }
        // Pages are managed by the activity's fragment manager, not by this fragment's child
        // manager.
        CustomPagerAdapter adapter = new CustomPagerAdapter(getActivity().getSupportFragmentManager());
        // When present, the overview is always the first page.
        if (overview != null) {
            adapter.addFragment(overview, getActivity().getResources().getString(R.string.overview));
        }


        // The quiz path always shows its three lists. On the test-paper path the solution tabs are
        // added only when the selected title's showSolutions is exactly "1". In that case all four
        // pages are kept offscreen.
        if (testPaperModel == null || (!testSeriesViewModel.getHideSolution() && !AppUtil.isNullOrEmpty(testPaperModel.getTestSectionModelArrayList()))) {
            tabLayout.setVisibility(View.VISIBLE);
            try {
                // Short-circuiting keeps the selected title from being read on the quiz path; on
                // the test path a null showSolutions leaves only the overview page even though the
                // tabs are visible.
                TestTitleModel testTitleModel = testViewModel.getSelectedTestTitle();
                if (testPaperModel == null || (testTitleModel.getShowSolutions() != null && testTitleModel.getShowSolutions().equals("1"))) {
                    adapter.addFragment(correct, getActivity().getResources().getString(R.string.correct_));
                    adapter.addFragment(incorrect, getActivity().getResources().getString(R.string.incorrect_));
                    adapter.addFragment(unattempted, getActivity().getResources().getString(R.string.unattempted_));
                    count = 4;
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            pager.setOffscreenPageLimit(count);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        pager.setAdapter(adapter);
    }

    /**
     * Grades each question of the test paper section by section and fills the maps, the entity and
     * the totals. entity.total is parsed from the paper's marks, which must be a whole-number
     * string, and answers must be comma-separated option numbers without spaces, or parsing can
     * throw.
     */
    void PrepareTestData(){
        // Question totals and time sums restart at zero here.
        totalQuestions = 0;
        totalTranslatedQuestions = 0;
        entity.totalTimeConsumed = 0;
        entity.correctAnswerTimeConsumed = 0;
        entity.wrongAnswerTimeConsumed = 0;
        entity.unAttemptedAnswerTimeConsumed = 0;
        ArrayList<Integer> attemptList = new ArrayList<>();
        // Running score: a correct answer adds its positive marks, a wrong attempt subtracts its
        // negative marks, and an unattempted question changes nothing.
        double score = 0;
        entity.total = Integer.parseInt(testPaperModel.getMarks());
        Timber.e("Total Marks : "+testPaperModel.getMarks());
        // With no sections the maps and the section list stay empty, score stays 0 and the
        // language button is hidden.
        if(!AppUtil.isNullOrEmpty(testPaperModel.getTestSectionModelArrayList())) {
            for (TestSectionModel testSectionModel : testPaperModel.getTestSectionModelArrayList()) {

                // Sections that share a title share one key, so a later section's empty lists
                // replace an earlier one's.
                correctAnswers.put(testSectionModel.getSectionTitle(), new ArrayList<>());
                wrongAnswer.put(testSectionModel.getSectionTitle(), new ArrayList<>());
                unattemptedAnswer.put(testSectionModel.getSectionTitle(), new ArrayList<>());

                correctAnswersSecondary.put(testSectionModel.getSectionTitle(), new ArrayList<>());
                wrongAnswerSecondary.put(testSectionModel.getSectionTitle(), new ArrayList<>());
                unattemptedAnswerSecondary.put(testSectionModel.getSectionTitle(), new ArrayList<>());

                totalQuestion.put(testSectionModel.getSectionTitle(),testSectionModel.getTestQuestionModelArrayList().size());
                SectionOverviewEntity sectionOverviewEntity = new SectionOverviewEntity();
                sectionOverviewEntity.sectionName = testSectionModel.getSectionTitle();
                Timber.e("Size : "+testSectionModel.getTestQuestionModelArrayList().size()+" , Translated Size : "+testSectionModel.getTranslationQuestionModelArrayList().size());
                totalQuestions += testSectionModel.getTestQuestionModelArrayList().size();
                totalTranslatedQuestions += testSectionModel.getTranslationQuestionModelArrayList().size();

                for (int i1 = 0; i1 < testSectionModel.getTestQuestionModelArrayList().size(); i1++) {
                    TestQuestionModel testQuestionModel = testSectionModel.getTestQuestionModelArrayList().get(i1);
                    TestQuestionModel translatedQuestionModel = null;
                    // A translated question is taken only when this section has translations,
                    // translated solutions were supplied and the index is in range; otherwise it
                    // stays null.
                    if(!testSectionModel.getTranslationQuestionModelArrayList().isEmpty() && translatedSolutionsList.size() > 0 && testSectionModel.getTranslationQuestionModelArrayList().size()>i1){
                        translatedQuestionModel = testSectionModel.getTranslationQuestionModelArrayList().get(i1);
                    }
                    // For example "1,3" gives ["1","3"], which are 1-based option positions.
                    String[] answer = testQuestionModel.getAnswer().split(",");

                    // The section total keeps only the integer part of each question's positive
                    // marks, so "2.5" adds 2.
                    sectionOverviewEntity.total += (int) Double.parseDouble(testQuestionModel.getPositiveMarks());

                    List<Integer> attempt = new ArrayList<>();
                    // For a lone option whose trimmed value, wrapped in <p> tags, differs from its
                    // option text, the original is deselected and a second option built from the
                    // wrapped value is appended. This changes the question model itself; on a
                    // repeat run the list already has two options, so nothing is appended again.
                    if(testQuestionModel.getTestOptionModelArrayList().size() == 1 && !AppUtil.isNullOrEmpty(testQuestionModel.getTestOptionModelArrayList().get(0).getOptionVal()) && !("<p>"+testQuestionModel.getTestOptionModelArrayList().get(0).getOptionVal().trim()+"</p>").equals(testQuestionModel.getTestOptionModelArrayList().get(0).getOption())){
                        TestOptionModel testOptionModel = new TestOptionModel(2,"<p>"+testQuestionModel.getTestOptionModelArrayList().get(0).getOptionVal().trim()+"</p>","",true);
                        testQuestionModel.getTestOptionModelArrayList().get(0).setSelected(false);
                        testQuestionModel.getTestOptionModelArrayList().add(testOptionModel);
                    }

                    boolean isAttempted = false;
                    // Collects the 1-based positions of the selected options: selecting the first
                    // and third gives [1, 3].
                    for (int i = 0; i < testQuestionModel.getTestOptionModelArrayList().size(); i++) {
                        if (testQuestionModel.getTestOptionModelArrayList().get(i).isSelected()) {
                            attempt.add(i + 1);
                            isAttempted = true;
                        }
                    }
                    boolean isCorrectAnswer = false;
                    // Correct only when the counts match and each answer number was selected:
                    // answer "1,3" with attempt [1, 3] is correct, while attempt [1] fails the
                    // size check.
                    if(attempt.size() == answer.length){
                        isCorrectAnswer = true;
                        for (String s : answer) {
                            if (!attempt.contains(Integer.parseInt(s)))
                                isCorrectAnswer = false;
                        }
                    }
                    if (isCorrectAnswer){
                        score += Double.parseDouble(testQuestionModel.getPositiveMarks());

                        entity.correctAnswerTimeConsumed += testQuestionModel.getTimeConsumed();
                        entity.correct++;
                        sectionOverviewEntity.correctAnswerTimeConsumed += testQuestionModel.getTimeConsumed();
                        sectionOverviewEntity.correct++;

                        correctAnswers.get(testSectionModel.getSectionTitle()).add(testQuestionModel);
                        if(translatedSolutionsList.size() > 0) {
                            correctAnswersSecondary.get(testSectionModel.getSectionTitle()).add(translatedQuestionModel);
                        }
                    }
                    else{
                        // Any selection that is not exactly right counts as wrong and costs the
                        // negative marks.
                        if (isAttempted){
                            score -= Double.parseDouble(testQuestionModel.getNegativeMarks());

                            entity.incorrect++;
                            sectionOverviewEntity.incorrect++;
                            entity.wrongAnswerTimeConsumed += testQuestionModel.getTimeConsumed();
                            sectionOverviewEntity.wrongAnswerTimeConsumed += testQuestionModel.getTimeConsumed();

                            wrongAnswer.get(testSectionModel.getSectionTitle()).add(testQuestionModel);
                            if(translatedSolutionsList.size() > 0) {
                                wrongAnswerSecondary.get(testSectionModel.getSectionTitle()).add(translatedQuestionModel);
                            }
                        }
                        else{
                            entity.unattempted++;
                            sectionOverviewEntity.unattempted++;
                            entity.unAttemptedAnswerTimeConsumed += testQuestionModel.getTimeConsumed();
                            sectionOverviewEntity.unAttemptedAnswerTimeConsumed += testQuestionModel.getTimeConsumed();

                            unattemptedAnswer.get(testSectionModel.getSectionTitle()).add(testQuestionModel);
                            if(translatedSolutionsList.size() > 0) {
                                unattemptedAnswerSecondary.get(testSectionModel.getSectionTitle()).add(translatedQuestionModel);
                            }
                        }
                    }
                    // Applied to the running score after each question, not only once at the end.
                    score = AppUtil.truncate(score);
                    Timber.e("Question ID : "+testQuestionModel.getQuestionId()+" | Answer : "+testQuestionModel.getAnswer()+" | Attempt : "+attempt.toString()+" | isCorrectAnswer : "+isCorrectAnswer+" | Positive Marks : "+testQuestionModel.getPositiveMarks()+" | Negative Marks : "+testQuestionModel.getNegativeMarks()+" | Score : "+score);
                    entity.totalTimeConsumed += testQuestionModel.getTimeConsumed();
                    sectionOverviewEntity.totalTimeConsumed += testQuestionModel.getTimeConsumed();
                }
                entity.sectionOverviewEntityArrayList.add(sectionOverviewEntity);
            }
        }
        entity.score = score;

        Timber.e("totalQuestions : "+totalQuestions+" , totalTranslatedQuestions:"+totalTranslatedQuestions);
        // Shown only when the summed counts match and are above zero: 10+5 primary and 10+5
        // translated questions give 15 == 15, so it is visible; the check compares totals, not
        // each section.
        if(totalQuestions == totalTranslatedQuestions && totalQuestions > 0){
            changeLanguage.setVisibility(View.VISIBLE);
        }
        else{
            changeLanguage.setVisibility(View.GONE);
        }
    }

    /**
     * Sorts quiz questions by selectedOption: "0" means unattempted; otherwise an exact string
     * match with answer means correct, and anything else is wrong. The match is textual, so "01"
     * against "1" counts as wrong. A non-numeric selectedOption throws NumberFormatException,
     * which ends the loop; questions already sorted stay, and the rest appear in no list.
     */
    private void ProcessSolutionResponse()
    {
        try
        {
            for (QuizQuestionsModel quizQuestionsModel : solutionResponseModel.getQuestions())
            {
                if (Integer.parseInt(quizQuestionsModel.getSelectedOption()) == 0)
                    attemptResponses.get(AttemptType.unattempted).add(quizQuestionsModel);
                else
                    {
                    if (quizQuestionsModel.getAnswer().equals(quizQuestionsModel.getSelectedOption()))
                        attemptResponses.get(AttemptType.correct).add(quizQuestionsModel);
                    else
                        attemptResponses.get(AttemptType.wrong).add(quizQuestionsModel);
                }
            }
        }
        catch (NumberFormatException nfe) { nfe.printStackTrace(); }
    }

    @Override
    public void OnFullSolutionClick(TestQuestionModel q) {

        com.google.common.base.Optional<TestQuestionSolutionModel> solution;
        if(getChangeSolutionLanguage()) {
            solution = Iterables.tryFind(translatedSolutionsList, new Predicate<TestQuestionSolutionModel>() {
                @Override
                public boolean apply(@NullableDecl TestQuestionSolutionModel m) {
                    return (m.getId().equals(q.getQuestionId()));
                }
            });
        }
        else{
            solution = Iterables.tryFind(solutionsList, new Predicate<TestQuestionSolutionModel>() {
                @Override
                public boolean apply(@NullableDecl TestQuestionSolutionModel m) {
                    return (m.getId().equals(q.getQuestionId()));
                }
            });
        }

        FragmentHelper.addFragment(getContext(), R.id.test_fragment_container, new TestFullSolutionFragment(q, solution.orNull()), TestFullSolutionFragment.TAG);
    }

    /**
     * False when the flag was never stored, which means primary solutions are used.
     */
    public boolean getChangeSolutionLanguage() {
        return sharedpreferences.getBoolean("CHANGE_SOLUTION_LANGUAGE", false);
    }
}

/*
 * Fills the header from the series that setView receives, then lists its tests through
 * TestTitleAdapter, which is given this fragment as its TestTitleFragmentListener. Attempting goes
 * through the view model: testAttemptCountSuccess sets the mode and selectTestTitle starts the
 * test activity, while testAttemptCountFailure offers the result instead. The selected test and
 * mode are kept in the view model, not here, and each return to the screen refills the cards from
 * its lists.
 */
package com.tornevo.core.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tornevo.core.R;
import com.tornevo.core.activity.CustomAppCompatActivity;
import com.tornevo.core.activity.TestActivity;
import com.tornevo.core.activity.TestSectionActivity;
import com.tornevo.core.adapter.TestTitleAdapter;
import com.tornevo.core.databinding.DialogMaxTestAttemptBinding;
import com.tornevo.core.databinding.FragmentNewTestTitleLayoutBinding;
import com.tornevo.core.listener.TestTitleFragmentListener;
import com.tornevo.core.model.QuizTestSeriesDataModel;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestPdfModel;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.model.TestSubjectiveModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.viewmodel.DynamicLinksViewModel;
import com.tornevo.core.viewmodel.TestSeriesViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The tests of the selected series (arg isPurchased): its name, prices and features, buy and
 * share, and a card per test. Attempting a test checks the attempts left, picks the test mode
 * (1 new, 2 resumed, 3 done) and opens the test, or its sections first.
 */
public class NewTestTitleFragment extends CustomFragment implements TestTitleFragmentListener {

    private FragmentNewTestTitleLayoutBinding binding;
    private TestSeriesViewModel testSeriesViewModel;
    private TestSeriesModel testSeriesModel;
    private TestTitleAdapter testTitleAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment attaches the returned root.
        binding = FragmentNewTestTitleLayoutBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        testSeriesViewModel = ViewModelProviders.of(this).get(TestSeriesViewModel.class);
        // The lines below read testSeriesModel, which only setView assigns, so this call must have
        // delivered it by the time it returns.
        testSeriesViewModel.getSelectedTestSeries(this);
        // A string flag where "0" means not bought; it decides the buy button here and is passed
        // on to the adapter.
        String isPurchased = requireArguments().getString("isPurchased");
        binding.name.setText(testSeriesModel.getTitle());
        binding.offerPrice.setText(getString(R.string.rupees, testSeriesModel.getOfferPrice()));
        binding.price.setText(getString(R.string.rupees, testSeriesModel.getPrice()));
        TextView[] features = {binding.feature1, binding.feature2, binding.feature3};
        for (int i = 0; i < features.length; i++) {
            // There are three slots: with two features, for example, feature3 is blanked, and any
            // feature beyond the third is not shown.
            features[i].setText(i < testSeriesModel.getFeatures().size() ? testSeriesModel.getFeatures().get(i) : "");
        }
        binding.buyNow.setVisibility("0".equals(isPurchased) ? View.VISIBLE : View.GONE);
        // The id string is parsed to an int, and 3 is the same item code that insertLead passes
        // below.
        binding.buyNow.setOnClickListener(v -> ((CustomAppCompatActivity) requireActivity()).showBottomPaymentDialog(
                Integer.parseInt(testSeriesModel.getId()), 3, testSeriesModel.getTitle(), testSeriesModel.getOfferPrice(), 0));
        binding.share.setOnClickListener(v -> ViewModelProviders.of(this).get(DynamicLinksViewModel.class)
                .generateDynamicLink(testSeriesModel.getId(), testSeriesModel.getTitle(), "testseries"));
        // The adapter gets this fragment as its listener and the purchase flag, and is refilled
        // later through updateData.
        testTitleAdapter = new TestTitleAdapter(requireActivity(), this, testSeriesModel, isPurchased);
        binding.testTitleList.setLayoutManager(new LinearLayoutManager(context));
        binding.testTitleList.setAdapter(testTitleAdapter);
        // Refresh fetches the tests again; setTestTitle and setLayoutForNoConnection both stop the
        // spinner.
        binding.swipeRefresh.setOnRefreshListener(() -> testSeriesViewModel.fetchTestTitle(this, testSeriesModel, true));
    }

    /** The cards are filled each time the screen shows, so that one shows what a test just left. */
    @Override
    public void onResume() {
        super.onResume();
        // The subjective list is empty here; setTestTitle uses only the first list.
        setTestTitle(testSeriesViewModel.getTestTitles(), testSeriesViewModel.getTestPDF(), new ArrayList<>());
    }

    @Override
    public void setView(TestSeriesModel testSeriesModel) {
        this.testSeriesModel = testSeriesModel;
    }

    @Override
    public void setView(QuizTestSeriesDataModel quizTestSeriesDataModel) {
    }

    @Override
    public void setTestTitle(List<TestTitleModel> testTitleList, List<TestPdfModel> testPdfModelList, List<TestSubjectiveModel> testSubjectiveModelList) {
        binding.swipeRefresh.setRefreshing(false);
        binding.noNetworkLayout.setVisibility(View.GONE);
        // An empty list of tests shows the no-data layout.
        binding.noDataLayout.setVisibility(testTitleList.isEmpty() ? View.VISIBLE : View.GONE);
        testTitleAdapter.updateData(testTitleList);
    }

    @Override
    public void setLayoutForNoConnection() {
        binding.swipeRefresh.setRefreshing(false);
        binding.noNetworkLayout.setVisibility(View.VISIBLE);
    }

    /** Opens the test in the mode set; a new attempt of a test that asks for it chooses its sections first. */
    @Override
    public void selectTestTitle(TestTitleModel testTitleModel) {
        testSeriesViewModel.setSelectedTestTitle(testTitleModel);
        // Closes the wait dialog that testAttemptCountSuccess opened, before starting the
        // activity.
        dismissPleaseWaitDialog();
        // Sections are chosen only on a new attempt: showSectionSelector "1" with mode 1 opens
        // TestSectionActivity, while the same test in mode 2 or 3 opens TestActivity directly.
        boolean chooseSections = "1".equals(testTitleModel.getShowSectionSelector()) && testSeriesViewModel.getTestMode() == 1;
        startActivity(new Intent(context, chooseSections ? TestSectionActivity.class : TestActivity.class));
    }

    @Override
    public void setTestMode(int testMode) {
        testSeriesViewModel.setTestMode(testMode);
    }

    @Override
    public void reattemptTest(TestTitleModel testTitleModel) {
        testSeriesViewModel.reattemptTest(testTitleModel, this);
    }

    /** Records the user's interest in a series not bought. */
    @Override
    public void insertLead(String remarks) {
        // Only a series whose isPaid is "0" records a lead; for any other series this does
        // nothing.
        if ("0".equals(testSeriesModel.getIsPaid())) {
            insertLead(remarks, 3, Integer.parseInt(testSeriesModel.getId()));
        }
    }

    @Override
    public void loadingData(boolean value) {
        if (value) {
            showPleaseWaitDialog();
        } else {
            dismissPleaseWaitDialog();
        }
    }

    @Override
    public void getTestAttemptsCount(TestTitleModel testTitleModel, boolean isReattempt) {
        testSeriesViewModel.getTestAttemptsCount(this, testTitleModel, isReattempt);
    }

    /** Attempts are left: a reattempt starts afresh, an attempt goes on with the paper kept, if any. */
    @Override
    public void testAttemptCountSuccess(TestTitleModel testTitleModel, boolean isReattempt) {
        // The dialog covers the work that follows; on the attempt path selectTestTitle closes it.
        showPleaseWaitDialog();
        if (isReattempt) {
            // On a reattempt no mode is set here; reattemptTest is handed this fragment.
            reattemptTest(testTitleModel);
        } else {
            insertLead("Attempted");
            // The mode comes from the kept paper: none gives 1, a completed one gives 3, and an
            // unfinished one gives 2.
            if (!isTestPaperPresent(testTitleModel)) {
                setTestMode(1);
            } else {
                setTestMode(getTestPaperPresent(testTitleModel).isCompleted() ? 3 : 2);
            }
            selectTestTitle(testTitleModel);
        }
    }

    /** No attempts are left: a dialog offers the result, where the test shows results. */
    @Override
    public void testAttemptCountFailure(TestTitleModel testTitleModel) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogMaxTestAttemptBinding attemptDialogBinding = DialogMaxTestAttemptBinding.inflate(getLayoutInflater());
        dialog.setContentView(attemptDialogBinding.getRoot());
        attemptDialogBinding.viewResult.setOnClickListener(v -> {
            // The result is fetched only where showResult is "1"; otherwise a toast explains.
            if ("1".equals(testTitleModel.getShowResult())) {
                testSeriesViewModel.getTestAttempt(this, testTitleModel);
            } else {
                Toast.makeText(context, R.string.show_result_error, Toast.LENGTH_SHORT).show();
            }
            // The dialog closes after either choice.
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public void moveToTestSubjective(TestSubjectiveModel testSubjectiveModel) {
    }

    /**
     * testAttemptCountSuccess checks this before calling getTestPaperPresent, so the latter is
     * only asked about a test with a kept paper.
     */
    @Override
    public boolean isTestPaperPresent(TestTitleModel testTitleModel) {
        return testSeriesViewModel.isTestAttemptPresent(testTitleModel);
    }

    @Override
    public TestPaperModel getTestPaperPresent(TestTitleModel testTitleModel) {
        return testSeriesViewModel.getTestAttemptPresent(testTitleModel);
    }
}

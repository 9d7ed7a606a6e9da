/*
 * Binds a list of test entries to RecyclerView cards. Each card shows question, mark and minute
 * counts, a lock look for paid tests that were not bought, and an attempt, resume or results
 * button. Binding asks TestTitleFragmentListener whether a saved paper exists and is completed,
 * and combines that with the entry's flags and its start, end and upcoming times to pick the
 * button's text, activated state and visibility. A tap passes through purchase and state checks,
 * then hands the entry back to the listener with a test mode or asks it for an attempt count. The
 * hosting Context also serves as the CommonListener that shows the wait dialog.
 */
package com.tornevo.core.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.listener.CommonListener;
import com.tornevo.core.listener.TestTitleFragmentListener;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.utils.AppUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class TestTitleAdapter extends RecyclerView.Adapter<TestTitleAdapter.SingleItemRowHolder> {
    public static final String TAG = TestTitleAdapter.class.getSimpleName();
    private final CommonListener commonListener;
    private final TestTitleFragmentListener testTitleFragmentListener;
    private final Context activity;
    private List<TestTitleModel> testTitleModelList;

    /**
     * Stays null unless a constructor supplies it, and then no logo is loaded into the row image.
     */
    private TestSeriesModel testSeriesModel = null;
    
    /**
     * Shared by every row to parse the upcoming, start and end time strings; they must match this
     * pattern to parse.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Turns a parsed upcoming time into the label text: two-digit day, short month name, year,
     * then 12-hour time with the AM/PM marker.
     */
    private final SimpleDateFormat upcomingFormat = new SimpleDateFormat("dd MMM yyyy , hh:mm a");

    /**
     * The value "0" locks non-free entries and blocks PDFs; null turns off every purchase check in
     * this class.
     */
    private String isPurchased;

    /**
     * Only the five-argument constructor sets this, so it is null otherwise, and the click handler
     * checks for that before calling it.
     */
    private TestTitleAdapterListener adapterListener;

    public interface TestTitleAdapterListener {
        void mainOnClick();
    }


    /**
     * The Context must also implement CommonListener, or the cast throws ClassCastException. The
     * list starts empty and is filled through updateData or appendData.
     */
    public TestTitleAdapter(Context activity, TestTitleFragmentListener testTitleFragmentListener, TestSeriesModel testSeriesModel, String isPurchased) {
        this.commonListener = (CommonListener) activity;
        this.testTitleModelList = new ArrayList<>();
        this.activity = activity;
        this.testTitleFragmentListener = testTitleFragmentListener;
        this.testSeriesModel = testSeriesModel;
        this.isPurchased = isPurchased;
    }


    public TestTitleAdapter(Context activity, TestTitleFragmentListener testTitleFragmentListener, TestSeriesModel testSeriesModel, TestTitleAdapterListener adapterListener, String isPurchased) {
        this.commonListener = (CommonListener) activity;
        this.testTitleModelList = new ArrayList<>();
        this.activity = activity;
        this.testTitleFragmentListener = testTitleFragmentListener;
        this.testSeriesModel = testSeriesModel;
        this.adapterListener = adapterListener;
        this.isPurchased = isPurchased;
    }

    /**
     * Keeps the caller's list reference itself, so clearData and appendData change that same list.
     * testSeriesModel and isPurchased stay null, so no logo loads and no entry is locked.
     */
    public TestTitleAdapter(Context activity, TestTitleFragmentListener testTitleFragmentListener, List<TestTitleModel> testTitleModelList) {
        this.commonListener = (CommonListener) activity;
        this.testTitleModelList = testTitleModelList;
        this.activity = activity;
        this.testTitleFragmentListener = testTitleFragmentListener;
    }

    public TestTitleAdapter(Context activity, TestTitleFragmentListener testTitleFragmentListener, List<TestTitleModel> testTitleModelList, TestSeriesModel testSeriesModel) {
        this.commonListener = (CommonListener) activity;
        this.testTitleModelList = testTitleModelList;
        this.activity = activity;
        this.testTitleFragmentListener = testTitleFragmentListener;
        this.testSeriesModel = testSeriesModel;
    }

    public TestTitleAdapter(Context activity, TestTitleFragmentListener testTitleFragmentListener, List<TestTitleModel> testTitleModelList, String isPurchased) {
        this.commonListener = (CommonListener) activity;
        this.testTitleModelList = testTitleModelList;
        this.activity = activity;
        this.testTitleFragmentListener = testTitleFragmentListener;
        this.isPurchased = isPurchased;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.element_test_title, viewGroup, false);
        return new SingleItemRowHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final SingleItemRowHolder holder, final int i) {
        final TestTitleModel singleItem = testTitleModelList.get(i);
        // The same series logo goes into every row, with Glide caching both the source and the
        // resized image on disk.
        if (testSeriesModel != null) Glide.with(activity)
                .load(testSeriesModel.getLogo())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image);

        holder.name.setText(singleItem.getTitle());
        // The subtitle gets the title text but is hidden on the next line, so only the name is
        // visible.
        holder.subtitle.setText(singleItem.getTitle());
        holder.subtitle.setVisibility(View.GONE);
        holder.questions.setText(String.format("%s %s", singleItem.getQuestions(), activity.getResources().getString(R.string.questions)));
        holder.marks.setText(String.format("%s %s", singleItem.getMarks(), activity.getResources().getString(R.string.marks)));
        // The attempt label is computed here but hidden right after.
        setAttempts(holder, i, singleItem);
        holder.attempts.setVisibility(View.GONE);
        // The PDF button and its spacer show only for a non-null, non-empty PDF URL.
        if (singleItem.getPdfUrl() != null && singleItem.getPdfUrl().length() > 0) {
            holder.space.setVisibility(View.VISIBLE);
            holder.viewPdf.setVisibility(View.VISIBLE);
        } else {
            holder.space.setVisibility(View.GONE);
            holder.viewPdf.setVisibility(View.GONE);
        }
        // A time such as "30+45" is summed to 75 minutes, and "20,40" to 60. Any other value is
        // shown as given. A part that is not an integer makes Integer.parseInt throw, and nothing
        // here catches it.
        if (singleItem.getTime().contains("+")) {
            String[] parts = singleItem.getTime().split("\\+");
            int total = 0;
            for (String part : parts)
                total += Integer.parseInt(part);
            holder.minutes.setText(String.format("%d %s", total, activity.getResources().getString(R.string.minutes)));
        } else if (singleItem.getTime().contains(",")) {
            String[] parts = singleItem.getTime().split(",");
            int total = 0;
            for (String part : parts)
                total += Integer.parseInt(part);
            holder.minutes.setText(String.format("%d %s", total, activity.getResources().getString(R.string.minutes)));
        } else {

            holder.minutes.setText(String.format("%s %s", singleItem.getTime(), activity.getResources().getString(R.string.minutes)));
        }
        // Only an entry flagged not free ("0") in a course not purchased ("0") gets the lock, the
        // dimmed card, the hidden logo and the gray button. Every other case resets these, because
        // recycled holders keep the previous row's state.
        if ("0".equals(singleItem.getFreeFlag()) && isPurchased != null && "0".equals(isPurchased)) {
            holder.lock.setVisibility(View.VISIBLE);
            holder.mainCard.setAlpha(0.8f);
            holder.image.setVisibility(View.GONE);
            holder.attempt.setBackgroundColor(activity.getResources().getColor(R.color.gray));
        } else {
            holder.lock.setVisibility(View.GONE);
            holder.mainCard.setAlpha(1.0f);
            holder.image.setVisibility(View.VISIBLE);
            holder.attempt.setBackgroundColor(activity.getResources().getColor(R.color.button_yellow));
        }
        // Reattempt needs both a saved paper and attempts enabled.
        if (testTitleFragmentListener.isTestPaperPresent(singleItem) && "1".equals(singleItem.getAttemptEnabled())) {
            holder.reattempt.setVisibility(View.VISIBLE);
        } else {
            holder.reattempt.setVisibility(View.GONE);
        }
        // The activated state set in this block decides whether a later tap proceeds or only shows
        // an error toast. Results open only when showResult is "1", and resume or a first attempt
        // only when attemptEnabled is "1".
        if (testTitleFragmentListener.isTestPaperPresent(singleItem) && (testTitleFragmentListener.getTestPaperPresent(singleItem).isCompleted())) {
            holder.attemptText.setText(activity.getResources().getString(R.string.view_results));
            holder.attempt.setActivated("1".equals(singleItem.getShowResult()));
        } else {
            if (testTitleFragmentListener.isTestPaperPresent(singleItem)) {
                holder.attemptText.setText(activity.getResources().getString(R.string.resume_test));
                holder.attempt.setActivated("1".equals(singleItem.getAttemptEnabled()));
            } else {
                holder.attemptText.setText(activity.getResources().getString(R.string.attempt));
                holder.attempt.setActivated("1".equals(singleItem.getAttemptEnabled()));
            }
        }

        // Attempt stays hidden until the upcoming time has passed, and until then the "live on"
        // label is shown instead; a test with no upcoming time shows no label. A parse failure
        // leaves that label's text as it was.
        if(!AppUtil.isNullOrEmpty(singleItem.getUpcomingDateTime())){
            if (AppUtil.isDatePassedDifferentFormat(singleItem.getUpcomingDateTime(), format)){
                holder.attempt.setVisibility(View.VISIBLE);
                holder.upcomingLayout.setVisibility(View.GONE);
            } else {
                holder.attempt.setVisibility(View.GONE);
                holder.upcomingLayout.setVisibility(View.VISIBLE);
                try {
                    Date date = format.parse(singleItem.getUpcomingDateTime());
                    holder.upcomingText.setText(String.format("%s %s", activity.getResources().getString(R.string.live_on), upcomingFormat.format(date)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            holder.upcomingLayout.setVisibility(View.GONE);
        }

        // Both times are parsed with format. When both strings parse to the same value (for
        // example, if AppUtil.getMSFromDate gives the same result for both on failure), start
        // equals end and the test counts as always available.
        final long start = AppUtil.getMSFromDate(singleItem.getDateTime(), format);
        final long end = AppUtil.getMSFromDate(singleItem.getEndDateTime(), format);
        long systemTime = System.currentTimeMillis();

        // A test can be attempted inside [start, end] inclusive. It can also be attempted when
        // start equals end, which is treated as having no window. Finally, it can be attempted
        // once started if end lies before start, which is treated as an open end. Until its
        // upcoming time, the attempt button stays hidden all the same.
        if ((systemTime >= start && systemTime <= end)||start == end||(systemTime >= start && start > end)) {
            /* Available for attempt */
            holder.testStatus.setVisibility(View.GONE);
            holder.itemView.setEnabled(true);
            // Depends on the upcoming block above having already set upcomingLayout, so reordering
            // these blocks would show the button before its upcoming time.
            holder.attempt.setVisibility(holder.upcomingLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            /* Unavailable test */
            if (AppUtil.isFuture(singleItem.getDateTime())) {
                /* Test hasn't started yet show alert message */
                holder.testStatus.setVisibility(View.VISIBLE);
                holder.testStatus.setText(activity.getResources().getString(R.string.test_hasnt_started_yet));
                holder.itemView.setEnabled(false);
                holder.attempt.setVisibility(View.GONE);
                holder.reattempt.setVisibility(View.GONE);
            } else if (AppUtil.isDatePassed(singleItem.getEndDateTime()) && start <=end) {
                /* Test has ended show alert message */
                holder.testStatus.setVisibility(View.VISIBLE);
                holder.testStatus.setText(activity.getResources().getString(R.string.test_has_ended));
                holder.itemView.setEnabled(false);
                holder.attempt.setVisibility(View.GONE);
                holder.reattempt.setVisibility(View.GONE);
            }
        }

        // mainOnClick fires on every tap before any check, including taps that end in an error
        // toast.
        holder.attempt.setOnClickListener(v -> {
            if(adapterListener!=null) adapterListener.mainOnClick();
            // A missing question URL is checked first, so even an activated button only toasts
            // when the test is not published.
            if (AppUtil.isNullOrEmpty(singleItem.getTestQuestionUrl())) {
                Toast.makeText(activity, activity.getResources().getString(R.string.test_not_published), Toast.LENGTH_SHORT).show();
            } else if (holder.attempt.isActivated()) {
                // Even an activated button stops here for a non-free entry when isPurchased is
                // "0". Free entries and a null isPurchased go through.
                if("0".equals(singleItem.getFreeFlag()) && isPurchased != null){
                    if(isPurchased.equals("0")){
                        Toast.makeText(activity, "You have to purchase the course to view this TestSeries", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                offlineTestAttemptClick(singleItem);
            } else if (testTitleFragmentListener.isTestPaperPresent(singleItem) && (testTitleFragmentListener.getTestPaperPresent(singleItem).isCompleted())) {
                Toast.makeText(activity, activity.getResources().getString(R.string.show_result_error), Toast.LENGTH_SHORT).show();
            } else if (testTitleFragmentListener.isTestPaperPresent(singleItem)) {
                Toast.makeText(activity, activity.getResources().getString(R.string.resume_disabled_error), Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(activity, activity.getResources().getString(R.string.attempt_disabled_error), Toast.LENGTH_SHORT).show();
        });
        // The true flag marks this request as a reattempt. offlineTestAttemptClick passes false for
        // a first attempt.
        holder.reattempt.setOnClickListener(v -> testTitleFragmentListener.getTestAttemptsCount(singleItem, true));
        // Only isPurchased is checked here, so with "0" the PDF is blocked whatever the entry's
        // free flag.
        holder.viewPdf.setOnClickListener(v -> {
            if(isPurchased != null && isPurchased.equals("0")){
                Toast.makeText(activity, "You have to purchase the course to view this PDF", Toast.LENGTH_SHORT).show();
            }else{
                openPDF(singleItem);
            }
        });
    }

    /**
     * Mode 3 with a completed saved paper, mode 2 with a partial one, each after showing the wait
     * dialog. With no saved paper, the listener is asked for the attempt count instead, with false
     * marking a first attempt.
     */
    private void offlineTestAttemptClick(final TestTitleModel testTitleModel) {
        Timber.e("testSeriesViewModel.isTestAttemptPresent(testTitleModel) :%s", testTitleFragmentListener.isTestPaperPresent(testTitleModel));
        Timber.e(testTitleModel.toString());
        if (testTitleFragmentListener.isTestPaperPresent(testTitleModel) && (testTitleFragmentListener.getTestPaperPresent(testTitleModel).isCompleted())) {
            commonListener.showPleaseWaitDialog();
            testTitleFragmentListener.setTestMode(3);
            testTitleFragmentListener.selectTestTitle(testTitleModel);
        } else {
            if (testTitleFragmentListener.isTestPaperPresent(testTitleModel)) {
                commonListener.showPleaseWaitDialog();
                testTitleFragmentListener.setTestMode(2);
                testTitleFragmentListener.selectTestTitle(testTitleModel);
            } else
                testTitleFragmentListener.getTestAttemptsCount(testTitleModel, false);
        }
    }

    /**
     * Passes the title, save flag and PDF URL as extras under the keys "title", "save_flag" and
     * "url", which PdfViewerActivity reads back.
     */
    private void openPDF(TestTitleModel testTitleModel) {
        Timber.e(testTitleModel.toString());
        Intent intent = new Intent(activity, PdfViewerActivity.class);
        intent.putExtra("title", testTitleModel.getTitle());
        intent.putExtra("save_flag", testTitleModel.getSaveFlag());
        intent.putExtra("url", testTitleModel.getPdfUrl());
        activity.startActivity(intent);
    }

    /**
     * Unlike offlineTestAttemptClick, the mode comes from the model's own completed and attempted
     * flags: 3, 2 or otherwise 1. Nothing happens beyond a toast when AppUtil reports no network.
     */
    private void onClick(TestTitleModel testTitleModel) {
        if (AppUtil.isNetworkAvailable(activity)) {
            commonListener.showPleaseWaitDialog();
            if (testTitleModel.isCompleted()) {
                testTitleFragmentListener.setTestMode(3);
            } else {
                if (testTitleModel.isAttempted()) {
                    testTitleFragmentListener.setTestMode(2);
                } else testTitleFragmentListener.setTestMode(1);
            }
            testTitleFragmentListener.selectTestTitle(testTitleModel);
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
        }
    }

    public List<TestTitleModel> getAdapterList() {
        return testTitleModelList;
    }

    /**
     * Empties the current list without notifying the adapter, so the caller must trigger a refresh
     * for the RecyclerView to match. Through the list-taking constructors, this also empties the
     * caller's list.
     */
    public void clearData() {
        testTitleModelList.clear();
    }

    /**
     * Replaces the list reference rather than copying it, so later clearData or appendData calls
     * change the given list.
     */
    public void updateData(List<TestTitleModel> models) {
        testTitleModelList = models;
        this.notifyDataSetChanged();
    }

    /**
     * Adds into whichever list is current, so it fails if that list cannot be modified.
     */
    public void appendData(List<TestTitleModel> models) {
        testTitleModelList.addAll(models);
        this.notifyDataSetChanged();
    }

    /**
     * The base is the value AppUtil.dateDiff returns between a fixed starting date and now, times
     * 2245 on even rows or 2276 on odd rows. The entry id is then added, for example 10 × 2245 + 7
     * = 22457 on an even row. Once the base reaches 100000, the cap text is shown instead. A
     * non-numeric id makes Long.parseLong throw.
     */
    @SuppressLint("SetTextI18n")
    public void setAttempts(SingleItemRowHolder holder, int i, TestTitleModel singleItem) {
        long startTime = 0;
        Date startingDate = Calendar.getInstance().getTime();
        try { startingDate = new SimpleDateFormat("dd/MM/yyyy").parse("01/06/2020"); } catch (ParseException e) { e.printStackTrace(); }
        long dateDiff = AppUtil.dateDiff(startingDate, Calendar.getInstance().getTime());
        if (i % 2 == 0) startTime = 2245L * dateDiff;
        else startTime = 2276L * dateDiff;

        long currAttempts = startTime;
        long finalAttempts = currAttempts + Long.parseLong(singleItem.getId());

        // The cap test uses the base before the id is added, so the id cannot push a row over the
        // cap.
        if (currAttempts >= 100000L)
            holder.attempts.setText(String.format("%s %s", activity.getResources().getString(R.string.view_cap), activity.getResources().getString(R.string.attempts)));
        else
            holder.attempts.setText(String.format("%s %s", finalAttempts, activity.getResources().getString(R.string.attempts)));
    }

    @Override
    public int getItemCount() {
        return testTitleModelList.size();
    }

    /**
     * Holds every view one card needs, looked up once so binding does not search the layout again.
     */
    public static class SingleItemRowHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView name;
        private final TextView subtitle;
        private final TextView questions;
        private final TextView marks;
        private final TextView minutes;
        private final LinearLayout solution;
        private final LinearLayout report;
        private final LinearLayout attempt;
        private final LinearLayout reattempt;
        private final TextView testStatus;
        private final TextView attemptText;
        private final TextView attempts;
        private final View space;
        private final LinearLayout viewPdf;
        private final CardView mainCard;
        private final ImageView lock;
        private final LinearLayout upcomingLayout;
        private final TextView upcomingText;

        public SingleItemRowHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.image);
            this.name = view.findViewById(R.id.name);
            this.subtitle = view.findViewById(R.id.subtitle);
            this.questions = view.findViewById(R.id.questions);
            this.marks = view.findViewById(R.id.marks);
            this.minutes = view.findViewById(R.id.minutes);
            this.solution = view.findViewById(R.id.solution);
            this.report = view.findViewById(R.id.report);
            this.attempt = view.findViewById(R.id.attempt);
            this.reattempt = view.findViewById(R.id.reattempt);
            this.testStatus = view.findViewById(R.id.test_status);
            this.attemptText = view.findViewById(R.id.attempt_text);
            this.attempts = view.findViewById(R.id.attmepts);
            this.space = view.findViewById(R.id.space);
            this.viewPdf = view.findViewById(R.id.view_pdf);
            this.mainCard = view.findViewById(R.id.main_card);
            this.lock = view.findViewById(R.id.lock);
            this.upcomingLayout = view.findViewById(R.id.upcoming_layout);
            this.upcomingText = view.findViewById(R.id.upcoming_text);
        }
    }
}

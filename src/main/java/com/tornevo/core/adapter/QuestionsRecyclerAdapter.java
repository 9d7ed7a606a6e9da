/*
 * Lists the questions of one result category (correct, wrong or unattempted) as rows with a
 * coloured number badge, a question preview and a button that opens the full solution. The host
 * fragment's language switch decides whether the original or the translated question is shown, and
 * which one goes to the ResultListener. The switch is read at bind time and again at tap time.
 * Translated questions are looked up by the same index as the originals, so the two lists must
 * line up position for position.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.communication.AttemptType;
import com.tornevo.core.fragment.TestAttemptListFragment;
import com.tornevo.core.listener.ResultListener;
import com.tornevo.core.model.TestQuestionModel;

import io.github.kexanie.library.MathView;

import java.util.List;

import timber.log.Timber;

@SuppressWarnings("ALL")
public class QuestionsRecyclerAdapter extends RecyclerView.Adapter<QuestionsRecyclerAdapter.QuestionsViewHolder> {


    private ResultListener listener;
    private Context context;
    /**
     * Fixed for the whole adapter, so every row gets the same badge colour.
     */
    private AttemptType type;
    private List<TestQuestionModel> questions;
    /**
     * May be null when no translation exists. When present, it must be at least as long as
     * questions, or get below throws IndexOutOfBoundsException.
     */
    private List<TestQuestionModel> translatedQuestions;
    private TestAttemptListFragment testAttemptListFragment;

    public QuestionsRecyclerAdapter(Context context, TestAttemptListFragment testAttemptListFragment, AttemptType type, ResultListener listener, List<TestQuestionModel> questions, List<TestQuestionModel> translatedQuestions) {
        this.context = context;
        this.type = type;
        this.listener = listener;
        this.testAttemptListFragment = testAttemptListFragment;
        this.questions = questions;
        this.translatedQuestions = translatedQuestions;
    }

    @NonNull
    @Override
    public QuestionsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QuestionsViewHolder(LayoutInflater.from(context).inflate(R.layout.quiz_attempt_list_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionsViewHolder holder, int position) {

        TestQuestionModel question = questions.get(position);
        TestQuestionModel translatedQuestion = null;
        if (translatedQuestions != null) {
            translatedQuestion = translatedQuestions.get(position);
        }
        // The "tap here" prompt is set first and stays as the row text whenever the chosen
        // language's question text is null or empty. For example, with translation switched on but
        // no translated list, the row keeps the prompt.
        holder.qText.setText(context.getResources().getString(R.string.tap_here_to_view_full_solution));

        String quesData = question.getQuestion();
        String translatedQuesData = null;
        if (translatedQuestion != null) {
            translatedQuesData = translatedQuestion.getQuestion();
        }

        // The fragment's language flag is read on each bind, so already-bound rows only change
        // language when they are rebound.
        if (testAttemptListFragment.getChangeSolutionLanguage()) {
            if (translatedQuesData != null && !translatedQuesData.isEmpty()) {
                holder.qText.setText(translatedQuestion.getQuestion());
            }
        } else {
            if (quesData != null && !quesData.isEmpty()) {
                holder.qText.setText(question.getQuestion());
            }
        }


        holder.qNo.setText(String.valueOf(question.getQuestionNumber()));

        // Badge tinting needs Lollipop or later. Older devices keep the layout's own background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            switch (type) {
                case correct:
                    holder.qNo.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.green_500));
                    break;
                case wrong:
                    holder.qNo.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.red_500));
                    break;
                case unattempted:
                    holder.qNo.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.grey_40));
                    break;
            }
        }

        // Copied into an effectively final local so the click lambda can capture it.
        TestQuestionModel finalTranslatedQuestion = translatedQuestion;
        holder.viewFullSol.setOnClickListener(view -> {
            Timber.e("Test : " + question.toString() + " " + position);
            if (listener != null) {
                // Checked again at tap time, so a language switch made after binding still decides
                // which question is sent. With translation on and no translated list, the listener
                // receives null.
                if (testAttemptListFragment.getChangeSolutionLanguage()) {
                    listener.OnFullSolutionClick(finalTranslatedQuestion);
                } else {
                    listener.OnFullSolutionClick(question);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null question list yields zero rows instead of throwing.
        if (questions != null) {
            return questions.size();
        }
        return 0;
    }

    /**
     * Returns true when any of the three image links is non-null and non-empty. A null model
     * counts as having no image.
     */
    boolean hasImageQuestion(TestQuestionModel testQuestionModel) {
        if (testQuestionModel == null) return false;
        return (testQuestionModel.getImageLink1() != null && !testQuestionModel.getImageLink1().isEmpty())
                || (testQuestionModel.getImageLink2() != null && !testQuestionModel.getImageLink2().isEmpty())
                || (testQuestionModel.getImageLink3() != null && !testQuestionModel.getImageLink3().isEmpty());
    }


    public class QuestionsViewHolder extends RecyclerView.ViewHolder {
        TextView qNo;
        MathView qText;
        Button viewFullSol;

        public QuestionsViewHolder(@NonNull View itemView) {
            super(itemView);
            qNo = itemView.findViewById(R.id.attempt_question_number);
            qText = itemView.findViewById(R.id.question_solution);
            viewFullSol = itemView.findViewById(R.id.full_solution);
        }

    }
}

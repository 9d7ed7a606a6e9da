/*
 * Shows the answer options of one test question and keeps track of which are selected. Each bind
 * shows the option number from optionsList. When isTranslated is set, the text and image come from
 * the entry at the same index in translatedOptionList; otherwise they come from the option itself.
 * A tap first reports the toggled state to TestActivity.updateOptionState and then flips the
 * model's selected flag. Question type "1" allows only one choice and redraws the old and new
 * rows; any other type toggles the tapped option alone.
 */
package com.tornevo.core.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.TestActivity;
import com.tornevo.core.communication.OptionViewHolder;
import com.tornevo.core.model.TestOptionModel;
import com.tornevo.core.model.TestQuestionModel;
import com.tornevo.core.utils.Tools;

import java.util.List;

import timber.log.Timber;

public class TestSeriesOptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {
    private List<TestOptionModel> optionsList;
    private List<TestOptionModel> translatedOptionList;
    private TestActivity activity;
    private TestQuestionModel testQuestionModel;
    /**
     * Stays -1 until a selected option is bound or tapped. It holds the row whose highlight must
     * be cleared when a single-choice tap moves the selection.
     */
    private int selectedPosition=-1;
    private boolean isTranslated;


    public TestSeriesOptionAdapter(List<TestOptionModel> optionsList, List<TestOptionModel> translatedOptionList, boolean isTranslated, TestActivity activity,TestQuestionModel testQuestionModel) {
        this.optionsList = optionsList;
        this.activity=activity;
        this.testQuestionModel=testQuestionModel;
        this.translatedOptionList=translatedOptionList;
        this.isTranslated=isTranslated;
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.element_options,parent,false);
        return new OptionViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        final TestOptionModel model=optionsList.get(position);
        Timber.e(model.toString());
        holder.number.setText(model.getOptionNumber()+".");
        // Recorded during binding, so options already selected when the list is shown are known
        // for the next single-choice tap.
        if (model.isSelected())
            selectedPosition=position;

        if (isTranslated){
            // The translated list is read by the same index, so it needs at least as many entries
            // as optionsList.
            holder.option.setText(translatedOptionList.get(position).getOption());
            // An image is shown only when the field is neither empty nor "0"; either of those
            // hides it.
            if(!translatedOptionList.get(position).getOptionImage().isEmpty() && !translatedOptionList.get(position).getOptionImage().equals("0")){
                Tools.displayImageOriginal(activity, holder.image, translatedOptionList.get(position).getOptionImage());
                holder.image.setVisibility(View.VISIBLE);
            }
            else {
                holder.image.setVisibility(View.GONE);
            }
        }else {
            holder.option.setText(model.getOption());
            if(!model.getOptionImage().isEmpty() && !model.getOptionImage().equals("0")){
                Tools.displayImageOriginal(activity, holder.image, model.getOptionImage());
                holder.image.setVisibility(View.VISIBLE);
            }
            else {
                holder.image.setVisibility(View.GONE);
            }
        }

        // The background is reset before the selected drawable is applied, so a recycled view does
        // not keep an earlier row's highlight.
        holder.layout.setBackgroundColor(Color.parseColor("#FCFCFC"));
        if (model.isSelected()){
            holder.layout.setBackgroundResource(R.drawable.option_selected_drawable);
        }

        holder.layout.setOnClickListener(view -> {
            Timber.e("Question Type : "+testQuestionModel.getQuestionType());

            if (activity!=null){
               // The activity gets the new state, the negation of the current flag, before the
               // model is changed below.
               activity.updateOptionState(testQuestionModel,model.getOptionNumber(),!model.isSelected());
            }

            // Read before the loop, because the loop sets this option to false too. For example,
            // tapping an already selected option in a single-choice question gives isSelected
            // true, clears every option, then sets it to false, which leaves nothing selected.
            boolean isSelected = model.isSelected();
            if (testQuestionModel.getQuestionType().equals("1")){
                //set all other option to not selected
                for (TestOptionModel optionModel:optionsList)
                    optionModel.setSelected(false);
                model.setSelected(!isSelected);
                notifyItemChanged(position);
                notifyItemChanged(selectedPosition);
                selectedPosition=position;
            }else {
                // For multiple choice, only this holder's background and model change directly,
                // with no notify call for other rows.
                if (isSelected){
                    holder.layout.setBackgroundColor(Color.parseColor("#FCFCFC"));
                    model.setSelected(false);
                }else {
                    holder.layout.setBackgroundResource(R.drawable.option_selected_drawable);
                    model.setSelected(true);
                }
            }
        });


    }



    @Override
    public int getItemCount() {
        return optionsList.size();
    }
}

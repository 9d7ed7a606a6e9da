/*
 * Shows a solved question's options with their number, text and optional image, and colours each
 * row by the answer list passed in. A right option is green, a wrong option the user picked is
 * red, and the rest stay off-white.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.communication.OptionViewHolder;
import com.tornevo.core.model.TestOptionModel;
import com.tornevo.core.utils.Tools;

import java.util.List;

/**
 * The options of a solved test question: the right ones marked green, a wrong one the user chose
 * red.
 */
public class TestSeriesOptionsResultAdapter extends RecyclerView.Adapter<OptionViewHolder> {

    private final List<TestOptionModel> optionsList;
    private final Context context;
    /**
     * Option numbers of the right answers, compared with each option's number.
     */
    private final List<Integer> answerOptions;

    public TestSeriesOptionsResultAdapter(List<TestOptionModel> optionsList, Context context, List<Integer> answerOptions) {
        this.optionsList = optionsList;
        this.context = context;
        this.answerOptions = answerOptions;
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(context).inflate(R.layout.element_options, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        TestOptionModel model = optionsList.get(position);
        // Displays the number followed by a dot, for example 3 becomes "3.".
        holder.number.setText(model.getOptionNumber() + ".");
        holder.option.setText(model.getOption());
        // An empty image value or "0" means the option has no image, so the view is hidden to
        // clear recycled rows.
        if (!model.getOptionImage().isEmpty() && !model.getOptionImage().equals("0")) {
            Tools.displayImageOriginal(context, holder.image, model.getOptionImage());
            holder.image.setVisibility(View.VISIBLE);
        } else {
            holder.image.setVisibility(View.GONE);
        }
        // Right answers are tested first, so a right option the user chose is green. With answers
        // [2] and the user on 3, option 2 is green, 3 red, and the rest #FCFCFC.
        if (answerOptions.contains(model.getOptionNumber())) {
            holder.layout.setBackgroundColor(ContextCompat.getColor(context, R.color.green_500));
        } else if (model.isSelected()) {
            holder.layout.setBackgroundColor(ContextCompat.getColor(context, R.color.red_500));
        } else {
            holder.layout.setBackgroundColor(Color.parseColor("#FCFCFC"));
        }
    }

    @Override
    public int getItemCount() {
        return optionsList.size();
    }
}

/*
 * Caches the views of one option row so an adapter can fill them without repeated lookups: the
 * constructor binds the row once and copies its four views into final fields.
 */
package com.tornevo.core.communication;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.databinding.ElementOptionsBinding;

import io.github.kexanie.library.MathView;

/**
 * A row of element_options: an option's number, text and picture.
 */
public class OptionViewHolder extends RecyclerView.ViewHolder {

    public final TextView number;
    /**
     * The option text goes into a MathView rather than a plain TextView, so it is shown through
     * that library's math rendering.
     */
    public final MathView option;
    public final ImageView image;
    public final LinearLayout layout;

    public OptionViewHolder(@NonNull View itemView) {
        super(itemView);
        ElementOptionsBinding binding = ElementOptionsBinding.bind(itemView);
        number = binding.optionNumber;
        option = binding.optionText;
        image = binding.optionImage;
        layout = binding.optionLayout;
    }
}

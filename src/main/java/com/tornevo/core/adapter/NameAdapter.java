/*
 * Shows each string of a list in a plain one-line row and reports taps by adapter position through
 * OnNameClickListener.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of names, one plain row each; a tap hands the row's position on.
 */
public class NameAdapter extends RecyclerView.Adapter<NameAdapter.Holder> {

    public interface OnNameClickListener {
        void onNameClick(int position);
    }

    /**
     * The caller's list is kept by reference, so later changes to it show up only after the caller
     * notifies the adapter.
     */
    private final List<String> names;
    private final OnNameClickListener listener;

    public NameAdapter(List<String> names, OnNameClickListener listener) {
        this.names = names;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(names.get(position));
        // The position is read when the tap happens, not when the row is bound, so rows that shift
        // after binding still report their current index. It can be RecyclerView.NO_POSITION (-1)
        // while the row is being removed.
        holder.itemView.setOnClickListener(view -> listener.onNameClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    static class Holder extends RecyclerView.ViewHolder {

        private final TextView name;

        Holder(View view) {
            super(view);
            // text1 is the only TextView in simple_list_item_1.
            name = view.findViewById(android.R.id.text1);
        }
    }
}

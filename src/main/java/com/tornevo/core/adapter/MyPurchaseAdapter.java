/*
 * Shows one row per purchase that carries at least one course, using only that purchase's first
 * course. The host screen supplies the purchases through setMyPurchases, and MyPurchaseListener
 * receives both row actions. A tap on a row selects the course on the listener and then asks the
 * hosting CustomAppCompatActivity to open it. The extend button shows only when the course's
 * extended-validity price is usable.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.CustomAppCompatActivity;
import com.tornevo.core.listener.MyPurchaseListener;
import com.tornevo.core.model.MyPurchaseModel;
import com.tornevo.core.model.PurchasedCourseModel;
import com.tornevo.core.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's purchased courses. A tap selects the course and opens it; "Extend validity",
 * shown while the course has a price for it, asks the listener to extend it.
 */
public class MyPurchaseAdapter extends RecyclerView.Adapter<MyPurchaseAdapter.ViewHolder> {

    private final MyPurchaseListener listener;
    private List<MyPurchaseModel> myPurchases = new ArrayList<>();

    public MyPurchaseAdapter(MyPurchaseListener listener) {
        this.listener = listener;
    }

    /** Keeps the purchases of courses; other items are not listed here. */
    public void setMyPurchases(List<MyPurchaseModel> myPurchases) {
        // Builds a new list rather than clearing the old one, so the list passed in is never
        // changed or kept.
        this.myPurchases = new ArrayList<>();
        for (MyPurchaseModel purchase : myPurchases) {
            // Drops purchases whose course list is empty, which lets onBindViewHolder read index 0
            // without a bounds check.
            if (!AppUtil.isNullOrEmpty(purchase.getCourse())) {
                this.myPurchases.add(purchase);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_purchase_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the first course of a purchase is shown, even if the purchase holds more than one.
        PurchasedCourseModel course = myPurchases.get(position).getCourse().get(0);
        holder.name.setText(course.getCourseName());
        String price = course.getExtendedValidityPrice();
        // Visibility is set on every bind because holders are recycled. For example, "499" shows
        // the button, while null, "" or "-1" hides it.
        holder.extendValidity.setVisibility(AppUtil.isNullOrEmpty(price) || "-1".equals(price) ? View.GONE : View.VISIBLE);
        holder.extendValidity.setOnClickListener(view -> listener.extendValidity(course));
        holder.itemView.setOnClickListener(view -> {
            // The listener learns the selected course before the next screen starts. The cast
            // requires the row to sit inside a CustomAppCompatActivity.
            listener.setSelectedCourse(course);
            ((CustomAppCompatActivity) view.getContext())
                    .nextActivity(course.getId(), course.getTest_series_id(), course.getIsPaid());
        });
    }

    @Override
    public int getItemCount() {
        return myPurchases.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        Button extendValidity;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.course_name);
            extendValidity = itemView.findViewById(R.id.extend_validity);
        }
    }
}

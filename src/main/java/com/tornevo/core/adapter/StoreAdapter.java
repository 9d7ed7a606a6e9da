/*
 * Shows the store's books from the given list with their image, name and rupee price. Share asks
 * DynamicLinkListener for a link of type "book". Buy opens the payment sheet of the
 * CustomAppCompatActivity that the context must be, passing the book as item type BOOK.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.CustomAppCompatActivity;
import com.tornevo.core.listener.DynamicLinkListener;
import com.tornevo.core.model.ProductDataItem;
import com.tornevo.core.utils.Tools;

import java.util.List;

/**
 * A row per book of the store: its picture, name and price. Share offers the book's link; buy opens
 * its payment sheet.
 */
public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.ViewHold> {

    /** The item type of a book in orders and purchases. */
    private static final int BOOK = 4;

    private final List<ProductDataItem> list;
    private final Context context;
    /**
     * Receives only share requests; buying goes through the context.
     */
    private final DynamicLinkListener listener;

    public StoreAdapter(List<ProductDataItem> list, Context context, DynamicLinkListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHold(LayoutInflater.from(context).inflate(R.layout.store_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHold holder, int position) {
        ProductDataItem book = list.get(position);
        holder.name.setText(book.getName());
        // The price is placed into the rupees string resource as it is.
        holder.price.setText(context.getString(R.string.rupees, book.getPrice()));
        Tools.displayImageOriginal(context, holder.image, book.getImage());
        // The link type "book" tells the link builder what the id refers to.
        holder.share.setOnClickListener(v -> listener.generateDynamicLink(book.getId(), book.getName(), "book"));
        // The string id is parsed on tap, so a non-numeric id throws NumberFormatException there,
        // and a context that is not a CustomAppCompatActivity throws ClassCastException.
        holder.buy.setOnClickListener(v -> ((CustomAppCompatActivity) context).showBottomPaymentDialog(
                Integer.parseInt(book.getId()), BOOK, book.getName(), book.getPrice(), 0));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHold extends RecyclerView.ViewHolder {

        final ImageView image;
        final TextView name;
        final TextView price;
        final Button share;
        final Button buy;

        ViewHold(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);
            share = itemView.findViewById(R.id.share);
            buy = itemView.findViewById(R.id.buy);
        }
    }
}

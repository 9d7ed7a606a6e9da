/*
 * Shows live chat entries as rows of sender name, comment and time in a RecyclerView. The
 * constructor's list is displayed as given, while UpdateData swaps in a sorted copy and redraws
 * every row. Each bind reads one entry by position and chooses, per row, between the entry's
 * stored time text and a value Tools works out from its posted-at field.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.model.LiveUserModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class OverlayLiveChatAdapter extends RecyclerView.Adapter<OverlayLiveChatAdapter.ViewHold> {

    private static final String TAG = "OverlayLiveChatAdapter";
    /**
     * Holds the constructor's list by reference until the first UpdateData call, which replaces it
     * with the adapter's own copy.
     */
    private List<LiveUserModel> list;
    private Context context;
    String time, flag;

    public OverlayLiveChatAdapter(Context context, List<LiveUserModel> list){
        this.context = context;
        this.list = list;
        this.flag = flag;
        this.time = time;
    }


    @NonNull
    @Override
    public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.element_overlay_chat, parent, false);
        // Overrides the inflated root's params so each row spans the list's full width and its
        // height follows its content, whatever the layout file declares.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new ViewHold(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHold holder, int position) {

        LiveUserModel model = list.get(position);
        Timber.e(model.toString());

        holder.name.setText(model.getUserName());
        holder.comment.setText(model.getUserComment());

        // The posted-at value is checked and converted as text. When AppUtil accepts it, the
        // entry's own time string is shown. Otherwise Tools converts the posted-at text into the
        // displayed time.
        if (AppUtil.validatePostedAt(String.valueOf(model.getPostedAt()))){
            holder.time.setText(model.getUserTime());
        }else{
            holder.time.setText(Tools.migrationTimeCheck(String.valueOf(model.getPostedAt())));
        }

    }

    public void UpdateData(List<LiveUserModel> userData) {
        // Copying first means the sort below does not reorder the caller's list. Later changes to
        // the caller's list no longer reach this adapter.
        this.list = new ArrayList<>(userData);
        // A single 12-hour clock formatter with an AM/PM marker is made per update and shared by
        // every comparison that Tools.chatTime performs during the sort.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
        // Each entry is placed by its own time, so the order holds whichever pairs are compared.
        Collections.sort(this.list, (model1, model2) -> Long.compare(Tools.chatTime(model1, sdf), Tools.chatTime(model2, sdf)));
        // Every row is redrawn, because the sort can move any entry to any position.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's views once per inflated row, so binding only sets text on them.
     */
    class ViewHold extends RecyclerView.ViewHolder {

        ConstraintLayout liveChatLayout;
        TextView name, comment, time;
        public ViewHold(@NonNull View itemView) {
            super(itemView);
            liveChatLayout = itemView.findViewById(R.id.live_chat_layout);
            name = itemView.findViewById(R.id.name);
            comment = itemView.findViewById(R.id.comment);
            time = itemView.findViewById(R.id.time);
        }
    }

}

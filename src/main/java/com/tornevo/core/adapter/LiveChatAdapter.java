/*
 * Shows live chat messages as rows of name, comment and time, with rows from user id "-1" on a
 * highlight colour. UpdateData swaps in a sorted copy of the messages and redraws every row, and
 * onBindViewHolder reads each row from that copy by position.
 */
package com.tornevo.core.adapter;

import android.annotation.SuppressLint;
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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class LiveChatAdapter extends RecyclerView.Adapter<LiveChatAdapter.ViewHold> {
    private static final String TAG = "LiveChatAdapter";

    private Context context;
    private List<LiveUserModel> list;

    String flag, time;

    public LiveChatAdapter(Context context, List<LiveUserModel> list) {
        this.context = context;
        this.list = list;
        flag = flag;
        time = time;
    }

    @NonNull
    @Override
    public LiveChatAdapter.ViewHold onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated against the parent but not attached, since RecyclerView attaches it
        // itself; the new params make each row full width and only as tall as its content.
        View view = LayoutInflater.from(context).inflate(R.layout.element_live_chat, viewGroup, false);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHold(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveChatAdapter.ViewHold holder, int i) {
        LiveUserModel userModel = list.get(i);

        Timber.e(userModel.toString());
        holder.name.setText(userModel.getUserName());
        holder.comment.setText(userModel.getUserComment());

        // When AppUtil.validatePostedAt rejects the postedAt value, the shown time is rebuilt from
        // it by Tools.migrationTimeCheck; otherwise the stored user time text is shown unchanged.
        if (!AppUtil.validatePostedAt(String.valueOf(userModel.getPostedAt()))) {
            holder.time.setText(Tools.migrationTimeCheck(String.valueOf(userModel.getPostedAt())));
        } else {
            holder.time.setText(userModel.getUserTime());
        }

        // Both branches set a colour, so a recycled row that was highlighted before goes back to
        // white.
        if (userModel.getUserId().equals("-1")) {
            holder.liveChatLayout.setBackgroundColor(context.getResources().getColor(R.color.live_chat_highlight));
        } else {
            holder.liveChatLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        holder.comment.setTextColor(context.getResources().getColor(R.color.black));
        holder.time.setTextColor(context.getResources().getColor(R.color.black));
        holder.name.setTextColor(context.getResources().getColor(R.color.green_900));
    }

    public void UpdateData(final List<LiveUserModel> userModelList) {
        // Copying means the sort below never reorders the caller's list, and later changes to that
        // list reach the adapter only through another UpdateData call.
        list = new ArrayList<>(userModelList);

        // Uses a 12-hour pattern with an AM/PM marker, made once per update and shared by every
        // comparison.
        @SuppressLint("SimpleDateFormat") final DateFormat dateFormat = new SimpleDateFormat("hh:mm aa");

        // Each message is placed by its own time, so the order holds whichever pairs are compared.
        Collections.sort(list, (o1, o2) -> Long.compare(Tools.chatTime(o1, dateFormat), Tools.chatTime(o2, dateFormat)));

        // The sort may have moved any row, so every row is rebound rather than reporting single
        // changes.
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the row's views once at inflation, so binding only sets text and colours.
     */
    class ViewHold extends RecyclerView.ViewHolder {
        ConstraintLayout liveChatLayout;
        TextView name, comment, time;

        ViewHold(@NonNull View itemView) {
            super(itemView);

            liveChatLayout = itemView.findViewById(R.id.live_chat_layout);
            name = itemView.findViewById(R.id.name);
            comment = itemView.findViewById(R.id.comment);
            time = itemView.findViewById(R.id.time);
        }

    }
}

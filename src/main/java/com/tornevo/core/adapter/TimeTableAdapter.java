/*
 * Binds a list of timetable entries to a RecyclerView, showing live entries with watch, PDF and
 * play controls and upcoming entries with their scheduled time. The row type comes from each
 * entry's live status, and onCreateViewHolder and onBindViewHolder both use it so every holder is
 * cast to the matching class. Tapping watch on a live row opens one of several player activities,
 * sometimes after a popup built on the one shared Dialog passed in. The quality popup hands this
 * adapter to LiveStreamQualityAdapter as its listener, and the chosen stream comes back through
 * liveStreamQualityOnClick.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.ExoLiveActivity;
import com.tornevo.core.activity.LivePlayer1Activity;
import com.tornevo.core.activity.LivePlayer2Activity;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.activity.StreamingActivity;
import com.tornevo.core.db.sqlite.TinyDb;
import com.tornevo.core.model.LiveMyCourseModel;
import com.tornevo.core.model.LiveStreamModel;
import com.tornevo.core.model.TimeTableModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.Tools;

import java.util.List;

import timber.log.Timber;

/**
 * Also acts as the click listener for quality buttons, so a chosen stream returns here to launch
 * the player.
 */
public class TimeTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LiveStreamQualityAdapter.LiveStreamQualityButtonListener {
    /**
     * The constructor casts the Context to this, so the adapter must be built with an Activity.
     */
    private Activity activity;

    private List<TimeTableModel> list;
    private Context context;
    public static final int ITEM_UPCOMINGVIDEO = 0;
    public static final int ITEM_TYPE_VIDEO = 1;
    TinyDb tinyDb;
    SQLiteDatabase db;
    /**
     * One Dialog is shared by every popup; each popup replaces its content view before showing it.
     */
    private Dialog dialog;
    /**
     * Set only by showQualitySelectionPopup and used by liveStreamQualityOnClick, which is reached
     * only from that popup's buttons, so it is assigned before use.
     */
    private ImageView close;

    /**
     * Opens a writable database through TinyDb when the adapter is created.
     */
    public TimeTableAdapter(Context context , List<TimeTableModel> meetList, Dialog dialog) {
        this.context = context;
        this.list = meetList;
        tinyDb = new TinyDb(context);
        db = tinyDb.getWritableDatabase();
        this.activity = (Activity) context;
        this.dialog = dialog;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact status "1", ignoring case, marks a live row; any other value, such as "0"
        // or "2", gives an upcoming row. The status must be non-null since equalsIgnoreCase is
        // called on it.
        if (list.get(position).getLive_status().equalsIgnoreCase("1")){
            return ITEM_TYPE_VIDEO;
        }
        else
            return ITEM_UPCOMINGVIDEO ;
    }

    @Override
    public void liveStreamQualityOnClick(LiveStreamModel model, TimeTableModel timeTableModel) {
        // Clicks the popup's close icon so its listener dismisses the dialog before the player
        // opens. The chosen stream path is passed with quality selection off, since a quality was
        // already picked.
        close.callOnClick();
        openPlayer3(timeTableModel, model.getPath(), false);
    }

    @Override
    public void liveStreamQualityOnClick(LiveStreamModel model, LiveMyCourseModel liveMyCourseModel) {

    }

    /**
     * Holder for live rows: title, thumbnail, watch and play controls, plus the PDF buttons and
     * layout parts found in the instance initializer below.
     */
    class MyNormalViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumbnailimage;
        private TextView titleLabel;
        private LinearLayout watchbutton;
        private ImageView play;
        private LinearLayout mainlayout;

        public MyNormalViewHolder(View view) {
            super(view);
            thumbnailimage = itemView.findViewById(R.id.icon);
            titleLabel = itemView.findViewById(R.id.youtubelive_title);
            watchbutton = itemView.findViewById(R.id.youtubevideobutton);
            mainlayout = view.findViewById(R.id.mainlayout);
            play = itemView.findViewById(R.id.play);
        }

        public void bindData(TimeTableModel model, int pos) {
            titleLabel.setText(model.getTitle());

            // With no thumbnail URL, the image is derived from the file link through
            // Tools.GetYoutubeThumbnail.
            if (model.getThumbnail() != null && !model.getThumbnail().isEmpty()) {
                Tools.displayImageOriginal(context, thumbnailimage,model.getThumbnail());
            } else {
                Tools.displayImageOriginal(context, thumbnailimage,Tools.GetYoutubeThumbnail(model.getFile_link()));
            }

            watchbutton.setOnClickListener(view -> {
                // A link containing "zoom.us" in any letter case skips the in-app players and goes
                // to whatever app handles the URL. Otherwise ytFlag picks the path: 1 shows the
                // player chooser, 0 goes to quality selection or a direct player, and any other
                // value does nothing.
                if (!AppUtil.isNullOrEmpty(model.getFile_link()) && model.getFile_link().toLowerCase().contains("zoom.us")) {
                    Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getFile_link()));
                    activity.startActivity(viewIntent);
                } else {
                    if (model.getYtFlag() == 1) {
                        showPopupToSelectPlayer(model);
                    } else if (model.getYtFlag() == 0) {
                        // The quality popup appears only when at least one stream link exists;
                        // with none, directPlayer3 decides between the download link and the file
                        // link.
                        if(!AppUtil.isNullOrEmpty(model.getLivestreamLinks()) && model.getLivestreamLinks().size() > 0) {
                            showQualitySelectionPopup(model);
                        } else {
                            directPlayer3(model);
                        }
                    }
                }
            });

            // Tapping anywhere on the row acts like tapping the watch button.
            mainlayout.setOnClickListener(v -> watchbutton.performClick());
            // Compact row layout on small screens
            if (AppUtil.getScreenSizeInches(activity) <=4.5){

                LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 7f
                );
                mainlayout.setLayoutParams(mainLayoutParams);

                LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.MATCH_PARENT, 2f
                );
                imageLayoutParams.setMargins(10,0,0,0);
                imageLayout.setLayoutParams(imageLayoutParams);

                LinearLayout.LayoutParams dataLayoutParams = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 4f
                );
                dataLayoutParams.setMargins(10,0,0,0);
                dataLayout.setLayoutParams(dataLayoutParams);
                mainlayout.setPadding(5,5,5,5);

            }

            // Four cases: with no PDF link both buttons hide; with only one link, the first button
            // shows and opens that link, whether it is the first or second; with both, each button
            // opens its own link. The save flag travels with the title so the viewer gets it.
            if (AppUtil.isNullOrEmpty(model.getPdf_link()) && AppUtil.isNullOrEmpty(model.getPdf_link2())) {
                viewpdf.setVisibility(View.GONE);
                viewpdf2.setVisibility(View.GONE);
            } else {
                if (AppUtil.isNullOrEmpty(model.getPdf_link()) && !AppUtil.isNullOrEmpty(model.getPdf_link2())) {
                    viewpdf.setVisibility(View.VISIBLE);
                    viewpdf2.setVisibility(View.GONE);

                    viewpdf.setOnClickListener(view -> {
                        Intent intent = new Intent(context, PdfViewerActivity.class);
                        intent.putExtra("url",
                                model.getPdf_link2()
                        );
                        intent.putExtra("title", model.getTitle());
                        intent.putExtra("save_flag", model.getSave_flag());
                        context.startActivity(intent);
                    });
                } else if (!AppUtil.isNullOrEmpty(model.getPdf_link()) && AppUtil.isNullOrEmpty(model.getPdf_link2())) {
                    viewpdf.setVisibility(View.VISIBLE);
                    viewpdf2.setVisibility(View.GONE);

                    viewpdf.setOnClickListener(view -> {
                        Intent intent = new Intent(context, PdfViewerActivity.class);
                        intent.putExtra("url",
                                model.getPdf_link()
                        );
                        intent.putExtra("title", model.getTitle());
                        intent.putExtra("save_flag", model.getSave_flag());
                        context.startActivity(intent);
                    });
                } else if (!AppUtil.isNullOrEmpty(model.getPdf_link()) && !AppUtil.isNullOrEmpty(model.getPdf_link2())){
                    viewpdf.setVisibility(View.VISIBLE);
                    viewpdf2.setVisibility(View.VISIBLE);

                    viewpdf.setOnClickListener(view -> {
                        Intent intent = new Intent(context, PdfViewerActivity.class);
                        intent.putExtra("url",
                                model.getPdf_link()
                        );
                        intent.putExtra("title", model.getTitle());
                        intent.putExtra("save_flag", model.getSave_flag());
                        context.startActivity(intent);
                    });

                    viewpdf2.setOnClickListener(view -> {
                        Intent intent = new Intent(context, PdfViewerActivity.class);
                        intent.putExtra("url",
                                model.getPdf_link2()
                        );
                        intent.putExtra("title", model.getTitle());
                        intent.putExtra("save_flag", model.getSave_flag());
                        context.startActivity(intent);
                    });
                }
            }

            // Opens LivePlayer2Activity directly with the same extras as the second option in the
            // player chooser. Course and class ids go out under two spellings each, courseID and
            // courseId, liveCourseID and classid, carrying the same values.
            play.setOnClickListener(v -> {
                Intent intent = new Intent(context, LivePlayer2Activity.class);
                intent.putExtra("url",
                        model.getFile_link()
                );
                intent.putExtra("title", model.getTitle());
                intent.putExtra("image", model.getThumbnail());
                intent.putExtra("courseID", model.getCourse_id());
                intent.putExtra("liveCourseID", model.getId());
                intent.putExtra("ytFlag", model.getYtFlag());

                intent.putExtra("classid", model.getId());
                intent.putExtra("courseId", model.getCourse_id());

                intent.putExtra("chat_status", model.getChatStatus());
                intent.putExtra("live_quiz_id", model.getLiveQuizId());
                context.startActivity(intent);
            });

            // Even positions get white and odd ones grey, so position 3 is grey and position 4 is
            // white, giving striped rows.
            if (pos % 2 == 0) {
                mainlayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                mainlayout.setBackgroundColor(context.getResources().getColor(R.color.background_list_grey));
            }
        }

        /**
         * Filled by the instance initializer below, which runs right after super(view) returns, so
         * itemView is already set when these lookups run.
         */
        private LinearLayout dataLayout;
        private LinearLayout imageLayout;
        private TextView viewpdf;
        private TextView viewpdf2;
        {
            viewpdf = itemView.findViewById(R.id.viewpdfbutton);
            viewpdf2 = itemView.findViewById(R.id.viewpdfbutton2);
            dataLayout = itemView.findViewById(R.id.data_layout);
            imageLayout = itemView.findViewById(R.id.image_layout);
        }
    }

    /**
     * Holder for entries that are not live yet; it shows the scheduled time and only tells the
     * user the video is not live.
     */
    class UpComingViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumbnailimage;
        private TextView titleLabel;
        private LinearLayout watchbutton;
        private TextView upcomingtext;
        LinearLayout mainlayout;

        public UpComingViewHolder(View view) {
            super(view);
            titleLabel = view.findViewById(R.id.youtubelive_title);
            upcomingtext = view.findViewById(R.id.upcomingtext);
            thumbnailimage = view.findViewById(R.id.icon);
            watchbutton = view.findViewById(R.id.youtubevideobutton);
            mainlayout = view.findViewById(R.id.mainlayout);
        }

        public void bindData(TimeTableModel model, int pos) {
            titleLabel.setText(model.getTitle());

            if (model.getThumbnail() != null && !model.getThumbnail().isEmpty()) {
                Tools.displayImageOriginal(context, thumbnailimage,model.getThumbnail());
            } else {
                Tools.displayImageOriginal(context, thumbnailimage,Tools.GetYoutubeThumbnail(model.getFile_link()));
            }

            // Joins the live-at string, a space and the raw date and time text from the model,
            // with no formatting.
            upcomingtext.setText(activity.getResources().getString(R.string.live_at) + " " + model.getDate_and_time());

            // The watch button here only shows a short toast and never opens a player.
            watchbutton.setOnClickListener(view -> Toast.makeText(context, activity.getResources().getString(R.string.video_not_live_now), Toast.LENGTH_SHORT).show());

            if (pos % 2 == 0) {
                mainlayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                mainlayout.setBackgroundColor(context.getResources().getColor(R.color.background_list_grey));
            }


        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Upcoming rows and all other types use different layouts, matching the holder classes
        // cast in onBindViewHolder.
        if (viewType == ITEM_UPCOMINGVIDEO) {
            return new UpComingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.upcomingrow_timetable, parent, false));

        } else {
            return new MyNormalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.timetableliverow, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Calls getItemViewType again so the cast matches the holder built in onCreateViewHolder
        // for this position.
        switch (getItemViewType(position)) {
            case ITEM_UPCOMINGVIDEO:
                ((UpComingViewHolder) holder).bindData(list.get(position), position);
                break;

            case ITEM_TYPE_VIDEO:
                ((MyNormalViewHolder) holder).bindData(list.get(position), position);
                break;

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Loads the player chooser into the shared dialog. This close icon is a local variable,
     * separate from the field used by the quality popup. Every button dismisses through the close
     * icon's listener, which is attached before the dialog is shown, so no click can come first.
     */
    private void showPopupToSelectPlayer(TimeTableModel model) {
        dialog.setContentView(R.layout.select_player_layout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button player1 = dialog.findViewById(R.id.player1);
        Button player2 = dialog.findViewById(R.id.player2);
        Button player3 = dialog.findViewById(R.id.player3);
        ImageView close = dialog.findViewById(R.id.close);

        // The third player needs a download link, so its button shows only when one exists.
        if (AppUtil.isNullOrEmpty(model.getDownload_link())) {
            player3.setVisibility(View.GONE);
        } else {
            player3.setVisibility(View.VISIBLE);
        }

        // Opens LivePlayer1Activity with the file link and course, class, chat and quiz extras,
        // then closes the chooser.
        player1.setOnClickListener(view -> {
            Intent intent = new Intent(context, LivePlayer1Activity.class);
            intent.putExtra("url",
                    model.getFile_link()
            );
            intent.putExtra("title", model.getTitle());
            intent.putExtra("courseID", model.getCourse_id());
            intent.putExtra("liveCourseID", model.getId());
            intent.putExtra("ytFlag", model.getYtFlag());
            intent.putExtra("image", model.getThumbnail());

            intent.putExtra("classid", model.getId());
            intent.putExtra("courseId", model.getCourse_id());

            intent.putExtra("chat_status", model.getChatStatus());
            intent.putExtra("live_quiz_id", model.getLiveQuizId());
            close.callOnClick();
            context.startActivity(intent);
        });

        player2.setOnClickListener(view -> {
            Intent intent = new Intent(context, LivePlayer2Activity.class);
            intent.putExtra("url",
                    model.getFile_link()
            );
            intent.putExtra("title", model.getTitle());
            intent.putExtra("image", model.getThumbnail());
            intent.putExtra("courseID", model.getCourse_id());
            intent.putExtra("liveCourseID", model.getId());
            intent.putExtra("ytFlag", model.getYtFlag());

            intent.putExtra("classid", model.getId());
            intent.putExtra("courseId", model.getCourse_id());

            intent.putExtra("chat_status", model.getChatStatus());
            intent.putExtra("live_quiz_id", model.getLiveQuizId());
            close.callOnClick();
            context.startActivity(intent);
        });

        // Starts the streaming activity first and then dismisses the dialog.
        player3.setOnClickListener(view -> {
            openOfflinePlayer3(model);
            close.callOnClick();
        });

        close.setOnClickListener(view -> {
            dialog.dismiss();
        });

        dialog.show();

    }

    /**
     * Sends the download link as both url and video, with url2 and quizTitleId empty and
     * specialClass false. The thumbnail goes under the key "youtube". The model's string form is
     * logged at error level by Timber.
     */
    private void openOfflinePlayer3(TimeTableModel model) {
        Timber.e(model.toString());
        Intent intent = new Intent(context, StreamingActivity.class);
        intent.putExtra("url", model.getDownload_link());
        intent.putExtra("url2", "");
        intent.putExtra("quizTitleId", "");
        intent.putExtra("video", model.getDownload_link());
        intent.putExtra("title", model.getTitle());
        intent.putExtra("youtube", model.getThumbnail());
        intent.putExtra("chat_status", model.getChatStatus());

            intent.putExtra(
                    "specialClass",
                    false
            );

        context.startActivity(intent);
    }

    /**
     * With no download link, ExoLiveActivity plays the file link with quality selection on; with
     * one, the streaming activity plays the download.
     */
    private void directPlayer3(TimeTableModel model) {
        if (AppUtil.isNullOrEmpty(model.getDownload_link())) {
            openPlayer3(model, model.getFile_link(), true);
        } else {
            openOfflinePlayer3(model);
        }
    }

    /**
     * Assigns the shared close field before the quality buttons can call liveStreamQualityOnClick,
     * which clicks that icon to dismiss the dialog.
     */
    private void showQualitySelectionPopup(TimeTableModel timeTableModel) {
        dialog.setContentView(R.layout.select_quality_layout);

        RecyclerView qualityButtonRecycler = dialog.findViewById(R.id.qualityButtonRecycler);
        close = dialog.findViewById(R.id.close);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Passes the stream list, the entry and this adapter as listener, so a tap on a quality
        // row returns the chosen LiveStreamModel together with this entry.
        LiveStreamQualityAdapter qualityAdapter = new LiveStreamQualityAdapter(timeTableModel.getLivestreamLinks(), timeTableModel, this);

        qualityButtonRecycler.setLayoutManager(new LinearLayoutManager(context));
        qualityButtonRecycler.setAdapter(qualityAdapter);

        close.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Builds the ExoLiveActivity intent from the given URL, which can be the file link or a chosen
     * stream path, plus the entry's fields. The recording schedule goes under the key chatID.
     */
    private void openPlayer3(TimeTableModel model, String url, boolean qualitySelectionEnabled) {
        Timber.e(model.toString());
        Intent intent = new Intent(context, ExoLiveActivity.class);
        intent.putExtra("url",
                url
        );
        intent.putExtra("courseID", model.getCourse_id());
        intent.putExtra("liveCourseID", model.getId());
        intent.putExtra("ytFlag", model.getYtFlag());
        intent.putExtra("title", model.getTitle());
        intent.putExtra("image", model.getThumbnail());
        intent.putExtra("isPremiere", model.getIsPremiere());
        intent.putExtra("chat_status", model.getChatStatus());
        intent.putExtra("live_quiz_id", model.getLiveQuizId());
        intent.putExtra("chatID", model.getRecordingSchedule());

        // Set true for a direct start and false when a quality was already chosen in the popup.
        intent.putExtra(
                "qualitySelectionEnabled",
                qualitySelectionEnabled
        );

        // Sends the whole entry as an extra, which Intent allows only for a Serializable or
        // Parcelable TimeTableModel.
        intent.putExtra("mainModel", model);
        context.startActivity(intent);
    }

    /**
     * Reuses the player chooser layout as a resolution picker: the third button is hidden and the
     * title and first two buttons are relabelled with the resolution strings.
     */
    private void buffPopupForPlayer3(TimeTableModel model) {
        dialog.setContentView(R.layout.select_player_layout);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView selectPlayerTxt = dialog.findViewById(R.id.selectPlayer);
        Button player1 = dialog.findViewById(R.id.player1);
        Button player2 = dialog.findViewById(R.id.player2);
        Button player3 = dialog.findViewById(R.id.player3);
        ImageView close = dialog.findViewById(R.id.close);

        player3.setVisibility(View.GONE);
        selectPlayerTxt.setText(context.getResources().getString(R.string.select_resolution));
        player1.setText(context.getResources().getString(R.string.high_resolution));
        player2.setText(context.getResources().getString(R.string.low_resolution));

        // Each resolution button dismisses the dialog through the close icon, then opens
        // ExoLiveActivity with the file link and quality selection on.
        player1.setOnClickListener(view -> {
            close.callOnClick();
            openPlayer3(model, model.getFile_link(), true);
        });

        player2.setOnClickListener(view -> {
            close.callOnClick();
            openPlayer3(model, model.getFile_link(), true);
        });

        close.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }
}

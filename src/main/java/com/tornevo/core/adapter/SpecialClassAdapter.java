/*
 * A RecyclerView adapter that lists LiveMyCourseModel rows in one of two layouts, chosen by each
 * item's live status. Upcoming rows only show a toast when tapped. Live ("1") and recorded ("3")
 * rows share one holder, whose watch button sends recorded items to a download-quality dialog or
 * to StreamingActivity. It sends other items to a stream-quality dialog, an external meeting link,
 * or ExoLiveActivity. One Dialog passed in by the caller is reused for every popup by swapping its
 * content view. The close field is captured when a quality popup is built, so the quality
 * callbacks depend on that popup having been shown first.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.ExoLiveActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.activity.StreamingActivity;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.LiveMyCourseModel;
import com.tornevo.core.model.LiveStreamModel;
import com.tornevo.core.model.QualityModel;
import com.tornevo.core.model.TimeTableModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.Tools;

import java.util.List;
import java.util.Objects;

import timber.log.Timber;

/**
 * Acts as the listener for both quality adapters, so the button a user picks in a popup comes back
 * to the overrides below, which then launch the player.
 */
public class SpecialClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements QualityButtonAdapter.QualityButtonListener, LiveStreamQualityAdapter.LiveStreamQualityButtonListener {

    /**
     * View-type values returned by getItemViewType and checked again in onCreateViewHolder and
     * onBindViewHolder.
     */
    public static final int ITEM_TYPE_VIDEO = 1;
    public static final int ITEM_TYPE_RECORDED = 2;
    /**
     * Fallback type for any live status other than "1" or "3", including unknown values.
     */
    public static final int ITEM_UPCOMINGVIDEO = 0;
    private Context context;
    private List<LiveMyCourseModel> list;
    private Activity activity;
    /**
     * Shared by both quality popups. Each popup replaces the content view, so only one popup's
     * views exist at a time.
     */
    private Dialog dialog;
    /**
     * Null until a quality popup has been built. After that it holds that popup's close icon,
     * which the quality callbacks click to dismiss the dialog.
     */
    private ImageView close;
    /**
     * Rewritten by every holder built in horizontal mode; it is only used inside those
     * constructors.
     */
    private int screenWidth ;
    /**
     * When true, rows are narrowed to a fraction of the screen width and skip the alternating row
     * colours.
     */
    private boolean isHorizontal;

    public SpecialClassAdapter(Context context, List<LiveMyCourseModel> list, Dialog dialog) {
        this.context = context;
        this.list = list;
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException at construction.
        this.activity = (Activity) context;
        this.dialog = dialog;
        this.isHorizontal = false;
    }

    public SpecialClassAdapter(Context context, List<LiveMyCourseModel> list, Dialog dialog, boolean isHorizontal) {
        this.context = context;
        this.list = list;
        this.activity = (Activity) context;
        this.dialog = dialog;
        this.isHorizontal = isHorizontal;
    }


    @Override
    public int getItemViewType(int position) {
        // Requires a non-null live status, because the comparison is made on the returned string.
        // Example: "1" gives ITEM_TYPE_VIDEO, "3" gives ITEM_TYPE_RECORDED, and "2" gives
        // ITEM_UPCOMINGVIDEO.
        if (list.get(position).getLive_status().equalsIgnoreCase("1")) {
            return ITEM_TYPE_VIDEO;
        } else if (list.get(position).getLive_status().equalsIgnoreCase("3")) {
            return ITEM_TYPE_RECORDED;
        }
        return ITEM_UPCOMINGVIDEO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both non-upcoming types (1 and 3) use the same live-row layout; the recorded case is
        // told apart later, in the click handler.
        if (viewType == ITEM_UPCOMINGVIDEO) {
            return new UpComingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.upcomingrow_timetable, parent, false));
        } else {
            return new MyNormalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.timetableliverow, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type from the same item, so the holder cast matches the holder
        // onCreateViewHolder built for that type.
        if (getItemViewType(position) == ITEM_UPCOMINGVIDEO) {
            ((UpComingViewHolder) holder).bindData(list.get(position), position);
        } else {
            ((MyNormalViewHolder) holder).bindData(list.get(position), position);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class UpComingViewHolder extends RecyclerView.ViewHolder {
        private TextView titleLabel, upcomingtext;
        private ImageView thumbnailimage;
        private LinearLayout watchbutton;
        LinearLayout mainlayout;

        public UpComingViewHolder(View itemView) {
            super(itemView);
            this.titleLabel = itemView.findViewById(R.id.youtubelive_title);
            this.upcomingtext = itemView.findViewById(R.id.upcomingtext);
            this.thumbnailimage = itemView.findViewById(R.id.icon);
            this.watchbutton = itemView.findViewById(R.id.youtubevideobutton);
            this.mainlayout = itemView.findViewById(R.id.mainlayout);

            // In horizontal mode each row is sized to the screen width divided by 1.45, so about
            // one and a half cards show at once. Example: 1080 px wide gives 744.8, cast down to
            // 744.
            if (isHorizontal) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((MainActivity) activity).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                screenWidth = displayMetrics.widthPixels;
                double itemWidth = screenWidth / 1.45;
                // The cast assumes the inflated layout gives mainlayout FrameLayout params.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mainlayout.getLayoutParams();
                layoutParams.height = layoutParams.height;
                layoutParams.width = (int) itemWidth;
                mainlayout.setLayoutParams(layoutParams);
            }
        }

        public void bindData(LiveMyCourseModel model, int pos) {
            this.titleLabel.setText(model.getTitle());
            // Falls back to a YouTube thumbnail derived from the file link when no thumbnail is
            // set.
            if (model.getThumbnail() != null && !model.getThumbnail().isEmpty()) {
                Tools.displayImageOriginal(context, this.thumbnailimage, model.getThumbnail());
            } else {
                Tools.displayImageOriginal(context, this.thumbnailimage, Tools.GetYoutubeThumbnail(model.getFile_link()));
            }
            upcomingtext.setText(activity.getResources().getString(R.string.live_at) + " " + model.getDate_and_time());
            // Reassigned on every bind so a recycled holder never keeps an earlier row's listener.
            this.watchbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, activity.getResources().getString(R.string.video_not_live_now), Toast.LENGTH_SHORT).show();
                }
            });

            if (!isHorizontal) {
                // Alternates row colours in the vertical list: even positions are white and odd
                // positions are grey.
                if (pos % 2 == 0) {
                    mainlayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                } else {
                    mainlayout.setBackgroundColor(context.getResources().getColor(R.color.background_list_grey));
                }
            }
        }
    }

    class MyNormalViewHolder extends RecyclerView.ViewHolder {
        private TextView titleLabel, viewpdf, viewpdf2;
        private ImageView thumbnailimage;
        private LinearLayout watchbutton, mainlayout;
        private ImageView play;
        private LinearLayout imageLayout, dataLayout;


        public MyNormalViewHolder(View itemView) {
            super(itemView);
            this.thumbnailimage = itemView.findViewById(R.id.icon);
            this.titleLabel = itemView.findViewById(R.id.youtubelive_title);
            this.watchbutton = itemView.findViewById(R.id.youtubevideobutton);
            this.viewpdf = itemView.findViewById(R.id.viewpdfbutton);
            this.viewpdf2 = itemView.findViewById(R.id.viewpdfbutton2);
            this.mainlayout = itemView.findViewById(R.id.mainlayout);
            this.play = itemView.findViewById(R.id.play);
            this.dataLayout = itemView.findViewById(R.id.data_layout);
            this.imageLayout = itemView.findViewById(R.id.image_layout);

            if (isHorizontal) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                screenWidth = displayMetrics.widthPixels;
                double itemWidth = screenWidth / 1.45;
                // Works only when mainlayout is the row's root view, since its params were
                // generated by the RecyclerView passed to inflate.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mainlayout.getLayoutParams();
                layoutParams.height = layoutParams.height;
                layoutParams.width = (int) itemWidth;
                mainlayout.setLayoutParams(layoutParams);
            }
        }

        public void bindData(LiveMyCourseModel model, int pos) {
            this.titleLabel.setText(model.getTitle());
            if (model.getThumbnail() != null && !model.getThumbnail().isEmpty()) {
                Tools.displayImageOriginal(context, this.thumbnailimage, model.getThumbnail());
            } else {
                Tools.displayImageOriginal(context, this.thumbnailimage, Tools.GetYoutubeThumbnail(model.getFile_link()));

            }
            // Routing: status "3" plays a recording. Any other status opens the stream-quality
            // dialog when stream links exist, and otherwise opens the direct link.
            this.watchbutton.setOnClickListener(view -> {
                if ("3".equals(model.getLive_status())) {
                    clickVideo(model);
                } else {
                    if (!AppUtil.isNullOrEmpty(model.getLivestreamLinks()) && model.getLivestreamLinks().size() > 0) {
                        showQualitySelectionPopup(model);
                    } else {
                        directPlayer3(model);
                    }
                }
            });
            // Tapping anywhere on the row behaves like the watch button.
            this.mainlayout.setOnClickListener(v -> watchbutton.performClick());

            // Four PDF cases set the two buttons. With neither link, both are hidden. With only
            // the second link, it is opened from the first button while the second button stays
            // hidden. With both links, each button opens its own link.
            if (AppUtil.isNullOrEmpty(model.getPdf_link()) && AppUtil.isNullOrEmpty(model.getPdf_link2())) {
                viewpdf.setVisibility(View.GONE);
                viewpdf2.setVisibility(View.GONE);
            } else if (AppUtil.isNullOrEmpty(model.getPdf_link()) && !AppUtil.isNullOrEmpty(model.getPdf_link2())) {
                viewpdf.setVisibility(View.VISIBLE);
                viewpdf2.setVisibility(View.GONE);
                // Sends the URL, the title and the save flag to PdfViewerActivity; the same three
                // extras are used in every PDF branch.
                viewpdf.setOnClickListener(v -> {
                    Intent intent = new Intent(context, PdfViewerActivity.class);
                    intent.putExtra("url", model.getPdf_link2());
                    intent.putExtra("title", model.getTitle());
                    intent.putExtra("save_flag", model.getSave_flag());
                    context.startActivity(intent);
                });
            } else if (!AppUtil.isNullOrEmpty(model.getPdf_link()) && AppUtil.isNullOrEmpty(model.getPdf_link2())) {
                viewpdf.setVisibility(View.VISIBLE);
                viewpdf2.setVisibility(View.GONE);
                viewpdf.setOnClickListener(v -> {
                    Intent intent = new Intent(context, PdfViewerActivity.class);
                    intent.putExtra("url", model.getPdf_link());
                    intent.putExtra("title", model.getTitle());
                    intent.putExtra("save_flag", model.getSave_flag());
                    context.startActivity(intent);
                });
            } else if (!AppUtil.isNullOrEmpty(model.getPdf_link()) && !AppUtil.isNullOrEmpty(model.getPdf_link2())) {
                viewpdf2.setVisibility(View.VISIBLE);
                viewpdf.setVisibility(View.VISIBLE);
                viewpdf.setOnClickListener(v -> {
                    Intent intent = new Intent(context, PdfViewerActivity.class);
                    intent.putExtra("url", model.getPdf_link());
                    intent.putExtra("title", model.getTitle());
                    intent.putExtra("save_flag", model.getSave_flag());
                    context.startActivity(intent);
                });
                viewpdf2.setOnClickListener(v -> {
                    Intent intent = new Intent(context, PdfViewerActivity.class);
                    intent.putExtra("url", model.getPdf_link2());
                    intent.putExtra("title", model.getTitle());
                    intent.putExtra("save_flag", model.getSave_flag());
                    context.startActivity(intent);

                });
            }
            // Same alternating even-white, odd-grey rule as the upcoming rows, also skipped in
            // horizontal mode.
            if (!isHorizontal) {
                if (pos % 2 == 0) {
                    mainlayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                } else {
                    mainlayout.setBackgroundColor(context.getResources().getColor(R.color.background_list_grey));
                }
            }

            if (!isHorizontal) {
                // On screens of 4.5 inches or less, new weighted params are applied in place of
                // the layout's own. The row gets weight 7, the image column 2/7 of it and the text
                // column 4/7, each with a 10 px left margin and 5 px padding on the row. The
                // screen size is fixed per device, so every bound row takes the same branch.
                if (AppUtil.getScreenSizeInches(activity) <= 4.5) {
                    LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 7f);
                    mainlayout.setLayoutParams(mainLayoutParams);

                    LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2f);
                    imageLayoutParams.setMargins(10, 0, 0, 0);
                    imageLayout.setLayoutParams(imageLayoutParams);

                    LinearLayout.LayoutParams dataLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 4f);
                    dataLayoutParams.setMargins(10, 0, 0, 0);
                    dataLayout.setLayoutParams(dataLayoutParams);
                    mainlayout.setPadding(5, 5, 5, 5);
                }
            }
        }
    }

    /**
     * Called by LiveStreamQualityAdapter when a quality is chosen. Clicking close runs its dismiss
     * listener, then the chosen path opens in ExoLiveActivity with quality selection turned off
     * because the choice is already made.
     */
    @Override
    public void liveStreamQualityOnClick(LiveStreamModel liveStreamModel, LiveMyCourseModel model) {
        close.callOnClick();
        openPlayer3(model, liveStreamModel.getPath(),false);
    }

    @Override
    public void liveStreamQualityOnClick(LiveStreamModel liveStreamModel, TimeTableModel timeTableModel) {

    }

    /**
     * A non-empty meeting id is parsed as a URI and handed to whatever app handles ACTION_VIEW.
     * Otherwise the file link plays in ExoLiveActivity with in-player quality selection turned on.
     */
    private void directPlayer3(LiveMyCourseModel model) {
        if (!AppUtil.isNullOrEmpty(model.getMeetingId())) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getMeetingId()));
            activity.startActivity(intent);
        }else {
            openPlayer3(model, model.getFile_link(),true);
        }
    }

    /**
     * Builds the live-stream quality popup in the shared dialog and stores its close icon for
     * liveStreamQualityOnClick. The transparent window background lets the layout's own shape
     * show; requireNonNull throws if the dialog has no window.
     */
    private void showQualitySelectionPopup(LiveMyCourseModel model) {
        dialog.setContentView(R.layout.select_quality_layout);
        RecyclerView qualityRecycler = dialog.findViewById(R.id.qualityButtonRecycler);
        close = dialog.findViewById(R.id.close);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        LiveStreamQualityAdapter adapter = new LiveStreamQualityAdapter(model.getLivestreamLinks(), model, this);
        qualityRecycler.setLayoutManager(new LinearLayoutManager(context));
        qualityRecycler.setAdapter(adapter);
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Launches ExoLiveActivity with the chosen URL and the item's metadata. Putting the whole
     * model in as "mainModel" compiles only because LiveMyCourseModel is Serializable or
     * Parcelable.
     */
    private void openPlayer3(LiveMyCourseModel model, String url, boolean qualitySelectionEnabled) {
        Timber.e(model.toString());
        Intent intent = new Intent(context, ExoLiveActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("chatID", model.getRecordingSchedule());
        intent.putExtra("isPremiere", model.getIsPremiere());
        intent.putExtra("title", model.getTitle());
        intent.putExtra("image", model.getThumbnail());
        intent.putExtra("courseID", model.getCourse_id());
        intent.putExtra("liveCourseID", model.getVideoId());
        intent.putExtra("ytFlag", model.getYtFlag());
        intent.putExtra("specialClass", true);
        intent.putExtra("qualitySelectionEnabled", qualitySelectionEnabled);
        intent.putExtra("specialCourseModel", model.getSpecialCourse());
        intent.putExtra("chat_status", model.getChatStatus());
        intent.putExtra("live_quiz_id", model.getLiveQuizId());
        intent.putExtra("mainModel", model);
        context.startActivity(intent);
    }

    /**
     * Used for recordings without a quality list: both download links go to StreamingActivity as
     * url and url2.
     */
    private void openOfflinePlayer3(LiveMyCourseModel model) {
        Timber.e(model.toString());
        Intent intent = new Intent(context, StreamingActivity.class);
        intent.putExtra("url", model.getDownload_link());
        intent.putExtra("url2", model.getDownload_link2());
        intent.putExtra("quizTitleId", model.getQuiz_title_id());
        intent.putExtra("video", model.getDownload_link());
        intent.putExtra("title", model.getTitle());
        intent.putExtra("youtube", model.getThumbnail());
        intent.putExtra("chat_status", model.getChatStatus());
        intent.putExtra("specialClass", true);
        intent.putExtra("specialCourseModel", model.getSpecialCourse());
        context.startActivity(intent);
    }

    /**
     * Recordings with a non-empty quality list (not null, at least one entry) open the picker; a
     * null or empty list goes straight to the offline player.
     */
    private void clickVideo(LiveMyCourseModel model) {
        List<QualityModel> qualities = model.getDownload_links();
        if (qualities != null && !qualities.isEmpty()) {
            showQualitySelectionPopup(qualities, model);
        } else {
            openOfflinePlayer3(model);
        }
    }

    /**
     * Same dialog setup as the live-stream popup, but it lists download qualities through
     * QualityButtonAdapter, whose choice arrives at qualityButtonOnClick.
     */
    private void showQualitySelectionPopup(List<QualityModel> qualities, LiveMyCourseModel model) {
        dialog.setContentView(R.layout.select_quality_layout);
        RecyclerView qualityRecycler = dialog.findViewById(R.id.qualityButtonRecycler);
        close = dialog.findViewById(R.id.close);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        QualityButtonAdapter adapter = new QualityButtonAdapter(qualities, model, this);
        qualityRecycler.setLayoutManager(new LinearLayoutManager(context));
        qualityRecycler.setAdapter(adapter);
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @Override
    public void qualityButtonOnClick(QualityModel qualityModel, AllRecordModel allRecordModel) {

    }


    /**
     * Starts streaming the chosen quality, then clicks the stored close icon to dismiss the popup.
     * It relies on showQualitySelectionPopup having set close.
     */
    @Override
    public void qualityButtonOnClick(QualityModel qualityModel, LiveMyCourseModel model) {
        openStreaming(qualityModel, model);
        this.close.callOnClick();
    }

    /**
     * Plays one chosen quality path, so url2 is empty and showQualities is false to keep
     * StreamingActivity from offering the choice again.
     */
    private void openStreaming(QualityModel qualityModel, LiveMyCourseModel mainModel) {
        Intent intent = new Intent(context, StreamingActivity.class);
        intent.putExtra("url", qualityModel.getPath());
        intent.putExtra("url2", "");
        intent.putExtra("quizTitleId", mainModel.getQuiz_title_id());
        intent.putExtra("video", qualityModel.getPath());
        intent.putExtra("title", mainModel.getTitle());
        intent.putExtra("youtube", getThumbnailUrl(mainModel));
        intent.putExtra("showQualities", false);
        intent.putExtra("chat_status", mainModel.getChatStatus());
        intent.putExtra("specialClass", true);
        intent.putExtra("specialCourseModel", mainModel.getSpecialCourse());
        context.startActivity(intent);
    }

    /**
     * Returns the stored thumbnail when non-empty. Otherwise it derives a YouTube thumbnail from
     * the file link, and returns an empty string if that derivation throws any exception.
     */
    private String getThumbnailUrl(LiveMyCourseModel model) {
        if (model.getThumbnail() != null && !model.getThumbnail().isEmpty()) {
            return model.getThumbnail();
        } else {
            try {
                return Tools.GetYoutubeThumbnail((model.getFile_link()));
            } catch (Exception e) {
                return "";
            }
        }
    }


    private void buffPopupForPlayer3(LiveMyCourseModel model) {
        dialog.setContentView(R.layout.select_player_layout);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        TextView textselectplayer = dialog.findViewById(R.id.selectPlayer);
        Button player1 = dialog.findViewById(R.id.player1);
        Button player2 = dialog.findViewById(R.id.player2);
        Button player3 = dialog.findViewById(R.id.player3);
        ImageView close = dialog.findViewById(R.id.close);
        player3.setVisibility(View.GONE);
        textselectplayer.setText(context.getResources().getString(R.string.select_resolution));
        player1.setText(context.getResources().getString(R.string.high_resolution));
        player2.setText(context.getResources().getString(R.string.low_resolution));

        player1.setOnClickListener(view -> {
            close.callOnClick();
            openPlayer3(model, model.getFile_link(),true);
        });
        player2.setOnClickListener(v -> {
            close.callOnClick();
            openPlayer3(model, model.getFile_link(),true);
        });
        close.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

}

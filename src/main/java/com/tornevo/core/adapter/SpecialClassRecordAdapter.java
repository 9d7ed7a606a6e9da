/*
 * Lists the recordings of a special class in a RecyclerView and shows each item as a PDF row or a
 * video row, chosen by its material type. PDF rows open PdfViewerActivity with the item's link.
 * Video rows show a thumbnail, up to two PDF buttons and a quiz button that hands the quiz id to
 * the PaidCourseRecordListener. Tapping a video goes through clickVideo: with no quality list it
 * starts StreamingActivity at once; otherwise it fills the shared Dialog with a
 * QualityButtonAdapter, and qualityButtonOnClick later streams the chosen quality and closes the
 * dialog. The close field is assigned only when a popup is built.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.activity.StreamingActivity;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.LiveMyCourseModel;
import com.tornevo.core.model.QualityModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.Tools;

import java.util.List;

/**
 * Implements QualityButtonListener so the quality popup's adapter can report the tapped quality
 * back here.
 */
public class SpecialClassRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements QualityButtonAdapter.QualityButtonListener {

    private List<LiveMyCourseModel> list;
    private Context context;
    private String isPurchased;
    private Activity activity;
    private Dialog dialog;
    private ImageView close;

    /**
     * The Dialog is owned by the caller and reused for every quality popup this adapter shows.
     */
    public SpecialClassRecordAdapter(Context context, List<LiveMyCourseModel> list, Dialog dialog, PaidCourseRecordListener listener) {
        this.context = context;
        this.listener = listener;
        this.list = list;
        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here, when the adapter is built. The Activity is later used to
        // measure the screen size.
        activity = (Activity) this.context;
        this.dialog = dialog;
    }

    public static final int ITEM_TYPE_PDF = 0;
    public static final int ITEM_TYPE_VIDEO = 1;

    @Override
    public int getItemViewType(int position) {

        // The check ignores case, so "pdf" and "Pdf" both give a PDF row; every other material
        // type falls into the video row.
        if (list.get(position).getMaterial_type().equalsIgnoreCase("PDF")) {
            return ITEM_TYPE_PDF;
        } else {
            return ITEM_TYPE_VIDEO;
        }
    }


    @NonNull
    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_TYPE_PDF) {
            return new PdfViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pdf_row, viewGroup, false));
        }
        else {
            return new MyNormalViewHolder(LayoutInflater.from(context).inflate(R.layout.allrecordsrow, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int i) {

        // The view type is recomputed from the same item, so the cast below matches the holder
        // that onCreateViewHolder built for this type.
        int viewType = getItemViewType(i);

        if (viewType == ITEM_TYPE_PDF){
            PdfViewHolder pdfViewHolder = (PdfViewHolder)viewHolder;
            pdfViewHolder.bindData(list.get(i));
        }else if (viewType == ITEM_TYPE_VIDEO){
            MyNormalViewHolder myNormalViewHolder = (MyNormalViewHolder) viewHolder;
            myNormalViewHolder.bindData(list.get(i));
        }
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public void qualityButtonOnClick(QualityModel qualityModel, LiveMyCourseModel model) {
        openStreaming(qualityModel, model);
        // Clicking the close button runs the listener set in showQualitySelectionPopup, which
        // dismisses the dialog after streaming has started.
        close.callOnClick();
    }

    /**
     * Implemented by the host, which loads the quiz for the given quiz title id.
     */
    public interface PaidCourseRecordListener {

        void getVideoQuiz(String quizTitleId);
    }

    private PaidCourseRecordListener listener;

    class PdfViewHolder extends RecyclerView.ViewHolder {

        private TextView titleLabel;
        private LinearLayout watchbutton;
        private LinearLayout background;

        private ImageView lock;

        public PdfViewHolder(View itemView) {
            super(itemView);
            this.titleLabel = itemView.findViewById(R.id.name);
            this.watchbutton = itemView.findViewById(R.id.info_button);
            this.background = itemView.findViewById(R.id.layout);
            this.lock = itemView.findViewById(R.id.lock);
        }

        public void bindData(final LiveMyCourseModel m) {
            titleLabel.setText(m.getTitle());
            watchbutton.setOnClickListener(v -> {
                // The viewer receives the link, the title and the item's save flag as "url",
                // "title" and "save_flag" extras.
                context.startActivity(new Intent(context, PdfViewerActivity.class)
                        .putExtra("url", m.getPdf_link())
                        .putExtra("title", m.getTitle())
                        .putExtra("save_flag", m.getSave_flag()));
            });

        }
    }

    class MyNormalViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumbnailimage;
        private TextView titleLabel;
        private ImageView lock;
        private TextView descriptionLabel;
        private LinearLayout watchbutton;
        private LinearLayout dataLayout;
        private TextView viewpdf;
        private TextView viewpdf2;
        private LinearLayout layout;
        private TextView attemptQuiz;

        public MyNormalViewHolder(View itemView) {
            super(itemView);
            this.thumbnailimage = itemView.findViewById(R.id.icon);
            this.titleLabel = itemView.findViewById(R.id.youtubelive_title);
            this.lock = itemView.findViewById(R.id.lock);
            this.descriptionLabel = itemView.findViewById(R.id.youtubelive_examName);
            this.watchbutton = itemView.findViewById(R.id.youtubevideobutton);
            this.dataLayout = itemView.findViewById(R.id.data_layout);
            this.viewpdf = itemView.findViewById(R.id.viewpdfbutton);
            this.viewpdf2 = itemView.findViewById(R.id.viewpdfbutton2);
            this.layout = itemView.findViewById(R.id.layout);
            this.attemptQuiz = itemView.findViewById(R.id.attemptQuiz);
        }

        public void bindData(final LiveMyCourseModel m) {
            titleLabel.setText(m.getTitle());

            // Falls back to a YouTube thumbnail taken from file_link when no thumbnail is given;
            // where that lookup fails, the placeholder shows.
            if (!(m.getThumbnail() == null || m.getThumbnail().isEmpty())) {
                Tools.displayImageOriginal(context, thumbnailimage, m.getThumbnail());
            } else {
                try {
                    Tools.displayImageOriginal(context, thumbnailimage, Tools.GetYoutubeThumbnail(m.getFile_link()));
                } catch (Exception e) {
                    Tools.displayImageOriginal(context, thumbnailimage, null);
                }
            }

            {
                // The whole row and the watch button both lead to clickVideo, so either one starts
                // playback or the quality popup.
                layout.setOnClickListener(view -> {

                    clickVideo(m);
                });
                watchbutton.setOnClickListener(view -> clickVideo(m));
            }

            // The listener is set for every row, but the button is only made visible further down
            // when the quiz id is positive.
            attemptQuiz.setOnClickListener(v -> listener.getVideoQuiz(m.getQuiz_title_id()));


            // Four cases decide the PDF buttons. When only pdf_link2 is present it goes on the
            // first button, so viewpdf always carries the first available link. For example,
            // pdf_link empty and pdf_link2 set gives viewpdf visible, opening pdf_link2, with
            // viewpdf2 hidden. Both links set shows two buttons.
            if (AppUtil.isNullOrEmpty(m.getPdf_link()) && AppUtil.isNullOrEmpty(m.getPdf_link2())) {
                viewpdf.setVisibility(View.GONE);
                viewpdf2.setVisibility(View.GONE);
            } else if (AppUtil.isNullOrEmpty(m.getPdf_link()) && !AppUtil.isNullOrEmpty(m.getPdf_link2())) {
                viewpdf.setVisibility(View.VISIBLE);
                viewpdf2.setVisibility(View.GONE);

                viewpdf.setOnClickListener(v -> {
                    Intent intent = new Intent(context, PdfViewerActivity.class);
                    intent.putExtra("url", m.getPdf_link2());
                    intent.putExtra("title", m.getTitle());
                    intent.putExtra("save_flag", m.getSave_flag());
                    context.startActivity(intent);
                });
            } else if (!AppUtil.isNullOrEmpty(m.getPdf_link()) && AppUtil.isNullOrEmpty(m.getPdf_link2())) {
                viewpdf.setVisibility(View.VISIBLE);
                viewpdf2.setVisibility(View.GONE);


                viewpdf.setOnClickListener(v -> {
                    Intent intent = new Intent(context, PdfViewerActivity.class);
                    intent.putExtra("url", m.getPdf_link());
                    intent.putExtra("title", m.getTitle());
                    intent.putExtra("save_flag", m.getSave_flag());
                    context.startActivity(intent);
                });
            } else if (!AppUtil.isNullOrEmpty(m.getPdf_link()) && !AppUtil.isNullOrEmpty(m.getPdf_link2())) {
                viewpdf2.setVisibility(View.VISIBLE);
                viewpdf.setVisibility(View.VISIBLE);

                viewpdf.setOnClickListener(v -> {
                    Intent intent = new Intent(context, PdfViewerActivity.class);
                    intent.putExtra("url", m.getPdf_link());
                    intent.putExtra("title", m.getTitle());
                    intent.putExtra("save_flag", m.getSave_flag());
                    context.startActivity(intent);
                });

                viewpdf2.setOnClickListener(v -> {
                    Intent intent = new Intent(context, PdfViewerActivity.class);
                    intent.putExtra("url", m.getPdf_link2());
                    intent.putExtra("title", m.getTitle());
                    intent.putExtra("save_flag", m.getSave_flag());
                    context.startActivity(intent);
                });
            }


            // The quiz id is parsed as an integer: "12" shows the quiz button and "0" hides it.
            if (Integer.parseInt(m.getQuiz_title_id()) > 0)
                attemptQuiz.setVisibility(View.VISIBLE);
            else
                attemptQuiz.setVisibility(View.GONE);
            // On screens of 4.5 inches or less the row gets a weight of 7, the data column a zero
            // width with a weight of 4, and 5 pixels of padding on each side.
            if (AppUtil.getScreenSizeInches(activity) <= 4.5) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 7;
                layout.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams dataLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                dataLayoutParams.weight = 4;
                dataLayout.setLayoutParams(dataLayoutParams);
                layout.setPadding(5, 5, 5, 5);
            }
        }
    }

    /**
     * An empty or null quality list goes straight to the player with the item's own download
     * links. Any other list goes through the popup.
     */
    private void clickVideo(LiveMyCourseModel m) {
        List<QualityModel> qualityList = m.getDownload_links();
        if (qualityList == null || qualityList.isEmpty()) {
            openPlayer3(m);
        } else {
            showQualitySelectionPopup(qualityList, m);
        }
    }

    /**
     * Each call replaces the dialog's content view, so the RecyclerView and close button are
     * looked up again and the close field points at the current popup. The transparent window
     * background lets the layout's own shape show.
     */
    private void showQualitySelectionPopup(List<QualityModel> qualityList, LiveMyCourseModel m) {

        dialog.setContentView(R.layout.select_quality_layout);
        RecyclerView qualityButtonRecycler = dialog.findViewById(R.id.qualityButtonRecycler);
        close = dialog.findViewById(R.id.close);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Passing this as the listener sends the tapped quality to qualityButtonOnClick.
        QualityButtonAdapter adapter = new QualityButtonAdapter(qualityList, m, this);
        qualityButtonRecycler.setLayoutManager(new LinearLayoutManager(context));
        qualityButtonRecycler.setAdapter(adapter);

        close.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Uses the same order as the thumbnail in bindData: the item's thumbnail first, then one
     * derived from file_link. If that lookup throws, it gives an empty string instead of a
     * placeholder image.
     */
    private String getThumbnailUrl(LiveMyCourseModel m){
        if (!(m.getThumbnail() == null || m.getThumbnail().isEmpty())) {
            return m.getThumbnail();
        }
        try {
            return Tools.GetYoutubeThumbnail(m.getFile_link());
        }catch (Exception e){
            return "";
        }
    }

    /**
     * Both "url" and "video" carry the chosen quality's path, and "url2" is empty. The quiz id,
     * chat status and special course flag go with them, and showQualities is passed as false.
     */
    private void openStreaming(QualityModel qualityModel, LiveMyCourseModel model) {
        Intent in = new Intent(context, StreamingActivity.class);
        in.putExtra("url", qualityModel.getPath());
        in.putExtra("url2", "");

        in.putExtra("quizTitleId", model.getQuiz_title_id());

        in.putExtra("video", qualityModel.getPath());
        in.putExtra("title", model.getTitle());

        in.putExtra("youtube", getThumbnailUrl(model));
        in.putExtra("showQualities", false);
        in.putExtra("chat_status", model.getChatStatus());
        in.putExtra("specialClass", true);
        in.putExtra("specialCourseModel", model.getSpecialCourse());
        context.startActivity(in);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position, so an item's id changes if the list is reordered or items are
        // inserted before it.
        return position;
    }

    /**
     * Used when no quality list exists. It passes both download links and the raw thumbnail field
     * with no YouTube fallback. Unlike openStreaming it adds no quiz id or chat status.
     */
    private void openPlayer3(final LiveMyCourseModel model) {
        Intent in = new Intent(context, StreamingActivity.class);
        in.putExtra("url", model.getDownload_link());
        in.putExtra("url2", model.getDownload_link2());
        in.putExtra("video", model.getDownload_link());
        in.putExtra("title", model.getTitle());

        in.putExtra("specialClass", true);
        in.putExtra("specialCourseModel", model.getSpecialCourse());


        in.putExtra("youtube", model.getThumbnail());
        context.startActivity(in);
    }

    /**
     * The AllRecordModel version of the callback does nothing here; this adapter only uses the
     * LiveMyCourseModel version.
     */
    @Override
    public void qualityButtonOnClick(QualityModel qualityModel, AllRecordModel allRecordModel) {}

}

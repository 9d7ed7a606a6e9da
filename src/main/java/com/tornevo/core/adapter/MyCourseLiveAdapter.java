/*
 * Binds the rows of a live-class list and sends each tap to a PDF viewer, an external Zoom link, a
 * web view, a listener callback or one of several player activities. onBindViewHolder wires every
 * click to videoClick, to the PDF openers or to the play icon. Each of these first calls
 * isAccessible and shows a purchase toast when it returns true. videoClick goes through
 * checkFlagForPopup, which picks the route from the file link and ytFlag. The single Dialog passed
 * in is reused for both popups, and each call replaces its content view. The close field is set by
 * the quality popup and read back when a quality is picked, so that popup must be shown before the
 * callback runs.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.ExoLiveActivity;
import com.tornevo.core.activity.LivePlayer1Activity;
import com.tornevo.core.activity.LivePlayer2Activity;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.activity.StreamingActivity;
import com.tornevo.core.activity.WebViewActivity;
import com.tornevo.core.listener.VimeoLiveListener;
import com.tornevo.core.model.LiveMyCourseModel;
import com.tornevo.core.model.LiveStreamModel;
import com.tornevo.core.model.TimeTableModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.Tools;

import java.util.List;

import timber.log.Timber;

/**
 * Acts as the listener for each LiveStreamQualityAdapter it creates, so a tap on a stream quality
 * comes back to liveStreamQualityOnClick.
 */
public class MyCourseLiveAdapter extends RecyclerView.Adapter<MyCourseLiveAdapter.ViewHold> implements LiveStreamQualityAdapter.LiveStreamQualityButtonListener{
	
        /**
         * Read by position in onBindViewHolder; its size is the item count.
         */
        private List<LiveMyCourseModel> list;
        private Context context;
        /**
         * Close icon of the quality popup; it stays null until showQualitySelectionPopup has run,
         * and liveStreamQualityOnClick clicks it to dismiss the dialog.
         */
        private ImageView close;
        /**
         * Shared by both popups; each popup calls setContentView on it, so only the layout of the
         * most recent popup is live.
         */
        private Dialog dialog;
        /**
         * The same object as context, cast in both constructors, so context must be an Activity or
         * construction throws ClassCastException.
         */
        private Activity activity;
        /**
         * Compared as a string against "0" in isAccessible; any other value, null included, lets
         * every row open.
         */
        private String isPurchased;
        /**
         * Set only by the five-argument constructor; vimeoVideo calls it for Vimeo links that do
         * not contain "event".
         */
        private VimeoLiveListener vimeoLiveListener;

    	
    	/**
    	 * Looks up the row's views once per inflated layout, so each bind only reads fields.
    	 */
    	class ViewHold extends RecyclerView.ViewHolder{
    		
    		ImageView thumbnail;
        	TextView name,viewpdf,viewpdf2;
            LinearLayout viewvideo,dataLayout;
            LinearLayout layout;
            ImageView play,lock;

        	
        	public ViewHold(View layout) {
        		
        		super(layout);
                thumbnail = itemView.findViewById(R.id.icon);
                name = itemView.findViewById(R.id.youtubelive_title);
                viewvideo = itemView.findViewById(R.id.youtubevideobutton);
                dataLayout = itemView.findViewById(R.id.data_layout);
                viewpdf = itemView.findViewById(R.id.viewpdfbutton);
                viewpdf2 = itemView.findViewById(R.id.viewpdfbutton2);
                this.layout = itemView.findViewById(R.id.layout);
                play = itemView.findViewById(R.id.play);
                lock=itemView.findViewById(R.id.lock);
        	}
    	}
    	
    	/**
    	 * Leaves vimeoLiveListener null, so an adapter whose rows can reach the Vimeo branch must
    	 * be built with the other constructor.
    	 */
    	public MyCourseLiveAdapter(Context context,List<LiveMyCourseModel> list, Dialog dialog,String isPurchased) {
			this.context=context;
			this.list=list;
			this.dialog = dialog;
            this.activity = (Activity) context;
            this.isPurchased = isPurchased;
		}

        public MyCourseLiveAdapter(Context context,List<LiveMyCourseModel> list, Dialog dialog,String isPurchased,VimeoLiveListener vimeoLiveListener) {
            this.context=context;
            this.list=list;
            this.dialog = dialog;
            this.activity = (Activity) context;
            this.isPurchased = isPurchased;
            this.vimeoLiveListener = vimeoLiveListener;
        }

    	
    	@Override
    	public ViewHold onCreateViewHolder(ViewGroup parent, int viewType) {

    		// Inflates with attachToRoot false because RecyclerView attaches the row view itself.
    		return new ViewHold(LayoutInflater.from(context).inflate(R.layout.mycourseliverow,parent, false));
    	}

    	@Override
    	public void onBindViewHolder(ViewHold holder, int position) {
    		
    		LiveMyCourseModel model = list.get(position);
    		Timber.e(model.toString());
            // Locked rows are dimmed to 0.8 alpha and show the lock icon on a grey button. The else
            // branch resets all three because holders are recycled.
            if (this.isAccessible(model)) {
                holder.layout.setAlpha(0.8f);
                holder.lock.setVisibility(View.VISIBLE);
                holder.viewvideo.setBackgroundColor(context.getResources().getColor(R.color.grey));
            } else {
                holder.layout.setAlpha(1.0f);
                holder.lock.setVisibility(View.GONE);
                TypedValue background = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, background, true);
                holder.viewvideo.setBackgroundResource(background.resourceId);
            }
    		holder.name.setText(model.getTitle());
    	    // A null or empty thumbnail falls back to an image that Tools.GetYoutubeThumbnail
    	    // derives from the file link.
    	    if(model.getThumbnail()!=null&&!model.getThumbnail().isEmpty()) {

    	    	Tools.displayImageOriginal(context,holder.thumbnail,model.getThumbnail());
    	    }else {
    	    Tools.displayImageOriginal(context,holder.thumbnail, Tools.GetYoutubeThumbnail(model.getFile_link()));
    	    }

    	    // Alternates the shade by index: position 4 gives 4 % 2 = 0 and #FCFCFC, and position
    	    // 5 gives 1 and #F5F5F5. Adapter positions are not negative, so the second test holds
    	    // whenever the first fails.
    	    if (position%2 == 0) {
    	        holder.layout.setBackgroundColor(Color.parseColor("#FCFCFC"));
            } else if (position%2 == 1) {
    	        holder.layout.setBackgroundColor(Color.parseColor("#F5F5F5"));
            }

            // A tap anywhere on the row replays the video button's click, so both go through
            // videoClick and its lock check.
            holder.layout.setOnClickListener(view -> holder.viewvideo.performClick());

    	    // Listeners are set again on every bind and capture this row's model, so a recycled
    	    // holder does not keep an earlier row's target.
    	    holder.viewvideo.setOnClickListener(view -> videoClick(model));

            // There are four cases for the two PDF links. With neither link, both buttons are
            // hidden. With only the second, the first button is shown but opens pdf_link2. With
            // only the first, it opens pdf_link. With both, two buttons are shown. In the hidden
            // case any older listeners stay attached but cannot be reached.
            if (AppUtil.isNullOrEmpty(model.getPdf_link()) && AppUtil.isNullOrEmpty(model.getPdf_link2())) {
                holder.viewpdf.setVisibility(View.GONE);
                holder.viewpdf2.setVisibility(View.GONE);
            } else if (AppUtil.isNullOrEmpty(model.getPdf_link()) && !AppUtil.isNullOrEmpty(model.getPdf_link2())) {
                holder.viewpdf.setVisibility(View.VISIBLE);
                holder.viewpdf2.setVisibility(View.GONE);
                // Here viewpdf is the only visible button, so it carries the second link.
                holder.viewpdf.setOnClickListener(view -> {
                    if (MyCourseLiveAdapter.this.isAccessible(model)) {
                        Toast.makeText(MyCourseLiveAdapter.this.context, "You have to purchase the course to view this PDF", Toast.LENGTH_SHORT).show();
                    } else {
                        MyCourseLiveAdapter.this.openPDF2(model);
                    }
                });
            } else if (!AppUtil.isNullOrEmpty(model.getPdf_link()) && AppUtil.isNullOrEmpty(model.getPdf_link2())) {
                holder.viewpdf.setVisibility(View.VISIBLE);
                holder.viewpdf2.setVisibility(View.GONE);
                holder.viewpdf.setOnClickListener(view -> {
                    if (isAccessible(model)) {
                        Toast.makeText(MyCourseLiveAdapter.this.context, "You have to purchase the course to view this PDF", Toast.LENGTH_SHORT).show();
                    } else {
                        MyCourseLiveAdapter.this.openPDF(model);
                    }
                });
            } else if (!AppUtil.isNullOrEmpty(model.getPdf_link()) && !AppUtil.isNullOrEmpty(model.getPdf_link2())) {
                holder.viewpdf2.setVisibility(View.VISIBLE);
                holder.viewpdf.setVisibility(View.VISIBLE);
                holder.viewpdf.setOnClickListener(view -> {
                    if (isAccessible(model)) {
                        Toast.makeText(MyCourseLiveAdapter.this.context, "You have to purchase the course to view this PDF", Toast.LENGTH_SHORT).show();
                    } else {
                        MyCourseLiveAdapter.this.openPDF(model);
                    }
                });

                holder.viewpdf2.setOnClickListener(view -> {
                    if (isAccessible(model)) {
                        Toast.makeText(MyCourseLiveAdapter.this.context, "You have to purchase the course to view this PDF", Toast.LENGTH_SHORT).show();
                    } else {
                        MyCourseLiveAdapter.this.openPDF2(model);
                    }
                });
            }

    	    // The play icon goes straight to LivePlayer2Activity with the raw file link and skips
    	    // the Zoom, Vimeo and ytFlag routing in checkFlagForPopup.
    	    holder.play.setOnClickListener(view -> {
                if (isAccessible(model)) {
                    Toast.makeText(MyCourseLiveAdapter.this.context, "You have to purchase the course to view this video", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(context, LivePlayer2Activity.class);
                intent.putExtra("url", model.getFile_link());
                intent.putExtra("title", model.getTitle());
                intent.putExtra("courseID", model.getCourse_id());
                intent.putExtra("liveCourseID", model.getVideoId());
                intent.putExtra("ytFlag", model.getYtFlag());
                intent.putExtra("image", model.getThumbnail());
                intent.putExtra("classid",model.getId());
                intent.putExtra("chat_status",model.getChatStatus());
                intent.putExtra("live_quiz_id", model.getLiveQuizId());
                context.startActivity(intent);
            });

    	}

    	/**
    	 * Opens pdf_link in PdfViewerActivity with the title and save_flag; openPDF2 differs only
    	 * in sending pdf_link2.
    	 */
    	private void openPDF(LiveMyCourseModel uploadCurrent) {

            Intent intent = new Intent(context, PdfViewerActivity.class);
            intent.putExtra("url", uploadCurrent.getPdf_link());
            intent.putExtra("title", uploadCurrent.getTitle());
            intent.putExtra("save_flag",uploadCurrent.getSave_flag());
            context.startActivity(intent);
        }

        private void openPDF2(LiveMyCourseModel uploadCurrent) {
            Intent intent = new Intent(context, PdfViewerActivity.class);
            intent.putExtra("url", uploadCurrent.getPdf_link2());
            intent.putExtra("title", uploadCurrent.getTitle());
            intent.putExtra("save_flag",uploadCurrent.getSave_flag());
            context.startActivity(intent);
        }

        /**
         * Returns true only when the course is not purchased and the row is not free, with both
         * values being the string "0". Every caller treats true as locked and shows a purchase
         * toast. Example: isPurchased "0" and freeFlag "1" give false, so that row opens.
         */
        private boolean isAccessible(LiveMyCourseModel liveMyCourseModel) {
            return "0".equals(this.isPurchased) && "0".equals(liveMyCourseModel.getFreeFlag());
        }

        /**
         * Entry point for row and video-button taps; a locked row stops at the toast and never
         * reaches the routing.
         */
        private void videoClick(LiveMyCourseModel uploadCurrent){
            if(this.isAccessible(uploadCurrent)) {
                Toast.makeText(this.context, "You have to purchase the course to view this video", Toast.LENGTH_SHORT).show();
            } else {
                this.checkFlagForPopup(uploadCurrent);
            }
        }

        /**
         * The tests run in order. A link containing zoom.us wins over any ytFlag. Next come ytFlag
         * 2 with a vimeo.com link, then ytFlag 1, then ytFlag 0. Any other flag, or flag 2 without
         * vimeo.com, does nothing.
         */
        private void checkFlagForPopup(LiveMyCourseModel uploadCurrent) {

            Timber.e(uploadCurrent.getDownload_link());

            // The link is lower-cased first, so ZOOM.US matches too; the link then goes to
            // whatever app handles ACTION_VIEW for it.
            if(!AppUtil.isNullOrEmpty(uploadCurrent.getFile_link()) && uploadCurrent.getFile_link().toLowerCase().contains("zoom.us")) {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uploadCurrent.getFile_link()));
                this.activity.startActivity(intent);

            } else if (uploadCurrent.getYtFlag() == 2 && uploadCurrent.getFile_link().contains("vimeo.com")) {
                Timber.e(uploadCurrent.toString());
                vimeoVideo(uploadCurrent);
            } else if (uploadCurrent.getYtFlag() == 1) {
                showPopupToSelectPlayer(uploadCurrent);
            } else if (uploadCurrent.getYtFlag() == 0) {
                // If the model lists streams, a quality popup is shown; if it lists none,
                // directPlayer3 falls back to the model's own links.
                if (!AppUtil.isNullOrEmpty(uploadCurrent.getLivestreamLinks()) && uploadCurrent.getLivestreamLinks().size() > 0) {
                    showQualitySelectionPopup(uploadCurrent);
                } else {
                    directPlayer3(uploadCurrent);
                }
            }
        }

        /**
         * Called by LiveStreamQualityAdapter when a quality is picked. It clicks the stored close
         * icon to dismiss the dialog, which relies on showQualitySelectionPopup having set that
         * field. It then plays the chosen stream's path with qualitySelectionEnabled false, while
         * directPlayer3 passes true.
         */
        @Override
        public void liveStreamQualityOnClick(LiveStreamModel liveStreamModel, LiveMyCourseModel liveMyCourseModel) {
            this.close.callOnClick();
            this.openPlayer3(liveMyCourseModel, liveStreamModel.getPath(), false);
        }

        @Override
        public void liveStreamQualityOnClick(LiveStreamModel liveStreamModel, TimeTableModel timeTableModel) {

        }

        /**
         * Links containing "event" open in WebViewActivity with "rotate" true and
         * "is_notification" false; other links are handed to vimeoLiveListener.
         */
        private void vimeoVideo(LiveMyCourseModel liveMyCourseModel) {

            Timber.e(liveMyCourseModel.toString());
            Timber.e(liveMyCourseModel.getFile_link());

            // Vimeo event links are opened in a web view
            if(liveMyCourseModel.getFile_link().contains("event")) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", liveMyCourseModel.getFile_link());
                intent.putExtra("is_notification", false);
                intent.putExtra("rotate", true);
                this.activity.startActivity(intent);
            } else {
                vimeoLiveListener.fetchVimeoUrls(liveMyCourseModel);
            }
        }

        /**
         * Without a download link, the file link plays in ExoLiveActivity with quality selection
         * on; with one, the row goes to StreamingActivity through openOfflinePlayer3.
         */
        private void directPlayer3(LiveMyCourseModel model) {
            if (AppUtil.isNullOrEmpty(model.getDownload_link()))
                this.openPlayer3(model, model.getFile_link(), true);
            else
                this.openOfflinePlayer3(model);
        }

        /**
         * Sends the download link under both "url" and "video", the second download link as "url2"
         * and the thumbnail as "youtube", and marks the launch as a special class carrying the
         * model's special course.
         */
        private void openOfflinePlayer3(LiveMyCourseModel model) {
            Timber.e(model.toString());
            Intent intent = new Intent(this.context, StreamingActivity.class);
            intent.putExtra("url", model.getDownload_link());
            intent.putExtra("url2", model.getDownload_link2());
            intent.putExtra("quizTitleId", model.getQuiz_title_id());
            intent.putExtra("video", model.getDownload_link());
            intent.putExtra("title", model.getTitle());
            intent.putExtra("youtube", model.getThumbnail());
            intent.putExtra("chat_status", model.getChatStatus());

            intent.putExtra("specialClass", true);
            intent.putExtra("specialCourseModel", model.getSpecialCourse());

            this.context.startActivity(intent);

        }

        /**
         * Plays the url argument rather than the model's file link, so the quality popup can pass
         * a chosen stream path. The whole model is also sent as "mainModel", and recordingSchedule
         * is sent as "chatID".
         */
        private void openPlayer3(LiveMyCourseModel model, String url, boolean qualitySelectionEnabled) {
            Intent intent = new Intent(this.context, ExoLiveActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("courseID", model.getCourse_id());
            intent.putExtra("liveCourseID", model.getVideoId());
            intent.putExtra("ytFlag", model.getYtFlag());
            intent.putExtra("isPremiere", model.getIsPremiere());
            intent.putExtra("title", model.getTitle());
            intent.putExtra("chatID", model.getRecordingSchedule());
            intent.putExtra("image", model.getThumbnail());
            intent.putExtra("chat_status", model.getChatStatus());
            intent.putExtra("live_quiz_id", model.getLiveQuizId());

            intent.putExtra("qualitySelectionEnabled", qualitySelectionEnabled);
            intent.putExtra("mainModel", model);

            this.context.startActivity(intent);
        }

        /**
         * Replaces the shared dialog's content, stores its close icon in the close field, and
         * lists the model's streams with this adapter as their listener. The dialog window's
         * background is set to transparent.
         */
        private void showQualitySelectionPopup(LiveMyCourseModel model) {
            this.dialog.setContentView(R.layout.select_quality_layout);
            RecyclerView recyclerView = this.dialog.findViewById(R.id.qualityButtonRecycler);
            this.close = this.dialog.findViewById(R.id.close);
            this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            LiveStreamQualityAdapter liveStreamQualityAdapter = new LiveStreamQualityAdapter(model.getLivestreamLinks(), model, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
            recyclerView.setAdapter(liveStreamQualityAdapter);

            this.close.setOnClickListener(view -> this.dialog.dismiss());

            this.dialog.show();
        }

    	private void buffPopupForPlayer3(LiveMyCourseModel model) {
            this.dialog.setContentView(R.layout.select_player_layout);
            this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            TextView selectPlayer = this.dialog.findViewById(R.id.selectPlayer);
            Button player1 = this.dialog.findViewById(R.id.player1);
            Button player2 = this.dialog.findViewById(R.id.player2);
            Button player3 = this.dialog.findViewById(R.id.player3);

            ImageView close = this.dialog.findViewById(R.id.close);

            player3.setVisibility(View.GONE);

            selectPlayer.setText(this.context.getResources().getString(R.string.select_resolution));
            player1.setText(this.context.getResources().getString(R.string.high_resolution));
            player2.setText(this.context.getResources().getString(R.string.low_resolution));

            player1.setOnClickListener(view -> {
                close.callOnClick();
                this.openPlayer3(model, model.getFile_link(), true);
            });

            player2.setOnClickListener(view -> {
                close.callOnClick();
                this.openPlayer3(model, model.getFile_link(), true);
            });

            close.setOnClickListener(view -> this.dialog.dismiss());

            this.dialog.show();
        }

    	/**
    	 * Offers up to three players: LivePlayer1Activity, LivePlayer2Activity and, only when a
    	 * download link exists, the StreamingActivity route. Buttons 1 and 2 dismiss the dialog
    	 * through close.callOnClick before starting their activity, while button 3 starts first
    	 * and then dismisses.
    	 */
    	private void showPopupToSelectPlayer(LiveMyCourseModel model) {
            dialog.setContentView(R.layout.select_player_layout);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            Button player1 = dialog.findViewById(R.id.player1);
            Button player2 = dialog.findViewById(R.id.player2);
            Button player3 = dialog.findViewById(R.id.player3);

            if (AppUtil.isNullOrEmpty(model.getDownload_link())) {
                player3.setVisibility(View.GONE);
            } else {
                player3.setVisibility(View.VISIBLE);
            }

            ImageView close = this.dialog.findViewById(R.id.close);

            player1.setOnClickListener(view -> {

                Intent intent = new Intent(context,LivePlayer1Activity.class);
                intent.putExtra("url",model.getFile_link());
                intent.putExtra("courseID",model.getCourse_id());
                intent.putExtra("liveCourseID",model.getVideoId());
                intent.putExtra("ytFlag",model.getYtFlag());
                intent.putExtra("title",model.getTitle());
                intent.putExtra("image",model.getThumbnail());
                intent.putExtra("classid",model.getId());
                intent.putExtra("chat_status",model.getChatStatus());
                intent.putExtra("live_quiz_id",model.getLiveQuizId());
                close.callOnClick();
                context.startActivity(intent);
            });

            player2.setOnClickListener(view -> {

                Intent intent = new Intent(context, LivePlayer2Activity.class);
                intent.putExtra("url", model.getFile_link());
                intent.putExtra("courseID", model.getCourse_id());
                intent.putExtra("liveCourseID", model.getVideoId());
                intent.putExtra("ytFlag", model.getYtFlag());
                intent.putExtra("title", model.getTitle());
                intent.putExtra("image", model.getThumbnail());
                intent.putExtra("classid", model.getId());
                intent.putExtra("chat_status",model.getChatStatus());
                intent.putExtra("live_quiz_id", model.getLiveQuizId());
                close.callOnClick();
                context.startActivity(intent);
            });

            player3.setOnClickListener(view -> {
                openOfflinePlayer3(model);
                close.callOnClick();
            });

            // Assigned after the button listeners, but those call close.callOnClick only on a tap,
            // and by then this listener is in place.
            close.setOnClickListener(view -> dialog.dismiss());

            dialog.show();
        }

    	@Override
    	public int getItemCount() {
    		return list.size();
    	}
    	
    	
    }

/*
 * Lists live classes with a video thumbnail and a play button, and on a tap decides which player
 * to open. A tap starts the fragment's progress bar and fetches the user's purchased courses; if
 * the class's course is among them, the prepared intent starts LivePlayer1Activity. Otherwise the
 * adapter fetches all courses, finds this one, fetches a time value and opens
 * FragmentLiveClassYoutubeUnpaid in the frame container. The bundle and intent fields carry the
 * class's data between these asynchronous steps, and each branch ends either in opening a player
 * or in failed, both of which stop the progress bar.
 */
package com.tornevo.core.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.LivePlayer1Activity;
import com.tornevo.core.fragment.FragmentLiveClassYoutubeUnpaid;
import com.tornevo.core.fragment.LiveClassesFragment;
import com.tornevo.core.model.ModelAllCourseData;
import com.tornevo.core.model.ModelAllCourseResponse;
import com.tornevo.core.model.ModelLiveClassesData;
import com.tornevo.core.model.ModelPurchasedCourseData;
import com.tornevo.core.model.ModelPurchasedCourseResponse;
import com.tornevo.core.model.ModelTimeRemainingLiveClassResponse;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.utils.Tools;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class LiveClassAdapter extends RecyclerView.Adapter<LiveClassAdapter.ViewHolder> {
    private static final String TAG = "LiveClassAdapter";
    private ArrayList<ModelLiveClassesData> modelLiveClassesDataArrayList;
    private FragmentActivity fragmentActivity;
    private LiveClassesFragment liveClassesFragment;
    LoginManager loginManager;
    /**
     * Intent and bundle are reused across taps: setIntent and setBundle fill them, and
     * setFragmentTransaction reads them.
     */
    Intent intent;
    private Bundle bundle;

    public LiveClassAdapter(ArrayList<ModelLiveClassesData> modelLiveClassesDataArrayList, FragmentActivity fragmentActivity, LiveClassesFragment liveClassesFragmentMain) {
        this.modelLiveClassesDataArrayList = modelLiveClassesDataArrayList;
        this.fragmentActivity = fragmentActivity;
        this.liveClassesFragment = liveClassesFragmentMain;
        // Without an activity, loginManager and intent stay null, and binding and the play flow
        // also use fragmentActivity directly, so the adapter needs a non-null activity to work.
        if (fragmentActivity != null) {
            loginManager = new LoginManager(fragmentActivity.getApplicationContext());
            intent = new Intent(fragmentActivity.getApplicationContext(), LivePlayer1Activity.class);
        }
    }

    @NonNull
    @Override
    public LiveClassAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_classes_row, parent, false);
        return new LiveClassAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.textViewVideoLayoutTitle.setText(modelLiveClassesDataArrayList.get(position).getTitle());
        holder.textViewVideoLayoutExamName.setText(modelLiveClassesDataArrayList.get(position).getExam());
        // The video id is the text after the last "=": a link ending "watch?v=abc" gives "abc".
        // With no "=", lastIndexOf gives -1 and substring(0) returns the whole link, so the equal
        // length sends it to the fallback, as does a link ending in "=".
        String episodeId = (modelLiveClassesDataArrayList.get(position).getFile_link()).substring((modelLiveClassesDataArrayList.get(position).getFile_link()).lastIndexOf("=") + 1);
        if (episodeId.length() == modelLiveClassesDataArrayList.get(position).getFile_link().length() || episodeId.isEmpty()) {
            // The fallback takes the text after the last "/", so a link ending "host/abc" also
            // gives "abc".
            episodeId = (modelLiveClassesDataArrayList.get(position).getFile_link()).substring((modelLiveClassesDataArrayList.get(position).getFile_link()).lastIndexOf("/") + 1);
        }
        // Builds the address of the largest thumbnail the YouTube image host offers for that id.
        String thumbnailUrl = "http://img.youtube.com/vi/" + episodeId + "/maxresdefault.jpg";
        Tools.displayImageOriginal(fragmentActivity, holder.imageViewVideoThumbnail, thumbnailUrl);
        // Rows alternate by position: even ones white, odd ones grey.
        if (position % 2 == 0) {
            holder.linearLayoutVideoLayout.setBackgroundColor(fragmentActivity.getResources().getColor(R.color.white));
        } else {
            holder.linearLayoutVideoLayout.setBackgroundColor(fragmentActivity.getResources().getColor(R.color.background_list_grey));
        }
        // The click handler uses the position captured at this bind to pick the class.
        holder.buttonPlayVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.e(modelLiveClassesDataArrayList.get(position).toString());
                checkIfCoursePurchased(modelLiveClassesDataArrayList.get(position));
            }
        });
        Drawable img = AppCompatResources.getDrawable(fragmentActivity, R.drawable.ic_play_icon);
        // Relative compound drawables exist from API 17, so older devices show the button without
        // the play icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            holder.buttonPlayVideo.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, img, null);
        }
    }

    @Override
    public int getItemCount() {
        return modelLiveClassesDataArrayList.size();
    }

    /**
     * Opens the player for a class the user has bought, and passes any other class on to
     * getAllCourseData.
     */
    private void checkIfCoursePurchased(final ModelLiveClassesData modelLiveClassesData) {
        // The progress bar stops when a player opens, or with a message when none can.
        liveClassesFragment.startProgressBar();
        if (AppUtil.isNetworkAvailable(fragmentActivity.getApplicationContext())) {
            RetrofitClient.getInstance().getApi()
                    .getMyPurchasedCourses(loginManager.getToken(), loginManager.getUserId(), loginManager.getUserId())
                    .enqueue(new Callback<ModelPurchasedCourseResponse>() {
                        @Override
                        public void onResponse(Call<ModelPurchasedCourseResponse> call, Response<ModelPurchasedCourseResponse> response) {
                            // A missing body counts as not purchased, not as an error, so the
                            // class still goes down the all-courses path.
                            if (response.body() == null || !courseCompare(modelLiveClassesData.getCourse_id(), response.body().getData())) {
                                getAllCourseData(modelLiveClassesData);
                            } else {
                                setBundle(modelLiveClassesData);
                                setIntent(modelLiveClassesData);
                                setFragmentTransaction(true);
                            }
                        }

                        @Override
                        public void onFailure(Call<ModelPurchasedCourseResponse> call, Throwable t) {
                            failed(R.string.server_error);
                        }
                    });
        } else {
            failed(R.string.no_internet_connection);
        }
    }

    /**
     * Looks up the class's course in the full course list, adds it to the bundle and goes on to
     * getTimeRemaining; a missing body gives a server error and no matching course gives
     * no_data_available.
     */
    private void getAllCourseData(final ModelLiveClassesData modelLiveClassesData) {
        if (AppUtil.isNetworkAvailable(fragmentActivity.getApplicationContext())) {
            RetrofitClient.getInstance().getApi()
                    .getAllCourse(loginManager.getToken(), loginManager.getUserId())
                    .enqueue(new Callback<ModelAllCourseResponse>() {
                        @Override
                        public void onResponse(Call<ModelAllCourseResponse> call, Response<ModelAllCourseResponse> response) {
                            if (response.body() != null) {
                                ArrayList<ModelAllCourseData> modelAllCourseDataArrayList = response.body().getData();
                                ModelAllCourseData modelAllCourseData = getDataForThisCourse(modelLiveClassesData, modelAllCourseDataArrayList);
                                if (modelAllCourseData != null) {
                                    setBundle(modelLiveClassesData);
                                    setIntent(modelLiveClassesData);
                                    // This must follow setBundle, which makes a new Bundle and
                                    // would drop the course otherwise.
                                    bundle.putSerializable("modelAllCourseData", modelAllCourseData);
                                    getTimeRemaining(modelLiveClassesData.getCourse_id());
                                } else {
                                    failed(R.string.no_data_available);
                                }
                            } else {
                                failed(R.string.server_error);
                            }
                        }

                        @Override
                        public void onFailure(Call<ModelAllCourseResponse> call, Throwable t) {
                            failed(R.string.server_error);
                        }
                    });
        } else {
            failed(R.string.no_internet_connection);
        }
    }

    /**
     * Fetches a time value for the course, stores it under "time" in the bundle and opens the
     * unpaid fragment; it is reached only from getAllCourseData after setBundle has filled the
     * bundle.
     */
    private void getTimeRemaining(String courseId) {
        // The class's own bundle, which a tap on another class meanwhile would replace.
        final Bundle classBundle = bundle;
        if (AppUtil.isNetworkAvailable(fragmentActivity.getApplicationContext())) {
            RetrofitClient.getInstance().getApi()
                    .getTimeRemainingLiveClass(loginManager.getToken(), loginManager.getUserId(), "-1", loginManager.getUserId(), courseId)
                    .enqueue(new Callback<ModelTimeRemainingLiveClassResponse>() {
                        @Override
                        public void onResponse(Call<ModelTimeRemainingLiveClassResponse> call, Response<ModelTimeRemainingLiveClassResponse> response) {
                            Timber.e(String.valueOf(response.body()));
                            // Puts the class's own bundle back in the field, because
                            // setFragmentTransaction reads the field, not this local.
                            bundle = classBundle;
                            // Only the first data entry's time is used, and it must be numeric
                            // text for Integer.parseInt to succeed.
                            if (response.isSuccessful() && response.body() != null && response.body().getData().size() >= 1) {
                                    bundle.putInt("time", Integer.parseInt(response.body().getData().get(0).getTime()));
                                    setFragmentTransaction(false);
                            } else {
                                // An unsuccessful reply, a missing body or empty data still opens
                                // the unpaid fragment, with time 300.
                                bundle.putInt("time", Integer.parseInt("300"));
                                setFragmentTransaction(false);
                            }
                        }

                        @Override
                        public void onFailure(Call<ModelTimeRemainingLiveClassResponse> call, Throwable t) {
                            failed(R.string.server_error);
                        }
                    });
        } else {
            failed(R.string.no_internet_connection);
        }
    }

    /** Stops the progress bar and tells the user why no player opens. */
    private void failed(int message) {
        liveClassesFragment.stopProgressBar();
        Toast.makeText(fragmentActivity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * False shows the unpaid fragment built from the bundle field; true starts LivePlayer1Activity
     * with the intent field. Either way the progress bar stops first.
     */
    private void setFragmentTransaction(boolean isMyCourse) {
        if (!isMyCourse) {
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            FragmentLiveClassYoutubeUnpaid fragmentLiveClassYoutubeUnpaid = new FragmentLiveClassYoutubeUnpaid();
            fragmentLiveClassYoutubeUnpaid.setArguments(bundle);
            fragmentTransaction.replace(R.id.frameContainer, fragmentLiveClassYoutubeUnpaid);
            // Adding to the back stack lets Back return from the player fragment to the class
            // list.
            fragmentTransaction.addToBackStack(null);
            liveClassesFragment.stopProgressBar();
            // This runs inside a network callback that may arrive after the activity has saved its
            // state, when a plain commit would throw IllegalStateException.
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            liveClassesFragment.stopProgressBar();
            fragmentActivity.startActivity(intent);
        }
    }

    /**
     * Linear search by exact string match of each purchased course id against the class's course
     * id; an empty list gives false.
     */
    private boolean courseCompare(String openPlayerCourseId, ArrayList<ModelPurchasedCourseData> modelPurchasedCourseDataArrayList) {

        for (ModelPurchasedCourseData modelPurchasedCourseData : modelPurchasedCourseDataArrayList) {
            if (modelPurchasedCourseData.getId().equals(openPlayerCourseId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A new Bundle each time keeps keys from a previously tapped class from carrying over. The
     * class id must be numeric text for Integer.parseInt.
     */
    private void setBundle(ModelLiveClassesData modelLiveClassesData) {
        bundle = new Bundle();
        bundle.putString("link", modelLiveClassesData.getFile_link());
        bundle.putInt("classId", Integer.parseInt(modelLiveClassesData.getId()));
        bundle.putSerializable("modelLiveClassesData", modelLiveClassesData);
    }

    /**
     * The one intent is reused, so each putExtra overwrites the previous tap's value for the same
     * key. "link" and "url" both carry the file link, and the class id stays a string here, unlike
     * in the bundle.
     */
    private void setIntent(ModelLiveClassesData modelLiveClassesData) {
        intent.putExtra("link", modelLiveClassesData.getFile_link());
        intent.putExtra("title", modelLiveClassesData.getTitle() + " | " + modelLiveClassesData.getExam());
        intent.putExtra("url", modelLiveClassesData.getFile_link());
        intent.putExtra("classid", modelLiveClassesData.getId());
    }

    /**
     * Returns the first course whose id equals the class's course id, or null when none does,
     * which the caller turns into no_data_available.
     */
    private ModelAllCourseData getDataForThisCourse(ModelLiveClassesData modelLiveClassesData, ArrayList<ModelAllCourseData> modelAllCourseDataArrayList) {
        String courseId = modelLiveClassesData.getCourse_id();

        for (ModelAllCourseData modelAllCourseData : modelAllCourseDataArrayList) {
            if (modelAllCourseData.getId().equals(courseId)) {
                return modelAllCourseData;
            }
        }

        return null;
    }

    /**
     * Looks up the row's views once at inflation, so binding only fills them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewVideoThumbnail;
        TextView textViewVideoLayoutTitle, textViewVideoLayoutExamName;
        Button buttonPlayVideo;
        LinearLayout linearLayoutVideoLayout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageViewVideoThumbnail = itemView.findViewById(R.id.video_layout_thumbnail);
            textViewVideoLayoutTitle = itemView.findViewById(R.id.video_layout_title);
            textViewVideoLayoutExamName = itemView.findViewById(R.id.video_layout_exam_name);
            buttonPlayVideo = itemView.findViewById(R.id.video_layout_button_watch);
            linearLayoutVideoLayout = itemView.findViewById(R.id.video_layout_linear_layout);
        }
    }
}

/*
 * Lists live classes with a YouTube thumbnail, title and exam name, and on a play tap decides
 * which player fragment to open. The decision is a chain of network calls. First the user's
 * purchased courses are fetched; a match opens the paid player. Otherwise the full course list is
 * searched for the class's course, its remaining time is fetched, and the unpaid player opens with
 * that time. The steps share the bundle field as the fragment's arguments. Each chain ends in
 * either a fragment transaction or failed, and both stop the progress bar the host fragment
 * started.
 */
package com.tornevo.core.adapter;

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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.fragment.FragmentLiveClassYoutubePaid;
import com.tornevo.core.fragment.FragmentLiveClassYoutubeUnpaid;
import com.tornevo.core.fragment.FragmentLiveClassesList;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

@SuppressWarnings("ALL")
public class RecyclerViewAdapterLiveClasses extends RecyclerView.Adapter<RecyclerViewAdapterLiveClasses.ViewHolder> {

    private final static String TAG = "AdapterLiveClasses";
    /**
     * Supplies the token and user id read afresh for every request in the tap chain.
     */
    LoginManager loginManager;
    private ArrayList<ModelLiveClassesData> modelLiveClassesDataArrayList;
    private FragmentActivity fragmentActivity;
    /**
     * Owns the progress bar that the tap chain starts and stops.
     */
    private FragmentLiveClassesList liveClassesFragment;
    /**
     * Shared between the chained network callbacks and rebuilt by setBundle on each play tap;
     * getTimeRemaining keeps its class's own for when the answer comes.
     */
    private Bundle bundle;

    public RecyclerViewAdapterLiveClasses(ArrayList<ModelLiveClassesData> modelLiveClassesDataArrayList, FragmentActivity fragmentActivity, FragmentLiveClassesList liveClassesFragmentMain) {
        this.modelLiveClassesDataArrayList = modelLiveClassesDataArrayList;
        this.fragmentActivity = fragmentActivity;
        this.liveClassesFragment = liveClassesFragmentMain;
        this.loginManager = new LoginManager(fragmentActivity.getApplicationContext());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_classes_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.textViewVideoLayoutTitle.setText(modelLiveClassesDataArrayList.get(position).getTitle());
        holder.textViewVideoLayoutExamName.setText(modelLiveClassesDataArrayList.get(position).getExam());

        // Tools derives the thumbnail URL from the class's file link. Glide then caches both the
        // downloaded image and the resized version on disk.
        Glide.with(fragmentActivity)
                .load(Tools.GetYoutubeThumbnail(modelLiveClassesDataArrayList.get(position).getFile_link()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imageViewVideoThumbnail);

        // Rows alternate backgrounds by position: even rows are white and odd rows grey, so
        // position 3 gets grey.
        if ((position % 2) == 0)
            holder.linearLayoutVideoLayout.setBackgroundColor(fragmentActivity.getResources().getColor(R.color.white));
        else
            holder.linearLayoutVideoLayout.setBackgroundColor(fragmentActivity.getResources().getColor(R.color.background_list_grey));

        // The list is read at tap time using the position captured at bind time.
        holder.buttonPlayVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.e(modelLiveClassesDataArrayList.get(position).toString());
                checkIfCoursePurchased(modelLiveClassesDataArrayList.get(position));
            }
        });

        // Relative compound drawables need API 17, so older devices show no play icon from this
        // code. The icon sits at the button's end side.
        Drawable imgIcon = AppCompatResources.getDrawable(fragmentActivity, R.drawable.ic_play_icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            holder.buttonPlayVideo.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, imgIcon, null);
        }
    }

    @Override
    public int getItemCount() {
        return modelLiveClassesDataArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewVideoLayoutTitle, textViewVideoLayoutExamName;
        ImageView imageViewVideoThumbnail;
        Button buttonPlayVideo;
        LinearLayout linearLayoutVideoLayout;

        ViewHolder(View itemView){
            super(itemView);
            imageViewVideoThumbnail = itemView.findViewById(R.id.video_layout_thumbnail);
            textViewVideoLayoutTitle = itemView.findViewById(R.id.video_layout_title);
            textViewVideoLayoutExamName = itemView.findViewById(R.id.video_layout_exam_name);
            buttonPlayVideo = itemView.findViewById(R.id.video_layout_button_watch);
            linearLayoutVideoLayout = itemView.findViewById(R.id.video_layout_linear_layout);
        }
    }

    /**
     * Starts the progress bar before the network check; it stops when a player opens, or with a
     * message when none can.
     */
    private void checkIfCoursePurchased(final ModelLiveClassesData modelLiveClassesData)
    {
        liveClassesFragment.startProgressBar();

        if (AppUtil.isNetworkAvailable(fragmentActivity.getApplicationContext())){
            RetrofitClient.getInstance().getApi().getMyPurchasedCourses(
                    loginManager.getToken(),
                    loginManager.getUserId(),
                    loginManager.getUserId()
            ).enqueue(new Callback<ModelPurchasedCourseResponse>() {
                @Override
                public void onResponse(Call<ModelPurchasedCourseResponse> call, Response<ModelPurchasedCourseResponse> response) {

                    // A null body is treated like "not purchased" and falls through to the course
                    // lookup instead of failing. A match needs the class's course id to equal one
                    // purchased course's id.
                    if (response.body()!=null && courseCompare(modelLiveClassesData.getCourse_id(), response.body().getData())) {
                        setBundle(modelLiveClassesData);
                        // The paid path skips the time lookup, so its bundle holds only the link,
                        // the class id and the class model.
                        setFragmentTransaction(true);
                    } else {
                        // This second lookup still decides whether any player opens at all.
                        getAllCourseData(modelLiveClassesData);
                    }
                }

                @Override
                public void onFailure(Call<ModelPurchasedCourseResponse> call, Throwable t) {
                    failed(R.string.server_error);
                }
            });
        } else {
            // Without a network the chain stops at once, and no request is made.
            failed(R.string.no_internet_connection);
        }
    }

    /**
     * If no course matches the class's course id, nothing opens and the user is told so.
     */
    private void getAllCourseData(final ModelLiveClassesData modelLiveClassesData)
    {
        if (AppUtil.isNetworkAvailable(fragmentActivity.getApplicationContext())){
            RetrofitClient.getInstance().getApi().getAllCourse(
                    loginManager.getToken(),
                    loginManager.getUserId()
            ).enqueue(new Callback<ModelAllCourseResponse>() {
                @Override
                public void onResponse(Call<ModelAllCourseResponse> call, Response<ModelAllCourseResponse> response) {

                    // Unlike the purchase check, a null body here ends the chain with a server
                    // error message.
                    if (response.body()!=null)
                    {
                        ModelAllCourseData modelAllCourseData = getDataForThisCourse(modelLiveClassesData, response.body().getData());

                        if (modelAllCourseData != null)
                        {
                            setBundle(modelLiveClassesData);
                            // Writes into the bundle that setBundle has just created, so setBundle
                            // must run first. Otherwise the course data would land in an earlier
                            // tap's bundle, or throw on the first tap.
                            bundle.putSerializable("modelAllCourseData", modelAllCourseData);
                            // Opening the player waits until the remaining time arrives.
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
     * Sends the course id with the user's credentials and the fixed "-1" argument, then opens the
     * unpaid player once an answer comes.
     */
    private void getTimeRemaining(String courseId)
    {
        final Bundle classBundle = bundle;
        if (AppUtil.isNetworkAvailable(fragmentActivity.getApplicationContext())){
            RetrofitClient.getInstance().getApi().getTimeRemainingLiveClass(
                    loginManager.getToken(),
                    loginManager.getUserId(),
                    "-1",
                    loginManager.getUserId(),
                    courseId
            ).enqueue(new Callback<ModelTimeRemainingLiveClassResponse>() {
                @Override
                public void onResponse(Call<ModelTimeRemainingLiveClassResponse> call, Response<ModelTimeRemainingLiveClassResponse> response) {
                    // setFragmentTransaction reads the field, so restoring it here makes the
                    // player get the arguments of the tap that started this request, even if a
                    // later tap rebuilt the field meanwhile.
                    bundle = classBundle;
                    if (response.body() != null) {
                        Timber.e(response.body().toString());
                    }

                    // Uses the first entry's time only when the call succeeded and returned at
                    // least one entry. That time string must parse as an int, or Integer.parseInt
                    // throws NumberFormatException.
                    if (response.isSuccessful() && response.body()!=null && response.body().getData().size()>=1)
                    {
                        bundle.putInt("time", Integer.parseInt(response.body().getData().get(0).getTime()));
                        setFragmentTransaction(false);
                    }else
                    {
                        // Any other answer, including an HTTP error, falls back to 300, and the
                        // unpaid player still opens.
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
    private void failed(int message)
    {
        liveClassesFragment.stopProgressBar();
        Toast.makeText(fragmentActivity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Both branches run the same steps with a different player fragment. The current bundle
     * becomes its arguments, the fragment replaces whatever occupies frameContainer, and a back
     * stack entry lets Back return to the list.
     */
    private void setFragmentTransaction(boolean isPurchased)
    {
        if (!isPurchased)
        {
            FragmentTransaction fragmentTransaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
            FragmentLiveClassYoutubeUnpaid fragmentLiveClassesYoutubeUnpaid = new FragmentLiveClassYoutubeUnpaid();
            fragmentLiveClassesYoutubeUnpaid.setArguments(bundle);
            fragmentTransaction.replace(R.id.frameContainer, fragmentLiveClassesYoutubeUnpaid);
            fragmentTransaction.addToBackStack(null);
            liveClassesFragment.stopProgressBar();
            // commitAllowingStateLoss lets the commit run even after the activity has saved its
            // state, for example when a response arrives while the app is in the background. In
            // that case the transaction may be lost if the activity is restored.
            fragmentTransaction.commitAllowingStateLoss();
        } else
        {
            FragmentTransaction fragmentTransaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
            FragmentLiveClassYoutubePaid fragmentLiveClassesYoutubePaid = new FragmentLiveClassYoutubePaid();
            fragmentLiveClassesYoutubePaid.setArguments(bundle);
            fragmentTransaction.replace(R.id.frameContainer, fragmentLiveClassesYoutubePaid);
            fragmentTransaction.addToBackStack(null);
            liveClassesFragment.stopProgressBar();
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * A linear scan that returns true at the first purchased course whose id equals courseId. An
     * empty list returns false.
     */
    private boolean  courseCompare(String courseId, ArrayList<ModelPurchasedCourseData> modelPurchasedCourseDataArrayList)
    {
        for (ModelPurchasedCourseData modelPurchasedCourseData: modelPurchasedCourseDataArrayList)
        {
            if (modelPurchasedCourseData.getId().equals(courseId)){
                return true;
            }
        }
        return false;
    }

    private void setBundle(ModelLiveClassesData modelLiveClassesData)
    {
        // A new Bundle is made on each call, so keys from an earlier class's bundle never carry
        // over into this one.
        bundle = new Bundle();
        bundle.putString("link", modelLiveClassesData.getFile_link());
        // The class id must parse as an int: for example, "42" becomes 42, and a non-numeric id
        // throws NumberFormatException.
        bundle.putInt("classId", Integer.parseInt(modelLiveClassesData.getId()));
        bundle.putSerializable("modelLiveClassesData", modelLiveClassesData);
    }

    /**
     * Returns the first course whose id equals the class's course id, or null when none does.
     * getAllCourseData turns null into a "no data" message.
     */
    private ModelAllCourseData getDataForThisCourse(ModelLiveClassesData modelLiveClassesData, ArrayList<ModelAllCourseData> modelAllCourseDataArrayList)
    {
        String courseId = modelLiveClassesData.getCourse_id();

        for (ModelAllCourseData modelAllCourseData: modelAllCourseDataArrayList)
        {
            if (modelAllCourseData.getId().equals(courseId))return modelAllCourseData;
        }

        return null;
    }

}

/*
 * Loads a course by the id extra and, in parallel, its teachers. The course call drives the
 * please-wait dialog and fills the screen, while the teacher call only fills the instructor list
 * when it succeeds. showCourse wires the buy, view and demo buttons to the loaded course and
 * chooses between buy and view from its paid flag and price. Buying goes either through an e-book
 * choice or straight to the payment sheet.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tornevo.core.R;
import com.tornevo.core.adapter.NameAdapter;
import com.tornevo.core.databinding.ActivityFitAppSliderCourseBinding;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CourseResponseModel;
import com.tornevo.core.model.StatusResponseModel;
import com.tornevo.core.model.TeacherCourseResponseModel;
import com.tornevo.core.model.TeacherModel;
import com.tornevo.core.retrofit.Api;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A course by "id": its details and teachers; buy, open when bought, or ask for a demo.
 */
public class SliderCourseActivity extends CustomAppCompatActivity {

    /**
     * One Api instance is shared by the course, teacher and demo requests.
     */
    private final Api api = RetrofitClient.getInstance().getApi();
    private ActivityFitAppSliderCourseBinding binding;
    /**
     * Kept as a field because requestDemo needs the headers, user id and number after onCreate.
     */
    private LoginManager loginManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFitAppSliderCourseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loginManager = new LoginManager(this);
        String id = getIntent().getStringExtra("id");
        showPleaseWaitDialog();
        // This call authenticates with the token and user id, whereas the teacher call below sends
        // the full headers.
        api.getCourseById(loginManager.getToken(), loginManager.getUserId(), id).enqueue(new Callback<CourseResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CourseResponseModel> call, @NonNull Response<CourseResponseModel> response) {
                dismissPleaseWaitDialog();
                // Only the first course in the returned list is shown, and an empty or missing
                // list counts as no data.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null
                        && !response.body().getData().isEmpty()) {
                    showCourse(response.body().getData().get(0));
                } else {
                    Toast.makeText(SliderCourseActivity.this, R.string.no_data_available, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CourseResponseModel> call, @NonNull Throwable t) {
                dismissPleaseWaitDialog();
                Toast.makeText(SliderCourseActivity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            }
        });
        // Requires the id extra to be a decimal integer string, since Integer.parseInt throws
        // NumberFormatException otherwise.
        api.getCourseTeacher(loginManager.getHeaders(), Integer.parseInt(id)).enqueue(new Callback<TeacherCourseResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<TeacherCourseResponseModel> call, @NonNull Response<TeacherCourseResponseModel> response) {
                // A failed or empty teacher response leaves the instructor list as it is and shows
                // no message.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    showTeachers(response.body().getData());
                }
            }

            @Override
            public void onFailure(@NonNull Call<TeacherCourseResponseModel> call, @NonNull Throwable t) {
            }
        });
    }

    private void showCourse(CourseModel course) {
        binding.name.setText(course.getCourseName());
        // The price is formatted through the rupees string resource, while mrp is shown as raw
        // text.
        binding.price.setText(getString(R.string.rupees, course.getPrice()));
        binding.mrp.setText(course.getMrp());
        // Both arrays have five entries paired by index, so the loop sets feature n from
        // getCourseFeature n.
        TextView[] features = {binding.feature1, binding.feature2, binding.feature3, binding.feature4, binding.feature5};
        String[] texts = {course.getCourseFeature1(), course.getCourseFeature2(), course.getCourseFeature3(),
                course.getCourseFeature4(), course.getCourseFeature5()};
        for (int i = 0; i < features.length; i++) {
            features[i].setText(texts[i]);
            // The row of the feature and its point shows for the features the course has.
            ((View) features[i].getParent()).setVisibility(AppUtil.isNullOrEmpty(texts[i]) ? View.GONE : View.VISIBLE);
        }
        binding.description.setText(course.getDescription());
        Tools.displayImageOriginal(this, binding.thumbnail, course.getCourseThumbnail());
        Tools.displayImageOriginal(this, binding.courseLogo, course.getExamLogo());
        // As on the course cards: a course bought, or free (price "0" or "-3"), opens; any other is bought.
        boolean opens = "1".equals(course.getIsPaid()) || "0".equals(course.getPrice()) || "-3".equals(course.getPrice());
        binding.buyCourse.setVisibility(opens ? View.GONE : View.VISIBLE);
        binding.viewCourse.setVisibility(opens ? View.VISIBLE : View.GONE);
        binding.buyCourse.setOnClickListener(view -> {
            // An e-book choice is offered only when the study material id parses to a number above
            // zero and the material exists. For example, an id of "0" or a null id goes straight
            // to payment. When present, the id must be numeric or parseInt throws.
            if (course.getStudyMaterialID() != null && Integer.parseInt(course.getStudyMaterialID()) > 0 && course.getStudyMaterial() != null) {
                showEBookSelectionPopup(course);
            } else {
                // Courses pass 1 as the second argument, where the test series screen passes 3,
                // and the course id must parse as an int.
                showBottomPaymentDialog(Integer.parseInt(course.getId()), 1, course.getCourseName(), course.getPrice(), 0);
            }
        });
        // Passes the course's id, its linked test series id and its paid flag on to nextActivity.
        binding.viewCourse.setOnClickListener(view -> nextActivity(course.getId(), course.getTest_series_id(), course.getIsPaid()));
        binding.requestDemo.setOnClickListener(view -> requestDemo(course.getId()));
    }

    /** The course's teachers; a tap lists the teacher's courses. */
    private void showTeachers(List<TeacherModel> teachers) {
        // names is built in the teachers' order, so a position indexes both lists alike.
        List<String> names = new ArrayList<>();
        for (TeacherModel teacher : teachers) {
            names.add(teacher.getName());
        }
        binding.instructorRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The tapped teacher's id and name go to UpTeacherDetailsActivity.
        binding.instructorRecycler.setAdapter(new NameAdapter(names, position -> startActivity(
                new Intent(this, UpTeacherDetailsActivity.class)
                        .putExtra("id", teachers.get(position).getId())
                        .putExtra("name", names.get(position)))));
    }

    private void requestDemo(String courseId) {
        // Sends the user id, the course id, a fixed "1" and the number stored in LoginManager,
        // along with the login headers.
        api.requestDemo(loginManager.getHeaders(), loginManager.getUserId(), courseId, "1", loginManager.getNumber())
                .enqueue(new Callback<StatusResponseModel>() {
                    @Override
                    public void onResponse(@NonNull Call<StatusResponseModel> call, @NonNull Response<StatusResponseModel> response) {
                        // The server's message is shown whatever the status. With no body, as on
                        // an error response, a fallback string is shown instead.
                        Toast.makeText(SliderCourseActivity.this, response.body() != null ? response.body().getMessage()
                                : getString(R.string.server_response_failed), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFailure(@NonNull Call<StatusResponseModel> call, @NonNull Throwable t) {
                        Toast.makeText(SliderCourseActivity.this, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                    }
                });
    }
}

/*
 * Keeps course data for the screens in two ways: Gson JSON in the app's preferences, which
 * outlives this instance and is read by other view models such as ComboViewModel, and the
 * allCourse field, which lives only in memory. storeCourseTabs chains three fetches, each writing
 * its key before starting the next. The course list fetches store nothing and report to a
 * CourseListListener instead. Each request uses the login manager's token or headers and its user
 * id.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tornevo.core.listener.CourseListListener;
import com.tornevo.core.model.ComboResponseModel;
import com.tornevo.core.model.CourseCategoriesModel;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CourseResponseModel;
import com.tornevo.core.retrofit.Api;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Courses: the one the user chose, kept in the app's preferences so that the screens it opens
 * read it at once, as is what the course tabs read (the categories, the combos, the user's
 * courses); the course lists screens fetch; and the courses an activity's fragments list.
 */
public class CourseViewModel extends AndroidViewModel {

    /**
     * Preference keys; ALL_CATEGORIES_LIST is public, so code outside the package can read the
     * categories that storeCourseTabs stores.
     */
    private static final String SELECTED_COURSE = "SELECTED_COURSE";
    public static final String ALL_CATEGORIES_LIST = "ALL_CATEGORIES_LIST";
    private static final String MY_COURSES = "MY_COURSES";

    private final LoginManager loginManager;
    private final Api api = RetrofitClient.getInstance().getApi();
    /**
     * Held only in memory: null until setAllCourse is called, and not kept in the preferences.
     */
    private List<CourseModel> allCourse;

    public CourseViewModel(@NonNull Application application) {
        super(application);
        loginManager = new LoginManager(application);
    }

    public void setSelectedCourse(CourseModel courseModel) {
        AppUtil.getAppPreferences(getApplication()).edit().putString(SELECTED_COURSE, new Gson().toJson(courseModel)).apply();
    }

    public CourseModel getSelectedCourseModel() {
        // Null when no course was ever chosen, because Gson returns null for a null JSON string.
        return new Gson().fromJson(AppUtil.getAppPreferences(getApplication()).getString(SELECTED_COURSE, null), CourseModel.class);
    }

    public boolean isMyCoursePresent() {
        return !storedCourses(getApplication(), MY_COURSES).isEmpty();
    }

    public List<CourseModel> getAllCourse() {
        return allCourse;
    }

    public void setAllCourse(List<CourseModel> allCourse) {
        this.allCourse = allCourse;
    }

    /** The courses stored under key; none when nothing is stored. */
    static List<CourseModel> storedCourses(Context context, String key) {
        // Gson yields null for a missing key, whose default is null. The next line turns that into
        // a new empty list, so callers can test isEmpty without a null check.
        List<CourseModel> courses = new Gson().fromJson(AppUtil.getAppPreferences(context).getString(key, null),
                new TypeToken<List<CourseModel>>() {
                }.getType());
        return courses == null ? new ArrayList<>() : courses;
    }

    /**
     * Fetches and stores what the course tabs read at once: the categories, the combos and the
     * user's courses; then runs done, whether they came or not.
     */
    public void storeCourseTabs(Runnable done) {
        // Read once here, so all three calls in the chain send the same token and id.
        String userId = loginManager.getUserId();
        String token = loginManager.getToken();
        // Categories, then combos, then the user's courses. Each store starts the next only from
        // its callback, so the requests run one at a time and done runs last, after all three have
        // answered or failed. A failed step leaves that key's earlier stored value as it was.
        store(api.getCourseCategories(token, userId), ALL_CATEGORIES_LIST, CourseCategoriesModel::getData,
                () -> store(api.getCombos(token, userId, 0, userId), ComboViewModel.COMBOS, ComboResponseModel::getData,
                        () -> store(api.getMyCourses(token, userId, userId), MY_COURSES, CourseResponseModel::getData, done)));
    }

    /**
     * Picks out of a reply body the part to store. It returns Object because that part is only
     * serialized to JSON, whatever its type.
     */
    private interface Data<T> {
        Object of(T body);
    }

    private <T> void store(Call<T> call, String key, Data<T> data, Runnable then) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                // An unsuccessful reply or an empty body writes nothing, but then still runs, so
                // one failure never stops the chain.
                if (response.isSuccessful() && response.body() != null) {
                    // apply updates the in-memory preferences at once, so the next step and other
                    // readers see the value before the disk write finishes.
                    AppUtil.getAppPreferences(getApplication()).edit().putString(key, new Gson().toJson(data.of(response.body()))).apply();
                }
                then.run();
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                then.run();
            }
        });
    }

    public void getAllCourses(CourseListListener listener) {
        fetch(api.getAllCourses(loginManager.getToken(), loginManager.getUserId()), listener);
    }

    public void getInstructorCourses(String teacherId, CourseListListener listener) {
        fetch(api.getInstructorCourses(loginManager.getHeaders(), teacherId), listener);
    }

    /** Hands the courses to the listener, or tells it that none came. */
    private void fetch(Call<CourseResponseModel> call, CourseListListener listener) {
        call.enqueue(new Callback<CourseResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CourseResponseModel> call, @NonNull Response<CourseResponseModel> response) {
                // The dialog is hidden before either outcome, so the listener never stays in its
                // loading state.
                listener.hideDialog();
                // A successful reply whose body or data is null is shown the same way as a network
                // failure.
                if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    listener.setCourses(response.body().getData());
                } else {
                    listener.setLayoutForNoConnection();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CourseResponseModel> call, @NonNull Throwable t) {
                listener.hideDialog();
                listener.setLayoutForNoConnection();
            }
        });
    }
}

/*
 * Shows the courses that the host activity's shared CourseViewModel already holds, giving the
 * adapter the category and sub category from the fragment arguments, and passes a tapped course
 * back into that shared model. Sharing runs through the DynamicLinkListener callbacks:
 * generateDynamicLink and shareWithoutLink either act at once or store their arguments in fields
 * and ask for storage permission. onRequestPermissionsResult then reads those fields to finish
 * whichever request was stored. The fragment fetches nothing itself, so if the shared model has no
 * courses yet the list stays unset.
 */
package com.tornevo.core.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.adapter.CourseAdapter2;
import com.tornevo.core.listener.CourseListListener;
import com.tornevo.core.listener.DynamicLinkListener;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.tornevo.core.viewmodel.DynamicLinksViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists courses of one category, filtered by sub category, and shares a course either as a dynamic
 * link or as plain text once storage permission is held, which Android 13 and later never grant
 * and need not.
 */
public class CourseSubCategoryFragment extends Fragment implements CourseListListener, DynamicLinkListener {
    private RecyclerView coursesRV;
    /**
     * Scoped to the activity, so the course list and the selected course are shared with the host
     * and its other fragments rather than owned here.
     */
    private CourseViewModel courseViewModel;
    /**
     * Scoped to this fragment, unlike courseViewModel.
     */
    private DynamicLinksViewModel dynamicLinksViewModel;
    /**
     * title, id, name and linkType carry a stored share request across the permission dialog and
     * are read back only in onRequestPermissionsResult.
     */
    private String title;
    private String id;
    private String name;
    private String linkType;
    private Context context;
    private List<String> categories = new ArrayList<>();
    private LinearLayout noNetworkLayout;
    private List<CourseCategoryItem> namesList = new ArrayList<>();
    /**
     * Category taken from the arguments in observe and handed to the adapter; empty until observe
     * runs.
     */
    private String cat="";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.course_sub_category_fragment, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        dynamicLinksViewModel = ViewModelProviders.of(this).get(DynamicLinksViewModel.class);
        coursesRV = v.findViewById(R.id.recycler);
        courseViewModel = ViewModelProviders.of(requireActivity()).get(CourseViewModel.class);
        noNetworkLayout = v.findViewById(R.id.no_network_layout);
        // Runs last because observe can reach onSuccessGettingSubCategories, which needs coursesRV
        // and noNetworkLayout to be found already.
        observe();
    }

    private void observe(){
        // Both arguments are read without a check, so the fragment must be created with a Bundle
        // that holds sub_category and category.
        String subCat = getArguments().getString("sub_category");
        cat=getArguments().getString("category");
        List<CourseModel> courseModels = courseViewModel.getAllCourse();
        // A null or empty course list leaves the recycler without an adapter and both views as
        // inflated; no request is made to fill it.
        if(courseModels!=null){
            if(!courseModels.isEmpty()){
                onSuccessGettingSubCategories(courseModels, subCat);
            }
        }
    }

    private void onSuccessGettingSubCategories(List<CourseModel> courseModels,String subCat) {
        coursesRV.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
        // A sub category of "All" in any letter case becomes an empty string for the adapter, e.g.
        // "all" gives "" while "Physics" is passed as is. The cast requires the host activity to
        // be a CategorizedCourseActivity, otherwise a ClassCastException is thrown.
        CourseAdapter2 adapter = new CourseAdapter2((CategorizedCourseActivity) getActivity(), this, this, courseModels, false, cat, false,(subCat.equalsIgnoreCase("All")?"":subCat));
        coursesRV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        coursesRV.setAdapter(adapter);
    }

    @Override
    public void setLayoutForNoConnection() {
        // Reverses onSuccessGettingSubCategories, leaving only the no-network layout visible.
        coursesRV.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCourses(List<CourseModel> courseModelList) {

    }

    @Override
    public void setSelectedCourse(CourseModel courseDataItem) {
        // Goes to the activity-scoped model, so the host activity sees the chosen course.
        courseViewModel.setSelectedCourse(courseDataItem);
    }

    @Override
    public void onDetach() {
        // Dropped so the Context kept in onAttach is not held after the fragment leaves its
        // activity.
        context = null;
        super.onDetach();
    }

    
    @Override
    public void generateDynamicLink(String id, String name, String linkType) {
        // Without the permission (below Android 13) the arguments are kept in fields and the call
        // resumes from onRequestPermissionsResult under request code 9.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            dynamicLinksViewModel.generateDynamicLink(id, name, linkType);
        } else {
            this.id = id;
            this.name = name;
            this.linkType = linkType;
            // Cleared so that onRequestPermissionsResult treats this as the dynamic link request
            // even when an earlier plain share left a title behind.
            this.title = null;
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 9 is shared by generateDynamicLink and shareWithoutLink; the fields stored
        // before the request decide which one resumes: a dynamic link request clears the title.
        if (requestCode == 9) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // a pending dynamic link request is served first, otherwise the plain share is sent
                if (title == null && id!=null && name!=null && linkType!=null) {
                    dynamicLinksViewModel.generateDynamicLink(id, name, linkType);
                } else {
                    String link = "\n  Download the Brightpath Learning app now: https://play.google.com/store/apps/details?id=com.brightpath.learning";
                    // For a title Algebra this yields the course_get text, then "Algebra" in
                    // quotes, then the course_get_from text, then a new line with the download
                    // prompt, the same text that shareWithoutLink builds.
                    String subject = getActivity().getResources().getString(R.string.course_get) + " \"" + title + "\" " + getActivity().getResources().getString(R.string.course_get_from) + link;
                    AppUtil.share(getActivity(), subject);
                }
            } else {
                // A denied or cancelled request, which can arrive with an empty grantResults
                // array, only shows a toast and nothing is shared.
                Toast.makeText(getContext(), getActivity().getResources().getString(R.string.storage_premisison_req), Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void shareWithoutLink(String title) {
        // From Android 13 (TIRAMISU) the permission check is skipped and the share is sent at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            String link = "\n  Download the Brightpath Learning app now: https://play.google.com/store/apps/details?id=com.brightpath.learning";
            String subject = getActivity().getResources().getString(R.string.course_get) + " \"" + title + "\" " + getActivity().getResources().getString(R.string.course_get_from) + link;
            AppUtil.share(getActivity(), subject);
        } else {
            // Kept so the share can be rebuilt after the permission is granted; a later dynamic link
            // request clears it.
            this.title = title;
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 9);
        }
    }

    @Override
    public void hideDialog() {
        // Dismisses only when the host is a MainActivity; under any other host the call does
        // nothing.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).dismissPleaseWaitDialog();
        }
    }
}

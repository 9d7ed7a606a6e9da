/*
 * Lists the home sections from the home_sections string array and, on a tap, matches the row's
 * text to a case in open, which opens that section. Most sections replace the home list in
 * R.id.content through show, on the back stack. Some start an activity instead, Profile goes to
 * setting_fragment_container, and Study material first loads its data behind a wait dialog.
 */
package com.tornevo.core.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.tornevo.core.R;
import com.tornevo.core.activity.CustomAppCompatActivity;
import com.tornevo.core.activity.MyPurchaseActivity;
import com.tornevo.core.activity.SearchActivity;
import com.tornevo.core.activity.TestSeriesActivity;
import com.tornevo.core.viewmodel.StoreViewModel;
import com.tornevo.core.viewmodel.StudyMaterialViewModel;

/**
 * The home list: one row for each section of the app; a tap opens the section's screen.
 */
public class HomeFragment extends Fragment {

    public static final String TAG = "HomeFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the ListView itself, so the inflated view is cast and returned
        // whole.
        ListView sections = (ListView) inflater.inflate(R.layout.fragment_home, container, false);
        sections.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.home_sections)));
        // The row's text, not its position, picks the section, so reordering the array changes
        // nothing here, but each text must match a case in open exactly.
        sections.setOnItemClickListener((parent, view, position, id) -> open((String) parent.getItemAtPosition(position)));
        return sections;
    }

    /** Opens the screen of the section the row names (the rows of home_sections). */
    private void open(String section) {
        // A row whose text matches no case does nothing, for example a name added to home_sections
        // without a case here.
        switch (section) {
            // The activity is handed show, so whatever it passes to it replaces the home list on
            // the back stack like the other sections.
            case "Courses":
                ((CustomAppCompatActivity) requireActivity()).openCourseTabs(this::show);
                break;
            case "My purchases":
                startActivity(new Intent(getContext(), MyPurchaseActivity.class));
                break;
            case "Study material":
                showStudyMaterial();
                break;
            case "Syllabus":
                show(new SyllabusFragment());
                break;
            case "Book store":
                show(new StoreFragment());
                break;
            case "Quiz":
                show(new QuizCategory());
                break;
            case "Test series":
                startActivity(new Intent(getContext(), TestSeriesActivity.class));
                break;
            case "Live classes":
                show(new NavigationLiveClassFragment("Live classes"));
                break;
            case "Course live classes":
                show(new LiveClassesFragment());
                break;
            case "Timetable":
                show(new TimeTableFragment());
                break;
            case "Special classes":
                show(new SpecialClassRecordedFragment());
                break;
            case "Exam specials":
                show(new PreviousFragment());
                break;
            case "Free classes":
                show(new YoutubeClassExamFragment());
                break;
            case "Current affairs":
                show(new CurrentAffairsFragment());
                break;
            case "Current affairs PDFs":
                show(new CurrentAffairsPDFFragment());
                break;
            case "Job alerts":
                show(new JobsCategoryFragment());
                break;
            case "Downloads":
                show(new NewDownloadFragment());
                break;
            case "Profile":
                // Unlike show, this goes into setting_fragment_container, not R.id.content.
                getParentFragmentManager().beginTransaction().replace(R.id.setting_fragment_container, new GeneralFragment())
                        .addToBackStack(null).commit();
                break;
            case "Search":
                startActivity(new Intent(requireContext(), SearchActivity.class));
                break;
        }
    }

    /**
     * Fetches and stores the notes, e-books and books that the study tabs read at once, behind the
     * please-wait dialog, then shows the tabs.
     */
    private void showStudyMaterial() {
        CustomAppCompatActivity activity = (CustomAppCompatActivity) requireActivity();
        activity.showPleaseWaitDialog();
        // The two loads run one after the other: products are stored only once study material is,
        // and only after both does the dialog close and the tabs open.
        ViewModelProviders.of(this).get(StudyMaterialViewModel.class).storeStudyMaterial(() ->
                ViewModelProviders.of(this).get(StoreViewModel.class).storeProducts(() -> {
                    activity.dismissPleaseWaitDialog();
                    show(new CombinedStudyFragment());
                }));
    }

    /** Shows the section's screen in place of the home list; back returns to the list. */
    private void show(Fragment fragment) {
        // replace removes the current fragment in R.id.content, and addToBackStack(null) lets back
        // undo the swap and bring the home list back.
        getParentFragmentManager().beginTransaction().replace(R.id.content, fragment).addToBackStack(null).commit();
    }
}

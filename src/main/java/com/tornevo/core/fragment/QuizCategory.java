/*
 * Hosts a tabbed pager of quiz lists, one tab per exam category fetched through the injected
 * repository. Injection and view-model setup happen in onCreateView, before the view exists.
 * onViewCreated links the tabs to the pager and starts observing the category list. Each non-null
 * result rebuilds the pager with a fixed "Latest" tab, followed by one tab per exam whose name
 * does not contain "current". onDestroy detaches every child page recorded in fragmentList.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.Appx;
import com.tornevo.core.R;
import com.tornevo.core.adapter.CustomPagerAdapter;
import com.tornevo.core.model.QuizExam;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.repository.QuizRepository;
import com.tornevo.core.viewmodel.QuizCategoryViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

public class QuizCategory extends Fragment
{

    private TabLayout tabLayout;
    private ViewPager pager;
    HashMap<String, List<QuizTitleModel>> quizDictionary = new HashMap<>();
    QuizCategoryViewModel viewModel;

    private TextView heading;


    @Inject
    QuizRepository repository;
    /**
     * Pages are appended on each SetPager call and the list is not cleared, so it holds the pages
     * from every build.
     */
    List<Fragment> fragmentList  = new ArrayList<>();

    public static String TAG = "QuizCategory";

    public QuizCategory()
    {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ((Appx) Objects.requireNonNull(getActivity()).getApplication()).getQuizComponent().inject(this);

        // Injection must come before Init, which receives the injected repository. The view model
        // is scoped to this fragment, so it outlives the view, and Init runs again on each view
        // creation.
        viewModel = ViewModelProviders.of(this).get(QuizCategoryViewModel.class);
        viewModel.Init(repository);

        return inflater.inflate(R.layout.fragment_quiz_category, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        pager = view.findViewById(R.id.quiz_pager);
        tabLayout = view.findViewById(R.id.quiz_tabs);
        heading = view.findViewById(R.id.quiz_heading);
        heading.setText("Quiz");

        // Tab titles come from the adapter's page titles once SetPager sets an adapter.
        tabLayout.setupWithViewPager(pager);

        ObserveQuizCategories();
    }


    void ObserveQuizCategories()
    {
        // The observer is tied to the fragment's lifecycle, not the view's. A null result or null
        // data leaves the pager as it was.
        viewModel.getQuizExams().observe(this, exams -> {
            if (exams != null && exams.getData() != null)
            {
                SetPager(exams.getData());

            }
        });
    }


    private void SetTabs()
    {
    }


    private void SetPager(List<QuizExam> exams)
    {
        Timber.e("%s", quizDictionary.size());

        // A new adapter and new page fragments are made on every call, so each emission replaces
        // all tabs. The pages belong to this fragment's child manager.
        CustomPagerAdapter adapter = new CustomPagerAdapter(this.getChildFragmentManager());

        // "Latest" is always the first tab. QuizListFragment matches this name case-insensitively
        // to choose its latest-quiz query.
        QuizListFragment quizFragment = QuizListFragment.newInstance("Latest", null);
        adapter.addFragment(quizFragment, "Latest");
        fragmentList.add(quizFragment);

        for (QuizExam exam : exams)
        {
            // The match ignores case and looks anywhere in the name, so a name such as "Daily
            // Current Quiz" gets no tab.
            if (exam.getExam().toLowerCase().contains("current")) continue;

            QuizListFragment newQuizFragment = QuizListFragment.newInstance(exam.getExam(), null);
            Timber.e(exam.getExam());
            adapter.addFragment(newQuizFragment, exam.getExam());
            fragmentList.add(newQuizFragment);
        }

        pager.setOffscreenPageLimit(quizDictionary.size());
        pager.setAdapter(adapter);
        SetTabs();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Each detach is its own transaction. It is committed allowing state loss because the
        // state may already be saved when onDestroy runs.
        for(Fragment childFragment : fragmentList)
        {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.detach(childFragment);
            transaction.commitAllowingStateLoss();
        }
    }
}

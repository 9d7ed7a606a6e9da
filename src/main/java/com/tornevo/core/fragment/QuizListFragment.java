/*
 * Shows one exam's quizzes in a paged RecyclerView, advancing the request offset by ten each time
 * the user scrolls to the end. The exam name picks the source: "latest" in any case uses the
 * latest-quiz query, and any other name uses the per-exam title query, both through
 * QuizCategoryViewModel. Scrolling to the last item raises startIndex, appends a null row and sets
 * isLoading. The next result removes that row, appends any data and clears isLoading, while an
 * empty page from offset 20 on sets isLast and stops further loads. The adapter calls back through
 * QuizListListener to record an attempt lead and to save the chosen quiz as JSON in app
 * preferences.
 */
package com.tornevo.core.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.Appx;
import com.tornevo.core.R;
import com.tornevo.core.adapter.QuizListAdapter;
import com.tornevo.core.listener.QuizListListener;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.model.QuizTitlesResponseModel;
import com.tornevo.core.repository.QuizRepository;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.viewmodel.LeadsViewModel;
import com.tornevo.core.viewmodel.QuizCategoryViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class QuizListFragment extends Fragment implements QuizListListener
{

    private List<QuizTitleModel> quizList;

    private RecyclerView quizRecycler;
    private QuizListAdapter adapter;

    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;

    private String exam;
    private QuizCategoryViewModel viewModel;
    @Inject
    QuizRepository repository;

    /**
     * -1 means no container was given; the adapter then receives dq_fragment_container instead.
     */
    int containerId;
    private LeadsViewModel leadsViewModel;
    private final String TAG = "QuizListFragment";
    private QuizListFragment quizListFragment;
    /**
     * Offset of the next page to request. It starts at 0 and rises by 10 with each
     * scroll-triggered load.
     */
    private int startIndex = 0;
    /**
     * isLoading is true from a scroll-triggered fetch until its result arrives. isLast stops
     * further scroll loads for the current view.
     */
    boolean isLoading = false, isLast = false;

    public QuizListFragment()
    {
        this.containerId = -1;
    }

    /**
     * Callers that pass a shared view model and container skip injection in onViewCreated; the
     * no-argument path sets containerId to -1. Exam and container are kept in the arguments too.
     */
    public QuizListFragment(String exam, QuizCategoryViewModel viewModel, int containerId)
    {
        this.containerId = -1;
        this.exam = exam;
        this.viewModel = viewModel;
        this.containerId = containerId;
        Bundle args = new Bundle();
        args.putString("exam", exam);
        args.putInt("containerId", containerId);
        setArguments(args);
    }


    /**
     * QuizCategory calls this with a null list. containerId is not put in the arguments, so
     * onViewCreated reads the default -1.
     */
    public static QuizListFragment newInstance(String exam, QuizTitlesResponseModel list)
    {
        QuizListFragment fragment = new QuizListFragment();

        Bundle args = new Bundle();
        args.putString("exam", exam);
        args.putSerializable("serialize", list);
        fragment.setArguments(args);

        // Fields are also set directly; a fragment the system recreates reads the exam back from
        // the arguments in onViewCreated.
        fragment.exam = exam;
        fragment.quizList = new ArrayList<>();

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_quiz_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The editor is kept in a field for setCurrentQuizModel, which the adapter can call at any
        // later point.
        sharedpreferences = AppUtil.getAppPreferences(getActivity());
        editor = sharedpreferences.edit();
        // Scoped to this fragment, so each page has its own LeadsViewModel.
        leadsViewModel = ViewModelProviders.of(this).get(LeadsViewModel.class);
        quizListFragment = this;

        // Each view starts again from the first page, with the exam and container of the arguments.
        if (getArguments() != null)
        {
            exam = getArguments().getString("exam");
            containerId = getArguments().getInt("containerId", -1);
        }
        // A pager can destroy and rebuild this view while the fragment lives on. Resetting here
        // keeps paging from resuming at an old offset over a fresh, empty adapter.
        quizList = new ArrayList<>();
        startIndex = 0;
        isLoading = isLast = false;

        // Pages made by newInstance, and pages recreated by the system, have no view model at this
        // point. They inject the repository and build their own fragment-scoped
        // QuizCategoryViewModel.
        if(viewModel == null)
        {
            ((Appx)getContext().getApplicationContext()).getQuizComponent().inject(this);
            viewModel = ViewModelProviders.of(this).get(QuizCategoryViewModel.class);
            viewModel.Init(repository);
        }

        quizRecycler = view.findViewById(R.id.quiz_list_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());


        // Passes either the given container or, for -1, dq_fragment_container to the adapter.
        adapter = new QuizListAdapter(getActivity(), quizListFragment, quizList, containerId == -1 ? R.id.dq_fragment_container : containerId);

        quizRecycler.setLayoutManager(layoutManager);
        quizRecycler.setAdapter(adapter);

        // With no exam name, nothing is fetched and the list stays empty.
        if (this.exam != null && viewModel != null)
        {
            // Exact match after lowercasing, so the "Latest" tab from QuizCategory selects the
            // latest-quiz query.
            if(this.exam.toLowerCase().equals("latest"))
            {
                ObserveLatestListFetch();
            }
            else
            {
                ObserveViewModelListFetch();
            }

        }

        // Registered on every view creation, on that view's new RecyclerView.
        initScrollingListener();
    }


    void initScrollingListener()
    {
        this.quizRecycler.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

                if (!isLoading && !isLast)
                {
                    // Load the next page once the last item is fully visible
                    if (linearLayoutManager != null &&  linearLayoutManager.findLastCompletelyVisibleItemPosition() == recyclerView.getAdapter().getItemCount()-1 )
                    {
                        // Example: the first scroll to the end requests offset 10, and the next
                        // requests 20.
                        startIndex += 10;

                        // A null entry is appended before the fetch. The observer calls RemoveItem
                        // when the result comes, guarded by isLoading.
                        adapter.AddList(null);

                        if(QuizListFragment.this.exam.toLowerCase().equals("latest"))
                            ObserveLatestListFetch();
                        else
                            ObserveViewModelListFetch();

                        // Blocks further scroll-triggered loads until a result arrives and the
                        // observer clears the flag.
                        isLoading = true;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }


    void ObserveViewModelListFetch()
    {
        // Each call registers a new observer on a new LiveData, so each page result is delivered
        // to its own observer, which goes with the view.
        viewModel.getQuizTitles(startIndex, exam).observe(getViewLifecycleOwner(), model -> {

            // The first fetch of a view runs with isLoading false, so nothing is removed for the
            // first page.
            if(isLoading)
            {
                adapter.RemoveItem();
                isLoading = false;
            }

            if (model != null && model.getData() != null && model.getData().size() > 0)
            {
                adapter.AddList(model.getData());
            }
            else
            {
                // Empty results at offsets 0 and 10 never set isLast. After an empty page at 10,
                // the next scroll to the end requests 20, and an empty page there sets isLast.
                if(startIndex > 10)
                    isLast = true;
            }
        });
    }

    void ObserveLatestListFetch()
    {
        // Handled the same way as ObserveViewModelListFetch, but for the latest-quiz query, which
        // takes only the offset.
        viewModel.getLatestQuiz(startIndex).observe(getViewLifecycleOwner(), model -> {

            if(isLoading)
            {
                adapter.RemoveItem();
                isLoading = false;
            }

            if (model != null && model.getData() != null && model.getData().size() > 0)
            {
                adapter.AddList(model.getData());
            }
            else
            {
                if(startIndex > 10)
                    isLast = true;
            }
        });
    }

    private List<QuizTitleModel> filterList(List<QuizTitleModel> data)
    {
        List<QuizTitleModel> filteredList = new ArrayList<>();

        for (QuizTitleModel quiz : data)
        {
            if (!AppUtil.isFuture(quiz.getDateTimeStart()) || quiz.getDateTimeEnd().equals(quiz.getDateTimeStart()))
                filteredList.add(quiz);
        }

        return filteredList;
    }


    @Override
    public void insertLead(QuizTitleModel quiz)
    {
        // The quiz id string must parse as an int, or this throws NumberFormatException. The 5 and
        // "Attempted" are passed as fixed values.
        leadsViewModel.insertLead(Integer.parseInt(quiz.getId()), 5, "Attempted");
    }

    @Override
    public void setCurrentQuizModel(QuizTitleModel quizModel) {
        // The model is stored under CURRENT_QUIZ_MODEL, replacing any earlier one. commit writes
        // synchronously, so the value is saved before this method returns.
        editor.putString("CURRENT_QUIZ_MODEL", new Gson().toJson(quizModel));
        editor.commit();
    }
}

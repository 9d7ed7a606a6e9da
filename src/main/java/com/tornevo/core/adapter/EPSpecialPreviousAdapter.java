/*
 * Shows exam specials with the live-class row layout, reusing NavigationLiveClassAdapter's
 * ViewHolder. It loads more pages through a scroll listener attached to the given RecyclerView.
 * The loading flag links the two: the listener sets it before calling onLoadMore, and no further
 * page is requested until the caller calls setLoaded. setEpSpecials only replaces the list
 * reference.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.model.ExamSpecialModel;
import com.tornevo.core.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists exam specials, one row each; watch hands the special to the OnWatchClickListener. Scrolling
 * down to the last row asks the OnLoadMoreListener for more, once until setLoaded.
 */
public class EPSpecialPreviousAdapter extends RecyclerView.Adapter<NavigationLiveClassAdapter.ViewHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnWatchClickListener {
        void onWatchClick(ExamSpecialModel epSpecial);
    }

    private List<ExamSpecialModel> epSpecials = new ArrayList<>();
    private OnLoadMoreListener onLoadMoreListener;
    private OnWatchClickListener onWatchClickListener;
    private boolean loading;

    public EPSpecialPreviousAdapter(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The cast requires the RecyclerView to use a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // A load is requested only on a downward scroll (dy > 0), with no load pending, a
                // listener set and the last row visible. For example, with 10 items, seeing
                // position 9 triggers it.
                if (dy > 0 && !loading && onLoadMoreListener != null
                        && layoutManager.findLastVisibleItemPosition() == getItemCount() - 1) {
                    // The flag is set before the call so that further onScrolled events in the
                    // same scroll do not request again.
                    loading = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnWatchClickListener(OnWatchClickListener onWatchClickListener) {
        this.onWatchClickListener = onWatchClickListener;
    }

    /** Lets scrolling to the end ask for more again. */
    public void setLoaded() {
        loading = false;
    }

    /**
     * The caller's list is kept by reference, not copied.
     */
    public void setEpSpecials(List<ExamSpecialModel> epSpecials) {
        this.epSpecials = epSpecials;
    }

    @NonNull
    @Override
    public NavigationLiveClassAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NavigationLiveClassAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_classes_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NavigationLiveClassAdapter.ViewHolder holder, int position) {
        ExamSpecialModel special = epSpecials.get(position);
        holder.title.setText(special.getTitle());
        Tools.displayImageOriginal(holder.itemView.getContext(), holder.thumbnail, special.getThumbnail());
        // The watch listener is read at click time, so it must be set before rows can be tapped.
        holder.watch.setOnClickListener(view -> onWatchClickListener.onWatchClick(special));
    }

    @Override
    public int getItemCount() {
        return epSpecials.size();
    }
}

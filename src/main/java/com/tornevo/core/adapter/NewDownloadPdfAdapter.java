/*
 * Keeps one row per download from the download manager, matched by download id. The host feeds it
 * with addDownload and update. update drops rows once their download is removed or deleted, and
 * calls itemListener.encryptFile for each completed update. Each bind looks up the download's
 * NewDownloadModel by URL for the display name and the encryption flag. Button taps go to
 * ActionListener, and a tap on a finished row opens the file in the activity that viewer()
 * returns.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Status;
import com.tornevo.core.R;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.listener.ActionListener;
import com.tornevo.core.listener.NewDownloadItemListener;
import com.tornevo.core.model.NewDownloadModel;
import com.tornevo.core.utils.FileEnDecryptManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A row per PDF download: its name, progress and state, pause, resume or retry, and remove; a
 * finished one opens in PdfViewerActivity.
 */
public class NewDownloadPdfAdapter extends RecyclerView.Adapter<NewDownloadPdfAdapter.ViewHolder> {

    private final Activity activity;
    private final ActionListener actionListener;
    private final NewDownloadItemListener itemListener;
    /**
     * Holds one entry per download id; addDownload and indexOf enforce this.
     */
    private final List<Download> downloads = new ArrayList<>();

    public NewDownloadPdfAdapter(Activity activity, ActionListener actionListener, NewDownloadItemListener itemListener) {
        this.activity = activity;
        this.actionListener = actionListener;
        this.itemListener = itemListener;
    }

    /** Adds a row for the download, unless it has one. */
    public void addDownload(Download download) {
        // A second add with the same id is ignored even if its state differs; only update replaces
        // an entry.
        if (indexOf(download) < 0) {
            downloads.add(download);
            notifyItemInserted(downloads.size() - 1);
        }
    }

    /** Shows the download's new state; a removed one loses its row, a finished one is encrypted. */
    public void update(Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
        int index = indexOf(download);
        // Updates for downloads that never got a row are ignored.
        if (index < 0) {
            return;
        }
        if (download.getStatus() == Status.REMOVED || download.getStatus() == Status.DELETED) {
            // Removes the entry before notifying, as RecyclerView requires for notifyItemRemoved.
            downloads.remove(index);
            notifyItemRemoved(index);
            return;
        }
        if (download.getStatus() == Status.COMPLETED) {
            // Runs for each COMPLETED update that arrives for a listed download, and the row is
            // still refreshed afterwards.
            itemListener.encryptFile(download);
        }
        // The stored object is replaced so the next bind reads the new status and progress.
        downloads.set(index, download);
        notifyItemChanged(index);
    }

    /**
     * Linear search by id; returns -1 when the download has no row.
     */
    private int indexOf(Download download) {
        for (int i = 0; i < downloads.size(); i++) {
            if (downloads.get(i).getId() == download.getId()) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_download, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Download download = downloads.get(position);
        // The model may be null, and then the row falls back to the file name and the file is
        // opened as it is.
        NewDownloadModel model = itemListener.getNewDownloadModel(download.getUrl());
        holder.name.setText(model == null ? new File(download.getFile()).getName() : model.getName());
        // The bar spins only while downloading with unknown (negative) progress; a queued download
        // with -1 shows an empty bar.
        holder.progress.setIndeterminate(download.getProgress() < 0 && download.getStatus() == Status.DOWNLOADING);
        // Clamps the negative unknown-progress value to 0. For example, -1 becomes 0 while 42
        // stays 42.
        holder.progress.setProgress(Math.max(0, download.getProgress()));
        holder.action.setVisibility(View.VISIBLE);
        // Clears any open-on-tap listener a recycled holder had, since only COMPLETED sets one
        // again.
        holder.itemView.setOnClickListener(null);
        switch (download.getStatus()) {
            case COMPLETED:
                holder.state.setText(R.string.download_done);
                holder.action.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(view -> open(download, model));
                break;
            case PAUSED:
                holder.state.setText(R.string.download_paused);
                holder.action.setText(R.string.resume);
                holder.action.setOnClickListener(view -> actionListener.onResumeDownload(download.getId()));
                break;
            case FAILED:
                holder.state.setText(R.string.download_failed);
                holder.action.setText(R.string.retry);
                holder.action.setOnClickListener(view -> actionListener.onRetryDownload(download.getId()));
                break;
            // Covers QUEUED, DOWNLOADING and every other status with a pause button.
            default:
                holder.state.setText(download.getStatus() == Status.QUEUED ? activity.getString(R.string.download_queued)
                        : activity.getString(R.string.downloading, Math.max(0, download.getProgress())));
                holder.action.setText(R.string.pause);
                holder.action.setOnClickListener(view -> actionListener.onPauseDownload(download.getId()));
        }
        holder.remove.setOnClickListener(view -> actionListener.onRemoveDownload(download));
    }

    private void open(Download download, NewDownloadModel model) {
        // Only an encryption flag of "1" decrypts, into a file under the cache directory;
        // otherwise the downloaded path is used directly.
        File file = model != null && "1".equals(model.getEncryption())
                ? FileEnDecryptManager.getInstance().doDecrypt(download.getFile(), activity.getCacheDir())
                : new File(download.getFile());
        // The viewer gets a file URI string as "url".
        activity.startActivity(new Intent(activity, viewer()).putExtra("url", Uri.fromFile(file).toString())
                .putExtra("title", model == null ? file.getName() : model.getName()));
    }

    /** The screen that shows a downloaded file. */
    protected Class<? extends Activity> viewer() {
        return PdfViewerActivity.class;
    }

    @Override
    public int getItemCount() {
        return downloads.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView name;
        final ProgressBar progress;
        final TextView state;
        final Button action;
        final Button remove;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            progress = itemView.findViewById(R.id.progress);
            state = itemView.findViewById(R.id.state);
            action = itemView.findViewById(R.id.action);
            remove = itemView.findViewById(R.id.remove);
        }
    }
}

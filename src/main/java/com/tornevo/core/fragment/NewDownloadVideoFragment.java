/*
 * Shows the app's video downloads in a list and drives them through the shared Fetch download
 * manager. When the view is created it binds the views, takes any pending video model from the
 * view model, records it in the "VIDEO_DOWNLOAD_LIST" list and enqueues it under the fixed group
 * id. While resumed, it loads the downloads of that group into the adapter and registers a Fetch
 * listener that passes status and progress to the adapter; onPause unregisters that listener.
 * Adapter actions for pause, resume, retry, remove and encryption call back into this fragment,
 * which mostly acts only on downloads whose URL is in the stored video list.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornevo.core.Appx;
import com.tornevo.core.R;
import com.tornevo.core.adapter.NewDownloadVideoAdapter;
import com.tornevo.core.listener.ActionListener;
import com.tornevo.core.listener.NewDownloadItemListener;
import com.tornevo.core.listener.NewDownloadListener;
import com.tornevo.core.model.DownloadType;
import com.tornevo.core.model.NewDownloadModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.FileEnDecryptManager;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.viewmodel.NewDownloadViewModel;
import com.tonyodev.fetch2.AbstractFetchListener;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import timber.log.Timber;

public class NewDownloadVideoFragment extends Fragment implements ActionListener, NewDownloadItemListener {

    /**
     * Request code checked in onRequestPermissionsResult to tell the storage prompt's answer apart
     * from other requests.
     */
    private final static int                 STORAGE_PERMISSION_CODE        = 200;
    /**
     * Group id set on each request this fragment enqueues and used in onResume to load them back,
     * so downloads in other groups of the shared Fetch instance are not listed here.
     */
    private static final int                 GROUP_VIDEO_ID                 = -864271238;
    /**
     * Remaining time passed to the adapter when an event carries no estimate; only onProgress
     * supplies real values.
     */
    private static final long                UNKNOWN_REMAINING_TIME         = -1L;
    /**
     * Speed passed with the unknown remaining time for events that are not progress updates.
     */
    private static final long                UNKNOWN_DOWNLOADED_BYTES_PER_SECOND = 0L;

    private NewDownloadVideoAdapter          fileAdapter;
    private Activity                         mainActivity;
    private LoginManager                     loginManager;
    private NewDownloadViewModel             newDownloadViewModel;
    /**
     * Shared Fetch instance taken from Appx, so the network setting and the listener registered
     * here act on that one manager.
     */
    private Fetch                            fetch;

    @BindView(R.id.recyclerView)
    RecyclerView                             recyclerView;
    @BindView(R.id.networkSwitch)
    SwitchCompat                             networkSwitch;
    @BindView(R.id.layout)
    LinearLayout                             layout;
    @BindView(R.id.no_item_layout)
    LinearLayout                             noItemLayout;

    /**
     * Holds this same fragment; it is assigned in onCreateView before setUpViews hands it to the
     * adapter.
     */
    private NewDownloadVideoFragment         newDownloadVideoFragment;

    public NewDownloadVideoFragment() {
    }

    private NewDownloadListener              newDownloadListener;

    public NewDownloadVideoFragment(NewDownloadListener newDownloadListener) {
        this.newDownloadListener = newDownloadListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View    view        = inflater.inflate(R.layout.fragment_new_download_video, container, false);
        // Binding must come before setUpViews and enqueueDownloads, which both use the bound
        // views.
        ButterKnife.bind(this, view);
        mainActivity        = getActivity();
        this.loginManager   = new LoginManager(this.mainActivity);
        newDownloadVideoFragment = this;
        // The view model is scoped to this fragment and supplies the stored download lists and the
        // pending latest video model.
        newDownloadViewModel = ViewModelProviders.of(this).get(NewDownloadViewModel.class);
        fetch               = Appx.fetch;

        setUpViews();
        // Runs after the adapter exists, because setLayout inside it reads the bound list and
        // empty views.
        enqueueDownloads();

        Timber.e("GROUP_VIDEO_ID : " + GROUP_VIDEO_ID);
        Timber.e("onCreateView");
        return view;
    }

    private void setUpViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this.mainActivity));
        // Checked limits the whole Fetch instance to Wi-Fi and unchecked allows any network. The
        // setting is global, so it affects every download of the shared manager, not only the
        // videos.
        networkSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                fetch.setGlobalNetworkType(NetworkType.WIFI_ONLY);
            } else {
                fetch.setGlobalNetworkType(NetworkType.ALL);
            }
        });

        fileAdapter = new NewDownloadVideoAdapter(this.mainActivity, this, newDownloadVideoFragment);
        recyclerView.setAdapter(fileAdapter);
    }

    private void checkStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    STORAGE_PERMISSION_CODE
            );
        } else {
            enqueueDownloads();
        }
    }

    @Override
    public void logDownloadList() {
        for(NewDownloadModel model : newDownloadViewModel.getNewDownloadModelList("VIDEO_DOWNLOAD_LIST")) {
            Timber.e("enqueueDownloads : " + model.toString());
        }
    }

    /**
     * Consumes the single pending video model. If its link is already in the video list, only a
     * toast is shown. Otherwise the model is stored, the empty view is refreshed and a Fetch
     * request for the link, saving to the model's path, is enqueued under the video group.
     */
    private void enqueueDownloads() {
        NewDownloadModel model = newDownloadViewModel.getLatestVideoDownloadModel();
        if(model!=null){
            Timber.e(model.toString());
            if (newDownloadViewModel.isDownloadAlreadyPresent(model.getDownloadLink(), "VIDEO_DOWNLOAD_LIST")) {
                Toast.makeText(this.mainActivity, this.mainActivity.getResources().getString(R.string.already_in_downloads), Toast.LENGTH_SHORT).show();
            } else {
                newDownloadViewModel.addToDownloadList(model, "VIDEO_DOWNLOAD_LIST");
                setLayout();
                Request request = new Request(model.getDownloadLink(), model.getSavedPath());
                request.setGroupId(GROUP_VIDEO_ID);

                // The enqueue result arrives asynchronously. Success needs no action here because
                // onAdded and the other listener callbacks update the list.
                fetch.enqueue(request, updatedRequest -> {
                    //Request was successfully enqueued for download.
                }, error -> {
                    Timber.e(error.toString());
                    //An error occurred enqueuing the request.
                });
            }
            // The pending model is cleared in both branches, so a later onCreateView does not
            // enqueue it again.
            newDownloadViewModel.setLatestVideoDownloadModel(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Enqueues only when this request code returns with the first permission granted. A
        // denial, an empty result or any other request code shows the not-enabled toast.
        if (requestCode == STORAGE_PERMISSION_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            enqueueDownloads();
        } else {
            Toast.makeText(this.mainActivity, this.mainActivity.getResources().getString(R.string.permission_not_enabled), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPauseDownload(int id) {
        Timber.e("onPauseDownload : " + id);
        fetch.pause(id);
    }

    @Override
    public void onResumeDownload(int id) {
        Timber.e("onResumeDownload : " + id);
        fetch.resume(id);
    }

    /**
     * For a URL held in the video list, removes the Fetch entry, the file on disk and the stored
     * list entry. The empty-view state is refreshed in every case.
     */
    @Override
    public void onRemoveDownload(Download download) {
        if (getNewDownloadModel(download.getUrl())!=null) {
            Timber.e(download.toString());
            fetch.remove(download.getId());
            File file = new File(download.getFile());
            if(file.exists()){
                file.delete();
            }
            newDownloadViewModel.deleteFileFromDownloadList(download.getUrl(), "VIDEO_DOWNLOAD_LIST");
        }
        setLayout();
    }

    @Override
    public void onRetryDownload(int id) {
        Timber.e("onRetryDownload : " + id);
        fetch.retry(id);
    }

    /**
     * Refreshes one adapter row with unknown time and speed. Downloads whose URL is not in the
     * video list are skipped, so their events are ignored.
     */
    public void callUpdate(Download download){
        if (getNewDownloadModel(download.getUrl())!=null) {
            Timber.e(download.toString());
            fileAdapter.update(download, UNKNOWN_REMAINING_TIME, UNKNOWN_DOWNLOADED_BYTES_PER_SECOND);
        }
    }

    /**
     * Registered in onResume and removed in onPause, so these callbacks reach the adapter only
     * while the fragment is resumed.
     */
    private final FetchListener fetchVideoListener = new AbstractFetchListener() {
        @Override
        public void onAdded(@NonNull Download download) {
            Timber.e("onAdded");
            if (getNewDownloadModel(download.getUrl())!=null) {
                // A listed download whose target file is missing is dropped from both Fetch and
                // the stored list instead of being shown.
                if (new File(download.getFile()).exists()) {
                    fileAdapter.addDownload(download);
                } else {
                    fetch.remove(download.getId());
                    newDownloadViewModel.deleteFileFromDownloadList(download.getUrl(), "VIDEO_DOWNLOAD_LIST");
                }
            }
        }

        @Override
        public void onQueued(@NonNull Download download, boolean waitingOnNetwork) {
            Timber.e("onQueued");
            callUpdate(download);
        }

        @Override
        public void onCompleted(@NonNull Download download) {
            Timber.e("onCompleted : " + download.getId());
            if (getNewDownloadModel(download.getUrl())!=null) {
                Timber.e(download.toString());
                fileAdapter.update(download, UNKNOWN_REMAINING_TIME, UNKNOWN_DOWNLOADED_BYTES_PER_SECOND);
                // A completed download under 1024 bytes is treated as failed. For example, a
                // 300-byte result shows the error toast and goes through onRemoveDownload, which
                // deletes the file and its list entry.
                if (download.getDownloaded() < 1024) {
                    Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.error_downloading), Toast.LENGTH_SHORT).show();
                    onRemoveDownload(download);
                }
            }
        }

        @Override
        public void onError(@NonNull Download download, @NonNull com.tonyodev.fetch2.Error error, @Nullable Throwable throwable) {
            Timber.e("onError");
            super.onError(download, error, throwable);
            callUpdate(download);
        }

        @Override
        public void onProgress(@NonNull Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
            Timber.e("onProgress");
            if (getNewDownloadModel(download.getUrl())!=null) {
                // Only this event passes Fetch's real remaining time and speed to the adapter.
                fileAdapter.update(download, etaInMilliSeconds, downloadedBytesPerSecond);
            }
        }

        @Override
        public void onPaused(@NonNull Download download) {
            Timber.e("onPaused");
            callUpdate(download);
        }

        @Override
        public void onResumed(@NonNull Download download) {
            Timber.e("onResumed");
            callUpdate(download);
        }

        @Override
        public void onCancelled(@NonNull Download download) {
            Timber.e("onCancelled");
            callUpdate(download);
        }

        @Override
        public void onRemoved(@NonNull Download download) {
            Timber.e("onRemoved");
            // Unlike most other events, removal and deletion update the adapter without checking
            // the video list.
            fileAdapter.update(download, UNKNOWN_REMAINING_TIME, UNKNOWN_DOWNLOADED_BYTES_PER_SECOND);
        }

        @Override
        public void onDeleted(@NonNull Download download) {
            Timber.e("onDeleted");
            fileAdapter.update(download, UNKNOWN_REMAINING_TIME, UNKNOWN_DOWNLOADED_BYTES_PER_SECOND);
        }
    };

    /**
     * Shows the list when the stored video list has at least one entry and the empty layout
     * otherwise. It reads the stored list, not the adapter's rows.
     */
    public void setLayout(){
        if(newDownloadViewModel.getNewDownloadModelList("VIDEO_DOWNLOAD_LIST").size() > 0){
            recyclerView.setVisibility(View.VISIBLE);
            noItemLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noItemLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.e("onResume");

        // Fetch answers through the callback, and the returned Fetch registers the listener at
        // once. As a result, setLayout below may run before this group's downloads are added to
        // the adapter.
        fetch.getDownloadsInGroup(GROUP_VIDEO_ID, downloads -> {
            ArrayList<Download> list = new ArrayList<>(downloads);

            // Sorted by creation time in ascending order, so the oldest download is added first.
            Collections.sort(list, (first, second) -> Long.compare(first.getCreated(), second.getCreated()));

            for (Download download : list) {
                Timber.e(download.toString());
                File    file    = new File(download.getFile());
                // A download whose broken-down file location is in the old-location list for
                // videos is kept even if nothing exists at its path. Other downloads are kept only
                // when the file exists and are otherwise dropped from Fetch and the stored list.
                if(newDownloadViewModel.getOldLocationFileNames(DownloadType.VIDEO).contains(AppUtil.breakDownFileLocation(file.getAbsolutePath()))){
                    fileAdapter.addDownload(download);
                } else if(file.exists()) {
                    fileAdapter.addDownload(download);
                } else {
                    fetch.remove(download.getId());
                    newDownloadViewModel.deleteFileFromDownloadList(download.getUrl(), "VIDEO_DOWNLOAD_LIST");
                }
            }
        }).addListener(fetchVideoListener);
        setLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the listener added in onResume, so a paused fragment no longer updates its
        // adapter.
        fetch.removeListener(fetchVideoListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Looks a URL up in the stored video list. Callers treat a null result as a download that does
     * not belong here.
     */
    @Override
    public NewDownloadModel getNewDownloadModel(String url) {
        return newDownloadViewModel.getNewDownloadModelByUrl(url, "VIDEO_DOWNLOAD_LIST");
    }

    /**
     * Encrypts the downloaded file through the shared encryption manager and records this through
     * the view model. It skips tester accounts, URLs absent from the video list and models whose
     * encryption value is anything other than "0".
     */
    @Override
    public void encryptFile(Download download) {
        Timber.e("Encrypted : Called");
        NewDownloadModel model = getNewDownloadModel(download.getUrl());
        if (!loginManager.getIsTester() && model != null && "0".equals(model.getEncryption())) {
            FileEnDecryptManager.getInstance().doEncrypt(download.getFile());
            newDownloadViewModel.setEncryptFile(download.getUrl(), "VIDEO_DOWNLOAD_LIST");
            Timber.e("Encrypted : " + download.getFile());
        }
    }
}

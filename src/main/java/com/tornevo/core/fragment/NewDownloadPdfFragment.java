/*
 * Shows and controls the PDF downloads stored under the "PDF_DOWNLOAD_LIST" key of
 * NewDownloadViewModel, using the shared Fetch instance held in Appx.fetch. When the view is
 * created it binds the views, builds the adapter and enqueues the view model's latest pending PDF
 * model once. On resume it loads every Fetch download in GROUP_PDF_ID into the adapter, oldest
 * first, and registers fetchPdfListener; onPause unregisters it. The listener passes a download to
 * the adapter only when its URL is in the stored list. Adapter buttons call back into the pause,
 * resume, retry, remove and encrypt methods here, and setLayout shows either the list or the empty
 * view depending on the stored list size.
 */
package com.tornevo.core.fragment;

import android.Manifest;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornevo.core.Appx;
import com.tornevo.core.R;
import com.tornevo.core.adapter.NewDownloadPdfAdapter;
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

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import timber.log.Timber;

public class NewDownloadPdfFragment extends Fragment implements ActionListener, NewDownloadItemListener {
    private static final int STORAGE_PERMISSION_CODE = 200;
    /**
     * Tag set on every request enqueued here, so onResume can ask Fetch for this fragment's
     * downloads alone.
     */
    private static final int GROUP_PDF_ID = 1590154417;

    /**
     * Passed to the adapter for events that carry no timing data: -1 for the time left and 0 for
     * the speed.
     */
    private static final long UNKNOWN_REMAINING_TIME = -1L;
    private static final long UNKNOWN_DOWNLOADED_BYTES_PER_SECOND = 0L;

    private Activity mainActivity;
    private Fetch fetch;
    private NewDownloadPdfFragment newDownloadPdfFragment;
    private NewDownloadViewModel newDownloadViewModel;
    private LoginManager loginManager;

    @BindView(R.id.networkSwitch) SwitchCompat networkSwitch;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.layout) LinearLayout layout;
    @BindView(R.id.no_item_layout) LinearLayout noItemLayout;
    private NewDownloadPdfAdapter fileAdapter;

    /**
     * Registered in onResume and removed in onPause, so callbacks reach the adapter only while the
     * fragment is resumed.
     */
    private final FetchListener fetchPdfListener = new AbstractFetchListener() {
        @Override
        public void onAdded(@NonNull Download download) {
            // Fetch reports every download it manages, so any URL not in the PDF list is ignored
            // here.
            if(getNewDownloadModel(download.getUrl()) == null) return;
            Timber.e(download.toString());
            final File file = new File(download.getFile());
            // A download whose file is gone from disk is shown nowhere; it is dropped from both
            // Fetch and the stored list.
            if(file.exists()){
                fileAdapter.addDownload(download);
            } else {
                //Remove download id from fetch.
                fetch.remove(download.getId());
                newDownloadViewModel.deleteFileFromDownloadList(download.getUrl(), "PDF_DOWNLOAD_LIST");
            }
        }

        @Override
        public void onQueued(@NonNull Download download, boolean waitingOnNetwork) {
            callUpdate(download);
        }

        @Override
        public void onCompleted(@NonNull Download download) {
            Timber.e("onCompleted : " + download.getId());
            if(getNewDownloadModel(download.getUrl()) == null) return;
            Timber.e(download.toString());

            fileAdapter.update(download, UNKNOWN_REMAINING_TIME, UNKNOWN_DOWNLOADED_BYTES_PER_SECOND);
            // A completed download under 1024 bytes counts as a failure. For example, a 500-byte
            // result shows the error toast, and onRemoveDownload then deletes the file and its
            // list entry.
            if(download.getDownloaded() < 1024){
                Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.error_downloading), Toast.LENGTH_SHORT).show();
                onRemoveDownload(download);
            }

        }

        @Override
        public void onError(@NonNull Download download, @NonNull com.tonyodev.fetch2.Error error, @Nullable Throwable throwable) {
            // Besides the superclass call, it shares the common refresh path with the queued,
            // paused, resumed and cancelled events.
            super.onError(download, error, throwable);
            callUpdate(download);
        }

        @Override
        public void onProgress(@NonNull Download download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
            if(getNewDownloadModel(download.getUrl()) == null) return;
            fileAdapter.update(download, etaInMilliSeconds, downloadedBytesPerSecond);
        }

        @Override
        public void onPaused(@NonNull Download download) {
            callUpdate(download);
        }

        @Override
        public void onResumed(@NonNull Download download) {
            callUpdate(download);
        }

        @Override
        public void onCancelled(@NonNull Download download) {
            callUpdate(download);
        }

        @Override
        public void onRemoved(@NonNull Download download) {
            // Unlike the other callbacks, onRemoved and onDeleted do not check that the URL is
            // tracked before updating the adapter.
            fileAdapter.update(download, UNKNOWN_REMAINING_TIME, UNKNOWN_DOWNLOADED_BYTES_PER_SECOND);
        }

        @Override
        public void onDeleted(@NonNull Download download) {
            fileAdapter.update(download, UNKNOWN_REMAINING_TIME, UNKNOWN_DOWNLOADED_BYTES_PER_SECOND);
        }

    };

    /**
     * When the system recreates the fragment it uses this no-argument constructor, so
     * newDownloadListener stays null in that case.
     */
    public NewDownloadPdfFragment(){

    }

    public NewDownloadPdfFragment(NewDownloadListener newDownloadListener){
        this.newDownloadListener = newDownloadListener;
    }

    private NewDownloadListener newDownloadListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_download_pdf, container, false);
        // Binding must come first, because setUpViews reads the bound recyclerView and
        // networkSwitch.
        ButterKnife.bind(this, view);

        mainActivity = getActivity();

        loginManager = new LoginManager(mainActivity);

        newDownloadPdfFragment = this;

        // The view model is scoped to this fragment and must exist before enqueueDownloads and
        // setLayout read the stored list.
        newDownloadViewModel = ViewModelProviders.of(this).get(NewDownloadViewModel.class);

        fetch = Appx.fetch;

        setUpViews();
        // Runs on every view creation, but it does nothing unless a pending latest PDF model has
        // been set.
        enqueueDownloads();

        Timber.e("GROUP_PDF_ID : " + GROUP_PDF_ID);

        Timber.e("onCreateView");

        return view;
    }

    private void setUpViews(){
        recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));
        // Checked limits all Fetch downloads to Wi-Fi, not only the PDF group, because
        // setGlobalNetworkType acts on the whole shared instance.
        networkSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked) fetch.setGlobalNetworkType(NetworkType.WIFI_ONLY);
            else fetch.setGlobalNetworkType(NetworkType.ALL);
        });
        fileAdapter = new NewDownloadPdfAdapter(mainActivity, this, newDownloadPdfFragment);
        recyclerView.setAdapter(fileAdapter);
    }

    /**
     * On API 23 and later, enqueueing happens only when both storage permissions are already
     * granted. If a rationale should be shown, the toast is the only action and no request is
     * made. Otherwise the request's result arrives in onRequestPermissionsResult.
     */
    private void checkStoragePermissions(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // if already permission is granted
            if ((ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                enqueueDownloads();
            } else {
                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.storage_permission), Toast.LENGTH_LONG).show();
                } else {
                    // request the permission.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
                }
            }
        } else{
            // if already permission is granted
            enqueueDownloads();
        }
    }

    @Override
    public void logDownloadList(){
        // Logs each stored PDF entry; the "enqueueDownloads" prefix is only log text.
        for(NewDownloadModel newDownloadModel : newDownloadViewModel.getNewDownloadModelList("PDF_DOWNLOAD_LIST")){
            Timber.e("enqueueDownloads : " + newDownloadModel.toString());
        }
    }

    private void enqueueDownloads(){

        NewDownloadModel newDownloadModel = newDownloadViewModel.getLatestPdfDownloadModel();

        if(newDownloadModel != null) {
            Timber.e(newDownloadModel.toString());

            final int groupId = GROUP_PDF_ID;
            Timber.e("GROUP_PDF_ID : " + groupId);

            // Duplicates are matched by download link within the PDF list, and a match only shows
            // a toast.
            if(newDownloadViewModel.isDownloadAlreadyPresent(newDownloadModel.getDownloadLink(), "PDF_DOWNLOAD_LIST")){
                Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.already_in_downloads), Toast.LENGTH_SHORT).show();
            } else {
                // The entry is stored before the request is enqueued, so the listener's
                // tracked-URL check already passes for the first Fetch events.
                newDownloadViewModel.addToDownloadList(newDownloadModel, "PDF_DOWNLOAD_LIST");
                setLayout();
                final Request request = new Request(newDownloadModel.getDownloadLink(), newDownloadModel.getSavedPath());
                request.setGroupId(groupId);

                // The success callback is empty, because progress reaches the UI through
                // fetchPdfListener.
                fetch.enqueue(request, updatedRequest -> {

                }, error -> {
                    //An error occurred enqueuing the request.
                    Timber.e(error.toString());
                });
            }

            // Cleared in both branches, so the same model is not enqueued again on the next view
            // creation.
            newDownloadViewModel.setLatestPdfDownloadModel(null);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. Any other request code also falls into the else
        // branch and shows the toast.
        if (requestCode == STORAGE_PERMISSION_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            enqueueDownloads();
        } else {
            Timber.e("onRequestPermissionsResult");
            Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.permission_not_enabled), Toast.LENGTH_SHORT).show();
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

    @Override
    public void onRemoveDownload(Download download) {
        // The Fetch entry, then the file on disk, then the stored entry are removed, but only for
        // a tracked URL. setLayout runs in every case.
        if(getNewDownloadModel(download.getUrl()) != null) {
            Timber.e(download.toString());
            fetch.remove(download.getId());
            final File file = new File(download.getFile());
            if(file.exists()) {
                file.delete();
            }
            newDownloadViewModel.deleteFileFromDownloadList(download.getUrl(), "PDF_DOWNLOAD_LIST");
        }
        setLayout();
    }

    private void deleteFileWhichDoesNotExists(Download download){
        for (NewDownloadModel newDownloadModel : newDownloadViewModel.getNewDownloadModelList("PDF_DOWNLOAD_LIST")) {
            final File file = new File(newDownloadModel.getSavedPath());
            if (!file.exists()) {
                Timber.e("%s is being removed from sharedPreferences", newDownloadModel.getName());
                fetch.remove(download.getId());
                newDownloadViewModel.deleteFileFromDownloadList(download.getUrl(), "PDF_DOWNLOAD_LIST");
            }
        }
    }

    @Override
    public void onRetryDownload(int id) {
        Timber.e("onRetryDownload : " + id);
        fetch.retry(id);
    }

    /**
     * Shared refresh for state changes without timing data; untracked URLs are skipped.
     */
    public void callUpdate(@NotNull Download download){
        if(getNewDownloadModel(download.getUrl()) == null) return;
        Timber.e(download.toString());
        fileAdapter.update(download, UNKNOWN_REMAINING_TIME, UNKNOWN_DOWNLOADED_BYTES_PER_SECOND);
    }

    public void setLayout(){
        // An empty stored list hides the RecyclerView and shows noItemLayout.
        if(newDownloadViewModel.getNewDownloadModelList("PDF_DOWNLOAD_LIST").size() > 0){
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

        // getDownloadsInGroup returns the Fetch instance, so the listener is registered in the
        // same chain.
        fetch.getDownloadsInGroup(GROUP_PDF_ID, downloads -> {
            ArrayList<Download> list = new ArrayList<>(downloads);
            // Sorting by creation time, ascending, makes the adapter receive the oldest download
            // first.
            Collections.sort(list, (first, second) -> Long.compare(first.getCreated(), second.getCreated()));
            for (Download download : list) {
                Timber.e(download.toString());
                final File file = new File(download.getFile());

                // A download stays in the list if its broken-down path matches an old-location PDF
                // file name, even when no file exists at that path.
                if(newDownloadViewModel.getOldLocationFileNames(DownloadType.PDF).contains(AppUtil.breakDownFileLocation(file.getAbsolutePath()))){
                    fileAdapter.addDownload(download);
                } else if(file.exists()){
                    fileAdapter.addDownload(download);
                } else {
                    //Remove download id from fetch.
                    fetch.remove(download.getId());
                    newDownloadViewModel.deleteFileFromDownloadList(download.getUrl(), "PDF_DOWNLOAD_LIST");
                }
            }
        }).addListener(fetchPdfListener);
        setLayout();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with addListener in onResume; without this, each resume would add the listener
        // again.
        fetch.removeListener(fetchPdfListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public NewDownloadModel getNewDownloadModel(String url) {
        return newDownloadViewModel.getNewDownloadModelByUrl(url, "PDF_DOWNLOAD_LIST");
    }

    @Override
    public void encryptFile(@NotNull Download download) {
        Timber.e("Encrypted : Called");
        NewDownloadModel newDownloadModel = newDownloadViewModel.getNewDownloadModelByUrl(download.getUrl(), "PDF_DOWNLOAD_LIST");
        // Encryption runs only for users who are not testers, for a tracked URL, and when the
        // stored encryption field is "0".
        if(!loginManager.getIsTester() && newDownloadModel != null && "0".equals(newDownloadModel.getEncryption())) {
            // Encrypts the downloaded file by its path, then records the change through
            // setEncryptFile for this URL.
            FileEnDecryptManager.getInstance().doEncrypt(download.getFile());
            newDownloadViewModel.setEncryptFile(download.getUrl(), "PDF_DOWNLOAD_LIST");
            Timber.e("Encrypted : " + download.getFile());
        }
    }

}

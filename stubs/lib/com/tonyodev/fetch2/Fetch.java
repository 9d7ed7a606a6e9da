/*
 * Stand-in for fetch2's Fetch (the fetch2 download library is served by no registry): downloads
 * each request over HTTP to its file, one at a time, on a worker thread, and tells its listeners on
 * the main thread of each change. The file is made when a request is queued. Downloads wait while
 * the global network type is WIFI_ONLY and the active network is not Wi-Fi. Its records are kept in
 * the app's preferences, so downloads outlive the app's process; a resumed or retried download
 * starts again from the beginning.
 */
package com.tonyodev.fetch2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Fetch {

    private interface Event {
        void tell(FetchListener listener);
    }

    private final Context context;
    private final SharedPreferences records;
    private final Gson gson = new Gson();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Map<Integer, Download> downloads = new LinkedHashMap<>();
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    private volatile NetworkType networkType = NetworkType.ALL;

    /**
     * Unlike fetch2, whose Fetch comes from Fetch.Impl.getInstance with a FetchConfiguration, this
     * one is built directly. Every instance shares the same records and runs its own worker, so
     * each new one starts the queued downloads again.
     */
    public Fetch(Context context) {
        this.context = context.getApplicationContext();
        records = context.getSharedPreferences("fetch_downloads", Context.MODE_PRIVATE);
        for (Object record : records.getAll().values()) {
            Download download = gson.fromJson((String) record, Download.class);
            downloads.put(download.getId(), download);
            // One the process left unfinished starts again.
            if (download.status == Status.DOWNLOADING) {
                download.status = Status.QUEUED;
            }
            if (download.status == Status.QUEUED) {
                start(download);
            }
        }
    }

    public synchronized Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    public synchronized Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    /** Makes the request's file and queues its download; func gets the request, or error why not. */
    public synchronized Fetch enqueue(Request request, Func<Request> func, Func<Error> error) {
        File file = new File(request.file);
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            main.post(() -> error.call(Error.FILE_NOT_CREATED));
            return this;
        }
        Download download = new Download(request);
        downloads.put(download.getId(), download);
        save(download);
        main.post(() -> func.call(request));
        tell(listener -> listener.onAdded(download));
        tell(listener -> listener.onQueued(download, false));
        start(download);
        return this;
    }

    public synchronized Fetch pause(int id) {
        Download download = downloads.get(id);
        if (download != null && (download.status == Status.QUEUED || download.status == Status.DOWNLOADING)) {
            change(download, Status.PAUSED).tell(listener -> listener.onPaused(download));
        }
        return this;
    }

    public synchronized Fetch resume(int id) {
        Download download = downloads.get(id);
        if (download != null && download.status == Status.PAUSED) {
            change(download, Status.QUEUED).tell(listener -> listener.onResumed(download));
            start(download);
        }
        return this;
    }

    public synchronized Fetch retry(int id) {
        Download download = downloads.get(id);
        if (download != null && download.status == Status.FAILED) {
            change(download, Status.QUEUED).tell(listener -> listener.onQueued(download, false));
            start(download);
        }
        return this;
    }

    /** Forgets the download; its file stays. */
    public synchronized Fetch remove(int id) {
        Download download = downloads.remove(id);
        if (download != null) {
            records.edit().remove(String.valueOf(id)).apply();
            download.status = Status.REMOVED;
            tell(listener -> listener.onRemoved(download));
        }
        return this;
    }

    public synchronized Fetch removeAll() {
        for (Integer id : new ArrayList<>(downloads.keySet())) {
            remove(id);
        }
        return this;
    }

    /** Forgets every download and deletes its file. */
    public synchronized Fetch deleteAll() {
        for (Download download : new ArrayList<>(downloads.values())) {
            remove(download.getId());
            new File(download.getFile()).delete();
            download.status = Status.DELETED;
            tell(listener -> listener.onDeleted(download));
        }
        return this;
    }

    public synchronized Fetch getDownloadsInGroup(int group, Func<List<Download>> func) {
        List<Download> inGroup = new ArrayList<>();
        for (Download download : downloads.values()) {
            if (download.getGroup() == group) {
                inGroup.add(download);
            }
        }
        main.post(() -> func.call(inGroup));
        return this;
    }

    /** Sets the networks every download may run on; downloads that waited for it start. */
    public synchronized Fetch setGlobalNetworkType(NetworkType networkType) {
        this.networkType = networkType;
        for (Download download : downloads.values()) {
            if (download.status == Status.QUEUED) {
                start(download);
            }
        }
        return this;
    }

    private void start(Download download) {
        worker.execute(() -> run(download));
    }

    private void run(Download download) {
        synchronized (this) {
            if (download.status != Status.QUEUED) {
                return;
            }
            // A download that waits here runs only when start is called for it again, by
            // setGlobalNetworkType or a new Fetch. Unlike fetch2, a change of network does not
            // restart it.
            if (!networkAllowed()) {
                tell(listener -> listener.onQueued(download, true));
                return;
            }
            download.status = Status.DOWNLOADING;
            download.downloaded = 0;
        }
        long started = SystemClock.elapsedRealtime();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(download.getUrl()).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                fail(download, Error.REQUEST_NOT_SUCCESSFUL, null);
                return;
            }
            download.total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(download.getFile())) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    if (download.status != Status.DOWNLOADING) {
                        return;
                    }
                    out.write(buffer, 0, read);
                    download.downloaded += read;
                    long bytesPerSecond = download.downloaded * 1000 / Math.max(1, SystemClock.elapsedRealtime() - started);
                    long eta = download.total > 0 && bytesPerSecond > 0 ? (download.total - download.downloaded) * 1000 / bytesPerSecond : -1;
                    tell(listener -> listener.onProgress(download, eta, bytesPerSecond));
                }
            }
            synchronized (this) {
                if (download.status == Status.DOWNLOADING) {
                    change(download, Status.COMPLETED).tell(listener -> listener.onCompleted(download));
                }
            }
        } catch (IOException e) {
            fail(download, Error.UNKNOWN_IO_ERROR, e);
        }
    }

    private synchronized void fail(Download download, Error error, Throwable throwable) {
        if (download.status == Status.DOWNLOADING) {
            change(download, Status.FAILED).tell(listener -> listener.onError(download, error, throwable));
        }
    }

    private boolean networkAllowed() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkType == NetworkType.ALL || network != null && network.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private Fetch change(Download download, Status status) {
        download.status = status;
        save(download);
        return this;
    }

    private void save(Download download) {
        records.edit().putString(String.valueOf(download.getId()), gson.toJson(download)).apply();
    }

    private void tell(Event event) {
        main.post(() -> {
            for (FetchListener listener : listeners) {
                event.tell(listener);
            }
        });
    }
}

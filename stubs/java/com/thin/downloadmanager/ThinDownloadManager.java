// Stand-in for ThinDownloadManager (com.thin.downloadmanager, not served): downloads over HTTP on a pool of threads.
package com.thin.downloadmanager;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each added request is fetched with HttpURLConnection on one of threadPoolSize threads (waiting
 * requests start in priority order) and written to its destination path. Progress, completion and
 * failure reach the request's listener on the main looper. After release() no callback is delivered.
 */
public class ThinDownloadManager {
    /**
     * The library also has STATUS_STARTED, STATUS_CONNECTING and STATUS_RETRYING; this manager
     * never reports those stages and goes straight from pending to running.
     */
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_RUNNING = 8;
    public static final int STATUS_SUCCESSFUL = 16;
    public static final int STATUS_FAILED = 32;
    public static final int STATUS_NOT_FOUND = 64;

    /**
     * The library's codes for insufficient space, unknown size, malformed URI and cancelled
     * downloads are not declared here.
     */
    public static final int ERROR_FILE_ERROR = 1001;
    public static final int ERROR_UNHANDLED_HTTP_CODE = 1002;
    public static final int ERROR_HTTP_DATA_ERROR = 1004;
    public static final int ERROR_TOO_MANY_REDIRECTS = 1005;
    public static final int ERROR_CONNECTION_TIMEOUT_AFTER_RETRIES = 1009;

    private static final int MAX_REDIRECTS = 5;
    private static final int BUFFER_SIZE = 4096;

    private final ThreadPoolExecutor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final AtomicInteger sequence = new AtomicInteger();
    private final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> statuses = new ConcurrentHashMap<>();
    private volatile boolean released;

    public ThinDownloadManager(int threadPoolSize) {
        executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 0L, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>());
    }

    /** Queues the request and returns its id. */
    public int add(DownloadRequest request) {
        if (released) {
            throw new IllegalStateException("The download manager has been released");
        }
        int id = nextId.getAndIncrement();
        request.setDownloadId(id);
        requests.put(id, request);
        statuses.put(id, STATUS_PENDING);
        executor.execute(new DownloadTask(request, sequence.getAndIncrement()));
        return id;
    }

    /** The status of a request added here, or STATUS_NOT_FOUND. */
    public int query(int downloadId) {
        Integer status = statuses.get(downloadId);
        return status == null ? STATUS_NOT_FOUND : status;
    }

    /** Cancels every download and stops the threads. */
    public void release() {
        // There is no cancel(id) or cancelAll here, unlike the library; release is the only way to
        // stop a download.
        released = true;
        for (DownloadRequest request : requests.values()) {
            request.cancel();
        }
        executor.shutdownNow();
        mainHandler.removeCallbacksAndMessages(null);
        requests.clear();
        statuses.clear();
    }

    private void deliver(final DownloadRequest request, final Runnable callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!released && !request.isCancelled() && request.getStatusListener() != null) {
                    callback.run();
                }
            }
        });
    }

    private final class DownloadTask implements Runnable, Comparable<DownloadTask> {
        private final DownloadRequest request;
        private final int order;
        private int lastProgress = -1;

        DownloadTask(DownloadRequest request, int order) {
            this.request = request;
            this.order = order;
        }

        @Override
        public int compareTo(DownloadTask other) {
            // higher priority first, then in the order added
            int byPriority = other.request.getPriority().ordinal() - request.getPriority().ordinal();
            return byPriority != 0 ? byPriority : order - other.order;
        }

        @Override
        public void run() {
            if (request.isCancelled()) {
                return;
            }
            statuses.put(request.getDownloadId(), STATUS_RUNNING);
            URL url;
            try {
                url = new URL(request.getUri().toString());
            } catch (IOException e) {
                // A URI that is not a valid URL fails here with ERROR_UNHANDLED_HTTP_CODE, where
                // the library reports ERROR_MALFORMED_URI.
                fail(ERROR_UNHANDLED_HTTP_CODE, "Malformed URI: " + request.getUri());
                return;
            }
            RetryPolicy retryPolicy = request.getRetryPolicy();
            while (true) {
                try {
                    download(url, retryPolicy.getCurrentTimeout());
                    return;
                } catch (SocketTimeoutException e) {
                    if (request.isCancelled()) {
                        return;
                    }
                    if (!retryPolicy.retry()) {
                        fail(ERROR_CONNECTION_TIMEOUT_AFTER_RETRIES, "Connection time out after the last retry");
                        return;
                    }
                } catch (IOException e) {
                    if (!request.isCancelled()) {
                        fail(ERROR_HTTP_DATA_ERROR, "Trouble with low-level sockets: " + e);
                    }
                    return;
                }
            }
        }

        private void download(URL url, int timeoutMs) throws IOException {
            HttpURLConnection connection = null;
            int redirects = 0;
            try {
                while (true) {
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setInstanceFollowRedirects(false);
                    connection.setConnectTimeout(timeoutMs);
                    connection.setReadTimeout(timeoutMs);
                    int code = connection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP
                            || code == HttpURLConnection.HTTP_SEE_OTHER || code == 307 || code == 308) {
                        String location = connection.getHeaderField("Location");
                        connection.disconnect();
                        if (location == null || ++redirects > MAX_REDIRECTS) {
                            fail(ERROR_TOO_MANY_REDIRECTS, "Too many redirects, giving up");
                            return;
                        }
                        url = new URL(url, location);
                        continue;
                    }
                    if (code != HttpURLConnection.HTTP_OK) {
                        fail(ERROR_UNHANDLED_HTTP_CODE, "Unhandled HTTP response:" + code + " message:" + connection.getResponseMessage());
                        return;
                    }
                    break;
                }
                transfer(connection);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private void transfer(HttpURLConnection connection) throws IOException {
            Uri destination = request.getDestinationURI();
            if (destination == null || destination.getPath() == null) {
                fail(ERROR_FILE_ERROR, "No destination for the download");
                return;
            }
            File file = new File(destination.getPath());
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long total = connection.getContentLength();
            long done = 0;
            InputStream in = connection.getInputStream();
            OutputStream out;
            try {
                out = new FileOutputStream(file);
            } catch (IOException e) {
                in.close();
                fail(ERROR_FILE_ERROR, "Error in creating destination file: " + e);
                return;
            }
            boolean finished = false;
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (request.isCancelled()) {
                        return;
                    }
                    try {
                        out.write(buffer, 0, n);
                    } catch (IOException e) {
                        fail(ERROR_FILE_ERROR, "IOException when writing download contents to the destination file");
                        return;
                    }
                    done += n;
                    progress(total, done);
                }
                finished = true;
            } finally {
                in.close();
                out.close();
                if (!finished) {
                    file.delete();
                }
            }
            if (total >= 0 && done != total) {
                file.delete();
                fail(ERROR_HTTP_DATA_ERROR, "Download ended after " + done + " of " + total + " bytes");
                return;
            }
            statuses.put(request.getDownloadId(), STATUS_SUCCESSFUL);
            deliver(request, new Runnable() {
                @Override
                public void run() {
                    request.getStatusListener().onDownloadComplete(request);
                }
            });
        }

        private void progress(final long total, final long done) {
            if (total <= 0) {
                return;
            }
            final int percent = (int) (done * 100 / total);
            if (percent == lastProgress) {
                return;
            }
            lastProgress = percent;
            deliver(request, new Runnable() {
                @Override
                public void run() {
                    request.getStatusListener().onProgress(request, total, done, percent);
                }
            });
        }

        private void fail(final int errorCode, final String errorMessage) {
            statuses.put(request.getDownloadId(), STATUS_FAILED);
            deliver(request, new Runnable() {
                @Override
                public void run() {
                    request.getStatusListener().onDownloadFailed(request, errorCode, errorMessage);
                }
            });
        }
    }
}

// Stand-in for ThinDownloadManager (com.thin.downloadmanager, not served): how long to wait and how often to retry.
package com.thin.downloadmanager;

public interface RetryPolicy {
    /** Connect and read timeout for the next attempt, in milliseconds. */
    int getCurrentTimeout();

    /** Prepares one more attempt (a longer timeout); false when no attempt is left. */
    boolean retry();
}

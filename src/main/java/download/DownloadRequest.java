package download;

/**
 * Carries the splash screen's listener to the status check (DispatchRunnable branch 1).
 */
public class DownloadRequest {
    public Object listener;

    /**
     * Nothing reads kind or flag, so they are not kept.
     */
    public DownloadRequest(int kind, boolean flag) {
    }
}

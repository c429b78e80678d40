/*
 * A bare holder whose single public field the caller sets after construction.
 */
package download;

/**
 * Carries the splash screen's listener to the status check (DispatchRunnable branch 1).
 */
public class StatusCheckRequest {
    public Object listener;

    /**
     * Nothing reads kind or flag, so they are not kept.
     */
    public StatusCheckRequest(int kind, boolean flag) {
    }
}

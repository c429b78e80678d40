/*
 * Defines the three callbacks a download reports through: the saved path on success, the exception
 * on failure, and percentages while writing.
 */
package app.tasks;

/**
 * Receives the outcome of an DownloadTask download. Every method is called on the download
 * thread, so work on views must be posted to MyApp.handler.
 */
public interface TaskListener {
    void onSuccess(String path);

    void onFailure(Exception e);

    /**
     * percent runs from 0 to 100; it is reported only when the response gives its length.
     */
    void onProgress(float percent);
}

/*
 * Streams one HTTP response into a file on a thread of its own and reports to a TaskListener:
 * progress while writing, then exactly one of success or failure. All tasks share one
 * OkHttpClient, and each start() call spawns a new thread.
 */
package app.tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one request into savePath on a background thread. An unsuccessful response or any
 * error deletes the partly written file and reports a failure.
 */
public final class DownloadTask implements Runnable {
    private static final OkHttpClient client = new OkHttpClient();

    private final Request request;
    private final String savePath;
    private final TaskListener listener;

    public DownloadTask(Request request, String savePath, TaskListener listener) {
        this.request = request;
        this.savePath = savePath;
        this.listener = listener;
    }

    public void start() {
        new Thread(this).start();
    }

    @Override
    public void run() {
        File file = new File(savePath);
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + request.url());
            }
            // Parent folders are created only after a successful response, so a rejected request
            // creates no directory.
            file.getParentFile().mkdirs();
            ResponseBody body = response.body();
            long total = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // contentLength is -1 when the length is unknown, and then no progress is
                    // sent; 4096 of 16384 bytes reports 25.0.
                    if (total > 0) {
                        listener.onProgress(done * 100f / total);
                    }
                }
            }
        } catch (Exception e) {
            // Try-with-resources has already closed both streams by this point, so the
            // half-written file can be deleted. The HTTP error thrown above ends up here too.
            file.delete();
            listener.onFailure(e);
            return;
        }
        // Success is reported outside the try, so an exception thrown from onSuccess neither calls
        // onFailure nor deletes the file.
        listener.onSuccess(savePath);
    }
}

/*
 * Static helpers that turn an HTML string into styled text in legacy mode and read a whole stream
 * into a UTF-8 string.
 */
package util;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class HtmlUtils {
    public static Spanned fromHtml(String s) {
        return HtmlCompat.fromHtml(s, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Reads until end of stream and leaves closing the stream to the caller.
     */
    public static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}

/*
 * Small static helpers for formatted text and resource colors on a TextView, and for building
 * strings and request URLs.
 */
package util;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ir.carser.app.MyApp;

import okhttp3.Request;

public final class TextHelpers {
    public static void setFormattedText(String fmt, Object[] args, String suffix, TextView tv) {
        tv.setText(String.format(fmt, args) + suffix);
    }

    public static void setTextColor(Context ctx, int colorRes, TextView tv) {
        tv.setTextColor(ContextCompat.getColor(ctx, colorRes));
    }

    /**
     * Appends to the caller's builder, so repeated calls on one builder accumulate.
     */
    public static String concat(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    /**
     * The base URL and path are appended after whatever sb already holds, so an empty builder
     * gives exactly base URL plus path.
     */
    public static void setUrl(StringBuilder sb, String path, Request.Builder rb) {
        rb.url(sb.append(MyApp.getBaseUrl()).append(path).toString());
    }
}

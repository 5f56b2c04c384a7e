package com.ixlelin.why.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.text.DecimalFormat;

/**
 * Text helpers: the empty check used across the app, two-decimal number labels, and copying to
 * the clipboard.
 */
public class StringUtils {

    /**
     * Null, "" and the text "null" (as the server may send it) count as empty.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0 || "null".equals(str.toString());
    }

    /**
     * Two decimals, e.g. 21 gives "21.00".
     */
    public static String formatNumTO2(double value) {
        // Rounds half-even, the DecimalFormat default, so 0.125 gives "0.12". The decimal
        // separator follows the default locale.
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * Puts the text on the system clipboard.
     */
    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}

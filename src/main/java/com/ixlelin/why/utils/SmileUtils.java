/*
 * Turns bracketed emoticon keys in chat text into images. The static block fills two ordered maps:
 * one from each e_ key and one from each ee_ key, each key pointing to the mipmap image of the
 * same name. Both maps are full once the class is loaded and are not changed afterwards.
 * getSmiledText and getSmiledTextKafu wrap the text in a Spannable and pass it, with one map, to
 * addSmiles, which covers every match with an ImageSpan. containsKey and containsKeyKeFu test a
 * single key against one map.
 */
package com.ixlelin.why.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.ixlelin.why.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Emoticons in chat text. Each emoticon is a text key in square brackets, kept in a public static
 * field named after its image in res/mipmap (the chat screens read the fields by name): e_1 to
 * e_41 for the app's own chats, ee_1 to ee_41 for the customer-service chat. getSmiledText and
 * getSmiledTextKafu show the keys of a text as their images.
 */
public class SmileUtils {
    /**
     * Each key is the field name in square brackets; the closing bracket keeps "[e_1]" from
     * matching inside "[e_10]", so no key is a prefix of another.
     */
    public static final String e_1 = "[e_1]";
    public static final String e_2 = "[e_2]";
    public static final String e_3 = "[e_3]";
    public static final String e_4 = "[e_4]";
    public static final String e_5 = "[e_5]";
    public static final String e_6 = "[e_6]";
    public static final String e_7 = "[e_7]";
    public static final String e_8 = "[e_8]";
    public static final String e_9 = "[e_9]";
    public static final String e_10 = "[e_10]";
    public static final String e_11 = "[e_11]";
    public static final String e_12 = "[e_12]";
    public static final String e_13 = "[e_13]";
    public static final String e_14 = "[e_14]";
    public static final String e_15 = "[e_15]";
    public static final String e_16 = "[e_16]";
    public static final String e_17 = "[e_17]";
    public static final String e_18 = "[e_18]";
    public static final String e_19 = "[e_19]";
    public static final String e_20 = "[e_20]";
    public static final String e_21 = "[e_21]";
    public static final String e_22 = "[e_22]";
    public static final String e_23 = "[e_23]";
    public static final String e_24 = "[e_24]";
    public static final String e_25 = "[e_25]";
    public static final String e_26 = "[e_26]";
    public static final String e_27 = "[e_27]";
    public static final String e_28 = "[e_28]";
    public static final String e_29 = "[e_29]";
    public static final String e_30 = "[e_30]";
    public static final String e_31 = "[e_31]";
    public static final String e_32 = "[e_32]";
    public static final String e_33 = "[e_33]";
    public static final String e_34 = "[e_34]";
    public static final String e_35 = "[e_35]";
    public static final String e_36 = "[e_36]";
    public static final String e_37 = "[e_37]";
    public static final String e_38 = "[e_38]";
    public static final String e_39 = "[e_39]";
    public static final String e_40 = "[e_40]";
    /**
     * Last of the app's own keys; a new one needs a field here, a mipmap image and a put into
     * emoticons in the static block.
     */
    public static final String e_41 = "[e_41]";

    /**
     * Customer-service keys use a doubled e, so "[ee_1]" never contains "[e_1]" and neither set
     * matches the other's text.
     */
    public static final String ee_1 = "[ee_1]";
    public static final String ee_2 = "[ee_2]";
    public static final String ee_3 = "[ee_3]";
    public static final String ee_4 = "[ee_4]";
    public static final String ee_5 = "[ee_5]";
    public static final String ee_6 = "[ee_6]";
    public static final String ee_7 = "[ee_7]";
    public static final String ee_8 = "[ee_8]";
    public static final String ee_9 = "[ee_9]";
    public static final String ee_10 = "[ee_10]";
    public static final String ee_11 = "[ee_11]";
    public static final String ee_12 = "[ee_12]";
    public static final String ee_13 = "[ee_13]";
    public static final String ee_14 = "[ee_14]";
    public static final String ee_15 = "[ee_15]";
    public static final String ee_16 = "[ee_16]";
    public static final String ee_17 = "[ee_17]";
    public static final String ee_18 = "[ee_18]";
    public static final String ee_19 = "[ee_19]";
    public static final String ee_20 = "[ee_20]";
    public static final String ee_21 = "[ee_21]";
    public static final String ee_22 = "[ee_22]";
    public static final String ee_23 = "[ee_23]";
    public static final String ee_24 = "[ee_24]";
    public static final String ee_25 = "[ee_25]";
    public static final String ee_26 = "[ee_26]";
    public static final String ee_27 = "[ee_27]";
    public static final String ee_28 = "[ee_28]";
    public static final String ee_29 = "[ee_29]";
    public static final String ee_30 = "[ee_30]";
    public static final String ee_31 = "[ee_31]";
    public static final String ee_32 = "[ee_32]";
    public static final String ee_33 = "[ee_33]";
    public static final String ee_34 = "[ee_34]";
    public static final String ee_35 = "[ee_35]";
    public static final String ee_36 = "[ee_36]";
    public static final String ee_37 = "[ee_37]";
    public static final String ee_38 = "[ee_38]";
    public static final String ee_39 = "[ee_39]";
    public static final String ee_40 = "[ee_40]";
    /**
     * Last customer-service key, paired with R.mipmap.ee_41 in emoticonsKefu.
     */
    public static final String ee_41 = "[ee_41]";

    /**
     * Maps each key to its image resource for the app's own chats; a LinkedHashMap iterates in
     * insertion order, e_1 first and e_41 last.
     */
    private static final Map<String, Integer> emoticons = new LinkedHashMap<>();
    /**
     * The same mapping for the customer-service chat, ee_1 to ee_41.
     */
    private static final Map<String, Integer> emoticonsKefu = new LinkedHashMap<>();

    static {
        // Runs once when the class loads, so the maps are full before any public method reads
        // them.
        emoticons.put(e_1, R.mipmap.e_1);
        emoticons.put(e_2, R.mipmap.e_2);
        emoticons.put(e_3, R.mipmap.e_3);
        emoticons.put(e_4, R.mipmap.e_4);
        emoticons.put(e_5, R.mipmap.e_5);
        emoticons.put(e_6, R.mipmap.e_6);
        emoticons.put(e_7, R.mipmap.e_7);
        emoticons.put(e_8, R.mipmap.e_8);
        emoticons.put(e_9, R.mipmap.e_9);
        emoticons.put(e_10, R.mipmap.e_10);
        emoticons.put(e_11, R.mipmap.e_11);
        emoticons.put(e_12, R.mipmap.e_12);
        emoticons.put(e_13, R.mipmap.e_13);
        emoticons.put(e_14, R.mipmap.e_14);
        emoticons.put(e_15, R.mipmap.e_15);
        emoticons.put(e_16, R.mipmap.e_16);
        emoticons.put(e_17, R.mipmap.e_17);
        emoticons.put(e_18, R.mipmap.e_18);
        emoticons.put(e_19, R.mipmap.e_19);
        emoticons.put(e_20, R.mipmap.e_20);
        emoticons.put(e_21, R.mipmap.e_21);
        emoticons.put(e_22, R.mipmap.e_22);
        emoticons.put(e_23, R.mipmap.e_23);
        emoticons.put(e_24, R.mipmap.e_24);
        emoticons.put(e_25, R.mipmap.e_25);
        emoticons.put(e_26, R.mipmap.e_26);
        emoticons.put(e_27, R.mipmap.e_27);
        emoticons.put(e_28, R.mipmap.e_28);
        emoticons.put(e_29, R.mipmap.e_29);
        emoticons.put(e_30, R.mipmap.e_30);
        emoticons.put(e_31, R.mipmap.e_31);
        emoticons.put(e_32, R.mipmap.e_32);
        emoticons.put(e_33, R.mipmap.e_33);
        emoticons.put(e_34, R.mipmap.e_34);
        emoticons.put(e_35, R.mipmap.e_35);
        emoticons.put(e_36, R.mipmap.e_36);
        emoticons.put(e_37, R.mipmap.e_37);
        emoticons.put(e_38, R.mipmap.e_38);
        emoticons.put(e_39, R.mipmap.e_39);
        emoticons.put(e_40, R.mipmap.e_40);
        // A field not put here stays a plain string: addSmiles and containsKey only know keys that
        // are in the map.
        emoticons.put(e_41, R.mipmap.e_41);

        // Filled the same way as emoticons, each ee_ field pointing to the mipmap image of its own
        // name.
        emoticonsKefu.put(ee_1, R.mipmap.ee_1);
        emoticonsKefu.put(ee_2, R.mipmap.ee_2);
        emoticonsKefu.put(ee_3, R.mipmap.ee_3);
        emoticonsKefu.put(ee_4, R.mipmap.ee_4);
        emoticonsKefu.put(ee_5, R.mipmap.ee_5);
        emoticonsKefu.put(ee_6, R.mipmap.ee_6);
        emoticonsKefu.put(ee_7, R.mipmap.ee_7);
        emoticonsKefu.put(ee_8, R.mipmap.ee_8);
        emoticonsKefu.put(ee_9, R.mipmap.ee_9);
        emoticonsKefu.put(ee_10, R.mipmap.ee_10);
        emoticonsKefu.put(ee_11, R.mipmap.ee_11);
        emoticonsKefu.put(ee_12, R.mipmap.ee_12);
        emoticonsKefu.put(ee_13, R.mipmap.ee_13);
        emoticonsKefu.put(ee_14, R.mipmap.ee_14);
        emoticonsKefu.put(ee_15, R.mipmap.ee_15);
        emoticonsKefu.put(ee_16, R.mipmap.ee_16);
        emoticonsKefu.put(ee_17, R.mipmap.ee_17);
        emoticonsKefu.put(ee_18, R.mipmap.ee_18);
        emoticonsKefu.put(ee_19, R.mipmap.ee_19);
        emoticonsKefu.put(ee_20, R.mipmap.ee_20);
        emoticonsKefu.put(ee_21, R.mipmap.ee_21);
        emoticonsKefu.put(ee_22, R.mipmap.ee_22);
        emoticonsKefu.put(ee_23, R.mipmap.ee_23);
        emoticonsKefu.put(ee_24, R.mipmap.ee_24);
        emoticonsKefu.put(ee_25, R.mipmap.ee_25);
        emoticonsKefu.put(ee_26, R.mipmap.ee_26);
        emoticonsKefu.put(ee_27, R.mipmap.ee_27);
        emoticonsKefu.put(ee_28, R.mipmap.ee_28);
        emoticonsKefu.put(ee_29, R.mipmap.ee_29);
        emoticonsKefu.put(ee_30, R.mipmap.ee_30);
        emoticonsKefu.put(ee_31, R.mipmap.ee_31);
        emoticonsKefu.put(ee_32, R.mipmap.ee_32);
        emoticonsKefu.put(ee_33, R.mipmap.ee_33);
        emoticonsKefu.put(ee_34, R.mipmap.ee_34);
        emoticonsKefu.put(ee_35, R.mipmap.ee_35);
        emoticonsKefu.put(ee_36, R.mipmap.ee_36);
        emoticonsKefu.put(ee_37, R.mipmap.ee_37);
        emoticonsKefu.put(ee_38, R.mipmap.ee_38);
        emoticonsKefu.put(ee_39, R.mipmap.ee_39);
        emoticonsKefu.put(ee_40, R.mipmap.ee_40);
        emoticonsKefu.put(ee_41, R.mipmap.ee_41);
    }

    /**
     * Puts an image span over each emoticon key of the text that has none yet.
     */
    private static void addSmiles(Context context, Spannable spannable, Map<String, Integer> keys) {
        // The text is searched as plain text, taken once; setting spans changes no characters, so
        // the indexes found here stay valid.
        String text = spannable.toString();
        // Each key is searched over the whole text in turn, so every occurrence of every key is
        // found.
        for (Map.Entry<String, Integer> entry : keys.entrySet()) {
            String key = entry.getKey();
            // indexOf gives -1 when the key is absent, which skips the loop.
            int start = text.indexOf(key);
            while (start >= 0) {
                int end = start + key.length();
                // Skips a range that already has an ImageSpan, so calling this again on marked
                // text does not stack a second image.
                if (spannable.getSpans(start, end, ImageSpan.class).length == 0) {
                    // EXCLUSIVE_EXCLUSIVE keeps text inserted right before or after the key out of
                    // the image span.
                    spannable.setSpan(new ImageSpan(context, entry.getValue()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The next search starts at end, so "[e_1][e_1]" gets two spans, 0 to 5 and 5 to
                // 10.
                start = text.indexOf(key, end);
            }
        }
    }

    /**
     * The text with the app's own emoticon keys (e_1 to e_41) shown as images.
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        // A new Spannable made from the text is marked with the app's keys and returned.
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        addSmiles(context, spannable, emoticons);
        return spannable;
    }

    /**
     * The text with the customer-service emoticon keys (ee_1 to ee_41) shown as images.
     */
    public static Spannable getSmiledTextKafu(Context context, CharSequence text) {
        // The same, with the customer-service keys only, so app keys in this text stay plain text.
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        addSmiles(context, spannable, emoticonsKefu);
        return spannable;
    }

    /**
     * Whether key is one of the app's own emoticon keys.
     */
    public static boolean containsKey(String key) {
        // Exact match on the whole bracketed key: "[e_1]" is true, while "e_1" or "[ee_1]" is
        // false.
        return emoticons.containsKey(key);
    }

    /**
     * Whether key is one of the customer-service emoticon keys.
     */
    public static boolean containsKeyKeFu(String key) {
        // Checks only the customer-service map, so "[ee_1]" is true and "[e_1]" is false.
        return emoticonsKefu.containsKey(key);
    }
}

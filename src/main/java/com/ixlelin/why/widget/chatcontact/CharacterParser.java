package com.ixlelin.why.widget.chatcontact;

import java.nio.charset.Charset;

/**
 * Turns names into the first letters of their pinyin, for sorting contacts by letter. A Chinese
 * character is encoded in GB2312, whose first-level characters are ordered by pinyin, and its
 * code is looked up in the table of where each initial's section starts. ASCII letters stay
 * themselves, upper-cased; any other character gives "#".
 */
public class CharacterParser {
    private static final CharacterParser instance = new CharacterParser();
    private static final Charset GB2312 = Charset.forName("GB2312");
    /**
     * GB2312 codes where the characters of each initial start; the last entry ends the
     * first-level characters.
     */
    private static final int[] SECTION_STARTS = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final char[] INITIALS = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q',
            'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    private CharacterParser() {
    }

    public static CharacterParser getInstance() {
        return instance;
    }

    /**
     * The initials of the text, one per character: "张三a" gives "ZSA".
     */
    public String getSelling(String text) {
        StringBuilder initials = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            initials.append(initialOf(text.charAt(i)));
        }
        return initials.toString();
    }

    private char initialOf(char c) {
        // Only a-z and A-Z pass; ASCII digits, spaces and symbols give '#'.
        if (c < 0x80) {
            return Character.isLetter(c) ? Character.toUpperCase(c) : '#';
        }
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        // A character GB2312 cannot encode comes out as a single replacement byte, so anything
        // other than two bytes is not a character of the table.
        if (bytes.length != 2) {
            return '#';
        }
        // Java bytes are signed, so masking gives the unsigned big-endian code; for example, 0xB0
        // 0xA1 gives 0xB0A1.
        int code = (bytes[0] & 0xFF) << 8 | (bytes[1] & 0xFF);
        // INITIALS is one shorter than SECTION_STARTS, so i + 1 stays in range. Codes at or past
        // the last start give '#'.
        for (int i = 0; i < INITIALS.length; i++) {
            if (code >= SECTION_STARTS[i] && code < SECTION_STARTS[i + 1]) {
                return INITIALS[i];
            }
        }
        return '#';
    }
}

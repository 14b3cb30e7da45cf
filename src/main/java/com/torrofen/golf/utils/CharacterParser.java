/*
 * Maps each character of a string to a single char. ASCII passes through unchanged; any other
 * character is encoded in GB2312, its two bytes are combined into a code, and that code is matched
 * against ascending range starts to pick an initial. A one-byte result, a missing charset or a
 * code outside the covered range keeps the original character.
 */
package com.torrofen.golf.utils;

import java.io.UnsupportedEncodingException;

/**
 * Turns Chinese text into the initials of its pinyin. The level-1 characters of GB2312 are
 * ordered by pinyin, so the code of a character tells its initial letter. Other characters
 * (letters, digits, rarer characters) are kept as they are.
 */
public class CharacterParser {

    /**
     * GB2312 code (high byte * 256 + low byte) of the first character of each initial.
     */
    private static final int[] INITIAL_CODES = {
            45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119, 49062, 49324, 49896,
            50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481};
    /**
     * Pairs with INITIAL_CODES by index, so both arrays must keep the same length and order.
     */
    private static final char[] INITIALS = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};
    /**
     * One past the last level-1 character.
     */
    private static final int LEVEL_ONE_END = 55290;

    private static CharacterParser instance;

    public static CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    public String toPinyin(String text) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(toInitial(text.charAt(i)));
        }
        return builder.toString();
    }

    private char toInitial(char c) {
        if (c < 128) {
            return c;
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return c;
        }
        if (bytes.length < 2) {
            return c;
        }
        // Masking with 0xff turns each signed byte into 0–255 before the two bytes form a
        // big-endian 16-bit code.
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        if (code < INITIAL_CODES[0] || code >= LEVEL_ONE_END) {
            return c;
        }
        // Scanning from the top returns the last range start that is not above code. For example,
        // 45300 is at least 45253 but below 45761, so index 1 gives 'b'.
        for (int i = INITIAL_CODES.length - 1; i >= 0; i--) {
            if (code >= INITIAL_CODES[i]) {
                return INITIALS[i];
            }
        }
        return c;
    }
}

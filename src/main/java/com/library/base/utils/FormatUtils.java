/*
 * Masks part of a text by editing a copy of it.
 */
package com.library.base.utils;

/**
 * Text formats for display.
 */
public class FormatUtils {

    /**
     * Replaces the characters from index start to index end, both included, by '*'. For a mobile
     * number 13812345678, maskString(mobile, 3, 6) gives 138****5678. A null text is returned as
     * it is; an end past the text stops at its last character.
     */
    public static String maskString(String text, int start, int end) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text);
        // A start past the end of the text, or a start greater than end, leaves the text
        // unchanged. For example, "abc" with 1 and 9 gives "a**". A negative start throws from
        // setCharAt.
        for (int i = start; i <= end && i < builder.length(); i++) {
            builder.setCharAt(i, '*');
        }
        return builder.toString();
    }
}

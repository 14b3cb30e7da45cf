/*
 * Every method wraps the text in a new SpannableStringBuilder and adds spans to it. Both colouring
 * methods pass through colorOccurrences, which finds matches in the plain String and marks the
 * same ranges in the builder. This works because the String and the builder hold the same
 * characters. No spans are removed, so results can be styled further.
 */
package com.library.base.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.util.List;

/**
 * Texts with parts coloured or resized.
 */
public class SpannableStringUtils {

    /**
     * The text with every occurrence of each keyword in the colour (a colour value).
     */
    public static SpannableStringBuilder colorKeywords(String text, List<String> keywords, int color) {
        // A null keyword list throws, and an empty list returns the text with no colour.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for (String keyword : keywords) {
            colorOccurrences(builder, text, keyword, color);
        }
        return builder;
    }

    /**
     * The text with every occurrence of the keyword in the colour (a colour value).
     */
    public static SpannableStringBuilder colorMatches(String text, String keyword, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        colorOccurrences(builder, text, keyword, color);
        return builder;
    }

    /**
     * The text with the characters from start (included) to end (excluded) at the size in dp.
     */
    public static SpannableStringBuilder createSizedText(String text, int size, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The true argument makes the size count in dp. start and end must lie within 0 to length
        // with start <= end, or setSpan throws IndexOutOfBoundsException.
        builder.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private static void colorOccurrences(SpannableStringBuilder builder, String text, String keyword, int color) {
        // A null or empty text or keyword adds no span. An empty keyword would otherwise match at
        // every index and never move forward.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return;
        }
        int index = text.indexOf(keyword);
        while (index >= 0) {
            // Each match gets its own span object, because setting a span object that is already
            // attached moves it instead of adding a second one.
            builder.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the end of the match, so matches never overlap. For
            // example, "aaaa" with "aa" colours indexes 0 to 2 and 2 to 4, and with "aaa" it
            // colours only 0 to 3.
            index = text.indexOf(keyword, index + keyword.length());
        }
    }
}

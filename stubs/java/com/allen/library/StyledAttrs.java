// Part of the SuperTextView/SuperButton stand-in (com.allen.library): reads their XML attributes.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The attributes are declared in the app's resources (stubs/res/values/attrs.xml), so their ids
 * are looked up by name in the app's package and read through one sorted styled-attribute array.
 */
final class StyledAttrs {
    private final TypedArray array;
    private final Map<String, Integer> indexes = new HashMap<>();

    StyledAttrs(Context context, AttributeSet attrs, String... names) {
        String packageName = context.getPackageName();
        long[] idAndName = new long[names.length];
        int count = 0;
        for (int i = 0; i < names.length; i++) {
            int id = context.getResources().getIdentifier(names[i], "attr", packageName);
            if (id != 0) {
                idAndName[count++] = ((long) id << 16) | i;
            }
        }
        idAndName = Arrays.copyOf(idAndName, count);
        Arrays.sort(idAndName);
        int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = (int) (idAndName[i] >>> 16);
            indexes.put(names[(int) (idAndName[i] & 0xFFFF)], i);
        }
        array = context.obtainStyledAttributes(attrs, ids);
    }

    private int index(String name) {
        Integer index = indexes.get(name);
        return index == null || !array.hasValue(index) ? -1 : index;
    }

    String getString(String name) {
        int i = index(name);
        return i < 0 ? null : array.getString(i);
    }

    int getColor(String name, int defValue) {
        int i = index(name);
        return i < 0 ? defValue : array.getColor(i, defValue);
    }

    int getDimensionPixelSize(String name, int defValue) {
        int i = index(name);
        return i < 0 ? defValue : array.getDimensionPixelSize(i, defValue);
    }

    boolean getBoolean(String name, boolean defValue) {
        int i = index(name);
        return i < 0 ? defValue : array.getBoolean(i, defValue);
    }

    int getInt(String name, int defValue) {
        int i = index(name);
        return i < 0 ? defValue : array.getInt(i, defValue);
    }

    void recycle() {
        array.recycle();
    }
}

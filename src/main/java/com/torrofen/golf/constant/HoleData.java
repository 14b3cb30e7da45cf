/*
 * Maps zero-based positions to hole text and to Android resource ids through fixed switch tables.
 * getHoleName covers 18 holes, running A1 to A9 and then B10 to B18. getHoleLabel covers 20 slots,
 * inserting OUT and IN after each group of nine and restarting the second half at B1. The four
 * resource lookups share one index range, 0 to 3, so a single position picks a corner drawable,
 * color and two circle drawables of the same index. Positions outside a table fall back to a
 * default rather than throwing.
 */
package com.torrofen.golf.constant;

import com.torrofen.golf.R;

public class HoleData {

    /**
     * Positions 0 to 8 give A1 to A9 and positions 9 to 17 give B10 to B18, so the second half
     * keeps the running hole number; position 12, for example, returns B13. Any other position,
     * including negatives and 18, returns A1, because hole starts as A1 and no default case
     * changes it.
     */
    public static String getHoleName(int position) {
        String hole = "A1";
        switch (position) {
            case 0:
                hole = "A1";
                break;
            case 1:
                hole = "A2";
                break;
            case 2:
                hole = "A3";
                break;
            case 3:
                hole = "A4";
                break;
            case 4:
                hole = "A5";
                break;
            case 5:
                hole = "A6";
                break;
            case 6:
                hole = "A7";
                break;
            case 7:
                hole = "A8";
                break;
            case 8:
                hole = "A9";
                break;
            case 9:
                hole = "B10";
                break;
            case 10:
                hole = "B11";
                break;
            case 11:
                hole = "B12";
                break;
            case 12:
                hole = "B13";
                break;
            case 13:
                hole = "B14";
                break;
            case 14:
                hole = "B15";
                break;
            case 15:
                hole = "B16";
                break;
            case 16:
                hole = "B17";
                break;
            case 17:
                hole = "B18";
                break;
        }
        return hole;
    }

    /**
     * This table has 20 slots: position 9 is OUT, position 19 is IN, and positions 10 to 18 are B1
     * to B9. Position 12 therefore gives B3 here but B13 from getHoleName, so indexes past 8 mean
     * different holes in the two methods. Positions outside 0 to 19 return null.
     */
    public static String getHoleLabel(int position) {
        String label = null;
        switch (position) {
            case 0:
                label = "A1";
                break;
            case 1:
                label = "A2";
                break;
            case 2:
                label = "A3";
                break;
            case 3:
                label = "A4";
                break;
            case 4:
                label = "A5";
                break;
            case 5:
                label = "A6";
                break;
            case 6:
                label = "A7";
                break;
            case 7:
                label = "A8";
                break;
            case 8:
                label = "A9";
                break;
            case 9:
                label = "OUT";
                break;
            case 10:
                label = "B1";
                break;
            case 11:
                label = "B2";
                break;
            case 12:
                label = "B3";
                break;
            case 13:
                label = "B4";
                break;
            case 14:
                label = "B5";
                break;
            case 15:
                label = "B6";
                break;
            case 16:
                label = "B7";
                break;
            case 17:
                label = "B8";
                break;
            case 18:
                label = "B9";
                break;
            case 19:
                label = "IN";
                break;

        }
        return label;
    }

    /**
     * Returns one of four corner background drawables for positions 0 to 3. Any other position
     * returns 0, a value Android never assigns as a resource id.
     */
    public static int getCornerBgRes(int position) {
        int colorRes = 0;
        switch (position) {
            case 0:
                colorRes = R.drawable.shape_corner_bg0;
                break;
            case 1:
                colorRes = R.drawable.shape_corner_bg1;
                break;
            case 2:
                colorRes = R.drawable.shape_corner_bg2;
                break;
            case 3:
                colorRes = R.drawable.shape_corner_bg3;
                break;
        }
        return colorRes;
    }

    /**
     * Uses the same 0 to 3 index as the drawable lookups; position 2, for instance, gives
     * color_26436D, alongside shape_corner_bg2 from getCornerBgRes. Out-of-range positions return
     * 0.
     */
    public static int getColorRes(int position) {
        int colorRes = 0;
        switch (position) {
            case 0:
                colorRes = R.color.color_A0946C;
                break;
            case 1:
                colorRes = R.color.color_3E706B;
                break;
            case 2:
                colorRes = R.color.color_26436D;
                break;
            case 3:
                colorRes = R.color.color_6E7279;
                break;
        }
        return colorRes;
    }

    /**
     * Uses the same index rule as getCornerBgRes, but for the 60-sized circle drawables; position
     * 4 or higher returns 0.
     */
    public static int getCircle60BgRes(int position) {
        int colorRes = 0;
        switch (position) {
            case 0:
                colorRes = R.drawable.shape_circle_60_bg0;
                break;
            case 1:
                colorRes = R.drawable.shape_circle_60_bg1;
                break;
            case 2:
                colorRes = R.drawable.shape_circle_60_bg2;
                break;
            case 3:
                colorRes = R.drawable.shape_circle_60_bg3;
                break;
        }
        return colorRes;
    }

    /**
     * Uses the same index rule for the 24-sized circles. Adding a fifth style means extending all
     * four resource switches together, so that one index keeps selecting a matching set.
     */
    public static int getCircle24BgRes(int position) {
        int colorRes = 0;
        switch (position) {
            case 0:
                colorRes = R.drawable.shape_circle_24_bg0;
                break;
            case 1:
                colorRes = R.drawable.shape_circle_24_bg1;
                break;
            case 2:
                colorRes = R.drawable.shape_circle_24_bg2;
                break;
            case 3:
                colorRes = R.drawable.shape_circle_24_bg3;
                break;
        }
        return colorRes;
    }
}

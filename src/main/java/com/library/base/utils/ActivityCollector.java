/*
 * The static list is shared across the whole process. getTopActivity returns the activity added
 * most recently that is still registered. finishAll finishes every registered activity and empties
 * the list in one step.
 */
package com.library.base.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, in the order they were created (BasePermissionActivity adds and removes
 * them), so that all can be closed at once and the one in front can be found.
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static void finishAll() {
        // The loop runs over a copy, so a removal from the list during the loop cannot disturb it.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared at once, so getTopActivity returns null even before the finished
        // activities reach onDestroy.
        activities.clear();
    }
}

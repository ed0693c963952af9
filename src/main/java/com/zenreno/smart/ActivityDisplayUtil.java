/*
 * Static helpers for the app's activity stack and its screen metrics. Activities are held as weak
 * references in one shared list, and the last entry is treated as the top. Display size is cached
 * lazily from the host app, so appRef must be set before any display call. A static block also
 * checks system properties to detect MIUI and Smartisan builds.
 */
package com.zenreno.smart;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.zenreno.smart.activity.HomeActivity;
import com.zenreno.smart.utils.AppUiUtils;
import com.zenreno.smart.utils.AppPreferences;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TimeZone;

import app.logging.Logger2;

public abstract class ActivityDisplayUtil {
    /**
     * The newest activity is at the end of this list. getTopActivity and finishActivitiesExcept
     * remove cleared references from it, but isHomeActivityVisible only skips them.
     */
    public static final LinkedList<WeakReference<Activity>> activities = new LinkedList<>();
    public static final boolean isMiui;
    public static final boolean isSmartisan;
    public static Point displaySize;
    public static int realHeight;
    public static WeakReference<SmartAppBase> appRef = null;

    static {
        TimeZone.getDefault();
        isMiui = !AppUiUtils.getSystemProperty("ro.miui.ui.version.name").isEmpty();
        isSmartisan = !AppUiUtils.getSystemProperty("ro.smartisan.version").isEmpty();
    }

    public static Boolean isHomeActivityVisible() {
        Iterator iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = (Activity) ((WeakReference) iterator.next()).get();
            // A cleared reference yields null and fails instanceof, so it is skipped. A home
            // activity that is finishing or destroyed does not count as visible.
            if (activity instanceof HomeActivity && !activity.isFinishing() && !activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    public static SmartAppBase getCurrentHost() {
        // Requires appRef to be set, and returns null once the app object has been collected.
        return appRef.get();
    }

    public static void ensureDisplaySize() {
        if (ActivityDisplayUtil.displaySize != null) {
            return;
        }
        updateDisplay();
    }

    public static Activity getTopActivity() {
        Activity topActivity = null;
        // Removes cleared references from the tail until a live activity is found, and returns
        // null if the list runs empty.
        while (!activities.isEmpty()) {
            topActivity = activities.getLast().get();
            if (topActivity != null) {
                break;
            }
            activities.removeLast();
        }
        return topActivity;
    }

    public static int getDisplayWidth() {
        ensureDisplaySize();
        return ActivityDisplayUtil.displaySize.x;
    }

    public static void updateDisplay() {
        // getRealSize fills the Point with the full screen size to set realHeight. getSize then
        // overwrites the same Point with the usable window size, and that Point is cached as
        // displaySize.
        Display defaultDisplay = ((WindowManager) getCurrentHost().getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        ActivityDisplayUtil.realHeight = point.y;
        defaultDisplay.getSize(point);
        ActivityDisplayUtil.displaySize = point;

        int bottomInset = AppPreferences.getMiscInt(getCurrentHost(), "bottomInset");
        // For example, a realHeight of 2400 and a stored bottomInset of 120 give a displaySize.y
        // of 2280, while the width keeps getSize's value.
        displaySize.y = realHeight - bottomInset;

        Logger2.log("AppUtil", "updateDisplay: mRealHeight = "+ realHeight+"\tmDisplaySize = " + displaySize+"\tbottomInset = "+bottomInset+"\tp = "+point);
    }

    public static void finishActivitiesExcept(Class<?>[] activityClsList) {
        // Walks from newest to oldest. It drops cleared references and finishes each activity
        // whose exact class is not in the list, so a subclass of a listed class is still finished.
        Iterator<WeakReference<Activity>> iterator = ActivityDisplayUtil.activities.descendingIterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next().get();
            if (activity == null) {
                iterator.remove();
            } else {
                boolean matchFound = false;
                for (Class<?> clazz : activityClsList) {
                    if (clazz == activity.getClass()) {
                        matchFound = true;
                        break;
                    }
                }
                if (!matchFound) {
                    iterator.remove();
                    Logger2.log("AppUtil", "class: " + activity.getClass().getSimpleName());
                    activity.finish();
                }
            }
        }
    }
}

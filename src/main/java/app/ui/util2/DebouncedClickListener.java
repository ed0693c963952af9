/*
 * Runs an action on click unless the same view id was clicked within intervalMillis. The last
 * accepted time per id is kept in a concurrent map shared by every view using this listener.
 */
package app.ui.util2;

import android.os.SystemClock;
import android.view.View;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

public final class DebouncedClickListener implements View.OnClickListener {
    public final Function0 action;
    public final long intervalMillis;
    public final ConcurrentHashMap lastClickTimes;

    public DebouncedClickListener(long j, Function0 function0) {
        this.action = function0;
        this.intervalMillis = j;
        this.lastClickTimes = new ConcurrentHashMap();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        view.getClass();
        int id = view.getId();
        ConcurrentHashMap concurrentHashMap = this.lastClickTimes;
        Long l = (Long) concurrentHashMap.get(Integer.valueOf(id));
        long uptimeMillis = SystemClock.uptimeMillis();
        // The check is strictly greater: with a 500 ms interval, clicks at 1000 and 1500 run once,
        // and a third at 1600 runs again, since only accepted clicks update the time.
        if (l == null || Math.abs(uptimeMillis - l.longValue()) > this.intervalMillis) {
            concurrentHashMap.put(Integer.valueOf(id), Long.valueOf(uptimeMillis));
            this.action.invoke();
        }
    }
}

/*
 * Lists, adds, updates and deletes the timers of one device chosen by duid; add, update and delete
 * all answer with an ApiReturn holding a string.
 */
package com.zenreno.sdk.api;

import com.zenreno.sdk.bean.ApiReturn;
import com.zenreno.sdk.bean.TimerBean;

import java.util.List;

public interface ITimerManager {
    void getTimers(String duid,IResultDataCallback<ApiReturn<List<TimerBean>>> callback);

    void addTimer(String duid,TimerBean timerbean,IResultDataCallback<ApiReturn<String>> callback);

    void deleteTimer(String duid,String timerId,IResultDataCallback<ApiReturn<String>> callback);

    void updateTimer(String duid,TimerBean timerbean,IResultDataCallback<ApiReturn<String>> callback);

    void onDestroy();
}

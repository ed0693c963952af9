/*
 * Handles the outcome of a report call in one of two modes chosen by kind. In kind 0 both object
 * fields are Kotlin functions, tracker for failure and entry for success, and the callback just
 * bridges to them. In any other kind, tracker is a StatReporter and entry is a map entry holding a
 * batch of EventEntity rows. In that mode a failure puts the batch back into the pending list of
 * the reporter's buffer, and a success deletes it from the database.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device.service;

import android.util.Log;

import com.zenreno.smart.sdk.api.ICommonCallback;
import com.zenreno.smart.sdk.track.AppDatabase;
import com.zenreno.smart.sdk.track.EventCache;
import com.zenreno.smart.sdk.track.EventDao;
import com.zenreno.smart.sdk.track.EventEntity;
import com.zenreno.smart.sdk.track.StatReporter;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TrackReportCallback implements ICommonCallback {
    public final Object tracker;
    public final Object entry;
    public final int kind;
    public TrackReportCallback(int kind, Object tracker, Object entry) {
        this.kind = kind;
        this.tracker = tracker;
        this.entry = entry;
    }
    @Override
    public void onError2(int errCode, String errMsg) {
        switch (kind) {
            case 0: {
                errMsg.getClass();
                // Example: errCode 404 and errMsg "bad" yield the message "[404] bad".
                Throwable throwable = new IllegalStateException("[" + errCode + "] " + errMsg);
                ((Function1) tracker).invoke(throwable);
                break;
            }
            default: {
                StatReporter reporter = (StatReporter) tracker;
                Log.d("TrackHelper:", "onError:" + errCode + " " + errMsg);
                EventCache cache = reporter.buffer;
                List<EventEntity> entry = ((Map.Entry<?, List<EventEntity>>) this.entry).getValue();
                cache.getClass();
                entry.getClass();
                // Adding the whole batch back to pending keeps the failed events in the buffer
                // instead of losing them.
                cache.pending.addAll(entry);
                break;
            }
        }
    }
    @Override
    public void onSuccess() {
        switch (kind) {
            case 0: {
                ((Function1) entry).invoke(Unit.INSTANCE);
                break;
            }
            default: {
                // These casts assume the same tracker and entry shapes as onError2, and the
                // getClass() calls only force a NullPointerException on null.
                EventCache cache = ((StatReporter) tracker).buffer;
                List<EventEntity> entry = ((Map.Entry<?, List<EventEntity>>) this.entry).getValue();
                cache.getClass();
                entry.getClass();
                com.zenreno.internal.common.mqtt.SharedStateCallback holder = cache.dbHolder;
                holder.getClass();
                // On success the reported batch leaves the store, through the DAO of the lazily
                // created AppDatabase, so it is not sent again.
                EventDao dao = ((AppDatabase) ((Lazy) holder.state).getValue()).eventDao();
                dao.delete((EventEntity[]) ((List) entry).toArray(new EventEntity[0]));
                Log.d("TrackHelper:", "onSuccess: reportStat");
                break;
            }
        }
    }
}

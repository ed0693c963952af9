/*
 * Uploads stored ANR reports. Every file in the instrument report directory is loaded, invalid
 * entries are dropped, the rest are ordered by SortComparator(17), and at most the first five are
 * sent under "anr_reports". The reports are cleared in the request callback. CrashShieldHandler
 * wraps the whole body: a class marked as crashing returns at once, and any throwable is passed to
 * handleThrowable instead of propagating.
 */
package app.anr;

import sort.SortComparator;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import com.facebook.internal.Utility;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AnrReporter2 {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static final void sendAnrReports() {
        boolean guarded = CrashShieldHandler.isObjectCrashing(AnrReporter2.class);
        try {
            if (guarded) return;

            if (Utility.isDataProcessingRestricted()) return;

            File reportDir = InstrumentUtility.getInstrumentReportDir();
            // A missing directory or a null listing both become an empty array, so no reports are
            // loaded and reportArr stays empty.
            File[] anrFiles = reportDir == null ? new File[0] : InstrumentUtility.listAnrReportFiles();
            if (anrFiles == null) anrFiles = new File[0];

            List<InstrumentData> reports = new ArrayList<>(anrFiles.length);
            for (File file : anrFiles) {
                reports.add(InstrumentData.Builder.load(file));
            }

            ArrayList<InstrumentData> filtered = new ArrayList<>();
            for (Object o : reports) {
                if (((InstrumentData) o).isValid()) {
                    filtered.add((InstrumentData) o);
                }
            }
            List<InstrumentData> sorted = kotlin.collections.CollectionsKt.sortedWith(filtered, new SortComparator(17));
            // send at most five of the sorted reports
            JSONArray reportArr = new JSONArray();
            // The range is half-open: with eight sorted reports it yields indexes 0 to 4, with
            // three it yields 0 to 2.
            IntIterator it = RangesKt.until(0, Math.min(sorted.size(), 5)).iterator();
            while (it.hasNext()) {
                reportArr.put(sorted.get(it.nextInt()));
            }

            InstrumentUtility.sendReports("anr_reports", reportArr, new GraphRequest.Callback() {
                @Override
                public void onCompleted(GraphResponse response) {
                    // The reports are deleted only once the server confirms it took them.
                    try {
                        JSONObject body = response.getJsonObject();
                        // A body without a "success" key makes getBoolean throw JSONException,
                        // which is swallowed, so nothing is cleared.
                        if (response.getError() == null && body != null && body.getBoolean("success")) {
                            for (InstrumentData report : sorted) {
                                report.clear();
                            }
                        }
                    } catch (JSONException ignored) {
                    }
                }
            });
        } catch (Throwable t) {
            CrashShieldHandler.handleThrowable(t, AnrReporter2.class);
        }
    }
}

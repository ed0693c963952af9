package app.anr;

import sort.SortComparator;

import callbacks.ReportCallback;

import com.badlogic.gdx.utils.OooOOOO_2;
import com.facebook.internal.o00000OO_2;
import com.facebook.internal.o0000Ooo_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.o00Ooo_2;

import report.AnrFiles;
import report.AnrReport;

import crashguard.CrashGuard;

import ranges.MessageBinder;

import iterators.IntStepIterator;

import org.json.JSONArray;

public abstract class AnrReporter2 {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Any failure is passed to CrashGuard and never thrown to the caller.
     */
    public static final void sendAnrReports() {
        boolean guarded = CrashGuard.guardedClasses.contains(AnrReporter2.class);
        try {
            if (guarded) return;

            if (o0000Ooo_2.OooOo0o()) return;

            File reportDir = AnrFiles.reportDir();
            // listFiles returns null when the directory can't be read, so the fallback keeps the
            // loop below running.
            File[] anrFiles = reportDir == null ? new File[0] : reportDir.listFiles(new o00000OO_2(5));
            if (anrFiles == null) anrFiles = new File[0];

            List<AnrReport> reports = new ArrayList<>(anrFiles.length);
            for (File file : anrFiles) {
                reports.add(OooOOOO_2.OooOOoo(file));
            }

            ArrayList<AnrReport> filtered = new ArrayList<>();
            for (Object o : reports) {
                if (((AnrReport) o).isValid()) {
                    filtered.add((AnrReport) o);
                }
            }
            // Invalid reports are dropped before sorting.
            List<AnrReport> sorted = o00Ooo_2.o0O0O00(filtered, new SortComparator(17));
            // send at most five of the sorted reports
            JSONArray reportArr = new JSONArray();
            // Sends at most five reports: with 8 sorted reports, only indices 0 to 4 go out. The
            // callback still gets the full sorted list.
            IntStepIterator it = MessageBinder.range(0, Math.min(sorted.size(), 5)).iterator();
            while (it.hasNext) {
                reportArr.put(sorted.get(it.nextInt()));
            }

            AnrFiles.submit("anr_reports", reportArr, new ReportCallback(sorted, 1));
        } catch (Throwable t) {
            CrashGuard.reportThrowable(AnrReporter2.class, t);
        }
    }
}

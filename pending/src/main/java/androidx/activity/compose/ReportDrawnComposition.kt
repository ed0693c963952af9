/*
 * Runs a Boolean block under a SnapshotStateObserver until it returns true, then calls the
 * reporter's OooO0O0() unless its OooO0o flag is set, and tears the observer down. On construction
 * this object joins the reporter's OooO0oO collection, raises its OooO0Oo counter and runs the
 * block once, passing checkReporter as the callback for later runs. All reads of the reporter's
 * flag and counter hold its OooO0OO lock.
 */
package androidx.activity.compose

import androidx.activity.FullyDrawnReporter
import androidx.compose.runtime.snapshots.SnapshotStateObserver

class ReportDrawnComposition(
    val fullyDrawnReporter: FullyDrawnReporter,
    val block: () -> Boolean
) : () -> Unit {
    /**
     * Commands given to the observer run at once on the calling thread, and OooO0o0() is called
     * before any other use.
     */
    val snapshotObserver = SnapshotStateObserver { command -> command() }.apply { OooO0o0() }

    // Re-checks the predicate whenever a state it read changes.
    val checkReporter: (() -> Boolean) -> Unit = { predicate ->
        var passed = false
        snapshotObserver.OooO0Oo(predicate, checkReporter, { passed = predicate() })
        if (passed) {
            // On success the predicate goes to OooO0OO first; then the reporter is called and
            // invoke() ends observation.
            snapshotObserver.OooO0OO(predicate)
            val nowFullyDrawn = synchronized(fullyDrawnReporter.OooO0OO) {
                fullyDrawnReporter.OooO0o
            }
            if (!nowFullyDrawn) {
                fullyDrawnReporter.OooO0O0()
            }
            invoke()
        }
    }

    override fun invoke() {
        val snapshotObserver = snapshotObserver
        snapshotObserver.OooO0O0()
        val observer = snapshotObserver.OooO0oo
        observer?.dispose()
    }

    init {
        val isFullyDrawn = synchronized(fullyDrawnReporter.OooO0OO) {
            if (fullyDrawnReporter.OooO0o) {
                true
            } else {
                fullyDrawnReporter.OooO0oO.add(this@ReportDrawnComposition)
                false
            }
        }

        // invoke() runs at once only if the flag was already set when registering.
        if (isFullyDrawn) {
            invoke()
        }

        val isFullyDrawn2 = synchronized(fullyDrawnReporter.OooO0OO) { fullyDrawnReporter.OooO0o }
        if (!isFullyDrawn2) {
            // The flag is checked again under the lock, so the counter is not raised if the flag
            // was set between the two reads.
            synchronized(fullyDrawnReporter.OooO0OO) {
                if (!fullyDrawnReporter.OooO0o) {
                    fullyDrawnReporter.OooO0Oo += 1
                }
            }

            var finished = false
            snapshotObserver.OooO0Oo(
                block,
                checkReporter,
                { finished = block() }
            )

            // If the first run already returns true, checkReporter's success steps run inline
            // here.
            if (finished) {
                snapshotObserver.OooO0OO(block)
                val nowFullyDrawn = synchronized(fullyDrawnReporter.OooO0OO) {
                    fullyDrawnReporter.OooO0o
                }
                if (!nowFullyDrawn) {
                    fullyDrawnReporter.OooO0O0()
                }
                snapshotObserver.OooO0O0()
                val observer = snapshotObserver.OooO0oo
                observer?.dispose()
            }
        }
    }
}

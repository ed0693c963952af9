/*
 * Orders items according to the mode fixed at construction. Each mode casts both arguments to one
 * type, so a list mixing types fails with ClassCastException. Modes 9, 10 and 11 compare sequence,
 * priority and aspect ratio, and any other mode falls back to the items' own compareTo.
 */
package sort

import app.anr.AnrReporter2
import com.zenreno.sdk.bean.TransferDataBean
import com.zenreno.smart.refactor.data.models.SplashContent
import com.zenreno.smart.refactor.ui.dialog.PriorityDialogAction
import com.facebook.internal.instrument.InstrumentData as TimestampedItem
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

class SortComparator(private val mode: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        when (mode) {
            9 -> {
                val seq1 = (a as TransferDataBean).sequenceId
                val seq2 = (b as TransferDataBean).sequenceId
                // Ascending sequenceId.
                return seq1 - seq2
            }
            10 -> {
                val priorityA = (a as PriorityDialogAction).priority
                val priorityB = (b as PriorityDialogAction).priority
                val i = priorityA - priorityB
                // Lower priority comes first, and ties fall back to subPriority, so (1,3) sorts
                // before (1,5).
                return if (i == 0) a.subPriority - b.subPriority else i
            }
            11 -> {
                val aC = a as SplashContent
                val aC2 = b as SplashContent
                val width = aC.width
                val width2 = aC2.width
                if (width == 0 && width2 == 0) return 0
                // Zero-width items sort last, so no ratio is divided by zero.
                if (width == 0 || width2 == 0) return if (width == 0) 1 else -1
                val height = aC.height.toFloat() / width
                val height2 = aC2.height.toFloat() / width2
                // Taller ratios come first: height 200 over width 100 gives 2.0, which sorts
                // before 1.0.
                return if (height <= height2) if (height == height2) 0 else 1 else -1
            }
            else -> {
                val aT = a as TimestampedItem
                val aT2 = b as TimestampedItem
                // If the crash shield has flagged AnrReporter2, or compareTo throws, the pair
                // counts as equal.
                if (!CrashShieldHandler.isObjectCrashing(AnrReporter2::class.java)) {
                    try {
                        return aT.compareTo(aT2)
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, AnrReporter2::class.java)
                    }
                }
                return 0
            }
        }
    }
}

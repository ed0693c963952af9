// Cut from src/main/java/sort/SortComparator.kt (first-commit text, lines unchanged): members/branches of this R8-merged class
// that only library code used; no project caller creates or calls them.
package sort

import android.util.Size
import androidx.camera.core.impl.OooO_2
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItem
import androidx.compose.runtime.o0000_2
import androidx.compose.ui.node.o0OOO0o_2
import java.io.File
import kotlin.math.sign
import logging.MapDataCallback
import com.facebook.internal.instrument.errorreport.ErrorReportData as DatedItem
import naming.NameConfig
import ranking.PrioritizedItem

// --- was lines 29-91: modes no project code builds (kept: 9, 10, 11 and the else used as 17)
            0 -> {
                // Arrays of equal length compare byte by byte as signed values, so [1, 2] vs [1,
                // 5] gives -3 and 0x80 (-128) sorts before 0x01.
                val fpA = a as ByteArray
                val fpB = b as ByteArray
                if (fpA.size == fpB.size) {
                    for (i in fpA.indices) {
                        val bA = fpA[i]
                        val bB = fpB[i]
                        if (bA == bB) continue
                        return bA - bB
                    }
                    return 0
                }
                // Different lengths order by length alone before any content: [9] vs [0, 0] gives
                // -1.
                return fpA.size - fpB.size
            }
            1 -> {
                val aS = a as Size
                val aB = b as Size
                // Widening to Long keeps area products from overflowing Int; sign reduces the
                // result to -1, 0 or 1, so 1280x720 vs 1920x1080 gives -1.
                return (aS.width.toLong() * aS.height - aB.width.toLong() * aB.height).sign
            }
            2 -> {
                val lhs = a as OooO_2
                val rhs = b as OooO_2
                return lhs.OooO00o.compareTo(rhs.OooO00o)
            }
            3 -> {
                val lhs = a as LazyLayoutMeasuredItem
                val rhs = b as LazyLayoutMeasuredItem
                // Ascending by index.
                return lhs.index.compareTo(rhs.index)
            }
            4 -> {
                val lhs = a as o0000_2
                val rhs = b as o0000_2
                return lhs.OooO0O0.compareTo(rhs.OooO0O0)
            }
            5 -> {
                val lhs = a as o0OOO0o_2
                val rhs = b as o0OOO0o_2
                val aOff = lhs.o0000O00.OooOOOo.o00000oO
                val bOff = rhs.o0000O00.OooOOOo.o00000oO
                // Ordered by the o00000oO value reached through each side; ties fall back to
                // comparing Oooo00o().
                return if (aOff == bOff) lhs.Oooo00o().compareTo(rhs.Oooo00o()) else aOff.compareTo(bOff)
            }
            6 -> {
                val lhs = a as Pair<Int, Int>
                val rhs = b as Pair<Int, Int>
                // Ascending by span (second minus first): (2, 5) has span 3 and (0, 1) span 1,
                // giving 2.
                return (lhs.second - lhs.first) - (rhs.second - rhs.first)
            }
            7 -> {
                val aT = a as File
                val aT2 = b as File
                // b is compared to a, so newer files come first; lastModified() returns 0 for a
                // missing file, which puts such files last.
                return aT2.lastModified().compareTo(aT.lastModified())
            }
            8 -> {
                val aT = a as MapDataCallback
                val aT2 = b as MapDataCallback
                // Ascending by key.
                return aT.key.compareTo(aT2.key)
            }

// --- was lines 117-165: modes no project code builds (kept: 9, 10, 11 and the else used as 17)
            12 -> {
                // 左侧 sortingKey 为空时排前，右侧为空时排后，否则按降序。
                val lhs = a as TimestampedItem
                val rhs = b as TimestampedItem
                return lhs.compareTo(rhs)
            }
            13 -> {
                // 左侧 sortingKey 为空时排前，右侧为空时排后，否则按降序。
                val lhs = a as DatedItem
                val rhs = b as DatedItem
                return lhs.compareTo(rhs)
            }
            14 -> {
                val v = (a as File).name
                val v2 = (b as File).name
                // Descending by file name, since the arguments are swapped.
                return v2.compareTo(v)
            }
            15 -> {
                val lhs = a as File
                val rhs = b as File
                val len = NameConfig.prefixLength
                // Only the first prefixLength characters count, so names sharing that prefix
                // compare equal; a name shorter than the prefix throws
                // StringIndexOutOfBoundsException.
                val lhsP = lhs.name.substring(0, len)
                val rhsP = rhs.name.substring(0, len)
                return lhsP.compareTo(rhsP)
            }
            16 -> {
                // 两者都带 primaryFlag 或都带 secondaryFlag 时按 priority 降序；否则带标记的排前。
                val lhs = a as PrioritizedItem
                val rhs = b as PrioritizedItem
                // Traced: lhs primary and rhs only secondary gives -1; lhs only secondary and rhs
                // unflagged gives -1; neither flagged gives 0 whatever the priorities.
                val lhsPrimary = lhs.primaryFlag
                if (!lhsPrimary || !rhs.primaryFlag) {
                    val lhsSecondary = lhs.secondaryFlag
                    if (!lhsSecondary || !rhs.secondaryFlag) {
                        if (!lhsPrimary) {
                            if (!rhs.primaryFlag) {
                                if (lhsSecondary) return -1
                                if (!rhs.secondaryFlag) return 0
                            }
                            return 1
                        }
                        return -1
                    }
                }
                // Reached only when both sides share a flag: priorities 3 (lhs) and 7 (rhs) give
                // (7 - 3).sign = 1, so the higher priority comes first.
                return (rhs.priority - lhs.priority).sign
            }

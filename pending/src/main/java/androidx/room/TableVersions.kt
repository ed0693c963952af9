/*
 * Keeps one integer version per table in a state flow that starts at all zeros, and streams its
 * values to a collector.
 */
package androidx.room

import kotlinx.coroutines.flow.MutableStateFlow

class TableVersions(tableCount: Int) {
    val versions = MutableStateFlow(IntArray(tableCount))

    suspend fun collect(collector: o000O0Oo_2): Nothing =
        versions.collect(collector)
}

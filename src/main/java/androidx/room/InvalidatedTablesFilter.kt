/*
 * Wraps a downstream collector and forwards, from each emitted set, only those names in tableNames
 * that match while ignoring case. The names keep the spelling used in tableNames, and sets with no
 * match are dropped.
 */
package androidx.room

import kotlinx.coroutines.flow.FlowCollector

class InvalidatedTablesFilter(
    val collector: FlowCollector<Set<String>>,
    val tableNames: Array<String>
) : FlowCollector<Set<String>> {

    override suspend fun emit(value: Set<String>) {
        val invalidatedTables = buildSet {
            for (table in tableNames) {
                for (invalidatedTable in value) {
                    if (table.equals(invalidatedTable, ignoreCase = true)) {
                        add(table)
                    }
                }
            }
        }
        if (invalidatedTables.isNotEmpty()) {
            collector.emit(invalidatedTables)
        }
    }
}

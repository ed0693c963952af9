/*
 * Returns true exactly when the argument is not null.
 */
package com.zenreno.smart.react.mapv2.view

internal object RR3DActionToMapModelParserToSortedListFilter : (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        return p1 != null
    }

}

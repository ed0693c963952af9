/*
 * Implements a one-argument function whose behavior is fixed by the index given at construction.
 * Each known index casts its argument to the type that case expects; most then return Unit, index
 * 4 returns false, and index 15 sets ignoreUnknownKeys on a kotlinx.serialization JSON builder, so
 * an instance can serve as such a builder's configuration block. Any other index throws
 * IllegalArgumentException.
 */
package fenrabex

import app.bootstrap.Bootstrap
import kotlinx.serialization.json.JsonBuilder as ConfigurationBuilder
import kotlin.jvm.functions.Function1
import zendesk.logger.Logger
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderState

/**
 * Holds no state beyond caseIndex, so one instance can be reused for every call of the same case.
 */
class CaseDispatchFunction1(val caseIndex: Int) : Function1<Any?, Any?> {

    override fun invoke(param0: Any?): Any? {
        // Each case is a separate lambda body, selected by caseIndex
        when (this.caseIndex) {
            3 -> {
                // A null or wrongly typed argument makes this cast, like those in the other cases,
                // throw instead of returning.
                val buttonName = param0 as ArticleHeaderState.ButtonName
                val receiver = Bootstrap.logReceiver
                val priority = Logger.Priority.VERBOSE
                return Unit
            }
            4 -> {
                val id = param0 as String
                val receiver = Bootstrap.logReceiver
                val priority = Logger.Priority.VERBOSE
                // Unlike the other cases, this one answers false, so a caller reading the result
                // as a predicate gets a negative answer for every id.
                return false
            }
            7 -> {
                val id = param0 as String
                val receiver = Bootstrap.logReceiver
                val priority = Logger.Priority.VERBOSE
                return Unit
            }
            8 -> {
                val id = param0 as String
                val receiver = Bootstrap.logReceiver
                val priority = Logger.Priority.VERBOSE
                return Unit
            }
            9 -> {
                val id = param0 as String
                val receiver = Bootstrap.logReceiver
                val priority = Logger.Priority.VERBOSE
                return Unit
            }
            10 -> {
                val event = param0 as Int
                val receiver = Bootstrap.logReceiver
                val priority = Logger.Priority.VERBOSE
                return Unit
            }
            15 -> {
                val config = param0 as ConfigurationBuilder
                // Changes the builder passed in, so a Json built from it skips properties the
                // target class does not declare instead of failing.
                config.ignoreUnknownKeys = true
                return Unit
            }
            20 -> {
                val loading = param0 as Boolean
                return Unit
            }
            21 -> {
                val progress = param0 as Double
                return Unit
            }
            22 -> {
                val progress = param0 as Int
                return Unit
            }
            23 -> {
                val message = param0 as String
                return Unit
            }
            24 -> {
                val message = param0 as String
                return Unit
            }
            else -> throw IllegalArgumentException("Unknown case $caseIndex")
        }
    }
}

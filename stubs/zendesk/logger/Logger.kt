// Stands in for the Zendesk Android SDK logger (zendesk.logger), which Maven Central does not serve.
package zendesk.logger

/** Log priorities and the receiver that log lines are handed to. */
object Logger {
    enum class Priority { VERBOSE, DEBUG, INFO, WARN, ERROR }

    /** Gets every log line; the default drops it. */
    interface LogReceiver {
        fun receive(priority: Priority, tag: String, message: String, throwable: Throwable?) {}
    }
}

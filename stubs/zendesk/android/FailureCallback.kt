// Stands in for the Zendesk Android SDK's zendesk.android.FailureCallback, which Maven Central does not serve.
package zendesk.android

/** Receives the cause of an SDK call that failed. */
fun interface FailureCallback {
    fun onFailure(cause: Throwable)
}

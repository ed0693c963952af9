// Stands in for the Zendesk Android SDK's zendesk.android.SuccessCallback, which Maven Central does not serve.
package zendesk.android

/** Receives the value of an SDK call that succeeded. */
fun interface SuccessCallback<T> {
    fun onSuccess(value: T)
}

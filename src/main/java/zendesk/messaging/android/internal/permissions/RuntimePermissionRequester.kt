package zendesk.messaging.android.internal.permissions

/**
 * Abstraction for requesting runtime permissions from the user.
 */
internal fun interface RuntimePermissionRequester {
    /**
     * The outcome is delivered through onResult rather than returned from the call.
     */
    fun requestPermission(permission: String, onResult: (Boolean) -> Unit)
}

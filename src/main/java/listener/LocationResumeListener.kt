package listener

import android.location.Location
import android.location.LocationListener
import app.logging.Logger2
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** Resumes a waiting location request with the first fix it receives; [requestKind] tags the logs. */
class LocationResumeListener(
    private val continuation: CancellableContinuation<Location?>,
    private val requestKind: Int,
) : LocationListener {
    override fun onLocationChanged(location: Location) {
        Logger2.d("LocationUtils", "location fix for request $requestKind")
        if (continuation.isActive) {
            continuation.resume(location)
        }
    }
}

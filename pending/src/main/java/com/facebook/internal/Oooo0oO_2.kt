/*
 * Receives the Graph reply for one photo in a batch being staged. On success it writes the
 * returned uri into results at index; on failure it records the exception at the same index in the
 * owner's errors. In both cases the shared latch is counted down once, after the outcome has been
 * stored.
 */
package com.facebook.internal

import com.facebook.FacebookException
import com.facebook.FacebookGraphResponseException
import com.facebook.GraphRequest
import com.facebook.Oooo000_2
import java.util.concurrent.CountDownLatch

class Oooo0oO_2(
    val results: Array<String?>,
    val index: Int,
    val owner: PhotoStagingTask,
    val latch: CountDownLatch
) : GraphRequest.Callback {
    override fun OooO00o(response: Oooo000_2) {
        val i = this.index
        val ss = this.results
        val photoStagingTask = this.owner
        val countDownLatch = this.latch
        try {
            val error = response.OooO0OO
            if (error != null) {
                val message = "Error staging photo."
                // An error response becomes a FacebookGraphResponseException, using the fixed text
                // when OooO00o returns null, and the catch below handles it like any other
                // failure.
                throw FacebookGraphResponseException(response, error.OooO00o() ?: message)
            } else {
                val jSONObject = response.OooO0O0 ?: throw FacebookException("Error staging photo.")
                val optString = jSONObject.optString("uri") ?: throw FacebookException("Error staging photo.")
                ss[i] = optString
            }
        } catch (e: Exception) {
            // A failure goes into the matching slot of errors, and the uri slot is left
            // unchanged.
            photoStagingTask.errors[i] = e
        }
        countDownLatch.countDown()
    }
}

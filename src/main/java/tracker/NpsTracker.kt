package tracker

import com.zenreno.smart.sdk.track.TrackHelper

/** Reports NPS dialog submits with the same properties as the NPS show event of the device page. */
object NpsTracker {
    @JvmStatic
    fun trackSubmit(npsId: Int, score: Int, productId: String, deviceId: String, stage: String, withReason: Boolean) {
        TrackHelper.trackActProps(
            "nps_score_submit",
            "nps_score_submit",
            mapOf(
                "nps_id" to npsId.toString(),
                "score" to score.toString(),
                "product_id" to productId,
                "device_id" to deviceId,
                "stage" to stage,
                "with_reason" to withReason.toString()
            ),
            true
        )
    }
}

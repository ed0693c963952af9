/*
 * Builds the scene's triggers and match type from the screen's state, then saves the scene through
 * the Hilt-provided scene repository in a coroutine tied to the activity's lifecycle. Every
 * failure passes through rrFailure, so both callbacks only ever receive RRException failures. This
 * class shows the loading view but does not hide it.
 */
package sceneedit

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.zenreno.RRException
import com.zenreno.internal.common.network.retrofit.IoTApiException
import com.zenreno.sdk.bean.MatchType
import com.zenreno.sdk.bean.SceneParam
import com.zenreno.sdk.bean.TimerTrigger
import com.zenreno.sdk.bean.Trigger
import com.zenreno.smart.activity.SceneAddCallback
import com.zenreno.smart.activity.SceneEditActivity
import com.zenreno.smart.activity.SceneUpdateCallback
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch
import java.util.TimeZone

/**
 * Saves the scene being edited: its timer (when switched on) as its one trigger, then a new scene is added and a
 * known one updated through the scene repository; the answer goes to SceneAddCallback or SceneUpdateCallback, a
 * failure as an RRException with the call's error code.
 */
class FinishClickListener(private val activity: SceneEditActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val scene = activity.scene
        val param = scene.param ?: SceneParam().also { scene.param = it }
        val timer = activity.timerState
        // Triggers are replaced outright: a null timerState clears any earlier trigger, and a set
        // timer yields exactly one trigger.
        param.triggers = if (timer == null) emptyList() else {
            // The timer's stored zone is kept when it is non-empty; otherwise the phone's current
            // zone is used, so an existing timer keeps its original zone after the phone moves.
            val zone = timer.trigger?.timeZoneId?.takeIf { it.isNotEmpty() } ?: TimeZone.getDefault().id
            val trigger = TimerTrigger().apply {
                cron = TimerTrigger.toCron(timer.hour, timer.minute, timer.repeatDays, zone)
                timeZoneId = zone
                repeated = timer.repeatDays != TimerTrigger.PATTERN_ONCE
                enabled = true
            }
            // The timer trigger travels as a JSON string inside the generic Trigger's param.
            listOf(Trigger().apply { this.param = JSON.toJSONString(trigger) })
        }
        // A missing match type is set to NONE, and an existing one is left as it is.
        if (param.matchType == null) param.matchType = MatchType.NONE
        activity.showLoading()
        val repository = EntryPointAccessors.fromApplication(activity.applicationContext, SingletonEntryPoint::class.java).sceneRepository
        activity.lifecycleScope.launch {
            // An id above 0 means the scene already exists and is updated; an id of 0 or less
            // means it is new and is added.
            if (scene.id > 0) {
                SceneUpdateCallback(activity).invoke(rrFailure(repository.updateScene(scene)))
            } else {
                SceneAddCallback(activity).invoke(rrFailure(repository.addScene(scene)))
            }
        }
    }

    /**
     * An IoTApiException keeps its code and message inside the RRException, any other failure is
     * wrapped whole, and a success passes through unchanged.
     */
    private fun <T> rrFailure(result: Result<T>): Result<T> = result.exceptionOrNull()?.let { e ->
        Result.failure(if (e is IoTApiException) RRException(e.code, e.errorMsg) else RRException(e))
    } ?: result
}

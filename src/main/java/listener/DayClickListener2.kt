package listener

import android.view.View
import com.zenreno.smart.activity.SceneCmdActivity
import com.zenreno.smart.sdk.EventBusHolder
import scene.SceneCmd
import scenecmd.SceneCmdHelper

/**
 * A tap on one of the command page's kinds selects it and hands its command on the app's bus (SceneCmd) for the
 * screen's device: the command the page opened on when it is of that kind, else the kind's own command.
 */
class DayClickListener2(private val activity: SceneCmdActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.selectedView?.isSelected = false
        v.isSelected = true
        activity.selectedView = v
        val type = when (v) {
            activity.binding.cmdType2 -> 1
            activity.binding.cmdType3 -> 2
            else -> 0
        }
        val opened = activity.intent.getStringExtra("default")
        val param = if (opened != null && SceneCmdHelper.typeOf(opened) == type) opened else SceneCmdHelper.names[type]
        EventBusHolder.bus.post(SceneCmd(activity.intent.getStringExtra("did").orEmpty(), type, param))
    }
}

package sceneedit

import android.content.Intent
import android.view.View
import com.zenreno.smart.activity.SceneCmdActivity
import com.zenreno.smart.activity.SceneEditActivity
import scenecmd.SceneCmdHelper

/**
 * A tap on an action row outside edit mode opens the command page for the scene's device: an action on its own
 * command (the chosen one then replaces it), a kind's placeholder on that kind's command, the add row on none. The
 * kinds the scene's other actions already send are left out.
 */
class ActionRowClickListener(
    private val edit: Boolean,
    private val row: SceneEditActivity.SceneRow?,
    private val activity: SceneEditActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (edit) return
        val action = row?.item
        activity.pendingItemId = action?.id
        val intent = Intent(activity, SceneCmdActivity::class.java).putExtra("did", activity.device.did)
        val default = action?.param ?: row?.type?.let { SceneCmdHelper.names.getOrNull(it) }
        if (default != null) intent.putExtra("default", default)
        val used = activity.scene.param?.action?.items.orEmpty()
            .filter { it !== action }
            .map { SceneCmdHelper.typeOf(it.param) }
            .filter { it >= 0 }
            .distinct()
        if (used.isNotEmpty()) intent.putExtra("exclude", used.toIntArray())
        activity.startActivity(intent)
    }
}

/*
 * Filters each emitted scene list to the scenes with an action item on did, refreshes the
 * activity's adapter with them, then shows either the list or the empty hint.
 */
package helpers

import android.view.View
import androidx.lifecycle.Observer
import com.zenreno.sdk.bean.Scene
import com.zenreno.smart.activity.SceneListActivity
import com.zenreno.smart.sdk.RRHomeViewModel

/** Shows the home's scenes that act on the screen's device; with none, the hint that adds one. */
class SceneObserver(
    private val activity: SceneListActivity,
    private val model: RRHomeViewModel,
    private val did: String,
) : Observer<List<Scene>?> {
    override fun onChanged(value: List<Scene>?) {
        // A null list, param, action or items list counts as empty, so those scenes drop out.
        val scenes = value.orEmpty().filter { scene -> scene.param?.action?.items.orEmpty().any { it.entityId == did } }
        activity.sceneAdapter.scenes = scenes
        activity.sceneAdapter.notifyDataSetChanged()
        activity.binding.emptyHint.visibility = if (scenes.isEmpty()) View.VISIBLE else View.GONE
        activity.binding.recyclerView.visibility = if (scenes.isEmpty()) View.GONE else View.VISIBLE
    }
}

package sceneedit

import android.view.View
import com.zenreno.smart.activity.SceneEditActivity

/** Removes the row's action from the scene being edited and shows the rows again. */
class DeleteActionClickListener(
    private val activity: SceneEditActivity,
    private val row: SceneEditActivity.SceneRow?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val action = row?.item ?: return
        activity.scene.param?.action?.items?.remove(action)
        activity.loadItems()
        activity.adapter.notifyDataSetChanged()
    }
}

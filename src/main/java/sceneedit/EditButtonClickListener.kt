package sceneedit

import android.view.View
import com.zenreno.smart.activity.SceneEditActivity

/**
 * Turns the actions' edit mode (drag and delete) on or off; leaving it keeps the order the rows were dragged into as
 * the scene's action order.
 */
class EditButtonClickListener(private val activity: SceneEditActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val adapter = activity.adapter
        if (adapter.editMode) {
            val ordered = adapter.items.mapNotNull { it.item }
            activity.scene.param?.action?.items?.let { items ->
                items.clear()
                items.addAll(ordered)
            }
        }
        adapter.editMode = !adapter.editMode
        activity.view.editButton.isSelected = adapter.editMode
        activity.loadItems()
        adapter.notifyDataSetChanged()
    }
}

package listeners

import android.view.View
import com.zenreno.smart.activity.SceneListActivity
import itemclick.ItemViewClickListener

/** The empty list's hint adds a scene, as the add button does. */
class EmptyHintClickListener(private val activity: SceneListActivity, private val did: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        ItemViewClickListener(activity, did).onClick(v)
    }
}

package listeners

import android.content.Intent
import android.view.View
import com.zenreno.sdk.bean.Scene
import com.zenreno.smart.activity.SceneEditActivity
import com.zenreno.smart.activity.SceneListActivity

/** A tap on a scene of the list opens its edit page (its name, id and the list's device). */
class CustomRepeatClickListener(private val activity: SceneListActivity, private val scene: Scene) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(
            Intent(activity, SceneEditActivity::class.java)
                .putExtra("name", scene.name)
                .putExtra("id", scene.id)
                .putExtra("did", activity.deviceId)
        )
    }
}

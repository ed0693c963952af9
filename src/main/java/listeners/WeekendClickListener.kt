package listeners

import android.view.View
import com.zenreno.smart.R
import com.zenreno.smart.activity.SceneEditActivity
import com.zenreno.smart.activity.SceneRecommendActivity

/** The recommended weekend clean: the edit page for the screen's device on a room-and-zone-clean scene. */
class WeekendClickListener(private val activity: SceneRecommendActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        SceneEditActivity.start(activity, activity.intent.getStringExtra("did").orEmpty(), activity.getString(R.string.scene_recommend_weekend), 1)
    }
}

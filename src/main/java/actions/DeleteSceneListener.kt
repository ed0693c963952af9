/*
 * Runs the scene deletion when its confirmation dialog is accepted. The scene repository comes
 * from the application's Hilt singleton entry point, and the call runs in the activity's lifecycle
 * scope, so it is cancelled if the screen is destroyed first.
 */
package actions

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.zenreno.sdk.bean.Scene
import com.zenreno.smart.R
import com.zenreno.smart.activity.SceneListActivity
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.utils.ToastUtil
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch

/** The confirmed delete removes the scene on the cloud and from the list; a failure is told. */
class DeleteSceneListener(private val activity: SceneListActivity, private val scene: Scene) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Only the positive button acts; any other button leaves the scene in place.
        if (which != DialogInterface.BUTTON_POSITIVE) return
        val repository = EntryPointAccessors.fromApplication(activity.applicationContext, SingletonEntryPoint::class.java).sceneRepository
        activity.lifecycleScope.launch {
            repository.deleteScene(scene.id)
                .onSuccess {
                    val model = RRHomeViewModel.getInstance()
                    // Removing the row locally first updates the list's observers before the
                    // refresh answers; a null list counts as empty.
                    model.scenes.value = model.scenes.value.orEmpty().filter { it.id != scene.id }
                    model.refreshScenes(null)
                }
                .onFailure { ToastUtil.show(activity, R.string.scene_save_failed) }
        }
    }
}

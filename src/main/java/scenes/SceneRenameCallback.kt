/*
 * Checks the typed name and dismisses the dialog, then renames the scene through the Hilt-provided
 * scene repository in a coroutine bound to the list activity's lifecycle. On success the local
 * Scene is updated and the home's scenes are refreshed.
 */
package scenes

import android.content.DialogInterface
import android.text.Editable
import androidx.lifecycle.lifecycleScope
import com.zenreno.sdk.bean.Scene
import com.zenreno.smart.R
import com.zenreno.smart.activity.SceneListActivity
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.utils.DialogUtil
import com.zenreno.smart.utils.ToastUtil
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch

/** Renames the scene on the cloud with the name typed; an empty name is asked again, a failure is told. */
class SceneRenameCallback(private val activity: SceneListActivity, private val scene: Scene) : DialogUtil.SimpleInputDialogInterface {
    override fun onInputConfirmed(dialog: DialogInterface, text: Editable) {
        val name = text.toString().trim()
        // The check runs on the trimmed text, so a name of only spaces is refused too and the
        // dialog is left undismissed.
        if (name.isEmpty()) {
            ToastUtil.show(activity, R.string.scene_name_empty)
            return
        }
        dialog.dismiss()
        val repository = EntryPointAccessors.fromApplication(activity.applicationContext, SingletonEntryPoint::class.java).sceneRepository
        activity.lifecycleScope.launch {
            repository.renameScene(scene.id, name)
                .onSuccess {
                    // scene.name changes only after the repository reports success, so a failed
                    // rename leaves the old name in place.
                    scene.name = name
                    RRHomeViewModel.getInstance().refreshScenes(null)
                }
                .onFailure { ToastUtil.show(activity, R.string.scene_save_failed) }
        }
    }
}

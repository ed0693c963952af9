package itemclick

import android.view.View
import bottomdialog.BottomDialog
import com.zenreno.sdk.bean.Scene
import com.zenreno.smart.R
import com.zenreno.smart.activity.EditSceneDialogListener
import com.zenreno.smart.activity.SceneEditActivity
import com.zenreno.smart.activity.SceneListActivity
import com.zenreno.smart.utils.DialogUtil

/**
 * The scene list's two buttons: with a device, the add button asks the new scene's name and opens the edit page on
 * it; with a scene, its more button opens the scene's menu (rename, delete).
 */
class ItemViewClickListener private constructor(
    private val activity: SceneListActivity,
    private val did: String?,
    private val scene: Scene?,
) : View.OnClickListener {

    constructor(activity: SceneListActivity, did: String) : this(activity, did, null)

    constructor(activity: SceneListActivity, scene: Scene) : this(activity, null, scene)

    override fun onClick(v: View?) {
        if (scene != null) {
            BottomDialog.Builder(activity).bindLayout(R.layout.dialog_scene_menu, EditSceneDialogListener(activity, scene)).show()
            return
        }
        DialogUtil.showInputDialog(activity, R.string.scene_name, "", activity.getString(R.string.scene_name_hint), 20,
            NewSceneName(activity, did.orEmpty()))
    }

    /** A name typed for a new scene opens the edit page on it; an empty one is asked again. */
    private class NewSceneName(private val activity: SceneListActivity, private val did: String) : DialogUtil.SimpleInputDialogInterface {
        override fun onInputConfirmed(dialog: android.content.DialogInterface, text: android.text.Editable) {
            val name = text.toString().trim()
            if (name.isEmpty()) {
                com.zenreno.smart.utils.ToastUtil.show(activity, R.string.scene_name_empty)
                return
            }
            dialog.dismiss()
            SceneEditActivity.start(activity, did, name, -1)
        }
    }
}

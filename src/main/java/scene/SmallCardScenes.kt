package scene

import app.adapters.SceneAdapter
import com.zenreno.sdk.bean.Scene

/** A device card's two preset scenes, shown while the device has none of its own (the cards' scene rows' placeholders). */
object SmallCardScenes {
    @JvmField
    val LOCAL_SCENE_PRIMARY: Scene = SceneAdapter.PLACEHOLDER_FIRST

    @JvmField
    val LOCAL_SCENE_SECONDARY: Scene = SceneAdapter.PLACEHOLDER_SECOND

    /** The row's last item, which opens the device's scene list. */
    @JvmField
    val MORE: Scene = SceneAdapter.PLACEHOLDER_THIRD
}

package scene

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.sdk.bean.Scene
import com.zenreno.smart.R

/**
 * A device card's row of scenes: the device's scenes (its two preset scenes while it has none), then a last item
 * that opens its scene list. A tap hands on the scene with 0, the last item with 1. While a card may not start a
 * scene ([isAnimating] off, or in edit mode) the row is dimmed and takes no taps.
 */
class SceneTypes : RecyclerView.Adapter<SceneTypes.SceneHolder>() {
    var isAnimating = true
    var notEditMode = true
    var sceneInfo: List<Scene>? = null
    var onSceneClick: ((View, Scene, Int) -> Unit)? = null

    private val scenes: List<Scene>
        get() = sceneInfo?.takeIf { it.isNotEmpty() } ?: listOf(SmallCardScenes.LOCAL_SCENE_PRIMARY, SmallCardScenes.LOCAL_SCENE_SECONDARY)

    class SceneHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneHolder =
        SceneHolder(LayoutInflater.from(parent.context).inflate(R.layout.device_scene_chip, parent, false) as TextView)

    override fun getItemCount(): Int = scenes.size + 1

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SceneHolder, position: Int) {
        val list = scenes
        val last = position == list.size
        val scene = if (last) SmallCardScenes.MORE else list[position]
        holder.text.text = when {
            last -> holder.text.context.getString(R.string.device_scene_more)
            scene === SmallCardScenes.LOCAL_SCENE_PRIMARY -> holder.text.context.getString(R.string.device_scene_preset_first)
            scene === SmallCardScenes.LOCAL_SCENE_SECONDARY -> holder.text.context.getString(R.string.device_scene_preset_second)
            else -> scene.name
        }
        val usable = isAnimating && notEditMode
        holder.text.alpha = if (usable) 1f else 0.5f
        holder.text.isEnabled = usable
        holder.text.setOnClickListener { onSceneClick?.invoke(it, scene, if (last) 1 else 0) }
    }
}

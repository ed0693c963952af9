package devicecard

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.zenreno.smart.R
import com.zenreno.smart.adapter.DevicePageAdapter2
import databinding.DeviceItemBinding

/** The position a big card's views were last bound for (its root's tag). */
internal fun DeviceItemBinding.boundPosition(): Int = root.getTag(R.id.position) as Int

/** A big card's picture (kind 1) or start button (kind 0): the page's item tap (the device's plugin, or adding one on an empty page). */
class ItemClickHandler(private val adapter: DevicePageAdapter2, private val binding: DeviceItemBinding, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onItemClickListener?.onItemClick(v, binding.boundPosition())
    }
}

/** A big card's action button (kind 0) or its wider area (kind 1): pause a moving device (1), resume a paused one (2). */
class ItemActionHandler(private val adapter: DevicePageAdapter2, private val binding: DeviceItemBinding, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val device = adapter.getItem(binding.boundPosition())
        adapter.onSceneItemClickListener?.onAction(device, if (binding.actionLayout.isActivated) 1 else 2)
    }
}

/** A long press on a big card's picture: the page's device menu. */
class ItemLongClickHandler(private val adapter: DevicePageAdapter2, private val binding: DeviceItemBinding) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean =
        adapter.onItemLongClickListener?.onItemLongClick(v, binding.boundPosition()) ?: false
}

/** Taps that stop at this view (a card's mask over its controls while they can't be used). */
class NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpClickListener()
    }
}

/**
 * A big card's scrolling content inside the cards' pager: while the card can still scroll up or down, the pager
 * does not take the gesture.
 */
class BusinessRequester(private val binding: DeviceItemBinding) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_MOVE) {
            v.parent?.requestDisallowInterceptTouchEvent(binding.root.canScrollVertically(1) || binding.root.canScrollVertically(-1))
        }
        return false
    }
}

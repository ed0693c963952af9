package cards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.sdk.bean.Scene
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.widget.sectionadapter.BaseSectionAdapter
import databinding.SimpleCardBinding

/**
 * DevicesFragment2's small cards over [sections] (the list the page hands it): one card a device, titled with its name,
 * dimmed while offline; a tap or a long press hands the card's device to [onItemClick] or [onItemLongClick].
 */
class SmallCardAdapter(private val sections: MutableList<BaseSectionAdapter.SectionBen<DeviceSummary>>) :
    RecyclerView.Adapter<SmallCardAdapter.CardHolder>() {

    var onItemClick: ((DeviceSummary) -> Unit)? = null
    var onItemLongClick: ((DeviceSummary) -> Unit)? = null

    class CardHolder(val binding: SimpleCardBinding) : RecyclerView.ViewHolder(binding.root)

    fun setData(devices: List<DeviceSummary>?) {
        sections.clear()
        devices.orEmpty().mapTo(sections) { BaseSectionAdapter.SectionBen(it) }
        notifyDataSetChanged()
    }

    /** The home's scenes changed (the cards show none of them): the cards are drawn again. */
    @Suppress("UNUSED_PARAMETER")
    fun setSceneData(scenes: List<Scene>?) = notifyDataSetChanged()

    override fun getItemCount() = sections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val holder = CardHolder(SimpleCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.binding.card.setOnClickListener {
            device(holder.bindingAdapterPosition)?.let { onItemClick?.invoke(it) }
        }
        holder.binding.card.setOnLongClickListener {
            device(holder.bindingAdapterPosition)?.let { onItemLongClick?.invoke(it) }
            true
        }
        return holder
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val device = device(position) ?: return
        holder.binding.title.text = device.name
        holder.binding.card.alpha = if (device.online) 1f else 0.5f
    }

    private fun device(position: Int): DeviceSummary? = sections.getOrNull(position)?.takeIf { !it.isHeader }?.data
}

package scan

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextItemBinding
import com.zenreno.smart.bind.adapter.VH
import com.zenreno.smart.sdk.misc.ProductIconLoader

/**
 * The older scan screen's found devices (ScanDevice) in a grid. A tap goes to [listener] with the
 * cell's position (the AdapterView argument is null: the grid is a RecyclerView).
 */
class DeviceAdapter : RecyclerView.Adapter<VH>() {
    @JvmField
    val devices = ArrayList<ScanDevice>()

    @JvmField
    var listener: AdapterView.OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = VH(ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        holder.binding.rootView.setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) listener?.onItemClick(null, view, position, position.toLong())
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val device = devices[position]
        holder.binding.label.text = "${device.name ?: device.model}-${device.suffix}"
        ProductIconLoader.loadInto(holder.binding.icon, device.imageUrl)
    }

    override fun getItemCount(): Int = devices.size
}

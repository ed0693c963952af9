/*
 * ProductAdapter binds each Product in items to a cell showing its name and picture, storing the
 * position in the cell's tag, and leaves onCreateViewHolder to subclasses. SupportProductAdapter
 * inflates the shared image-and-text cell and attaches its click handler once per holder.
 */
package com.zenreno.smart.bind.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextItemBinding
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.sdk.bean.Product
import com.zenreno.smart.sdk.misc.ProductIconLoader

/** A grid of products (Product): their pictures and names. */
abstract class ProductAdapter : RecyclerView.Adapter<ProductAdapter.VH>() {
    class VH(val binding: ImageTextItemBinding) : RecyclerView.ViewHolder(binding.rootView)

    @JvmField
    val items = ArrayList<Any?>()

    override fun onBindViewHolder(holder: VH, position: Int) {
        /**
         * Every entry must be a Product; any other item, or null, throws here.
         */
        val product = items[position] as Product
        /**
         * The tag is rewritten on each bind, so a recycled cell carries the position it now shows.
         */
        holder.binding.rootView.tag = position
        holder.binding.label.text = product.name
        ProductIconLoader.loadInto(holder.binding.icon, product.getPicUrl())
    }

    override fun getItemCount(): Int = items.size
}

/** The products the app supports, to look at (a tap does nothing). */
class SupportProductAdapter : ProductAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val holder = VH(ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        // Attached once at creation; the handler receives this adapter as well as the holder.
        holder.binding.rootView.setClickAction(ProductVhClickListener(holder, this))
        return holder
    }
}

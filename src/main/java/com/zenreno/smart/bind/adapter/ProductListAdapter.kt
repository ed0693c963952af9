package com.zenreno.smart.bind.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextItemBinding
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.sdk.bean.Product
import com.zenreno.smart.sdk.misc.ProductIconLoader

/** A product's cell, or a category's heading across the row. */
class ProductViewHolder(val binding: ImageTextItemBinding) : RecyclerView.ViewHolder(binding.rootView)

/**
 * The products the user may add by hand, under their categories' headings (items: a category's
 * name, then its Products); a tap on a product goes to [onItemClickListener].
 */
class ProductListAdapter : RecyclerView.Adapter<ProductViewHolder>() {
    @JvmField
    val items = ArrayList<Any?>()

    @JvmField
    var onItemClickListener: OnItemClickListener? = null

    override fun getItemViewType(position: Int): Int = if (items[position] is Product) TYPE_PRODUCT else TYPE_HEADING

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val holder = ProductViewHolder(ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        if (viewType == TYPE_PRODUCT) holder.binding.rootView.setClickAction(ProductViewHolderClickListener(holder, this))
        return holder
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = items[position]
        holder.binding.rootView.tag = position
        if (item is Product) {
            holder.binding.label.text = item.name
            ProductIconLoader.loadInto(holder.binding.icon, item.getPicUrl())
        } else {
            holder.binding.label.text = item.toString()
            holder.binding.icon.setImageDrawable(null)
        }
    }

    override fun getItemCount(): Int = items.size

    companion object {
        const val TYPE_HEADING = 0
        const val TYPE_PRODUCT = 1
    }
}

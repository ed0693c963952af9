package com.zenreno.smart.bind.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextItemBinding

/** A found device's cell: its product picture and its name with the AP's suffix. */
class VH(val binding: ImageTextItemBinding) : RecyclerView.ViewHolder(binding.rootView)

package com.zenreno.smart.adapter

import android.view.View

/**
 * Click handler attached to each item view in [BaseRecyclerAdapter]'s onCreateViewHolder;
 * the click is consumed without further action.
 */
internal val onCreateViewHolderClick: (View) -> Unit = { }

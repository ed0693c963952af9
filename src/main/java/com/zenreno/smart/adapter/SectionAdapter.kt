/*
 * Binds one sectioned list whose rows are either accounts (ApiUserQueryInfoVo) or devices
 * (DeviceSummary), with each header's text set from its section. The private constructor erases
 * the row type to Any, and the two public constructors choose the row layout: the account row or
 * the device cell. convert then branches on the runtime type of each row's data. Which listener
 * fields take effect therefore depends on the constructor used: onItemClick and onDeleteClick for
 * accounts, onItemClickListener for devices.
 */
package com.zenreno.smart.adapter

import android.view.View
import android.widget.AdapterView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenreno.smart.R
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.sdk.bean.ApiUserQueryInfoVo
import com.zenreno.smart.widget.sectionadapter.BaseSectionAdapter
import com.zenreno.smart.widget.sectionadapter.BaseViewHolder

/**
 * A list in sections, one name for two lists: accounts to share a device with (a tap on one (onItemClick) or on its
 * delete button (onDeleteClick)), and the home's devices of the feedback home's grid (a tap goes to
 * onItemClickListener, the device as the view's tag).
 */
class SectionAdapter private constructor(data: MutableList<BaseSectionAdapter.SectionBen<Any>>, layout: Int) :
    BaseSectionAdapter<Any, BaseViewHolder>(layout, R.layout.item_section_header, data) {

    /**
     * The cast is unchecked; rows are told apart later only by their data's runtime type.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(data: MutableList<BaseSectionAdapter.SectionBen<ApiUserQueryInfoVo>>) :
        this(data as MutableList<BaseSectionAdapter.SectionBen<Any>>, R.layout.item_share_user)

    @Suppress("UNCHECKED_CAST")
    constructor(data: ArrayList<BaseSectionAdapter.SectionBen<DeviceSummary>>) :
        this(data as MutableList<BaseSectionAdapter.SectionBen<Any>>, R.layout.item_feedback_device)

    interface UserListener {
        fun onUser(user: ApiUserQueryInfoVo)

        fun onDelete(user: ApiUserQueryInfoVo)
    }

    var onItemClick: UserListener? = null
    var onDeleteClick: UserListener? = null
    var onItemClickListener: AdapterView.OnItemClickListener? = null

    /**
     * Both refresh and notifyChanged redraw every row.
     */
    fun refresh() = notifyDataSetChanged()

    fun notifyChanged() = notifyDataSetChanged()

    override fun convert(helper: BaseViewHolder, item: BaseSectionAdapter.SectionBen<Any>?) {
        // A null item, null data or data of another type binds nothing, so a recycled row keeps
        // whatever text and listeners it had.
        when (val data = item?.data) {
            is ApiUserQueryInfoVo -> {
                helper.setText(R.id.tv_user_nickname, data.nickname)
                helper.setText(R.id.tv_user_name, data.username)
                helper.itemView.setOnClickListener { onItemClick?.onUser(data) }
                val delete = helper.getView<View>(R.id.iv_delete_user)
                // The delete button is made visible on every account bind.
                delete.visibility = View.VISIBLE
                delete.setOnClickListener { onDeleteClick?.onDelete(data) }
            }
            is DeviceSummary -> {
                helper.setText(R.id.tv_type, data.name)
                data.iconUrl?.let { helper.getView<SimpleDraweeView>(R.id.iv_icon).setImageURI(it) }
                helper.itemView.tag = data
                helper.itemView.setOnClickListener {
                    // The position is read at click time, so it stays correct after rows move. The
                    // AdapterView argument is null and the id is 0, so a listener must rely on the
                    // view's tag or the position.
                    onItemClickListener?.onItemClick(null, it, helper.bindingAdapterPosition, 0)
                }
            }
        }
    }

    override fun convertHeader(helper: BaseViewHolder, header: BaseSectionAdapter.SectionBen<Any>?) {
        helper.setText(R.id.tv_section_header, header?.header)
    }
}

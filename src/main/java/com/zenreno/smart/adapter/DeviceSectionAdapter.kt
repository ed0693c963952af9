package com.zenreno.smart.adapter

import android.view.View
import com.zenreno.smart.R
import com.zenreno.smart.sdk.bean.ApiUserQueryInfoVo
import com.zenreno.smart.widget.sectionadapter.BaseSectionAdapter
import com.zenreno.smart.widget.sectionadapter.BaseViewHolder

/** The accounts a device is shared with, under a header: each by its nickname and login name. */
class DeviceSectionAdapter(data: MutableList<BaseSectionAdapter.SectionBen<ApiUserQueryInfoVo>>) :
    BaseSectionAdapter<ApiUserQueryInfoVo, BaseViewHolder>(R.layout.item_share_user, R.layout.item_section_header, data) {

    /** Tells [listener] of a tapped account (its data and the row). */
    fun setOnItemClickListener(listener: (ApiUserQueryInfoVo?, View) -> Unit) {
        itemClickListener = OnItemClickListener { _, view, position -> listener(data[position].data, view) }
    }

    override fun convert(helper: BaseViewHolder, item: BaseSectionAdapter.SectionBen<ApiUserQueryInfoVo>?) {
        val user = item?.data ?: return
        helper.setText(R.id.tv_user_nickname, user.nickname)
        helper.setText(R.id.tv_user_name, user.username)
    }

    override fun convertHeader(helper: BaseViewHolder, header: BaseSectionAdapter.SectionBen<ApiUserQueryInfoVo>?) {
        helper.setText(R.id.tv_section_header, header?.header)
    }
}

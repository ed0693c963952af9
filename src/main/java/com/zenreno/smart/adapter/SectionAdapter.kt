package com.zenreno.smart.adapter

import android.view.View
import com.zenreno.smart.R
import com.zenreno.smart.sdk.bean.ApiUserQueryInfoVo
import com.zenreno.smart.widget.sectionadapter.BaseSectionAdapter
import com.zenreno.smart.widget.sectionadapter.BaseViewHolder

/** Accounts to share a device with: a tap on one (onItemClick) or on its delete button (onDeleteClick). */
class SectionAdapter(data: MutableList<BaseSectionAdapter.SectionBen<ApiUserQueryInfoVo>>) :
    BaseSectionAdapter<ApiUserQueryInfoVo, BaseViewHolder>(R.layout.item_share_user, R.layout.item_section_header, data) {

    interface UserListener {
        fun onUser(user: ApiUserQueryInfoVo)

        fun onDelete(user: ApiUserQueryInfoVo)
    }

    var onItemClick: UserListener? = null
    var onDeleteClick: UserListener? = null

    fun refresh() = notifyDataSetChanged()

    override fun convert(helper: BaseViewHolder, item: BaseSectionAdapter.SectionBen<ApiUserQueryInfoVo>?) {
        val user = item?.data ?: return
        helper.setText(R.id.tv_user_nickname, user.nickname)
        helper.setText(R.id.tv_user_name, user.username)
        helper.itemView.setOnClickListener { onItemClick?.onUser(user) }
        val delete = helper.getView<View>(R.id.iv_delete_user)
        delete.visibility = View.VISIBLE
        delete.setOnClickListener { onDeleteClick?.onDelete(user) }
    }

    override fun convertHeader(helper: BaseViewHolder, header: BaseSectionAdapter.SectionBen<ApiUserQueryInfoVo>?) {
        helper.setText(R.id.tv_section_header, header?.header)
    }
}

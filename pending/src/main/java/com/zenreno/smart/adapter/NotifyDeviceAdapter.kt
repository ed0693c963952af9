/*
 * Shows a list of notification devices, one row per entry in devices, each with the device name
 * and a switch. Binding changes the switch only when it differs from the device's enabled flag,
 * marking that change through the switch's tag. It then attaches a fresh watcher built from this
 * adapter and the bound device.
 */
package com.zenreno.smart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.smart.R
import com.zenreno.smart.widget.WatchableSwitch
import notifydevice.HomeInfoCallbackAdapter
import notifydevice.NotifyDevice
import itembinding.ItemNotifyBinding
import viewutil.ViewLookup

class NotifyDeviceAdapter : RecyclerView.Adapter<NotifyDeviceAdapter.NotifyViewHolder>() {
    /**
     * Callers fill this list directly, and the adapter reads it by position, so notify the adapter
     * after changing it.
     */
    val devices = mutableListOf<NotifyDevice>()
    var toggleListener:OnItemToggleListener?=null
    fun interface OnItemToggleListener{
        fun onItemToggle(key:String,isEnable:Boolean):Boolean
    }
    inner class NotifyViewHolder(val binding: ItemNotifyBinding) : RecyclerView.ViewHolder(
        binding.root
    )
    override fun getItemCount(): Int {
        return devices.size
    }

    override fun onBindViewHolder(holder: NotifyViewHolder, position: Int) {
        val device = devices[position]
        holder.binding.nameText.text = device.name
        //要考虑viewholder复用造成的图标刷新问题，只有状态有变化的时候，才去赋值
        if (holder.binding.notifySwitch.isChecked != device.enabled){
            holder.binding.notifySwitch.tag = Any()//表明是设置给开关的状态
            // toggle() runs before the new watcher is set below, so it reaches any watcher the
            // recycled holder kept from its previous binding, with the tag still non-null.
            holder.binding.notifySwitch.toggle()
        }else{
            holder.binding.notifySwitch.tag = null//清空数据流向
        }
        // Stores the adapter position on the row root for code that reads this tag later.
        holder.binding.root.tag = position
        holder.binding.notifySwitch.setCheckWatcher(HomeInfoCallbackAdapter(this,device))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotifyViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_for_notify, parent, false)
        // 依次查找子控件，缺失时按资源名报错
        var missingId = 2131297269
        val notifySwitch = ViewLookup.findChildView(v, 2131297269) as WatchableSwitch?
        if (notifySwitch != null) {
            missingId = 2131297408
            val nameText = ViewLookup.findChildView(v, 2131297408) as TextView?
            if (nameText != null) {
                return NotifyViewHolder(ItemNotifyBinding(v as LinearLayout, notifySwitch, nameText))
            }
        }
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}

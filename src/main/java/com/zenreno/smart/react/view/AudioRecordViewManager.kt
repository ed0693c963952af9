/*
 * Exposes RecordView to React Native as the native component "RRRecordView", laid out by a plain
 * LayoutShadowNode. Each new view is added as a listener on AudioRecordModule, and is removed
 * again when React drops it, so the module only calls back into views that are still mounted. The
 * events a view can send come from RecordView.Events and are exported as direct events.
 */
package com.zenreno.smart.react.view

import com.facebook.react.bridge.ReactContext
import com.facebook.react.common.MapBuilder
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.BaseViewManager
import com.facebook.react.uimanager.LayoutShadowNode
import com.facebook.react.uimanager.ThemedReactContext
import com.zenreno.smart.react.module.AudioRecordModule

@ReactModule(name = AudioRecordViewManager.REACT_CLASS)
class AudioRecordViewManager : BaseViewManager<RecordView,LayoutShadowNode>() {


    override fun getName(): String {
        return REACT_CLASS
    }

    override fun createShadowNodeInstance(): LayoutShadowNode {
        return LayoutShadowNode()
    }

    override fun getShadowNodeClass(): Class<out LayoutShadowNode> {
        return LayoutShadowNode::class.java
    }

    override fun updateExtraData(root: RecordView, extraData: Any?) {
    }

    override fun createViewInstance(context: ThemedReactContext): RecordView {
        val view = RecordView(context)
        // The module lookup is a safe call: if AudioRecordModule is not registered, the view is
        // still returned but is never subscribed and so never emits events.
        context.getNativeModule(AudioRecordModule::class.java)?.addListener(view)
        return view
    }

    override fun getExportedCustomDirectEventTypeConstants(): Map<String?, Any?> {
        val builder = MapBuilder.builder<String?, Any?>()
        for (event in RecordView.Events.values()) {
            // The registration name equals the event name, so for example "onVolumeChanged" maps
            // to {registrationName: "onVolumeChanged"} and is received in JS through a prop of
            // that same name.
            builder.put(event.toString(), MapBuilder.of("registrationName", event.toString()))
        }
        return builder.build()
    }

    /**
     * The listener is removed before the base class tears the view down, so the module keeps no
     * reference to a dropped view; the cast holds because views are built with a
     * ThemedReactContext.
     */
    override fun onDropViewInstance(view: RecordView) {
        (view.context as ReactContext).getNativeModule(AudioRecordModule::class.java)?.removeListener(view)
        super.onDropViewInstance(view)
    }

    companion object{
        const val REACT_CLASS = "RRRecordView"
    }
}

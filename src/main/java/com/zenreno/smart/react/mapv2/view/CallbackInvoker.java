/*
 * Function0 that forwards a captured object, or an id read from it, to one of the renderer's click
 * callbacks. The index picks both the callback and how the object is cast. Callbacks are read from
 * the renderer when invoke runs, not at construction, so a callback assigned later is still used.
 * If the chosen callback is null, nothing happens, and every branch returns Unit.
 */
package com.zenreno.smart.react.mapv2.view;

import com.zenreno.smart.react.mapv2.model.data.RRPetPatrolModel;
import com.zenreno.smart.react.mapv2.model.data.RRDirtyModel;
import com.zenreno.smart.react.mapv2.model.data.RRPatrolModel;
import com.zenreno.smart.react.mapv2.model.data.RoomModel;
import com.zenreno.smart.react.mapv2.model.data.RR3DMapSelectRoomBubble;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackInvoker implements Function0 {
    /**
     * Indices 0 to 4 have their own branches; 5 and any other value go to the default branch.
     */
    public final int index;
    public final MapModelRenderer renderer;
    /**
     * Must have the type that the index's branch casts to, or invoke throws ClassCastException.
     */
    public final Object $red;

    public CallbackInvoker(MapModelRenderer mapModelRenderer, Object obj, int i) {
        this.index = i;
        this.renderer = mapModelRenderer;
        this.$red = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Index 0 passes the whole RRPatrolModel to thirdClickFunction.
                MapClickFunction mapClickFunction = this.renderer.thirdClickFunction;
                if (mapClickFunction != null) {
                    mapClickFunction.invoke((RRPatrolModel) this.$red);
                }
                return Unit.INSTANCE;
            case 1:
                // Indices 1 to 3 all call firstClickFunction, each with an id taken from a
                // different kind of object: a highlight bubble's added block, a selected-room
                // bubble, or a RoomModel.
                MapClickFunction mapClickFunction2 = this.renderer.firstClickFunction;
                if (mapClickFunction2 != null) {
                    mapClickFunction2.invoke(((RenderHighLightBubbleAction) this.$red).getAdd().getBlockId());
                }
                return Unit.INSTANCE;
            case 2:
                MapClickFunction mapClickFunction3 = this.renderer.firstClickFunction;
                if (mapClickFunction3 != null) {
                    mapClickFunction3.invoke(((RR3DMapSelectRoomBubble) this.$red).getBlockId());
                }
                return Unit.INSTANCE;
            case 3:
                MapClickFunction mapClickFunction4 = this.renderer.firstClickFunction;
                if (mapClickFunction4 != null) {
                    mapClickFunction4.invoke(((RoomModel) this.$red).getRoomId());
                }
                return Unit.INSTANCE;
            case 4:
                // Index 4 passes the whole RRDirtyModel to fifthClickFunction.
                MapClickFunction mapClickFunction5 = this.renderer.fifthClickFunction;
                if (mapClickFunction5 != null) {
                    mapClickFunction5.invoke((RRDirtyModel) this.$red);
                }
                return Unit.INSTANCE;
            default:
                // Passes the RRPetPatrolModel to fourthClickFunction.
                MapClickFunction mapClickFunction6 = this.renderer.fourthClickFunction;
                if (mapClickFunction6 != null) {
                    mapClickFunction6.invoke((RRPetPatrolModel) this.$red);
                }
                return Unit.INSTANCE;
        }
    }
}

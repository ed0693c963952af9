/*
 * Copies four callback slots from a DeviceCache into final fields, casting each one to its
 * function or policy type.
 */
package app.conversation.state;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import mqtt.dedup.DeviceCache;

public final class ConversationCallbacks {
    public final Function3 onTransform3;
    public final Function2 onTransform2;
    public final Function4 onTransform4;
    public final DeviceAppWidgetManager layoutPolicy;

    /**
     * Each cast throws ClassCastException if a slot holds another type; a null slot passes the
     * cast and stays null.
     */
    public ConversationCallbacks(DeviceCache callbackBuilder) {
        this.onTransform3 = (Function3) callbackBuilder.onTransform3;
        this.onTransform2 = (Function2) callbackBuilder.onTransform2;
        this.onTransform4 = (Function4) callbackBuilder.onTransform4;
        this.layoutPolicy = (DeviceAppWidgetManager) callbackBuilder.layoutPolicy;
    }
}

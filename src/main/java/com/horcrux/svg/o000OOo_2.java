package com.horcrux.svg;

import com.facebook.react.devsupport.DefaultDevSupportManagerFactory;
import com.facebook.yoga.YogaMeasureFunction;
import com.facebook.yoga.YogaMeasureMode;
import com.facebook.yoga.YogaNode;
import com.facebook.yoga.YogaNodeJNIBase;
import com.zenreno.smart.react.view.RRPathViewManager;

/**
 * Kind 9: the dev-support factory of a home-card plugin host in dev mode (AppReactNativeHost);
 * it builds React Native's default dev support manager.
 */
public final class o000OOo_2 extends DefaultDevSupportManagerFactory implements YogaMeasureFunction {
    public final int kind;

    public o000OOo_2(int kind) {
        this.kind = kind;
    }

    /** Kind 10: RRPathViewManager's measure function. */
    @Override
    public long measure(YogaNode node, float width, YogaMeasureMode widthMode, float height, YogaMeasureMode heightMode) {
        if (kind != 10) {
            unreachable();
        }
        return RRPathViewManager.measure((YogaNodeJNIBase) node, width, widthMode, height, heightMode);
    }

    /**
     * Stands where the compiled code had a branch it proved unreachable (a cast or a call on a
     * type that is never built): reaching it is an error.
     */
    public static void unreachable() {
        throw new IllegalStateException("unreachable branch reached");
    }

    /**
     * A hand-written deserializer met an element index its descriptor does not have: throws
     * serialization.UnknownFieldException for it.
     */
    public static void unknownField(int index) {
        serialization.UnknownFieldException.raise(index);
    }
}

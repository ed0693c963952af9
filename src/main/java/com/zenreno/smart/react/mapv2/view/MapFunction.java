/*
 * Acts as one two-argument callback whose behaviour and parent type are both chosen by kind. Kind
 * 0 treats the parent as MapView3D and the arguments as a clicked object type and an index, logs
 * the click, launches RR3DMapView$start$2$1 in the view's coroutine scope and returns TRUE. Kind 1
 * treats the parent as MapRenderer and stores the two lists. Any other kind treats the parent as a
 * Function1 and passes it a SetAction built from the second list.
 */
package com.zenreno.smart.react.mapv2.view;

import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.react.mapv2.model.gdxmodel.IActor;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.map.model.MapObjectType;

public final class MapFunction implements Function2 {
    public final int kind;
    public final Object parent;

    /**
     * The parent must match the kind, because invoke casts it without checking; a mismatch throws
     * ClassCastException.
     */
    public MapFunction(Object obj, int i) {
        this.kind = i;
        this.parent = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Object obj3 = this.parent;
        switch (i) {
            case 0:
                MapObjectType click = (MapObjectType) obj;
                int intValue = ((Integer) obj2).intValue();
                GeneralUtils.logWarningIndexed(intValue, "actor clicked ", ((MapView3D) obj3).logTag);
                MapView3D rR3DMapView = (MapView3D) obj3;
                kotlinx.coroutines.BuildersKt.launch(rR3DMapView.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RR3DMapView$start$2$1(rR3DMapView, click, intValue, null));
                return Boolean.TRUE;
            case 1:
                List rendersA = (List) obj;
                List actorA = (List) obj2;
                MapRenderer mapRenderer = (MapRenderer) obj3;
                mapRenderer.renders = rendersA;
                mapRenderer.actors = actorA;
                // Only actors whose type has flagA set are attached to the renderer's listener;
                // all actors are still stored.
                for (IActor actor : (List<IActor>) actorA) {
                    if (actor.getType().flagA) {
                        actor.attachTo(mapRenderer.listener);
                    }
                }
                return Unit.INSTANCE;
            default:
                Function1 function1 = (Function1) obj3;
                List items = (List) obj2;
                // Converting to a set drops duplicate items before they are wrapped.
                function1.invoke(new SetAction(CollectionsKt.toSet((Iterable) items)));
                return Unit.INSTANCE;
        }
    }
}

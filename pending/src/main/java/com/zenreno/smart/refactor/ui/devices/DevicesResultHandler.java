package com.zenreno.smart.refactor.ui.devices;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.adapters.SceneAdapter;
import app.adapters.SceneClickHandler;
import app.form.ConversationEvent;
import app.form.ConversationScreenItem;
import app.conversation.serializers.FieldOption;
import app.conversation.serializers.Select;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One Function1 serves several callbacks. The type picks the branch and fixes the runtime types of
 * $target and the argument. Only the default branch returns something other than Unit.
 */
public final class DevicesResultHandler implements Function1 {
    public final int type;
    public final Object $target;
    public final int $argument;

    public DevicesResultHandler(Object obj, int i2, int i3) {
        this.type = i3;
        this.$target = obj;
        this.$argument = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i2 = this.type;
        Unit unit = Unit.INSTANCE;
        int i3 = this.$argument;
        Object obj2 = this.$target;
        switch (i2) {
            case 0:
                DevicesFragmentV2 this$0 = (DevicesFragmentV2) obj2;
                Object result = ((Result) obj).unbox_impl();
                // On failure an error toast is raised first. Either way, the small card adapter
                // gets the same position.
                if (!Result.isSuccess_impl(result)) {
                    this$0.onLoadingError(2131820971);
                    this$0.getSmallCardAdapter().OooO0o0(i3);
                    break;
                } else {
                    this$0.getSmallCardAdapter().OooO0o0(i3);
                    break;
                }
            case 1:
                SceneAdapter adapter = (SceneAdapter) obj2;
                View it = (View) obj;
                Integer num = 0;
                Collection collection = (Collection) adapter.scenes;
                // When scenes exist, a position inside the list clicks that scene, and any
                // position past the end is the trailing add item.
                if (collection != null && !collection.isEmpty()) {
                    List list2 = adapter.scenes;
                    if (list2 != null) {
                        int size = list2.size();
                        SceneClickHandler sceneClickHandler = adapter.clickAction;
                        // For example, with 3 scenes, position 3 is the add item, passed with 0.
                        // With 10 or more scenes it is passed with 1.
                        if (i3 >= size) {
                            // Trailing add item; 1 marks that the limit of 10 is reached
                            if (size < 10) {
                                if (sceneClickHandler != null) {
                                    sceneClickHandler.invoke(it, SceneAdapter.ADD_ITEM, num);
                                    break;
                                }
                            } else if (sceneClickHandler != null) {
                                sceneClickHandler.invoke(it, SceneAdapter.ADD_ITEM, 1);
                                break;
                            }
                        } else if (sceneClickHandler != null) {
                            sceneClickHandler.invoke(it, list2.get(i3), num);
                            break;
                        }
                    }
                } else if (i3 != 0) {
                    if (i3 == 1) {
                        SceneClickHandler sceneClickHandler2 = adapter.clickAction;
                        if (sceneClickHandler2 != null) {
                            sceneClickHandler2.invoke(it, SceneAdapter.PLACEHOLDER_SECOND, num);
                        }
                    }
                } else {
                    SceneClickHandler sceneClickHandler3 = adapter.clickAction;
                    if (sceneClickHandler3 != null) {
                        sceneClickHandler3.invoke(it, SceneAdapter.PLACEHOLDER_FIRST, num);
                    }
                }
                break;
            case 2:
                androidx.compose.ui.layout.o0000O00_2 $this$layout = (androidx.compose.ui.layout.o0000O00_2) obj2;
                androidx.compose.ui.layout.o0000_2 placeable = (androidx.compose.ui.layout.o0000_2) obj;
                androidx.compose.ui.layout.o0000_2.OooO0oo(placeable, $this$layout, 0, i3);
                break;
            default:
                Select select = (Select) obj2;
                // The event is built in steps: label, then placeholder, then options, then
                // choices. Each copy changes only the field it passes.
                ConversationEvent copy$default = ConversationEvent.copy$default(ConversationEvent.copy$default(new ConversationEvent(), null, null, null, select.label, 0, 0, 0, 0, 0, 0, 1015), null, null, select.placeholder, null, 0, 0, 0, 0, 0, 0, 1019);
                Iterable $this$map$iv = (Iterable) select.options;
                ArrayList destination$iv$iv = new ArrayList(kotlin.collections.oo000o_2.Oooo0($this$map$iv, 10));
                for (FieldOption it2 : (Iterable<FieldOption>) $this$map$iv) {
                    // Every option and choice item carries the same $argument as its third value.
                    destination$iv$iv.add(new ConversationScreenItem(it2.name, it2.label, i3));
                }
                copy$default = ConversationEvent.copy$default(copy$default, destination$iv$iv, null, null, null, 0, 0, 0, 0, 0, 0, 1022);
                Iterable $this$map$iv2 = (Iterable) select.choices;
                ArrayList destination$iv$iv2 = new ArrayList(kotlin.collections.oo000o_2.Oooo0($this$map$iv2, 10));
                for (FieldOption it3 : (Iterable<FieldOption>) $this$map$iv2) {
                    destination$iv$iv2.add(new ConversationScreenItem(it3.name, it3.label, i3));
                }
                return ConversationEvent.copy$default(copy$default, null, destination$iv$iv2, null, null, 0, 0, 0, 0, 0, 0, 1021);
        }
        return unit;
    }
}

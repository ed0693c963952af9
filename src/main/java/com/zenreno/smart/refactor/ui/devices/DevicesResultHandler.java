/*
 * Routes two kinds of callback through one handler. Type 0 refreshes one small card and reports a
 * failure before doing so. Type 1 turns a click at an adapter position into a SceneClickHandler
 * call carrying a scene or a placeholder plus a flag. In both cases $argument is that position.
 */
package com.zenreno.smart.refactor.ui.devices;

import android.view.View;

import java.util.Collection;
import java.util.List;

import app.adapters.SceneAdapter;
import app.adapters.SceneClickHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One Function1 serves several callbacks. The type picks the branch and fixes the runtime types of
 * $target and the argument: 0 a scene run result on DevicesFragmentV2, 1 a SceneAdapter item click.
 */
public final class DevicesResultHandler implements Function1 {
    public final int type;
    public final Object $target;
    /**
     * An item position: the card to refresh for type 0, or the clicked slot for type 1.
     */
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
                // The card is refreshed on both outcomes, so it is redrawn whatever the result.
                // Only a failure adds the onLoadingError call before the refresh.
                if (!ResultChecks.isResultSuccess(obj)) {
                    this$0.onLoadingError(2131820971);
                    this$0.getSmallCardAdapter().notifyItemChanged(i3);
                    break;
                } else {
                    this$0.getSmallCardAdapter().notifyItemChanged(i3);
                    break;
                }
            case 1:
                SceneAdapter adapter = (SceneAdapter) obj2;
                View it = (View) obj;
                Integer num = 0;
                Collection collection = (Collection) adapter.scenes;
                // With scenes present, a position inside the list maps to that scene, and any
                // later position is the add item.
                if (collection != null && !collection.isEmpty()) {
                    List list2 = adapter.scenes;
                    if (list2 != null) {
                        int size = list2.size();
                        SceneClickHandler sceneClickHandler = adapter.clickHandler;
                        // For example, with 3 scenes, position 1 passes the scene at index 1 with
                        // 0, and position 3 passes PLACEHOLDER_THIRD with 0. With 10 scenes,
                        // position 10 passes PLACEHOLDER_THIRD with 1.
                        if (i3 >= size) {
                            // Trailing add item; 1 marks that the limit of 10 is reached
                            if (size < 10) {
                                if (sceneClickHandler != null) {
                                    sceneClickHandler.invoke(it, SceneAdapter.PLACEHOLDER_THIRD, num);
                                    break;
                                }
                            } else if (sceneClickHandler != null) {
                                sceneClickHandler.invoke(it, SceneAdapter.PLACEHOLDER_THIRD, 1);
                                break;
                            }
                        } else if (sceneClickHandler != null) {
                            sceneClickHandler.invoke(it, (com.zenreno.sdk.bean.Scene) list2.get(i3), num);
                            break;
                        }
                    }
                } else if (i3 != 0) {
                    if (i3 == 1) {
                        SceneClickHandler sceneClickHandler2 = adapter.clickHandler;
                        if (sceneClickHandler2 != null) {
                            sceneClickHandler2.invoke(it, SceneAdapter.PLACEHOLDER_SECOND, num);
                        }
                    }
                } else {
                    SceneClickHandler sceneClickHandler3 = adapter.clickHandler;
                    if (sceneClickHandler3 != null) {
                        sceneClickHandler3.invoke(it, SceneAdapter.PLACEHOLDER_FIRST, num);
                    }
                }
                break;
        }
        return unit;
    }
}

/*
 * Handles the answer of one of two server fetches, the scene list or the scene order, as chosen by
 * kind. In both cases the result is logged, any returned items are appended to the matching shared
 * list, and the shared FlagCountDownLatch is counted down. RRHomeViewModel.checkSceneAndOrder is
 * then called with the view model, latch, callback and both lists, so the check runs once per
 * answered fetch.
 */
package com.zenreno.smart.sdk;

import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.smart.activity.GeneralUtils;
import com.zenreno.smart.utils.FlagCountDownLatch;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

import app.logging.Logger2;

public final class SceneFetchCallback implements IResultDataCallback {
    /**
     * 0 handles the scene-list fetch; any other value handles the scene-order fetch.
     */
    public final int kind;
    public final FlagCountDownLatch latch;
    public final RRHomeViewModel viewModel;
    public final Function1 callback;
    public final ArrayList sceneList;
    /**
     * Both lists are appended to in place, so instances built with the same lists fill one shared
     * pair.
     */
    public final ArrayList orderList;

    public SceneFetchCallback(FlagCountDownLatch flagCountDownLatch, RRHomeViewModel rRHomeViewModel, Function1 function1, ArrayList arrayList, ArrayList arrayList2, int i) {
        this.kind = i;
        this.latch = flagCountDownLatch;
        this.viewModel = rRHomeViewModel;
        this.callback = function1;
        this.sceneList = arrayList;
        this.orderList = arrayList2;
    }

    @Override // com.zenreno.sdk.api.IResultDataCallback
    public final void onError(String str, String str2) {
        switch (this.kind) {
            case 0:
                str.getClass();
                Logger2.error("RRHomeViewModel", "fetch scene fai: " + str + ", " + str2);
                // Only a failed scene-list fetch calls countDownFail; nothing is added to
                // sceneList, and checkSceneAndOrder still runs.
                FlagCountDownLatch flagCountDownLatch = this.latch;
                flagCountDownLatch.countDownFail();
                ArrayList arrayList = this.sceneList;
                ArrayList arrayList2 = this.orderList;
                RRHomeViewModel.checkSceneAndOrder(this.viewModel, flagCountDownLatch, this.callback, arrayList, arrayList2);
                return;
            default:
                GeneralUtils.logMessageWithThree("fetch scene order fai: ", str, ", ", str2, "RRHomeViewModel");
                FlagCountDownLatch flagCountDownLatch2 = this.latch;
                // A failed order fetch counts down just as a success would, and orderList is left
                // as it is.
                flagCountDownLatch2.countDown();
                ArrayList arrayList3 = this.sceneList;
                ArrayList arrayList4 = this.orderList;
                RRHomeViewModel.checkSceneAndOrder(this.viewModel, flagCountDownLatch2, this.callback, arrayList3, arrayList4);
                return;
        }
    }

    @Override // com.zenreno.sdk.api.IResultDataCallback
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                Logger2.info("RRHomeViewModel", "\u4ece\u670d\u52a1\u7aef\u83b7\u53d6\u6307\u4ee4\u5217\u8868\u6210\u529f");
                ArrayList arrayList = this.sceneList;
                // A null result adds nothing but still counts down, so an empty answer still
                // completes its share of the latch.
                if (list != null) {
                    arrayList.addAll((Collection) list);
                }
                FlagCountDownLatch flagCountDownLatch = this.latch;
                flagCountDownLatch.countDown();
                RRHomeViewModel.checkSceneAndOrder(this.viewModel, flagCountDownLatch, this.callback, this.sceneList, this.orderList);
                return;
            default:
                List list2 = (List) obj;
                Logger2.info("RRHomeViewModel", "\u4ece\u670d\u52a1\u7aef\u83b7\u53d6\u6307\u4ee4\u6392\u5e8f\u6210\u529f");
                ArrayList arrayList2 = this.orderList;
                if (list2 != null) {
                    arrayList2.addAll((Collection) list2);
                }
                FlagCountDownLatch flagCountDownLatch2 = this.latch;
                flagCountDownLatch2.countDown();
                RRHomeViewModel.checkSceneAndOrder(this.viewModel, flagCountDownLatch2, this.callback, this.sceneList, this.orderList);
                return;
        }
    }
}

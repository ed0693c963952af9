/*
 * Wraps a scene-list result callback. Errors pass straight to the delegate, while on success each
 * PartialScene in the ApiReturn result is stamped with the home id and decoded, and the decoded
 * list goes to the delegate. A null response, a null result or an empty result is reported as
 * success with null rather than an empty list.
 */
package app.scene;

import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.sdk.bean.ApiReturn;
import com.zenreno.sdk.bean.PartialScene;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ResultMappingCallback implements IResultDataCallback {
    public final IResultDataCallback delegate;
    public final long homeId;
    /**
     * Zero takes the first branch in onSuccess; any other value takes the second, which maps the
     * list the same way.
     */
    public final int mode;

    public ResultMappingCallback(IResultDataCallback callback, long homeId, int mode) {
        this.mode = mode;
        this.delegate = callback;
        this.homeId = homeId;
    }

    @Override // com.zenreno.sdk.api.IResultDataCallback
    public void onError(String errorCode, String errorMessage) {
        // A null error code throws a NullPointerException here, before the delegate is called.
        errorCode.getClass();
        IResultDataCallback callback = this.delegate;
        callback.onError(errorCode, errorMessage);
    }

    @Override // com.zenreno.sdk.api.IResultDataCallback
    public void onSuccess(Object data) {
        ArrayList arrayList2;
        int i = this.mode;
        if (i == 0) {
            ApiReturn apiReturn = (ApiReturn) data;
            // The result is cast to Collection for the emptiness check, so a result that isn't a
            // collection throws a ClassCastException.
            if (apiReturn == null || apiReturn.getResult() == null || ((Collection) apiReturn.getResult()).isEmpty()) {
                this.delegate.onSuccess(null);
                return;
            }
            Object result = apiReturn.getResult();
            result.getClass();
            Iterable iterable = (Iterable) result;
            // Presizes the output to the result's size, or to 10 when the iterable isn't a
            // collection.
            ArrayList scenes = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                PartialScene partialScene = (PartialScene) it.next();
                // Sets the home id on each partial scene before decoding it, which changes the
                // objects inside the response itself.
                partialScene.setHomeId(this.homeId);
                scenes.add(partialScene.decode());
            }
            this.delegate.onSuccess(scenes);
            return;
        }
        // The second branch is used for both mode 1 and mode 2, with the same null and empty
        // handling as mode 0.
        ApiReturn apiReturn2 = (ApiReturn) data;
        if (apiReturn2 == null || apiReturn2.getResult() == null || ((Collection) apiReturn2.getResult()).isEmpty()) {
            this.delegate.onSuccess(null);
            return;
        }
        IResultDataCallback callback = this.delegate;
        List resultList = (List) apiReturn2.getResult();
        if (resultList != null) {
            Iterable iterable2 = (Iterable) resultList;
            arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable2, 10));
            Iterator it2 = iterable2.iterator();
            while (it2.hasNext()) {
                PartialScene partialScene2 = (PartialScene) it2.next();
                partialScene2.setHomeId(this.homeId);
                arrayList2.add(partialScene2.decode());
            }
        } else {
            arrayList2 = null;
        }
        callback.onSuccess(arrayList2);
    }
}

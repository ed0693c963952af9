/*
 * Routes an SDK callback into the observable holders of a RecommendationModel, choosing the branch
 * from the opcode fixed at construction. The activity branch posts a RecommendationEvent on
 * SdkEvents.bus and updates activityStatus and bindingStatus. The other branch first syncs the
 * agreement flag stored in PrefUtils with the server's flag, then calls model.loadBindingList.
 * That call is made on both success and error, so the binding list loads even when the agreement
 * lookup fails.
 */
package com.zenreno.smart.viewmodel;

import androidx.lifecycle.o0000O00_2;

import com.zenreno.smart.AppHolder;
import com.zenreno.smart.sdk.SdkEvents;
import com.zenreno.smart.sdk.api.ICallback;
import com.zenreno.smart.sdk.bean.Activity;
import com.zenreno.smart.sdk.bean.UserAgreeInfo;
import com.zenreno.smart.utils.PrefUtils;

import java.util.List;

import events.RecommendationEvent;

// Opcode 0 handles the activity list, any other opcode the recommendation agreement.
public final class RecommendationCallback implements ICallback {
   
    public final RecommendationModel model;
    public final int opcode;

    public RecommendationCallback(RecommendationModel recommendationModel, int i) {
        this.opcode = i;
        this.model = recommendationModel;
    }

    @Override
    public void onError(int code, String s) {
        // On error in the activity branch, the event reports nothing to show and bindingStatus is
        // set to false, the same as after a successful load.
        switch (opcode) {
            case 0:
                SdkEvents.bus.OooO0oo(new RecommendationEvent(false));
                ((o0000O00_2) this.model.bindingStatus.getValue()).OooOO0o(false);
                break;
            default:
                this.model.loadBindingList();
                break;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (opcode) {
            case 0:
                List<Activity> list = (List) obj;
                boolean activityHandled = false;
                boolean shouldShow = false;
                
                // Only the first active survey is reported.
                for (Activity activity : list) {
                    // Expired entries and other types are skipped. For example, with an expired
                    // survey followed by a live one, only the second is published.
                    if (!activity.getExpired() && "H5_SURVEY".equals(activity.getType())) {
                        // The event is true only when PrefUtils has no record that this activity
                        // id was viewed.
                        shouldShow = !PrefUtils.isActivityViewed(AppHolder.getApplication(), activity.getId());
                        SdkEvents.bus.OooO0oo(new RecommendationEvent(shouldShow));
                        ((o0000O00_2) this.model.activityStatus.getValue()).OooOO0o(activity);
                        activityHandled = true;
                        break;
                    }
                }
                
                // This also covers an empty list: the event is false and activityStatus is cleared
                // to null, so no stale survey stays in the model.
                if (!activityHandled) {
                    SdkEvents.bus.OooO0oo(new RecommendationEvent(false));
                    ((o0000O00_2) this.model.activityStatus.getValue()).OooOO0o(null);
                }
                
                ((o0000O00_2) this.model.bindingStatus.getValue()).OooOO0o(false);
                break;
            default:
                UserAgreeInfo userAgreeInfo = (UserAgreeInfo) obj;
                // A null UserAgreeInfo counts as not agreed.
                boolean agreeStatus = false;
                if (userAgreeInfo != null) {
                    agreeStatus = userAgreeInfo.isRecommendationAgree();
                }
                
                // Keep the locally stored agreement in sync with the server.
                boolean localAgreeStatus = PrefUtils.isRecommendationAgree(AppHolder.getApplication());
                // PrefUtils and agreementState are written only on a mismatch, so observers fire
                // only on a real change. For example, server true and local false stores true and
                // emits true.
                if (agreeStatus != localAgreeStatus) {
                    PrefUtils.setRecommendationAgree(AppHolder.getApplication(), agreeStatus);
                    ((o0000O00_2) this.model.agreementState.getValue()).OooOO0o(agreeStatus);
                }
                
                this.model.loadBindingList();
                break;
        }
    }
}

/*
 * Callback object built with an InAppReviewClient and a task, also holding a logger tagged
 * OnRequestInstallCallback.
 */
package app.review;

import androidx.camera.camera2.internal.compat.workaround.OooO0OO_2;

import com.google.android.gms.tasks.OooO0O0_2;
import com.google.android.play.core.review.internal.zzh;

public final class InstallCallbackStub extends com.google.android.gms.internal.common.OooO_2 implements zzh {
    public final OooO0OO_2 logger;
    public final OooO0O0_2 task;
    public final InAppReviewClient manager;

    public InstallCallbackStub(InAppReviewClient installManager, OooO0O0_2 task) {
        super(6);
        final OooO0OO_2 logger = new OooO0OO_2("OnRequestInstallCallback");
        this.manager = installManager;
        // Binds this object to the review-service callback descriptor; the logger, built earlier
        // in the constructor, is stored right after.
        this.attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
        this.logger = logger;
        this.task = task;
    }
}

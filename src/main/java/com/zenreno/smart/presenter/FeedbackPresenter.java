/*
 * Submits user feedback to the cloud as a multipart request and reports the outcome through a
 * DispatchCallback tied to this presenter. The method null-checks every argument and requires a
 * logged-in user from UserSession. It then trims the content, adds only the optional fields that
 * are non-empty, and hands a RequestTask, wired to a ResponseHandler around the callback, to the
 * executor of the CloudModel's dispatcher.
 */
package com.zenreno.smart.presenter;

import com.google.android.gms.internal.common.ParameterChecks;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.zenreno.smart.activity.DispatchCallback;
import com.zenreno.smart.sdk.EventBusHelper;
import com.zenreno.smart.sdk.SdkProvider;
import com.zenreno.smart.sdk.bean.RRUser;
import com.zenreno.smart.sdk.feedback.FeedbackManager;
import com.zenreno.smart.sdk.model.CloudModel;
import com.zenreno.smart.sdk.model.RequestFactory;
import com.zenreno.smart.sdk.model.ResponseHandler;
import com.zenreno.smart.sdk.network.ApiRequest;
import com.zenreno.smart.sdk.network.HttpClientProvider;
import com.zenreno.smart.sdk.network.RequestDispatcher;
import com.zenreno.smart.sdk.network.RequestTask;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import app.network.UserSession;

public final class FeedbackPresenter extends BasePresenter {
    public final void submitFeedback(String content, String type, ArrayList images, String model, String pv, String did) {
        FeedbackManager feedbackManager = SdkProvider.getFeedbackManager();
        DispatchCallback callback = new DispatchCallback(this, 5);
        feedbackManager.getClass();
        // These checks run before the login check, so a null argument is caught even when no user
        // is logged in.
        ParameterChecks.checkNotNull(content, "content");
        ParameterChecks.checkNotNull(type, "type");
        ParameterChecks.checkNotNull(images, "images");
        ParameterChecks.checkNotNull(model, "model");
        ParameterChecks.checkNotNull(pv, "pv");
        ParameterChecks.checkNotNull(did, "did");
        Lazy lazy = CloudModel.instance;
        CloudModel cloudModel = CloudModel.instance.getValue();
        cloudModel.getClass();
        RRUser user = UserSession.getInstance().getUser();
        if (user == null) {
            // With no user, the callback gets failure code 2010 with an empty message and the bus
            // is notified; no request is built or sent.
            callback.onFailure(2010, "");
            EventBusHelper.notifyUserMissing();
            return;
        }
        // The server accepts at most 500 characters of content.
        if (content.length() > 500) {
            // For example, a 620-character content keeps only characters 0 through 499.
            content = content.substring(0, 500);
            Intrinsics.checkNotNullExpressionValue(content, "this as java.lang.String…ing(startIndex, endIndex)");
        }
        ApiRequest request = RequestFactory.createUserRequest(user, "addFeedback");
        request.addParam(content, "content");
        request.addParam(type, "type");
        // An empty list leaves out the images field entirely. A list with items goes straight into
        // the request's files (each a file part) instead of through addParam.
        if (!images.isEmpty()) {
            request.files.put("images", images);
        }
        // An empty string leaves the field out, just as an empty image list does.
        if (!Intrinsics.areEqual(model, "")) {
            request.addParam(model, "model");
        }
        if (!Intrinsics.areEqual(pv, "")) {
            request.addParam(pv, "pv");
        }
        if (!Intrinsics.areEqual(did, "")) {
            request.addParam(did, "did");
        }
        // Set after every param and file is added.
        request.body = "multipart";
        OkHttpClient client = HttpClientProvider.getClient();
        ResponseHandler responseHandler = new ResponseHandler(callback, cloudModel, 0);
        RequestDispatcher dispatcher = cloudModel.requestDispatcher;
        RequestTask task = new RequestTask(dispatcher, request, responseHandler, client);
        // The method returns at once; the outcome reaches the callback later through
        // responseHandler.
        dispatcher.executor.execute(task);
    }
}

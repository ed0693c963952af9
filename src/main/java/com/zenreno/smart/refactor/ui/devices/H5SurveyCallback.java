/*
 * Completes a suspended coroutine with the result of a notification lookup. On success it takes
 * the first notification whose type is "H5_SURVEY" and records a tracking event. It then builds an
 * H5SurveyDialog, wraps it in a priority dialog entry from the view model, and resumes with that
 * entry. A list with no match also resumes with null, just as an error does.
 */
package com.zenreno.smart.refactor.ui.devices;

import android.text.TextUtils;

import com.zenreno.smart.refactor.ui.dialog.PriorityDialogAction;
import com.zenreno.smart.sdk.api.ICallback;
import com.zenreno.smart.sdk.bean.Notification;
import com.zenreno.smart.sdk.track.TrackHelper;
import kotlin.Pair;
import kotlin.Result;
import app.logging.Logger2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class H5SurveyCallback implements ICallback {

  public final kotlinx.coroutines.CancellableContinuation continuation;

  public final DevicesViewModelV2 viewModel;

  public H5SurveyCallback(kotlinx.coroutines.CancellableContinuation continuation, DevicesViewModelV2 viewModel) {
    this.continuation = continuation;
    this.viewModel = viewModel;
  }

  @Override
  public final void onError2(int errorCode, String errorDesc) {
    Logger2.logError("DevicesViewModel", "checkH5SurveyTask onError [" + errorCode + ']');
    // An error resumes with null rather than an exception, so the caller sees it the same as no
    // match. It resumes only when continuation.isActive() holds.
    if (continuation.isActive()) {
      continuation.resumeWith(null);
    }
  }

  @Override
  public final void onSuccess(Object result) {
    // result must be a non-null List whose items are all Notification. A null result fails at
    // iterator(), and any other item type fails its cast.
    List resp = (List) result;
    Notification notification = null;
    Iterator iterator = ((Iterable)resp).iterator();

    while(iterator.hasNext()) {
      Object item = iterator.next();
      Notification matchCondition = (Notification)item;
      // TextUtils.equals tolerates a null type. The loop stops at the first match, so for types
      // ["X", "H5_SURVEY", "H5_SURVEY"] the second item is used and the third is ignored.
      if (TextUtils.equals(matchCondition.getType(), "H5_SURVEY")) {
        notification = (Notification)item;
        break;
      }
    }

    if (notification != null) {
      Logger2.logInfo("DevicesViewModel", "checkH5SurveyTask [" + notification.getId() + "][" + notification.getActivityId() + ']');
      // The tracked properties repeat the ids passed to the dialog entry below. source_task
      // "group_E" matches the group given to createDialogEntry.
      Pair[] trackProps = new Pair[5];
      trackProps[0] = new Pair<>("dialog_name", "h5_survey");
      trackProps[1] = new Pair<>("dialog_priority", String.valueOf(7));
      trackProps[2] = new Pair<>("source_task", "group_E");
      trackProps[3] = new Pair<>("notification_id", String.valueOf(notification.getId()));
      trackProps[4] = new Pair<>("activity_id", String.valueOf(notification.getActivityId()));
      TrackHelper.trackActProps("dialog_h5_survey_eval", "dialog_h5_survey_eval", kotlin.collections.MapsKt.mapOf(trackProps), true);
      final H5SurveyDialog dialog = new H5SurveyDialog(notification);
      Map params = kotlin.collections.MapsKt.mutableMapOf(new Pair[]{new Pair<>("notification_id", String.valueOf(notification.getId())), new Pair<>("activity_id", String.valueOf(notification.getActivityId()))});
      final PriorityDialogAction event = viewModel.createDialogEntry(dialog, "group_E", 0, params);
      // The dialog entry is built before the isActive check, so a cancelled continuation still
      // costs the tracking call and dialog construction.
      if (continuation.isActive()) {
        continuation.resumeWith(event);
      }
    } else {
      Logger2.logInfo("DevicesViewModel", "checkH5SurveyTask no match notification");
      if (continuation.isActive()) {
        continuation.resumeWith(null);
      }
    }
  }
}

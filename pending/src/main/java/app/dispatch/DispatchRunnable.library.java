/*
 * A single Runnable carries a kind code and one target object. Its run() switches on that code to
 * perform one short action against the target, such as cancelling an okhttp Call, lowering thread
 * priority before running a task, re-reading network capabilities, scrolling and announcing a
 * message log, or draining a serial task queue. Because target is a plain Object, each branch
 * casts it to the type it expects, so the kind and target given together must match. The
 * constructor in this class always builds kind 1, and any kind without its own case, including 6,
 * falls to the queue-draining default branch.
 */
package app.dispatch;

import android.content.Context;
import android.content.res.Resources;
import android.os.Process;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.o0000O0_2;
import androidx.camera.core.impl.o000O000_2;
import androidx.camera.core.impl.o000O00O_2;
import androidx.camera.core.o000000_2;
import androidx.camera.core.o000O00_2;
import androidx.camera.core.o000O0_2;
import androidx.camera.core.o000oOoO_2;
import androidx.camera.core.o0O0O00;
import androidx.camera.lifecycle.OooOO0_2;
import androidx.core.view.o000Oo0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o00O000o_2;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.internal.common.o0OOO0o_2;
import com.zenreno.smart.refactor.ui.plugins.runtime.PluginRuntimeActivity;
import com.swmansion.gesturehandler.react.RNGestureHandlerModule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import kotlin.collections.o00Ooo_2;
import kotlin.collections.oo000o_2;

import app.log.LogBuffer;

import app.bridge.DelegatingTask;

import app.endicon.BigCardAdapter;
import app.endicon.EndIconController;

import app.network.NetworkMonitor;

import app.popup.PanelController;
import app.popup.ClickListener2;
import app.popup.BrandsDto;
import app.popup.OverlayController;
import app.popup.SessionController;
import app.popup.ToggleController;

import app.callback.Base64Callback;

import app.trace.TraceHelper;

import app.camera.CameraScanController;
import app.adapters.DeviceListAdapter2;
import drawable.DrawableLoader;
import app.scheduler.EventScheduler;

import app.conversation.serializers.TextMessage;
import app.conversation.serializers.Message2;
import app.conversation.serializers.CarouselContent;
import app.conversation.serializers.FileContent;
import app.conversation.serializers.ParamsData;
import app.conversation.serializers.Message3;
import app.conversation.serializers.ReplyAction;
import app.conversation.serializers.Author;

import app.messaging.items.BaseMessageItem;
import app.messaging.items.CarouselMessageItem;
import app.messaging.items.FileMessageItem;
import app.messaging.items.GenericMessageItem;
import app.messaging.items.ImageMessageItem;
import app.messaging.items.QuickReply;
import app.messaging.items.TextMessageContainer;

import app.messagelog.MessageLogState;
import app.messagelog.ScrollOnLayoutListener;
import app.messagelog.ScrollToMessageTask;

import okhttp3.Call;

import org.chromium.net.impl.o00000O;
import org.chromium.net.impl.o00000O0_2;
import org.chromium.net.impl.o00000OO_2;

import zendesk.core.ui.android.internal.model.MessageDirection;
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;
import zendesk.messaging.android.internal.conversationslistscreen.list.ConversationsListView;
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView;
import zendesk.ui.android.conversation.receipt.MessageReceiptView;

public final class DispatchRunnable implements Runnable {
    // Selects the action that run() performs on target.
    public final int kind;
    /**
     * Object the selected branch acts on. run() casts it to the type its kind expects, so a kind
     * paired with the wrong target fails with ClassCastException only when run() executes.
     */
    public final Object target;

    @Override // java.lang.Runnable
    public final void run() {
        // Every case ends in return, so one action runs per call. Kinds with no case of their own,
        // such as 6, negative values or anything above 25, land in the default queue drain.
        switch (this.kind) {
            case 0:
                ((Call) this.target).cancel();
                return;
            case 1:
                // Runs the wrapped task at background thread priority.
                Runnable runnable = (Runnable) this.target;
                try {
                    // A failure to change the priority is swallowed, so the wrapped task still
                    // runs, just at the thread's current priority.
                    Process.setThreadPriority(10);
                } catch (Throwable unused) {
                }
                runnable.run();
                return;
            case 2:
                EventScheduler scheduler = (EventScheduler) this.target;
                // The scheduler is wrapped in a new DelegatingTask with code 5 and queued on the
                // scheduler's own dispatcher instead of being handled on this thread.
                scheduler.dispatcher.dispatch(new DelegatingTask(scheduler, 5));
                return;
            case 3:
                ((BigCardAdapter) this.target).setExpanded(true);
                return;
            case 4:
                EndIconController endIconDelegate = (EndIconController) this.target;
                boolean popupShowing = endIconDelegate.autoCompleteTextView.isPopupShowing();
                // onPopupStateChanged is called before the field is written, so while it runs
                // popupShowing still holds the previous state and the new state arrives only as
                // its argument.
                endIconDelegate.onPopupStateChanged(popupShowing);
                endIconDelegate.popupShowing = popupShowing;
                return;
            case 5:
                ((TextInputLayout) this.target).o00O0O.requestLayout();
                return;
            case 7:
                NetworkMonitor networkMonitor = (NetworkMonitor) this.target;
                try {
                    // Capabilities are re-read for the stored network. When the query throws
                    // SecurityException, the old networkCapabilities value stays and
                    // onCapabilitiesUpdated is not called.
                    networkMonitor.networkCapabilities = networkMonitor.connectivityManager.getNetworkCapabilities(networkMonitor.network);
                    networkMonitor.onCapabilitiesUpdated();
                    return;
                } catch (SecurityException unused2) {
                    return;
                }
            case 8:
                ((DeviceListAdapter2) this.target).refresh();
                return;
            case 9:
                ((PluginRuntimeActivity) this.target).finish();
                return;
            case 10:
                ((PanelController) this.target).updatePanel();
                return;
            case 11:
                ((SessionController) this.target).resumeSession();
                return;
            case 12:
                ((ToggleController) this.target).setToggled(false);
                return;
            case 13:
                ((ClickListener2) this.target).setHandled(false);
                return;
            case 14:
                ((BrandsDto) this.target).reloadBrands();
                return;
            case 15:
                RNGestureHandlerModule.OooO00o((RNGestureHandlerModule) this.target);
                return;
            case 16:
                OverlayController overlayController = ((Base64Callback) this.target).overlayController;
                // Only a controller whose state equals 2 is changed, with setShown(false) before
                // resetState(). A null controller or any other state leaves everything as it was.
                if (overlayController != null && overlayController.state == 2) {
                    overlayController.setShown(false);
                    overlayController.resetState();
                    return;
                }
                return;
            case 17:
                MessageLogView messageLogView = (MessageLogView) this.target;
                // size and lastIndex are read once, so the checks below compare against the item
                // count as it was when this run started. For example, 10 items give lastIndex 9
                // and size - 2 equal to 8.
                int size = messageLogView.o000000.OooOOOO.messageItems.size();
                int lastIndex = size - 1;
                BaseMessageItem baseMessageItem = (BaseMessageItem) o00Ooo_2.o00Oo0(messageLogView.o000000.OooOOOO.messageItems);
                BaseMessageItem baseMessageItem2 =
                        (BaseMessageItem) o00Ooo_2.Oooooo0(size - 2, messageLogView.o000000.OooOOOO.messageItems);
                RecyclerView recyclerView = messageLogView.o0OO00O;
                o00O000o_2 layoutManager = recyclerView.getLayoutManager();
                LinearLayoutManager linearLayoutManager =
                        layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                Integer lastPosition = linearLayoutManager != null ? Integer.valueOf(linearLayoutManager.o0000O()) : null;
                // The list follows new messages only when it already shows the end of the log.
                boolean nearBottom;
                // With 10 items, when the last item is a QuickReply right after a
                // TextMessageContainer, a reported position of 9, 8 or 7 counts as near the
                // bottom. In every other arrangement only position 8 counts. A layout manager that
                // is not a LinearLayoutManager gives a null position, which never counts.
                if (baseMessageItem instanceof QuickReply && baseMessageItem2 instanceof TextMessageContainer) {
                    nearBottom = lastPosition != null && (lastPosition.intValue() == lastIndex
                            || lastPosition.intValue() == size - 2 || lastPosition.intValue() == size - 3);
                } else {
                    nearBottom = lastPosition != null && lastPosition.intValue() == size - 2;
                }
                // shouldScrollToBottom forces the scroll branch even when the reported position is
                // not near the end.
                if (nearBottom || messageLogView.o000000.OooOOOO.shouldScrollToBottom) {
                    if (linearLayoutManager != null) {
                        // The layout manager gets lastIndex right away, and a task carrying the
                        // same manager, index and view is posted to the view's queue to run later.
                        linearLayoutManager.o0ooOoO(lastIndex);
                        messageLogView.post(new androidx.camera.camera2.internal.OooOOO_2(linearLayoutManager, lastIndex, messageLogView, 6));
                    }
                    // A delayed scroll task is scheduled only when the RecyclerView is already
                    // laid out with no layout pending. Otherwise a layout-change listener in the
                    // same mode (0) is registered so the work happens after the next layout.
                    if (recyclerView.isLaidOut() && !recyclerView.isLayoutRequested()) {
                        if (!messageLogView.o000000.OooOOOO.messageItems.isEmpty()) {
                            // The task runs 1500 ms later; nothing is posted for an empty log.
                            recyclerView.postDelayed(new ScrollToMessageTask(messageLogView, 0), 1500L);
                        }
                    } else {
                        recyclerView.addOnLayoutChangeListener(new ScrollOnLayoutListener(messageLogView, 0));
                    }
                } else if (recyclerView.isLaidOut() && !recyclerView.isLayoutRequested()) {
                    MessageLogState messageLogState = messageLogView.o000000.OooOOOO;
                    if (messageLogState.newMessagesPending && !messageLogState.messageItems.isEmpty()) {
                        recyclerView.postDelayed(new ScrollToMessageTask(messageLogView, 1), 1500L);
                    }
                } else {
                    recyclerView.addOnLayoutChangeListener(new ScrollOnLayoutListener(messageLogView, 1));
                }
                // Announce the newest message of a supported type for accessibility.
                String announcedText = "";
                ArrayList announceableItems = new ArrayList<>();
                // Only the six listed item types are collected, in log order, so the item
                // announced below is the last supported one, not necessarily the last entry of
                // messageItems.
                for (Object item : messageLogView.o000000.OooOOOO.messageItems) {
                    if (item instanceof TextMessageContainer || item instanceof ImageMessageItem
                            || item instanceof FileMessageItem || item instanceof GenericMessageItem
                            || item instanceof QuickReply || item instanceof CarouselMessageItem) {
                        announceableItems.add(item);
                    }
                }
                // Nothing is announced when announceNewMessages is false or when no supported item
                // exists.
                if (!announceableItems.isEmpty() && messageLogView.o000000.OooOOOO.announceNewMessages) {
                    BaseMessageItem lastItem = (BaseMessageItem) o00Ooo_2.o00O0O(announceableItems);
                    if (lastItem instanceof TextMessageContainer) {
                        TextMessageContainer textItem = (TextMessageContainer) lastItem;
                        // Outbound text is skipped. Inbound text is announced with the author name
                        // and the message text, or with the empty string when the content is not a
                        // TextMessage or its text is null.
                        if (textItem.direction == MessageDirection.INBOUND) {
                            Message2 message = textItem.message;
                            String authorName = message.author.displayName;
                            Message3 content = message.content;
                            TextMessage textMessage = content instanceof TextMessage ? (TextMessage) content : null;
                            if (textMessage != null && textMessage.text != null) {
                                announcedText = textMessage.text;
                            }
                            messageLogView.OooOo00(2131821457, authorName, announcedText);
                        }
                    } else if (lastItem instanceof ImageMessageItem) {
                        ImageMessageItem imageItem = (ImageMessageItem) lastItem;
                        Message2 message = imageItem.message;
                        Message3 content = message.content;
                        if (imageItem.direction == MessageDirection.INBOUND) {
                            Author author = message.author;
                            ParamsData paramsData = content instanceof ParamsData ? (ParamsData) content : null;
                            // An inbound image with a non-empty caption is announced as a
                            // formatted string built from the author name and the caption, passed
                            // to o000Oo0_2.OooOOOo with the list, and the return ends run() here.
                            // An inbound image with no caption falls through to OooOo00 with an
                            // empty third argument.
                            if (paramsData != null && paramsData.text != null && paramsData.text.length() > 0) {
                                Context context = recyclerView.getContext();
                                String string = context.getString(2131821380, author.displayName,
                                        content instanceof ParamsData ? ((ParamsData) content).text : null);
                                o000Oo0_2.OooOOOo(recyclerView, string);
                                return;
                            }
                            messageLogView.OooOo00(2131821382, author.displayName, "");
                        }
                    } else if (lastItem instanceof FileMessageItem) {
                        FileMessageItem fileItem = (FileMessageItem) lastItem;
                        if (fileItem.direction == MessageDirection.INBOUND) {
                            Message2 message = fileItem.message;
                            String authorName = message.author.displayName;
                            Message3 content = message.content;
                            FileContent fileContent = content instanceof FileContent ? (FileContent) content : null;
                            // A file message uses its name as the spoken text; a null name or
                            // content that is not FileContent keeps the empty string.
                            if (fileContent != null && fileContent.name != null) {
                                announcedText = fileContent.name;
                            }
                            messageLogView.OooOo00(2131821377, authorName, announcedText);
                        }
                    } else if (lastItem instanceof GenericMessageItem) {
                        GenericMessageItem genericItem = (GenericMessageItem) lastItem;
                        if (genericItem.direction == MessageDirection.INBOUND) {
                            messageLogView.OooOo00(2131821379, genericItem.message.author.displayName, "");
                        }
                    } else if (lastItem instanceof QuickReply) {
                        // Quick replies are announced whatever their direction. The label gets the
                        // preceding announceable item's text in front of it when that item is a
                        // TextMessageContainer.
                        String repliesLabel = recyclerView.getContext().getString(2131821386);
                        String replySuffix = recyclerView.getContext().getString(2131821467);
                        BaseMessageItem previousItem =
                                (BaseMessageItem) o00Ooo_2.Oooooo0(announceableItems.size() - 2, announceableItems);
                        if (previousItem instanceof TextMessageContainer) {
                            Message3 content = ((TextMessageContainer) previousItem).message.content;
                            TextMessage textMessage = content instanceof TextMessage ? (TextMessage) content : null;
                            repliesLabel = (textMessage != null ? textMessage.text : null) + " " + repliesLabel;
                        }
                        Iterable replies = ((QuickReply) lastItem).replies;
                        ArrayList replyTexts = new ArrayList<>(oo000o_2.Oooo0(replies, 10));
                        Iterator iterator = replies.iterator();
                        while (iterator.hasNext()) {
                            // Each reply becomes its text, a space and the suffix string, so
                            // replies Yes and No give "Yes " and "No " each followed by the
                            // suffix. These are passed with "," to o00Ooo_2.o0OoOo0 and the result
                            // is appended to the label.
                            replyTexts.add(((ReplyAction) iterator.next()).text + " " + replySuffix);
                        }
                        String joinedReplies = o00Ooo_2.o0OoOo0(replyTexts, ",", null, null, null, 62);
                        o000Oo0_2.OooOOOo(recyclerView, repliesLabel + joinedReplies);
                    } else if (lastItem instanceof CarouselMessageItem) {
                        CarouselMessageItem carouselItem = (CarouselMessageItem) lastItem;
                        Message2 message = carouselItem.message;
                        if (carouselItem.direction == MessageDirection.INBOUND) {
                            Message3 content = message.content;
                            if (content instanceof CarouselContent) {
                                Resources resources = messageLogView.getContext().getResources();
                                List items = ((CarouselContent) content).items;
                                // getQuantityString picks the plural form from the item count and
                                // formats it with the author name and that same count. For
                                // example, a carousel of 3 items selects the form for 3 and fills
                                // in 3.
                                String quantityString = resources.getQuantityString(2131689473, items.size(),
                                        message.author.displayName, items.size());
                                o000Oo0_2.OooOOOo(recyclerView, quantityString);
                            }
                        }
                    }
                }
                return;
            case 18:
                ConversationsListView.OooO00o((ConversationsListView) this.target);
                return;
            case 19:
                ((ArticleContentView) this.target).o000000.smoothScrollTo(0, 0);
                return;
            case 20:
                View view = (ImageView) this.target;
                int ignored = MessageReceiptView.o00Oo0;
                // Starting from whatever alpha the image has now, it waits 100 ms and then
                // animates alpha to 1.0 linearly over 200 ms.
                view.animate().alpha(1.0f).setStartDelay(100L).setDuration(200L).setInterpolator(new LinearInterpolator()).start();
                return;
            case 21:
                ((DrawableLoader) this.target).start();
                return;
            case 22:
                View view2 = (EditText) this.target;
                // Calling getClass() on the returned service throws NullPointerException before
                // the cast when no input method service is returned.
                Object systemService = view2.getContext().getSystemService("input_method");
                systemService.getClass();
                ((InputMethodManager) systemService).showSoftInput(view2, 1);
                return;
            case 23:
                ((o00000O0_2) this.target).OooO++;
                return;
            case 24:
                org.chromium.net.impl.o0OOO0o_2 callbackTask = (org.chromium.net.impl.o0OOO0o_2) this.target;
                TraceHelper.beginSection(
                        "Cronet JavaUrlRequest.AsyncUrlRequestCallback#executeOnFallbackExecutor  onFailed running callback");
                // Trace.endSection runs whether or not the callback throws. If ending the section
                // fails after the callback has already thrown, that failure is attached as
                // suppressed and the callback's own exception is rethrown.
                try {
                    callbackTask.run();
                } catch (Throwable th) {
                    try {
                        Trace.endSection();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                Trace.endSection();
                return;
            case 25:
                com.google.firebase.messaging.o00Ooo_2 logTask = (com.google.firebase.messaging.o00Ooo_2) this.target;
                try {
                    o00000OO_2 requestContext = (o00000OO_2) logTask.o00Oo0;
                    // A RuntimeException from this logging call is written to the log at info
                    // level and dropped, so it does not reach whoever runs this task.
                    requestContext.OooOOoo.OooO0o(requestContext.OooOOo, logTask.OooO0O0());
                    return;
                } catch (RuntimeException e2) {
                    Log.i("o00000OO", "Error while trying to log CronetTrafficInfo: ", e2);
                    return;
                }
            default:
                // Drains the queue one task at a time; on failure the rest is handed back to the executor.
                o00000O serialExecutor = (o00000O) this.target;
                Runnable nextTask;
                // The queue object ooOO doubles as the lock. o00O0O is true while a drain is in
                // progress, so a second runnable that arrives during one returns at once instead
                // of running tasks alongside it.
                synchronized (serialExecutor.ooOO) {
                    if (serialExecutor.o00O0O) {
                        return;
                    }
                    // Each task is removed and the flag updated in the same locked step, so the
                    // flag turns false exactly when the queue is found empty.
                    nextTask = (Runnable) serialExecutor.ooOO.pollFirst();
                    serialExecutor.o00O0O = nextTask != null;
                }
                while (nextTask != null) {
                    try {
                        // The task runs outside the lock, so the lock is not held for the duration
                        // of any task.
                        nextTask.run();
                    } catch (Throwable failure) {
                        synchronized (serialExecutor.ooOO) {
                            serialExecutor.o00O0O = false;
                            try {
                                // On failure the flag is cleared and o0OoOo0 is submitted to
                                // Ooooooo. A RejectedExecutionException from that submission is
                                // ignored, and the task's throwable is rethrown either way.
                                serialExecutor.Ooooooo.execute(serialExecutor.o0OoOo0);
                            } catch (RejectedExecutionException unused4) {
                            }
                        }
                        throw failure;
                    }
                    synchronized (serialExecutor.ooOO) {
                        nextTask = (Runnable) serialExecutor.ooOO.pollFirst();
                        serialExecutor.o00O0O = nextTask != null;
                    }
                }
                return;
        }
    }

    /**
     * Builds kind 1 with the given runnable as target, so run() lowers the thread priority and
     * then runs that runnable.
     */
    public DispatchRunnable(o0OOO0o_2 namedThreadFactory, Runnable runnable) {
        this.kind = 1;
        this.target = runnable;
    }
}

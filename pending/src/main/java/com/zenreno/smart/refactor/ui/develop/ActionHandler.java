package com.zenreno.smart.refactor.ui.develop;

import android.bluetooth.le.ScanResult;
import android.widget.LinearLayout;

import chat.FirstChatMessagesAdapter;
import chat.OutChatMessagesAdapter;

import com.zenreno.smart.container.web.WebDispatchFunction;
import com.zenreno.smart.utils.ToastUtil;

import app.messaging.items.FileMessageContainer;
import app.messaging.items.ImageMessageContainer;
import app.conversation.serializers.MessageStatus;
import app.conversation.serializers.MessageStatusFailed;
import conversation.MessageStatusSent;

import helpers.MessageHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.common.base.MessageSourceTypeCompanion;

import zendesk.android.messaging.UrlSource;
import zendesk.messaging.android.internal.UriHandler;

/**
 * The four argument slots mean different types per action; the casts in each case must match what
 * the creator passed.
 */
public final class ActionHandler implements Function1 {
    public final int action;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    public ActionHandler(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.action = i;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
        this.fourthArg = obj4;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (action) {
            case 0: {
                DeviceViewHolder holder = (DeviceViewHolder) this.firstArg;
                String deviceName = (String) this.secondArg;
                DeviceScanAdapter adapter = (DeviceScanAdapter) this.thirdArg;
                ScanResult result = (ScanResult) this.fourthArg;
                // The position is read at click time, so it reflects any moves since binding.
                int position = holder.OooO0Oo();
                ToastUtil.showToast(((LinearLayout) holder.itemBinding.o0OoOo0).getContext(),
                        "开始连接设备[" + position + "]" + deviceName);
                ScanActionHandler clickListener = adapter.clickListener;
                // With no click listener set, the click only shows the toast.
                if (clickListener != null) {
                    clickListener.invoke(result);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                FirstChatMessagesAdapter state = (FirstChatMessagesAdapter) this.firstArg;
                Function1 onFailedMessageClick = (Function1) this.secondArg;
                UriHandler uriHandler = (UriHandler) this.thirdArg;
                FileMessageContainer content = (FileMessageContainer) this.fourthArg;
                // Failed messages go to the retry callback, sent ones open their URL; any other
                // status ignores the click.
                MessageStatus status = state.status;
                if (status instanceof MessageStatusFailed) {
                    onFailedMessageClick.invoke(state.message);
                } else if (status instanceof MessageStatusSent) {
                    String url = content.url;
                    UrlSource source = UrlSource.IMAGE;
                    String sourceType = content.sourceType.getValue();
                    // File content always opens with the web-view flag false, unlike images in the
                    // default case.
                    uriHandler.OooO00o(url, source, false, MessageSourceTypeCompanion.fromValue(sourceType));
                }
                return Unit.INSTANCE;
            }
            default: {
                OutChatMessagesAdapter state = (OutChatMessagesAdapter) this.firstArg;
                UriHandler uriHandler = (UriHandler) this.secondArg;
                ImageMessageContainer message = (ImageMessageContainer) this.thirdArg;
                WebDispatchFunction onFailedMessageClick = (WebDispatchFunction) this.fourthArg;
                // The URL comes from the click argument, not from the message.
                String url = (String) obj;
                MessageStatus status = state.status;
                if (status instanceof MessageStatusSent) {
                    UrlSource source = UrlSource.IMAGE;
                    boolean openInWebView = MessageHelper.shouldOpenInWebView(message);
                    String sourceType = message.sourceType.getValue();
                    uriHandler.OooO00o(url, source, openInWebView, MessageSourceTypeCompanion.fromValue(sourceType));
                } else if (status instanceof MessageStatusFailed) {
                    onFailedMessageClick.invoke(state.message);
                }
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Maps an image message's content and status to a new FileState. It takes a display name from the
 * URL and the size from the content. It picks a tint from the direction and status, and a
 * background drawable from the direction and grouping shape. The incoming state is only
 * null-checked: each result is built from the fields captured at construction.
 */
package app.messaging.ui;

import android.net.Uri;

import androidx.recyclerview.widget.o000O00_2;

import kotlin.jvm.functions.Function1;

import colors.DimensionUtils;

import app.conversation.serializers.Downloading;
import app.conversation.serializers.DownloadFailedStatus;
import app.conversation.serializers.MessageStatusFailed;
import app.conversation.serializers.ParamsData;
import app.conversation.serializers.PendingStatus;
import app.conversation.serializers.SentStatus;

import app.callback.FileState;

import app.messaging.items.ImageMessageContainer;

import zendesk.core.ui.android.internal.model.MessageDirection;
import zendesk.core.ui.android.internal.model.MessageShape;

public final class MessageBubbleFactory implements Function1 {

    public final ParamsData content;
    /**
     * Written unchanged into both of the first two colour slots of the returned FileState.
     */
    public final int fallbackTint;
    public final ImageMessageContainer messageItem;
    public final int inboundTint;
    public final int outboundTint;
    public final int outboundAltTint;

    public MessageBubbleFactory(ParamsData content, int fallbackTint, ImageMessageContainer messageItem, int inboundTint, int outboundTint, int outboundAltTint) {
        this.content = content;
        this.fallbackTint = fallbackTint;
        this.messageItem = messageItem;
        this.inboundTint = inboundTint;
        this.outboundTint = outboundTint;
        this.outboundAltTint = outboundAltTint;
    }

    @Override
    public final Object invoke(Object obj) {
        FileState fileState = (FileState) obj;
        fileState.getClass();

        // File name: the "name" query parameter if present, else the last path segment
        ParamsData paramsData = this.content;
        String filename = kotlin.text.o0OoOo0_2.oo0o0Oo(paramsData.url, "/");
        // A name query parameter overrides the default, so a URL ending in ?name=report.pdf yields
        // report.pdf. A NullPointerException during parsing leaves the default in place.
        try {
            Uri uri = Uri.parse(paramsData.url);
            String nameOrNull = uri.getQueryParameter("name");
            if (nameOrNull != null) {
                filename = nameOrNull;
            }
        } catch (NullPointerException ignored) {
            // Do nothing
        }
        long fileSize = paramsData.size;
        int fallbackColorInt = this.fallbackTint;

        // Compute background color
        ImageMessageContainer messageItem = this.messageItem;
        int fileColorInt;
        // Inbound items use inboundTint whatever their status. Otherwise, pending gives
        // outboundTint at half alpha, and sent or downloading gives it at full strength. Failed or
        // download-failed gives outboundAltTint at half alpha.
        if (messageItem.direction == MessageDirection.INBOUND) {
            fileColorInt = this.inboundTint;
        } else if (messageItem.status instanceof PendingStatus) {
            fileColorInt = DimensionUtils.applyAlpha(0.5f, this.outboundTint);
        } else if (messageItem.status instanceof SentStatus || messageItem.status instanceof Downloading) {
            fileColorInt = this.outboundTint;
        } else if (messageItem.status instanceof MessageStatusFailed || messageItem.status instanceof DownloadFailedStatus) {
            fileColorInt = DimensionUtils.applyAlpha(0.5f, this.outboundAltTint);
        } else {
            // Any other status calls o000O00_2.OooO0Oo and returns null instead of a state.
            o000O00_2.OooO0Oo();
            return null;
        }

        // Compute background res
        int resourceId;
        MessageShape shape = messageItem.shape;
        // Inbound and outbound each have their own four drawables, one for each shape: standalone,
        // group top, group middle and group bottom.
        if (messageItem.direction == MessageDirection.INBOUND) {
            switch (shape) {
                case STANDALONE:
                    resourceId = 2131232018;
                    break;
                case GROUP_TOP:
                    resourceId = 2131232019;
                    break;
                case GROUP_MIDDLE:
                    resourceId = 2131232017;
                    break;
                case GROUP_BOTTOM:
                    resourceId = 2131232016;
                    break;
                // A shape not listed here ends with null, the same as an unknown status.
                default:
                    o000O00_2.OooO0Oo();
                    return null;
            }
        } else {
            switch (shape) {
                case STANDALONE:
                    resourceId = 2131232022;
                    break;
                case GROUP_TOP:
                    resourceId = 2131232023;
                    break;
                case GROUP_MIDDLE:
                    resourceId = 2131232021;
                    break;
                case GROUP_BOTTOM:
                    resourceId = 2131232020;
                    break;
                default:
                    o000O00_2.OooO0Oo();
                    return null;
            }
        }

        // fallbackTint fills two colour slots and the status tint fills the third; the drawable id
        // is passed boxed as an Integer.
        return new FileState(filename, fileSize, fallbackColorInt, fallbackColorInt, fileColorInt, Integer.valueOf(resourceId));
    }
}

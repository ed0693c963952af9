/*
 * Builds the unread-messages banner config. invoke sets the config data's first slot to a kind 0
 * LazyViewProvider aimed at the stored int and its second slot to an o00O0O on the view. It sets
 * the state to NEW_MESSAGES with count text, Boolean.TRUE and theme colours, then returns a new
 * VelriRaConfig.
 */
package app.messagelog;

import kotlin.collections.o00O0O;
import kotlin.jvm.functions.Function1;

import app.velrira.VelriRaConfig;
import app.velrira.VelriRaState;
import app.messaging.items.MessagingTheme;

import app.crypto2.DilithiumPolyCodec;

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;
import zendesk.ui.android.common.buttonbanner.ButtonBannerViewType;

public final class UnreadBannerUpdater implements Function1 {
    public final MessageLogView messageLogView;
    public final int unreadCount;
    public final int viewId;

    /**
     * The second argument is stored as viewId and the third as unreadCount.
     */
    public UnreadBannerUpdater(MessageLogView messageLogView, int i, int i2) {
        this.messageLogView = messageLogView;
        this.viewId = i;
        this.unreadCount = i2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object buttonConfig) {
        String bannerText;
        VelriRaConfig it = (VelriRaConfig) buttonConfig;
        int i = MessageLogView.o00000OO;
        DilithiumPolyCodec configData = it.toConfigData();
        configData.first = new LazyViewProvider(this.messageLogView, this.viewId, 0);
        configData.second = new o00O0O(this.messageLogView, 13);
        VelriRaState it2 = (VelriRaState) configData.third;
        int i1 = MessageLogView.o00000OO;
        MessageLogView messageLogView = this.messageLogView;
        int i2 = this.unreadCount;
        // A count of 100 has its own string resource.
        if (i2 == 100) {
            bannerText = messageLogView.getContext().getString(2131821462);
        } else {
            // Every other count, including 0, is formatted into 2131821461; for example, 7 is
            // passed as its argument.
            bannerText = messageLogView.getContext().getString(2131821461, Integer.valueOf(i2));
        }
        String str = bannerText;
        MessagingTheme messagingTheme = this.messageLogView.o000000.state.messagingTheme;
        int i3 = messagingTheme.bannerColor;
        // Mask 448 = 64 + 128 + 256 leaves position 1 unset, so unlike BannerButtonUpdater's 450,
        // the text is applied here.
        configData.third = VelriRaState.copy$default(it2, ButtonBannerViewType.NEW_MESSAGES, str, Boolean.TRUE, i3, i3, messagingTheme.bannerContentColor, null, null, false, 448);
        return new VelriRaConfig(configData);
    }
}

/*
 * Builds the carousel model that a carousel cell renders: given the cell's current result, it
 * returns a new MessageListResult made of a CarouselStyle, one CarouselGroup per carousel item and
 * an optional avatar state. The style takes the measurements captured at construction plus a flag
 * for whether the row ends its group. Each item's actions become cells by type: link actions
 * become ImageCell, postback actions TextActionCell, and web view actions SizedActionCell. Any
 * other action becomes a CarouselActionItem labelled with a string resource. The avatar state is
 * built only when the container has an avatar url.
 */
package app.messaging.ui;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import app.avatar.AvatarImageState;
import app.carousel.CarouselActionItem;
import app.carousel.CarouselGroup;
import app.carousel.CarouselItem;
import app.carousel.CarouselStyle;
import app.carousel.ImageCell;
import app.carousel.MessageListResult;
import app.carousel.SizedActionCell;
import app.carousel.TextActionCell;
import app.common.base.MessageSourceTypeCompanion;
import app.conversation.serializers.CarouselContent;
import app.conversation.serializers.LinkAction;
import app.conversation.serializers.MessageAction;
import app.conversation.serializers.MessageItem;
import app.conversation.serializers.PostbackAction;
import app.conversation.serializers.WebViewAction;
import app.messaging.items.CarouselContainer;

import zendesk.lorlavex.android.model.MessageSourceType;
import zendesk.core.ui.android.internal.model.MessageActionSize;
import zendesk.core.ui.android.internal.model.MessagePosition;
import zendesk.ui.android.conversation.avatar.AvatarMask;

public final class MessageGroupBuilder implements Function1 {

    public final CarouselContainer container;

    public final int leftPadding;

    public final int rightPadding;

    public final int topPadding;

    public final int bottomPadding;

    public final int spacing;

    public final int maxGroupsPerRow;

    public final int groupCellSize;

    public final int imageHeight;

    public final int borderWidth;

    public final int avatarCornerRadius;

    public final int avatarSize;

    public final ViewGroup contentLayout;

    public final CarouselContent carouselContent;

    public final Function1 actionCallback;

    /**
     * The view holder parameter is accepted but not stored; only the layout, content, container
     * and callback are kept.
     */
    public MessageGroupBuilder(CarouselContainer carouselContainer, int leftPadding, int rightPadding, int topPadding, int bottomPadding,
                               int spacing, int maxGroupsPerRow, int groupCellSize, int imageHeight, int borderWidth,
                               int avatarCornerRadius, int avatarSize, MessageViewHolder viewHolder,
                               LinearLayout contentLayout, CarouselContent carouselContent, Function1 actionCallback) {
        this.container = carouselContainer;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.spacing = spacing;
        this.maxGroupsPerRow = maxGroupsPerRow;
        this.groupCellSize = groupCellSize;
        this.imageHeight = imageHeight;
        this.borderWidth = borderWidth;
        this.avatarCornerRadius = avatarCornerRadius;
        this.avatarSize = avatarSize;
        this.contentLayout = contentLayout;
        this.carouselContent = carouselContent;
        this.actionCallback = actionCallback;
    }

    @Override
    public final Object invoke(Object result) {
        ((MessageListResult) result).getClass();
        CarouselContainer container = this.container;
        MessagePosition position = container.position;
        String avatar = container.avatarUrl;
        // Only the last message of a group (or a lone one) is drawn as the group's bottom
        boolean isGroupBottom = position == MessagePosition.GROUP_BOTTOM || position == MessagePosition.STANDALONE;
        int leftPadding = this.leftPadding;
        int rightPadding = this.rightPadding;
        int topPadding = this.topPadding;
        int bottomPadding = this.bottomPadding;
        int spacing = this.spacing;
        int maxGroupsPerRow = this.maxGroupsPerRow;
        int groupCellSize = this.groupCellSize;
        int imageHeight = this.imageHeight;
        int borderWidth = this.borderWidth;
        int avatarCornerRadius = this.avatarCornerRadius;
        int avatarSize = this.avatarSize;
        // isGroupBottom sits between borderWidth and avatarCornerRadius in the style; for example
        // GROUP_TOP gives false and STANDALONE gives true.
        CarouselStyle carouselStyle = new CarouselStyle(leftPadding, rightPadding, topPadding, bottomPadding, spacing, maxGroupsPerRow,
                groupCellSize, imageHeight, borderWidth, isGroupBottom, avatarCornerRadius, avatarSize);
        // Loaded once per call and used only as the second text of fallback action cells.
        String string = this.contentLayout.getContext().getString(2131821396);
        string.getClass();
        CarouselContent carouselContent = this.carouselContent;
        List items = carouselContent.items;
        MessageSourceType sourceType = carouselContent.sourceType;
        // The result only sizes the list's initial capacity; the loop below adds one group per
        // item, keeping the items' order.
        int itemCount = kotlin.collections.oo000o_2.Oooo0(items, 10);
        ArrayList carouselGroups = new ArrayList<>(itemCount);
        for (MessageItem messageItem : (List<MessageItem>) items) {
            Iterable actions = (Iterable) messageItem.actions;
            int actionCount = kotlin.collections.oo000o_2.Oooo0(actions, 10);
            ArrayList carouselItems = new ArrayList<>(actionCount);
            // Cells keep the order of the item's actions; an item with no actions still yields a
            // group with an empty cell list.
            for (MessageAction messageAction : (Iterable<MessageAction>) actions) {
                CarouselItem carouselItem;
                if (messageAction instanceof LinkAction) {
                    LinkAction linkAction = (LinkAction) messageAction;
                    String label = linkAction.id;
                    String title = linkAction.text;
                    String url = linkAction.uri;
                    MessageSourceTypeCompanion messageSourceTypeCompanion = zendesk.core.ui.android.internal.model.MessageSourceType.Companion;
                    // The source type crosses between two MessageSourceType enums by its string
                    // value, and sourceType must be non-null whenever a link or web view action
                    // appears, or getValue throws NullPointerException.
                    String rawValue = sourceType.getValue();
                    messageSourceTypeCompanion.getClass();
                    zendesk.core.ui.android.internal.model.MessageSourceType convertedSourceType = MessageSourceTypeCompanion.fromValue(rawValue);
                    carouselItem = new ImageCell(label, title, actionCallback, url, convertedSourceType);
                } else if (messageAction instanceof PostbackAction) {
                    PostbackAction postback = (PostbackAction) messageAction;
                    String label = postback.id;
                    String title = postback.text;
                    // Only postback cells carry a loading flag taken from the action; the fallback
                    // cell always gets false.
                    boolean isLoading = postback.isLoading;
                    label.getClass();
                    title.getClass();
                    actionCallback.getClass();
                    carouselItem = new TextActionCell(label, title, actionCallback, isLoading);
                } else if (messageAction instanceof WebViewAction) {
                    WebViewAction webViewAction = (WebViewAction) messageAction;
                    String label = webViewAction.id;
                    String title = webViewAction.text;
                    String url = webViewAction.uri;
                    // The size is matched by enum constant name, so a name missing from
                    // MessageActionSize makes valueOf throw IllegalArgumentException.
                    MessageActionSize buttonSize = MessageActionSize.valueOf(webViewAction.size.name());
                    MessageSourceTypeCompanion messageSourceTypeCompanion = zendesk.core.ui.android.internal.model.MessageSourceType.Companion;
                    String rawValue = sourceType.getValue();
                    messageSourceTypeCompanion.getClass();
                    zendesk.core.ui.android.internal.model.MessageSourceType convertedSourceType = MessageSourceTypeCompanion.fromValue(rawValue);
                    carouselItem = new SizedActionCell(label, title, actionCallback, url, buttonSize, convertedSourceType);
                } else {
                    // The fallback path uses the action's label, the string resource and a loading
                    // flag of false.
                    String label = messageAction.getLabel();
                    label.getClass();
                    actionCallback.getClass();
                    carouselItem = new CarouselActionItem(label, string, actionCallback, false);
                }
                carouselItems.add(carouselItem);
            }
            String text = messageItem.text;
            String subtitle = messageItem.subtitle;
            String media = messageItem.media;
            String mediaType = messageItem.mediaType;
            // Each group carries the item's text, subtitle, media and media type along with its
            // cells.
            carouselGroups.add(new CarouselGroup(text, subtitle, media, mediaType, carouselItems));
        }
        AvatarImageState avatarImageState;
        // Without an avatar url the result carries a null avatar state.
        if (avatar != null) {
            AvatarImageState avatarState = AvatarImageState.copy$default(new AvatarImageState(), null, 0, maxGroupsPerRow, null, 23);
            AvatarMask mask = AvatarMask.CIRCLE;
            mask.getClass();
            // Apply the circular mask first, then the avatar's uri
            avatarImageState = AvatarImageState.copy$default(AvatarImageState.copy$default(avatarState, null, 0, null, mask, 15),
                    Uri.parse(avatar), 0, null, null, 30);
        } else {
            avatarImageState = null;
        }
        // The groups list, avatar state and style built in this call are returned together.
        return new MessageListResult(carouselGroups, avatarImageState, carouselStyle);
    }
}

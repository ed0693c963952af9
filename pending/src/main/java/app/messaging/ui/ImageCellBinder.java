/*
 * Builds the callbacks for an image message cell from an incoming set. It starts a builder from
 * the incoming load and bind handlers and store. It then replaces the store with a copy filled
 * from the image content, the message item and the sizing values captured at construction. Finally
 * it installs new load, URL-click, web-view-action and bind handlers. The constructor only stores
 * its arguments; all the work happens in invoke, which returns a new ImageCellCallbacks made from
 * the builder.
 */
package app.messaging.ui;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenreno.smart.container.web.WebDispatchFunction;
import com.zenreno.smart.refactor.ui.develop.ActionHandler;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import binding.MessageBinder;

import builders.ActionCallbacks;

import app.conversation.serializers.MessageContent;
import app.conversation.serializers.ParamsData;

import app.imagecell.ImageCellCallbacks;
import app.imagecell.ImageCellState;

import app.messaging.items.ImageMessageContainer;

import zendesk.messaging.android.internal.UriHandler;
import zendesk.ui.android.conversation.imagecell.ImageCellDirection;
import zendesk.ui.android.conversation.imagecell.ImageCellView;

public final class ImageCellBinder implements Function1 {

    public final ParamsData imageContent;
    public final UriHandler uriHandler;
    public final WebDispatchFunction webHandler;
    public final AlternateMessageViewHolder viewHolder;
    public final WebViewActionAdapter webViewAction;
    public final Function2 onClick;
    public final ViewGroup container;
    public final ImageMessageContainer messageItem;
    public final ImageCellView imageView;
    /**
     * These colours and dimensions go straight into the state copy in invoke; outboundBackground
     * is passed there twice in a row.
     */
    public final int inboundBackground;
    public final int outboundBackground;
    public final int bubbleRadius;
    public final int imageWidth;
    public final int imageHeight;
    public final int cornerRadius;
    public final int paddingPx;
    public final int placeholderRes;
    public final String contentDescription;

    /**
     * Stores every argument unchanged: a2, a3, a4 and a5 become cornerRadius, paddingPx,
     * placeholderRes and contentDescription respectively.
     */
    public ImageCellBinder(ParamsData imageContent, LinearLayout contentView, ImageMessageContainer messageItem, ImageCellView imageCellView, int inboundBackground, int outboundBackground, int bubbleRadius, int imageWidth, int imageHeight, int a2, int a3, int a4, String a5, UriHandler uriHandler, WebDispatchFunction webHandler, AlternateMessageViewHolder viewHolder, WebViewActionAdapter webViewAction, Function2 onClick) {
        this.imageContent = imageContent;
        this.container = contentView;
        this.messageItem = messageItem;
        this.imageView = imageCellView;
        this.inboundBackground = inboundBackground;
        this.outboundBackground = outboundBackground;
        this.bubbleRadius = bubbleRadius;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.cornerRadius = a2;
        this.paddingPx = a3;
        this.placeholderRes = a4;
        this.contentDescription = a5;
        this.uriHandler = uriHandler;
        this.webHandler = webHandler;
        this.viewHolder = viewHolder;
        this.webViewAction = webViewAction;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj) {
        ImageCellCallbacks callbacks = (ImageCellCallbacks) obj;
        // Throws a NullPointerException when no callbacks are passed, before anything is built.
        callbacks.getClass();

        // Builder for the resulting callbacks
        ActionCallbacks actionBuilder = new ActionCallbacks(18, (byte) 0);

        // Load and bind are copied from the incoming set, but both are overwritten further down,
        // so these copies last only until then.
        actionBuilder.onLoad = callbacks.onLoad;
        actionBuilder.onBind = callbacks.onBind;

        ImageCellState baseState = callbacks.store;
        actionBuilder.store = baseState;

        // The base state must be non-null, because ImageCellState.copy takes its other fields from
        // it.
        baseState.getClass();

        // Values for the new image cell state
        Uri originalImageUri = Uri.parse(this.imageContent.url);
        String thumbnailUrlString = this.imageContent.thumbnailUrl;
        // The thumbnail is optional: with no thumbnail URL it stays null rather than becoming a
        // parsed Uri.
        Uri thumbnailImageUri = thumbnailUrlString != null ? Uri.parse(thumbnailUrlString) : null;
        String caption = this.imageContent.caption;
        String pictureDescription = this.imageContent.description;
        String accessibilityLabel = this.imageContent.accessibilityLabel;
        // The status text is looked up from a string resource through the container's context on
        // every invoke.
        String messageStatus = this.container.getContext().getString(2131821359);
        // MessageBinder combines the item's shape and direction into the direction value that the
        // image cell expects.
        ImageCellDirection imageCellDirection = MessageBinder.toImageCellDirection(this.messageItem.shape, this.messageItem.direction);
        MessageContent messageContent = this.messageItem.message.content;
        Context context = this.imageView.getContext();
        context.getClass();
        // The cell items are built with the image view's own context, which the line above checks
        // for null.
        ArrayList items = MessageBinder.toCellItems(messageContent, context);

        // Copy of the state with the new values
        actionBuilder.store = ImageCellState.copy(
                baseState,
                originalImageUri,
                thumbnailImageUri,
                caption,
                pictureDescription,
                accessibilityLabel,
                false,
                false,
                items,
                this.inboundBackground,
                this.outboundBackground,
                this.outboundBackground,
                this.bubbleRadius,
                this.imageWidth,
                this.imageHeight,
                this.cornerRadius,
                this.paddingPx,
                this.placeholderRes,
                messageStatus,
                imageCellDirection,
                this.contentDescription,
                96
        );

        // Replaces the copied load handler with one bound to this message, URI handler, image
        // content and web handler; the trailing 2 is passed as given.
        actionBuilder.onLoad = new ActionHandler(
                this.messageItem,
                this.uriHandler,
                this.imageContent,
                this.webHandler,
                2
        );

        // In branch 0, UrlClickHandler parses the link's source name and opens the URL only when
        // that name maps to a UrlSource.
        actionBuilder.onUrlClick = new UrlClickHandler(this.viewHolder, this.uriHandler, 0);

        actionBuilder.onWebViewAction = new androidx.sqlite.db.framework.OooO0O0_2(this.webViewAction, 1);
        // In branch 0, StringPairAdapter checks both strings for null before passing them to
        // onClick.
        actionBuilder.onBind = new StringPairAdapter(this.onClick, 0);

        return new ImageCellCallbacks(actionBuilder);
    }
}

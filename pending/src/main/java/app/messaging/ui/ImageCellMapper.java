/*
 * Maps an image cell's current callbacks and state to new ones for an uploaded file. The state
 * gets the file's uri and mime type, failed and pending flags from the container's status, the
 * size limits, the padding and the direction. The click handler is replaced by an ActionHandler.
 * All of this comes from values captured at construction, which invoke reads but never changes.
 */
package app.messaging.ui;

import android.net.Uri;

import kotlin.jvm.functions.Function1;

import app.conversation.serializers.FileUploadContent;
import app.conversation.serializers.MessageStatus;
import app.conversation.serializers.MessageStatusFailed;
import app.conversation.serializers.PendingStatus;
import app.messaging.items.FileMessageContainer;

import app.imagecell.ImageCellCallbacks;
import app.imagecell.ImageCellState;

import app.messaging.binding.MessageBinder;
import app.rendering.RenderingBuilder;

import com.zenreno.smart.refactor.ui.develop.ActionHandler;

import zendesk.messaging.android.internal.UriHandler;
import zendesk.ui.android.conversation.imagecell.ImageCellDirection;

public final class ImageCellMapper implements Function1 {

    public final FileUploadContent content;

    public final FileMessageContainer container;

    public final int containerMaxWidth;

    public final int containerMaxHeight;

    public final int contentPadding;

    public final Function1 callback;

    public final UriHandler uriHandler;

    public ImageCellMapper(FileUploadContent content, FileMessageContainer fileMessageContainer, int containerMaxWidth, int containerMaxHeight, int contentPadding,
                           Function1 callback, UriHandler uriHandler) {
        this.content = content;
        this.container = fileMessageContainer;
        this.containerMaxWidth = containerMaxWidth;
        this.containerMaxHeight = containerMaxHeight;
        this.contentPadding = contentPadding;
        this.callback = callback;
        this.uriHandler = uriHandler;
    }

    @Override
    public final Object invoke(Object input) {
        ImageCellCallbacks imageCellCallbacks = (ImageCellCallbacks) input;
        imageCellCallbacks.getClass();
        // The builder starts from the incoming onClick, listener and state; only state and onClick
        // are overwritten below, so the listener passes through unchanged.
        RenderingBuilder builder = new RenderingBuilder(18, (byte) 0);
        builder.onClick = imageCellCallbacks.onClick;
        builder.listener = imageCellCallbacks.listener;
        ImageCellState imageCellState = imageCellCallbacks.state;
        builder.state = imageCellState;
        imageCellState.getClass();
        FileUploadContent fileUploadContent = this.content;
        // Both the display uri and the local uri are parsed from the same string.
        Uri uri = Uri.parse(fileUploadContent.uri);
        Uri localUri = Uri.parse(fileUploadContent.uri);
        String mimeType = fileUploadContent.mimeType;
        FileMessageContainer fileMessageContainer = this.container;
        MessageStatus messageStatus = fileMessageContainer.status;
        // Any status other than MessageStatusFailed or PendingStatus leaves both flags false.
        boolean failed = messageStatus instanceof MessageStatusFailed;
        boolean pending = messageStatus instanceof PendingStatus;
        ImageCellDirection imageCellDirection = MessageBinder.resolveDirection(fileMessageContainer.shape, fileMessageContainer.direction);
        int cellWidth = this.containerMaxWidth;
        int imageHeight = this.containerMaxHeight;
        // The copy keeps every field of the incoming state that is not supplied here.
        builder.state = ImageCellState.copy$default(imageCellState, uri, localUri, mimeType, null, null, failed, pending, null, cellWidth,
                imageHeight, imageHeight, 0, contentPadding, 0, 0, 0, 0, null, imageCellDirection, null, 780440);
        // The new click handler ties the container, the callback, the uri handler and the upload
        // content together.
        builder.onClick = new ActionHandler(fileMessageContainer, this.callback, this.uriHandler, fileUploadContent, 1);
        return new ImageCellCallbacks(builder);
    }
}

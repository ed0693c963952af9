/*
 * Rewrites an ActionHolder for a file message bubble. It copies the incoming callback and file
 * state into a ResponseCallback and passes the file state through a BubbleItemFactory sized by
 * width and height. It then swaps the callback for a click task and wraps the result in a new
 * ActionHolder. With kind 0 the content is a FileContent and the click task a PluginFunctionTask;
 * otherwise it is a FileUploadContent and a DispatchingFunction0.
 */
package app.messaging.ui;

import com.zenreno.smart.container.web.WebDispatchFunction;
import com.zenreno.smart.react.view.DispatchingFunction0;
import com.zenreno.smart.refactor.ui.plugins.modules.PluginFunctionTask;

import kotlin.jvm.functions.Function1;

import app.conversation.serializers.FileContent;
import app.conversation.serializers.FileUploadContent;
import app.conversation.serializers.MessageContent;
import app.messaging.items.FileMessageContainer;

import app.callback.ActionHolder;
import app.callback.FileState;
import app.imageviewer.ResponseCallback;

public final class ModuleActionMapper implements Function1 {

    // 0 maps file content, any other value uploaded file content
    public final int kind;
    public final MessageContent content;
    public final int width;
    public final int height;
    public final FileMessageContainer container;
    public final Function1 callback;

    /**
     * kind comes last; the content must match it, and for kind 0 the callback must be a
     * WebDispatchFunction, or invoke throws ClassCastException.
     */
    public ModuleActionMapper(MessageContent content, int width, int height, FileMessageContainer fileMessageContainer, Function1 callback, int kind) {
        this.kind = kind;
        this.content = content;
        this.width = width;
        this.height = height;
        this.container = fileMessageContainer;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    FileContent fileContent = (FileContent) this.content;
                    WebDispatchFunction webDispatchFunction = (WebDispatchFunction) this.callback;
                    ActionHolder actionHolder = (ActionHolder) obj;
                    actionHolder.getClass();
                    // head and tail first take the incoming values; tail is read back as the
                    // FileState that feeds the factory before both are overwritten.
                    ResponseCallback func = new ResponseCallback(2);
                    func.head = actionHolder.callback;
                    FileState fileState = (FileState) (func.tail = actionHolder.fileState);
                    FileMessageContainer fileMessageContainer;
                    // The factory's last argument is 0 here and 1 in the other branch, matching
                    // kind.
                    func.tail = (FileState) new BubbleItemFactory(fileContent, this.width, this.height,
                            fileMessageContainer = this.container, 0).invoke(fileState);
                    // The click task receives the container, the web dispatch callback and the
                    // file content.
                    func.head = new PluginFunctionTask(fileMessageContainer, 1, webDispatchFunction, fileContent);
                    return new ActionHolder(func);
                }
            default:
                {
                    FileUploadContent fileUploadContent = (FileUploadContent) this.content;
                    ActionHolder actionHolder = (ActionHolder) obj;
                    actionHolder.getClass();
                    ResponseCallback func = new ResponseCallback(2);
                    func.head = actionHolder.callback;
                    FileState fileState = (FileState) (func.tail = actionHolder.fileState);
                    FileMessageContainer fileMessageContainer;
                    func.tail = (FileState) new BubbleItemFactory(fileUploadContent, this.width, this.height,
                            fileMessageContainer = this.container, 1).invoke(fileState);
                    // The click task receives only the container and the callback, not the upload
                    // content.
                    func.head = new DispatchingFunction0(5, fileMessageContainer, this.callback);
                    return new ActionHolder(func);
                }
        }
    }
}

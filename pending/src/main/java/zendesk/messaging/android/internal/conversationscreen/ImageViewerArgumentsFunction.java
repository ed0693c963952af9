/*
 * Builds image viewer arguments for ImageViewerActivity. Type 0 takes an ActionHolder and returns
 * a new one, whose callback carries arguments rebuilt by a type-1 instance and an ActionInvoker
 * for the same activity. Type 1, and any non-zero type, rebuilds the arguments. The image value
 * comes from an intent string extra. Title, description and logo are copied over. Two colors are
 * added: the status bar color and the theme's primary color. An authorization token is added only
 * when an intent flag allows it.
 */
package zendesk.messaging.android.internal.conversationscreen;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import app.imageviewer.ActionHolder;
import imageviewer.ImageViewerArguments;
import app.imageviewer.ResponseCallback;

import com.zenreno.smart.refactor.ui.dialog.StringKeyProperty;

import zendesk.messaging.android.internal.IntentStringExtra;

public final class ImageViewerArgumentsFunction implements Function1 {

    public final int type;

    public final ImageViewerActivity activity;
    public final ImageViewerState state;


    public ImageViewerArgumentsFunction(ImageViewerActivity imageViewerActivity, ImageViewerState imageViewerState, int i) {
        this.type = i;
        this.activity = imageViewerActivity;
        this.state = imageViewerState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.type;
        ImageViewerState imageViewerState = this.state;
        ImageViewerActivity imageViewerActivity = this.activity;
        switch (i) {
            case 0:
                ActionHolder actionHolder = (ActionHolder) obj;
                actionHolder.getClass();
                ResponseCallback responseCallback = new ResponseCallback(0);
                responseCallback.head = actionHolder.action;
                ImageViewerArguments imageViewerArguments = (ImageViewerArguments) actionHolder.state;
                responseCallback.tail = imageViewerArguments;
                // A nested instance with the same activity and state, type 1, does the rebuild, so
                // both modes share the argument logic.
                responseCallback.tail = (ImageViewerArguments) new ImageViewerArgumentsFunction(imageViewerActivity, imageViewerState, 1).invoke(imageViewerArguments);
                // The callback's head becomes an ActionInvoker of type 2 for this activity,
                // replacing the holder's original action.
                responseCallback.head = new ActionInvoker(imageViewerActivity, 2);
                return new ActionHolder(responseCallback);
            default:
                ImageViewerArguments imageViewerArguments2 = (ImageViewerArguments) obj;
                imageViewerArguments2.getClass();
                Intent intent = imageViewerActivity.getIntent();
                intent.getClass();
                IntentStringExtra stringExtra = ImageViewerExtras.stringExtra;
                KProperty[] properties = ImageViewerExtras.properties;
                // The first ImageViewerArguments value is read from the activity's intent through
                // the first declared extra property, not from the incoming arguments.
                String value = stringExtra.getValue(intent, properties[0]);
                String str = imageViewerState.authorizationToken;
                Intent intent2 = imageViewerActivity.getIntent();
                intent2.getClass();
                // The second property supplies the key of a boolean extra; that extra defaults to
                // false when absent.
                StringKeyProperty keyProperty = ImageViewerExtras.keyProperty;
                KProperty property = properties[1];
                keyProperty.getClass();
                property.getClass();
                // The token is only passed on when the intent asks for it
                if (!intent2.getBooleanExtra(keyProperty.key, false)) {
                    str = null;
                }
                String str2 = str;
                // The status bar color is resolved against the activity through ContextCompat, the
                // primary color comes from the messaging theme, and both are passed boxed as
                // Integers.
                return new ImageViewerArguments(value, imageViewerArguments2.title, imageViewerArguments2.description, imageViewerArguments2.logo, Integer.valueOf(ContextCompat.getColor(imageViewerActivity, com.zendesk.messaging.impl.R.color.zuia_status_bar)), Integer.valueOf(imageViewerState.messagingTheme.primaryColor), str2);
        }
    }
}

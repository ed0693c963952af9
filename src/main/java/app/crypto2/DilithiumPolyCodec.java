/*
 * A multi-role object whose behaviour depends on the int kind and three untyped slots, first,
 * second and third, which each method casts to the type its role needs. Built from an activity
 * (kind 8), it is a dialog builder: its setters lazily create style objects inside the
 * DismissibleDialogState held in third, and showDialogFragment creates or reuses a
 * PermissionDialog and shows it on the activity. Other instances serve as a toolbar view binding
 * (bind, getRoot), an MQTT delivery callback, or a socket ping timer starter. Callers must only
 * call the methods that match how the instance was built, or a cast fails.
 */
package app.crypto2;

import com.zenreno.internal.common.util.ConcurrentList;
import androidx.viewbinding.ViewBinding;
import com.zenreno.internal.common.socket.SocketPingSender;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.camera.core.impl.utils.AndroidLog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.zenreno.RRException;
import com.zenreno.homesec.StatsTimerTask;
import com.zenreno.internal.common.mqtt.IBlobTransferListener;
import com.zenreno.internal.common.socket.internal.ClientStateMachine;
import com.zenreno.smart.widget.circledialog.inter.ClickListener;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import kotlin.jvm.functions.Function2;
import extension.ExtensionData;
import app.dialog2.ConfigHolder;
import app.dialog2.DismissibleDialogState;
import app.dialog2.PermissionDialog;
import app.style.ButtonStyle;
import app.style.ParcelableBorder;
import app.style.TextStyle;
import app.style.TipStyle;
import app.bridge2.WireFrame;
import okio.OooO00o_2;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public final class DilithiumPolyCodec implements ConcurrentList.QueryListCallback, ViewBinding, SocketPingSender {
    /**
     * Fixed at construction; the int constructor and getRoot switch on it, and bind creates kind
     * 6.
     */
    public final int kind;

    /**
     * Holds the activity for kind 8, the root view for bindings, the MqttMessage for delivery, or
     * the ClientStateMachine for pinging.
     */
    public Object first;

    /**
     * Holds the ExtensionData dialog holder for kind 8 (created on first show), the first
     * ImageView in a binding, the key id for delivery, or the Timer once startPingTimer has run.
     */
    public Object second;

    /**
     * Holds the DismissibleDialogState for kind 8, the TextView in a binding, or the request or
     * client id string for delivery and pinging.
     */
    public Object third;

    /**
     * Passing this to the int constructor gives three empty HashMaps, as every kind except 9 does.
     */
    public static final int DEFAULT_KIND = 0;

    /**
     * Kind 9 leaves all three slots null; any other kind, for example 0, fills each slot with its
     * own new empty HashMap.
     */
    public DilithiumPolyCodec(int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                return;
            default:
                this.first = new HashMap<>();
                this.second = new HashMap<>();
                this.third = new HashMap<>();
                return;
        }
    }

    /**
     * second stays null until showDialogFragment creates the holder; the new state object is given
     * this builder.
     */
    public DilithiumPolyCodec(FragmentActivity activity) {
        this.kind = 8;
        this.first = activity;
        this.third = new DismissibleDialogState(this);
    }
    /** Kind 8: the dialog parameters the builder fills in. */
    public DismissibleDialogState getParams() {
        return (DismissibleDialogState) this.third;
    }

    /**
     * Stores the slots as given with no checks; bind uses it with kind 6, the toolbar, the image
     * view and the text view.
     */
    public DilithiumPolyCodec(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Creates the border style on first use, then records the style int and the view provider on
     * it.
     */
    public void setCustomViewBuilder(Function2 viewProvider, int customStyle) {
        DismissibleDialogState dismissibleDialogState = (DismissibleDialogState) this.third;
        if (dismissibleDialogState.borderStyle == null) {
            dismissibleDialogState.borderStyle = new ParcelableBorder();
        }
        ParcelableBorder parcelableBorder = dismissibleDialogState.borderStyle;
        if (parcelableBorder != null) {
            parcelableBorder.customStyle = customStyle;
        }
        if (parcelableBorder != null) {
            parcelableBorder.viewBuilder = viewProvider;
        }
    }

    /**
     * Keeps any style int or view provider already set on an existing border, and only switches
     * the custom-view flag on.
     */
    public void enableCustomView() {
        DismissibleDialogState dismissibleDialogState = (DismissibleDialogState) this.third;
        if (dismissibleDialogState.borderStyle == null) {
            dismissibleDialogState.borderStyle = new ParcelableBorder();
        }
        ParcelableBorder parcelableBorder = dismissibleDialogState.borderStyle;
        if (parcelableBorder != null) {
            parcelableBorder.customViewEnabled = true;
        }
    }

    /**
     * On the first call an ExtensionData(7, 0) holder is created and kept in second, so later
     * calls reuse the same PermissionDialog. A new dialog receives the params object both as a
     * field and in its arguments under "circle:params".
     */
    public PermissionDialog showDialogFragment() {
        if (((ExtensionData) this.second) == null) {
            this.second = new ExtensionData(7, (byte) 0);
        }
        ExtensionData extensionData = (ExtensionData) this.second;
        DismissibleDialogState dialogParams = (DismissibleDialogState) this.third;
        DialogFragment existingDialog = (PermissionDialog) extensionData.dialog;
        if (existingDialog == null) {
            PermissionDialog permissionDialog = new PermissionDialog();
            permissionDialog.params = dialogParams;
            Bundle bundle = new Bundle();
            bundle.putParcelable("circle:params", dialogParams);
            permissionDialog.setArguments(bundle);
            extensionData.dialog = permissionDialog;
        } else if (existingDialog.getDialog() != null) {
            Dialog dialog = ((PermissionDialog) extensionData.dialog).getDialog();
            if (dialog.isShowing()) {
                ((PermissionDialog) extensionData.dialog).dismissDialog();
            }
        }
        PermissionDialog permissionDialog2 = (PermissionDialog) extensionData.dialog;
        ExtensionData extensionData2 = (ExtensionData) this.second;
        FragmentActivity activity = (FragmentActivity) this.first;
        // Shows through the activity's support fragment manager under the tag "circleDialog"; the
        // returned value is the cached fragment.
        ConfigHolder configHolder = (PermissionDialog) extensionData2.dialog;
        if (configHolder != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            configHolder.show(supportFragmentManager, "circleDialog");
        }
        return permissionDialog2;
    }

    /**
     * Writes the label into titleStyle, created by ensureDefaultStyle if missing, and stores the
     * listener in the state's negativeListener field.
     */
    public void setPositiveButton(String text, ClickListener listener) {
        ensureDefaultStyle();
        DismissibleDialogState dismissibleDialogState = (DismissibleDialogState) this.third;
        ButtonStyle buttonStyle = dismissibleDialogState.titleStyle;
        buttonStyle.label = text;
        dismissibleDialogState.negativeListener = listener;
    }

    /**
     * Writes the label into shadowStyle, creating it on first use, and stores the listener in the
     * state's positiveListener field.
     */
    public void setNegativeButton(String text, ClickListener listener) {
        DismissibleDialogState dismissibleDialogState = (DismissibleDialogState) this.third;
        if (dismissibleDialogState.shadowStyle == null) {
            ButtonStyle buttonStyle = new ButtonStyle();
            // The colour is set only when an activity is present; otherwise the new style keeps
            // its default.
            if (((FragmentActivity) this.first) != null) {
                buttonStyle.backgroundColor = 2130970229;
            }
            dismissibleDialogState.shadowStyle = buttonStyle;
        }
        ButtonStyle buttonStyle2 = dismissibleDialogState.shadowStyle;
        buttonStyle2.label = text;
        dismissibleDialogState.positiveListener = listener;
    }

    /**
     * Null or empty text drops fillStyle entirely rather than storing an empty string; otherwise
     * the style is created if needed and given the text.
     */
    public void setTitleText(CharSequence charSequence) {
        DismissibleDialogState dismissibleDialogState = (DismissibleDialogState) this.third;
        if (TextUtils.isEmpty(charSequence)) {
            dismissibleDialogState.fillStyle = null;
            return;
        }
        ensureDefaultLabelStyle();
        TextStyle textStyle = dismissibleDialogState.fillStyle;
        if (textStyle != null) {
            textStyle.text = charSequence;
        }
    }

    /**
     * Also forces lineHeightMultiplier to 0 each time, overwriting any earlier value, then stores
     * the float as letterSpacing.
     */
    public void setLabelSize(float letterSpacing) {
        ensureDefaultLabelStyle();
        TextStyle textStyle = ((DismissibleDialogState) this.third).fillStyle;
        if (textStyle != null) {
            textStyle.lineHeightMultiplier = 0.0f;
        }
        if (textStyle != null) {
            textStyle.letterSpacing = letterSpacing;
        }
    }

    /**
     * The array is stored as the text style's colors field.
     */
    public void setTitlePadding(int[] contentPadding) {
        ensureDefaultLabelStyle();
        TextStyle textStyle = ((DismissibleDialogState) this.third).fillStyle;
        if (textStyle != null) {
            textStyle.colors = contentPadding;
        }
    }

    /**
     * Null or empty content drops inputStyle; otherwise a TipStyle is created if missing and given
     * the text.
     */
    public void setContentText(String content) {
        DismissibleDialogState dismissibleDialogState = (DismissibleDialogState) this.third;
        if (TextUtils.isEmpty(content)) {
            dismissibleDialogState.inputStyle = null;
            return;
        }
        ensureDefaultTitleStyle();
        TipStyle tipStyle = dismissibleDialogState.inputStyle;
        if (tipStyle != null) {
            tipStyle.text = content;
        }
    }

    /**
     * Create-if-missing, so a style already customised by earlier calls is kept as it is.
     */
    public void ensureDefaultStyle() {
        DismissibleDialogState dismissibleDialogState = (DismissibleDialogState) this.third;
        if (dismissibleDialogState.titleStyle == null) {
            ButtonStyle buttonStyle = new ButtonStyle();
            if (((FragmentActivity) this.first) != null) {
                buttonStyle.backgroundColor = 2130970233;
            }
            dismissibleDialogState.titleStyle = buttonStyle;
        }
    }

    /**
     * Create-if-missing for fillStyle; setTitleText, setLabelSize and setTitlePadding depend on
     * it.
     */
    public void ensureDefaultLabelStyle() {
        DismissibleDialogState dismissibleDialogState = (DismissibleDialogState) this.third;
        if (dismissibleDialogState.fillStyle == null) {
            TextStyle textStyle = new TextStyle();
            if (((FragmentActivity) this.first) != null) {
                textStyle.textColor = 2130970233;
            }
            dismissibleDialogState.fillStyle = textStyle;
        }
    }

    /**
     * Create-if-missing for inputStyle, used by setContentText.
     */
    public void ensureDefaultTitleStyle() {
        DismissibleDialogState dismissibleDialogState = (DismissibleDialogState) this.third;
        if (dismissibleDialogState.inputStyle == null) {
            TipStyle tipStyle = new TipStyle();
            if (((FragmentActivity) this.first) != null) {
                tipStyle.textColor = 2130970233;
            }
            dismissibleDialogState.inputStyle = tipStyle;
        }
    }

    // Only formats the message; the result is not used.
    public static void logFormat(String str, Object... objArr) {
        String.format(Locale.US, str, objArr);
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // Kind 5 returns first as a ConstraintLayout; every other kind casts it to Toolbar, which
        // fails if first holds another type.
        switch (this.kind) {
            case 5:
                return (ConstraintLayout) this.first;
            default:
                return (Toolbar) this.first;
        }
    }

    @Override // com.zenreno.internal.common.util.ConcurrentList.QueryListCallback
    public void deliverMessage(Object jt) {
        IBlobTransferListener iBlobTransferListener = (IBlobTransferListener) jt;
        String str = (String) this.third;
        byte[] payload = ((MqttMessage) this.first).getPayload();
        String localKey = iBlobTransferListener.getLocalKey((String) this.second);
        try {
            iBlobTransferListener.onBlobRespSuccess2(str, WireFrame.decode(localKey, payload));
        } catch (RRException e) {
            AndroidLog.error("MqttMessageDispatcher", "deliverMessage bob ", e);
            iBlobTransferListener.onBlobRespFail2(str, e.getReasonCode(), e.getMessage());
        }
    }

    /**
     * The timer is named after the client id in third and kept in second. schedule(task, delay)
     * runs StatsTimerTask(this, 2) once, pingInterval milliseconds later.
     */
    public void startPingTimer() {
        AndroidLog.debugFormat("OooOO0", "start timer for client:{0}", new Object[]{(String) this.third});
        Timer timer = new Timer("Socket Ping: " + ((String) this.third));
        this.second = timer;
        timer.schedule(new StatsTimerTask(this, 2), ((ClientStateMachine) this.first).options.pingInterval);
    }

    public static DilithiumPolyCodec bind(View rootView) {
        // i always holds the id being checked, so the error message names the first view that is
        // missing.
        int i = 2131296749;
        ImageView imageView = ViewBindings.findChildViewById(rootView, 2131296749);
        if (imageView != null) {
            i = 2131296771;
            // This second ImageView must exist, but it is not kept in the binding.
            if (((ImageView) ViewBindings.findChildViewById(rootView, 2131296771)) != null) {
                i = 2131297221;
                TextView textView = ViewBindings.findChildViewById(rootView, 2131297221);
                if (textView != null) {
                    // The root itself must be a Toolbar; getRoot casts first back to Toolbar for
                    // kind 6.
                    Toolbar toolbar = (Toolbar) rootView;
                    return new DilithiumPolyCodec(toolbar, 6, imageView, textView);
                }
            }
        }
        // When any lookup fails, the message with the missing view's resource name is passed on,
        // and the method returns null.
        OooO00o_2.OooOO0("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        return null;
    }

}

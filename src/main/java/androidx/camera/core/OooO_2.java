package androidx.camera.core;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import androidx.viewbinding.ViewBindings;

import com.zenreno.smart.refactor.data.models.Region;
import com.zenreno.smart.refactor.ui.agreement.AgreementLinkSpan;

/** The view-binding lookup with the id first, as the generated bindings call it. */
public final class OooO_2 {

    private OooO_2() {
    }

    /** The descendant of {@code rootView} (or rootView itself) with {@code id}, or null. */
    public static View OooOO0o(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** As OooOO0o (the account deletion screens' bindings name it so). */
    public static View OooOOOO(int id, View rootView) {
        return OooOO0o(id, rootView);
    }

    /**
     * The text of string {@code textId} (given the user agreement and privacy policy names as its
     * arguments) with each name linked to its agreement page.
     */
    public static SpannableStringBuilder OooO0OO(FragmentActivity activity, Region region, int textId,
            String userAgreementUrl, String privacyPolicyUrl, boolean firstLaunch) {
        String userAgreement = activity.getString(2131821301);
        String privacyPolicy = activity.getString(2131821251);
        SpannableStringBuilder text = new SpannableStringBuilder(activity.getString(textId, userAgreement, privacyPolicy));
        linkFirst(text, userAgreement, new AgreementLinkSpan(userAgreementUrl, activity, region, firstLaunch, 0));
        linkFirst(text, privacyPolicy, new AgreementLinkSpan(privacyPolicyUrl, activity, region, firstLaunch, 1));
        return text;
    }

    private static void linkFirst(SpannableStringBuilder text, String part, Object span) {
        int start = part.isEmpty() ? -1 : text.toString().indexOf(part);
        if (start >= 0) {
            text.setSpan(span, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** A launcher of coroutines in the lifecycle scope of owner (a screen or page): cancelled when it is destroyed. */
    public static LifecycleLauncher OooOOo(androidx.lifecycle.LifecycleOwner owner) {
        return new LifecycleLauncher(owner);
    }

    /** The drawable of resource id, or null. */
    public static android.graphics.drawable.Drawable OooOOOO(android.content.Context context, int id) {
        return androidx.core.content.ContextCompat.getDrawable(context, id);
    }
}

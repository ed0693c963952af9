package androidx.camera.core;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import androidx.fragment.app.FragmentActivity;

import com.zenreno.smart.refactor.data.models.Region;
import com.zenreno.smart.refactor.ui.agreement.AgreementLinkSpan;

/** The agreement notices' text, with the user agreement and privacy policy names linked to their pages. */
public final class AgreementNoticeText {

    private AgreementNoticeText() {
    }

    /**
     * The text of string {@code textId} (given the user agreement and privacy policy names as its
     * arguments) with each name linked to its agreement page.
     */
    public static SpannableStringBuilder linkedText(FragmentActivity activity, Region region, int textId,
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
}

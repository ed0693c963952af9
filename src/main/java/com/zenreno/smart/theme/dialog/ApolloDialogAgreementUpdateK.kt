/*
 * Shows a dialog asking the user to accept updated agreements. Its arguments supply string
 * resource ids for the two buttons and a cancelable flag, each read lazily on first use.
 * onViewCreated builds a subtitle split at %B% and a title cut at %A% with link spans attached,
 * sets the button labels and wires the buttons. onStart applies the cancelable flag. Each button
 * runs its callback, if one is set, and then dismisses the dialog.
 */
package com.zenreno.smart.theme.dialog

import com.zenreno.smart.R
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import basedialog.BaseDialogFragment
import com.zenreno.smart.refactor.extensions.setOnClickListenerV
import databinding.ApolloAgreementUpdateBinding

class ApolloDialogAgreementUpdateK : BaseDialogFragment(R.layout.apollo_agreement_update, 0) {

    /**
     * Run by the positive button before dismiss(). While it is null, the button only dismisses.
     */
    var positiveCallback: (() -> Unit)? = null

    var negativeCallback: (() -> Unit)? = null

    var shownTimestamp = 0L

    /**
     * Lazy, so the arguments are read on first access. requireArguments() throws if the fragment
     * has none, and a missing key gives an empty string.
     */
    private val region by lazy {
        requireArguments().getString("region", "")
    }

    private val isoCode by lazy {
        requireArguments().getString("iso_code", "")
    }

    /**
     * Used as a string resource id. A missing key makes getInt return 0, for which getString
     * throws.
     */
    private val positive by lazy {
        requireArguments().getInt("positive")
    }

    private val negative by lazy {
        requireArguments().getInt("negative")
    }

    /**
     * A missing key reads as false, which makes the dialog non-cancelable.
     */
    private val couldCancel by lazy {
        requireArguments().getBoolean("cancelable")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds from the child with id agreement_update_layout, not from the view passed in.
        val binding = ApolloAgreementUpdateBinding.bind(view.findViewById(R.id.agreement_update_layout))
        //签署协议
        val content = requireContext().getString(R.string.agreement_update_content)
        // %B% must be present. Example: for "Share %B% with us" index is 6, startStr is "Share "
        // and endStr is " with us".
        val index = content.indexOf("%B%")
        val startStr = content.substring(0, index)
        val endStr = content.substring(index + 3)
        val stringBuilder = SpannableStringBuilder()
        val startSpan = SpannableString(startStr)
        val endSpan = SpannableString(endStr)
        val healthDataStr = requireContext().getString(R.string.agreement_update_content_mid)
        val midSpan = SpannableString(healthDataStr)
        midSpan.setSpan(
            DialogLinkSpan(this, binding, 1),
            0,
            healthDataStr.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        stringBuilder.append(startSpan)
        stringBuilder.append(midSpan)
        stringBuilder.append(endSpan)
        binding.subTitle.apply {
            text = stringBuilder
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = requireContext().getColor(R.color.transparent)
        }
        //对隐私协议设置隐私链接
        val privacyAgreementTxt = requireContext().getString(R.string.agreement_update_title)
        val realTxt = privacyAgreementTxt.substring(0, privacyAgreementTxt.indexOf("%A%"))
        val stringBuilder1 = SpannableStringBuilder()
        val realSpan = SpannableString(realTxt)
        // DialogSingleLinkSpan gets only the binding, while the DialogLinkSpan pieces also get
        // this fragment.
        realSpan.setSpan(
            DialogSingleLinkSpan(binding, 1),
            0,
            realTxt.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        val privacyAgreementSpan =
            SpannableString(requireContext().getString(R.string.card_title_privacy_agreement))
        privacyAgreementSpan.setSpan(
            DialogLinkSpan(this, binding, 0),
            0,
            privacyAgreementSpan.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )

        stringBuilder1.append(realSpan)
        stringBuilder1.append(privacyAgreementSpan)
        binding.dialogTitle.apply {
            text = stringBuilder1
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = requireContext().getColor(R.color.transparent)
        }

        binding.positive.text = requireContext().getString(positive)
        binding.negative.text = requireContext().getString(negative)

        binding.negative.setOnClickListenerV {
            negativeCallback?.invoke()
            dismiss()
        }

        binding.positive.setOnClickListenerV {
            positiveCallback?.invoke()
            dismiss()
        }
        // This dialog passes index 1 to this listener class, while the Korea view passes 3 with
        // its own binding type.
        val listener = AgreementCheckListener(binding, 1)
        binding.checkBox.setOnCheckedChangeListener(listener)
    }

    override fun onStart() {
        val dialog = dialog
        // dialog is nullable. When it is null, neither flag is applied, and otherwise back-cancel
        // and outside-touch both follow couldCancel.
        if (dialog != null) {
            dialog.setCancelable(couldCancel)
            dialog.setCanceledOnTouchOutside(couldCancel)
        }
        super.onStart()
    }
}

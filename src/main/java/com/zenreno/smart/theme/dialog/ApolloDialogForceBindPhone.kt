/*
 * Shows a dialog that the user cannot dismiss by tapping outside or by cancelling, with a
 * bind-phone button and a logout button. Window setup happens in onCreateDialog, and sizing and
 * button wiring happen in onViewCreated once the layout exists. The dialog width keeps 50dp
 * margins on wide screens. The content text view's scroll container is capped at 300dp when the
 * text is taller than that.
 */
package com.zenreno.smart.theme.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.ui.common.TextViewAdjuster
import com.zenreno.smart.R
import com.zenreno.smart.databinding.ApolloDialogForceBindPhoneBinding
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.refactor.usecase.LogoutUseCase
import com.zenreno.smart.utils.DimensionUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ApolloDialogForceBindPhone :
    Hilt_ApolloDialogForceBindPhone(R.layout.apollo_dialog_force_bind_phone) {

    @Inject
    lateinit var logoutUseCase: LogoutUseCase

    init {
        Handler(Looper.getMainLooper())
    }

    /**
     * Takes the base dialog and turns off both cancel paths, so the only ways out are the two
     * buttons and whatever BackKeyListener does with key events.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // 禁用点击空白关闭对话框（如果需要禁用外部点击）
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        return dialog.apply {
            // 监听返回键
            setOnKeyListener(BackKeyListener())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window can be null before the dialog is shown, so sizing is skipped in that case
        // rather than failing.
        dialog?.window?.let { window ->
            // 屏幕足够宽时左右各留出50dp，否则铺满屏幕宽度
            val width         = DimensionUtils.dpToPx(50)
            // The margins are used only if the screen is wider than four margins. For example, at
            // density 3, 50dp is 150px, so a 1080px screen gives 1080 - 300 = 780px of width,
            // while a 540px screen falls back to MATCH_PARENT.
            val containerWidth = if (resources.displayMetrics.widthPixels > width * 4) {
                resources.displayMetrics.widthPixels - width * 2
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }

            // 高度为WRAP_CONTENT（内容高度）
            window.setLayout(
                containerWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Binds from the dialog_container view rather than from the root view passed in.
        with(ApolloDialogForceBindPhoneBinding.bind(view.findViewById(R.id.dialog_container))) {
            // Posted first, so the adjuster runs before the height check posted next, which then
            // reads the height as it stands after adjustment.
            tvContent.post(TextViewAdjuster(tvContent, 0))
            // 内容过高时限制显示高度为300dp
            tvContent.post {
                // The cap is compared in pixels. At density 2.75, 300dp is 825px, so content
                // measuring 825px or more pins the scroll view at 825px and lets it scroll.
                if (tvContent.measuredHeight >= scrollView.resources.displayMetrics.density * 300) {
                    // The params are reassigned instead of only being mutated, so the scroll view
                    // requests a new layout with the new height.
                    scrollView.layoutParams =
                        scrollView.layoutParams.apply {
                            height =
                                (scrollView.resources.displayMetrics.density * 300).toInt()
                        }
                }
            }

            // Both buttons share one handler type and differ only by the number passed in.
            btnBindPhone.setClickAction(BindPhoneClickHandler(this@ApolloDialogForceBindPhone, 1))
            btnLogout.setClickAction(BindPhoneClickHandler(this@ApolloDialogForceBindPhone, 0))
        }
    }

}

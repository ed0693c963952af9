package retrofit2

import androidx.core.os.bundleOf
import com.zenreno.smart.R
import com.zenreno.smart.theme.dialog.ApolloDialogConfirmSimple

/** The older screens' simple confirmation: a message and a button that runs [action]. */
object ConfirmDialogs {
    @JvmStatic
    fun simpleConfirm(content: String, action: () -> Unit): ApolloDialogConfirmSimple = ApolloDialogConfirmSimple().apply {
        arguments = bundleOf("content" to content, "btnStringRes" to R.string.confirm)
        confirmAction = action
    }
}

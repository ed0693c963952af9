/*
 * Lets the user enter a new device password, wiring the input field, the visibility toggle and the
 * OK button to the view model and rendering what it sends back. Typing feeds
 * onPasswordNewInputChanged, and taps call togglePasswordHidden or setPassword. Replies arrive on
 * two flows: one-shot events show a tip or, on success, close the screen, while uiState is split
 * into three collectors. Each of those collectors maps out one field and drops repeats, so the
 * toggle, the OK button and the loading indicator change only when their own field changes. Every
 * collector runs only while the activity is at least STARTED.
 */
package com.zenreno.smart.refactor.ui.setpwd

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.logging.Logger2
import com.zenreno.smart.R
import com.zenreno.smart.activity.BaseEntryActivity
import com.zenreno.smart.refactor.extensions.displayMessage
import com.zenreno.smart.refactor.extensions.onClick
import com.zenreno.smart.utils.ToastUtil
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivitySetPasswordBinding
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class SetPasswordActivity : BaseEntryActivity(12) {
    val viewModel: SetPasswordVideModel by viewModels()

    override val layoutId: Int
        get() = R.layout.activity_set_password

    override val hasBackButton: Boolean
        get() = true

    override val tag: String
        get() = "SetPasswordActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binds to the existing view with id activityContainer instead of inflating a new layout,
        // so these views are the ones already on screen.
        val binding = ActivitySetPasswordBinding.bind(findViewById(R.id.activityContainer))

        with(binding) {
            // Only the single input row is used here, so the rows for old and new device passwords
            // are hidden.
            updatePasswordLlDeviceOldPassword.visibility = View.GONE
            updatePasswordLlDeviceNewPassword.visibility = View.GONE

            updatePasswordEtInput.hint = this@SetPasswordActivity.getString(R.string.device_password_hint)

            updatePasswordIbToggle.onClick {
                viewModel.togglePasswordHidden()
            }
            updatePasswordBtnOk.onClick {
                viewModel.setPassword()
            }

            onToolbarReady(null)
            toolbar.title.text = getString(R.string.security_set_password_title)
            // 监听输入变化
            updatePasswordEtInput.addTextChangedListener { text ->
                viewModel.onPasswordNewInputChanged(text.toString())
            }
        }

        // The catch covers only the steps above it, so an error is logged and collection ends with
        // no more events. An exception thrown inside onEach is not handled here.
        viewModel.events
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .catch { e ->
                Logger2.log(SetPasswordVideModel.Event::class.java.simpleName, e.toString())
                // Every Throwable goes to Logger2.log, but only Exception subclasses are also
                // passed to Logger2.error.
                if (e is Exception) {
                    Logger2.error("activity", e.toString(), e)
                }
            }
            .onEach { event ->
                when (event) {
                    is SetPasswordTipEvent -> displayMessage(event.tips)
                    // Matched by equality rather than type. On success a toast is shown and the
                    // activity finishes, so no later state reaches this screen.
                    SetPasswordSuccessEvent -> {
                        ToastUtil.show(this, R.string.update_success)
                        finish()
                    }

                }
            }
            .launchIn(lifecycleScope)
        viewModel.uiState
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { it.passwordIsHidden }
            .distinctUntilChanged()
            .catch { e ->
                Logger2.log(SetPasswordUiState::class.java.simpleName, e.toString())
                if (e is Exception) {
                    Logger2.error("activity", e.toString(), e)
                }
            }
            .onEach {
                // Selection is the inverse of the hidden flag. With passwordIsHidden true the
                // toggle is unselected, the text is masked and the description names the hide
                // state.
                binding.updatePasswordIbToggle.isSelected = !it
                if(it){
                    binding.updatePasswordEtInput.transformationMethod = PasswordTransformationMethod.getInstance()
                    binding.updatePasswordIbToggle.contentDescription = this@SetPasswordActivity.getString(R.string.contentdescription_password_hide)
                }else{
                    binding.updatePasswordIbToggle.contentDescription = this@SetPasswordActivity.getString(R.string.contentdescription_password_show)
                    // This transformation shows the typed characters as plain text.
                    binding.updatePasswordEtInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
            }
            .launchIn(lifecycleScope)
        viewModel.uiState
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { it.okButtonEnable }
            .distinctUntilChanged()
            .catch { e ->
                Logger2.log(SetPasswordUiState::class.java.simpleName, e.toString())
                if (e is Exception) {
                    Logger2.error("activity", e.toString(), e)
                }
            }
            .onEach {
                // The button follows okButtonEnable directly, so setPassword can only be triggered
                // while the view model allows it.
                binding.updatePasswordBtnOk.isEnabled = it
            }
            .launchIn(lifecycleScope)
        viewModel.uiState
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { it.isLoading }
            .distinctUntilChanged()
            .catch { e ->
                Logger2.log(SetPasswordUiState::class.java.simpleName, e.toString())
                if (e is Exception) {
                    Logger2.error("activity", e.toString(), e)
                }
            }
            .onEach {
                // showLoading is called only when isLoading actually flips, because of
                // distinctUntilChanged.
                showLoading(it)
            }
            .launchIn(lifecycleScope)
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}

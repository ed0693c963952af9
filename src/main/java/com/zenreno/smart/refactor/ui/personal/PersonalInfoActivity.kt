/*
 * Shows the signed-in user's profile and forwards row taps to PersonalInfoViewModel, or opens
 * ProfileEditActivity through one of two result launchers. The view model's uiState is split into
 * separate collectors, one per field, which redraw only their own views. Each collector runs only
 * while the activity is at least STARTED. Messages from viewModel.event appear as toasts. The
 * profile is reloaded in onRestart and whenever the editor opened from the email row returns
 * RESULT_OK.
 */
package com.zenreno.smart.refactor.ui.personal

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.zenreno.smart.activity.ContentBaseActivity as BaseActivity
import com.zenreno.smart.refactor.extensions.onClick
import com.zenreno.smart.theme.dialog.ApolloDialogWheelDatePicker
import dagger.hilt.android.AndroidEntryPoint
import databinding.PersonalInfoBinding
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class PersonalInfoActivity : BaseActivity(10) {


    override val screenTag: String = "PersonalInfoActivity"

    private val viewModel: PersonalInfoViewModel by viewModels()


    var datePicker: ApolloDialogWheelDatePicker? = null

    override val layoutResId: Int = com.zenreno.smart.R.layout.personal_info
    override val isShowBackButton: Boolean = true

    /**
     * The callback discards the result, so a return from the editor opened by settingProfile gets
     * no refresh from here and relies on onRestart.
     */
    private val firstResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    /**
     * On a RESULT_OK return, this callback and onRestart may both call refreshProfile.
     */
    private val editProfileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.refreshProfile()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(null)
        setTitle(com.zenreno.smart.R.string.personal_info)
        // Binds to views already attached under personal_info_root instead of inflating a new
        // tree, so it has to follow super.onCreate. setupViews and setupObservers both work on
        // this one binding.
        val binding = PersonalInfoBinding.bind(findViewById(com.zenreno.smart.R.id.personal_info_root))
        binding.setupViews()
        binding.setupObservers()
    }

    /**
     * Most rows call straight into the view model. settingProfile and containerEmail both open
     * ProfileEditActivity, but only the email row's launcher refreshes on success.
     * containerDeleteAccount and tvDeleteTheAccount lead to the same toCloseAccount call.
     */
    private fun PersonalInfoBinding.setupViews() {
        layoutProfileHeader.shotBadge.onClick {
            viewModel.checkHadBadge()
        }
        layoutProfileHeader.settingProfile.onClick {
            firstResultLauncher.launch(Intent(this@PersonalInfoActivity, ProfileEditActivity::class.java))
        }
        containerNickName.onClick {
            viewModel.changeNickName()
        }
        containerName.onClick {
            viewModel.changeName()
        }
        containerGender.onClick {
            viewModel.changeGender()
        }
        containerBirthday.onClick {
            viewModel.changeBirthday()
        }
        containerEmail.onClick {
            editProfileLauncher.launch(Intent(this@PersonalInfoActivity, ProfileEditActivity::class.java))
        }
        containerPassword.onClick {
            viewModel.changePassword()
        }
        containerAccountInformation.onClick {
            viewModel.getAccountInformation()
        }
        layoutContainerContactNumber.onClick {
            viewModel.toOpenWebsite()
        }
        layoutContainerNews.onClick {
            viewModel.toOpenNews()
        }
        containerDeleteAccount.onClick {
            viewModel.toCloseAccount()
        }
        tvDeleteTheAccount.onClick {
            viewModel.toCloseAccount()
        }
        btnLogout.onClick {
            viewModel.logout()
        }
    }

    /**
     * In each chain, map picks one field and distinctUntilChanged skips repeats, so a view is
     * written only when its own field changes. flowWithLifecycle stops collecting below STARTED
     * and starts again on the next start. catch with an empty body swallows an upstream error,
     * which ends only that chain. launchIn(lifecycleScope) cancels every chain when the activity
     * is destroyed.
     */
    private fun PersonalInfoBinding.setupObservers() {
        val uiState = viewModel.uiState

        // Each observer reacts only to changes of one field of the UI state
        uiState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { it.nickname }
            .distinctUntilChanged()
            .catch { }
            .onEach { nickname ->
                if (nickname.isNullOrEmpty()) {
                    // A null or empty nickname shows a fixed placeholder instead of a blank
                    // header.
                    layoutProfileHeader.tvUserName.text = "------"
                } else {
                    layoutProfileHeader.tvUserName.text = nickname
                }
            }
            .launchIn(lifecycleScope)

        uiState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { it.email }
            .distinctUntilChanged()
            .catch { }
            .onEach { email ->
                layoutProfileHeader.tvUserEmail.text = email
            }
            .launchIn(lifecycleScope)

        // Gender is a numeric code: 1 shows male, 2 shows female, and any other value, such as 0
        // or 3, shows not_set.
        uiState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { it.gender }
            .distinctUntilChanged()
            .catch { }
            .onEach { gender ->
                if (gender == 1) {
                    tvProfileGender.text = getString(com.zenreno.smart.R.string.male)
                } else if (gender == 2) {
                    tvProfileGender.text = getString(com.zenreno.smart.R.string.female)
                } else {
                    tvProfileGender.text = getString(com.zenreno.smart.R.string.not_set)
                }
            }
            .launchIn(lifecycleScope)

        uiState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { it.birthday }
            .distinctUntilChanged()
            .catch { }
            .onEach { birthday ->
                if (birthday.isNullOrEmpty()) {
                    // A null or empty birthday shows not_set, and any other string is shown as
                    // given.
                    tvBirthday.text = getString(com.zenreno.smart.R.string.not_set)
                } else {
                    tvBirthday.text = birthday
                }
            }
            .launchIn(lifecycleScope)

        // While a load is running these rows ignore taps. btnLogout and tvDeleteTheAccount are not
        // in the list, so they stay tappable.
        uiState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { it.isLoading }
            .distinctUntilChanged()
            .catch { }
            .onEach { isLoading ->
                val clickable = !isLoading
                containerNickName.isClickable = clickable
                containerName.isClickable = clickable
                containerGender.isClickable = clickable
                containerBirthday.isClickable = clickable
                containerEmail.isClickable = clickable
                containerPassword.isClickable = clickable
                containerAccountInformation.isClickable = clickable
                containerDeleteAccount.isClickable = clickable
                layoutContainerContactNumber.isClickable = clickable
                layoutProfileHeader.shotBadge.isClickable = clickable
                layoutContainerNews.isClickable = clickable
                layoutProfileHeader.settingProfile.isClickable = clickable
            }
            .launchIn(lifecycleScope)

        // When hasBadge is false the badge view is GONE and frees its space, so its click handler
        // cannot be reached either.
        uiState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { it.hasBadge }
            .distinctUntilChanged()
            .catch { }
            .onEach { hasBadge ->
                layoutProfileHeader.shotBadge.visibility = if (hasBadge) View.VISIBLE else View.GONE
            }
            .launchIn(lifecycleScope)

        // Users without a password do not see the password row at all.
        uiState.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { it.hasPassword }
            .distinctUntilChanged()
            .catch { }
            .onEach { hasPassword ->
                containerPassword.visibility = if (hasPassword) View.VISIBLE else View.GONE
            }
            .launchIn(lifecycleScope)

        // There is no distinctUntilChanged here, so two equal events in a row each show a toast.
        // The text comes from event.toString().
        viewModel.event.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .catch { }
            .onEach { event ->
                Toast.makeText(this@PersonalInfoActivity, event.toString(), Toast.LENGTH_SHORT).show()
            }
            .launchIn(lifecycleScope)
    }


    /**
     * Reloads the profile each time the activity comes back from the stopped state, for example
     * when returning from another screen.
     */
    override fun onRestart() {
        super.onRestart()
        viewModel.refreshProfile()
    }

}

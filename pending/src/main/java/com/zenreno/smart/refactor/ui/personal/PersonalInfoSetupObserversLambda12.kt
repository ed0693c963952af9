/*
 * Keeps the profile screen's grouped sections in step with one shared UI state flow. When invoked
 * with true, it starts six collectors, each on a single field of the state, and passes every new
 * value to a matching activity setter together with the binding. It then shows the grouped rows.
 * When invoked with false, it starts no collectors and only swaps the visible rows. Collectors run
 * in the activity's lifecycleScope and flowWithLifecycle pauses them below STARTED, so views are
 * only updated while the screen is started.
 */
package com.zenreno.smart.refactor.ui.personal

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import databinding.PersonalInfoBinding
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlin.jvm.internal.Lambda

/**
 * Holds the activity, the state flow and the binding so that invoke can both collect and update
 * views without other state.
 */
internal class PersonalInfoSetupObserversLambda12(
    private val activity: PersonalInfoActivity,
    private val flow: StateFlow<PersonalInfoUiState>,
    private val binding: PersonalInfoBinding
) : Lambda<Unit>(1), (Boolean) -> Unit {
    /**
     * Each true call launches a fresh set of six collectors alongside any already running, so the
     * view setters can run once per launched set.
     */
    override fun invoke(isGroup: Boolean) {
        if (isGroup) {
            activity.lifecycleScope.apply {
                // map plus distinctUntilChanged means a state change that only touches, say,
                // gender leaves houseInfo equal under equals, so updateHouse is skipped; catch
                // swallows errors from the source and map only, not from the onEach handler below
                // it.
                flow.flowWithLifecycle(
                    activity.lifecycle,
                    Lifecycle.State.STARTED
                )
                    .map { it.houseInfo }
                    .distinctUntilChanged()
                    .catch { }
                    .onEach { activity.updateHouse(binding, it) }
                    .launchIn(this)
                flow.flowWithLifecycle(
                    activity.lifecycle,
                    Lifecycle.State.STARTED
                )
                    .map { it.account }
                    .distinctUntilChanged()
                    .catch { }
                    .onEach { activity.setEmailAndVerify(it, binding) }
                    .launchIn(this)
                flow.flowWithLifecycle(
                    activity.lifecycle,
                    Lifecycle.State.STARTED
                )
                    .map { it.province }
                    .distinctUntilChanged()
                    .catch { }
                    .onEach { activity.setProvince(it, binding) }
                    .launchIn(this)
                flow.flowWithLifecycle(
                    activity.lifecycle,
                    Lifecycle.State.STARTED
                )
                    .map { it.gender }
                    .distinctUntilChanged()
                    .catch { }
                    .onEach { activity.setGender(it, binding) }
                    .launchIn(this)
                flow.flowWithLifecycle(
                    activity.lifecycle,
                    Lifecycle.State.STARTED
                )
                    .map { it.birthday }
                    .distinctUntilChanged()
                    .catch { }
                    .onEach { activity.setBirthday(it, binding) }
                    .launchIn(this)
                flow.flowWithLifecycle(
                    activity.lifecycle,
                    Lifecycle.State.STARTED
                )
                    .map { it.thirdAccounts }
                    .distinctUntilChanged()
                    .catch { }
                    .onEach { activity.setThirdAccount(it, binding) }
                    .launchIn(this)
                // These flags run right after launching, without waiting for any value, so rows
                // appear before their first setter call.
                with(binding) {
                    tvBaseTitle.isVisible = true
                    itemProvince.isVisible = true
                    itemGender.isVisible = true
                    itemBirthday.isVisible = true
                    groupHouseInfo.isVisible = true
                    tvGroupTitleAccount.isVisible = true
                    // The base email and third-party rows are hidden here and shown in the false
                    // branch, so exactly one of each pair is visible.
                    itemEmailGroupBase.isGone = true
                    itemThirdAccountGroupBase.isGone = true
                    itemEmail.isVisible = true
                    itemThirdAccount.isVisible = true
                }
            }
        } else {
            binding.apply {
                // isInvisible keeps the title's space in the layout while the other grouped rows
                // collapse with isGone.
                tvBaseTitle.isInvisible = true
                itemProvince.isGone = true
                itemGender.isGone = true
                itemBirthday.isGone = true
                groupHouseInfo.isGone = true
                tvGroupTitleAccount.isGone = true
                itemEmailGroupBase.isVisible = true
                itemThirdAccountGroupBase.isVisible = true
                itemEmail.isGone = true
                itemThirdAccount.isGone = true
            }
        }
    }
}

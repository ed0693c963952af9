/*
 * Sets up a screen whose two text views each run an InboxCheckCallback built with its own code, 0
 * or 1, and whose loading flag goes to a third callback built with code 2. The loading flag is
 * read from the view model's state only while the activity is at least started, and repeated
 * values are dropped. Events from the view model are collected for the activity's lifetime but
 * ignored.
 */
package com.zenreno.smart.refactor.ui.develop

import android.os.Bundle
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import com.zenreno.smart.R
import com.zenreno.smart.databinding.ActivityMarketingCheckBinding
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.utils.LogUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.logging.Logger2

class InboxCheckActivity(
    @LayoutRes override val layoutResId: Int = R.layout.activity_marketing_check
) : HiltBaseActivity(1) {

    private val tag = "MarketingCheckActivity"

    override fun viewIdentifier(): String = tag

    val viewModel by viewModels<InboxCheckViewModel>()

    override fun isTrackingEnabled(): Boolean = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.message_notify)
        setToolbarNavigation(null)

        // Binds to the view already inflated under ll_root; requireViewById throws if that id is
        // missing.
        val binding = ActivityMarketingCheckBinding.bind(requireViewById(R.id.ll_root))

        binding.tvSendInbox.setClickAction { InboxCheckCallback(this, 0).invoke(it) }
        binding.tvUpdateStatus.setClickAction { InboxCheckCallback(this, 1).invoke(it) }

        // One callback instance serves every loading change.
        val onLoadingChanged = InboxCheckCallback(this, 2)
        // Collect the loading flag only while the screen is started and only when it changes
        viewModel.state
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .map { it.isLoading }
            .distinctUntilChanged()
            .catch { e ->
                Logger2.e(IdleUiState::class.java.simpleName, e.toString())
                // Every error is logged through Logger2, but only Exceptions reach LogUtils; after
                // catch the flow ends, so loading changes stop arriving.
                if (e is Exception) {
                    LogUtils.logException("activity", e)
                }
            }
            .onEach { onLoadingChanged(it) }
            .launchIn(lifecycle.coroutineScope)
        viewModel.events.onEach(::handleEvent).launchIn(lifecycle.coroutineScope)
    }

    private fun handleEvent(event: Any?) {
        // No event is handled on this screen.
    }

    companion object {
        const val NO_OP_CODE = 0
    }

}

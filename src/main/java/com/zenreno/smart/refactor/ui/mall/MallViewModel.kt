/*
 * Holds mall screen state: the last seen bound email, fed by a user info flow collected from init,
 * and a blocking token lookup.
 */
package com.zenreno.smart.refactor.ui.mall

import androidx.lifecycle.viewModelScope
import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository
import com.zenreno.smart.refactor.ui.BaseEvent
import com.zenreno.smart.refactor.ui.EventViewModel
import com.zenreno.smart.refactor.usecase.DiscoverMallUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@HiltViewModel
class MallViewModel @Inject constructor(
    val tokenUseCase: DiscoverMallUseCase,
    val userRepo: UserInfoRepository
) : EventViewModel<UiStateNotLoading>(
    UiStateNotLoading(false)
) {

    /**
     * False until the first non-null user info arrives, so that first value never triggers a
     * reload.
     */
    var emailResolved = false

    var boundEmail: String? = null

    sealed interface Event : BaseEvent {

    }

    init {
        viewModelScope.launch {
            userRepo.getUserInfoFlow().filterNotNull().collect(EmailChangeCollector(this@MallViewModel))
        }
    }

    /**
     * Blocks the caller until the use case returns; a failed result or a missing token gives null.
     */
    fun getUSMallToken(): String? = runBlocking(EmptyCoroutineContext) {
        tokenUseCase.getUSMallToken().getOrNull()?.token
    }

}

package com.zenreno.smart.refactor.ui.plugins.modules

import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.refactor.usecase.AppPage
import com.zenreno.smart.refactor.usecase.PersonalInfoUseCase

/** The personal-info page (the single PersonalInfoUseCase). */
internal val personalInfoPage: AppPage
    get() = PersonalInfoUseCase.INSTANCE

/** Logs [error] under [tag] and returns [failure] as a failed Result. */
internal fun <T> GeneralUtils.failure(error: Throwable, tag: String, failure: Throwable): Result<T> =
    logAndFail(error, tag, failure)

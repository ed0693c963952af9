package com.zenreno.smart.presenter

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.data.models.UserInfoV2
import com.zenreno.smart.view.IPersonalInfoView
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.launch

/**
 * The older personal information screen's requests: the signed-in user's info (`/api/v1/userInfo`) and a new
 * nickname (`/api/v1/changeNickname`, after which the info is fetched again). The view hears [IPersonalInfoView.refreshInfo]
 * when an answer came; a failure shows its message.
 */
class PersonalInfoPresenter(val activity: FragmentActivity, private val view: IPersonalInfoView) {

    private val repository = EntryPointAccessors.fromApplication(activity.applicationContext, SingletonEntryPoint::class.java).userRepositoryB

    /** The user info the cloud last gave, null before the first answer. */
    var userInfo: UserInfoV2? = null
        private set

    fun loadPersonalInfo() {
        activity.lifecycleScope.launch {
            show(repository.refreshUserInfo())
        }
    }

    fun changeNickName(nickName: String) {
        view.showLoading()
        activity.lifecycleScope.launch {
            val result = repository.changeNickName(nickName)
            show(result.getOrElse { Result.failure(it) })
        }
    }

    private fun show(result: Result<UserInfoV2?>) {
        result.getOrNull()?.let { userInfo = it }
        result.exceptionOrNull()?.let { Toast.makeText(activity, it.message.orEmpty(), Toast.LENGTH_SHORT).show() }
        view.refreshInfo()
    }
}

package presenter

import callback.RoomOrderCallback
import com.zenreno.smart.AppContext
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.sdk.home.RoomApi
import com.zenreno.smart.view.IHomeManagementView
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The home screen's presenter: shows the current home's name and renames the home. */
class HomeManagementPresenter : ViewPresenter<IHomeManagementView>() {
    override fun attachView(view: IHomeManagementView) {
        super.attachView(view)
        CoroutineScope(Dispatchers.Main).launch {
            val home = EntryPointAccessors.fromApplication(AppContext.getApplication(), SingletonEntryPoint::class.java)
                .homeRepository.getCurrentHomeOrNull()
            if (home != null) RRHomeViewModel.getInstance().homeName.value = home.name
        }
    }

    companion object {
        /** Sends the home's new name; the home's name is shown anew once the cloud took it. */
        @JvmStatic
        fun renameHome(view: IHomeManagementView, name: String) {
            view.showLoading()
            RoomApi.renameHome(RRHomeViewModel.getInstance().homeId.toString(), name, RoomOrderCallback<Void>(view, 1, name))
        }
    }
}

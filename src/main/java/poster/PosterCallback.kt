package poster

import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.sdk.api.IAppVersionCallback
import com.zenreno.smart.sdk.bean.AppVersion
import com.zenreno.smart.viewmodel.DevicesViewModel

/** The app config's answer: its posters for the empty device page, and the app's version. */
class PosterCallback(private val model: DevicesViewModel) : IAppVersionCallback {
    override fun onError2(i: Int, str: String?) {
    }

    override fun onSuccess(t: AppVersion) {
        model.productPosters.postValue(t.mainPictureInfoList.orEmpty())
        RRHomeViewModel.getInstance().getVersionData().postValue(t)
    }
}

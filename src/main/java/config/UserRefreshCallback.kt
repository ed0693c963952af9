package config

import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.sdk.bean.RRUser

/** A refreshed user: its Tuya account's name and password are read again from its Tuya information. */
class UserRefreshCallback : ICallback<RRUser> {
    override fun onError2(i: Int, str: String?) {
        app.logging.Logger2.e("DevicesViewModel", "refresh user failed: $i $str")
    }

    override fun onSuccess(t: RRUser) {
        t.parseTuYaInfo()
        com.zenreno.smart.sdk.RRHomeViewModel.getInstance().userLoaded.postValue(true)
    }
}

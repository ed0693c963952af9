package callback

import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.bean.MessageConfigBean
import com.zenreno.smart.viewmodel.NotifyViewModel

/**
 * The messenger config was saved (kind 1 a switch, 2 the silenced devices [duids]), from [previous]: either way it is
 * read again from the cloud, so the screens show what the cloud keeps.
 */
class MessageConfigCallback(
    private val model: NotifyViewModel,
    private val kind: Int,
    private val previous: MessageConfigBean?,
    private val duids: List<String>?,
) : IResultDataCallback<Void> {
    override fun onSuccess(data: Void?) = reload()

    override fun onError(code: String?, errorMsg: String?) = reload()

    private fun reload() {
        model.dataRefreshed.value = false
        RRHomeSdk.getInbox().getMessageConfig(RoomOrderCallback(model, 9))
    }
}

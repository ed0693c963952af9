package databinding

import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.zenreno.smart.widget.SimpleSettingItem

/** View binding of the third-party accounts page (layout activity_third_party_manage.xml). */
class ActivityThirdPartyManageBinding(
    private val rootView: LinearLayout,
    val itemFacebook: SimpleSettingItem,
    val itemGoogle: SimpleSettingItem
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}

package about

import android.app.Activity
import app.network.UserSession
import com.zenreno.smart.activity.AboutResultCallback
import app.container.AppContainer
import com.zenreno.smart.sdk.RRSdkManager
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.bean.AppVersion
import com.zenreno.smart.sdk.model.SdkModelCallback
import com.zenreno.smart.sdk.network.SdkRequest
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.view.IAboutView

/**
 * The about screen's requests: the newest app version (the named request "appconfig", type 2 for Android), the
 * withdrawal of consent to the user agreement and privacy policy ("cancelAgreementAndPolicy"), and the automatic
 * update switch, kept in the important store. Answers reach the screen through [viewHandler].
 */
class AboutPresenter(@JvmField val activity: Activity, @JvmField val view: IAboutView) {
    @JvmField
    var viewHandler = AboutViewHandler(activity, view)

    /** The newer version the last check found. */
    lateinit var appVersion: AppVersion

    init {
        view.setAutoUpgrade(AppPreferences.getImportantBoolean(activity, KEY_AUTO_UPGRADE))
    }

    fun toggleAutoUpgrade() {
        val auto = !AppPreferences.getImportantBoolean(activity, KEY_AUTO_UPGRADE)
        AppPreferences.setImportantBoolean(activity, KEY_AUTO_UPGRADE, auto)
        view.setAutoUpgrade(auto)
    }

    /** Opens the user agreement or the privacy policy (AgreementSingleActivity's types) of the user's region. */
    fun openAgreement(type: Int, title: Int) {
        val user = RRSdkManager.getInstance().user
        register.AgreementLinks.open(activity, user?.countryCode, user?.countryIso, title, type)
    }

    fun checkUpdate() = send("appconfig", AppVersion::class.java, 1)

    fun withdrawAgreement() = send("cancelAgreementAndPolicy", Boolean::class.javaObjectType, 3)

    private fun send(name: String, type: Class<*>, kind: Int) {
        viewHandler = AboutViewHandler(activity, view)
        val callback = AboutResultCallback(this, kind)
        val model = RRSdkManager.getInstance().model
        val user = RRSdkManager.getInstance().user
        // Without a user there is no token to send: the callback gets error 2010, then the sign-in page opens.
        if (user == null) {
            callback.onError(2010, "")
            SdkUtils.handleLoggedOut()
            return
        }
        view.showLoading()
        val request = SdkRequest(name)
        request.baseUrl = (AppContainer.getInstance().session as UserSession).server
        request.token = user.token
        if (kind == 1) {
            request.method = "get"
            request.putBodyParam(AppVersion.APP_TYPE_ANDROID, "type")
        }
        model.networkConfig.submit(request, type, null, SdkModelCallback(model, callback, kind))
    }

    companion object {
        const val KEY_AUTO_UPGRADE = "auto_upgrade"
    }
}

package app.network

import android.os.Handler
import android.os.Looper
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.refactor.data.repo.AccountRepository
import com.zenreno.smart.refactor.data.repo.checkCode
import com.zenreno.smart.refactor.data.repo.findRegion
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import com.zenreno.smart.refactor.data.repo.loginByBinding
import com.zenreno.smart.refactor.data.repo.loginByEmailCode
import com.zenreno.smart.refactor.data.repo.registerWithWechatByEmail
import com.zenreno.smart.refactor.data.repo.registerWithWechatByPhone
import com.zenreno.smart.refactor.data.repo.loginByPhoneAndCode
import com.zenreno.smart.refactor.data.repo.registerByEmail
import com.zenreno.smart.refactor.data.repo.registerByPhone
import com.zenreno.smart.refactor.data.repo.resetPasswordByEmail
import com.zenreno.smart.refactor.data.repo.resetPasswordByPhone
import com.zenreno.smart.refactor.data.repo.sendEmailCode
import com.zenreno.smart.refactor.data.repo.sendSmsCode
import com.zenreno.smart.refactor.extensions.BridgeExtensions
import com.zenreno.smart.sdk.SdkUtils
import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.sdk.api.ICommonCallback
import com.zenreno.smart.sdk.bean.CaptchaInfoSend
import com.zenreno.smart.sdk.networkv2.api.beans.CaptchaInfoSendV2
import com.zenreno.smart.sdk.networkv2.api.beans.toRRUser
import entrypoint.EntryPointAccessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The older account screens' requests to the account server (the session's `api`/`userClient`): verification codes,
 * their check, sign-up, sign-in with a code and the password reset, over the account repository the native pages use.
 * Each answer reaches its callback on the main thread: onSuccess, or onError2 with the server's code.
 */
class AccountClient {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val main = Handler(Looper.getMainLooper())

    private val repository: AccountRepository
        get() = EntryPointAccessor.fromApplication(SdkUtils.appContext, SingletonEntryPoint::class.java).accountRepository

    /** The region of a dialing code and country (the list's, else as given). */
    private fun region(dialingCode: String?, iso: String?): Region {
        val asked = Region(dialingCode.orEmpty(), iso.orEmpty())
        return repository.findRegion(asked) ?: asked
    }

    private fun <T> deliver(result: Result<T>, callback: ICallback<in T>) {
        main.post {
            result.fold({ callback.onSuccess(it) }, { callback.onError2(BridgeExtensions.getErrorCode(it), it.message) })
        }
    }

    private fun done(result: Result<*>, callback: ICommonCallback) = deliver(result.map { null }, callback)

    private fun CaptchaInfoSend?.v2() = this?.let {
        CaptchaInfoSendV2(it.type, it.recaptcha?.let { r -> com.zenreno.smart.sdk.networkv2.api.beans.RecaptchaData(r.token, r.platform) }, it.intelligentCaptcha)
    }

    /** Sends a code of [type] by SMS to [elOrUs] (a phone in the region of dialing code [mPhone] and [mCountryIso]). */
    fun sendSmsCode(type: String, isSmsLogin: Boolean, mPhone: String?, mCountryIso: String, elOrUs: String, version: String?, captchaInfo: CaptchaInfoSend?, callBack: ICommonCallback) {
        scope.launch { done(repository.sendSmsCode(region(mPhone, mCountryIso), type, elOrUs, captchaInfo.v2(), ""), callBack) }
    }

    /** Sends a code of [type] to an email (on the server of the region given, else of the email). */
    fun sendEmailCode(type: String, isLogin: Boolean, dialingCode: String?, iso: String?, email: String, callback: ICommonCallback) {
        val region = if (iso.isNullOrEmpty()) null else region(dialingCode, iso)
        scope.launch { done(repository.sendEmailCode(type, email, region, ""), callback) }
    }

    /** Signs in with the code of [type] sent to [account] (a phone in the region given, or an email); [agreement] is the version accepted. */
    fun verifyCode(dialingCode: String?, iso: String?, account: String?, code: String, type: String, agreement: String?, callback: ICallback<in com.zenreno.smart.sdk.bean.RRUser>) {
        val version = agreement?.toIntOrNull() ?: 0
        scope.launch {
            val name = account.orEmpty()
            val result = if (name.contains("@")) repository.loginByEmailCode(name, code, version) {}
            else repository.loginByPhoneAndCode(region(dialingCode, iso), name, code, version, type)
            deliver(result.map { it.toRRUser() }, callback)
        }
    }

    /** Checks the code of [type] sent to [account] (a phone in the region given, or an email), leaving it for the next step. */
    fun checkCode(type: String, dialingCode: String?, iso: String?, account: String, code: String, callback: ICommonCallback) {
        val region = if (account.contains("@") && iso.isNullOrEmpty()) null else region(dialingCode, iso)
        scope.launch { done(repository.checkCode(region, type, account, code), callback) }
    }

    /** The older sign-up's first step: checks the code of [type] typed for an email; the account opens at the password step. */
    fun registerByEmail(type: String, dialingCode: String?, iso: String?, email: String, code: String, callback: ICommonCallback) =
        checkCode(type, dialingCode, iso, email, code, callback)

    /** As [registerByEmail], for a phone in the region given. */
    fun registerByPhone(type: String, dialingCode: String?, iso: String?, phone: String, code: String, callback: ICommonCallback) =
        checkCode(type, dialingCode, iso, phone, code, callback)

    /** Opens an account for [account] (a phone in the region given, or an email) with the code sent to it, and signs it in. */
    fun register(dialingCode: String?, iso: String?, account: String, password: String, code: String, version: Int, callback: ICommonCallback) {
        val region = region(dialingCode, iso)
        scope.launch {
            done(if (account.contains("@")) repository.registerByEmail(region, account, password, code, version, 0)
            else repository.registerByPhone(region, account, password, code, version), callback)
        }
    }

    /** Sets a new password for an email account with the reset code sent to it. */
    fun confirmWithEmail(account: String, password: String, code: String, callback: ICommonCallback) {
        scope.launch { done(repository.resetPasswordByEmail(account, password, code), callback) }
    }

    /** Sets a new password for a phone account (in the region given) with the reset code sent to it. */
    fun confirmWithPhone(dialingCode: String?, iso: String?, account: String, password: String, code: String, callback: ICommonCallback) {
        scope.launch { done(repository.resetPasswordByPhone(region(dialingCode, iso), account, password, code), callback) }
    }

    /** Binds the WeChat account of [platformInfo] (what WeChat handed over) to [account] (an email, or a phone in the region given) with the code sent to it, and signs that account in. */
    fun bindWechat(platformInfo: String, account: String, code: String, dialingCode: String?, iso: String?, version: Int, callback: ICommonCallback) {
        val region = if (account.contains("@")) null else region(dialingCode, iso)
        scope.launch { done(repository.loginByBinding(ThirdPartyLoginPlatform.WECHAT(platformInfo), platformInfo, account, code, region, version), callback) }
    }

    /** Opens an account for [account] (an email, or a phone in the region given) with its code and [password] for the WeChat account of [platformInfo], and signs it in. */
    fun registerWechat(platformInfo: String, account: String, password: String, code: String, dialingCode: String?, iso: String?, version: Int, callback: ICommonCallback) {
        val region = region(dialingCode, iso)
        scope.launch {
            done(if (account.contains("@")) repository.registerWithWechatByEmail(account, region, password, code, "WECHAT", platformInfo, version, "")
            else repository.registerWithWechatByPhone(account, region, password, code, version, "WECHAT", platformInfo), callback)
        }
    }
}

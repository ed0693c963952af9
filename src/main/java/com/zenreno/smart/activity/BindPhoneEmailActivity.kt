package com.zenreno.smart.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.container.AppContainer
import app.network.UserSession
import app.sdkapi.ApiClient
import com.zenreno.smart.R
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.sdk.api.RequireSession
import com.zenreno.smart.sdk.api.RetrofitCall
import com.zenreno.smart.sdk.bean.Response
import com.zenreno.smart.view.IBindPhoneEmailView
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Binds a phone (type 0) or an email (type 1) to the signed-in account, from the older personal information screen:
 * a code of type "bind" is sent to it, and the account, with that code, is bound at the cloud (`/api/v1/bindAccount`).
 * A phone takes the dialing code of the user's region. A refusal shows the cloud's message.
 */
class BindPhoneEmailActivity : BaseActivity(), IBindPhoneEmailView {

    private val isEmail get() = intent.getIntExtra("type", 0) == 1
    private lateinit var etAccount: EditText
    private lateinit var etCode: EditText

    override fun viewName(): String = "BindPhoneEmailActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bind_phone_email)
        initToolbar(null)
        setTitle(if (isEmail) R.string.personal_bind_email else R.string.personal_bind_phone)
        etAccount = findViewById(R.id.et_account)
        etCode = findViewById(R.id.et_code)
        etAccount.setHint(if (isEmail) R.string.personal_email else R.string.personal_phone)
        findViewById<android.view.View>(R.id.btn_send).setOnClickListener { sendCode(etAccount.text.toString().trim()) }
        findViewById<android.view.View>(R.id.btn_bind).setOnClickListener {
            val account = etAccount.text.toString().trim()
            val code = etCode.text.toString().trim()
            request({ bindAccount(account, dialingCode(), code) }) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun sendCode(account: String) = if (isEmail) {
        request({ sendEmailCode("bind", account, "android") }) { etCode.requestFocus() }
    } else {
        request({ sendSmsCode(mapOf("type" to "bind", "countryCode" to dialingCode(), "mobile" to account)) }) { etCode.requestFocus() }
    }

    /** The dialing code of the user's region (none for an email). */
    private suspend fun dialingCode(): String = if (isEmail) "" else
        EntryPointAccessors.fromApplication(applicationContext, SingletonEntryPoint::class.java).userRepositoryB
            .getUserInfoFlow().first()?.countryCode.orEmpty()

    private fun request(call: suspend IBindAccountApi.() -> Response<Any?>, done: () -> Unit) {
        showLoading()
        lifecycleScope.launch {
            val result = runCatching { withContext(Dispatchers.IO) { bindAccountApi().call() } }
                .onFailure { if (it is CancellationException) throw it }
            hideLoading()
            val answer = result.getOrNull()
            if (answer != null && answer.isSuccess) {
                done()
            } else {
                val message = answer?.msg ?: result.exceptionOrNull()?.message
                Toast.makeText(this@BindPhoneEmailActivity, message.orEmpty(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        /** Opens the page: type 0 binds a phone, 1 an email. */
        @JvmStatic
        fun start(context: Context, type: Int) {
            context.startActivity(Intent(context, BindPhoneEmailActivity::class.java).putExtra("type", type))
        }
    }
}

/** The account's login names at the cloud: the binding's code, binding and unbinding a phone or an email. */
interface IBindAccountApi {
    @RetrofitCall
    @POST("/api/v3/sms/sendCode")
    suspend fun sendSmsCode(@Body request: Map<String, String>): Response<Any?>

    @RetrofitCall
    @POST("/api/v3/email/sendCode")
    @FormUrlEncoded
    suspend fun sendEmailCode(@Field("type") type: String, @Field("email") email: String, @Field("platform") platform: String): Response<Any?>

    @RequireSession
    @RetrofitCall
    @POST("bindAccount")
    @FormUrlEncoded
    suspend fun bindAccount(@Field("account") account: String, @Field("area") area: String, @Field("verifycode") code: String): Response<Any?>

    @RequireSession
    @RetrofitCall
    @POST("unbindAccount")
    @FormUrlEncoded
    suspend fun unbindAccount(@Field("account") account: String): Response<Any?>
}

/** The signed-in user's server's account API. */
fun bindAccountApi(): IBindAccountApi =
    ApiClient.createService(IBindAccountApi::class.java, (AppContainer.getInstance().userSession as UserSession).server)

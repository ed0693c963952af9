package com.zenreno.smart.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zenreno.smart.R

/**
 * Unbinds the phone or the email ("name") from the signed-in account, from the older personal information screen
 * (which opens it only while both are bound): the cloud (`/api/v1/unbindAccount`) drops that login name. A refusal
 * shows the cloud's message.
 */
class UnbindPhoneEmilActivity : BaseActivity() {

    override fun viewName(): String = "UnbindPhoneEmilActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.unbind_phone_email)
        initToolbar(null)
        setTitle(R.string.personal_unbind)
        val name = intent.getStringExtra("name").orEmpty()
        findViewById<TextView>(R.id.tv_account).text = name
        findViewById<View>(R.id.btn_unbind).setOnClickListener {
            showLoading()
            lifecycleScope.launch {
                val result = runCatching { withContext(Dispatchers.IO) { bindAccountApi().unbindAccount(name) } }
                    .onFailure { if (it is CancellationException) throw it }
                hideLoading()
                val answer = result.getOrNull()
                if (answer != null && answer.isSuccess) {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    val message = answer?.msg ?: result.exceptionOrNull()?.message
                    Toast.makeText(this@UnbindPhoneEmilActivity, message.orEmpty(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}

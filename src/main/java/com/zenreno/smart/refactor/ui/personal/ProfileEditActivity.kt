package com.zenreno.smart.refactor.ui.personal

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.zenreno.smart.R
import com.zenreno.smart.activity.BaseActivity
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The profile's edit page, which the personal information screen opens for a result: the user's nickname, saved at
 * the cloud (`/api/v1/changeNickname`, then the user info is fetched again); RESULT_OK once saved. A nickname of
 * spaces only is refused, and an unchanged one closes the page without a request.
 */
class ProfileEditActivity : BaseActivity() {

    private val userInfoRepository by lazy {
        EntryPointAccessors.fromApplication(applicationContext, SingletonEntryPoint::class.java).userRepositoryB
    }

    private var current: String = ""

    override fun viewName(): String = "ProfileEditActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.profile_edit)
        initToolbar(null)
        setTitle(R.string.personal_edit_profile)
        val nickName = findViewById<EditText>(R.id.et_nick_name)
        lifecycleScope.launch {
            current = userInfoRepository.getUserInfoFlow().first()?.nickName.orEmpty()
            nickName.setText(current)
        }
        findViewById<Button>(R.id.btn_save).setOnClickListener { save(nickName.text.toString()) }
    }

    private fun save(nickName: String) {
        if (nickName.trim().isEmpty()) {
            Toast.makeText(this, R.string.personal_nick_name_has_space, Toast.LENGTH_SHORT).show()
            return
        }
        if (nickName == current) {
            finish()
            return
        }
        lifecycleScope.launch {
            val result = userInfoRepository.changeNickName(nickName)
            val error = result.exceptionOrNull()
            if (error == null) {
                Toast.makeText(this@ProfileEditActivity, R.string.profile_edit_saved, Toast.LENGTH_SHORT).show()
                setResult(RESULT_OK)
                finish()
            } else {
                Toast.makeText(this@ProfileEditActivity, error.message.orEmpty(), Toast.LENGTH_SHORT).show()
            }
        }
    }
}

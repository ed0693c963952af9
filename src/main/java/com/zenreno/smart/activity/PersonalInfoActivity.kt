package com.zenreno.smart.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.zenreno.smart.R
import com.zenreno.smart.presenter.PersonalInfoPresenter
import com.zenreno.smart.refactor.extensions.onClick
import com.zenreno.smart.view.IPersonalInfoView

/**
 * The older personal information screen, which ActualPersonalInfoActivity extends: the user's nickname, phone and
 * email as the cloud gives them ([mPresenter] loads them, at the start, on the reload row and on coming back), with
 * the rows that change them (the nickname's dialog, binding or unbinding the phone and the email, the avatar from the
 * gallery), the password and the account's deletion.
 */
open class PersonalInfoActivity : BaseActivity(), IPersonalInfoView {

    lateinit var mPresenter: PersonalInfoPresenter
    lateinit var mNickNameView: TextView
    lateinit var mPhoneView: TextView
    lateinit var mEmailView: TextView
    lateinit var mPhone: View
    lateinit var mEmail: View
    private lateinit var mReload: View

    /** The picture chosen in the gallery goes to the avatar's crop page, which uploads it. */
    val imagePickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val picture = result.data?.data
        if (result.resultCode == RESULT_OK && picture != null) {
            startActivity(Intent(this, ClipImageActivity::class.java).setData(picture))
        }
    }

    override fun viewName(): String = "PersonalInfoActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.personal_info_old)
        initToolbar(null)
        setTitle(R.string.personal_info)
        mPresenter = PersonalInfoPresenter(this, this)
        mNickNameView = findViewById(R.id.tv_nick_name)
        mPhoneView = findViewById(R.id.tv_phone)
        mEmailView = findViewById(R.id.tv_email)
        mPhone = findViewById(R.id.layout_phone)
        mEmail = findViewById(R.id.layout_email)
        mReload = findViewById(R.id.tv_reload)
        findViewById<View>(R.id.layout_password).onClick(PersonalInfoInitView1(this))
        mReload.onClick(PersonalInfoInitView2(this))
        mPhone.onClick(PersonalInfoInitView3(this))
        mEmail.onClick(PersonalInfoInitView4(this))
        findViewById<View>(R.id.layout_nick_name).onClick(PersonalInfoInitView5(this))
        findViewById<View>(R.id.layout_avatar).onClick(PersonalInfoInitView7(this))
        findViewById<View>(R.id.layout_cancel_account).onClick(PersonalInfoInitView8(this))
        PersonalInfoInitView2(this).invoke(mReload)
    }

    /** The user info the presenter holds; the reload row shows until some was loaded. */
    override fun refreshInfo() {
        hideLoading()
        val info = mPresenter.userInfo
        mReload.visibility = if (info == null) View.VISIBLE else View.GONE
        mNickNameView.text = info?.nickName.orEmpty()
        mPhoneView.text = info?.mobile.orEmpty()
        mEmailView.text = info?.email.orEmpty()
    }

    /** Back from a page that changed the phone, the email, the password or the avatar: the info is loaded again. */
    override fun onRestart() {
        super.onRestart()
        mPresenter.loadPersonalInfo()
    }
}

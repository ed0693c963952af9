/*
 * Displays the text of a local log file named by the "log_path" intent extra. onCreate sets up the
 * view binding and title bar, rejects an empty path, and shows the path. It then reads the whole
 * file as UTF-8 on the IO dispatcher and sets it on the content view from the main dispatcher.
 */
package com.zenreno.smart.dev

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import androidx.camera.core.LifecycleLauncher
import androidx.viewbinding.ViewBindings

import com.zenreno.smart.R
import com.zenreno.smart.activity.BaseActivity2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import databinding.DevLocalLogContentBinding

import java.io.File

class DevLocalLogContentActivity : BaseActivity2() {
    companion object {
        const val defaultValue = 0
    }

    /**
     * Built on first access, which is setContentView in onCreate. It looks up both text views by
     * fixed id and throws naming the first one missing, so a layout lacking either fails at
     * startup.
     */
    val mBind: DevLocalLogContentBinding by lazy {
        val view = layoutInflater.inflate(R.layout.dev_local_log_content, null, false)
        var missingId = 2131297678
        val contentText = ViewBindings.findChildViewById(view, 2131297678) as TextView?
        if (contentText != null) {
            missingId = 2131297679
            val filePathText = ViewBindings.findChildViewById(view, 2131297679) as TextView?
            if (filePathText != null) {
                return@lazy DevLocalLogContentBinding(view as LinearLayout, contentText, filePathText)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    lateinit var mFilePath: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBind.root)
        initTitleBar()
        setBackListener(null)
        setTitleText("Log Content")
        // A missing extra becomes empty, which closes the screen with a toast before any read is
        // attempted.
        mFilePath = intent.getStringExtra("log_path") ?: ""
        if (mFilePath.isEmpty()) {
            com.zenreno.smart.utils.ToastUtil.showShortToast(this, "file path is empty")
            finish()
            return
        }
        mBind.filePathText.text = mFilePath
        LifecycleLauncher(this).OooO00o {
            // Read the file off the main thread, then show it on the main thread
            withContext(Dispatchers.IO) {
                val file = File(mFilePath)
                // A missing or unreadable file leaves the content text unchanged, with no message
                // shown.
                if (file.exists() && file.canRead()) {
                    val resultStr = file.readText(Charsets.UTF_8)
                    withContext(Dispatchers.Main) {
                        mBind.contentText.text = resultStr
                    }
                }
            }
        }
    }

    override fun viewName(): String {
        return "DevLocalLogContentActivity"
    }
}

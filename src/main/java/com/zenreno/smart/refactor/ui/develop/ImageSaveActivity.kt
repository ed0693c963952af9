package com.zenreno.smart.refactor.ui.develop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ui.binding.InfoListBinding
import com.zenreno.smart.R
import com.zenreno.smart.refactor.data.di.PluginPicSaveModule
import com.zenreno.smart.refactor.extensions.BridgeExtensions
import com.zenreno.smart.utils.ToastUtil
import kotlinx.coroutines.launch
import java.io.File
import javax.inject.Inject

/**
 * The developer check of saving pictures, as plugins save them: a QR code picture made on the phone is saved to the
 * gallery or to a file of the app's, the projector camera takes one; the last entry lists what was saved.
 */
class ImageSaveActivity(override val layoutResId: Int = R.layout.activity_image_save) : HiltBaseActivity(4) {

    @Inject
    lateinit var picSaveModule: PluginPicSaveModule

    /** Where each picture saved from this screen went, in order. */
    private val saved = ArrayList<String>()

    override fun viewIdentifier(): String = "ImageSaveActivity"

    override fun isTrackingEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.image_save_check)
        setToolbarNavigation(null)
        initViews()
    }

    fun initViews() {
        val binding = InfoListBinding(
            findViewById<LinearLayout>(R.id.image_save_root), findViewById<TextView>(R.id.tv_save_gallery),
            findViewById<TextView>(R.id.tv_save_file), findViewById<TextView>(R.id.tv_save_camera),
            findViewById<TextView>(R.id.tv_save_list), findViewById<TextView>(R.id.tv_save_result)
        )
        BridgeExtensions.setClickAction(binding.labelOne, ImageSaveClickHandler(this, 0))
        BridgeExtensions.setClickAction(binding.labelTwo, ImageSaveClickHandler(this, 1))
        BridgeExtensions.setClickAction(binding.labelThree, ImageSaveClickHandler(this, 2))
        BridgeExtensions.setClickAction(binding.labelFour, ActionCallback(0, this, binding))
    }

    /** A QR code picture of this screen's text, saved to the gallery. */
    fun saveToGallery() {
        lifecycleScope.launch {
            val picture = picSaveModule.getQRCodeImageBase64(QR_TEXT).getOrNull()
            val ok = !picture.isNullOrEmpty() && picSaveModule.saveImageBase64(picture).getOrDefault(false)
            done(if (ok) getString(R.string.image_save_gallery) else null)
        }
    }

    /** The same picture, saved to a file under the app's files. */
    fun saveToFile() {
        lifecycleScope.launch {
            val picture = picSaveModule.getQRCodeImageBase64(QR_TEXT).getOrNull()
            val path = if (picture.isNullOrEmpty()) "" else
                picSaveModule.saveImageBase64ToFile(picture, File(filesDir, "image_save").path).getOrDefault("")
            done(path.ifEmpty { null })
        }
    }

    /** Lists where the pictures saved from this screen went. */
    fun showSavedPictures(binding: InfoListBinding) {
        binding.labelFive.text = if (saved.isEmpty()) getString(R.string.image_save_none) else saved.joinToString("\n")
    }

    private fun done(where: String?) {
        if (where == null) {
            ToastUtil.show(this, getString(R.string.image_save_failed))
        } else {
            saved += where
            ToastUtil.show(this, where)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The projector camera's picture (ImageSaveClickHandler asks for it with request code 1).
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            done(data?.getStringExtra("crop_file"))
        }
    }

    companion object {
        private const val QR_TEXT = "ImageSaveActivity"
    }
}

/*
 * Shows a form where the user writes feedback text, attaches up to three gallery images and
 * submits them after a confirm dialog. onCreate reads the "type" and optional "dev_id" extras,
 * fills the header from a device found by id or from fixed app and other resources, and wires the
 * click handlers. Picked images return through onActivityResult into selectedImages, a list of
 * (Uri, path, soft bitmap reference) entries. refreshPicViews redraws the three picture slots from
 * that list, and loadThumbnail decodes downsampled bitmaps on a background executor. On confirm,
 * attached images go through LubanBuilder before upload; with no images the text goes straight to
 * the presenter, which reports back through the IFeedbackCommitView callbacks.
 */
package com.zenreno.smart.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputFilter
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.view.SimpleDraweeView
import androidx.viewbinding.ViewBindings
import com.hjq.permissions.XXPermissions
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setSafeClickListener
import com.zenreno.smart.refactor.ui.qrcode.PermissionInterceptor
import com.zenreno.smart.refactor.ui.qrcode.PermissionRequestCallback
import com.zenreno.smart.sdk.DeviceSummary as DeviceInfo
import com.zenreno.smart.sdk.HomeDevices
import com.zenreno.smart.sdk.SdkGlobals
import com.zenreno.smart.sdk.util.luban.LubanBuilder
import com.zenreno.smart.theme.dialog.ApolloDialogContentConfirm
import com.zenreno.smart.utils.NetworkUtil as NetworkUtils
import com.zenreno.smart.utils.FeedbackImageScene as PermissionHelper
import com.zenreno.smart.utils.PreferenceUtils
import com.zenreno.smart.utils.resolveAttrColor
import com.zenreno.smart.utils.setCornerRadius
import com.zenreno.smart.view.IFeedbackCommitView
import com.zenreno.smart.widget.ShadowableConstraintLayout
import com.zenreno.internal.common.util.store.ErrorMessages
import com.zenreno.smart.utils.ToastUtil

import databinding.FeedbackCommitBinding
import databinding.IncludeToolbarBinding
import com.zenreno.smart.presenter.FeedbackPresenter as FeedbackCommitPresenter
import mvp.FeedbackUploadCallback
import navigation.ActivityNavigator
import app.logging.Logger

import java.io.InputStream
import java.io.Serializable
import java.lang.ref.SoftReference

import kotlin.math.ceil

import androidx.appcompat.widget.ButtonEnablingWatcher

/**
 * Implements IFeedbackCommitView so the presenter can drive this screen through showLoading,
 * onCommitSuccess, onCommitSuccessToast and onCommitFailed.
 */
class FeedbackCommitActivity : BaseActivity(), IFeedbackCommitView {
    /**
     * Inflates the layout with no parent and looks up each required child by id, throwing
     * NullPointerException with the resource name when one is missing. LazyThreadSafetyMode.NONE
     * adds no locking, so the binding must only be first touched from the UI thread; in the shown
     * code that is setContentView in onCreate.
     */
    val binding: FeedbackCommitBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_commit_feedback, null, false)

        // Fails like a generated view binding when a required child view is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Lookups whose result is not kept only check that the view exists; the binding has no
        // field for them, which is why the anonymous checkbox is later found with findViewById.
        ViewBindings.findChildViewById(view, R.id.anonymous_layout) as ConstraintLayout?
            ?: missingView(R.id.anonymous_layout)
        ViewBindings.findChildViewById(view, R.id.barrier) as Barrier?
            ?: missingView(R.id.barrier)
        val bgContent: View = ViewBindings.findChildViewById(view, R.id.bg_content)
            ?: missingView(R.id.bg_content)
        val btnSubmit = ViewBindings.findChildViewById(view, R.id.btn_submit) as Button?
            ?: missingView(R.id.btn_submit)
        ViewBindings.findChildViewById(view, R.id.cb_anonymous) as CheckBox?
            ?: missingView(R.id.cb_anonymous)
        (ViewBindings.findChildViewById<View>(view, R.id.content_layout)
            ?: missingView(R.id.content_layout)) as LinearLayout
        (ViewBindings.findChildViewById<View>(view, R.id.cover_image)
            ?: missingView(R.id.cover_image)) as ImageView
        val etContent = ViewBindings.findChildViewById(view, R.id.et_content) as EditText?
            ?: missingView(R.id.et_content)
        val ivDel1 = ViewBindings.findChildViewById(view, R.id.iv_del1) as ImageView?
            ?: missingView(R.id.iv_del1)
        val ivDel2 = ViewBindings.findChildViewById(view, R.id.iv_del2) as ImageView?
            ?: missingView(R.id.iv_del2)
        val ivDel3 = ViewBindings.findChildViewById(view, R.id.iv_del3) as ImageView?
            ?: missingView(R.id.iv_del3)
        val ivAvatar = ViewBindings.findChildViewById(view, R.id.iv_icon) as SimpleDraweeView?
            ?: missingView(R.id.iv_icon)
        val ivPic1 = ViewBindings.findChildViewById(view, R.id.iv_pic1) as SimpleDraweeView?
            ?: missingView(R.id.iv_pic1)
        val ivPic2 = ViewBindings.findChildViewById(view, R.id.iv_pic2) as SimpleDraweeView?
            ?: missingView(R.id.iv_pic2)
        val ivPic3 = ViewBindings.findChildViewById(view, R.id.iv_pic3) as SimpleDraweeView?
            ?: missingView(R.id.iv_pic3)
        val ivSelectPic = ViewBindings.findChildViewById(view, R.id.iv_select_pic) as ImageView?
            ?: missingView(R.id.iv_select_pic)
        ViewBindings.findChildViewById(view, R.id.layout_pics) as RelativeLayout?
            ?: missingView(R.id.layout_pics)
        ViewBindings.findChildViewById(view, R.id.ll_type) as LinearLayout?
            ?: missingView(R.id.ll_type)
        // The toolbar include is bound only to check its structure; the returned binding is
        // dropped.
        IncludeToolbarBinding.bind(
            ViewBindings.findChildViewById<View>(view, R.id.title_bar) ?: missingView(R.id.title_bar)
        )
        val emptyView = ViewBindings.findChildViewById(view, R.id.tv_empty) as TextView?
            ?: missingView(R.id.tv_empty)
        val tvTip = ViewBindings.findChildViewById(view, R.id.tv_tip) as TextView?
            ?: missingView(R.id.tv_tip)
        val tvType = ViewBindings.findChildViewById(view, R.id.tv_type) as TextView?
            ?: missingView(R.id.tv_type)
        val tvCount = ViewBindings.findChildViewById(view, R.id.tv_upload_count) as TextView?
            ?: missingView(R.id.tv_upload_count)
        // Arguments must follow FeedbackCommitBinding's constructor order; casting the root throws
        // ClassCastException if the layout root is not a ShadowableConstraintLayout.
        FeedbackCommitBinding(
            view as ShadowableConstraintLayout,
            bgContent, btnSubmit, etContent, ivDel1, ivDel2,
            ivDel3, ivAvatar, ivPic1, ivPic2, ivPic3,
            ivSelectPic, emptyView, tvTip, tvType, tvCount
        )
    }

    /**
     * Created on first use; attachView in onCreate and detachView in onDestroy bracket the time it
     * holds this screen as its view.
     */
    val presenter by lazy {
        FeedbackCommitPresenter()
    }
    /**
     * Reads the extra on every access and yields an empty string when "dev_id" is absent or null.
     */
    val deviceId: String get() = intent.getStringExtra("dev_id") ?: ""
    var feedbackType: String = ""
    /**
     * Stays null unless the type is "device" and HomeDevices.find returns a match for the id.
     */
    var device: DeviceInfo? = null


    /**
     * Entries follow selection order and map to slots 1, 2 and 3; the path may be empty, and the
     * soft reference starts empty until a thumbnail is decoded. At most three entries exist
     * because the pick button is hidden once three are selected.
     */
    val selectedImages = ArrayList<Triple<Uri, String, SoftReference<Bitmap>>>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        presenter.attachView(this)
        // Throws if the activity is started without a "type" extra; startThis always supplies one.
        feedbackType = intent.getStringExtra("type")!!
        if (feedbackType == FEEDBACK_TYPE_DEVICE) {
            intent.getStringExtra("dev_id")?.let {
                device = HomeDevices.find(it)
            }
        }
        initData()
        setTitle(R.string.health_upgrade_feedback)
        setupToolbar { finish() }
        binding.btnSubmit.isEnabled = false
        // An unknown type falls back to the device name, and a missing device gives an empty
        // label.
        val typeName = when (feedbackType) {
            FEEDBACK_TYPE_DEVICE -> device?.name ?: ""
            FEEDBACK_TYPE_APP -> getString(R.string.feedback_app)
            FEEDBACK_TYPE_OTHER -> getString(R.string.feedback_other)
            else -> device?.name ?: ""
        }
        binding.tvType.text = typeName
        // An unknown type leaves the avatar untouched; a "device" type with no found device passes
        // a null Uri.
        when (feedbackType) {
            FEEDBACK_TYPE_DEVICE -> binding.ivAvatar.setImageURI(device?.iconUrl)
            FEEDBACK_TYPE_APP -> binding.ivAvatar.setActualImageResource(R.drawable.ic_feedback_app)
            FEEDBACK_TYPE_OTHER -> binding.ivAvatar.setActualImageResource(R.drawable.ic_feedback_other)
        }
        // textWatcher is a property initialized when the activity is constructed, so it is already
        // set here even though it is declared further down.
        binding.etContent.addTextChangedListener(textWatcher)
        binding.etContent.filters =
            arrayOf<InputFilter>(InputLimitFilter(0))

        // Requests READ_MEDIA_IMAGES first; only on grant does it open the gallery picker for
        // images, and the chosen item comes back in onActivityResult under
        // SELECT_FILE_REQUEST_CODE. The trailing Unit is the callback's return value.
        binding.ivSelectPic.setSafeClickListener {
            XXPermissions.with(this)
                .permission("android.permission.READ_MEDIA_IMAGES")
                .interceptor(
                    PermissionInterceptor(
                        this@FeedbackCommitActivity,
                        PermissionHelper
                    )
                )
                .request(
                    PermissionRequestCallback(
                        this@FeedbackCommitActivity,
                        PermissionHelper,
                        onGrantedCallback = { _, _ ->
                            val intent = Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            )
                            intent.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*"
                            )
                            startActivityForResult(
                                intent,
                                SELECT_FILE_REQUEST_CODE
                            )
                            Unit
                        },
                    )
                )
        }
        // Submission happens only from the dialog's positive action, never directly from this
        // click.
        binding.btnSubmit.setSafeClickListener {
            ApolloDialogContentConfirm().apply {
                arguments = Bundle().apply {
                    putString("content", this@FeedbackCommitActivity.getString(R.string.feedback_confirm))
                    // The confirm action travels in the dialog's arguments Bundle, so the lambda
                    // is cast to Serializable to go through putSerializable; it reaches the screen
                    // through the Context it is given, so it holds no Activity when the state is saved.
                    putSerializable("positive_act", @JvmSerializableLambda { context: Context -> with(context as FeedbackCommitActivity) {
                        // Without a device both the model and the preference index below become
                        // empty strings.
                        val model = device?.model ?: ""
                        // PreferenceUtils.getIndex is read for the device model and -1 is treated
                        // as no value; for example, an index of 2 is sent as "2", while -1 or no
                        // device is sent as "".
                        val pv = device?.let {
                            PreferenceUtils.getIndex(this, it.model)
                        }?.takeIf { i -> i != -1 }?.toString() ?: ""
                        // A checked anonymous box replaces the screen's type with "anonymous"; an
                        // unchecked or absent box keeps feedbackType.
                        val isAnonymous = findViewById<CheckBox?>(R.id.cb_anonymous)
                            ?.takeIf { it.isChecked }
                        val type = isAnonymous?.let { FEEDBACK_TYPE_ANONYMOUS } ?: feedbackType
                        val content = binding.etContent.text.toString().trim()
                        // Uris keep selection order, so the upload order matches the slots.
                        val imageUris =
                            selectedImages.map { it.first }.toTypedArray()
                        val deviceId = this.deviceId

                        // When offline nothing is sent and the network_error string is shown
                        // through the success-toast callback.
                        if (NetworkUtils.isConnected()) {
                            (presenter.getView() as IFeedbackCommitView?)?.showLoading()
                            // With no attachments the feedback is submitted at once with an empty
                            // image list, skipping compression.
                            if (imageUris.isEmpty()) {
                                presenter.submitFeedback(
                                    content, type, arrayListOf<String>(),
                                    model,
                                    pv,
                                    deviceId
                                )
                            } else {
                                // Images are compressed first; FeedbackUploadCallback receives the
                                // compression result together with the fields needed for the later
                                // submit, and launch starts the work. The builder uses the
                                // presenter's context, not the dialog's.
                                val context = presenter.getContext()
                                val luban = LubanBuilder(context)
                                val mutableList = imageUris.toMutableList()
                                luban.setFiles(mutableList)
                                luban.targetSize = 3072
                                luban.listener = FeedbackUploadCallback(
                                    presenter,
                                    content,
                                    type,
                                    model,
                                    pv,
                                    deviceId
                                )
                                luban.launch()
                            }
                        } else {
                            (presenter.getView() as IFeedbackCommitView?)?.onCommitSuccessToast(R.string.network_error)
                        }
                    } } as Serializable)
                    putBoolean("gravity", true)
                }
            }.show(supportFragmentManager, "dialog_feedback")
        }
        // Each delete button removes the entry at its own slot index, which exists because slot N
        // is only visible when at least N images are selected. Later entries shift down one slot:
        // with three images, deleting slot 1 moves images 2 and 3 into slots 1 and 2. Clearing the
        // slot's tag makes loadThumbnail load whichever image now fills it.
        binding.ivDel1.setSafeClickListener {
            val remove = selectedImages.removeAt(0)
            remove.third.get()?.recycle()
            remove.third.clear()
            binding.ivPic1.tag = null
            refreshPicViews()
        }
        binding.ivDel2.setSafeClickListener {
            val remove = selectedImages.removeAt(1)
            remove.third.get()?.recycle()
            remove.third.clear()
            binding.ivPic2.tag = null
            refreshPicViews()
        }
        binding.ivDel3.setSafeClickListener {
            val remove = selectedImages.removeAt(2)
            remove.third.get()?.recycle()
            remove.third.clear()
            binding.ivPic3.tag = null
            refreshPicViews()
        }
    }

    /**
     * Sets the counter first, for example "(2/3)", then shows one slot and one delete button per
     * entry. A size above 3 matches no branch and leaves the slots as they were.
     */
    fun refreshPicViews() {
        binding.tvCount.text = "(${selectedImages.size}/3)"
        when (selectedImages.size) {
            0 -> {
                BaseActivity.setViewGone(binding.ivPic1)
                BaseActivity.setViewGone(binding.ivPic2)
                BaseActivity.setViewGone(binding.ivPic3)
                BaseActivity.setViewGone(binding.ivDel1)
                BaseActivity.setViewGone(binding.ivDel2)
                BaseActivity.setViewGone(binding.ivDel3)
                BaseActivity.setViewVisible(binding.ivSelectPic)
                // The empty hint shows only when no image is attached.
                binding.emptyView.visibility = View.VISIBLE
            }

            1 -> {
                loadThumbnail(selectedImages[0], binding.ivPic1)
                BaseActivity.setViewVisible(binding.ivPic1)
                BaseActivity.setViewGone(binding.ivPic2)
                BaseActivity.setViewGone(binding.ivPic3)
                BaseActivity.setViewVisible(binding.ivDel1)
                BaseActivity.setViewGone(binding.ivDel2)
                BaseActivity.setViewGone(binding.ivDel3)
                BaseActivity.setViewVisible(binding.ivSelectPic)
                binding.emptyView.visibility = View.GONE
            }

            2 -> {
                loadThumbnail(selectedImages[0], binding.ivPic1)
                loadThumbnail(selectedImages[1], binding.ivPic2)
                BaseActivity.setViewVisible(binding.ivPic1)
                BaseActivity.setViewVisible(binding.ivPic2)
                BaseActivity.setViewGone(binding.ivPic3)
                BaseActivity.setViewVisible(binding.ivDel1)
                BaseActivity.setViewVisible(binding.ivDel2)
                BaseActivity.setViewGone(binding.ivDel3)
                BaseActivity.setViewVisible(binding.ivSelectPic)
                binding.emptyView.visibility = View.GONE
            }

            3 -> {
                loadThumbnail(selectedImages[0], binding.ivPic1)
                loadThumbnail(selectedImages[1], binding.ivPic2)
                loadThumbnail(selectedImages[2], binding.ivPic3)
                BaseActivity.setViewVisible(binding.ivPic1)
                BaseActivity.setViewVisible(binding.ivPic2)
                BaseActivity.setViewVisible(binding.ivPic3)
                BaseActivity.setViewVisible(binding.ivDel1)
                BaseActivity.setViewVisible(binding.ivDel2)
                BaseActivity.setViewVisible(binding.ivDel3)
                // With three images the pick button is hidden, which is what keeps the list from
                // growing past three.
                BaseActivity.setViewGone(binding.ivSelectPic)
                binding.emptyView.visibility = View.GONE
            }
        }
    }

    /**
     * Skips the work when the slot's tag already equals this item's Uri, since the slot already
     * shows it. Otherwise it uses a cached, unrecycled bitmap, or shows a theme-colored
     * placeholder and decodes the image on SdkGlobals.executor. The corner radius is applied on
     * every call, including skipped ones.
     */
    fun loadThumbnail(
        item: Triple<Uri, String, SoftReference<Bitmap>>,
        target: SimpleDraweeView
    ) {
        target.setCornerRadius(
            resources.getDimensionPixelSize(R.dimen.default_padding)
        )
        if (target.tag == item.first) {
            return
        }
        val second = item.third.get()
        if (second != null && !second.isRecycled) {
            target.tag = item.first
            target.setImageBitmap(item.third.get())
        } else {
            // The placeholder color comes from the theme attribute, with 0 when the attribute is
            // not set.
            val color = resolveAttrColor(R.attr.colorDropDownBackground, 0)
            target.setImageDrawable(ColorDrawable(color))
            SdkGlobals.executor.submit {
                val uri = item.first
                val bitmap = try {
                    // The Uri is opened twice because computeSampleSize closes the first stream
                    // after its bounds-only pass; the second stream does the real decode at that
                    // sample size. Any exception or null stream gives a null bitmap.
                    contentResolver.openInputStream(uri)
                        ?.let {
                            val sampleSize = computeSampleSize(it)
                            val options = BitmapFactory.Options()
                            options.inJustDecodeBounds = false
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888
                            options.inSampleSize = sampleSize
                            contentResolver.openInputStream(uri)
                                ?.use {
                                    BitmapFactory.decodeStream(it, null, options)
                                }
                        }
                } catch (e: Exception) {
                    null
                }
                // Results are posted back so the view is only touched on the UI thread. On success
                // the tag records the Uri; on failure Drawee loads the Uri itself and the tag
                // stays unset, so the next refresh tries to decode again.
                target.post {
                    if (bitmap != null) {
                        target.tag = item.first
                        target.setImageBitmap(bitmap)
                        item.third.clear()
                    } else {
                        target.setImageURI(item.first)
                    }
                }
            }
        }
    }

    /**
     * Only a successful result for SELECT_FILE_REQUEST_CODE with a data Uri is handled; cancels
     * and other codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SELECT_FILE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Logger.debug("$data")
                data?.let {
                    val fileUri = it.data
                    if (fileUri != null) {
                        fileUri.let {
                            // GIFs are rejected first by the result's MIME type and later by the
                            // file path suffix.
                            if (data.type == "image/gif") {
                                showToastMessage(getString(R.string.feedback_image_not_supported))
                                return
                            }
                            // Duplicates are detected by Uri equality, so picking the same gallery
                            // item twice shows a toast and adds nothing.
                            val find = selectedImages.indexOfFirst { it.first == fileUri }
                            if (find >= 0) {
                                ToastUtil.showShortToast(
                                    this@FeedbackCommitActivity,
                                    R.string.feedback_image_duplicated
                                )
                            } else {
                                // The path comes from the MediaStore DATA column; a missing
                                // value gives an empty path.
                                val strings = arrayOf(MediaStore.MediaColumns.DATA)
                                // A null cursor adds nothing and shows no message.
                                val query = contentResolver.query(fileUri, strings, null, null, null)
                                query?.use { cursor ->
                                    val hasRow = cursor.moveToFirst()
                                    val columnIndex: Int = cursor.getColumnIndex(strings[0])
                                    val imagePath = if (hasRow && columnIndex >= 0) cursor.getString(columnIndex) ?: "" else ""
                                    val value: Triple<Uri, String, SoftReference<Bitmap>>
                                    // The suffix check is case-sensitive, so only a lowercase
                                    // ".gif" path is rejected here.
                                    if (imagePath.endsWith(".gif")) {
                                        showToastMessage(getString(R.string.feedback_image_not_supported))
                                    } else {
                                        // The soft reference starts empty, so the first refresh
                                        // decodes the thumbnail from the Uri.
                                        value = Triple(fileUri, imagePath, SoftReference(null))
                                        selectedImages.add(value)
                                        refreshPicViews()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Pairs detachView with the attachView in onCreate, then recycles any bitmaps still referenced
     * and clears their references.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        for (item in selectedImages) {
            item.third.get()?.recycle()
            item.third.clear()
        }
    }

    override fun viewName(): String {
        return if ((this as Any) is AgreementActivity) {
            ""
        } else {
            "FeedbackCommitActivity"
        }
    }

    /**
     * After a successful submit it opens the feedback history screen and finishes this form.
     */
    override fun onCommitSuccess() {
        ActivityNavigator.startActivity(
            this,
            Intent(this, FeedbackHistoryActivity::class.java),
            -1,
            false
        )
        finish()
    }

    /**
     * Besides success messages, this also shows the network_error string when submit finds no
     * connection.
     */
    override fun onCommitSuccessToast(stringRes: Int) {
        ToastUtil.showShortToast(this, stringRes)
    }

    /**
     * Turns the presenter's error code into text through ErrorMessages before showing it.
     */
    override fun onCommitFailed(errorCode: Int) {
        ToastUtil.showShortToast(this, ErrorMessages.getMessage(errorCode))
    }

    override fun onBackPressed() {
        // Cleanup runs before super.onBackPressed, so it happens before the activity starts
        // finishing.
        onBackPressedCleanup()
        super.onBackPressed()
    }

    /**
     * A null message shows nothing.
     */
    override fun showToastMessage(message: String?) {
        if (message != null) {
            ToastUtil.showShortToast(this, message)
        }
    }

    /**
     * Built when the activity is constructed, with this screen and the value 4, and attached to
     * the content field in onCreate.
     */
    val textWatcher = ButtonEnablingWatcher(this, 4)

    companion object {
        // Must match the code checked in onActivityResult; any other code is ignored there.
        private const val SELECT_FILE_REQUEST_CODE = 100
        private const val FEEDBACK_TYPE_DEVICE = "device"
        private const val FEEDBACK_TYPE_APP = "app"
        private const val FEEDBACK_TYPE_OTHER = "other"
        // Never a start type: it only replaces the type at submit time when the anonymous box is
        // checked.
        private const val FEEDBACK_TYPE_ANONYMOUS = "anonymous"

        /** Opens the form for feedback of [type] ("device", "app" or "other"), on the device [devId] for "device". */
        @JvmStatic
        fun startThis(activity: Activity, type: String, devId: String?) {
            // The extra names must match the ones onCreate and deviceId read; a null devId makes
            // deviceId return "".
            activity.startActivity(Intent(activity, FeedbackCommitActivity::class.java).putExtra("type", type).putExtra("dev_id", devId))
        }

        /**
         * 根据流计算 inSampleSize
         * @param inputStream
         */
        @JvmStatic
        fun computeSampleSize(inputStream: InputStream): Int {
            // Decodes bounds only, which closes the stream. If BitmapFactory cannot read the image
            // it reports width and height as -1; -1 % 2 is -1 in Kotlin, so both stay -1, scale
            // becomes 1 and the first branch returns 1.
            val initialSize = 1
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            options.inSampleSize = initialSize

            inputStream.use {
                BitmapFactory.decodeStream(it, null, options)
            }
            var w = options.outWidth
            var h = options.outHeight
            // Odd sizes are rounded up to even, for example 1081 becomes 1082, before the long and
            // short sides are compared.
            if (w % 2 == 1) {
                w++
            }
            if (h % 2 == 1) {
                h++
            }
            val longSide = w.coerceAtLeast(h)
            val shortSide = w.coerceAtMost(h)
            // The short-to-long ratio is in (0, 1] for real images and picks one of three rules
            // below.
            val scale = shortSide.toFloat() / longSide
            // For ratios above 0.5625 the long side sets fixed steps: 4000x3000 gives ratio 0.75
            // and long side 4000, so 2; a 12800-pixel long side gives 12800 / 1280 = 10.
            return if (scale <= 1 && scale > 0.5625) {
                if (longSide < 1664) {
                    1
                } else if (longSide < 4990) {
                    2
                } else if (longSide in 4990..10239) {
                    4
                } else {
                    val i = longSide / 1280
                    if (i == 0) {
                        1
                    } else {
                        i
                    }
                }
            } else if (scale <= 0.5625 && scale > 0.5) {
                val i = longSide / 1280
                if (i == 0) {
                    1
                } else {
                    i
                }
            } else {
                // Dividing the long side by 1280 / scale equals the short side over 1280, rounded
                // up: 3000x1000 gives 3000 / 3840 = 0.78, which rounds up to 1.
                ceil(longSide / (1280.0 / scale)).toInt()
            }
        }
    }

}

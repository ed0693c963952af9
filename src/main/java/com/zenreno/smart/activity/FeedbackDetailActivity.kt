/*
 * Shows one feedback record and its reply. On create it binds the layout, sets up tap handlers on
 * the six thumbnails, then shows an empty state, reports failure 400, or sends a
 * "getFeedbackDetail" request for the id from the intent. The presenter is attached to this
 * activity before loading, and the load steps reach the activity through presenter.getView(), so
 * onDetailLoaded, onDetailFailed and showEmptyState end that path. feedbackDetail is the shared
 * state: it is null until onDetailLoaded sets it, and the tap handlers read it to choose which
 * image URLs to open. The presenter is detached in onDestroy.
 */
package com.zenreno.smart.activity

import android.os.Bundle
import android.text.BidiFormatter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import androidx.viewbinding.ViewBindings
import com.zenreno.internal.common.util.store.ErrorCodeHelper
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.onSingleClick
import com.zenreno.smart.sdk.HomeDevices
import com.zenreno.smart.sdk.SdkProvider as SdkManager
import com.zenreno.smart.sdk.SdkGlobals as SessionHelper
import com.zenreno.smart.sdk.bean.FeedbackDetail
import com.zenreno.smart.sdk.model.ModelCallback
import com.zenreno.smart.sdk.model.RequestFactory
import com.zenreno.smart.sdk.util.TobeMigrated
import com.zenreno.smart.utils.NetworkUtil
import com.zenreno.smart.utils.setCornerRadius
import com.zenreno.smart.view.IFeedbackDetailView

import app.network.UserSession as UserManager
import databinding.EmptyStateBinding
import databinding.FeedbackDetailBinding
import databinding.IncludeLayoutBinding
import presenter.FeedbackDetailPresenter
import presenter.FeedbackReadCallback
import provider.ModelProvider

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Implements IFeedbackDetailView so the presenter can drive the screen through the load, success,
 * failure and empty-state callbacks below.
 */
@TobeMigrated
class FeedbackDetailActivity : BaseActivity(), IFeedbackDetailView {

    /**
     * Created on the first read of .value, which is the attachView call in onCreate; every later
     * read returns the same presenter.
     */
    private val mPresenter: Lazy<FeedbackDetailPresenter> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FeedbackDetailPresenter() }
    /**
     * Built on the first read of .value, in setContentView, and reused after that, so every view
     * reference below points into the same inflated tree.
     */
    private val binding: Lazy<FeedbackDetailBinding> =
        lazy(LazyThreadSafetyMode.NONE) {
            // Inflated with no parent and not attached; the root is attached later by
            // setContentView and is cast to RelativeLayout when the binding is built.
            val view = layoutInflater.inflate(2131492926, null, false)
            // Holds the id of the child being looked up, reported if it is missing
            var id = 0
            // Each lookup leaves the labelled block with null at the first missing child, so id
            // still holds that child's id for the error message below.
            val result = run bind@{
                id = 2131296677
                // The result of this lookup is not kept, but the child must still exist or the
                // whole binding fails.
                ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@bind null
                id = 2131296678
                ViewBindings.findChildViewById(view, id) as ImageView? ?: return@bind null
                id = 2131296733
                val contentLayout = ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@bind null
                id = 2131296885
                val typeIcon = ViewBindings.findChildViewById(view, id) as SimpleDraweeView? ?: return@bind null
                id = 2131296927
                ViewBindings.findChildViewById(view, id) as ImageView? ?: return@bind null
                id = 2131297017
                ViewBindings.findChildViewById(view, id) as LinearLayout? ?: return@bind null
                id = 2131297244
                ViewBindings.findChildViewById(view, id) as RelativeLayout? ?: return@bind null
                id = 2131297293
                val image1 = ViewBindings.findChildViewById(view, id) as SimpleDraweeView? ?: return@bind null
                id = 2131297294
                val image2 = ViewBindings.findChildViewById(view, id) as SimpleDraweeView? ?: return@bind null
                id = 2131297295
                val image3 = ViewBindings.findChildViewById(view, id) as SimpleDraweeView? ?: return@bind null
                id = 2131297296
                val replyImage1 = ViewBindings.findChildViewById(view, id) as SimpleDraweeView? ?: return@bind null
                id = 2131297297
                val replyImage2 = ViewBindings.findChildViewById(view, id) as SimpleDraweeView? ?: return@bind null
                id = 2131297298
                val replyImage3 = ViewBindings.findChildViewById(view, id) as SimpleDraweeView? ?: return@bind null
                id = 2131297479
                // The included layout is only checked for presence and bound; its binding is not
                // kept.
                val includedView = ViewBindings.findChildViewById(view, id) as View? ?: return@bind null
                IncludeLayoutBinding.bind(includedView)
                id = 2131297543
                val contentText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@bind null
                id = 2131297546
                val timeText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@bind null
                id = 2131297547
                val typeText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@bind null
                id = 2131297607
                val replyContentText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@bind null
                id = 2131297608
                val replyTimeText = ViewBindings.findChildViewById(view, id) as TextView? ?: return@bind null
                id = 2131297682
                val emptyStateView = ViewBindings.findChildViewById(view, id) as View? ?: return@bind null
                // Gives access to the empty-state root, icon and message used by showEmptyState
                // and the load callbacks.
                val emptyState = EmptyStateBinding.bind(emptyStateView)
                // Arguments are positional and must match the binding constructor's order: root
                // first, then the kept children in the order shown.
                FeedbackDetailBinding(
                    view as RelativeLayout,
                    contentLayout, typeIcon, image1, image2, image3,
                    replyImage1, replyImage2, replyImage3, contentText, timeText,
                    typeText, replyContentText, replyTimeText, emptyState
                )
            }
            // A null result means a child was missing; the message names that child's resource,
            // taken from id.
            result ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

    /**
     * -1 means no id was passed; it stays -1 when the intent lacks "feedback_id", and onCreate
     * then reports failure 400 without sending a request.
     */
    var feedbackId = -1
    /**
     * Null until a detail loads; each tap handler guards on it before opening an image.
     */
    var feedbackDetail: FeedbackDetail? = null

    override fun viewName() = if ((this as Any) is AgreementActivity) "" else "FeedbackDetailActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first read of binding inflates the layout, so a missing view throws here, before
        // any other setup.
        setContentView(binding.value.root)
        // Attached before the load below, because that code reaches the activity only through
        // presenter.getView().
        mPresenter.value.attachView(this)

        feedbackId = intent.getIntExtra("feedback_id", -1)
        intent.getBooleanExtra("feedback_unread", false)
        initTitleBar()
        setTitle(R.string.feedback_list_record)
        setBackClickListener { finish() }
        // Content stays hidden until onDetailLoaded makes it visible.
        binding.value.contentLayout.visibility = View.GONE

        // All six thumbnails use the same dimension resource for their corner radius.
        binding.value.image1.setCornerRadius(resources.getDimensionPixelSize(2131165424))
        binding.value.image2.setCornerRadius(resources.getDimensionPixelSize(2131165424))
        binding.value.image3.setCornerRadius(resources.getDimensionPixelSize(2131165424))
        binding.value.replyImage1.setCornerRadius(resources.getDimensionPixelSize(2131165424))
        binding.value.replyImage2.setCornerRadius(resources.getDimensionPixelSize(2131165424))
        binding.value.replyImage3.setCornerRadius(resources.getDimensionPixelSize(2131165424))

        // Opens the first attached image, passing its thumbnail and original URLs plus a scene
        // transition that shares the tapped view under the name "share_image"; nothing happens
        // before a detail with images has loaded.
        binding.value.image1.onSingleClick {
            if (!feedbackDetail?.images.isNullOrEmpty()) {
                it.getLocationInWindow(IntArray(2))
                com.google.gson.stream.PictureViewer.open(
                    this,
                    feedbackDetail!!.images[0].thumbnailUrl,
                    feedbackDetail!!.images[0].originUrl,
                    createImageTransitionOptions(this, androidx.core.util.Pair(it, "share_image"))
                )
            }
        }
        binding.value.image2.onSingleClick {
            // orEmpty turns a null list into size 0, and requiring size > 1 makes sure index 1
            // exists before it is read; image3 uses the same check with size > 2.
            if (feedbackDetail?.images.orEmpty().size > 1) {
                it.getLocationInWindow(IntArray(2))
                com.google.gson.stream.PictureViewer.open(
                    this,
                    feedbackDetail!!.images[1].thumbnailUrl,
                    feedbackDetail!!.images[1].originUrl,
                    createImageTransitionOptions(this, androidx.core.util.Pair(it, "share_image"))
                )
            }
        }
        binding.value.image3.onSingleClick {
            if (feedbackDetail?.images.orEmpty().size > 2) {
                it.getLocationInWindow(IntArray(2))
                com.google.gson.stream.PictureViewer.open(
                    this,
                    feedbackDetail!!.images[2].thumbnailUrl,
                    feedbackDetail!!.images[2].originUrl,
                    createImageTransitionOptions(this, androidx.core.util.Pair(it, "share_image"))
                )
            }
        }

        // The chain of safe calls makes a missing detail, a null reply or a null or empty reply
        // image list all skip the viewer, so the !! reads below run only when index 0 exists.
        binding.value.replyImage1.onSingleClick {
            if (!feedbackDetail?.reply?.images.isNullOrEmpty()) {
                it.getLocationInWindow(IntArray(2))
                com.google.gson.stream.PictureViewer.open(
                    this,
                    feedbackDetail!!.reply!!.images[0].thumbnailUrl,
                    feedbackDetail!!.reply!!.images[0].originUrl,
                    createImageTransitionOptions(this, androidx.core.util.Pair(it, "share_image"))
                )
            }
        }
        binding.value.replyImage2.onSingleClick {
            if (!feedbackDetail?.reply?.images.isNullOrEmpty()) {
                it.getLocationInWindow(IntArray(2))
                com.google.gson.stream.PictureViewer.open(
                    this,
                    feedbackDetail!!.reply!!.images[1].thumbnailUrl,
                    feedbackDetail!!.reply!!.images[1].originUrl,
                    createImageTransitionOptions(this, androidx.core.util.Pair(it, "share_image"))
                )
            }
        }
        binding.value.replyImage3.onSingleClick {
            if (!feedbackDetail?.reply?.images.isNullOrEmpty()) {
                it.getLocationInWindow(IntArray(2))
                com.google.gson.stream.PictureViewer.open(
                    this,
                    feedbackDetail!!.reply!!.images[2].thumbnailUrl,
                    feedbackDetail!!.reply!!.images[2].originUrl,
                    createImageTransitionOptions(this, androidx.core.util.Pair(it, "share_image"))
                )
            }
        }

        // Registers the callback Android uses for shared elements when this activity is covered by
        // another, here the viewer opened by the thumbnail taps.
        setExitSharedElementCallback(ImageSharedElementCallback())

        // Load the detail: needs a network, a valid id and a logged-in user
        val presenter = mPresenter.value
        // The network check comes first, so a device that is offline and has no id gets the empty
        // state, not failure 400.
        if (!NetworkUtil.isNetworkAvailable()) {
            presenter.getView()?.showEmptyState()
        } else if (feedbackId == -1) {
            presenter.getView()?.onDetailFailed(400)
        } else {
            // Loading is shown only on the path that goes on to fetch data.
            presenter.getView()?.showLoading()
            SdkManager.getFeedbackManager()
            val callback = com.bumptech.glide.load.engine.FeedbackLoadCallback(presenter, 3)
            val feedbackModel = ModelProvider.getFeedbackModel()
            val user = UserManager.getInstance().getCurrentUser()
            // With no current user no request is sent: failure 2010 is passed to the callback and
            // the not-logged-in handler runs.
            if (user == null) {
                callback.onFailure(2010, "")
                SessionHelper.onNotLoggedIn()
            } else {
                // A GET request named "getFeedbackDetail" for this user with the feedbackId
                // parameter; the response is parsed as FeedbackDetail and delivered through
                // ModelCallback, which wraps the presenter's callback.
                val request = RequestFactory.create(user, "getFeedbackDetail")
                request.addParam(feedbackId, "feedbackId")
                request.method = "get"
                val modelCallback = ModelCallback(callback, feedbackModel, 0)
                feedbackModel.client.request(request, FeedbackDetail::class.java, null, modelCallback)
            }
        }
    }

    override fun onDetailLoaded(result: FeedbackDetail) {
        // Only status 1 with a network triggers markFeedbackRead; for any other status, or when
        // offline, the detail is still shown and nothing is marked.
        if (result.status == 1) {
            if (NetworkUtil.isNetworkAvailable()) {
                SdkManager.getFeedbackManager().markFeedbackRead(feedbackId, FeedbackReadCallback(feedbackId, 2))
            }
        }
        // Stored before rendering so that taps made after this point open the new detail's images.
        feedbackDetail = result
        binding.value.emptyState.root.visibility = View.GONE
        binding.value.contentLayout.visibility = View.VISIBLE
        // "device" uses the first home device whose model equals result.model for both icon and
        // label, falling back to the raw model text with the icon unchanged. "app" and "other" set
        // a fixed icon and string. Any other type shows the "other" text and leaves the icon as it
        // was.
        binding.value.typeText.text = when (result.type) {
            "device" -> {
                val products = HomeDevices.all()
                    ?.filter { device -> device.model == result.model }
                if (!products.isNullOrEmpty()) {
                    binding.value.typeIcon.setImageURI(products[0].iconUrl)
                    products[0].name
                } else {
                    result.model
                }
            }
            "app" -> {
                binding.value.typeIcon.setImageResource(2131231223)
                getString(R.string.app)
            }
            "other" -> {
                binding.value.typeIcon.setImageResource(2131231224)
                getString(R.string.feedback_other)
            }
            else -> getString(R.string.feedback_other)
        }
        // result.time is read as epoch milliseconds and formatted in the default locale and time
        // zone; unicodeWrap keeps the string in its own direction inside right-to-left text.
        binding.value.timeText.text = BidiFormatter.getInstance().unicodeWrap(SimpleDateFormat("yyyy.MM.dd HH:mm").format(Date(result.time)))
        binding.value.contentText.text = result.content

        // Counts of 1 to 3 show that many thumbnails in order. Any other count hides all three, so
        // 0 images and also 4 images both show none.
        when (result.images.size) {
            1 -> {
                binding.value.image1.visibility = View.VISIBLE
                binding.value.image2.visibility = View.GONE
                binding.value.image3.visibility = View.GONE
                binding.value.image1.setImageURI(result.images[0].thumbnailUrl)
            }
            2 -> {
                binding.value.image1.visibility = View.VISIBLE
                binding.value.image2.visibility = View.VISIBLE
                binding.value.image3.visibility = View.GONE
                binding.value.image1.setImageURI(result.images[0].thumbnailUrl)
                binding.value.image2.setImageURI(result.images[1].thumbnailUrl)
            }
            3 -> {
                binding.value.image1.visibility = View.VISIBLE
                binding.value.image2.visibility = View.VISIBLE
                binding.value.image3.visibility = View.VISIBLE
                binding.value.image1.setImageURI(result.images[0].thumbnailUrl)
                binding.value.image2.setImageURI(result.images[1].thumbnailUrl)
                binding.value.image3.setImageURI(result.images[2].thumbnailUrl)
            }
            else -> {
                binding.value.image1.visibility = View.GONE
                binding.value.image2.visibility = View.GONE
                binding.value.image3.visibility = View.GONE
            }
        }

        // A null reply or null image list makes the size null, which falls to the else branch and
        // hides all three reply thumbnails.
        when (result.reply?.images?.size) {
            1 -> {
                binding.value.replyImage1.visibility = View.VISIBLE
                binding.value.replyImage2.visibility = View.GONE
                binding.value.replyImage3.visibility = View.GONE
                binding.value.replyImage1.setImageURI(result.reply!!.images[0].thumbnailUrl)
            }
            2 -> {
                binding.value.replyImage1.visibility = View.VISIBLE
                binding.value.replyImage2.visibility = View.VISIBLE
                binding.value.replyImage3.visibility = View.GONE
                binding.value.replyImage1.setImageURI(result.reply!!.images[0].thumbnailUrl)
                binding.value.replyImage2.setImageURI(result.reply!!.images[1].thumbnailUrl)
            }
            3 -> {
                binding.value.replyImage1.visibility = View.VISIBLE
                binding.value.replyImage2.visibility = View.VISIBLE
                binding.value.replyImage3.visibility = View.VISIBLE
                binding.value.replyImage1.setImageURI(result.reply!!.images[0].thumbnailUrl)
                binding.value.replyImage2.setImageURI(result.reply!!.images[1].thumbnailUrl)
                binding.value.replyImage3.setImageURI(result.reply!!.images[2].thumbnailUrl)
            }
            else -> {
                binding.value.replyImage1.visibility = View.GONE
                binding.value.replyImage2.visibility = View.GONE
                binding.value.replyImage3.visibility = View.GONE
            }
        }

        // With no reply, the time line shows the no-reply text and the content line is hidden; a
        // reply shows its formatted time and its content.
        if (result.reply == null) {
            binding.value.replyTimeText.text = getString(R.string.feedback_no_reply)
            binding.value.replyContentText.visibility = View.GONE
        } else {
            binding.value.replyTimeText.text = BidiFormatter.getInstance().unicodeWrap(SimpleDateFormat("yyyy.MM.dd HH:mm").format(Date(result.reply!!.time)))
            binding.value.replyContentText.visibility = View.VISIBLE
            binding.value.replyContentText.text = result.reply!!.content
        }
    }

    /**
     * Hides both the content and the empty state, so the only feedback is a toast with the message
     * that ErrorCodeHelper maps from errCode, for example 400 when no id was given.
     */
    override fun onDetailFailed(errCode: Int) {
        binding.value.contentLayout.visibility = View.GONE
        binding.value.emptyState.root.visibility = View.GONE
        com.zenreno.smart.utils.ToastUtil.showShortToast(this, ErrorCodeHelper.getErrorMessage(errCode))
    }

    /**
     * Used on the offline path in onCreate; shows the ghost icon with the loading-failed text in
     * place of the content.
     */
    override fun showEmptyState() {
        binding.value.emptyState.root.visibility = View.VISIBLE
        binding.value.contentLayout.visibility = View.GONE
        binding.value.emptyState.icon.setImageResource(R.drawable.ic_state_ghost)
        binding.value.emptyState.message.text = resources.getString(R.string.loading_failed)
    }

    override fun showErrorToast(errCode: Int) {
        // Unlike onDetailFailed, the raw code goes straight to ToastUtil without mapping through
        // ErrorCodeHelper.
        com.zenreno.smart.utils.ToastUtil.showShortToast(this, errCode)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches after super.onDestroy, so the presenter no longer holds this activity as its
        // view.
        mPresenter.value.detachView()
    }

    companion object {
        const val FLAG_NONE = 0

        @JvmStatic
        fun createImageTransitionOptions(
            activity: FeedbackDetailActivity,
            pair: androidx.core.util.Pair<View, String>
        ): androidx.core.app.ActivityOptionsCompat {
            // Builds scene-transition options that pair the given view with its shared element
            // name for the activity being started.
            return androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair)
        }
    }

}

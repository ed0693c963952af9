/*
 * Shows a two-column grid of one device's pictures, taken from a home view model's current scene
 * data and matched by the device id in the launching intent. All setup runs in onCreate. The
 * binding is inflated and set as content, then the toolbar and labels are filled and the list is
 * configured. Only after that is the picture list looked up and handed to the adapter, and the
 * same result decides whether the list header is visible.
 */
package com.zenreno.smart.activity

import app.adapters.PictureAdapter
import app.adapters.SpacingDecoration
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setClickAction as setClickActionInterval
import com.zenreno.smart.sdk.SdkHelper
import com.zenreno.smart.sdk.bean.PicUrl
import app.ui.binding.ToolbarListBinding
import kotlin.LazyThreadSafetyMode

class DeviceSelectPictureActivity : BaseActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; NONE skips locking
     * because only the main thread reads it.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { ToolbarListBinding.inflate(layoutInflater) }
    val binding get() = bindingLazy.value

    private val adapterLazy = lazy(LazyThreadSafetyMode.NONE) { PictureAdapter() }
    private val adapter get() = adapterLazy.value

    @JvmField
    var pictures: ArrayList<PicUrl>? = arrayListOf()
    @JvmField
    var selectedIndex: Int = -1
    @JvmField
    var deviceId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initToolbarHeading()
        setTitle(R.string.series_picture)
        setNavigationClickListener {
            finish()
        }
        binding.labelThree.text = getString(R.string.select_picture_1)
        binding.labelTwo.text = getString(R.string.select_picture_2)
        binding.labelOne.apply {
            isVisible = true
            text = getString(R.string.back)
        }

        binding.recyclerView.apply {
            adapter = this@DeviceSelectPictureActivity.adapter
            layoutManager = GridLayoutManager(this.context, 2)
            addItemDecoration(SpacingDecoration(resources.getDimensionPixelSize(R.dimen.dp_16), resources.getDimensionPixelSize(R.dimen.dp_16)))
            (itemAnimator)?.run {
                addDuration = 0
                changeDuration = 0
                moveDuration = 0
                removeDuration = 0
                if (this is SimpleItemAnimator) {
                    supportsChangeAnimations = false
                }
            }
        }

        adapter.selectListener = ActivityResultAdapter(this)
        binding.titleText.setClickActionInterval {
            ActivityClickHandler(this, 1).invoke(it)
        }

        // A missing extra becomes an empty id, which then only matches a scene whose duid is also
        // empty.
        deviceId = intent.getStringExtra("deviceId") ?: ""
        val homeViewModel = SdkHelper.createHomeViewModel()
        val summary = homeViewModel.sceneLiveData.value?.firstOrNull { it.duid == deviceId }
        // Only pictures that offer at least one color are listed
        pictures = summary?.findProduct()?.pictures?.filter { it.colors.isNotEmpty() }?.let { arrayListOf(*it.toTypedArray()) }
        adapter.items = pictures
        adapter.notifyDataSetChanged()

        // The header is shown only when the list is null or empty.
        if (pictures.isNullOrEmpty()) {
            binding.listHeader.isVisible = true
        }
        else {
            binding.listHeader.isGone = true
        }
    }

    override fun requiresLogin(): Boolean = false

    override fun viewName(): String = "DeviceSelectPictureActivity"
}

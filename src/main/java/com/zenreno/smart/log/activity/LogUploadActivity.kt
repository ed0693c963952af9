/*
 * Lets the user pick a start day, an end day and a set of cached devices, then uploads those
 * devices' logs for that span. Days are held as offsets in whole days back from the moment the
 * activity was created, so 0 is that day and larger numbers are earlier. The date labels, the
 * wheel dialog and the upload bounds all come from these two offsets. Picking one end through
 * chooseDate clamps the other so the start is never after the end. Submit checks connectivity,
 * shows a progress view and runs the upload on the IO dispatcher.
 */
package com.zenreno.smart.log.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.reactnativecommunity.webview.Oooo0_2
import com.zenreno.smart.R
import com.zenreno.smart.activity.AppBaseActivity
import com.zenreno.smart.log.adapter.DeviceLogAdapter
import com.zenreno.smart.refactor.extensions.click
import com.zenreno.smart.refactor.usecase.NetworkHelper
import com.zenreno.smart.sdk.Device
import com.zenreno.smart.sdk.SdkClient
import com.zenreno.smart.utils.ToastUtil as ToastUtils
import com.zenreno.smart.widget.circledialog.CircleDialog
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityLogUploadBinding
import databinding.ThirdPartyObserver
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import model.SelectableDevice
import retrofit2.LogBundleUploader

@AndroidEntryPoint
class LogUploadActivity : AppBaseActivity(6) {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * Every date on the screen is measured from this fixed moment, so labels and upload bounds
     * stay consistent even if the screen stays open past midnight.
     */
    private val createdTimeMillis = System.currentTimeMillis()
    /**
     * Truncates a timestamp to local midnight with the Date setters, then drops leftover
     * milliseconds; for example, 14:35:12.789 on some day becomes 00:00:00.000 of that day.
     */
    private val Long.startOfDay: Long get() = Date(this).run {
        this.hours = 0
        this.minutes = 0
        this.seconds = 0
        time / 1000 * 1000
    }

    /**
     * Both count days back from createdTimeMillis; the picker keeps startOffset >= endOffset, so
     * the start is not later than the end.
     */
    private var startOffset = 0
    private var endOffset = 0

    @Inject
    lateinit var networkHelper: NetworkHelper

    private val mBind by lazy {
        ActivityLogUploadBinding.inflate(layoutInflater)
    }

    private lateinit var mDeviceAdapter: DeviceLogAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBind.root)
        onBackClick()
        setupToolbar(null)
        setTitle(R.string.device_st_log_upload)
        // Both offsets are still 0, so these fill the labels with the creation date; false skips
        // the clamping.
        updateStartDate(false)
        updateEndDate(false)

        mDeviceAdapter = DeviceLogAdapter(this)
        mBind.rvDevice.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mDeviceAdapter
        }

        mBind.tvTimeStart.click { chooseDate(true) }
        mBind.tvTimeEnd.click { chooseDate(false) }
        mBind.btnSubmit.click {
            // Without a connection nothing is uploaded and no progress view is shown.
            if (!networkHelper.isConnected) {
                ToastUtils.show(this, getString(R.string.txt_network_error))
                return@click
            }
            // The progress view is dismissed in uploadSucceeded and uploadFailed.
            showProgressView()
            // For example, startOffset 3 and endOffset 1 upload from midnight three days before
            // creation up to midnight of the creation day, which covers the days three, two and
            // one back.
            lifecycleScope.launch(Dispatchers.IO) {
                val uploader = LogBundleUploader()
                // Only checked devices are sent, each identified by mqttId, or by devId when
                // mqttId is empty.
                val deviceIds = mDeviceAdapter.mData
                    .filter { it.selected }
                    .map { it.mqttId.ifEmpty { it.devId } }

                // The end bound is exclusive, so it lies one day after the chosen end date
                uploader.upload(
                    deviceIds,
                    (createdTimeMillis - startOffset * 24 * 60 * 60 * 1000L).startOfDay,
                    (createdTimeMillis - (endOffset - 1) * 24 * 60 * 60 * 1000L).startOfDay,
                    LogUploadActivityAdapter(this@LogUploadActivity)
                )
            }
        }

        // A null or empty cache hides the title and list; INVISIBLE still keeps their space in the
        // layout.
        val devices = SdkClient.getInstance().deviceCache.getDeviceList() as List<Device>?
        if (devices.isNullOrEmpty()) {
            mBind.tvDeviceTitle.visibility = View.INVISIBLE
            mBind.rvDevice.visibility = View.INVISIBLE
        } else {
            mBind.tvDeviceTitle.visibility = View.VISIBLE
            mBind.rvDevice.visibility = View.VISIBLE
            // The list is replaced rather than appended to; every device starts unselected and a
            // null mqttId is stored as empty so that submit falls back to did.
            mDeviceAdapter.mData.clear()
            mDeviceAdapter.mData.addAll(
                devices.map {
                    SelectableDevice(
                        false,
                        it.mqttId ?: "",
                        it.did,
                        it.name,
                        it.model
                    )
                }
            )
            mDeviceAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Clamps only when verify is set: a start later than the end pulls the end onto the start, and
     * the nested call passes false so the two never recurse.
     */
    private fun updateStartDate(verify: Boolean) {
        mBind.tvTimeStart.text = formatDate(startOffset)
        if (verify && startOffset < endOffset) {
            endOffset = startOffset
            updateEndDate(false)
        }
    }

    /**
     * Mirrors updateStartDate; for example, start offset 2 with a newly picked end offset 5 sets
     * the start to 5, so both labels show the same day.
     */
    private fun updateEndDate(verify: Boolean) {
        mBind.tvTimeEnd.text = formatDate(endOffset)
        if (verify && startOffset < endOffset) {
            startOffset = endOffset
            updateStartDate(false)
        }
    }

    /**
     * Offset 2 gives the day two days before creation, formatted as yyyy-MM-dd in the device's
     * time zone.
     */
    internal fun formatDate(offset: Int): String {
        val time = createdTimeMillis - (offset * 24 * 60 * 60 * 1000L)
        return dateFormat.format(Date(time))
    }

    /**
     * The wheel opens at the position of the current offset, and Confirm converts the chosen
     * position back to an offset before clamping the other end.
     */
    private fun LogUploadActivity.chooseDate(showStart: Boolean) {
        val builder = Oooo0_2(this)
        builder.OooOOo(Gravity.BOTTOM)
        val dialog = builder.o0OoOo0 as CircleDialog
        dialog.params.radius = 0
        dialog.params.alpha = 0.9f
        builder.OooOOo0(R.layout.dialog_select_days) { view: View?, p: CircleDialog ->
            view ?: return@OooOOo0
            ThirdPartyObserver.bind(view).apply {
                title.text = getString(if (showStart) R.string.st_log_upload_start else R.string.st_log_upload_end)
                wheelLeft.adapter = LogUploadActivityAdapter(this@chooseDate)
                wheelLeft.currentItem = (if (showStart) startOffset else endOffset).defaultOffset
                btnCancel.click { p.dismissDialog() }
                btnConfirm.click {
                    val offset = wheelLeft.currentItem.defaultOffset
                    if (showStart) {
                        startOffset = offset
                        updateStartDate(verify = true)
                    } else {
                        endOffset = offset
                        updateEndDate(verify = true)
                    }
                    p.dismissDialog()
                }
            }
        }
        builder.OooOOOo()
        builder.OooOoo()
    }

    // Maps a day offset to its wheel position and back; the wheel lists the days oldest first
    private val Int.defaultOffset: Int get() {
        // With DAY_COUNT 10, offset 0 (the creation day) is position 9 and position 2 is offset 7;
        // applying it twice returns the input.
        return DAY_COUNT - this - 1
    }

    companion object {
        internal const val DAY_COUNT = 10
    }

    override fun viewName(): String = "LogUploadActivity"
}

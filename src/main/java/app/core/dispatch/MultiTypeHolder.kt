package app.core.dispatch




import com.alibaba.fastjson.JSON
import com.facebook.react.bridge.Promise
import com.zenreno.smart.activity.AgreementActionRunnable
import com.zenreno.smart.activity.AgreementActivity
import com.zenreno.smart.bean.H5TimedInfo
import com.zenreno.smart.sdk.bean.H5Info
import com.zenreno.smart.utils.AppPreferences
import com.tencent.mmkv.MMKV
import com.zenreno.sdk.api.IResultCallback

import java.util.LinkedList








import com.zenreno.smart.refactor.ui.plugins.modules.AppLogger



import app.crypto3.EncryptedMmkvStorage as KeyValueStore



/**
 * Holds a single [value] whose meaning depends on [kind]; each interface method
 * casts it to the type it expects.
 */
open class MultiTypeHolder : IResultCallback {

    /**
     * Keeps value as the held object exactly as given; kind later selects which branch of
     * onSuccess(obj) runs.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(kind: Int, value: Any?, extra: Any?) {
        this.kind = kind
        this.value = extra
    }

    /**
     * Acts only when kind is 16, and then expects obj to be a map of H5Info and value to be an
     * AgreementActivity; any other kind returns without effect.
     */
    fun onSuccess(obj: Any?) {
        when (kind) {
            16 -> {
                val map = obj as Map<*, H5Info>
                val activity = value as AgreementActivity
                val region = activity.region
                // Works on a copy of the fetched entries, so removing matched ones below leaves
                // only entries that still need appending, without touching the map.
                val arrayList = LinkedList<H5Info>(map.values)
                val currentTimeMillis = System.currentTimeMillis()
                val store: KeyValueStore = with(AppPreferences) { activity.getMiscStore() }
                val mmkv: MMKV = store.mmkv
                val arrayList2: MutableList<H5TimedInfo>
                if (mmkv.OooO00o("h5-list")) {
                    arrayList2 = JSON.parseArray(
                        mmkv.OooO0oO("h5-list", "[]"),
                        H5TimedInfo::class.java
                    )
                    val listIterator = arrayList2.listIterator()
                    while (listIterator.hasNext()) {
                        val next = listIterator.next()
                        val it2: MutableIterator<H5Info> = arrayList.iterator()
                        while (it2.hasNext()) {
                            val next2 = it2.next()
                            // A stored entry is refreshed only when both its type and its region
                            // match; for example, with region A, stored [type 3 in A, type 4 in B]
                            // and fetched types 3 and 4, the first stored entry is replaced, the
                            // second is kept, and type 4 is appended afterwards.
                            if (next.type == next2.type && next.region == region) {
                                listIterator.set(
                                    H5TimedInfo(
                                        currentTimeMillis,
                                        region,
                                        next2
                                    )
                                )
                                // Removing the matched info and breaking means each fetched info
                                // replaces at most one stored entry, and each stored entry takes
                                // at most one info.
                                it2.remove()
                                break
                            }
                        }
                    }
                } else {
                    // With no stored list, every fetched info is appended as a new entry.
                    arrayList2 = ArrayList<H5TimedInfo>()
                }
                if (arrayList.size > 0) {
                    for (info in arrayList) {
                        arrayList2.add(H5TimedInfo(currentTimeMillis, region, info))
                    }
                }
                // Writes the merged list back under the same key it was read from, so stored
                // entries for other regions are kept.
                store.putString("h5-list", JSON.toJSONString(arrayList2))
                val collection = map.values
                if (collection.size < 2) {
                    AppLogger.log(
                        "AgreementActivity",
                        "get agreement size: " + collection.size
                    )
                }
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    val info = iterator.next()
                    // The first value sets the order: if its type is 3 it becomes primary and the
                    // next value secondary; otherwise the roles swap, and a missing second value
                    // leaves null.
                    if (info.type == 3) {
                        activity.primaryH5Info = info
                        activity.secondaryH5Info =
                            if (iterator.hasNext()) iterator.next() else null
                    } else {
                        activity.secondaryH5Info = info
                        activity.primaryH5Info =
                            if (iterator.hasNext()) iterator.next() else null
                    }
                }
                // Posts the follow-up with kind 0 to the activity's handler.
                activity.handler.post(AgreementActionRunnable(this, 0))
            }
        }
    }

    /**
     * The held value must be a Promise here; it is rejected with code "-101", and errorCode is not
     * passed on.
     */
    override fun onError(errorCode: String, errorMessage: String) {
        (value as Promise).reject("-101", errorMessage)
    }

    override fun onSuccess() {
        (value as Promise).resolve(true)
    }

    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null
}

// Cut from src/main/java/app/holder/TypedHolder.kt (first-commit text, lines unchanged): members/branches of this R8-merged class
// that only library code used; no project caller creates or calls them.
package app.holder

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.os.Looper
import android.util.Log
import androidx.collection.ArrayMap
import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent
import androidx.compose.foundation.lazy.layout.OooOOO0_2
import androidx.compose.foundation.lazy.staggeredgrid.OooO_2
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.OooO0O0_2
import androidx.compose.foundation.text.input.OooOO0O_2
import androidx.compose.foundation.text.input.internal.o000OOo0_2
import androidx.compose.foundation.text.input.internal.undo.TextFieldEditUndoBehavior
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zenreno.internal.common.util.ArgumentChecks
import coil.request.ImageResult as OooOOO_2
import coil.transition.TransitionTarget
import com.badlogic.gdx.utils.OooOOOO_2
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.uimanager.NativeViewHierarchyManager
import com.facebook.soloader.RecoverableSoSource
import com.facebook.soloader.SoSource
import com.google.android.gms.maps.model.LatLng
import org.bouncycastle.math.ec.ECCurve as Curve
import org.bouncycastle.math.ec.ECPoint as CurvePoint
import org.bouncycastle.math.ec.ECFieldElement as FieldElement
import org.bouncycastle.math.ec.WNafPreCompInfo as WindowPreCompInfo
import dispatch.DeferredCallbackRunnable
import coil.drawable.CrossfadeDrawable as FadeTransitionDrawable
import dagger.internal.InstanceFactory
import errors.ErrorUtils
import kotlinx.serialization.descriptors.SerialDescriptor
import com.google.android.gms.common.api.internal.LifecycleCallback as FragmentLifecycleCallback
import org.bouncycastle.math.ec.PreCompInfo
import pools.ObjectPools
import com.facebook.soloader.recovery.BaseApkPathHistory as ApkPathHistory
import serialkinds.StructureKinds
import java.io.File
import java.math.BigInteger
import java.util.Collections
import java.util.WeakHashMap
import coil.transition.Transition
import com.facebook.react.uimanager.UIBlock
import com.facebook.soloader.recovery.RecoveryStrategy
import org.bouncycastle.math.ec.PreCompCallback

// --- was lines 84-131: ctor(type) and the members of types 1-3, 6-9, 13-17, 19 (project uses type 11 frames from parse/parseGcm and type 12 keyboard resize)
    constructor(type: Int) {
        this.type = type
        when (type) {
            1 -> {
                value = MutableVector(arrayOfNulls<OooOOO0_2>(16), 0)
                return
            }
            2 -> {
                value = IntArray(16)
                extra = ArrayDeque<Any?>()
                return
            }
            9 -> {
                val chunk = arrayOfNulls<Any>(5)
                value = chunk
                extra = chunk
                return
            }
            16 -> {
                value = Collections.synchronizedMap(ArrayMap<Any?, Any?>(0))
                count = 0
                return
            }
            19 -> {
                value = WeakHashMap<Any?, Any?>()
                extra = arrayOfNulls<BigInteger>(8)
                count = 0
                return
            }
            else -> {
                // Undo and redo stacks with a capacity of 100.
                val list = emptyList<Any?>()
                count = 100
                val undoStack = SnapshotStateList<Any?>()
                undoStack.addAll(list)
                value = undoStack
                val redoStack = SnapshotStateList<Any?>()
                redoStack.addAll(list)
                extra = redoStack
                val size = undoStack.size
                if (redoStack.size + size > 100) {
                    ErrorUtils.report("Initial list of undo and redo operations have a size greater than the given capacity.")
                }
                return
            }
        }
    }


// --- was lines 132-621: ctor(type) and the members of types 1-3, 6-9, 13-17, 19 (project uses type 11 frames from parse/parseGcm and type 12 keyboard resize)
    fun addInterval(size: Int, content: LazyLayoutIntervalContent.Interval) {
        if (size < 0) {
            ErrorUtils.report("size should be >=0")
        }
        if (size == 0) {
            return
        }
        val interval = OooOOO0_2(count, size, content)
        count += size
        (value as MutableVector<OooOOO0_2>).OooO0OO(interval)
    }

    fun OooO00o(range: Long): Long {
        return (value as o000OOo0_2).OooO(range)
    }

    override fun transition() {
        val target = value as TransitionTarget
        val result = extra as OooOOO_2
        val isSuccess = result is coil.request.SuccessResult
        val drawable = FadeTransitionDrawable(
            target.drawable,
            result.drawable,
            result.request.scale,
            count,
            !isSuccess || !(result as coil.request.SuccessResult).isPlaceholderCached
        )
        if (isSuccess) {
            target.onSuccess(drawable)
            return
        }
        if (result is coil.request.ErrorResult) {
            target.onError(drawable)
        }
    }

    fun OooO0OO(range: Long): Long {
        return (value as o000OOo0_2).OooO0oo(range)
    }

    override fun precompute(existing: PreCompInfo?): PreCompInfo {
        val isWindowInfo = existing is WindowPreCompInfo
        var iso: FieldElement? = null
        val existingInfo: WindowPreCompInfo?
        if (isWindowInfo) {
            existingInfo = existing as WindowPreCompInfo
        } else {
            existingInfo = null
        }
        val width = Math.max(2, Math.min(16, count))
        val requiredLength = 1 shl (width - 2)
        if (existingInfo != null && existingInfo.width >= Math.max(existingInfo.confWidth, width)) {
            val existingPreComp = existingInfo.preComp
            if (existingPreComp != null && existingPreComp.size >= requiredLength) {
                val existingPreCompNeg = existingInfo.preCompNeg
                if (existingPreCompNeg != null && existingPreCompNeg.size >= requiredLength) {
                    var countdown = existingInfo.promotionCountdown
                    if (countdown > 0) {
                        countdown--
                        existingInfo.promotionCountdown = countdown
                    }
                    return existingInfo
                }
            }
        }
        val result = WindowPreCompInfo()
        var preComp: Array<CurvePoint?>?
        var preCompNeg: Array<CurvePoint?>?
        var twiceP: CurvePoint?
        if (existingInfo != null) {
            var countdown = existingInfo.promotionCountdown
            if (countdown > 0) {
                countdown--
                existingInfo.promotionCountdown = countdown
            }
            result.promotionCountdown = countdown
            result.confWidth = existingInfo.confWidth
            preComp = existingInfo.preComp
            preCompNeg = existingInfo.preCompNeg
            twiceP = existingInfo.twice
        } else {
            twiceP = null
            preComp = null
            preCompNeg = null
        }
        val finalWidth = Math.min(16, Math.max(result.confWidth, width))
        val length = 1 shl (finalWidth - 2)
        var negIndex = 0
        val initialLength: Int
        if (preComp == null) {
            preComp = arrayOf<CurvePoint?>()
            initialLength = 0
        } else {
            initialLength = preComp.size
        }
        if (initialLength < length) {
            val grown = arrayOfNulls<CurvePoint>(length)
            System.arraycopy(preComp, 0, grown, 0, preComp.size)
            if (length == 1) {
                grown[0] = (value as CurvePoint).normalize()
            } else {
                var current: Int
                if (initialLength == 0) {
                    grown[0] = value as CurvePoint
                    current = 1
                } else {
                    current = initialLength
                }
                if (length == 2) {
                    grown[1] = (value as CurvePoint).threeTimes()
                } else {
                    var last = grown[current - 1]
                    val step: CurvePoint?
                    if (twiceP == null) {
                        twiceP = grown[0]!!.twice()
                        if (!twiceP.isInfinity() && org.bouncycastle.math.ec.ECAlgorithms.isFpField((extra as Curve).field)
                            && (extra as Curve).fieldSize >= 64
                        ) {
                            val coordinateSystem = (extra as Curve).coordinateSystem
                            if (coordinateSystem == 2 || coordinateSystem == 3 || coordinateSystem == 4) {
                                // Work in an isomorphic representation where twiceP is affine.
                                iso = twiceP.getZCoord(0)
                                step = (extra as Curve).createPoint(twiceP.xCoord.toBigInteger(), twiceP.yCoord.toBigInteger())
                                val iso2 = iso.square()
                                val iso3 = iso2.multiply(iso)
                                last = last!!.scaleX(iso2).scaleY(iso3)
                                if (initialLength == 0) {
                                    grown[0] = last
                                }
                            } else {
                                step = twiceP
                            }
                        } else {
                            step = twiceP
                        }
                    } else {
                        step = twiceP
                    }
                    while (current < length) {
                        last = last!!.add(step)
                        grown[current] = last
                        current++
                    }
                }
                (extra as Curve).normalizeAll(grown, initialLength, length - initialLength, iso)
            }
            preComp = grown
        }
        if (preCompNeg == null) {
            preCompNeg = arrayOfNulls(length)
        } else {
            negIndex = preCompNeg.size
            if (negIndex < length) {
                val grownNeg = arrayOfNulls<CurvePoint>(length)
                System.arraycopy(preCompNeg, 0, grownNeg, 0, preCompNeg.size)
                preCompNeg = grownNeg
            }
        }
        while (negIndex < length) {
            preCompNeg[negIndex] = preComp[negIndex]!!.negate()
            negIndex++
        }
        result.preComp = preComp
        result.preCompNeg = preCompNeg
        result.twice = twiceP
        result.width = finalWidth
        return result
    }

    override fun recover(error: UnsatisfiedLinkError, soSources: Array<SoSource>): Boolean {
        val history = extra as ApkPathHistory
        val context = value as Context
        val sourceDir = context.applicationInfo.sourceDir
        val exists = File(sourceDir).exists()
        if (exists && history.recordPathIfNew(sourceDir)) {
            for (i in soSources.indices) {
                val source = soSources[i]
                if (source is RecoverableSoSource) {
                    soSources[i] = source.recover(context)
                }
            }
            return true
        }
        val initialCount = count
        val currentCount = synchronized(history) {
            history.size()
        }
        if (initialCount != currentCount) {
            Log.w("soloader.recovery.DetectDataAppMove", "Context was updated (perhaps by another thread)")
            return true
        }
        return false
    }

    /** Items are stored in chunks of five slots; the last slot of a chunk links to the next chunk. */
    fun append(item: Any?) {
        var index = count
        if (index == 4) {
            val next = arrayOfNulls<Any>(5)
            (extra as Array<Any?>)[4] = next
            extra = next
            index = 0
        }
        (extra as Array<Any?>)[index] = item
        index++
        count = index
    }

    @Synchronized
    fun register(integer: BigInteger) {
        (value as WeakHashMap<Any?, Any?>).put(integer, true)
        val recent = extra as Array<BigInteger?>
        val index = count
        recent[index] = integer
        count = (index + 1) % recent.size
    }

    fun assignedToLane(item: Int, lane: Int): Boolean {
        val current = getLane(item)
        return current == lane || current == -1 || current == -2
    }

    fun startBatch() {
        count++
    }

    fun ensureCapacity(capacity: Int, newOffset: Int) {
        if (capacity > 131072) {
            ErrorUtils.report("Requested item capacity " + capacity + " is larger than max supported: 131072!")
        }
        val lanes = value as IntArray
        if (lanes.size < capacity) {
            var newSize = lanes.size
            while (newSize < capacity) {
                newSize *= 2
            }
            val old = value as IntArray
            val grown = IntArray(newSize)
            old.copyInto(grown, newOffset)
            value = grown
        }
    }

    fun finishBatch(): Boolean {
        val edits = extra as MutableVector<Function1<Any?, Any?>>
        if (--count == 0 && edits.ooOO != 0) {
            val state = value as o000OOo0_2
            val textFieldState: OooOO0O_2 = state.OooO00o
            val transformation: InputTransformation? = state.OooO0O0
            val behavior = TextFieldEditUndoBehavior.MergeIfPossible
            textFieldState.OooO0O0.OooO00o().OooOoO0()
            val buffer: OooO0O0_2 = textFieldState.OooO0O0
            val content = edits.Ooooooo
            val size = edits.ooOO
            for (i in 0 until size) {
                (content[i] as Function1<Any?, Any?>).invoke(buffer)
            }
            state.OooOOOO(buffer)
            OooOO0O_2.OooO00o(textFieldState, transformation, false, behavior)
            edits.OooO0oo()
        }
        return count > 0
    }

    fun ensureValidIndex(item: Int) {
        val gaps = extra as ArrayDeque<OooO_2>
        val anchor = count
        var delta = item - anchor
        if (delta >= 0 && delta < 131072) {
            delta++
            ensureCapacity(delta, 0)
        } else {
            count = Math.max(item - (value as IntArray).size / 2, 0)
            val shift = count - anchor
            val lanes = value as IntArray
            if (shift >= 0) {
                if (shift < lanes.size) {
                    lanes.copyInto(lanes, 0, shift, lanes.size)
                }
                val current = value as IntArray
                Arrays.fill(current, Math.max(0, current.size - shift), (value as IntArray).size, 0)
            } else {
                val offset = -shift
                if (lanes.size + offset < 131072) {
                    ensureCapacity(lanes.size + offset + 1, offset)
                } else {
                    if (offset < lanes.size) {
                        lanes.copyInto(lanes, offset, 0, lanes.size - offset)
                    }
                    val current = value as IntArray
                    Arrays.fill(current, 0, Math.min(current.size, offset), 0)
                }
            }
        }
        while (!gaps.isEmpty() && gaps.first().OooO00o < count) {
            gaps.removeFirst()
        }
        while (!gaps.isEmpty() && gaps.last().OooO00o > count + (value as IntArray).size) {
            gaps.removeLast()
        }
    }

    fun findPreviousItemIndex(item: Int, lane: Int): Int {
        for (index in item - 1 downTo 0) {
            if (assignedToLane(index, lane)) {
                return index
            }
        }
        return -1
    }

    fun getGaps(item: Int): IntArray? {
        val gaps = extra as ArrayDeque<OooO_2>
        val found = gaps.getOrNull(
            OooOOOO_2.OooO0OO(gaps, gaps.size, { element: OooO_2 -> compareValues(element.OooO00o, item) })
        )
        if (found != null) {
            return found.OooO0O0
        }
        return null
    }

    fun intervalAt(index: Int): OooOOO0_2 {
        if (index < 0 || index >= count) {
            ErrorUtils.indexOutOfBounds("Index $index, size $count")
        }
        val cached = extra as OooOOO0_2?
        if (cached != null) {
            val start = cached.OooO00o
            if (index < cached.OooO0O0 + start && start <= index) {
                return cached
            }
        }
        val intervals = value as MutableVector<OooOOO0_2>
        val position = androidx.compose.foundation.lazy.layout.OooOOOO_2.OooO(index, intervals)
        val interval = intervals.Ooooooo[position] as OooOOO0_2
        extra = interval
        return interval
    }

    fun getLane(item: Int): Int {
        val anchor = count
        if (item >= anchor) {
            val lanes = value as IntArray
            if (item < lanes.size + anchor) {
                return lanes[item - anchor] - 1
            }
        }
        return -1
    }

    fun reset() {
        (value as IntArray).fill(0)
        (extra as ArrayDeque<*>).clear()
    }

    fun getPath(): String {
        val builder = StringBuilder("\$")
        val depth = count + 1
        for (i in 0 until depth) {
            val element = (value as Array<Any?>)[i]
            if (element is SerialDescriptor) {
                val isList = element.kind == StructureKinds.LIST
                val indices = extra as IntArray
                if (isList) {
                    if (indices[i] != -1) {
                        builder.append("[")
                        builder.append((extra as IntArray)[i])
                        builder.append("]")
                    }
                } else {
                    val index = indices[i]
                    if (index >= 0) {
                        builder.append(".")
                        builder.append(element.OooO0o0(index))
                    }
                }
            } else if (element !== kotlinx.serialization.json.internal.OooOOOO_2.OooO00o) {
                builder.append("['")
                builder.append(element)
                builder.append("']")
            }
        }
        return builder.toString()
    }

    fun findEntry(block: (Int, Int, Int, Int) -> Any?, id: Int) {
        val target = id and 0x3ffffff
        val entries = value as LongArray
        val size = count
        var index = 0
        while (index < entries.size - 2 && index < size) {
            if ((entries[index + 2].toInt() and 0x3ffffff) == target) {
                val first = entries[index]
                val second = entries[index + 1]
                block.invoke((first shr 32).toInt(), first.toInt(), (second shr 32).toInt(), second.toInt())
                return
            }
            index += 3
        }
    }

    fun setLane(item: Int, lane: Int) {
        if (item < 0) {
            ErrorUtils.report("Negative lanes are not supported")
        }
        ensureValidIndex(item)
        (value as IntArray)[item - count] = lane + 1
    }

    fun addCallback(tag: String, callback: FragmentLifecycleCallback) {
        val callbacks = value as MutableMap<String, FragmentLifecycleCallback>
        if (!callbacks.containsKey(tag)) {
            callbacks.put(tag, callback)
            if (count > 0) {
                android.os.Handler(Looper.getMainLooper())
                    .post(DeferredCallbackRunnable(this, callback, tag, 17, false))
            }
            return
        }
        ErrorUtils.report("LifecycleCallback with tag $tag already added to this fragment.")
    }

    fun saveState(bundle: Bundle?) {
        if (bundle != null) {
            for (entry in (value as Map<String, FragmentLifecycleCallback>).entries) {
                val state = Bundle()
                entry.value.onSaveInstanceState(state)
                bundle.putBundle(entry.key, state)
            }
        }
    }

    fun dispatchCreate(savedState: Bundle?) {
        count = 1
        extra = savedState
        for (entry in (value as Map<String, FragmentLifecycleCallback>).entries) {
            entry.value.onCreate(if (savedState != null) savedState.getBundle(entry.key) else null)
        }
    }

    override fun equals(other: Any?): Boolean {
        when (type) {
            7 -> {
                val length = count
                if (other !== this) {
                    val sameType = com.fasterxml.jackson.databind.util.OooOOO0_2.OooOOOo(value as Class<*>, other)
                    if (!sameType || java.lang.reflect.Array.getLength(other) != length) {
                        return false
                    }
                    for (i in 0 until length) {
                        val mine = java.lang.reflect.Array.get(extra, i)
                        val theirs = java.lang.reflect.Array.get(other, i)
                        if (mine !== theirs && mine != null && mine != theirs) {
                            return false
                        }
                    }
                }
                return true
            }
            else -> return super.equals(other)
        }
    }

    override fun execute(manager: NativeViewHierarchyManager) {
        val promise = value as Promise
        val mapView = manager.resolveView(count) as com.solmevio.maps.o000OOo_2?
        if (mapView == null) {
            promise.reject("AirMapView not found")
            return
        }
        val map = mapView.o0OoOo0
        if (map == null) {
            promise.reject("AirMapView.map is not valid")
            return
        }
        val position: LatLng = map.getProjection().fromScreenLocation(extra as Point)
        val result: WritableMap = WritableNativeMap()
        result.putDouble("latitude", position.latitude)
        result.putDouble("longitude", position.longitude)
        promise.resolve(result)
    }

    override fun toString(): String {
        return when (type) {
            13 -> getPath()
            else -> super.toString()
        }
    }


// --- was lines 626-679: ctor(type) and the members of types 1-3, 6-9, 13-17, 19 (project uses type 11 frames from parse/parseGcm and type 12 keyboard resize)
    constructor(tag: String, prefixes: Array<String>) {
        type = 17
        val length = prefixes.size
        val prefix: String
        if (length == 0) {
            prefix = ""
        } else {
            val builder = StringBuilder()
            builder.append('[')
            for (i in 0 until length) {
                val item = prefixes[i]
                if (builder.length > 1) {
                    builder.append(",")
                }
                builder.append(item)
            }
            prefix = builder.append("] ").toString()
        }
        extra = prefix
        value = tag
        ArgumentChecks.checkArgument(tag.length <= 23, "tag \"%s\" is longer than the %d character maximum", tag, 23)
        // Lowest log level that is enabled for the tag.
        var level = 2
        while (level <= 7 && !Log.isLoggable(value as String, level)) {
            level++
        }
        count = level
    }

    constructor(target: TransitionTarget, result: OooOOO_2, durationMillis: Int) {
        type = 14
        value = target
        extra = result
        count = durationMillis
        if (durationMillis <= 0) {
            ErrorUtils.report("durationMillis must be > 0.")
        }
    }

    constructor(context: Context, history: ApkPathHistory) {
        type = 15
        value = context
        extra = history
        count = synchronized(history) {
            history.size()
        }
    }

    constructor(state: o000OOo0_2) {
        type = 3
        value = state
        extra = MutableVector(arrayOfNulls<Function1<Any?, Any?>>(16), 0)
    }


// --- was lines 694-712: ctor(type) and the members of types 1-3, 6-9, 13-17, 19 (project uses type 11 frames from parse/parseGcm and type 12 keyboard resize)
    constructor(value: Any?, count: Int) {
        type = 8
        this.value = value
        this.count = count
    }

    constructor(componentType: Class<*>, length: Int, array: Any?) {
        type = 7
        value = componentType
        count = length
        extra = array
    }

    constructor(engine: com.bumptech.glide.load.engine.Oooo000_2) {
        type = 6
        extra = ObjectPools.threadSafe(150, InstanceFactory(this, 13))
        value = engine
    }


// --- class header as it was (the supertypes served only the members above):
class TypedHolder : UIBlock, Transition,
    RecoveryStrategy, PreCompCallback {

package app.util2

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.core.view.allViews
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.WhenBranches
import org.bouncycastle.asn1.ASN1Null as Asn1Null
import org.bouncycastle.asn1.ASN1Sequence as Asn1Sequence
import org.bouncycastle.asn1.ASN1ObjectIdentifier as ObjectId
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableMapKeySetIterator
import com.facebook.react.bridge.ReadableType
import com.facebook.react.uimanager.UIManagerHelper
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.EventDispatcher
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import androidx.compose.ui.util.lerp
import com.zenreno.internal.common.util.Base642
import com.zenreno.smart.AppContext
import com.zenreno.smart.R
import com.zenreno.smart.config.ControlState
import com.zenreno.smart.sdk.SdkHelper
import com.zenreno.smart.sdk.bean.RRUser
import com.zenreno.smart.viewmodel.PackageNameViewModel
import org.bouncycastle.math.ec.ECCurve.F2m as BinaryCurve
import org.bouncycastle.math.ec.ECCurve as Curve
import org.bouncycastle.math.ec.ECAlgorithms as CurveFields
import org.bouncycastle.math.ec.ECPoint as CurvePoint
import org.bouncycastle.math.ec.ECCurve.Fp as PrimeCurve
import org.bouncycastle.jce.ECGOST3410NamedCurveTable as GostCurveTable
import org.bouncycastle.jce.spec.ECParameterSpec as CurveParameters
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec as NamedCurveParameters
import org.bouncycastle.jce.spec.ECNamedCurveSpec as NamedCurveSpec
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil as CurveUtil
import errors.ErrorUtils
import org.bouncycastle.asn1.cryptopro.ECGOST3410NamedCurves as GostCurves
import org.bouncycastle.asn1.cryptopro.GOST3410PublicKeyAlgParameters as GostKeyParameters
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.math.BigInteger
import java.security.spec.ECField
import java.security.spec.ECFieldF2m
import java.security.spec.ECFieldFp
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.EllipticCurve
import java.util.Objects
import kotlin.random.Random
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.jcajce.provider.config.ProviderConfiguration
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.math.field.FiniteField
import org.bouncycastle.math.field.Polynomial
import org.bouncycastle.math.field.PolynomialExtensionField
import pooling.PoolingListenerHolder
import app.container.AppContainer
import app.network.UserSession
import org.bouncycastle.asn1.x9.X9ECParameters as CurveDefinition
import org.bouncycastle.asn1.x9.X962Parameters as EcParameters

object AppUtils {
    const val ZERO = 0

    /**
     * Maps a scene string to a type code by substring match, tested in order, so a string
     * containing both "app_start" and "app_segment_clean" yields 0 and "do_scenes_zones_3" yields
     * 2; null, empty or unmatched input yields -1.
     */
    @JvmStatic
    fun sceneTypeOf(scene: String?): Int {
        return when {
            scene.isNullOrEmpty() -> -1
            scene.contains("app_start") || scene.contains("do_scenes_app_start") -> 0
            scene.contains("app_segment_clean") || scene.contains("do_scenes_segments") -> 1
            scene.contains("app_zoned_clean") || scene.contains("do_scenes_zones") -> 2
            else -> -1
        }
    }
    /**
     * Picks the control layout from a status code (value) plus the action and state fields.
     * Precedence is isEn first, then the value 101 / action 8 override, then the per-value table;
     * unlisted codes and null give NONE. isActiveState gets action as its value and state as its
     * mode: value 2, action 0, state 3 gives RESUME_ENABLE_BACK_ENABLE, while action null, state 0
     * with isActive true gives SHOW_SCENE_COMMANDS.
     */
    @JvmStatic
    fun toControlState(
        isEn: Boolean,
        isActive: Boolean,
        value: Int?,
        action: Int?,
        state: Int?
    ): ControlState {
        if (isEn) {
            return ControlState.SHOW_EMPTY
        }
        // Checked before the when, so value 101 never reaches the table and action 8 overrides
        // every status code.
        if (value == 101 || action == 8) {
            return ControlState.START_DISABLE_BACK_DISABLE
        }

        return when (value) {
            null -> ControlState.NONE
            // For codes 2 and 8 an active action/state outranks isActive; codes 3, 9 and 108 look
            // only at isActive.
            2 -> {
                if (isActiveState(action, state)) {
                    ControlState.RESUME_ENABLE_BACK_ENABLE
                } else if (isActive) {
                    ControlState.SHOW_SCENE_COMMANDS
                } else {
                    ControlState.START_ENABLE_BACK_ENABLE
                }
            }
            3 -> {
                if (isActive) {
                    ControlState.SHOW_SCENE_COMMANDS
                } else {
                    ControlState.START_ENABLE_BACK_ENABLE
                }
            }
            22 -> ControlState.PAUSE_DISABLE_BACK_DISABLE
            23 -> ControlState.PAUSE_ENABLE_BACK_DISABLE
            6, 15, 26 -> {
                if (isActiveState(action, state)) {
                    ControlState.RESUME_ENABLE_PAUSE_ENABLE
                } else {
                    ControlState.START_ENABLE_PAUSE_ENABLE
                }
            }
            9, 108 -> {
                if (isActive) {
                    ControlState.SHOW_SCENE_COMMANDS
                } else {
                    ControlState.START_ENABLE_BACK_DISABLE
                }
            }
            8 -> {
                if (isActiveState(action, state)) {
                    ControlState.RESUME_ENABLE_BACK_DISABLE
                } else if (isActive) {
                    ControlState.SHOW_SCENE_COMMANDS
                } else {
                    ControlState.START_ENABLE_BACK_DISABLE
                }
            }
            10, 12 -> {
                if (isActiveState(action, state)) {
                    ControlState.RESUME_ENABLE_BACK_ENABLE
                } else {
                    ControlState.START_ENABLE_BACK_ENABLE
                }
            }
            14, 16, 28, 33, 34, 36, 37 -> ControlState.START_DISABLE_BACK_DISABLE
            5, 7, 11, 17, 18, 29, 32, 38, 39, 102, 103, 104, 105 -> ControlState.PAUSE_ENABLE_BACK_ENABLE
            40 -> ControlState.RESUME_ENABLE_BACK_ENABLE
            else -> ControlState.NONE
        }

    }
    // A positive mode counts as active; otherwise only value 1 does.
    @JvmStatic
    fun isActiveState(value: Int?, mode: Int?): Boolean {
        // A null mode is read as 0, so isActiveState(1, null) is true and isActiveState(0, null)
        // is false; a negative mode also falls through to the value check.
        return if ((mode ?: 0) > 0) {
            true
        } else {
            value == 1
        }
    }
    /**
     * Returns a new string on every call: the cached identifier is joined with the current time in
     * milliseconds and passed to Base642.encode, so calls a millisecond apart differ even though
     * the identifier is the same. The identifier is resolved only while cachedDeviceId is null or
     * empty.
     */
    @JvmStatic
    fun getDeviceId(): String {
        if (TextUtils.isEmpty(cachedDeviceId)) {
            // The session is cast to UserSession, which throws ClassCastException for any other
            // type; a missing user or rruid becomes an empty string.
            val user: RRUser? = (AppContainer.getInstance().userSession as UserSession).getUser()
            var rruid = user?.rruid.let {
                if (it == null) ""  else it
            }
           if (TextUtils.isEmpty(rruid)){
               // Fallback order is the user rruid, then the SDK device id, then a random
               // 16-character string.
               val mac = SdkHelper.getDeviceId(AppContext.getApplication()) ?: ""
               rruid = if(!TextUtils.isEmpty(mac)){
                   mac
               }else{
                   var rrudevice = ""
                   repeat(16) {
                       // One of 62 slots picks the character class: 10 give a digit appended as
                       // decimal text, 26 an uppercase ASCII letter (codes 65 to 90) and 26 a
                       // lowercase one (97 to 122); the character within the class is drawn
                       // separately.
                       val i = Random.nextInt(62)
                       when (i) {
                           in 0..9 -> {
                               rrudevice += Random.nextInt(10)
                           }
                           in 10..35 -> {
                               rrudevice += (Random.nextInt(26) + 65).toChar()
                           }
                           in 36..61 -> {
                               rrudevice += (Random.nextInt(26) + 97).toChar()
                           }
                       }
                   }
                   rrudevice
               }
           }
           // Stored even when random, so a generated id stays the same for later calls until
           // cachedDeviceId is reset.
           cachedDeviceId = rruid
        }
        val encodeSb = (cachedDeviceId + System.currentTimeMillis()).encodeToByteArray()
        return Base642.encode(encodeSb)
    }
    /**
     * Exposed as a Java field; setting it to null or an empty string makes the next getDeviceId
     * call resolve the identifier again.
     */
    @JvmField
    var cachedDeviceId: String? = ""

    /**
     * Calls onRelease on every listener held by this view and each descendant that allViews walks.
     * Because it goes through getOrCreateViewTag, views with no holder get an empty one attached;
     * a listener that is not a PoolingContainerListener throws ClassCastException.
     */
    @JvmStatic
    fun <T: View> T.releasePoolingListeners() {
        for (child in allViews) {
            val listeners = getOrCreateViewTag(child).listeners
            // release in reverse order of registration
            for (i in listeners.lastIndex downTo 0) {
                (listeners[i] as PoolingContainerListener).onRelease()
            }
        }
    }
    /**
     * True only for a non-null URI with the content scheme and MediaStore.AUTHORITY as authority;
     * file URIs and other providers give false.
     */
    @JvmStatic
    fun isMediaStoreUri(uri: Uri?): Boolean {
        return uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority
    }
    /**
     * Subtracts b from a over four words into out and returns the final borrow, 0 or -1. Each word
     * is widened as unsigned, and the arithmetic shift by 32 carries -1 into the next word when a
     * step goes below zero: a = [0,0,0,0], b = [1,0,0,0] makes every out word 0xFFFFFFFF and
     * returns -1. Each word is read before it is written, so out may be a or b.
     */
    @JvmStatic
    public fun sub256(a: IntArray, b: IntArray, out: IntArray): Int {
        var x: Long = a[0].toLong() and 0xffffffffL
        var y: Long = b[0].toLong() and 0xffffffffL
        x -= y
        out[0] = x.toInt()
        x = (x shr 32)
        x += a[1].toLong() and 0xffffffffL
        y = b[1].toLong() and 0xffffffffL
        x -= y
        out[1] = x.toInt()
        x = x shr 32
        x += a[2].toLong() and 0xffffffffL
        y = b[2].toLong() and 0xffffffffL
        x -= y
        out[2] = x.toInt()
        x = x shr 32
        x += a[3].toLong() and 0xffffffffL
        y = b[3].toLong() and 0xffffffffL
        x -= y
        out[3] = x.toInt()
        x = x shr 32
        return x.toInt()
    }
    /**
     * Adds a, b and the current contents of out word by word, so out acts as an accumulator, and
     * returns the carry from the top word. Each step sums three 32-bit values plus a carry, which
     * fits a Long, so the carry is 0, 1 or 2; with every word 0xFFFFFFFF it returns 2.
     */
    @JvmStatic
    public fun add256(a: IntArray, b: IntArray, out: IntArray): Int {
        var x: Long = a[0].toLong() and 0xffffffffL
        var y: Long = b[0].toLong() and 0xffffffffL
        var z: Long = (out[0].toLong() and 0xffffffffL)
        x += y + z
        out[0] = x.toInt()
        x = (x shr 32)
        x += a[1].toLong() and 0xffffffffL
        y = b[1].toLong() and 0xffffffffL
        z = out[1].toLong() and 0xffffffffL
        x += y + z
        out[1] = x.toInt()
        x = (x shr 32)
        x += a[2].toLong() and 0xffffffffL
        y = b[2].toLong() and 0xffffffffL
        z = out[2].toLong() and 0xffffffffL
        x += y + z
        out[2] = x.toInt()
        x = (x shr 32)
        x += a[3].toLong() and 0xffffffffL
        y = b[3].toLong() and 0xffffffffL
        z = out[3].toLong() and 0xffffffffL
        x += y + z
        out[3] = x.toInt()
        x = (x shr 32)
        return x.toInt()
    }
    /**
     * Puts x's raw bits in the high 32 bits and y's in the low 32; masking y stops its sign
     * extension from overwriting x.
     */
    @JvmStatic
    fun packFloats(x: Float, y: Float): Long = (java.lang.Float.floatToRawIntBits(x).toLong() shl Int.SIZE_BITS) or
            (java.lang.Float.floatToRawIntBits(y).toLong() and 4294967295L)
    /**
     * Splits both values into the x and y halves laid out by packFloats, interpolates each with
     * lerp and repacks them. The fraction is not clamped: from (0, 10) to (4, 20) at 0.5 gives (2,
     * 15), and 1.5 extrapolates past the end.
     */
    @JvmStatic
    fun lerpPacked(packedFrom: Long, packedTo: Long, fraction: Float): Long {
        val fromX = java.lang.Float.intBitsToFloat((packedFrom shr 32).toInt())
        val toX = java.lang.Float.intBitsToFloat((packedTo shr 32).toInt())
        val interpolatedX = lerp(fromX, toX, fraction)
        val fromY = java.lang.Float.intBitsToFloat((packedFrom and 4294967295L).toInt())
        val toY = java.lang.Float.intBitsToFloat((packedTo and 4294967295L).toInt())
        val interpolatedY = lerp(fromY, toY, fraction)
        return (java.lang.Float.floatToRawIntBits(interpolatedX).toLong() shl Int.SIZE_BITS) or
                (java.lang.Float.floatToRawIntBits(interpolatedY).toLong() and 4294967295L)
    }
    /**
     * Multiplies two four-word numbers into an eight-word product, so out needs at least eight
     * elements and must be a different array from a, whose words are read after out is partly
     * written. The first pass writes out[0..4] from a[0]; each later pass for a[i] adds into
     * out[i..i+4]. A word product plus an out word plus the carry is at most 2^64 - 1, so it fits
     * an unsigned Long, which is why carries use ushr rather than shr.
     */
    @JvmStatic
    public fun multiply256(a: IntArray, b: IntArray, out: IntArray) {
        var x: Long
        var y: Long
        val xa1: Long = b[0].toLong() and 0xffffffffL
        val xa2: Long = b[1].toLong() and 0xffffffffL
        val xa3: Long = b[2].toLong() and 0xffffffffL
        val xa4: Long = b[3].toLong() and 0xffffffffL

        x = a[0].toLong() and 0xffffffffL
        y = x * xa1
        out[0] = y.toInt()
        y = (y ushr 32)
        y += x * xa2
        out[1] = y.toInt()
        y = (y ushr 32)
        y += x * xa3
        out[2] = y.toInt()
        y = (y ushr 32)
        y += x * xa4
        out[3] = y.toInt()
        y = (y ushr 32)
        out[4] = y.toInt()

        for (i in 1 until 4) {
            x = a[i].toLong() and 0xffffffffL
            // out[i] already holds the sum of earlier rows, so it is added in here, not
            // overwritten.
            y = x * xa1 + (out[i].toLong() and 0xffffffffL)
            out[i] = y.toInt()
            y = x * xa2 + (out[i + 1].toLong() and 0xffffffffL) + (y ushr 32)
            out[i + 1] = y.toInt()
            y = x * xa3 + (out[i + 2].toLong() and 0xffffffffL) + (y ushr 32)
            out[i + 2] = y.toInt()
            y = x * xa4 + (out[i + 3].toLong() and 0xffffffffL) + (y ushr 32)
            out[i + 3] = y.toInt()
            out[i + 4] = (y ushr 32).toInt()
        }
    }
    /**
     * Squares a four-word number into eight words of out, which must be a separate array of at
     * least eight elements because a[1..3] are read again after out is written. The diagonal
     * squares are held shifted right by one bit, zVal passing the bit shifted out of each square
     * into the top of the next lower word. The cross products a[i]*a[j] are added once each, then
     * every result word is shifted left by one bit, taking in the top bit of the word below, which
     * doubles the cross products and restores the squares.
     */
    @JvmStatic
    fun square256(a: IntArray, out: IntArray) {
        val xVal: Long = a[0].toLong() and 0xffffffffL
        var zVal = 0
        var rOff = 8
        var lOff = 3
        // squares of the upper words, halved into out[2..7]
        do {
            val x = a[lOff--].toLong() and 0xffffffffL
            val prod = x * x
            out[--rOff] = (zVal shl 31) or (prod ushr 33).toInt()
            out[--rOff] = (prod ushr 1).toInt()
            zVal = prod.toInt()
        } while (lOff > 0)

        val prod1: Long = xVal * xVal
        out[0] = prod1.toInt()

        val x1: Long = a[1].toLong() and 0xffffffffL
        val z2: Long = out[2].toLong() and 0xffffffffL
        val prod: Long = x1 * xVal + ((prod1 ushr 33) or ((zVal shl 31).toLong() and 0xffffffffL))
        val w1 = prod.toInt()
        out[1] = ((prod1 ushr 32).toInt() and 1) or (w1 shl 1)

        val x2: Long = a[2].toLong() and 0xffffffffL
        val z3: Long = out[3].toLong() and 0xffffffffL
        val z4: Long = out[4].toLong() and 0xffffffffL
        val sum2: Long = x2 * xVal + (z2 + (prod ushr 32))
        val w2 = sum2.toInt()
        out[2] = (w1 ushr 31) or (w2 shl 1)

        val u = x2 * x1 + (sum2 ushr 32) + z3
        val carry4: Long = z4 + (u ushr 32)
        val x3: Long = a[3].toLong() and 0xffffffffL
        val carry5: Long = (out[5].toLong() and 0xffffffffL) + (carry4 ushr 32)
        val carry6: Long = (out[6].toLong() and 0xffffffffL) + (carry5 ushr 32)
        val sum3: Long = xVal * x3 + (u and 0xffffffffL)
        val w3 = sum3.toInt()
        out[3] = (w2 ushr 31) or (w3 shl 1)

        val v = x3 * x1 + (sum3 ushr 32) + (carry4 and 0xffffffffL)
        val t = x3 * x2 + (v ushr 32) + (carry5 and 0xffffffffL)
        val carry7: Long = carry6 + (t ushr 32)
        val w4 = v.toInt()
        out[4] = (w3 ushr 31) or (w4 shl 1)
        val w5 = (t and 0xffffffffL).toInt()
        out[5] = (w4 ushr 31) or (w5 shl 1)
        val w6 = carry7.toInt()
        out[6] = (w5 ushr 31) or (w6 shl 1)
        out[7] = (w6 ushr 31) or ((out[7] + (carry7 ushr 32).toInt()) shl 1)
    }
    /**
     * Tests only the first four words, so nonzero words beyond index 3 are ignored.
     */
    @JvmStatic
    fun isZero(a: IntArray): Boolean {
        for (i in 0 until 4) {
            if (a[i] != 0) {
                return false
            }
        }
        return true
    }
    /**
     * Reads to end of stream in chunks of up to 8192 chars and returns all of it; an exhausted
     * reader gives an empty string. The reader is not closed here, and an IOException from read
     * propagates.
     */
    @JvmStatic
    @Throws(IOException::class)
    public fun readAll(reader: Reader): String {
        val sw = StringWriter()
        val buffer = CharArray(8192)
        var numChars = reader.read(buffer)
        while (numChars >= 0) {
            sw.write(buffer, 0, numChars)
            numChars = reader.read(buffer)
        }
        return sw.toString()
    }
    /**
     * Writes src[0..3] into dst starting at off, so dst needs at least off + 4 elements.
     */
    @JvmStatic
    public fun copy4Ints(src: IntArray, dst: IntArray, off: Int) {
        dst[off] = src[0]
        dst[off + 1] = src[1]
        dst[off + 2] = src[2]
        dst[off + 3] = src[3]
    }

    /**
     * Writes src[0..1] into dst at off, so dst needs at least off + 2 elements.
     */
    @JvmStatic
    public fun copy2Longs(src: LongArray, dst: LongArray, off: Int) {
        dst[off] = src[0]
        dst[off + 1] = src[1]
    }
    /**
     * True only when the four-word value equals 1: word 0 is 1 and words 1 to 3 are 0.
     */
    @JvmStatic
    public fun isOne(a: IntArray): Boolean {
        if (a[0] != 1) {
            return false
        }
        for (i in 1 until 4) {
            if (a[i] != 0) {
                return false
            }
        }
        return true
    }
    /**
     * Compares two four-word numbers as unsigned values from the most significant word, index 3,
     * down. Flipping each sign bit makes signed Int order match unsigned order: a[3] = 0x80000000
     * against b[3] = 1 becomes 0 against Int.MIN_VALUE + 1, so a is greater. Equal numbers return
     * true.
     */
    @JvmStatic
    public fun isGreaterOrEqual256(a: IntArray, b: IntArray): Boolean {
        for (i in 3 downTo 0) {
            val a_i: Int = a[i] xor 0x80000000.toInt()
            val b_i: Int = b[i] xor 0x80000000.toInt()
            if (a_i < b_i) {
                return false
            } else if (a_i > b_i) {
                return true
            }
        }
        return true
    }
    /**
     * Gets the PackageNameViewModel held in the application's ViewModelStore, so all callers share
     * one instance while that store lives. The application must implement ViewModelStoreOwner or
     * the cast throws ClassCastException; the AndroidViewModelFactory creates the instance on
     * first request.
     */
    @JvmStatic
    fun obtainViewModel(): PackageNameViewModel? {
        //获取ViewModelProvider对象
        val app = AppContext.getApplication() as androidx.lifecycle.ViewModelStoreOwner
        val factory = ViewModelProvider.AndroidViewModelFactory(Objects.requireNonNull(AppContext.getApplication()))
        val viewModelStore = app.viewModelStore
        val extras = if (app is HasDefaultViewModelProviderFactory) {
            app.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        val viewModelProvider = ViewModelProvider(viewModelStore, factory, extras)
        val kClass = PackageNameViewModel::class
        val qualifiedName = kClass.qualifiedName
        if (qualifiedName != null) {
            // The key follows the form of ViewModelProvider's default key, so a plain get with the
            // class on the same store finds the same instance.
            return viewModelProvider.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
                kClass
            ) as PackageNameViewModel
        }
        // qualifiedName is null for local and anonymous classes; the error is then reported and
        // null returned instead of throwing.
        ErrorUtils.report("Local and anonymous classes can not be ViewModels")
        return null
    }
    /**
     * Shifts right by off and keeps the low five bits, giving 0 to 31: value 0x160 (binary
     * 1_0110_0000) with off 5 gives 11.
     */
    @JvmStatic
    fun extractBits(value: Int, off: Int): Int {
        return value shr off and 0x1F
    }
    /**
     * Converts X9.62 EC parameters into a java.security spec for three encodings: a named-curve
     * OID, an ASN.1 NULL and a sequence. The OID and explicit cases build the spec on the supplied
     * curve; the GOST case uses the curve from its own table entry. The OID and GOST cases keep
     * the curve name through NamedCurveSpec.
     */
    @JvmStatic
    fun convertNamedSpec(ecParams: EcParameters, curve: Curve): ECParameterSpec? {
        val parameters = ecParams.parameters
        if (parameters is ObjectId) {
            // An OID unknown to ECUtil is looked up in the provider's additional EC parameters; if
            // neither has it, spec!! throws NullPointerException.
            var spec: CurveDefinition? = CurveUtil.getNamedCurveByOid(parameters)
            if (spec == null) {
                val extraNames = BouncyCastleProvider.CONFIGURATION.additionalECParameters
                if (!extraNames.isEmpty()) {
                    spec = extraNames[parameters] as CurveDefinition?
                }
            }
            spec!!.curve
            val javaCurve: EllipticCurve = toJavaCurve(curve)
            return NamedCurveSpec(
                CurveUtil.getCurveName(parameters),
                javaCurve,
                toEcPoint(spec.baseEntry.getPoint()),
                spec.n,
                spec.h
            )
        }
        // NULL means implicitly-CA parameters, which this method reports as null.
        if (parameters is Asn1Null) {
            return null
        }
        val fullSpec = Asn1Sequence.getInstance(parameters)
        // Explicit X9 parameters have more than three elements; a shorter sequence is read as GOST
        // 34.10 public-key parameters.
        if (fullSpec.size() > 3) {
            val spec: CurveDefinition = CurveDefinition.getInstance(fullSpec)
            spec.curve
            val order: BigInteger = spec.n
            val basePoint = spec.baseEntry
            val cofactor: BigInteger? = spec.h
            val javaCurve: EllipticCurve = toJavaCurve(curve)
            // An absent cofactor is passed as 1.
            if (cofactor != null) {
                return ECParameterSpec(javaCurve, toEcPoint(basePoint.getPoint()), order, cofactor.toInt())
            }
            return ECParameterSpec(javaCurve, toEcPoint(basePoint.getPoint()), order, 1)
        }
        val ap = GostKeyParameters.getInstance(fullSpec)
        // The parameter-set OID is mapped to a name, and the spec is fetched from the GOST
        // named-curve table.
        val spec: CurveParameters = GostCurveTable.getParameterSpec(GostCurves.getName(ap.publicKeyParamSet))
        val javaCurve: EllipticCurve = toJavaCurve(spec.curve)
        return NamedCurveSpec(
            GostCurves.getName(ap.publicKeyParamSet),
            javaCurve,
            toEcPoint(spec.g),
            spec.n,
            spec.h
        )
    }
    /**
     * Builds the Bouncy Castle curve for a java.security curve. Prime fields give an Fp curve with
     * order and cofactor unset. Binary fields need one middle exponent (trinomial) or three
     * (pentanomial); any other count is reported and returns null, which the !! in convertSpec and
     * convertPoint turns into a NullPointerException.
     */
    @JvmStatic
    fun fromJavaCurve(
        java_curve: EllipticCurve
    ): Curve? {
        val field: ECField = java_curve.field
        val a: BigInteger = java_curve.a
        val b: BigInteger = java_curve.b
        if (field is ECFieldFp) {
            val curve: Curve = PrimeCurve(
                field.p,
                a,
                b,
                null,
                null, false
            )
            // prefer an already known instance of the same curve
            val spec = org.bouncycastle.jcajce.provider.asymmetric.util.EC5Util.convertCurve(java_curve) as Curve?
            return spec ?: curve
        } else {
            val ec: ECFieldF2m = field as ECFieldF2m
            val m: Int = ec.m
            val ks: IntArray = IntArray(3)
            val arr: IntArray = ec.midTermsOfReductionPolynomial

            // Sorting puts ks in ascending order: middle terms [10, 5, 2] give ks = [2, 5, 10];
            // for a trinomial ks[1] and ks[2] stay 0.
            if (arr.size == 1) {
                ks[0] = arr[0]
            } else if (arr.size == 3) {
                val array = intArrayOf(arr[0], arr[1], arr[2])
                array.sort()

                ks[0] = array[0]
                ks[1] = array[1]
                ks[2] = array[2]

            } else {

                    ErrorUtils.report("Only Trinomials and pentanomials supported")
                    return null

            }
            return BinaryCurve(m, ks[0], ks[1], ks[2], a, b, null, null)
        }

    }
    /**
     * Wraps Bouncy Castle domain parameters around an already converted java curve and keeps the
     * name when the parameters are named. The plain spec takes the cofactor through
     * BigInteger.toInt, which keeps only its low 32 bits.
     */
    @JvmStatic
    fun convertDomainParams(
        curve: EllipticCurve,
        domainParams: CurveParameters
    ): ECParameterSpec {
        val point: ECPoint = toEcPoint(domainParams.g)
        if (domainParams is NamedCurveParameters) {
            return NamedCurveSpec(
                domainParams.name,
                curve,
                point,
                domainParams.n,
                domainParams.h
            )
        }
        return ECParameterSpec(
            curve,
            point,
            domainParams.n,
            domainParams.h.toInt()
        )

    }
    /**
     * Converts a java.security spec back to Bouncy Castle parameters, rebuilding the curve with
     * fromJavaCurve and placing the generator on it; the !! throws NullPointerException for binary
     * fields that fromJavaCurve rejects. The seed comes from the java curve and may be null.
     */
    @JvmStatic
    fun convertSpec(spec: ECParameterSpec): CurveParameters {
        val curve: Curve = fromJavaCurve(spec.curve)!!
        val generator: CurvePoint = createCurvePoint(curve, spec.generator)
        val order: BigInteger = spec.order
        val cofactor: BigInteger = BigInteger.valueOf(spec.cofactor.toLong())
        val seed: ByteArray? = spec.curve.seed
        if (spec is NamedCurveSpec) {
            return NamedCurveParameters(spec.name, curve, generator, order, cofactor, seed)
        }
        return CurveParameters(curve, generator, order, cofactor, seed)
    }
    /**
     * Rebuilds the curve from spec on every call, then places the point on it.
     */
    @JvmStatic
    fun convertPoint(spec: ECParameterSpec, point: ECPoint): CurvePoint {
        return createCurvePoint(fromJavaCurve(spec.curve)!!, point)
    }
    /**
     * Creates the point from its affine coordinates; any check that it lies on the curve is left
     * to createPoint.
     */
    @JvmStatic
    fun createCurvePoint(curve: Curve, point: ECPoint): CurvePoint {
        return curve.createPoint(point.affineX, point.affineY)
    }
    /**
     * Returns the curve for encoded parameters while enforcing the provider's list of accepted
     * named curves, where an empty list accepts any named curve. error throws
     * IllegalStateException, so rejected parameters end in that exception.
     */
    @JvmStatic
    fun curveFromParams(configuration: ProviderConfiguration, ecParams: EcParameters): Curve? {
        val acceptableCurves = configuration.acceptableNamedCurves
        val parameters = ecParams.parameters
        if (parameters is ObjectId) {
            val oid = ObjectId.getInstance(parameters)
            if (!acceptableCurves.isEmpty() && !acceptableCurves.contains(oid)) {
                error("named curve not acceptable")
                return null
            }
            val definition: CurveDefinition? = CurveUtil.getNamedCurveByOid(oid)
            // Falls back to the provider's additional parameters when ECUtil does not know the
            // OID.
            return (definition ?: configuration.additionalECParameters[oid] as CurveDefinition).curveEntry.curve
        }
        if (parameters is Asn1Null) {
            // NULL selects the curve of the provider's implicitly-CA parameters.
            return configuration.ecImplicitlyCa.curve
        }
        val sequence = Asn1Sequence.getInstance(parameters)
        // Encoded sequences pass only when no named-curve list is set; more than three elements
        // are read as explicit X9 parameters, fewer as GOST parameters whose first element is the
        // curve OID.
        if (acceptableCurves.isEmpty()) {
            if (sequence.size() > 3) {
                return CurveDefinition.getInstance(sequence).curveEntry.curve
            }
            return GostCurves.getByOIDX9(ObjectId.getInstance(sequence.getObjectAt(0))).curveEntry.curve
        }
        error("encoded parameters not acceptable")
        return null
    }
    /**
     * A null spec stands for the provider's implicitly-CA parameters, copied field by field; any
     * other spec is converted with convertSpec and handed to ECUtil with the configuration.
     */
    @JvmStatic
    fun toDomainParameters(configuration: ProviderConfiguration, spec: ECParameterSpec?): ECDomainParameters {
        if (spec == null) {
            val implicitlyCa = configuration.ecImplicitlyCa
            return ECDomainParameters(
                implicitlyCa.curve,
                implicitlyCa.g,
                implicitlyCa.n,
                implicitlyCa.h,
                implicitlyCa.seed
            )
        }
        return CurveUtil.getDomainParameters(configuration, convertSpec(spec))
    }
    /**
     * Normalizes first because the JCA ECPoint holds only affine x and y.
     */
    @JvmStatic
    fun toEcPoint(bcPoint: CurvePoint): ECPoint {
        val p: CurvePoint = bcPoint.normalize()
        p.affineXCoord
        val x: BigInteger = p.xCoord.toBigInteger()
        val y: BigInteger = p.getAffineYCoord().toBigInteger()
        return ECPoint(x, y)
    }
    /**
     * Converts a Bouncy Castle curve to java.security: a prime field becomes ECFieldFp of its
     * characteristic, and any other field is read as a polynomial field whose middle exponents
     * become the ECFieldF2m terms. The seed is left null.
     */
    @JvmStatic
    public fun toJavaCurve(curve: Curve): EllipticCurve {
        val field: FiniteField = curve.field
        val java_curve_field: ECField

        if (CurveFields.isFpField(field)) {
            java_curve_field = ECFieldFp(field.characteristic)
        } else {
            val polynomial: Polynomial = (field as PolynomialExtensionField).minimalPolynomial
            val exponents: IntArray = polynomial.exponentsPresent
            // length drops the constant term and the degree: exponents [0, 2, 5, 10, 163] give
            // length 3, so [2, 5, 10] is copied and then reversed into k = [10, 5, 2].
            val length = (exponents.size - 1) - 1
            val k = IntArray(length)
            val count = Math.min(exponents.size - 1, length)
            var low = 0
            System.arraycopy(exponents, 1, k, 0, count)
            // reverse the copied middle exponents
            var high = length - 1
            while (low < high) {
                val tmp = k[low]
                k[low] = k[high]
                k[high] = tmp
                high--
                low++
            }
            java_curve_field = ECFieldF2m(
                polynomial.degree,
                k
            )
        }
        val a: BigInteger = curve.a.toBigInteger()
        val b: BigInteger = curve.b.toBigInteger()
        return EllipticCurve(java_curve_field, a, b, null)
    }

    /**
     * Since the task is already complete, listeners added later still run at once with the result.
     */
    @JvmStatic
    fun completedTask(result: Any?): Task<Any?> {
        val task = Tasks.forResult(result)
        // forResult gives a task already completed with the result
        return task
    }

    /**
     * The exception is not thrown here; callers see it through the task's exception or its failure
     * listeners.
     */
    @JvmStatic
    fun failedTask(exception: Exception): Task<Any?> {
        val task = Tasks.forException<Any?>(exception)
        // forException gives a task already failed with the exception
        return task
    }

    /**
     * Sends the event through the dispatcher found for the view's id, used as its React tag. The
     * view's context must be a ReactContext or the cast throws ClassCastException; when no
     * dispatcher is found the event is dropped without error.
     */
    @JvmStatic
    public fun dispatchViewEvent(
        view: View,
       event: Event<*>
    ) {
        val reactContext = view.context as ReactContext
        val eventDispatcher: EventDispatcher? = UIManagerHelper.getEventDispatcherForReactTag(
            reactContext,
            view.id
        )
        if (eventDispatcher != null) {
            eventDispatcher.dispatchEvent(event)
        }
    }
    /**
     * Reads key as type c and returns default only when the key is absent; a present key always
     * goes to the typed getter. The class must match exactly: Boolean, Double, Long and
     * Int::class.java are the primitive classes, so a boxed class such as java.lang.Integer falls
     * through to the error report and null.
     */
    @JvmStatic
    fun getValueOf(map: ReadableMap, key: String, c: Class<*>, default: Any?): Any? {
        return if (map.hasKey(key)) {
            if (c == Boolean::class.java) map.getBoolean(key) else
                if (c == Double::class.java) map.getDouble(key) else
                    if (c == Long::class.java) map.getDouble(key) else
                        if (c == Int::class.java) map.getInt(key) else
                            if (c == String::class.java) map.getString(key) else
                                if (c == ReadableArray::class.java) map.getArray(key) else
                                    if (c == ReadableMap::class.java) map.getMap(key) else {
                                        ErrorUtils.report("Could not convert cast")
                                        null
                                    }
        } else {
            default
        }
    }
    /**
     * Argument order is (default, key, map), unlike getStringOr's (key, default, map). A null map
     * or a non-Int result gives default.
     */
    @JvmStatic
    fun getIntOr(default: Int, key: String, e: ReadableMap?): Int {

        return if (e != null) {
            val value: Any? =
                e.let {getValueOf(it, key, Int::class.java, default) }
            (value as? Int) ?: default
        } else {
            default
        }
    }
    /**
     * null is passed as the inner default, so a missing key, a null value or a non-String result
     * all end at this method's default.
     */
    @JvmStatic
    fun getStringOr(key: String, default: String?, e: ReadableMap?): String? {
        return if (e != null) {
            val value: Any? =
                e.let {getValueOf(it, key, String::class.java, null) }
            if (value is String) {
                value
            } else {
                default
            }
        } else {
            default
        }
    }
    /**
     * Copies a bridge map into plain Kotlin values, nested maps and arrays recursively and numbers
     * through toNumber; one value of an unhandled type makes the whole result null. Entries come
     * back in natural String key order, so keys "b", "a", "C" come out as "C", "a", "b" because
     * uppercase sorts before lowercase. A nested map or array that converts to null is stored as a
     * null entry.
     */
    @JvmStatic
    public fun toMap(map: ReadableMap): LinkedHashMap<String, Any?>? {
        val backing = HashMap<String, Any?>()
        val iterator: ReadableMapKeySetIterator = map.keySetIterator()
        while (iterator.hasNextKey()) {
            val key = iterator.nextKey()
            backing[key] = when(map.getType(key)) {
                ReadableType.Null -> null
                ReadableType.Boolean -> map.getBoolean(key)
                ReadableType.Number -> toNumber(map.getDouble(key))
                ReadableType.String -> map.getString(key)
                ReadableType.Map -> map.getMap(key)?.let { toMap(it) }
                ReadableType.Array -> map.getArray(key)?.let { toList(it) }
                else -> {
                    WhenBranches.noneMatched()
                    return null
                }
            }
        }
        // copy the entries in sorted key order
        val selector: (String) -> String = { it }
        val comparator = compareBy(selector)
        val sortedKeys = backing.keys.sortedWith(comparator)
        val sorted = LinkedHashMap<String, Any?>()
        for (key in sortedKeys) {
            sorted[key] = backing[key]
        }
        return sorted
    }
    /**
     * Copies the strings of a ReadableArray into an array.
     *
     * @param array array
     * @return string array
     */
    @JvmStatic
    public fun toStringArray(array: ReadableArray): Array<String?> {
        // The result has the bridge array's length and keeps its order.
        val backing = arrayOfNulls<String>(array.size())
        for (i in 0 until array.size()) {
            backing[i] = array.getString(i)
        }
        return backing
    }
    /**
     * Converts elements with the same rules as toMap and keeps their order; one element of an
     * unhandled type makes the whole result null.
     */
    @JvmStatic
    public fun toList(array: ReadableArray): ArrayList<Any?>? {
        val backing = ArrayList<Any?>(array.size())
        for (i in 0 until array.size()) {
            backing.add(when (array.getType(i)) {
                ReadableType.Null -> null
                ReadableType.Boolean -> array.getBoolean(i)
                ReadableType.Number -> toNumber(array.getDouble(i))
                ReadableType.String -> array.getString(i)
                ReadableType.Map -> array.getMap(i)?.let { toMap(it) }
                ReadableType.Array -> array.getArray(i)?.let { toList(it) }
                else -> {
                    WhenBranches.noneMatched()
                    return null
                }
            })
        }
        return backing
    }
    /**
     * Returns a Long when the number is finite, whole and within Long range, and otherwise keeps
     * the Double. The first test rejects NaN and infinities; the bounds are -2^63 inclusive and
     * 2^63 exclusive. So 3.0 gives 3L, while 3.5 and 1.0E19 stay Doubles.
     */
    @JvmStatic
    fun toNumber(number: Double): Number {
        return  if (Math.abs(number) <= Double.MAX_VALUE &&
            number >= -9.223372036854776E18 && number < 9.223372036854776E18 &&
            number % 1.0 == 0.0) {
            number.toLong() // int, long
        } else {
            number // float, double
        }
    }
    /**
     * Returns the holder stored in the view's tag under R.id.bottomSheetFLAGS, creating and
     * storing one on first access so later calls get the same holder. Any other object under that
     * key makes the cast throw ClassCastException.
     */
    @JvmStatic
    public fun getOrCreateViewTag(
        view: View)
        : PoolingListenerHolder {
            var stateTracker: PoolingListenerHolder? = view.getTag(R.id.bottomSheetFLAGS) as PoolingListenerHolder?
            if (stateTracker == null){
                stateTracker = PoolingListenerHolder()
                view.setTag(R.id.bottomSheetFLAGS,stateTracker)
            }
            return stateTracker
    }

}

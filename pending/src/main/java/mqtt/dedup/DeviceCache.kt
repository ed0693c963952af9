package mqtt.dedup

import android.app.Application
import android.content.Context
import android.opengl.GLES20
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.OooO_2
import androidx.camera.core.o0ooOOo_2
import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.OooOo00_2
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.room.RoomDatabase
import androidx.room.o000O0o_2
import androidx.room.o000_2
import androidx.viewbinding.ViewBinding
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.SystemIdInfoDao
import bleshadow.dagger.internal.Factory
import bleshadow.javax.inject.Provider
import com.badlogic.gdx.graphics.GL20
import com.facebook.internal.OooOO0O_2
import com.getkeepsafe.relinker.MissingLibraryException
import com.google.android.gms.internal.measurement.OooOOO0_2
import com.google.android.gms.internal.measurement.o0O0o0
import com.google.android.gms.internal.measurement.zzaq
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.internal.connection.o000oOoO_2
import com.polidea.rxandroidble2.internal.connection.o00oO0o_2
import com.polidea.rxandroidble2.internal.operations.OperationsProvider
import com.polidea.rxandroidble2.internal.serialization.ConnectionOperationQueue
import com.zenreno.internal.RRCodecApi
import com.zenreno.internal.common.bean.DeviceRespBean
import com.zenreno.internal.common.mqtt.MqttCallbackImpl
import com.zenreno.internal.common.mqtt.MqttConnectionManager
import com.zenreno.internal.common.mqtt.MqttMessageClientImpl
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.bean.DeviceBean
import com.zenreno.sdk.bean.IotUser
import com.zenreno.sdk.bean.ProductBean
import com.zenreno.smart.refactor.ui.devices.MultiCaseFunction4
import com.threed.jpct.OooOOO_2
import dispatch.DispatcherSet
import errors.ErrorUtils
import filter.LibraryFileFilter
import info.mqtt.android.service.MqttAndroidClient
import inject.ClientStateProvider
import inject.ScanConfigProvider
import installer.ApkInstaller
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.internal.operators.observable.o000OO_2
import io.reactivex.internal.operators.observable.o000OOo0_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import kotlinx.coroutines.suspendCancellableCoroutine
import loader.NativeLoader
import location.LocationStatus
import location.PermissionChecker
import location.ProviderChecker
import location.StatusSource
import logging.LoadLogger
import message.MessageActionHandler
import message.MessageActionRendering
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import reactive.Stream
import reactive.TaskScheduler
import scan.ScanConfig
import scan.ScanFunction
import scan.ScanHelper
import scan.ScanVerifier
import serial.ConversationSerializer
import serial.DefaultSerializer
import state.ClientState
import storage.StorageFactory
import zendesk.lorlavex.android.internal.o000O0Oo_2
import zendesk.lorlavex.android.internal.o000O_2
import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessageSourceType
import zendesk.storage.android.Storage

/**
 * Which members `first` to `fourth` hold depends on `kind`, and each constructor sets both.
 * Methods cast the members to the types their `kind` puts there, so calling a method on an
 * instance of another kind throws ClassCastException.
 */
class DeviceCache : VectorizedFiniteAnimationSpec<OooOo00_2>, SystemIdInfoDao, Factory<Any?>, GL20,
	ObservableTransformer<Any?, Any?>, ViewBinding {

	@JvmField
	var kind: Int = 0

	@JvmField
	var first: Any? = null

	@JvmField
	var second: Any? = null

	@JvmField
	var third: Any? = null

	@JvmField
	var fourth: Any? = null

	/**
	 * Kind 0 and any kind not listed fall to the default branch.
	 */
	constructor(kind: Int) {
		this.kind = kind
		when (kind) {
			7 -> {
				first = ArrayList<OooOOO_2>(4)
				second = HashSet<String>()
				third = null
				fourth = null
			}

			9 -> {
				val loader = NativeLoader(20)
				val installer = ApkInstaller()
				first = HashSet<String>()
				second = loader
				third = installer
			}

			17 -> {
				first = IntArray(10)
				second = IntArray(10)
				third = IntArray(10)
				fourth = IntArray(10)
			}

			18 -> {
				first = MessageActionHandler(0)
				second = MultiCaseFunction4(1)
				third = kotlin.coroutines.OooO0o_2(14)
				fourth = MessageActionRendering(
					"",
					null,
					true,
					null,
					null,
					null,
					null,
					false,
					MessageActionSize.FULL,
					null,
					MessageSourceType.BOT
				)
			}

			else -> {
				first = ConcurrentHashMap<Any?, Any?>()
				second = ConcurrentHashMap<Any?, Any?>()
				third = OooOO0O_2(14)
				fourth = Any()
			}
		}
	}

	constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
		this.kind = kind
		this.first = first
		this.second = second
		this.third = third
		this.fourth = fourth
	}

	constructor(parameters: org.bouncycastle.pqc.crypto.xmss.Oooo000_2?) {
		kind = 19
		second = null
		third = null
		fourth = null
		first = parameters
	}

	/**
	 * A variable scope: [third] holds the variables, [fourth] the constants and [first] the parent scope.
	 */
	constructor(parent: DeviceCache?, evaluator: o0O0o0?) {
		kind = 4
		third = HashMap<String, zzaq>()
		fourth = HashMap<String, zzaq>()
		first = parent
		second = evaluator
	}

	constructor(context: Context?, serializer: o000O_2?, prefix: String, dispatchers: DispatcherSet) {
		kind = 20
		first = context
		second = serializer
		third = prefix
		fourth = dispatchers
	}

	constructor(database: WorkDatabase_Impl) {
		kind = 2
		first = database
		second = androidx.work.impl.model.OooO0O0_2(database, 2)
		third = androidx.work.impl.model.OooO_2(database, 0)
		fourth = androidx.work.impl.model.OooO_2(database, 1)
	}

	constructor(scheduler: TaskScheduler?) {
		kind = 12
		first = o000oOoO_2(12)
		val unit = TimeUnit.SECONDS
		io.reactivex.internal.functions.OooO0OO_2.OooO0O0(unit, "unit is null")
		io.reactivex.internal.functions.OooO0OO_2.OooO0O0(scheduler, "scheduler is null")
		// Math.max(10L, 0L) is always 10, so this is a 10-second window.
		second = o000OOo0_2(Math.max(10L, 0L), unit, scheduler)
		third = ScanFunction(this, 0)
		fourth = o000oOoO_2(10)
	}

	/**
	 * Leaves every member null.
	 */
	constructor(kind: Int, flag: Boolean) {
		this.kind = kind
	}

	constructor(
		config: MqttConnectionManager,
		context: Context,
		options: MqttConnectOptions,
		callback: MqttCallbackImpl?,
		traceCallback: com.facebook.imagepipeline.request.OooO0O0_2?,
	) {
		kind = 6
		fourth = config
		first = options
		third = OooOO0O_2(14)
		// Only the first server URI is used. An empty array throws, and a null entry fails
		// requireNonNull.
		val serverUri = options.serverURIs[0]
		val client = MqttAndroidClient(
			context,
			Objects.requireNonNull(serverUri),
			OooOO0O_2.OooOO0o(config.user),
			persistence = MemoryPersistence()
		)
		second = client
		client.setCallback(callback)
		client.setTraceCallback(traceCallback)
		if (RRHomeSdk.isDebugEnabled()) {
			client.setTraceEnabled(true)
		} else {
			client.setTraceEnabled(false)
		}
	}

	constructor(animations: Animations?) {
		kind = 1
		first = animations
	}

	constructor(spec: FloatAnimationSpec) : this(org.bouncycastle.jcajce.util.OooO00o_2(spec))

	companion object {
		@JvmField
		@Volatile
		var instance: DeviceCache? = null

		@JvmStatic
		fun bindToolbar(view: View): DeviceCache? {
			// `id` tracks the lookup that failed, so the report names the view that is missing.
			var id = 2131296749
			val backIcon = OooO_2.OooOO0o(2131296749, view) as ImageView?
			if (backIcon != null) {
				id = 2131296771
				if (OooO_2.OooOO0o(2131296771, view) as ImageView? != null) {
					id = 2131297221
					val title = OooO_2.OooOO0o(2131297221, view) as TextView?
					if (title != null) {
						val toolbar = view as Toolbar
						return DeviceCache(toolbar, backIcon, title, toolbar, 16)
					}
				}
			}
			// Reached when any lookup gives null; the method then returns null.
			okio.OooO00o_2.OooOO0("Missing required view with ID: " + view.resources.getResourceName(id))
			return null
		}

		@JvmStatic
		fun toDeviceBean(deviceRespBean: DeviceRespBean, productBean: ProductBean?): DeviceBean {
			val deviceBean = DeviceBean()
			deviceBean.setPv(deviceRespBean.getPv())
			deviceBean.setCid(deviceRespBean.getCid())
			deviceBean.setLocalKey(deviceRespBean.getLocalKey())
			deviceBean.setIsShare(deviceRespBean.getIsShare())
			deviceBean.setActiveTime(deviceRespBean.getActiveTime())
			deviceBean.setDuid(deviceRespBean.getDuid())
			deviceBean.setName(deviceRespBean.getName())
			deviceBean.setProductId(deviceRespBean.getProductId())
			deviceBean.setTimeZoneId(deviceRespBean.getTimeZoneId())
			deviceBean.setDisplayOrder(deviceRespBean.getDisplayOrder())
			deviceBean.setProductBean(productBean)
			deviceBean.setIconUrl(deviceRespBean.getIconUrl())
			deviceBean.setOnline(deviceRespBean.isOnline())
			deviceBean.setRoomId(deviceRespBean.getRoomId())
			deviceBean.setTuyaUuid(deviceRespBean.getTuyaUuid())
			deviceBean.setTuyaMigrated(deviceRespBean.isTuyaMigrated())
			deviceBean.setExtra(deviceRespBean.getExtra())
			deviceBean.setDeviceStatus(deviceRespBean.getDeviceStatus())
			deviceBean.setF(deviceRespBean.getF())
			deviceBean.setShareTime(deviceRespBean.getShareTime())
			deviceBean.setShareType(deviceRespBean.getShareType())
			deviceBean.setShareExpiredTime(deviceRespBean.getShareExpiredTime())
			deviceBean.setPairWith(deviceRespBean.getPairWith())
			deviceBean.setPairWithList(deviceRespBean.getPairWithList())
			deviceBean.setFv(deviceRespBean.getFv())
			val sn = deviceRespBean.getSn()
			// A null serial becomes an empty string. Every other field is copied as it stands,
			// nulls included.
			deviceBean.setSn(
				if (sn == null) "" else sn
			)
			deviceBean.featureSet = deviceRespBean.getFeatureSet()
			deviceBean.setNewFeatureSet(deviceRespBean.getNewFeatureSet())
			deviceBean.setSetting(deviceRespBean.getSetting())
			deviceBean.setSilentOtaSwitch(deviceRespBean.isSilentOtaSwitch())
			return deviceBean
		}

		@JvmStatic
		fun inflateHeader(inflater: LayoutInflater, parent: ViewGroup?): DeviceCache? {
			val view = inflater.inflate(2131492999, parent, false)
			var id = 2131296738
			val leftIcon = OooO_2.OooOO0o(2131296738, view) as ImageView?
			if (leftIcon != null) {
				id = 2131296741
				val rightIcon = OooO_2.OooOO0o(2131296741, view) as ImageView?
				if (rightIcon != null) {
					val layout = view as RelativeLayout
					id = 2131297286
					val title = OooO_2.OooOO0o(2131297286, view) as TextView?
					if (title != null) {
						return DeviceCache(layout, leftIcon, rightIcon, title, 15)
					}
				}
			}
			// Same reporting as in bindToolbar; `id` holds the ID of the view that was not found.
			okio.OooO00o_2.OooOO0("Missing required view with ID: " + view.resources.getResourceName(id))
			return null
		}

		@JvmStatic
		fun getInstance(): DeviceCache? {
			// Double-checked locking. `instance` is @Volatile, so a thread that skips the lock
			// still sees a fully built object. Kind 0 takes the default branch: two
			// ConcurrentHashMaps, with a plain object in `fourth` used as a lock.
			if (instance == null) {
				synchronized(DeviceCache::class.java) {
					if (instance == null) {
						instance = DeviceCache(0)
					}
				}
			}
			return instance
		}
	}

	override fun OooO0O0(id: androidx.work.impl.model.OooOO0_2): androidx.work.impl.model.OooO0o_2? {
		val workSpecId = id.OooO00o
		val generation = id.OooO0O0
		val database: RoomDatabase = first as WorkDatabase_Impl
		// Two arguments are bound. A null id takes the separate call at index 1 instead of the
		// string bind.
		val query = o000_2.OooO0O0(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
		if (workSpecId == null) {
			query.OooOO0o(1)
		} else {
			query.oo000o(1, workSpecId)
		}
		query.OooOO0(2, generation.toLong())
		database.assertNotSuspendingTransaction()
		var info: androidx.work.impl.model.OooO0o_2? = null
		val cursor = database.query(query, null)
		try {
			val workSpecIdIndex = androidx.room.util.OooO00o_2.OooO0O0(cursor, "work_spec_id")
			val generationIndex = androidx.room.util.OooO00o_2.OooO0O0(cursor, "generation")
			val systemIdIndex = androidx.room.util.OooO00o_2.OooO0O0(cursor, "system_id")
			// Only the first row is read. With no matching row the result is null.
			if (cursor.moveToFirst()) {
				val specId = if (!cursor.isNull(workSpecIdIndex)) cursor.getString(workSpecIdIndex) else null
				val rowGeneration = cursor.getInt(generationIndex)
				val systemId = cursor.getInt(systemIdIndex)
				info = androidx.work.impl.model.OooO0o_2(specId, rowGeneration, systemId)
			}
		} finally {
			cursor.close()
			query.OooO0OO()
		}
		return info
	}

	/**
	 * The total duration is the longest of the per-component durations. Components of 300 and 500
	 * give 500, and zero components give 0.
	 */
	override fun OooO0OO(initialValue: OooOo00_2, targetValue: OooOo00_2, initialVelocity: OooOo00_2): Long {
		val size = initialValue.OooO0O0()
		var duration = 0L
		for (i in 0 until size) {
			duration = Math.max(
				duration,
				(first as Animations).get(i)
					.OooO0o(initialValue.OooO00o(i), targetValue.OooO00o(i), initialVelocity.OooO00o(i))
			)
		}
		return duration
	}

	override fun OooO0Oo(id: androidx.work.impl.model.OooOO0_2) {
		val workSpecId = id.OooO00o
		val generation = id.OooO0O0
		val database: RoomDatabase = first as WorkDatabase_Impl
		database.assertNotSuspendingTransaction()
		val statementHolder: o000O0o_2 = third as androidx.work.impl.model.OooO_2
		val statement = statementHolder.OooO00o()
		if (workSpecId == null) {
			statement.OooOO0o(1)
		} else {
			statement.oo000o(1, workSpecId)
		}
		statement.OooOO0(2, generation.toLong())
		// If the statement throws, endTransaction runs without setTransactionSuccessful, so the
		// change is rolled back. The statement is handed back to its holder either way.
		database.beginTransaction()
		try {
			statement.OooOoO()
			database.setTransactionSuccessful()
		} finally {
			database.endTransaction()
			statementHolder.OooO0OO(statement)
		}
	}

	override fun OooO0o(info: androidx.work.impl.model.OooO0o_2) {
		val database: RoomDatabase = first as WorkDatabase_Impl
		database.assertNotSuspendingTransaction()
		database.beginTransaction()
		try {
			(second as androidx.work.impl.model.OooO0O0_2).OooO0o0(info)
			database.setTransactionSuccessful()
		} finally {
			database.endTransaction()
		}
	}

	override fun OooO0o0(): ArrayList<String?> {
		val query = o000_2.OooO0O0(0, "SELECT DISTINCT work_spec_id FROM SystemIdInfo")
		val database: RoomDatabase = first as WorkDatabase_Impl
		database.assertNotSuspendingTransaction()
		val cursor = database.query(query, null)
		val workSpecIds = try {
			// Sized to the row count. A null work_spec_id is kept as a null entry.
			val list = ArrayList<String?>(cursor.count)
			while (cursor.moveToNext()) {
				list.add(if (cursor.isNull(0)) null else cursor.getString(0))
			}
			list
		} finally {
			cursor.close()
			query.OooO0OO()
		}
		return workSpecIds
	}

	override fun OooO0oo(workSpecId: String) {
		val database: RoomDatabase = first as WorkDatabase_Impl
		database.assertNotSuspendingTransaction()
		val statementHolder: o000O0o_2 = fourth as androidx.work.impl.model.OooO_2
		val statement = statementHolder.OooO00o()
		if (workSpecId == null) {
			statement.OooOO0o(1)
		} else {
			statement.oo000o(1, workSpecId)
		}
		database.beginTransaction()
		try {
			statement.OooOoO()
			database.setTransactionSuccessful()
		} finally {
			database.endTransaction()
			statementHolder.OooO0OO(statement)
		}
	}

	override fun OooOO0(initialValue: OooOo00_2, targetValue: OooOo00_2, initialVelocity: OooOo00_2): OooOo00_2 {
		// Created from the first call's initialVelocity and reused afterwards. Every call returns
		// this same object.
		if (fourth == null) {
			fourth = initialVelocity.OooO0OO()
		}
		val endVelocity = fourth as OooOo00_2
		val size = endVelocity.OooO0O0()
		for (i in 0 until size) {
			endVelocity.OooO0o0(
				(first as Animations).get(i)
					.OooO0OO(initialValue.OooO00o(i), targetValue.OooO00o(i), initialVelocity.OooO00o(i)),
				i
			)
		}
		return endVelocity
	}

	suspend fun connect() {
		val config = fourth as MqttConnectionManager
		// Suspends until the connect callback resumes the continuation. The start time is passed
		// along to it. When already connected it resumes at once, unless the coroutine is no
		// longer active.
		suspendCancellableCoroutine<Unit> { continuation ->
			androidx.camera.core.impl.utils.OooO0o_2.OooOOoo("MqttConnectionManager", "开始执行Mqtt连接 ${isConnected()}")
			if (!isConnected()) {
				val start = SystemClock.elapsedRealtime()
				(second as MqttAndroidClient).connect(
					first as MqttConnectOptions,
					null,
					o0ooOOo_2(start, this, continuation, config)
				)
			} else if (continuation.isActive) {
				continuation.resumeWith(Result.success(Unit))
			}
		}
	}

	override fun OooOOO(
		playTime: Long,
		initialValue: OooOo00_2,
		targetValue: OooOo00_2,
		initialVelocity: OooOo00_2,
	): OooOo00_2 {
		// Same rule as OooOO0, using `third`: created once, then returned by every call.
		if (third == null) {
			third = initialVelocity.OooO0OO()
		}
		val velocity = third as OooOo00_2
		val size = velocity.OooO0O0()
		for (i in 0 until size) {
			velocity.OooO0o0(
				(first as Animations).get(i)
					.OooO0o0(playTime, initialValue.OooO00o(i), targetValue.OooO00o(i), initialVelocity.OooO00o(i)),
				i
			)
		}
		return velocity
	}

	override fun OooOOO0(upstream: Stream<Any?>): ObservableSource<Any?> {
		val function = ScanFunction(this, 1)
		return o000OO_2(upstream, function, 0)
	}

	fun getLorlaVexApp(id: String): zendesk.lorlavex.android.internal.app.OooO0O0_2 {
		val obj = zendesk.lorlavex.android.internal.app.OooO0O0_2(
			StorageFactory.create(
				"zendesk.lorlavex.app.".plus(id),
				first as Context?,
				ConversationSerializer(second as o000O_2),
				third as String?
			)
		)
		return obj
	}

	fun getSolsaVel(): zendesk.lorlavex.android.internal.solsavel.OooO00o_2 {
		val obj = zendesk.lorlavex.android.internal.solsavel.OooO00o_2(
			StorageFactory.create(
				"zendesk.lorlavex.solsavel",
				first as Context?,
				ConversationSerializer(second as o000O_2),
				third as String?
			)
		)
		return obj
	}

	fun createStatement(): o000O0Oo_2 {
		val context = first as Context?
		val name = third as String?
		val storage: Storage = StorageFactory.create(
			"zendesk.lorlavex",
			context,
			DefaultSerializer.instance,
			name
		)
		return o000O0Oo_2(storage)
	}

	fun buildSubscribeTopics(session: IotUser): ArrayList<String> {
		// One topic per cached device with a non-null bean. For user "u1", home "h1" and duid "d1"
		// the topic is "rr/m/o/u1/h1/d1". An empty cache gives an empty list.
		val deviceList = first as ConcurrentHashMap<String, DeviceBean?>
		val keys = deviceList.keys
		val topics = ArrayList<String>(keys.size)
		if (keys.size > 0) {
			for (deviceKey in keys) {
				val deviceBean = deviceList[deviceKey]
				if (deviceBean != null) {
					val userId = session.getU()
					val homeId = OooOO0O_2.OooOO0o(session)
					val duid = deviceBean.getDuid()
					val topic = "rr/m/o/$userId/$homeId/$duid"
					topics.add(topic)
				}
			}
		}
		return topics
	}

	/**
	 * glGenBuffers writes one name into index 0. It needs a current GL context on the calling
	 * thread.
	 */
	fun genBuffer(): Int {
		val buffers = first as IntArray
		GLES20.glGenBuffers(1, buffers, 0)
		return buffers[0]
	}

	override fun OooOo0(
		playTime: Long,
		initialValue: OooOo00_2,
		targetValue: OooOo00_2,
		initialVelocity: OooOo00_2,
	): OooOo00_2 {
		// Created from the first call's initialValue rather than the velocity, then returned by
		// every call.
		if (second == null) {
			second = initialValue.OooO0OO()
		}
		val value = second as OooOo00_2
		val size = value.OooO0O0()
		for (i in 0 until size) {
			value.OooO0o0(
				(first as Animations).get(i)
					.OooO0Oo(playTime, initialValue.OooO00o(i), targetValue.OooO00o(i), initialVelocity.OooO00o(i)),
				i
			)
		}
		return value
	}

	/**
	 * Looks an entry up by name, remembering the last hit in [third] and its name in [fourth].
	 */
	fun findByKey(key: String): OooOOO_2? {
		val cacheList = first as ArrayList<OooOOO_2>
		if (key == fourth as String?) {
			val cachedValue = third as OooOOO_2?
			if (cachedValue != null) {
				return cachedValue
			}
		}
		val size = cacheList.size
		for (i in 0 until size) {
			val candidate = cacheList[i]
			// A hit is cached in `third`/`fourth`, so a repeat lookup of the same key skips the
			// scan. The first entry that matches wins.
			if (candidate.OooO0oO == key) {
				third = candidate
				fourth = key
				return candidate
			}
		}
		return null
	}

	fun getDevice(id: String?): DeviceBean? {
		val deviceMap: ConcurrentHashMap<String, DeviceBean?> = first as ConcurrentHashMap<String, DeviceBean?>
		return deviceMap[id]
	}

	fun getLibraryFile(context: Context): File {
		// On Android this maps "rrcodec" to "librrcodec.so". getDir places the directory under an
		// "app_" prefix in the app's data folder.
		val mappedLibName = System.mapLibraryName("rrcodec")
		val libDir = context.getDir("lib", Context.MODE_PRIVATE)
		return File(libDir, mappedLibName)
	}

	fun setLineWidth() {
		GLES20.glLineWidth(3.0f)
	}

	fun isConnected(): Boolean {
		return try {
			(second as MqttAndroidClient).isConnected()
		} catch (e: Exception) {
			androidx.camera.core.impl.utils.OooO0o_2.Oooo0(
				"MqttConnectionManager",
				"mqttAndroidClient.isConnected throws",
				e
			)
			false
		}
	}

	/**
	 * The message is always formatted, with Locale.US so numbers are not localized. It is only
	 * logged when `fourth` is non-null.
	 */
	fun logFormat(str: String, vararg args: Any?) {
		val message = String.format(Locale.US, str, *args)
		if (fourth as LoadLogger? != null) {
			RRCodecApi.log(message)
		}
	}

	/**
	 * Tries System.loadLibrary first. Only on UnsatisfiedLinkError does it take the library out of
	 * the APK into the app's private "lib" directory and load it by path. Names in the `first` set
	 * are never loaded twice by this instance. Any other Throwable escapes.
	 */
	fun loadNativeLibrary(application: Application?) {
		if (application != null) {
			val librarylibrary = "rrcodec"
			if (librarylibrary.length != 0) {
				logFormat("Beginning load of %s...", librarylibrary)
				val loadedLibs: HashSet<String> = first as HashSet<String>
				if (loadedLibs.contains(librarylibrary)) {
					logFormat("%s already loaded previously!", librarylibrary)
					return
				}
				try {
					System.loadLibrary(librarylibrary)
					loadedLibs.add(librarylibrary)
					logFormat("%s (%s) was loaded normally!", librarylibrary, null)
					return
				} catch (e: UnsatisfiedLinkError) {
					logFormat("Loading the library normally failed: %s", Log.getStackTraceString(e))
					logFormat("%s (%s) was not loaded normally, re-linking...", librarylibrary, null)
					val libFile = getLibraryFile(application)
					// A file that already exists is loaded as it is, with no check on its
					// contents.
					if (!libFile.exists()) {
						// Remove other copies of the library before extracting it from the APK
						val libDir = application.getDir("lib", Context.MODE_PRIVATE)
						val currentFile = getLibraryFile(application)
						val filename = System.mapLibraryName(librarylibrary)
						val files = libDir.listFiles(LibraryFileFilter(filename, 0))
						if (files != null) {
							for (file in files) {
								if (file.absolutePath != currentFile.absolutePath) {
									file.delete()
								}
							}
						}
						// Falls back to CPU_ABI when SUPPORTED_ABIS is empty, and adds CPU_ABI2
						// only when it is non-empty.
						var abis = Build.SUPPORTED_ABIS
						if (abis.size <= 0) {
							val secondaryAbi = Build.CPU_ABI2
							abis = if (secondaryAbi != null && secondaryAbi.length != 0) {
								arrayOf(Build.CPU_ABI, secondaryAbi)
							} else {
								arrayOf(Build.CPU_ABI)
							}
						}
						val libName = System.mapLibraryName(librarylibrary)
						var found: io.reactivex.internal.operators.single.OooO0o_2? = null
						try {
							found = ApkInstaller.findLibraryEntry(application, abis, libName, this)
							// With no matching entry, the exception carries the places that were
							// searched, or the listing error's text if the search itself failed.
							if (found == null) {
								val sources = try {
									ApkInstaller.listLibrarySources(application, libName)
								} catch (e2: Exception) {
									arrayOf(e2.toString())
								}
								throw MissingLibraryException(libName, abis, sources)
							}
							val zipFile = found.o0OoOo0_3 as ZipFile
							// Up to five extraction attempts; I/O failures retry, anything else is rethrown
							var attempt = 0
							while (true) {
								// The post-increment lets attempts 0 to 4 run, so there are five
								// tries. After the fifth failure the loop ends and control still
								// reaches System.load below.
								if (attempt++ >= 5) {
									if (fourth as LoadLogger? != null) {
										RRCodecApi.log("FATAL! Couldn't extract the library from the APK!")
									}
									break
								}
								logFormat("Found %s! Extracting...", libName)
								try {
									// Retrying after a failed createNewFile skips this step, since
									// the file then already exists.
									if (!libFile.exists() && !libFile.createNewFile()) {
										continue
									}
								} catch (e2: IOException) {
									continue
								}
								var input: InputStream? = null
								var output: FileOutputStream? = null
								try {
									input = zipFile.getInputStream(found.ooOO as ZipEntry)
									output = FileOutputStream(libFile)
									val buffer = ByteArray(4096)
									var written = 0L
									while (true) {
										val read = input.read(buffer)
										if (read == -1) {
											break
										}
										output.write(buffer, 0, read)
										written += read.toLong()
									}
									output.flush()
									// The data is synced to disk so that the length check and the
									// later System.load see every written byte.
									output.fd.sync()
									// A short file is retried. FileOutputStream truncates the file
									// on the next attempt, so leftover bytes are never appended
									// to.
									if (written != libFile.length()) {
										continue
									}
								} catch (e2: IOException) {
									continue
								} finally {
									ApkInstaller.closeQuietly(input)
									ApkInstaller.closeQuietly(output)
								}
								// Readable and executable by everyone, writable only by the owner.
								libFile.setReadable(true, false)
								libFile.setExecutable(true, false)
								libFile.setWritable(true)
								break
							}
						} finally {
							// The zip is closed even when extraction throws; errors from closing
							// are ignored.
							val entry = found
							if (entry != null) {
								try {
									(entry.o0OoOo0_3 as ZipFile).close()
								} catch (e2: IOException) {
									// ignored
								}
							}
						}
					}
					val path = libFile.absolutePath
					System.load(path)
					loadedLibs.add(librarylibrary)
					logFormat("%s (%s) was re-linked!", librarylibrary, null)
				}
			} else {
				ErrorUtils.report("Given library is either null or empty")
			}
		} else {
			ErrorUtils.report("Given context is null")
		}
	}

	/**
	 * The key goes into the `second` set even when an entry is only replaced. Only the first
	 * matching entry is replaced; otherwise the value is appended.
	 */
	fun replaceOrAdd(key: String, value: OooOOO_2) {
		val cacheList = first as ArrayList<OooOOO_2>
		val size = cacheList.size
		(second as HashSet<String>).add(key)
		for (i in 0 until size) {
			if (cacheList[i].OooO0oO == key) {
				cacheList[i] = value
				return
			}
		}
		cacheList.add(value)
	}

	@Synchronized
	fun updateDeviceCache(rawList: ArrayList<DeviceRespBean>) {
		// Locks both the instance and the `fourth` object. Readers that take neither lock can see
		// the map empty or half-filled between clear() and the end of the loop.
		synchronized(fourth as Any) {
			/* only needs the latest deviceRespBean */
			val rawDeviceListMap: HashMap<String?, DeviceRespBean?> = HashMap(rawList.size)
			// Keying by duid keeps the later element for a repeated duid. For example, [A(d1),
			// B(d1)] leaves only B.
			for (deviceRespBean in rawList) {
				rawDeviceListMap[deviceRespBean.getDuid()] = deviceRespBean
			}
			val deviceCacheNewMap = first as ConcurrentHashMap<String?, DeviceBean>
			deviceCacheNewMap.clear()
			for (next in rawDeviceListMap.entries) {
				val `val` = next.value
				val duid = next.key
				if (`val` != null) {
					val productCache = ProductCache.getInstance()
					val productId = `val`.getProductId()
					val productBean: ProductBean? = if (TextUtils.isEmpty(productId)) {
						null
					} else {
						(productCache.products as ConcurrentHashMap<String, ProductBean?>)[productId]
					}
					// A device whose productId is empty, or whose product is not in ProductCache,
					// is dropped from the cache and only logged.
					if (productBean != null) {
						val deviceBean = toDeviceBean(`val`, productBean)
						deviceCacheNewMap[duid] = deviceBean
						continue
					}
					androidx.camera.core.impl.utils.OooO0o_2.OooO(
						"DeviceCache",
						"product empty for device: $duid need to refresh home!"
					)
				}
			}
		}
	}

	/**
	 * Runs the statements one after another and stops at the first result of type [OooOOO0_2].
	 */
	fun executeStatements(statements: com.google.android.gms.internal.measurement.OooO_2): zzaq {
		// An empty statement list returns zzaq.OooO.
		var result: zzaq = zzaq.OooO
		val iterator = statements.OooOOo0()
		while (iterator.hasNext()) {
			val index = iterator.next() as Int
			result = (second as o0O0o0).OooO00o(this, statements.OooO0oO(index))
			if (result is OooOOO0_2) {
				break
			}
		}
		return result
	}

	fun addLocalDevice(deviceBean: DeviceBean) {
		androidx.camera.core.impl.utils.OooO0o_2.OooOOoo("DeviceCache", "通过本地搜索添加设备: " + deviceBean.getDuid())
		// A null or empty duid is ignored. Otherwise the device is stored and `second` is set to 0
		// for that duid.
		if (!TextUtils.isEmpty(deviceBean.getDuid())) {
			val deviceList: ConcurrentHashMap<String, DeviceBean> = first as ConcurrentHashMap<String, DeviceBean>
			deviceList[deviceBean.getDuid()] = deviceBean
			(second as ConcurrentHashMap<String, Int>)[deviceBean.getDuid()] = 0
		}
	}

	@Synchronized
	fun onlineUpdateAndSubscribe(session: IotUser, rawList: ArrayList<DeviceRespBean>) {
		androidx.camera.core.impl.utils.OooO0o_2.OooOOoo("DeviceCache", "在线更新并订阅设备: " + rawList.size)
		// The cache is refilled before the topics are built, so the subscription follows the new
		// device list.
		updateDeviceCache(rawList)
		val topics = buildSubscribeTopics(session)
		MqttMessageClientImpl.getInstance().subscribe(topics)
	}

	fun evaluate(value: zzaq?): zzaq {
		return (second as o0O0o0).OooO00o(this, value)
	}

	fun lookup(name: String): zzaq? {
		var scope: DeviceCache = this
		while (true) {
			val values = scope.third as HashMap<String, zzaq?>
			// A name stored with a null value still counts as found and returns null, without
			// searching parent scopes.
			if (values.containsKey(name)) {
				return values[name]
			}
			scope = scope.first as DeviceCache? ?: break
		}
		// Reached when no scope up to the root holds the name; null is returned after the report.
		ErrorUtils.report("$name is not defined")
		return null
	}

	fun setLocal(name: String, value: zzaq?) {
		// Names held in `fourth` cannot be changed here. A null value removes the name instead of
		// storing it.
		if (!(fourth as HashMap<String, zzaq>).containsKey(name)) {
			val values = third as HashMap<String, zzaq>
			if (value == null) {
				values.remove(name)
				return
			}
			values[name] = value
		}
	}

	fun createChildScope(): DeviceCache {
		return DeviceCache(this, second as o0O0o0)
	}

	fun isDefined(name: String): Boolean {
		var scope: DeviceCache = this
		while (true) {
			if ((scope.third as HashMap<String, zzaq>).containsKey(name)) {
				return true
			}
			scope = scope.first as DeviceCache? ?: break
		}
		return false
	}

	/**
	 * Assigns in the nearest scope that already defines [name], or in this scope otherwise.
	 */
	fun assign(name: String, value: zzaq?) {
		var scope: DeviceCache = this
		var values: HashMap<String, zzaq>
		// Stops at the scope that holds the name, at the root, or when no parent holds it. A name
		// defined nowhere is therefore set in this scope.
		while (true) {
			values = scope.third as HashMap<String, zzaq>
			val parent = scope.first as DeviceCache?
			if (values.containsKey(name) || parent == null || !parent.isDefined(name)) {
				break
			}
			scope = parent
		}
		// Constant names in the chosen scope are left unchanged; null removes the entry.
		if (!(scope.fourth as HashMap<String, zzaq>).containsKey(name)) {
			if (value == null) {
				values.remove(name)
				return
			}
			values[name] = value
		}
	}

	/**
	 * Each call fetches from the providers again, so every result is a new object.
	 */
	override fun get(): Any? {
		when (kind) {
			5 -> {
				val queue = (first as Provider<*>).get() as ConnectionOperationQueue
				val operation = (second as Provider<*>).get() as o00oO0o_2
				val connection = (third as Provider<*>).get() as RxBleConnection
				val provider = (fourth as Provider<*>).get() as OperationsProvider
				return com.polidea.rxandroidble2.internal.connection.oo000o_2(queue, connection, provider)
			}

			11 -> {
				val providerChecker = (first as Provider<*>).get() as ProviderChecker
				val permissionChecker = (second as Provider<*>).get() as PermissionChecker
				val targetSdk = (third as Provider<*>).get() as Int
				val deviceSdk = Build.VERSION.SDK_INT
				// Here `fourth` is read as a different provider type than in the other branches.
				val isWear = (fourth as bleshadow.dagger.internal.OooO00o_2).get() as Boolean
				return LocationStatus(providerChecker, permissionChecker, targetSdk, deviceSdk, isWear)
			}

			else -> {
				val statusSource = (first as Provider<*>).get() as StatusSource
				val scanHelper = (second as Provider<*>).get() as ScanHelper
				val clientState = (third as ClientStateProvider).get() as ClientState
				val scanConfig = (fourth as ScanConfigProvider).get() as ScanConfig
				return ScanVerifier(statusSource, scanHelper, clientState, scanConfig)
			}
		}
	}

	/**
	 * Kinds 14 and 15 hold a layout. Every other kind, including the 16 made by bindToolbar, is
	 * read as a Toolbar.
	 */
	override fun getRoot(): View {
		return when (kind) {
			14 -> first as LinearLayout
			15 -> first as RelativeLayout
			else -> first as Toolbar
		}
	}
}

/*
 * Plays one of several unrelated roles chosen by the integer kind, keeping that role's state in
 * the four untyped slots first to fourth, which each method casts to the type it expects. Kind 0,
 * the shared instance from getInstance, caches DeviceBean objects by duid and local connection
 * states; updateDeviceCache refills the cache and buildSubscribeTopics turns it into MQTT topics.
 * Kind 6 wraps an MqttAndroidClient and its options, kind 2 runs Room queries on SystemIdInfo,
 * kind 9 loads the rrcodec native library, kind 17 holds GL buffer names, kinds 14, 15, 16 and 21
 * hold views, and get builds objects from providers. Call a method only on an object of the kind
 * that filled the slots it reads, since any other kind fails on a cast or a null.
 */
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
import androidx.viewbinding.ViewBindings
import androidx.camera.core.o0ooOOo_2
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.WorkGenerationalId
import androidx.viewbinding.ViewBinding
import androidx.work.impl.WorkDatabase_Impl
import bleshadow.dagger.internal.Factory
import bleshadow.javax.inject.Provider
import com.facebook.internal.OooOO0O_2
import com.getkeepsafe.relinker.MissingLibraryException
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.internal.connection.PayloadSizeLimitProvider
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
import errors.ErrorUtils
import filter.LibraryFileFilter
import info.mqtt.android.service.MqttAndroidClient
import app.util.AppSupportUtils as ApkInstaller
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
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import kotlinx.coroutines.suspendCancellableCoroutine
import loader.NativeLoader
import com.polidea.rxandroidble2.internal.util.CheckerScanPermission as PermissionChecker
import com.polidea.rxandroidble2.internal.util.CheckerLocationProvider as ProviderChecker
import com.polidea.rxandroidble2.internal.util.RxBleAdapterWrapper as StatusSource
import com.getkeepsafe.relinker.ReLinker.Logger as LoadLogger
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import com.polidea.rxandroidble2.internal.scan.AndroidScanObjectsConverter as ScanConfig
import com.polidea.rxandroidble2.internal.scan.InternalScanResultCreator as ScanHelper
import com.polidea.rxandroidble2.internal.scan.ScanSettingsEmulator as ClientState

class DeviceCache : Factory<Any?>,
	ViewBinding {

	/**
	 * Selects the role; get and getRoot switch on it, and every other method assumes the matching
	 * kind without checking.
	 */
	@JvmField
	var kind: Int = 0

	/**
	 * Slot one: the device map (kind 0), MQTT options (6), Room database (2), loaded-library name
	 * set (9), an IntArray (17), the root view (14, 15, 16, 21) or a provider (factory kinds).
	 */
	@JvmField
	var first: Any? = null

	/**
	 * Slot two: connection states by duid (0), the MqttAndroidClient (6), the insert adapter (2),
	 * a provider, or kind 21's name TextView.
	 */
	@JvmField
	var second: Any? = null

	@JvmField
	var third: Any? = null

	/**
	 * Slot four: the lock object of kind 0, the MqttConnectionManager of kind 6, kind 2's
	 * one-argument delete statement, or the logger that logFormat tests.
	 */
	@JvmField
	var fourth: Any? = null

	/**
	 * Builds roles that need no outside objects: 9 for native loading, 17 for GL buffers, and any
	 * other value for the device cache, which getInstance makes with 0.
	 */
	constructor(kind: Int) {
		this.kind = kind
		when (kind) {
			9 -> {
				val loader = NativeLoader(20)
				val installer = ApkInstaller()
				// Names of libraries already loaded; loadNativeLibrary checks it first so a repeat
				// call returns early.
				first = HashSet<String>()
				second = loader
				third = installer
			}

			17 -> {
				// Only first is read, by genBuffer, which writes one buffer name into index 0.
				first = IntArray(10)
				second = IntArray(10)
				third = IntArray(10)
				fourth = IntArray(10)
			}

			else -> {
				// Device map by duid; concurrent readers can use it while updateDeviceCache merges
				// new entries in.
				first = ConcurrentHashMap<Any?, Any?>()
				// Connection state by duid; addLocalDevice sets a new device to 0.
				second = ConcurrentHashMap<Any?, Any?>()
				third = OooOO0O_2(14)
				// Used only as the lock updateDeviceCache takes besides the instance lock.
				fourth = Any()
			}
		}
	}

	/**
	 * Stores the slots as given; the view binders and the factory kinds are built this way.
	 */
	constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
		this.kind = kind
		this.first = first
		this.second = second
		this.third = third
		this.fourth = fourth
	}

	/**
	 * Kind 2: every statement is built on the same database, so the query methods share its
	 * transactions.
	 */
	constructor(database: WorkDatabase_Impl) {
		kind = 2
		first = database
		second = androidx.work.impl.model.SystemIdInfoInsertAdapter(database, 2)
		// Bound with work spec id and generation by OooO0Oo.
		third = androidx.work.impl.model.SystemIdInfoDeleteStatement(database, 0)
		// Bound with the work spec id alone by OooO0oo.
		fourth = androidx.work.impl.model.SystemIdInfoDeleteStatement(database, 1)
	}

	/**
	 * Sets only the kind; flag is not read and all four slots stay null until assigned.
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
		// Kind 6: fourth is the manager passed on to the connect listener, first the options that
		// connect reuses.
		kind = 6
		fourth = config
		first = options
		third = OooOO0O_2(14)
		// Only the first server URI is used; an empty URI array throws here, before any client
		// exists.
		val serverUri = options.serverURIs[0]
		val client = MqttAndroidClient(
			context,
			Objects.requireNonNull(serverUri),
			// the client id is the MQTT user name the caller put into the options
			options.userName ?: "",
			persistence = MemoryPersistence()
		)
		second = client
		// Callbacks are attached once here; every later connect reuses this client.
		client.setCallback(callback)
		client.setTraceCallback(traceCallback)
		// Tracing follows the SDK debug switch as it is at construction; a later change does not
		// reach this client.
		if (RRHomeSdk.isDebugEnabled()) {
			client.setTraceEnabled(true)
		} else {
			client.setTraceEnabled(false)
		}
	}

	companion object {
		@JvmField
		@Volatile
		var instance: DeviceCache? = null

		/**
		 * Looks up the back icon, then the second icon, then the title; id holds the id being
		 * checked, so the failure message names the first missing view.
		 */
		@JvmStatic
		fun bindToolbar(view: View): DeviceCache? {
			var id = 2131296749
			val backIcon = ViewBindings.findChildViewById<ImageView>(view, 2131296749)
			if (backIcon != null) {
				id = 2131296771
				if (ViewBindings.findChildViewById<ImageView>(view, 2131296771) != null) {
					id = 2131297221
					val title = ViewBindings.findChildViewById<TextView>(view, 2131297221)
					if (title != null) {
						// The root is itself the Toolbar, so it fills both first and fourth; kind
						// 16 makes getRoot return it as a Toolbar.
						val toolbar = view as Toolbar
						return DeviceCache(toolbar, backIcon, title, toolbar, 16)
					}
				}
			}
			// Reached when any of the three lookups is null; the message goes to
			// okio.OooO00o_2.OooOO0 and the caller gets null.
			okio.OooO00o_2.OooOO0("Missing required view with ID: " + view.resources.getResourceName(id))
			return null
		}

		@JvmStatic
		fun toDeviceBean(deviceRespBean: DeviceRespBean, productBean: ProductBean?): DeviceBean {
			// Copies every field unchanged, nulls included, except the product, which comes from
			// the caller, and sn.
			val deviceBean = DeviceBean()
			deviceBean.pv = deviceRespBean.pv
			deviceBean.cid = deviceRespBean.cid
			deviceBean.localKey = deviceRespBean.localKey
			deviceBean.isShare = deviceRespBean.isShare
			deviceBean.activeTime = deviceRespBean.activeTime
			deviceBean.duid = deviceRespBean.duid
			deviceBean.name = deviceRespBean.name
			deviceBean.productId = deviceRespBean.productId
			deviceBean.timeZoneId = deviceRespBean.timeZoneId
			deviceBean.displayOrder = deviceRespBean.displayOrder
			deviceBean.productBean = productBean
			deviceBean.iconUrl = deviceRespBean.iconUrl
			deviceBean.isOnline = deviceRespBean.isOnline
			deviceBean.roomId = deviceRespBean.roomId
			deviceBean.tuyaUuid = deviceRespBean.tuyaUuid
			deviceBean.isTuyaMigrated = deviceRespBean.isTuyaMigrated
			deviceBean.extra = deviceRespBean.extra
			deviceBean.deviceStatus = deviceRespBean.deviceStatus
			deviceBean.f = deviceRespBean.f
			deviceBean.shareTime = deviceRespBean.shareTime
			deviceBean.shareType = deviceRespBean.shareType
			deviceBean.shareExpiredTime = deviceRespBean.shareExpiredTime
			deviceBean.pairWith = deviceRespBean.pairWith
			deviceBean.pairWithList = deviceRespBean.pairWithList
			deviceBean.fv = deviceRespBean.fv
			val sn = deviceRespBean.sn
			// A null sn is stored as "" so sn is never null on the result.
			deviceBean.sn = (
				if (sn == null) "" else sn
			)
			deviceBean.featureSet = deviceRespBean.featureSet
			deviceBean.newFeatureSet = deviceRespBean.newFeatureSet
			deviceBean.setting = deviceRespBean.setting
			deviceBean.isSilentOtaSwitch = deviceRespBean.isSilentOtaSwitch
			return deviceBean
		}

		/** Kind 21: a device card (name, selection mark, picture), bound by DeviceCardBinder. */
		@JvmStatic
		fun inflate(inflater: LayoutInflater, parent: ViewGroup?): DeviceCache {
			// attachToRoot is false: the view is not added to parent here.
			val view = inflater.inflate(com.zenreno.smart.R.layout.device_card, parent, false)
			return DeviceCache(
				view,
				view.findViewById<TextView>(com.zenreno.smart.R.id.name_text),
				view.findViewById<View>(com.zenreno.smart.R.id.check_view),
				view.findViewById<ImageView>(com.zenreno.smart.R.id.picture_view),
				21
			)
		}

		@JvmStatic
		fun inflateHeader(inflater: LayoutInflater, parent: ViewGroup?): DeviceCache? {
			// Same check pattern as bindToolbar: id tracks the view being looked up, so the error
			// names the first one missing.
			val view = inflater.inflate(2131492999, parent, false)
			var id = 2131296738
			val leftIcon = ViewBindings.findChildViewById<ImageView>(view, 2131296738)
			if (leftIcon != null) {
				id = 2131296741
				val rightIcon = ViewBindings.findChildViewById<ImageView>(view, 2131296741)
				if (rightIcon != null) {
					val layout = view as RelativeLayout
					id = 2131297286
					val title = ViewBindings.findChildViewById<TextView>(view, 2131297286)
					if (title != null) {
						// Kind 15: first is the RelativeLayout that getRoot returns.
						return DeviceCache(layout, leftIcon, rightIcon, title, 15)
					}
				}
			}
			okio.OooO00o_2.OooOO0("Missing required view with ID: " + view.resources.getResourceName(id))
			return null
		}

		@JvmStatic
		fun getInstance(): DeviceCache {
			// Double-checked locking: the volatile field lets later calls skip the lock, and the
			// second check stops two racing threads from making two instances.
			if (instance == null) {
				synchronized(DeviceCache::class.java) {
					if (instance == null) {
						instance = DeviceCache(0)
					}
				}
			}
			return instance!!
		}
	}

	/**
	 * Kind 2: returns the first row matching the work spec id and generation, or null when none
	 * matches.
	 */
	fun OooO0O0(id: WorkGenerationalId): SystemIdInfo? {
		val workSpecId = id.workSpecId
		val generation = id.generation
		val database: RoomDatabase = first as WorkDatabase_Impl
		// Two placeholders, 1-based: 1 is work_spec_id, 2 the generation.
		val query = RoomSQLiteQuery.acquire("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?", 2)
		if (workSpecId == null) {
			query.bindNull(1)
		} else {
			query.bindString(1, workSpecId)
		}
		query.bindLong(2, generation.toLong())
		// Room throws here if called inside a suspending transaction, since this query blocks the
		// thread.
		database.assertNotSuspendingTransaction()
		var info: SystemIdInfo? = null
		val cursor = database.query(query, null)
		try {
			// Indexes are looked up by name so column order doesn't matter; a missing column
			// throws.
			val workSpecIdIndex = getColumnIndexOrThrow(cursor, "work_spec_id")
			val generationIndex = getColumnIndexOrThrow(cursor, "generation")
			val systemIdIndex = getColumnIndexOrThrow(cursor, "system_id")
			if (cursor.moveToFirst()) {
				val specId = if (!cursor.isNull(workSpecIdIndex)) cursor.getString(workSpecIdIndex) else null
				val rowGeneration = cursor.getInt(generationIndex)
				val systemId = cursor.getInt(systemIdIndex)
				// A NULL work_spec_id in the row throws here.
				info = SystemIdInfo(specId!!, rowGeneration, systemId)
			}
		} finally {
			// Runs even when reading throws, closing the cursor and returning the pooled query.
			cursor.close()
			query.release()
		}
		return info
	}

	/**
	 * Kind 2: deletes the rows matching id and generation in a transaction, through the pooled
	 * statement in third.
	 */
	fun OooO0Oo(id: WorkGenerationalId) {
		val workSpecId = id.workSpecId
		val generation = id.generation
		val database: RoomDatabase = first as WorkDatabase_Impl
		database.assertNotSuspendingTransaction()
		val statementHolder: SharedSQLiteStatement = third as androidx.work.impl.model.SystemIdInfoDeleteStatement
		val statement = statementHolder.acquire()
		if (workSpecId == null) {
			statement.bindNull(1)
		} else {
			statement.bindString(1, workSpecId)
		}
		statement.bindLong(2, generation.toLong())
		// The delete is committed only if setTransactionSuccessful is reached; a throw makes
		// endTransaction roll it back.
		database.beginTransaction()
		try {
			statement.executeUpdateDelete()
			database.setTransactionSuccessful()
		} finally {
			database.endTransaction()
			// Released after the transaction ends so the next call can reuse the pooled statement.
			statementHolder.release(statement)
		}
	}

	/**
	 * Kind 2: inserts info through the adapter in second, in its own transaction.
	 */
	fun OooO0o(info: SystemIdInfo) {
		val database: RoomDatabase = first as WorkDatabase_Impl
		database.assertNotSuspendingTransaction()
		database.beginTransaction()
		try {
			(second as androidx.work.impl.model.SystemIdInfoInsertAdapter).insert(info)
			database.setTransactionSuccessful()
		} finally {
			database.endTransaction()
		}
	}

	/**
	 * Kind 2: each distinct work spec id in cursor order; a NULL value becomes a null element.
	 */
	fun OooO0o0(): ArrayList<String?> {
		val query = RoomSQLiteQuery.acquire("SELECT DISTINCT work_spec_id FROM SystemIdInfo", 0)
		val database: RoomDatabase = first as WorkDatabase_Impl
		database.assertNotSuspendingTransaction()
		val cursor = database.query(query, null)
		val workSpecIds = try {
			// Presized to the row count so adding rows never regrows the list.
			val list = ArrayList<String?>(cursor.count)
			while (cursor.moveToNext()) {
				list.add(if (cursor.isNull(0)) null else cursor.getString(0))
			}
			list
		} finally {
			cursor.close()
			query.release()
		}
		return workSpecIds
	}

	/**
	 * Kind 2: deletes through the one-argument statement in fourth, binding only the work spec id.
	 */
	fun OooO0oo(workSpecId: String) {
		val database: RoomDatabase = first as WorkDatabase_Impl
		database.assertNotSuspendingTransaction()
		val statementHolder: SharedSQLiteStatement = fourth as androidx.work.impl.model.SystemIdInfoDeleteStatement
		val statement = statementHolder.acquire()
		if (workSpecId == null) {
			statement.bindNull(1)
		} else {
			statement.bindString(1, workSpecId)
		}
		database.beginTransaction()
		try {
			statement.executeUpdateDelete()
			database.setTransactionSuccessful()
		} finally {
			database.endTransaction()
			statementHolder.release(statement)
		}
	}

	/**
	 * Kind 6: suspends until the connection attempt resumes it; when already connected it returns
	 * without connecting again.
	 */
	suspend fun connect() {
		// Cast before suspending, so a wrong kind fails before any connect starts.
		val config = fourth as MqttConnectionManager
		suspendCancellableCoroutine<Unit> { continuation ->
			androidx.camera.core.impl.utils.AndroidLog.info("MqttConnectionManager", "开始执行Mqtt连接 ${isConnected()}")
			if (!isConnected()) {
				// elapsedRealtime ignores wall-clock changes; the start time goes to the o0ooOOo_2
				// listener with this object, the continuation and the manager, and resuming is
				// left to that listener.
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

	/**
	 * Kind 0: one topic per cached device whose value is non-null, in the map's key order.
	 */
	fun buildSubscribeTopics(session: IotUser): ArrayList<String> {
		val deviceList = first as ConcurrentHashMap<String, DeviceBean?>
		val keys = deviceList.keys
		val topics = ArrayList<String>(keys.size)
		if (keys.size > 0) {
			for (deviceKey in keys) {
				val deviceBean = deviceList[deviceKey]
				if (deviceBean != null) {
					val userId = session.u
					val homeId = mqttClientId()
					val duid = deviceBean.duid
					// For user u1, client id c9 and duid d7 this gives rr/m/o/u1/c9/d7; with no
					// running MQTT client the middle part is empty, giving rr/m/o/u1//d7.
					val topic = "rr/m/o/$userId/$homeId/$duid"
					topics.add(topic)
				}
			}
		}
		return topics
	}

	/**
	 * Kind 17: asks GLES for one buffer name, written to index 0 of first; needs a current GL
	 * context on this thread.
	 */
	fun genBuffer(): Int {
		val buffers = first as IntArray
		GLES20.glGenBuffers(1, buffers, 0)
		return buffers[0]
	}

	fun getDeviceBean(id: String?): DeviceBean? = getDevice(id)

	/** The devices kept, as the older screens list them (their MQTT id is the device id). */
	fun getDeviceList(): List<com.zenreno.smart.sdk.Device> =
		(first as ConcurrentHashMap<String, DeviceBean?>).values.filterNotNull()
			.map { com.zenreno.smart.sdk.Device(it.duid, it.duid, it.name, it.productBean?.model) }

	/**
	 * Kind 0: a null id returns null before the lookup, as ConcurrentHashMap rejects null keys.
	 */
	fun getDevice(id: String?): DeviceBean? {
		val deviceMap: ConcurrentHashMap<String, DeviceBean?> = first as ConcurrentHashMap<String, DeviceBean?>
		return if (id == null) null else deviceMap[id]
	}

	/**
	 * Where loadNativeLibrary extracts rrcodec: the platform file name, librrcodec.so on Android,
	 * in the app's private lib directory, which getDir creates if absent.
	 */
	fun getLibraryFile(context: Context): File {
		val mappedLibName = System.mapLibraryName("rrcodec")
		val libDir = context.getDir("lib", Context.MODE_PRIVATE)
		return File(libDir, mappedLibName)
	}

	fun setLineWidth() {
		// Applies to lines drawn afterwards in the current GL context.
		GLES20.glLineWidth(3.0f)
	}

	/**
	 * Kind 6: any exception from the client is logged and treated as not connected, so connect
	 * then starts a new connect.
	 */
	fun isConnected(): Boolean {
		return try {
			(second as MqttAndroidClient).isConnected()
		} catch (e: Exception) {
			androidx.camera.core.impl.utils.AndroidLog.error(
				"MqttConnectionManager",
				"mqttAndroidClient.isConnected throws",
				e
			)
			false
		}
	}

	/**
	 * Formats with Locale.US so numbers read the same on every device; the text reaches
	 * RRCodecApi.logMessage only when fourth is non-null, and the kind-9 constructor leaves it
	 * null.
	 */
	fun logFormat(str: String, vararg args: Any?) {
		val message = String.format(Locale.US, str, *args)
		if (fourth as LoadLogger? != null) {
			RRCodecApi.logMessage(message)
		}
	}

	/**
	 * Kind 9: tries a normal loadLibrary first; only on UnsatisfiedLinkError is the library copied
	 * out of the APK to getLibraryFile and loaded by path.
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
					// Recorded only after a successful load, so a failure leaves a later call free
					// to retry.
					loadedLibs.add(librarylibrary)
					logFormat("%s (%s) was loaded normally!", librarylibrary, null)
					return
				} catch (e: UnsatisfiedLinkError) {
					logFormat("Loading the library normally failed: %s", Log.getStackTraceString(e))
					logFormat("%s (%s) was not loaded normally, re-linking...", librarylibrary, null)
					val libFile = getLibraryFile(application)
					// An existing extracted file is reused as is; extraction runs only when it is
					// absent.
					if (!libFile.exists()) {
						// Remove other copies of the library before extracting it from the APK
						val libDir = application.getDir("lib", Context.MODE_PRIVATE)
						val currentFile = getLibraryFile(application)
						val filename = System.mapLibraryName(librarylibrary)
						// Files in the lib directory that LibraryFileFilter accepts for this name
						// are deleted, except the current target.
						val files = libDir.listFiles(LibraryFileFilter(filename, 0))
						if (files != null) {
							for (file in files) {
								if (file.absolutePath != currentFile.absolutePath) {
									file.delete()
								}
							}
						}
						// ABIs to search in order of preference; if the list is empty, CPU_ABI is
						// used, plus CPU_ABI2 when it is set.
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
							found = ApkInstaller.findNativeLibraryInApk(application, abis, libName, this)
							if (found == null) {
								// The ABIs the APK offers go into the exception; if listing them
								// fails, the error text is used instead.
								val sources = try {
									ApkInstaller.listLibraryAbis(application, libName)
								} catch (e2: Exception) {
									arrayOf(e2.toString())
								}
								throw MissingLibraryException(libName, abis, sources)
							}
							// Stays open across all attempts and is closed in the finally below.
							val zipFile = found.o0OoOo0_3 as ZipFile
							// Up to five extraction attempts; I/O failures retry, anything else is rethrown
							var attempt = 0
							while (true) {
								// attempt is 0 to 4 on the five tries; at the sixth check it is 5,
								// so the fatal line is logged and the loop ends.
								if (attempt++ >= 5) {
									if (fourth as LoadLogger? != null) {
										RRCodecApi.logMessage("FATAL! Couldn't extract the library from the APK!")
									}
									break
								}
								logFormat("Found %s! Extracting...", libName)
								try {
									// A file that can't be created skips to the next try.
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
									output.fd.sync()
									// A byte count that differs from the file size, such as 4096
									// written but 0 on disk, counts as a failed try.
									if (written != libFile.length()) {
										continue
									}
								} catch (e2: IOException) {
									continue
								} finally {
									// Both streams close on every path, including retries through
									// continue.
									ApkInstaller.closeQuietly(input)
									ApkInstaller.closeQuietly(output)
								}
								// Readable and executable by everyone, writable by the owner.
								libFile.setReadable(true, false)
								libFile.setExecutable(true, false)
								libFile.setWritable(true)
								break
							}
						} finally {
							// The APK zip is closed whether extraction succeeded, ran out of tries
							// or threw MissingLibraryException.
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
					// Loads by absolute path, both after extraction and when the file already
					// existed.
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

	@Synchronized
	fun updateDeviceCache(rawList: ArrayList<DeviceRespBean>) {
		// Locks both the instance and the `fourth` object. The new entries are built aside and
		// merged in afterwards, so readers never see known devices missing from the map.
		synchronized(fourth as Any) {
			/* only needs the latest deviceRespBean */
			val rawDeviceListMap: HashMap<String?, DeviceRespBean?> = HashMap(rawList.size)
			// A later entry with the same duid replaces an earlier one: for A(v1), B, A(v2) the
			// map holds A to v2 and B.
			for (deviceRespBean in rawList) {
				rawDeviceListMap[deviceRespBean.duid] = deviceRespBean
			}
			val deviceCacheNewMap = ConcurrentHashMap<String?, DeviceBean>()
			for (next in rawDeviceListMap.entries) {
				val `val` = next.value
				val duid = next.key
				if (`val` != null) {
					val productCache = ProductCache.getInstance()
					val productId = `val`.productId
					// An empty productId skips the lookup; otherwise the product comes from
					// ProductCache's map by id.
					val productBean: ProductBean? = if (TextUtils.isEmpty(productId)) {
						null
					} else {
						(productCache.products as ConcurrentHashMap<String, ProductBean?>)[productId]
					}
					// A device whose product is not cached is logged and left out, so the
					// retainAll below drops it from the cache too.
					if (productBean != null) {
						val deviceBean = toDeviceBean(`val`, productBean)
						deviceCacheNewMap[duid] = deviceBean
						continue
					}
					androidx.camera.core.impl.utils.AndroidLog.error(
						"DeviceCache",
						"product empty for device: $duid need to refresh home!"
					)
				}
			}
			val deviceCache = first as ConcurrentHashMap<String?, DeviceBean>
			deviceCache.putAll(deviceCacheNewMap)
			// An empty input list leaves the new map empty and so clears the whole cache.
			deviceCache.keys.retainAll(deviceCacheNewMap.keys)
		}
	}

	/**
	 * Kind 0: adds a locally found device without the locks updateDeviceCache takes; the next
	 * updateDeviceCache removes it unless the server list has it too.
	 */
	fun addLocalDevice(deviceBean: DeviceBean) {
		androidx.camera.core.impl.utils.AndroidLog.info("DeviceCache", "通过本地搜索添加设备: " + deviceBean.duid)
		// A null or empty duid is ignored, since a null key can't go in the map.
		if (!TextUtils.isEmpty(deviceBean.duid)) {
			val deviceList: ConcurrentHashMap<String, DeviceBean> = first as ConcurrentHashMap<String, DeviceBean>
			deviceList[deviceBean.duid] = deviceBean
			(second as ConcurrentHashMap<String, Int>)[deviceBean.duid] = 0
		}
	}

	/**
	 * Kind 0: the cache is refilled before topics are built, so the subscription matches the new
	 * device set; the nested synchronized call reenters the same lock.
	 */
	@Synchronized
	fun onlineUpdateAndSubscribe(session: IotUser, rawList: ArrayList<DeviceRespBean>) {
		androidx.camera.core.impl.utils.AndroidLog.info("DeviceCache", "在线更新并订阅设备: " + rawList.size)
		updateDeviceCache(rawList)
		val topics = buildSubscribeTopics(session)
		MqttMessageClientImpl.getInstance().subscribe(topics)
	}

	/**
	 * Builds a new object on each call from the providers' current values: kind 5 a long-write
	 * builder, kind 11 a location-status check that uses the running device's SDK level, any other
	 * kind a scan setup builder.
	 */
	override fun get(): Any? {
		when (kind) {
			5 -> {
				val queue = (first as Provider<*>).get() as ConnectionOperationQueue
				val operation = (second as Provider<*>).get() as PayloadSizeLimitProvider
				val connection = (third as Provider<*>).get() as RxBleConnection
				val provider = (fourth as Provider<*>).get() as OperationsProvider
				return com.polidea.rxandroidble2.internal.connection.LongWriteOperationBuilderImpl_Factory.newInstance(queue, operation, connection, provider)
			}

			11 -> {
				val providerChecker = (first as Provider<*>).get() as ProviderChecker
				val permissionChecker = (second as Provider<*>).get() as PermissionChecker
				val targetSdk = (third as Provider<*>).get() as Int
				val deviceSdk = Build.VERSION.SDK_INT
				val isWear = (fourth as Provider<*>).get() as Boolean
				return com.polidea.rxandroidble2.internal.util.LocationServicesStatusApi23_Factory.newInstance(providerChecker, permissionChecker, targetSdk, deviceSdk, isWear)
			}

			else -> {
				val statusSource = (first as Provider<*>).get() as StatusSource
				val scanHelper = (second as Provider<*>).get() as ScanHelper
				val clientState = (third as Provider<*>).get() as ClientState
				val scanConfig = (fourth as Provider<*>).get() as ScanConfig
				return com.polidea.rxandroidble2.internal.scan.ScanSetupBuilderImplApi23_Factory.newInstance(statusSource, scanHelper, clientState, scanConfig)
			}
		}
	}

	// Names the callers use for the device cache (kind 0) and the MQTT client (kind 6).

	/** Kind 0: connection state by duid; addLocalDevice puts 0. */
	val connectStates: ConcurrentHashMap<String, Int>
		get() = second as ConcurrentHashMap<String, Int>

	/**
	 * Kind 0: the same map as connectStates, untyped.
	 */
	val localConnectStates: Any?
		get() = second

	/** Kind 0: the same local connection states; LocalClientService clears them when it stops. */
	val statusCache: ConcurrentHashMap<String, Int>
		get() = second as ConcurrentHashMap<String, Int>

	fun getDevicesFor(session: IotUser): ArrayList<String> = buildSubscribeTopics(session)

	/**
	 * The home segment of the device topics: the MQTT client id the running connection was
	 * opened with (the user name MqttMessageClientImpl put into its options), "" before one exists.
	 */
	private fun mqttClientId(): String =
		MqttMessageClientImpl.instance?.connectionManager?.client?.clientId ?: ""

	/** Kind 6: the MQTT client id. */
	val clientId: String
		get() = (second as MqttAndroidClient).clientId

	/** Kind 6: the user name the client connects with. */
	val userName: String
		get() = (first as MqttConnectOptions).userName ?: ""

	/** Kind 6: the password the client connects with. */
	val password: String
		get() = (first as MqttConnectOptions).password?.let { String(it) } ?: ""

	/** Kind 6: whether the client is connected now. */
	val state: Boolean
		get() = isConnected()

	/** Kind 6: the broker address and client id, for the connection log. */
	fun describe(): String {
		val client = second as MqttAndroidClient
		// For server URI u and client id c9 this gives "u c9".
		return "${client.serverURI} ${client.clientId}"
	}

	fun addDevice(deviceBean: DeviceBean) = addLocalDevice(deviceBean)

	/** The home's devices of the logged-in user: refills the cache and subscribes to their topics. */
	fun saveDevices(session: IotUser, devices: List<DeviceRespBean>) = onlineUpdateAndSubscribe(session, ArrayList(devices))

	/**
	 * Kinds 14 and 15 hold a layout. Every other kind, including the 16 made by bindToolbar, is
	 * read as a Toolbar.
	 */
	// Kind 21 (device card) views.
	val nameText: TextView
		get() = second as TextView
	/**
	 * Kind 21: the selection mark view from inflate.
	 */
	val checkView: View
		get() = third as View
	/**
	 * Kind 21: the picture view from inflate.
	 */
	val pictureView: ImageView
		get() = fourth as ImageView

	/**
	 * Kinds 14 and 15 cast first to their layout class and 21 to a plain View; every other kind,
	 * 16 included, casts it to Toolbar, which throws for a root of any other class.
	 */
	override fun getRoot(): View {
		return when (kind) {
			14 -> first as LinearLayout
			15 -> first as RelativeLayout
			21 -> first as View
			else -> first as Toolbar
		}
	}
}

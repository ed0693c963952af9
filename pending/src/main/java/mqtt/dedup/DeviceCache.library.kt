// Cut from src/main/java/mqtt/dedup/DeviceCache.kt (first-commit text, lines unchanged): members/branches of this R8-merged class
// that only library code used; no project caller creates or calls them.
package mqtt.dedup

import io.reactivex.ObservableTransformer
import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.OooOo00_2
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.work.impl.model.SystemIdInfoDao
import com.badlogic.gdx.graphics.GL20
import com.google.android.gms.internal.measurement.OooOOO0_2
import com.google.android.gms.internal.measurement.o0O0o0
import com.google.android.gms.internal.measurement.zzaq
import com.polidea.rxandroidble2.internal.connection.o000oOoO_2
import com.zenreno.smart.refactor.ui.devices.MultiCaseFunction4
import com.threed.jpct.OooOOO_2
import dispatch.DispatcherSet
import io.reactivex.ObservableSource
import io.reactivex.internal.operators.observable.o000OO_2
import io.reactivex.internal.operators.observable.o000OOo0_2
import java.util.concurrent.TimeUnit
import message.MessageActionHandler
import message.MessageActionRendering
import io.reactivex.Observable as Stream
import io.reactivex.Scheduler as TaskScheduler
import scan.ScanFunction
import serial.ConversationSerializer
import serial.DefaultSerializer
import storage.StorageFactory
import zendesk.lorlavex.android.internal.o000O0Oo_2
import zendesk.lorlavex.android.internal.o000O_2
import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessageSourceType
import zendesk.storage.android.Storage

// --- was lines 133-139: constructors/branches of kinds 1, 4, 7, 12, 18-20 and their members (project uses kinds 0, 2?, 6, 9, 14-17)
			7 -> {
				first = ArrayList<OooOOO_2>(4)
				second = HashSet<String>()
				third = null
				fourth = null
			}


// --- was lines 155-173: constructors/branches of kinds 1, 4, 7, 12, 18-20 and their members (project uses kinds 0, 2?, 6, 9, 14-17)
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


// --- was lines 191-198: constructors/branches of kinds 1, 4, 7, 12, 18-20 and their members (project uses kinds 0, 2?, 6, 9, 14-17)
	constructor(parameters: org.bouncycastle.pqc.crypto.xmss.Oooo000_2?) {
		kind = 19
		second = null
		third = null
		fourth = null
		first = parameters
	}


// --- was lines 199-209: constructors/branches of kinds 1, 4, 7, 12, 18-20 and their members (project uses kinds 0, 2?, 6, 9, 14-17)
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


// --- was lines 210-217: constructors/branches of kinds 1, 4, 7, 12, 18-20 and their members (project uses kinds 0, 2?, 6, 9, 14-17)
	constructor(context: Context?, serializer: o000O_2?, prefix: String, dispatchers: DispatcherSet) {
		kind = 20
		first = context
		second = serializer
		third = prefix
		fourth = dispatchers
	}


// --- was lines 226-237: constructors/branches of kinds 1, 4, 7, 12, 18-20 and their members (project uses kinds 0, 2?, 6, 9, 14-17)
	constructor(scheduler: TaskScheduler?) {
		kind = 12
		first = o000oOoO_2(12)
		val unit = TimeUnit.SECONDS
		io.reactivex.internal.functions.ObjectHelper.requireNonNull(unit, "unit is null")
		io.reactivex.internal.functions.ObjectHelper.requireNonNull(scheduler, "scheduler is null")
		// Math.max(10L, 0L) is always 10, so this is a 10-second window.
		second = o000OOo0_2(Math.max(10L, 0L), unit, scheduler)
		third = ScanFunction(this, 0)
		fourth = o000oOoO_2(10)
	}


// --- was lines 275-281: constructors/branches of kinds 1, 4, 7, 12, 18-20 and their members (project uses kinds 0, 2?, 6, 9, 14-17)
	constructor(animations: Animations?) {
		kind = 1
		first = animations
	}

	constructor(spec: FloatAnimationSpec) : this(org.bouncycastle.jcajce.util.OooO00o_2(spec))


// --- was lines 421-437: constructors/branches of kinds 1, 4, 7, 12, 18-20 and their members (project uses kinds 0, 2?, 6, 9, 14-17)
	/**
	 * The total duration is the longest of the per-component durations. Components of 300 and 500
	 * give 500, and zero components give 0.
	 */
	fun OooO0OO(initialValue: OooOo00_2, targetValue: OooOo00_2, initialVelocity: OooOo00_2): Long {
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


// --- was lines 514-531: constructors/branches of kinds 1, 4, 7, 12, 18-20 and their members (project uses kinds 0, 2?, 6, 9, 14-17)
	fun OooOO0(initialValue: OooOo00_2, targetValue: OooOo00_2, initialVelocity: OooOo00_2): OooOo00_2 {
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


// --- was lines 552-573: constructors/branches of kinds 1, 4, 7, 12, 18-20 and their members (project uses kinds 0, 2?, 6, 9, 14-17)
	fun OooOOO(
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


// --- was lines 574-578: constructors/branches of kinds 1, 4, 7, 12, 18-20 and their members (project uses kinds 0, 2?, 6, 9, 14-17)
	override fun apply(upstream: Stream<Any?>): ObservableSource<Any?> {
		val function = ScanFunction(this, 1)
		return o000OO_2(upstream, function, 0)
	}


// --- was lines 579-614: constructors/branches of kinds 1, 4, 7, 12, 18-20 and their members (project uses kinds 0, 2?, 6, 9, 14-17)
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


// --- was lines 646-668: constructors/branches of kinds 1, 4, 7, 12, 18-20 and their members (project uses kinds 0, 2?, 6, 9, 14-17)
	fun OooOo0(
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


// --- was lines 669-693: constructors/branches of kinds 1, 4, 7, 12, 18-20 and their members (project uses kinds 0, 2?, 6, 9, 14-17)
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


// --- was lines 885-901: constructors/branches of kinds 1, 4, 7, 12, 18-20 and their members (project uses kinds 0, 2?, 6, 9, 14-17)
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
				if (key == fourth as String?) {
					third = value
				}
				return
			}
		}
		cacheList.add(value)
	}


// --- was lines 943-959: constructors/branches of kinds 1, 4, 7, 12, 18-20 and their members (project uses kinds 0, 2?, 6, 9, 14-17)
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


// --- was lines 981-1054: constructors/branches of kinds 1, 4, 7, 12, 18-20 and their members (project uses kinds 0, 2?, 6, 9, 14-17)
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


// --- class header, supertypes as they were (ObservableTransformer served only apply above):
class DeviceCache : Factory<Any?>,
	ObservableTransformer<Any?, Any?>, ViewBinding {

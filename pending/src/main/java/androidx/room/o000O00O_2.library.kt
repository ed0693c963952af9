// Cut from src/main/java/androidx/room/o000O00O_2.kt (first-commit text, lines unchanged): members/branches of this R8-merged class
// that only library code used; no project caller creates or calls them.
package androidx.room

import android.app.Activity
import android.view.View
import com.zenreno.smart.refactor.data.models.DiscoverMallSession
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.RROmniDeviceTurboModule
import com.zenreno.smart.refactor.usecase.MarketingCandidateEval
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder as SchemaBuilder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.serialization.json.JsonBuilder as ConfigurationBuilder
import kotlin.reflect.KType
import kotlin.reflect.KVariance
import kotlinx.serialization.builtins.serializer

// --- was lines 42-183: cases no project code builds (kept: 25 app settings, 26 crash log, 28 EventEntity query)
        0 -> {
            // Each numbered case casts the single argument p0 to the type that case expects and
            // yields one small result. It may step or read a SQLite statement, set JSON or
            // descriptor builder options, format a number as text, delete every row of a table,
            // join model fields into a key, forward a value to a static method of
            // RROmniDeviceTurboModule, or render a KTypeProjection. A value of the wrong type
            // makes the cast throw. Cases that only change their argument end in Unit, so every
            // branch still yields a value.
            val _tmp = p0 as SQLiteStatement
            // Executes the statement once; step() returns whether a result row is available, and
            // that Boolean becomes the branch value.
            _tmp.step()
        }
        1 -> {
            val _tmp = p0 as SQLiteStatement
            // Reads column 0 of each remaining row, narrowing each Long to Int, until step()
            // returns false. The set drops duplicates, so rows 3, 3, 5 give {3, 5}, and no rows
            // give an empty set.
            buildSet {
        while (_tmp.step()) {
          val _tmpItem: Int
          _tmpItem = _tmp.getLong(0).toInt()
          add(_tmpItem)
        }
      }
        }
        2 -> {
            val o = p0 as ConfigurationBuilder
            // Default values are written out, unknown input keys are skipped, and input must be
            // strict JSON.
            o.encodeDefaults = true
            o.ignoreUnknownKeys = true
            o.isLenient = false
            // Maps with non-primitive keys are written as arrays that alternate key and value.
            o.allowStructuredMapKeys = true
            o.prettyPrint = false
            // Polymorphic values are written as a two-element array of type name and body instead
            // of carrying a discriminator field.
            o.useArrayPolymorphism = true
            Unit
        }
        3 -> {
            val o = p0 as SchemaBuilder
            // Adds two required elements (isOptional false) in this order, so their element
            // indexes are 0 and 1.
            o.element("StringElement", String.serializer().descriptor, emptyList(), false)
            o.element("DoubleElement", Double.serializer().descriptor, emptyList(), false)
            Unit
        }
        7 -> {
            // %02x pads to two lowercase hex digits and prints a negative byte as its unsigned
            // value: 10 gives 0a and -1 gives ff.
            val o = p0 as Byte
            "%02x".format(o)
        }
        8 -> {
            val o = p0 as Int
            o.toString()
        }
        9 -> {
            val o = p0 as Int
            o.toString()
        }
        10 -> {
            val o = p0 as ConfigurationBuilder
            o.encodeDefaults = true
            Unit
        }
        11 -> {
            val o = p0 as SQLiteConnection
            val _sql: String = "delete from rr_product"
            // The finally block closes the statement even when step() throws; the statement
            // removes every row of rr_product.
            val _stmt: SQLiteStatement = o.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        12 -> {
            val o = p0 as SQLiteConnection
            val _sql: String = "delete from rr_category"
            val _stmt: SQLiteStatement = o.prepare(_sql)
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
            Unit
        }
        13 -> {
            val o = p0 as Byte
            "%02x".format(o)
        }
        14 -> {
            // Only the cast runs, so the argument's type is checked and nothing else happens.
            p0 as View
            Unit
        }
        15 -> {
            p0 as View
            Unit
        }
        16 -> {
            // Joins the marketing id and the reason code with a colon; for example, id 12 and code
            // 3 give 12:3.
            val o = p0 as MarketingCandidateEval
            "${o.marketing.id}:${o.reasonCode}"
        }
        17 -> {
            // Joins id, type and display order with vertical bars, in that order.
            val o = p0 as DiscoverMallSession
            "${o.id}|${o.type}|${o.displayOrder}"
        }
        18 -> {
            p0 as String
            // The String argument is only cast; each call returns a new flag that starts as false.
            AtomicBoolean(
    false
  )
        }
        19 -> {
            // The value returned by the static method becomes the branch value; cases 20 to 24 do
            // the same with a Boolean.
            val _tmp = p0 as Int
            RROmniDeviceTurboModule.blueRemoteRssi2(_tmp)
        }
        20 -> {
            val _tmp = p0 as Boolean
            RROmniDeviceTurboModule.getAppMqttBrokerConnectStatus2(_tmp)
        }
        21 -> {
            val _tmp = p0 as Boolean
            RROmniDeviceTurboModule.lanIsConnected2(_tmp)
        }
        22 -> {
            val _tmp = p0 as Boolean
            RROmniDeviceTurboModule.blueIsConnected2(_tmp)
        }
        23 -> {
            val _tmp = p0 as Boolean
            RROmniDeviceTurboModule.startBlueRssi2(_tmp)
        }
        24 -> {
            val _tmp = p0 as Boolean
            RROmniDeviceTurboModule.mqttIsConnected2(_tmp)
        }

// --- was lines 198-201: cases no project code builds (kept: 25 app settings, 26 crash log, 28 EventEntity query)
        27 -> {
            p0 as Activity
            Unit
        }

// --- was lines 246-274: cases no project code builds (kept: 25 app settings, 26 crash log, 28 EventEntity query)

        else -> {
            // A null variance renders as the star projection *. Otherwise the type text gets no
            // prefix for INVARIANT, "in " for IN and "out " for OUT.
            val o = p0 as KTypeProjection
            val string: kotlin.String?
            val variance: KVariance? = o.variance
            if (variance == null) {
                string = "*"
            } else {
                val type: KType? = o.type
                // A type of this class uses its own text form from OooO00o(true); any other KType
                // falls back to toString().
                val typeReference: kotlin.jvm.internal.Oooo0_2? = type as? kotlin.jvm.internal.Oooo0_2
                val it: kotlin.String? = if (typeReference != null) {
                    typeReference.OooO00o(true)
                } else {
                    o.type.toString()
                }
                string = when (variance) {
                    KVariance.INVARIANT -> it
                    KVariance.IN -> "in $it"
                    KVariance.OUT -> "out $it"
                }
            }
            string
        }

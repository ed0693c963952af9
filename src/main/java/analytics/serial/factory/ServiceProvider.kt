/*
 * Maps an integer index to a ready-made object: mostly kotlinx.serialization serializers for lists
 * and maps of model types, plus a few service and holder instances. The class implements
 * Function0, so a caller builds a provider with a fixed index and calls invoke() to get the
 * object. invoke() keeps no state between calls, and most branches construct a fresh object on
 * every call. Any index without its own branch, such as 19 or a negative number, falls to the else
 * branch and gets a list serializer for analytics events.
 */
package analytics.serial.factory

import analytics.AnalyticsEventDtoSerializer
import analytics.model.AnalyticsValueType as ArgsDialogFragment
import analytics.model.ArticleValueType
import analytics.model.ArticleValueTypeSerializer
import analytics.model.ConversationExtensionValueType
import analytics.model.ConversationExtensionValueTypeSerializer
import analytics.model.CustomizedAPIValueType
import analytics.model.DefaultValueType
import analytics.model.DalsaTixValueType
import serialization.ObjectSerializer as ClassSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import app.events2.MobileStatusCheckHolder
import app.feedback.FeedbackService
import app.home2.RockHomeHolder
import app.network.HashHolderOne
import app.network.HashHolderTwo
import com.zenreno.smart.refactor.data.models.CategoryDetail
import com.zenreno.smart.refactor.data.models.DeviceType
import com.zenreno.smart.refactor.data.models.MarketingBean
import com.zenreno.smart.refactor.data.models.RoleProduct
import com.zenreno.smart.refactor.data.models.SchemaBean2
import com.zenreno.smart.refactor.data.models.SplashContent
import com.zenreno.smart.refactor.usecase.JumpInfo
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import settings.model.ChannelIntegrationSerializer

/** Lazily supplies serializers and shared instances, selected by [index]. */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
class ServiceProvider(private val index: Int) : Function0<Any?> {
    /**
     * Index 24 returns the mobileStatusCheck property as read at call time, and 28 returns
     * whatever the companion's serializer() gives, so only those two can hand back a shared
     * object; every other branch calls a constructor or builder each time.
     */
    override fun invoke(): Any? {
        when (index) {
            0 -> return ListSerializer(CategoryDetail.serializer())
            // Builds the enum serializer from a fully qualified serial name and the DeviceType
            // constants, which values() returns in declaration order.
            1 -> return serialization.EnumSerializer("com.zenreno.smart.refactor.data.models.DeviceType", DeviceType.values())
            2 -> return MapSerializer(String.serializer(), SchemaBean2.serializer())
            3 -> return MapSerializer(Int.serializer(), JsonElement.serializer())
            4 -> return MapSerializer(String.serializer(), JsonElement.serializer())
            5 -> return ListSerializer(RoleProduct.serializer())
            6 -> return ListSerializer(Long.serializer())
            7 -> return ListSerializer(MarketingBean.serializer())
            8 -> return ListSerializer(SplashContent.serializer())
            // Indexes 8 and 9 build the same list serializer, as do 10 and 11, so callers using
            // either index of a pair get equivalent serializers.
            9 -> return ListSerializer(SplashContent.serializer())
            10 -> return ListSerializer(JsonElement.serializer())
            11 -> return ListSerializer(JsonElement.serializer())
            12 -> return ListSerializer(String.serializer())
            13 -> {
                // The concrete JumpInfo subtype is resolved at run time from the serializers
                // module of the format in use, not from a fixed list as in branch 26.
                val serializer = PolymorphicSerializer(JumpInfo::class)
                return serializer
            }
            14 -> return FeedbackService()
            15 -> return HashHolderOne()
            16 -> return HashHolderTwo()
            17 -> return MapSerializer(String.serializer(), String.serializer())
            18 -> return RockHomeHolder()
            24 -> return MobileStatusCheckHolder.mobileStatusCheck
            25 -> return ListSerializer(ChannelIntegrationSerializer.INSTANCE as KSerializer<Any?>)
            26 -> {
                val baseClass: KClass<*> = ArgsDialogFragment::class
                // Closed set of subtypes for the sealed serializer below; entry i here must match
                // entry i of the serializers array, because SealedClassSerializer pairs them by
                // position and rejects arrays of different length.
                val subclasses: Array<KClass<*>> = arrayOf(
                    ArticleValueType::class,
                    ConversationExtensionValueType::class,
                    CustomizedAPIValueType::class,
                    DefaultValueType::class,
                    DalsaTixValueType::class,
                )
                val defaultValueType = DefaultValueType.INSTANCE
                val annotations = arrayOf<Annotation>()
                // Object serializer for the DefaultValueType singleton, built from a serial name,
                // the INSTANCE object and an empty annotation array; branch 27 returns the same
                // kind of serializer on its own.
                val defaultSerializer = ClassSerializer(
                    "zendesk.analyticskit.android.model.AnalyticsValueType.DefaultValueType",
                    defaultValueType,
                    annotations,
                )
                val serializers: Array<KSerializer<*>> = arrayOf(
                    ArticleValueTypeSerializer.INSTANCE,
                    ConversationExtensionValueTypeSerializer.INSTANCE,
                    CustomizedAPIValueType.serializer(),
                    defaultSerializer,
                    DalsaTixValueType.serializer(),
                )
                val classAnnotations = arrayOf<Annotation>()
                // The serial name comes first, then the base class and the two parallel arrays;
                // the casts narrow the star-projected KClass and arrays to the types the
                // constructor declares.
                return SealedClassSerializer(
                    "zendesk.analyticskit.android.model.AnalyticsValueType",
                    baseClass as KClass<ArgsDialogFragment>,
                    subclasses as Array<KClass<out ArgsDialogFragment>>,
                    serializers as Array<KSerializer<out ArgsDialogFragment>>,
                )
            }
            27 -> {
                val defaultValueType = DefaultValueType.INSTANCE
                val annotations = arrayOf<Annotation>()
                return ClassSerializer(
                    "zendesk.analyticskit.android.model.AnalyticsValueType.DefaultValueType",
                    defaultValueType,
                    annotations,
                )
            }
            // Gives the companion serializer of the type imported as ArgsDialogFragment, an
            // alternative to the hand-built sealed serializer of index 26.
            28 -> return ArgsDialogFragment.Companion.serializer()
            else -> return ListSerializer(AnalyticsEventDtoSerializer.INSTANCE as KSerializer<Any?>)
        }
    }
}

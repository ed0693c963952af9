package analytics.serial.factory

import analytics.AnalyticsEventDtoSerializer
import analytics.model.ArgsDialogFragment
import analytics.model.ArticleValueType
import analytics.model.ArticleValueTypeSerializer
import analytics.model.ConversationExtensionValueType
import analytics.model.ConversationExtensionValueTypeSerializer
import analytics.model.CustomizedAPIValueType
import analytics.model.CustomizedAPIValueTypeSerializer
import analytics.model.DefaultValueType
import analytics.model.DalsaTixValueType
import analytics.model.DalsaTixValueTypeSerializer
import analytics.serial.base.ClassSerializer
import analytics.serial.base.PolymorphicSerializer
import analytics.serial.base.SealedClassSerializer
import analytics.serial.wrap.StringSerializer
import analytics.serial.wrap.WrappedSerializer
import app.common.SharedInstanceProvider
import app.feedback.FeedbackService
import app.home2.RockHomeHolder
import app.network.HashHolderOne
import app.network.HashHolderTwo
import app.singletons.AccessTokenProvider
import app.singletons.CtmProvider
import app.singletons.EntryKeySelector
import app.singletons.ModuleResourcesProvider
import app.singletons.NullValueProvider
import com.zenreno.smart.refactor.data.models.ProductResponse
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import com.zenreno.smart.refactor.data.models.RoleBean
import com.zenreno.smart.refactor.data.models.SceneOrderEntity
import com.zenreno.smart.refactor.data.models.SplashAdContainer
import com.zenreno.smart.refactor.data.models.SplashScreen
import com.zenreno.smart.refactor.data.models.UserAgreementInfoV1
import com.zenreno.smart.refactor.data.models.UserAgreementInfoV2
import com.zenreno.smart.refactor.usecase.JumpInfo
import com.zenreno.smart.sdk.networkv2.api.beans.UserAgreement
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import settings.model.ChannelIntegrationSerializer

/** Lazily supplies serializers and shared instances, selected by [index]. */
class ServiceProvider(private val index: Int) : Function0<Any?> {
    /**
     * Each index always yields the same kind of result. Serializers and constructor-built objects
     * are new on every call, while the INSTANCE cases return one shared object each time. Any
     * index not listed, negative ones included, falls through to the analytics event serializer.
     */
    override fun invoke(): Any? {
        when (index) {
            0 -> return ProductResponse.childSerializer()
            1 -> return RRDeviceBeanV2.getDeviceTypeSerializer()
            2 -> return RRDeviceBeanV2.getSchemaMapSerializer()
            3 -> return RRDeviceBeanV2.getDeviceStatusMapSerializer()
            4 -> return RRDeviceBeanV2.getSettingSerializer()
            5 -> return RoleBean.serializerForProducts()
            6 -> return SceneOrderEntity.childSerializer()
            7 -> return SplashAdContainer.createDataSerializer()
            8 -> return SplashScreen.createContentListSerializerAlt()
            9 -> return SplashScreen.createContentListSerializer()
            10 -> return UserAgreementInfoV1.getUserPluginAgreementListSerializer()
            11 -> return UserAgreementInfoV2.childSerializer()
            12 -> return WrappedSerializer(StringSerializer.INSTANCE, 0)
            13 -> {
                val annotations = arrayOf<Annotation>()
                // JumpInfo is serialized polymorphically, so the concrete subtype is chosen when
                // encoding or decoding; its class annotation list starts out empty.
                val serializer = PolymorphicSerializer(JumpInfo::class)
                serializer.classAnnotations = annotations.asList()
                return serializer
            }
            14 -> return FeedbackService()
            15 -> return HashHolderOne()
            16 -> return HashHolderTwo()
            17 -> return UserAgreement.childSerializer()
            18 -> return RockHomeHolder()
            19 -> return AccessTokenProvider.INSTANCE
            20 -> return EntryKeySelector.INSTANCE
            21 -> return ModuleResourcesProvider.INSTANCE
            22 -> return NullValueProvider.INSTANCE
            23 -> return CtmProvider.INSTANCE
            24 -> return SharedInstanceProvider.INSTANCE
            25 -> return WrappedSerializer(ChannelIntegrationSerializer.INSTANCE, 0)
            26 -> {
                val baseClass: KClass<*> = ArgsDialogFragment::class
                // The subclass and serializer arrays are paired by position: the fourth class,
                // DefaultValueType, goes with the fourth serializer, defaultSerializer. Add,
                // remove or reorder entries in both arrays together.
                val subclasses: Array<KClass<*>> = arrayOf(
                    ArticleValueType::class,
                    ConversationExtensionValueType::class,
                    CustomizedAPIValueType::class,
                    DefaultValueType::class,
                    DalsaTixValueType::class,
                )
                // DefaultValueType is used as a value rather than constructed, so the class
                // serializer always hands back that single instance.
                val defaultValueType = DefaultValueType
                val annotations = arrayOf<Annotation>()
                val defaultSerializer = ClassSerializer(
                    "zendesk.analyticskit.android.model.AnalyticsValueType.DefaultValueType",
                    defaultValueType,
                    annotations,
                )
                val serializers: Array<KSerializer<*>> = arrayOf(
                    ArticleValueTypeSerializer.INSTANCE,
                    ConversationExtensionValueTypeSerializer.INSTANCE,
                    CustomizedAPIValueTypeSerializer.INSTANCE,
                    defaultSerializer,
                    DalsaTixValueTypeSerializer.INSTANCE,
                )
                val classAnnotations = arrayOf<Annotation>()
                // The subclass serial names mark which variant was encoded, so renaming them stops
                // existing encoded data from decoding.
                return SealedClassSerializer(
                    "zendesk.analyticskit.android.model.AnalyticsValueType",
                    baseClass,
                    subclasses,
                    serializers,
                    classAnnotations,
                )
            }
            27 -> {
                // Uses the same serial name and instance as the default entry of case 26, so
                // output from both is identical; change them together.
                val defaultValueType = DefaultValueType
                val annotations = arrayOf<Annotation>()
                return ClassSerializer(
                    "zendesk.analyticskit.android.model.AnalyticsValueType.DefaultValueType",
                    defaultValueType,
                    annotations,
                )
            }
            28 -> return ArgsDialogFragment.Companion.serializer()
            else -> return WrappedSerializer(AnalyticsEventDtoSerializer.INSTANCE, 0)
        }
    }
}

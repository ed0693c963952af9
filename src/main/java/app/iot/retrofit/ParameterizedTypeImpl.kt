package app.iot.retrofit

import com.zenreno.sdk.bean.IoTApiUni
import com.zenreno.smart.sdk.bean.MallApiReturn
import com.zenreno.smart.sdk.networkv2.api.beans.ApiWrapper
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

// Describes Wrapper<T> for the wrapper picked by variant; when rawClass already is that
// wrapper, its own first type argument is used instead of declaredType.
class ParameterizedTypeImpl(
  val rawClass: Class<*>,
  val declaredType: Type,
  val variant: Int,
) : ParameterizedType {
  /**
   * If rawClass already is the wrapper, declaredType must be a ParameterizedType, or the cast
   * throws ClassCastException.
   */
  override fun getActualTypeArguments(): Array<Type> = when (variant) {
    0 -> {
      if (rawClass === IoTApiUni::class.java) {
        arrayOf(TypeArguments.upperBound(0, declaredType as ParameterizedType))
      } else {
        arrayOf(declaredType)
      }
    }
    1 -> {
      if (rawClass === ApiWrapper::class.java) {
        arrayOf(TypeArguments.upperBound(0, declaredType as ParameterizedType))
      } else {
        arrayOf(declaredType)
      }
    }
    else -> {
      if (rawClass === MallApiReturn::class.java) {
        arrayOf(TypeArguments.upperBound(0, declaredType as ParameterizedType))
      } else {
        arrayOf(declaredType)
      }
    }
  }

  /**
   * All three wrappers are treated as top-level types, so no variant has an owner type.
   */
  override fun getOwnerType(): Type? = when (variant) {
    0 -> null
    1 -> null
    else -> null
  }

  /**
   * Every variant other than 0 and 1 maps to MallApiReturn, which matches the else branch above.
   */
  override fun getRawType(): Type = when (variant) {
    0 -> IoTApiUni::class.java
    1 -> ApiWrapper::class.java
    else -> MallApiReturn::class.java
  }
}

/** Reaches Retrofit's getParameterUpperBound, which it offers to call adapter factories only. */
private object TypeArguments : CallAdapter.Factory() {
  override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? = null

  fun upperBound(index: Int, type: ParameterizedType): Type = getParameterUpperBound(index, type)
}

/*
 * Retrofit call-adapter factory that claims service methods by their return type. For ruleMode 0
 * to 2 it accepts only parameterized Call<X>. It builds a ParameterizedTypeImpl for that mode's
 * wrapper around X, notes whether X already is that wrapper, and passes both with a per-mode
 * number to o00O0000_2. Any other mode accepts only CompletableFuture<X>, using DataAdapter for
 * plain X and DimensionUtils for Y in Response<Y>. Returning null lets Retrofit try its next
 * factory.
 */
package app.iot.retrofit

import adapters.DimensionUtils
import androidx.camera.camera2.internal.o00O0000_2
import app.ble.scan.DataAdapter
import com.zenreno.sdk.bean.IoTApiUni
import com.zenreno.smart.sdk.bean.MallApiReturn
import com.zenreno.smart.sdk.networkv2.api.beans.ApiWrapper
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.CompletableFuture
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit

// ruleMode picks the wrapper bean: 0 IoTApiUni, 1 ApiWrapper, 2 MallApiReturn, otherwise CompletableFuture.
class ResponseCallAdapterFactory(val ruleMode: Int) : CallAdapter.Factory() {
  override fun get(
    returnType: Type,
    annotations: Array<Annotation>,
    retrofit: Retrofit,
  ): CallAdapter<*, *>? {
    when (ruleMode) {
      0 -> {
        // Non-Call returns yield null so other factories can claim them. A raw Call reaches
        // error(), which throws IllegalStateException.
        if (getRawType(returnType) !== Call::class.java) return null
        if (returnType !is ParameterizedType) {
          error(
            "return type must be parameterized" +
              " as Call<IoTApiUni<<Foo>> or Call<IotApiPaged<Foo>>",
          )
          return null
        }
        // The upper bound strips wildcards, so Call<out Foo> resolves to Foo.
        val innerType = getParameterUpperBound(0, returnType)
        val ptInterface = getRawType(innerType)
        val pt = ParameterizedTypeImpl(ptInterface, innerType, 0)
        // For Call<IoTApiUni<Foo>>, pt describes IoTApiUni<Foo> from the inner argument and
        // expectWrapped is true. For Call<Foo>, pt describes IoTApiUni<Foo> and expectWrapped is
        // false.
        val expectWrapped = ptInterface === IoTApiUni::class.java
        return o00O0000_2(pt, 9, innerType, expectWrapped)
      }
      1 -> {
        if (getRawType(returnType) !== Call::class.java) return null
        if (returnType !is ParameterizedType) {
          error(
            "return type must be parameterized as Call<NetworkResponse<<Foo>>" +
              " or Call<NetworkResponse<out Foo>>",
          )
          return null
        }
        val innerType = getParameterUpperBound(0, returnType)
        val ptInterface = getRawType(innerType)
        val pt = ParameterizedTypeImpl(ptInterface, innerType, 1)
        val expectWrapped = ptInterface === ApiWrapper::class.java
        return o00O0000_2(pt, 10, innerType, expectWrapped)
      }
      2 -> {
        if (getRawType(returnType) !== Call::class.java) return null
        if (returnType !is ParameterizedType) {
          error(
            "return type must be parameterized as Call<NetworkResponse<<Foo>>" +
              " or Call<NetworkResponse<out Foo>>",
          )
          return null
        }
        val innerType = getParameterUpperBound(0, returnType)
        val ptInterface = getRawType(innerType)
        val pt = ParameterizedTypeImpl(ptInterface, innerType, 2)
        val expectWrapped = ptInterface === MallApiReturn::class.java
        return o00O0000_2(pt, 11, innerType, expectWrapped)
      }
      else -> {}
    }
    // Only modes outside 0 to 2 reach here.
    if (getRawType(returnType) !== CompletableFuture::class.java) return null
    if (returnType !is ParameterizedType) {
      error(
        "CompletableFuture return type must be parameterized" +
          " as CompletableFuture<Foo> or CompletableFuture<? extends Foo>",
      )
      return null
    }
    val innerType = getParameterUpperBound(0, returnType)
    // CompletableFuture<Foo>, where Foo is not Response, is adapted by DataAdapter with the whole
    // inner type.
    if (getRawType(innerType) !== Response::class.java) {
      return DataAdapter(innerType, 10)
    }
    if (innerType !is ParameterizedType) {
      error(
        "Response must be parameterized" +
          " as Response<Foo> or Response<? extends Foo>",
      )
      return null
    }
    // For CompletableFuture<Response<Foo>>, only Foo is passed on.
    val responseType = getParameterUpperBound(0, innerType)
    return DimensionUtils(responseType)
  }
}

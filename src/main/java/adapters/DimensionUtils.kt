package adapters

import java.lang.reflect.Type
import java.util.concurrent.CompletableFuture
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

/**
 * Adapts a call to a future completed with the whole [Response] (also for non-2xx codes), or
 * exceptionally when the call fails; cancelling the future cancels the call.
 */
class DimensionUtils(private val responseType: Type) : CallAdapter<Any?, CompletableFuture<Response<Any?>>> {
    override fun responseType(): Type = responseType

    override fun adapt(call: Call<Any?>): CompletableFuture<Response<Any?>> {
        val future = object : CompletableFuture<Response<Any?>>() {
            override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
                if (mayInterruptIfRunning) call.cancel()
                return super.cancel(mayInterruptIfRunning)
            }
        }
        call.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                future.complete(response)
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) {
                future.completeExceptionally(t)
            }
        })
        return future
    }
}

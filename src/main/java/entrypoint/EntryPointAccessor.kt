package entrypoint

import android.Manifest
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.zenreno.smart.sdk.network.BizResponse
import dagger.hilt.android.EntryPointAccessors

/** Hilt entry points of the application component, and small readers of scan and server results. */
object EntryPointAccessor {
    @JvmStatic
    fun <T : Any> fromApplication(context: Context, entryPoint: Class<T>): T =
        EntryPointAccessors.fromApplication(context, entryPoint)

    @JvmStatic
    fun <T : Any> get(context: Context, entryPoint: Class<T>): T = fromApplication(context, entryPoint)

    @JvmStatic
    fun <T : Any> getEntryPoint(context: Context, entryPoint: Class<T>): T = fromApplication(context, entryPoint)

    @JvmStatic
    fun <T : Any> obtain(context: Context, entryPoint: Class<T>): T = fromApplication(context, entryPoint)

    @JvmStatic
    fun <T : Any> resolve(context: Context, entryPoint: Class<T>): T = fromApplication(context, entryPoint)

    @JvmStatic
    fun addressOf(scanResult: ScanResult): String = scanResult.device.address

    /**
     * The BLE address a device advertises under, in the form [addressOf] gives (upper-case,
     * colon-separated): a did holding 12 hex digits (with or without separators) is written as
     * that address; any other did is only upper-cased.
     */
    @JvmStatic
    fun addressFromDid(did: String): String {
        val hex = did.filter { it != ':' && it != '-' }.uppercase()
        if (hex.length != 12 || !hex.all { it in '0'..'9' || it in 'A'..'F' }) {
            return did.uppercase()
        }
        return hex.chunked(2).joinToString(":")
    }

    /** Whether the app may scan for and connect to BLE devices (the runtime permissions of this API level). */
    @JvmStatic
    fun hasPermission(context: Context): Boolean {
        val permissions = if (Build.VERSION.SDK_INT >= 31) {
            listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        return permissions.all { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
    }

    /** The device id as shown to users: its first and last four characters, the rest masked. */
    @JvmStatic
    fun formatDuid(duid: String?): String =
        if (duid == null || duid.length <= 8) duid ?: "" else duid.take(4) + "*".repeat(duid.length - 8) + duid.takeLast(4)

    /** The advertised name, else the name the system knows the device by. */
    @JvmStatic
    fun getDeviceName(scanResult: ScanResult): String? =
        scanResult.scanRecord?.deviceName ?: scanResult.device.name

    /** The response's data, a JSON array, parsed as a list of [type] (the plugin store answers one entry per product asked). */
    @JvmStatic
    fun <T> parseResult(response: BizResponse, type: Class<T>): List<T>? {
        val data = response.getResult()
        return if (TextUtils.isEmpty(data)) null else JSON.parseArray(data, type)
    }

    /**
     * The field [key] of the response's data parsed as [type]; an empty key parses the whole data, and data that is a
     * list gives the list of its items parsed as [type] (or, where [type] is a list, the list itself).
     */
    @JvmStatic
    fun <T> parseByKey(response: BizResponse, type: Class<T>, key: String?): T? {
        val data = response.getResult()
        if (TextUtils.isEmpty(data)) {
            return null
        }
        if (TextUtils.isEmpty(key)) {
            @Suppress("UNCHECKED_CAST")
            if (data!!.trimStart().startsWith("[") && !List::class.java.isAssignableFrom(type)) return JSON.parseArray(data, type) as T
            // A string answer (a signed upload address, say) is the data itself, which is no JSON document.
            @Suppress("UNCHECKED_CAST")
            if (type == String::class.java) return data as T
            return JSON.parseObject(data, type)
        }
        return JSON.parseObject(data).getObject(key, type)
    }
}

/*
 * ReLinker's library loader: loading by name or path goes straight to System, names are turned
 * into file names and back, and the device's ABIs are listed for ReLinker to choose from.
 */
package loader

import android.os.Build
import com.getkeepsafe.relinker.ReLinker

/** Loads native libraries through the system loader. */
class NativeLoader(private val kind: Int) : ReLinker.LibraryLoader {
    override fun loadLibrary(libraryName: String) = System.loadLibrary(libraryName)

    override fun loadPath(libraryPath: String) = System.load(libraryPath)

    /**
     * A name already in file form, as "libfoo.so", stays; a bare "foo" is mapped by the platform,
     * to "libfoo.so" on Android.
     */
    override fun mapLibraryName(libraryName: String): String =
        if (libraryName.startsWith("lib") && libraryName.endsWith(".so")) libraryName
        else System.mapLibraryName(libraryName)

    override fun unmapLibraryName(mappedLibraryName: String): String =
        mappedLibraryName.removePrefix("lib").removeSuffix(".so")

    /**
     * The newer SUPPORTED_ABIS list when it has any entry; otherwise CPU_ABI, followed by CPU_ABI2
     * when that one is set.
     */
    override fun supportedAbis(): Array<String> =
        if (Build.SUPPORTED_ABIS.isNotEmpty()) Build.SUPPORTED_ABIS
        else if (!Build.CPU_ABI2.isNullOrEmpty()) arrayOf(Build.CPU_ABI, Build.CPU_ABI2)
        else arrayOf(Build.CPU_ABI)
}

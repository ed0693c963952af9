// Cut from src/main/java/app/typeface/TypefaceFactory.kt (first-commit text, lines unchanged): members/branches of this R8-merged class
// that only library code used; no project caller creates or calls them.
package app.typeface

import android.graphics.Rect
import android.graphics.Typeface
import androidx.compose.ui.text.font.o00Oo0_2
import androidx.compose.ui.text.font.o0OoOo0_2
import com.bumptech.glide.load.engine.cache.OooOOO_2
import com.bumptech.glide.request.OooO0o_2
import decrypt.SecretDecryptUtils
import o0OoOo0.Logger2
import o0OoOo0.oo0O_2
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import androidx.camera.core.imagecapture.ImageCaptureControl
import androidx.camera.core.processing.Operation
import androidx.compose.ui.text.font.PlatformTypefaces
import androidx.customview.widget.FocusStrategy.BoundsAdapter
import androidx.lifecycle.viewmodel.CreationExtras.Key
import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback
import androidx.room.migration.AutoMigrationSpec
import com.bumptech.glide.Glide.RequestOptionsFactory
import com.bumptech.glide.util.pool.FactoryPools.Factory

// --- was lines 41-112: the interface members (compose PlatformTypefaces, camera, room, glide, dagger) and createTypeface; only a library grab-bag (bouncycastle/jcajce/util/OooO00o_2.java) builds this class
    override fun OooO00o(family: o00Oo0_2, weight: o0OoOo0_2, style: Int): Typeface {
        var familyName: String = family.OooO0o
        // Weight class (weight / 100) selects the family name suffix; 4 and 6..7 get none
        val weightClass = weight.Ooooooo / 100
        if (weightClass >= 0 && weightClass < 2) {
            familyName = familyName + "-thin"
        } else if (2 <= weightClass && weightClass < 4) {
            familyName = familyName + "-light"
        } else if (weightClass != 4) {
            if (weightClass == 5) {
                familyName = familyName + "-medium"
            } else if ((6 > weightClass || weightClass >= 8) && 8 <= weightClass && weightClass < 11) {
                familyName = familyName + "-black"
            }
        }
        // An empty family with no suffix skips this lookup and goes straight to the unsuffixed
        // fallback below.
        val fromSystem = if (familyName.length == 0) null else createTypeface(
            familyName = familyName,
            weight = weight,
            style = style
        )
        // A result equal to a platform default means the suffixed family was not found
        val platformDefaultTypeface =
            if ((fromSystem == null || fromSystem == Typeface.create(
                    Typeface.DEFAULT,
                    SecretDecryptUtils.getTypefaceStyle(weight, style)
                ) || fromSystem == createTypeface(
                    familyName = null,
                    weight = weight,
                    style = style
                ))
            ) null else fromSystem
        // Falls back to the family name without any weight suffix.
        return platformDefaultTypeface ?: createTypeface(
            familyName = family.OooO0o,
            weight = weight,
            style = style
        )
    }

    override fun OooO0O0(weight: o0OoOo0_2, style: Int): Typeface {
        return createTypeface(familyName = null, weight = weight, style = style)
    }

    /**
     * Throws ClassCastException when node is not an oo0O_2.
     */
    override fun OooO0OO(node: Any, focusRect: Rect) {
        (node as oo0O_2).OooO0oO(focusRect)
    }

    override fun OooO0o() {}

    override fun OooO0oO(type: Int, item: Any?) {}

    /**
     * Returns null, after logging, when the runtime has no SHA-256 digest.
     */
    override fun create(): Any? {
        return try {
            OooOOO_2(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            Logger2.logError(e)
            null
        }
    }

    override fun build(): OooO0o_2 {
        return OooO0o_2()
    }


// --- was lines 181-202: the interface members (compose PlatformTypefaces, camera, room, glide, dagger) and createTypeface; only a library grab-bag (bouncycastle/jcajce/util/OooO00o_2.java) builds this class

        @JvmStatic
        fun createTypeface(familyName: String?, weight: o0OoOo0_2, style: Int): Typeface {
            // Only style 0 with weight o00O0O_2 and no family returns the shared Typeface.DEFAULT.
            return if (style == 0 &&
                weight == o0OoOo0_2.o00O0O_2 &&
                (familyName.isNullOrEmpty())
            ) {
                Typeface.DEFAULT
            } else {
                val typefaceStyle = SecretDecryptUtils.getTypefaceStyle(
                    weight,
                    style
                )
                // An empty family name is treated like null and takes the platform default for the
                // computed style.
                if (!familyName.isNullOrEmpty()) Typeface.create(
                    familyName,
                    typefaceStyle
                ) else Typeface.defaultFromStyle(typefaceStyle)
            }
        }

// --- class header as it was (the supertypes served only the members above):
class TypefaceFactory : ImageCaptureControl, Operation<Any?, Any?>, PlatformTypefaces, BoundsAdapter<Any>, Key<Any>, DiagnosticsCallback, AutoMigrationSpec, RequestOptionsFactory, Factory<Any?> {

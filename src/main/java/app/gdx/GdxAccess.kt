package app.gdx

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.files.FileHandle

/** The running libGDX application's files (Gdx.files), looked up when called. */
class GdxFilesAccess {
    /** An asset shipped with the app. */
    fun OooO00o(path: String): FileHandle = Gdx.files.internal(path)
}

/** The running libGDX application's graphics (Gdx.graphics), looked up when called. */
class GdxGraphicsAccess {
    fun getWidth(): Int = Gdx.graphics.width

    fun getHeight(): Int = Gdx.graphics.height
}

package com.zenreno.smart.refactor.ui.plugins.modules

import android.graphics.Bitmap
import com.zenreno.smart.called
import com.zenreno.smart.rejected
import com.zenreno.smart.resolved
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.model.homeDevice
import com.zenreno.smart.model.openPluginPage
import com.zenreno.smart.reactBridge
import com.zenreno.smart.refactor.ui.accounts.rn.RNAccountActivity
import com.zenreno.smart.startCloud
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.generators.HKDFBytesGenerator
import org.bouncycastle.crypto.generators.SCrypt
import org.bouncycastle.crypto.params.HKDFParameters
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.cloud.CloudServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.math.BigInteger
import java.net.ServerSocket
import java.net.URL
import java.nio.file.Files
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.interfaces.ECPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.security.spec.RSAPublicKeySpec
import java.util.Base64
import java.util.zip.GZIPOutputStream
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class PluginFileCryptoTest {
    private lateinit var cloud: CloudServer
    private val b64 = Base64.getEncoder()
    private val unb64 = Base64.getDecoder()

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    private fun bridge() = reactBridge(Robolectric.buildActivity(RNAccountActivity::class.java).setup().get())

    /**
     * A plugin's JavaScript on the login page hashes, encrypts, derives keys and agrees a P-521 secret through
     * SuperCrypto (each answer checked against the JDK's or BouncyCastle's own), opens a packet sealed to an RSA key pair
     * it made through RRSecretTurboModule, keeps a file in the app's storage
     * through RROmniFileTurboModule, and shrinks an image through RROmniCompressionTurboModule.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pluginCryptoFilesAndCompression() {
        val bridge = bridge()
        val text = "plugin note ✓"
        assertEquals(b64.encodeToString(MessageDigest.getInstance("SHA-256").digest(text.toByteArray())),
            bridge.resolved("SuperCrypto", "sha256", text).getString(0))

        // AES-GCM both ways: the module's ciphertext opens with the JDK's cipher, and the JDK's opens with the module.
        val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
        val sealed = unb64.decode(bridge.resolved("SuperCrypto", "aesEncrypt", text, b64.encodeToString(key), "", "GCM").getString(0))
        val jdk = Cipher.getInstance("AES/GCM/NoPadding")
        jdk.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, sealed.copyOf(12)))
        assertEquals(text, String(jdk.doFinal(sealed.copyOfRange(12, sealed.size))))
        val nonce = ByteArray(12).also { SecureRandom().nextBytes(it) }
        jdk.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, nonce))
        jdk.updateAAD("aad".toByteArray())
        val jdkSealed = nonce + jdk.doFinal(text.toByteArray())
        assertEquals(text, String(unb64.decode(bridge.resolved("SuperCrypto", "aesGcmDecryptBytes", b64.encodeToString(jdkSealed),
            b64.encodeToString(key), b64.encodeToString("aad".toByteArray())).getString(0))))

        val ikm = ByteArray(40).also { SecureRandom().nextBytes(it) }
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val hkdf = ByteArray(42).also {
            HKDFBytesGenerator(SHA256Digest()).apply { init(HKDFParameters(ikm, salt, "ctx".toByteArray())) }.generateBytes(it, 0, 42)
        }
        assertEquals(b64.encodeToString(hkdf), bridge.resolved("SuperCrypto", "hkdfSha256", b64.encodeToString(ikm),
            b64.encodeToString(salt), b64.encodeToString("ctx".toByteArray()), 42).getString(0))
        assertEquals(b64.encodeToString(SCrypt.generate("secret".toByteArray(), salt, 16384, 8, 1, 32)),
            bridge.resolved("SuperCrypto", "scrypt", "secret", b64.encodeToString(salt), 16384, 8, 1, 32).getString(0))

        // P-521: the module's key pair and a JDK key pair agree on the same secret from both sides.
        val pair = JSONObject(bridge.resolved("SuperCrypto", "generateP521KeyPair").getString(0))
        val peer = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp521r1")) }.generateKeyPair()
        val peerPoint = (peer.public as ECPublicKey).w
        val fixed = { v: BigInteger -> v.toByteArray().takeLast(66).toByteArray().let { ByteArray(66 - it.size) + it } }
        val peerBytes = byteArrayOf(4) + fixed(peerPoint.affineX) + fixed(peerPoint.affineY)
        val moduleSecret = bridge.resolved("SuperCrypto", "deriveP521SharedSecret", pair.getString("privateKey"), b64.encodeToString(peerBytes)).getString(0)
        val modulePublic = unb64.decode(pair.getString("publicKey"))
        val modulePoint = ECPoint(BigInteger(1, modulePublic.copyOfRange(1, 67)), BigInteger(1, modulePublic.copyOfRange(67, 133)))
        val jdkSecret = KeyAgreement.getInstance("ECDH").apply {
            init(peer.private)
            doPhase(KeyFactory.getInstance("EC").generatePublic(ECPublicKeySpec(modulePoint, (peer.public as ECPublicKey).params)), true)
        }.generateSecret()
        assertEquals(b64.encodeToString(jdkSecret), moduleSecret)

        // RRSecretTurboModule: the plugin makes an RSA key pair; a gzipped packet sealed to its public key (RSA-wrapped
        // IV and AES key, then the AES-CBC payload) opens with its private key.
        val rsa = JSONObject(bridge.resolved("RRSecretTurboModule", "generateRSAKeyPair", "{\"keySize\":2048}").getString(0))
        val pub = JSONObject(rsa.getString("pub"))
        val rsaPublic = KeyFactory.getInstance("RSA").generatePublic(RSAPublicKeySpec(BigInteger(pub.getString("n"), 16), BigInteger(pub.getString("e"), 16)))
        val ivAndKey = ByteArray(48).also { SecureRandom().nextBytes(it) }
        val wrapped = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, rsaPublic) }.doFinal(ivAndKey)
        val gz = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(text.toByteArray()) } }.toByteArray()
        val payload = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            init(Cipher.ENCRYPT_MODE, SecretKeySpec(ivAndKey.copyOfRange(16, 48), "AES"), IvParameterSpec(ivAndKey.copyOf(16)))
        }.doFinal(gz)
        val options = JSONObject().put("privateKey", rsa.getString("pri")).put("decompress", JSONObject().put("type", "gzip"))
            .put("packet", JSONObject().put("rsaOffset", 0).put("rsaLength", 256).put("payloadOffset", 256))
            .put("rsa", JSONObject().put("algorithm", "RSA/ECB/PKCS1Padding"))
            .put("aes", JSONObject().put("algorithm", "AES/CBC/PKCS5Padding")
                .put("keyFromRsaPlaintext", JSONObject().put("ivOffset", 0).put("ivLength", 16).put("keyOffset", 16).put("keyLength", 32)))
        assertEquals(text, String(unb64.decode(bridge.resolved("RRSecretTurboModule", "decryptPacketBase64",
            b64.encodeToString(wrapped + payload), options.toString()).getString(0))))

        // Files live under the app's files/rr_omni_file.
        val root = File(RuntimeEnvironment.getApplication().filesDir, "rr_omni_file")
        bridge.resolved("RROmniFileTurboModule", "writeFileAsync", "notes/day1", " a.txt ", text)
        assertEquals(text, File(root, "notes/day1/a.txt").readText())
        assertEquals(text, bridge.resolved("RROmniFileTurboModule", "readAsStringAsync", "notes/day1", "a.txt").getString(0))
        assertEquals(listOf("a.txt"), bridge.resolved("RROmniFileTurboModule", "readDirectoryAsync", "notes/day1").getArray(0).toArrayList())
        assertEquals(File(root, "notes/day1/a.txt").canonicalPath,
            bridge.resolved("RROmniFileTurboModule", "getFileFullPath", "notes/day1", "a.txt").getString(0))
        assertTrue(bridge.resolved("RROmniFileTurboModule", "deleteFileAsync", "notes/day1", "a.txt").getBoolean(0))
        assertFalse(File(root, "notes/day1/a.txt").exists())

        // A 1200x900 PNG shrinks to a JPEG within 30 KB.
        val image = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888)
        Canvas(image).drawPaint(Paint().apply { shader = LinearGradient(0f, 0f, 1200f, 900f, Color.RED, Color.BLUE, Shader.TileMode.MIRROR) })
        Canvas(image).drawCircle(600f, 450f, 300f, Paint().apply { color = Color.YELLOW })
        val png = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val small = unb64.decode(bridge.resolved("RROmniCompressionTurboModule", "compressImageToTargetBytes",
            "data:image/png;base64," + b64.encodeToString(png), 30).getString(0))
        assertTrue("${small.size} of ${png.size} bytes", small.size in 1..30 * 1024 && small.size < png.size)
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte()), small.copyOf(2))
        assertTrue(BitmapFactory.decodeByteArray(small, 0, small.size).width <= 1200)
    }

    /** A folder that still holds a file is not deleted by deleteFileAsync, and the plugin is told so. */
    @Test
    fun deletingAFolderThatHoldsAFileFails() {
        val bridge = bridge()
        val root = File(RuntimeEnvironment.getApplication().filesDir, "rr_omni_file")
        bridge.resolved("RROmniFileTurboModule", "writeFileAsync", "notes/day1", "a.txt", "note")
        bridge.rejected("RROmniFileTurboModule", "deleteFileAsync", "notes", "day1")
        assertTrue(File(root, "notes/day1/a.txt").exists())
    }

    /**
     * From a device's plugin page, through its file module (RRFileModule): the plugin writes a file (sent as
     * Base64) into its folder under the app's feature plugins, reads it back as text and deletes it.
     */
    @Test
    fun pluginPageWritesReadsAndDeletesItsFile() {
        cloud.addProduct("robot.vacuum.cleaner", 501, "zenreno.vacuum.t1", "T1", "pid-t1")
        val (_, bridge) = openPluginPage(cloud) { homeDevice("duid-45", "zenreno.vacuum.t1", "pid-t1") }
        val folder = File(RuntimeEnvironment.getApplication().filesDir, "data/features/rr.plugin.demo").apply { mkdirs() }
        val text = "plugin note ✓"

        bridge.resolved("RRFileModule", "writeFileToPath", "rr.plugin.demo/note.txt", b64.encodeToString(text.toByteArray()))
        assertEquals(text, File(folder, "note.txt").readText())
        assertEquals(text, bridge.resolved("RRFileModule", "readFile", "rr.plugin.demo/note.txt").getString(0))
        assertTrue(bridge.resolved("RRFileModule", "deleteFile", "rr.plugin.demo/note.txt").getBoolean(0))
        assertFalse(File(folder, "note.txt").exists())
    }

    /** A device's plugin unpacks a gzip file of its own package (under its basePath) and gets the content as Base64. */
    @Test
    fun pluginUnzipsAGzipFileOfItsPackage() {
        cloud.addProduct("robot.vacuum.cleaner", 501, "zenreno.vacuum.t1", "T1", "pid-t1")
        val (_, bridge) = openPluginPage(cloud) { homeDevice("duid-45", "zenreno.vacuum.t1", "pid-t1") }
        val resources = File(RuntimeEnvironment.getApplication().filesDir, "plugin_v3/zenreno.vacuum.t1/Resources").apply { mkdirs() }
        java.util.zip.GZIPOutputStream(File(resources, "map.json.gz").outputStream()).use { it.write("{\"rooms\":3}".toByteArray()) }

        val answer = bridge.called("RRPluginSDK", "ungzFile", "map.json.gz")
        assertTrue(answer.getBoolean(0))
        assertEquals("{\"rooms\":3}", String(Base64.getMimeDecoder().decode(answer.getString(1))))
    }

    /** A device's plugin writes a file in its storage folder; a path that climbs out of the folder is refused, and nothing is written. */
    @Test
    fun pluginWritesFilesOnlyInItsStorage() {
        cloud.addProduct("robot.vacuum.cleaner", 501, "zenreno.vacuum.t1", "T1", "pid-t1")
        val (_, bridge) = openPluginPage(cloud) { homeDevice("duid-45", "zenreno.vacuum.t1", "pid-t1") }
        val storage = File(RuntimeEnvironment.getApplication().filesDir, "data/duid-45").apply { mkdirs() }
        val data = b64.encodeToString("map".toByteArray())
        assertTrue(bridge.resolved("RRPluginSDK", "writeFileToPath", "$storage/map.txt", data).getBoolean(0))
        assertEquals("map", File(storage, "map.txt").readText())
        bridge.rejected("RRPluginSDK", "writeFileToPath", "$storage/../../outside.txt", data)
        assertFalse(File(storage, "../../outside.txt").exists())
    }

    /** A plugin's long screenshot of a scroll view with no width (hidden) is refused, so the plugin does not wait on it. */
    @Test
    fun longScreenShotOfAHiddenScrollViewIsRefused() {
        cloud.addProduct("robot.vacuum.cleaner", 501, "zenreno.vacuum.t1", "T1", "pid-t1")
        val (page, bridge) = openPluginPage(cloud) { homeDevice("duid-45", "zenreno.vacuum.t1", "pid-t1") }
        val hidden = ScrollView(page).apply { id = View.generateViewId(); visibility = View.GONE }
        page.addContentView(hidden, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        assertEquals("-1", bridge.rejected("RRPluginSDK", "longScreenShot", hidden.id, "shot.jpg").getString("code"))
    }

    /**
     * A device's plugin downloads a file into its folder; a file the server does not have (404) and a server
     * that can't be reached are reported as failed, and no file is kept for them.
     */
    @Test
    fun failedDownloadIsReportedAsFailed() {
        cloud.addProduct("robot.vacuum.cleaner", 501, "zenreno.vacuum.t1", "T1", "pid-t1")
        val (_, bridge) = openPluginPage(cloud) { homeDevice("duid-45", "zenreno.vacuum.t1", "pid-t1") }
        cloud.pluginPackages["map.bin"] = "map-bytes".toByteArray()
        val files = cloud.baseUrl().trimEnd('/') + "/files/plugin/"
        val kept = bridge.called("RRPluginSDK", "downloadFile", files + "map.bin", "map.bin")
        val folder = File(kept.getMap(1)!!.getString("path")!!)
        assertEquals("map-bytes", File(folder, "map.bin").readText())

        assertFalse(bridge.called("RRPluginSDK", "downloadFile", files + "gone.bin", "gone.bin").getBoolean(0))
        assertFalse(File(folder, "gone.bin").exists())
        val closed = ServerSocket(0).use { it.localPort }
        assertFalse(bridge.called("RRPluginSDK", "downloadFile", "http://${URL(cloud.baseUrl()).host}:$closed/map.bin", "far.bin").getBoolean(0))
    }

    /** A plugin can't reach past its file root, even through a link inside it that points out. */
    @Test
    fun fileOutsideThePluginRootIsRefused() {
        val bridge = bridge()
        val app = RuntimeEnvironment.getApplication()
        val root = File(app.filesDir, "rr_omni_file").apply { mkdirs() }
        File(app.filesDir, "secret.txt").writeText("not for plugins")
        Files.createSymbolicLink(File(root, "out").toPath(), app.filesDir.toPath())
        assertEquals("E_INVALID_ARGS", bridge.rejected("RROmniFileTurboModule", "readAsStringAsync", "out", "secret.txt").getString("code"))
        assertEquals("E_INVALID_ARGS", bridge.rejected("RROmniFileTurboModule", "readAsStringAsync", "..", "secret.txt").getString("code"))
    }
}

// Stand-in for Tencent's MMKV key-value store, whose native library can't load here: a typed map per store id,
// kept in a file under the app's files dir (AES-GCM with a key from the crypt key when the store is encrypted).
// Members carry the names the app calls.
package com.tencent.mmkv;

import android.content.Context;
import com.facebook.appevents.internal.MmkvOpenOptions;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MMKV {
    private static File rootDir;
    private static final Map<String, MMKV> OPEN = new HashMap<>();

    private final File file;
    private final String cryptKey;
    private final HashMap<String, Object> values;

    private MMKV(File file, String cryptKey) {
        this.file = file;
        this.cryptKey = cryptKey;
        this.values = load();
    }

    /** initialize(context): the stores live under filesDir/mmkv. */
    public static String OooOOOo(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        return rootDir.getAbsolutePath();
    }

    /** mmkvWithID(id, options) */
    public static synchronized MMKV OooOOo0(String id, MmkvOpenOptions options) {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        String key = options != null && options.encrypted ? options.cryptKey : null;
        MMKV kv = OPEN.get(id);
        if (kv == null || (key == null ? kv.cryptKey != null : !key.equals(kv.cryptKey))) {
            kv = new MMKV(new File(rootDir, id), key);
            OPEN.put(id, kv);
        }
        return kv;
    }

    public synchronized boolean containsKey(String key) { return values.containsKey(key); }
    public boolean OooO00o(String key) { return containsKey(key); }

    public synchronized String decodeString(String key, String def) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : def;
    }
    public String OooO0oO(String key, String def) { return decodeString(key, def); }

    public synchronized int OooO0o0(int def, String key) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : def;
    }
    public boolean OooO0O0(String key) {
        Object v = get(key);
        return v instanceof Boolean && (Boolean) v;
    }
    public long decodeLong(String key) { Object v = get(key); return v instanceof Long ? (Long) v : 0L; }
    public float decodeFloat(String key) { Object v = get(key); return v instanceof Float ? (Float) v : 0f; }
    public double decodeDouble(String key) { Object v = get(key); return v instanceof Double ? (Double) v : 0d; }
    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key, Set<String> def) {
        Object v = get(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : def;
    }

    public boolean OooOOO0(String key, String value) { return put(key, value); }
    public boolean OooO(int value, String key) { return put(key, value); }
    public boolean OooOOOO(String key, boolean value) { return put(key, value); }
    public boolean OooOO0(long value, String key) { return put(key, value); }
    public boolean encode(String key, float value) { return put(key, value); }
    public boolean encode(String key, double value) { return put(key, value); }
    public boolean encode(String key, Set<String> value) { return put(key, value == null ? null : new HashSet<>(value)); }

    /** removeValueForKey */
    public void OooOOo(String key) { put(key, null); }

    public synchronized void clearAll() {
        values.clear();
        save();
    }

    private synchronized Object get(String key) { return values.get(key); }

    private synchronized boolean put(String key, Object value) {
        if (value == null) values.remove(key); else values.put(key, value);
        // Each write serializes the whole map and rewrites the file, where MMKV appends to a
        // memory-mapped file; if the write fails, the new value still stays in memory and false is
        // returned.
        return save();
    }

    @SuppressWarnings("unchecked")
    private HashMap<String, Object> load() {
        if (!file.exists()) return new HashMap<>();
        try {
            byte[] bytes = crypt(Cipher.DECRYPT_MODE, Files.readAllBytes(file.toPath()));
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
                return (HashMap<String, Object>) in.readObject();
            }
        } catch (IOException | ClassNotFoundException | GeneralSecurityException e) {
            // a store that can't be read (wrong key, damaged file) opens empty, as MMKV does
            return new HashMap<>();
        }
    }

    private boolean save() {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(buf)) {
                out.writeObject(values);
            }
            Files.write(file.toPath(), crypt(Cipher.ENCRYPT_MODE, buf.toByteArray()));
            return true;
        } catch (IOException | GeneralSecurityException e) {
            return false;
        }
    }

    private byte[] crypt(int mode, byte[] data) throws GeneralSecurityException {
        if (cryptKey == null) return data;
        // The AES key is the SHA-256 of the crypt key and the whole file is sealed with AES-GCM
        // behind a 12-byte random IV, unlike MMKV, which uses at most 16 bytes of the key with
        // AES-CFB, so neither reads the other's encrypted files.
        SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(cryptKey.getBytes()), "AES");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        if (mode == Cipher.ENCRYPT_MODE) {
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            cipher.init(mode, key, new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(data);
            byte[] out = new byte[12 + sealed.length];
            System.arraycopy(iv, 0, out, 0, 12);
            System.arraycopy(sealed, 0, out, 12, sealed.length);
            return out;
        }
        cipher.init(mode, key, new GCMParameterSpec(128, data, 0, 12));
        return cipher.doFinal(data, 12, data.length - 12);
    }
}

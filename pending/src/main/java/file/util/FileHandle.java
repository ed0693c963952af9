/*
 * Abstract file handle in which subclasses supply the stream, existence check, length and
 * navigation. This class builds identity, naming and whole-file reads on top of read() and
 * length(). Two handles are equal when their type and slash-normalised path match, and hashCode
 * mixes the same two values. The readBytes and readString methods drain the stream in fixed-size
 * chunks, use length() only as an initial capacity hint, and close what they opened in a finally
 * block.
 */
package file.util;

import androidx.recyclerview.widget.o000O00_2;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.o0000OO0_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import message.MessageBinder;

public abstract  class FileHandle {

    public File file;
    public Files.FileType type;


    public abstract InputStream read();

    public abstract boolean exists();

    public abstract long length();

    @Override
    public final boolean equals (Object obj) {
        if (!(obj instanceof FileHandle)) {
            return false;
        }
        FileHandle file = (FileHandle)obj;
        // Because path() turns backslashes into slashes, a handle for "a\b" equals one for "a/b"
        // of the same type.
        return type == file.type && path().equals(file.path());
    }

    @Override
    public final int hashCode () {
        int hash = 1;
        hash = hash * 37 + type.hashCode();
        hash = hash * 67 + path().hashCode();
        return hash;
    }

    @Override
    public final String toString () {
        return file.getPath().replace('\\', '/');
    }

    public final String nameWithoutExtension() {
        String name = file.getName();
        // Only the last dot counts, so "archive.tar.gz" gives "archive.tar" and ".hidden" gives an
        // empty string.
        int dotIndex = name.lastIndexOf('.');
        if (dotIndex == -1) {
            return name;
        }
        return name.substring(0, dotIndex);
    }

    public final String path() {
        return file.getPath().replace('\\', '/');
    }

    public final byte[] readBytes() {
        InputStream input = read();
        try {
            // An unknown length falls back to a 512 byte initial capacity.
            int len = (int)length();
            if (len == 0)
                len = 512;
            // Math.max stops a negative length, such as one produced when a very large length
            // overflows the int cast, from reaching the capacity argument.
            o0000OO0_2 output = new o0000OO0_2(Math.max(0, len), 0);
            byte[] buffer = new byte[4096];
            while (true) {
                // The buffer grows as needed, so a wrong length hint costs only resizing and never
                // truncates the data.
                int size = input.read(buffer);
                if (size == -1) break;
                output.write(buffer, 0, size);
            }
            return output.toByteArray();
        } catch (IOException exception) {
            throw new GdxRuntimeException("Error reading file: " + this, exception);
        } finally {
            MessageBinder.closeQuietly(input);
        }
    }

    public abstract FileHandle child(String name);

    public final String readString() {
        int len = (int)length();
        if (len == 0)
            len = 512;
        StringBuilder str = new StringBuilder(len);
        Reader reader = null;
        try {
            // This reader uses the platform default charset, unlike reader(), which decodes as
            // UTF-8.
            reader = new InputStreamReader(read());

            char[] buffer = new char[256];
            while (true) {
                int length = reader.read(buffer);
                if (length == -1) break;
                str.append(buffer, 0, length);
            }
        } catch (IOException exception) {
            throw new GdxRuntimeException("Error reading layout file: " + this, exception);
        } finally {
            MessageBinder.closeQuietly(reader);
        }
        return str.toString();
    }

    public abstract FileHandle sibling (String name);

    public abstract FileHandle parent();

    public final InputStreamReader reader() {
        InputStream stream = read();
        try {
            // UTF-8 is a charset that every Java platform must support, so the catch branch is not
            // expected to run.
            return new InputStreamReader(stream, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // The stream is closed here because the caller never receives it on this path.
            MessageBinder.closeQuietly(stream);
            o000O00_2.OooOOo(e, this, "Error reading file: ");
            return null;
        }
    }
}

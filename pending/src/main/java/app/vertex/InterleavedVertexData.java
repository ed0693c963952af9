/*
 * Keeps interleaved vertex data in one ByteBuffer with a FloatBuffer view over the same bytes, and
 * points shader vertex attributes into it. OooOOOo copies vertices in and sets the float limit.
 * OooO0Oo then enables each attribute and hands the shader a buffer positioned at that attribute's
 * offset, with vertexSize as the stride, and OooOoO disables those attributes again. Vertex counts
 * come from buffer sizes: capacity gives the maximum and the float limit gives how many are
 * loaded.
 */
package app.vertex;

import android.opengl.GLES20;

import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.glutils.VertexData;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public final class InterleavedVertexData implements VertexData {

    public final VertexAttributes attributes;
    public final FloatBuffer floatBuffer;
    public final ByteBuffer byteBuffer;

    public InterleavedVertexData(final int vertexCount, final VertexAttributes attributes) {
        this.attributes = attributes;
        byteBuffer = BufferUtils.OooO0Oo(attributes.vertexSize * vertexCount);
        // The view covers the bytes from the byte buffer's position to its limit at this moment,
        // so it must be taken before byteBuffer.flip() narrows that range.
        floatBuffer = byteBuffer.asFloatBuffer();
        // flip() sets the limit to the current position, which is 0 for the new view, so Oooo00O
        // reports zero vertices until OooOOOo runs.
        floatBuffer.flip();
        byteBuffer.flip();
    }

    @Override
    public int OooOoOO() {
        return byteBuffer.capacity() / attributes.vertexSize;
    }

    @Override
    public int Oooo00O() {
        // The float limit counts floats, so multiplying by 4 gives bytes; with vertexSize 20 and a
        // limit of 15 floats this returns 60 / 20 = 3.
        return floatBuffer.limit() * 4 / attributes.vertexSize;
    }

    @Override
    public FloatBuffer getBuffer(final boolean forWriting) {
        // forWriting is ignored. After OooO0Oo the position is left at the last float attribute's
        // offset, so callers should not assume it is 0.
        return floatBuffer;
    }

    @Override
    public void OooOOOo(final float[] vertices, final int count) {
        // count is a number of floats, since it becomes the float limit; copying 12 floats leaves
        // position 0 and limit 12.
        BufferUtils.OooO00o(vertices, byteBuffer, count);
        ((Buffer) floatBuffer).position(0);
        ((Buffer) floatBuffer).limit(count);
    }

    @Override
    public void OooO0Oo(final ClickListener2 shader, final int[] locations) {
        final VertexAttribute[] attrs = attributes.attributes;
        // The next step sets the byte buffer's limit to the loaded floats times 4 bytes, so
        // non-float attributes see exactly the written region.
        final int numAttributes = attrs.length;
        ((Buffer) byteBuffer).limit(((Buffer) floatBuffer).limit() * 4);

        if (locations == null) {
            for (int i = 0; i < numAttributes; i++) {
                final VertexAttribute attribute = attrs[i];
                // An alias with no location comes back as -1 and is skipped, so that attribute is
                // neither enabled nor pointed.
                final int location = shader.attributeLocations.get(-1, attribute.alias);
                if (location >= 0) {
                    shader.enableVertexAttribute(location);
                    final int type = attribute.type;
                    // offset is in bytes: a GL_FLOAT attribute at offset 12 starts at float index
                    // 3 in the view, while other types position the byte buffer at 12 directly.
                    final int offset = attribute.offset;
                    // 5126 is GL_FLOAT
                    if (type == 5126) {
                        ((Buffer) floatBuffer).position(offset / 4);
                        shader.setVertexAttribute(location, attribute.numComponents, attribute.type, attribute.normalized, attributes.vertexSize, floatBuffer);
                    } else {
                        ((Buffer) byteBuffer).position(offset);
                        shader.setVertexAttribute(location, attribute.numComponents, attribute.type, attribute.normalized, attributes.vertexSize, byteBuffer);
                    }
                }
            }
        } else {
            for (int i = 0; i < numAttributes; i++) {
                final VertexAttribute attribute = attrs[i];
                // locations is read in parallel with the attribute array and must have at least
                // numAttributes entries; a negative entry skips that attribute.
                final int location = locations[i];
                if (location >= 0) {
                    shader.enableVertexAttribute(location);
                    final int type = attribute.type;
                    final int offset = attribute.offset;
                    // 5126 is GL_FLOAT
                    if (type == 5126) {
                        ((Buffer) floatBuffer).position(offset / 4);
                        shader.setVertexAttribute(location, attribute.numComponents, attribute.type, attribute.normalized, attributes.vertexSize, floatBuffer);
                    } else {
                        ((Buffer) byteBuffer).position(offset);
                        shader.setVertexAttribute(location, attribute.numComponents, attribute.type, attribute.normalized, attributes.vertexSize, byteBuffer);
                    }
                }
            }
        }
    }

    @Override
    public void OooOoO(final ClickListener2 shader, final int[] locations) {
        final VertexAttribute[] attrs = attributes.attributes;
        final int numAttributes = attrs.length;
        if (locations == null) {
            for (int i = 0; i < numAttributes; i++) {
                final VertexAttribute attribute = attrs[i];
                shader.disableVertexAttribute(attribute.alias);
            }
        } else {
            for (int i = 0; i < numAttributes; i++) {
                final int location = locations[i];
                if (location >= 0) {
                    final Object gl = com.google.firebase.OooO0O0_2.OooO;
                    shader.checkManaged();
                    gl.getClass();
                    GLES20.glDisableVertexAttribArray(location);
                }
            }
        }
    }

    @Override
    public void invalidate() {

    }

    @Override
    public void dispose() {
        // Only byteBuffer is passed, because the float view shares its storage instead of holding
        // its own.
        BufferUtils.OooO0O0(byteBuffer);
    }

    @Override
    public VertexAttributes getAttributes() {
        return attributes;
    }
}

/*
 * Serializes ArticleResponseDto as a structure with one required element, article, and hands that
 * element to ArticleDtoSerializer. A single instance and its descriptor are built once in the
 * static block. Decoding loops over element indices until the decoder reports the end. It tracks
 * whether article was seen in a one-bit mask and passes that mask to the ArticleResponseDto
 * constructor. Encoding always writes the article.
 */
package dto.brands;

import com.horcrux.svg.o000OOo_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

import serialization.GeneratedSerialDescriptor;

import org.jetbrains.annotations.NotNull;

public final class ArticleResponseDtoSerializer implements GeneratedSerializer {
    public static final ArticleResponseDtoSerializer INSTANCE;
    @NotNull
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is created first because the descriptor below is given a reference to this
        // serializer.
        ArticleResponseDtoSerializer articleResponseDtoSerializer = new ArticleResponseDtoSerializer();
        INSTANCE = articleResponseDtoSerializer;
        GeneratedSerialDescriptor generatedSerialDescriptor = new GeneratedSerialDescriptor("zendesk.guidekit.android.internal.rest.model.ArticleResponseDto", articleResponseDtoSerializer, 1);
        // false marks the element as not optional.
        generatedSerialDescriptor.addElement("article", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        // Entry order must match element indices, and index 0 is article.
        return new KSerializer[]{ArticleDtoSerializer.INSTANCE};
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
        boolean z = true;
        int i2 = 0;
        ArticleDto articleDto = null;
        while (z) {
            int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
            // -1 is the decoder's end-of-structure signal.
            if (iDecodeElementIndex == -1) {
                z = false;
            } else {
                if (iDecodeElementIndex != 0) {
                    // reports the unknown element index
                    o000OOo_2.OooO0O0(iDecodeElementIndex);
                    return null;
                }
                // The earlier value is passed back, so a repeated article key is decoded with it
                // as the previous value.
                articleDto = (ArticleDto) compositeDecoderBeginStructure.decodeSerializableElement(serialDescriptor, 0, ArticleDtoSerializer.INSTANCE, articleDto);
                // If article never appears, i2 stays 0 and the constructor receives mask 0 with a
                // null article.
                i2 = 1;
            }
        }
        compositeDecoderBeginStructure.endStructure(serialDescriptor);
        return new ArticleResponseDto(i2, articleDto);
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        ArticleResponseDto articleResponseDto = (ArticleResponseDto) obj;
        // Calling getClass throws a NullPointerException on a null value before anything is
        // written.
        articleResponseDto.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
        // The element is written unconditionally because it is required.
        compositeEncoderBeginStructure.encodeSerializableElement(serialDescriptor, 0, ArticleDtoSerializer.INSTANCE, articleResponseDto.article);
        compositeEncoderBeginStructure.endStructure(serialDescriptor);
    }
}

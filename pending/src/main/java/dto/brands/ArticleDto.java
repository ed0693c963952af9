/*
 * Holds the twenty decoded properties of an article, which the constructor fills from a presence
 * bit mask where bit n marks that property n, counted in field order, was read. Only authorId and
 * locale are required. Every other property becomes null when its bit is clear, whatever argument
 * was passed for it. A static array indexed the same way holds lazily created serializers for the
 * two Date fields and the List field.
 */
package dto.brands;

import java.util.Date;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

import serialization.SerializationHelper;

import app.conversation.serializers.LazyFactory;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class ArticleDto {
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * There is one slot per property in declaration order, 20 in all. Only slots 2 (createdAt), 4
     * (labelNames) and 7 (updatedAt) are filled, so every other index holds null.
     */
    public static final Lazy[] lazySerializers;
    public final Long id;
    public final Boolean draft;
    public final Date createdAt;
    public final String title;
    public final List labelNames;
    public final Long sectionId;
    public final String body;
    public final Date updatedAt;
    public final Integer position;
    public final Integer voteSum;
    public final String htmlUrl;
    public final Boolean promoted;
    /**
     * This is a primitive long, unlike the other numeric fields, because its bit is required and
     * the value is never left unset.
     */
    public final long authorId;
    public final String locale;
    public final String url;
    public final Boolean featured;
    public final Integer commentCount;
    public final Boolean official;
    public final String sourceLocale;
    public final String category;

    /**
     * i is the presence mask. Example: i = 12296 (4096 + 8192 + 8) keeps authorId, locale and
     * title and sets the other seventeen fields to null.
     */
    public ArticleDto(int i, Long l, Boolean bool, Date date, String str, List list, Long l2, String str2, Date date2, Integer num, Integer num2, String str3, Boolean bool2, long j, String str4, String str5, Boolean bool3, Integer num3, Boolean bool4, String str6, String str7) {
        // authorId (bit 12) and locale (bit 13) are required
        if (12288 != (i & 12288)) {
            // Both bits must be set. For i = 4096 the check fails because 4096 & 12288 is 4096,
            // not 12288.
            SerializationHelper.throwMissingFields(i, 12288, ArticleDtoSerializer.INSTANCE.getDescriptor());
            // If throwMissingFields returns, throw null raises a NullPointerException, so no
            // instance is ever built without both required bits.
            throw null;
        }
        if ((i & 1) == 0) {
            this.id = null;
        } else {
            this.id = l;
        }
        if ((i & 2) == 0) {
            this.draft = null;
        } else {
            this.draft = bool;
        }
        if ((i & 4) == 0) {
            this.createdAt = null;
        } else {
            this.createdAt = date;
        }
        if ((i & 8) == 0) {
            this.title = null;
        } else {
            this.title = str;
        }
        if ((i & 16) == 0) {
            this.labelNames = null;
        } else {
            this.labelNames = list;
        }
        if ((i & 32) == 0) {
            this.sectionId = null;
        } else {
            this.sectionId = l2;
        }
        if ((i & 64) == 0) {
            this.body = null;
        } else {
            this.body = str2;
        }
        if ((i & 128) == 0) {
            this.updatedAt = null;
        } else {
            this.updatedAt = date2;
        }
        if ((i & 256) == 0) {
            this.position = null;
        } else {
            this.position = num;
        }
        if ((i & 512) == 0) {
            this.voteSum = null;
        } else {
            this.voteSum = num2;
        }
        if ((i & 1024) == 0) {
            this.htmlUrl = null;
        } else {
            this.htmlUrl = str3;
        }
        if ((i & 2048) == 0) {
            this.promoted = null;
        } else {
            this.promoted = bool2;
        }
        // These are copied without a bit test because the check above guarantees both bits. locale
        // still takes whatever the caller passed, including null.
        this.authorId = j;
        this.locale = str4;
        // Bits 14 to 19 (16384 through 524288) continue the same pattern for the six remaining
        // optional properties.
        if ((i & 16384) == 0) {
            this.url = null;
        } else {
            this.url = str5;
        }
        if ((32768 & i) == 0) {
            this.featured = null;
        } else {
            this.featured = bool3;
        }
        if ((65536 & i) == 0) {
            this.commentCount = null;
        } else {
            this.commentCount = num3;
        }
        if ((131072 & i) == 0) {
            this.official = null;
        } else {
            this.official = bool4;
        }
        if ((262144 & i) == 0) {
            this.sourceLocale = null;
        } else {
            this.sourceLocale = str6;
        }
        if ((i & 524288) == 0) {
            this.category = null;
        } else {
            this.category = str7;
        }
    }

    static {
        // PUBLICATION lets racing threads each run a factory but publishes only the first value,
        // so no lock is taken.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
        // Each factory runs only on the first getValue of its slot, so the serializer is built
        // when first needed rather than at class load.
        lazySerializers = new Lazy[]{null, null, kotlin.LazyKt.lazy(mode, new LazyFactory(24)), null, kotlin.LazyKt.lazy(mode, new LazyFactory(25)), null, null, kotlin.LazyKt.lazy(mode, new LazyFactory(26)), null, null, null, null, null, null, null, null, null, null, null, null};
    }
}

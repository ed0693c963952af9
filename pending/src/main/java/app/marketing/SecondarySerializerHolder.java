/*
 * Hands out the single UIMarketingBeanSerializer instance as the KSerializer for UIMarketingBean
 * values.
 */
package app.marketing;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SecondarySerializerHolder {
    @NotNull
    public final KSerializer<UIMarketingBean> serializer() {
        return UIMarketingBeanSerializer.INSTANCE;
    }
}

/*
 * fastjson serializer that writes a non-null value through the given DecimalFormat as raw output
 * text, and writes a JSON null for a null value.
 */
package com.zenreno.smart.react;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import java.lang.reflect.Type;
import java.text.DecimalFormat;

public final class DecimalFormatSerializer implements ObjectSerializer {
    public final DecimalFormat format;

    public DecimalFormatSerializer(DecimalFormat decimalFormat) {
        this.format = decimalFormat;
    }

    @Override // com.alibaba.fastjson.serializer.ObjectSerializer
    public final void write(JSONSerializer jSONSerializer, Object obj, Object obj2, Type type, int i) {
        if (obj == null) {
            jSONSerializer.writeNull();
        } else {
            // The text is written straight to the output without quotes, so it appears as a JSON
            // number. DecimalFormat throws for values it cannot format, such as strings.
            jSONSerializer.out.write(this.format.format(obj));
        }
    }
}

/*
 * Wraps two conversion helpers in one Kotlin Function1. The kind chosen at construction decides
 * which ProductEntityKt helper receives the stored LoginResponse together with the argument.
 */
package analytics.serial.factory;

import com.zenreno.smart.refactor.data.models.Category;
import com.zenreno.smart.refactor.data.models.CategoryDetail;
import com.zenreno.smart.refactor.data.models.ProductEntityKt;
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse;

import kotlin.jvm.functions.Function1;

public final class ProductEntityFunction implements Function1 {
    public final int kind;
    public final LoginResponse response;

    public ProductEntityFunction(LoginResponse response, int kind) {
        this.kind = kind;
        this.response = response;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 casts the argument to Category. Every other kind casts it to CategoryDetail, so
        // an argument of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return ProductEntityKt.categoryToEntity(response, (Category) obj);
            default:
                return ProductEntityKt.toProductEntitySequence(response, (CategoryDetail) obj);
        }
    }
}

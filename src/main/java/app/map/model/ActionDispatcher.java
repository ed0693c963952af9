/*
 * Packs many parameterless callbacks into one Function0 class, with the action chosen by an index
 * fixed at construction. Indices 0 to 7 switch OpenGL ES polygon offset fill and serve as the
 * onEnter and onExit callbacks of the floor and lane kinds in this package. Indices 8 to 28
 * forward to static getters on data model classes and return their values. The GL cases return
 * Unit.INSTANCE because invoke must return an Object.
 */
package app.map.model;

import android.opengl.GLES20;

import com.zenreno.smart.refactor.data.models.AppUserAgreement;
import com.zenreno.smart.refactor.data.models.AppVersionV2;
import com.zenreno.smart.refactor.data.models.CategoryDetail;
import com.zenreno.smart.refactor.data.models.DescContentResponse;
import com.zenreno.smart.refactor.data.models.DeviceSortBeanV2;
import com.zenreno.smart.refactor.data.models.DeviceSortContainerV2;
import com.zenreno.smart.refactor.data.models.IotProductCategoryDetailsCategory;
import com.zenreno.smart.refactor.data.models.IotProductCategoryDetailsData;
import com.zenreno.smart.refactor.data.models.IotProductCategoryDetailsProduct;
import com.zenreno.smart.refactor.data.models.IotProductCategoryDetailsProductC;
import com.zenreno.smart.refactor.data.models.IotProductEntity;
import com.zenreno.smart.refactor.data.models.MarketingTrigger;
import com.zenreno.smart.refactor.data.models.Picture;
import com.zenreno.smart.refactor.data.models.Product;
import com.zenreno.smart.refactor.data.models.ProductEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionDispatcher implements Function0 {
    /**
     * Any value outside 0 to 28, negatives included, reaches the default branch.
     */
    public final int index;

    public ActionDispatcher(final int i) {
        this.index = i;
    }

    public final Object invoke() {
        // The GL cases must run on a thread that has a current OpenGL ES context. Each enable
        // stays in effect until its paired odd index runs, so the callbacks have to be used in
        // pairs.
        switch (this.index) {
            // Even cases 0-6 turn polygon offset on, odd cases 1-7 turn it off.
            case 0:
                // FirstFloorType uses index 0 as its onEnter and index 1 as its onExit.
                GLES20.glEnable(GLES20.GL_POLYGON_OFFSET_FILL);
                // Factor 1 and units 1 push filled polygons slightly deeper, so geometry drawn
                // later at the same depth wins the depth test.
                GLES20.glPolygonOffset(1.0F, 1.0F);
                return Unit.INSTANCE;
            case 1:
                GLES20.glDisable(GLES20.GL_POLYGON_OFFSET_FILL);
                return Unit.INSTANCE;
            case 2:
                // SecondaryLaneType uses indices 2 and 3.
                GLES20.glEnable(GLES20.GL_POLYGON_OFFSET_FILL);
                GLES20.glPolygonOffset(1.0F, 1.0F);
                return Unit.INSTANCE;
            case 3:
                GLES20.glDisable(GLES20.GL_POLYGON_OFFSET_FILL);
                return Unit.INSTANCE;
            case 4:
                // StartLaneType uses indices 4 and 5.
                GLES20.glEnable(GLES20.GL_POLYGON_OFFSET_FILL);
                GLES20.glPolygonOffset(1.0F, 1.0F);
                return Unit.INSTANCE;
            case 5:
                GLES20.glDisable(GLES20.GL_POLYGON_OFFSET_FILL);
                return Unit.INSTANCE;
            case 6:
                // PrimaryLaneType uses indices 6 and 7.
                GLES20.glEnable(GLES20.GL_POLYGON_OFFSET_FILL);
                GLES20.glPolygonOffset(1.0F, 1.0F);
                return Unit.INSTANCE;
            case 7:
                GLES20.glDisable(GLES20.GL_POLYGON_OFFSET_FILL);
                return Unit.INSTANCE;
            case 8:
                // From here each case returns one static getter's value unchanged. Indices 10 and
                // 11 call AppVersionV2's second getter before its first.
                return AppUserAgreement.firstLazyValue();
            case 9:
                return AppUserAgreement.secondLazyValue();
            case 10:
                return AppVersionV2.secondLazyValue();
            case 11:
                return AppVersionV2.firstLazyValue();
            case 12:
                return CategoryDetail.firstLazyValue();
            case 13:
                return DescContentResponse.firstLazyValue();
            case 14:
                return DeviceSortBeanV2.firstLazyValue();
            case 15:
                return DeviceSortContainerV2.secondLazyValue();
            case 16:
                return DeviceSortContainerV2.firstLazyValue();
            case 17:
                return IotProductCategoryDetailsCategory.firstLazyValue();
            case 18:
                return IotProductCategoryDetailsData.firstLazyValue();
            case 19:
                return IotProductCategoryDetailsProduct.firstLazyValue();
            case 20:
                return IotProductCategoryDetailsProductC.firstLazyValue();
            case 21:
                return IotProductEntity.firstLazyValue();
            case 22:
                return MarketingTrigger.firstLazyValue();
            case 23:
                return Picture.firstLazyValue();
            case 24:
                return Product.firstLazyValue();
            case 25:
                return Product.secondLazyValue();
            case 26:
                return ProductEntity.firstLazyValue();
            case 27:
                return ProductEntity.secondLazyValue();
            case 28:
                return ProductEntity.fourthLazyValue();
            // Covers 29 and every other unlisted index and returns ProductEntity's third getter,
            // while index 28 returns the fourth.
            default:
                return ProductEntity.thirdLazyValue();
        }
    }
}

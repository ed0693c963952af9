/*
 * Turns product records into SQL inserts for two tables, chosen by an integer kind fixed at
 * construction: kind 0 writes rr_product rows from a ProductEntity, and any other kind writes
 * rr_iot_product rows from an IotProductEntity. createQuery supplies the INSERT text and bind
 * fills its placeholders from one entity, so the two methods must agree on table, column order and
 * placeholder count. Object and list fields are turned into text by converters held on the owning
 * ProductDaoImpl before they are bound.
 */
package com.zenreno.smart.refactor.data.repo.product;

import androidx.sqlite.SQLiteStatement;

import com.zenreno.smart.refactor.data.models.IotProductEntity;
import com.zenreno.smart.refactor.data.models.ProductEntity;

import agreement.Agreement;

public final class ProductInsertAdapter extends androidx.room.OooOOO0_2 {
    /**
     * Selects the table for both methods; only 0 is matched explicitly, so every other value falls
     * to the rr_iot_product branch.
     */
    public final int kind;
    /**
     * Owning DAO, read during bind only for its productTypeConverter and iotProductTypeConverter.
     */
    public final ProductDaoImpl this$0;

    public ProductInsertAdapter(ProductDaoImpl productDaoImpl, int i) {
        this.kind = i;
        this.this$0 = productDaoImpl;
    }

    /**
     * INSERT OR ABORT makes a row that breaks a key or constraint fail its statement instead of
     * replacing the existing row. The rr_product text has 22 placeholders and the rr_iot_product
     * text has 8, matching the positions bound below.
     */
    @Override // androidx.room.OooOOO0_2
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR ABORT INTO `rr_product` (`uid`,`categoryId`,`agreements`,`cardpicurl`,`id`,`mediumCardpicurl`,`model`,`name`,`ncMode`,`packagename`,`pictures`,`picurl`,`pluginPicUrl`,`productTags`,`resetwifipicurl`,`resetwifitext`,`rriotid`,`scope`,`ssid`,`status`,`tuyaid`,`jsonString`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR ABORT INTO `rr_iot_product` (`rrHomeId`,`capability`,`category`,`id`,`model`,`name`,`schema`,`jsonString`) VALUES (?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * Positions are 1-based and follow the column list of createQuery for the same kind, so adding
     * or reordering a column means changing both methods together. obj must be the entity type for
     * this adapter's kind, or the cast throws ClassCastException.
     */
    @Override // androidx.room.OooOOO0_2
    public final void bind(SQLiteStatement sQLiteStatement, Object obj) {
        switch (this.kind) {
            case 0:
                ProductEntity product = (ProductEntity) obj;
                sQLiteStatement.bindLong(1, product.getUid());
                sQLiteStatement.bindLong(2, product.getCategoryId());
                Agreement agreements = product.getAgreements();
                // Agreements are stored as their toString text, and ProductQueryFunction reads
                // that text back through EncryptedMmkvStorage.deserialize.
                sQLiteStatement.bindText(3, agreements.toString());
                sQLiteStatement.bindText(4, product.getCardpicurl());
                sQLiteStatement.bindLong(5, product.getId());
                sQLiteStatement.bindText(6, product.getMediumCardpicurl());
                sQLiteStatement.bindText(7, product.getModel());
                sQLiteStatement.bindText(8, product.getName());
                sQLiteStatement.bindText(9, product.getNcMode());
                sQLiteStatement.bindText(10, product.getPackagename());
                sQLiteStatement.bindText(11, this.this$0.productTypeConverter.getStringFromPictures(product.getPictures()));
                sQLiteStatement.bindText(12, product.getPicurl());
                sQLiteStatement.bindText(13, product.getPluginPicUrlStr());
                sQLiteStatement.bindText(14, this.this$0.productTypeConverter.getStringFromProductTag(product.getProductTags()));
                sQLiteStatement.bindText(15, product.getResetwifipicurl());
                sQLiteStatement.bindText(16, this.this$0.productTypeConverter.getStringFromResetwifitext(product.getResetwifitext()));
                // getProductId fills the rriotid column, not id, which takes getId at position 5.
                sQLiteStatement.bindText(17, product.getProductId());
                sQLiteStatement.bindText(18, product.getScope());
                sQLiteStatement.bindText(19, product.getSsid());
                sQLiteStatement.bindLong(20, product.getStatus());
                sQLiteStatement.bindText(21, product.getTuyaid());
                sQLiteStatement.bindText(22, product.getJsonString());
                return;
            default:
                IotProductEntity iotProductEntity = (IotProductEntity) obj;
                sQLiteStatement.bindLong(1, iotProductEntity.getRrHomeId());
                sQLiteStatement.bindLong(2, iotProductEntity.getCapability());
                sQLiteStatement.bindText(3, iotProductEntity.getCategory());
                // Here getProductId fills the id column, which ProductQueryFunction kind 0 queries
                // together with rrHomeId.
                sQLiteStatement.bindText(4, iotProductEntity.getProductId());
                sQLiteStatement.bindText(5, iotProductEntity.getModel());
                sQLiteStatement.bindText(6, iotProductEntity.getName());
                sQLiteStatement.bindText(7, this.this$0.iotProductTypeConverter.getStringFromSchema(iotProductEntity.getSchema()));
                sQLiteStatement.bindText(8, iotProductEntity.getJsonString());
                return;
        }
    }
}

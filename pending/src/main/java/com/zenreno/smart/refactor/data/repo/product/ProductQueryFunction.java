/*
 * Reads one product record through a given SQLiteConnection, running one of three queries chosen
 * by kind and keyed by a long and a string captured at construction. Kind 0 returns an
 * IotProductEntity from rr_iot_product, kind 1 a ProductEntity from rr_product, and any other kind
 * a ProductAndCategory that pairs that ProductEntity with its CategoryEntity. Each branch prepares
 * its statement, binds both keys, finds column positions by name, reads only the first matching
 * row and closes the statement in a finally block. Text columns that hold structured values go
 * back through the DAO's converters and EncryptedMmkvStorage, the read side of what
 * ProductInsertAdapter binds.
 */
package com.zenreno.smart.refactor.data.repo.product;

import androidx.collection.o00oO0o_2;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zenreno.smart.refactor.data.models.CategoryEntity;
import com.zenreno.smart.refactor.data.models.IotProductEntity;
import com.zenreno.smart.refactor.data.models.ProductAndCategory;
import com.zenreno.smart.refactor.data.models.ProductEntity;
import com.zenreno.smart.refactor.data.models.Schema;

import java.util.List;

import kotlin.jvm.functions.Function1;

import agreement.Agreement;

import app.bluetooth.EncryptedMmkvStorage;

/**
 * Called as a Function1 that takes a SQLiteConnection and returns the row object or null; it keeps
 * no connection of its own.
 */
public final class ProductQueryFunction implements Function1 {
    public final int kind;
    public final ProductDaoImpl this$0;
    /**
     * Bound as the first query argument: rrHomeId for kind 0, uid for the other kinds.
     */
    public final long val$uid;
    /**
     * Bound as the second query argument: id for kind 0, rriotid for the other kinds.
     */
    public final String val$productId;

    /**
     * Argument order differs from field order: the long key comes first and kind comes last.
     */
    public ProductQueryFunction(long j, String str, ProductDaoImpl productDaoImpl, int i) {
        this.kind = i;
        this.val$uid = j;
        this.val$productId = str;
        this.this$0 = productDaoImpl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        IotProductEntity iotProductEntity;
        ProductAndCategory productAndCategory;
        ProductEntity productEntity;
        switch (this.kind) {
            case 0:
                SQLiteConnection _connection = (SQLiteConnection) obj;
                final SQLiteStatement statement = _connection.prepare("select * from rr_iot_product where rrHomeId=? and id=?");
                try {
                    statement.bindLong(1, this.val$uid);
                    statement.bindText(2, this.val$productId);
                    // Column positions are looked up by name before stepping, so the reads below
                    // do not rely on the column order that select * yields.
                    int rrHomeIdIndex = androidx.room.util.OooOO0O_2.OooO0O0(statement, "rrHomeId");
                    int capabilityIndex = androidx.room.util.OooOO0O_2.OooO0O0(statement, "capability");
                    int categoryIndex = androidx.room.util.OooOO0O_2.OooO0O0(statement, "category");
                    int idIndex = androidx.room.util.OooOO0O_2.OooO0O0(statement, "id");
                    int modelIndex = androidx.room.util.OooOO0O_2.OooO0O0(statement, "model");
                    int nameIndex = androidx.room.util.OooOO0O_2.OooO0O0(statement, "name");
                    int schemaIndex = androidx.room.util.OooOO0O_2.OooO0O0(statement, "schema");
                    int jsonStringIndex = androidx.room.util.OooOO0O_2.OooO0O0(statement, "jsonString");
                    // Only the first row is read; when nothing matches, the result is null rather
                    // than an exception.
                    if (statement.step()) {
                        long j = statement.getLong(rrHomeIdIndex);
                        // capability is read as a long and narrowed to int.
                        int i = (int) statement.getLong(capabilityIndex);
                        String object = statement.getText(categoryIndex);
                        String object2 = statement.getText(idIndex);
                        String object3 = statement.getText(modelIndex);
                        String object4 = statement.getText(nameIndex);
                        String object5 = statement.getText(schemaIndex);
                        // The schema text is rebuilt into a list of Schema by
                        // iotProductTypeConverter, the counterpart of getStringFromSchema used on
                        // insert.
                        List<Schema> schemas = this.this$0.iotProductTypeConverter.getSchemaFromString(object5);
                        iotProductEntity = new IotProductEntity(j, i, object, object2, object3, object4, schemas, statement.getText(jsonStringIndex));
                    } else {
                        iotProductEntity = null;
                    }
                    return iotProductEntity;
                } finally {
                    statement.close();
                }
            // Kind 1 and the default branch run the same query; they differ only in whether the
            // related category is loaded and attached.
            case 1:
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                final SQLiteStatement statement2 = _connection2.prepare("select * from rr_product where uid=? and rriotid=?");
                try {
                    statement2.bindLong(1, this.val$uid);
                    statement2.bindText(2, this.val$productId);
                    int uidIndex2 = androidx.room.util.OooOO0O_2.OooO0O0(statement2, "uid");
                    int categoryIdIndex2 = androidx.room.util.OooOO0O_2.OooO0O0(statement2, "categoryId");
                    int agreementsIndex2 = androidx.room.util.OooOO0O_2.OooO0O0(statement2, "agreements");
                    int cardpicurlIndex2 = androidx.room.util.OooOO0O_2.OooO0O0(statement2, "cardpicurl");
                    int idIndex2 = androidx.room.util.OooOO0O_2.OooO0O0(statement2, "id");
                    int mediumCardpicurlIndex2 = androidx.room.util.OooOO0O_2.OooO0O0(statement2, "mediumCardpicurl");
                    int modelIndex2 = androidx.room.util.OooOO0O_2.OooO0O0(statement2, "model");
                    int nameIndex2 = androidx.room.util.OooOO0O_2.OooO0O0(statement2, "name");
                    int ncModeIndex2 = androidx.room.util.OooOO0O_2.OooO0O0(statement2, "ncMode");
                    int packagenameIndex2 = androidx.room.util.OooOO0O_2.OooO0O0(statement2, "packagename");
                    int picturesIndex2 = androidx.room.util.OooOO0O_2.OooO0O0(statement2, "pictures");
                    int picurlIndex2 = androidx.room.util.OooOO0O_2.OooO0O0(statement2, "picurl");
                    int pluginPicUrlIndex2 = androidx.room.util.OooOO0O_2.OooO0O0(statement2, "pluginPicUrl");
                    int productTagsIndex2 = androidx.room.util.OooOO0O_2.OooO0O0(statement2, "productTags");
                    int resetwifipicurlIndex2 = androidx.room.util.OooOO0O_2.OooO0O0(statement2, "resetwifipicurl");
                    int resetwifitextIndex2 = androidx.room.util.OooOO0O_2.OooO0O0(statement2, "resetwifitext");
                    int rriotidIndex2 = androidx.room.util.OooOO0O_2.OooO0O0(statement2, "rriotid");
                    int scopeIndex2 = androidx.room.util.OooOO0O_2.OooO0O0(statement2, "scope");
                    int ssidIndex2 = androidx.room.util.OooOO0O_2.OooO0O0(statement2, "ssid");
                    int statusIndex2 = androidx.room.util.OooOO0O_2.OooO0O0(statement2, "status");
                    int tuyaidIndex2 = androidx.room.util.OooOO0O_2.OooO0O0(statement2, "tuyaid");
                    int jsonStringIndex2 = androidx.room.util.OooOO0O_2.OooO0O0(statement2, "jsonString");
                    if (statement2.step()) {
                        long j2 = statement2.getLong(uidIndex2);
                        long j3 = statement2.getLong(categoryIdIndex2);
                        String object6 = statement2.getText(agreementsIndex2);
                        // The agreements text is rebuilt into an Agreement by
                        // EncryptedMmkvStorage.deserialize, the read side of the toString value
                        // bound on insert.
                        Agreement deserialize = EncryptedMmkvStorage.deserialize(object6);
                        // Arguments follow the ProductEntity constructor, whose order matches the
                        // insert's column order: id and status are narrowed from long to int, and
                        // pictures, productTags and resetwifitext go through productTypeConverter.
                        productEntity = new ProductEntity(j2, j3, deserialize, statement2.getText(cardpicurlIndex2), (int) statement2.getLong(idIndex2), statement2.getText(mediumCardpicurlIndex2), statement2.getText(modelIndex2), statement2.getText(nameIndex2), statement2.getText(ncModeIndex2), statement2.getText(packagenameIndex2), this.this$0.productTypeConverter.getPicturesFromString(statement2.getText(picturesIndex2)), statement2.getText(picurlIndex2), statement2.getText(pluginPicUrlIndex2), this.this$0.productTypeConverter.getProductTagFromString(statement2.getText(productTagsIndex2)), statement2.getText(resetwifipicurlIndex2), this.this$0.productTypeConverter.getResetwifitextFromString(statement2.getText(resetwifitextIndex2)), statement2.getText(rriotidIndex2), statement2.getText(scopeIndex2), statement2.getText(ssidIndex2), (int) statement2.getLong(statusIndex2), statement2.getText(tuyaidIndex2), statement2.getText(jsonStringIndex2));
                    } else {
                        productEntity = null;
                    }
                    return productEntity;
                } finally {
                    statement2.close();
                }
            default:
                SQLiteConnection _connection3 = (SQLiteConnection) obj;
                final SQLiteStatement statement3 = _connection3.prepare("select * from rr_product where uid=? and rriotid=?");
                try {
                    statement3.bindLong(1, this.val$uid);
                    statement3.bindText(2, this.val$productId);
                    int uidIndex3 = androidx.room.util.OooOO0O_2.OooO0O0(statement3, "uid");
                    int categoryIdIndex3 = androidx.room.util.OooOO0O_2.OooO0O0(statement3, "categoryId");
                    int agreementsIndex3 = androidx.room.util.OooOO0O_2.OooO0O0(statement3, "agreements");
                    int cardpicurlIndex3 = androidx.room.util.OooOO0O_2.OooO0O0(statement3, "cardpicurl");
                    int idIndex3 = androidx.room.util.OooOO0O_2.OooO0O0(statement3, "id");
                    int mediumCardpicurlIndex3 = androidx.room.util.OooOO0O_2.OooO0O0(statement3, "mediumCardpicurl");
                    int modelIndex3 = androidx.room.util.OooOO0O_2.OooO0O0(statement3, "model");
                    int nameIndex3 = androidx.room.util.OooOO0O_2.OooO0O0(statement3, "name");
                    int ncModeIndex3 = androidx.room.util.OooOO0O_2.OooO0O0(statement3, "ncMode");
                    int packagenameIndex3 = androidx.room.util.OooOO0O_2.OooO0O0(statement3, "packagename");
                    int picturesIndex3 = androidx.room.util.OooOO0O_2.OooO0O0(statement3, "pictures");
                    int picurlIndex3 = androidx.room.util.OooOO0O_2.OooO0O0(statement3, "picurl");
                    int pluginPicUrlIndex3 = androidx.room.util.OooOO0O_2.OooO0O0(statement3, "pluginPicUrl");
                    int productTagsIndex3 = androidx.room.util.OooOO0O_2.OooO0O0(statement3, "productTags");
                    int resetwifipicurlIndex3 = androidx.room.util.OooOO0O_2.OooO0O0(statement3, "resetwifipicurl");
                    int resetwifitextIndex3 = androidx.room.util.OooOO0O_2.OooO0O0(statement3, "resetwifitext");
                    int rriotidIndex3 = androidx.room.util.OooOO0O_2.OooO0O0(statement3, "rriotid");
                    int scopeIndex3 = androidx.room.util.OooOO0O_2.OooO0O0(statement3, "scope");
                    int ssidIndex3 = androidx.room.util.OooOO0O_2.OooO0O0(statement3, "ssid");
                    int statusIndex3 = androidx.room.util.OooOO0O_2.OooO0O0(statement3, "status");
                    int tuyaidIndex3 = androidx.room.util.OooOO0O_2.OooO0O0(statement3, "tuyaid");
                    int jsonStringIndex3 = androidx.room.util.OooOO0O_2.OooO0O0(statement3, "jsonString");
                    // Collect the category ids of all rows, then load the related categories in one pass
                    o00oO0o_2 categoryMap = new o00oO0o_2(null);
                    // This first pass walks every matching row, not just the first, and hands each
                    // row's categoryId to categoryMap with a null value for loadCategoriesByIds to
                    // resolve.
                    while (statement3.step()) {
                        categoryMap.OooO0o0(statement3.getLong(categoryIdIndex3), null);
                    }
                    // The loop above leaves the statement past its last row; reset rewinds it so
                    // the step below reads the first row again with the bound uid and rriotid
                    // kept. Without it that step would return false and the method would always
                    // return null.
                    statement3.reset();
                    // Runs on the same connection, so the category query happens within this call
                    // before the product row is read.
                    this.this$0.loadCategoriesByIds(_connection3, categoryMap);
                    if (statement3.step()) {
                        long j4 = statement3.getLong(uidIndex3);
                        long j5 = statement3.getLong(categoryIdIndex3);
                        String object7 = statement3.getText(agreementsIndex3);
                        Agreement deserialize2 = EncryptedMmkvStorage.deserialize(object7);
                        ProductEntity productEntity2 = new ProductEntity(j4, j5, deserialize2, statement3.getText(cardpicurlIndex3), (int) statement3.getLong(idIndex3), statement3.getText(mediumCardpicurlIndex3), statement3.getText(modelIndex3), statement3.getText(nameIndex3), statement3.getText(ncModeIndex3), statement3.getText(packagenameIndex3), this.this$0.productTypeConverter.getPicturesFromString(statement3.getText(picturesIndex3)), statement3.getText(picurlIndex3), statement3.getText(pluginPicUrlIndex3), this.this$0.productTypeConverter.getProductTagFromString(statement3.getText(productTagsIndex3)), statement3.getText(resetwifipicurlIndex3), this.this$0.productTypeConverter.getResetwifitextFromString(statement3.getText(resetwifitextIndex3)), statement3.getText(rriotidIndex3), statement3.getText(scopeIndex3), statement3.getText(ssidIndex3), (int) statement3.getLong(statusIndex3), statement3.getText(tuyaidIndex3), statement3.getText(jsonStringIndex3));
                        // Looks up the category for the first row's categoryId. For example, if
                        // two rows match with categoryIds 3 and 5, both ids are collected above,
                        // but only the row with 3 is returned, paired with category 3.
                        CategoryEntity categoryEntity = (CategoryEntity) categoryMap.OooO0O0(statement3.getLong(categoryIdIndex3));
                        // A missing category counts as a broken relation, so the method throws
                        // instead of returning a product without one.
                        if (categoryEntity == null) {
                            throw new IllegalStateException("Relationship item 'category' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'categoryId' and entityColumn named 'id'.");
                        }
                        productAndCategory = new ProductAndCategory(productEntity2, categoryEntity);
                    } else {
                        productAndCategory = null;
                    }
                    return productAndCategory;
                } finally {
                    statement3.close();
                }
        }
    }
}

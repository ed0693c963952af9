/*
 * Runs one of four database reads on a SQLiteConnection, chosen by queryType, with queryId bound
 * to the one ? parameter of each SQL string. Type 0 maps rr_iot_product rows for a home into
 * IotProductEntity objects. Types 1 and 2 map rr_product rows for a uid into ProductAndCategory
 * pairs. Any other type maps rr_category rows for a uid into CategoryWithProducts. The relation
 * reads step through one prepared statement twice: the first pass collects keys into a
 * LongSparseArray, the dao's bulk loader gets that map, and after reset the second pass builds
 * entities and reads their related rows out of the same map.
 */
package com.zenreno.smart.refactor.data.repo.product;

import androidx.collection.LongSparseArray;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.zenreno.smart.refactor.data.models.CategoryEntity;
import com.zenreno.smart.refactor.data.models.CategoryWithProducts;
import com.zenreno.smart.refactor.data.models.IotProductEntity;
import com.zenreno.smart.refactor.data.models.Picture;
import com.zenreno.smart.refactor.data.models.ProductAndCategory;
import com.zenreno.smart.refactor.data.models.ProductEntity;
import com.zenreno.smart.refactor.data.models.ProductTag;
import com.zenreno.smart.refactor.data.models.ProductTypeConverter;
import com.zenreno.smart.refactor.data.models.Resetwifitext;
import com.zenreno.smart.refactor.data.models.Schema;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import converter.AgreementConverter;

import agreement.Agreement;

/**
 * Runs one of the product DAO queries on a connection; {@link #queryType} selects which one.
 */
public final class RelationQueryFunction implements Function1 {
    /**
     * Selects the reader in invoke: 0, 1 and 2 each name a reader, and every other value,
     * negatives included, falls to queryCategoryWithProducts.
     */
    public final int queryType;
    /**
     * Bound as the single SQL parameter: it is matched against rrHomeId for type 0 and against uid
     * for every other type.
     */
    public final long queryId;
    /**
     * Supplies the type converters used while mapping rows, and the bulk relation loaders that
     * fill the key maps between the two passes.
     */
    public final ProductDaoImpl dao;

    /**
     * Takes the arguments in the order id, dao, type, which differs from the field order, so
     * callers must not swap the long and the int.
     */
    public RelationQueryFunction(long j, ProductDaoImpl productDao, int i) {
        this.queryType = i;
        this.queryId = j;
        this.dao = productDao;
    }

    /**
     * The argument is cast to SQLiteConnection in every branch, so any other object ends in a
     * ClassCastException before a statement is prepared.
     */
    @Override
    public final Object invoke(Object p0) {
        switch (this.queryType) {
            case 0:
                return queryIotProducts((SQLiteConnection) p0);
            case 1:
                return queryProductAndCategoryByUid((SQLiteConnection) p0);
            case 2:
                return loadProductAndCategoryByUid((SQLiteConnection) p0);
            default:
                return queryCategoryWithProducts((SQLiteConnection) p0);
        }
    }

    /**
     * Returns one IotProductEntity per row whose rrHomeId equals queryId, in the order SQLite
     * yields them, or an empty list when no row matches.
     */
    private List queryIotProducts(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare("select * from rr_iot_product where rrHomeId=?");
        try {
            // Parameter indexes are 1-based, so 1 is the only ? in the SQL.
            _stmt.bindLong(1, this.queryId);
            // Column positions are resolved once before the loop; if select * lacks any named
            // column the call throws and the finally block still closes the statement.
            int _columnIndexOfRrHomeId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rrHomeId");
            int _columnIndexOfCapability = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "capability");
            int _columnIndexOfCategory = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "category");
            int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfModel = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "model");
            int _columnIndexOfName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfSchema = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "schema");
            int _columnIndexOfJsonString = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "jsonString");
            final ArrayList _tmpResult = new ArrayList();
            while (_stmt.step()) {
                long _tmpRrHomeId = _stmt.getLong(_columnIndexOfRrHomeId);
                // The column is read as a long and narrowed to int, so stored values outside the
                // int range wrap around.
                int _tmpCapability = (int) _stmt.getLong(_columnIndexOfCapability);
                String _tmpCategory = _stmt.getText(_columnIndexOfCategory);
                String _tmpId = _stmt.getText(_columnIndexOfId);
                String _tmpModel = _stmt.getText(_columnIndexOfModel);
                String _tmpName = _stmt.getText(_columnIndexOfName);
                String _tmpSchema = _stmt.getText(_columnIndexOfSchema);
                // The schema text is turned into a List of Schema by the dao's
                // iotProductTypeConverter once per row, before the entity is built.
                List<Schema> _tmpSchema_1 = this.dao.iotProductTypeConverter.getSchemaFromString(_tmpSchema);
                String _tmpJsonString = _stmt.getText(_columnIndexOfJsonString);
                _tmpResult.add(new IotProductEntity(_tmpRrHomeId, _tmpCapability, _tmpCategory, _tmpId, _tmpModel, _tmpName, _tmpSchema_1, _tmpJsonString));
            }
            return _tmpResult;
        } finally {
            // Runs on both the return and the exception paths, so the prepared statement never
            // outlives this call.
            _stmt.close();
        }
    }

    /**
     * Builds ProductAndCategory pairs for the product rows with this uid, and loads all their
     * categories in one bulk call rather than one query per row.
     */
    private List queryProductAndCategoryByUid(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare("select * from rr_product where uid=?");
        try {
            _stmt.bindLong(1, this.queryId);
            int _columnIndexOfUid = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
            int _columnIndexOfCategoryId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
            int _columnIndexOfAgreements = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "agreements");
            int _columnIndexOfCardpicurl = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cardpicurl");
            int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfMediumCardpicurl = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediumCardpicurl");
            int _columnIndexOfModel = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "model");
            int _columnIndexOfName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfNcMode = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ncMode");
            int _columnIndexOfPackagename = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packagename");
            int _columnIndexOfPictures = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pictures");
            int _columnIndexOfPicurl = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "picurl");
            int _columnIndexOfPluginPicUrl = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pluginPicUrl");
            int _columnIndexOfProductTags = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productTags");
            int _columnIndexOfResetwifipicurl = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resetwifipicurl");
            int _columnIndexOfResetwifitext = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resetwifitext");
            int _columnIndexOfRriotid = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rriotid");
            int _columnIndexOfScope = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scope");
            int _columnIndexOfSsid = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ssid");
            int _columnIndexOfStatus = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            int _columnIndexOfTuyaid = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tuyaid");
            int _columnIndexOfJsonString = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "jsonString");
            // Keys are category ids, and the values are null placeholders until the loader runs;
            // duplicate ids collapse, so rows with categoryId 5, 5 and 7 leave only the keys 5 and
            // 7.
            LongSparseArray _collectionProduct = new LongSparseArray();
            while (_stmt.step()) {
                _collectionProduct.put(_stmt.getLong(_columnIndexOfCategoryId), null);
            }
            // Rewinds the statement so that the second loop reads the same rows again; as in
            // SQLite, the value bound to the parameter stays bound across a reset.
            _stmt.reset();
            // The second loop reads each row's category from this map after the call, so any key
            // still mapped to null at that point makes the query fail at the check below.
            this.dao.loadCategoriesByIds(_connection, _collectionProduct);
            // Fetched once and used for the pictures, product tags and resetwifitext columns of
            // every row.
            ProductTypeConverter _converter = this.dao.productTypeConverter;
            final ArrayList _tmpResult = new ArrayList();
            while (_stmt.step()) {
                long _tmpUid = _stmt.getLong(_columnIndexOfUid);
                long _tmpCategoryId_1 = _stmt.getLong(_columnIndexOfCategoryId);
                String _tmp = _stmt.getText(_columnIndexOfAgreements);
                // Agreements are parsed by a static converter, not through the dao, unlike the
                // other structured columns.
                Agreement _tmpAgreements_1 = AgreementConverter.fromString(_tmp);
                String _tmpCardpicurl_1 = _stmt.getText(_columnIndexOfCardpicurl);
                // Read as a long and narrowed to int, so values outside the int range wrap around.
                int _tmpId = (int) _stmt.getLong(_columnIndexOfId);
                String _tmpMediumCardpicurl_1 = _stmt.getText(_columnIndexOfMediumCardpicurl);
                String _tmpModel = _stmt.getText(_columnIndexOfModel);
                String _tmpName = _stmt.getText(_columnIndexOfName);
                String _tmpNcMode = _stmt.getText(_columnIndexOfNcMode);
                String _tmpPackagename = _stmt.getText(_columnIndexOfPackagename);
                String _tmp_1 = _stmt.getText(_columnIndexOfPictures);
                List<Picture> _tmpPictures = _converter.getPicturesFromString(_tmp_1);
                String _tmpPicurl = _stmt.getText(_columnIndexOfPicurl);
                String _tmpPluginPicUrl = _stmt.getText(_columnIndexOfPluginPicUrl);
                String _tmp_2 = _stmt.getText(_columnIndexOfProductTags);
                List<ProductTag> _tmpProductTags = _converter.getProductTagFromString(_tmp_2);
                String _tmpResetwifipicurl = _stmt.getText(_columnIndexOfResetwifipicurl);
                String _tmp_3 = _stmt.getText(_columnIndexOfResetwifitext);
                Resetwifitext _tmpResetwifitext = _converter.getResetwifitextFromString(_tmp_3);
                String _tmpRriotid = _stmt.getText(_columnIndexOfRriotid);
                String _tmpScope = _stmt.getText(_columnIndexOfScope);
                String _tmpSsid = _stmt.getText(_columnIndexOfSsid);
                int _tmpStatus = (int) _stmt.getLong(_columnIndexOfStatus);
                String _tmpTuyaid = _stmt.getText(_columnIndexOfTuyaid);
                String _tmpJsonString = _stmt.getText(_columnIndexOfJsonString);
                // The arguments follow the order of ProductEntity's constructor, so adding or
                // moving a column means matching both this call and the column-index list above.
                ProductEntity _item = new ProductEntity(_tmpUid, _tmpCategoryId_1, _tmpAgreements_1, _tmpCardpicurl_1, _tmpId, _tmpMediumCardpicurl_1, _tmpModel, _tmpName, _tmpNcMode, _tmpPackagename, _tmpPictures, _tmpPicurl, _tmpPluginPicUrl, _tmpProductTags, _tmpResetwifipicurl, _tmpResetwifitext, _tmpRriotid, _tmpScope, _tmpSsid, _tmpStatus, _tmpTuyaid, _tmpJsonString);
                // Reads the same categoryId column again as the map key, so it always equals the
                // categoryId already stored on the entity.
                long _tmpKey = _stmt.getLong(_columnIndexOfCategoryId);
                CategoryEntity _tmpCategory = (CategoryEntity) _collectionProduct.get(_tmpKey);
                // A single product whose category was not loaded aborts the whole read; no partial
                // list is returned.
                if (_tmpCategory == null) {
                    throw new IllegalStateException("Relationship item 'category' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'categoryId' and entityColumn named 'id'.");
                }
                _tmpResult.add(new ProductAndCategory(_item, _tmpCategory));
            }
            return _tmpResult;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Runs the same SQL and the same mapping as queryProductAndCategoryByUid, step by step, so
     * queryType 1 and 2 give equal results for the same uid and connection state.
     */
    private List loadProductAndCategoryByUid(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare("select * from rr_product where uid=?");
        try {
            _stmt.bindLong(1, this.queryId);
            int _columnIndexOfUid = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
            int _columnIndexOfCategoryId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "categoryId");
            int _columnIndexOfAgreements = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "agreements");
            int _columnIndexOfCardpicurl = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cardpicurl");
            int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfMediumCardpicurl = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediumCardpicurl");
            int _columnIndexOfModel = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "model");
            int _columnIndexOfName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfNcMode = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ncMode");
            int _columnIndexOfPackagename = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packagename");
            int _columnIndexOfPictures = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pictures");
            int _columnIndexOfPicurl = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "picurl");
            int _columnIndexOfPluginPicUrl = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pluginPicUrl");
            int _columnIndexOfProductTags = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "productTags");
            int _columnIndexOfResetwifipicurl = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resetwifipicurl");
            int _columnIndexOfResetwifitext = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resetwifitext");
            int _columnIndexOfRriotid = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rriotid");
            int _columnIndexOfScope = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scope");
            int _columnIndexOfSsid = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ssid");
            int _columnIndexOfStatus = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            int _columnIndexOfTuyaid = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "tuyaid");
            int _columnIndexOfJsonString = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "jsonString");
            // Same first pass as above: collects the distinct categoryId values, each mapped to
            // null.
            LongSparseArray _collectionProduct = new LongSparseArray();
            while (_stmt.step()) {
                _collectionProduct.put(_stmt.getLong(_columnIndexOfCategoryId), null);
            }
            // Rewinds for the second pass, and the uid stays bound.
            _stmt.reset();
            // The map is filled here before any entity is built, because the loop below throws for
            // any id left without a category.
            this.dao.loadCategoriesByIds(_connection, _collectionProduct);
            ProductTypeConverter _converter = this.dao.productTypeConverter;
            final ArrayList _tmpResult = new ArrayList();
            while (_stmt.step()) {
                long _tmpUid = _stmt.getLong(_columnIndexOfUid);
                long _tmpCategoryId_1 = _stmt.getLong(_columnIndexOfCategoryId);
                String _tmp = _stmt.getText(_columnIndexOfAgreements);
                Agreement _tmpAgreements_1 = AgreementConverter.fromString(_tmp);
                String _tmpCardpicurl_1 = _stmt.getText(_columnIndexOfCardpicurl);
                int _tmpId = (int) _stmt.getLong(_columnIndexOfId);
                String _tmpMediumCardpicurl_1 = _stmt.getText(_columnIndexOfMediumCardpicurl);
                String _tmpModel = _stmt.getText(_columnIndexOfModel);
                String _tmpName = _stmt.getText(_columnIndexOfName);
                String _tmpNcMode = _stmt.getText(_columnIndexOfNcMode);
                String _tmpPackagename = _stmt.getText(_columnIndexOfPackagename);
                String _tmp_1 = _stmt.getText(_columnIndexOfPictures);
                List<Picture> _tmpPictures = _converter.getPicturesFromString(_tmp_1);
                String _tmpPicurl = _stmt.getText(_columnIndexOfPicurl);
                String _tmpPluginPicUrl = _stmt.getText(_columnIndexOfPluginPicUrl);
                String _tmp_2 = _stmt.getText(_columnIndexOfProductTags);
                List<ProductTag> _tmpProductTags = _converter.getProductTagFromString(_tmp_2);
                String _tmpResetwifipicurl = _stmt.getText(_columnIndexOfResetwifipicurl);
                String _tmp_3 = _stmt.getText(_columnIndexOfResetwifitext);
                Resetwifitext _tmpResetwifitext = _converter.getResetwifitextFromString(_tmp_3);
                String _tmpRriotid = _stmt.getText(_columnIndexOfRriotid);
                String _tmpScope = _stmt.getText(_columnIndexOfScope);
                String _tmpSsid = _stmt.getText(_columnIndexOfSsid);
                int _tmpStatus = (int) _stmt.getLong(_columnIndexOfStatus);
                String _tmpTuyaid = _stmt.getText(_columnIndexOfTuyaid);
                String _tmpJsonString = _stmt.getText(_columnIndexOfJsonString);
                ProductEntity _item = new ProductEntity(_tmpUid, _tmpCategoryId_1, _tmpAgreements_1, _tmpCardpicurl_1, _tmpId, _tmpMediumCardpicurl_1, _tmpModel, _tmpName, _tmpNcMode, _tmpPackagename, _tmpPictures, _tmpPicurl, _tmpPluginPicUrl, _tmpProductTags, _tmpResetwifipicurl, _tmpResetwifitext, _tmpRriotid, _tmpScope, _tmpSsid, _tmpStatus, _tmpTuyaid, _tmpJsonString);
                long _tmpKey = _stmt.getLong(_columnIndexOfCategoryId);
                // Looks up the category loaded for this row's categoryId and rejects a missing one
                // below.
                CategoryEntity _tmpCategory = (CategoryEntity) _collectionProduct.get(_tmpKey);
                if (_tmpCategory == null) {
                    throw new IllegalStateException("Relationship item 'category' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'categoryId' and entityColumn named 'id'.");
                }
                _tmpResult.add(new ProductAndCategory(_item, _tmpCategory));
            }
            return _tmpResult;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Builds CategoryWithProducts for the category rows with this uid; the products are grouped by
     * the category's id column, not by its uid.
     */
    private List queryCategoryWithProducts(SQLiteConnection _connection) {
        final SQLiteStatement _stmt = _connection.prepare("select * from rr_category where uid=?");
        try {
            _stmt.bindLong(1, this.queryId);
            int _columnIndexOfUid = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid");
            int _columnIndexOfCardspec = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cardspec");
            int _columnIndexOfCode = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "code");
            int _columnIndexOfDisplayName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayName");
            int _columnIndexOfIconUrl = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iconUrl");
            int _columnIndexOfMinVersion = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minVersion");
            int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            // Maps each category id to the list that will hold its products, and the same list
            // object is later handed to the result.
            LongSparseArray _collectionProducts = new LongSparseArray();
            while (_stmt.step()) {
                long _tmpKey2 = _stmt.getLong(_columnIndexOfId);
                // The indexOfKey check keeps the first list when two rows share an id, so both
                // results for that id share one list.
                if (_collectionProducts.indexOfKey(_tmpKey2) < 0) {
                    _collectionProducts.put(_tmpKey2, new ArrayList());
                }
            }
            // Rewinds the statement so that the second loop reads the same category rows, with the
            // uid still bound.
            _stmt.reset();
            // The lists passed in here are the ones attached to the results below, so whatever the
            // loader adds to a list shows up in that category's CategoryWithProducts.
            this.dao.loadProductsByCategoryIds(_connection, _collectionProducts);
            final ArrayList _tmpResult = new ArrayList();
            while (_stmt.step()) {
                long _tmpUid = _stmt.getLong(_columnIndexOfUid);
                String _tmpCardspec = _stmt.getText(_columnIndexOfCardspec);
                String _tmpCode = _stmt.getText(_columnIndexOfCode);
                String _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName);
                String _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl);
                String _tmpMinVersion = _stmt.getText(_columnIndexOfMinVersion);
                // Read as a long with no narrowing, unlike the int ids of the product tables.
                long _tmpId = _stmt.getLong(_columnIndexOfId);
                CategoryEntity _item = new CategoryEntity(_tmpUid, _tmpCardspec, _tmpCode, _tmpDisplayName, _tmpIconUrl, _tmpMinVersion, _tmpId);
                // Reads the id column again to use as the key, so it equals _tmpId.
                long _tmpKey3 = _stmt.getLong(_columnIndexOfId);
                Object _tmpProducts = _collectionProducts.get(_tmpKey3);
                // The first pass put a list under every id these rows hold, so a null here means
                // that entry was removed or set to null after the first pass.
                if (_tmpProducts == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                List _tmpProductsCollection = (List) _tmpProducts;
                // A category that the loader added nothing to still appears, paired with an empty
                // list.
                _tmpResult.add(new CategoryWithProducts(_item, _tmpProductsCollection));
            }
            return _tmpResult;
        } finally {
            // Closes the statement whether the list is returned or one of the checks above throws.
            _stmt.close();
        }
    }
}

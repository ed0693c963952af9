/*
 * Implements ProductDao with prepared SQLite statements on connections taken from a RoomDatabase.
 * Writes bind each entity field to a numbered parameter, either through EntityInsertAdapter
 * objects or through hand-built statements. Reads map rows back through the same converters, so
 * text written by a converter is decoded by its inverse. Suspend calls go through
 * performSuspending with read-only and transaction flags. Flow methods use createFlow, which
 * re-runs the query when a named table changes. The composite defaults of ProductDao are wrapped
 * in performInTransactionSuspending so their deletes and inserts commit or roll back together.
 */
package com.zenreno.smart.refactor.data.repo.product

import androidx.collection.LongSparseArray
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import kotlinx.coroutines.flow.Flow
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import kotlinx.serialization.json.JsonElement as Agreement

import com.zenreno.smart.refactor.data.models.CategoryEntity
import com.zenreno.smart.refactor.data.models.CategoryWithProducts
import com.zenreno.smart.refactor.data.models.IotProductEntity
import com.zenreno.smart.refactor.data.models.IotProductTypeConverter
import com.zenreno.smart.refactor.data.models.Picture
import com.zenreno.smart.refactor.data.models.ProductAndCategory
import com.zenreno.smart.refactor.data.models.ProductEntity
import com.zenreno.smart.refactor.data.models.ProductTag
import com.zenreno.smart.refactor.data.models.ProductTypeConverter
import com.zenreno.smart.refactor.data.models.Resetwifitext
import com.zenreno.smart.refactor.data.repo.devices.DeviceStatementRunner

import converter.AgreementConverter

/**
 * Holds the database and three converter instances and no other state. Prepared statements are
 * closed through use or a finally block.
 */
internal class ProductDaoImpl
public constructor(
    private val __db: RoomDatabase,
) : ProductDao {
    internal val __insertAdapterOfProductEntity: EntityInsertAdapter<ProductEntity> = object :
            EntityInsertAdapter<ProductEntity>() {
        // The column list and the placeholders line up one to one, and bind uses the same order
        // with 1-based indexes. A new column means changing the list, the placeholders and the
        // indexes together.
        protected override fun createQuery(): String =
            "INSERT OR IGNORE INTO `rr_product` (`uid`,`categoryId`,`agreements`,`cardpicurl`,`id`,`mediumCardpicurl`,`model`,`name`,`ncMode`,`packagename`,`pictures`,`picurl`,`pluginPicUrl`,`productTags`,`resetwifipicurl`,`resetwifitext`,`rriotid`,`scope`,`ssid`,`status`,`tuyaid`,`jsonString`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Converted fields (agreements, pictures, productTags, resetwifitext) are stored as
        // converter text. The Int fields id and status are widened to Long.
        protected override fun bind(statement: SQLiteStatement, entity: ProductEntity) {
            statement.bindLong(1, entity.uid)
            statement.bindLong(2, entity.categoryId)
            // readProduct and the other row readers reverse this with
            // AgreementConverter.fromString.
            statement.bindText(3, AgreementConverter.toString(entity.agreements))
            statement.bindText(4, entity.cardpicurl)
            statement.bindLong(5, entity.id.toLong())
            statement.bindText(6, entity.mediumCardpicurl)
            statement.bindText(7, entity.model)
            statement.bindText(8, entity.name)
            statement.bindText(9, entity.ncMode)
            statement.bindText(10, entity.packagename)
            statement.bindText(11, __productTypeConverter.getStringFromPictures(entity.pictures))
            statement.bindText(12, entity.picurl)
            // The pluginPicUrlStr property is stored in the pluginPicUrl column, and readProduct
            // maps it back the same way.
            statement.bindText(13, entity.pluginPicUrlStr)
            statement.bindText(14,
                __productTypeConverter.getStringFromProductTag(entity.productTags))
            statement.bindText(15, entity.resetwifipicurl)
            statement.bindText(16,
                __productTypeConverter.getStringFromResetwifitext(entity.resetwifitext))
            // productId goes into the rriotid column, which queryProductById and the
            // product-and-category queries filter on.
            statement.bindText(17, entity.productId)
            statement.bindText(18, entity.scope)
            statement.bindText(19, entity.ssid)
            statement.bindLong(20, entity.status.toLong())
            statement.bindText(21, entity.tuyaid)
            statement.bindText(22, entity.jsonString)
        }
    }

    // Writes rr_product rows too: clearAndSaveIotProduct pairs it with the delete of a category's
    // products, and observeIotProducts reads them back.
    private val __insertAdapterOfIotProductEntity: EntityInsertAdapter<ProductEntity> = object :
            EntityInsertAdapter<ProductEntity>() {
        // This adapter has the same columns and bind order as __insertAdapterOfProductEntity. Keep
        // the two in step so insertIotProducts and insertProductsAndCategories write identical
        // rows.
        protected override fun createQuery(): String =
            "INSERT OR IGNORE INTO `rr_product` (`uid`,`categoryId`,`agreements`,`cardpicurl`,`id`,`mediumCardpicurl`,`model`,`name`,`ncMode`,`packagename`,`pictures`,`picurl`,`pluginPicUrl`,`productTags`,`resetwifipicurl`,`resetwifitext`,`rriotid`,`scope`,`ssid`,`status`,`tuyaid`,`jsonString`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: ProductEntity) {
            statement.bindLong(1, entity.uid)
            statement.bindLong(2, entity.categoryId)
            statement.bindText(3, AgreementConverter.toString(entity.agreements))
            statement.bindText(4, entity.cardpicurl)
            statement.bindLong(5, entity.id.toLong())
            statement.bindText(6, entity.mediumCardpicurl)
            statement.bindText(7, entity.model)
            statement.bindText(8, entity.name)
            statement.bindText(9, entity.ncMode)
            statement.bindText(10, entity.packagename)
            statement.bindText(11, __productTypeConverter.getStringFromPictures(entity.pictures))
            statement.bindText(12, entity.picurl)
            statement.bindText(13, entity.pluginPicUrlStr)
            statement.bindText(14,
                __productTypeConverter.getStringFromProductTag(entity.productTags))
            statement.bindText(15, entity.resetwifipicurl)
            statement.bindText(16,
                __productTypeConverter.getStringFromResetwifitext(entity.resetwifitext))
            statement.bindText(17, entity.productId)
            statement.bindText(18, entity.scope)
            statement.bindText(19, entity.ssid)
            statement.bindLong(20, entity.status.toLong())
            statement.bindText(21, entity.tuyaid)
            statement.bindText(22, entity.jsonString)
        }
    }

    // Declared after the adapters that use it. This works because bind only reads it when an
    // insert runs, and by then construction has finished.
    private val __productTypeConverter: ProductTypeConverter = ProductTypeConverter()

    // Used only for the schema column of rr_iot_product: it encodes in
    // clearAndSaveIotProduct(rrHomeId, …) and decodes in readIotProduct.
    private val __iotProductTypeConverter: IotProductTypeConverter = IotProductTypeConverter()

    // The category insert is also INSERT OR IGNORE, so an existing key keeps its old row. The bind
    // indexes follow the column list, with id last.
    internal val __insertAdapterOfCategoryEntity: EntityInsertAdapter<CategoryEntity> = object :
            EntityInsertAdapter<CategoryEntity>() {
        protected override fun createQuery(): String =
            "INSERT OR IGNORE INTO `rr_category` (`uid`,`cardspec`,`code`,`displayName`,`iconUrl`,`minVersion`,`id`) VALUES (?,?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: CategoryEntity) {
            statement.bindLong(1, entity.uid)
            statement.bindText(2, entity.cardspec)
            statement.bindText(3, entity.code)
            statement.bindText(4, entity.displayName)
            statement.bindText(5, entity.iconUrl)
            statement.bindText(6, entity.minVersion)
            statement.bindLong(7, entity.id)
        }
    }

    // Removes every product row for every uid. The flags false, true run the delete as a write
    // inside a transaction.
    public override suspend fun deleteAllProducts() {
        val _action: (SQLiteConnection) -> Unit = {
                _connection: SQLiteConnection ->
            val _sql: String = "DELETE FROM rr_product"
            _connection.prepare(_sql).use { _stmt ->
                _stmt.step()
            }
        }
        return performSuspending(__db, false, true,
            _action)
    }

    // Clears categories for every uid. saveProductAndCategory calls this right after
    // deleteAllProducts, inside its own transaction.
    public override suspend fun deleteAllCategories() {
        val _action: (SQLiteConnection) -> Unit = {
                _connection: SQLiteConnection ->
            val _sql: String = "DELETE FROM rr_category"
            _connection.prepare(_sql).use { _stmt ->
                _stmt.step()
            }
        }
        return performSuspending(__db, false, true,
            _action)
    }

    // Matches the category's id column, not uid. The value returned is the Boolean from step(),
    // which is false for a DELETE because it yields no row.
    public override suspend fun deleteCategoryById(categoryId: Long): Any? =
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare("DELETE FROM rr_category WHERE id = ?").use { _stmt ->
                _stmt.bindLong(1, categoryId)
                _stmt.step()
            }
        }

    // This is the first step of clearAndSaveIotProduct(categoryId, …). A categoryId with no
    // products deletes nothing and raises no error.
    public override suspend fun deleteProductsByCategory(categoryId: Long): Any? =
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare("DELETE FROM rr_product WHERE categoryId = ?").use { _stmt ->
                _stmt.bindLong(1, categoryId)
                _stmt.step()
            }
        }

    // Removes every rr_product row whose uid column equals uid. That can be more than one row:
    // queryProductAndCategoryById returns a list for the same filter.
    public override suspend fun deleteProductById(uid: Long): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM rr_product WHERE uid = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        // The finally block closes the statement even when bind or step throws.
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, uid)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    // Blocks the calling thread until the insert finishes. Rows whose key is already in
    // rr_product are skipped, not overwritten.
    public override fun insertIotProducts(products: List<ProductEntity>) {
        // The flags false, true write the whole list in one transaction. An empty list still runs
        // the adapter, which then inserts nothing.
        performBlocking(__db, false, true) { _connection ->
            __insertAdapterOfIotProductEntity.insert(_connection, products)
        }
    }

    // Both inserts share one transaction, so a failure in the category insert also undoes the
    // product insert. An empty list skips its adapter.
    public override suspend fun insertProductsAndCategories(products: List<ProductEntity>,
            categories: List<CategoryEntity>): Unit = performSuspending(__db,
            false, true) { _connection ->
        if (products.isNotEmpty()) {
            __insertAdapterOfProductEntity.insert(_connection, products)
        }
        if (categories.isNotEmpty()) {
            __insertAdapterOfCategoryEntity.insert(_connection, categories)
        }
    }

    // The default body deletes and then inserts. Wrapped here, a failed insert rolls the delete
    // back, and observers only ever see the committed result.
    public override suspend fun clearAndSaveIotProduct(categoryId: Long, products: ArrayList<ProductEntity>) {
        performInTransactionSuspending(__db) {
            // The super@ProductDaoImpl qualifier reaches the interface default body. An
            // unqualified call would select this override and recurse without end.
            super@ProductDaoImpl.clearAndSaveIotProduct(categoryId, products)
        }
    }

    public override suspend fun saveProductAndCategory(cardSpecId: Long, products: List<ProductEntity>,
            categories: List<CategoryEntity>) {
        // If any of the two deletes or the insert throws, all of them roll back, so the tables
        // keep their previous contents.
        performInTransactionSuspending(__db) {
            super@ProductDaoImpl.saveProductAndCategory(cardSpecId, products, categories)
        }
    }

    // inTransaction true lets the category select and the product selects for each category read
    // one state. Example: cardSpecId 7 yields the categories with uid 7, each with its products of
    // uid 7 whose categoryId equals that category's id.
    public override fun observeProductsWithCategories(cardSpecId: Long): Flow<List<CategoryWithProducts>> {
        return createFlow(__db, true, arrayOf("rr_category", "rr_product")) { _connection ->
            queryCategoriesWithProducts(_connection, cardSpecId)
        }
    }

    // Matches the Int id column, not uid or rriotid. An id that matches no row changes nothing and
    // raises no error.
    public override suspend fun updateProductName(productId: Long, name: String): Any? =
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare("UPDATE rr_product SET name = ? WHERE id = ?").use { _stmt ->
                _stmt.bindText(1, name)
                _stmt.bindLong(2, productId)
                _stmt.step()
            }
        }

    // Runs read-only with no transaction; productId is bound as rrHomeId and key is matched
    // against the id column. step() runs once, so when several rows match only the first one
    // stepped is returned.
    public override suspend fun updateProductByKey(productId: Long, key: String): Any? =
        performSuspending(__db, true, false) { _connection ->
            // The rr_iot_product row of home productId whose id is key, or null.
            _connection.prepare("select * from rr_iot_product where rrHomeId=? and id=?").use { _stmt ->
                _stmt.bindLong(1, productId)
                _stmt.bindText(2, key)
                // If the first step() returns false, no row matched and the result is null.
                if (_stmt.step()) readIotProduct(_stmt) else null
            }
        }

    // Binds productId as uid and key as model. The result is the stored agreements JsonElement, or
    // null when no row matches; nothing is written.
    public override suspend fun updateProductPictures(productId: Long, key: String): Any? =
        queryProductAgreementsById(productId, key)

    // listOfNotNull turns a null lookup into an empty list and a hit into a list with one element.
    public override suspend fun findProductByKey(id: Long, key: String): List<ProductEntity> =
        listOfNotNull(queryProductById(id, key))

    // Emits every rr_product row whose id column equals id. No match yields an empty list, not
    // null.
    public override fun observeIotProducts(id: Long): Flow<List<ProductEntity>> {
        val _sql: String = "SELECT * FROM rr_product WHERE id = ?"
        // inTransaction is false because each emission runs a single statement. The flow re-runs
        // whenever rr_product is invalidated.
        return createFlow(__db, false, arrayOf("rr_product"),
            { _connection: SQLiteConnection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                // Column indexes are resolved by name once per emission, before any step. A
                // missing column throws before any row is read.
                val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
                val _columnIndexOfCategoryId: Int = getColumnIndexOrThrow(_stmt, "categoryId")
                val _columnIndexOfAgreements: Int = getColumnIndexOrThrow(_stmt, "agreements")
                val _columnIndexOfCardpicurl: Int = getColumnIndexOrThrow(_stmt, "cardpicurl")
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfMediumCardpicurl: Int = getColumnIndexOrThrow(_stmt, "mediumCardpicurl")
                val _columnIndexOfModel: Int = getColumnIndexOrThrow(_stmt, "model")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfNcMode: Int = getColumnIndexOrThrow(_stmt, "ncMode")
                val _columnIndexOfPackagename: Int = getColumnIndexOrThrow(_stmt, "packagename")
                val _columnIndexOfPictures: Int = getColumnIndexOrThrow(_stmt, "pictures")
                val _columnIndexOfPicurl: Int = getColumnIndexOrThrow(_stmt, "picurl")
                val _columnIndexOfPluginPicUrl: Int = getColumnIndexOrThrow(_stmt, "pluginPicUrl")
                val _columnIndexOfProductTags: Int = getColumnIndexOrThrow(_stmt, "productTags")
                val _columnIndexOfResetwifipicurl: Int = getColumnIndexOrThrow(_stmt, "resetwifipicurl")
                val _columnIndexOfResetwifitext: Int = getColumnIndexOrThrow(_stmt, "resetwifitext")
                val _columnIndexOfRriotid: Int = getColumnIndexOrThrow(_stmt, "rriotid")
                val _columnIndexOfScope: Int = getColumnIndexOrThrow(_stmt, "scope")
                val _columnIndexOfSsid: Int = getColumnIndexOrThrow(_stmt, "ssid")
                val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfTuyaid: Int = getColumnIndexOrThrow(_stmt, "tuyaid")
                val _columnIndexOfJsonString: Int = getColumnIndexOrThrow(_stmt, "jsonString")
                val _result: MutableList<ProductEntity> = mutableListOf<ProductEntity>()
                while (_stmt.step()) {
                    val _item: ProductEntity
                    val _tmpUid: Long
                    _tmpUid = _stmt.getLong(_columnIndexOfUid)
                    val _tmpCategoryId: Long
                    _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
                    val _tmpAgreements: Agreement
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfAgreements)
                    // Decoded with AgreementConverter, the same converter the insert adapters
                    // encode with.
                    _tmpAgreements = AgreementConverter.fromString(_tmp)
                    val _tmpCardpicurl: String
                    _tmpCardpicurl = _stmt.getText(_columnIndexOfCardpicurl)
                    val _tmpId: Int
                    // The stored 64-bit value is narrowed back to the Int field that the insert
                    // adapters widened.
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpMediumCardpicurl: String
                    _tmpMediumCardpicurl = _stmt.getText(_columnIndexOfMediumCardpicurl)
                    val _tmpModel: String
                    _tmpModel = _stmt.getText(_columnIndexOfModel)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpNcMode: String
                    _tmpNcMode = _stmt.getText(_columnIndexOfNcMode)
                    val _tmpPackagename: String
                    _tmpPackagename = _stmt.getText(_columnIndexOfPackagename)
                    val _tmpPictures: List<Picture>
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfPictures)
                    _tmpPictures = __productTypeConverter.getPicturesFromString(_tmp_1)
                    val _tmpPicurl: String
                    _tmpPicurl = _stmt.getText(_columnIndexOfPicurl)
                    val _tmpPluginPicUrl: String
                    _tmpPluginPicUrl = _stmt.getText(_columnIndexOfPluginPicUrl)
                    val _tmpProductTags: List<ProductTag>
                    val _tmp_2: String
                    _tmp_2 = _stmt.getText(_columnIndexOfProductTags)
                    _tmpProductTags =
                            __productTypeConverter.getProductTagFromString(_tmp_2)
                    val _tmpResetwifipicurl: String
                    _tmpResetwifipicurl = _stmt.getText(_columnIndexOfResetwifipicurl)
                    val _tmpResetwifitext: Resetwifitext
                    val _tmp_3: String
                    _tmp_3 = _stmt.getText(_columnIndexOfResetwifitext)
                    _tmpResetwifitext = __productTypeConverter.getResetwifitextFromString(_tmp_3)
                    val _tmpRriotid: String
                    _tmpRriotid = _stmt.getText(_columnIndexOfRriotid)
                    val _tmpScope: String
                    _tmpScope = _stmt.getText(_columnIndexOfScope)
                    val _tmpSsid: String
                    _tmpSsid = _stmt.getText(_columnIndexOfSsid)
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpTuyaid: String
                    _tmpTuyaid = _stmt.getText(_columnIndexOfTuyaid)
                    val _tmpJsonString: String
                    _tmpJsonString = _stmt.getText(_columnIndexOfJsonString)
                    // Arguments are positional and follow the column order. Reordering
                    // ProductEntity's parameters would swap same-typed fields without any error.
                    _item =
                            ProductEntity(_tmpUid,_tmpCategoryId,_tmpAgreements,_tmpCardpicurl,_tmpId,_tmpMediumCardpicurl,_tmpModel,_tmpName,_tmpNcMode,_tmpPackagename,_tmpPictures,_tmpPicurl,_tmpPluginPicUrl,_tmpProductTags,_tmpResetwifipicurl,_tmpResetwifitext,_tmpRriotid,_tmpScope,_tmpSsid,_tmpStatus,_tmpTuyaid,_tmpJsonString)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        })
    }

    // Fills _map, keyed by categoryId, with the products for each key. Each key must already hold
    // a list, rows whose categoryId has no entry are dropped, and an empty map returns without a
    // query.
    public fun __fetchRelationshipProductEntity(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<ProductEntity>>) {
        if (_map.size() == 0) {
            return
        }
        // SQLite caps the number of bound arguments, so large key sets are fetched in chunks
        if (_map.size() > 999) {
            // recursiveFetchLongSparseArray splits the keys into smaller maps and calls this
            // method again for each one. true marks the values as lists.
            recursiveFetchLongSparseArray(_map, true) { _tmpMap ->
                __fetchRelationshipProductEntity(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `uid`,`categoryId`,`agreements`,`cardpicurl`,`id`,`mediumCardpicurl`,`model`,`name`,`ncMode`,`packagename`,`pictures`,`picurl`,`pluginPicUrl`,`productTags`,`resetwifipicurl`,`resetwifitext`,`rriotid`,`scope`,`ssid`,`status`,`tuyaid`,`jsonString` FROM `rr_product` WHERE `categoryId` IN (")
        val _inputSize: Int = _map.size()
        // appendPlaceholders writes one ? per key; for example, three keys give IN (?,?,?). The
        // loop below then binds the keys at indexes 1 to 3 in keyAt order.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_mapIndex in 0 until _map.size()) {
            val _item: Long = _map.keyAt(_mapIndex)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            // getColumnIndex returns -1 when the column is absent. The method then leaves _map
            // unchanged, and the finally block still closes the statement.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "categoryId")
            if (_itemKeyIndex == -1) {
                return
            }
            // Fixed indexes hold because the SELECT names its columns in exactly this order,
            // unlike the select * readers, which look columns up by name.
            val _columnIndexOfUid: Int = 0
            val _columnIndexOfCategoryId: Int = 1
            val _columnIndexOfAgreements: Int = 2
            val _columnIndexOfCardpicurl: Int = 3
            val _columnIndexOfId: Int = 4
            val _columnIndexOfMediumCardpicurl: Int = 5
            val _columnIndexOfModel: Int = 6
            val _columnIndexOfName: Int = 7
            val _columnIndexOfNcMode: Int = 8
            val _columnIndexOfPackagename: Int = 9
            val _columnIndexOfPictures: Int = 10
            val _columnIndexOfPicurl: Int = 11
            val _columnIndexOfPluginPicUrl: Int = 12
            val _columnIndexOfProductTags: Int = 13
            val _columnIndexOfResetwifipicurl: Int = 14
            val _columnIndexOfResetwifitext: Int = 15
            val _columnIndexOfRriotid: Int = 16
            val _columnIndexOfScope: Int = 17
            val _columnIndexOfSsid: Int = 18
            val _columnIndexOfStatus: Int = 19
            val _columnIndexOfTuyaid: Int = 20
            val _columnIndexOfJsonString: Int = 21
            while (_stmt.step()) {
                // A null from get means this categoryId was not requested, so the row is skipped.
                val _tmpRelation: MutableList<ProductEntity>? = _map.get(_stmt.getLong(_itemKeyIndex))
                if (_tmpRelation != null) {
                    val _item_1: ProductEntity
                    val _tmpUid: Long
                    _tmpUid = _stmt.getLong(_columnIndexOfUid)
                    val _tmpCategoryId: Long
                    _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId)
                    val _tmpAgreements: Agreement
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfAgreements)
                    _tmpAgreements = AgreementConverter.fromString(_tmp)
                    val _tmpCardpicurl: String
                    _tmpCardpicurl = _stmt.getText(_columnIndexOfCardpicurl)
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpMediumCardpicurl: String
                    _tmpMediumCardpicurl = _stmt.getText(_columnIndexOfMediumCardpicurl)
                    val _tmpModel: String
                    _tmpModel = _stmt.getText(_columnIndexOfModel)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpNcMode: String
                    _tmpNcMode = _stmt.getText(_columnIndexOfNcMode)
                    val _tmpPackagename: String
                    _tmpPackagename = _stmt.getText(_columnIndexOfPackagename)
                    val _tmpPictures: List<Picture>
                    val _tmp_1: String
                    _tmp_1 = _stmt.getText(_columnIndexOfPictures)
                    _tmpPictures = __productTypeConverter.getPicturesFromString(_tmp_1)
                    val _tmpPicurl: String
                    _tmpPicurl = _stmt.getText(_columnIndexOfPicurl)
                    val _tmpPluginPicUrl: String
                    _tmpPluginPicUrl = _stmt.getText(_columnIndexOfPluginPicUrl)
                    val _tmpProductTags: List<ProductTag>
                    val _tmp_2: String
                    _tmp_2 = _stmt.getText(_columnIndexOfProductTags)
                    _tmpProductTags =
                            __productTypeConverter.getProductTagFromString(_tmp_2)
                    val _tmpResetwifipicurl: String
                    _tmpResetwifipicurl = _stmt.getText(_columnIndexOfResetwifipicurl)
                    val _tmpResetwifitext: Resetwifitext
                    val _tmp_3: String
                    _tmp_3 = _stmt.getText(_columnIndexOfResetwifitext)
                    _tmpResetwifitext =
                            __productTypeConverter.getResetwifitextFromString(_tmp_3)
                    val _tmpRriotid: String
                    _tmpRriotid = _stmt.getText(_columnIndexOfRriotid)
                    val _tmpScope: String
                    _tmpScope = _stmt.getText(_columnIndexOfScope)
                    val _tmpSsid: String
                    _tmpSsid = _stmt.getText(_columnIndexOfSsid)
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpTuyaid: String
                    _tmpTuyaid = _stmt.getText(_columnIndexOfTuyaid)
                    val _tmpJsonString: String
                    _tmpJsonString = _stmt.getText(_columnIndexOfJsonString)
                    _item_1 =
                            ProductEntity(_tmpUid,_tmpCategoryId,_tmpAgreements,_tmpCardpicurl,_tmpId,_tmpMediumCardpicurl,_tmpModel,_tmpName,_tmpNcMode,_tmpPackagename,_tmpPictures,_tmpPicurl,_tmpPluginPicUrl,_tmpProductTags,_tmpResetwifipicurl,_tmpResetwifitext,_tmpRriotid,_tmpScope,_tmpSsid,_tmpStatus,_tmpTuyaid,_tmpJsonString)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    // Each key is an rr_category id. A matching row replaces that key's null value with the
    // CategoryEntity, and ids with no row stay null. An empty map returns at once.
    public fun __fetchRelationshipCategoryEntity(_connection: SQLiteConnection, _map: LongSparseArray<CategoryEntity?>) {
        if (_map.size() == 0) {
            return
        }
        // SQLite caps the number of bound arguments, so large key sets are fetched in chunks
        if (_map.size() > 999) {
            // false marks the values as single items rather than lists.
            recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
                __fetchRelationshipCategoryEntity(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `uid`,`cardspec`,`code`,`displayName`,`iconUrl`,`minVersion`,`id` FROM `rr_category` WHERE `id` IN (")
        val _inputSize: Int = _map.size()
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_mapIndex in 0 until _map.size()) {
            val _item: Long = _map.keyAt(_mapIndex)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        try {
            // As in the product fetch, a missing id column returns early with every value left
            // null.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfUid: Int = 0
            val _columnIndexOfCardspec: Int = 1
            val _columnIndexOfCode: Int = 2
            val _columnIndexOfDisplayName: Int = 3
            val _columnIndexOfIconUrl: Int = 4
            val _columnIndexOfMinVersion: Int = 5
            val _columnIndexOfId: Int = 6
            while (_stmt.step()) {
                val _key: Long = _stmt.getLong(_itemKeyIndex)
                // indexOfKey filters out rows for ids that were not requested, and put then
                // overwrites that key's null.
                if (_map.indexOfKey(_key) >= 0) {
                    val _item_1: CategoryEntity
                    val _tmpUid: Long
                    _tmpUid = _stmt.getLong(_columnIndexOfUid)
                    val _tmpCardspec: String
                    _tmpCardspec = _stmt.getText(_columnIndexOfCardspec)
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpDisplayName: String
                    _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
                    val _tmpIconUrl: String
                    _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
                    val _tmpMinVersion: String
                    _tmpMinVersion = _stmt.getText(_columnIndexOfMinVersion)
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    _item_1 =
                            CategoryEntity(_tmpUid,_tmpCardspec,_tmpCode,_tmpDisplayName,_tmpIconUrl,_tmpMinVersion,_tmpId)
                    _map.put(_key, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    // inTransaction true keeps the product select and the category lookups consistent, and changes
    // to either table trigger a new emission. A product whose category row is missing makes the
    // query throw.
    public override fun observeProductAndCategoryById(uid: Long): Flow<List<ProductAndCategory>> =
        createFlow(__db, true, arrayOf("rr_category", "rr_product")) { _connection ->
            queryProductAndCategory(_connection, "select * from rr_product where uid=?", uid, null)
        }

    // Only the first row stepped is mapped, so further rows with the same uid and rriotid are
    // ignored.
    public override suspend fun queryProductById(uid: Long, productId: String): ProductEntity? =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("select * from rr_product where uid=? and rriotid=?").use { _stmt ->
                _stmt.bindLong(1, uid)
                _stmt.bindText(2, productId)
                if (_stmt.step()) readProduct(_stmt) else null
            }
        }

    // Maps every match with its category and keeps the first. No match gives null, while a match
    // whose category row is missing throws IllegalStateException.
    public override suspend fun queryProductAndCategoryByUidAndProductId(uid: Long, productId: String): ProductAndCategory? =
        performSuspending(__db, true, true) { _connection ->
            queryProductAndCategory(_connection, "select * from rr_product where uid=? and rriotid=?", uid, productId)
                .firstOrNull()
        }

    // Returns an empty list when the uid has no products; any product without a category row
    // throws.
    public override suspend fun queryProductAndCategoryById(uid: Long): List<ProductAndCategory> =
        performSuspending(__db, true, true) { _connection ->
            queryProductAndCategory(_connection, "select * from rr_product where uid=?", uid, null)
        }

    public override suspend fun queryProductAgreementsById(uid: Long, model: String): Agreement? =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("select agreements from rr_product where uid=? and model=? limit 1").use { _stmt ->
                _stmt.bindLong(1, uid)
                _stmt.bindText(2, model)
                // Selects one column, so it is read at index 0. limit 1 means only the first
                // matching row counts.
                if (_stmt.step()) AgreementConverter.fromString(_stmt.getText(0)) else null
            }
        }

    // Products of the query (uid bound first, then productId when given), each with its category
    // (same uid, id = categoryId), which must exist.
    private fun queryProductAndCategory(
        _connection: SQLiteConnection,
        _sql: String,
        uid: Long,
        productId: String?,
    ): List<ProductAndCategory> {
        // All products are read and their statement is closed before the category statement is
        // prepared, so only one statement is open at a time.
        val products = _connection.prepare(_sql).use { _stmt ->
            _stmt.bindLong(1, uid)
            // _sql must have as many parameters as are bound here: the two-placeholder query needs
            // a non-null productId, and the one-placeholder query needs null.
            if (productId != null) _stmt.bindText(2, productId)
            val _result = mutableListOf<ProductEntity>()
            while (_stmt.step()) _result.add(readProduct(_stmt))
            _result
        }
        return _connection.prepare("select * from rr_category where uid=? and id=?").use { _stmt ->
            products.map { product ->
                _stmt.reset()
                _stmt.bindLong(1, product.uid)
                _stmt.bindLong(2, product.categoryId)
                // A missing category aborts the whole call instead of skipping the product.
                // Example: a product with uid 5 and categoryId 12 throws when rr_category has no
                // row with uid 5 and id 12.
                if (!_stmt.step()) {
                    throw IllegalStateException("Relationship item 'category' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'categoryId' and entityColumn named 'id'.")
                }
                ProductAndCategory(product, readCategory(_stmt))
            }
        }
    }

    // A commit by clearAndSaveIotProduct(rrHomeId, …) invalidates rr_iot_product, which triggers a
    // new emission here.
    public override fun observeIotProductsByHome(rrHomeId: Long): Flow<List<IotProductEntity>> =
        createFlow(__db, false, arrayOf("rr_iot_product")) { _connection ->
            _connection.prepare("select * from rr_iot_product where rrHomeId=?").use { _stmt ->
                _stmt.bindLong(1, rrHomeId)
                val _result = mutableListOf<IotProductEntity>()
                while (_stmt.step()) _result.add(readIotProduct(_stmt))
                _result
            }
        }

    // The delete and every insert form one unit. A failure partway through the loop rolls back the
    // delete, so the home keeps its previous products.
    public override suspend fun clearAndSaveIotProduct(rrHomeId: Long, products: List<IotProductEntity>): Unit =
        performInTransactionSuspending(__db) {
            performSuspending(__db, false, true) { _connection ->
                _connection.prepare("delete from rr_iot_product where rrHomeId=?").use { it.bindLong(1, rrHomeId); it.step() }
                // insert or replace means that when two products in the list collide on a unique
                // key, the later one wins.
                _connection.prepare("insert or replace into rr_iot_product (rrHomeId,capability,category,id,model,name,schema,jsonString) values (?,?,?,?,?,?,?,?)").use { _stmt ->
                    for (product in products) {
                        // Resets the one prepared insert before each product's binds and step.
                        _stmt.reset()
                        _stmt.bindLong(1, product.rrHomeId)
                        // The Int capability is widened here, and readIotProduct narrows it back
                        // with toInt.
                        _stmt.bindLong(2, product.capability.toLong())
                        _stmt.bindText(3, product.category)
                        // productId is stored in the id column, where readIotProduct and
                        // updateProductByKey look for it.
                        _stmt.bindText(4, product.productId)
                        _stmt.bindText(5, product.model)
                        _stmt.bindText(6, product.name)
                        // The schema is stored as converter text, and readIotProduct decodes it
                        // with getSchemaFromString.
                        _stmt.bindText(7, __iotProductTypeConverter.getStringFromSchema(product.schema))
                        _stmt.bindText(8, product.jsonString)
                        _stmt.step()
                    }
                }
            }
        }

    // Maps the current row of a select * on rr_iot_product.
    private fun readIotProduct(_stmt: SQLiteStatement): IotProductEntity =
        IotProductEntity(
            rrHomeId = _stmt.getLong(getColumnIndexOrThrow(_stmt, "rrHomeId")),
            capability = _stmt.getLong(getColumnIndexOrThrow(_stmt, "capability")).toInt(),
            category = _stmt.getText(getColumnIndexOrThrow(_stmt, "category")),
            productId = _stmt.getText(getColumnIndexOrThrow(_stmt, "id")),
            model = _stmt.getText(getColumnIndexOrThrow(_stmt, "model")),
            name = _stmt.getText(getColumnIndexOrThrow(_stmt, "name")),
            schema = __iotProductTypeConverter.getSchemaFromString(_stmt.getText(getColumnIndexOrThrow(_stmt, "schema"))),
            jsonString = _stmt.getText(getColumnIndexOrThrow(_stmt, "jsonString")),
        )

    // The user's categories, each with its products (same uid, categoryId = id).
    private fun queryCategoriesWithProducts(_connection: SQLiteConnection, uid: Long): List<CategoryWithProducts> {
        // Categories are read in full first. Then one product statement is reset and re-bound for
        // each category. A category without products gets an empty list, and a uid with no
        // categories gives an empty result.
        val categories = _connection.prepare("select * from rr_category where uid=?").use { _stmt ->
            _stmt.bindLong(1, uid)
            val _result = mutableListOf<CategoryEntity>()
            while (_stmt.step()) _result.add(readCategory(_stmt))
            _result
        }
        return _connection.prepare("select * from rr_product where uid=? and categoryId=?").use { _stmt ->
            categories.map { category ->
                _stmt.reset()
                // Binds category.uid rather than the uid argument; the two are equal because the
                // categories were selected by that uid.
                _stmt.bindLong(1, category.uid)
                _stmt.bindLong(2, category.id)
                val products = mutableListOf<ProductEntity>()
                while (_stmt.step()) products.add(readProduct(_stmt))
                CategoryWithProducts(category, products)
            }
        }
    }

    // Maps the current row of a select * on rr_product (the columns the insert adapter writes).
    private fun readProduct(_stmt: SQLiteStatement): ProductEntity {
        // The helpers look up each column by name on every call. The mapping therefore works for
        // any select * column order, at the cost of one lookup per field per row.
        fun text(name: String): String = _stmt.getText(getColumnIndexOrThrow(_stmt, name))
        fun long(name: String): Long = _stmt.getLong(getColumnIndexOrThrow(_stmt, name))
        // Named arguments tie each column to its field whatever the constructor's parameter order,
        // unlike the positional construction in observeIotProducts.
        return ProductEntity(
            uid = long("uid"),
            categoryId = long("categoryId"),
            agreements = AgreementConverter.fromString(text("agreements")),
            cardpicurl = text("cardpicurl"),
            id = long("id").toInt(),
            mediumCardpicurl = text("mediumCardpicurl"),
            model = text("model"),
            name = text("name"),
            ncMode = text("ncMode"),
            packagename = text("packagename"),
            pictures = __productTypeConverter.getPicturesFromString(text("pictures")),
            picurl = text("picurl"),
            pluginPicUrlStr = text("pluginPicUrl"),
            productTags = __productTypeConverter.getProductTagFromString(text("productTags")),
            resetwifipicurl = text("resetwifipicurl"),
            resetwifitext = __productTypeConverter.getResetwifitextFromString(text("resetwifitext")),
            productId = text("rriotid"),
            scope = text("scope"),
            ssid = text("ssid"),
            status = long("status").toInt(),
            tuyaid = text("tuyaid"),
            jsonString = text("jsonString"),
        )
    }

    // Maps the current row of a select * on rr_category.
    private fun readCategory(_stmt: SQLiteStatement): CategoryEntity {
        // Only the text columns use the helper; uid and id are read as Long directly.
        fun text(name: String): String = _stmt.getText(getColumnIndexOrThrow(_stmt, name))
        return CategoryEntity(
            uid = _stmt.getLong(getColumnIndexOrThrow(_stmt, "uid")),
            cardspec = text("cardspec"),
            code = text("code"),
            displayName = text("displayName"),
            iconUrl = text("iconUrl"),
            minVersion = text("minVersion"),
            id = _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
        )
    }
}

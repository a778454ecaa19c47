/*
 * Implements the purchase DAO on a Room database by turning each call into a block that runs on a
 * SQLite connection chosen by Room. Inserts go through one insert adapter. It binds the twelve
 * PurchasedProduct fields to the twelve placeholders of an INSERT OR REPLACE statement, in column
 * order. Reads prepare a SELECT of the whole table, look up each column's index once, then step
 * through the rows and rebuild one PurchasedProduct per row. The companion holds the
 * connection-level bodies, so the suspend methods and the static a and b entry points run the same
 * code.
 */
package com.obbetor.iap.billing.helper.billingPrefernces

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import kotlin.reflect.KClass
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.support.AppUtils

/**
 * Receives the database that owns the connections; every operation goes through it.
 */
internal class PurchaseDao_Impl(
    __db: RoomDatabase,
) : PurchaseDao {
    /**
     * Assigned in init from the constructor parameter of the same name, which it shadows.
     */
    private val __db: RoomDatabase

    /**
     * Built once per DAO and reused for every insert; its insert call runs createQuery's SQL with
     * bind filling in the parameters.
     */
    private val __insertAdapterOfPurchasedProduct: EntityInsertAdapter<PurchasedProduct> =
        object : EntityInsertAdapter<PurchasedProduct>() {
            // INSERT OR REPLACE makes a row whose primary key already exists get replaced rather
            // than fail. nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next
            // AUTOINCREMENT id. For example, a PurchasedProduct with id 0 is stored under a fresh
            // id, while one with id 5 overwrites row 5.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `purchased_products` (`id`,`orderId`,`productId`,`base_plan_id`,`offer_id`,`title`,`type`,`duration`,`price`,`price_micro`,`currency_code`,`purchase_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

            // Parameter indexes are 1-based and follow the column list in createQuery, so adding
            // or reordering a column means changing both together. Each nullable field binds SQL
            // NULL when it is absent, in place of text or a number.
            protected override fun bind(
                statement: SQLiteStatement,
                entity: PurchasedProduct,
            ) {
                // The Int id is widened to Long; the value 0 is what nullif maps to NULL.
                statement.bindLong(1, entity.id.toLong())
                val _tmpOrderId: String? = entity.orderId
                if (_tmpOrderId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpOrderId)
                }
                val _tmpProductId: String? = entity.productId
                if (_tmpProductId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpProductId)
                }
                val _tmpBasePlanId: String? = entity.basePlanId
                if (_tmpBasePlanId == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpBasePlanId)
                }
                val _tmpOfferId: String? = entity.offerId
                if (_tmpOfferId == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpOfferId)
                }
                val _tmpTitle: String? = entity.title
                if (_tmpTitle == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpTitle)
                }
                val _tmpType: String? = entity.type
                if (_tmpType == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpType)
                }
                val _tmpDuration: String? = entity.duration
                if (_tmpDuration == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpDuration)
                }
                val _tmpPrice: String? = entity.price
                if (_tmpPrice == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpPrice)
                }
                // price_micro is the only nullable number, so it binds with bindLong rather than
                // bindText.
                val _tmpPriceMicro: Long? = entity.priceMicro
                if (_tmpPriceMicro == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindLong(10, _tmpPriceMicro)
                }
                val _tmpCurrencyCode: String? = entity.currencyCode
                if (_tmpCurrencyCode == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpCurrencyCode)
                }
                // purchase_time is a non-null Long and its column is NOT NULL, so it binds without
                // a null check.
                statement.bindLong(12, entity.purchaseTime)
            }
        }

    /**
     * Runs after the adapter field is initialised, and before any DAO method can use the database.
     */
    init {
        this.__db = __db
    }

    // Read-only query, run outside a transaction.
    override suspend fun getAllPurchasedProducts(): List<PurchasedProduct> =
        performSuspending(
            __db,
            true,
            false,
            { _connection -> getAllPurchasedProductsLambda0("SELECT * FROM purchased_products", _connection) },
        )

    // Write inside a transaction.
    override suspend fun insertPurchasedProduct(purchase: PurchasedProduct) {
        // The block receives the connection Room picked and performs the insert on it; the call
        // suspends until the block finishes.
        performSuspending(
            __db,
            false,
            true,
            { _connection -> insertPurchasedProductLambda0(this, purchase, _connection) },
        )
    }

    /**
     * Holds the per-connection bodies as static functions; the insert body is handed the DAO
     * explicitly so it can reach the adapter.
     */
    companion object {
        private fun getAllPurchasedProductsLambda0(
            sql: String,
            _connection: SQLiteConnection,
        ): List<PurchasedProduct> {
            // Prepares the SQL on the caller's connection; the finally block closes the statement
            // whether reading succeeds or throws.
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                // Column indexes are looked up by name once, before the loop, so the reads below
                // do not depend on the column order that SELECT * returns.
                val _columnIndexOfId: Int =
                    AppUtils.getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOrderId: Int =
                    AppUtils.getColumnIndexOrThrow(_stmt, "orderId")
                val _columnIndexOfProductId: Int =
                    AppUtils.getColumnIndexOrThrow(_stmt, "productId")
                val _columnIndexOfBasePlanId: Int =
                    AppUtils.getColumnIndexOrThrow(_stmt, "base_plan_id")
                val _columnIndexOfOfferId: Int =
                    AppUtils.getColumnIndexOrThrow(_stmt, "offer_id")
                val _columnIndexOfTitle: Int =
                    AppUtils.getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfType: Int =
                    AppUtils.getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfDuration: Int =
                    AppUtils.getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfPrice: Int =
                    AppUtils.getColumnIndexOrThrow(_stmt, "price")
                val _columnIndexOfPriceMicro: Int =
                    AppUtils.getColumnIndexOrThrow(_stmt, "price_micro")
                val _columnIndexOfCurrencyCode: Int =
                    AppUtils.getColumnIndexOrThrow(_stmt, "currency_code")
                val _columnIndexOfPurchaseTime: Int =
                    AppUtils.getColumnIndexOrThrow(_stmt, "purchase_time")
                // An empty table yields an empty list, not null.
                val _result: MutableList<PurchasedProduct> = ArrayList()
                // step moves to the next row and returns false after the last one, which ends the
                // loop.
                while (_stmt.step()) {
                    val _item: PurchasedProduct
                    // The stored INTEGER is read as Long and narrowed to the entity's Int id.
                    val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
                    // Each nullable column is tested with isNull first, so a NULL column becomes a
                    // null field.
                    val _tmpOrderId: String?
                    if (_stmt.isNull(_columnIndexOfOrderId)) {
                        _tmpOrderId = null
                    } else {
                        _tmpOrderId = _stmt.getText(_columnIndexOfOrderId)
                    }
                    val _tmpProductId: String?
                    if (_stmt.isNull(_columnIndexOfProductId)) {
                        _tmpProductId = null
                    } else {
                        _tmpProductId = _stmt.getText(_columnIndexOfProductId)
                    }
                    val _tmpBasePlanId: String?
                    if (_stmt.isNull(_columnIndexOfBasePlanId)) {
                        _tmpBasePlanId = null
                    } else {
                        _tmpBasePlanId = _stmt.getText(_columnIndexOfBasePlanId)
                    }
                    val _tmpOfferId: String?
                    if (_stmt.isNull(_columnIndexOfOfferId)) {
                        _tmpOfferId = null
                    } else {
                        _tmpOfferId = _stmt.getText(_columnIndexOfOfferId)
                    }
                    val _tmpTitle: String?
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _tmpTitle = null
                    } else {
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    }
                    val _tmpType: String?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _stmt.getText(_columnIndexOfType)
                    }
                    val _tmpDuration: String?
                    if (_stmt.isNull(_columnIndexOfDuration)) {
                        _tmpDuration = null
                    } else {
                        _tmpDuration = _stmt.getText(_columnIndexOfDuration)
                    }
                    val _tmpPrice: String?
                    if (_stmt.isNull(_columnIndexOfPrice)) {
                        _tmpPrice = null
                    } else {
                        _tmpPrice = _stmt.getText(_columnIndexOfPrice)
                    }
                    // isNull is checked before getLong because SQLite's integer read returns 0 for
                    // NULL, which would hide a missing price.
                    val _tmpPriceMicro: Long?
                    if (_stmt.isNull(_columnIndexOfPriceMicro)) {
                        _tmpPriceMicro = null
                    } else {
                        _tmpPriceMicro = _stmt.getLong(_columnIndexOfPriceMicro)
                    }
                    val _tmpCurrencyCode: String?
                    if (_stmt.isNull(_columnIndexOfCurrencyCode)) {
                        _tmpCurrencyCode = null
                    } else {
                        _tmpCurrencyCode = _stmt.getText(_columnIndexOfCurrencyCode)
                    }
                    // purchase_time is NOT NULL in the schema, so it is read without an isNull
                    // check.
                    val _tmpPurchaseTime: Long = _stmt.getLong(_columnIndexOfPurchaseTime)
                    // The positional arguments follow the same field order that the insert binds.
                    _item =
                        PurchasedProduct(
                            _tmpId,
                            _tmpOrderId,
                            _tmpProductId,
                            _tmpBasePlanId,
                            _tmpOfferId,
                            _tmpTitle,
                            _tmpType,
                            _tmpDuration,
                            _tmpPrice,
                            _tmpPriceMicro,
                            _tmpCurrencyCode,
                            _tmpPurchaseTime,
                        )
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }

        /**
         * Takes the DAO instance explicitly so the companion can reach its insert adapter.
         */
        private fun insertPurchasedProductLambda0(
            `$moduleClass`: PurchaseDao_Impl,
            purchase: PurchasedProduct,
            _connection: SQLiteConnection,
        ) {
            `$moduleClass`.__insertAdapterOfPurchasedProduct.insert(_connection, purchase)
        }

        /** Inserts the purchase on the given connection, as insertPurchasedProduct does. */
        @JvmStatic
        fun a(dao: PurchaseDao_Impl, purchase: PurchasedProduct, _connection: SQLiteConnection) =
            insertPurchasedProductLambda0(dao, purchase, _connection)

        /** Every row of purchased_products, read on the given connection. */
        @JvmStatic
        fun b(_connection: SQLiteConnection): List<PurchasedProduct> =
            getAllPurchasedProductsLambda0("SELECT * FROM purchased_products", _connection)

        /**
         * No type converters are needed, since every field maps directly to TEXT or INTEGER.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

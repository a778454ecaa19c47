/*
 * Supplies Room with the concrete purchase database: how to create, drop and validate the
 * purchased_products table, which table change tracking watches, and how the DAO is built. When
 * the database opens, Room uses the open delegate. It creates the schema in a new file, or
 * compares the stored layout with the expected one, and then sets up change tracking on the
 * connection. The DAO is built lazily, once per database, and handed out by purchaseDao.
 */
package com.obbetor.iap.billing.helper.billingPrefernces

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
internal class PurchaseDatabase_Impl : PurchaseDatabase() {
    /**
     * lazy builds the DAO on the first purchaseDao call and returns that same instance afterwards;
     * the default lazy mode synchronises the first build across threads.
     */
    private val _purchaseDao: Lazy<PurchaseDao> =
        lazy { createPurchaseDaoLambda0(this) }

    override fun clearAllTables() {
        // Deletes every row of purchased_products, the only entity table, and keeps the table
        // itself.
        performClear(false, "purchased_products")
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
            MutableList<Migration> = ArrayList()

    /**
     * Watches purchased_products so observers are told when it changes; there are no shadow tables
     * or views to map.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
        return InvalidationTracker(
            this,
            _shadowTablesMap,
            _viewTables,
            "purchased_products",
        )
    }

    override fun getRequiredAutoMigrationSpecClasses(): MutableSet<KClass<out AutoMigrationSpec>> =
        mutableSetOf()

    override fun getRequiredTypeConverterClasses(): MutableMap<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // The DAO is registered with the empty converter list that getRequiredConverters returns.
        _typeConvertersMap.put(PurchaseDao::class, PurchaseDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    override fun purchaseDao(): PurchaseDao = _purchaseDao.value

    /**
     * Schema version 1. The first hash is the one createAllTables writes into room_master_table,
     * and Room compares it on open to decide whether the file's schema matches.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(1, "af808770a8f0d84acb1c2962c8dbd2f1", "7f470dadb4bc661ae572c787e5a1a218") {
        override fun createAllTables(connection: SQLiteConnection) {
            // Column types and NOT NULL flags must agree with onValidateSchema and with the DAO's
            // bind and read code; only id is AUTOINCREMENT.
            connection.execSQL("CREATE TABLE IF NOT EXISTS `purchased_products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` TEXT, `productId` TEXT, `base_plan_id` TEXT, `offer_id` TEXT, `title` TEXT, `type` TEXT, `duration` TEXT, `price` TEXT, `price_micro` INTEGER, `currency_code` TEXT, `purchase_time` INTEGER NOT NULL)")
            connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            // Stores the identity hash so later opens can tell whether the schema has changed.
            connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af808770a8f0d84acb1c2962c8dbd2f1')")
        }

        override fun dropAllTables(connection: SQLiteConnection) {
            connection.execSQL("DROP TABLE IF EXISTS `purchased_products`")
        }

        override fun onPreMigrate(connection: SQLiteConnection) {
            // Removes FTS sync triggers before a migration; this schema declares no FTS tables.
            dropFtsSyncTriggers(connection)
        }

        override fun onPostMigrate(connection: SQLiteConnection) {
        }

        override fun onCreate(connection: SQLiteConnection) {
        }

        override fun onOpen(connection: SQLiteConnection) {
            // Sets up change tracking on each opened connection, so the tracker from
            // createInvalidationTracker can record writes.
            internalInitInvalidationTracker(connection)
        }

        // Compares the expected table layout with the one found on disk.
        override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
            // Each Column gives the name, SQL type, NOT NULL flag and primary-key position (0 for
            // none), with no default. id is key position 1, and id and purchase_time are the only
            // NOT NULL columns.
            val _columnsPurchasedProducts: MutableMap<String, TableInfo.Column> = mutableMapOf()
            _columnsPurchasedProducts.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
            _columnsPurchasedProducts.put("orderId", TableInfo.Column("orderId", "TEXT", false, 0, null, 1))
            _columnsPurchasedProducts.put("productId", TableInfo.Column("productId", "TEXT", false, 0, null, 1))
            _columnsPurchasedProducts.put("base_plan_id", TableInfo.Column("base_plan_id", "TEXT", false, 0, null, 1))
            _columnsPurchasedProducts.put("offer_id", TableInfo.Column("offer_id", "TEXT", false, 0, null, 1))
            _columnsPurchasedProducts.put("title", TableInfo.Column("title", "TEXT", false, 0, null, 1))
            _columnsPurchasedProducts.put("type", TableInfo.Column("type", "TEXT", false, 0, null, 1))
            _columnsPurchasedProducts.put("duration", TableInfo.Column("duration", "TEXT", false, 0, null, 1))
            _columnsPurchasedProducts.put("price", TableInfo.Column("price", "TEXT", false, 0, null, 1))
            _columnsPurchasedProducts.put("price_micro", TableInfo.Column("price_micro", "INTEGER", false, 0, null, 1))
            _columnsPurchasedProducts.put("currency_code", TableInfo.Column("currency_code", "TEXT", false, 0, null, 1))
            _columnsPurchasedProducts.put("purchase_time", TableInfo.Column("purchase_time", "INTEGER", true, 0, null, 1))
            val _foreignKeysPurchasedProducts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesPurchasedProducts: MutableSet<TableInfo.Index> = mutableSetOf()
            val _infoPurchasedProducts: TableInfo = TableInfo("purchased_products", _columnsPurchasedProducts, _foreignKeysPurchasedProducts, _indicesPurchasedProducts)
            // Reads the actual layout of the table from the open connection for the comparison.
            val _existingPurchasedProducts: TableInfo = TableInfo.read(connection, "purchased_products")
            // Any difference in columns, foreign keys or indices fails validation. The message
            // prints both layouts so the mismatch can be seen.
            if (!_infoPurchasedProducts.equals(_existingPurchasedProducts)) {
                return RoomOpenDelegate.ValidationResult(false,
                    ("purchased_products(com.obbetor.iap.billing.helper.billingPrefernces.PurchasedProduct).\n"
                            + " Expected:\n" + _infoPurchasedProducts + "\n"
                            + " Found:\n" + _existingPurchasedProducts))
            }
            return RoomOpenDelegate.ValidationResult(true, null)
        }
    }

    companion object {
        /**
         * Passes this database to the DAO, which runs all its work through it.
         */
        private fun createPurchaseDaoLambda0(`$moduleClass`: PurchaseDatabase_Impl):
                PurchaseDao_Impl = PurchaseDao_Impl(`$moduleClass`)

        /** The purchase DAO of this database, as the lazy field builds it. */
        @JvmStatic
        fun b(`$moduleClass`: PurchaseDatabase_Impl): PurchaseDao_Impl = createPurchaseDaoLambda0(`$moduleClass`)
    }
}

package com.obbetor.iap.billing.helper.billingPrefernces

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import com.bumptech.glide.SqlExecutor
import dbutil.PremiumActivityProvider
import kotlin.reflect.KClass
import migration.SchemaMigration
import migrationspec.ScreenLookup
import schemareader.BillingState
import sqlite.PurchaseCallback
import tableinfo.ColumnDefinition
import tableinfo.TableInfo

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
internal class PurchaseDatabase_Impl : PurchaseDatabase() {
    /**
     * Built on the first purchaseDao() call. Later calls return the same DAO.
     */
    private val _purchaseDao: Lazy<PurchaseDao> =
        lazy { createPurchaseDaoLambda0(this) }

    override fun clearAllTables() {
        performClear(false, "purchased_products")
    }

    /**
     * No automatic migrations exist for schema version 1.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out ScreenLookup>, ScreenLookup>):
            MutableList<SchemaMigration> = ArrayList()

    /**
     * No shadow tables or views. Change tracking covers only purchased_products.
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

    override fun getRequiredAutoMigrationSpecClasses(): MutableSet<KClass<out ScreenLookup>> =
        mutableSetOf()

    /**
     * The DAO is listed with an empty converter list.
     */
    override fun getRequiredTypeConverterClasses(): MutableMap<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap.put(PurchaseDao::class, PurchaseDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    override fun purchaseDao(): PurchaseDao = _purchaseDao.value

    /**
     * The first hash must equal the identity_hash written at creation. Any schema change needs a
     * new version and new hashes.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(1, "af808770a8f0d84acb1c2962c8dbd2f1", "7f37e0e7dc0cf99abdeb2337b6656a40") {
        override fun createAllTables(connection: PurchaseCallback) {
            // The columns, types and constraints here must agree with onValidateSchema and with
            // the insert statement in PurchaseDao_Impl.
            SqlExecutor.execSql("CREATE TABLE IF NOT EXISTS `purchased_products` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` TEXT, `productId` TEXT, `base_plan_id` TEXT, `offer_id` TEXT, `title` TEXT, `type` TEXT, `duration` TEXT, `price` TEXT, `price_micro` INTEGER, `currency_code` TEXT, `purchase_time` INTEGER NOT NULL)", connection)
            SqlExecutor.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection)
            // One fixed row, keyed 42, holds the identity hash. OR REPLACE keeps it to a single
            // row on repeat runs.
            SqlExecutor.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af808770a8f0d84acb1c2962c8dbd2f1')", connection)
        }

        // Drops only the app table. room_master_table is not dropped here.
        override fun dropAllTables(connection: PurchaseCallback) {
            SqlExecutor.execSql("DROP TABLE IF EXISTS `purchased_products`", connection)
        }

        override fun onPreMigrate(connection: PurchaseCallback) {
            PremiumActivityProvider.prepareMigration(connection)
        }

        override fun onPostMigrate(connection: PurchaseCallback) {
        }

        override fun onCreate(connection: PurchaseCallback) {
        }

        override fun onOpen(connection: PurchaseCallback) {
            // The invalidation tracker is set up on every open so that change notifications work
            // for this connection.
            internalInitInvalidationTracker(connection)
        }

        // Compares the expected table layout with the one found on disk.
        override fun onValidateSchema(connection: PurchaseCallback): RoomOpenDelegate.ValidationResult {
            val _columnsPurchasedProducts: MutableMap<String, ColumnDefinition> = mutableMapOf()
            // Only id has a first argument of 1, and only id and purchase_time pass true. This
            // matches the PRIMARY KEY and the NOT NULL columns in the CREATE TABLE.
            _columnsPurchasedProducts.put("id", ColumnDefinition(1, "id", "INTEGER", null, true, 1))
            _columnsPurchasedProducts.put("orderId", ColumnDefinition(0, "orderId", "TEXT", null, false, 1))
            _columnsPurchasedProducts.put("productId", ColumnDefinition(0, "productId", "TEXT", null, false, 1))
            _columnsPurchasedProducts.put("base_plan_id", ColumnDefinition(0, "base_plan_id", "TEXT", null, false, 1))
            _columnsPurchasedProducts.put("offer_id", ColumnDefinition(0, "offer_id", "TEXT", null, false, 1))
            _columnsPurchasedProducts.put("title", ColumnDefinition(0, "title", "TEXT", null, false, 1))
            _columnsPurchasedProducts.put("type", ColumnDefinition(0, "type", "TEXT", null, false, 1))
            _columnsPurchasedProducts.put("duration", ColumnDefinition(0, "duration", "TEXT", null, false, 1))
            _columnsPurchasedProducts.put("price", ColumnDefinition(0, "price", "TEXT", null, false, 1))
            _columnsPurchasedProducts.put("price_micro", ColumnDefinition(0, "price_micro", "INTEGER", null, false, 1))
            _columnsPurchasedProducts.put("currency_code", ColumnDefinition(0, "currency_code", "TEXT", null, false, 1))
            _columnsPurchasedProducts.put("purchase_time", ColumnDefinition(0, "purchase_time", "INTEGER", null, true, 1))
            // No foreign keys or indices are expected. Adding one to the table without adding it
            // here makes validation fail.
            val _foreignKeysPurchasedProducts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
            val _indicesPurchasedProducts: MutableSet<TableInfo.Index> = mutableSetOf()
            val _infoPurchasedProducts: TableInfo = TableInfo("purchased_products", _columnsPurchasedProducts, _foreignKeysPurchasedProducts, _indicesPurchasedProducts)
            val _existingPurchasedProducts: TableInfo = BillingState.readTableInfo("purchased_products", connection)
            // Any difference from the on-disk table fails validation. The message includes both
            // layouts so the mismatch can be compared.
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
        private fun createPurchaseDaoLambda0(`$moduleClass`: PurchaseDatabase_Impl):
                PurchaseDao_Impl = PurchaseDao_Impl(`$moduleClass`)
    }
}

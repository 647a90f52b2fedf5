/*
 * Implements the local Room database that holds five tables of recorded stock work: picking list
 * items, stock transfers, stock discrepancies, incoming delivery items and picking list item
 * batches. createOpenHelper wraps a schema delegate at version 4 in a RoomOpenHelper. That
 * delegate creates, drops and checks the schema, and the result is handed to the SQLite helper
 * factory from the Room configuration. createInvalidationTracker, clearAllTables and the delegate
 * each list the same five table names, so a table added or renamed in one place must change in
 * every list. upDao hands out one lazily built DAO that shares this database.
 */
package ie.dallatix.hhstocktrack.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class UploadDB_Impl extends UploadDB {
  /**
   * Holds the single DAO instance; volatile so the unlocked read in upDao sees an instance that
   * another thread published inside its synchronized block.
   */
  private volatile UpDao _upDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's argument 4 is the schema version. The first string after the delegate is the
    // identity hash and must equal the value createAllTables writes to room_master_table, or
    // opening the database fails the identity check. The second string is the legacy hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Unlike StockTransfer, StockDiscrepancy and PickingListItemBatch, this table and
        // IncomingDeliveryItem declare id as a plain primary key without AUTOINCREMENT. Any column
        // change here must also be made in the expected TableInfo in validateMigration, or that
        // check will throw.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PickingListItem` (`id` INTEGER NOT NULL, `comment` TEXT, `batchID` INTEGER, `customerID` INTEGER NOT NULL, `picked` INTEGER NOT NULL, `pickingListID` INTEGER NOT NULL, `productID` INTEGER NOT NULL, `expectedQuantity` REAL NOT NULL, `signature` BLOB, `actualQuantity` REAL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StockTransfer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `comment` TEXT, `batchID` INTEGER, `customerID` INTEGER, `oldStorageAreaID` INTEGER, `newStorageAreaID` INTEGER, `productID` INTEGER NOT NULL, `quantity` REAL, `signature` BLOB, `supplierID` INTEGER, `transferDate` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StockDiscrepancy` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productID` INTEGER NOT NULL, `storageAreaID` INTEGER NOT NULL, `batchID` INTEGER, `expectedQuantity` REAL NOT NULL, `actualQuantity` REAL NOT NULL, `date` INTEGER, `note` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IncomingDeliveryItem` (`id` INTEGER NOT NULL, `incomingDeliveryID` INTEGER NOT NULL, `actualQuantity` REAL, `expectedQuantity` REAL NOT NULL, `isIncorrectQuantity` INTEGER NOT NULL, `note` TEXT, `productID` INTEGER NOT NULL, `signature` BLOB, `storageAreaID` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PickingListItemBatch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `batchID` INTEGER, `pickingListItemID` INTEGER NOT NULL, `pickedQuantity` REAL NOT NULL, `pickedDate` INTEGER)");
        // room_master_table records which schema the file holds. The fixed row id 42 with INSERT
        // OR REPLACE keeps exactly one hash row, overwriting any earlier one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"898290d17b7b21ab6a465e0877853454\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the five entity tables are dropped, leaving room_master_table in place. When the
        // schema is rebuilt, createAllTables recreates the tables and replaces the hash row.
        _db.execSQL("DROP TABLE IF EXISTS `PickingListItem`");
        _db.execSQL("DROP TABLE IF EXISTS `StockTransfer`");
        _db.execSQL("DROP TABLE IF EXISTS `StockDiscrepancy`");
        _db.execSQL("DROP TABLE IF EXISTS `IncomingDeliveryItem`");
        _db.execSQL("DROP TABLE IF EXISTS `PickingListItemBatch`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks added on the database builder and is checked for null
        // before iterating. Each is told of creation in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The order matters here. The database is stored first, then the invalidation tracker is
        // set up on it, and only then do builder callbacks run, so they see a database ready for
        // observed queries.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops full-text-search sync triggers before migrations run. No FTS tables are declared
        // here, since the shadow table map below is empty.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // After migrations, each table is checked the same way. An expected TableInfo is built
        // from columns (name, SQL type, not-null flag, primary key position) with no foreign keys
        // or indices. TableInfo.read loads the real table, and any difference throws
        // IllegalStateException showing both. For example, if a migration created actualQuantity
        // as NOT NULL, its notNull flag would be true against the expected false, the infos would
        // differ, and opening would fail.
        final HashMap<String, TableInfo.Column> _columnsPickingListItem = new HashMap<String, TableInfo.Column>(10);
        // Primary key position 1 marks id as the first and only key column; 0 means the column is
        // not part of the key.
        _columnsPickingListItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPickingListItem.put("comment", new TableInfo.Column("comment", "TEXT", false, 0));
        _columnsPickingListItem.put("batchID", new TableInfo.Column("batchID", "INTEGER", false, 0));
        _columnsPickingListItem.put("customerID", new TableInfo.Column("customerID", "INTEGER", true, 0));
        _columnsPickingListItem.put("picked", new TableInfo.Column("picked", "INTEGER", true, 0));
        _columnsPickingListItem.put("pickingListID", new TableInfo.Column("pickingListID", "INTEGER", true, 0));
        _columnsPickingListItem.put("productID", new TableInfo.Column("productID", "INTEGER", true, 0));
        _columnsPickingListItem.put("expectedQuantity", new TableInfo.Column("expectedQuantity", "REAL", true, 0));
        _columnsPickingListItem.put("signature", new TableInfo.Column("signature", "BLOB", false, 0));
        _columnsPickingListItem.put("actualQuantity", new TableInfo.Column("actualQuantity", "REAL", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPickingListItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPickingListItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPickingListItem = new TableInfo("PickingListItem", _columnsPickingListItem, _foreignKeysPickingListItem, _indicesPickingListItem);
        // Reads the table as it exists on disk after the migrations, for comparison with the
        // expected layout above.
        final TableInfo _existingPickingListItem = TableInfo.read(_db, "PickingListItem");
        if (! _infoPickingListItem.equals(_existingPickingListItem)) {
          throw new IllegalStateException("Migration didn't properly handle PickingListItem(ie.dallatix.hhstocktrack.entity.PickingListItem).\n"
                  + " Expected:\n" + _infoPickingListItem + "\n"
                  + " Found:\n" + _existingPickingListItem);
        }
        // StockTransfer expects eleven columns. Only id and productID are not-null, so every other
        // field may be absent on a transfer row.
        final HashMap<String, TableInfo.Column> _columnsStockTransfer = new HashMap<String, TableInfo.Column>(11);
        _columnsStockTransfer.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsStockTransfer.put("comment", new TableInfo.Column("comment", "TEXT", false, 0));
        _columnsStockTransfer.put("batchID", new TableInfo.Column("batchID", "INTEGER", false, 0));
        _columnsStockTransfer.put("customerID", new TableInfo.Column("customerID", "INTEGER", false, 0));
        _columnsStockTransfer.put("oldStorageAreaID", new TableInfo.Column("oldStorageAreaID", "INTEGER", false, 0));
        _columnsStockTransfer.put("newStorageAreaID", new TableInfo.Column("newStorageAreaID", "INTEGER", false, 0));
        _columnsStockTransfer.put("productID", new TableInfo.Column("productID", "INTEGER", true, 0));
        _columnsStockTransfer.put("quantity", new TableInfo.Column("quantity", "REAL", false, 0));
        _columnsStockTransfer.put("signature", new TableInfo.Column("signature", "BLOB", false, 0));
        _columnsStockTransfer.put("supplierID", new TableInfo.Column("supplierID", "INTEGER", false, 0));
        _columnsStockTransfer.put("transferDate", new TableInfo.Column("transferDate", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStockTransfer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStockTransfer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStockTransfer = new TableInfo("StockTransfer", _columnsStockTransfer, _foreignKeysStockTransfer, _indicesStockTransfer);
        final TableInfo _existingStockTransfer = TableInfo.read(_db, "StockTransfer");
        if (! _infoStockTransfer.equals(_existingStockTransfer)) {
          throw new IllegalStateException("Migration didn't properly handle StockTransfer(ie.dallatix.hhstocktrack.entity.StockTransfer).\n"
                  + " Expected:\n" + _infoStockTransfer + "\n"
                  + " Found:\n" + _existingStockTransfer);
        }
        // StockDiscrepancy requires both expectedQuantity and actualQuantity, unlike
        // PickingListItem, where actualQuantity may be null.
        final HashMap<String, TableInfo.Column> _columnsStockDiscrepancy = new HashMap<String, TableInfo.Column>(8);
        _columnsStockDiscrepancy.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsStockDiscrepancy.put("productID", new TableInfo.Column("productID", "INTEGER", true, 0));
        _columnsStockDiscrepancy.put("storageAreaID", new TableInfo.Column("storageAreaID", "INTEGER", true, 0));
        _columnsStockDiscrepancy.put("batchID", new TableInfo.Column("batchID", "INTEGER", false, 0));
        _columnsStockDiscrepancy.put("expectedQuantity", new TableInfo.Column("expectedQuantity", "REAL", true, 0));
        _columnsStockDiscrepancy.put("actualQuantity", new TableInfo.Column("actualQuantity", "REAL", true, 0));
        _columnsStockDiscrepancy.put("date", new TableInfo.Column("date", "INTEGER", false, 0));
        _columnsStockDiscrepancy.put("note", new TableInfo.Column("note", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStockDiscrepancy = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStockDiscrepancy = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStockDiscrepancy = new TableInfo("StockDiscrepancy", _columnsStockDiscrepancy, _foreignKeysStockDiscrepancy, _indicesStockDiscrepancy);
        final TableInfo _existingStockDiscrepancy = TableInfo.read(_db, "StockDiscrepancy");
        if (! _infoStockDiscrepancy.equals(_existingStockDiscrepancy)) {
          throw new IllegalStateException("Migration didn't properly handle StockDiscrepancy(ie.dallatix.hhstocktrack.entity.StockDiscrepancy).\n"
                  + " Expected:\n" + _infoStockDiscrepancy + "\n"
                  + " Found:\n" + _existingStockDiscrepancy);
        }
        // isIncorrectQuantity is stored as a not-null INTEGER, the form Room uses for a boolean
        // field.
        final HashMap<String, TableInfo.Column> _columnsIncomingDeliveryItem = new HashMap<String, TableInfo.Column>(9);
        _columnsIncomingDeliveryItem.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsIncomingDeliveryItem.put("incomingDeliveryID", new TableInfo.Column("incomingDeliveryID", "INTEGER", true, 0));
        _columnsIncomingDeliveryItem.put("actualQuantity", new TableInfo.Column("actualQuantity", "REAL", false, 0));
        _columnsIncomingDeliveryItem.put("expectedQuantity", new TableInfo.Column("expectedQuantity", "REAL", true, 0));
        _columnsIncomingDeliveryItem.put("isIncorrectQuantity", new TableInfo.Column("isIncorrectQuantity", "INTEGER", true, 0));
        _columnsIncomingDeliveryItem.put("note", new TableInfo.Column("note", "TEXT", false, 0));
        _columnsIncomingDeliveryItem.put("productID", new TableInfo.Column("productID", "INTEGER", true, 0));
        _columnsIncomingDeliveryItem.put("signature", new TableInfo.Column("signature", "BLOB", false, 0));
        _columnsIncomingDeliveryItem.put("storageAreaID", new TableInfo.Column("storageAreaID", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIncomingDeliveryItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIncomingDeliveryItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIncomingDeliveryItem = new TableInfo("IncomingDeliveryItem", _columnsIncomingDeliveryItem, _foreignKeysIncomingDeliveryItem, _indicesIncomingDeliveryItem);
        final TableInfo _existingIncomingDeliveryItem = TableInfo.read(_db, "IncomingDeliveryItem");
        if (! _infoIncomingDeliveryItem.equals(_existingIncomingDeliveryItem)) {
          throw new IllegalStateException("Migration didn't properly handle IncomingDeliveryItem(ie.dallatix.hhstocktrack.entity.IncomingDeliveryItem).\n"
                  + " Expected:\n" + _infoIncomingDeliveryItem + "\n"
                  + " Found:\n" + _existingIncomingDeliveryItem);
        }
        // PickingListItemBatch links to a picking list item only through the pickingListItemID
        // value; no foreign key is declared, so deletes do not cascade.
        final HashMap<String, TableInfo.Column> _columnsPickingListItemBatch = new HashMap<String, TableInfo.Column>(5);
        _columnsPickingListItemBatch.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPickingListItemBatch.put("batchID", new TableInfo.Column("batchID", "INTEGER", false, 0));
        _columnsPickingListItemBatch.put("pickingListItemID", new TableInfo.Column("pickingListItemID", "INTEGER", true, 0));
        _columnsPickingListItemBatch.put("pickedQuantity", new TableInfo.Column("pickedQuantity", "REAL", true, 0));
        _columnsPickingListItemBatch.put("pickedDate", new TableInfo.Column("pickedDate", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPickingListItemBatch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPickingListItemBatch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPickingListItemBatch = new TableInfo("PickingListItemBatch", _columnsPickingListItemBatch, _foreignKeysPickingListItemBatch, _indicesPickingListItemBatch);
        final TableInfo _existingPickingListItemBatch = TableInfo.read(_db, "PickingListItemBatch");
        if (! _infoPickingListItemBatch.equals(_existingPickingListItemBatch)) {
          throw new IllegalStateException("Migration didn't properly handle PickingListItemBatch(ie.dallatix.hhstocktrack.entity.PickingListItemBatch).\n"
                  + " Expected:\n" + _infoPickingListItemBatch + "\n"
                  + " Found:\n" + _existingPickingListItemBatch);
        }
      }
    }, "898290d17b7b21ab6a465e0877853454", "2ce6ab0140d54aaa8e9bca6fdb88ed5c");
    // Passes the builder's context and file name through, with the RoomOpenHelper as callback.
    // With SQLiteOpenHelper-based factories, a null name yields an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory comes from the Room configuration, so the builder decides which SQLite helper
    // implementation backs this database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are only notified of writes to tables named here. A table left off this list would
    // change without refreshing queries that watch it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PickingListItem","StockTransfer","StockDiscrepancy","IncomingDeliveryItem","PickingListItemBatch");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and VACUUM below can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PickingListItem`");
      _db.execSQL("DELETE FROM `StockTransfer`");
      _db.execSQL("DELETE FROM `StockDiscrepancy`");
      _db.execSQL("DELETE FROM `IncomingDeliveryItem`");
      _db.execSQL("DELETE FROM `PickingListItemBatch`");
      super.setTransactionSuccessful();
    } finally {
      // Ending in finally rolls the transaction back when setTransactionSuccessful was not
      // reached, then the cleanup below still runs.
      super.endTransaction();
      // A full WAL checkpoint moves the deleted pages into the main file so VACUUM can reclaim
      // them. The returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when this call ran within an
      // outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UpDao upDao() {
    // Double-checked locking means the lock is taken only while _upDao is still null. Two threads
    // racing on first use still end up sharing one instance, because the check is repeated inside
    // the lock.
    if (_upDao != null) {
      return _upDao;
    } else {
      synchronized(this) {
        if(_upDao == null) {
          // The DAO gets this database, so its queries use the same open helper, transactions and
          // invalidation tracker.
          _upDao = new UpDao_Impl(this);
        }
        return _upDao;
      }
    }
  }
}

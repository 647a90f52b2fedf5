/*
 * Builds and manages the local SQLite store for twelve stock-tracking tables through Room. It also
 * hands out the single data-access object used to read and write that store. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops and checks the schema, then asks the
 * configured factory for the open helper. createInvalidationTracker registers the same twelve
 * table names so observers hear about writes. clearAllTables empties every table in one
 * transaction and then compacts the file. downDao lazily builds one DownDao_Impl per database
 * instance, and every caller shares it.
 */
package ie.dallatix.hhstocktrack.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete DownloadDB whose schema lives entirely in the SQL strings and TableInfo checks below,
 * so any column change must be made in the create statement, the validation block and the
 * invalidation list together.
 */
public final class DownloadDB_Impl extends DownloadDB {
  /**
   * Cached DAO, null until the first downDao call; volatile so a thread that skips the lock still
   * sees a fully constructed instance published by another thread.
   */
  private volatile DownDao _downDao;

  /**
   * Called once by RoomDatabase during init; the helper it returns owns the actual file and routes
   * create, open and upgrade events into the delegate declared inline here.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is given schema version 5, and RoomOpenHelper compares that version with the
    // one stored in the file to decide between onCreate, a migration path, or a plain open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // Runs only for a brand-new file or after dropAllTables during a destructive migration, so
      // each statement uses IF NOT EXISTS and can be rerun without error.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Tables keyed by a caller-supplied id use PRIMARY KEY(`id`) with no AUTOINCREMENT, so
        // inserted rows must already carry their id; a repeated id conflicts with the existing
        // row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Location` (`id` INTEGER NOT NULL, `comment` TEXT, `address1` TEXT, `address2` TEXT, `address3` TEXT, `code` TEXT, `countryID` INTEGER NOT NULL, `county` TEXT, `name` TEXT, `postcode` TEXT, `town` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Batch` (`id` INTEGER NOT NULL, `comment` TEXT, `barcode` TEXT, `bestBeforeDate` INTEGER, `name` TEXT, `note` TEXT, `quantifierID` INTEGER NOT NULL, `productID` INTEGER NOT NULL, `uuid` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Customer` (`id` INTEGER NOT NULL, `comment` TEXT, `address1` TEXT, `address2` TEXT, `address3` TEXT, `barcode` TEXT, `code` TEXT, `countryID` INTEGER NOT NULL, `county` TEXT, `customerMessage` TEXT, `customerReference` TEXT, `doMessageCheck` INTEGER NOT NULL, `effectiveFrom` INTEGER, `effectiveTo` INTEGER, `email` TEXT, `is_active` INTEGER NOT NULL, `name` TEXT, `phone` TEXT, `postcode` TEXT, `town` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PickingList` (`id` INTEGER NOT NULL, `comment` TEXT, `name` TEXT, `pickingDate` INTEGER, `storageAreaID` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The signature column is a BLOB and both quantity columns are REAL; expectedQuantity is
        // NOT NULL while actualQuantity may stay null until a value is recorded.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PickingListItem` (`id` INTEGER NOT NULL, `comment` TEXT, `batchID` INTEGER, `customerID` INTEGER NOT NULL, `picked` INTEGER NOT NULL, `pickingListID` INTEGER NOT NULL, `productID` INTEGER NOT NULL, `expectedQuantity` REAL NOT NULL, `signature` BLOB, `actualQuantity` REAL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`id` INTEGER NOT NULL, `barcode` TEXT, `code` TEXT, `description` TEXT, `effectiveFrom` INTEGER, `effectiveTo` INTEGER, `isActive` INTEGER NOT NULL, `isTraceable` INTEGER NOT NULL, `measurement` REAL NOT NULL, `name` TEXT, `notes` TEXT, `packQuantity` INTEGER NOT NULL, `productCategoryID` INTEGER NOT NULL, `productionProductID` INTEGER NOT NULL, `quantifierID` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // StockLevel alone declares AUTOINCREMENT, so SQLite assigns its ids and never reuses one
        // from a deleted row; the validation block below must keep the same column order and types
        // to pass.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StockLevel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `batchID` INTEGER, `comment` TEXT, `customerID` INTEGER NOT NULL, `productID` INTEGER NOT NULL, `quantity` REAL NOT NULL, `storageAreaID` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StorageArea` (`id` INTEGER NOT NULL, `comment` TEXT, `barcode` TEXT, `code` TEXT, `locationID` INTEGER NOT NULL, `name` TEXT, `storageAreaTypeID` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StorageAreaType` (`id` INTEGER NOT NULL, `comment` TEXT, `code` TEXT, `effectiveFrom` INTEGER, `effectiveTo` INTEGER, `name` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Supplier` (`id` INTEGER NOT NULL, `comment` TEXT, `address1` TEXT, `address2` TEXT, `address3` TEXT, `barcode` TEXT, `code` TEXT, `countryID` INTEGER NOT NULL, `county` TEXT, `effectiveFrom` INTEGER, `effectiveTo` INTEGER, `email` TEXT, `fax` TEXT, `is_active` INTEGER NOT NULL, `name` TEXT, `phone` TEXT, `postcode` TEXT, `town` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IncomingDelivery` (`id` INTEGER NOT NULL, `supplierID` INTEGER NOT NULL, `deliveryDate` INTEGER, `storageAreaID` INTEGER NOT NULL, `locationID` INTEGER NOT NULL, `note` TEXT, `internalReference` TEXT, `supplierReference` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `IncomingDeliveryItem` (`id` INTEGER NOT NULL, `incomingDeliveryID` INTEGER NOT NULL, `actualQuantity` REAL, `expectedQuantity` REAL NOT NULL, `isIncorrectQuantity` INTEGER NOT NULL, `note` TEXT, `productID` INTEGER NOT NULL, `signature` BLOB, `storageAreaID` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room stores its schema fingerprint in this bookkeeping table, which has no entity of its
        // own and is left alone by dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id makes INSERT OR REPLACE overwrite one row instead of adding another,
        // and the hash written here must equal the first hash passed to RoomOpenHelper below or
        // opening the file fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6dd42a630449e741ca3e26511d5e80ac\")");
      }

      // Used for destructive migration: it removes only the twelve entity tables, after which
      // createAllTables rebuilds them empty.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drop order does not matter because none of the tables declares a foreign key.
        _db.execSQL("DROP TABLE IF EXISTS `Location`");
        _db.execSQL("DROP TABLE IF EXISTS `Batch`");
        _db.execSQL("DROP TABLE IF EXISTS `Customer`");
        _db.execSQL("DROP TABLE IF EXISTS `PickingList`");
        _db.execSQL("DROP TABLE IF EXISTS `PickingListItem`");
        _db.execSQL("DROP TABLE IF EXISTS `Product`");
        _db.execSQL("DROP TABLE IF EXISTS `StockLevel`");
        _db.execSQL("DROP TABLE IF EXISTS `StorageArea`");
        _db.execSQL("DROP TABLE IF EXISTS `StorageAreaType`");
        _db.execSQL("DROP TABLE IF EXISTS `Supplier`");
        _db.execSQL("DROP TABLE IF EXISTS `IncomingDelivery`");
        _db.execSQL("DROP TABLE IF EXISTS `IncomingDeliveryItem`");
      }

      // Runs after createAllTables on a new file and forwards the event to each callback
      // registered on the database builder, in registration order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks stays null when the builder was given no callbacks, so the null check avoids
        // a NullPointerException on the plain path.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration has finished, so callbacks see the final
      // schema.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection on RoomDatabase before the tracker is set up, since the
        // tracker and later DAO calls rely on it.
        mDatabase = _db;
        // Installs the tracker's bookkeeping in this connection; it must come before any callback
        // that might write, or those writes would not reach observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migration steps run, any full-text sync triggers Room left in the file are removed
      // so altered tables do not carry stale triggers.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because no table here needs triggers or other objects rebuilt after a
      // migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after migrations complete and compares each table's real schema, read from SQLite,
      // against the expected shape; the first mismatch throws and the open fails, so later tables
      // are not checked.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each HashMap's initial capacity equals that table's column count, for example 11 here,
        // matching the eleven columns in the Location create statement.
        final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(11);
        // TableInfo.Column takes name, declared type, not-null flag and primary-key position; id
        // is position 1 because it is the sole key column, and every other column uses 0.
        _columnsLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsLocation.put("comment", new TableInfo.Column("comment", "TEXT", false, 0));
        _columnsLocation.put("address1", new TableInfo.Column("address1", "TEXT", false, 0));
        _columnsLocation.put("address2", new TableInfo.Column("address2", "TEXT", false, 0));
        _columnsLocation.put("address3", new TableInfo.Column("address3", "TEXT", false, 0));
        _columnsLocation.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsLocation.put("countryID", new TableInfo.Column("countryID", "INTEGER", true, 0));
        _columnsLocation.put("county", new TableInfo.Column("county", "TEXT", false, 0));
        _columnsLocation.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsLocation.put("postcode", new TableInfo.Column("postcode", "TEXT", false, 0));
        _columnsLocation.put("town", new TableInfo.Column("town", "TEXT", false, 0));
        // Expected foreign-key and index sets start empty, matching the create statements, which
        // declare neither.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocation = new TableInfo("Location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        // TableInfo.read queries SQLite's table metadata for the named table in the open
        // connection, so this reflects the file after migration rather than the create statement.
        final TableInfo _existingLocation = TableInfo.read(_db, "Location");
        // TableInfo equality covers name, columns, foreign keys and indices; a nullable column
        // left NOT NULL by a migration, for example, makes this false.
        if (!_infoLocation.equals(_existingLocation)) {
          // The message prints both the expected and the found schema, so the differing column can
          // be read straight from the crash log.
          throw new IllegalStateException("Migration didn't properly handle Location(ie.dallatix.hhstocktrack.entity.Location).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        // Batch has nine columns; bestBeforeDate is a nullable INTEGER, so rows with no date store
        // null rather than 0.
        final HashMap<String, TableInfo.Column> _columnsBatch = new HashMap<String, TableInfo.Column>(9);
        _columnsBatch.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsBatch.put("comment", new TableInfo.Column("comment", "TEXT", false, 0));
        _columnsBatch.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0));
        _columnsBatch.put("bestBeforeDate", new TableInfo.Column("bestBeforeDate", "INTEGER", false, 0));
        _columnsBatch.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsBatch.put("note", new TableInfo.Column("note", "TEXT", false, 0));
        _columnsBatch.put("quantifierID", new TableInfo.Column("quantifierID", "INTEGER", true, 0));
        _columnsBatch.put("productID", new TableInfo.Column("productID", "INTEGER", true, 0));
        _columnsBatch.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBatch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBatch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBatch = new TableInfo("Batch", _columnsBatch, _foreignKeysBatch, _indicesBatch);
        final TableInfo _existingBatch = TableInfo.read(_db, "Batch");
        if (!_infoBatch.equals(_existingBatch)) {
          throw new IllegalStateException("Migration didn't properly handle Batch(ie.dallatix.hhstocktrack.entity.Batch).\n"
                  + " Expected:\n" + _infoBatch + "\n"
                  + " Found:\n" + _existingBatch);
        }
        // Customer has the most columns, twenty; the snake_case is_active must match the column
        // name in its create statement exactly, or the check fails.
        final HashMap<String, TableInfo.Column> _columnsCustomer = new HashMap<String, TableInfo.Column>(20);
        _columnsCustomer.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCustomer.put("comment", new TableInfo.Column("comment", "TEXT", false, 0));
        _columnsCustomer.put("address1", new TableInfo.Column("address1", "TEXT", false, 0));
        _columnsCustomer.put("address2", new TableInfo.Column("address2", "TEXT", false, 0));
        _columnsCustomer.put("address3", new TableInfo.Column("address3", "TEXT", false, 0));
        _columnsCustomer.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0));
        _columnsCustomer.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsCustomer.put("countryID", new TableInfo.Column("countryID", "INTEGER", true, 0));
        _columnsCustomer.put("county", new TableInfo.Column("county", "TEXT", false, 0));
        _columnsCustomer.put("customerMessage", new TableInfo.Column("customerMessage", "TEXT", false, 0));
        _columnsCustomer.put("customerReference", new TableInfo.Column("customerReference", "TEXT", false, 0));
        _columnsCustomer.put("doMessageCheck", new TableInfo.Column("doMessageCheck", "INTEGER", true, 0));
        _columnsCustomer.put("effectiveFrom", new TableInfo.Column("effectiveFrom", "INTEGER", false, 0));
        _columnsCustomer.put("effectiveTo", new TableInfo.Column("effectiveTo", "INTEGER", false, 0));
        _columnsCustomer.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsCustomer.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0));
        _columnsCustomer.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCustomer.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsCustomer.put("postcode", new TableInfo.Column("postcode", "TEXT", false, 0));
        _columnsCustomer.put("town", new TableInfo.Column("town", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomer = new TableInfo("Customer", _columnsCustomer, _foreignKeysCustomer, _indicesCustomer);
        final TableInfo _existingCustomer = TableInfo.read(_db, "Customer");
        if (!_infoCustomer.equals(_existingCustomer)) {
          throw new IllegalStateException("Migration didn't properly handle Customer(ie.dallatix.hhstocktrack.entity.Customer).\n"
                  + " Expected:\n" + _infoCustomer + "\n"
                  + " Found:\n" + _existingCustomer);
        }
        // PickingList check, five columns, with pickingDate nullable and storageAreaID required.
        final HashMap<String, TableInfo.Column> _columnsPickingList = new HashMap<String, TableInfo.Column>(5);
        _columnsPickingList.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPickingList.put("comment", new TableInfo.Column("comment", "TEXT", false, 0));
        _columnsPickingList.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsPickingList.put("pickingDate", new TableInfo.Column("pickingDate", "INTEGER", false, 0));
        _columnsPickingList.put("storageAreaID", new TableInfo.Column("storageAreaID", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPickingList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPickingList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPickingList = new TableInfo("PickingList", _columnsPickingList, _foreignKeysPickingList, _indicesPickingList);
        final TableInfo _existingPickingList = TableInfo.read(_db, "PickingList");
        if (!_infoPickingList.equals(_existingPickingList)) {
          throw new IllegalStateException("Migration didn't properly handle PickingList(ie.dallatix.hhstocktrack.entity.PickingList).\n"
                  + " Expected:\n" + _infoPickingList + "\n"
                  + " Found:\n" + _existingPickingList);
        }
        // PickingListItem check; batchID and actualQuantity are the only nullable numbers, so an
        // item can exist before a batch or an actual amount is known.
        final HashMap<String, TableInfo.Column> _columnsPickingListItem = new HashMap<String, TableInfo.Column>(10);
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
        final TableInfo _existingPickingListItem = TableInfo.read(_db, "PickingListItem");
        if (!_infoPickingListItem.equals(_existingPickingListItem)) {
          throw new IllegalStateException("Migration didn't properly handle PickingListItem(ie.dallatix.hhstocktrack.entity.PickingListItem).\n"
                  + " Expected:\n" + _infoPickingListItem + "\n"
                  + " Found:\n" + _existingPickingListItem);
        }
        // Product check, fifteen columns; isActive and isTraceable are NOT NULL INTEGER columns,
        // and measurement is a required REAL.
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(15);
        _columnsProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsProduct.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0));
        _columnsProduct.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsProduct.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsProduct.put("effectiveFrom", new TableInfo.Column("effectiveFrom", "INTEGER", false, 0));
        _columnsProduct.put("effectiveTo", new TableInfo.Column("effectiveTo", "INTEGER", false, 0));
        _columnsProduct.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0));
        _columnsProduct.put("isTraceable", new TableInfo.Column("isTraceable", "INTEGER", true, 0));
        _columnsProduct.put("measurement", new TableInfo.Column("measurement", "REAL", true, 0));
        _columnsProduct.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsProduct.put("notes", new TableInfo.Column("notes", "TEXT", false, 0));
        _columnsProduct.put("packQuantity", new TableInfo.Column("packQuantity", "INTEGER", true, 0));
        _columnsProduct.put("productCategoryID", new TableInfo.Column("productCategoryID", "INTEGER", true, 0));
        _columnsProduct.put("productionProductID", new TableInfo.Column("productionProductID", "INTEGER", true, 0));
        _columnsProduct.put("quantifierID", new TableInfo.Column("quantifierID", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("Product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(_db, "Product");
        if (!_infoProduct.equals(_existingProduct)) {
          throw new IllegalStateException("Migration didn't properly handle Product(ie.dallatix.hhstocktrack.entity.Product).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        // StockLevel check; AUTOINCREMENT does not show up in TableInfo, so only the column types,
        // the not-null flags and id at key position 1 are compared.
        final HashMap<String, TableInfo.Column> _columnsStockLevel = new HashMap<String, TableInfo.Column>(7);
        _columnsStockLevel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsStockLevel.put("batchID", new TableInfo.Column("batchID", "INTEGER", false, 0));
        _columnsStockLevel.put("comment", new TableInfo.Column("comment", "TEXT", false, 0));
        _columnsStockLevel.put("customerID", new TableInfo.Column("customerID", "INTEGER", true, 0));
        _columnsStockLevel.put("productID", new TableInfo.Column("productID", "INTEGER", true, 0));
        _columnsStockLevel.put("quantity", new TableInfo.Column("quantity", "REAL", true, 0));
        _columnsStockLevel.put("storageAreaID", new TableInfo.Column("storageAreaID", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStockLevel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStockLevel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStockLevel = new TableInfo("StockLevel", _columnsStockLevel, _foreignKeysStockLevel, _indicesStockLevel);
        final TableInfo _existingStockLevel = TableInfo.read(_db, "StockLevel");
        if (!_infoStockLevel.equals(_existingStockLevel)) {
          throw new IllegalStateException("Migration didn't properly handle StockLevel(ie.dallatix.hhstocktrack.entity.StockLevel).\n"
                  + " Expected:\n" + _infoStockLevel + "\n"
                  + " Found:\n" + _existingStockLevel);
        }
        // StorageArea check, seven columns with locationID and storageAreaTypeID both required.
        final HashMap<String, TableInfo.Column> _columnsStorageArea = new HashMap<String, TableInfo.Column>(7);
        _columnsStorageArea.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsStorageArea.put("comment", new TableInfo.Column("comment", "TEXT", false, 0));
        _columnsStorageArea.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0));
        _columnsStorageArea.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsStorageArea.put("locationID", new TableInfo.Column("locationID", "INTEGER", true, 0));
        _columnsStorageArea.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsStorageArea.put("storageAreaTypeID", new TableInfo.Column("storageAreaTypeID", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStorageArea = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStorageArea = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStorageArea = new TableInfo("StorageArea", _columnsStorageArea, _foreignKeysStorageArea, _indicesStorageArea);
        final TableInfo _existingStorageArea = TableInfo.read(_db, "StorageArea");
        if (!_infoStorageArea.equals(_existingStorageArea)) {
          throw new IllegalStateException("Migration didn't properly handle StorageArea(ie.dallatix.hhstocktrack.entity.StorageArea).\n"
                  + " Expected:\n" + _infoStorageArea + "\n"
                  + " Found:\n" + _existingStorageArea);
        }
        // StorageAreaType check, six columns whose effectiveFrom and effectiveTo are nullable
        // INTEGER values.
        final HashMap<String, TableInfo.Column> _columnsStorageAreaType = new HashMap<String, TableInfo.Column>(6);
        _columnsStorageAreaType.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsStorageAreaType.put("comment", new TableInfo.Column("comment", "TEXT", false, 0));
        _columnsStorageAreaType.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsStorageAreaType.put("effectiveFrom", new TableInfo.Column("effectiveFrom", "INTEGER", false, 0));
        _columnsStorageAreaType.put("effectiveTo", new TableInfo.Column("effectiveTo", "INTEGER", false, 0));
        _columnsStorageAreaType.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStorageAreaType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStorageAreaType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStorageAreaType = new TableInfo("StorageAreaType", _columnsStorageAreaType, _foreignKeysStorageAreaType, _indicesStorageAreaType);
        final TableInfo _existingStorageAreaType = TableInfo.read(_db, "StorageAreaType");
        if (!_infoStorageAreaType.equals(_existingStorageAreaType)) {
          throw new IllegalStateException("Migration didn't properly handle StorageAreaType(ie.dallatix.hhstocktrack.entity.StorageAreaType).\n"
                  + " Expected:\n" + _infoStorageAreaType + "\n"
                  + " Found:\n" + _existingStorageAreaType);
        }
        // Supplier check, eighteen columns; unlike Customer it has fax and no message or reference
        // fields, so the two tables cannot share a column map.
        final HashMap<String, TableInfo.Column> _columnsSupplier = new HashMap<String, TableInfo.Column>(18);
        _columnsSupplier.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSupplier.put("comment", new TableInfo.Column("comment", "TEXT", false, 0));
        _columnsSupplier.put("address1", new TableInfo.Column("address1", "TEXT", false, 0));
        _columnsSupplier.put("address2", new TableInfo.Column("address2", "TEXT", false, 0));
        _columnsSupplier.put("address3", new TableInfo.Column("address3", "TEXT", false, 0));
        _columnsSupplier.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0));
        _columnsSupplier.put("code", new TableInfo.Column("code", "TEXT", false, 0));
        _columnsSupplier.put("countryID", new TableInfo.Column("countryID", "INTEGER", true, 0));
        _columnsSupplier.put("county", new TableInfo.Column("county", "TEXT", false, 0));
        _columnsSupplier.put("effectiveFrom", new TableInfo.Column("effectiveFrom", "INTEGER", false, 0));
        _columnsSupplier.put("effectiveTo", new TableInfo.Column("effectiveTo", "INTEGER", false, 0));
        _columnsSupplier.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsSupplier.put("fax", new TableInfo.Column("fax", "TEXT", false, 0));
        _columnsSupplier.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0));
        _columnsSupplier.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsSupplier.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
        _columnsSupplier.put("postcode", new TableInfo.Column("postcode", "TEXT", false, 0));
        _columnsSupplier.put("town", new TableInfo.Column("town", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSupplier = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSupplier = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSupplier = new TableInfo("Supplier", _columnsSupplier, _foreignKeysSupplier, _indicesSupplier);
        final TableInfo _existingSupplier = TableInfo.read(_db, "Supplier");
        if (!_infoSupplier.equals(_existingSupplier)) {
          throw new IllegalStateException("Migration didn't properly handle Supplier(ie.dallatix.hhstocktrack.entity.Supplier).\n"
                  + " Expected:\n" + _infoSupplier + "\n"
                  + " Found:\n" + _existingSupplier);
        }
        // IncomingDelivery check, eight columns, with supplierID, storageAreaID and locationID all
        // NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsIncomingDelivery = new HashMap<String, TableInfo.Column>(8);
        _columnsIncomingDelivery.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsIncomingDelivery.put("supplierID", new TableInfo.Column("supplierID", "INTEGER", true, 0));
        _columnsIncomingDelivery.put("deliveryDate", new TableInfo.Column("deliveryDate", "INTEGER", false, 0));
        _columnsIncomingDelivery.put("storageAreaID", new TableInfo.Column("storageAreaID", "INTEGER", true, 0));
        _columnsIncomingDelivery.put("locationID", new TableInfo.Column("locationID", "INTEGER", true, 0));
        _columnsIncomingDelivery.put("note", new TableInfo.Column("note", "TEXT", false, 0));
        _columnsIncomingDelivery.put("internalReference", new TableInfo.Column("internalReference", "TEXT", false, 0));
        _columnsIncomingDelivery.put("supplierReference", new TableInfo.Column("supplierReference", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIncomingDelivery = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIncomingDelivery = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIncomingDelivery = new TableInfo("IncomingDelivery", _columnsIncomingDelivery, _foreignKeysIncomingDelivery, _indicesIncomingDelivery);
        final TableInfo _existingIncomingDelivery = TableInfo.read(_db, "IncomingDelivery");
        if (!_infoIncomingDelivery.equals(_existingIncomingDelivery)) {
          throw new IllegalStateException("Migration didn't properly handle IncomingDelivery(ie.dallatix.hhstocktrack.entity.IncomingDelivery).\n"
                  + " Expected:\n" + _infoIncomingDelivery + "\n"
                  + " Found:\n" + _existingIncomingDelivery);
        }
        // IncomingDeliveryItem check, nine columns; this is the last table checked, and passing it
        // lets the open continue to onOpen.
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
        if (!_infoIncomingDeliveryItem.equals(_existingIncomingDeliveryItem)) {
          throw new IllegalStateException("Migration didn't properly handle IncomingDeliveryItem(ie.dallatix.hhstocktrack.entity.IncomingDeliveryItem).\n"
                  + " Expected:\n" + _infoIncomingDeliveryItem + "\n"
                  + " Found:\n" + _existingIncomingDeliveryItem);
        }
      }
    }, "6dd42a630449e741ca3e26511d5e80ac", "ca8337f0abdf364c3f3c5270479f7a70");
    // The open-helper configuration takes the context and file name from the Room configuration,
    // so the name set on the builder decides which file is opened; the callback is the
    // RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder creates the concrete helper, so the underlying SQLite
    // implementation can be swapped without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that watches the listed tables for writes and notifies observers such as
   * reactive DAO queries.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table names must match the create statements exactly; a table missing from this list
    // would be written silently, without notifying any observer.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Location","Batch","Customer","PickingList","PickingListItem","Product","StockLevel","StorageArea","StorageAreaType","Supplier","IncomingDelivery","IncomingDeliveryItem");
  }

  /**
   * Deletes every row but keeps the schema and the room_master_table row, so the file stays at the
   * same version and identity.
   */
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and the VACUUM can block for a long
    // time.
    super.assertNotMainThread();
    // getWritableDatabase opens the file if needed, so the first call may also run creation or
    // migration.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction makes the twelve deletes all-or-nothing; if any delete throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back.
      super.beginTransaction();
      // With no foreign keys declared, the delete order has no effect on the result.
      _db.execSQL("DELETE FROM `Location`");
      _db.execSQL("DELETE FROM `Batch`");
      _db.execSQL("DELETE FROM `Customer`");
      _db.execSQL("DELETE FROM `PickingList`");
      _db.execSQL("DELETE FROM `PickingListItem`");
      _db.execSQL("DELETE FROM `Product`");
      _db.execSQL("DELETE FROM `StockLevel`");
      _db.execSQL("DELETE FROM `StorageArea`");
      _db.execSQL("DELETE FROM `StorageAreaType`");
      _db.execSQL("DELETE FROM `Supplier`");
      _db.execSQL("DELETE FROM `IncomingDelivery`");
      _db.execSQL("DELETE FROM `IncomingDeliveryItem`");
      // Marks the transaction for commit, and endTransaction in the finally block performs it.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs on both the success and failure paths, so the transaction is always
      // closed before the cleanup steps below.
      super.endTransaction();
      // A full write-ahead-log checkpoint copies logged changes into the main file, so the VACUUM
      // that follows can reclaim the freed pages; the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when the caller already holds an outer
      // transaction the deletes still commit into it but the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Returns the shared DAO, creating it on the first call with double-checked locking.
   */
  @Override
  public DownDao downDao() {
    // Fast path without locking once the field is set, which is the common case after the first
    // call.
    if (_downDao != null) {
      return _downDao;
    } else {
      // Locks on the database instance so two threads racing past the first check cannot each
      // build a DAO.
      synchronized(this) {
        // The second check inside the lock catches the case where another thread created the DAO
        // while this one waited, keeping exactly one instance.
        if(_downDao == null) {
          _downDao = new DownDao_Impl(this);
        }
        return _downDao;
      }
    }
  }
}

/*
 * Implements DownDao on a RoomDatabase, providing the app's SQLite reads and writes for suppliers,
 * customers, locations, storage areas and their types, products, batches, stock levels, picking
 * lists and incoming deliveries. The constructor prepares one insertion adapter and one DELETE
 * statement per table, plus three update adapters. The insert, update and delete methods each run
 * their adapter or statement inside a transaction of their own, so a failing statement rolls the
 * whole call back. Reads come in two forms: blocking methods that query at once and return an
 * entity, a scalar or null, and LiveData methods that rerun their query whenever a table they name
 * is written. Entity and record reads map columns by name and turn 0/1 integers into booleans and
 * nullable integers into Date through DateConverter, while single-value reads take column 0.
 */
package ie.dallatix.hhstocktrack.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ie.dallatix.hhstocktrack.entity.Batch;
import ie.dallatix.hhstocktrack.entity.Customer;
import ie.dallatix.hhstocktrack.entity.IncomingDelivery;
import ie.dallatix.hhstocktrack.entity.IncomingDeliveryItem;
import ie.dallatix.hhstocktrack.entity.Location;
import ie.dallatix.hhstocktrack.entity.PickingList;
import ie.dallatix.hhstocktrack.entity.PickingListItem;
import ie.dallatix.hhstocktrack.entity.Product;
import ie.dallatix.hhstocktrack.entity.StockLevel;
import ie.dallatix.hhstocktrack.entity.StorageArea;
import ie.dallatix.hhstocktrack.entity.StorageAreaType;
import ie.dallatix.hhstocktrack.entity.Supplier;
import ie.dallatix.hhstocktrack.model.BatchLevelRecord;
import ie.dallatix.hhstocktrack.model.IncomingDeliveryItemRecord;
import ie.dallatix.hhstocktrack.model.IncomingDeliveryRecord;
import ie.dallatix.hhstocktrack.model.PickingItemRecord;
import ie.dallatix.hhstocktrack.model.PickingListRecord;
import ie.dallatix.hhstocktrack.model.StockLevelRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All fields are final and set once in the constructor. Each write opens and ends its own
 * transaction, and each read uses its own cursor, so calls depend on one another only through the
 * rows they leave in the tables.
 */
public final class DownDao_Impl implements DownDao {
  /**
   * The database that every adapter, shared statement and query here is bound to; its transactions
   * wrap each write and its invalidation tracker drives the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Insertion adapters, one per table, each pairing an INSERT OR ABORT text with a bind method
   * that copies entity fields into numbered placeholders. An adapter compiles its statement when
   * acquired and reuses it for every entity in a list, so an insertAll call runs one compiled
   * INSERT repeatedly rather than compiling per row. A constraint conflict aborts the statement
   * with an exception instead of replacing the existing row.
   */
  private final EntityInsertionAdapter<Supplier> __insertionAdapterOfSupplier;

  private final EntityInsertionAdapter<StorageArea> __insertionAdapterOfStorageArea;

  private final EntityInsertionAdapter<StorageAreaType> __insertionAdapterOfStorageAreaType;

  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

  private final EntityInsertionAdapter<PickingList> __insertionAdapterOfPickingList;

  private final EntityInsertionAdapter<PickingListItem> __insertionAdapterOfPickingListItem;

  private final EntityInsertionAdapter<Location> __insertionAdapterOfLocation;

  private final EntityInsertionAdapter<Customer> __insertionAdapterOfCustomer;

  /**
   * Shared by insertAllStockLevels and insertStockLevel; it is the only insertion adapter whose
   * query lets SQLite assign the key, through nullif on the id placeholder.
   */
  private final EntityInsertionAdapter<StockLevel> __insertionAdapterOfStockLevel;

  /**
   * Shared by insertAllBatches and insertBatch, so both paths write the same nine columns in the
   * same order.
   */
  private final EntityInsertionAdapter<Batch> __insertionAdapterOfBatch;

  private final EntityInsertionAdapter<IncomingDelivery> __insertionAdapterOfIncomingDelivery;

  private final EntityInsertionAdapter<IncomingDeliveryItem> __insertionAdapterOfIncomingDeliveryItem;

  /**
   * Update adapters for the three tables that are edited in place; each overwrites every column of
   * the row whose id equals the entity's id. The other tables are only filled by the insert
   * methods or emptied by the deleteAll methods in this class.
   */
  private final EntityDeletionOrUpdateAdapter<PickingListItem> __updateAdapterOfPickingListItem;

  private final EntityDeletionOrUpdateAdapter<StockLevel> __updateAdapterOfStockLevel;

  private final EntityDeletionOrUpdateAdapter<IncomingDeliveryItem> __updateAdapterOfIncomingDeliveryItem;

  /**
   * Reusable DELETE statements with no WHERE clause, one per table; each deleteAll method acquires
   * its statement, runs it in a transaction and releases it in a finally block so the next call
   * can reuse the compiled form.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBatches;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCustomers;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLocations;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPickingLists;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPickingListItems;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllProducts;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStockLevels;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStorageAreas;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStorageAreaTypes;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSuppliers;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllIncomingDeliveries;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllIncomingDeliveryItems;

  /**
   * Builds every adapter and shared statement up front against the given database. Only the SQL
   * text is fixed here; each statement is compiled when its adapter or shared statement is first
   * acquired by one of the methods below.
   */
  public DownDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSupplier = new EntityInsertionAdapter<Supplier>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the placeholder numbers that bind uses: 1 is id, 2 comment, 3 to 5
        // the address lines, and so on up to 18 for town. Adding or reordering a column means
        // editing this list and the bind calls together, or values land in the wrong columns.
        return "INSERT OR ABORT INTO `Supplier`(`id`,`comment`,`address1`,`address2`,`address3`,`barcode`,`code`,`countryID`,`county`,`effectiveFrom`,`effectiveTo`,`email`,`fax`,`is_active`,`name`,`phone`,`postcode`,`town`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Supplier value) {
        // Primitive fields such as id and countryID are bound directly. Each String field is
        // checked for null first because bindString does not accept null, and a null field is
        // stored as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getComment() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getComment());
        }
        if (value.getAddress1() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress1());
        }
        if (value.getAddress2() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress2());
        }
        if (value.getAddress3() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress3());
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBarcode());
        }
        if (value.getCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCode());
        }
        stmt.bindLong(8, value.getCountryID());
        if (value.getCounty() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCounty());
        }
        // DateConverter turns each Date into a nullable Long; when it returns null the column is
        // bound NULL, otherwise the number is stored as an integer. The readers reverse this
        // through DateConverter.toDate.
        final Long _tmp = DateConverter.toTimestamp(value.getEffectiveFrom());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        final Long _tmp_1 = DateConverter.toTimestamp(value.getEffectiveTo());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.getEmail() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEmail());
        }
        if (value.getFax() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFax());
        }
        // SQLite has no boolean type, so is_active is written as 1 or 0; the readers below treat
        // any non-zero value as true.
        final int _tmp_2 = value.isIs_active() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        if (value.getName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getName());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPhone());
        }
        if (value.getPostcode() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPostcode());
        }
        if (value.getTown() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTown());
        }
      }
    };
    this.__insertionAdapterOfStorageArea = new EntityInsertionAdapter<StorageArea>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders: id, comment, barcode, code, locationID, name and storageAreaTypeID,
        // in the order bind fills them.
        return "INSERT OR ABORT INTO `StorageArea`(`id`,`comment`,`barcode`,`code`,`locationID`,`name`,`storageAreaTypeID`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StorageArea value) {
        stmt.bindLong(1, value.getId());
        if (value.getComment() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getComment());
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBarcode());
        }
        if (value.getCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCode());
        }
        // locationID and storageAreaTypeID come from primitive getters, so rows written through
        // this adapter never hold NULL in these two columns.
        stmt.bindLong(5, value.getLocationID());
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        stmt.bindLong(7, value.getStorageAreaTypeID());
      }
    };
    this.__insertionAdapterOfStorageAreaType = new EntityInsertionAdapter<StorageAreaType>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders; effectiveFrom and effectiveTo are bound through DateConverter in
        // positions 4 and 5 and may be NULL.
        return "INSERT OR ABORT INTO `StorageAreaType`(`id`,`comment`,`code`,`effectiveFrom`,`effectiveTo`,`name`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StorageAreaType value) {
        stmt.bindLong(1, value.getId());
        if (value.getComment() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getComment());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        final Long _tmp = DateConverter.toTimestamp(value.getEffectiveFrom());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1 = DateConverter.toTimestamp(value.getEffectiveTo());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
      }
    };
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders. isActive and isTraceable are stored as 1 or 0, measurement as a
        // double, and the four numeric link fields as plain integers that are never NULL.
        return "INSERT OR ABORT INTO `Product`(`id`,`barcode`,`code`,`description`,`effectiveFrom`,`effectiveTo`,`isActive`,`isTraceable`,`measurement`,`name`,`notes`,`packQuantity`,`productCategoryID`,`productionProductID`,`quantifierID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        stmt.bindLong(1, value.getId());
        if (value.getBarcode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBarcode());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final Long _tmp = DateConverter.toTimestamp(value.getEffectiveFrom());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1 = DateConverter.toTimestamp(value.getEffectiveTo());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        // The isTraceable value written here is the flag later read by isProductTraceable and by
        // the stock, picking and delivery record queries.
        final int _tmp_2 = value.isActive() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final int _tmp_3 = value.isTraceable() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        // measurement is bound as a REAL; packQuantity and the ID fields after it are bound as
        // integers.
        stmt.bindDouble(9, value.getMeasurement());
        if (value.getName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNotes());
        }
        stmt.bindLong(12, value.getPackQuantity());
        stmt.bindLong(13, value.getProductCategoryID());
        stmt.bindLong(14, value.getProductionProductID());
        stmt.bindLong(15, value.getQuantifierID());
      }
    };
    this.__insertionAdapterOfPickingList = new EntityInsertionAdapter<PickingList>(__db) {
      @Override
      public String createQuery() {
        // Five placeholders; pickingDate may be NULL, and storageAreaID is always a number, which
        // getPickingRecordLists joins against StorageArea.id.
        return "INSERT OR ABORT INTO `PickingList`(`id`,`comment`,`name`,`pickingDate`,`storageAreaID`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PickingList value) {
        stmt.bindLong(1, value.getId());
        if (value.getComment() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getComment());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final Long _tmp = DateConverter.toTimestamp(value.getPickingDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        stmt.bindLong(5, value.getStorageAreaID());
      }
    };
    this.__insertionAdapterOfPickingListItem = new EntityInsertionAdapter<PickingListItem>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders. batchID and actualQuantity are boxed and may be NULL, signature is
        // stored as a blob, and picked is stored as 1 or 0 so that getPickingListItems can filter
        // on it.
        return "INSERT OR ABORT INTO `PickingListItem`(`id`,`comment`,`batchID`,`customerID`,`picked`,`pickingListID`,`productID`,`expectedQuantity`,`signature`,`actualQuantity`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PickingListItem value) {
        stmt.bindLong(1, value.getId());
        if (value.getComment() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getComment());
        }
        // A missing batch is stored as NULL rather than 0, and equality filters on batchID never
        // match NULL.
        if (value.getBatchID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getBatchID());
        }
        stmt.bindLong(4, value.getCustomerID());
        final int _tmp = value.isPicked() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getPickingListID());
        stmt.bindLong(7, value.getProductID());
        stmt.bindDouble(8, value.getExpectedQuantity());
        if (value.getSignature() == null) {
          stmt.bindNull(9);
        } else {
          // The signature bytes are stored as given; a null array becomes NULL and reads back
          // through getBlob as null.
          stmt.bindBlob(9, value.getSignature());
        }
        // Keeping a null actualQuantity as NULL lets readers tell an unset quantity from a stored
        // 0.0; the readers below restore it as a null Double.
        if (value.getActualQuantity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getActualQuantity());
        }
      }
    };
    this.__insertionAdapterOfLocation = new EntityInsertionAdapter<Location>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders; countryID is primitive and always stored as a number, while every
        // text field may be NULL.
        return "INSERT OR ABORT INTO `Location`(`id`,`comment`,`address1`,`address2`,`address3`,`code`,`countryID`,`county`,`name`,`postcode`,`town`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
        stmt.bindLong(1, value.getId());
        if (value.getComment() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getComment());
        }
        if (value.getAddress1() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress1());
        }
        if (value.getAddress2() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress2());
        }
        if (value.getAddress3() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress3());
        }
        if (value.getCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCode());
        }
        stmt.bindLong(7, value.getCountryID());
        if (value.getCounty() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCounty());
        }
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        if (value.getPostcode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPostcode());
        }
        if (value.getTown() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTown());
        }
      }
    };
    this.__insertionAdapterOfCustomer = new EntityInsertionAdapter<Customer>(__db) {
      @Override
      public String createQuery() {
        // Twenty placeholders, the widest row in this class; doMessageCheck and is_active are
        // flags stored as 1 or 0 in positions 12 and 16.
        return "INSERT OR ABORT INTO `Customer`(`id`,`comment`,`address1`,`address2`,`address3`,`barcode`,`code`,`countryID`,`county`,`customerMessage`,`customerReference`,`doMessageCheck`,`effectiveFrom`,`effectiveTo`,`email`,`is_active`,`name`,`phone`,`postcode`,`town`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Customer value) {
        stmt.bindLong(1, value.getId());
        if (value.getComment() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getComment());
        }
        if (value.getAddress1() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress1());
        }
        if (value.getAddress2() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress2());
        }
        if (value.getAddress3() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress3());
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBarcode());
        }
        if (value.getCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCode());
        }
        stmt.bindLong(8, value.getCountryID());
        if (value.getCounty() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCounty());
        }
        if (value.getCustomerMessage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCustomerMessage());
        }
        if (value.getCustomerReference() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCustomerReference());
        }
        // doMessageCheck is written as 1 or 0 and read back with a non-zero test.
        final int _tmp = value.isDoMessageCheck() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        final Long _tmp_1 = DateConverter.toTimestamp(value.getEffectiveFrom());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_1);
        }
        final Long _tmp_2 = DateConverter.toTimestamp(value.getEffectiveTo());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        if (value.getEmail() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEmail());
        }
        final int _tmp_3 = value.isIs_active() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        if (value.getName() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getName());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPhone());
        }
        if (value.getPostcode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPostcode());
        }
        if (value.getTown() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTown());
        }
      }
    };
    this.__insertionAdapterOfStockLevel = new EntityInsertionAdapter<StockLevel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) yields NULL when the bound id is 0 and the id itself otherwise. Inserting
        // NULL into the key lets SQLite assign one, so a new StockLevel built with id 0 gets a key
        // on insert, while one with id 12 is stored as 12. No other adapter here does this, so
        // their id 0 is stored as 0.
        return "INSERT OR ABORT INTO `StockLevel`(`id`,`batchID`,`comment`,`customerID`,`productID`,`quantity`,`storageAreaID`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockLevel value) {
        // The raw id is bound even when it is 0; the nullif in the query, not this line, decides
        // whether the key is kept or assigned.
        stmt.bindLong(1, value.getId());
        if (value.getBatchID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getBatchID());
        }
        if (value.getComment() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getComment());
        }
        // customerID, productID and storageAreaID are primitives, so every stock row carries
        // numbers for them; quantity is a double that the SUM queries below add up.
        stmt.bindLong(4, value.getCustomerID());
        stmt.bindLong(5, value.getProductID());
        stmt.bindDouble(6, value.getQuantity());
        stmt.bindLong(7, value.getStorageAreaID());
      }
    };
    this.__insertionAdapterOfBatch = new EntityInsertionAdapter<Batch>(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders; bestBeforeDate goes through DateConverter and may be NULL, and
        // productID is always a number, which getBatchesByProductID and
        // getBatchByBarcodeAndProductID filter on.
        return "INSERT OR ABORT INTO `Batch`(`id`,`comment`,`barcode`,`bestBeforeDate`,`name`,`note`,`quantifierID`,`productID`,`uuid`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Batch value) {
        stmt.bindLong(1, value.getId());
        if (value.getComment() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getComment());
        }
        if (value.getBarcode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBarcode());
        }
        final Long _tmp = DateConverter.toTimestamp(value.getBestBeforeDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getNote() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNote());
        }
        stmt.bindLong(7, value.getQuantifierID());
        stmt.bindLong(8, value.getProductID());
        // uuid is optional text, stored as NULL when absent.
        if (value.getUuid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUuid());
        }
      }
    };
    this.__insertionAdapterOfIncomingDelivery = new EntityInsertionAdapter<IncomingDelivery>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders; supplierID, storageAreaID and locationID are primitives, and
        // getIncomingDeliveriesList joins the first two to Supplier and StorageArea.
        return "INSERT OR ABORT INTO `IncomingDelivery`(`id`,`supplierID`,`deliveryDate`,`storageAreaID`,`locationID`,`note`,`internalReference`,`supplierReference`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IncomingDelivery value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSupplierID());
        // deliveryDate is stored as NULL when DateConverter returns null for it.
        final Long _tmp = DateConverter.toTimestamp(value.getDeliveryDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        stmt.bindLong(4, value.getStorageAreaID());
        stmt.bindLong(5, value.getLocationID());
        if (value.getNote() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNote());
        }
        if (value.getInternalReference() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInternalReference());
        }
        if (value.getSupplierReference() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSupplierReference());
        }
      }
    };
    this.__insertionAdapterOfIncomingDeliveryItem = new EntityInsertionAdapter<IncomingDeliveryItem>(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders. actualQuantity is nullable, expectedQuantity is a plain double,
        // isIncorrectQuantity is stored as 1 or 0, and signature as a blob.
        return "INSERT OR ABORT INTO `IncomingDeliveryItem`(`id`,`incomingDeliveryID`,`actualQuantity`,`expectedQuantity`,`isIncorrectQuantity`,`note`,`productID`,`signature`,`storageAreaID`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IncomingDeliveryItem value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIncomingDeliveryID());
        if (value.getActualQuantity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getActualQuantity());
        }
        stmt.bindDouble(4, value.getExpectedQuantity());
        // The flag is read back by getIncomingDeliveryItemsByID and getIncomingDeliveryItemByID
        // with a non-zero test.
        final int _tmp = value.isIncorrectQuantity() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getNote() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNote());
        }
        stmt.bindLong(7, value.getProductID());
        if (value.getSignature() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindBlob(8, value.getSignature());
        }
        stmt.bindLong(9, value.getStorageAreaID());
      }
    };
    this.__updateAdapterOfPickingListItem = new EntityDeletionOrUpdateAdapter<PickingListItem>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders: ten for the SET list and one for the WHERE clause. SET also writes
        // id, but bind feeds it the same getId value used to find the row, so the key never
        // changes through this update.
        return "UPDATE OR ABORT `PickingListItem` SET `id` = ?,`comment` = ?,`batchID` = ?,`customerID` = ?,`picked` = ?,`pickingListID` = ?,`productID` = ?,`expectedQuantity` = ?,`signature` = ?,`actualQuantity` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PickingListItem value) {
        // Positions 1 to 10 match the SET list in order. The null checks mirror the insert
        // adapter, so a null field on the entity clears the stored value.
        stmt.bindLong(1, value.getId());
        if (value.getComment() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getComment());
        }
        if (value.getBatchID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getBatchID());
        }
        stmt.bindLong(4, value.getCustomerID());
        final int _tmp = value.isPicked() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getPickingListID());
        stmt.bindLong(7, value.getProductID());
        stmt.bindDouble(8, value.getExpectedQuantity());
        if (value.getSignature() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindBlob(9, value.getSignature());
        }
        if (value.getActualQuantity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getActualQuantity());
        }
        // The WHERE value is the entity's own id. If no row has that id, the UPDATE touches
        // nothing and raises no error, so updating an item that was never inserted does nothing.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__updateAdapterOfStockLevel = new EntityDeletionOrUpdateAdapter<StockLevel>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders; like the other update adapters, it rewrites id with the same value
        // that the WHERE clause uses to find the row.
        return "UPDATE OR ABORT `StockLevel` SET `id` = ?,`batchID` = ?,`comment` = ?,`customerID` = ?,`productID` = ?,`quantity` = ?,`storageAreaID` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockLevel value) {
        stmt.bindLong(1, value.getId());
        if (value.getBatchID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getBatchID());
        }
        if (value.getComment() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getComment());
        }
        stmt.bindLong(4, value.getCustomerID());
        stmt.bindLong(5, value.getProductID());
        stmt.bindDouble(6, value.getQuantity());
        stmt.bindLong(7, value.getStorageAreaID());
        // An id with no matching row updates nothing. Unlike the insert there is no nullif here,
        // so a StockLevel still holding id 0 only matches a row stored with key 0.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__updateAdapterOfIncomingDeliveryItem = new EntityDeletionOrUpdateAdapter<IncomingDeliveryItem>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders: nine SET values, then the id for the WHERE clause.
        return "UPDATE OR ABORT `IncomingDeliveryItem` SET `id` = ?,`incomingDeliveryID` = ?,`actualQuantity` = ?,`expectedQuantity` = ?,`isIncorrectQuantity` = ?,`note` = ?,`productID` = ?,`signature` = ?,`storageAreaID` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IncomingDeliveryItem value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIncomingDeliveryID());
        if (value.getActualQuantity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getActualQuantity());
        }
        stmt.bindDouble(4, value.getExpectedQuantity());
        final int _tmp = value.isIncorrectQuantity() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getNote() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNote());
        }
        stmt.bindLong(7, value.getProductID());
        if (value.getSignature() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindBlob(8, value.getSignature());
        }
        stmt.bindLong(9, value.getStorageAreaID());
        // The row is located by the entity's id; actualQuantity, note or signature left null on
        // the entity clear the stored values.
        stmt.bindLong(10, value.getId());
      }
    };
    // Each shared statement wraps a fixed DELETE with no arguments; while not in use, its compiled
    // form is kept and handed to the next deleteAll call.
    this.__preparedStmtOfDeleteAllBatches = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Batch";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCustomers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Customer";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllLocations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Location";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPickingLists = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PickingList";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPickingListItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PickingListItem";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllProducts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Product";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllStockLevels = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StockLevel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllStorageAreas = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StorageArea";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllStorageAreaTypes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StorageAreaType";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSuppliers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Supplier";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllIncomingDeliveries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IncomingDelivery";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllIncomingDeliveryItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IncomingDeliveryItem";
        return _query;
      }
    };
  }

  /**
   * Writes all suppliers in one transaction; the adapter binds and executes its compiled INSERT
   * once per element. If any row fails, for example on a conflicting key under OR ABORT, the
   * exception skips setTransactionSuccessful and endTransaction rolls back every row of the list,
   * so the table never holds part of a list. An empty list commits nothing.
   */
  @Override
  public void insertAllSuppliers(final List<Supplier> suppliers) {
    // Room's check that this blocking method is not called while a suspending transaction is open.
    // It comes before beginTransaction, so no transaction is left open if it throws.
    __db.assertNotSuspendingTransaction();
    // Starts the transaction that endTransaction in the finally block always closes.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSupplier.insert(suppliers);
      // Marking success must be the last step in the try block. endTransaction commits only if
      // this line ran, so an exception from insert leads to a rollback.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike; without it the transaction would stay open on this
      // connection.
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing pattern as insertAllSuppliers, for storage areas. getPickingRecordLists,
   * getIncomingDeliveriesList and getIncomingDeliveryItemsByID only return rows whose
   * storageAreaID matches an id inserted here.
   */
  @Override
  public void insertAllStorageAreas(final List<StorageArea> storageAreas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStorageArea.insert(storageAreas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts storage area types as one transaction; getAllStorageAreaTypes reads them back as a
   * plain list.
   */
  @Override
  public void insertAllStorageAreaTypes(final List<StorageAreaType> types) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStorageAreaType.insert(types);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts products as one transaction. The joined reads for stock, picking items and delivery
   * items use INNER JOIN on Product, so their rows only appear once the matching product has been
   * inserted.
   */
  @Override
  public void insertAllProducts(final List<Product> products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProduct.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts picking list headers as one transaction; getPickingRecordLists shows a header only
   * when its storageAreaID matches an existing storage area.
   */
  @Override
  public void insertAllPickingLists(final List<PickingList> pickingLists) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPickingList.insert(pickingLists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts picking list items as one transaction. Each item is linked to a header by
   * pickingListID, and this method does not check that the header exists.
   */
  @Override
  public void insertAllPickingListItems(final List<PickingListItem> pickingListItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPickingListItem.insert(pickingListItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts locations as one transaction. No read in this class joins against Location;
   * getAllLocations returns the rows as stored.
   */
  @Override
  public void insertAllLocations(final List<Location> locations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocation.insert(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts customers as one transaction; getPickingItemListByPickingListID only lists items whose
   * customerID matches one of these rows.
   */
  @Override
  public void insertAllCustomers(final List<Customer> customers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomer.insert(customers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts stock levels as one transaction. Elements with id 0 receive keys assigned by SQLite
   * through the nullif in the adapter's query; the others keep their id.
   */
  @Override
  public void insertAllStockLevels(final List<StockLevel> stockLevels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStockLevel.insert(stockLevels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts batches as one transaction, writing each id exactly as given.
   */
  @Override
  public void insertAllBatches(final List<Batch> batches) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBatch.insert(batches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts delivery headers as one transaction; getIncomingDeliveriesList lists a header only
   * when both its supplier and its storage area exist.
   */
  @Override
  public void insertAllIncomingDeliveries(final List<IncomingDelivery> incomingDeliveries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIncomingDelivery.insert(incomingDeliveries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts delivery items as one transaction. They are read per delivery by
   * getIncomingDeliveryItemsByID and one at a time by getIncomingDeliveryItemByID.
   */
  @Override
  public void insertAllIncomingDeliveryItems(final List<IncomingDeliveryItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIncomingDeliveryItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one stock level in its own transaction. With id 0, the row gets a key from SQLite, but
   * this method returns nothing and the caller's object keeps id 0. A later updateStockLevel on
   * that same object matches no row unless the row is read back first, for example through
   * getStockLevelByProductID.
   */
  @Override
  public void insertStockLevel(final StockLevel stockLevel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The single-entity insert binds the object once and executes the INSERT once.
      __insertionAdapterOfStockLevel.insert(stockLevel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one batch in its own transaction with its id stored as given;
   * getBatchByBarcodeAndProductID can then find it by barcode and product.
   */
  @Override
  public void insertBatch(final Batch batch) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBatch.insert(batch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the picking list item with the given id, in one transaction.
   * Because all ten columns are rewritten, the argument should be a complete entity, such as one
   * loaded by getPickingListItemByID; a field left null on the object clears the stored value. The
   * affected-row count is discarded, so a missing id goes unnoticed.
   */
  @Override
  public void updatePickingListItem(final PickingListItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the single UPDATE; the row count it returns is not used.
      __updateAdapterOfPickingListItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites a whole stock row by id in one transaction; getStockLevelByProductID and
   * getStockLevelByProductIDAndBatchID return the complete entities this expects. Observers of
   * getStockLevels, getUniversalList and the batch stock queries are refreshed afterwards because
   * StockLevel is among their watched tables.
   */
  @Override
  public void updateStockLevel(final StockLevel stockLevel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfStockLevel.handle(stockLevel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites a whole delivery item by id in one transaction. The matching loader is
   * getIncomingDeliveryItemByID, and the LiveData from getIncomingDeliveryItemsByID reruns
   * afterwards because it watches IncomingDeliveryItem.
   */
  @Override
  public void updateIncomingDeliveryItem(final IncomingDeliveryItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfIncomingDeliveryItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the Batch table. The shared statement is acquired before the transaction and released
   * after it ends, inside finally, so it is freed for reuse even when the DELETE throws. Stock
   * rows that point at removed batches drop out of getBatchStocksByProductID, whose INNER JOIN
   * needs the batch row.
   */
  @Override
  public void deleteAllBatches() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement when it is free, or a new one otherwise;
    // every acquire needs the release in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBatches.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed. The count is ignored, so emptying
      // an already empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Comes after endTransaction. release marks the cached statement free again; skipping it
      // would make every later call compile a new statement.
      __preparedStmtOfDeleteAllBatches.release(_stmt);
    }
  }

  /**
   * Empties Customer in one transaction. Afterwards getPickingItemListByPickingListID returns no
   * items, because each item must join to a customer row.
   */
  @Override
  public void deleteAllCustomers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCustomers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCustomers.release(_stmt);
    }
  }

  /**
   * Empties Location in one transaction. No join in this class uses Location, so only
   * getAllLocations sees the change.
   */
  @Override
  public void deleteAllLocations() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLocations.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllLocations.release(_stmt);
    }
  }

  /**
   * Empties the PickingList headers in one transaction. This statement names only PickingList;
   * items are removed by deleteAllPickingListItems.
   */
  @Override
  public void deleteAllPickingLists() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPickingLists.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPickingLists.release(_stmt);
    }
  }

  /**
   * Empties PickingListItem in one transaction; observers of getPickingListItems and
   * getPickingItemListByPickingListID get empty lists on their next run.
   */
  @Override
  public void deleteAllPickingListItems() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPickingListItems.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPickingListItems.release(_stmt);
    }
  }

  /**
   * Empties Product in one transaction. Every read that INNER JOINs Product (stock totals, picking
   * items, delivery items) then returns no rows, and the by-id lookups getProductNameByID,
   * getProductCodeByID, isProductTraceable and getQuantifierByProductID return null, null, false
   * and 0.
   */
  @Override
  public void deleteAllProducts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProducts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllProducts.release(_stmt);
    }
  }

  /**
   * Empties StockLevel in one transaction. The summing queries then produce no records rather than
   * zero totals, because grouping over no rows yields no rows.
   */
  @Override
  public void deleteAllStockLevels() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStockLevels.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllStockLevels.release(_stmt);
    }
  }

  /**
   * Empties StorageArea in one transaction. getCount then returns 0, and the joins in
   * getPickingRecordLists, getIncomingDeliveriesList, getIncomingDeliveryItemsByID and
   * getAreasWithSufficientStockLevel yield nothing.
   */
  @Override
  public void deleteAllStorageAreas() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStorageAreas.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllStorageAreas.release(_stmt);
    }
  }

  /**
   * Empties StorageAreaType in one transaction; no read here joins this table.
   */
  @Override
  public void deleteAllStorageAreaTypes() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStorageAreaTypes.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllStorageAreaTypes.release(_stmt);
    }
  }

  /**
   * Empties Supplier in one transaction; getIncomingDeliveriesList then lists no deliveries,
   * because each one needs a supplier row.
   */
  @Override
  public void deleteAllSuppliers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSuppliers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSuppliers.release(_stmt);
    }
  }

  /**
   * Empties IncomingDelivery in one transaction. This statement names only the header table;
   * delivery items are cleared by deleteAllIncomingDeliveryItems.
   */
  @Override
  public void deleteAllIncomingDeliveries() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllIncomingDeliveries.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllIncomingDeliveries.release(_stmt);
    }
  }

  /**
   * Empties IncomingDeliveryItem in one transaction, which also refreshes observers of
   * getIncomingDeliveryItemsByID.
   */
  @Override
  public void deleteAllIncomingDeliveryItems() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllIncomingDeliveryItems.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllIncomingDeliveryItems.release(_stmt);
    }
  }

  /**
   * Returns a LiveData of every supplier. The query object is acquired here and captured by the
   * Callable, which Room runs on its query executor when the LiveData becomes active and again
   * after each write to Supplier. Each run opens and closes its own cursor, while the query object
   * stays in use for later runs.
   */
  @Override
  public LiveData<List<Supplier>> getAllSuppliers() {
    final String _sql = "SELECT * FROM Supplier";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what to watch: a write to Supplier invalidates the LiveData and reruns
    // call. The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Supplier"}, false, new Callable<List<Supplier>>() {
      @Override
      public List<Supplier> call() throws Exception {
        // Each invocation runs the same bound query again, so every rerun reflects the current
        // rows.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name once per run, not per row;
          // getColumnIndexOrThrow throws if a column named here is missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
          final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
          final int _cursorIndexOfAddress3 = CursorUtil.getColumnIndexOrThrow(_cursor, "address3");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "countryID");
          final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
          final int _cursorIndexOfEffectiveFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveFrom");
          final int _cursorIndexOfEffectiveTo = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTo");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
          final int _cursorIndexOfTown = CursorUtil.getColumnIndexOrThrow(_cursor, "town");
          // Presizes the list from the cursor's row count. A table with no rows gives an empty
          // list, never null.
          final List<Supplier> _result = new ArrayList<Supplier>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Supplier _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item = new Supplier();
            _item.setId(_tmpId);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            _item.setComment(_tmpComment);
            final String _tmpAddress1;
            _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
            _item.setAddress1(_tmpAddress1);
            final String _tmpAddress2;
            _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
            _item.setAddress2(_tmpAddress2);
            final String _tmpAddress3;
            _tmpAddress3 = _cursor.getString(_cursorIndexOfAddress3);
            _item.setAddress3(_tmpAddress3);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            _item.setBarcode(_tmpBarcode);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final long _tmpCountryID;
            _tmpCountryID = _cursor.getLong(_cursorIndexOfCountryID);
            _item.setCountryID(_tmpCountryID);
            final String _tmpCounty;
            _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
            _item.setCounty(_tmpCounty);
            final Date _tmpEffectiveFrom;
            final Long _tmp;
            // A NULL date is passed on as a null Long instead of being read as a number, so
            // DateConverter.toDate receives the same absence that insert stored.
            if (_cursor.isNull(_cursorIndexOfEffectiveFrom)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfEffectiveFrom);
            }
            _tmpEffectiveFrom = DateConverter.toDate(_tmp);
            _item.setEffectiveFrom(_tmpEffectiveFrom);
            final Date _tmpEffectiveTo;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEffectiveTo)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEffectiveTo);
            }
            _tmpEffectiveTo = DateConverter.toDate(_tmp_1);
            _item.setEffectiveTo(_tmpEffectiveTo);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmpFax;
            _tmpFax = _cursor.getString(_cursorIndexOfFax);
            _item.setFax(_tmpFax);
            final boolean _tmpIs_active;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
            // Any non-zero integer reads as true, matching the 1/0 written by the insertion
            // adapter.
            _tmpIs_active = _tmp_2 != 0;
            _item.setIs_active(_tmpIs_active);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            _item.setPhone(_tmpPhone);
            final String _tmpPostcode;
            _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
            _item.setPostcode(_tmpPostcode);
            final String _tmpTown;
            _tmpTown = _cursor.getString(_cursorIndexOfTown);
            _item.setTown(_tmpTown);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor after each run. The query object is not released here because the
          // LiveData may rerun it.
          _cursor.close();
        }
      }

      // Releases the pooled query only when this Callable is garbage collected, after which the
      // LiveData can no longer rerun it. Releasing earlier would let another query take the object
      // while this one may still be run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Watches StorageArea and returns every area as an entity, with the same column mapping that
   * getStorageAreaByBarcode applies to a single row.
   */
  @Override
  public LiveData<List<StorageArea>> getAllStorageAreas() {
    final String _sql = "SELECT * FROM StorageArea";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"StorageArea"}, false, new Callable<List<StorageArea>>() {
      @Override
      public List<StorageArea> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "locationID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStorageAreaTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "storageAreaTypeID");
          final List<StorageArea> _result = new ArrayList<StorageArea>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StorageArea _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item = new StorageArea();
            _item.setId(_tmpId);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            _item.setComment(_tmpComment);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            _item.setBarcode(_tmpBarcode);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final long _tmpLocationID;
            _tmpLocationID = _cursor.getLong(_cursorIndexOfLocationID);
            _item.setLocationID(_tmpLocationID);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final long _tmpStorageAreaTypeID;
            _tmpStorageAreaTypeID = _cursor.getLong(_cursorIndexOfStorageAreaTypeID);
            _item.setStorageAreaTypeID(_tmpStorageAreaTypeID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking counterpart of the LiveData reads: the query runs on the calling thread, which Room
   * rejects on the main thread unless the database allows main-thread queries. Both the cursor and
   * the query object are released in finally because nothing reruns them. An empty table yields an
   * empty list.
   */
  @Override
  public List<StorageAreaType> getAllStorageAreaTypes() {
    final String _sql = "SELECT * FROM StorageAreaType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs at once on this thread and returns a cursor that the finally block closes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfEffectiveFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveFrom");
      final int _cursorIndexOfEffectiveTo = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTo");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final List<StorageAreaType> _result = new ArrayList<StorageAreaType>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StorageAreaType _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item = new StorageAreaType();
        _item.setId(_tmpId);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _item.setComment(_tmpComment);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final Date _tmpEffectiveFrom;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfEffectiveFrom)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfEffectiveFrom);
        }
        _tmpEffectiveFrom = DateConverter.toDate(_tmp);
        _item.setEffectiveFrom(_tmpEffectiveFrom);
        final Date _tmpEffectiveTo;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEffectiveTo)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEffectiveTo);
        }
        _tmpEffectiveTo = DateConverter.toDate(_tmp_1);
        _item.setEffectiveTo(_tmpEffectiveTo);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike in the LiveData methods, the query object goes back to the pool right after this
      // single run.
      _statement.release();
    }
  }

  /**
   * Watches Product and maps all fifteen columns; isActive and isTraceable come back from 1/0
   * integers and the four ID fields as plain longs.
   */
  @Override
  public LiveData<List<Product>> getAllProducts() {
    final String _sql = "SELECT * FROM Product";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"Product"}, false, new Callable<List<Product>>() {
      @Override
      public List<Product> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfEffectiveFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveFrom");
          final int _cursorIndexOfEffectiveTo = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTo");
          // The stored isActive column feeds setActive, and isTraceable feeds setTraceable.
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfTraceable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTraceable");
          final int _cursorIndexOfMeasurement = CursorUtil.getColumnIndexOrThrow(_cursor, "measurement");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfPackQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "packQuantity");
          final int _cursorIndexOfProductCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryID");
          final int _cursorIndexOfProductionProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productionProductID");
          final int _cursorIndexOfQuantifierID = CursorUtil.getColumnIndexOrThrow(_cursor, "quantifierID");
          final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Product _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item = new Product();
            _item.setId(_tmpId);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            _item.setBarcode(_tmpBarcode);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final Date _tmpEffectiveFrom;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfEffectiveFrom)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfEffectiveFrom);
            }
            _tmpEffectiveFrom = DateConverter.toDate(_tmp);
            _item.setEffectiveFrom(_tmpEffectiveFrom);
            final Date _tmpEffectiveTo;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEffectiveTo)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEffectiveTo);
            }
            _tmpEffectiveTo = DateConverter.toDate(_tmp_1);
            _item.setEffectiveTo(_tmpEffectiveTo);
            final boolean _tmpActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_2 != 0;
            _item.setActive(_tmpActive);
            final boolean _tmpTraceable;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfTraceable);
            _tmpTraceable = _tmp_3 != 0;
            _item.setTraceable(_tmpTraceable);
            final double _tmpMeasurement;
            _tmpMeasurement = _cursor.getDouble(_cursorIndexOfMeasurement);
            _item.setMeasurement(_tmpMeasurement);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            _item.setNotes(_tmpNotes);
            final int _tmpPackQuantity;
            _tmpPackQuantity = _cursor.getInt(_cursorIndexOfPackQuantity);
            _item.setPackQuantity(_tmpPackQuantity);
            final long _tmpProductCategoryID;
            _tmpProductCategoryID = _cursor.getLong(_cursorIndexOfProductCategoryID);
            _item.setProductCategoryID(_tmpProductCategoryID);
            final long _tmpProductionProductID;
            _tmpProductionProductID = _cursor.getLong(_cursorIndexOfProductionProductID);
            _item.setProductionProductID(_tmpProductionProductID);
            final long _tmpQuantifierID;
            _tmpQuantifierID = _cursor.getLong(_cursorIndexOfQuantifierID);
            _item.setQuantifierID(_tmpQuantifierID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Watches PickingList and returns every header, with its nullable pickingDate restored through
   * DateConverter.
   */
  @Override
  public LiveData<List<PickingList>> getAllPickingLists() {
    final String _sql = "SELECT * FROM PickingList";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"PickingList"}, false, new Callable<List<PickingList>>() {
      @Override
      public List<PickingList> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPickingDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pickingDate");
          final int _cursorIndexOfStorageAreaID = CursorUtil.getColumnIndexOrThrow(_cursor, "storageAreaID");
          final List<PickingList> _result = new ArrayList<PickingList>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PickingList _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item = new PickingList();
            _item.setId(_tmpId);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            _item.setComment(_tmpComment);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final Date _tmpPickingDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfPickingDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfPickingDate);
            }
            _tmpPickingDate = DateConverter.toDate(_tmp);
            _item.setPickingDate(_tmpPickingDate);
            final long _tmpStorageAreaID;
            _tmpStorageAreaID = _cursor.getLong(_cursorIndexOfStorageAreaID);
            _item.setStorageAreaID(_tmpStorageAreaID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the items of one picking list, filtered by their picked flag. Both arguments are bound
   * once, when the LiveData is created, so every rerun after a write to PickingListItem uses the
   * same list id and flag; a different filter needs a new call. For example, (7, false) gives the
   * rows with pickingListID 7 and picked stored as 0.
   */
  @Override
  public LiveData<List<PickingListItem>> getPickingListItems(final long pickingListID,
      final boolean picked) {
    final String _sql = "SELECT * FROM PickingListItem WHERE pickingListID = ? AND picked = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pickingListID);
    _argIndex = 2;
    // The flag is bound as 1 or 0 to match how the adapters store picked.
    final int _tmp = picked ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return __db.getInvalidationTracker().createLiveData(new String[] {"PickingListItem"}, false, new Callable<List<PickingListItem>>() {
      @Override
      public List<PickingListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfBatchID = CursorUtil.getColumnIndexOrThrow(_cursor, "batchID");
          final int _cursorIndexOfCustomerID = CursorUtil.getColumnIndexOrThrow(_cursor, "customerID");
          final int _cursorIndexOfPicked = CursorUtil.getColumnIndexOrThrow(_cursor, "picked");
          final int _cursorIndexOfPickingListID = CursorUtil.getColumnIndexOrThrow(_cursor, "pickingListID");
          final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
          final int _cursorIndexOfExpectedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedQuantity");
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfActualQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "actualQuantity");
          final List<PickingListItem> _result = new ArrayList<PickingListItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PickingListItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item = new PickingListItem();
            _item.setId(_tmpId);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            _item.setComment(_tmpComment);
            final Long _tmpBatchID;
            // batchID is kept null when the column is NULL, so an item without a batch is not
            // mistaken for batch 0.
            if (_cursor.isNull(_cursorIndexOfBatchID)) {
              _tmpBatchID = null;
            } else {
              _tmpBatchID = _cursor.getLong(_cursorIndexOfBatchID);
            }
            _item.setBatchID(_tmpBatchID);
            final long _tmpCustomerID;
            _tmpCustomerID = _cursor.getLong(_cursorIndexOfCustomerID);
            _item.setCustomerID(_tmpCustomerID);
            final boolean _tmpPicked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPicked);
            _tmpPicked = _tmp != 0;
            _item.setPicked(_tmpPicked);
            final long _tmpPickingListID;
            _tmpPickingListID = _cursor.getLong(_cursorIndexOfPickingListID);
            _item.setPickingListID(_tmpPickingListID);
            final long _tmpProductID;
            _tmpProductID = _cursor.getLong(_cursorIndexOfProductID);
            _item.setProductID(_tmpProductID);
            final double _tmpExpectedQuantity;
            _tmpExpectedQuantity = _cursor.getDouble(_cursorIndexOfExpectedQuantity);
            _item.setExpectedQuantity(_tmpExpectedQuantity);
            final byte[] _tmpSignature;
            // getBlob returns the stored bytes, or null for a NULL signature.
            _tmpSignature = _cursor.getBlob(_cursorIndexOfSignature);
            _item.setSignature(_tmpSignature);
            final Double _tmpActualQuantity;
            // actualQuantity stays null when unset, distinct from a recorded 0.0.
            if (_cursor.isNull(_cursorIndexOfActualQuantity)) {
              _tmpActualQuantity = null;
            } else {
              _tmpActualQuantity = _cursor.getDouble(_cursorIndexOfActualQuantity);
            }
            _item.setActualQuantity(_tmpActualQuantity);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads one picking list item by id on the calling thread, returning null when no row has that
   * id. The result carries every column, which suits updatePickingListItem, since that method
   * rewrites all of them.
   */
  @Override
  public PickingListItem getPickingListItemByID(final long id) {
    final String _sql = "SELECT * FROM PickingListItem WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfBatchID = CursorUtil.getColumnIndexOrThrow(_cursor, "batchID");
      final int _cursorIndexOfCustomerID = CursorUtil.getColumnIndexOrThrow(_cursor, "customerID");
      final int _cursorIndexOfPicked = CursorUtil.getColumnIndexOrThrow(_cursor, "picked");
      final int _cursorIndexOfPickingListID = CursorUtil.getColumnIndexOrThrow(_cursor, "pickingListID");
      final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
      final int _cursorIndexOfExpectedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedQuantity");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfActualQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "actualQuantity");
      final PickingListItem _result;
      // moveToFirst is false for an empty result, which is the only path to a null return.
      if(_cursor.moveToFirst()) {
        _result = new PickingListItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _result.setComment(_tmpComment);
        final Long _tmpBatchID;
        if (_cursor.isNull(_cursorIndexOfBatchID)) {
          _tmpBatchID = null;
        } else {
          _tmpBatchID = _cursor.getLong(_cursorIndexOfBatchID);
        }
        _result.setBatchID(_tmpBatchID);
        final long _tmpCustomerID;
        _tmpCustomerID = _cursor.getLong(_cursorIndexOfCustomerID);
        _result.setCustomerID(_tmpCustomerID);
        final boolean _tmpPicked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPicked);
        _tmpPicked = _tmp != 0;
        _result.setPicked(_tmpPicked);
        final long _tmpPickingListID;
        _tmpPickingListID = _cursor.getLong(_cursorIndexOfPickingListID);
        _result.setPickingListID(_tmpPickingListID);
        final long _tmpProductID;
        _tmpProductID = _cursor.getLong(_cursorIndexOfProductID);
        _result.setProductID(_tmpProductID);
        final double _tmpExpectedQuantity;
        _tmpExpectedQuantity = _cursor.getDouble(_cursorIndexOfExpectedQuantity);
        _result.setExpectedQuantity(_tmpExpectedQuantity);
        final byte[] _tmpSignature;
        _tmpSignature = _cursor.getBlob(_cursorIndexOfSignature);
        _result.setSignature(_tmpSignature);
        final Double _tmpActualQuantity;
        if (_cursor.isNull(_cursorIndexOfActualQuantity)) {
          _tmpActualQuantity = null;
        } else {
          _tmpActualQuantity = _cursor.getDouble(_cursorIndexOfActualQuantity);
        }
        _result.setActualQuantity(_tmpActualQuantity);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Watches Location and returns every location as stored.
   */
  @Override
  public LiveData<List<Location>> getAllLocations() {
    final String _sql = "SELECT * FROM Location";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"Location"}, false, new Callable<List<Location>>() {
      @Override
      public List<Location> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
          final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
          final int _cursorIndexOfAddress3 = CursorUtil.getColumnIndexOrThrow(_cursor, "address3");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "countryID");
          final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
          final int _cursorIndexOfTown = CursorUtil.getColumnIndexOrThrow(_cursor, "town");
          final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Location _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item = new Location();
            _item.setId(_tmpId);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            _item.setComment(_tmpComment);
            final String _tmpAddress1;
            _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
            _item.setAddress1(_tmpAddress1);
            final String _tmpAddress2;
            _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
            _item.setAddress2(_tmpAddress2);
            final String _tmpAddress3;
            _tmpAddress3 = _cursor.getString(_cursorIndexOfAddress3);
            _item.setAddress3(_tmpAddress3);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final long _tmpCountryID;
            _tmpCountryID = _cursor.getLong(_cursorIndexOfCountryID);
            _item.setCountryID(_tmpCountryID);
            final String _tmpCounty;
            _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
            _item.setCounty(_tmpCounty);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpPostcode;
            _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
            _item.setPostcode(_tmpPostcode);
            final String _tmpTown;
            _tmpTown = _cursor.getString(_cursorIndexOfTown);
            _item.setTown(_tmpTown);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of every customer, with the same SQL and mapping as the LiveData
   * getCustomerList; it queries immediately on the calling thread and releases the cursor and
   * query object before returning.
   */
  @Override
  public List<Customer> getAllCustomers() {
    final String _sql = "SELECT * FROM Customer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
      final int _cursorIndexOfAddress3 = CursorUtil.getColumnIndexOrThrow(_cursor, "address3");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "countryID");
      final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
      final int _cursorIndexOfCustomerMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "customerMessage");
      final int _cursorIndexOfCustomerReference = CursorUtil.getColumnIndexOrThrow(_cursor, "customerReference");
      final int _cursorIndexOfDoMessageCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "doMessageCheck");
      final int _cursorIndexOfEffectiveFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveFrom");
      final int _cursorIndexOfEffectiveTo = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTo");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
      final int _cursorIndexOfTown = CursorUtil.getColumnIndexOrThrow(_cursor, "town");
      final List<Customer> _result = new ArrayList<Customer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Customer _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item = new Customer();
        _item.setId(_tmpId);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _item.setComment(_tmpComment);
        final String _tmpAddress1;
        _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        _item.setAddress1(_tmpAddress1);
        final String _tmpAddress2;
        _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        _item.setAddress2(_tmpAddress2);
        final String _tmpAddress3;
        _tmpAddress3 = _cursor.getString(_cursorIndexOfAddress3);
        _item.setAddress3(_tmpAddress3);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        _item.setBarcode(_tmpBarcode);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final long _tmpCountryID;
        _tmpCountryID = _cursor.getLong(_cursorIndexOfCountryID);
        _item.setCountryID(_tmpCountryID);
        final String _tmpCounty;
        _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
        _item.setCounty(_tmpCounty);
        final String _tmpCustomerMessage;
        _tmpCustomerMessage = _cursor.getString(_cursorIndexOfCustomerMessage);
        _item.setCustomerMessage(_tmpCustomerMessage);
        final String _tmpCustomerReference;
        _tmpCustomerReference = _cursor.getString(_cursorIndexOfCustomerReference);
        _item.setCustomerReference(_tmpCustomerReference);
        final boolean _tmpDoMessageCheck;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDoMessageCheck);
        _tmpDoMessageCheck = _tmp != 0;
        _item.setDoMessageCheck(_tmpDoMessageCheck);
        final Date _tmpEffectiveFrom;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEffectiveFrom)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEffectiveFrom);
        }
        _tmpEffectiveFrom = DateConverter.toDate(_tmp_1);
        _item.setEffectiveFrom(_tmpEffectiveFrom);
        final Date _tmpEffectiveTo;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfEffectiveTo)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfEffectiveTo);
        }
        _tmpEffectiveTo = DateConverter.toDate(_tmp_2);
        _item.setEffectiveTo(_tmpEffectiveTo);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _item.setEmail(_tmpEmail);
        final boolean _tmpIs_active;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIs_active = _tmp_3 != 0;
        _item.setIs_active(_tmpIs_active);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final String _tmpPostcode;
        _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
        _item.setPostcode(_tmpPostcode);
        final String _tmpTown;
        _tmpTown = _cursor.getString(_cursorIndexOfTown);
        _item.setTown(_tmpTown);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Watches StockLevel and returns every stock row whose storageAreaID equals the argument,
   * unsummed; per-product totals for an area come from getStockListByStorageArea.
   */
  @Override
  public LiveData<List<StockLevel>> getStockLevels(final long storageAreaID) {
    final String _sql = "SELECT * FROM StockLevel WHERE storageAreaID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The area id is bound once, so every rerun after a write to StockLevel returns rows of the
    // same area.
    _statement.bindLong(_argIndex, storageAreaID);
    return __db.getInvalidationTracker().createLiveData(new String[] {"StockLevel"}, false, new Callable<List<StockLevel>>() {
      @Override
      public List<StockLevel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBatchID = CursorUtil.getColumnIndexOrThrow(_cursor, "batchID");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfCustomerID = CursorUtil.getColumnIndexOrThrow(_cursor, "customerID");
          final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfStorageAreaID = CursorUtil.getColumnIndexOrThrow(_cursor, "storageAreaID");
          final List<StockLevel> _result = new ArrayList<StockLevel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StockLevel _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item = new StockLevel();
            _item.setId(_tmpId);
            final Long _tmpBatchID;
            if (_cursor.isNull(_cursorIndexOfBatchID)) {
              _tmpBatchID = null;
            } else {
              _tmpBatchID = _cursor.getLong(_cursorIndexOfBatchID);
            }
            _item.setBatchID(_tmpBatchID);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            _item.setComment(_tmpComment);
            final long _tmpCustomerID;
            _tmpCustomerID = _cursor.getLong(_cursorIndexOfCustomerID);
            _item.setCustomerID(_tmpCustomerID);
            final long _tmpProductID;
            _tmpProductID = _cursor.getLong(_cursorIndexOfProductID);
            _item.setProductID(_tmpProductID);
            final double _tmpQuantity;
            _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            _item.setQuantity(_tmpQuantity);
            final long _tmpStorageAreaID;
            _tmpStorageAreaID = _cursor.getLong(_cursorIndexOfStorageAreaID);
            _item.setStorageAreaID(_tmpStorageAreaID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Watches Batch and returns every batch; getBatchesByProductID and the two barcode lookups use
   * the same column mapping.
   */
  @Override
  public LiveData<List<Batch>> getAllBatches() {
    final String _sql = "SELECT * FROM Batch";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"Batch"}, false, new Callable<List<Batch>>() {
      @Override
      public List<Batch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfBestBeforeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bestBeforeDate");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfQuantifierID = CursorUtil.getColumnIndexOrThrow(_cursor, "quantifierID");
          final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final List<Batch> _result = new ArrayList<Batch>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Batch _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item = new Batch();
            _item.setId(_tmpId);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            _item.setComment(_tmpComment);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            _item.setBarcode(_tmpBarcode);
            final Date _tmpBestBeforeDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfBestBeforeDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfBestBeforeDate);
            }
            _tmpBestBeforeDate = DateConverter.toDate(_tmp);
            _item.setBestBeforeDate(_tmpBestBeforeDate);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item.setNote(_tmpNote);
            final long _tmpQuantifierID;
            _tmpQuantifierID = _cursor.getLong(_cursorIndexOfQuantifierID);
            _item.setQuantifierID(_tmpQuantifierID);
            final long _tmpProductID;
            _tmpProductID = _cursor.getLong(_cursorIndexOfProductID);
            _item.setProductID(_tmpProductID);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            _item.setUuid(_tmpUuid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the batches of one product, with the product id bound once at creation. The result
   * reruns after any write to Batch, including writes for other products.
   */
  @Override
  public LiveData<List<Batch>> getBatchesByProductID(final long productID) {
    final String _sql = "SELECT * FROM Batch WHERE productID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productID);
    return __db.getInvalidationTracker().createLiveData(new String[] {"Batch"}, false, new Callable<List<Batch>>() {
      @Override
      public List<Batch> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfBestBeforeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bestBeforeDate");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfQuantifierID = CursorUtil.getColumnIndexOrThrow(_cursor, "quantifierID");
          final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final List<Batch> _result = new ArrayList<Batch>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Batch _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item = new Batch();
            _item.setId(_tmpId);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            _item.setComment(_tmpComment);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            _item.setBarcode(_tmpBarcode);
            final Date _tmpBestBeforeDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfBestBeforeDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfBestBeforeDate);
            }
            _tmpBestBeforeDate = DateConverter.toDate(_tmp);
            _item.setBestBeforeDate(_tmpBestBeforeDate);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item.setNote(_tmpNote);
            final long _tmpQuantifierID;
            _tmpQuantifierID = _cursor.getLong(_cursorIndexOfQuantifierID);
            _item.setQuantifierID(_tmpQuantifierID);
            final long _tmpProductID;
            _tmpProductID = _cursor.getLong(_cursorIndexOfProductID);
            _item.setProductID(_tmpProductID);
            final String _tmpUuid;
            _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            _item.setUuid(_tmpUuid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Totals stock per product code across all storage areas. StockLevel rows are joined to their
   * Product, rows without a matching product are dropped, and the quantities in each code group
   * are summed. For example, rows of 3.0 in area 1 and 2.5 in area 2 for a product with code A1
   * give one record for A1 with quantity 5.5.
   */
  @Override
  public LiveData<List<StockLevelRecord>> getUniversalList() {
    // Grouping is by Product.code, not Product.id: two products sharing a code fall into one group
    // and their quantities are added together, while name, isTraceable and productID then come
    // from one row of that group.
    final String _sql = "SELECT SUM(StockLevel.quantity) AS quantity, Product.name, Product.code, "
        + " Product.isTraceable, Product.id AS productID FROM StockLevel INNER JOIN Product ON StockLevel.productID = Product.id GROUP BY Product.code";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Product is watched as well as StockLevel, so changing a product's name or code refreshes the
    // totals even when no stock row changes.
    return __db.getInvalidationTracker().createLiveData(new String[] {"StockLevel","Product"}, false, new Callable<List<StockLevelRecord>>() {
      @Override
      public List<StockLevelRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // The aliases quantity and productID in the SQL are the names looked up here; renaming
          // an alias requires the matching change in these lookups.
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfIsTraceable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTraceable");
          final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
          final List<StockLevelRecord> _result = new ArrayList<StockLevelRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StockLevelRecord _item;
            _item = new StockLevelRecord();
            final double _tmpQuantity;
            _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            _item.quantity = _tmpQuantity;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.name = _tmpName;
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.code = _tmpCode;
            final boolean _tmpIsTraceable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTraceable);
            _tmpIsTraceable = _tmp != 0;
            _item.isTraceable = _tmpIsTraceable;
            final long _tmpProductID;
            _tmpProductID = _cursor.getLong(_cursorIndexOfProductID);
            _item.productID = _tmpProductID;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same totals as getUniversalList, but only over stock in one storage area. The WHERE filter
   * runs before grouping, so with the example rows of 3.0 in area 1 and 2.5 in area 2, area 1
   * gives 3.0 for A1. A product with no stock in that area produces no record at all rather than a
   * zero.
   */
  @Override
  public LiveData<List<StockLevelRecord>> getStockListByStorageArea(final long storageAreaID) {
    final String _sql = "SELECT SUM(StockLevel.quantity) AS quantity, Product.name, Product.code, "
        + " Product.isTraceable, Product.id AS productID FROM StockLevel INNER JOIN Product ON StockLevel.productID = Product.id WHERE StockLevel.storageAreaID = ? GROUP BY Product.code";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storageAreaID);
    return __db.getInvalidationTracker().createLiveData(new String[] {"StockLevel","Product"}, false, new Callable<List<StockLevelRecord>>() {
      @Override
      public List<StockLevelRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfIsTraceable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTraceable");
          final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
          final List<StockLevelRecord> _result = new ArrayList<StockLevelRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StockLevelRecord _item;
            _item = new StockLevelRecord();
            final double _tmpQuantity;
            _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            _item.quantity = _tmpQuantity;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.name = _tmpName;
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.code = _tmpCode;
            final boolean _tmpIsTraceable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTraceable);
            _tmpIsTraceable = _tmp != 0;
            _item.isTraceable = _tmpIsTraceable;
            final long _tmpProductID;
            _tmpProductID = _cursor.getLong(_cursorIndexOfProductID);
            _item.productID = _tmpProductID;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists picking list headers with the id and code of their storage area. The INNER JOIN drops
   * headers whose storageAreaID has no StorageArea row, and the LiveData reruns after writes to
   * either table.
   */
  @Override
  public LiveData<List<PickingListRecord>> getPickingRecordLists() {
    // PickingList.id and PickingList.name are qualified because StorageArea has columns with the
    // same names; the area's own id and code come through the aliases areaID and areaCode.
    final String _sql = "SELECT PickingList.id, PickingList.name, StorageArea.id AS areaID,"
        + " StorageArea.code as areaCode FROM PickingList INNER JOIN StorageArea ON PickingList.storageAreaID = StorageArea.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"PickingList","StorageArea"}, false, new Callable<List<PickingListRecord>>() {
      @Override
      public List<PickingListRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAreaID = CursorUtil.getColumnIndexOrThrow(_cursor, "areaID");
          final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "areaCode");
          final List<PickingListRecord> _result = new ArrayList<PickingListRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PickingListRecord _item;
            _item = new PickingListRecord();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.name = _tmpName;
            final long _tmpAreaID;
            _tmpAreaID = _cursor.getLong(_cursorIndexOfAreaID);
            _item.areaID = _tmpAreaID;
            final String _tmpAreaCode;
            _tmpAreaCode = _cursor.getString(_cursorIndexOfAreaCode);
            _item.areaCode = _tmpAreaCode;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists one picking list's items with product and customer details attached. An item appears
   * only when both its product and its customer exist, because both joins are INNER. The
   * pickingListID is bound once, and the LiveData reruns after writes to PickingListItem, Product
   * or Customer.
   */
  @Override
  public LiveData<List<PickingItemRecord>> getPickingItemListByPickingListID(
      final long pickingListID) {
    // Product.name and Customer.name share the column name name, so the aliases productName and
    // customerName keep them apart in the cursor.
    final String _sql = "SELECT PickingListItem.id, batchID, customerID, picked, productID, expectedQuantity, "
        + "actualQuantity, Product.name AS productName, Product.code as productCode, Product.isTraceable, Customer.name AS customerName FROM PickingListItem "
        + "INNER JOIN Product ON PickingListItem.productID = Product.id "
        + "INNER JOIN Customer On PickingListItem.customerID = Customer.id WHERE PickingListItem.pickingListID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pickingListID);
    return __db.getInvalidationTracker().createLiveData(new String[] {"PickingListItem","Product","Customer"}, false, new Callable<List<PickingItemRecord>>() {
      @Override
      public List<PickingItemRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBatchID = CursorUtil.getColumnIndexOrThrow(_cursor, "batchID");
          final int _cursorIndexOfCustomerID = CursorUtil.getColumnIndexOrThrow(_cursor, "customerID");
          final int _cursorIndexOfPicked = CursorUtil.getColumnIndexOrThrow(_cursor, "picked");
          final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
          final int _cursorIndexOfExpectedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedQuantity");
          final int _cursorIndexOfActualQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "actualQuantity");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
          final int _cursorIndexOfIsTraceable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTraceable");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
          final List<PickingItemRecord> _result = new ArrayList<PickingItemRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PickingItemRecord _item;
            _item = new PickingItemRecord();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            // batchID is written straight into the record field and stays null for items without a
            // batch.
            if (_cursor.isNull(_cursorIndexOfBatchID)) {
              _item.batchID = null;
            } else {
              _item.batchID = _cursor.getLong(_cursorIndexOfBatchID);
            }
            final long _tmpCustomerID;
            _tmpCustomerID = _cursor.getLong(_cursorIndexOfCustomerID);
            _item.customerID = _tmpCustomerID;
            final boolean _tmpPicked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPicked);
            _tmpPicked = _tmp != 0;
            _item.picked = _tmpPicked;
            final long _tmpProductID;
            _tmpProductID = _cursor.getLong(_cursorIndexOfProductID);
            _item.productID = _tmpProductID;
            final double _tmpExpectedQuantity;
            _tmpExpectedQuantity = _cursor.getDouble(_cursorIndexOfExpectedQuantity);
            _item.expectedQuantity = _tmpExpectedQuantity;
            // A NULL actualQuantity stays null on the record.
            if (_cursor.isNull(_cursorIndexOfActualQuantity)) {
              _item.actualQuantity = null;
            } else {
              _item.actualQuantity = _cursor.getDouble(_cursorIndexOfActualQuantity);
            }
            final String _tmpProductName;
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            _item.productName = _tmpProductName;
            final String _tmpProductCode;
            _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
            _item.productCode = _tmpProductCode;
            final boolean _tmpIsTraceable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTraceable);
            _tmpIsTraceable = _tmp_1 != 0;
            _item.isTraceable = _tmpIsTraceable;
            final String _tmpCustomerName;
            _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
            _item.customerName = _tmpCustomerName;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists storage areas that hold at least the given quantity of a product in a single stock row.
   * The comparison is made per StockLevel row, not on a total: with rows of 4.0 and 3.0 for the
   * product in area 5, asking for 6.0 returns nothing for area 5, and asking for 3.0 returns area
   * 5 twice, once per qualifying row.
   */
  @Override
  public LiveData<List<StorageArea>> getAreasWithSufficientStockLevel(final long productID,
      final double quantity) {
    // The product filter sits in the ON clause and the quantity filter in WHERE; with an INNER
    // JOIN both act alike and keep only pairs that satisfy both.
    final String _sql = "SELECT * FROM StorageArea INNER JOIN StockLevel ON StorageArea.id = StockLevel.storageAreaID AND StockLevel.productID = ? "
        + "WHERE StockLevel.quantity >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productID);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, quantity);
    // Watches StorageArea and StockLevel; the product id and quantity are fixed when the LiveData
    // is created.
    return __db.getInvalidationTracker().createLiveData(new String[] {"StorageArea","StockLevel"}, false, new Callable<List<StorageArea>>() {
      @Override
      public List<StorageArea> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // SELECT * returns columns from both tables, and both StorageArea and StockLevel have id
          // and comment. The two extra lookups below ask for the same names again, so they resolve
          // to the same positions as the first ones.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "locationID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStorageAreaTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "storageAreaTypeID");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfComment_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final List<StorageArea> _result = new ArrayList<StorageArea>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StorageArea _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item = new StorageArea();
            _item.setId(_tmpId);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            _item.setComment(_tmpComment);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            _item.setBarcode(_tmpBarcode);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final long _tmpLocationID;
            _tmpLocationID = _cursor.getLong(_cursorIndexOfLocationID);
            _item.setLocationID(_tmpLocationID);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final long _tmpStorageAreaTypeID;
            _tmpStorageAreaTypeID = _cursor.getLong(_cursorIndexOfStorageAreaTypeID);
            _item.setStorageAreaTypeID(_tmpStorageAreaTypeID);
            // Sets id and comment a second time from the same positions, which leaves the values
            // read above unchanged.
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
            _item.setId(_tmpId_1);
            final String _tmpComment_1;
            _tmpComment_1 = _cursor.getString(_cursorIndexOfComment_1);
            _item.setComment(_tmpComment_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts storage areas on the calling thread. COUNT always yields exactly one row, so the 0 in
   * the else branch is only a fallback; an empty table gives 0 through getInt.
   */
  @Override
  public int getCount() {
    // COUNT(id) counts only rows whose id is not NULL.
    final String _sql = "SELECT COUNT(id) FROM StorageArea";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits the name of one storage area, or null when no area has that id, and reruns after any
   * write to StorageArea. getStorageAreaNameByID runs the same SQL once without observing.
   */
  @Override
  public LiveData<String> getAreaNameByID(final long id) {
    final String _sql = "SELECT name FROM StorageArea WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[] {"StorageArea"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            // Reads the first column of the first row; any further rows are ignored.
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Finds a supplier by barcode on the calling thread, returning the first matching row or null. A
   * null barcode binds NULL, and barcode = NULL is never true in SQL, so that case always returns
   * null. Without ORDER BY, the order among duplicate barcodes is not defined, so which one is
   * returned is not either.
   */
  @Override
  public Supplier getSupplierByBarcode(final String barcode) {
    final String _sql = "SELECT * FROM Supplier WHERE barcode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Null is bound explicitly because bindString does not accept null.
    if (barcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barcode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
      final int _cursorIndexOfAddress3 = CursorUtil.getColumnIndexOrThrow(_cursor, "address3");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "countryID");
      final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
      final int _cursorIndexOfEffectiveFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveFrom");
      final int _cursorIndexOfEffectiveTo = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTo");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
      final int _cursorIndexOfTown = CursorUtil.getColumnIndexOrThrow(_cursor, "town");
      final Supplier _result;
      // Only the first row is mapped; any further matches are discarded when the cursor closes.
      if(_cursor.moveToFirst()) {
        _result = new Supplier();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _result.setComment(_tmpComment);
        final String _tmpAddress1;
        _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        _result.setAddress1(_tmpAddress1);
        final String _tmpAddress2;
        _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        _result.setAddress2(_tmpAddress2);
        final String _tmpAddress3;
        _tmpAddress3 = _cursor.getString(_cursorIndexOfAddress3);
        _result.setAddress3(_tmpAddress3);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        _result.setBarcode(_tmpBarcode);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final long _tmpCountryID;
        _tmpCountryID = _cursor.getLong(_cursorIndexOfCountryID);
        _result.setCountryID(_tmpCountryID);
        final String _tmpCounty;
        _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
        _result.setCounty(_tmpCounty);
        final Date _tmpEffectiveFrom;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfEffectiveFrom)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfEffectiveFrom);
        }
        _tmpEffectiveFrom = DateConverter.toDate(_tmp);
        _result.setEffectiveFrom(_tmpEffectiveFrom);
        final Date _tmpEffectiveTo;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEffectiveTo)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEffectiveTo);
        }
        _tmpEffectiveTo = DateConverter.toDate(_tmp_1);
        _result.setEffectiveTo(_tmpEffectiveTo);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final String _tmpFax;
        _tmpFax = _cursor.getString(_cursorIndexOfFax);
        _result.setFax(_tmpFax);
        final boolean _tmpIs_active;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIs_active = _tmp_2 != 0;
        _result.setIs_active(_tmpIs_active);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _result.setPhone(_tmpPhone);
        final String _tmpPostcode;
        _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
        _result.setPostcode(_tmpPostcode);
        final String _tmpTown;
        _tmpTown = _cursor.getString(_cursorIndexOfTown);
        _result.setTown(_tmpTown);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a storage area by barcode, returning the first match or null; a null barcode matches
   * nothing, as in getSupplierByBarcode.
   */
  @Override
  public StorageArea getStorageAreaByBarcode(final String barcode) {
    final String _sql = "SELECT * FROM StorageArea WHERE barcode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (barcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barcode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(_cursor, "locationID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStorageAreaTypeID = CursorUtil.getColumnIndexOrThrow(_cursor, "storageAreaTypeID");
      final StorageArea _result;
      if(_cursor.moveToFirst()) {
        _result = new StorageArea();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _result.setComment(_tmpComment);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        _result.setBarcode(_tmpBarcode);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final long _tmpLocationID;
        _tmpLocationID = _cursor.getLong(_cursorIndexOfLocationID);
        _result.setLocationID(_tmpLocationID);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final long _tmpStorageAreaTypeID;
        _tmpStorageAreaTypeID = _cursor.getLong(_cursorIndexOfStorageAreaTypeID);
        _result.setStorageAreaTypeID(_tmpStorageAreaTypeID);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a product by barcode on the calling thread with all fifteen columns, or returns null
   * when none matches.
   */
  @Override
  public Product getProductByBarcode(final String barcode) {
    final String _sql = "SELECT * FROM Product WHERE barcode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (barcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barcode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfEffectiveFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveFrom");
      final int _cursorIndexOfEffectiveTo = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTo");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfTraceable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTraceable");
      final int _cursorIndexOfMeasurement = CursorUtil.getColumnIndexOrThrow(_cursor, "measurement");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfPackQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "packQuantity");
      final int _cursorIndexOfProductCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryID");
      final int _cursorIndexOfProductionProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productionProductID");
      final int _cursorIndexOfQuantifierID = CursorUtil.getColumnIndexOrThrow(_cursor, "quantifierID");
      final Product _result;
      if(_cursor.moveToFirst()) {
        _result = new Product();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        _result.setBarcode(_tmpBarcode);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _result.setDescription(_tmpDescription);
        final Date _tmpEffectiveFrom;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfEffectiveFrom)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfEffectiveFrom);
        }
        _tmpEffectiveFrom = DateConverter.toDate(_tmp);
        _result.setEffectiveFrom(_tmpEffectiveFrom);
        final Date _tmpEffectiveTo;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEffectiveTo)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEffectiveTo);
        }
        _tmpEffectiveTo = DateConverter.toDate(_tmp_1);
        _result.setEffectiveTo(_tmpEffectiveTo);
        final boolean _tmpActive;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_2 != 0;
        _result.setActive(_tmpActive);
        final boolean _tmpTraceable;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfTraceable);
        _tmpTraceable = _tmp_3 != 0;
        _result.setTraceable(_tmpTraceable);
        final double _tmpMeasurement;
        _tmpMeasurement = _cursor.getDouble(_cursorIndexOfMeasurement);
        _result.setMeasurement(_tmpMeasurement);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpNotes;
        _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        _result.setNotes(_tmpNotes);
        final int _tmpPackQuantity;
        _tmpPackQuantity = _cursor.getInt(_cursorIndexOfPackQuantity);
        _result.setPackQuantity(_tmpPackQuantity);
        final long _tmpProductCategoryID;
        _tmpProductCategoryID = _cursor.getLong(_cursorIndexOfProductCategoryID);
        _result.setProductCategoryID(_tmpProductCategoryID);
        final long _tmpProductionProductID;
        _tmpProductionProductID = _cursor.getLong(_cursorIndexOfProductionProductID);
        _result.setProductionProductID(_tmpProductionProductID);
        final long _tmpQuantifierID;
        _tmpQuantifierID = _cursor.getLong(_cursorIndexOfQuantifierID);
        _result.setQuantifierID(_tmpQuantifierID);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a batch by barcode alone. If batches of different products share a barcode, either may
   * come back; getBatchByBarcodeAndProductID narrows the match to one product.
   */
  @Override
  public Batch getBatchByBarcode(final String barcode) {
    final String _sql = "SELECT * FROM Batch WHERE barcode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (barcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barcode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfBestBeforeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bestBeforeDate");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfQuantifierID = CursorUtil.getColumnIndexOrThrow(_cursor, "quantifierID");
      final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final Batch _result;
      if(_cursor.moveToFirst()) {
        _result = new Batch();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _result.setComment(_tmpComment);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        _result.setBarcode(_tmpBarcode);
        final Date _tmpBestBeforeDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfBestBeforeDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfBestBeforeDate);
        }
        _tmpBestBeforeDate = DateConverter.toDate(_tmp);
        _result.setBestBeforeDate(_tmpBestBeforeDate);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _result.setNote(_tmpNote);
        final long _tmpQuantifierID;
        _tmpQuantifierID = _cursor.getLong(_cursorIndexOfQuantifierID);
        _result.setQuantifierID(_tmpQuantifierID);
        final long _tmpProductID;
        _tmpProductID = _cursor.getLong(_cursorIndexOfProductID);
        _result.setProductID(_tmpProductID);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _result.setUuid(_tmpUuid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the batch with this barcode that belongs to the given product, or returns null.
   * Placeholder 1 is the barcode and 2 the product id; swapping the bind order would compare the
   * wrong columns.
   */
  @Override
  public Batch getBatchByBarcodeAndProductID(final String barcode, final long productID) {
    final String _sql = "SELECT * FROM Batch WHERE barcode = ? AND productID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (barcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barcode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, productID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfBestBeforeDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bestBeforeDate");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfQuantifierID = CursorUtil.getColumnIndexOrThrow(_cursor, "quantifierID");
      final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final Batch _result;
      if(_cursor.moveToFirst()) {
        _result = new Batch();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _result.setComment(_tmpComment);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        _result.setBarcode(_tmpBarcode);
        final Date _tmpBestBeforeDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfBestBeforeDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfBestBeforeDate);
        }
        _tmpBestBeforeDate = DateConverter.toDate(_tmp);
        _result.setBestBeforeDate(_tmpBestBeforeDate);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _result.setNote(_tmpNote);
        final long _tmpQuantifierID;
        _tmpQuantifierID = _cursor.getLong(_cursorIndexOfQuantifierID);
        _result.setQuantifierID(_tmpQuantifierID);
        final long _tmpProductID;
        _tmpProductID = _cursor.getLong(_cursorIndexOfProductID);
        _result.setProductID(_tmpProductID);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _result.setUuid(_tmpUuid);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one stock row for a product in a storage area, or null. batchID is not part of the
   * filter, so when the product has rows for several batches in that area, whichever row comes
   * first is returned; getStockLevelByProductIDAndBatchID selects a specific batch.
   */
  @Override
  public StockLevel getStockLevelByProductID(final long productID, final long areaID) {
    final String _sql = "SELECT * FROM StockLevel WHERE productID = ? AND storageAreaID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, areaID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBatchID = CursorUtil.getColumnIndexOrThrow(_cursor, "batchID");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCustomerID = CursorUtil.getColumnIndexOrThrow(_cursor, "customerID");
      final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfStorageAreaID = CursorUtil.getColumnIndexOrThrow(_cursor, "storageAreaID");
      final StockLevel _result;
      if(_cursor.moveToFirst()) {
        _result = new StockLevel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Long _tmpBatchID;
        if (_cursor.isNull(_cursorIndexOfBatchID)) {
          _tmpBatchID = null;
        } else {
          _tmpBatchID = _cursor.getLong(_cursorIndexOfBatchID);
        }
        _result.setBatchID(_tmpBatchID);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _result.setComment(_tmpComment);
        final long _tmpCustomerID;
        _tmpCustomerID = _cursor.getLong(_cursorIndexOfCustomerID);
        _result.setCustomerID(_tmpCustomerID);
        final long _tmpProductID;
        _tmpProductID = _cursor.getLong(_cursorIndexOfProductID);
        _result.setProductID(_tmpProductID);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _result.setQuantity(_tmpQuantity);
        final long _tmpStorageAreaID;
        _tmpStorageAreaID = _cursor.getLong(_cursorIndexOfStorageAreaID);
        _result.setStorageAreaID(_tmpStorageAreaID);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the stock row for one product, batch and area, or null. batchID is compared with =, so
   * rows whose batchID is NULL never match; stock without a batch is reached through
   * getStockLevelByProductID instead.
   */
  @Override
  public StockLevel getStockLevelByProductIDAndBatchID(final long productID, final long batchID,
      final long areaID) {
    // Three placeholders, bound in the order product, batch, area to match the WHERE clause.
    final String _sql = "SELECT * FROM StockLevel WHERE productID = ? AND batchID = ? AND storageAreaID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, batchID);
    _argIndex = 3;
    _statement.bindLong(_argIndex, areaID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBatchID = CursorUtil.getColumnIndexOrThrow(_cursor, "batchID");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfCustomerID = CursorUtil.getColumnIndexOrThrow(_cursor, "customerID");
      final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfStorageAreaID = CursorUtil.getColumnIndexOrThrow(_cursor, "storageAreaID");
      final StockLevel _result;
      if(_cursor.moveToFirst()) {
        _result = new StockLevel();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final Long _tmpBatchID;
        if (_cursor.isNull(_cursorIndexOfBatchID)) {
          _tmpBatchID = null;
        } else {
          _tmpBatchID = _cursor.getLong(_cursorIndexOfBatchID);
        }
        _result.setBatchID(_tmpBatchID);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _result.setComment(_tmpComment);
        final long _tmpCustomerID;
        _tmpCustomerID = _cursor.getLong(_cursorIndexOfCustomerID);
        _result.setCustomerID(_tmpCustomerID);
        final long _tmpProductID;
        _tmpProductID = _cursor.getLong(_cursorIndexOfProductID);
        _result.setProductID(_tmpProductID);
        final double _tmpQuantity;
        _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        _result.setQuantity(_tmpQuantity);
        final long _tmpStorageAreaID;
        _tmpStorageAreaID = _cursor.getLong(_cursorIndexOfStorageAreaID);
        _result.setStorageAreaID(_tmpStorageAreaID);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Totals one product's stock per batch across all areas. The INNER JOIN on StockLevel.batchID
   * drops rows with no batch, so unbatched stock is not counted. For example, rows of 2.0 in area
   * 1 and 1.5 in area 3 for batch 9 give one record with id 9, quantity 3.5 and that batch's
   * best-before date.
   */
  @Override
  public LiveData<List<BatchLevelRecord>> getBatchStocksByProductID(final long productID) {
    // quantity exists only in StockLevel, so the unqualified SUM(quantity) is unambiguous;
    // Batch.id is returned as id and bestBeforeDate under the alias bestBefore.
    final String _sql = "SELECT SUM(quantity) AS quantity, Batch.id, Batch.bestBeforeDate AS bestBefore FROM StockLevel INNER JOIN Batch ON StockLevel.batchID = Batch.id"
        + " WHERE StockLevel.productID = ? GROUP BY Batch.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productID);
    // Batch is watched as well as StockLevel, so changing a batch's best-before date refreshes the
    // records without any stock change.
    return __db.getInvalidationTracker().createLiveData(new String[] {"StockLevel","Batch"}, false, new Callable<List<BatchLevelRecord>>() {
      @Override
      public List<BatchLevelRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBestBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "bestBefore");
          final List<BatchLevelRecord> _result = new ArrayList<BatchLevelRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BatchLevelRecord _item;
            _item = new BatchLevelRecord();
            final double _tmpQuantity;
            _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            _item.quantity = _tmpQuantity;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final Date _tmpBestBefore;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfBestBefore)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfBestBefore);
            }
            // bestBefore is restored through DateConverter, with a NULL column passed on as a null
            // Long.
            _tmpBestBefore = DateConverter.toDate(_tmp);
            _item.bestBefore = _tmpBestBefore;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same per-batch totals as getBatchStocksByProductID, limited to one storage area before
   * grouping; with the example above, area 1 alone gives batch 9 a quantity of 2.0.
   */
  @Override
  public LiveData<List<BatchLevelRecord>> getBatchStocksByProductIDAndStorageAreaID(
      final long productID, final long areaID) {
    final String _sql = "SELECT SUM(quantity) AS quantity, Batch.id, Batch.bestBeforeDate AS bestBefore FROM StockLevel INNER JOIN Batch ON StockLevel.batchID = Batch.id"
        + " WHERE StockLevel.productID = ? AND StockLevel.storageAreaID = ? GROUP BY Batch.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, areaID);
    return __db.getInvalidationTracker().createLiveData(new String[] {"StockLevel","Batch"}, false, new Callable<List<BatchLevelRecord>>() {
      @Override
      public List<BatchLevelRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBestBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "bestBefore");
          final List<BatchLevelRecord> _result = new ArrayList<BatchLevelRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BatchLevelRecord _item;
            _item = new BatchLevelRecord();
            final double _tmpQuantity;
            _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
            _item.quantity = _tmpQuantity;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final Date _tmpBestBefore;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfBestBefore)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfBestBefore);
            }
            _tmpBestBefore = DateConverter.toDate(_tmp);
            _item.bestBefore = _tmpBestBefore;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns one product's name on the calling thread, or null when the id is unknown; a NULL name
   * also reads as null.
   */
  @Override
  public String getProductNameByID(final long productID) {
    final String _sql = "SELECT name FROM Product WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking twin of getAreaNameByID: the same query run once, returning null when no area has the
   * id.
   */
  @Override
  public String getStorageAreaNameByID(final long areaID) {
    final String _sql = "SELECT name FROM StorageArea WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, areaID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists incoming deliveries with supplier and storage area names. Both joins are INNER, so a
   * delivery shows only when its supplier and its area both exist; the LiveData reruns after
   * writes to any of the three tables.
   */
  @Override
  public LiveData<List<IncomingDeliveryRecord>> getIncomingDeliveriesList() {
    // IncomingDelivery.id is qualified because Supplier and StorageArea also have an id column,
    // and the two name columns are aliased to supplierName and storageAreaName so they stay
    // separate in the cursor.
    final String _sql = "SELECT IncomingDelivery.id, supplierID, storageAreaID, IncomingDelivery.note, Supplier.name AS supplierName, StorageArea.name AS storageAreaName, "
        + "internalReference, supplierReference FROM IncomingDelivery "
        + "INNER JOIN Supplier ON IncomingDelivery.supplierID = Supplier.id "
        + "INNER JOIN StorageArea ON IncomingDelivery.storageAreaID = StorageArea.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"IncomingDelivery","Supplier","StorageArea"}, false, new Callable<List<IncomingDeliveryRecord>>() {
      @Override
      public List<IncomingDeliveryRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSupplierID = CursorUtil.getColumnIndexOrThrow(_cursor, "supplierID");
          final int _cursorIndexOfStorageAreaID = CursorUtil.getColumnIndexOrThrow(_cursor, "storageAreaID");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfSupplierName = CursorUtil.getColumnIndexOrThrow(_cursor, "supplierName");
          final int _cursorIndexOfStorageAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "storageAreaName");
          final int _cursorIndexOfInternalReference = CursorUtil.getColumnIndexOrThrow(_cursor, "internalReference");
          final int _cursorIndexOfSupplierReference = CursorUtil.getColumnIndexOrThrow(_cursor, "supplierReference");
          final List<IncomingDeliveryRecord> _result = new ArrayList<IncomingDeliveryRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final IncomingDeliveryRecord _item;
            _item = new IncomingDeliveryRecord();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final long _tmpSupplierID;
            _tmpSupplierID = _cursor.getLong(_cursorIndexOfSupplierID);
            _item.supplierID = _tmpSupplierID;
            final long _tmpStorageAreaID;
            _tmpStorageAreaID = _cursor.getLong(_cursorIndexOfStorageAreaID);
            _item.storageAreaID = _tmpStorageAreaID;
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item.note = _tmpNote;
            final String _tmpSupplierName;
            _tmpSupplierName = _cursor.getString(_cursorIndexOfSupplierName);
            _item.supplierName = _tmpSupplierName;
            final String _tmpStorageAreaName;
            _tmpStorageAreaName = _cursor.getString(_cursorIndexOfStorageAreaName);
            _item.storageAreaName = _tmpStorageAreaName;
            final String _tmpInternalReference;
            _tmpInternalReference = _cursor.getString(_cursorIndexOfInternalReference);
            _item.internalReference = _tmpInternalReference;
            final String _tmpSupplierReference;
            _tmpSupplierReference = _cursor.getString(_cursorIndexOfSupplierReference);
            _item.supplierReference = _tmpSupplierReference;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists the items of one delivery with the product's name, barcode and traceable flag and the
   * name of each item's storage area. Items whose product or area is missing are dropped by the
   * INNER JOINs; the delivery id is bound once, at creation.
   */
  @Override
  public LiveData<List<IncomingDeliveryItemRecord>> getIncomingDeliveryItemsByID(
      final long incomingDeliveryID) {
    // Product.barcode is aliased to productBarcode; signature is read from IncomingDeliveryItem,
    // the only one of the three tables with that column.
    final String _sql = "SELECT IncomingDeliveryItem.id, expectedQuantity, actualQuantity, isIncorrectQuantity, IncomingDeliveryItem.note, "
        + "signature, productID, Product.name AS productName, Product.barcode AS productBarcode, Product.isTraceable, storageAreaID, StorageArea.name AS storageAreaName  FROM IncomingDeliveryItem "
        + "INNER JOIN Product On IncomingDeliveryItem.productID = Product.id "
        + "INNER JOIN StorageArea ON IncomingDeliveryItem.storageAreaID = StorageArea.id WHERE IncomingDeliveryItem.incomingDeliveryID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, incomingDeliveryID);
    return __db.getInvalidationTracker().createLiveData(new String[] {"IncomingDeliveryItem","Product","StorageArea"}, false, new Callable<List<IncomingDeliveryItemRecord>>() {
      @Override
      public List<IncomingDeliveryItemRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExpectedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedQuantity");
          final int _cursorIndexOfActualQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "actualQuantity");
          final int _cursorIndexOfIsIncorrectQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "isIncorrectQuantity");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfProductBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "productBarcode");
          final int _cursorIndexOfIsTraceable = CursorUtil.getColumnIndexOrThrow(_cursor, "isTraceable");
          final int _cursorIndexOfStorageAreaID = CursorUtil.getColumnIndexOrThrow(_cursor, "storageAreaID");
          final int _cursorIndexOfStorageAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "storageAreaName");
          final List<IncomingDeliveryItemRecord> _result = new ArrayList<IncomingDeliveryItemRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final IncomingDeliveryItemRecord _item;
            _item = new IncomingDeliveryItemRecord();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
            final double _tmpExpectedQuantity;
            _tmpExpectedQuantity = _cursor.getDouble(_cursorIndexOfExpectedQuantity);
            _item.expectedQuantity = _tmpExpectedQuantity;
            // A NULL actualQuantity stays null on the record, distinct from a counted 0.0.
            if (_cursor.isNull(_cursorIndexOfActualQuantity)) {
              _item.actualQuantity = null;
            } else {
              _item.actualQuantity = _cursor.getDouble(_cursorIndexOfActualQuantity);
            }
            final boolean _tmpIsIncorrectQuantity;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsIncorrectQuantity);
            _tmpIsIncorrectQuantity = _tmp != 0;
            _item.isIncorrectQuantity = _tmpIsIncorrectQuantity;
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item.note = _tmpNote;
            final byte[] _tmpSignature;
            // The signature blob is copied to the record as stored, or null when absent.
            _tmpSignature = _cursor.getBlob(_cursorIndexOfSignature);
            _item.signature = _tmpSignature;
            final long _tmpProductID;
            _tmpProductID = _cursor.getLong(_cursorIndexOfProductID);
            _item.productID = _tmpProductID;
            final String _tmpProductName;
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            _item.productName = _tmpProductName;
            final String _tmpProductBarcode;
            _tmpProductBarcode = _cursor.getString(_cursorIndexOfProductBarcode);
            _item.productBarcode = _tmpProductBarcode;
            final boolean _tmpIsTraceable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTraceable);
            _tmpIsTraceable = _tmp_1 != 0;
            _item.isTraceable = _tmpIsTraceable;
            final long _tmpStorageAreaID;
            _tmpStorageAreaID = _cursor.getLong(_cursorIndexOfStorageAreaID);
            _item.storageAreaID = _tmpStorageAreaID;
            final String _tmpStorageAreaName;
            _tmpStorageAreaName = _cursor.getString(_cursorIndexOfStorageAreaName);
            _item.storageAreaName = _tmpStorageAreaName;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads one delivery item with all nine columns on the calling thread, or returns null.
   * updateIncomingDeliveryItem rewrites every one of those columns, so this complete object is
   * what to modify and pass back.
   */
  @Override
  public IncomingDeliveryItem getIncomingDeliveryItemByID(final long id) {
    final String _sql = "SELECT * FROM IncomingDeliveryItem WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIncomingDeliveryID = CursorUtil.getColumnIndexOrThrow(_cursor, "incomingDeliveryID");
      final int _cursorIndexOfActualQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "actualQuantity");
      final int _cursorIndexOfExpectedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedQuantity");
      final int _cursorIndexOfIsIncorrectQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "isIncorrectQuantity");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfStorageAreaID = CursorUtil.getColumnIndexOrThrow(_cursor, "storageAreaID");
      final IncomingDeliveryItem _result;
      if(_cursor.moveToFirst()) {
        _result = new IncomingDeliveryItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpIncomingDeliveryID;
        _tmpIncomingDeliveryID = _cursor.getLong(_cursorIndexOfIncomingDeliveryID);
        _result.setIncomingDeliveryID(_tmpIncomingDeliveryID);
        final Double _tmpActualQuantity;
        if (_cursor.isNull(_cursorIndexOfActualQuantity)) {
          _tmpActualQuantity = null;
        } else {
          _tmpActualQuantity = _cursor.getDouble(_cursorIndexOfActualQuantity);
        }
        _result.setActualQuantity(_tmpActualQuantity);
        final double _tmpExpectedQuantity;
        _tmpExpectedQuantity = _cursor.getDouble(_cursorIndexOfExpectedQuantity);
        _result.setExpectedQuantity(_tmpExpectedQuantity);
        final boolean _tmpIsIncorrectQuantity;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsIncorrectQuantity);
        _tmpIsIncorrectQuantity = _tmp != 0;
        // The isIncorrectQuantity column feeds setIncorrectQuantity.
        _result.setIncorrectQuantity(_tmpIsIncorrectQuantity);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _result.setNote(_tmpNote);
        final long _tmpProductID;
        _tmpProductID = _cursor.getLong(_cursorIndexOfProductID);
        _result.setProductID(_tmpProductID);
        final byte[] _tmpSignature;
        _tmpSignature = _cursor.getBlob(_cursorIndexOfSignature);
        _result.setSignature(_tmpSignature);
        final long _tmpStorageAreaID;
        _tmpStorageAreaID = _cursor.getLong(_cursorIndexOfStorageAreaID);
        _result.setStorageAreaID(_tmpStorageAreaID);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads one product's isTraceable flag. An unknown id gives false, the same result as a product
   * that is not traceable, so callers cannot tell the two apart.
   */
  @Override
  public boolean isProductTraceable(final long productID) {
    // PRODUCT in capitals names the same table as Product, because SQLite table names are not case
    // sensitive.
    final String _sql = "SELECT isTraceable FROM PRODUCT WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // Reads column 0, the only one selected; any non-zero value means traceable.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one product's code, or null when no product has the id.
   */
  @Override
  public String getProductCodeByID(final long productID) {
    final String _sql = "SELECT code FROM Product WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData version of getAllCustomers: the same SQL and column mapping, rerun after each write
   * to Customer.
   */
  @Override
  public LiveData<List<Customer>> getCustomerList() {
    final String _sql = "SELECT * FROM Customer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"Customer"}, false, new Callable<List<Customer>>() {
      @Override
      public List<Customer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
          final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
          final int _cursorIndexOfAddress3 = CursorUtil.getColumnIndexOrThrow(_cursor, "address3");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "countryID");
          final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
          final int _cursorIndexOfCustomerMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "customerMessage");
          final int _cursorIndexOfCustomerReference = CursorUtil.getColumnIndexOrThrow(_cursor, "customerReference");
          final int _cursorIndexOfDoMessageCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "doMessageCheck");
          final int _cursorIndexOfEffectiveFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveFrom");
          final int _cursorIndexOfEffectiveTo = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTo");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
          final int _cursorIndexOfTown = CursorUtil.getColumnIndexOrThrow(_cursor, "town");
          final List<Customer> _result = new ArrayList<Customer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Customer _item;
            _item = new Customer();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpComment;
            _tmpComment = _cursor.getString(_cursorIndexOfComment);
            _item.setComment(_tmpComment);
            final String _tmpAddress1;
            _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
            _item.setAddress1(_tmpAddress1);
            final String _tmpAddress2;
            _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
            _item.setAddress2(_tmpAddress2);
            final String _tmpAddress3;
            _tmpAddress3 = _cursor.getString(_cursorIndexOfAddress3);
            _item.setAddress3(_tmpAddress3);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            _item.setBarcode(_tmpBarcode);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final long _tmpCountryID;
            _tmpCountryID = _cursor.getLong(_cursorIndexOfCountryID);
            _item.setCountryID(_tmpCountryID);
            final String _tmpCounty;
            _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
            _item.setCounty(_tmpCounty);
            final String _tmpCustomerMessage;
            _tmpCustomerMessage = _cursor.getString(_cursorIndexOfCustomerMessage);
            _item.setCustomerMessage(_tmpCustomerMessage);
            final String _tmpCustomerReference;
            _tmpCustomerReference = _cursor.getString(_cursorIndexOfCustomerReference);
            _item.setCustomerReference(_tmpCustomerReference);
            final boolean _tmpDoMessageCheck;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDoMessageCheck);
            _tmpDoMessageCheck = _tmp != 0;
            _item.setDoMessageCheck(_tmpDoMessageCheck);
            final Date _tmpEffectiveFrom;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEffectiveFrom)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEffectiveFrom);
            }
            _tmpEffectiveFrom = DateConverter.toDate(_tmp_1);
            _item.setEffectiveFrom(_tmpEffectiveFrom);
            final Date _tmpEffectiveTo;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEffectiveTo)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEffectiveTo);
            }
            _tmpEffectiveTo = DateConverter.toDate(_tmp_2);
            _item.setEffectiveTo(_tmpEffectiveTo);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final boolean _tmpIs_active;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIs_active = _tmp_3 != 0;
            _item.setIs_active(_tmpIs_active);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            _item.setPhone(_tmpPhone);
            final String _tmpPostcode;
            _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
            _item.setPostcode(_tmpPostcode);
            final String _tmpTown;
            _tmpTown = _cursor.getString(_cursorIndexOfTown);
            _item.setTown(_tmpTown);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Finds a customer by barcode, returning the first match or null; a null barcode matches
   * nothing.
   */
  @Override
  public Customer getCustomerByBarcode(final String barcode) {
    final String _sql = "SELECT * FROM Customer WHERE barcode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (barcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barcode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
      final int _cursorIndexOfAddress3 = CursorUtil.getColumnIndexOrThrow(_cursor, "address3");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "countryID");
      final int _cursorIndexOfCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "county");
      final int _cursorIndexOfCustomerMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "customerMessage");
      final int _cursorIndexOfCustomerReference = CursorUtil.getColumnIndexOrThrow(_cursor, "customerReference");
      final int _cursorIndexOfDoMessageCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "doMessageCheck");
      final int _cursorIndexOfEffectiveFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveFrom");
      final int _cursorIndexOfEffectiveTo = CursorUtil.getColumnIndexOrThrow(_cursor, "effectiveTo");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfPostcode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
      final int _cursorIndexOfTown = CursorUtil.getColumnIndexOrThrow(_cursor, "town");
      final Customer _result;
      if(_cursor.moveToFirst()) {
        _result = new Customer();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _result.setComment(_tmpComment);
        final String _tmpAddress1;
        _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        _result.setAddress1(_tmpAddress1);
        final String _tmpAddress2;
        _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        _result.setAddress2(_tmpAddress2);
        final String _tmpAddress3;
        _tmpAddress3 = _cursor.getString(_cursorIndexOfAddress3);
        _result.setAddress3(_tmpAddress3);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        _result.setBarcode(_tmpBarcode);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _result.setCode(_tmpCode);
        final long _tmpCountryID;
        _tmpCountryID = _cursor.getLong(_cursorIndexOfCountryID);
        _result.setCountryID(_tmpCountryID);
        final String _tmpCounty;
        _tmpCounty = _cursor.getString(_cursorIndexOfCounty);
        _result.setCounty(_tmpCounty);
        final String _tmpCustomerMessage;
        _tmpCustomerMessage = _cursor.getString(_cursorIndexOfCustomerMessage);
        _result.setCustomerMessage(_tmpCustomerMessage);
        final String _tmpCustomerReference;
        _tmpCustomerReference = _cursor.getString(_cursorIndexOfCustomerReference);
        _result.setCustomerReference(_tmpCustomerReference);
        final boolean _tmpDoMessageCheck;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDoMessageCheck);
        _tmpDoMessageCheck = _tmp != 0;
        _result.setDoMessageCheck(_tmpDoMessageCheck);
        final Date _tmpEffectiveFrom;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEffectiveFrom)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfEffectiveFrom);
        }
        _tmpEffectiveFrom = DateConverter.toDate(_tmp_1);
        _result.setEffectiveFrom(_tmpEffectiveFrom);
        final Date _tmpEffectiveTo;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfEffectiveTo)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfEffectiveTo);
        }
        _tmpEffectiveTo = DateConverter.toDate(_tmp_2);
        _result.setEffectiveTo(_tmpEffectiveTo);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        _result.setEmail(_tmpEmail);
        final boolean _tmpIs_active;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIs_active = _tmp_3 != 0;
        _result.setIs_active(_tmpIs_active);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _result.setPhone(_tmpPhone);
        final String _tmpPostcode;
        _tmpPostcode = _cursor.getString(_cursorIndexOfPostcode);
        _result.setPostcode(_tmpPostcode);
        final String _tmpTown;
        _tmpTown = _cursor.getString(_cursorIndexOfTown);
        _result.setTown(_tmpTown);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the quantifierID of one product. An unknown id returns 0, so the result cannot tell a
   * missing product from one stored with quantifierID 0.
   */
  @Override
  public long getQuantifierByProductID(final long productID) {
    final String _sql = "SELECT quantifierID FROM Product WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

/*
 * Saves, deletes, counts and lists five kinds of stock-tracking records in a Room-backed SQLite
 * database. The constructor builds, once, an insert adapter for each table, delete-by-id adapters
 * for two tables, and a reusable "delete every row" statement for each of the five tables, all
 * tied to the same RoomDatabase. Each write method runs its single statement inside a transaction
 * that commits only if the statement returns normally. Each read method borrows a pooled query,
 * turns cursor rows into entity objects column by column, and closes the cursor and returns the
 * query in a finally block. Date fields go through DateConverter as Long timestamps in both
 * directions, and booleans are stored as 0 or 1.
 */
package ie.dallatix.hhstocktrack.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ie.dallatix.hhstocktrack.entity.IncomingDeliveryItem;
import ie.dallatix.hhstocktrack.entity.PickingListItem;
import ie.dallatix.hhstocktrack.entity.PickingListItemBatch;
import ie.dallatix.hhstocktrack.entity.StockDiscrepancy;
import ie.dallatix.hhstocktrack.entity.StockTransfer;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpDao_Impl implements UpDao {
  // Database shared by every adapter and statement below; it supplies the transactions and the
  // cursors for all methods.
  private final RoomDatabase __db;

  // Holds the INSERT SQL and the field-to-placeholder binding for one table; the write methods
  // reuse it for every call.
  private final EntityInsertionAdapter<PickingListItem> __insertionAdapterOfPickingListItem;

  private final EntityInsertionAdapter<StockTransfer> __insertionAdapterOfStockTransfer;

  private final EntityInsertionAdapter<StockDiscrepancy> __insertionAdapterOfStockDiscrepancy;

  private final EntityInsertionAdapter<IncomingDeliveryItem> __insertionAdapterOfIncomingDeliveryItem;

  private final EntityInsertionAdapter<PickingListItemBatch> __insertionAdapterOfPickingListItemBatch;

  // Deletes match on the id column only, so no other field of the passed object affects which row
  // goes.
  private final EntityDeletionOrUpdateAdapter<PickingListItem> __deletionAdapterOfPickingListItem;

  private final EntityDeletionOrUpdateAdapter<IncomingDeliveryItem> __deletionAdapterOfIncomingDeliveryItem;

  // Parameterless DELETE statement for a whole table. It is borrowed with acquire() and must be
  // handed back with release() after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPickingListItems;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStockTransfers;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStockDiscrepancies;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllIncomingDeliveryItems;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPickingListItemBatches;

  // Builds every adapter and shared statement up front; none of them touches the database until a
  // DAO method calls it.
  public UpDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPickingListItem = new EntityInsertionAdapter<PickingListItem>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row whose key clashes with an existing row replaces it instead of
        // failing. The id is bound as given, so an id of 0 is stored as 0 rather than
        // auto-assigned. The ten placeholders must stay in the same order as the bind calls below.
        return "INSERT OR REPLACE INTO `PickingListItem`(`id`,`comment`,`batchID`,`customerID`,`picked`,`pickingListID`,`productID`,`expectedQuantity`,`signature`,`actualQuantity`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PickingListItem value) {
        // Placeholder indexes are 1-based and follow the column list in the INSERT text.
        stmt.bindLong(1, value.getId());
        // Nullable fields get an explicit bindNull so the column holds SQL NULL; the matching read
        // checks isNull to return null again.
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
        // customerID is bound with no null check, so on this table it is always written as a
        // number.
        stmt.bindLong(4, value.getCustomerID());
        final int _tmp;
        // SQLite has no boolean type, so picked becomes 1 for true and 0 for false;
        // getAllPickingListItems treats any nonzero value as true.
        _tmp = value.isPicked() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getPickingListID());
        stmt.bindLong(7, value.getProductID());
        // expectedQuantity is bound as a primitive double and is never NULL here; actualQuantity
        // below may be NULL.
        stmt.bindDouble(8, value.getExpectedQuantity());
        if (value.getSignature() == null) {
          stmt.bindNull(9);
        } else {
          // The signature byte array is stored as a BLOB as-is; a null array becomes NULL.
          stmt.bindBlob(9, value.getSignature());
        }
        if (value.getActualQuantity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getActualQuantity());
        }
      }
    };
    this.__insertionAdapterOfStockTransfer = new EntityInsertionAdapter<StockTransfer>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL while any other id goes in as given. For
        // example, id 0 binds NULL and id 7 inserts with id 7. Where id is an integer primary key,
        // SQLite then assigns the next rowid for the NULL case. OR ABORT makes a key clash end the
        // statement with an error instead of overwriting.
        return "INSERT OR ABORT INTO `StockTransfer`(`id`,`comment`,`batchID`,`customerID`,`oldStorageAreaID`,`newStorageAreaID`,`productID`,`quantity`,`signature`,`supplierID`,`transferDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockTransfer value) {
        // getId() is widened to long for binding; the matching read takes it back with getInt.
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
        // Unlike PickingListItem, customerID on a transfer is nullable, as are both storage area
        // ids and the supplier id.
        if (value.getCustomerID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCustomerID());
        }
        if (value.getOldStorageAreaID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getOldStorageAreaID());
        }
        if (value.getNewStorageAreaID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getNewStorageAreaID());
        }
        stmt.bindLong(7, value.getProductID());
        if (value.getQuantity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getQuantity());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindBlob(9, value.getSignature());
        }
        if (value.getSupplierID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getSupplierID());
        }
        final Long _tmp;
        // The Date is turned into a Long timestamp first. When the conversion gives null, the
        // column is set to NULL rather than 0, so the read can tell the two apart.
        _tmp = DateConverter.toTimestamp(value.getTransferDate());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
      }
    };
    this.__insertionAdapterOfStockDiscrepancy = new EntityInsertionAdapter<StockDiscrepancy>(__db) {
      @Override
      public String createQuery() {
        // Same nullif(?, 0) rule as StockTransfer: an id of 0 becomes NULL, and a key clash aborts
        // the insert.
        return "INSERT OR ABORT INTO `StockDiscrepancy`(`id`,`productID`,`storageAreaID`,`batchID`,`expectedQuantity`,`actualQuantity`,`date`,`note`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StockDiscrepancy value) {
        stmt.bindLong(1, value.getId());
        // productID and storageAreaID are bound without null checks, so a discrepancy always
        // records both.
        stmt.bindLong(2, value.getProductID());
        stmt.bindLong(3, value.getStorageAreaID());
        if (value.getBatchID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getBatchID());
        }
        // Both quantities are primitives here, so a discrepancy never stores NULL for expected or
        // actual quantity.
        stmt.bindDouble(5, value.getExpectedQuantity());
        stmt.bindDouble(6, value.getActualQuantity());
        final Long _tmp;
        // The discrepancy date is converted to a Long timestamp; a null result binds NULL at
        // placeholder 7.
        _tmp = DateConverter.toTimestamp(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        if (value.getNote() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNote());
        }
      }
    };
    this.__insertionAdapterOfIncomingDeliveryItem = new EntityInsertionAdapter<IncomingDeliveryItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE with the caller's id, as for PickingListItem: re-inserting an item with an
        // existing id overwrites that row.
        return "INSERT OR REPLACE INTO `IncomingDeliveryItem`(`id`,`incomingDeliveryID`,`actualQuantity`,`expectedQuantity`,`isIncorrectQuantity`,`note`,`productID`,`signature`,`storageAreaID`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IncomingDeliveryItem value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIncomingDeliveryID());
        // actualQuantity is nullable, so an item can be saved before any count is entered;
        // expectedQuantity below is always a number.
        if (value.getActualQuantity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getActualQuantity());
        }
        stmt.bindDouble(4, value.getExpectedQuantity());
        final int _tmp;
        // isIncorrectQuantity is stored as 1 or 0, and the read treats any nonzero value as true.
        _tmp = value.isIncorrectQuantity() ? 1 : 0;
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
        // storageAreaID is bound as a plain long, so every delivery item row carries a storage
        // area number.
        stmt.bindLong(9, value.getStorageAreaID());
      }
    };
    this.__insertionAdapterOfPickingListItemBatch = new EntityInsertionAdapter<PickingListItemBatch>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) again: an id of 0 becomes NULL, any other id is used directly, and a clash
        // aborts.
        return "INSERT OR ABORT INTO `PickingListItemBatch`(`id`,`batchID`,`pickingListItemID`,`pickedQuantity`,`pickedDate`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PickingListItemBatch value) {
        stmt.bindLong(1, value.getId());
        if (value.getBatchID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getBatchID());
        }
        stmt.bindLong(3, value.getPickingListItemID());
        stmt.bindDouble(4, value.getPickedQuantity());
        final Long _tmp;
        // pickedDate goes through DateConverter; if that gives null, placeholder 5 is set to NULL.
        _tmp = DateConverter.toTimestamp(value.getPickedDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
      }
    };
    this.__deletionAdapterOfPickingListItem = new EntityDeletionOrUpdateAdapter<PickingListItem>(__db) {
      @Override
      public String createQuery() {
        // The one placeholder is the entity's id; if no row has that id, nothing is removed and no
        // error is raised.
        return "DELETE FROM `PickingListItem` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PickingListItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__deletionAdapterOfIncomingDeliveryItem = new EntityDeletionOrUpdateAdapter<IncomingDeliveryItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `IncomingDeliveryItem` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IncomingDeliveryItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // These statements take no parameters, so the same compiled statement can be reused across
    // calls without rebinding.
    this.__preparedStmtOfDeleteAllPickingListItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PickingListItem";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllStockTransfers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StockTransfer";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllStockDiscrepancies = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM StockDiscrepancy";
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
    this.__preparedStmtOfDeleteAllPickingListItemBatches = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PickingListItemBatch";
        return _query;
      }
    };
  }

  @Override
  public void insertPickingListItem(final PickingListItem pickingListItem) {
    // Runs before any database work, so a call made from inside a suspending transaction is
    // checked before a transaction is opened.
    __db.assertNotSuspendingTransaction();
    // Begin, mark successful, then end in finally: if insert throws, for example on an OR ABORT
    // key clash, setTransactionSuccessful is skipped and endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPickingListItem.insert(pickingListItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertStockTransfer(final StockTransfer stockTransfer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStockTransfer.insert(stockTransfer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertStockDiscrepancy(final StockDiscrepancy stockDiscrepancy) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStockDiscrepancy.insert(stockDiscrepancy);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIncomingDeliveryItem(final IncomingDeliveryItem incomingDeliveryItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfIncomingDeliveryItem.insert(incomingDeliveryItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertPickingListItemBatch(final PickingListItemBatch pickingListItemBatch) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPickingListItemBatch.insert(pickingListItemBatch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePickingListItem(final PickingListItem pickingListItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds only the id and runs the DELETE; the count of removed rows it yields is not
      // passed back to the caller.
      __deletionAdapterOfPickingListItem.handle(pickingListItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteIncomingDeliveryItem(final IncomingDeliveryItem incomingDeliveryItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfIncomingDeliveryItem.handle(incomingDeliveryItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllPickingListItems() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the finally block
    // after endTransaction, so it returns to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPickingListItems.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows were removed, but the method returns void, so
      // callers cannot tell whether the table was already empty.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction lets the next caller reuse the same compiled statement
      // instead of preparing a new one.
      __preparedStmtOfDeleteAllPickingListItems.release(_stmt);
    }
  }

  @Override
  public void deleteAllStockTransfers() {
    // Same acquire, transaction, release order as deleteAllPickingListItems, applied to
    // StockTransfer.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStockTransfers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllStockTransfers.release(_stmt);
    }
  }

  @Override
  public void deleteAllStockDiscrepancies() {
    // Same acquire, transaction, release order, applied to StockDiscrepancy.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStockDiscrepancies.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllStockDiscrepancies.release(_stmt);
    }
  }

  @Override
  public void deleteAllIncomingDeliveryItems() {
    // Same acquire, transaction, release order, applied to IncomingDeliveryItem.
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

  @Override
  public void deleteAllPickingListItemBatches() {
    // Same acquire, transaction, release order, applied to PickingListItemBatch.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPickingListItemBatches.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllPickingListItemBatches.release(_stmt);
    }
  }

  @Override
  public int countPickingListItems() {
    // COUNT(*) returns exactly one row even for an empty table, so an empty table gives 0 from the
    // first column.
    final String _sql = "SELECT COUNT(*) FROM PickingListItem";
    // The second argument is the number of bind arguments, here 0. The query object comes from a
    // pool and is returned with release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Reads run outside an explicit transaction; the false argument asks DBUtil not to copy the
    // cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // If the cursor has no first row, the method returns 0 instead of reading column 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen even when
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PickingListItem> getAllPickingListItems() {
    final String _sql = "SELECT * FROM PickingListItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the table has no column with that name.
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
      // The list is sized from the row count, so an empty table returns an empty list, never null.
      final List<PickingListItem> _result = new ArrayList<PickingListItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PickingListItem _item;
        _item = new PickingListItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpComment;
        // getString already returns null for a NULL column, so no isNull check is needed for
        // comment.
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _item.setComment(_tmpComment);
        final Long _tmpBatchID;
        // The isNull check is needed because reading NULL with getLong gives 0, which would turn a
        // missing batch id into a real-looking 0.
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
        // Reads the stored integer and maps 0 to false and anything else to true, so 1 and also a
        // stray 2 both read as picked.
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
        // getBlob returns null for a NULL column, matching the bindNull used when the signature
        // was null on insert.
        _tmpSignature = _cursor.getBlob(_cursorIndexOfSignature);
        _item.setSignature(_tmpSignature);
        final Double _tmpActualQuantity;
        // The same isNull guard as batchID keeps a NULL actual quantity as null instead of 0.0.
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
      _statement.release();
    }
  }

  @Override
  public List<StockTransfer> getAllStockTransfers() {
    // Reads every transfer row in the order SQLite returns them; no ORDER BY is applied.
    final String _sql = "SELECT * FROM StockTransfer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfBatchID = CursorUtil.getColumnIndexOrThrow(_cursor, "batchID");
      final int _cursorIndexOfCustomerID = CursorUtil.getColumnIndexOrThrow(_cursor, "customerID");
      final int _cursorIndexOfOldStorageAreaID = CursorUtil.getColumnIndexOrThrow(_cursor, "oldStorageAreaID");
      final int _cursorIndexOfNewStorageAreaID = CursorUtil.getColumnIndexOrThrow(_cursor, "newStorageAreaID");
      final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfSupplierID = CursorUtil.getColumnIndexOrThrow(_cursor, "supplierID");
      final int _cursorIndexOfTransferDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transferDate");
      final List<StockTransfer> _result = new ArrayList<StockTransfer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StockTransfer _item;
        _item = new StockTransfer();
        final int _tmpId;
        // The id is read into an int, the type setId accepts here, unlike the long ids of
        // PickingListItem and StockDiscrepancy.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpComment;
        _tmpComment = _cursor.getString(_cursorIndexOfComment);
        _item.setComment(_tmpComment);
        final Long _tmpBatchID;
        if (_cursor.isNull(_cursorIndexOfBatchID)) {
          _tmpBatchID = null;
        } else {
          _tmpBatchID = _cursor.getLong(_cursorIndexOfBatchID);
        }
        _item.setBatchID(_tmpBatchID);
        final Long _tmpCustomerID;
        // customerID, both storage area ids, quantity and supplierID each get an isNull check
        // because the insert may have left them NULL.
        if (_cursor.isNull(_cursorIndexOfCustomerID)) {
          _tmpCustomerID = null;
        } else {
          _tmpCustomerID = _cursor.getLong(_cursorIndexOfCustomerID);
        }
        _item.setCustomerID(_tmpCustomerID);
        final Long _tmpOldStorageAreaID;
        if (_cursor.isNull(_cursorIndexOfOldStorageAreaID)) {
          _tmpOldStorageAreaID = null;
        } else {
          _tmpOldStorageAreaID = _cursor.getLong(_cursorIndexOfOldStorageAreaID);
        }
        _item.setOldStorageAreaID(_tmpOldStorageAreaID);
        final Long _tmpNewStorageAreaID;
        if (_cursor.isNull(_cursorIndexOfNewStorageAreaID)) {
          _tmpNewStorageAreaID = null;
        } else {
          _tmpNewStorageAreaID = _cursor.getLong(_cursorIndexOfNewStorageAreaID);
        }
        _item.setNewStorageAreaID(_tmpNewStorageAreaID);
        final long _tmpProductID;
        _tmpProductID = _cursor.getLong(_cursorIndexOfProductID);
        _item.setProductID(_tmpProductID);
        final Double _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getDouble(_cursorIndexOfQuantity);
        }
        _item.setQuantity(_tmpQuantity);
        final byte[] _tmpSignature;
        _tmpSignature = _cursor.getBlob(_cursorIndexOfSignature);
        _item.setSignature(_tmpSignature);
        final Long _tmpSupplierID;
        if (_cursor.isNull(_cursorIndexOfSupplierID)) {
          _tmpSupplierID = null;
        } else {
          _tmpSupplierID = _cursor.getLong(_cursorIndexOfSupplierID);
        }
        _item.setSupplierID(_tmpSupplierID);
        final java.util.Date _tmpTransferDate;
        final Long _tmp;
        // A NULL timestamp stays null before conversion, so DateConverter.toDate gets null rather
        // than 0, which would stand for a real instant.
        if (_cursor.isNull(_cursorIndexOfTransferDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTransferDate);
        }
        _tmpTransferDate = DateConverter.toDate(_tmp);
        _item.setTransferDate(_tmpTransferDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countStockTransfers() {
    // Same single-row COUNT(*) pattern as countPickingListItems.
    final String _sql = "SELECT COUNT(*) FROM StockTransfer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  @Override
  public int countStockDiscrepancies() {
    // Same single-row COUNT(*) pattern; an empty StockDiscrepancy table gives 0.
    final String _sql = "SELECT COUNT(*) FROM StockDiscrepancy";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  @Override
  public List<StockDiscrepancy> getAllStockDiscrepancies() {
    final String _sql = "SELECT * FROM StockDiscrepancy";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProductID = CursorUtil.getColumnIndexOrThrow(_cursor, "productID");
      final int _cursorIndexOfStorageAreaID = CursorUtil.getColumnIndexOrThrow(_cursor, "storageAreaID");
      final int _cursorIndexOfBatchID = CursorUtil.getColumnIndexOrThrow(_cursor, "batchID");
      final int _cursorIndexOfExpectedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "expectedQuantity");
      final int _cursorIndexOfActualQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "actualQuantity");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final List<StockDiscrepancy> _result = new ArrayList<StockDiscrepancy>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StockDiscrepancy _item;
        _item = new StockDiscrepancy();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpProductID;
        // productID and storageAreaID are read with plain getLong, in line with the insert, which
        // never binds NULL for them.
        _tmpProductID = _cursor.getLong(_cursorIndexOfProductID);
        _item.setProductID(_tmpProductID);
        final long _tmpStorageAreaID;
        _tmpStorageAreaID = _cursor.getLong(_cursorIndexOfStorageAreaID);
        _item.setStorageAreaID(_tmpStorageAreaID);
        final Long _tmpBatchID;
        // batchID is the only nullable id on a discrepancy, so it alone needs the isNull guard.
        if (_cursor.isNull(_cursorIndexOfBatchID)) {
          _tmpBatchID = null;
        } else {
          _tmpBatchID = _cursor.getLong(_cursorIndexOfBatchID);
        }
        _item.setBatchID(_tmpBatchID);
        final double _tmpExpectedQuantity;
        _tmpExpectedQuantity = _cursor.getDouble(_cursorIndexOfExpectedQuantity);
        _item.setExpectedQuantity(_tmpExpectedQuantity);
        final double _tmpActualQuantity;
        // actualQuantity is a primitive double here, unlike PickingListItem and
        // IncomingDeliveryItem where it may be null.
        _tmpActualQuantity = _cursor.getDouble(_cursorIndexOfActualQuantity);
        _item.setActualQuantity(_tmpActualQuantity);
        final java.util.Date _tmpDate;
        final Long _tmp;
        // The date column is checked for NULL before getLong so a missing date stays null through
        // DateConverter.toDate.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.toDate(_tmp);
        _item.setDate(_tmpDate);
        final String _tmpNote;
        // note may come back null, since getString returns null for a NULL column.
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countIncomingDeliveryItems() {
    // Same single-row COUNT(*) pattern for IncomingDeliveryItem.
    final String _sql = "SELECT COUNT(*) FROM IncomingDeliveryItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  @Override
  public List<IncomingDeliveryItem> getAllIncomingDeliveryItems() {
    final String _sql = "SELECT * FROM IncomingDeliveryItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
      final List<IncomingDeliveryItem> _result = new ArrayList<IncomingDeliveryItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IncomingDeliveryItem _item;
        _item = new IncomingDeliveryItem();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpIncomingDeliveryID;
        _tmpIncomingDeliveryID = _cursor.getLong(_cursorIndexOfIncomingDeliveryID);
        _item.setIncomingDeliveryID(_tmpIncomingDeliveryID);
        final Double _tmpActualQuantity;
        // A NULL actualQuantity, meaning none was bound, becomes null rather than 0.0.
        if (_cursor.isNull(_cursorIndexOfActualQuantity)) {
          _tmpActualQuantity = null;
        } else {
          _tmpActualQuantity = _cursor.getDouble(_cursorIndexOfActualQuantity);
        }
        _item.setActualQuantity(_tmpActualQuantity);
        final double _tmpExpectedQuantity;
        _tmpExpectedQuantity = _cursor.getDouble(_cursorIndexOfExpectedQuantity);
        _item.setExpectedQuantity(_tmpExpectedQuantity);
        final boolean _tmpIsIncorrectQuantity;
        final int _tmp;
        // Any nonzero stored value sets isIncorrectQuantity to true; only 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsIncorrectQuantity);
        _tmpIsIncorrectQuantity = _tmp != 0;
        _item.setIncorrectQuantity(_tmpIsIncorrectQuantity);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        _item.setNote(_tmpNote);
        final long _tmpProductID;
        _tmpProductID = _cursor.getLong(_cursorIndexOfProductID);
        _item.setProductID(_tmpProductID);
        final byte[] _tmpSignature;
        // The signature blob is passed back as stored, null when the column is NULL.
        _tmpSignature = _cursor.getBlob(_cursorIndexOfSignature);
        _item.setSignature(_tmpSignature);
        final long _tmpStorageAreaID;
        _tmpStorageAreaID = _cursor.getLong(_cursorIndexOfStorageAreaID);
        _item.setStorageAreaID(_tmpStorageAreaID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PickingListItemBatch> getAllPickingListItemBatches() {
    // Reads all batch rows; the entity id is taken as an int, as in getAllStockTransfers.
    final String _sql = "SELECT * FROM PickingListItemBatch";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBatchID = CursorUtil.getColumnIndexOrThrow(_cursor, "batchID");
      final int _cursorIndexOfPickingListItemID = CursorUtil.getColumnIndexOrThrow(_cursor, "pickingListItemID");
      final int _cursorIndexOfPickedQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "pickedQuantity");
      final int _cursorIndexOfPickedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "pickedDate");
      final List<PickingListItemBatch> _result = new ArrayList<PickingListItemBatch>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PickingListItemBatch _item;
        _item = new PickingListItemBatch();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final Long _tmpBatchID;
        // A NULL batchID stays null rather than becoming 0.
        if (_cursor.isNull(_cursorIndexOfBatchID)) {
          _tmpBatchID = null;
        } else {
          _tmpBatchID = _cursor.getLong(_cursorIndexOfBatchID);
        }
        _item.setBatchID(_tmpBatchID);
        final long _tmpPickingListItemID;
        _tmpPickingListItemID = _cursor.getLong(_cursorIndexOfPickingListItemID);
        _item.setPickingListItemID(_tmpPickingListItemID);
        final double _tmpPickedQuantity;
        _tmpPickedQuantity = _cursor.getDouble(_cursorIndexOfPickedQuantity);
        _item.setPickedQuantity(_tmpPickedQuantity);
        final java.util.Date _tmpPickedDate;
        final Long _tmp;
        // pickedDate follows the same NULL check and DateConverter.toDate step as the other date
        // columns.
        if (_cursor.isNull(_cursorIndexOfPickedDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfPickedDate);
        }
        _tmpPickedDate = DateConverter.toDate(_tmp);
        _item.setPickedDate(_tmpPickedDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countPickingListItemBatches() {
    // Same single-row COUNT(*) pattern; an empty PickingListItemBatch table gives 0.
    final String _sql = "SELECT COUNT(*) FROM PickingListItemBatch";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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
}

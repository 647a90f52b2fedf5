/*
 * Records what was received for incoming delivery items. It updates the item itself, adds the
 * received quantity to local stock levels, and queues stock transfers and delivery items in the
 * upload database. Products are handled either as a plain quantity or per batch. On the batch
 * path, scanned batches accumulate in batchesList and are grouped by compactArray before being
 * written. Most writes go through AsyncTask.execute, whose default executor runs them one at a
 * time in submission order.
 */
package ie.dallatix.hhstocktrack.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import ie.dallatix.hhstocktrack.database.DownloadDB;
import ie.dallatix.hhstocktrack.database.UploadDB;
import ie.dallatix.hhstocktrack.entity.Batch;
import ie.dallatix.hhstocktrack.entity.IncomingDeliveryItem;
import ie.dallatix.hhstocktrack.entity.StockLevel;
import ie.dallatix.hhstocktrack.entity.StockTransfer;
import ie.dallatix.hhstocktrack.model.BatchWrapper;
import ie.dallatix.hhstocktrack.model.IncomingDeliveryItemRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IncomingDeliveryItemsViewModel extends AndroidViewModel {

  private DownloadDB downDB = DownloadDB.getInstance(getApplication());
  private UploadDB upDB = UploadDB.getInstance(getApplication());

  /**
   * The delivery item the batch methods act on; its product and storage area are read when those
   * methods run.
   */
  private IncomingDeliveryItemRecord recordForBatches;
  /**
   * Duplicates are expected: compactArray turns repeated entries of a batch into that batch's
   * quantity.
   */
  private ArrayList<Batch> batchesList = new ArrayList<>();

  public IncomingDeliveryItemsViewModel(@NonNull Application application) {
    super(application);
  }

  public IncomingDeliveryItemRecord getRecordForBatches() {
    return recordForBatches;
  }

  public void setRecordForBatches(IncomingDeliveryItemRecord recordForBatches) {
    this.recordForBatches = recordForBatches;
  }

  public LiveData<List<IncomingDeliveryItemRecord>> getIncomingDeliveryItems(long id) {
    return downDB.downDao().getIncomingDeliveryItemsByID(id);
  }

  public void insertStockTransfer(IncomingDeliveryItemRecord record, long supplierID,
                                  double quantity) {

    // The transfer is built before the task is queued, so it reflects the record's values at call
    // time; no batch ID is set on this path.
    final StockTransfer transferRecord = new StockTransfer();
    transferRecord.setTransferDate(new Date());
    transferRecord.setQuantity(quantity);
    transferRecord.setProductID(record.productID);
    transferRecord.setSupplierID(supplierID);
    transferRecord.setNewStorageAreaID(record.storageAreaID);

    AsyncTask.execute(new Runnable() {
      @Override
      public void run() {
        upDB.upDao().insertStockTransfer(transferRecord);
      }
    });
  }

  /**
   * Adds the newly received quantity to the product's stock in the item's area, or creates that
   * row. The lookup is deferred with the write, so it sees every write queued before it.
   */
  public void updateStockLevel(final IncomingDeliveryItemRecord record, final double quantity) {
    AsyncTask.execute(new Runnable() {
      @Override
      public void run() {
        final StockLevel currentStock = downDB.downDao()
            .getStockLevelByProductID(record.productID, record.storageAreaID);

        if (currentStock == null) {
          StockLevel level = new StockLevel();
          level.setProductID(record.productID);
          level.setQuantity(quantity);
          level.setStorageAreaID(record.storageAreaID);
          downDB.downDao().insertStockLevel(level);
        } else {
          // Example: stock 10 plus 4 newly received stores 14.
          currentStock.setQuantity(currentStock.getQuantity() + quantity);
          downDB.downDao().updateStockLevel(currentStock);
        }
      }
    });
  }

  public IncomingDeliveryItem getIncomingDeliveryItem(long id) {
    return downDB.downDao().getIncomingDeliveryItemByID(id);
  }

  public IncomingDeliveryItem updateIncomingDeliveryItem(IncomingDeliveryItemRecord record) {

    // The stored item is read on the calling thread and must exist, as it is used without a null
    // check; only the write is deferred.
    final IncomingDeliveryItem deliveryItem = downDB.downDao().getIncomingDeliveryItemByID(record.id);
    deliveryItem.setActualQuantity(record.actualQuantity);
    // Example: expected 5 and actual 4 flags the item as incorrect; expected 5 and actual 5 clears
    // the flag.
    deliveryItem.setIncorrectQuantity(record.expectedQuantity != record.actualQuantity);
    // A null note leaves the stored note unchanged instead of erasing it.
    if (record.note != null) {
      deliveryItem.setNote(record.note);
    }
    AsyncTask.execute(new Runnable() {
      @Override
      public void run() {
        downDB.downDao().updateIncomingDeliveryItem(deliveryItem);
      }
    });

    // Returned with the new values already set, possibly before the queued write has reached the
    // database.
    return deliveryItem;
  }

  public void insertIncomingDeliveryItemForUpload(final IncomingDeliveryItem record) {
    AsyncTask.execute(new Runnable() {
      @Override
      public void run() {
        upDB.upDao().insertIncomingDeliveryItem(record);
      }
    });
  }

  public boolean isProductTraceable(long productID) {
    return downDB.downDao().isProductTraceable(productID);
  }

  public Batch getBatchByBarcodeAndRecord(String barcode) {
    // Requires setRecordForBatches first; the lookup is narrowed by that record's product ID.
    return downDB.downDao().getBatchByBarcodeAndProductID(barcode, recordForBatches.productID);
  }

  public void addBatch(Batch batch) {
    batchesList.add(batch);
  }

  public String getProductCodeByID(long id) {
    return downDB.downDao().getProductCodeByID(id);
  }

  public void setBatchesList(ArrayList<Batch> batches) {
    // Stores the given list itself, so later addBatch and clearBatchList calls change the caller's
    // list too.
    batchesList = batches;
  }

  /**
   * Writes one transfer per distinct batch, carrying that batch's scan count. Unlike the other
   * writes here, these inserts run on the calling thread.
   */
  public void insertStockTransferWithBatch(long supplierID) {

    LongSparseArray<BatchWrapper> array = compactArray();

    for (int i = 0; i < array.size(); i++) {
      BatchWrapper wrapper = array.valueAt(i);
      final StockTransfer transfer = new StockTransfer();
      transfer.setTransferDate(new Date());
      transfer.setQuantity(wrapper.quantity);
      transfer.setProductID(wrapper.productID);
      transfer.setBatchID(array.keyAt(i));
      transfer.setSupplierID(supplierID);
      // Every transfer goes to the storage area of recordForBatches, so that record must be set
      // before this call.
      transfer.setNewStorageAreaID(recordForBatches.storageAreaID);
      upDB.upDao().insertStockTransfer(transfer);
    }
  }

  /**
   * Adds each batch's scan count to its stock row in the record's area, or inserts a new
   * batch-level row. Each lookup is deferred with its write, as in updateStockLevel.
   */
  public void updateStockLevelWithBatch() {

    LongSparseArray<BatchWrapper> array = compactArray();
    // Captured once so every queued task uses the record current at call time, even if
    // recordForBatches is replaced before the tasks run.
    final IncomingDeliveryItemRecord record = recordForBatches;
    for (int i = 0; i < array.size(); i++) {

      final BatchWrapper batchWrapper = array.valueAt(i);
      final long batchID = array.keyAt(i);
      AsyncTask.execute(new Runnable() {
        @Override
        public void run() {
          final StockLevel currentStock = downDB.downDao()
              .getStockLevelByProductIDAndBatchID(record.productID, batchID, record.storageAreaID);

          if (currentStock == null) {
            final StockLevel newLevel = new StockLevel();
            newLevel.setProductID(record.productID);
            newLevel.setQuantity(batchWrapper.quantity);
            newLevel.setStorageAreaID(record.storageAreaID);
            newLevel.setBatchID(batchID);
            downDB.downDao().insertStockLevel(newLevel);
          } else {
            currentStock.setQuantity(currentStock.getQuantity() + batchWrapper.quantity);
            downDB.downDao().updateStockLevel(currentStock);
          }
        }
      });
    }
  }

  // Groups the scanned batches by batch ID, counting one unit per scan.
  private LongSparseArray<BatchWrapper> compactArray() {

    LongSparseArray<BatchWrapper> array = new LongSparseArray<>();

    // Example: scans of batches 7, 7 and 9 give batch 7 quantity 2 and batch 9 quantity 1. The
    // product ID comes from the first scan of each batch.
    for (Batch batch : batchesList) {

      if (array.get(batch.getId()) == null) {
        BatchWrapper wrapper = new BatchWrapper();
        wrapper.productID = batch.getProductID();
        wrapper.quantity = 1;
        array.put(batch.getId(), wrapper);

      } else {
        BatchWrapper wrapper = array.get(batch.getId());
        wrapper.quantity += 1;
        array.put(batch.getId(), wrapper);
      }
    }

    return array;
  }
  public void clearBatchList() {
    batchesList.clear();
  }

  public long getQuantifierByProductID() {
    // Needs recordForBatches set, as its product ID is read here.
    return downDB.downDao().getQuantifierByProductID(recordForBatches.productID);
  }

}

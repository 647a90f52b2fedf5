/*
 * Records the picking of one list item at a time. The screen first sets the item being amended and
 * the area the stock leaves. It then calls one of two update paths, which write the item back, log
 * stock transfers and move stock levels between the two areas. Both paths read stored rows
 * synchronously on the calling thread and queue most writes on AsyncTask's default serial
 * executor, so those writes run later, one after another, in the order queued. The traceable path
 * groups scanned batches by batch ID and writes one transfer, two level changes and one junction
 * row per batch, then clears the selection. The non-traceable path moves only the change in actual
 * quantity, for the product as a whole.
 */
package ie.dallatix.hhstocktrack.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import ie.dallatix.hhstocktrack.database.DownloadDB;
import ie.dallatix.hhstocktrack.database.UploadDB;
import ie.dallatix.hhstocktrack.entity.Batch;
import ie.dallatix.hhstocktrack.entity.PickingListItem;
import ie.dallatix.hhstocktrack.entity.PickingListItemBatch;
import ie.dallatix.hhstocktrack.entity.StockLevel;
import ie.dallatix.hhstocktrack.entity.StockTransfer;
import ie.dallatix.hhstocktrack.entity.StorageArea;
import ie.dallatix.hhstocktrack.model.BatchWrapper;
import ie.dallatix.hhstocktrack.model.PickingItemRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PickingItemsViewModel extends AndroidViewModel {
    private DownloadDB downDB;
    private UploadDB upDB;
    /**
     * One entry per scan, with duplicates kept; compactArray turns repeated scans of a batch into
     * a count.
     */
    private ArrayList<Batch> batchesList;
    /**
     * Only stored here and reset to 0 by resetSelection; nothing in this class reads it.
     */
    private int batchScanCount;
    /**
     * The item being edited. Its id, productID, customerID and actualQuantity feed every update
     * path, so it must be set before checkForSufficientStockLevel or either update method is
     * called.
     */
    private PickingItemRecord amendedRecord;
    /**
     * The area the stock is taken from. Transfers record it as the old area, and its stock levels
     * go down.
     */
    private StorageArea oldArea;

    /**
     * Both databases are obtained once through their getInstance calls and reused by every method.
     */
    public PickingItemsViewModel(Application application) {
        super(application);
        downDB = DownloadDB.getInstance(this.getApplication());
        upDB = UploadDB.getInstance(this.getApplication());
        batchesList = new ArrayList<>();
    }

    public StorageArea getOldArea() {
        return oldArea;
    }

    public void setOldArea(StorageArea oldArea) {
        this.oldArea = oldArea;
    }

    public PickingItemRecord getAmendedRecord() {
        return amendedRecord;
    }

    public void setAmendedRecord(PickingItemRecord amendedRecord) {
        this.amendedRecord = amendedRecord;
    }

    public int getBatchScanCount() {
        return batchScanCount;
    }

    public void setBatchScanCount(int batchScanCount) {
        this.batchScanCount = batchScanCount;
    }
    //===============ENDS=GETTERS=AND=SETTERS================================================================================================


    //=======STARTS==BASIC=CRUD==METHODS========================================================================================================
    public LiveData<List<PickingItemRecord>> getPickingItemsByPickingListID(long pickingListID){
        // Passes the DAO's LiveData straight through, so observers get updates as the rows change.
        return downDB.downDao().getPickingItemListByPickingListID(pickingListID);
    }

    /**
     * Returns before the insert runs; the row is written later on the background executor.
     */
    public void insertStockTransferRecord(final StockTransfer transfer){
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                upDB.upDao().insertStockTransfer(transfer);
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread, unlike the update and insert methods here, which
     * queue their work.
     */
    public PickingListItem getPickingListItemByID(long id){
        return downDB.downDao().getPickingListItemByID(id);
    }

    public void updatePickingListItem(final PickingListItem recordToUpdate){
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                downDB.downDao().updatePickingListItem(recordToUpdate);
            }
        });
    }

    public LiveData<String> getAreaNameByID(long areaID){
        return downDB.downDao().getAreaNameByID(areaID);
    }

    public Batch getBatchByBarcodeAndProductID(String barcode, long productID){
        return downDB.downDao().getBatchByBarcodeAndProductID(barcode, productID);
    }

    /**
     * Writes to the upload database through an insert rather than an update, separate from the
     * download copy that updatePickingListItem changes.
     */
    public void insertPickingListItemForUpload(final PickingListItem recordToUpdate){
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                upDB.upDao().insertPickingListItem(recordToUpdate);
            }
        });
    }
    //===============ENDS=BASIC=CRUD==METHODS====================================================================================================================================================


    //===============STARTS=CHECK=STOCKLEVELS===================================================================================================================================================
    public boolean checkForSufficientStockLevel(StorageArea area){
        double difference;
        // Only the change from the stored actual quantity needs stock. With a stored 3 and an
        // amended 5 the difference is 2; with nothing stored yet, the full amended 5 is needed.
        PickingListItem pickingListItemByID = getPickingListItemByID(amendedRecord.id);
        if(pickingListItemByID.getActualQuantity() != null) {
            difference = amendedRecord.actualQuantity - pickingListItemByID.getActualQuantity();
        }
        else{
            difference = amendedRecord.actualQuantity;
        }
        // The lookup passes no batch ID, only the product and the given area.
        StockLevel stockLevelByProductID = downDB.downDao().getStockLevelByProductID(amendedRecord.productID, area.getId());
        // With no stock level row, the check fails outright. If the amended quantity is below the
        // stored one the difference is negative, so a level of 0 passes: stored 5 and amended 3
        // give -2.
        if(stockLevelByProductID == null){
            return false;
        }
        else{
            if(stockLevelByProductID.getQuantity() >= difference){
                return true;
            }
            else{
                return false;
            }
        }
    }
    //=======================ENDS=CHECK=STOCKLEVELS===================================================================================


    //=======================STARTS=PICKING=RECORD UPDATERS==========================================================================
    public void updateRecordsNonTraceable(long newStorageAreaID){
        double quantityTransferredDifference;
        // The difference must be taken before setActualQuantity below overwrites the stored value;
        // otherwise it would always come out 0.
        PickingListItem pickingListItemByID = getPickingListItemByID(amendedRecord.id);
        if(pickingListItemByID.getActualQuantity() != null) {
            quantityTransferredDifference = amendedRecord.actualQuantity - pickingListItemByID.getActualQuantity();
        }
        else{
            quantityTransferredDifference = amendedRecord.actualQuantity;
        }

        // Picked is only ever set here, never cleared, so an item amended back below its expected
        // quantity keeps an earlier true.
        if(amendedRecord.actualQuantity == pickingListItemByID.getExpectedQuantity()){
            pickingListItemByID.setPicked(true);
        }

        pickingListItemByID.setActualQuantity(amendedRecord.actualQuantity);
        //UPDATE THE PICKING RECORD (downloadDB)
        updatePickingListItem(pickingListItemByID);
        //UPDATE THE PICKING RECORD (uploadDB)
        insertPickingListItemForUpload(pickingListItemByID);
        //CREATE STOCK TRANSFER RECORD
        StockTransfer transferRecord = new StockTransfer();
        // The transfer carries only the change in quantity, so each later edit of the same item
        // adds another transfer for the next difference.
        transferRecord.setCustomerID(amendedRecord.customerID);
        transferRecord.setOldStorageAreaID(oldArea.getId());
        transferRecord.setNewStorageAreaID(newStorageAreaID);
        transferRecord.setProductID(amendedRecord.productID);
        transferRecord.setQuantity(quantityTransferredDifference);
        transferRecord.setTransferDate(new Date());
        //UPDATE STOCK TRANSFER
        insertStockTransferRecord(transferRecord);
        //update stock levels
        updateStockLevel(newStorageAreaID, quantityTransferredDifference);
    }

    /**
     * Here the quantities moved come from the scan counts, not from the difference in actual
     * quantity: scans of batches 7, 7 and 9 move 2 of batch 7 and 1 of batch 9.
     */
    public void updateRecordsTraceable(long newStorageAreaID){
        PickingListItem pickingListItemByID = getPickingListItemByID(amendedRecord.id);
        if(amendedRecord.actualQuantity == pickingListItemByID.getExpectedQuantity()){
            pickingListItemByID.setPicked(true);
        }

        pickingListItemByID.setActualQuantity(amendedRecord.actualQuantity);

        //create list of unique batches with quantities
        LongSparseArray<BatchWrapper> array = compactArray();

        //update picking list item (downloads db)
        updatePickingListItem(pickingListItemByID);
        //insert picking list item for upload (upload db)
        insertPickingListItemForUpload(pickingListItemByID);
        //update stock transfers
        insertStockTransfersWithBatch(array,newStorageAreaID);
        //update stock levels
        updateStockLevelsWithBatch(array, newStorageAreaID);
        //insert into the batches junction table (uploads db)
        insertPickingListItemBatches(array);

        // Must come last. resetSelection nulls amendedRecord and oldArea, which the three batch
        // writers above read, and it empties the scans that compactArray used.
        resetSelection();

    }
    //=================ENDS=PICKING=RECORD UPDATERS==================================================================================


    //============STARTS=BATCH=SCANNING=METHODS================================================================================
    public void addBatchFromScan(Batch batch){
        // Called once per scan, so the same batch may be added many times.
        batchesList.add(batch);
    }

    /**
     * Inserts on the calling thread, one junction row per distinct batch. Each row takes the scan
     * count as the picked quantity and amendedRecord.id as the item.
     */
    private void insertPickingListItemBatches(LongSparseArray<BatchWrapper> array){
        BatchWrapper wrapper;
        PickingListItemBatch entity;
        for (int i = 0; i < array.size(); i++) {
            wrapper = array.valueAt(i);
            entity = new PickingListItemBatch();
            entity.setBatchID(array.keyAt(i));
            entity.setPickingListItemID(amendedRecord.id);
            entity.setPickedQuantity(wrapper.quantity);
            entity.setPickedDate(new Date());
            upDB.upDao().insertPickingListItemBatch(entity);
        }
    }

    /**
     * Groups the scans by batch ID, and each scan adds 1.0. The product ID comes from the first
     * scan of that batch. An empty scan list gives an empty array, so the batch writers then do
     * nothing.
     */
    private LongSparseArray<BatchWrapper> compactArray(){
        LongSparseArray<BatchWrapper> array = new LongSparseArray<>();
        for (Batch b: batchesList){
            if(array.get(b.getId()) == null){
                BatchWrapper wrapper = new BatchWrapper();
                wrapper.productID = b.getProductID();
                wrapper.quantity = 1.0;
                array.put(b.getId(),wrapper);
            }
            else{
                BatchWrapper wrapper = array.get(b.getId());
                wrapper.quantity++;
                array.put(b.getId(), wrapper);
            }
        }
        return array;
    }

    /**
     * Writes one transfer per distinct batch. All of them share the current item's customer,
     * product and areas, and the product comes from amendedRecord, not from the wrapper.
     */
    public void insertStockTransfersWithBatch(LongSparseArray<BatchWrapper> array, long newStorageAreaID){

        BatchWrapper wrapper;
        StockTransfer transfer;
        for (int i = 0; i < array.size(); i++) {
            wrapper = array.valueAt(i);
            transfer = new StockTransfer();
            transfer.setCustomerID(amendedRecord.customerID);
            transfer.setOldStorageAreaID(oldArea.getId());
            transfer.setNewStorageAreaID(newStorageAreaID);
            transfer.setProductID(amendedRecord.productID);
            transfer.setQuantity(wrapper.quantity);
            transfer.setBatchID(array.keyAt(i));
            transfer.setTransferDate(new Date());
            insertStockTransferRecord(transfer);
        }
    }

    public void updateStockLevelsWithBatch(LongSparseArray<BatchWrapper> array, long newStorageAreaID) {
        for (int i = 0; i < array.size(); i++) {

            final BatchWrapper batchWrapper = array.valueAt(i);

            // Both levels are read synchronously now and changed inside queued tasks, so the moved
            // quantity is applied to whatever these objects held when they were read.
            final StockLevel currentNewLevel = downDB.downDao().getStockLevelByProductIDAndBatchID(amendedRecord.productID, array.keyAt(i), newStorageAreaID);
            final StockLevel currentOldLevel = downDB.downDao().getStockLevelByProductIDAndBatchID(amendedRecord.productID, array.keyAt(i), oldArea.getId());

            //UPDATE NEW LEVEL (EXIST OR INSERT)
            if(currentNewLevel == null){
                //INSERT TO DATABASE
                final StockLevel newLevel = new StockLevel();
                // There is no row for this batch in the destination yet, so one is created holding
                // just the moved quantity.
                newLevel.setProductID(amendedRecord.productID);
                newLevel.setQuantity(batchWrapper.quantity);
                newLevel.setStorageAreaID(newStorageAreaID);
                newLevel.setBatchID(array.keyAt(i));
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        downDB.downDao().insertStockLevel(newLevel);
                    }
                });
            }
            else{
                // Adds the moved quantity: a batch level of 4 becomes 6 after 2 scans.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        //UPDATE EXISTING
                        currentNewLevel.setQuantity(currentNewLevel.getQuantity() + batchWrapper.quantity);
                        downDB.downDao().updateStockLevel(currentNewLevel);
                    }
                });
            }

            //UPDATE OLD LEVEL (EXISTS OR INSERT)
            if(currentOldLevel == null){
                //INSERT TO DATABASE, stock leaving the old area is negative
                final StockLevel newLevel = new StockLevel();
                newLevel.setProductID(amendedRecord.productID);
                // Stock leaving an area that has no row starts that row negative: 2 scans give -2.
                newLevel.setQuantity(batchWrapper.quantity * (-1));
                newLevel.setStorageAreaID(oldArea.getId());
                newLevel.setBatchID(array.keyAt(i));
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        downDB.downDao().insertStockLevel(newLevel);
                    }
                });
            }
            else{
                // Subtracts the moved quantity: a level of 10 becomes 8 after 2 scans.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        //UPDATE EXISTING
                        currentOldLevel.setQuantity(currentOldLevel.getQuantity() - batchWrapper.quantity);
                        downDB.downDao().updateStockLevel(currentOldLevel);
                    }
                });
            }
        }
    }

    /**
     * Runs the count query synchronously on the caller's thread.
     */
    public int getCount(){
        return upDB.upDao().countPickingListItemBatches();
    }

    /**
     * Moves the quantity the transfer records. With a stored 3 and an amended 5, each level shifts
     * by 2. The levels are read now and changed when the queued tasks run.
     */
    public void updateStockLevel(long pickingListAreaID, double quantity){
        // Read now, as the queued tasks may run after the next selection has changed both fields.
        final long productID = amendedRecord.productID;
        final long oldAreaID = oldArea.getId();
        //first find the new stock level for the new area
        StockLevel currentNewAreaStock = downDB.downDao().getStockLevelByProductID(productID, pickingListAreaID);
        //next find the old stock level for the old storage area
        StockLevel currentOldAreaStock = downDB.downDao().getStockLevelByProductID(productID, oldAreaID);
        //Check if there exists a stock level
        //If it does not, we insert one into the database for the new area
        if(currentNewAreaStock == null){
            // The inserted row sets no batch ID, unlike the rows written by
            // updateStockLevelsWithBatch.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    StockLevel level = new StockLevel();
                    level.setProductID(productID);
                    level.setQuantity(quantity);
                    level.setStorageAreaID(pickingListAreaID);
                    downDB.downDao().insertStockLevel(level);
                }
            });
        }
        //If it does exist, we update the stock level for the new area as its higher due to the transfer.
        else{
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    currentNewAreaStock.setQuantity(currentNewAreaStock.getQuantity() + quantity);
                    downDB.downDao().updateStockLevel(currentNewAreaStock);
                }
            });
        }

        //Check if there exists a stock level
        //If it does not, we insert one into the database for the old area
        if (currentOldAreaStock == null){
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    StockLevel level = new StockLevel();
                    level.setProductID(productID);
                    // With no row for the old area, the row starts at minus the moved quantity, so
                    // moving 2 gives -2.
                    level.setQuantity(quantity * (-1));
                    level.setStorageAreaID(oldAreaID);
                    downDB.downDao().insertStockLevel(level);
                }
            });
        }
        //If it does exist, we update the stock level for the old area as its lower due to the transfer.
        else{
            // A negative quantity, from lowering an amended amount, reverses the move: a quantity
            // of -2 raises the old area by 2 and lowers the new area by 2.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    currentOldAreaStock.setQuantity(currentOldAreaStock.getQuantity() - quantity);
                    downDB.downDao().updateStockLevel(currentOldAreaStock);
                }
            });
        }

    }

    /**
     * Only the traceable path calls this. Afterwards amendedRecord and oldArea are null until the
     * screen sets them again.
     */
    private void resetSelection(){
        amendedRecord = null;
        oldArea =null;
        setBatchScanCount(0);
        clearBatchList();
    }

    /**
     * Empties the scan list without touching the selection, so scanning can restart for the same
     * item.
     */
    public void clearBatchList(){
        batchesList.clear();
    }

}

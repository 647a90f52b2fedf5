/*
 * Collects a stock count for one storage area and turns it into discrepancy rows in the upload
 * database. Counted records and scanned batches build up in two in-memory lists. submitStockCount
 * handles the non-traceable records, and submitBatchCount groups the batch scans by batch ID. Each
 * reads the expected quantity from the download database on the calling thread before queuing the
 * insert. Neither submit method clears its list.
 */
package ie.dallatix.hhstocktrack.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.AndroidViewModel;

import ie.dallatix.hhstocktrack.database.DownloadDB;
import ie.dallatix.hhstocktrack.database.UploadDB;
import ie.dallatix.hhstocktrack.entity.Batch;
import ie.dallatix.hhstocktrack.entity.StockDiscrepancy;
import ie.dallatix.hhstocktrack.entity.StockLevel;
import ie.dallatix.hhstocktrack.model.StockLevelRecord;

import java.util.ArrayList;
import java.util.Date;

public class StockCountViewModel extends AndroidViewModel {
    private DownloadDB downDB;
    private UploadDB upDB;
    /**
     * Records are kept in the order added; submitStockCount skips the traceable ones.
     */
    private ArrayList<StockLevelRecord> countList;
    private ArrayList<Batch> batchesList;

    public StockCountViewModel(Application application) {
        super(application);
        downDB = DownloadDB.getInstance(this.getApplication());
        upDB = UploadDB.getInstance(this.getApplication());
        countList = new ArrayList<>();
        batchesList = new ArrayList<>();
    }

    public void addCount(StockLevelRecord record){
        countList.add(record);
    }

    /**
     * Returns the live list, not a copy, so changes callers make show up at submission.
     */
    public ArrayList<StockLevelRecord> getCounts() {
        return countList;
    }

    //BATCH LIST
    public void addBatch(Batch batch){
        batchesList.add(batch);
    }
    public ArrayList<Batch> getBatches(){
        return batchesList;
    }

    public String getStorageAreaNameByID(long storageAreaID){
        return downDB.downDao().getStorageAreaNameByID(storageAreaID);
    }

    public Batch getBatchByBarcodeAndProductID(String barcode, long productID){
        return downDB.downDao().getBatchByBarcodeAndProductID(barcode, productID);
    }

    public void submitStockCount(final long storageAreaID){
        for (StockLevelRecord record: countList) {
            // The expected quantity is the stored level for the product in this area, or 0.0 when
            // there is none: counting 4 with no row gives expected 0 and actual 4.
            if(!record.isTraceable) {
                final StockDiscrepancy discrepancy = new StockDiscrepancy();
                StockLevel stockLevelByProductID = downDB.downDao().getStockLevelByProductID(record.productID, storageAreaID);
                if (stockLevelByProductID == null) {
                    discrepancy.setExpectedQuantity(0.0);
                } else {
                    discrepancy.setExpectedQuantity(stockLevelByProductID.getQuantity());
                }
                discrepancy.setActualQuantity(record.quantity);
                discrepancy.setDate(new Date());
                discrepancy.setProductID(record.productID);
                discrepancy.setStorageAreaID(storageAreaID);
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        upDB.upDao().insertStockDiscrepancy(discrepancy);
                    }
                });
            }
        }
    }

    /**
     * Scans of batches 4, 4 and 5 give batch 4 a quantity of 2 and batch 5 a quantity of 1, so two
     * discrepancies are written.
     */
    public void submitBatchCount(long storageAreaID){
        LongSparseArray<BatchWrapper> array = new LongSparseArray<>();
        //group the batches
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
        //insert into the database
        for (int i = 0; i < array.size(); i++) {
            final long batchID = array.keyAt(i);
            final BatchWrapper wrapper = array.valueAt(i);
            final StockDiscrepancy discrepancy = new StockDiscrepancy();
            // The expected quantity comes from the product's level in the area, not the batch's,
            // so two batches of one product in an area with a level of 12 each get expected 12.
            StockLevel stockLevelByProductID = downDB.downDao().getStockLevelByProductID(wrapper.productID, storageAreaID);
            if (stockLevelByProductID == null) {
                discrepancy.setExpectedQuantity(0.0);
            } else {
                discrepancy.setExpectedQuantity(stockLevelByProductID.getQuantity());
            }
            discrepancy.setActualQuantity(wrapper.quantity);
            discrepancy.setDate(new Date());
            discrepancy.setProductID(wrapper.productID);
            discrepancy.setBatchID(batchID);
            discrepancy.setStorageAreaID(storageAreaID);
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    upDB.upDao().insertStockDiscrepancy(discrepancy);
                }
            });
        }
    }

    /**
     * Local to this class; holds one batch's scan count and its product.
     */
    private class BatchWrapper{
        public double quantity;
        public long productID;
    }
}

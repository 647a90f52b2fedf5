/*
 * Reads product and area names and queues single discrepancy inserts into the upload database.
 */
package ie.dallatix.hhstocktrack.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;

import ie.dallatix.hhstocktrack.database.DownloadDB;
import ie.dallatix.hhstocktrack.database.UploadDB;
import ie.dallatix.hhstocktrack.entity.StockDiscrepancy;

import java.util.Date;

public class StockDiscrepancyViewModel extends AndroidViewModel {
    private DownloadDB downDB;
    private UploadDB upDB;

    public StockDiscrepancyViewModel(Application application) {
        super(application);
        downDB = DownloadDB.getInstance(this.getApplication());
        upDB = UploadDB.getInstance(this.getApplication());
    }

    /**
     * Both name lookups run synchronously on the caller's thread.
     */
    public String getProductNameByID(long id){
        return downDB.downDao().getProductNameByID(id);
    }

    public String getStorageAreaNameByID(long id){
        return downDB.downDao().getStorageAreaNameByID(id);
    }

    /**
     * All values are captured as finals and the row is built on the background thread, so its date
     * is when the task runs, not when this method is called. batchID is a boxed Long, so a null
     * can be passed through.
     */
    public void insertStockDiscrepancy(final long productID, final long storageAreaID, final Long batchID, final double expectedQuantity, final double actualQuantity, final String notes){
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                StockDiscrepancy discrepancy = new StockDiscrepancy();
                discrepancy.setActualQuantity(actualQuantity);
                discrepancy.setExpectedQuantity(expectedQuantity);
                discrepancy.setProductID(productID);
                discrepancy.setStorageAreaID(storageAreaID);
                discrepancy.setDate(new Date());
                discrepancy.setBatchID(batchID);
                discrepancy.setNote(notes);
                upDB.upDao().insertStockDiscrepancy(discrepancy);
            }
        });
    }
}

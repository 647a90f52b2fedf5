/*
 * Gives screens a product's batch list as LiveData and a single batch looked up by barcode, both
 * read from the download database.
 */
package ie.dallatix.hhstocktrack.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import ie.dallatix.hhstocktrack.database.DownloadDB;
import ie.dallatix.hhstocktrack.entity.Batch;

import java.util.List;

public class BatchViewModel extends AndroidViewModel {
    private DownloadDB db = DownloadDB.getInstance(getApplication());

    public BatchViewModel(@NonNull Application application) {
        super(application);
    }


    public LiveData<List<Batch>> getBatchesList(long productID) {
        return db.downDao().getBatchesByProductID(productID);
    }

    /**
     * Returns the batch directly rather than as LiveData, so the query runs on the calling thread.
     */
    public Batch getBatchByBarcode(String barcode) {
        return db.downDao().getBatchByBarcode(barcode);
    }

}

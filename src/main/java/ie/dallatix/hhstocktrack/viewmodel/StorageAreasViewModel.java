/*
 * Gives the UI storage areas from the download database. The constructor fetches a LiveData list
 * of all areas once, and getAreasList returns that same object. Barcode lookups go to the DAO
 * again on each call.
 */
package ie.dallatix.hhstocktrack.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import ie.dallatix.hhstocktrack.database.DownloadDB;
import ie.dallatix.hhstocktrack.entity.StorageArea;

import java.util.List;

// view model for storage areas
public class StorageAreasViewModel extends AndroidViewModel {
    private DownloadDB db = DownloadDB.getInstance(getApplication());
    private final LiveData<List<StorageArea>> areasList;

    public StorageAreasViewModel(@NonNull Application application) {
        super(application);

        // Assigned once here, so every caller of getAreasList observes one shared LiveData rather
        // than starting a new query.
        areasList = db.downDao().getAllStorageAreas();
    }



    public LiveData<List<StorageArea>> getAreasList() {
        return areasList;
    }


    // returns storage area record by barcode
    public StorageArea getStorageAreaByBarcode(String barcode) {
        return db.downDao().getStorageAreaByBarcode(barcode);
    }


}

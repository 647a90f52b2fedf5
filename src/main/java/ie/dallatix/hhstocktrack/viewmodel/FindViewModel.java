/*
 * Lists, as LiveData, the storage areas the download database reports as holding enough stock of a
 * product for a requested quantity.
 */
package ie.dallatix.hhstocktrack.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import ie.dallatix.hhstocktrack.database.DownloadDB;
import ie.dallatix.hhstocktrack.entity.StorageArea;

import java.util.List;

public class FindViewModel extends AndroidViewModel {

    private DownloadDB db = DownloadDB.getInstance(getApplication());

    public FindViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call asks the DAO again with the given product ID and quantity, returning a separate
     * LiveData.
     */
    public LiveData<List<StorageArea>> getAreasWithSufficientStockList(long productID, double quantity) {
        return db.downDao().getAreasWithSufficientStockLevel(productID, quantity);
    }

}

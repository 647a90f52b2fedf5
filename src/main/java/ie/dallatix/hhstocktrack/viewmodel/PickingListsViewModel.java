/*
 * Supplies the picking lists from the download database as LiveData. The query is made once at
 * construction, and the same instance is returned on every call, so observers across configuration
 * changes share one query.
 */
package ie.dallatix.hhstocktrack.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import ie.dallatix.hhstocktrack.database.DownloadDB;
import ie.dallatix.hhstocktrack.model.PickingListRecord;

import java.util.List;

public class PickingListsViewModel extends AndroidViewModel {
    private DownloadDB db;
    private final LiveData<List<PickingListRecord>> pickingLists;

    public PickingListsViewModel(Application application) {
        super(application);
        db = DownloadDB.getInstance(this.getApplication());
        pickingLists = db.downDao().getPickingRecordLists();
    }

    public LiveData<List<PickingListRecord>> getPickingLists() {
        return pickingLists;
    }
}

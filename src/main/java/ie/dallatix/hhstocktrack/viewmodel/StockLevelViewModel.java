/*
 * Supplies stock level lists and area names from the download database as LiveData. The full list
 * is built once at construction, while the by-area list is a new query on each call.
 */
package ie.dallatix.hhstocktrack.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import ie.dallatix.hhstocktrack.database.DownloadDB;
import ie.dallatix.hhstocktrack.model.StockLevelRecord;

import java.util.List;

public class StockLevelViewModel extends AndroidViewModel {

    private DownloadDB db;
    private final LiveData<List<StockLevelRecord>> universalList;
    /**
     * Written from a background task that the constructor starts, so it stays 0 until that task
     * has run.
     */
    private int count;

    public StockLevelViewModel(Application application) {
        super(application);
        db = DownloadDB.getInstance(this.getApplication());
        universalList = db.downDao().getUniversalList();
        loadCount();
    }

    private void loadCount() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                count = db.downDao().getCount();
            }
        });
    }

    public LiveData<List<StockLevelRecord>> getUniversalList() {
        return universalList;
    }

    /**
     * Each call returns a new LiveData, so callers should observe one result rather than call this
     * again on every update.
     */
    public LiveData<List<StockLevelRecord>> getStockLevelByStorageArea(long id){
        return db.downDao().getStockListByStorageArea(id);
    }

    public LiveData<String> getAreaNameByID(long id) {
        return db.downDao().getAreaNameByID(id);
    }
}

/*
 * Exposes batch-level stock records for a product to the UI as LiveData. They can cover all
 * storage areas or be narrowed to one area, and the IDs go straight to the download database's
 * DAO.
 */
package ie.dallatix.hhstocktrack.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import ie.dallatix.hhstocktrack.database.DownloadDB;
import ie.dallatix.hhstocktrack.model.BatchLevelRecord;

import java.util.List;

public class BatchStockViewModel extends AndroidViewModel {

  /**
   * Field initializers run after the super constructor, so getApplication() already returns the
   * application here.
   */
  private DownloadDB db = DownloadDB.getInstance(getApplication());

  public BatchStockViewModel(@NonNull Application application) {
    super(application);
  }

  public LiveData<List<BatchLevelRecord>> getBatchStockListByProductID(long id) {
    return db.downDao().getBatchStocksByProductID(id);
  }

  public LiveData<List<BatchLevelRecord>> getBatchStockListByProductIDAndStorageAreaID(long productID, long areaID) {
    return db.downDao().getBatchStocksByProductIDAndStorageAreaID(productID, areaID);
  }
}

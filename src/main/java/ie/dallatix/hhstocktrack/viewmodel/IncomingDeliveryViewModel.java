/*
 * Supplies the incoming delivery records from the download database as LiveData.
 */
package ie.dallatix.hhstocktrack.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import ie.dallatix.hhstocktrack.database.DownloadDB;
import ie.dallatix.hhstocktrack.model.IncomingDeliveryRecord;

import java.util.List;

public class IncomingDeliveryViewModel extends AndroidViewModel {

  private DownloadDB db = DownloadDB.getInstance(getApplication());
  private final LiveData<List<IncomingDeliveryRecord>> incomingDeliveryList;

  public IncomingDeliveryViewModel(@NonNull Application application) {
    super(application);
    // Queried once here and kept in a final field, so repeated getIncomingDeliveriesList calls and
    // observers after a configuration change share one LiveData.
    incomingDeliveryList = db.downDao().getIncomingDeliveriesList();
  }

  public LiveData<List<IncomingDeliveryRecord>> getIncomingDeliveriesList() {
    return incomingDeliveryList;
  }

}

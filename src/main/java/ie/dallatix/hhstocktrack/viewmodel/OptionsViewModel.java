/*
 * Offers the locations from the download database as a LiveData list.
 */
package ie.dallatix.hhstocktrack.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import ie.dallatix.hhstocktrack.database.DownloadDB;
import ie.dallatix.hhstocktrack.entity.Location;

import java.util.List;

public class OptionsViewModel extends AndroidViewModel {

  private DownloadDB db = DownloadDB.getInstance(getApplication());
  private final LiveData<List<Location>> locationList;

  public OptionsViewModel(@NonNull Application application) {
    super(application);
    // Fetched once in the constructor, so each getLocationsList call returns the same LiveData for
    // the view model's lifetime.
    locationList = db.downDao().getAllLocations();
  }

  public LiveData<List<Location>> getLocationsList() {
    return locationList;
  }
}

/*
 * Holds the working state of a batch-entry screen for one incoming delivery item: the item record,
 * the batches and batch counts added so far, and a chosen date. These survive configuration
 * changes for as long as the view model lives. Two lookups read the download database.
 */
package ie.dallatix.hhstocktrack.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import ie.dallatix.hhstocktrack.database.DownloadDB;
import ie.dallatix.hhstocktrack.entity.Batch;
import ie.dallatix.hhstocktrack.model.BatchCount;
import ie.dallatix.hhstocktrack.model.IncomingDeliveryItemRecord;

import java.util.ArrayList;
import java.util.Date;

public class IncomingDeliveryItemBatchViewModel extends AndroidViewModel {

  private DownloadDB db = DownloadDB.getInstance(getApplication());
  private IncomingDeliveryItemRecord record;
  private ArrayList<Batch> batchList = new ArrayList<>();
  private ArrayList<BatchCount> batchCountList= new ArrayList<>();
  private Date selectedDate;

  public IncomingDeliveryItemBatchViewModel(@NonNull Application application) {
    super(application);
  }

  /**
   * Returns the live list itself, so changes made by the caller show in this view model.
   */
  public ArrayList<Batch> getBatchList() {
    return batchList;
  }
  public ArrayList<BatchCount> getBatchCountList() {
    return batchCountList;
  }

  public IncomingDeliveryItemRecord getRecord() {
    return record;
  }

  public void setRecord(IncomingDeliveryItemRecord record) {
    this.record = record;
  }

  public String getProductCodeByID(long id) {
    return db.downDao().getProductCodeByID(id);
  }

  public void addBatch(Batch batch) {
    batchList.add(batch);
  }

  public void addBatchCount(BatchCount count) {
    batchCountList.add(count);
  }

  public void setSelectedDate(Date selectedDate) {
    this.selectedDate = selectedDate;
  }
  public Date getSelectedDate() {
    return selectedDate;
  }

  /**
   * setRecord must be called first, since the product ID comes from the stored record.
   */
  public long getQuantifierByProductID() {
    return db.downDao().getQuantifierByProductID(record.productID);
  }
}

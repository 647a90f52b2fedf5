/*
 * Keeps the incoming delivery item record being edited so it survives configuration changes. It
 * has no database access, and the record stays null until setRecord is called.
 */
package ie.dallatix.hhstocktrack.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import ie.dallatix.hhstocktrack.model.IncomingDeliveryItemRecord;

public class IncomingDeliveryItemEditViewModel extends AndroidViewModel
{

  private IncomingDeliveryItemRecord record;

  public IncomingDeliveryItemEditViewModel(@NonNull Application application) {
    super(application);
  }

  public IncomingDeliveryItemRecord getRecord() {
    return record;
  }

  public void setRecord(IncomingDeliveryItemRecord record) {
    this.record = record;
  }


}

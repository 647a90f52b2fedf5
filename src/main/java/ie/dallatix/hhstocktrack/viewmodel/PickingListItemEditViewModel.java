/*
 * Holds the picking item record being edited, so it survives screen recreation while the ViewModel
 * lives, with no database access.
 */
package ie.dallatix.hhstocktrack.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import ie.dallatix.hhstocktrack.model.PickingItemRecord;

public class PickingListItemEditViewModel extends AndroidViewModel {

    private PickingItemRecord record;

    public PickingListItemEditViewModel(Application application) {
        super(application);
    }

    public PickingItemRecord getRecord() {
        return record;
    }

    public void setRecord(PickingItemRecord record) {
        this.record = record;
    }
}

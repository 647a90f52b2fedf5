/*
 * Gives the UI supplier data from the download database. The constructor fetches a LiveData list
 * of all suppliers once, and getSupplierList reuses it. Barcode lookups ask the DAO again on every
 * call.
 */
package ie.dallatix.hhstocktrack.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import ie.dallatix.hhstocktrack.database.DownloadDB;
import ie.dallatix.hhstocktrack.entity.Supplier;

import java.util.List;

// supplier view model
public class SupplierViewModel extends AndroidViewModel {
    private DownloadDB db = DownloadDB.getInstance(getApplication());
    private final LiveData<List<Supplier>> supplierList;


    public SupplierViewModel(@NonNull Application application) {
        super(application);

        // Assigned once, so each observer of getSupplierList shares the same list instead of
        // starting a new query.
        supplierList = db.downDao().getAllSuppliers();
    }


    public LiveData<List<Supplier>> getSupplierList() {
        return supplierList;
    }



    // returns the supplier record
    public Supplier getSupplierByBarcode(String barcode) {
        return db.downDao().getSupplierByBarcode(barcode);
    }


}

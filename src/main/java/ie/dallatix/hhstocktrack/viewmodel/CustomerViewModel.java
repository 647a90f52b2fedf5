/*
 * Supplies the customer list as LiveData and a direct customer lookup by barcode from the download
 * database.
 */
package ie.dallatix.hhstocktrack.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import ie.dallatix.hhstocktrack.database.DownloadDB;
import ie.dallatix.hhstocktrack.entity.Customer;

import java.util.List;

public class CustomerViewModel extends AndroidViewModel {
    private DownloadDB db = DownloadDB.getInstance(getApplication());
    /**
     * Initialized once per view model after db, because field initializers run in declaration
     * order. Every getCustomerList call returns this same instance.
     */
    private LiveData<List<Customer>> customerList= db.downDao().getCustomerList();

    public CustomerViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<Customer>> getCustomerList() {
        return customerList;
    }

    public Customer getCustomerByBarcode(String barcode) {
        return db.downDao().getCustomerByBarcode(barcode);
    }

}

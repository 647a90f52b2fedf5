/*
 * Exposes the product catalogue from the download database: the full list as one LiveData built at
 * construction, plus single lookups by barcode.
 */
package ie.dallatix.hhstocktrack.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import ie.dallatix.hhstocktrack.database.DownloadDB;
import ie.dallatix.hhstocktrack.entity.Product;

import java.util.List;

public class ProductViewModel extends AndroidViewModel {

    private DownloadDB db;
    private final LiveData<List<Product>> productsList;
    public ProductViewModel(Application application) {
        super(application);
        db = DownloadDB.getInstance(this.getApplication());
        productsList = db.downDao().getAllProducts();
    }

    public LiveData<List<Product>> getProductsList() {
        return productsList;
    }

    /**
     * Runs synchronously on the caller's thread and returns whatever the DAO gives for the
     * barcode.
     */
    public Product getProductByBarcode(String barcode) {
        return db.downDao().getProductByBarcode(barcode);
    }
}

package ie.dallatix.hhstocktrack.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import ie.dallatix.hhstocktrack.database.DownloadDB;
import ie.dallatix.hhstocktrack.database.UploadDB;
import ie.dallatix.hhstocktrack.entity.Batch;
import ie.dallatix.hhstocktrack.entity.Customer;
import ie.dallatix.hhstocktrack.entity.Product;
import ie.dallatix.hhstocktrack.entity.StockDiscrepancy;
import ie.dallatix.hhstocktrack.entity.StockLevel;
import ie.dallatix.hhstocktrack.entity.StockTransfer;
import ie.dallatix.hhstocktrack.entity.StorageArea;
import ie.dallatix.hhstocktrack.entity.Supplier;

import java.util.Date;

// stock transfer viewModel class
public class StockTransferViewModel extends AndroidViewModel {
    // variables
    private StorageArea oldArea;
    private StorageArea newArea;
    private Product product;
    private Batch batch;
    private Supplier supplier;
    private Customer customer;
    /**
     * Field initializers run after super(application) returns, so getApplication() already returns
     * the application here. Stock levels are read from and written to this database.
     */
    private DownloadDB downDB = DownloadDB.getInstance(getApplication()); //instantiating database
    /**
     * Transfer and discrepancy records go to this separate database, not the one holding stock
     * levels.
     */
    private UploadDB upDB = UploadDB.getInstance(getApplication());


    // constructor
    public StockTransferViewModel(@NonNull Application application) {
        super(application);
    }

    // method to return oldStorageArea
    public StorageArea getOldArea() {
        return oldArea;
    }

    // method to set oldStorageArea
    public void setOldArea(StorageArea oldArea) {
        this.oldArea = oldArea;
    }

    // method to return newStorageArea
    public StorageArea getNewArea() {
        return newArea;
    }

    // method to set newStorageArea
    public void setNewArea(StorageArea newArea) {
        this.newArea = newArea;
    }

    // method to return product
    public Product getProduct() {
        return product;
    }

    // method to set product
    public void setProduct(Product product) {
        this.product = product;
    }

    // method to return batch
    public Batch getBatch() {
        return batch;
    }

    // method to set batch
    public void setBatch(Batch batch) {
        this.batch = batch;
    }

    // method to return supplier
    public Supplier getSupplier() {
        return supplier;
    }

    // method to set supplier
    public void setSupplier(Supplier supplier) {
        this.supplier = supplier;
    }

    // method to return customer
    public Customer getCustomer() {
        return customer;
    }

    // method to set customer
    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    // method to insert stock transfer record to local database
    public void insertStockTransfer(final StockTransfer transferRecord) {
        // AsyncTask.execute queues the write on the serial background executor, so this returns
        // before the row exists. Queued tasks run one at a time in submission order.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                upDB.upDao().insertStockTransfer(transferRecord);
            }
        });
    }

    // method to get batch by the batch barcode and productID
    public Batch getBatchByBarcodeAndProductID(String barcode, long productID){
        // Runs on the calling thread and returns the DAO result directly, unlike the inserts and
        // updates, which are queued.
        return downDB.downDao().getBatchByBarcodeAndProductID(barcode, productID);
    }



    // method to check if there is sufficient stock in the old area selected
    public boolean checkForSufficientStockLevel(double quantity) {
        boolean isValid = false;
        // With a batch chosen, only that batch's record in the old area counts.
        StockLevel stockLevel = batch == null ? downDB.downDao().getStockLevelByProductID(product.getId(), oldArea.getId())
                : downDB.downDao().getStockLevelByProductIDAndBatchID(product.getId(), batch.getId(), oldArea.getId());

        if(stockLevel == null) {
            return false;
        }
        else if(stockLevel.getQuantity() >= quantity) {
            isValid = true;
        }

        return isValid;
    }



    // method to update the stock level when stock is entered from a supplier
    public void updateStockLevelFromSupplier(final StorageArea newArea, final Product product, final double quantity, final Batch batch) {
        // if there is no batch linked to product
        if(batch == null) {
            // Records without a batch are found by product and area. Batched records are found by
            // a separate query that also matches the batch id.
            final StockLevel currentStock = downDB.downDao().getStockLevelByProductID(product.getId(), newArea.getId());
            // if stock level record does not exist for this product
            if(currentStock == null) {
                // add stock level record to local db
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // create stock level
                        StockLevel stockLevel = new StockLevel();
                        // set fields
                        stockLevel.setProductID(product.getId());
                        stockLevel.setQuantity(quantity);
                        stockLevel.setStorageAreaID(newArea.getId());
                        // insert stock level record
                        downDB.downDao().insertStockLevel(stockLevel);
                    }
                });
            }
            // else if stock level record already exist for this product
            else {
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // update quantity
                        currentStock.setQuantity(currentStock.getQuantity() + quantity);
                        // update the stock level
                        downDB.downDao().updateStockLevel(currentStock);
                    }
                });
            }
        }
        // else if the product does have a batch linked to it
        else {
            final StockLevel currentStock = downDB.downDao().getStockLevelByProductIDAndBatchID(product.getId(), batch.getId(), newArea.getId());
            // if stock level record does not exist for this product batch combination
            if(currentStock == null) {
                // add stock level record to local db
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // create stock level
                        StockLevel stockLevel = new StockLevel();
                        // set fields
                        stockLevel.setProductID(product.getId());
                        stockLevel.setQuantity(quantity);
                        stockLevel.setStorageAreaID(newArea.getId());
                        stockLevel.setBatchID(batch.getId());
                        // insert stock level record
                        downDB.downDao().insertStockLevel(stockLevel);
                    }
                });
            }
            // else if stock level record already exist for this product batch combination
            else {
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // update quantity
                        currentStock.setQuantity(currentStock.getQuantity() + quantity);
                        // update the stock level
                        downDB.downDao().updateStockLevel(currentStock);
                    }
                });
            }
        }
    }



    // method to update the stock level when stock is entered from a transfer
    /**
     *
     * @param oldArea Previous storage area
     * @param newArea New storage area
     * @param product Product object
     * @param quantity Quantity
     * @param batch Batch object
     */
    public void updateStockLevelFromTransfer(final StorageArea oldArea, final StorageArea newArea, final Product product, final double quantity, final Batch batch) {
        // if there is no batch linked to product in both areas
        if(batch == null) {
            final StockLevel currentNewAreaStock = downDB.downDao().getStockLevelByProductID(product.getId(), newArea.getId());
            // Both records are read before any write is queued, so each write starts from the
            // quantity seen here.
            final StockLevel currentOldAreaStock = downDB.downDao().getStockLevelByProductID(product.getId(), oldArea.getId());
            // if stock level record does not exist for this product in new area
            if(currentNewAreaStock == null) {
                // add stock level record to local db
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // create stock level
                        StockLevel stockLevel = new StockLevel();
                        // set fields
                        stockLevel.setProductID(product.getId());
                        stockLevel.setQuantity(quantity);
                        stockLevel.setStorageAreaID(newArea.getId());
                        // insert stock level record
                        downDB.downDao().insertStockLevel(stockLevel);
                    }
                });
            }
            // else if stock level record already exist for this product in new area
            else {
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // update quantity
                        currentNewAreaStock.setQuantity(currentNewAreaStock.getQuantity() + quantity);
                        // update the stock level
                        downDB.downDao().updateStockLevel(currentNewAreaStock);
                    }
                });
            }


            // if stock level record does not exist for this product in old area
            if(currentOldAreaStock == null) {
                // add stock level record to local db
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // create stock level
                        StockLevel stockLevel = new StockLevel();
                        // set fields
                        stockLevel.setProductID(product.getId());
                        // With no record in the old area, the stock taken is stored as a negative
                        // level. Moving 3 writes -3.
                        stockLevel.setQuantity(quantity*-1);
                        stockLevel.setStorageAreaID(oldArea.getId());
                        // insert stock level record
                        downDB.downDao().insertStockLevel(stockLevel);

                        // This call runs on the background thread and queues its own insert, which
                        // runs after this task ends. The actual quantity is 0 because no record
                        // existed.
                        insertStockDiscrepancy(quantity, 0, product.getId(), null, oldArea.getId());
                    }
                });
            }
            // else if stock level record already exist for this product in old area
            else {
                // if the quantity required is greater than what is in the old storage area, i.e. stock discrepancy
                // (checked before the background update changes the quantity)
                if(quantity > currentOldAreaStock.getQuantity()) {
                    insertStockDiscrepancy(quantity, currentOldAreaStock.getQuantity(), product.getId(), null, oldArea.getId());
                }

                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // update quantity
                        currentOldAreaStock.setQuantity(currentOldAreaStock.getQuantity() - quantity);
                        // update the stock level
                        downDB.downDao().updateStockLevel(currentOldAreaStock);
                    }
                });
            }
        }
        // else if the product does have a batch linked to it
        else {
            // Batched levels are kept per product, batch and area, so the same batch id is matched
            // in both areas.
            final StockLevel currentNewAreaStock = downDB.downDao().getStockLevelByProductIDAndBatchID(product.getId(), batch.getId(), newArea.getId());
            final StockLevel currentOldAreaStock = downDB.downDao().getStockLevelByProductIDAndBatchID(product.getId(), batch.getId(), oldArea.getId());
            // if stock level record does not exist for this product batch combination
            if(currentNewAreaStock == null) {
                // add stock level record to local db
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // create stock level
                        StockLevel stockLevel = new StockLevel();
                        // set fields
                        stockLevel.setProductID(product.getId());
                        stockLevel.setQuantity(quantity);
                        stockLevel.setStorageAreaID(newArea.getId());
                        stockLevel.setBatchID(batch.getId());
                        // insert stock level record
                        downDB.downDao().insertStockLevel(stockLevel);
                    }
                });
            }
            // else if stock level record already exist for this product batch combination
            else {
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // update quantity
                        currentNewAreaStock.setQuantity(currentNewAreaStock.getQuantity() + quantity);
                        // update the stock level
                        downDB.downDao().updateStockLevel(currentNewAreaStock);
                    }
                });
            }


            // if stock level record does not exist for this product batch combination in old area
            if(currentOldAreaStock == null) {
                // add stock level record to local db
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // create stock level
                        StockLevel stockLevel = new StockLevel();
                        // set fields
                        stockLevel.setProductID(product.getId());
                        // Same negative-level rule as without a batch, with the batch id stored on
                        // the record.
                        stockLevel.setQuantity(quantity*-1);
                        stockLevel.setStorageAreaID(oldArea.getId());
                        stockLevel.setBatchID(batch.getId());
                        // insert stock level record
                        downDB.downDao().insertStockLevel(stockLevel);

                        // Actual quantity 0, with the batch id recorded so the shortfall is traced
                        // to the batch.
                        insertStockDiscrepancy(quantity, 0, product.getId(), batch.getId(), oldArea.getId());
                    }
                });
            }
            // else if stock level record already exist for this product in old area
            else {
                // if the quantity required is greater than what is in the old storage area, i.e. stock discrepancy
                // (checked before the background update changes the quantity)
                if(quantity > currentOldAreaStock.getQuantity()) {
                    insertStockDiscrepancy(quantity, currentOldAreaStock.getQuantity(), product.getId(), batch.getId(), oldArea.getId());
                }

                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // update quantity
                        currentOldAreaStock.setQuantity(currentOldAreaStock.getQuantity() - quantity);
                        // update the stock level
                        downDB.downDao().updateStockLevel(currentOldAreaStock);
                    }
                });
            }
        }
    }




    // method to add stock discrepancy record to local database
    public void insertStockDiscrepancy(double expectedQuant, double actualQuant, long productID, Long batchID, long oldAreaID) {
        // create stock discrepancy record
        final StockDiscrepancy discrepancy = new StockDiscrepancy();
        // set fields
        discrepancy.setExpectedQuantity(expectedQuant);
        discrepancy.setActualQuantity(actualQuant);
        // Stamped with the device time when the shortfall is detected, not when the queued insert
        // runs.
        discrepancy.setDate(new Date());
        discrepancy.setProductID(productID);
        discrepancy.setBatchID(batchID);
        discrepancy.setStorageAreaID(oldAreaID);

        // insert to local database
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                upDB.upDao().insertStockDiscrepancy(discrepancy);
            }
        });
    }



    /**
     * method to check the stock level in the storage area corresponding to
     * the product selected and the product quantity being taken out.
     */
    public void updateStockLevelForCustomer(final StorageArea oldArea, final Product product, final double quantity, final Batch batch) {
        // if there is no batch linked to product
        if(batch == null) {
            final StockLevel currentStock = downDB.downDao().getStockLevelByProductID(product.getId(), oldArea.getId());
            // if stock level record does not exist for this product
            if(currentStock == null) {
                // add stock level record to local db
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // create stock level
                        StockLevel stockLevel = new StockLevel();
                        // set fields
                        stockLevel.setProductID(product.getId());
                        // No record means the stock taken is stored as a negative level. Selling 2
                        // writes -2.
                        stockLevel.setQuantity(quantity*-1);
                        stockLevel.setStorageAreaID(oldArea.getId());
                        // insert stock level record
                        downDB.downDao().insertStockLevel(stockLevel);
                        // Queued from the background thread, so it is inserted after this stock
                        // level. The actual quantity is 0.
                        insertStockDiscrepancy(quantity, 0, product.getId(), null, oldArea.getId());
                    }
                });
            }
            // else if stock level record already exist for this product
            else {
                // if the quantity required is greater than what is in the storage area, i.e. stock discrepancy
                // (checked before the background update changes the quantity)
                if(quantity > currentStock.getQuantity()) {
                    // Strictly greater, so taking all remaining stock logs nothing. For example, 3
                    // on hand with 7 taken logs expected 7, actual 3, and leaves -4.
                    insertStockDiscrepancy(quantity, currentStock.getQuantity(), product.getId(), null, oldArea.getId());
                }

                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // update quantity
                        currentStock.setQuantity(currentStock.getQuantity() - quantity);
                        // update the stock level
                        downDB.downDao().updateStockLevel(currentStock);
                    }
                });
            }
        }
        // else if the product does have a batch linked to it
        else {
            final StockLevel currentStock = downDB.downDao().getStockLevelByProductIDAndBatchID(product.getId(), batch.getId(), oldArea.getId());
            // if stock level record does not exist for this product batch combination
            if(currentStock == null) {
                // add stock level record to local db
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // create stock level
                        StockLevel stockLevel = new StockLevel();
                        // set fields
                        stockLevel.setProductID(product.getId());
                        stockLevel.setQuantity(quantity*-1);
                        stockLevel.setStorageAreaID(oldArea.getId());
                        stockLevel.setBatchID(batch.getId());
                        // insert stock level record
                        downDB.downDao().insertStockLevel(stockLevel);
                        // Actual quantity 0, with the batch id kept on the discrepancy.
                        insertStockDiscrepancy(quantity, 0, product.getId(), batch.getId(), oldArea.getId());
                    }
                });
            }
            // else if stock level record already exist for this product batch combination
            else {
                // if the quantity required is greater than what is in the storage area, i.e. stock discrepancy
                // (checked before the background update changes the quantity)
                if(quantity > currentStock.getQuantity()) {
                    insertStockDiscrepancy(quantity, currentStock.getQuantity(), product.getId(), batch.getId(), oldArea.getId());
                }

                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        // update quantity
                        currentStock.setQuantity(currentStock.getQuantity() - quantity);
                        // update the stock level
                        downDB.downDao().updateStockLevel(currentStock);
                    }
                });
            }
        }
    }



}

/*
 * Gives the sync code one entry point to two local databases: the download store, which mirrors
 * server data, and the upload store, which queues changes made on the device. Inserts and the
 * clear and single-item delete methods are handed to AsyncTask's default executor and return at
 * once. Reads, counts and the deleteAll methods run on the calling thread and block. Because that
 * executor runs tasks one at a time in submission order, calling clearDownloadTables and then the
 * insert methods empties the tables before the new rows land. A count or read taken right after an
 * async write may still see the old rows.
 */
package ie.dallatix.hhstocktrack.sync;

import android.content.Context;
import android.os.AsyncTask;

import ie.dallatix.hhstocktrack.database.DownloadDB;
import ie.dallatix.hhstocktrack.database.UploadDB;
import ie.dallatix.hhstocktrack.entity.Batch;
import ie.dallatix.hhstocktrack.entity.Customer;
import ie.dallatix.hhstocktrack.entity.IncomingDelivery;
import ie.dallatix.hhstocktrack.entity.IncomingDeliveryItem;
import ie.dallatix.hhstocktrack.entity.Location;
import ie.dallatix.hhstocktrack.entity.PickingList;
import ie.dallatix.hhstocktrack.entity.PickingListItem;
import ie.dallatix.hhstocktrack.entity.PickingListItemBatch;
import ie.dallatix.hhstocktrack.entity.Product;
import ie.dallatix.hhstocktrack.entity.StockDiscrepancy;
import ie.dallatix.hhstocktrack.entity.StockLevel;
import ie.dallatix.hhstocktrack.entity.StockTransfer;
import ie.dallatix.hhstocktrack.entity.StorageArea;
import ie.dallatix.hhstocktrack.entity.StorageAreaType;
import ie.dallatix.hhstocktrack.entity.Supplier;

import java.util.List;

public class SyncController {

    /**
     * Store of mirrored server data, written here only through downDao.
     */
    DownloadDB downDB;
    /**
     * Queue of device changes, read through the getAll and count methods and emptied by the clear
     * and delete methods.
     */
    UploadDB upDB;
    /**
     * Both stores are fetched with getInstance on the passed context before any other method can
     * use them.
     */
    public SyncController(Context applicationContext) {
        downDB = DownloadDB.getInstance(applicationContext);
        upDB = UploadDB.getInstance(applicationContext);
    }

    /**
     * Empties all twelve download tables in one background task. The deletes are separate calls,
     * so a reader running meanwhile may see some tables empty and others still full.
     */
    public void clearDownloadTables() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                downDB.downDao().deleteAllBatches();
                downDB.downDao().deleteAllCustomers();
                downDB.downDao().deleteAllLocations();
                downDB.downDao().deleteAllPickingLists();
                downDB.downDao().deleteAllPickingListItems();
                downDB.downDao().deleteAllProducts();
                downDB.downDao().deleteAllStockLevels();
                downDB.downDao().deleteAllStorageAreas();
                downDB.downDao().deleteAllStorageAreaTypes();
                downDB.downDao().deleteAllSuppliers();
                downDB.downDao().deleteAllIncomingDeliveries();
                downDB.downDao().deleteAllIncomingDeliveryItems();
            }
        });
    }

    /**
     * Unlike clearDownloadTables, this and the single-table deletes below run on the caller's
     * thread and block until the DAO returns.
     */
    public void deleteAllBatches() {
        downDB.downDao().deleteAllBatches();
    }

    public void deleteAllCustomers() {
        downDB.downDao().deleteAllCustomers();
    }

    public void deleteAllLocations() {
        downDB.downDao().deleteAllLocations();
    }

    public void deleteAllPickingLists() {
        downDB.downDao().deleteAllPickingLists();
    }

    public void deleteAllPickingListItems() {
        downDB.downDao().deleteAllPickingListItems();
    }

    public void deleteAllProducts() {
        downDB.downDao().deleteAllProducts();
    }

    public void deleteAllStockLevels() {
        downDB.downDao().deleteAllStockLevels();
    }

    public void deleteAllStorageAreas() { downDB.downDao().deleteAllStorageAreas(); }

    public void deleteAllStorageAreaTypes() { downDB.downDao().deleteAllStorageAreaTypes(); }

    public void deleteAllSuppliers() { downDB.downDao().deleteAllSuppliers(); }

    public void deleteAllIncomingDeliveries() { downDB.downDao().deleteAllIncomingDeliveries(); }

    public void deleteAllIncomingDeliveryItems() { downDB.downDao().deleteAllIncomingDeliveryItems(); }

    /**
     * Targets the upload store rather than the download store like the deletes above, and runs
     * synchronously.
     */
    public void deleteAllPickingListItemBatches() { upDB.upDao().deleteAllPickingListItemBatches(); }

    /**
     * Synchronous read of the queued batch rows from the upload store.
     */
    public List<PickingListItemBatch> getAllPickingListItemBatches() { return upDB.upDao().getAllPickingListItemBatches(); }

    /**
     * The Runnable captures the list and reads it later on the background thread, so the caller
     * must not modify it after this returns. The same holds for every insert method below.
     */
    public void insertProducts(final List<Product> products) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                downDB.downDao().insertAllProducts(products);
            }
        });
    }

    public void insertBatches(final List<Batch> batches) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                downDB.downDao().insertAllBatches(batches);
            }
        });
    }

    public void insertLocations(final List<Location> locations) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                downDB.downDao().insertAllLocations(locations);
            }
        });
    }

    public void insertPickingLists(final List<PickingList> pickingLists) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                downDB.downDao().insertAllPickingLists(pickingLists);
            }
        });
    }

    public void insertPickingListItems(final List<PickingListItem> pickingListItems) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                downDB.downDao().insertAllPickingListItems(pickingListItems);
            }
        });
    }

    public void insertCustomers(final List<Customer> customers) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                downDB.downDao().insertAllCustomers(customers);
            }
        });
    }

    public void insertStockLevels(final List<StockLevel> stockLevels) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                downDB.downDao().insertAllStockLevels(stockLevels);
            }
        });
    }

    public void insertStorageAreas(final List<StorageArea> storageAreas) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                downDB.downDao().insertAllStorageAreas(storageAreas);
            }
        });
    }

    public void insertStorageAreaTypes(final List<StorageAreaType> storageAreaTypes) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                downDB.downDao().insertAllStorageAreaTypes(storageAreaTypes);
            }
        });
    }

    public void insertSuppliers(final List<Supplier> suppliers) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                downDB.downDao().insertAllSuppliers(suppliers);
            }
        });
    }

    public void insertIncomingDeliveries(final List<IncomingDelivery> incomingDeliveries) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                downDB.downDao().insertAllIncomingDeliveries(incomingDeliveries);
            }
        });
    }

    public void insertIncomingDeliveryItems(final List<IncomingDeliveryItem> incomingDeliveryItems) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                downDB.downDao().insertAllIncomingDeliveryItems(incomingDeliveryItems);
            }
        });
    }

    /**
     * Reads queued transfers on the caller's thread, so a clearStockTransferTable call that is
     * still pending may not have taken effect yet.
     */
    public List<StockTransfer> getAllStockTransfers() {
        return upDB.upDao().getAllStockTransfers();
    }

    /**
     * Returns before the delete runs, so stockTransferCount called straight afterwards can still
     * report the old number.
     */
    public void clearStockTransferTable() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                upDB.upDao().deleteAllStockTransfers();
            }
        });
    }

    public int stockTransferCount() {
        return upDB.upDao().countStockTransfers();
    }

    public List<StockDiscrepancy> getAllStockDiscrepancies() {
        return upDB.upDao().getAllStockDiscrepancies();
    }

    /**
     * Counts queued discrepancies on the caller's thread. After clearStockDiscrepancyTable, the
     * result may lag until the background delete finishes.
     */
    public int stockDiscrepancyCount() {
        return upDB.upDao().countStockDiscrepancies();
    }

    public void clearStockDiscrepancyTable() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                upDB.upDao().deleteAllStockDiscrepancies();
            }
        });
    }

    /**
     * Reads picking list items from the upload store, which holds local edits, whereas
     * insertPickingListItems writes downloaded copies into the download store.
     */
    public List<PickingListItem> getAllPickingListItems() {
        return upDB.upDao().getAllPickingListItems();
    }

    public int pickingListItemsCount() {
        return upDB.upDao().countPickingListItems();
    }

    /**
     * Removes only this item from the upload table and leaves the rest queued. The Runnable captures
     * the parameter, so the caller should not reuse the object before the delete runs.
     */
    public void deletePickingListItem(PickingListItem pickingListItem) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                upDB.upDao().deletePickingListItem(pickingListItem);
            }
        });
    }

    public List<IncomingDeliveryItem> getAllIncomingDeliveryItems() {
        return upDB.upDao().getAllIncomingDeliveryItems();
    }

    public int incomingDeliveryItemsCount() {
        return upDB.upDao().countIncomingDeliveryItems();
    }

    /**
     * Works like deletePickingListItem: the delete runs later in the background, so
     * incomingDeliveryItemsCount called right after may still include this item.
     */
    public void deleteIncomingDeliveryItem(IncomingDeliveryItem incomingDeliveryItem) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                upDB.upDao().deleteIncomingDeliveryItem(incomingDeliveryItem);
            }
        });
    }

    /**
     * Writes one batch into the download store, not the upload queue, and returns before the write
     * runs.
     */
    public void insertBatch(Batch batch) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                downDB.downDao().insertBatch(batch);
            }
        });
    }

    /**
     * Counts upload-queue rows synchronously. Like getAllPickingListItemBatches and
     * deleteAllPickingListItemBatches, it blocks, so count, read and clear happen in the order
     * they are called.
     */
    public int pickingListItemBatchCount() {
        return upDB.upDao().countPickingListItemBatches();
    }
}

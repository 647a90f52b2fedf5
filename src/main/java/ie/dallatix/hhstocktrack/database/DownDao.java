/*
 * Room data access for the downloaded tables. Bulk inserts fill products, batches, storage areas,
 * stock levels, deliveries, picking lists and similar tables, delete queries clear them, and
 * select queries read them back, several of them joining stock levels with products, batches,
 * storage areas and locations into record models. Methods that return LiveData are run by Room off
 * the calling thread and emit again whenever a table they read changes. Plain object and String
 * returns run at once on the calling thread and give null when no row matches.
 */
package ie.dallatix.hhstocktrack.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import ie.dallatix.hhstocktrack.entity.Batch;
import ie.dallatix.hhstocktrack.entity.Customer;
import ie.dallatix.hhstocktrack.entity.IncomingDelivery;
import ie.dallatix.hhstocktrack.entity.IncomingDeliveryItem;
import ie.dallatix.hhstocktrack.entity.Location;
import ie.dallatix.hhstocktrack.entity.PickingList;
import ie.dallatix.hhstocktrack.entity.PickingListItem;
import ie.dallatix.hhstocktrack.entity.Product;
import ie.dallatix.hhstocktrack.entity.StockLevel;
import ie.dallatix.hhstocktrack.entity.StorageArea;
import ie.dallatix.hhstocktrack.entity.StorageAreaType;
import ie.dallatix.hhstocktrack.entity.Supplier;
import ie.dallatix.hhstocktrack.model.BatchLevelRecord;
import ie.dallatix.hhstocktrack.model.IncomingDeliveryItemRecord;
import ie.dallatix.hhstocktrack.model.IncomingDeliveryRecord;
import ie.dallatix.hhstocktrack.model.PickingItemRecord;
import ie.dallatix.hhstocktrack.model.PickingListRecord;
import ie.dallatix.hhstocktrack.model.StockLevelRecord;

import java.util.List;

@Dao
public interface DownDao {
    // Insert methods
    @Insert
    void insertAllStorageAreaTypes(List<StorageAreaType> storageAreaTypeList);

    /**
     * Room's default conflict strategy aborts on a duplicate primary key, throwing rather than
     * replacing the existing row.
     */
    @Insert
    void insertAllStorageAreas(List<StorageArea> storageAreaList);

    @Insert
    void insertAllBatches(List<Batch> batchList);

    @Insert
    void insertAllProducts(List<Product> productList);

    @Insert
    void insertAllCustomers(List<Customer> customerList);

    @Insert
    void insertAllSuppliers(List<Supplier> supplierList);

    @Insert
    void insertAllLocations(List<Location> locationList);

    @Insert
    void insertAllStockLevels(List<StockLevel> stockLevelList);

    @Insert
    void insertStockLevel(StockLevel stockLevel);

    /**
     * Changes the stored row with the same primary key; if there is no such row nothing is
     * written, so new levels go through insertStockLevel.
     */
    @Update
    void updateStockLevel(StockLevel stockLevel);

    @Insert
    void insertAllIncomingDeliveries(List<IncomingDelivery> incomingDeliveryList);

    @Insert
    void insertAllIncomingDeliveryItems(List<IncomingDeliveryItem> incomingDeliveryItemList);

    @Update
    void updateIncomingDeliveryItem(IncomingDeliveryItem item);

    @Insert
    void insertAllPickingLists(List<PickingList> pickingListList);

    @Insert
    void insertAllPickingListItems(List<PickingListItem> pickingListItemList);

    @Update
    void updatePickingListItem(PickingListItem item);

    @Insert
    void insertBatch(Batch batch);

    // Delete tables methods
    @Query("DELETE FROM storage_area_types")
    void deleteAllStorageAreaTypes();

    /**
     * Only rows whose expiry_date is before SQLite's DATE('now'), the current UTC date, are
     * removed; rows expiring later or with a NULL expiry_date stay.
     */
    @Query("DELETE FROM storage_areas WHERE expiry_date < DATE('now')")
    void deleteAllStorageAreas();

    /**
     * Same expiry rule as deleteAllStorageAreas, so unexpired batches stay.
     */
    @Query("DELETE FROM batches WHERE expiry_date < DATE('now')")
    void deleteAllBatches();

    @Query("DELETE FROM products")
    void deleteAllProducts();

    @Query("DELETE FROM customers")
    void deleteAllCustomers();

    @Query("DELETE FROM suppliers")
    void deleteAllSuppliers();

    @Query("DELETE FROM locations")
    void deleteAllLocations();

    /**
     * Same expiry rule, so unexpired stock levels stay.
     */
    @Query("DELETE FROM stock_levels WHERE expiry_date < DATE('now')")
    void deleteAllStockLevels();

    @Query("DELETE FROM incoming_deliveries")
    void deleteAllIncomingDeliveries();

    @Query("DELETE FROM incoming_delivery_items")
    void deleteAllIncomingDeliveryItems();

    @Query("DELETE FROM picking_lists")
    void deleteAllPickingLists();

    @Query("DELETE FROM picking_list_items")
    void deleteAllPickingListItems();

    // Select methods
    @Query("SELECT * FROM batches WHERE batch_barcode=:barcode")
    Batch getBatchByBarcode(String barcode);

    /**
     * Adds the product to the barcode lookup, so the same batch barcode under another product is
     * not matched.
     */
    @Query("SELECT * FROM batches WHERE batch_barcode=:barcode AND product_id=:productID")
    Batch getBatchByBarcodeAndProductID(String barcode, long productID);

    @Query("SELECT * FROM batches WHERE product_id=:productID")
    LiveData<List<Batch>> getBatchesByProductID(long productID);

    /**
     * The comma join is tied together in WHERE: sl.batch_id = b.batch_id picks each stock level's
     * batch, and the join on b.product_id picks that batch's product. Inner joins drop stock
     * levels whose batch, area or location is missing, and DISTINCT removes identical rows.
     * Example: product 5 with batch 9 stocked in areas 2 and 3 gives two rows that differ only in
     * the area fields.
     */
    @Query("SELECT DISTINCT pr.*, b.*, sa.storage_area_name, la.area_name, sl.storage_area_id as storage_id, sl.stock_level, sl.stock_level_status " +
            "FROM stock_levels sl, products pr " +
            "INNER JOIN batches b ON pr.product_id = b.product_id " +
            "INNER JOIN storage_areas sa ON sl.storage_area_id = sa.storage_area_id " +
            "INNER JOIN locations la ON sa.location_id = la.area_id " +
            "WHERE sl.product_id=:productID AND sl.batch_id = b.batch_id")
    LiveData<List<BatchLevelRecord>> getBatchStocksByProductID(long productID);

    /**
     * Exact match on product, batch and area.
     */
    @Query("SELECT * FROM stock_levels WHERE product_id=:productID AND batch_id=:batchID AND storage_area_id=:storageAreaID")
    StockLevel getStockLevelByProductIDAndBatchID(long productID, long batchID, long storageAreaID);

    /**
     * Ignores the batch: if the area holds several batches of the product, the row of one of them
     * is returned, in no guaranteed order.
     */
    @Query("SELECT * FROM stock_levels WHERE product_id=:productID AND storage_area_id=:storageAreaID")
    StockLevel getStockLevelByProductID(long productID, long storageAreaID);

    /**
     * Grouping by product and batch gives one row per pair in the area; stock_level is not summed,
     * so when a group holds several rows SQLite reports the values of one of them.
     */
    @Query("SELECT p.product_name, p.product_code, b.batch_number, sa.storage_area_name, la.area_name, sl.storage_area_id as storage_id, sl.stock_level, sl.stock_level_status " +
            "FROM stock_levels sl, storage_areas sa, locations la " +
            "INNER JOIN batches b ON sl.batch_id = b.batch_id " +
            "INNER JOIN products p ON sl.product_id = p.product_id " +
            "WHERE sl.storage_area_id = :storageAreaID " +
            "AND sl.storage_area_id = sa.storage_area_id " +
            "AND sa.location_id = la.area_id " +
            "GROUP BY sl.product_id, sl.batch_id")
    LiveData<List<StockLevelRecord>> getStockListByStorageArea(long storageAreaID);

    /**
     * Covers only areas with shared = 1. A product, area and batch group is kept when its summed
     * stock is above zero and its highest status, compared as text, starts with goo; LIKE ignores
     * ASCII case. Example: the statuses good and damaged give MAX good, so that group is kept.
     * Rows are sorted by product name, then by area name.
     */
    @Query("SELECT pr.product_code AS product_code, pr.product_name AS product_name, sa.storage_area_name, la.area_name, b.batch_number, sl.stock_level, sl.stock_level_status as status " +
            "FROM stock_levels sl " +
            "INNER JOIN products pr ON sl.product_id = pr.product_id " +
            "INNER JOIN storage_areas sa ON sl.storage_area_id = sa.storage_area_id " +
            "INNER JOIN batches b ON sl.batch_id = b.batch_id " +
            "INNER JOIN locations la ON sa.location_id = la.area_id " +
            "WHERE sa.shared = 1 " +
            "GROUP BY sl.product_id, sl.storage_area_id, sl.batch_id " +
            "HAVING SUM(sl.stock_level) > 0 AND MAX(sl.stock_level_status) LIKE 'goo%' " +
            "ORDER BY pr.product_name, sa.storage_area_name")
    LiveData<List<StockLevelRecord>> getUniversalList();

    /**
     * The inner query totals the product's good-status stock per area, counting areas with an id
     * of 0 or more, and keeps areas whose total is positive and at least quantity. Example: rows
     * of 4 and 2 in area 3 total 6, so area 3 is returned for quantity 5 but not for 7.
     */
    @Query("SELECT DISTINCT sa.* " +
            "FROM storage_areas sa " +
            "INNER JOIN (SELECT sl.product_id, sl.storage_area_id, SUM(sl.stock_level) AS level " +
                        "FROM stock_levels sl " +
                        "WHERE sl.product_id = :productID AND sl.stock_level_status LIKE 'goo%' AND sl.storage_area_id >= 0 " +
                        "GROUP BY sl.storage_area_id " +
                        "HAVING SUM(sl.stock_level) > 0 " +
                        "AND SUM(sl.stock_level) >= :quantity" +
                    ") fl ON sa.storage_area_id = fl.storage_area_id")
    LiveData<List<StorageArea>> getAreasWithSufficientStockLevel(long productID, double quantity);

    @Query("SELECT * FROM locations")
    LiveData<List<Location>> getAllLocations();

    @Query("SELECT * FROM storage_area_types")
    List<StorageAreaType> getAllStorageAreaTypes();

    @Query("SELECT * FROM batches")
    LiveData<List<Batch>> getAllBatches();

    @Query("SELECT * FROM customers WHERE barcode=:barcode")
    Customer getCustomerByBarcode(String barcode);

    @Query("SELECT * FROM suppliers WHERE barcode=:barcode")
    Supplier getSupplierByBarcode(String barcode);

    @Query("SELECT * FROM products WHERE barcode=:barcode")
    Product getProductByBarcode(String barcode);

    @Query("SELECT product_name FROM products WHERE product_id=:productID")
    String getProductNameByID(long productID);

    @Query("SELECT product_code FROM products WHERE product_id=:productID")
    String getProductCodeByID(long productID);

    /**
     * Room reads the stored integer as a boolean, with non-zero meaning true.
     */
    @Query("SELECT p.traceable FROM products p WHERE p.product_id=:productID")
    boolean isProductTraceable(long productID);

    @Query("SELECT storage_area_name FROM storage_areas WHERE storage_area_id=:storageAreaID")
    String getStorageAreaNameByID(long storageAreaID);

    /**
     * Same query as getStorageAreaNameByID, returned as observable LiveData.
     */
    @Query("SELECT storage_area_name FROM storage_areas WHERE storage_area_id=:areaID")
    LiveData<String> getAreaNameByID(long areaID);

    @Query("SELECT quantifier FROM products WHERE product_id=:productID")
    long getQuantifierByProductID(long productID);

    @Query("SELECT * FROM storage_areas WHERE barcode=:barcode")
    StorageArea getStorageAreaByBarcode(String barcode);

    @Query("SELECT * FROM products")
    LiveData<List<Product>> getAllProducts();

    @Query("SELECT * FROM customers")
    LiveData<List<Customer>> getCustomerList();

    @Query("SELECT * FROM suppliers")
    LiveData<List<Supplier>> getAllSuppliers();

    @Query("SELECT * FROM stock_levels WHERE product_id=:productID")
    LiveData<List<StockLevel>> getStockLevels(long productID);

    /**
     * The batches join selects no columns, but it still drops stock levels whose batch row is
     * missing.
     */
    @Query("SELECT sl.*, pr.*, la.area_name, sa.storage_area_name " +
            "FROM stock_levels sl " +
            "INNER JOIN batches b ON sl.batch_id = b.batch_id " +
            "INNER JOIN products pr ON sl.product_id = pr.product_id " +
            "INNER JOIN storage_areas sa ON sl.storage_area_id = sa.storage_area_id " +
            "INNER JOIN locations la ON sa.location_id = la.area_id " +
            "WHERE sl.product_id=:productID AND sl.storage_area_id=:storageAreaID")
    LiveData<List<BatchLevelRecord>> getBatchStocksByProductIDAndStorageAreaID(long productID, long storageAreaID);

    /**
     * product_id and status are taken from incoming_delivery_items explicitly, and only items with
     * completed = 0 are returned.
     */
    @Query("SELECT incoming_delivery_item_id, incoming_delivery_item_description, incoming_delivery_items.product_id AS product_id, quantity, received_quantity, incoming_delivery_items.status AS status, completed, product_name, product_code, barcode, packages, weight, traceable, incoming_delivery_id " +
            "FROM incoming_delivery_items " +
            "INNER JOIN products ON incoming_delivery_items.product_id = products.product_id " +
            "WHERE incoming_delivery_id=:incoming_delivery_id AND completed=0")
    LiveData<List<IncomingDeliveryItemRecord>> getIncomingDeliveryItemsByID(long incoming_delivery_id);

    /**
     * Text compared with = is case-sensitive, so only the exact types Delivery and Stock match.
     */
    @Query("SELECT * FROM incoming_deliveries " +
            "WHERE storage_area_id=-1 AND (incomingDeliveryType='Delivery' OR incomingDeliveryType='Stock')")
    LiveData<List<IncomingDeliveryRecord>> getIncomingDeliveriesList();

    @Query("SELECT * FROM incoming_delivery_items WHERE incoming_delivery_item_id=:id")
    IncomingDeliveryItem getIncomingDeliveryItemByID(long id);

    /**
     * Only lists whose storage_area_id is -1.
     */
    @Query("SELECT * FROM picking_lists WHERE storage_area_id=-1")
    LiveData<List<PickingListRecord>> getPickingRecordLists();

    @Query("SELECT * FROM picking_lists")
    LiveData<List<PickingList>> getAllPickingLists();

    /**
     * The inner joins drop items whose product, list or customer row is missing.
     */
    @Query("SELECT picking_list_items.*, products.product_name, picking_lists.customer_id, customers.customer_name FROM picking_list_items " +
            "INNER JOIN products ON picking_list_items.product_id = products.product_id " +
            "INNER JOIN picking_lists ON picking_list_items.picking_list_id = picking_lists.picking_list_id " +
            "INNER JOIN customers ON picking_lists.customer_id = customers.customer_id " +
            "WHERE picking_list_items.picking_list_id=:picking_list_id")
    LiveData<List<PickingItemRecord>> getPickingItemListByPickingListID(long picking_list_id);

    @Query("SELECT * FROM picking_list_items WHERE picking_list_item_id=:picking_list_item_id")
    PickingListItem getPickingListItemByID(long picking_list_item_id);

    /**
     * Room binds the boolean as 1 or 0, so true matches status picked and false matches open; LIKE
     * without wildcards compares the whole text, ignoring ASCII case.
     */
    @Query("SELECT * FROM picking_list_items WHERE picking_list_id=:picking_list_id AND status LIKE CASE :picking_list_status WHEN 1 THEN 'picked' ELSE 'open' END")
    LiveData<List<PickingListItem>> getPickingListItems(long picking_list_id, boolean picking_list_status);

    /**
     * Only the listed columns are read; others, such as location_id and expiry_date, are not
     * selected.
     */
    @Query("SELECT storage_area_id, barcode, storage_area_name, shared, area_name, secured, lock, lock_id, lock_profile, storage_area_type_id FROM storage_areas")
    LiveData<List<StorageArea>> getAllStorageAreas();

    /**
     * COUNT(customer_id) counts only rows with a non-null customer_id.
     */
    @Query("SELECT COUNT(customer_id) FROM customers")
    int getCount();

    @Query("SELECT * FROM customers")
    List<Customer> getAllCustomers();
}

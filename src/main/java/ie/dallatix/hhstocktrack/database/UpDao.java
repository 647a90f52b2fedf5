/*
 * Room access to the UploadDB tables. Insert methods add single stock transfers, stock
 * discrepancies, incoming delivery items, picking list items and picking list item batches. Count
 * methods report each table's row count, getAll methods read every row, and delete methods clear
 * whole tables or remove single items by primary key.
 */
package ie.dallatix.hhstocktrack.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import ie.dallatix.hhstocktrack.entity.IncomingDeliveryItem;
import ie.dallatix.hhstocktrack.entity.PickingListItem;
import ie.dallatix.hhstocktrack.entity.PickingListItemBatch;
import ie.dallatix.hhstocktrack.entity.StockDiscrepancy;
import ie.dallatix.hhstocktrack.entity.StockTransfer;

import java.util.List;

@Dao
public interface UpDao {
    // Delete tables methods
    @Query("DELETE FROM stock_transfers")
    void deleteAllStockTransfers();

    @Query("DELETE FROM stock_discrepancies")
    void deleteAllStockDiscrepancies();

    /**
     * This table is in the upload database file, separate from the table of the same name in
     * DownloadDB.
     */
    @Query("DELETE FROM incoming_delivery_items")
    void deleteAllIncomingDeliveryItems();

    /**
     * Deletes the row whose primary key matches item; other fields are not compared, and when no
     * row matches, nothing is removed.
     */
    @Delete
    void deleteIncomingDeliveryItem(IncomingDeliveryItem item);

    @Query("DELETE FROM picking_list_items")
    void deleteAllPickingListItems();

    @Query("DELETE FROM picking_list_item_batches")
    void deleteAllPickingListItemBatches();

    @Delete
    void deletePickingListItem(PickingListItem item);

    // Insert methods
    @Insert
    void insertStockTransfer(StockTransfer stockTransfer);

    @Insert
    void insertStockDiscrepancy(StockDiscrepancy stockDiscrepancy);

    /**
     * Room's default abort strategy applies, so a duplicate primary key throws.
     */
    @Insert
    void insertIncomingDeliveryItem(IncomingDeliveryItem item);

    @Insert
    void insertPickingListItem(PickingListItem item);

    @Insert
    void insertPickingListItemBatch(PickingListItemBatch item);

    // Get count methods
    @Query("SELECT COUNT(*) FROM stock_transfers")
    int countStockTransfers();

    /**
     * COUNT(*) above counts every row, while COUNT on an id column skips rows where that id is
     * NULL.
     */
    @Query("SELECT COUNT(stock_discrepancy_id) FROM stock_discrepancies")
    int countStockDiscrepancies();

    @Query("SELECT COUNT(incoming_delivery_item_id) FROM incoming_delivery_items")
    int countIncomingDeliveryItems();

    @Query("SELECT COUNT(picking_list_item_id) FROM picking_list_items")
    int countPickingListItems();

    @Query("SELECT COUNT(picking_list_item_batch_id) FROM picking_list_item_batches")
    int countPickingListItemBatches();

    // Get all rows methods
    @Query("SELECT * FROM stock_transfers")
    List<StockTransfer> getAllStockTransfers();

    @Query("SELECT * FROM stock_discrepancies")
    List<StockDiscrepancy> getAllStockDiscrepancies();

    @Query("SELECT * FROM incoming_delivery_items")
    List<IncomingDeliveryItem> getAllIncomingDeliveryItems();

    @Query("SELECT * FROM picking_list_items")
    List<PickingListItem> getAllPickingListItems();

    @Query("SELECT * FROM picking_list_item_batches")
    List<PickingListItemBatch> getAllPickingListItemBatches();
}

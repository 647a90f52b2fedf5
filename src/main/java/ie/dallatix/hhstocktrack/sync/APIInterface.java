/*
 * Declares the Retrofit HTTP endpoints that the sync layer calls on the stock server. Paths are
 * relative to the base URL set where the Retrofit instance is built. Every method returns an
 * unexecuted Call of JsonObject, so the caller chooses whether to run it synchronously or
 * asynchronously and picks the payload out of the raw JSON itself. GETs pull reference and task
 * data, while the PUTs and POSTs send back work done on the device.
 */
package ie.dallatix.hhstocktrack.sync;

import com.google.gson.JsonObject;

import ie.dallatix.hhstocktrack.entity.Batch;
import ie.dallatix.hhstocktrack.entity.IncomingDeliveryItem;
import ie.dallatix.hhstocktrack.entity.PickingListItem;
import ie.dallatix.hhstocktrack.entity.PickingListItemBatch;
import ie.dallatix.hhstocktrack.entity.StockDiscrepancy;
import ie.dallatix.hhstocktrack.entity.StockTransfer;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface APIInterface {

    @GET("products")
    Call<JsonObject> getProducts();

    @GET("locations")
    Call<JsonObject> getLocations();

    @GET("batches")
    Call<JsonObject> getBatches();

    /**
     * The is_complete=false filter is fixed in the path string, so only lists still open are
     * fetched, and this method cannot ask for completed ones.
     */
    @GET("picking_lists?is_complete=false")
    Call<JsonObject> getPickingLists();

    @GET("picking_list_items")
    Call<JsonObject> getPickingListItems();

    /**
     * Retrofit fills {id} from the second argument, so the URL's id comes from that parameter and
     * not from any id inside the body object.
     */
    @PUT("picking_list_items/{id}")
    Call<JsonObject> putPickingListItem(@Body PickingListItem pickingListItem, @Path("id") long pickingListItemID);

    @GET("product_storage_areas")
    Call<JsonObject> getStockLevels();

    @GET("storage_areas")
    Call<JsonObject> getStorageAreas();

    @GET("storage_area_types")
    Call<JsonObject> getStorageAreaTypes();

    @GET("suppliers")
    Call<JsonObject> getSuppliers();

    @POST("batch_creation")
    Call<JsonObject> postBatchCreation(@Body Batch batch);

    /**
     * The whole list travels as one JSON array body in a single request, so a large queue means
     * one large request rather than many small ones.
     */
    @POST("stock_transfers")
    Call<JsonObject> postStockTransfers(@Body List<StockTransfer> stockTransfers);

    @POST("stock_discrepancies")
    Call<JsonObject> postStockDiscrepancies(@Body List<StockDiscrepancy> stockDiscrepancies);

    @GET("customers")
    Call<JsonObject> getCustomers();

    @GET("incoming_delivery_lists?is_complete=false")
    Call<JsonObject> getIncomingDeliveries();

    @GET("incoming_delivery_list_items")
    Call<JsonObject> getIncomingDeliveryItems();

    @PUT("incoming_delivery_list_items/{id}")
    Call<JsonObject> putIncomingDeliveryListItem(@Body IncomingDeliveryItem incomingDeliveryItem, @Path("id") long incomingDeliveryItemID);

    @POST("picking_list_item_batches")
    Call<JsonObject> postPickingListItemBatches(@Body List<PickingListItemBatch> pickingListItemBatches);
}

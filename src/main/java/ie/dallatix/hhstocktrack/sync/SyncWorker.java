/*
 * Runs one complete background sync for the stock app as a WorkManager job. It renews the access
 * token with a refresh-token request, then pushes pending local records through the API service,
 * then replaces each local reference table with the server's copy. Each step is a synchronous call
 * that maps its outcome to a WorkManager result: an HTTP error or JSON it cannot parse gives
 * failure, and an IOException gives retry. The app-wide GlobalVariables store supplies the refresh
 * token, keeps the new access token and names the unique work. SyncController handles every local
 * table read, count, delete and insert.
 */
package ie.dallatix.hhstocktrack.sync;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import ie.dallatix.hhstocktrack.R;
import ie.dallatix.hhstocktrack.controller.GlobalVariables;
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

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * One-time worker that runs a full sync in order: it renews the access token, pushes pending local
 * changes, then replaces each local reference table with the server copy. It enqueues its own
 * successor only when every step succeeds; after a network error WorkManager runs it again.
 */
public class SyncWorker extends Worker {

    /**
     * Holds the application context passed in by WorkManager; it is used for string resources and
     * for GlobalVariables.
     */
    Context context;
    /**
     * WorkManager creates the worker by reflection, so this two-argument public constructor must
     * keep this exact signature.
     */
    public SyncWorker(@NonNull Context applicationContext, @NonNull WorkerParameters workerParams) {
        super(applicationContext, workerParams);
        this.context = applicationContext;
    }

    /**
     * WorkManager calls this on its own background thread, which is why every network call below
     * can block with execute(). Returning failure ends the chain of syncs, because the successor
     * is only enqueued at the end. Returning retry lets WorkManager run the same request again
     * later with backoff.
     */
    @NonNull
    @Override
    public Result doWork() {

        // Built from the stored context and used three times: to read the refresh token, to store
        // the new access token, and to supply the unique work name and tag when the next run is
        // scheduled.
        GlobalVariables globalVariables = new GlobalVariables(context);

        // try to renew access token with auth 0 using refresh token
        OkHttpClient client = new OkHttpClient();

        // The token request is a standard OAuth 2.0 refresh_token grant. The client id comes from
        // a string resource and the refresh token from GlobalVariables, and both are inserted
        // straight into a JSON body written by hand.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, "{" +
                " \"grant_type\": \"refresh_token\", " +
                "\"client_id\": \"" + context.getString(R.string.com_auth0_client_id) + "\", " +
                "\"refresh_token\": \"" + globalVariables.getRefreshToken() + "\" }");

        // The host comes from a string resource, so the endpoint follows whatever domain the app
        // is built with. The content-type header is set explicitly in addition to the body's media
        // type.
        Request request = new Request.Builder()
                .url("https://"+context.getString(R.string.com_auth0_domain)+"/oauth/token")
                .header("content-type", "application/json")
                .post(requestBody)
                .build();
        try {
            // This is a blocking call, so the rest of the sync waits until the token step has
            // finished.
            Response response = client.newCall(request).execute();
            if(!response.isSuccessful()){
                // A rejected refresh, for example an expired refresh token, ends with failure and
                // not retry, so nothing runs again until something else enqueues a sync.
                Log.e("STOCK TRACK SYNC ERROR:",response.body().string());
                return Result.failure();
            } else {
                // The body is parsed with org.json. If the response has no access_token key,
                // getString throws JSONException, which is handled below as a failure.
                JSONObject auth0Response = new JSONObject(response.body().string());
                // The new token is stored before the API client is created below, so the sync
                // steps run only after a successful renewal.
                globalVariables.setAccessToken(auth0Response.getString("access_token"));
            }
        } catch (JSONException je) {
            // A token response that is not valid JSON is treated as permanent and ends the chain.
            Log.e("STOCK TRACK SYNC ERROR:",je.getMessage());
            return Result.failure();
        } catch (IOException ie) {
            // Network problems during renewal are treated as temporary; nothing local has changed
            // yet, so a retry starts again from the token step.
            Log.e("STOCK TRACK SYNC ERROR:",ie.getMessage());
            return Result.retry();
        }

        // Built with getApplicationContext(), which is the same object as the context field.
        SyncController syncController = new SyncController(getApplicationContext());
        // A default Gson instance turns each response's "data" array into entity arrays. It has no
        // custom adapters, so the entity field names must match the JSON keys.
        Gson gson = new GsonBuilder().create();

        // retrofit
        APIClient apiClient = new APIClient();
        // Retrofit creates an implementation of APIInterface. Creating a Call does no network
        // work; each Call runs at most once, when execute() is reached in its step below.
        APIInterface apiService = apiClient.getRetrofitInstance().create(APIInterface.class);

        // all API data interface calls
        Call<JsonObject> stockTransferCall = apiService.postStockTransfers(syncController.getAllStockTransfers());
        // The three POST bodies are read from the local tables here, before the counts below are
        // checked. The first three steps send exactly these snapshots.
        Call<JsonObject> stockDiscrepancyCall = apiService.postStockDiscrepancies(syncController.getAllStockDiscrepancies());
        Call<JsonObject> pickingListItemBatchCall = apiService.postPickingListItemBatches(syncController.getAllPickingListItemBatches());
        // The twelve GET calls are prepared together but run strictly one after another in the
        // fetch section, in the order listed, and the sync stops at the first one that fails.
        Call<JsonObject> batchCall = apiService.getBatches();
        Call<JsonObject> productCall = apiService.getProducts();
        Call<JsonObject> customerCall = apiService.getCustomers();
        Call<JsonObject> locationCall = apiService.getLocations();
        Call<JsonObject> pickingListCall = apiService.getPickingLists();
        Call<JsonObject> pickingListItemCall = apiService.getPickingListItems();
        Call<JsonObject> stockLevelCall = apiService.getStockLevels();
        Call<JsonObject> storageAreaCall = apiService.getStorageAreas();
        Call<JsonObject> storageAreaTypeCall = apiService.getStorageAreaTypes();
        Call<JsonObject> supplierCall = apiService.getSuppliers();
        Call<JsonObject> incomingDeliveryCall = apiService.getIncomingDeliveries();
        Call<JsonObject> incomingDeliveryItemCall = apiService.getIncomingDeliveryItems();

        // post sync (local data to api server)

        // 1.
        // post stock transfers
        try {
            // When nothing is pending, the request is never executed and the prepared call is
            // simply dropped. Empty tables cost no network traffic.
            if(syncController.stockTransferCount()>0) {
                // The whole stock transfer table is sent in one request, so the server either
                // accepts the whole batch or the local rows stay in place.
                retrofit2.Response<JsonObject> response = stockTransferCall.execute();
                if(response.isSuccessful()) {
                    // The table is cleared only after a 2xx response. On a retry or a failure the
                    // rows remain and are sent again on the next run.
                    syncController.clearStockTransferTable();
                } else {
                    // Error bodies are expected to look like {"errors":{"message":...}}. Any other
                    // shape throws JSONException and ends in failure, and an IOException while
                    // reading the body ends in retry.
                    JSONObject errorObj = new JSONObject(response.errorBody().string());
                    Log.e("STOCK TRACK SYNC ERROR:",errorObj.getJSONObject("errors").get("message").toString());
                    return Result.failure();
                }
            }
        } catch (JSONException je) {
            Log.e("STOCK TRACK SYNC ERROR:",je.getMessage());
            // A JSONException here can only come from reading the error body, so the HTTP call has
            // already been rejected.
            return Result.failure();
        } catch (IOException ie) {
            Log.e("STOCK TRACK SYNC ERROR:",ie.getMessage());
            // Stock transfers are untouched on this path, and later steps do not run, so nothing
            // fetched from the server can overwrite local state.
            return Result.retry();
        }

        // 1.
        // post stock discrepancies
        try {
            // Same all-or-nothing pattern as stock transfers: the count gates the request, and the
            // table is cleared only after success.
            if(syncController.stockDiscrepancyCount()>0) {
                retrofit2.Response<JsonObject> response = stockDiscrepancyCall.execute();
                if(response.isSuccessful()) {
                    syncController.clearStockDiscrepancyTable();
                } else {
                    JSONObject errorObj = new JSONObject(response.errorBody().string());
                    Log.e("STOCK TRACK SYNC ERROR:",errorObj.getJSONObject("errors").get("message").toString());
                    // Because this returns, the steps after it are skipped, including any picking
                    // list item updates still pending.
                    return Result.failure();
                }
            }
        } catch (JSONException je) {
            Log.e("STOCK TRACK SYNC ERROR:",je.getMessage());
            return Result.failure();
        } catch (IOException ie) {
            Log.e("STOCK TRACK SYNC ERROR:",ie.getMessage());
            return Result.retry();
        }

        // 1.
        // put picking list items
        try {
            // Unlike the bulk posts, picking list items are sent one request per row, using a
            // fresh list read from SyncController here.
            if(syncController.pickingListItemsCount() > 0) {
                for(PickingListItem pickingListItem : syncController.getAllPickingListItems()) {
                    // Each row needs its own Call because Retrofit calls run only once. The item's
                    // id is passed as a separate argument next to the item body.
                    Call<JsonObject> pickingListPutCall = apiService.putPickingListItem(pickingListItem, pickingListItem.getId());
                    retrofit2.Response<JsonObject> response = pickingListPutCall.execute();
                    if(response.isSuccessful()) {
                        // Rows are deleted one at a time as each PUT succeeds. With three pending
                        // items where the second is rejected, the first is already gone, and the
                        // second and third stay for the next run.
                        syncController.deletePickingListItem(pickingListItem);
                    } else {
                        JSONObject errorObj = new JSONObject(response.errorBody().string());
                        Log.e("STOCK TRACK SYNC ERROR:",errorObj.getJSONObject("errors").get("message").toString());
                        // Returning from inside the loop leaves the remaining rows in the table.
                        // An IOException part-way through has the same effect, but ends in retry.
                        return Result.failure();
                    }
                }
            }
        } catch (JSONException je) {
            Log.e("STOCK TRACK SYNC ERROR:",je.getMessage());
            return Result.failure();
        } catch (IOException ie) {
            Log.e("STOCK TRACK SYNC ERROR:",ie.getMessage());
            return Result.retry();
        }

        // 1.
        // put incoming delivery items
        try {
            // The same per-row PUT-then-delete pattern as picking list items, applied to incoming
            // delivery items.
            if(syncController.incomingDeliveryItemsCount() > 0) {
                for(IncomingDeliveryItem incomingDeliveryItem: syncController.getAllIncomingDeliveryItems()) {
                    Call<JsonObject> incomingDeliveryItemPutCall = apiService.putIncomingDeliveryListItem(incomingDeliveryItem, incomingDeliveryItem.getId());
                    retrofit2.Response<JsonObject> response = incomingDeliveryItemPutCall.execute();
                    if(response.isSuccessful()) {
                        // Each accepted item is deleted right away, so a later retry resends only
                        // the items the server has not yet accepted.
                        syncController.deleteIncomingDeliveryItem(incomingDeliveryItem);
                    } else {
                        JSONObject errorObj = new JSONObject(response.errorBody().string());
                        Log.e("STOCK TRACK SYNC ERROR:",errorObj.getJSONObject("errors").get("message").toString());
                        return Result.failure();
                    }
                }
            }
        } catch (JSONException je) {
            Log.e("STOCK TRACK SYNC ERROR:",je.getMessage());
            return Result.failure();
        } catch (IOException ie) {
            Log.e("STOCK TRACK SYNC ERROR:",ie.getMessage());
            return Result.retry();
        }

        // 1.
        // post picking list item batches
        try {
            // Picking list item batches go last among the pushes, in one bulk POST whose body was
            // read earlier along with the other two posts.
            if(syncController.pickingListItemBatchCount() > 0) {
                retrofit2.Response<JsonObject> response = pickingListItemBatchCall.execute();
                if(response.isSuccessful()) {
                    // Cleared only after success, like the other bulk posts. This is the final
                    // push, so all pending local data has been accepted before any table is
                    // refreshed.
                    syncController.deleteAllPickingListItemBatches();
                } else {
                    JSONObject errorObj = new JSONObject(response.errorBody().string());
                    Log.e("STOCK TRACK SYNC ERROR:",errorObj.getJSONObject("errors").get("message").toString());
                    return Result.failure();
                }
            }
        } catch (JSONException je) {
            Log.e("STOCK TRACK SYNC ERROR:",je.getMessage());
            return Result.failure();
        } catch (IOException ie) {
            Log.e("STOCK TRACK SYNC ERROR:",ie.getMessage());
            return Result.retry();
        }

        // fetching data

        // 2.
        // get all batches
        try {
            // From here on each step replaces one whole table with the server's data. A failure
            // part-way through leaves earlier tables already refreshed and later ones unchanged
            // until a full run succeeds.
            retrofit2.Response<JsonObject> response = batchCall.execute();
            if(response.isSuccessful()) {
                // The delete happens only inside the success branch, so an HTTP error or
                // IOException keeps the existing batches. There is no merge: local rows not
                // returned by the server are dropped.
                syncController.deleteAllBatches();
                JsonObject data = response.body();
                // The payload is unwrapped from its "data" envelope and parsed again as an array.
                // For {"data":[{...},{...}]} this gives a two-element Batch array, and "data":[]
                // leaves the table empty.
                Batch[] batchArray = gson.fromJson(data.getAsJsonArray("data").toString(), Batch[].class);
                // Arrays.asList wraps the parsed array as a fixed-size list for the bulk insert,
                // without copying it.
                syncController.insertBatches(Arrays.asList(batchArray));
            } else {
                JSONObject errorObj = new JSONObject(response.errorBody().string());
                Log.e("STOCK TRACK SYNC ERROR:",errorObj.getJSONObject("errors").get("message").toString());
                return Result.failure();
            }
        } catch (JSONException je) {
            Log.e("STOCK TRACK SYNC ERROR:",je.getMessage());
            return Result.failure();
        } catch (IOException ie) {
            Log.e("STOCK TRACK SYNC ERROR:",ie.getMessage());
            return Result.retry();
        }

        // 2.
        // get all products
        try {
            retrofit2.Response<JsonObject> response = productCall.execute();
            if(response.isSuccessful()) {
                // Products follow batches. If this step fails, the batches table already holds
                // fresh server data while products still hold the previous run's rows.
                syncController.deleteAllProducts();
                JsonObject data = response.body();
                Product[] productArray = gson.fromJson(data.getAsJsonArray("data").toString(), Product[].class);
                syncController.insertProducts(Arrays.asList(productArray));
            } else {
                JSONObject errorObj = new JSONObject(response.errorBody().string());
                Log.e("STOCK TRACK SYNC ERROR:",errorObj.getJSONObject("errors").get("message").toString());
                return Result.failure();
            }
        } catch (JSONException je) {
            Log.e("STOCK TRACK SYNC ERROR:",je.getMessage());
            return Result.failure();
        } catch (IOException ie) {
            Log.e("STOCK TRACK SYNC ERROR:",ie.getMessage());
            return Result.retry();
        }

        // 2.
        // get all customers
        try {
            retrofit2.Response<JsonObject> response = customerCall.execute();
            if(response.isSuccessful()) {
                syncController.deleteAllCustomers();
                JsonObject data = response.body();
                // Customers use the same envelope: a "data" array parsed into Customer objects,
                // replacing the whole local table.
                Customer[] customerArray = gson.fromJson(data.getAsJsonArray("data").toString(), Customer[].class);
                syncController.insertCustomers(Arrays.asList(customerArray));
            } else {
                JSONObject errorObj = new JSONObject(response.errorBody().string());
                Log.e("STOCK TRACK SYNC ERROR:",errorObj.getJSONObject("errors").get("message").toString());
                return Result.failure();
            }
        } catch (JSONException je) {
            Log.e("STOCK TRACK SYNC ERROR:",je.getMessage());
            return Result.failure();
        } catch (IOException ie) {
            Log.e("STOCK TRACK SYNC ERROR:",ie.getMessage());
            return Result.retry();
        }

        // 2.
        // get all locations
        try {
            retrofit2.Response<JsonObject> response = locationCall.execute();
            if(response.isSuccessful()) {
                syncController.deleteAllLocations();
                JsonObject data = response.body();
                // Locations are replaced in the same way; a location missing from the server
                // response is removed locally.
                Location[] locationArray = gson.fromJson(data.getAsJsonArray("data").toString(), Location[].class);
                syncController.insertLocations(Arrays.asList(locationArray));
            } else {
                JSONObject errorObj = new JSONObject(response.errorBody().string());
                Log.e("STOCK TRACK SYNC ERROR:",errorObj.getJSONObject("errors").get("message").toString());
                return Result.failure();
            }
        } catch (JSONException je) {
            Log.e("STOCK TRACK SYNC ERROR:",je.getMessage());
            return Result.failure();
        } catch (IOException ie) {
            Log.e("STOCK TRACK SYNC ERROR:",ie.getMessage());
            return Result.retry();
        }

        // 2.
        // get all picking lists
        try {
            retrofit2.Response<JsonObject> response = pickingListCall.execute();
            if(response.isSuccessful()) {
                // Picking list headers are refreshed just before their items, so both tables come
                // from consecutive requests in the same run.
                syncController.deleteAllPickingLists();
                JsonObject data = response.body();
                PickingList[] pickingListArray = gson.fromJson(data.getAsJsonArray("data").toString(), PickingList[].class);
                syncController.insertPickingLists(Arrays.asList(pickingListArray));
            } else {
                JSONObject errorObj = new JSONObject(response.errorBody().string());
                Log.e("STOCK TRACK SYNC ERROR:",errorObj.getJSONObject("errors").get("message").toString());
                return Result.failure();
            }
        } catch (JSONException je) {
            Log.e("STOCK TRACK SYNC ERROR:",je.getMessage());
            return Result.failure();
        } catch (IOException ie) {
            Log.e("STOCK TRACK SYNC ERROR:",ie.getMessage());
            return Result.retry();
        }

        // 2.
        // get all picking list items
        try {
            retrofit2.Response<JsonObject> response = pickingListItemCall.execute();
            if(response.isSuccessful()) {
                // This clears the picking list item table. The local item edits were already sent
                // by the PUT step above, so the rows reloaded here reflect the server's state
                // after those updates.
                syncController.deleteAllPickingListItems();
                JsonObject data = response.body();
                PickingListItem[] pickingListItemArray = gson.fromJson(data.getAsJsonArray("data").toString(), PickingListItem[].class);
                syncController.insertPickingListItems(Arrays.asList(pickingListItemArray));
            } else {
                JSONObject errorObj = new JSONObject(response.errorBody().string());
                Log.e("STOCK TRACK SYNC ERROR:",errorObj.getJSONObject("errors").get("message").toString());
                return Result.failure();
            }
        } catch (JSONException je) {
            Log.e("STOCK TRACK SYNC ERROR:",je.getMessage());
            return Result.failure();
        } catch (IOException ie) {
            Log.e("STOCK TRACK SYNC ERROR:",ie.getMessage());
            return Result.retry();
        }

        // 2.
        // get all stock levels
        try {
            retrofit2.Response<JsonObject> response = stockLevelCall.execute();
            if(response.isSuccessful()) {
                syncController.deleteAllStockLevels();
                JsonObject data = response.body();
                // Stock levels are taken entirely from the server. Local transfers and
                // discrepancies reach them only through the posts pushed earlier, never by local
                // adjustment.
                StockLevel[] stockLevelArray = gson.fromJson(data.getAsJsonArray("data").toString(), StockLevel[].class);
                syncController.insertStockLevels(Arrays.asList(stockLevelArray));
            } else {
                JSONObject errorObj = new JSONObject(response.errorBody().string());
                Log.e("STOCK TRACK SYNC ERROR:",errorObj.getJSONObject("errors").get("message").toString());
                return Result.failure();
            }
        } catch (JSONException je) {
            Log.e("STOCK TRACK SYNC ERROR:",je.getMessage());
            return Result.failure();
        } catch (IOException ie) {
            Log.e("STOCK TRACK SYNC ERROR:",ie.getMessage());
            return Result.retry();
        }

        // 2.
        // get all storage areas
        try {
            retrofit2.Response<JsonObject> response = storageAreaCall.execute();
            if(response.isSuccessful()) {
                syncController.deleteAllStorageAreas();
                JsonObject data = response.body();
                // Storage areas are refreshed before their types. The order is fixed by these
                // sequential blocks, not by any dependency the code checks.
                StorageArea[] storageAreaArray = gson.fromJson(data.getAsJsonArray("data").toString(), StorageArea[].class);
                syncController.insertStorageAreas(Arrays.asList(storageAreaArray));
            } else {
                JSONObject errorObj = new JSONObject(response.errorBody().string());
                Log.e("STOCK TRACK SYNC ERROR:",errorObj.getJSONObject("errors").get("message").toString());
                return Result.failure();
            }
        } catch (JSONException je) {
            Log.e("STOCK TRACK SYNC ERROR:",je.getMessage());
            return Result.failure();
        } catch (IOException ie) {
            Log.e("STOCK TRACK SYNC ERROR:",ie.getMessage());
            return Result.retry();
        }

        // 2.
        // get all storage area types
        try {
            retrofit2.Response<JsonObject> response = storageAreaTypeCall.execute();
            if(response.isSuccessful()) {
                syncController.deleteAllStorageAreaTypes();
                JsonObject data = response.body();
                // Storage area types replace the local table with the server's list, following the
                // same delete-then-insert sequence.
                StorageAreaType[] storageAreaTypeArray = gson.fromJson(data.getAsJsonArray("data").toString(), StorageAreaType[].class);
                syncController.insertStorageAreaTypes(Arrays.asList(storageAreaTypeArray));
            } else {
                JSONObject errorObj = new JSONObject(response.errorBody().string());
                Log.e("STOCK TRACK SYNC ERROR:",errorObj.getJSONObject("errors").get("message").toString());
                return Result.failure();
            }
        } catch (JSONException je) {
            Log.e("STOCK TRACK SYNC ERROR:",je.getMessage());
            return Result.failure();
        } catch (IOException ie) {
            Log.e("STOCK TRACK SYNC ERROR:",ie.getMessage());
            return Result.retry();
        }

        // 2.
        // get all suppliers
        try {
            retrofit2.Response<JsonObject> response = supplierCall.execute();
            if(response.isSuccessful()) {
                syncController.deleteAllSuppliers();
                JsonObject data = response.body();
                // Suppliers follow the same delete-then-insert pattern and get no special
                // handling.
                Supplier[] supplierArray = gson.fromJson(data.getAsJsonArray("data").toString(), Supplier[].class);
                syncController.insertSuppliers(Arrays.asList(supplierArray));
            } else {
                JSONObject errorObj = new JSONObject(response.errorBody().string());
                Log.e("STOCK TRACK SYNC ERROR:",errorObj.getJSONObject("errors").get("message").toString());
                return Result.failure();
            }
        } catch (JSONException je) {
            Log.e("STOCK TRACK SYNC ERROR:",je.getMessage());
            return Result.failure();
        } catch (IOException ie) {
            Log.e("STOCK TRACK SYNC ERROR:",ie.getMessage());
            return Result.retry();
        }

        // 2.
        // get all incoming deliveries
        try {
            retrofit2.Response<JsonObject> response = incomingDeliveryCall.execute();
            if(response.isSuccessful()) {
                // Incoming delivery headers are refreshed just before their items, matching the
                // picking list ordering.
                syncController.deleteAllIncomingDeliveries();
                JsonObject data = response.body();
                IncomingDelivery[] incomingDeliveryArray = gson.fromJson(data.getAsJsonArray("data").toString(), IncomingDelivery[].class);
                syncController.insertIncomingDeliveries(Arrays.asList(incomingDeliveryArray));
            } else {
                JSONObject errorObj = new JSONObject(response.errorBody().string());
                Log.e("STOCK TRACK SYNC ERROR:",errorObj.getJSONObject("errors").get("message").toString());
                return Result.failure();
            }
        } catch (JSONException je) {
            Log.e("STOCK TRACK SYNC ERROR:",je.getMessage());
            return Result.failure();
        } catch (IOException ie) {
            Log.e("STOCK TRACK SYNC ERROR:",ie.getMessage());
            return Result.retry();
        }

        // 2.
        // get all incoming delivery items
        try {
            retrofit2.Response<JsonObject> response = incomingDeliveryItemCall.execute();
            if(response.isSuccessful()) {
                // This is the final fetch. Reaching the scheduling code below means every push and
                // every table refresh in this run succeeded.
                syncController.deleteAllIncomingDeliveryItems();
                JsonObject data = response.body();
                IncomingDeliveryItem[] incomingDeliveryItemArray = gson.fromJson(data.getAsJsonArray("data").toString(), IncomingDeliveryItem[].class);
                syncController.insertIncomingDeliveryItems(Arrays.asList(incomingDeliveryItemArray));
            } else {
                JSONObject errorObj = new JSONObject(response.errorBody().string());
                Log.e("STOCK TRACK SYNC ERROR:",errorObj.getJSONObject("errors").get("message").toString());
                return Result.failure();
            }
        } catch (JSONException je) {
            Log.e("STOCK TRACK SYNC ERROR:",je.getMessage());
            return Result.failure();
        } catch (IOException ie) {
            Log.e("STOCK TRACK SYNC ERROR:",ie.getMessage());
            return Result.retry();
        }

        // schedule the next one time sync worker
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        // The next run waits at least five minutes and also waits for any network connection. It
        // carries the same tag as a unique name, so it can be found or cancelled by that tag.
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(SyncWorker.class)
                .setConstraints(constraints)
                .setInitialDelay(5, TimeUnit.MINUTES)
                .addTag(globalVariables.getSyncWorkerTag())
                .build();
        // Using the tag as the unique work name with REPLACE keeps at most one queued sync under
        // that name: any sync already enqueued under it is replaced by this one.
        WorkManager.getInstance().enqueueUniqueWork(globalVariables.getSyncWorkerTag(), ExistingWorkPolicy.REPLACE, workRequest);

        // Success is reported only after the successor is enqueued, so this success-and-reschedule
        // path keeps the sync cycle going.
        return Result.success();
    }
}

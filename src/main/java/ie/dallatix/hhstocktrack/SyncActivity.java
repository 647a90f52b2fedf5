package ie.dallatix.hhstocktrack;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.provider.AuthCallback;
import com.auth0.android.provider.WebAuthProvider;
import com.auth0.android.result.Credentials;
import com.github.loadingview.LoadingView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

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
import ie.dallatix.hhstocktrack.sync.APIClient;
import ie.dallatix.hhstocktrack.sync.APIInterface;
import ie.dallatix.hhstocktrack.sync.SyncController;
import ie.dallatix.hhstocktrack.sync.SyncWorker;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SyncActivity extends AppCompatActivity {
    private Button btnSync, btnConfiguration, btnHome;
    private LoadingView pgbSync;
    private GlobalVariables gv;
    private SyncController controller;
    private Context context;
    private Gson gson;
    private Auth0 auth0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sync);

        context = this;

        // get global variables
        gv = new GlobalVariables(context);

        btnSync = findViewById(R.id.btnStartSync);
        btnConfiguration = findViewById(R.id.btnConfiguration);
        pgbSync = findViewById(R.id.pgbSync);
        btnHome = findViewById(R.id.btnSyncHome);

        // make sure the loading spinner is stopped
        pgbSync.stop();

        setUpButtons();

        // configure Auth0
        auth0 = new Auth0(this);
        // Login runs in OIDC-conformant mode, which the audience and scope passed in loginAuth0
        // rely on.
        auth0.setOIDCConformant(true);

        // configure the data controller
        controller = new SyncController(context);

        // configure gson builder
        gson  = new GsonBuilder().create();
    }

    private void setUpButtons() {
        // catch the clicking of the sync button
        btnSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // show dialog warning user about syncing
                showSyncDialog(SyncActivity.this);
            }
        });

        // catch the clicking of the configuration button
        btnConfiguration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // go to the Configuration Password activity
                Intent configuration = new Intent(SyncActivity.this, OptionsPasswordActivity.class);
                startActivity(configuration);
            }
        });

        // catch the clicking of the Home button
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // go to the Main activity
                Intent home = new Intent(SyncActivity.this, MainActivity.class);
                startActivity(home);
            }
        });
    }

    private void runSync(){
        // block touches on the screen and show loading spinner
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        pgbSync.start();

        // log the user in to Auth0
        loginAuth0();
    }

    /**
     * Every outcome should lead to endSync, because that is the only place the touch block is
     * lifted.
     */
    private void loginAuth0(){
        // open Auth0 login page
        WebAuthProvider.init(auth0)
                .withScheme("ie.dallatix.hhstocktrack")
                .withAudience("https://SalestrackAPI")
                .withScope("openid email offline_access")
                .start(SyncActivity.this, new AuthCallback() {
                    @Override
                    public void onFailure(final Dialog dialog) {
                        // Shows the dialog supplied by the library on the UI thread, since the
                        // callback may arrive on another thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dialog.show();
                            }
                        });
                        endSync();
                    }

                    @Override
                    public void onFailure(AuthenticationException exception) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(SyncActivity.this, "Error: " + exception.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                        endSync();
                    }

                    @Override
                    public void onSuccess(final Credentials credentials) {
                        // Grab our access and refresh tokens ready to make API calls
                        gv.setAccessToken(credentials.getAccessToken());
                        gv.setRefreshToken(credentials.getRefreshToken());
                        // Both checked exceptions end the sync with an alert, so the screen does
                        // not stay blocked.
                        try { startSync(); }
                        catch (IOException e){
                            showAlert(e.getMessage());
                            endSync();
                        }
                        catch (JSONException e) {
                            showAlert(e.getMessage());
                            endSync();
                        }
                    }
                });
    }

    private void startSync() throws IOException, JSONException {
        // get a new access token from Auth0 using the refresh token
        OkHttpClient client = new OkHttpClient();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The refresh token is present only because the login asked for offline_access. The body
        // is JSON built by concatenation, so every value is inserted as it stands.
        RequestBody authBody = RequestBody.create(mediaType, "{ \"grant_type\": \"refresh_token\", " +
                "\"client_id\": \"" + getString(R.string.com_auth0_client_id) + "\", " +
                "\"refresh_token\": \"" + gv.getRefreshToken() + "\" }");

        Request refreshRequest = new Request.Builder()
                .url("https://" + getString(R.string.com_auth0_domain) + "/oauth/token")
                .header("content-type", "application/json")
                .post(authBody)
                .build();

        // Blocking call: startSync has to run off the main thread, which is why showAlert and
        // endSync post their work to it. The refresh token set in onSuccess is exchanged here for
        // a new access token, which replaces the one from login.
        Response refreshResponse = client.newCall(refreshRequest).execute();

        // deal with the new access token and begin sending/receiving data
        if (refreshResponse.isSuccessful()) {
            JSONObject responseObject = new JSONObject(refreshResponse.body().string());
            gv.setAccessToken(responseObject.getString("access_token"));
            // create Retrofit call for posting stock transfer data from local to server database
            APIInterface apii = new APIClient().getRetrofitInstance().create(APIInterface.class);
            // The Calls are built before any table is cleared, so each body is the set of rows
            // read at this point. A Call is executed only when its table has rows.
            Call<JsonObject> stockTransferCall = apii.postStockTransfers(controller.getAllStockTransfers());
            // create Retrofit call for posting stock discrepancy data from local to server database
            Call<JsonObject> stockDiscrepancyCall = apii.postStockDiscrepancies(controller.getAllStockDiscrepancies());
            // create Retrofit call for posting Picking List Item Batch data to server
            Call<JsonObject> pickingListItemBatchCall = apii.postPickingListItemBatches(controller.getAllPickingListItemBatches());
            // create Retrofit call for getting Batch data from server database to local database
            Call<JsonObject> batchCall = apii.getBatches();
            // create Retrofit call for getting Product data from server database to local database
            Call<JsonObject> productCall = apii.getProducts();
            // create Retrofit call for getting Customer data from server database to local database
            Call<JsonObject> customerCall = apii.getCustomers();
            // create Retrofit call for getting Location data from server database to local database
            Call<JsonObject> locationCall = apii.getLocations();
            // create Retrofit call for getting Picking List data from server database to local database
            Call<JsonObject> pickingListCall = apii.getPickingLists();
            // create Retrofit call for getting Picking List Item data from server database to local database
            Call<JsonObject> pickingListItemCall = apii.getPickingListItems();
            // create Retrofit call for getting Stock Level data from server database to local database
            Call<JsonObject> stockLevelCall = apii.getStockLevels();
            // create Retrofit call for getting Storage Area data from server database to local database
            Call<JsonObject> storageAreaCall = apii.getStorageAreas();
            // create Retrofit call for getting Storage Area Type data from server database to local database
            Call<JsonObject> storageAreaTypeCall = apii.getStorageAreaTypes();
            // create Retrofit call for getting Supplier data from server database to local database
            Call<JsonObject> supplierCall = apii.getSuppliers();
            // create Retrofit call for getting Incoming Delivery data from server database to local database
            Call<JsonObject> incomingDeliveryCall = apii.getIncomingDeliveries();
            // create Retrofit call for getting Incoming Delivery Item data from server database to local database
            Call<JsonObject> incomingDeliveryItemCall = apii.getIncomingDeliveryItems();

            // check if any stock transfers are present
            if (controller.stockTransferCount() > 0) {
                // execute stock transfer call
                retrofit2.Response<JsonObject> response = stockTransferCall.execute();
                // check if stock transfer was successful and act accordingly
                if (response.isSuccessful()) controller.clearStockTransferTable();
                else {
                    // The error body must be JSON of the form {"errors": {"message": ...}}.
                    // Anything else throws JSONException, which reaches the catch in onSuccess and
                    // still shows an alert and ends the sync. The early return leaves earlier
                    // steps in place: tables already posted stay cleared, and tables already
                    // downloaded stay replaced.
                    JSONObject error = new JSONObject(response.errorBody().string());
                    showAlert(error.getJSONObject("errors").get("message").toString());
                    endSync();
                    return;
                }
            }

            // check if any stock discrepancies are present
            if (controller.stockDiscrepancyCount() > 0) {
                // execute stock discrepancy call
                retrofit2.Response<JsonObject> response = stockDiscrepancyCall.execute();
                // check if stock discrepancy was successful and act accordingly
                if (response.isSuccessful()) controller.clearStockDiscrepancyTable();
                else {
                    JSONObject error = new JSONObject(response.errorBody().string());
                    showAlert(error.getJSONObject("errors").get("message").toString());
                    endSync();
                    return;
                }
            }

            // check if any picking list items have been changed
            if (controller.pickingListItemsCount() > 0) {
                // Items are sent one at a time, and each is removed locally only after its own PUT
                // succeeds. If the sync stops partway, only the unsent items remain for the next
                // sync.
                for (PickingListItem pli: controller.getAllPickingListItems()) {
                    // execute update request
                    retrofit2.Response<JsonObject> response = apii.putPickingListItem(pli, pli.getId()).execute();
                    if (response.isSuccessful()) controller.deletePickingListItem(pli);
                    else {
                        JSONObject error = new JSONObject(response.errorBody().string());
                        showAlert(error.getJSONObject("errors").get("message").toString());
                        endSync();
                        return;
                    }
                }
            }

            // check if any Incoming Delivery Items have been changed
            if (controller.incomingDeliveryItemsCount() > 0) {
                // Same per-item rule as picking list items: a failure stops the loop and keeps the
                // remaining items.
                for (IncomingDeliveryItem idi: controller.getAllIncomingDeliveryItems()) {
                    // execute update request
                    retrofit2.Response<JsonObject> response = apii.putIncomingDeliveryListItem(idi, idi.getId()).execute();
                    if (response.isSuccessful()) controller.deleteIncomingDeliveryItem(idi);
                    else {
                        JSONObject error = new JSONObject(response.errorBody().string());
                        showAlert(error.getJSONObject("errors").get("message").toString());
                        endSync();
                        return;
                    }
                }
            }

            // check if any picking list item batches are present
            if (controller.pickingListItemBatchCount() > 0) {
                // execute picking list item batch call
                retrofit2.Response<JsonObject> response = pickingListItemBatchCall.execute();
                // check if post picking list item batch data was successful and act accordingly
                if (response.isSuccessful()) { controller.deleteAllPickingListItemBatches(); }
                else {
                    JSONObject error = new JSONObject(response.errorBody().string());
                    showAlert(error.getJSONObject("errors").get("message").toString());
                    endSync();
                    return;
                }
            }

            // check if new Batch data has been sent from the server, and act accordingly
            retrofit2.Response<JsonObject> response = batchCall.execute();
            // Each download replaces its whole local table with the server's "data" array. A
            // failed download leaves the tables that follow with their previous contents.
            if (response.isSuccessful()) {
                controller.deleteAllBatches();
                // Arrays.asList returns a fixed-size list backed by the parsed array.
                List<Batch> batches = Arrays.asList(gson.fromJson(response.body().getAsJsonArray("data").toString(), Batch[].class));
                controller.insertBatches(batches);
            }
            else {
                JSONObject error = new JSONObject(response.errorBody().string());
                showAlert(error.getJSONObject("errors").get("message").toString());
                endSync();
                return;
            }

            // check if new Product data has been sent from the server, and act accordingly
            response = productCall.execute();
            if (response.isSuccessful()) {
                controller.deleteAllProducts();
                List<Product> products = Arrays.asList(gson.fromJson(response.body().getAsJsonArray("data").toString(), Product[].class));
                controller.insertProducts(products);
            }
            else {
                JSONObject error = new JSONObject(response.errorBody().string());
                showAlert(error.getJSONObject("errors").get("message").toString());
                endSync();
                return;
            }

            // check if new Customer data has been sent from the server, and act accordingly
            response = customerCall.execute();
            if (response.isSuccessful()) {
                controller.deleteAllCustomers();
                List<Customer> customers = Arrays.asList(gson.fromJson(response.body().getAsJsonArray("data").toString(), Customer[].class));
                controller.insertCustomers(customers);
            }
            else {
                JSONObject error = new JSONObject(response.errorBody().string());
                showAlert(error.getJSONObject("errors").get("message").toString());
                endSync();
                return;
            }

            // check if new Location data has been sent from the server, and act accordingly
            response = locationCall.execute();
            if (response.isSuccessful()) {
                controller.deleteAllLocations();
                List<Location> locations = Arrays.asList(gson.fromJson(response.body().getAsJsonArray("data").toString(), Location[].class));
                controller.insertLocations(locations);
            }
            else {
                JSONObject error = new JSONObject(response.errorBody().string());
                showAlert(error.getJSONObject("errors").get("message").toString());
                endSync();
                return;
            }

            // check if new Picking List data has been sent from the server, and act accordingly
            response = pickingListCall.execute();
            if (response.isSuccessful()) {
                controller.deleteAllPickingLists();
                List<PickingList> pickingLists = Arrays.asList(gson.fromJson(response.body().getAsJsonArray("data").toString(), PickingList[].class));
                controller.insertPickingLists(pickingLists);
            }
            else {
                JSONObject error = new JSONObject(response.errorBody().string());
                showAlert(error.getJSONObject("errors").get("message").toString());
                endSync();
                return;
            }

            // check if new Picking List Item data has been sent from the server, and act accordingly
            response = pickingListItemCall.execute();
            if (response.isSuccessful()) {
                controller.deleteAllPickingListItems();
                // This download overwrites the local picking list items. It is only correct
                // because the loop above has already pushed and removed the local changes.
                List<PickingListItem> pickingListItems = Arrays.asList(gson.fromJson(response.body().getAsJsonArray("data").toString(), PickingListItem[].class));
                controller.insertPickingListItems(pickingListItems);
            }
            else {
                JSONObject error = new JSONObject(response.errorBody().string());
                showAlert(error.getJSONObject("errors").get("message").toString());
                endSync();
                return;
            }

            // check if new Stock Level data has been sent from the server, and act accordingly
            response = stockLevelCall.execute();
            if (response.isSuccessful()) {
                controller.deleteAllStockLevels();
                List<StockLevel> stockLevels = Arrays.asList(gson.fromJson(response.body().getAsJsonArray("data").toString(), StockLevel[].class));
                controller.insertStockLevels(stockLevels);
            }
            else {
                JSONObject error = new JSONObject(response.errorBody().string());
                showAlert(error.getJSONObject("errors").get("message").toString());
                endSync();
                return;
            }

            // check if new Storage Area data has been sent from the server, and act accordingly
            response = storageAreaCall.execute();
            if (response.isSuccessful()) {
                controller.deleteAllStorageAreas();
                List<StorageArea> storageAreas = Arrays.asList(gson.fromJson(response.body().getAsJsonArray("data").toString(), StorageArea[].class));
                controller.insertStorageAreas(storageAreas);
            }
            else {
                JSONObject error = new JSONObject(response.errorBody().string());
                showAlert(error.getJSONObject("errors").get("message").toString());
                endSync();
                return;
            }

            // check if new Storage Area Type data has been sent from the server, and act accordingly
            response = storageAreaTypeCall.execute();
            if (response.isSuccessful()) {
                controller.deleteAllStorageAreaTypes();
                List<StorageAreaType> storageAreaTypes = Arrays.asList(gson.fromJson(response.body().getAsJsonArray("data").toString(), StorageAreaType[].class));
                controller.insertStorageAreaTypes(storageAreaTypes);
            }
            else {
                JSONObject error = new JSONObject(response.errorBody().string());
                showAlert(error.getJSONObject("errors").get("message").toString());
                endSync();
                return;
            }

            // check if new Supplier data has been sent from the server, and act accordingly
            response = supplierCall.execute();
            if (response.isSuccessful()) {
                controller.deleteAllSuppliers();
                List<Supplier> suppliers = Arrays.asList(gson.fromJson(response.body().getAsJsonArray("data").toString(), Supplier[].class));
                controller.insertSuppliers(suppliers);
            }
            else {
                JSONObject error = new JSONObject(response.errorBody().string());
                showAlert(error.getJSONObject("errors").get("message").toString());
                endSync();
                return;
            }

            // check if new Incoming Delivery data has been sent from the server, and act accordingly
            response = incomingDeliveryCall.execute();
            if (response.isSuccessful()) {
                controller.deleteAllIncomingDeliveries();
                List<IncomingDelivery> incomingDeliveries = Arrays.asList(gson.fromJson(response.body().getAsJsonArray("data").toString(), IncomingDelivery[].class));
                controller.insertIncomingDeliveries(incomingDeliveries);
            }
            else {
                JSONObject error = new JSONObject(response.errorBody().string());
                showAlert(error.getJSONObject("errors").get("message").toString());
                endSync();
                return;
            }

            // check if new Incoming Delivery Item data has been sent from the server, and act accordingly
            response = incomingDeliveryItemCall.execute();
            if (response.isSuccessful()) {
                controller.deleteAllIncomingDeliveryItems();
                // Incoming delivery items are replaced last, after their local edits were sent in
                // the loop above.
                List<IncomingDeliveryItem> incomingDeliveryItems = Arrays.asList(gson.fromJson(response.body().getAsJsonArray("data").toString(), IncomingDeliveryItem[].class));
                controller.insertIncomingDeliveryItems(incomingDeliveryItems);
            }
            else {
                JSONObject error = new JSONObject(response.errorBody().string());
                showAlert(error.getJSONObject("errors").get("message").toString());
                endSync();
                return;
            }

            // all calls successful - inform user
            showAlert(getResources().getString(R.string.database_sync_success));

            // act that sync was successful
            endSync();

            // schedule the background sync worker to run in 5 minutes
            beginRecurringSyncTask();
        }
        else {
            // A failed refresh shows the raw response body, which need not be JSON, so it is not
            // parsed like the API error bodies.
            String error = refreshResponse.body().string();
            showAlert(error);
            endSync();
        }
    }

    private void beginRecurringSyncTask() {
        // set network constraint so that worker only runs when an internet connection is present
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();

        // create the worker and enqueue it as a unique worker
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(SyncWorker.class)
                .setConstraints(constraints)
                .setInitialDelay(5, TimeUnit.MINUTES)
                .addTag(gv.getSyncWorkerTag())
                .build();

        // The tag is used both as the unique work name and as the request tag. With REPLACE, each
        // successful sync cancels any pending worker and restarts the 5 minute delay, so workers
        // do not stack up.
        WorkManager.getInstance().enqueueUniqueWork(gv.getSyncWorkerTag(), ExistingWorkPolicy.REPLACE, workRequest);
    }

    /**
     * Posted to the main looper because it can be called from the background thread running
     * startSync, and window flags and views may only change on the UI thread.
     */
    private void endSync(){
        // re-allow touches on the screen and hide loading spinner
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                pgbSync.stop();
            }
        });
    }

    /**
     * The dialog is not cancelable, so the user has to press OK, and the empty listener just lets
     * the button dismiss it. It uses the activity context, which an AlertDialog needs.
     */
    private void showAlert(String message) {
        // show alert on UI thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(message).setCancelable(false).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {}
                });

                AlertDialog alert = builder.create();
                alert.show();
            }
        });
    }

    /**
     * Posts to the UI thread like showAlert, so it can be called from any thread.
     */
    private void showToast(String message){
        // show message on UI thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Back always leads to MainActivity, and this activity is finished so it is not left on the
     * stack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent home = new Intent(this, MainActivity.class);
        startActivity(home);
        finish();
    }

    /**
     * The sync starts only from the positive button. Cancel passes a null listener, which simply
     * dismisses the dialog.
     */
    public void showSyncDialog(Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle(R.string.startSyncHeader);
        builder.setMessage(R.string.startSyncMessage);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // start the sync
                runSync();
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }
}

/*
 * Records how much of each item in one incoming delivery has arrived. Clicking an item opens an
 * edit fragment, whose result comes back through getResults(record). Untraceable items are saved
 * at once with a stock transfer and a stock level change. Traceable items need batches, gathered
 * either by the batch fragment or by a scan loop through launchScanner, onActivityResult and
 * forceBatchScan. Unknown barcodes detour through a date picker and the batch API on a background
 * thread, and the fields barcode, bestBeforeDate, batchScanCount and originalQuantity carry state
 * between these callbacks.
 */
package ie.dallatix.hhstocktrack;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.irozon.alertview.AlertActionStyle;
import com.irozon.alertview.AlertStyle;
import com.irozon.alertview.AlertView;
import com.irozon.alertview.objects.AlertAction;

import ie.dallatix.hhstocktrack.adapter.IncomingDeliveryItemsAdapter;
import ie.dallatix.hhstocktrack.entity.Batch;
import ie.dallatix.hhstocktrack.entity.IncomingDeliveryItem;
import ie.dallatix.hhstocktrack.model.IncomingDeliveryItemRecord;
import ie.dallatix.hhstocktrack.sync.APIClient;
import ie.dallatix.hhstocktrack.sync.APIInterface;
import ie.dallatix.hhstocktrack.sync.SyncController;
import ie.dallatix.hhstocktrack.viewmodel.IncomingDeliveryItemsViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Shows the details of the items within an incoming delivery and allows
 * each item to be updated to record the quantity that has been received
 */
public class IncomingDeliveryItemsActivity extends AppCompatActivity implements IncomingDeliveryItemsAdapter.ItemClickListener,
        IncomingDeliveryItemEditFragment.Communicator, IncomingDeliveryItemBatchFragment.Communicator, DatePickerFragment.OnFragmentInteractionListener {

    private IncomingDeliveryItemsViewModel viewModel;
    private RecyclerView rcvIncomingItemsList;
    private IncomingDeliveryItemsAdapter iAdapter;
    private TextView tvHeader;
    private Button btnBack;
    private Button btnHome;
    /**
     * ID of the delivery whose items are listed; it selects the live data in onCreate and the list
     * resubmitted after each save.
     */
    private long incomingDeliveryID;
    /**
     * Passed with every stock transfer the view model records for this delivery.
     */
    private long supplierID;
    private SyncController controller;

    /**
     * Request code that lets onActivityResult tell scanner results apart from other results, which
     * go to the superclass.
     */
    private static final int RC_BARCODE_CAPTURE = 9001;
    /**
     * Raw value of a scanned barcode that matched no local batch, kept until a best before date is
     * picked and the batch is posted; cleared once the item is saved.
     */
    private String barcode;
    private Date bestBeforeDate;
    /**
     * Set on the path without barcodes; while it is non-null, picked dates go to this fragment
     * instead of completing a scanned barcode.
     */
    private IncomingDeliveryItemBatchFragment batchFragment;
    /**
     * Units counted so far for the current traceable item; reset to zero when the item is saved.
     */
    private int batchScanCount;
    /**
     * Quantity already received before the current edit, or 0 if none was recorded. Subtracting it
     * from the newly entered quantity gives the units still to book, e.g. 4 recorded and 10
     * entered leaves 6.
     */
    private double originalQuantity;


    /**
     * Initialises header details and recordlist
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incoming_delivery_items);
        btnBack = findViewById(R.id.btnIncomingDeliveryItemsBack);
        btnHome = findViewById(R.id.btnIncomingDeliveryItemsHome);
        rcvIncomingItemsList = findViewById(R.id.rcvIncomingDeliveryItemsList);
        tvHeader = findViewById(R.id.tvIncomingDeliveryItemsHeader);

        // Both IDs fall back to -1 when the intent lacks them.
        incomingDeliveryID = getIntent().getLongExtra("incomingDeliveryID", -1);
        supplierID = getIntent().getLongExtra("supplierID", -1);

        String supplier = getIntent().getStringExtra("supplierName");
        String reference = getIntent().getStringExtra("reference");
        tvHeader.setText(getString(R.string.tvIncomingDeliveryItemsHeader, reference, supplier));

        viewModel = ViewModelProviders.of(this).get(IncomingDeliveryItemsViewModel.class);
        iAdapter = new IncomingDeliveryItemsAdapter();
        rcvIncomingItemsList.setLayoutManager(new LinearLayoutManager(this));
        iAdapter.setClickListener(this);
        rcvIncomingItemsList.setAdapter(iAdapter);
        // Each list the live data emits replaces the adapter's list.
        viewModel.getIncomingDeliveryItems(incomingDeliveryID).observe(this, new Observer<List<IncomingDeliveryItemRecord>>() {
            @Override
            public void onChanged(List<IncomingDeliveryItemRecord> recordList) {
                iAdapter.submitList(recordList);
            }
        });

        controller = new SyncController(this);
        setupButtons();
    }

    private void setupButtons()
    {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the delivery list as a new activity; this one is not finished, so it stays
                // on the back stack.
                Intent activityChangeIntent = new Intent(IncomingDeliveryItemsActivity.this, IncomingDeliveryActivity.class);
                IncomingDeliveryItemsActivity.this.startActivity(activityChangeIntent);
            }
        });

        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent activityChangeIntent = new Intent(IncomingDeliveryItemsActivity.this, MainActivity.class);
                IncomingDeliveryItemsActivity.this.startActivity(activityChangeIntent);
            }
        });
    }

    /**
     * Attempts to retrieve the item that has been clicked and builds a fragment
     * with the record to update the quantity received, unless the full expected
     * quantity has already been received
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(View view, final int position) {
        IncomingDeliveryItemRecord record = iAdapter.getItemAtPosition(position);

        // Captured here because getResults and both batch paths compute the new units as the
        // entered quantity minus this value.
        if (record.actualQuantity != null)
        {
            originalQuantity = record.actualQuantity;
        }
        else
        {
            originalQuantity = 0;
        }

        // The edit fragment opens for an item with nothing recorded yet or with a quantity that
        // differs from the expected one; a click on a fully received item does nothing.
        if (record.actualQuantity == null)
        {
            IncomingDeliveryItemEditFragment fragment = new IncomingDeliveryItemEditFragment();
            fragment.passRecord(record);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            fragment.show(transaction, "Get Details");
        }
        else if (record.actualQuantity != record.expectedQuantity)
        {
            IncomingDeliveryItemEditFragment fragment = new IncomingDeliveryItemEditFragment();
            fragment.passRecord(record);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            fragment.show(transaction, "Get Details");
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    /**
     * Checks if the item requires batches and calls the respective procedure
     * @param record - received from edit fragment
     */
    @Override
    public void getResults(IncomingDeliveryItemRecord record) {
        if (!record.isTraceable)
        {
            // The stored row is read before the update so the transfer can be the difference
            // between old and new quantities, e.g. 4 stored and 10 entered books a transfer of 6.
            // With nothing stored, the full new quantity is transferred.
            IncomingDeliveryItem originalRecord = viewModel.getIncomingDeliveryItem(record.id);
            IncomingDeliveryItem updatedRecord = viewModel.updateIncomingDeliveryItem(record);

            // The updated row is also queued for upload.
            viewModel.insertIncomingDeliveryItemForUpload(updatedRecord);
            if (originalRecord.getActualQuantity() != null) {
                viewModel.insertStockTransfer(record, supplierID, (updatedRecord.getActualQuantity() - originalRecord.getActualQuantity()));
            }
            else
            {
                viewModel.insertStockTransfer(record, supplierID, updatedRecord.getActualQuantity());
            }
            // The stock level moves by the same increment, measured against the quantity captured
            // when the item was clicked.
            viewModel.updateStockLevel(record, record.actualQuantity - originalQuantity);
            // Resubmits the view model's current item list so the adapter shows the saved row.
            iAdapter.submitList(viewModel.getIncomingDeliveryItems(incomingDeliveryID).getValue());
        }
        else
        {
            // Traceable items need batches. Yes leads to a prompt and then the scanner; No opens
            // the batch fragment so batches can be entered by hand.
            AlertView alert = new AlertView(
                    getString(R.string.traceableDeliveryTitle),
                    getString(R.string.traceableDeliveryMessage),
                    AlertStyle.DIALOG);
            alert.addAction(new AlertAction(getString(R.string.yes), AlertActionStyle.POSITIVE, action -> {
                AlertView batchScanAlert = new AlertView(
                        getString(R.string.traceableDeliveryTitle),
                        getString(R.string.scanAllItems),
                        AlertStyle.DIALOG);
                batchScanAlert.addAction(new AlertAction(getString(R.string.Continue), AlertActionStyle.DEFAULT, action1 -> {
                    startBatchGenerationWithBarcode(record);
                }));
                batchScanAlert.show(IncomingDeliveryItemsActivity.this);
            }));
            alert.addAction(new AlertAction(getString(R.string.no), AlertActionStyle.NEGATIVE, action -> {
                startBatchGenerationWithoutBarcode(record);
            }));
            alert.show(IncomingDeliveryItemsActivity.this);
        }
    }

    private void startBatchGenerationWithBarcode(IncomingDeliveryItemRecord record)
    {
        // The record is held in the view model so the scan callbacks, which receive only barcodes,
        // can reach it later.
        viewModel.setRecordForBatches(record);
        launchScanner();
    }

    private void startBatchGenerationWithoutBarcode(IncomingDeliveryItemRecord record) {
        viewModel.setRecordForBatches(record);
        batchFragment = new IncomingDeliveryItemBatchFragment();
        batchFragment.passRecord(record);
        // Only the increment over what was already received needs batches.
        double quantity = record.actualQuantity - originalQuantity;
        batchFragment.passQuantity(quantity);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        batchFragment.show(transaction, "Get Batches");
    }

    /**
     * Checks if the number of batches scanned equals the actual quantity received
     * If so, batchList is saved
     */
    private void forceBatchScan()
    {
        // Each call counts one unit, and the scanner is relaunched until the count reaches the new
        // quantity. For example, with 6 to scan, the sixth call saves the item. A count that
        // passes the target, or a fractional target, saves too.
        batchScanCount++;
        double quantityToScan = (viewModel.getRecordForBatches().actualQuantity - originalQuantity);
        // The target in the message is cast to int, so a fractional quantity is shown rounded
        // down.
        Toast toast = Toast.makeText(this, getString(R.string.batchScannedMessage, String.valueOf(batchScanCount), String.valueOf((int)quantityToScan)), Toast.LENGTH_LONG);
        toast.show();
        if (batchScanCount < quantityToScan)
        {
            launchScanner();
        }
        else
        {
            // Saves the item with the batch list the view model has gathered, calls the
            // batch-aware transfer and stock updates, then clears the list and the per-scan fields
            // so the next traceable item starts fresh.
            IncomingDeliveryItem itemForUpload = viewModel.updateIncomingDeliveryItem(viewModel.getRecordForBatches());
            viewModel.insertIncomingDeliveryItemForUpload(itemForUpload);
            viewModel.insertStockTransferWithBatch(supplierID);
            viewModel.updateStockLevelWithBatch();
            viewModel.clearBatchList();
            batchScanCount = 0;
            bestBeforeDate = null;
            barcode = null;
            iAdapter.submitList(viewModel.getIncomingDeliveryItems(incomingDeliveryID).getValue());
        }
    }

    /**
     * Starts the barcode capture activity
     */
    private void launchScanner()
    {
        Intent intent = new Intent(this, BarcodeCaptureActivity.class);
        // Autofocus on, flash off; the result returns to onActivityResult under
        // RC_BARCODE_CAPTURE.
        intent.putExtra("AutoFocus", true);
        intent.putExtra("UseFlash", false);
        startActivityForResult(intent, RC_BARCODE_CAPTURE);
    }

    /**
     * Determines how to apply barcode information depending on whether the barcode is matched to a
     * batch in the local database or not
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_BARCODE_CAPTURE) {
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    // The raw barcode value is looked up through the view model against the record
                    // held for batches.
                    Batch match = viewModel.getBatchByBarcodeAndRecord(barcode.rawValue);

                    // A known batch counts as one scanned unit at once. An unknown barcode is
                    // stored and still needs a best before date, so the date picker opens and the
                    // flow resumes in getDateSelection.
                    if (match != null)
                    {
                        viewModel.addBatch(match);
                        forceBatchScan();
                    }
                    else
                    {
                        this.barcode = barcode.rawValue;
                        getBatchBestBeforeDate();
                    }

                } else {
                    // Both failure alerts pass true, so pressing OK reopens the scanner and the
                    // count so far is kept.
                    showAlert(getString(R.string.barcode_failure), true);
                }
            } else {
                showAlert(String.format(getString(R.string.barcode_error),
                        CommonStatusCodes.getStatusCodeString(resultCode)), true);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void getBatchBestBeforeDate()
    {
        DatePickerFragment frag = new DatePickerFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Committed allowing state loss because this runs from onActivityResult, where a plain
        // commit can throw if the activity's state has already been saved.
        transaction.add(frag, "Get Date");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sends the batch to the API. If sent successfully it is assigned the returned ID and saved to the local database
     * It is then added to the batchList
     * If the barcode is taken, a barcode is generated in the app and the batch is sent to the API again
     */
    private void sendBarcodeToApi()
    {
        // Runs on the background thread started by getDateSelection, because call.execute below
        // blocks until the server answers; UI work is therefore posted with runOnUiThread.
        APIInterface apii = new APIClient().getRetrofitInstance().create(APIInterface.class);
        Gson gson = new GsonBuilder().create();
        // The new batch combines the record's product, the picked date, the scanned barcode and
        // the product's quantifier.
        Batch batchForApi = new Batch();
        batchForApi.setProductID(viewModel.getRecordForBatches().productID);
        batchForApi.setBestBeforeDate(bestBeforeDate);
        batchForApi.setBarcode(barcode);
        batchForApi.setQuantifierID(viewModel.getQuantifierByProductID());
        Call<JsonObject> call = apii.postBatchCreation(batchForApi);
        try {
            Response<JsonObject> response = call.execute();
            if (response.isSuccessful())
            {
                // The server's copy, read from the data object of the reply, is stored locally and
                // added to the batch list, then counted as one scanned unit on the UI thread.
                Batch batch = gson.fromJson(response.body().getAsJsonObject("data").toString(), Batch.class);
                controller.insertBatch(batch);
                viewModel.addBatch(batch);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        forceBatchScan();
                    }
                });
            }
            else
            {
                // The error text is read from errors.message in the error body; any other shape
                // ends in the JSONException handler.
                JSONObject errorObj = new JSONObject(response.errorBody().string());
                String error = errorObj.getJSONObject("errors").get("message").toString();
                // When the barcode is already used, a new one is built from the product code and
                // the current time in milliseconds, and the batch is posted again. That alert
                // passes false, so OK does not reopen the scanner; the flow continues through
                // sendBatchToApi's quantity dialog.
                if (error.equals("Barcode Taken"))
                {
                    String tempBarcode = "B-" + viewModel.getProductCodeByID(viewModel.getRecordForBatches().productID) + "-mobile-" + System.currentTimeMillis();
                    batchForApi.setBarcode(tempBarcode);
                    batchForApi.setId(batchScanCount);
                    showAlert(getString(R.string.barcodeTaken) + " " + tempBarcode, false);
                    sendBatchToApi(batchForApi);
                }
                else {
                    // Any other error, and any IO or JSON failure, shows an alert whose OK reopens
                    // the scanner.
                    showAlert(error + "\n" + getString(R.string.internetMessage), true);
                }
            }
        }catch (IOException e) {
            showAlert(e.getMessage(), true);
        } catch (JSONException e) {
            showAlert(e.getMessage(), true);
        }
    }

    /**
     * tries to post a batch to the Api, and if successful it is added to the local database
     * and, after the quantity is entered, added to the batchList
     * @param batch
     */
    private void sendBatchToApi(final Batch batch)
    {
        // Also runs on the background thread and blocks on the request.
        final APIInterface apii = new APIClient().getRetrofitInstance().create(APIInterface.class);
        Gson gson = new GsonBuilder().create();
        Call<JsonObject> call = apii.postBatchCreation(batch);
        try {
            Response<JsonObject> response = call.execute();
            if (response.isSuccessful())
            {
                Batch batchToAdd = gson.fromJson(response.body().getAsJsonObject("data").toString(), Batch.class);
                // Stored locally here, but added to the batch list only once the quantity dialog
                // is answered.
                controller.insertBatch(batchToAdd);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder alert = new AlertDialog.Builder(IncomingDeliveryItemsActivity.this);
                        alert.setTitle(R.string.batchQuantityTitle);
                        alert.setMessage(R.string.batchQuantityMessage);
                        final EditText input = new EditText(IncomingDeliveryItemsActivity.this);
                        // Number-only input; the value says how many units this batch stands for.
                        input.setInputType(InputType.TYPE_CLASS_NUMBER);
                        input.setRawInputType(Configuration.KEYBOARD_12KEY);
                        alert.setView(input);
                        alert.setPositiveButton(R.string.submit, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // One scan of a generated barcode can stand for several units, so
                                // the batch is added once per unit. Left empty, the scan counts as
                                // the one unit it is.
                                int quantityInt = input.getText().toString().isEmpty() ? 1
                                        : Integer.parseInt(input.getText().toString());
                                for (int i = 0; i < quantityInt; i++) {
                                    viewModel.addBatch(batchToAdd);
                                }
                                // forceBatchScan adds one unit itself, so one less is added here.
                                // Entering 4 adds the batch four times and raises the count by 3;
                                // forceBatchScan then brings the total rise to 4.
                                quantityInt--;
                                batchScanCount = batchScanCount + quantityInt;
                                forceBatchScan();
                            }
                        });
                        alert.show();
                    }
                });
            }
            else {
                JSONObject errorObj = new JSONObject(response.errorBody().string());
                String error = errorObj.getJSONObject("errors").get("message").toString();
                // A failed post alerts with OK reopening the scanner.
                showAlert(error + "\n" + getString(R.string.internetMessage), true);
            }
        }catch (IOException e) {
            showAlert(e.getMessage(), true);
        } catch (JSONException e) {
            showAlert(e.getMessage(), true);
        }
    }

    /**
     * shows a dialog box with the appropriate error message
     * @param message is the alert message
     * @param hasBatch checks if more batches need to be scanned
     */
    private void showAlert(final String message, final boolean hasBatch)
    {
        // Posted to the UI thread because callers include the background network methods.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertView alert = new AlertView(
                        getString(R.string.errorTitle),
                        message,
                        AlertStyle.DIALOG);
                alert.addAction(new AlertAction(getString(R.string.ok), AlertActionStyle.POSITIVE, action -> {
                    // With hasBatch true, OK relaunches the scanner so scanning resumes after the
                    // error; with false the alert only closes.
                    if (hasBatch) {
                        launchScanner();
                    }
                }));
                alert.show(IncomingDeliveryItemsActivity.this);
            }
        });
    }

    /**
     * retrieves the batchList from the batch fragment, applies it to the record, submits it
     * and adds the transfer and updates stock level
     * @param batchList
     */
    @Override
    public void getResults(ArrayList<Batch> batchList) {
        // Called by the batch fragment with hand-entered batches; they replace the view model's
        // list, the item is saved as at the end of the scan loop, and the per-item state is
        // cleared.
        viewModel.setBatchesList(batchList);
        IncomingDeliveryItem itemForUpload = viewModel.updateIncomingDeliveryItem(viewModel.getRecordForBatches());
        viewModel.insertIncomingDeliveryItemForUpload(itemForUpload);
        viewModel.insertStockTransferWithBatch(supplierID);
        viewModel.updateStockLevelWithBatch();
        viewModel.clearBatchList();
        batchScanCount = 0;
        bestBeforeDate = null;
        barcode = null;
        // Clearing it sends later date picks back to the scanned-barcode flow.
        batchFragment = null;
        iAdapter.submitList(viewModel.getIncomingDeliveryItems(incomingDeliveryID).getValue());
    }

    /**
     * if the batchFragment exists, the date is sent to that, otherwise save the bestBeforeDate and submit the barcode
     * to the api
     * @param date
     */
    @Override
    public void getDateSelection(Date date) {
        // The same date picker serves both paths: while the batch fragment exists it takes the
        // date, otherwise the date completes a pending scanned barcode.
        if (batchFragment != null)
        {
            batchFragment.passDate(date);
        }
        else {
            bestBeforeDate = date;
            // Posted off the main thread because sendBarcodeToApi blocks on the network.
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    sendBarcodeToApi();
                }
            });
        }
    }
}

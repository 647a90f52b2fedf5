package ie.dallatix.hhstocktrack;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import ie.dallatix.hhstocktrack.adapter.PickingItemsAdapter;
import ie.dallatix.hhstocktrack.entity.Batch;
import ie.dallatix.hhstocktrack.entity.StorageArea;
import ie.dallatix.hhstocktrack.model.PickingItemRecord;
import ie.dallatix.hhstocktrack.viewmodel.PickingItemsViewModel;

import java.util.List;

/**
 * Shows the items of one picking list and runs the picking flow: edit quantity, choose a storage
 * area, then scan batches for traceable products. The three interfaces receive row clicks, the
 * storage area chosen in StorageAreasFragment, and the edited record from
 * PickingListItemEditFragment.
 */
public class PickingItemsActivity extends AppCompatActivity implements PickingItemsAdapter.ItemClickListener, StorageAreasFragment.OnItemClickedListener, PickingListItemEditFragment.Communicator {

    private Button btnBack,btnHome;
    private PickingItemsAdapter pAdapter;
    private RecyclerView rcvPickingItemsList;
    private TextView tvHeader;
    private long pickingListID, pickingListAreaID;
    /**
     * Request code for the barcode scanner. onActivityResult handles only this code and passes any
     * other to super.
     */
    private static final int RC_BARCODE_CAPTURE = 9001;
    /**
     * Actual quantity before the current edit. The scanner flow subtracts it from the edited
     * actual quantity to get how many units must be scanned, e.g. 2 already picked and 5 now gives
     * 3 scans.
     */
    private double originalQuantity;
    private PickingItemsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picking_items);
        if (savedInstanceState != null) {
            originalQuantity = savedInstanceState.getDouble("originalQuantity");
        }

        btnBack = findViewById(R.id.btnPickingItemsBack);
        btnHome = findViewById(R.id.btnPickingItemsHome);
        rcvPickingItemsList = findViewById(R.id.rcvPickingItems);
        tvHeader = findViewById(R.id.tvPickingItemsHeader);

        //Get the incoming ID values from the Picking Lists
        pickingListID = getIntent().getLongExtra("pickingListID",-1);
        // Both IDs fall back to -1 when the extra is missing, and -1 is passed on to the queries
        // unchanged.
        pickingListAreaID = getIntent().getLongExtra("pickingListAreaID",-1);

        viewModel = ViewModelProviders.of(this).get(PickingItemsViewModel.class);

        pAdapter = new PickingItemsAdapter();

        rcvPickingItemsList.setLayoutManager(new LinearLayoutManager(this));
        pAdapter.setClickListener(this);
        rcvPickingItemsList.setAdapter(pAdapter);

        //Observe changes in the picking items data
        viewModel.getPickingItemsByPickingListID(pickingListID).observe(this, new Observer<List<PickingItemRecord>>() {
            @Override
            public void onChanged(List<PickingItemRecord> items) {
                pAdapter.submitList(items);
            }
        });

        //Observe for a change in the area name returned for the picking list
        viewModel.getAreaNameByID(pickingListAreaID).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String areaName) {
                //Set the text of the textView to display of the areas name
                String headerText = getResources().getString(R.string.tvPickingItemsHeader) + " " + areaName;
                tvHeader.setText(headerText);
            }
        });

        setupButtons();
    }

    private void setupButtons(){

        //Return back to original screen
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PickingItemsActivity.this, PickingListsActivity.class);
                startActivity(intent);
            }
        });

        //Return the the main menu
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PickingItemsActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }

    //Open the Picking List Edit fragment to input actual quantity
    //Used a DialogFragment so no new Activity is created
    @Override
    public void onItemClick(View view, int position) {
        // Picked rows ignore clicks; only unpicked items can be edited.
        if(!pAdapter.getItemAtPosition(position).picked) {

            //Get the selected picking list item and store the value in the viewmodel
            viewModel.setAmendedRecord(pAdapter.getItemAtPosition(position));

            //If the picking list item has already been partially picked, assign the quantity to
            //a variable outside of the viewModel
            if (viewModel.getAmendedRecord().actualQuantity != null) {
                // actualQuantity is a nullable Double; null means nothing picked yet, so the
                // baseline is 0.
                originalQuantity = viewModel.getAmendedRecord().actualQuantity;
            } else {
                originalQuantity = 0.0;
            }

            PickingListItemEditFragment editFragment = new PickingListItemEditFragment();
            // passRecord is called after show(). This works because show() commits the transaction
            // asynchronously and the fragment reads the stored record later, in onCreateView.
            editFragment.show(getSupportFragmentManager().beginTransaction(), "Get Details");

            //Pass the selected picking list item to the dialog fragment
            editFragment.passRecord(viewModel.getAmendedRecord());
        }
    }

    // Keeps the baseline when the screen is recreated, as the view model keeps the amended record.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putDouble("originalQuantity", originalQuantity);
    }

    //Take a long click to mean partial picking - opens a dialog fragment that displays a list of all Areas
    // that hold this product
    @Override
    public void onItemLongClick(View view, int position) {
        if(!pAdapter.getItemAtPosition(position).picked) {
            Bundle bundle = new Bundle();
            bundle.putLong("productID", pAdapter.getItemAtPosition(position).productID);

            //If a partial pick has already been carried out, get the remaining quantity and set it to the quantity value
            //else set the quantity value to the expected quantity
            if (pAdapter.getItemAtPosition(position).actualQuantity != null) {
                // Passes what is still left to pick, e.g. expected 10 with 4 already picked gives
                // 6.
                bundle.putDouble("quantity", (pAdapter.getItemAtPosition(position).expectedQuantity - pAdapter.getItemAtPosition(position).actualQuantity));
            } else {
                bundle.putDouble("quantity", pAdapter.getItemAtPosition(position).expectedQuantity);
            }

            FindFragment pickingListAreaFragment = new FindFragment();
            pickingListAreaFragment.setArguments(bundle);

            pickingListAreaFragment.show(getSupportFragmentManager().beginTransaction(), "Find Areas");
        }
    }

    //Get the selected Storage Area from the Fragment
    @Override
    public void getAreaSelection(StorageArea area, boolean isNew) {
        //Check if the selected area has a sufficient actual quantity for the item
        if(!viewModel.checkForSufficientStockLevel(area)){
            // The chosen area cannot cover the amended quantity, so nothing is saved and no scan
            // starts.
            Toast.makeText(this, R.string.quantityTooHigh, Toast.LENGTH_LONG).show();
        }
        else{
            //Save the selected area for later use
            viewModel.setOldArea(area);

            //Check if this product item is traceable - if yes, launch barcode scanner
            if (viewModel.getAmendedRecord().isTraceable) {
                // Traceable products need a batch scanned for each unit before the stock records
                // change.
                Intent intent = new Intent(this, BarcodeCaptureActivity.class);
                intent.putExtra("AutoFocus", true);
                intent.putExtra("UseFlash", false);

                startActivityForResult(intent, RC_BARCODE_CAPTURE);
            }
            //Else if this item is not traceable, updated the corresponding stock levels
            else {
                // Non-traceable items update stock right away, with no scanning.
                viewModel.updateRecordsNonTraceable(pickingListAreaID);
                pAdapter.submitList(viewModel.getPickingItemsByPickingListID(pickingListID).getValue());
            }
        }
    }

    //Handle a barcode scan result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == RC_BARCODE_CAPTURE){
            //A success from the barcode scanner
            if(resultCode == CommonStatusCodes.SUCCESS){
                if(data != null){
                    //Get the barcode and use it to find a Batch entity with the same raw value
                    //If there is a batch, add it through the viewModel
                    //else give an error Alert
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    // The batch lookup uses both the raw barcode value and the product, so a batch
                    // of another product gives null and the alert below.
                    Batch batch = viewModel.getBatchByBarcodeAndProductID(barcode.rawValue, viewModel.getAmendedRecord().productID);
                    if(batch != null){
                        //If no items have been scanned for this product so far, add the scanned batch
                        if(viewModel.getBatchScanCount() == 0){
                            // First scan of this item. Later scans go through forceBatchScan
                            // instead.
                            viewModel.addBatchFromScan(batch);

                            //Increment the scan count in the viewModel
                            viewModel.setBatchScanCount(viewModel.getBatchScanCount() + 1);

                            //Get the quantity picked on top of the original quantity
                            double remainingQuantity = viewModel.getAmendedRecord().actualQuantity - originalQuantity;

                            //Add a Toast to give feedback to the user on number of items added to the list
                            Toast.makeText(this, getString(R.string.batchScannedMessage, String.valueOf(viewModel.getBatchScanCount()), String.valueOf((int) remainingQuantity)), Toast.LENGTH_SHORT).show();

                            //Re-launch the scanner if a similar batch still needs to be added
                            if((viewModel.getAmendedRecord().actualQuantity - originalQuantity) > 1){
                                // Above 1 means units remain after this first scan. With exactly 1
                                // to pick, this single scan finishes the item.
                                launchScanner();
                            }
                            //If the final item has been scanned, update all corresponding database records
                            else{
                                viewModel.updateRecordsTraceable(pickingListAreaID);
                                pAdapter.submitList(viewModel.getPickingItemsByPickingListID(pickingListID).getValue());
                            }
                        }
                        //If items have already been scanned for the current Picking Items list item, Force another scan
                        else{
                            // From the second scan on, the loop ends when the scan count equals
                            // the quantity to pick.
                            forceBatchScan(batch);
                        }
                    }
                    //Show Alert
                    else{
                        // The alert relaunches the scanner when OK is pressed, so the user goes
                        // back to scanning after any failure.
                        showAlert(getString(R.string.barcode_not_item));
                    }
                }
                //Show Alert
                else {
                    showAlert(getString(R.string.barcode_failure));
                }
            }
            //Show Alert - With the barcode error code
            else{
                // getStatusCodeString turns the numeric result code into its constant name for the
                // message.
                showAlert(String.format(getString(R.string.barcode_error), CommonStatusCodes.getStatusCodeString(resultCode)));
            }
        }
        else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //Open an alert dialog when an error occurs during a barcode scan
    private void showAlert(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the only way out is OK, which restarts the scanner.
        builder.setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                launchScanner();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    //If a barcode has already been scanned for Picking List Item, force the user to continue scanning
    //until the expected quantity of items have been scanned
    private void forceBatchScan(Batch batch){

        //Add the scanned batch
        viewModel.addBatchFromScan(batch);

        //Increment the scan count in the viewModel
        viewModel.setBatchScanCount(viewModel.getBatchScanCount() + 1);

        //Get the quantity picked on top of the original quantity
        double remainingQuantity = viewModel.getAmendedRecord().actualQuantity - originalQuantity;

        //Add a Toast to give feedback to the user on number of items added to the list
        Toast.makeText(this, getString(R.string.batchScannedMessage, String.valueOf(viewModel.getBatchScanCount()), String.valueOf((int) remainingQuantity)), Toast.LENGTH_SHORT).show();

        //Keep launching a barcode scanner while the number of scanned items differs from the picked quantity
        if((remainingQuantity - viewModel.getBatchScanCount()) != 0){
            launchScanner();
        }
        //If the final item has been scanned, update all corresponding database records
        else{
            // Runs once, when the last required batch has been scanned.
            viewModel.updateRecordsTraceable(pickingListAreaID);
            pAdapter.submitList(viewModel.getPickingItemsByPickingListID(pickingListID).getValue());
        }
    }

    private void launchScanner(){
        Intent intent = new Intent(this, BarcodeCaptureActivity.class);
        intent.putExtra("AutoFocus", true);
        intent.putExtra("UseFlash", false);

        // Uses the same extras and request code as the first scan, so its results come back
        // through the same branch of onActivityResult.
        startActivityForResult(intent, RC_BARCODE_CAPTURE);
    }

    //Get the Picking List Edit Fragment result back from the fragment and store the record
    //in the amendedRecord record in the viewModel
    //then create a dialog fragment to select the storage area the item is picked from
    @Override
    public void getResults(PickingItemRecord record) {
        // The record arrives with actualQuantity already increased by the amount just entered.
        viewModel.setAmendedRecord(record);

        Bundle bundle = new Bundle();
        bundle.putBoolean("isNew", false);

        StorageAreasFragment storageAreasFragment = new StorageAreasFragment();
        storageAreasFragment.setArguments(bundle);

        // The chosen area comes back through getAreaSelection.
        storageAreasFragment.show(getSupportFragmentManager().beginTransaction(), "Get Old Area");
    }
}

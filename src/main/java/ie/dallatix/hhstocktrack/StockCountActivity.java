/*
 * Records a manual stock count for the storage area whose id arrives in the intent. Choosing a
 * product opens ProductFragment, and its pick opens StockCountFragment to ask for a quantity. A
 * non-traceable product is then added straight to the ViewModel's count list. A traceable one
 * first needs one batch barcode scan per unit, looping through the scanner via onActivityResult
 * and forceBatchScan. The selected product, quantity and scan counter are shared fields linking
 * these callbacks, so a quantity must follow a product pick. Submit hands counts and batches for
 * the area to the ViewModel and opens the main screen.
 */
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
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import ie.dallatix.hhstocktrack.adapter.StockLevelListAdapter;
import ie.dallatix.hhstocktrack.entity.Batch;
import ie.dallatix.hhstocktrack.entity.Product;
import ie.dallatix.hhstocktrack.model.StockLevelRecord;
import ie.dallatix.hhstocktrack.viewmodel.StockCountViewModel;

public class StockCountActivity extends AppCompatActivity implements ProductFragment.OnItemClickedListener, StockLevelListAdapter.ItemClickListener, StockCountFragment.Communicator {

    //Constants
    private final static int RC_BARCODE_CAPTURE = 9001;

    private Button btnBack, btnSubmit, btnScan, btnAddCount;
    private RecyclerView rcvStockCount;
    private TextView tvHeader;
    private long storageAreaID;
    private StockCountViewModel viewModel;
    private StockLevelListAdapter sAdapter;
    /**
     * Set by getProductSelection and null until the first product is picked, which
     * onActivityResult checks before looking up a batch.
     */
    private Product selectedProduct;
    /**
     * Read by forceBatchScan as the number of scans to take, and by showAlert, where 0 stops the
     * scanner relaunching.
     */
    private double selectedQuantity;
    /**
     * Batches scanned so far for the current traceable entry; reset to 0 once it reaches the
     * quantity.
     */
    private int batchScanCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_count);

        //Get references
        btnBack = findViewById(R.id.btnStockCountBack);
        btnSubmit = findViewById(R.id.btnStockCountSubmit);
        btnScan = findViewById(R.id.btnStockCountScan);
        btnAddCount = findViewById(R.id.btnStockCountAddCount);
        rcvStockCount = findViewById(R.id.rcvStockCountList);
        tvHeader = findViewById(R.id.tvStockCountHeader);

        //Get data passed from previous screen
        storageAreaID = getIntent().getLongExtra("storageAreaID", -1);

        //Get ViewModel
        viewModel = ViewModelProviders.of(this).get(StockCountViewModel.class);

        //Setup header
        tvHeader.setText(getString(R.string.tvStockCountHeader, viewModel.getStorageAreaNameByID(storageAreaID)));

        //Setup Recycler view
        sAdapter = new StockLevelListAdapter();
        sAdapter.setClickListener(this);
        rcvStockCount.setLayoutManager(new LinearLayoutManager(this));
        rcvStockCount.setAdapter(sAdapter);

        setupButtons();

        //Populate recycler with list from ViewModel
        sAdapter.submitList(viewModel.getCounts());
    }

    private void setupButtons() {
        //Back button return to Stock Level screen
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new StockLevelActivity for this area; isUniversal false makes that
                // screen show the per-area list with its count button.
                Intent intent = new Intent(StockCountActivity.this, StockLevelActivity.class);
                intent.putExtra("isUniversal", false);
                intent.putExtra("storageAreaID", storageAreaID);
                startActivity(intent);
            }
        });

        //Load fragment to add product
        btnAddCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProductFragment productFragment = new ProductFragment();
                productFragment.show(getSupportFragmentManager().beginTransaction(), "Get Product");
            }
        });

        //Start barcode scanner
        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchScanner();
            }
        });

        //Submit records and batches to database
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts are submitted before batches, and the toast and navigation follow without
                // waiting for either call's result.
                viewModel.submitStockCount(storageAreaID);
                viewModel.submitBatchCount(storageAreaID);
                Toast.makeText(StockCountActivity.this, R.string.stockCountSubmit, Toast.LENGTH_LONG).show();
                Intent intent = new Intent(StockCountActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Row taps and long presses do nothing on this screen.
     */
    @Override
    public void onItemClick(View view, int position) {
        //empty
    }

    @Override
    public void onItemLongClick(View view, int position) {
        //empty
    }

    @Override
    public void getProductSelection(Product product) {
        this.selectedProduct = product;
        // Only the name is passed; the quantity dialog shows it read-only and reports back through
        // getQuantityEntered.
        Bundle bundle = new Bundle();
        bundle.putString("productName", product.getName());

        StockCountFragment stockCountFragment = new StockCountFragment();
        stockCountFragment.setArguments(bundle);
        stockCountFragment.show(getSupportFragmentManager().beginTransaction(), "Get Quantity");
    }

    @Override
    public void getQuantityEntered(double quantity) {
        selectedQuantity = quantity;
        // A traceable product shows an alert whose OK starts scanning, and the record is added
        // only after enough batches are scanned; with quantity 0 OK starts no scan, so nothing is
        // added.
        if (selectedProduct.isTraceable()) {
            showAlert(getString(R.string.stockCountBatchMessage), true);
        } else {
            addStockRecord();
        }
    }

    private void addStockRecord() {
        // Built from the selected product and the entered quantity, so both must be set before
        // this runs.
        StockLevelRecord record = new StockLevelRecord();
        record.productID = selectedProduct.getId();
        record.name = selectedProduct.getName();
        record.code = selectedProduct.getCode();
        record.isTraceable = selectedProduct.isTraceable();
        record.quantity = selectedQuantity;
        viewModel.addCount(record);
        sAdapter.submitList(viewModel.getCounts());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_BARCODE_CAPTURE) {
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    // The lookup is limited to the selected product, so another product's batch
                    // barcode, or any barcode before a product is chosen, is treated as not a batch.
                    Batch batch = selectedProduct == null ? null
                            : viewModel.getBatchByBarcodeAndProductID(barcode.rawValue, selectedProduct.getId());
                    // A matched batch is stored in the ViewModel and then counted toward the
                    // quantity.
                    if (batch != null) {
                        viewModel.addBatch(batch);
                        forceBatchScan();
                    } else {
                        // Passing true relaunches the scanner after OK, so the user can scan
                        // again.
                        showAlert(getString(R.string.barcode_not_batch), true);
                    }
                } else {
                    // Success without result data gets the same alert and rescan.
                    showAlert(getString(R.string.barcode_failure), true);
                }
            } else {
                // A failure code is turned into readable text and placed in the error message.
                showAlert(String.format(getString(R.string.barcode_error),
                        CommonStatusCodes.getStatusCodeString(resultCode)), true);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Example: quantity 3. Scans 1 and 2 relaunch the scanner; scan 3 resets the counter and adds
     * the record. A fractional or negative quantity ends once the count reaches or passes it. The
     * message shows the quantity cast to int.
     */
    private void forceBatchScan() {
        batchScanCount++;
        Toast.makeText(this, getString(R.string.batchScannedMessage, String.valueOf(batchScanCount),
                String.valueOf((int)selectedQuantity)), Toast.LENGTH_LONG).show();
        // For quantity 2.5 the scan count 3 is the first that is not below it, so three scans are
        // taken.
        if (batchScanCount < selectedQuantity) {
            launchScanner();
        } else {
            batchScanCount = 0;
            addStockRecord();
        }
    }

    /**
     * Autofocus on, flash off; the result returns to onActivityResult under RC_BARCODE_CAPTURE.
     */
    private void launchScanner() {
        Intent intent = new Intent(StockCountActivity.this, BarcodeCaptureActivity.class);
        intent.putExtra("AutoFocus", true);
        intent.putExtra("UseFlash", false);
        startActivityForResult(intent, RC_BARCODE_CAPTURE);
    }

    private void showAlert(String message, boolean relaunch) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so only OK dismisses it and its relaunch check always
        // runs.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (relaunch && selectedQuantity != 0) {
                            launchScanner();
                        }
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}

/*
 * Records one stock movement in one of three modes chosen by the launching intent: a transfer
 * between two storage areas, a delivery from a supplier into an area, or a dispatch to a customer
 * out of an area. Picker dialogs call back into the activity, which stores each choice in the
 * StockTransferViewModel and shows its name in the matching field, so the view model holds the
 * state that saving later reads. For a traceable product, a barcode scan sequence picks the batch
 * and then reopens the scanner until the number of matching scans reaches the quantity. Save
 * checks the fields the mode needs, checks stock unless the goods come from a supplier, inserts a
 * StockTransfer, updates stock levels and goes back to the main screen.
 */
package ie.dallatix.hhstocktrack;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import ie.dallatix.hhstocktrack.entity.Batch;
import ie.dallatix.hhstocktrack.entity.Customer;
import ie.dallatix.hhstocktrack.entity.Product;
import ie.dallatix.hhstocktrack.entity.StockTransfer;
import ie.dallatix.hhstocktrack.entity.StorageArea;
import ie.dallatix.hhstocktrack.entity.Supplier;
import ie.dallatix.hhstocktrack.viewmodel.StockTransferViewModel;

import java.util.Date;

public class StockTransferActivity extends AppCompatActivity implements StorageAreasFragment.OnItemClickedListener,
        ProductFragment.OnItemClickedListener, SupplierFragment.OnItemClickedListener, CustomerFragment.OnItemClickedListener{

    private StockTransferViewModel viewModel;
    private EditText txtOldArea, txtNewArea, txtProduct, txtBatch, txtQuantity, txtSupplier, txtCustomer;
    private TextView tvOldArea, tvNewArea, tvBatch, tvHeader, tvSupplier, tvCustomer;
    private Button btnBack, btnSave;
    /**
     * With both flags false the activity works as an area-to-area transfer; the flags decide which
     * fields are hidden, which are required on save, and which stock update saveChanges calls.
     */
    private boolean isFromSupplier, isForCustomer;
    /**
     * Request code used to recognise the scanner's result in onActivityResult.
     */
    private static final int RC_BARCODE_CAPTURE = 9001;
    /**
     * Number of matching batch scans in the current sequence. It goes back to 0 when the batch
     * field is tapped, when a product is chosen, and when the sequence reaches the quantity.
     */
    private int batchScanCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_transfer);

        btnBack = findViewById(R.id.btnStockTransferBack);
        btnSave = findViewById(R.id.btnStockTransferSave);
        tvOldArea = findViewById(R.id.tvStockTransferOldArea);
        txtOldArea = findViewById(R.id.txtStockTransferOldArea);
        tvSupplier = findViewById(R.id.tvStockTransferSupplier);
        txtSupplier = findViewById(R.id.txtStockTransferSupplier);
        tvNewArea = findViewById(R.id.tvStockTransferNewArea);
        txtNewArea = findViewById(R.id.txtStockTransferNewArea);
        txtProduct = findViewById(R.id.txtStockTransferProduct);
        tvBatch = findViewById(R.id.tvStockTransferBatch);
        txtBatch = findViewById(R.id.txtStockTransferBatch);
        txtQuantity = findViewById(R.id.txtStockTransferQuantity);
        tvHeader = findViewById(R.id.tvStockTransferHeader);
        tvCustomer = findViewById(R.id.tvStockTransferCustomer);
        txtCustomer = findViewById(R.id.txtStockTransferCustomer);


        setupFragmentNavigation();
        setupButtons();

        // The batch fields stay hidden until getProductSelection receives a traceable product.
        txtBatch.setVisibility(View.GONE);
        tvBatch.setVisibility(View.GONE);


        //Setup views for a delivery from a supplier
        isFromSupplier = getIntent().getBooleanExtra("isFromSupplier", false);
        //Setup views for a dispatch to a customer
        isForCustomer = getIntent().getBooleanExtra("isForCustomer", false);

        // Hides the fields the mode does not use. A supplier delivery has no old area, and a
        // customer dispatch has no new area.
        if(!isFromSupplier && !isForCustomer){
            tvSupplier.setVisibility(View.GONE);
            txtSupplier.setVisibility(View.GONE);
            tvCustomer.setVisibility(View.GONE);
            txtCustomer.setVisibility(View.GONE);
            tvHeader.setText(R.string.stockTransferHeader);
        } else {
            if(isFromSupplier){
                tvOldArea.setVisibility(View.GONE);
                txtOldArea.setVisibility(View.GONE);
                tvCustomer.setVisibility(View.GONE);
                txtCustomer.setVisibility(View.GONE);
                tvHeader.setText(R.string.supplierHeader);
            }
            if(isForCustomer){
                tvNewArea.setVisibility(View.GONE);
                txtNewArea.setVisibility(View.GONE);
                tvSupplier.setVisibility(View.GONE);
                txtSupplier.setVisibility(View.GONE);
                tvHeader.setText(R.string.customerHeader);
            }
        }

        // The listeners set up above only run on later user taps and callbacks, so they always
        // find the view model already assigned.
        viewModel = ViewModelProviders.of(this).get(StockTransferViewModel.class);
    }

    private void setupFragmentNavigation(){
        txtOldArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The picker passes this flag back to getAreaSelection, which uses it to decide
                // whether the old-area or the new-area field receives the choice.
                bundle.putBoolean("isNew", false);
                StorageAreasFragment storageAreasFragment = new StorageAreasFragment();
                storageAreasFragment.setArguments(bundle);
                storageAreasFragment.show(getSupportFragmentManager().beginTransaction(),"Get Old Area");
            }
        });

        txtNewArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isNew", true);
                StorageAreasFragment storageAreasFragment = new StorageAreasFragment();
                storageAreasFragment.setArguments(bundle);
                storageAreasFragment.show(getSupportFragmentManager().beginTransaction(),"Get New Area");
            }
        });

        txtProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductFragment productFragment = new ProductFragment();
                productFragment.show(getSupportFragmentManager().beginTransaction(), "Get Product");
            }
        });

        txtBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A scan needs a chosen product, because the batch lookup is limited to that
                // product's id. It also needs a numeric quantity, because that quantity sets how
                // many scans the sequence needs.
                if(txtProduct.getText().toString().equals("") || !isNumber(txtQuantity.getText().toString())){
                    Toast.makeText(StockTransferActivity.this, R.string.batchScanInfo, Toast.LENGTH_SHORT).show();
                } else {
                    // Each tap starts a new sequence, whose first scan chooses the batch again.
                    viewModel.setBatch(null);
                    txtBatch.setText("");
                    batchScanCount = 0;
                    launchScanner();
                }
            }
        });

        txtSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupplierFragment supplierFragment = new SupplierFragment();
                supplierFragment.show(getSupportFragmentManager().beginTransaction(), "Get Supplier");
            }
        });

        txtCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerFragment customerFragment = new CustomerFragment();
                customerFragment.show(getSupportFragmentManager().beginTransaction(), "Get Customer");
            }
        });
    }

    private void setupButtons(){
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity; this activity is not finished here.
                Intent intent = new Intent(StockTransferActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //check for empty items
                if(!isFromSupplier && !isForCustomer){
                    if(txtOldArea.getText().toString().isEmpty()){
                        Toast.makeText(StockTransferActivity.this, R.string.oldAreaEmpty, Toast.LENGTH_LONG).show();
                        return;
                    }
                    if(txtNewArea.getText().toString().isEmpty()){
                        Toast.makeText(StockTransferActivity.this, R.string.newAreaEmpty, Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    if(isFromSupplier){
                        if(txtSupplier.getText().toString().isEmpty()){
                            Toast.makeText(StockTransferActivity.this, R.string.supplierEmpty, Toast.LENGTH_LONG).show();
                            return;
                        }
                        if(txtNewArea.getText().toString().isEmpty()){
                            Toast.makeText(StockTransferActivity.this, R.string.newAreaEmpty, Toast.LENGTH_LONG).show();
                            return;
                        }
                    } else {
                        if(txtCustomer.getText().toString().isEmpty()){
                            Toast.makeText(StockTransferActivity.this, R.string.customerEmpty, Toast.LENGTH_LONG).show();
                            return;
                        }
                        if(txtOldArea.getText().toString().isEmpty()){
                            Toast.makeText(StockTransferActivity.this, R.string.oldAreaEmpty, Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }

                if(txtProduct.getText().toString().isEmpty()){
                    Toast.makeText(StockTransferActivity.this, R.string.productEmpty, Toast.LENGTH_LONG).show();
                    return;
                }
                // The product text is only filled in getProductSelection, together with
                // setProduct, so the view model holds a product by the time this runs.
                if(viewModel.getProduct().isTraceable() && txtBatch.getText().toString().isEmpty()){
                    Toast.makeText(StockTransferActivity.this, R.string.batchEmpty, Toast.LENGTH_LONG).show();
                    return;
                }
                // The same parse is repeated in saveChanges, so the text must still be numeric at
                // that point.
                if(!isNumber(txtQuantity.getText().toString())){
                    Toast.makeText(StockTransferActivity.this, R.string.quantityEmpty, Toast.LENGTH_LONG).show();
                    return;
                }

                // A supplier delivery adds stock, so only transfers and dispatches, which take
                // stock out of an area, are checked against the stock available.
                if(!isFromSupplier){
                    double quantity = Double.parseDouble(txtQuantity.getText().toString());
                    if(!viewModel.checkForSufficientStockLevel(quantity)){
                        Toast.makeText(StockTransferActivity.this, R.string.quantityTooHigh, Toast.LENGTH_LONG).show();
                        return;
                    }
                }

                //record the transfer and update stock levels
                saveChanges();
                // Reuses the back button's handler, so a successful save ends on MainActivity.
                btnBack.callOnClick();
            }
        });
    }

    /**
     * Builds the record from the view model's current choices, inserts it, and then calls the one
     * stock update that matches the mode. This runs only after the save handler's checks have
     * passed. The batch passed to the updates is null for a product that is not traceable.
     */
    private void saveChanges(){
        StockTransfer transfer = new StockTransfer();
        transfer.setTransferDate(new Date());
        transfer.setQuantity(Double.parseDouble(txtQuantity.getText().toString()));
        transfer.setProductID(viewModel.getProduct().getId());
        // The batch is non-null here, because the save handler refused an empty batch text and
        // that text is only set together with setBatch.
        if(viewModel.getProduct().isTraceable()){
            transfer.setBatchID(viewModel.getBatch().getId());
        }

        if(!isFromSupplier && !isForCustomer){
            transfer.setNewStorageAreaID(viewModel.getNewArea().getId());
            transfer.setOldStorageAreaID(viewModel.getOldArea().getId());
        } else {
            if(isFromSupplier){
                transfer.setSupplierID(viewModel.getSupplier().getId());
                transfer.setNewStorageAreaID(viewModel.getNewArea().getId());
            } else {
                transfer.setCustomerID(viewModel.getCustomer().getId());
                transfer.setOldStorageAreaID(viewModel.getOldArea().getId());
            }
        }

        viewModel.insertStockTransfer(transfer);

        if(!isFromSupplier && !isForCustomer){
            viewModel.updateStockLevelFromTransfer(viewModel.getOldArea(), viewModel.getNewArea(), viewModel.getProduct(),
                    Double.parseDouble(txtQuantity.getText().toString()), viewModel.getBatch());
        } else {
            if(isFromSupplier){
                viewModel.updateStockLevelFromSupplier(viewModel.getNewArea(), viewModel.getProduct(),
                        Double.parseDouble(txtQuantity.getText().toString()), viewModel.getBatch());
            } else {
                viewModel.updateStockLevelForCustomer(viewModel.getOldArea(), viewModel.getProduct(),
                        Double.parseDouble(txtQuantity.getText().toString()), viewModel.getBatch());
            }

        }

        Toast.makeText(StockTransferActivity.this, R.string.transferRecorded, Toast.LENGTH_LONG).show();
    }

    /* Receives the area selected in StorageAreasFragment and shows it in the matching Edit Text */
    @Override
    public void getAreaSelection(StorageArea area, boolean isNew){
        // isNew is the flag each picker was created with in setupFragmentNavigation: true for the
        // new-area field and false for the old-area field.
        if(isNew){
            // A new area equal to the selected old area is refused, and the previous new area
            // stays in place. The same holds for an old area equal to the selected new area.
            if(area.equals(viewModel.getOldArea())) {
                Toast.makeText(StockTransferActivity.this, R.string.sameAreaWarning, Toast.LENGTH_LONG).show();
            } else {
                viewModel.setNewArea(area);
                txtNewArea.setText(viewModel.getNewArea().getName());
            }
        } else if(area.equals(viewModel.getNewArea())) {
            Toast.makeText(StockTransferActivity.this, R.string.sameAreaWarning, Toast.LENGTH_LONG).show();
        } else {
            viewModel.setOldArea(area);
            txtOldArea.setText(viewModel.getOldArea().getName());
        }
    }

    @Override
    public void getProductSelection(Product product) {
        // The name is read back from the view model, so the field shows whatever the view model
        // now holds.
        viewModel.setProduct(product);
        txtProduct.setText(viewModel.getProduct().getName());
        // A batch scanned for the previous product does not belong to this one.
        viewModel.setBatch(null);
        txtBatch.setText("");
        batchScanCount = 0;
        // Only a traceable product needs a batch, and the save check and saveChanges both use the
        // same isTraceable test.
        if(product.isTraceable()){
            txtBatch.setVisibility(View.VISIBLE);
            tvBatch.setVisibility(View.VISIBLE);
        } else {
            txtBatch.setVisibility(View.GONE);
            tvBatch.setVisibility(View.GONE);
        }
    }

    @Override
    public void getSupplierSelection(Supplier supplier) {
        // Stored for saveChanges, which reads the supplier id when recording a delivery.
        viewModel.setSupplier(supplier);
        txtSupplier.setText(viewModel.getSupplier().getName());
    }

    @Override
    public void getCustomerSelection(Customer customer) {
        // Stored for saveChanges, which reads the customer id when recording a dispatch.
        viewModel.setCustomer(customer);
        txtCustomer.setText(viewModel.getCustomer().getName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // hasItem is read before any change is made and tells whether this sequence already has a
        // batch. Failure alerts reopen the scanner only in that case, so a failed first scan ends
        // the sequence and the batch field has to be tapped again.
        if (requestCode == RC_BARCODE_CAPTURE) {
            boolean hasItem = viewModel.getBatch() != null;
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    // The lookup uses the barcode's raw value and the current product's id. A
                    // batch belonging to another product therefore comes back null and is reported
                    // as an unknown item.
                    Batch scannedBatch = viewModel.getBatchByBarcodeAndProductID(barcode.rawValue, viewModel.getProduct().getId());
                    if (scannedBatch != null) {
                        //first scan sets the batch, later scans must match it
                        if (!hasItem) {
                            viewModel.setBatch(scannedBatch);
                            txtBatch.setText(String.valueOf(viewModel.getBatch().getId()));
                            ++batchScanCount;
                            // The quantity doubles as the number of batch scans required. With a
                            // quantity of 3, the scanner reopens after scans 1 and 2, and the
                            // third scan resets the count to 0. A fractional, zero or negative
                            // quantity ends the sequence once the count reaches or passes it.
                            double totalBatches = Double.parseDouble(txtQuantity.getText().toString());
                            // The message shows the running count next to the quantity text. For
                            // example, the second of five scans shows 2 and 5.
                            Toast.makeText(this, getString(R.string.batchScannedMessage,
                                    String.valueOf(batchScanCount), txtQuantity.getText().toString()), Toast.LENGTH_LONG).show();
                            if(batchScanCount < totalBatches){
                                launchScanner();
                            } else {
                                batchScanCount = 0;
                            }
                        } else {
                            //check if barcode items match
                            forceBatchScan(scannedBatch);
                        }
                    } else {
                        // No batch of the current product matches this barcode.
                        showAlert(getString(R.string.barcode_not_item), hasItem);
                    }
                } else {
                    // The scanner reported success but returned no data.
                    showAlert(getString(R.string.barcode_failure), hasItem);
                }
            } else {
                // The scanner ended without success, and its status code is turned into readable
                // text for the message.
                showAlert(String.format(getString(R.string.barcode_error), CommonStatusCodes.getStatusCodeString(resultCode)), hasItem);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Handles each scan after the first one in a sequence. A scan of the same batch counts and
     * continues exactly as the first scan did. A different batch is not counted, and its alert
     * reopens the scanner, so the sequence picks up where it stopped.
     */
    private void forceBatchScan(Batch scannedBatch){
        if(viewModel.getBatch().equals(scannedBatch)){
            ++batchScanCount;
            double totalBatches = Double.parseDouble(txtQuantity.getText().toString());
            Toast.makeText(this, getString(R.string.batchScannedMessage,
                    String.valueOf(batchScanCount), txtQuantity.getText().toString()), Toast.LENGTH_LONG).show();
            if(batchScanCount < totalBatches){
                launchScanner();
            } else {
                batchScanCount = 0;
            }
        } else {
            showAlert(getString(R.string.wrongBatchScanned), true);
        }
    }

    /**
     * Empty text, or text such as a lone ".", is no quantity.
     */
    private boolean isNumber(String text){
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Opens BarcodeCaptureActivity with autofocus on and the flash off. Its result returns to
     * onActivityResult under RC_BARCODE_CAPTURE.
     */
    private void launchScanner(){
        Intent intent = new Intent(StockTransferActivity.this, BarcodeCaptureActivity.class);
        intent.putExtra("AutoFocus", true);
        intent.putExtra("UseFlash", false);
        startActivityForResult(intent, RC_BARCODE_CAPTURE);
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out. When hasItem is true, OK reopens
     * the scanner to continue the current sequence; when it is false, OK only closes the dialog.
     */
    private void showAlert(String msg, boolean hasItem){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                       if(hasItem) {
                           launchScanner();
                       }
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

}

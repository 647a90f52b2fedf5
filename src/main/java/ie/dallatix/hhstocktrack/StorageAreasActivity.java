/*
 * Lists the storage areas and opens the stock levels of a single area in one of three ways:
 * tapping a row in the list, picking from the search suggestions, or scanning the area's barcode.
 * Each way starts StockLevelActivity with isUniversal set to false and the chosen area's id. The
 * list and the suggestions both come from the view model's LiveData and are rebuilt each time it
 * changes.
 */
package ie.dallatix.hhstocktrack;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import ie.dallatix.hhstocktrack.adapter.StorageAreasAdapter;
import ie.dallatix.hhstocktrack.entity.StorageArea;
import ie.dallatix.hhstocktrack.viewmodel.StorageAreasViewModel;

import java.util.List;

public class StorageAreasActivity extends AppCompatActivity implements StorageAreasAdapter.ItemClickListener{

    private StorageAreasViewModel viewModel;
    private RecyclerView rcvAreasList;
    StorageAreasAdapter sAdapter;
    private Button btnBack, btnScan;
    /**
     * Request code used to recognise the scanner's result in onActivityResult.
     */
    private static final int RC_BARCODE_CAPTURE = 9001;
    private AutoCompleteTextView txtSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_areas);
        // Kept so the anonymous Observer below can pass the activity to the ArrayAdapter, because
        // "this" inside the Observer refers to the Observer itself.
        StorageAreasActivity context = this;

        btnBack = findViewById(R.id.btnStorageAreasBack);
        btnScan = findViewById(R.id.btnStorageAreasScan);
        rcvAreasList = findViewById(R.id.rcvStorageAreasList);
        txtSearch = findViewById(R.id.actvStorageAreasSearch);

        viewModel = ViewModelProviders.of(this).get(StorageAreasViewModel.class);

        sAdapter = new StorageAreasAdapter();
        sAdapter.setClickListener(this);
        rcvAreasList.setLayoutManager(new LinearLayoutManager(this));
        rcvAreasList.setAdapter(sAdapter);

        // On every change the list is sent to the RecyclerView adapter, and a new suggestion
        // adapter is built over the same list. The click listener is bound again to that new
        // adapter, so it always reads from the current data.
        viewModel.getAreasList().observe(this, new Observer<List<StorageArea>>() {
            @Override
            public void onChanged(final List<StorageArea> storageAreas) {
                sAdapter.submitList(storageAreas);

                // ArrayAdapter shows each area through its toString and filters the suggestions on
                // that same text.
                final ArrayAdapter<StorageArea> filterAdapter = new ArrayAdapter<>(context,
                        android.R.layout.simple_dropdown_item_1line, storageAreas);
                txtSearch.setAdapter(filterAdapter);
                txtSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position counts within the filtered dropdown, so the item is read
                        // from filterAdapter and not from the full list.
                        StorageArea area = filterAdapter.getItem(position);
                        Intent intent = new Intent(StorageAreasActivity.this, StockLevelActivity.class);
                        intent.putExtra("isUniversal", false);
                        intent.putExtra("storageAreaID", area.getId());
                        startActivity(intent);
                    }
                });

            }
        });

        setupButtons();

    }

    private void setupButtons(){
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity; this activity is not finished here.
                Intent intent = new Intent(StorageAreasActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StorageAreasActivity.this, BarcodeCaptureActivity.class);
                intent.putExtra("AutoFocus", true);
                intent.putExtra("UseFlash", false);
                // The result comes back to onActivityResult under RC_BARCODE_CAPTURE.
                startActivityForResult(intent, RC_BARCODE_CAPTURE);
            }
        });
    }


    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(StorageAreasActivity.this, StockLevelActivity.class);
        intent.putExtra("isUniversal", false);
        // The row position is resolved through the list adapter, which holds the latest list sent
        // by the observer.
        intent.putExtra("storageAreaID", sAdapter.getItemAtPosition(position).getId());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if (requestCode == RC_BARCODE_CAPTURE) {
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    // The area is looked up by the barcode's raw value, and null means no storage
                    // area has that barcode.
                    StorageArea storageArea = viewModel.getStorageAreaByBarcode(barcode.rawValue);
                    //Opens the stock levels of the scanned area
                    if(storageArea != null) {
                        Intent intent = new Intent(StorageAreasActivity.this, StockLevelActivity.class);
                        intent.putExtra("isUniversal", false);
                        intent.putExtra("storageAreaID", storageArea.getId());
                        startActivity(intent);
                    } else {
                        showAlert(getString(R.string.barcode_not_item));
                    }
                } else {
                    showAlert(getString(R.string.barcode_failure));
                }
            } else {
                // The scanner ended without success, and its status code is turned into readable
                // text for the message.
                showAlert(String.format(getString(R.string.barcode_error), CommonStatusCodes.getStatusCodeString(resultCode)));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The dialog cannot be cancelled, and its OK button only closes it. Unlike the batch scan in
     * StockTransferActivity, no rescan follows, so the user has to press Scan again.
     */
    private void showAlert(String msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}

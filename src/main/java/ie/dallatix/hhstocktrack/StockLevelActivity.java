/*
 * Lists stock levels across all areas by default, or for the single storage area named in the
 * intent extras. Each mode observes a LiveData list from the ViewModel and resubmits it to the
 * adapter on every change. Per-area mode also observes the area name for the header and shows the
 * count button. Tapping a non-traceable row in per-area mode opens StockDiscrepancyFragment, while
 * traceable rows ask the user to do a stock count. Long-pressing a traceable row in either mode
 * opens BatchStockFragment with its batch levels.
 */
package ie.dallatix.hhstocktrack;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ie.dallatix.hhstocktrack.adapter.StockLevelListAdapter;
import ie.dallatix.hhstocktrack.model.StockLevelRecord;
import ie.dallatix.hhstocktrack.viewmodel.StockLevelViewModel;

import java.util.List;

public class StockLevelActivity extends AppCompatActivity implements StockLevelListAdapter.ItemClickListener {

    //UI
    private Button btnBack, btnStockCount;
    private TextView tvHeader;
    private RecyclerView rcvUniversalList;
    /**
     * Defaults to true, so starting this screen without extras shows the list across all areas.
     */
    private boolean isUniversal;
    /**
     * Keeps its field default of 0 in universal mode, where it is not sent to the ViewModel or the
     * count screen.
     */
    private long storageAreaID;

    private StockLevelListAdapter sAdapter;
    private StockLevelViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_level);

        //Get references
        btnBack = findViewById(R.id.btnStockLevelBack);
        btnStockCount = findViewById(R.id.btnStockLevelPerformCount);
        rcvUniversalList = findViewById(R.id.rcvStockLevelList);
        tvHeader = findViewById(R.id.tvStockLevelHeader);

        //Get data from previous screen
        isUniversal = getIntent().getBooleanExtra("isUniversal", true);
        if (!isUniversal) {
            storageAreaID = getIntent().getLongExtra("storageAreaID", -1);
        } else {
            // A stock count needs a single area, so the count button is hidden in universal mode.
            btnStockCount.setVisibility(View.GONE);
        }

        //Get viewModel
        viewModel = ViewModelProviders.of(this).get(StockLevelViewModel.class);

        //Setup Recycler view
        sAdapter = new StockLevelListAdapter();
        sAdapter.setClickListener(this);
        rcvUniversalList.setLayoutManager(new LinearLayoutManager(this));
        rcvUniversalList.setAdapter(sAdapter);

        //Observe the live data from ViewModel
        if (isUniversal) {
            viewModel.getUniversalList().observe(this, new Observer<List<StockLevelRecord>>() {
                @Override
                public void onChanged(@Nullable List<StockLevelRecord> universalEntities) {
                    sAdapter.submitList(universalEntities);
                }
            });
            tvHeader.setText(R.string.stockLevelUiversalHeader);
        } else {
            // In per-area mode the list and the header each come from their own observed LiveData.
            viewModel.getStockLevelByStorageArea(storageAreaID).observe(this, new Observer<List<StockLevelRecord>>() {
                @Override
                public void onChanged(@Nullable List<StockLevelRecord> storageAreaEntities) {
                    sAdapter.submitList(storageAreaEntities);
                }
            });

            //Set header based on storage area chosen
            viewModel.getAreaNameByID(storageAreaID).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String areaName) {
                    // The header joins the resource text, a space and the area name.
                    String header = getResources().getString(R.string.stockLevelAreaHeader) + " " + areaName;
                    tvHeader.setText(header);
                }
            });
        }

        setupButtons();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps do nothing in universal mode, since a discrepancy needs one storage area.
        StockLevelRecord record = sAdapter.getItemAtPosition(position);
        if (!isUniversal) {
            if (!record.isTraceable) {
                Bundle bundle = new Bundle();
                bundle.putLong("productID", record.productID);
                bundle.putLong("storageAreaID", storageAreaID);
                bundle.putDouble("expectedQuantity", record.quantity);
                // Always false here because only non-traceable rows reach this branch, so the
                // dialog's batchID stays null.
                bundle.putBoolean("isTraceable", record.isTraceable);

                StockDiscrepancyFragment stockDiscrepancyFragment = new StockDiscrepancyFragment();
                stockDiscrepancyFragment.setArguments(bundle);
                stockDiscrepancyFragment.show(getSupportFragmentManager().beginTransaction(), "Stock Discrepancy");
            } else {
                // Traceable stock is not corrected here; the message sends the user to a stock
                // count instead.
                Toast.makeText(this, R.string.useStockCountMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        //If product is traceable show its batch stock levels to the user
        if (sAdapter.getItemAtPosition(position).isTraceable) {
            Bundle bundle = new Bundle();
            bundle.putLong("productID", sAdapter.getItemAtPosition(position).productID);
            bundle.putString("productName", sAdapter.getItemAtPosition(position).name);

            // BatchStockFragment gets the mode, and it gets an area id only in per-area mode.
            bundle.putBoolean("isUniversal", isUniversal);
            if (!isUniversal) {
                bundle.putLong("storageAreaID", storageAreaID);
            }

            BatchStockFragment batchStockFragment = new BatchStockFragment();
            batchStockFragment.setArguments(bundle);
            batchStockFragment.show(getSupportFragmentManager().beginTransaction(), "Batch Stock");
        }
    }

    private void setupButtons() {
        //Back button returns to Main or Storage Area activity depending on the list shown
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isUniversal) {
                    // Starts a new activity rather than finishing this one, going to the main
                    // screen or the storage area list depending on mode.
                    Intent intent = new Intent(StockLevelActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(StockLevelActivity.this, StorageAreasActivity.class);
                    startActivity(intent);
                }
            }
        });

        btnStockCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StockLevelActivity.this, StockCountActivity.class);
                // The count button is visible only in per-area mode, so this always sends the id
                // read from the intent.
                intent.putExtra("storageAreaID", storageAreaID);
                startActivity(intent);
            }
        });
    }
}

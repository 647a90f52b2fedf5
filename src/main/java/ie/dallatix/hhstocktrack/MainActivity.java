/*
 * Finds the eight buttons in onCreate and then attaches a click listener to each in setupButtons,
 * which must run after those lookups. Each listener only starts an activity. Three of them open
 * StockTransferActivity and differ only in the boolean extra they add, while the stock level
 * screen gets "isUniversal". No state is kept between clicks.
 */
package ie.dallatix.hhstocktrack;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher and home screen: one button per task. Every Back/Home button in the app returns here.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Assigned once in onCreate and used only to attach listeners.
     */
    private Button btnSync, btnStockLevels, btnStorageAreas, btnPickingLists, btnStockTransfer,
            btnDeliveryFromSupplier, btnDispatchToCustomer, btnIncomingDeliveries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        btnSync = findViewById(R.id.btnMainSync);
        btnStockLevels = findViewById(R.id.btnMainStockLevels);
        btnStorageAreas = findViewById(R.id.btnMainStorageAreas);
        btnPickingLists = findViewById(R.id.btnMainPickingLists);
        btnStockTransfer = findViewById(R.id.btnMainStockTransfer);
        btnDeliveryFromSupplier = findViewById(R.id.btnMainDeliveryFromSupplier);
        btnDispatchToCustomer = findViewById(R.id.btnMainDispatchToCustomer);
        btnIncomingDeliveries = findViewById(R.id.btnMainIncomingDeliveries);

        // Must follow the findViewById calls, or the listeners would be set on null fields.
        setupButtons();
    }

    private void setupButtons(){
        btnSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SyncActivity.class));
            }
        });

        //Stock levels summed over all areas
        btnStockLevels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, StockLevelActivity.class);
                intent.putExtra("isUniversal", true);
                startActivity(intent);
            }
        });

        btnStorageAreas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, StorageAreasActivity.class));
            }
        });

        btnPickingLists.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, PickingListsActivity.class));
            }
        });

        //Without a flag, stock moves between two storage areas
        btnStockTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, StockTransferActivity.class));
            }
        });

        btnDeliveryFromSupplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same screen as the plain transfer; only this extra distinguishes it.
                Intent intent = new Intent(MainActivity.this, StockTransferActivity.class);
                intent.putExtra("isFromSupplier", true);
                startActivity(intent);
            }
        });

        btnDispatchToCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, StockTransferActivity.class);
                // Flagged with "isForCustomer" only. Neither this button nor the supplier button
                // sets both flags.
                intent.putExtra("isForCustomer", true);
                startActivity(intent);
            }
        });

        btnIncomingDeliveries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, IncomingDeliveryActivity.class));
            }
        });
    }
}

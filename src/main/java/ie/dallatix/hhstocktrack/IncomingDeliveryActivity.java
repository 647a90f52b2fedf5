/*
 * Observes the incoming delivery list from IncomingDeliveryViewModel and shows it through
 * IncomingDeliveryAdapter, with the activity itself as the row click listener. onItemClick turns
 * the tapped record into intent extras for the items screen. Back starts MainActivity instead of
 * finishing this activity.
 */
package ie.dallatix.hhstocktrack;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ie.dallatix.hhstocktrack.adapter.IncomingDeliveryAdapter;
import ie.dallatix.hhstocktrack.model.IncomingDeliveryRecord;
import ie.dallatix.hhstocktrack.viewmodel.IncomingDeliveryViewModel;

import java.util.List;

/**
 * Lists the incoming deliveries. Tapping one opens its items in IncomingDeliveryItemsActivity.
 */
public class IncomingDeliveryActivity extends AppCompatActivity implements IncomingDeliveryAdapter.ItemClickListener {

    private Button btnBack;
    private RecyclerView rcvIncomingDeliveryList;
    private IncomingDeliveryAdapter iAdapter;
    private IncomingDeliveryViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incoming_delivery);

        btnBack = findViewById(R.id.btnIncomingDeliveryBack);
        rcvIncomingDeliveryList = findViewById(R.id.rcvIncomingDeliveryList);

        viewModel = ViewModelProviders.of(this).get(IncomingDeliveryViewModel.class);

        iAdapter = new IncomingDeliveryAdapter();
        // Row taps come back to onItemClick below.
        iAdapter.setClickListener(this);
        rcvIncomingDeliveryList.setLayoutManager(new LinearLayoutManager(this));
        rcvIncomingDeliveryList.setAdapter(iAdapter);

        // Every emitted list replaces the adapter contents. Because the activity is the lifecycle
        // owner, updates stop when it is destroyed.
        viewModel.getIncomingDeliveriesList().observe(this, new Observer<List<IncomingDeliveryRecord>>() {
            @Override
            public void onChanged(List<IncomingDeliveryRecord> records) {
                iAdapter.submitList(records);
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new MainActivity without calling finish(), so this activity stays on
                // the back stack below it.
                Intent intent = new Intent(IncomingDeliveryActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // position comes from the tapped row and is mapped through the adapter's current list.
        IncomingDeliveryRecord record = iAdapter.getItemAtPosition(position);
        Intent intent = new Intent(this, IncomingDeliveryItemsActivity.class);
        // The id, supplier and reference travel as extras under these keys, so the receiving
        // activity must read the same keys.
        intent.putExtra("incomingDeliveryID", record.id);
        intent.putExtra("supplierID", record.supplierID);
        intent.putExtra("supplierName", record.supplierName);
        // The same reference the list row shows.
        intent.putExtra("reference", record.internalReference);
        startActivity(intent);
    }
}

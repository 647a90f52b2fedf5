package ie.dallatix.hhstocktrack;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ie.dallatix.hhstocktrack.adapter.PickingListsAdapter;
import ie.dallatix.hhstocktrack.model.PickingListRecord;
import ie.dallatix.hhstocktrack.viewmodel.PickingListsViewModel;

import java.util.List;

/**
 * Lists all picking lists. Tapping one opens its items in PickingItemsActivity.
 */
public class PickingListsActivity extends AppCompatActivity implements PickingListsAdapter.ItemClickListener {

    private Button btnBack, btnScan;
    private EditText txtSearch;
    PickingListsAdapter pAdapter;
    private RecyclerView rcvPickingList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picking_lists);

        btnBack = findViewById(R.id.btnPickingListsBack);
        rcvPickingList = findViewById(R.id.rcvPickingLists);

        //Create viewModel and bind it to current activity
        PickingListsViewModel viewModel = ViewModelProviders.of(this).get(PickingListsViewModel.class);

        //Create the adapter
        pAdapter = new PickingListsAdapter();
        // The click listener is set before the adapter is attached, so any row can report a click.
        pAdapter.setClickListener(this);

        //Create set the layout of the recyclerview in the activity
        rcvPickingList.setLayoutManager(new LinearLayoutManager(this));

        //Setup the adapter for the recycleview
        rcvPickingList.setAdapter(pAdapter);

        //End of the setup phase
        //Observe a change in the picking lists live data
        viewModel.getPickingLists().observe(this, new Observer<List<PickingListRecord>>() {
            @Override
            public void onChanged(List<PickingListRecord> items) {
                // submitList replaces the shown rows whenever the picking lists data changes.
                pAdapter.submitList(items);
            }
        });

        setupButtons();
    }

    private void setupButtons(){

        //Start the Main Menu activity
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PickingListsActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        //Start a new Activity which gets the id of the picking list - gets all items from said list
        Intent intent = new Intent(this, PickingItemsActivity.class);
        // PickingItemsActivity reads both extras and falls back to -1 for each one that is
        // missing.
        intent.putExtra("pickingListID", pAdapter.getItemAtPosition(position).id);
        intent.putExtra("pickingListAreaID", pAdapter.getItemAtPosition(position).areaID);
        startActivity(intent);
    }
}

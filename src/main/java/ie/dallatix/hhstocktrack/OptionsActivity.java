/*
 * Lets the user pick a location from those the view model loads and choose whether universal items
 * are restricted, storing both through GlobalVariables when Save is pressed. The spinners start
 * from the stored values: the universal choice at once, and the location once the location list
 * arrives. Back, by button or system key, returns to MainActivity without saving.
 */
package ie.dallatix.hhstocktrack;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ie.dallatix.hhstocktrack.controller.GlobalVariables;
import ie.dallatix.hhstocktrack.entity.Location;
import ie.dallatix.hhstocktrack.viewmodel.OptionsViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Presents the user with the app options and allows them to set the location
 * and whether universal items are restricted
 */
public class OptionsActivity extends AppCompatActivity {
    private Spinner spnLocations;
    private Spinner spnUniversal;
    private Button btnBack;
    private Button btnSave;
    OptionsViewModel viewModel;
    private ArrayAdapter locationAdapter;
    private GlobalVariables gv;



    /**
     * Initialises global variables and populates the location and
     * universal spinners
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_options);
        gv = new GlobalVariables(this);

        spnLocations = findViewById(R.id.spnOptLocations);
        spnUniversal = findViewById(R.id.spnOptUniversal);
        btnBack = findViewById(R.id.btnOptBack);
        btnSave = findViewById(R.id.btnOptSave);

        // Position 0 means restrict and position 1 means do not; onCreate and Save both rely on
        // this order.
        String[] universal = new String[] {"Yes", "No"};
        ArrayAdapter<String> universalAdapter = new ArrayAdapter<String> (this, android.R.layout.simple_spinner_item, universal);
        spnUniversal.setAdapter(universalAdapter);

        viewModel = ViewModelProviders.of(this).get(OptionsViewModel.class);
        // An untyped adapter of Location objects, shown by each item's toString text; Save casts
        // the selection back to Location.
        locationAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, new ArrayList<Location>());
        spnLocations.setAdapter(locationAdapter);
        viewModel.getLocationsList().observe(this, new Observer<List<Location>>() {
            @Override
            public void onChanged(List<Location> locations) {
                locationAdapter.clear();
                if (locations != null) {
                    locationAdapter.addAll(locations);
                    locationAdapter.notifyDataSetChanged();
                    // -1 is treated as no stored location, and the spinner keeps its default
                    // selection.
                    if (gv.getLocation() != -1)
                    {
                        spnLocations.setSelection(findLocationByID(gv.getLocation()));
                    }
                }
            }
        });

        if (gv.isRestrictUniversal())
        {
            spnUniversal.setSelection(0);
        }
        else
        {
            spnUniversal.setSelection(1);
        }

        setUpButtons();
    }

    /**
     * Returns the index of the location with this ID in the loaded list, or -1 if none matches. It
     * reads the live data value directly, so it is called only from the observer after a non-null
     * list has arrived.
     */
    private int findLocationByID(long locationID)
    {
        ArrayList<Location> locationArrayList = new ArrayList(viewModel.getLocationsList().getValue());
        for (int i = 0; i < locationArrayList.size(); i++)
        {
            if (locationArrayList.get(i).getId() == locationID)
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Initialise button on click listeners for saving and back
     * Save saves the location and restrict universal settings to global variables.
     * Back returns to the main activity without saving
     */
    private void setUpButtons() {
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the id of the selected Location. This relies on the spinner items being
                // Location objects. With no locations loaded, the stored location stays as it is.
                Location selected = (Location) spnLocations.getSelectedItem();
                if (selected != null) {
                    gv.setLocation(selected.getId());
                }
                if (spnUniversal.getSelectedItemPosition() == 0)
                {
                    gv.setRestrictUniversal(true);
                }
                else
                {
                    gv.setRestrictUniversal(false);
                }

                showToast(getString(R.string.options_updated));
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent activityChangeIntent = new Intent(OptionsActivity.this, MainActivity.class);
                OptionsActivity.this.startActivity(activityChangeIntent);
            }
        });
    }

    private void showToast(final String message)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast =Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    /**
     * The superclass call finishes this screen, and MainActivity is then started so back leads
     * there rather than to the screen below, such as the password screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}

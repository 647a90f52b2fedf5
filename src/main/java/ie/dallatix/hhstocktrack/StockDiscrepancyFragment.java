/*
 * Full-screen dialog that records a difference between the expected and actual quantity of a
 * product in a storage area. Product, area, expected quantity and traceability come from the
 * arguments read in onCreateView. The view shows the expected value read-only under a header built
 * from names the ViewModel supplies. Submit parses the actual quantity and passes it to the
 * ViewModel's insert with the notes, then the dialog dismisses itself.
 */
package ie.dallatix.hhstocktrack;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import ie.dallatix.hhstocktrack.viewmodel.StockDiscrepancyViewModel;

public class StockDiscrepancyFragment extends DialogFragment {

    private Button btnBack, btnSubmit;
    private TextView tvHeader;
    private long productID, storageAreaID;
    /**
     * Boxed so a non-traceable entry can pass null; a traceable one gets the "batchID" argument,
     * or 0 if it is absent.
     */
    private Long batchID;
    private double expectedQuantity;
    private EditText txtActualQuantity, txtExpectedQuantity, txtNotes;
    private StockDiscrepancyViewModel viewModel;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Fills the screen in both directions, unlike the quantity dialog, whose height wraps
            // its content.
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Bundle.getLong and getDouble return 0 for keys that are absent, so missing ids or
        // quantity become 0.
        productID = getArguments().getLong("productID");
        storageAreaID = getArguments().getLong("storageAreaID");
        expectedQuantity = getArguments().getDouble("expectedQuantity");
        // batchID stays null when "isTraceable" is false or absent.
        if (getArguments().getBoolean("isTraceable", false)) {
            batchID = getArguments().getLong("batchID", 0L);
        } else {
            batchID = null;
        }
        return inflater.inflate(R.layout.fragment_stock_discrepancy, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Get references
        btnBack = view.findViewById(R.id.btnStockDiscrepancyBack);
        btnSubmit = view.findViewById(R.id.btnStockDiscrepancySubmit);
        tvHeader = view.findViewById(R.id.tvStockDiscrepancyHeader);
        txtActualQuantity = view.findViewById(R.id.txtStockDiscrepancyActualQuantity);
        txtExpectedQuantity = view.findViewById(R.id.txtStockDiscrepancyExpectedQuantity);
        txtNotes = view.findViewById(R.id.txtStockDiscrepancyNotes);

        // String.valueOf on a double shows 5 as "5.0".
        txtExpectedQuantity.setText(String.valueOf(expectedQuantity));
        txtExpectedQuantity.setEnabled(false);

        //Get ViewModel and setup header
        viewModel = ViewModelProviders.of(this).get(StockDiscrepancyViewModel.class);
        tvHeader.setText(getString(R.string.tvStockDiscrepancyHeader, viewModel.getProductNameByID(productID),
                viewModel.getStorageAreaNameByID(storageAreaID)));

        setupButtons();
    }

    private void setupButtons() {
        //Close fragment
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeFragment();
            }
        });

        //Enter data into database
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty actual quantity, or text that is no number such as a lone ".", shows a
                // message and inserts nothing; in both cases the dialog closes.
                if (txtActualQuantity.getText().toString().isEmpty()) {
                    Toast.makeText(getContext(), R.string.stockDiscrepancyNoQuantity, Toast.LENGTH_LONG).show();
                } else {
                    try {
                        // Notes are passed as typed and may be an empty string; the expected
                        // quantity is the value from the arguments.
                        viewModel.insertStockDiscrepancy(productID, storageAreaID, batchID, expectedQuantity,
                                Double.parseDouble(txtActualQuantity.getText().toString()),
                                txtNotes.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(getContext(), R.string.stockDiscrepancyNoQuantity, Toast.LENGTH_LONG).show();
                    }
                }
                closeFragment();
            }
        });
    }

    /**
     * Nothing here beyond the superclass; this dialog talks to the ViewModel, not to its host.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void closeFragment() {
        this.dismiss();
    }
}

/*
 * Dialog that asks for a quantity of one product, whose name arrives in the "productName"
 * argument. The host activity is expected to implement Communicator: onAttach keeps it, and submit
 * passes the parsed number to it before the dialog dismisses itself.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public class StockCountFragment extends DialogFragment {

    private Button btnBack, btnSubmit;
    private EditText txtProductName, txtQuantity;
    private String productName;
    private Communicator comm;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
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
        // Reads the arguments bundle, which the caller must set before the dialog is shown.
        productName = getArguments().getString("productName");
        return inflater.inflate(R.layout.fragment_stock_count, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Get references
        btnBack = view.findViewById(R.id.btnStockCountFragmentBack);
        btnSubmit = view.findViewById(R.id.btnStockCountFragmentSubmit);
        txtProductName = view.findViewById(R.id.txtStockCountFragmentProductName);
        txtQuantity = view.findViewById(R.id.txtStockCountFragmentQuantity);

        //Setup texts
        txtProductName.setEnabled(false);
        txtProductName.setText(productName);
        txtQuantity.requestFocus();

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

        //Pass entered quantity to activity and close fragment
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input, or text that is no number such as a lone ".", shows a message and
                // still closes the dialog without calling the host, so no count is added.
                if (txtQuantity.getText().toString().isEmpty()) {
                    Toast.makeText(getContext(), R.string.stockDiscrepancyNoQuantity, Toast.LENGTH_LONG).show();
                } else {
                    try {
                        // Any value Double.parseDouble accepts, such as "2.5" or "-1", is passed
                        // on unchanged.
                        comm.getQuantityEntered(Double.parseDouble(txtQuantity.getText().toString()));
                    } catch (NumberFormatException e) {
                        Toast.makeText(getContext(), R.string.stockDiscrepancyNoQuantity, Toast.LENGTH_LONG).show();
                    }
                }
                closeFragment();
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // comm is set only when the host implements Communicator, and stays null otherwise.
        if (context instanceof Communicator) {
            comm = (Communicator) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment holds no reference to the departing activity.
        comm = null;
    }

    private void closeFragment() {
        this.dismiss();
    }

    public interface Communicator {
        void getQuantityEntered(double quantity);
    }
}

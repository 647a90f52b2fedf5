/*
 * Records how much of one incoming delivery item arrived, in a dialog where the product name and
 * expected quantity are read-only. The host passes the record through passRecord before the view
 * is created, and the view model holds it from then on. The quantity field starts at the expected
 * quantity, or at the remainder when part was already received. Submit checks the entry against
 * the expected quantity, updates actualQuantity and the note, hands the record to the Communicator
 * and dismisses. Back dismisses without results.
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

import ie.dallatix.hhstocktrack.model.IncomingDeliveryItemRecord;
import ie.dallatix.hhstocktrack.viewmodel.IncomingDeliveryItemEditViewModel;

public class IncomingDeliveryItemEditFragment extends DialogFragment {

    /**
     * Holds the record being edited. It is fetched in onCreateView, before onViewCreated reads it.
     */
    private IncomingDeliveryItemEditViewModel viewModel;

    /**
     * Set only when the host implements Communicator, and cleared on detach.
     */
    private Communicator comm;

    //Layout fields
    private EditText txtProductName;
    private EditText txtExpectedQuantity;
    private TextView tvPartialQuantity;
    private EditText txtActualQuantity;
    private EditText txtNotes;
    private Button btnBack;
    private Button btnSubmit;

    /**
     * Held here until onCreateView copies it into the view model, so it must be passed before
     * then.
     */
    private IncomingDeliveryItemRecord record;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Width fills the screen while height wraps the short form.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(IncomingDeliveryItemEditViewModel.class);
        // A record passed after this point never reaches the view model.
        if (record != null) {
            viewModel.setRecord(record);
        }
        return inflater.inflate(R.layout.fragment_incoming_delivery_item_edit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        txtProductName = view.findViewById(R.id.txtDeliveryItemEditProductName);
        txtExpectedQuantity = view.findViewById(R.id.txtDeliveryItemEditExpectedQuantity);
        txtActualQuantity = view.findViewById(R.id.txtDeliveryItemEditActualQuantity);
        txtNotes = view.findViewById(R.id.txtDeliveryItemEditNotes);
        btnBack = view.findViewById(R.id.btnDeliveryItemEditBack);
        btnSubmit = view.findViewById(R.id.btnDeliveryItemEditSubmit);

        txtProductName.setText(viewModel.getRecord().productName);
        txtExpectedQuantity.setText(String.valueOf(viewModel.getRecord().expectedQuantity));
        tvPartialQuantity = view.findViewById(R.id.tvDeliveryItemEditPartialQuantity);
        // A null actualQuantity means nothing has been received yet. A value means a partial
        // receipt whose total is shown separately.
        if (viewModel.getRecord().actualQuantity != null) {
            tvPartialQuantity.setText(getString(R.string.tvDeliveryItemEditPartialQuantity, viewModel.getRecord().actualQuantity.toString()));
            // The field is pre-filled with what remains. With 10 expected and 4 received, it shows
            // 6.0.
            double remainingQuantity = viewModel.getRecord().expectedQuantity - viewModel.getRecord().actualQuantity;
            txtActualQuantity.setText(String.valueOf(remainingQuantity));
        } else {
            // Nothing received yet, so the whole expected quantity is suggested and the
            // partial-quantity line is hidden.
            txtActualQuantity.setText(String.valueOf(viewModel.getRecord().expectedQuantity));
            tvPartialQuantity.setVisibility(View.GONE);
        }
        // Disabled so that only the quantity and notes can be edited.
        txtProductName.setEnabled(false);
        txtExpectedQuantity.setEnabled(false);

        setupButtons();
    }

    private void setupButtons() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFragment();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is rejected before parsing, with the same message used for unparsable
                // text.
                if (txtActualQuantity.getText().toString().isEmpty()) {
                    Toast.makeText(getContext(), R.string.incomingDeliveryEditError, Toast.LENGTH_LONG).show();
                } else {
                    double actualQuantity;
                    try {
                        actualQuantity = Double.parseDouble(txtActualQuantity.getText().toString());
                    } catch (NumberFormatException e) {
                        // Text such as a lone "." is no number and gets the same message as none.
                        Toast.makeText(getContext(), R.string.incomingDeliveryEditError, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // With an earlier partial receipt, the entry is added to it. Otherwise the
                    // entry becomes the first amount.
                    if (viewModel.getRecord().actualQuantity != null) {
                        // The running total may not exceed the expected quantity. With 10 expected
                        // and 4 received, 6 is accepted and 7 is refused because 11 exceeds 10.
                        if (viewModel.getRecord().actualQuantity + actualQuantity > viewModel.getRecord().expectedQuantity) {
                            Toast.makeText(getContext(), R.string.pickingItemEditTooMuch, Toast.LENGTH_LONG).show();
                        } else {
                            // The note is replaced only when text was typed; an empty field keeps
                            // any existing note.
                            if (!txtNotes.getText().toString().isEmpty()) {
                                viewModel.getRecord().note = txtNotes.getText().toString();
                            }
                            // Accumulates onto the earlier amount; the record the view model
                            // returns is changed in place.
                            viewModel.getRecord().actualQuantity+= actualQuantity;
                            //Pass the updated record to the communicator
                            //Then close fragment
                            comm.getResults(viewModel.getRecord());
                            // Dismisses only after the host has the updated record. Rejected
                            // entries keep the dialog open.
                            closeFragment();
                        }
                    } else {
                        // For a first receipt, only the entry itself is checked, so 10.5 against
                        // 10 expected is refused.
                        if (actualQuantity > viewModel.getRecord().expectedQuantity) {
                            Toast.makeText(getContext(), R.string.pickingItemEditTooMuch, Toast.LENGTH_LONG).show();
                        } else {
                            if (!txtNotes.getText().toString().isEmpty()) {
                                viewModel.getRecord().note = txtNotes.getText().toString();
                            }
                            // Parses the same text again and gets the value already held in
                            // actualQuantity.
                            viewModel.getRecord().actualQuantity = Double.parseDouble(txtActualQuantity.getText().toString());
                            //Pass the updated record to the communicator
                            //Then close fragment
                            comm.getResults(viewModel.getRecord());
                            closeFragment();
                        }
                    }

                }
            }
        });
    }


    @Override
    public void onAttach(@NonNull Context c) {
        super.onAttach(c);
        // Only a host that implements Communicator receives the edited record.
        if (c instanceof Communicator) {
            comm = (Communicator) c;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Released so the dialog does not keep the host after detaching.
        comm = null;
    }

    private void closeFragment() {
        this.dismiss();
    }

    /**
     * Must be called before the view is created, since onCreateView copies the record into the
     * view model.
     */
    public void passRecord(IncomingDeliveryItemRecord record) {this.record=record;}

    /**
     * Implemented by the host to receive the updated record after a valid Submit.
     */
    public interface Communicator {
        void getResults(IncomingDeliveryItemRecord record);
    }
}

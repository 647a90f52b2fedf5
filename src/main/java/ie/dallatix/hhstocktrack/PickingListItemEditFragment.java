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

import ie.dallatix.hhstocktrack.model.PickingItemRecord;
import ie.dallatix.hhstocktrack.viewmodel.PickingListItemEditViewModel;

/**
 * Dialog for entering the picked quantity of one item. The updated record goes back to the host
 * through Communicator.
 */
public class PickingListItemEditFragment extends DialogFragment {

    private Button btnBack, btnSubmit;
    private EditText txtProductName, txtExpectedQuantity, txtActualQuantity;
    private TextView tvPartialQuantity;
    private Communicator comm;
    private PickingItemRecord record;
    private PickingListItemEditViewModel viewModel;

    @Override
    public void onStart() {
        super.onStart();
        //Set fragment layout to fill the parent width
        Dialog dialog = getDialog();
        if(dialog != null){
            // The layout is set in onStart because the dialog window exists by then. It fills the
            // width and wraps its height.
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
        viewModel = ViewModelProviders.of(this).get(PickingListItemEditViewModel.class);

        // record is set only on an instance created through passRecord. A recreated fragment has
        // null here, and the check keeps the record already held in the ViewModel.
        if(record != null){
            viewModel.setRecord(record);
        }

        return inflater.inflate(R.layout.fragment_picking_list_item_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        txtProductName = view.findViewById(R.id.txtPickingListItemEditProductName);
        txtExpectedQuantity = view.findViewById(R.id.txtPickingListItemEditExpectedQuantity);
        txtActualQuantity = view.findViewById(R.id.txtPickingListItemEditActualQuantity);
        tvPartialQuantity = view.findViewById(R.id.tvPickingListItemEditPartialQuantity);
        btnBack = view.findViewById(R.id.btnPickingListItemEditBack);
        btnSubmit = view.findViewById(R.id.btnPickingListItemEditSubmit);

        //Display the Product name, the expected quantity and the remaining quantity
        txtProductName.setText(viewModel.getRecord().productName);
        txtExpectedQuantity.setText(String.valueOf(viewModel.getRecord().expectedQuantity));

        //If a quantity has already been partially picked, state this and fill the actual quantity
        //box with the remaining expected quantity to be picked
        if(viewModel.getRecord().actualQuantity != null){
            tvPartialQuantity.setText(getString(R.string.tvPickingListItemEditPartialQuantity, viewModel.getRecord().actualQuantity.toString()));

            // Prefills with what is left to pick, e.g. expected 10 with 4 picked shows 6.0.
            double remainingQuantity = (viewModel.getRecord().expectedQuantity - viewModel.getRecord().actualQuantity);
            txtActualQuantity.setText(String.valueOf(remainingQuantity));
        }
        //Else fill the actual quantity box with the expected quantity and hide the partial quantity textview
        else{
            txtActualQuantity.setText(String.valueOf(viewModel.getRecord().expectedQuantity));
            // Nothing was picked before, so the partial-quantity note is hidden.
            tvPartialQuantity.setVisibility(View.GONE);
        }

        //Disable product name and expected quantity fields
        txtProductName.setEnabled(false);
        txtExpectedQuantity.setEnabled(false);

        setupButtons();
    }

    private void setupButtons(){
        //Close fragment from back button click
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFragment();
            }
        });

        //Return results back to the parent activity and close fragment
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Check for any errors in input values
                if(txtActualQuantity.getText().toString().isEmpty()){
                    Toast.makeText(getContext(), R.string.pickingItemEditError, Toast.LENGTH_LONG).show();
                }
                else{
                    double actualQuantity;
                    try {
                        actualQuantity = Double.parseDouble(txtActualQuantity.getText().toString());
                    } catch (NumberFormatException e) {
                        // Text such as a lone "." is no number and gets the same message as none.
                        Toast.makeText(getContext(), R.string.pickingItemEditError, Toast.LENGTH_LONG).show();
                        return;
                    }

                    //If a value has already been added to the actual quantity, add the new value
                    //to the old value and assign to the picking list item object and return to parent activity
                    //else set add the value to new field
                    if(viewModel.getRecord().actualQuantity != null){

                        //Check if the new actual quantity value is higher than the expected quantity
                        if((viewModel.getRecord().actualQuantity + actualQuantity) > viewModel.getRecord().expectedQuantity){
                            // The running total may not exceed the expected quantity, e.g. 4
                            // picked plus 7 entered is 11, which is over 10 and is rejected. The
                            // record stays unchanged.
                            Toast.makeText(getContext(), R.string.pickingItemEditTooMuch, Toast.LENGTH_LONG).show();
                        }
                        //If below or equal to the expected quantity add the add the value and return to the parent activity
                        else{
                            // The shared record object is changed in place and then handed to the
                            // host.
                            viewModel.getRecord().actualQuantity = actualQuantity +  viewModel.getRecord().actualQuantity;
                            // comm is set only when the host activity implements Communicator.
                            comm.getResults(viewModel.getRecord());
                            closeFragment();
                        }
                    }
                    //Same objective as the first if statement except that this branch assigns the value to the empty actual quantity field
                    else{
                        // First pick: only the entered value is compared with the expected
                        // quantity.
                        if(actualQuantity > viewModel.getRecord().expectedQuantity){
                            Toast.makeText(getContext(), R.string.pickingItemEditTooMuch, Toast.LENGTH_LONG).show();
                        }
                        else{
                            viewModel.getRecord().actualQuantity = Double.parseDouble(txtActualQuantity.getText().toString());
                            comm.getResults(viewModel.getRecord());
                            closeFragment();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Communicator) {
            comm = (Communicator) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to a detached activity.
        comm = null;
    }

    private void closeFragment(){
        this.dismiss();
    }

    //Used to pass the corresponding Picking List Item
    public void passRecord(PickingItemRecord record) {
        // Must be called before the fragment's view is created; the record is only read in
        // onCreateView.
        this.record = record;
    }

    //Interface to pass results back to parent activity
    public interface Communicator{

        void getResults(PickingItemRecord record);
    }
}

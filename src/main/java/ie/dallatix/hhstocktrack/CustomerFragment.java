/*
 * There are three ways to choose a customer: a list tap through CustomerAdapter's click listener,
 * a pick from the auto-complete dropdown, or a scan. For a scan, onActivityResult looks up the raw
 * value through CustomerViewModel. Each success passes the Customer to
 * mListener.getCustomerSelection and dismisses the dialog; a failed scan shows an alert and keeps
 * the dialog open. mListener is taken from the host context in onAttach and cleared in onDetach.
 * The customer list observer refreshes both the list and the search suggestions.
 */
package ie.dallatix.hhstocktrack;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import ie.dallatix.hhstocktrack.adapter.CustomerAdapter;
import ie.dallatix.hhstocktrack.entity.Customer;
import ie.dallatix.hhstocktrack.viewmodel.CustomerViewModel;

import java.util.List;

/**
 * Full-screen dialog for choosing a customer by tapping the list, using the auto-complete search,
 * or scanning its barcode. The customer goes back to the host through OnItemClickedListener.
 */
public class CustomerFragment extends DialogFragment implements CustomerAdapter.ItemClickListener {

    private Button btnBack, btnScan;
    private AutoCompleteTextView txtSearch;
    private CustomerAdapter cAdapter;
    private RecyclerView rcvCustomerList;
    private CustomerViewModel viewModel;
    //Holds the calling activity in order to return the selected customer
    private OnItemClickedListener mListener;
    /**
     * Request code for the scan, matched in onActivityResult; results for any other code go to the
     * base class.
     */
    private static final int RC_BARCODE_CAPTURE = 9001;

    @Override
    public void onStart() {
        super.onStart();
        //Set fragment layout to fill the parent parameters
        Dialog dialog = getDialog();
        if(dialog != null){
            // Widens the dialog window to the full screen instead of wrapping its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Takes no arguments; all data comes from the view model.
        return inflater.inflate(R.layout.fragment_customer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnBack = view.findViewById(R.id.btnCustomerFragmentBack);
        btnScan = view.findViewById(R.id.btnCustomerFragmentScan);
        rcvCustomerList = view.findViewById(R.id.rcvCustomerFragmentList);
        txtSearch = view.findViewById(R.id.actvCustomerFragmentSearch);

        // Scoped to this fragment, so the view model lasts as long as the dialog.
        viewModel = ViewModelProviders.of(this).get(CustomerViewModel.class);

        cAdapter = new CustomerAdapter();
        // List taps come back to this fragment's onItemClick.
        cAdapter.setClickListener(this);
        rcvCustomerList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        rcvCustomerList.setAdapter(cAdapter);

        // Each emission resets the list, the dropdown adapter and its click listener together, so
        // all three work on the same list.
        viewModel.getCustomerList().observe(this, new Observer<List<Customer>>() {
            @Override
            public void onChanged(List<Customer> customers) {
                cAdapter.submitList(customers);

                // Rebuilt on every change so the search offers the current customers, shown by
                // their toString().
                ArrayAdapter<Customer> filterAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, customers);
                txtSearch.setAdapter(filterAdapter);

                txtSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // i counts within the filtered dropdown, so the customer comes from filterAdapter.
                        mListener.getCustomerSelection(filterAdapter.getItem(i));
                        closeFragment();
                    }
                });
            }
        });

        // Runs after the views are found, because the listeners are attached to those fields.
        setupButtons();
    }

    private void setupButtons(){
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFragment();
            }
        });

        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BarcodeCaptureActivity.class);
                intent.putExtra("AutoFocus", true);
                intent.putExtra("UseFlash", false);

                // Started from the fragment so the result comes back to this fragment.
                startActivityForResult(intent, RC_BARCODE_CAPTURE);
            }
        });
    }

    //Get the host context in order to pass back the selection data
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Hosts must implement OnItemClickedListener for a selection to be delivered; otherwise
        // mListener stays null.
        if (context instanceof OnItemClickedListener) {
            mListener = (OnItemClickedListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the dialog keeps no reference to an activity it has left.
        mListener = null;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is the tapped row's position, which getItemAtPosition maps to the Customer
        // shown there.
        mListener.getCustomerSelection(cAdapter.getItemAtPosition(position));
        closeFragment();
    }

    private void closeFragment(){
        this.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A SUCCESS result with data leads to a lookup. A SUCCESS result without data, or any
        // other status, shows an alert and leaves the dialog open for another try.
        if(requestCode == RC_BARCODE_CAPTURE){
            if(resultCode == CommonStatusCodes.SUCCESS){
                if(data != null){
                    // BarcodeCaptureActivity stores the Barcode under this key; its rawValue is
                    // the content passed to the customer lookup.
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    // null means no customer has that barcode.
                    Customer customer = viewModel.getCustomerByBarcode(barcode.rawValue);
                    if(customer != null){
                        mListener.getCustomerSelection(customer);
                        closeFragment();
                    }
                    else{
                        showAlert(getString(R.string.barcode_not_item));
                    }
                }
                else{
                    // Backing out of the scanner returns RESULT_CANCELED with no data. Like
                    // CommonStatusCodes.SUCCESS, RESULT_CANCELED is 0, so that case ends up here
                    // and not in the branch below.
                    showAlert(getString(R.string.barcode_failure));
                }
            }
            else{
                // Reached for any nonzero code; getStatusCodeString supplies the code's name for
                // the format placeholder.
                showAlert(String.format(getString(R.string.barcode_error), CommonStatusCodes.getStatusCodeString(resultCode)));
            }
        }
        else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //Inform the user that the scan didn't return an expected barcode; OK only closes the alert
    private void showAlert(String message){
        // setCancelable(false) blocks dismissal by Back or an outside tap. The customer dialog
        // stays open beneath the alert.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Host activities implement this to receive the chosen customer.
     */
    public interface OnItemClickedListener{

        /**
         * Receives the Customer from whichever of the three paths succeeded, just before the
         * dialog is dismissed.
         */
        void getCustomerSelection(Customer customer);
    }
}

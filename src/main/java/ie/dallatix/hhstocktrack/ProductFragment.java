/*
 * Lets the user choose one product in a full-screen dialog by tapping the list, picking from the
 * auto-complete search box, or scanning a barcode; each of these paths passes the product to the
 * host through getProductSelection and then dismisses itself. The host is reached through
 * mListener, which is set in onAttach only when the host implements OnItemClickedListener, and
 * cleared in onDetach. Each emission of the view model's product live data refreshes both the list
 * and the search suggestions. A scan comes back in onActivityResult, which looks the product up by
 * the barcode's raw value.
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

import ie.dallatix.hhstocktrack.adapter.ProductAdapter;
import ie.dallatix.hhstocktrack.entity.Product;
import ie.dallatix.hhstocktrack.viewmodel.ProductViewModel;

import java.util.List;

public class ProductFragment extends DialogFragment implements ProductAdapter.ItemClickListener {

    private Button btnBack, btnScan;
    private AutoCompleteTextView txtSearch;
    private ProductAdapter pAdapter;
    private RecyclerView rcvProductList;
    private ProductViewModel viewModel;
    //Holds the calling activity in order to return the selected product
    private OnItemClickedListener mListener;
    /**
     * Sent with the scanner launch and checked in onActivityResult, so other request codes fall
     * through to the superclass.
     */
    private static final int RC_BARCODE_CAPTURE = 9001;

    @Override
    public void onStart() {
        super.onStart();
        //Set fragment layout to fill the parent parameters
        Dialog dialog = getDialog();
        if(dialog != null){
            // Both dimensions use MATCH_PARENT so the dialog covers the whole screen instead of
            // wrapping its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnBack = view.findViewById(R.id.btnProductFragmentBack);
        btnScan = view.findViewById(R.id.btnProductFragmentScan);
        rcvProductList = view.findViewById(R.id.rcvProductFragmentList);
        txtSearch = view.findViewById(R.id.actvProductFragmentSearch);

        //Create viewModel and bind it to current fragment
        viewModel = ViewModelProviders.of(this).get(ProductViewModel.class);

        //Create the adapter
        pAdapter = new ProductAdapter();
        pAdapter.setClickListener(this);

        //Create set the layout of the recyclerview in the fragment
        rcvProductList.setLayoutManager(new LinearLayoutManager(view.getContext()));

        //Setup the adapter for the recycleview and the auto complete text box
        rcvProductList.setAdapter(pAdapter);
        //End of the setup phase
        //Observe a change in the product live data
        viewModel.getProductsList().observe(this, new Observer<List<Product>>() {
            @Override
            public void onChanged(List<Product> items) {
                pAdapter.submitList(items);

                //Set up the Auto Complete TextBox and pass Product database objects to it
                ArrayAdapter<Product> filterAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, items);
                txtSearch.setAdapter(filterAdapter);

                //On a selection in the menu, send the selected product to the host and close the fragment
                txtSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Reads from filterAdapter rather than items because position i indexes
                        // the filtered dropdown, not the full list; with 50 products and 3
                        // matches, i is only 0 to 2.
                        Product selectedProduct = filterAdapter.getItem(i);
                        mListener.getProductSelection(selectedProduct);
                        closeFragment();
                    }
                });
            }
        });

        setupButtons();
    }

    private void setupButtons(){
        // On back button click, close the fragment
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFragment();
            }
        });

        btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the barcode scanner with autofocus on and flash off; the result comes
                // back to this fragment's onActivityResult.
                Intent intent = new Intent(getActivity(), BarcodeCaptureActivity.class);
                intent.putExtra("AutoFocus", true);
                intent.putExtra("UseFlash", false);

                startActivityForResult(intent, RC_BARCODE_CAPTURE);
            }
        });
    }

    //Get the host context in order to pass back the selection data
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stores the host only when it implements the callback, so a host without it leaves
        // mListener null.
        if (context instanceof OnItemClickedListener) {
            mListener = (OnItemClickedListener) context;
        }
    }

    //Clear information being sent back to host
    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment keeps no reference to an activity it is no longer
        // attached to.
        mListener = null;
    }

    @Override
    public void onItemClick(View view, int position) {
        mListener.getProductSelection(pAdapter.getItemAtPosition(position));
        closeFragment();
    }

    private void closeFragment(){
        this.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == RC_BARCODE_CAPTURE){
            // Any result code other than success goes to the error alert that shows the status
            // code's text.
            if(resultCode == CommonStatusCodes.SUCCESS){
                // A success with no intent data gets the general scan-failure alert.
                if(data != null){
                    Barcode barcode = data.getParcelableExtra("Barcode");
                    Product product = viewModel.getProductByBarcode(barcode.rawValue);
                    // A null product means no stored product has this raw value, so the dialog
                    // stays open and shows an alert instead.
                    if(product != null){
                        mListener.getProductSelection(product);
                        closeFragment();
                    }
                    else{
                        showAlert(getString(R.string.barcode_not_item));
                    }
                }
                else{
                    showAlert(getString(R.string.barcode_failure));
                }
            }
            else{
                showAlert(String.format(getString(R.string.barcode_error), CommonStatusCodes.getStatusCodeString(resultCode)));
            }
        }
        else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //Provide a dialog alert to inform the user that scan didn't return expected barcode
    private void showAlert(String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Cannot be cancelled, and OK does nothing but close the alert, so the user stays in this
        // dialog and can scan again or pick by hand; PickingItemsActivity's alert instead
        // relaunches the scanner.
        builder.setMessage(message).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Implemented by the host activity to receive the chosen product; it is called right before
     * the dialog dismisses itself.
     */
    public interface OnItemClickedListener{

        void getProductSelection(Product product);
    }
}

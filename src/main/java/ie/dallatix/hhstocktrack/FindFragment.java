/*
 * Reads "productID" and "quantity" from the arguments when inflating. It asks FindViewModel for
 * the matching areas and feeds each emitted list to a StorageAreasAdapter. No click listener is
 * set on the adapter, so rows cannot be chosen.
 */
package ie.dallatix.hhstocktrack;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ie.dallatix.hhstocktrack.adapter.StorageAreasAdapter;
import ie.dallatix.hhstocktrack.entity.StorageArea;
import ie.dallatix.hhstocktrack.viewmodel.FindViewModel;

import java.util.List;

/**
 * Full-screen dialog listing the storage areas that hold at least the given quantity of a product
 * (arguments "productID" and "quantity"). It only informs; Back closes it.
 */
public class FindFragment extends DialogFragment {

    private Button btnBack;
    private RecyclerView rcvAreasList;
    private StorageAreasAdapter sAdapter;
    private FindViewModel viewModel;
    private long productID;
    /**
     * Passed unchanged to the view-model query; a missing argument reads as 0.0.
     */
    private double quantity;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if(dialog != null){
            // Widens the dialog window to the full screen instead of wrapping its content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() must be non-null. Missing keys read as 0 and 0.0.
        productID = getArguments().getLong("productID");
        quantity = getArguments().getDouble("quantity");
        return inflater.inflate(R.layout.fragment_find, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnBack = view.findViewById(R.id.btnFindFragmentBack);
        rcvAreasList = view.findViewById(R.id.rcvFindFragmentList);

        viewModel = ViewModelProviders.of(this).get(FindViewModel.class);

        sAdapter = new StorageAreasAdapter();
        rcvAreasList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        rcvAreasList.setAdapter(sAdapter);

        // Both values are fixed when the view is created, so the dialog shows results for one
        // product and quantity only. Each new list replaces the one shown.
        viewModel.getAreasWithSufficientStockList(productID, quantity).observe(this, new Observer<List<StorageArea>>() {
            @Override
            public void onChanged(List<StorageArea> areas) {
                sAdapter.submitList(areas);
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

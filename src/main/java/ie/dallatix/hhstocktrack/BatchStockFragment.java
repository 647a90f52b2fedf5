/*
 * Reads the product and area arguments when the view is inflated. In onViewCreated it picks one of
 * two view-model queries and pushes every emitted list of BatchLevelRecord into the adapter. The
 * LiveData is observed with the fragment as owner, so updates stop with it. Back only dismisses
 * the dialog, and nothing is returned to the host.
 */
package ie.dallatix.hhstocktrack;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ie.dallatix.hhstocktrack.adapter.BatchLevelAdapter;
import ie.dallatix.hhstocktrack.model.BatchLevelRecord;
import ie.dallatix.hhstocktrack.viewmodel.BatchStockViewModel;

import java.util.List;

/**
 * Full-screen dialog showing the batch stock levels of one traceable product, across all areas
 * when "isUniversal" is true, otherwise in the area given by "storageAreaID".
 */
public class BatchStockFragment extends DialogFragment {

    private Button btnBack;
    private TextView tvHeader;
    private RecyclerView rcvBatchList;
    private BatchLevelAdapter bAdapter;
    private BatchStockViewModel viewModel;
    /**
     * storageAreaID stays 0 in the universal case, and the universal query never reads it.
     */
    private long productID, storageAreaID;
    private String productName;
    private boolean isUniversal;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if(dialog != null){
            // Makes the dialog fill the screen instead of wrapping its content; the window is
            // available once the dialog has been created.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() must be non-null, so the fragment has to be created with a Bundle; a
        // missing "productID" reads as 0.
        productID = getArguments().getLong("productID");
        productName = getArguments().getString("productName");
        // Defaults to true, so a Bundle without the key shows stock across all areas.
        isUniversal = getArguments().getBoolean("isUniversal", true);
        // The area is only passed for the view of one storage area.
        if(!isUniversal){
            storageAreaID = getArguments().getLong("storageAreaID");
        }
        return inflater.inflate(R.layout.fragment_batch_stock, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnBack = view.findViewById(R.id.btnBatchStockFragmentBack);
        tvHeader = view.findViewById(R.id.tvBatchStockFragmentHeader);
        rcvBatchList = view.findViewById(R.id.rcvBatchStockFragmentList);

        // productName fills the placeholder of the header string resource; a missing name gives
        // null there.
        tvHeader.setText(getString(R.string.tvBatchStockFragmentHeader, productName));

        viewModel = ViewModelProviders.of(this).get(BatchStockViewModel.class);

        bAdapter = new BatchLevelAdapter();
        rcvBatchList.setLayoutManager(new LinearLayoutManager(view.getContext()));
        rcvBatchList.setAdapter(bAdapter);

        LiveData<List<BatchLevelRecord>> batchLevels;
        // The query is chosen once per view, so changing isUniversal later would not change what
        // is observed.
        if(isUniversal){
            batchLevels = viewModel.getBatchStockListByProductID(productID);
        } else {
            batchLevels = viewModel.getBatchStockListByProductIDAndStorageAreaID(productID, storageAreaID);
        }
        // Each emitted list replaces the adapter contents through submitList.
        batchLevels.observe(this, new Observer<List<BatchLevelRecord>>() {
            @Override
            public void onChanged(List<BatchLevelRecord> records) {
                bAdapter.submitList(records);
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

/*
 * Collects best-before batches for one incoming delivery item in a full-screen dialog. The host
 * calls passRecord and passQuantity before the view exists, and passDate stores the chosen
 * best-before date. Add builds a Batch and posts it to the API on a background thread. A
 * successful reply is parsed, saved through SyncController, then added to the view model on the UI
 * thread as one BatchCount plus one batch-list entry per unit. Once the unit count reaches
 * quantityToAdd, the whole per-unit list goes to the attached Communicator and the dialog
 * dismisses itself.
 */
package ie.dallatix.hhstocktrack;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import ie.dallatix.hhstocktrack.adapter.BatchCountAdapter;
import ie.dallatix.hhstocktrack.entity.Batch;
import ie.dallatix.hhstocktrack.model.BatchCount;
import ie.dallatix.hhstocktrack.model.IncomingDeliveryItemRecord;
import ie.dallatix.hhstocktrack.sync.APIClient;
import ie.dallatix.hhstocktrack.sync.APIInterface;
import ie.dallatix.hhstocktrack.sync.SyncController;
import ie.dallatix.hhstocktrack.viewmodel.IncomingDeliveryItemBatchViewModel;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Dialog that collects best-before date and quantity batches for one delivery item, creates each
 * batch through the API, and hands the full batch list to the host once it reaches the newly
 * received quantity (quantityToAdd).
 */
public class IncomingDeliveryItemBatchFragment extends DialogFragment {

    /**
     * Holds the record, the selected date, the per-unit batch list and the per-Add BatchCount
     * list. It is obtained in onCreateView, so no method that reads it may run before then.
     */
    private IncomingDeliveryItemBatchViewModel viewModel;

    /**
     * Set in onAttach only when the host context implements Communicator, and cleared again in
     * onDetach.
     */
    private Communicator comm;

    //Layout fields
    private TextView tvHeader;
    private RecyclerView rcvBatches;
    private EditText txtDate;
    private EditText txtQuantity;
    private Button btnAdd;

    //Views
    private View view;
    private BatchCountAdapter bAdapter;

    private IncomingDeliveryItemRecord record;
    /**
     * Target unit count. The header shows it cut to an int, but the closing check compares against
     * the double. With 12.5, the header reads 12 and the dialog closes at 13 units.
     */
    private double quantityToAdd;

    private SyncController controller;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Both dimensions use MATCH_PARENT so the dialog fills the screen and leaves room for
            // the batch list.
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
        viewModel = ViewModelProviders.of(this).get(IncomingDeliveryItemBatchViewModel.class);
        // The record reaches the view model only if passRecord ran before this point; a later
        // passRecord call changes only the field.
        if (record != null) {
            viewModel.setRecord(record);
        }
        return inflater.inflate(R.layout.fragment_incoming_delivery_item_batch, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        tvHeader = view.findViewById(R.id.tvIncomingDeliveryItemBatchHeader);
        rcvBatches = view.findViewById(R.id.rcvIncomingDeliveryItemBatches);
        txtDate = view.findViewById(R.id.txtIncomingDeliveryItemBatchBestBeforeDate);
        txtQuantity = view.findViewById(R.id.txtIncomingDeliveryItemBatchQuantity);
        btnAdd = view.findViewById(R.id.btnIncomingDeliveryItemBatchAdd);

        bAdapter = new BatchCountAdapter();
        rcvBatches.setLayoutManager(new LinearLayoutManager(view.getContext()));
        rcvBatches.setAdapter(bAdapter);

        // Shows units collected so far against the target, for example 0 and 10 when the dialog
        // opens for ten units.
        tvHeader.setText(view.getResources().getString(R.string.tvIncomingDeliveryItemBatchHeader, String.valueOf(viewModel.getBatchList().size()), String.valueOf((int) quantityToAdd)));

        setupButtons();

        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment datePicker = new DatePickerFragment();
                datePicker.show(getActivity().getSupportFragmentManager().beginTransaction(), "Get Date");
            }
        });

        // Created here and used later from the background thread in sendBatchToApi.
        controller = new SyncController(getContext());
    }

    private void setupButtons() {
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date is checked in the view model rather than in the text field, so only a
                // date stored through passDate counts.
                if (txtQuantity.getText().toString().isEmpty() || viewModel.getSelectedDate() == null) {
                    Toast.makeText(getContext(), R.string.incomingDeliveryBatchError, Toast.LENGTH_LONG).show();
                } else {
                    Batch newBatch = new Batch();
                    // The local id is the unit count plus one, not the batch count. After a first
                    // batch of 5 units, the next gets id 6. The stored and shown batch is the one
                    // parsed from the server reply.
                    newBatch.setId(viewModel.getBatchList().size() + 1);
                    newBatch.setBestBeforeDate(viewModel.getSelectedDate());
                    newBatch.setProductID(viewModel.getRecord().productID);
                    // The product code plus the current time in milliseconds keeps barcodes of the
                    // same product apart unless two are made within the same millisecond.
                    newBatch.setBarcode("B-" + viewModel.getProductCodeByID(viewModel.getRecord().productID) + "-mobile-" + System.currentTimeMillis());
                    newBatch.setQuantifierID(viewModel.getQuantifierByProductID());
                    // The quantity is parsed as a whole number on the UI thread before the request
                    // starts, and it travels separately from the Batch.
                    sendBatchToApi(newBatch, Integer.parseInt(txtQuantity.getText().toString()));
                }
            }
        });
    }

    private void sendBatchToApi(Batch b, int quantity) {
        // The request below blocks, and Android does not allow network calls on the main thread,
        // so it runs on AsyncTask's background executor.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                APIInterface apii = new APIClient().getRetrofitInstance().create(APIInterface.class);
                Gson gson = new GsonBuilder().create();
                Call<JsonObject> call = apii.postBatchCreation(b);

                try {
                    Response<JsonObject> response = call.execute();
                    if (response.isSuccessful()) {
                        JsonObject responseMinusMeta = response.body();
                        // The server wraps the created batch in a "data" object. That copy, not
                        // the local one, is stored and displayed.
                        Batch batch = gson.fromJson(responseMinusMeta.getAsJsonObject("data").toString(),
                                Batch.class
                        );
                        // The batch is saved locally before the UI update is queued, still on the
                        // background thread.
                        controller.insertBatch(batch);
                        addBatchToViewModel(batch, quantity);
                    } else {
                        // The error body is read as JSON with errors.message. If it has another
                        // shape, the JSONException branch shows the parser's message instead.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        showToast(jObjError.getJSONObject("errors").get("message").toString() + "\nPlease make sure you have an internet connection and try again");
                    }
                } catch (IOException e) {
                    // Both failure paths route through showToast because this code is not on the
                    // UI thread.
                    showToast(e.getMessage());
                } catch (JSONException e) {
                    showToast(e.getMessage());
                }
            }
        });
    }

    /**
     * Posts the list and header updates to the UI thread. It needs view, tvHeader and the adapter,
     * which are set in onViewCreated.
     */
    private void addBatchToViewModel(Batch b, int quantity) {
        FragmentActivity activity = getActivity();
        // Null once the dialog was dismissed while the request ran; there is nothing left to show.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each Add yields exactly one BatchCount, which is the row shown in the list.
                BatchCount bCount = new BatchCount();
                //Add batch to batch count list
                bCount.setBatch(b);
                // The quantity is the one in the field when Add was pressed.
                bCount.setQuantity(quantity);
                viewModel.addBatchCount(bCount);

                //Add the batch quantity number of times
                for (int i = 0; i < quantity; i++) {
                    viewModel.addBatch(b);
                }

                tvHeader.setText(view.getResources().getString(R.string.tvIncomingDeliveryItemBatchHeader, String.valueOf(viewModel.getBatchList().size()), String.valueOf((int) quantityToAdd)));
                txtQuantity.getText().clear();
                txtDate.getText().clear();

                // The adapter shows the BatchCount list, one row per Add, not the per-unit list.
                bAdapter.submitList(viewModel.getBatchCountList());

                // Closes once the unit count reaches quantityToAdd, and only then are results
                // passed to the host.
                if (viewModel.getBatchList().size() >= quantityToAdd) {
                    // The host receives the per-unit list, where one batch object repeats once per
                    // unit.
                    comm.getResults(viewModel.getBatchList());
                    closeFragment();
                }

                // Clears the date so the next Add needs a freshly picked one. This runs even after
                // the dismiss above.
                viewModel.setSelectedDate(null);
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context c) {
        super.onAttach(c);
        if (c instanceof Communicator) {
            // Only a host that implements Communicator gets results.
            comm = (Communicator) c;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the host is not held after detaching.
        comm = null;
    }

    private void closeFragment() {
        this.dismiss();
    }

    /**
     * Takes effect only when called before onCreateView copies it into the view model.
     */
    public void passRecord(IncomingDeliveryItemRecord record) {
        this.record = record;
    }

    /**
     * Must be set before onViewCreated for the header to show it. The closing check reads it on
     * each Add.
     */
    public void passQuantity(double quantityToAdd) {
        this.quantityToAdd = quantityToAdd;
    }

    /**
     * Needs the view model and txtDate, so it only works after the view is created. The field
     * shows the date as day/month/four-digit year.
     */
    public void passDate(Date date) {
        viewModel.setSelectedDate(date);
        SimpleDateFormat s = new SimpleDateFormat("dd/MM/yyyy");
        txtDate.setText(s.format(date));
    }

    /**
     * Returns silently once the fragment is detached. Otherwise it posts to the UI thread, because
     * callers run on the background thread.
     */
    private void showToast(String message) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Implemented by the host activity to receive the per-unit batch list when the target is
     * reached.
     */
    public interface Communicator {
        void getResults(ArrayList<Batch> batchList);
    }
}

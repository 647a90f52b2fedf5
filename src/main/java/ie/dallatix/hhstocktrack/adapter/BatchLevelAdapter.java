/*
 * Shows BatchLevelRecord items in row_batch_level rows. ListAdapter uses
 * BatchLevelRecord.DIFF_CALLBACK to work out which rows change when a new list is submitted.
 * onBindViewHolder fills each row's best-before date and quantity into string resources.
 */
package ie.dallatix.hhstocktrack.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import ie.dallatix.hhstocktrack.R;
import ie.dallatix.hhstocktrack.model.BatchLevelRecord;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shows batch stock levels: best-before date and quantity. Rows are not clickable.
 */
public class BatchLevelAdapter extends ListAdapter<BatchLevelRecord, BatchLevelAdapter.ViewHolder> {

    /**
     * Created once and reused on every bind rather than per row; it uses the device locale,
     * zero-pads day and month, and gives a four-digit year.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

    public BatchLevelAdapter() {
        // The record's DIFF_CALLBACK decides which rows ListAdapter updates between lists.
        super(BatchLevelRecord.DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false; the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_batch_level, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BatchLevelRecord record = getItem(position);
        // A batch without a best-before date shows an empty date.
        String bestBefore = record.bestBefore != null ? dateFormat.format(record.bestBefore) : "";
        // Both texts are set on every bind, so a recycled row never keeps the old values.
        holder.tvBestBefore.setText(holder.itemView.getContext().getString(R.string.rowBestBefore, bestBefore));
        holder.tvQuantity.setText(holder.itemView.getContext().getString(R.string.rowQuantity, String.valueOf(record.quantity)));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBestBefore, tvQuantity;

        ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder, so binding only sets text.
            tvBestBefore = itemView.findViewById(R.id.tvRowBatchLevelBestBefore);
            tvQuantity = itemView.findViewById(R.id.tvRowBatchLevelQuantity);
        }
    }
}

/*
 * Binds BatchCount items to row_batch_count rows, and BatchCount.DIFF_CALLBACK decides which rows
 * change between submitted lists. submitList hands ListAdapter a fresh copy of each list.
 * getItemAtPosition returns the item behind a row, and each ViewHolder caches its three TextViews.
 */
package ie.dallatix.hhstocktrack.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import ie.dallatix.hhstocktrack.R;
import ie.dallatix.hhstocktrack.model.BatchCount;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Batch count rows: batch barcode, quantity and best-before date. The rows only show; there is no
 * click listener.
 */
public class BatchCountAdapter extends ListAdapter<BatchCount, BatchCountAdapter.ViewHolder> {

    public BatchCountAdapter() {
        // DIFF_CALLBACK tells ListAdapter whether two items are the same entry and whether their
        // contents changed.
        super(BatchCount.DIFF_CALLBACK);
    }

    /**
     * IncomingDeliveryItemBatchFragment adds to its list and submits the same list again, which
     * ListAdapter would skip as unchanged, so a copy is submitted instead.
     */
    @Override
    public void submitList(@Nullable List<BatchCount> list) {
        // Because a copy is submitted, later edits to the caller's list reach the adapter only
        // when the list is submitted again; null clears the rows.
        super.submitList(list == null ? null : new ArrayList<>(list));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false; the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_batch_count, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BatchCount count = getItem(position);
        holder.tvBarcode.setText(count.getBatch().getBarcode());
        // The quantity is converted to a string and placed into the rowQuantity format.
        holder.tvQuantity.setText(holder.itemView.getContext().getString(R.string.rowQuantity, String.valueOf(count.getQuantity())));
        // Same date format as the best-before field of IncomingDeliveryItemBatchFragment.
        if (count.getBatch().getBestBeforeDate() != null) {
            // Day and month are zero-padded and the year has four digits.
            SimpleDateFormat s = new SimpleDateFormat("dd/MM/yyyy");
            holder.tvBestBefore.setText(holder.itemView.getContext().getString(R.string.rowBestBefore, s.format(count.getBatch().getBestBeforeDate())));
        } else {
            // Clearing the text keeps a recycled row from showing the previous batch's date.
            holder.tvBestBefore.setText(null);
        }
    }

    /**
     * Lets the host read the BatchCount for a position it already has, such as an adapter
     * position.
     */
    public BatchCount getItemAtPosition(int position) {
        return getItem(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBarcode;
        TextView tvQuantity;
        TextView tvBestBefore;

        /**
         * Views are looked up once per holder, so binding only sets text.
         */
        ViewHolder(View itemView) {
            super(itemView);
            tvBarcode = itemView.findViewById(R.id.tvRowBatchCountBarcode);
            tvQuantity = itemView.findViewById(R.id.tvRowBatchCountQuantity);
            tvBestBefore = itemView.findViewById(R.id.tvRowBatchCountBestBefore);
        }
    }
}

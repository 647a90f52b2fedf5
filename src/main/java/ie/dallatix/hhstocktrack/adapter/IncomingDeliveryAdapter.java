/*
 * Shows IncomingDeliveryRecord items in row_incoming_delivery rows, diffing submitted lists with
 * the record's DIFF_CALLBACK. Each row shows the internal reference as plain text and the supplier
 * and storage area names inside string formats. A tap goes from the ViewHolder to the listener as
 * an adapter position, and the host turns that position into a record with getItemAtPosition.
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
import ie.dallatix.hhstocktrack.model.IncomingDeliveryRecord;

/**
 * Shows incoming deliveries by reference, supplier and storage area; a tap is reported through
 * ItemClickListener.
 */
public class IncomingDeliveryAdapter extends ListAdapter<IncomingDeliveryRecord, IncomingDeliveryAdapter.ViewHolder> {

    /**
     * Null until setClickListener is called; taps are ignored until then.
     */
    private ItemClickListener mClickListener;

    public IncomingDeliveryAdapter() {
        // The record's DIFF_CALLBACK decides which rows ListAdapter updates between lists.
        super(IncomingDeliveryRecord.DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false; the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_incoming_delivery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IncomingDeliveryRecord record = getItem(position);
        holder.tvReference.setText(record.internalReference);
        // Supplier and area names are wrapped in the rowSupplier and rowArea formats; the
        // reference is shown as it is.
        holder.tvSupplier.setText(holder.itemView.getContext().getString(R.string.rowSupplier, record.supplierName));
        holder.tvArea.setText(holder.itemView.getContext().getString(R.string.rowArea, record.storageAreaName));
    }

    public IncomingDeliveryRecord getItemAtPosition(int position) {
        return getItem(position);
    }

    /**
     * Holders read this field on each tap, so a new listener also applies to rows already on
     * screen.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvReference, tvSupplier, tvArea;

        ViewHolder(View itemView) {
            super(itemView);
            tvReference = itemView.findViewById(R.id.tvRowIncomingDeliveryReference);
            tvSupplier = itemView.findViewById(R.id.tvRowIncomingDeliverySupplier);
            tvArea = itemView.findViewById(R.id.tvRowIncomingDeliveryArea);
            // The whole row is clickable, and the holder handles the tap itself.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                // The position refers to the adapter's current list and is meant for
                // getItemAtPosition.
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }

    /**
     * Implemented by the screen showing the list to receive taps.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}

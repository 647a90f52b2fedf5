/*
 * Shows IncomingDeliveryItemRecord items in row_incoming_delivery_item rows, diffing submitted
 * lists with the record's DIFF_CALLBACK. Binding fills four string formats from the record and
 * shows a placeholder while the received quantity is unset. Each ViewHolder listens for both tap
 * and long press on its row and forwards either one, with the adapter position, to the single
 * ItemClickListener. The host resolves that position with getItemAtPosition.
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
import ie.dallatix.hhstocktrack.model.IncomingDeliveryItemRecord;

/**
 * Incoming delivery item rows: product, storage area, expected and received quantity. A tap and a
 * long press are passed on to the ItemClickListener.
 */
public class IncomingDeliveryItemsAdapter extends ListAdapter<IncomingDeliveryItemRecord, IncomingDeliveryItemsAdapter.ViewHolder> {

    /**
     * Null until setClickListener is called; taps and long presses are ignored until then.
     */
    private ItemClickListener mClickListener;

    public IncomingDeliveryItemsAdapter() {
        // The record's DIFF_CALLBACK decides which rows ListAdapter updates between lists.
        super(IncomingDeliveryItemRecord.DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false; the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_incoming_delivery_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IncomingDeliveryItemRecord record = getItem(position);
        holder.tvName.setText(record.productName);
        holder.tvArea.setText(holder.itemView.getContext().getString(R.string.rowArea, record.storageAreaName));
        // The expected quantity is converted to a string before it goes into the
        // rowExpectedQuantity format.
        holder.tvExpected.setText(holder.itemView.getContext().getString(R.string.rowExpectedQuantity, String.valueOf(record.expectedQuantity)));
        // actualQuantity stays null until the item is edited.
        String received = record.actualQuantity == null ? holder.itemView.getContext().getString(R.string.rowNoQuantity) : String.valueOf(record.actualQuantity);
        // Example: expectedQuantity 12 with actualQuantity null shows "12" in the expected text
        // and the rowNoQuantity text in the received line; actualQuantity 10 shows "10" there
        // instead.
        holder.tvReceived.setText(holder.itemView.getContext().getString(R.string.rowReceivedQuantity, received));
    }

    public IncomingDeliveryItemRecord getItemAtPosition(int position) {
        return getItem(position);
    }

    /**
     * Holders read this field on each event, so a new listener also applies to rows already on
     * screen.
     */
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView tvName;
        TextView tvArea;
        TextView tvExpected;
        TextView tvReceived;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvRowIncomingDeliveryItemName);
            tvArea = itemView.findViewById(R.id.tvRowIncomingDeliveryItemArea);
            tvExpected = itemView.findViewById(R.id.tvRowIncomingDeliveryItemExpected);
            tvReceived = itemView.findViewById(R.id.tvRowIncomingDeliveryItemReceived);
            // The holder receives both the tap and the long press for the whole row.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                // The position refers to the adapter's current list and is meant for
                // getItemAtPosition.
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }

        /**
         * Returns true, so a long press does not also count as a click.
         */
        @Override
        public boolean onLongClick(View view) {
            if (mClickListener != null) {
                // The long press uses the same position lookup as a tap; only the listener method
                // differs.
                mClickListener.onItemLongClick(view, getAdapterPosition());
            }
            return true;
        }
    }

    /**
     * Implemented by the screen showing the list. The position is the row's adapter position.
     */
    public interface ItemClickListener {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}

/*
 * Shows PickingItemRecord items in row_picking_item rows, diffing submitted lists with the
 * record's DIFF_CALLBACK. Binding fills the customer, expected and picked quantities into string
 * formats, with a placeholder while nothing has been picked. Each ViewHolder forwards a tap or a
 * long press on its row, with the adapter position, to the one ItemClickListener. The host reads
 * the record for that position through getItemAtPosition.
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
import ie.dallatix.hhstocktrack.model.PickingItemRecord;

/**
 * Picking list item rows: product, customer, expected and picked quantity. A tap and a long press
 * are passed on to the ItemClickListener.
 */
public class PickingItemsAdapter extends ListAdapter<PickingItemRecord, PickingItemsAdapter.ViewHolder> {

    /**
     * Null until setClickListener is called; taps and long presses are ignored until then.
     */
    private ItemClickListener mClickListener;

    public PickingItemsAdapter() {
        // The record's DIFF_CALLBACK decides which rows ListAdapter updates between lists.
        super(PickingItemRecord.DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false; the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_picking_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PickingItemRecord record = getItem(position);
        holder.tvName.setText(record.productName);
        holder.tvCustomer.setText(holder.itemView.getContext().getString(R.string.rowCustomer, record.customerName));
        // The expected quantity is converted to a string before it goes into the
        // rowExpectedQuantity format.
        holder.tvExpected.setText(holder.itemView.getContext().getString(R.string.rowExpectedQuantity, String.valueOf(record.expectedQuantity)));
        // actualQuantity stays null until the item is edited.
        String picked = record.actualQuantity == null ? holder.itemView.getContext().getString(R.string.rowNoQuantity) : String.valueOf(record.actualQuantity);
        // Example: expectedQuantity 5 with actualQuantity null shows "5" as expected and the
        // rowNoQuantity text as picked; actualQuantity 3 shows "3" instead.
        holder.tvPicked.setText(holder.itemView.getContext().getString(R.string.rowPickedQuantity, picked));
    }

    public PickingItemRecord getItemAtPosition(int position) {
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
        TextView tvCustomer;
        TextView tvExpected;
        TextView tvPicked;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvRowPickingItemName);
            tvCustomer = itemView.findViewById(R.id.tvRowPickingItemCustomer);
            tvExpected = itemView.findViewById(R.id.tvRowPickingItemExpected);
            tvPicked = itemView.findViewById(R.id.tvRowPickingItemPicked);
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

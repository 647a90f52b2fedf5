/*
 * Shows PickingListRecord items in row_picking_list rows, diffing submitted lists with the
 * record's DIFF_CALLBACK. Each row shows the list name as plain text and the area code inside the
 * rowArea format. A tap is forwarded from the ViewHolder to the listener as an adapter position,
 * and getItemAtPosition maps that position back to the record.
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
import ie.dallatix.hhstocktrack.model.PickingListRecord;

/**
 * Picking list rows: list name and the code of its storage area. A tap is passed on to the
 * ItemClickListener.
 */
public class PickingListsAdapter extends ListAdapter<PickingListRecord, PickingListsAdapter.ViewHolder> {

    /**
     * Null until setClickListener is called; taps are ignored until then.
     */
    private ItemClickListener mClickListener;

    public PickingListsAdapter() {
        // The record's DIFF_CALLBACK decides which rows ListAdapter updates between lists.
        super(PickingListRecord.DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false; the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_picking_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PickingListRecord record = getItem(position);
        holder.tvName.setText(record.name);
        // The area line shows the storage area's code rather than its name, wrapped in the rowArea
        // format.
        holder.tvArea.setText(holder.itemView.getContext().getString(R.string.rowArea, record.areaCode));
    }

    public PickingListRecord getItemAtPosition(int position) {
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
        TextView tvName;
        TextView tvArea;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvRowPickingListName);
            tvArea = itemView.findViewById(R.id.tvRowPickingListArea);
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
     * Implemented by the screen showing the list. The position is the row's adapter position.
     */
    public interface ItemClickListener {

        void onItemClick(View view, int position);
    }
}

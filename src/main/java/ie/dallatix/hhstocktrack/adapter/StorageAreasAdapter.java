/*
 * Shows StorageArea values as rows of row_storage_area, with the code and name in two text views.
 * ListAdapter holds the current list and uses StorageArea.DIFF_CALLBACK to work out which rows of
 * a newly submitted list to add, move or rebind. Each ViewHolder handles its own row's clicks and
 * passes them to the listener given to setClickListener. The screen then turns the reported
 * position back into an area with getItemAtPosition.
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
import ie.dallatix.hhstocktrack.entity.StorageArea;

/**
 * Storage area rows: code and name. A tap is passed on to the ItemClickListener.
 */
public class StorageAreasAdapter extends ListAdapter<StorageArea, StorageAreasAdapter.ViewHolder> {

    /**
     * Stays null until setClickListener is called, and onClick ignores any tap made before then.
     */
    private ItemClickListener mClickListener;

    public StorageAreasAdapter() {
        super(StorageArea.DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_storage_area, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StorageArea area = getItem(position);
        holder.tvCode.setText(area.getCode());
        holder.tvName.setText(area.getName());
    }

    public StorageArea getItemAtPosition(int position) {
        // Exposes ListAdapter's protected getItem; the position must lie within the list currently
        // shown.
        return getItem(position);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvCode;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvCode = itemView.findViewById(R.id.tvRowStorageAreaCode);
            tvName = itemView.findViewById(R.id.tvRowStorageAreaName);
            // The whole row is the tap target, not only the two text views.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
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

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
import ie.dallatix.hhstocktrack.model.StockLevelRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Stock level rows: product name, code and quantity. A tap and a long press are passed on to the
 * ItemClickListener.
 */
public class StockLevelListAdapter extends ListAdapter<StockLevelRecord, StockLevelListAdapter.ViewHolder> {

    private ItemClickListener mClickListener;

    public StockLevelListAdapter() {
        super(StockLevelRecord.DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_stock_level, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StockLevelRecord record = getItem(position);
        holder.tvName.setText(record.name);
        holder.tvCode.setText(record.code);
        holder.tvQuantity.setText(String.valueOf(record.quantity));
    }

    /**
     * StockCountActivity adds to its list and submits the same list again, which ListAdapter
     * would skip as unchanged, so a copy is submitted instead.
     */
    @Override
    public void submitList(@Nullable List<StockLevelRecord> list) {
        super.submitList(list == null ? null : new ArrayList<>(list));
    }

    public StockLevelRecord getItemAtPosition(int position) {
        return getItem(position);
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView tvName;
        TextView tvCode;
        TextView tvQuantity;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvRowStockLevelName);
            tvCode = itemView.findViewById(R.id.tvRowStockLevelCode);
            tvQuantity = itemView.findViewById(R.id.tvRowStockLevelQuantity);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }

        /**
         * Returns true, so a long press does not also count as a click.
         */
        @Override
        public boolean onLongClick(View view) {
            if (mClickListener != null) {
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

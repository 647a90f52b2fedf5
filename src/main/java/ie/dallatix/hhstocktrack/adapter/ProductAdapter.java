/*
 * Shows Product entities in row_product rows by name and code, diffing submitted lists with
 * Product.DIFF_CALLBACK. A tap on a row is forwarded from its ViewHolder to the listener as an
 * adapter position. The host maps that position back to the product with getItemAtPosition.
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
import ie.dallatix.hhstocktrack.entity.Product;

/**
 * Product rows: name and code. A tap is passed on to the ItemClickListener.
 */
public class ProductAdapter extends ListAdapter<Product, ProductAdapter.ViewHolder> {

    /**
     * Null until setClickListener is called; taps are ignored until then.
     */
    private ItemClickListener mClickListener;

    public ProductAdapter() {
        // Product.DIFF_CALLBACK decides which rows ListAdapter updates between lists.
        super(Product.DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false; the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Product product = getItem(position);
        holder.tvName.setText(product.getName());
        // Name and code are shown as they are, with no format string.
        holder.tvCode.setText(product.getCode());
    }

    public Product getItemAtPosition(int position) {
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
        TextView tvCode;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvRowProductName);
            tvCode = itemView.findViewById(R.id.tvRowProductCode);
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

/*
 * Shows Customer entities in row_customer rows by name and code, diffing submitted lists with
 * Customer.DIFF_CALLBACK. A tap on a row reaches the ViewHolder, which forwards the row's adapter
 * position to the listener. The host then fetches the customer with getItemAtPosition.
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
import ie.dallatix.hhstocktrack.entity.Customer;

/**
 * Shows customers by name and code; a tap is reported through ItemClickListener.
 */
public class CustomerAdapter extends ListAdapter<Customer, CustomerAdapter.ViewHolder> {

    /**
     * Null until setClickListener is called; taps are ignored until then.
     */
    private ItemClickListener mClickListener;

    public CustomerAdapter() {
        // Customer.DIFF_CALLBACK decides which rows ListAdapter updates between lists.
        super(Customer.DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false; the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_customer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Customer customer = getItem(position);
        holder.tvName.setText(customer.getName());
        holder.tvCode.setText(customer.getCode());
    }

    public Customer getItemAtPosition(int position) {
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
        TextView tvName, tvCode;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvRowCustomerName);
            tvCode = itemView.findViewById(R.id.tvRowCustomerCode);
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

/*
 * Pairs one Batch with an int count for display in a list. DIFF_CALLBACK matches old and new rows
 * by the batch's id. It then uses equals, which covers the count and every field of the batch, to
 * decide whether a row must be rebound.
 */
package ie.dallatix.hhstocktrack.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import ie.dallatix.hhstocktrack.entity.Batch;

import java.util.Objects;

/**
 * One batch and the number of units received in it. Rows are keyed by the batch id.
 */
public class BatchCount {

    public static DiffUtil.ItemCallback<BatchCount> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<BatchCount>() {
                @Override
                public boolean areItemsTheSame(@NonNull BatchCount oldItem,
                                               @NonNull BatchCount newItem)
                {
                    // Both rows must have a batch set, since getId is called on it; rows with the
                    // same batch id are treated as one row.
                    return oldItem.batch.getId() == newItem.batch.getId();
                }


                @Override
                public boolean areContentsTheSame(@NonNull BatchCount oldItem,
                                                  @NonNull BatchCount newItem)
                {
                    // For example, the same batch with quantity 3 and then 4 gives false, so the
                    // row is rebound to show 4.
                    return oldItem.equals(newItem);
                }
            };

    /**
     * Null until setBatch is called.
     */
    private Batch batch;
    private int quantity;


    public Batch getBatch()
    {
        return batch;
    }


    public void setBatch(Batch batch)
    {
        this.batch = batch;
    }


    public int getQuantity()
    {
        return quantity;
    }


    public void setQuantity(int quantity)
    {
        this.quantity = quantity;
    }


    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BatchCount that = (BatchCount) o;
        return quantity == that.quantity &&
                Objects.equals(batch, that.batch);
    }


    @Override
    public int hashCode()
    {
        // Hashes the batch through Batch.hashCode, which covers its nine fields, together with the
        // quantity.
        return Objects.hash(batch, quantity);
    }
}

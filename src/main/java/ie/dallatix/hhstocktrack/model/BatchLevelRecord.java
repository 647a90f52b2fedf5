/*
 * Carries one batch's id, best-before date and quantity for a RecyclerView list. DIFF_CALLBACK
 * matches rows by id, and equals decides whether a matched row needs rebinding.
 */
package ie.dallatix.hhstocktrack.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Date;
import java.util.Objects;

public class BatchLevelRecord {

    public static DiffUtil.ItemCallback<BatchLevelRecord> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<BatchLevelRecord>() {
                @Override
                public boolean areItemsTheSame(@NonNull BatchLevelRecord oldItem,
                                               @NonNull BatchLevelRecord newItem)
                {
                    return oldItem.id == newItem.id;
                }


                @Override
                public boolean areContentsTheSame(@NonNull BatchLevelRecord oldItem,
                                                  @NonNull BatchLevelRecord newItem)
                {
                    return oldItem.equals(newItem);
                }
            };

    public long id;
    /**
     * Compared with Objects.equals, so a null date equals only another null date.
     */
    public Date bestBefore;
    public double quantity;

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BatchLevelRecord that = (BatchLevelRecord) o;
        // Double.compare, rather than ==, treats two NaN quantities as equal and treats 0.0 and
        // -0.0 as different, which keeps equals consistent with the hash of the boxed quantity in
        // hashCode.
        return id == that.id &&
                Double.compare(that.quantity, quantity) == 0 &&
                Objects.equals(bestBefore, that.bestBefore);
    }


    @Override
    public int hashCode()
    {
        return Objects.hash(id, bestBefore, quantity);
    }
}

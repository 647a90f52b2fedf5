/*
 * Shows one product's stock quantity in a RecyclerView list, keyed by product code. DIFF_CALLBACK
 * pairs rows whose code strings are equal, then equals over all five fields decides whether a
 * paired row is rebound.
 */
package ie.dallatix.hhstocktrack.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public class StockLevelRecord {

    public static DiffUtil.ItemCallback<StockLevelRecord> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<StockLevelRecord>() {
                @Override
                public boolean areItemsTheSame(@NonNull StockLevelRecord oldItem,
                                               @NonNull StockLevelRecord newItem)
                {
                    // Identity rests on code, not productID, so the old item's code must be
                    // non-null or this call throws NullPointerException. A change of code makes
                    // DiffUtil see one removal and one insert.
                    return oldItem.code.equals(newItem.code);
                }


                @Override
                public boolean areContentsTheSame(@NonNull StockLevelRecord oldItem,
                                                  @NonNull StockLevelRecord newItem)
                {
                    return oldItem.equals(newItem);
                }
            };


    /**
     * Compared in equals but not in areItemsTheSame, so a different productID under the same code
     * only triggers a rebind.
     */
    public long productID;
    public String name;
    public String code;
    public double quantity;
    public boolean isTraceable;


    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StockLevelRecord that = (StockLevelRecord) o;
        return productID == that.productID &&
                Double.compare(that.quantity, quantity) == 0 &&
                isTraceable == that.isTraceable &&
                Objects.equals(name, that.name) &&
                Objects.equals(code, that.code);
    }


    @Override
    public int hashCode()
    {
        return Objects.hash(
                productID,
                name,
                code,
                quantity,
                isTraceable);
    }
}

/*
 * Represents one line of a picking list, a product for a customer with expected and actual
 * quantities and a picked flag, for a RecyclerView list. DIFF_CALLBACK pairs rows by id. It then
 * uses equals over all eleven fields to decide whether a row is rebound, for example when picked
 * flips or actualQuantity changes. hashCode covers the same fields.
 */
package ie.dallatix.hhstocktrack.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public class PickingItemRecord {

    public static DiffUtil.ItemCallback<PickingItemRecord> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<PickingItemRecord>() {
                @Override
                public boolean areItemsTheSame(@NonNull PickingItemRecord oldItem,
                                               @NonNull PickingItemRecord newItem)
                {
                    return oldItem.id == newItem.id;
                }


                @Override
                public boolean areContentsTheSame(@NonNull PickingItemRecord oldItem,
                                                  @NonNull PickingItemRecord newItem)
                {
                    return oldItem.equals(newItem);
                }
            };


    public long id;
    /**
     * Boxed, so batchID may be null; Objects.equals makes null match only null, and Objects.hash
     * hashes a null as 0.
     */
    public Long batchID;
    public long customerID;
    public String customerName;
    public boolean picked;
    public long productID;
    public double expectedQuantity;
    /**
     * May be null, unlike expectedQuantity. Double.equals, reached through Objects.equals,
     * compares non-null values as Double.compare does, so NaN equals NaN.
     */
    public Double actualQuantity;
    public String productName;
    public String productCode;
    public boolean isTraceable;


    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PickingItemRecord that = (PickingItemRecord) o;
        // The primitive comparisons come first, so records that differ in an id, flag or expected
        // quantity return false before any string is compared.
        return id == that.id &&
                customerID == that.customerID &&
                picked == that.picked &&
                productID == that.productID &&
                Double.compare(that.expectedQuantity, expectedQuantity) == 0 &&
                isTraceable == that.isTraceable &&
                Objects.equals(batchID, that.batchID) &&
                Objects.equals(customerName, that.customerName) &&
                Objects.equals(actualQuantity, that.actualQuantity) &&
                Objects.equals(productName, that.productName) &&
                Objects.equals(productCode, that.productCode);
    }


    @Override
    public int hashCode()
    {
        return Objects.hash(
                id,
                batchID,
                customerID,
                customerName,
                picked,
                productID,
                expectedQuantity,
                actualQuantity,
                productName,
                productCode,
                isTraceable);
    }
}

/*
 * Describes one expected line of an incoming delivery, with its product, target storage area and
 * counted quantity, for display in a RecyclerView list. DIFF_CALLBACK matches old and new rows by
 * id. equals then compares every field except signature to decide whether the row is rebound, and
 * hashCode uses the same eleven fields.
 */
package ie.dallatix.hhstocktrack.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public class IncomingDeliveryItemRecord {

    public static DiffUtil.ItemCallback<IncomingDeliveryItemRecord> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<IncomingDeliveryItemRecord>() {
                @Override
                public boolean areItemsTheSame(@NonNull IncomingDeliveryItemRecord oldItem,
                                               @NonNull IncomingDeliveryItemRecord newItem)
                {
                    return oldItem.id == newItem.id;
                }

                @Override
                public boolean areContentsTheSame(@NonNull IncomingDeliveryItemRecord oldItem,
                                                  @NonNull IncomingDeliveryItemRecord newItem)
                {
                    return oldItem.equals(newItem);
                }

            };

    public long id;
    public double expectedQuantity;
    /**
     * Boxed, so unlike expectedQuantity it may be null. Objects.equals in equals makes null match
     * only null, and non-null values compare by the same rules as Double.compare.
     */
    public Double actualQuantity;
    public boolean isIncorrectQuantity;
    public String note;
    public long productID;
    public String productName;
    public String productBarcode;
    public long storageAreaID;
    public String storageAreaName;
    public boolean isTraceable;
    /**
     * Not part of equals or hashCode, so two records that differ only in their signature bytes
     * count as equal, and DiffUtil does not rebind the row for that change alone.
     */
    public byte[] signature;


    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IncomingDeliveryItemRecord that = (IncomingDeliveryItemRecord) o;
        return id == that.id &&
                Double.compare(that.expectedQuantity, expectedQuantity) == 0 &&
                isIncorrectQuantity == that.isIncorrectQuantity &&
                productID == that.productID &&
                storageAreaID == that.storageAreaID &&
                isTraceable == that.isTraceable &&
                Objects.equals(actualQuantity, that.actualQuantity) &&
                Objects.equals(note, that.note) &&
                Objects.equals(productName, that.productName) &&
                Objects.equals(productBarcode, that.productBarcode) &&
                Objects.equals(storageAreaName, that.storageAreaName);
    }


    @Override
    public int hashCode()
    {
        return Objects.hash(
                id,
                expectedQuantity,
                actualQuantity,
                isIncorrectQuantity,
                note,
                productID,
                productName,
                productBarcode,
                storageAreaID,
                storageAreaName,
                isTraceable);
    }
}

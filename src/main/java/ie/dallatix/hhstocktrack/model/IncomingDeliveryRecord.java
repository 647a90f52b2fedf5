/*
 * Holds the header of one incoming delivery (supplier, storage area, note and two references) for
 * a RecyclerView list. DIFF_CALLBACK first pairs rows by id. equals over all eight fields then
 * decides whether a paired row must be redrawn, and hashCode hashes the same eight fields so the
 * two stay consistent.
 */
package ie.dallatix.hhstocktrack.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public class IncomingDeliveryRecord {

    public static DiffUtil.ItemCallback<IncomingDeliveryRecord> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<IncomingDeliveryRecord>() {
                @Override
                public boolean areItemsTheSame(@NonNull IncomingDeliveryRecord oldItem,
                                               @NonNull IncomingDeliveryRecord newItem)
                {
                    // Only id is compared here, so an edited delivery keeps its row position and
                    // is updated in place rather than removed and re-added.
                    return oldItem.id == newItem.id;
                }


                @Override
                public boolean areContentsTheSame(@NonNull IncomingDeliveryRecord oldItem,
                                                  @NonNull IncomingDeliveryRecord newItem)
                {
                    return oldItem.equals(newItem);
                }
            };


    public long id;
    public long supplierID;
    public String supplierName;
    public long storageAreaID;
    public String storageAreaName;
    public String note;
    public String internalReference;
    public String supplierReference;


    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IncomingDeliveryRecord that = (IncomingDeliveryRecord) o;
        // The primitive ids are compared with == first. The five strings go through
        // Objects.equals, so null fields, as a new instance leaves them, match each other without
        // throwing.
        return id == that.id &&
                supplierID == that.supplierID &&
                storageAreaID == that.storageAreaID &&
                Objects.equals(supplierName, that.supplierName) &&
                Objects.equals(storageAreaName, that.storageAreaName) &&
                Objects.equals(note, that.note) &&
                Objects.equals(internalReference, that.internalReference) &&
                Objects.equals(supplierReference, that.supplierReference);
    }


    @Override
    public int hashCode()
    {
        return Objects.hash(
                id,
                supplierID,
                supplierName,
                storageAreaID,
                storageAreaName,
                note,
                internalReference,
                supplierReference);
    }
}

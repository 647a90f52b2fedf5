/*
 * Records one picking event against a picking list item: which batch, how much was picked and
 * when, with JSON keys mapped by Gson. Two records are equal only when id, item, quantity, batch
 * and date all agree, and hashCode uses the same five fields.
 */
package ie.dallatix.hhstocktrack.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Objects;

public class PickingListItemBatch {

    /**
     * This id is an int, unlike the long ids used elsewhere in these entities.
     */
    private int id;

    /**
     * Boxed and nullable; Objects.equals in equals treats two null batches as equal.
     */
    @SerializedName("batch_id")
    private Long batchID;

    @SerializedName("picking_list_item_id")
    private long pickingListItemID;

    @SerializedName("picked_quantity")
    private double pickedQuantity;

    @SerializedName("picked_date")
    private Date pickedDate;

    public PickingListItemBatch() {
    }

    public PickingListItemBatch(int id, Long batchID, long pickingListItemID, double pickedQuantity, Date pickedDate) {
        this.id = id;
        this.batchID = batchID;
        this.pickingListItemID = pickingListItemID;
        this.pickedQuantity = pickedQuantity;
        this.pickedDate = pickedDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Long getBatchID() {
        return batchID;
    }

    public void setBatchID(Long batchID) {
        this.batchID = batchID;
    }

    public long getPickingListItemID() {
        return pickingListItemID;
    }

    public void setPickingListItemID(long pickingListItemID) {
        this.pickingListItemID = pickingListItemID;
    }

    public double getPickedQuantity() {
        return pickedQuantity;
    }

    public void setPickedQuantity(double pickedQuantity) {
        this.pickedQuantity = pickedQuantity;
    }

    public Date getPickedDate() {
        return pickedDate;
    }

    public void setPickedDate(Date pickedDate) {
        this.pickedDate = pickedDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PickingListItemBatch that = (PickingListItemBatch) o;
        // Double.compare treats NaN quantities as equal and 0.0 and -0.0 as different, which
        // agrees with the boxed Double hash from Objects.hash; Dates compare by their millisecond
        // time.
        return id == that.id &&
                pickingListItemID == that.pickingListItemID &&
                Double.compare(that.pickedQuantity, pickedQuantity) == 0 &&
                Objects.equals(batchID, that.batchID) &&
                Objects.equals(pickedDate, that.pickedDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, batchID, pickingListItemID, pickedQuantity, pickedDate);
    }
}

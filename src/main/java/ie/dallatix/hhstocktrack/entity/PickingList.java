/*
 * Five fields that Gson fills from JSON, with picking_date and storage_area_id mapped by
 * SerializedName. The class does not override equals or hashCode, so two instances are equal only
 * when they are the same object.
 */
package ie.dallatix.hhstocktrack.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Picking list header read from JSON through Gson. Its lines are PickingListItem rows.
 */
public class PickingList {

    private long id;

    private String comment;

    private String name;

    /**
     * Null when picking_date is absent from the JSON.
     */
    @SerializedName("picking_date")
    private Date pickingDate;

    /**
     * A primitive long, so a missing storage_area_id leaves 0.
     */
    @SerializedName("storage_area_id")
    private long storageAreaID;

    public PickingList() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getPickingDate() {
        return pickingDate;
    }

    public void setPickingDate(Date pickingDate) {
        this.pickingDate = pickingDate;
    }

    public long getStorageAreaID() {
        return storageAreaID;
    }

    public void setStorageAreaID(long storageAreaID) {
        this.storageAreaID = storageAreaID;
    }
}

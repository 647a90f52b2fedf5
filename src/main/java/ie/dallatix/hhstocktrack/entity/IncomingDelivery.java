/*
 * Holds one incoming supplier delivery as it is read from or written to JSON by Gson, with each
 * @SerializedName giving the snake_case key for a camelCase field. It refers to its supplier,
 * storage area and delivery location by numeric id rather than by object, and carries a free-text
 * note plus internal and supplier references.
 */
package ie.dallatix.hhstocktrack.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class IncomingDelivery {

    private long id;

    /**
     * These ids are primitive longs and cannot be null, so an unset supplier, storage area or
     * location reads as 0.
     */
    @SerializedName("supplier_id")
    private long supplierID;

    @SerializedName("delivery_date")
    private Date deliveryDate;

    @SerializedName("storage_area_id")
    private long storageAreaID;

    /**
     * Gson reads and writes this value under the key delivery_location_id, not under the field
     * name.
     */
    @SerializedName("delivery_location_id")
    private long locationID;

    private String note;

    @SerializedName("internal_reference")
    private String internalReference;

    @SerializedName("supplier_reference")
    private String supplierReference;

    /**
     * Leaves every field at its default, zero or null, for Gson or the setters to fill.
     */
    public IncomingDelivery() {
    }

    /**
     * Sets every field except supplierReference, which stays null until setSupplierReference is
     * called.
     */
    public IncomingDelivery(long id, long supplierID, Date deliveryDate, long storageAreaID, long locationID, String note, String internalReference) {
        this.id = id;
        this.supplierID = supplierID;
        this.deliveryDate = deliveryDate;
        this.storageAreaID = storageAreaID;
        this.locationID = locationID;
        this.note = note;
        this.internalReference = internalReference;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLocationID() {
        return locationID;
    }

    public void setLocationID(long locationID) {
        this.locationID = locationID;
    }

    public String getInternalReference() {
        return internalReference;
    }

    public void setInternalReference(String internalReference) {
        this.internalReference = internalReference;
    }

    public long getSupplierID() {
        return supplierID;
    }

    public void setSupplierID(long supplierID) {
        this.supplierID = supplierID;
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public long getStorageAreaID() {
        return storageAreaID;
    }

    public void setStorageAreaID(long storageAreaID) {
        this.storageAreaID = storageAreaID;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getSupplierReference() {
        return supplierReference;
    }

    public void setSupplierReference(String supplierReference) {
        this.supplierReference = supplierReference;
    }
}

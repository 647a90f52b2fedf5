/*
 * Holds one batch record that Gson fills from JSON. Three keys, best_before_date, quantifier_id
 * and product_id, are mapped through SerializedName, and the other fields match their keys by
 * name. equals compares all nine fields and hashCode hashes the same nine, so two instances built
 * from the same JSON are equal. BatchCount relies on this when its DIFF_CALLBACK compares rows.
 */
package ie.dallatix.hhstocktrack.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Objects;

/**
 * Batch of one product, identified by its barcode. Value equality over all fields lets a
 * BatchCount row compare its batch.
 */
public class Batch {

    /**
     * The key that BatchCount.DIFF_CALLBACK matches rows on; it is 0 when the JSON has no id.
     */
    private long id;

    private String comment;

    private String barcode;

    @SerializedName("best_before_date")
    private Date bestBeforeDate;

    private String name;

    private String note;

    /**
     * Read from quantifier_id; the field is a primitive long, so a missing key leaves 0.
     */
    @SerializedName("quantifier_id")
    private long quantifierID;

    @SerializedName("product_id")
    private long productID;

    private String uuid;

    /**
     * Gson builds instances through this no-arg constructor and then sets the fields by
     * reflection.
     */
    public Batch() {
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

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public Date getBestBeforeDate() {
        return bestBeforeDate;
    }

    public void setBestBeforeDate(Date bestBeforeDate) {
        this.bestBeforeDate = bestBeforeDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getQuantifierID() {
        return quantifierID;
    }

    public void setQuantifierID(long quantifierID) {
        this.quantifierID = quantifierID;
    }

    public long getProductID() {
        return productID;
    }

    public void setProductID(long productID) {
        this.productID = productID;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Batch batch = (Batch) o;
        // Primitives are compared with ==, and the rest with Objects.equals, so two null fields
        // count as equal. Batches with the same id but different notes are therefore not equal.
        return id == batch.id &&
                quantifierID == batch.quantifierID &&
                productID == batch.productID &&
                Objects.equals(comment, batch.comment) &&
                Objects.equals(barcode, batch.barcode) &&
                Objects.equals(bestBeforeDate, batch.bestBeforeDate) &&
                Objects.equals(name, batch.name) &&
                Objects.equals(note, batch.note) &&
                Objects.equals(uuid, batch.uuid);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares.
        return Objects.hash(id, comment, barcode, bestBeforeDate, name, note, quantifierID, productID, uuid);
    }
}

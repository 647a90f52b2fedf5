/*
 * Records a stock count that differed from the expected figure, for one product in one storage
 * area and an optional batch: the expected and actual quantities, the date and a note, with JSON
 * keys mapped by Gson. The difference itself is not stored; it is actual minus expected, so
 * expected 10.0 and actual 7.5 means 2.5 short.
 */
package ie.dallatix.hhstocktrack.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class StockDiscrepancy {

    private long id;

    @SerializedName("product_id")
    private long productID;

    @SerializedName("storage_area_id")
    private long storageAreaID;

    /**
     * Boxed so a discrepancy not tied to a batch can carry null, which toString prints as
     * batchID=null.
     */
    @SerializedName("batch_id")
    private Long batchID;

    @SerializedName("expected_quantity")
    private double expectedQuantity;

    /**
     * Both quantities are primitive, so unlike the delivery and picking lines an actual count
     * cannot be null and reads 0.0 when absent from the JSON.
     */
    @SerializedName("actual_quantity")
    private double actualQuantity;

    /**
     * The Java field is date, but the JSON key is discrepancy_date.
     */
    @SerializedName("discrepancy_date")
    private Date date;

    private String note;

    public StockDiscrepancy() {
    }

    public StockDiscrepancy(long id, long productID, long storageAreaID, Long batchID, double expectedQuantity, double actualQuantity, Date date, String note) {
        this.id = id;
        this.productID = productID;
        this.storageAreaID = storageAreaID;
        this.batchID = batchID;
        this.expectedQuantity = expectedQuantity;
        this.actualQuantity = actualQuantity;
        this.date = date;
        this.note = note;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getProductID() {
        return productID;
    }

    public void setProductID(long productID) {
        this.productID = productID;
    }

    public long getStorageAreaID() {
        return storageAreaID;
    }

    public void setStorageAreaID(long storageAreaID) {
        this.storageAreaID = storageAreaID;
    }

    public Long getBatchID() {
        return batchID;
    }

    public void setBatchID(Long batchID) {
        this.batchID = batchID;
    }

    public double getExpectedQuantity() {
        return expectedQuantity;
    }

    public void setExpectedQuantity(double expectedQuantity) {
        this.expectedQuantity = expectedQuantity;
    }

    public double getActualQuantity() {
        return actualQuantity;
    }

    public void setActualQuantity(double actualQuantity) {
        this.actualQuantity = actualQuantity;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public String toString() {
        // The date prints through Date.toString in the default time zone, and a null note prints
        // as note='null'.
        return "StockDiscrepancy{" +
                "id=" + id +
                ", productID=" + productID +
                ", storageAreaID=" + storageAreaID +
                ", batchID=" + batchID +
                ", expectedQuantity=" + expectedQuantity +
                ", actualQuantity=" + actualQuantity +
                ", date=" + date +
                ", note='" + note + '\'' +
                '}';
    }
}

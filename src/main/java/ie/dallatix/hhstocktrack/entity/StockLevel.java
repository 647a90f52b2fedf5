/*
 * Holds the quantity of one product kept in one storage area for one customer, optionally per
 * batch, with a comment, read and written through Gson's snake_case keys. It is a plain holder
 * with no equals of its own, so instances compare by identity.
 */
package ie.dallatix.hhstocktrack.entity;

import com.google.gson.annotations.SerializedName;

public class StockLevel {

    private long id;

    @SerializedName("batch_id")
    private Long batchID;

    private String comment;

    @SerializedName("customer_id")
    private long customerID;

    @SerializedName("product_id")
    private long productID;

    /**
     * Primitive, so a level's quantity can never be null; the constructor unboxes its Double
     * argument into this field.
     */
    private double quantity;

    @SerializedName("storage_area_id")
    private long storageAreaID;

    public StockLevel() {
    }

    /**
     * Passing null for quantity throws NullPointerException when the Double is unboxed; any
     * non-null value, such as 12.0, is stored as the primitive 12.0.
     */
    public StockLevel(long id, Long batchID, String comment, long customerID, long productID, Double quantity, long storageAreaID) {
        this.id = id;
        this.batchID = batchID;
        this.comment = comment;
        this.customerID = customerID;
        this.productID = productID;
        this.quantity = quantity;
        this.storageAreaID = storageAreaID;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getBatchID() {
        return batchID;
    }

    public void setBatchID(Long batchID) {
        this.batchID = batchID;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getCustomerID() {
        return customerID;
    }

    public void setCustomerID(long customerID) {
        this.customerID = customerID;
    }

    public long getProductID() {
        return productID;
    }

    public void setProductID(long productID) {
        this.productID = productID;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public long getStorageAreaID() {
        return storageAreaID;
    }

    public void setStorageAreaID(long storageAreaID) {
        this.storageAreaID = storageAreaID;
    }
}

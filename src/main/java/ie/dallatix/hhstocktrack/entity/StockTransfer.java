/*
 * Records a movement of a quantity of one product from an old storage area to a new one, with an
 * optional batch, customer and supplier, a transfer date, a comment and a signature held as raw
 * bytes, with JSON keys mapped by Gson. Every reference except productID is a boxed Long and can
 * be null, for example when there is no old storage area or no supplier. toString prints every
 * field, the signature bytes included.
 */
package ie.dallatix.hhstocktrack.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Date;

public class StockTransfer {

    /**
     * An int id, whereas the referenced ids are longs.
     */
    private int id;

    private String comment;

    @SerializedName("batch_id")
    private Long batchID;

    @SerializedName("customer_id")
    private Long customerID;

    /**
     * The old and new areas are independent nullable fields; nothing here requires them to differ
     * or both to be set.
     */
    @SerializedName("old_storage_area_id")
    private Long oldStorageAreaID;

    @SerializedName("new_storage_area_id")
    private Long newStorageAreaID;

    @SerializedName("product_id")
    private long productID;

    /**
     * Boxed, so a transfer can exist with a null quantity, unlike productID, which reads 0 when
     * unset.
     */
    private Double quantity;

    /**
     * Stored and returned by reference without copying, so callers share the same byte array.
     */
    private byte[] signature;

    @SerializedName("supplier_id")
    private Long supplierID;

    @SerializedName("transfer_date")
    private Date transferDate;

    public StockTransfer() {
    }

    /**
     * Stores each argument as given, in declaration order; no field is checked or defaulted.
     */
    public StockTransfer(int id, String comment, Long batchID, Long customerID, Long oldStorageAreaID, Long newStorageAreaID, long productID, Double quantity, byte[] signature, Long supplierID, Date transferDate) {
        this.id = id;
        this.comment = comment;
        this.batchID = batchID;
        this.customerID = customerID;
        this.oldStorageAreaID = oldStorageAreaID;
        this.newStorageAreaID = newStorageAreaID;
        this.productID = productID;
        this.quantity = quantity;
        this.signature = signature;
        this.supplierID = supplierID;
        this.transferDate = transferDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Long getBatchID() {
        return batchID;
    }

    public void setBatchID(Long batchID) {
        this.batchID = batchID;
    }

    public Long getCustomerID() {
        return customerID;
    }

    public void setCustomerID(Long customerID) {
        this.customerID = customerID;
    }

    public Long getOldStorageAreaID() {
        return oldStorageAreaID;
    }

    public void setOldStorageAreaID(Long oldStorageAreaID) {
        this.oldStorageAreaID = oldStorageAreaID;
    }

    public Long getNewStorageAreaID() {
        return newStorageAreaID;
    }

    public void setNewStorageAreaID(Long newStorageAreaID) {
        this.newStorageAreaID = newStorageAreaID;
    }

    public long getProductID() {
        return productID;
    }

    public void setProductID(long productID) {
        this.productID = productID;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public byte[] getSignature() {
        return signature;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public Long getSupplierID() {
        return supplierID;
    }

    public void setSupplierID(Long supplierID) {
        this.supplierID = supplierID;
    }

    public Date getTransferDate() {
        return transferDate;
    }

    public void setTransferDate(Date transferDate) {
        this.transferDate = transferDate;
    }

    @Override
    public String toString() {
        // Nulls print as null, and Arrays.toString lists each signature byte, so a large signature
        // makes this string long.
        return "StockTransfer{" +
                "id=" + id +
                ", comment='" + comment + '\'' +
                ", batchID=" + batchID +
                ", customerID=" + customerID +
                ", oldStorageAreaID=" + oldStorageAreaID +
                ", newStorageAreaID=" + newStorageAreaID +
                ", productID=" + productID +
                ", quantity=" + quantity +
                ", signature=" + Arrays.toString(signature) +
                ", supplierID=" + supplierID +
                ", transferDate=" + transferDate +
                '}';
    }
}

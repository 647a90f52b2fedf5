/*
 * Holds one line of a picking list as exchanged through Gson: which product, for which customer
 * and optional batch, how much is wanted and how much was picked, whether the line is picked, plus
 * a comment and a signature held as raw bytes. It has no equals or hashCode of its own, so two
 * instances are equal only when they are the same object.
 */
package ie.dallatix.hhstocktrack.entity;

import com.google.gson.annotations.SerializedName;

public class PickingListItem {

    private long id;

    private String comment;

    /**
     * Boxed so a line with no batch can carry null; the other ids are primitive and read 0 when
     * unset.
     */
    @SerializedName("batch_id")
    private Long batchID;

    @SerializedName("customer_id")
    private long customerID;

    private boolean picked;

    @SerializedName("picking_list_id")
    private long pickingListID;

    @SerializedName("product_id")
    private long productID;

    /**
     * The JSON key quantity fills expectedQuantity, not a field named quantity, so changing this
     * annotation changes which payload value lands here.
     */
    @SerializedName("quantity")
    private double expectedQuantity;

    private byte[] signature;

    /**
     * Filled from the JSON key picked_quantity. Boxed so a line not yet picked can hold null. The
     * class does not tie this value to the picked flag; each has its own setter.
     */
    @SerializedName("picked_quantity")
    private Double actualQuantity;

    public PickingListItem() {
    }

    public PickingListItem(long id, String comment, Long batchID, long customerID, boolean picked, long pickingListID, long productID, double expectedQuantity, byte[] signature, Double actualQuantity) {
        this.id = id;
        this.comment = comment;
        this.batchID = batchID;
        this.customerID = customerID;
        this.picked = picked;
        this.pickingListID = pickingListID;
        this.productID = productID;
        this.expectedQuantity = expectedQuantity;
        this.signature = signature;
        this.actualQuantity = actualQuantity;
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

    public Long getBatchID() {
        return batchID;
    }

    public void setBatchID(Long batchID) {
        this.batchID = batchID;
    }

    public long getCustomerID() {
        return customerID;
    }

    public void setCustomerID(long customerID) {
        this.customerID = customerID;
    }

    public boolean isPicked() {
        return picked;
    }

    public void setPicked(boolean picked) {
        this.picked = picked;
    }

    public long getPickingListID() {
        return pickingListID;
    }

    public void setPickingListID(long pickingListID) {
        this.pickingListID = pickingListID;
    }

    public long getProductID() {
        return productID;
    }

    public void setProductID(long productID) {
        this.productID = productID;
    }

    public double getExpectedQuantity() {
        return expectedQuantity;
    }

    public void setExpectedQuantity(double expectedQuantity) {
        this.expectedQuantity = expectedQuantity;
    }

    public byte[] getSignature() {
        return signature;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public Double getActualQuantity() {
        return actualQuantity;
    }

    public void setActualQuantity(Double actualQuantity) {
        this.actualQuantity = actualQuantity;
    }
}

/*
 * Records one line of an incoming delivery: a product, the quantity expected and the quantity
 * actually counted, a flag for a wrong count, a note, and a signature held as raw bytes, mapped to
 * snake_case JSON keys through Gson. It defines value equality over every field and compares the
 * signature by content. hashCode is built to match equals, so items behave correctly in sets and
 * as map keys.
 */
package ie.dallatix.hhstocktrack.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Objects;

public class IncomingDeliveryItem {

    private long id;

    /**
     * Links the item to its parent delivery by id; the JSON key is incoming_delivery_list_id.
     */
    @SerializedName("incoming_delivery_list_id")
    private long incomingDeliveryID;

    /**
     * Boxed so an item not yet counted can hold null, while expectedQuantity is primitive and
     * reads 0.0 when absent.
     */
    @SerializedName("actual_quantity")
    private Double actualQuantity;

    @SerializedName("expected_quantity")
    private double expectedQuantity;

    @SerializedName("is_incorrect_quantity")
    private boolean isIncorrectQuantity;

    private String note;

    @SerializedName("product_id")
    private long productID;

    /**
     * The array is stored and returned by reference, so a caller that changes its bytes also
     * changes this item's equality and hash.
     */
    private byte[] signature;

    @SerializedName("storage_area_id")
    private long storageAreaID;

    public IncomingDeliveryItem() {
    }

    public IncomingDeliveryItem(long id, long incomingDeliveryID, Double actualQuantity, double expectedQuantity, boolean isIncorrectQuantity, String note, long productID, byte[] signature, long storageAreaID) {
        this.id = id;
        this.incomingDeliveryID = incomingDeliveryID;
        this.actualQuantity = actualQuantity;
        this.expectedQuantity = expectedQuantity;
        this.isIncorrectQuantity = isIncorrectQuantity;
        this.note = note;
        this.productID = productID;
        this.signature = signature;
        this.storageAreaID = storageAreaID;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getIncomingDeliveryID() {
        return incomingDeliveryID;
    }

    public void setIncomingDeliveryID(long incomingDeliveryID) {
        this.incomingDeliveryID = incomingDeliveryID;
    }

    public Double getActualQuantity() {
        return actualQuantity;
    }

    public void setActualQuantity(Double actualQuantity) {
        this.actualQuantity = actualQuantity;
    }

    public double getExpectedQuantity() {
        return expectedQuantity;
    }

    public void setExpectedQuantity(double expectedQuantity) {
        this.expectedQuantity = expectedQuantity;
    }

    public boolean isIncorrectQuantity() {
        return isIncorrectQuantity;
    }

    public void setIncorrectQuantity(boolean incorrectQuantity) {
        isIncorrectQuantity = incorrectQuantity;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getProductID() {
        return productID;
    }

    public void setProductID(long productID) {
        this.productID = productID;
    }

    public byte[] getSignature() {
        return signature;
    }

    public void setSignature(byte[] signature) {
        this.signature = signature;
    }

    public long getStorageAreaID() {
        return storageAreaID;
    }

    public void setStorageAreaID(long storageAreaID) {
        this.storageAreaID = storageAreaID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals an IncomingDeliveryItem.
        if (o == null || getClass() != o.getClass()) return false;
        IncomingDeliveryItem item = (IncomingDeliveryItem) o;
        // Objects.equals treats two null actual quantities as equal; Double.compare makes NaN
        // equal NaN but 0.0 differ from -0.0; Arrays.equals compares the signature bytes, not the
        // array references.
        return id == item.id &&
                incomingDeliveryID == item.incomingDeliveryID &&
                Objects.equals(item.actualQuantity, actualQuantity) &&
                Double.compare(item.expectedQuantity, expectedQuantity) == 0 &&
                isIncorrectQuantity == item.isIncorrectQuantity &&
                productID == item.productID &&
                storageAreaID == item.storageAreaID &&
                Objects.equals(note, item.note) &&
                Arrays.equals(signature, item.signature);
    }

    @Override
    public int hashCode() {
        // The signature is kept out of Objects.hash, which would hash the array reference, and its
        // content hash is mixed in on the next line. For example, bytes {1, 2} give
        // Arrays.hashCode 31*(31+1)+2 = 994, so the result becomes 31*h + 994; a null signature
        // adds 0.
        int result = Objects.hash(id, incomingDeliveryID, actualQuantity, expectedQuantity, isIncorrectQuantity, note, productID, storageAreaID);
        result = 31 * result + Arrays.hashCode(signature);
        return result;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each signature byte, or "null" when there is none.
        return "IncomingDeliveryItem{" +
                "id=" + id +
                ", incomingDeliveryID=" + incomingDeliveryID +
                ", actualQuantity=" + actualQuantity +
                ", expectedQuantity=" + expectedQuantity +
                ", isIncorrectQuantity=" + isIncorrectQuantity +
                ", note='" + note + '\'' +
                ", productID=" + productID +
                ", signature=" + Arrays.toString(signature) +
                ", storageAreaID=" + storageAreaID +
                '}';
    }
}

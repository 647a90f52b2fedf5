/*
 * Holds one customer record that Gson fills from JSON. Six snake_case keys are mapped through
 * SerializedName, and the rest match by field name. equals compares all twenty fields and hashCode
 * hashes the same twenty. DIFF_CALLBACK uses the id to decide that an old and a new customer are
 * the same row, and equals to decide whether that row must be rebound. An edited customer
 * therefore keeps its row but is redrawn.
 */
package ie.dallatix.hhstocktrack.entity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Objects;

/**
 * Customer record read from JSON through Gson. It has value equality over all fields, a DiffUtil
 * callback for list updates, and is searched by its toString(), like Product.
 */
public class Customer {

    /**
     * The row key for DIFF_CALLBACK.areItemsTheSame; it stays 0 if the JSON has no id.
     */
    private long id;

    private String comment;

    private String address1;

    private String address2;

    private String address3;

    private String barcode;

    private String code;

    /**
     * A primitive long, so an absent country_id leaves 0 rather than null.
     */
    @SerializedName("country_id")
    private long countryID;

    private String county;

    @SerializedName("customer_message")
    private String customerMessage;

    @SerializedName("customer_reference")
    private String customerReference;

    /**
     * A primitive boolean, so an absent do_message_check reads as false.
     */
    @SerializedName("do_message_check")
    private boolean doMessageCheck;

    /**
     * Left null when effective_from is absent; equals treats two nulls as equal.
     */
    @SerializedName("effective_from")
    private Date effectiveFrom;

    /**
     * Compared with Date.equals in equals, so both customers' effective_to instants must match to
     * the millisecond.
     */
    @SerializedName("effective_to")
    private Date effectiveTo;

    private String email;

    /**
     * Named like the is_active column and JSON key, so neither needs a mapping; hence the
     * isIs_active/setIs_active accessors.
     */
    private boolean is_active;

    private String name;

    private String phone;

    private String postcode;

    private String town;

    /**
     * Gson creates instances with this constructor and then sets each field directly, so no setter
     * runs during parsing.
     */
    public Customer() {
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

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getCountryID() {
        return countryID;
    }

    public void setCountryID(long countryID) {
        this.countryID = countryID;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getCustomerMessage() {
        return customerMessage;
    }

    public void setCustomerMessage(String customerMessage) {
        this.customerMessage = customerMessage;
    }

    public String getCustomerReference() {
        return customerReference;
    }

    public void setCustomerReference(String customerReference) {
        this.customerReference = customerReference;
    }

    public boolean isDoMessageCheck() {
        return doMessageCheck;
    }

    public void setDoMessageCheck(boolean doMessageCheck) {
        this.doMessageCheck = doMessageCheck;
    }

    public Date getEffectiveFrom() {
        return effectiveFrom;
    }

    public void setEffectiveFrom(Date effectiveFrom) {
        this.effectiveFrom = effectiveFrom;
    }

    public Date getEffectiveTo() {
        return effectiveTo;
    }

    public void setEffectiveTo(Date effectiveTo) {
        this.effectiveTo = effectiveTo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isIs_active() {
        return is_active;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Customer customer = (Customer) o;
        // The four primitives are compared first with ==, then the sixteen object fields with
        // Objects.equals, which treats two nulls as equal. For example, two customers alike except
        // for phone are not equal, so areContentsTheSame reports a change.
        return id == customer.id &&
                countryID == customer.countryID &&
                doMessageCheck == customer.doMessageCheck &&
                is_active == customer.is_active &&
                Objects.equals(comment, customer.comment) &&
                Objects.equals(address1, customer.address1) &&
                Objects.equals(address2, customer.address2) &&
                Objects.equals(address3, customer.address3) &&
                Objects.equals(barcode, customer.barcode) &&
                Objects.equals(code, customer.code) &&
                Objects.equals(county, customer.county) &&
                Objects.equals(customerMessage, customer.customerMessage) &&
                Objects.equals(customerReference, customer.customerReference) &&
                Objects.equals(effectiveFrom, customer.effectiveFrom) &&
                Objects.equals(effectiveTo, customer.effectiveTo) &&
                Objects.equals(email, customer.email) &&
                Objects.equals(name, customer.name) &&
                Objects.equals(phone, customer.phone) &&
                Objects.equals(postcode, customer.postcode) &&
                Objects.equals(town, customer.town);
    }

    /**
     * Objects.hash boxes the primitives and accepts null fields, so a customer with no address
     * still hashes.
     */
    @Override
    public int hashCode() {
        // Hashes the same fields equals compares.
        return Objects.hash(id, comment, address1, address2, address3, barcode, code, countryID, county, customerMessage, customerReference, doMessageCheck, effectiveFrom, effectiveTo, email, is_active, name, phone, postcode, town);
    }

    /**
     * Lets a list adapter match rows by id and rebind a row only when its contents change.
     */
    public static DiffUtil.ItemCallback<Customer> DIFF_CALLBACK = new DiffUtil.ItemCallback<Customer>() {

        // Matching by id alone means a customer whose code or name was edited keeps its row
        // position and is rebound, not removed and re-added.
        @Override
        public boolean areItemsTheSame(@NonNull Customer oldItem, @NonNull Customer newItem) {
            // Compares the primitive ids with ==; for example, ids 7 and 7 match even if every
            // other field differs.
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Customer oldItem, @NonNull Customer newItem) {
            // Uses the full equals, so a change in any of the twenty fields causes that row to be
            // rebound.
            return oldItem.equals(newItem);
        }
    };

    @NonNull
    @Override
    public String toString() {
        // Searched and shown by code, like Product and StorageArea.
        return this.code;
    }
}

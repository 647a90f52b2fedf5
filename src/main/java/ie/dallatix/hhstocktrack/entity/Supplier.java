/*
 * Holds one supplier record that Gson fills from JSON. country_id, effective_from and effective_to
 * are mapped through SerializedName, and the other fields are matched by name. equals compares all
 * eighteen fields and hashCode hashes the same eighteen. SupplierAdapter passes DIFF_CALLBACK to
 * ListAdapter, which pairs old and new suppliers by id and rebinds a paired row only when equals
 * finds a difference.
 */
package ie.dallatix.hhstocktrack.entity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Objects;

/**
 * Supplier record read from JSON through Gson. It has value equality over all fields, a DiffUtil
 * callback for list updates, and is searched by its toString(), like Product.
 */
public class Supplier {

    /**
     * The row key for areItemsTheSame; it is 0 when the JSON lacks an id.
     */
    private long id;

    private String comment;

    private String address1;

    private String address2;

    private String address3;

    private String barcode;

    private String code;

    /**
     * A primitive long, so a missing country_id leaves 0.
     */
    @SerializedName("country_id")
    private long countryID;

    private String county;

    /**
     * Null when effective_from is missing. equals compares dates with Date.equals, which matches
     * only the same millisecond instant.
     */
    @SerializedName("effective_from")
    private Date effectiveFrom;

    @SerializedName("effective_to")
    private Date effectiveTo;

    private String email;

    /**
     * Compared in equals and hashed like every other string field, so an edit to the fax alone
     * still rebinds the row.
     */
    private String fax;

    /**
     * Named like the is_active column and JSON key, so neither needs a mapping; hence the
     * isIs_active/setIs_active accessors.
     */
    private boolean is_active;

    /**
     * Bound to the row's tvName by SupplierAdapter; the code goes to tvCode.
     */
    private String name;

    private String phone;

    private String postcode;

    private String town;

    /**
     * Gson creates instances with this constructor and then writes each field directly, so the
     * setters are bypassed during parsing.
     */
    public Supplier() {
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

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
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
        Supplier supplier = (Supplier) o;
        // Checks the three primitives with == before the fifteen object fields with
        // Objects.equals, where two nulls are equal. For example, suppliers alike except for email
        // are unequal.
        return id == supplier.id &&
                countryID == supplier.countryID &&
                is_active == supplier.is_active &&
                Objects.equals(comment, supplier.comment) &&
                Objects.equals(address1, supplier.address1) &&
                Objects.equals(address2, supplier.address2) &&
                Objects.equals(address3, supplier.address3) &&
                Objects.equals(barcode, supplier.barcode) &&
                Objects.equals(code, supplier.code) &&
                Objects.equals(county, supplier.county) &&
                Objects.equals(effectiveFrom, supplier.effectiveFrom) &&
                Objects.equals(effectiveTo, supplier.effectiveTo) &&
                Objects.equals(email, supplier.email) &&
                Objects.equals(fax, supplier.fax) &&
                Objects.equals(name, supplier.name) &&
                Objects.equals(phone, supplier.phone) &&
                Objects.equals(postcode, supplier.postcode) &&
                Objects.equals(town, supplier.town);
    }

    /**
     * Objects.hash boxes id, countryID and is_active and accepts null fields, so equal suppliers
     * always give equal hashes.
     */
    @Override
    public int hashCode() {
        // Hashes the same fields equals compares.
        return Objects.hash(id, comment, address1, address2, address3, barcode, code, countryID, county, effectiveFrom, effectiveTo, email, fax, is_active, name, phone, postcode, town);
    }

    /**
     * Lets a list adapter match rows by id and rebind a row only when its contents change.
     */
    public static DiffUtil.ItemCallback<Supplier> DIFF_CALLBACK = new DiffUtil.ItemCallback<Supplier>() {

        @Override
        public boolean areItemsTheSame(@NonNull Supplier oldItem, @NonNull Supplier newItem) {
            // Identity by id only: a supplier whose name changes keeps its row, and
            // SupplierAdapter rebinds it in place.
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Supplier oldItem, @NonNull Supplier newItem) {
            // Full-field equality. For example, the same id with only the phone changed gives
            // false here, so onBindViewHolder runs again for that row.
            return oldItem.equals(newItem);
        }
    };

    /**
     * Only the code goes into the text, so two suppliers with the same code print alike.
     */
    @NonNull
    @Override
    public String toString() {
        // Searched and shown by code, like Product and StorageArea.
        return this.code;
    }
}

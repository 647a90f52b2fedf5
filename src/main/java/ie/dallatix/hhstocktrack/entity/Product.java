/*
 * Describes a catalogue product as read through Gson: code and barcode, name and text, an
 * effective date range, active and traceable flags, a measurement and pack quantity, and the ids
 * of its category, production product and quantifier. It defines equality over every field and
 * exposes DIFF_CALLBACK so a RecyclerView list can diff old and new product lists, matching rows
 * by id and rebinding a row when any field differs. toString returns only the code, so any view
 * that renders a Product through toString shows that code.
 */
package ie.dallatix.hhstocktrack.entity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Objects;

public class Product {

    private long id;

    private String barcode;

    private String code;

    private String description;

    /**
     * The range is stored as given; nothing here checks that effectiveFrom precedes effectiveTo or
     * compares either date with today, and isActive is a separate flag.
     */
    @SerializedName("effective_from")
    private Date effectiveFrom;

    @SerializedName("effective_to")
    private Date effectiveTo;

    @SerializedName("is_active")
    private boolean isActive;

    @SerializedName("is_traceable")
    private boolean isTraceable;

    private double measurement;

    private String name;

    private String notes;

    /**
     * An int, unlike the double measurement; a value missing from the JSON leaves 0.
     */
    @SerializedName("pack_quantity")
    private int packQuantity;

    @SerializedName("product_category_id")
    private long productCategoryID;

    @SerializedName("production_product_id")
    private long productionProductID;

    @SerializedName("quantifier_id")
    private long quantifierID;

    public Product() {
    }

    /**
     * Takes every field in declaration order and stores each argument as given, with the Dates
     * kept by reference.
     */
    public Product(long id, String barcode, String code, String description, Date effectiveFrom, Date effectiveTo, boolean isActive, boolean isTraceable, double measurement, String name, String notes, int packQuantity, long productCategoryID, long productionProductID, long quantifierID) {
        this.id = id;
        this.barcode = barcode;
        this.code = code;
        this.description = description;
        this.effectiveFrom = effectiveFrom;
        this.effectiveTo = effectiveTo;
        this.isActive = isActive;
        this.isTraceable = isTraceable;
        this.measurement = measurement;
        this.name = name;
        this.notes = notes;
        this.packQuantity = packQuantity;
        this.productCategoryID = productCategoryID;
        this.productionProductID = productionProductID;
        this.quantifierID = quantifierID;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isTraceable() {
        return isTraceable;
    }

    public void setTraceable(boolean traceable) {
        isTraceable = traceable;
    }

    public double getMeasurement() {
        return measurement;
    }

    public void setMeasurement(double measurement) {
        this.measurement = measurement;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getPackQuantity() {
        return packQuantity;
    }

    public void setPackQuantity(int packQuantity) {
        this.packQuantity = packQuantity;
    }

    public long getProductCategoryID() {
        return productCategoryID;
    }

    public void setProductCategoryID(long productCategoryID) {
        this.productCategoryID = productCategoryID;
    }

    public long getProductionProductID() {
        return productionProductID;
    }

    public void setProductionProductID(long productionProductID) {
        this.productionProductID = productionProductID;
    }

    public long getQuantifierID() {
        return quantifierID;
    }

    public void setQuantifierID(long quantifierID) {
        this.quantifierID = quantifierID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a subclass instance never equals a Product.
        if (o == null || getClass() != o.getClass()) return false;
        Product product = (Product) o;
        // Compares all fifteen fields: primitives with ==, and strings and dates with
        // Objects.equals, so two nulls count as equal.
        return id == product.id &&
                isActive == product.isActive &&
                isTraceable == product.isTraceable &&
                measurement == product.measurement &&
                packQuantity == product.packQuantity &&
                productCategoryID == product.productCategoryID &&
                productionProductID == product.productionProductID &&
                quantifierID == product.quantifierID &&
                Objects.equals(barcode, product.barcode) &&
                Objects.equals(code, product.code) &&
                Objects.equals(description, product.description) &&
                Objects.equals(effectiveFrom, product.effectiveFrom) &&
                Objects.equals(effectiveTo, product.effectiveTo) &&
                Objects.equals(name, product.name) &&
                Objects.equals(notes, product.notes);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal products share a hash code.
        return Objects.hash(id, barcode, code, description, effectiveFrom, effectiveTo, isActive, isTraceable, measurement, name, notes, packQuantity, productCategoryID, productionProductID, quantifierID);
    }

    /**
     * DiffUtil first calls areItemsTheSame to pair old and new rows, and then calls
     * areContentsTheSame only on matched pairs to decide whether a row needs rebinding.
     */
    public static DiffUtil.ItemCallback<Product> DIFF_CALLBACK = new DiffUtil.ItemCallback<Product>() {

        @Override
        public boolean areItemsTheSame(@NonNull Product oldItem, @NonNull Product newItem) {
            // Identity rests on the id alone, so a product with id 7 is still the same row after a
            // rename or any other edit.
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Product oldItem, @NonNull Product newItem) {
            // Delegates to equals, so a change to any of the fifteen fields, such as toggling
            // isActive, marks the row as changed.
            return oldItem.equals(newItem);
        }
    };

    @NonNull
    @Override
    public String toString() {
        // Returns the product code alone rather than listing the fields.
        return this.code;
    }
}

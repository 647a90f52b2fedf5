/*
 * Six fields that Gson fills from JSON, with effective_from and effective_to mapped by
 * SerializedName and the rest matched by name. Without an equals override, instances compare by
 * identity.
 */
package ie.dallatix.hhstocktrack.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Storage area type read from JSON through Gson; StorageArea refers to it by storageAreaTypeID.
 */
public class StorageAreaType {

    /**
     * A primitive long, so a record without an id gets 0.
     */
    private long id;

    private String comment;

    private String code;

    /**
     * Left null when the JSON lacks effective_from; the same holds for effectiveTo.
     */
    @SerializedName("effective_from")
    private Date effectiveFrom;

    @SerializedName("effective_to")
    private Date effectiveTo;

    private String name;

    /**
     * Gson uses this constructor to create instances before it sets the fields directly.
     */
    public StorageAreaType() {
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Holds one storage area as plain fields that Gson fills from JSON, and tells a RecyclerView list
 * adapter how to compare two lists of areas. DiffUtil first pairs old and new rows through
 * DIFF_CALLBACK by id alone. It then asks equals, which compares all seven fields, whether a
 * paired row must be redrawn. hashCode uses the same seven fields, so equal areas always hash
 * alike.
 */
package ie.dallatix.hhstocktrack.entity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class StorageArea {

    /**
     * Identity and content are checked separately: an area whose name changes but whose id stays
     * the same keeps its row and is only rebound, while a new id is treated as one removal plus
     * one insert.
     */
    public static DiffUtil.ItemCallback<StorageArea> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<StorageArea>() {
                @Override
                public boolean areItemsTheSame(@NonNull StorageArea oldItem,
                                               @NonNull StorageArea newItem)
                {
                    return oldItem.id == newItem.id;
                }

                @Override
                public boolean areContentsTheSame(@NonNull StorageArea oldItem,
                                                  @NonNull StorageArea newItem)
                {
                    return oldItem.equals(newItem);
                }
            };


    private long id;
    private String comment;
    private String barcode;
    private String code;
    /**
     * Gson reads these two fields from the snake_case keys location_id and storage_area_type_id;
     * the other fields use their own names as JSON keys.
     */
    @SerializedName("location_id")
    private long locationID;
    private String name;
    @SerializedName("storage_area_type_id")
    private long storageAreaTypeID;


    /**
     * The empty constructor leaves the ids at 0 and the strings at null until setters or Gson fill
     * them.
     */
    public StorageArea()
    {

    }


    public StorageArea(long id, String comment, String barcode, String code, long locationID,
                       String name, long storageAreaTypeID)
    {
        this.id = id;
        this.comment = comment;
        this.barcode = barcode;
        this.code = code;
        this.locationID = locationID;
        this.name = name;
        this.storageAreaTypeID = storageAreaTypeID;
    }


    public long getId()
    {
        return id;
    }


    public void setId(long id)
    {
        this.id = id;
    }


    public String getComment()
    {
        return comment;
    }


    public void setComment(String comment)
    {
        this.comment = comment;
    }


    public String getBarcode()
    {
        return barcode;
    }


    public void setBarcode(String barcode)
    {
        this.barcode = barcode;
    }


    public String getCode()
    {
        return code;
    }


    public void setCode(String code)
    {
        this.code = code;
    }


    public long getLocationID()
    {
        return locationID;
    }


    public void setLocationID(long locationID)
    {
        this.locationID = locationID;
    }


    public String getName()
    {
        return name;
    }


    public void setName(String name)
    {
        this.name = name;
    }


    public long getStorageAreaTypeID()
    {
        return storageAreaTypeID;
    }


    public void setStorageAreaTypeID(long storageAreaTypeID)
    {
        this.storageAreaTypeID = storageAreaTypeID;
    }


    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StorageArea that = (StorageArea) o;
        return id == that.id &&
                locationID == that.locationID &&
                storageAreaTypeID == that.storageAreaTypeID &&
                Objects.equals(comment, that.comment) &&
                Objects.equals(barcode, that.barcode) &&
                Objects.equals(code, that.code) &&
                Objects.equals(name, that.name);
    }


    @Override
    public int hashCode()
    {
        return Objects.hash(
                id,
                comment,
                barcode,
                code,
                locationID,
                name,
                storageAreaTypeID);
    }


    /**
     * Returns the code alone, so any place that turns an area into text shows its code; if code is
     * null, null is returned.
     */
    @NonNull
    @Override
    public String toString()
    {
        return code;
    }

}

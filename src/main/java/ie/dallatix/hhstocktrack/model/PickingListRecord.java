/*
 * Holds one picking list's id and name, plus the id and code of its area, for a RecyclerView list.
 * DIFF_CALLBACK pairs rows by id, and equals together with hashCode over all four fields decides
 * whether a paired row changed.
 */
package ie.dallatix.hhstocktrack.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public class PickingListRecord {

    public static DiffUtil.ItemCallback<PickingListRecord> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<PickingListRecord>() {

                @Override
                public boolean areItemsTheSame(@NonNull PickingListRecord oldItem,
                                               @NonNull PickingListRecord newItem)
                {
                    return oldItem.id == newItem.id;
                }


                @Override
                public boolean areContentsTheSame(@NonNull PickingListRecord oldItem,
                                                  @NonNull PickingListRecord newItem)
                {
                    return oldItem.equals(newItem);
                }
            };


    public long id;
    public String name;
    public long areaID;
    public String areaCode;


    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PickingListRecord that = (PickingListRecord) o;
        // Renaming a list or moving it to another area makes equals false while the id match keeps
        // the row, so DiffUtil reports a change rather than a move or insert.
        return id == that.id &&
                areaID == that.areaID &&
                Objects.equals(name, that.name) &&
                Objects.equals(areaCode, that.areaCode);
    }


    @Override
    public int hashCode()
    {
        return Objects.hash(
                id,
                name,
                areaID,
                areaCode);
    }
}

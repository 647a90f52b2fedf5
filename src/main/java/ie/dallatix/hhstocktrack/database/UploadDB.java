/*
 * Room database for the stock transfer, stock discrepancy, incoming delivery item, picking list
 * item and picking list item batch tables, built once per process with the same double-checked
 * locking, destructive migration and main-thread settings as DownloadDB, but stored in its own
 * upload_database file.
 */
package ie.dallatix.hhstocktrack.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import ie.dallatix.hhstocktrack.entity.IncomingDeliveryItem;
import ie.dallatix.hhstocktrack.entity.PickingListItem;
import ie.dallatix.hhstocktrack.entity.PickingListItemBatch;
import ie.dallatix.hhstocktrack.entity.StockDiscrepancy;
import ie.dallatix.hhstocktrack.entity.StockTransfer;

@Database(entities = {StockTransfer.class, StockDiscrepancy.class, IncomingDeliveryItem.class,
        PickingListItem.class, PickingListItemBatch.class}, version = 1, exportSchema = false)
@TypeConverters({DateConverter.class})
public abstract class UploadDB extends RoomDatabase
{
    public abstract UpDao upDao();

    private static volatile UploadDB INSTANCE;
    private static final String DATABASE_NAME = "upload_database";

    public static UploadDB getInstance(Context context)
    {
        if (INSTANCE == null) {
            synchronized (UploadDB.class) {
                if (INSTANCE == null) {
                    // A version change without a migration wipes these tables, including any rows
                    // still stored in them.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), UploadDB.class,
                            DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}

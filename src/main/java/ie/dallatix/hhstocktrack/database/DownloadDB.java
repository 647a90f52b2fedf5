/*
 * Room database that holds the downloaded tables listed in @Database, uses DateConverter for Date
 * fields, and has one process-wide instance that getInstance builds lazily; callers reach the
 * queries through downDao().
 */
package ie.dallatix.hhstocktrack.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import ie.dallatix.hhstocktrack.entity.Batch;
import ie.dallatix.hhstocktrack.entity.Customer;
import ie.dallatix.hhstocktrack.entity.IncomingDelivery;
import ie.dallatix.hhstocktrack.entity.IncomingDeliveryItem;
import ie.dallatix.hhstocktrack.entity.Location;
import ie.dallatix.hhstocktrack.entity.PickingList;
import ie.dallatix.hhstocktrack.entity.PickingListItem;
import ie.dallatix.hhstocktrack.entity.Product;
import ie.dallatix.hhstocktrack.entity.StockLevel;
import ie.dallatix.hhstocktrack.entity.StorageArea;
import ie.dallatix.hhstocktrack.entity.StorageAreaType;
import ie.dallatix.hhstocktrack.entity.Supplier;

@Database(entities = {StorageArea.class, StorageAreaType.class, Batch.class, Product.class, Customer.class,
        Supplier.class, Location.class, StockLevel.class, IncomingDelivery.class, IncomingDeliveryItem.class,
        PickingList.class, PickingListItem.class}, version = 1, exportSchema = false)
@TypeConverters({DateConverter.class})
public abstract class DownloadDB extends RoomDatabase
{
    public abstract DownDao downDao();

    // volatile makes the instance written inside the lock visible to threads reading it in the
    // unlocked first check.
    private static volatile DownloadDB INSTANCE;
    private static final String DATABASE_NAME = "download_database";

    public static DownloadDB getInstance(Context context)
    {
        if (INSTANCE == null) {
            synchronized (DownloadDB.class) {
                // The second check stops a thread that waited on the lock from building a second
                // instance.
                if (INSTANCE == null) {
                    // The application context keeps the database from holding on to an activity.
                    // Destructive migration drops and recreates the tables when the schema version
                    // changes without a migration, losing stored rows. Main-thread queries let the
                    // synchronous DAO methods run on the UI thread.
                    INSTANCE = Room
                            .databaseBuilder(context.getApplicationContext(), DownloadDB.class,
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

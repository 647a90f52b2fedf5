/*
 * Checks that the launcher intent opens MainActivity and that each home button starts its screen
 * with the right extras, reading the Intents Robolectric records rather than running the screens.
 */
package ie.dallatix.hhstocktrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTestBase {

    /**
     * getNextStartedActivity also takes the Intent off Robolectric's record, so each click is
     * checked against its own Intent.
     */
    private Intent click(MainActivity home, int buttonID) {
        home.findViewById(buttonID).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void eachHomeButtonStartsItsScreen() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        MainActivity home = controller.get();

        assertEquals(SyncActivity.class.getName(), click(home, R.id.btnMainSync).getComponent().getClassName());
        Intent levels = click(home, R.id.btnMainStockLevels);
        assertEquals(StockLevelActivity.class.getName(), levels.getComponent().getClassName());
        // Stock Levels from the home screen opens the universal view.
        assertTrue(levels.getBooleanExtra("isUniversal", false));
        assertEquals(StorageAreasActivity.class.getName(), click(home, R.id.btnMainStorageAreas).getComponent().getClassName());
        assertEquals(PickingListsActivity.class.getName(), click(home, R.id.btnMainPickingLists).getComponent().getClassName());
        Intent transfer = click(home, R.id.btnMainStockTransfer);
        assertEquals(StockTransferActivity.class.getName(), transfer.getComponent().getClassName());
        // The plain Stock Transfer button carries neither flag; the supplier and customer buttons
        // below set one flag each.
        assertTrue(!transfer.hasExtra("isFromSupplier") && !transfer.hasExtra("isForCustomer"));
        assertTrue(click(home, R.id.btnMainDeliveryFromSupplier).getBooleanExtra("isFromSupplier", false));
        assertTrue(click(home, R.id.btnMainDispatchToCustomer).getBooleanExtra("isForCustomer", false));
        assertEquals(IncomingDeliveryActivity.class.getName(), click(home, R.id.btnMainIncomingDeliveries).getComponent().getClassName());
    }
}

/*
 * Drives picking from the seeded Corner Shop list through PickingItemsActivity. Tapping an item
 * opens an edit dialog for the picked quantity, choosing a source area books the move, and
 * traceable items then need one barcode scan per unit. Data is seeded straight into DownloadDB
 * rather than synced, and the row helpers come from StockTransferTest. Checks read stock levels,
 * upload rows and transfers, wait for the background writes, and call settle first where the claim
 * is that nothing was written.
 */
package ie.dallatix.hhstocktrack;

import static ie.dallatix.hhstocktrack.StockTransferTest.alertText;
import static ie.dallatix.hhstocktrack.StockTransferTest.rowShowing;
import static ie.dallatix.hhstocktrack.StockTransferTest.tapRow;
import static ie.dallatix.hhstocktrack.StockTransferTest.topList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import ie.dallatix.hhstocktrack.adapter.StorageAreasAdapter;
import ie.dallatix.hhstocktrack.entity.PickingListItem;
import ie.dallatix.hhstocktrack.entity.PickingListItemBatch;
import ie.dallatix.hhstocktrack.entity.StockLevel;
import ie.dallatix.hhstocktrack.entity.StockTransfer;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PickingTest extends AppTestBase {

    private PickingItemsActivity act;

    /** Picking Lists → the Corner Shop list's items. */
    private void openList() throws Exception {
        // There is no server here; seed fills DownloadDB directly.
        seed();
        PickingListsActivity lists = Robolectric.buildActivity(PickingListsActivity.class).setup().get();
        RecyclerView rcv = lists.findViewById(R.id.rcvPickingLists);
        // Both lists must be bound before the tap can find the Corner Shop row.
        waitFor("both lists", () -> rcv.getAdapter().getItemCount() == 2);
        tapRow(this, rcv, "PL-0001 Corner Shop", false);
        Intent items = shadowOf(lists).getNextStartedActivity();
        assertEquals(PickingItemsActivity.class.getName(), items.getComponent().getClassName());
        // The items screen is built from the Intent the tap started, so it gets the list's extras.
        act = Robolectric.buildActivity(PickingItemsActivity.class, items).setup().get();
    }

    /** Taps the row showing the text and submits the quantity (null keeps it); gives the prefilled quantity. */
    private String enter(String row, String quantity) throws Exception {
        tapRow(this, act.findViewById(R.id.rcvPickingItems), row, false);
        // The quantity is read before submit overwrites the field.
        String prefilled = ((EditText) editView().findViewById(R.id.txtPickingListItemEditActualQuantity)).getText().toString();
        submit(quantity == null ? prefilled : quantity);
        return prefilled;
    }

    private View editView() {
        return act.getSupportFragmentManager().findFragmentByTag("Get Details").requireView();
    }

    private void submit(String quantity) {
        ((EditText) editView().findViewById(R.id.txtPickingListItemEditActualQuantity)).setText(quantity);
        editView().findViewById(R.id.btnPickingListItemEditSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fromArea(String area) throws Exception {
        tapRow(this, topList(act, R.id.rcvStorageAreasFragmentList), area, false);
    }

    private double level(long product, long area) {
        return down().getStockLevelByProductID(product, area).getQuantity();
    }

    private double batchLevel(long batch, long area) {
        StockLevel l = down().getStockLevelByProductIDAndBatchID(3, batch, area);
        // NaN for a missing row makes every equality test in a wait fail until the row exists.
        return l == null ? Double.NaN : l.getQuantity();
    }

    @Test
    public void partialPicksMoveOnlyWhatWasPicked() throws Exception {
        openList();
        // 3 of the 5 expected move from area 2 into area 1, so the levels become 7 and 43.
        enter("Bottled Water 500ml", "3");
        fromArea("Aisle 1 Shelf B");
        waitFor("first pick", () -> level(1, 2) == 7 && level(1, 1) == 43 && up().countStockTransfers() == 1);
        assertEquals(3.0, down().getPickingListItemByID(1).getActualQuantity(), 0);
        assertEquals(3.0, up().getAllPickingListItems().get(0).getActualQuantity(), 0);
        // 3 of 5 picked, so the item is not yet picked.
        assertFalse(down().getPickingListItemByID(1).isPicked());
        rowShowing(this, act.findViewById(R.id.rcvPickingItems), "Picked: 3.0");

        // The edit prefills what is left, 5 − 3 = 2, and submitting it unchanged completes the
        // item.
        assertEquals("2.0", enter("Bottled Water 500ml", null));
        fromArea("Aisle 1 Shelf B");
        waitFor("second pick", () -> up().countStockTransfers() == 2 && level(1, 2) != 7 && level(1, 1) != 43);
        assertEquals(5.0, level(1, 2), 0);
        assertEquals(45.0, level(1, 1), 0);
        assertTrue(down().getPickingListItemByID(1).isPicked());
        assertTrue(up().getAllPickingListItems().get(0).isPicked());
        List<StockTransfer> t = up().getAllStockTransfers();
        assertEquals(3.0, t.get(0).getQuantity(), 0);
        assertEquals(2.0, t.get(1).getQuantity(), 0);
        // The second move also goes from area 2 to area 1, for customer 1.
        assertEquals(2, t.get(1).getOldStorageAreaID().longValue());
        assertEquals(1, t.get(1).getNewStorageAreaID().longValue());
        assertEquals(1, t.get(1).getCustomerID().longValue());
    }

    @Test
    public void findListsOnlyAreasWithEnoughAndPickRefusesTooMuchAndShortAreas() throws Exception {
        openList();
        // Shelf B is cut to 2, below the 5 expected, so it must drop out of the find list and
        // refuse the pick.
        StockLevel shelfB = down().getStockLevelByProductID(1, 2);
        shelfB.setQuantity(2);
        down().updateStockLevel(shelfB);

        // Passing true here opens the Find Areas list instead of the edit dialog.
        tapRow(this, act.findViewById(R.id.rcvPickingItems), "Bottled Water 500ml", true);
        RecyclerView found = topList(act, R.id.rcvFindFragmentList);
        waitFor("areas with 5 or more", () -> found.getAdapter().getItemCount() > 0);
        // settle lets any later rows arrive before the count is checked.
        settle();
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("Aisle 1 Shelf A", ((StorageAreasAdapter) found.getAdapter()).getItemAtPosition(0).getName());
        act.getSupportFragmentManager().findFragmentByTag("Find Areas").requireView()
                .findViewById(R.id.btnFindFragmentBack).performClick();

        // 6 is over the 5 expected: the entry is refused and no area question follows.
        enter("Bottled Water 500ml", "6");
        assertEquals(app.getString(R.string.pickingItemEditTooMuch), ShadowToast.getTextOfLatestToast());
        assertNull(act.getSupportFragmentManager().findFragmentByTag("Get Old Area"));
        // Empty and "." both count as no quantity.
        for (String none : new String[] {"", "."}) {
            submit(none);
            assertEquals(app.getString(R.string.pickingItemEditError), ShadowToast.getTextOfLatestToast());
        }
        submit("5");
        // Shelf B holds only 2 of the 5, so the pick is refused there.
        fromArea("Aisle 1 Shelf B");
        assertEquals(app.getString(R.string.quantityTooHigh), ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(0, up().countStockTransfers());
        // Nothing was booked, so the item's quantity is still unset and the shelf keeps its 2.
        assertNull(down().getPickingListItemByID(1).getActualQuantity());
        assertEquals(2.0, level(1, 2), 0);
    }

    @Test
    public void traceableItemNeedsOneBatchScanPerUnit() throws Exception {
        openList();
        PickingListItem milk = down().getPickingListItemByID(2);
        // Expected is raised to 3, so picking 2 leaves the item open.
        milk.setExpectedQuantity(3);
        down().updatePickingListItem(milk);
        rowShowing(this, act.findViewById(R.id.rcvPickingItems), "Expected: 3.0");
        enter("Fresh Milk 1L", "2");
        fromArea("Cold Room 1");
        assertEquals(BarcodeCaptureActivity.class.getName(),
                shadowOf(act).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // A barcode from another product gets an alert and counts for nothing.
        act.onActivityResult(9001, SCAN_OK, scanResult("B-P-004-0001"));
        assertEquals(app.getString(R.string.barcode_not_item), alertText());
        act.onActivityResult(9001, SCAN_OK, scanResult("B-P-003-0001"));
        assertEquals(app.getString(R.string.batchScannedMessage, "1", "2"), ShadowToast.getTextOfLatestToast());
        // After one of two scans nothing is booked yet.
        settle();
        assertEquals(0, up().countStockTransfers());
        // The second scan completes the 2 units: each batch drops by one in Cold Room 1 (area 3)
        // and gets 1 in area 1.
        act.onActivityResult(9001, SCAN_OK, scanResult("B-P-003-0002"));
        waitFor("batch levels", () -> batchLevel(1, 3) == 11 && batchLevel(2, 3) == 7
                && batchLevel(1, 1) == 1 && batchLevel(2, 1) == 1 && up().countStockTransfers() == 2);
        List<PickingListItemBatch> batches = up().getAllPickingListItemBatches();
        assertEquals(2, batches.size());
        for (PickingListItemBatch b : batches) {
            assertEquals(2, b.getPickingListItemID());
            assertEquals(1.0, b.getPickedQuantity(), 0);
        }
        // 2 of 3 picked, so the item stays open.
        assertFalse(down().getPickingListItemByID(2).isPicked());
        assertEquals(2.0, up().getAllPickingListItems().get(0).getActualQuantity(), 0);
        rowShowing(this, act.findViewById(R.id.rcvPickingItems), "Picked: 2.0");
    }
}

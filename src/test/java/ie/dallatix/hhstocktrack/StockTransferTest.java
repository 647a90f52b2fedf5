/*
 * Exercises StockTransferActivity: plain moves between areas, deliveries from a supplier,
 * dispatches to a customer, field checks on save, and batch scanning for traceable products. Each
 * test opens the screen with open(), fills fields with choose(), which taps a field and then the
 * matching row in the picker dialog it opens, and saves with save(). Outcomes are read from
 * toasts, stored levels and stored transfers. Scan results are passed straight to onActivityResult
 * with request code 9001. The static helpers take the test or activity as a parameter, so other
 * tests in the package can call them.
 */
package ie.dallatix.hhstocktrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import ie.dallatix.hhstocktrack.entity.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


public class StockTransferTest extends AppTestBase {

    /**
     * Set by open(); choose, save and the assertions all read it, so each test must call open()
     * first.
     */
    private StockTransferActivity act;

    /** Taps (or long-presses) the row showing the text, once the list shows it. */
    static void tapRow(AppTestBase t, RecyclerView rcv, String text, boolean longPress) throws InterruptedException {
        View row = rowShowing(t, rcv, text);
        if (longPress) row.performLongClick(); else row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row showing the text, once the list shows it. */
    static View rowShowing(AppTestBase t, RecyclerView rcv, String text) throws InterruptedException {
        // A one-element array lets the lambda hand the found row out. Each poll lays the list out
        // at 480x1600 so its holders are bound, then checks every row. findViewsWithText matches
        // case-insensitive containment, and the loop does not stop early, so the last matching row
        // wins.
        View[] row = new View[1];
        t.waitFor("row " + text, () -> {
            rcv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            rcv.layout(0, 0, 480, 1600);
            for (int i = 0; i < rcv.getAdapter().getItemCount(); i++) {
                ArrayList<View> found = new ArrayList<>();
                View v = rcv.findViewHolderForAdapterPosition(i).itemView;
                v.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) row[0] = v;
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The list of the dialog fragment on top. */
    static RecyclerView topList(FragmentActivity a, int listID) {
        // Idling lets the picker dialog opened by the click be added. The last fragment in the
        // manager's list is then taken as the one on top.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> f = a.getSupportFragmentManager().getFragments();
        return f.get(f.size() - 1).requireView().findViewById(listID);
    }

    private void choose(int field, int listID, String text) throws InterruptedException {
        // The click on the field opens the picker dialog whose list is then searched for the text.
        act.findViewById(field).performClick();
        tapRow(this, topList(act, listID), text, false);
    }

    private StockTransferActivity open(String mode) throws Exception {
        seed();
        Intent i = new Intent(app, StockTransferActivity.class);
        // mode names a boolean extra to set true, such as isFromSupplier; null opens a plain
        // area-to-area transfer.
        if (mode != null) i.putExtra(mode, true);
        return act = Robolectric.buildActivity(StockTransferActivity.class, i).setup().get();
    }

    /** A plain transfer of the traceable milk from the cold room to Aisle 1 Shelf A. */
    private void milkFromColdRoom() throws Exception {
        open(null);
        choose(R.id.txtStockTransferOldArea, R.id.rcvStorageAreasFragmentList, "Cold Room 1");
        choose(R.id.txtStockTransferNewArea, R.id.rcvStorageAreasFragmentList, "Aisle 1 Shelf A");
        choose(R.id.txtStockTransferProduct, R.id.rcvProductFragmentList, "Fresh Milk 1L");
    }

    private void save(String quantity) {
        ((EditText) act.findViewById(R.id.txtStockTransferQuantity)).setText(quantity);
        act.findViewById(R.id.btnStockTransferSave).performClick();
        // Idling lets the toast or alert raised by the save be read at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertToast(int id) {
        assertEquals(app.getString(id), ShadowToast.getTextOfLatestToast());
    }

    static String alertText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private double level(long product, long area) {
        return down().getStockLevelByProductID(product, area).getQuantity();
    }

    @Test
    public void transferMovesStockBetweenAreas() throws Exception {
        open(null);
        choose(R.id.txtStockTransferOldArea, R.id.rcvStorageAreasFragmentList, "Aisle 1 Shelf A");
        choose(R.id.txtStockTransferNewArea, R.id.rcvStorageAreasFragmentList, "Aisle 1 Shelf B");
        choose(R.id.txtStockTransferProduct, R.id.rcvProductFragmentList, "Bottled Water 500ml");
        save("15");
        assertToast(R.string.transferRecorded);
        // Moving 15 from area 1 into area 2 leaves 40 - 15 = 25 in area 1 and brings area 2 from
        // 10 to 10 + 15 = 25.
        waitFor("levels", () -> level(1, 1) == 25 && level(1, 2) == 25);
        StockTransfer t = up().getAllStockTransfers().get(0);
        assertEquals(1, t.getOldStorageAreaID().longValue());
        assertEquals(2, t.getNewStorageAreaID().longValue());
        assertEquals(15.0, t.getQuantity(), 0);
        assertNull(t.getBatchID());
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveRefusesEachEmptyFieldTheSameAreaAndTooMuch() throws Exception {
        open(null);
        save("");
        assertToast(R.string.oldAreaEmpty);
        choose(R.id.txtStockTransferOldArea, R.id.rcvStorageAreasFragmentList, "Aisle 1 Shelf B");
        save("");
        assertToast(R.string.newAreaEmpty);
        choose(R.id.txtStockTransferNewArea, R.id.rcvStorageAreasFragmentList, "Aisle 1 Shelf B");
        assertToast(R.string.sameAreaWarning);
        assertEquals("", ((EditText) act.findViewById(R.id.txtStockTransferNewArea)).getText().toString());
        choose(R.id.txtStockTransferNewArea, R.id.rcvStorageAreasFragmentList, "Aisle 1 Shelf A");
        save("");
        assertToast(R.string.productEmpty);
        choose(R.id.txtStockTransferProduct, R.id.rcvProductFragmentList, "Bottled Water 500ml");
        save("");
        assertToast(R.string.quantityEmpty);
        save(".");
        assertToast(R.string.quantityEmpty);
        save("11");
        assertToast(R.string.quantityTooHigh);
        settle();
        assertEquals(0, up().countStockTransfers());
        assertEquals(10.0, level(1, 2), 0);
    }

    @Test
    public void traceableProductNeedsOneScanOfOneBatchPerUnit() throws Exception {
        milkFromColdRoom();
        save("2");
        // A traceable product needs a batch before it can be saved.
        assertToast(R.string.batchEmpty);
        act.findViewById(R.id.txtStockTransferBatch).performClick();
        assertEquals(BarcodeCaptureActivity.class.getName(),
                shadowOf(act).getNextStartedActivityForResult().intent.getComponent().getClassName());
        act.onActivityResult(9001, SCAN_OK, scanResult("B-P-003-0001"));
        assertEquals(app.getString(R.string.batchScannedMessage, "1", "2"), ShadowToast.getTextOfLatestToast());
        // A non-null start shows that the scanner reopened for the second unit.
        assertTrue(shadowOf(act).getNextStartedActivityForResult() != null);
        act.onActivityResult(9001, SCAN_OK, scanResult("B-P-003-0002"));
        // Once batch 1 is started, a different batch is refused with an alert and does not count
        // toward the two units.
        assertEquals(app.getString(R.string.wrongBatchScanned),
                alertText());
        act.onActivityResult(9001, SCAN_OK, scanResult("B-P-003-0001"));
        assertEquals(app.getString(R.string.batchScannedMessage, "2", "2"), ShadowToast.getTextOfLatestToast());
        save("2");
        assertToast(R.string.transferRecorded);
        // The stored levels are checked per batch, and the stored transfer must carry batch 1.
        waitFor("batch levels", () -> down().getStockLevelByProductIDAndBatchID(3, 1, 3).getQuantity() == 10
                && down().getStockLevelByProductIDAndBatchID(3, 1, 1) != null
                && down().getStockLevelByProductIDAndBatchID(3, 1, 1).getQuantity() == 2);
        assertEquals(8.0, down().getStockLevelByProductIDAndBatchID(3, 2, 3).getQuantity(), 0);
        assertEquals(1, up().getAllStockTransfers().get(0).getBatchID().longValue());
    }

    @Test
    public void eachBatchTapStartsANewSequenceAndAnotherProductDropsTheBatch() throws Exception {
        milkFromColdRoom();
        EditText batch = act.findViewById(R.id.txtStockTransferBatch);
        ((EditText) act.findViewById(R.id.txtStockTransferQuantity)).setText("1.5");
        // Tapping the batch field starts a sequence whose target is the quantity text, here "1.5",
        // as both toasts show.
        batch.performClick();
        for (String count : new String[] {"1", "2"}) {
            act.onActivityResult(9001, SCAN_OK, scanResult("B-P-003-0001"));
            assertEquals(app.getString(R.string.batchScannedMessage, count, "1.5"), ShadowToast.getTextOfLatestToast());
        }
        // Clears the recorded starts, so the next assertion sees only the start made by the new
        // tap.
        shadowOf(act).clearNextStartedActivities();
        ((EditText) act.findViewById(R.id.txtStockTransferQuantity)).setText("0");
        batch.performClick();
        assertTrue(shadowOf(act).getNextStartedActivityForResult() != null);
        // With quantity 0, one scan sets the batch field to "2" and starts no further scanner.
        act.onActivityResult(9001, SCAN_OK, scanResult("B-P-003-0002"));
        assertEquals("2", batch.getText().toString());
        assertNull(shadowOf(act).getNextStartedActivityForResult());
        // Choosing another product drops the scanned batch, so the save asks for a batch again.
        choose(R.id.txtStockTransferProduct, R.id.rcvProductFragmentList, "Cheddar Cheese 200g");
        save("1");
        assertToast(R.string.batchEmpty);
    }

    @Test
    public void sufficiencyOfATraceableProductIsThatOfTheScannedBatch() throws Exception {
        milkFromColdRoom();
        ((EditText) act.findViewById(R.id.txtStockTransferQuantity)).setText("9");
        act.findViewById(R.id.txtStockTransferBatch).performClick();
        // Nine scans of batch 2 are recorded, yet saving 9 is refused and 8 is accepted, so
        // sufficiency follows that batch's stock.
        for (int i = 0; i < 9; i++) act.onActivityResult(9001, SCAN_OK, scanResult("B-P-003-0002"));
        save("9");
        assertToast(R.string.quantityTooHigh);
        save("8");
        assertToast(R.string.transferRecorded);
    }

    @Test
    public void deliveryFromSupplierRaisesTheNewArea() throws Exception {
        open("isFromSupplier");
        save("5");
        assertToast(R.string.supplierEmpty);
        choose(R.id.txtStockTransferSupplier, R.id.rcvSupplierFragmentList, "Fresh Dairy Ltd");
        choose(R.id.txtStockTransferNewArea, R.id.rcvStorageAreasFragmentList, "Aisle 1 Shelf B");
        choose(R.id.txtStockTransferProduct, R.id.rcvProductFragmentList, "Paper Towels");
        save("5");
        assertToast(R.string.transferRecorded);
        // A delivery from a supplier adds 5 to the new area, bringing it to 30; the transfer keeps
        // the supplier and the new area but no old area.
        waitFor("level", () -> level(2, 2) == 30);
        StockTransfer t = up().getAllStockTransfers().get(0);
        assertEquals(1, t.getSupplierID().longValue());
        assertEquals(2, t.getNewStorageAreaID().longValue());
        assertNull(t.getOldStorageAreaID());
    }

    @Test
    public void dispatchToCustomerLowersTheOldArea() throws Exception {
        open("isForCustomer");
        save("4");
        assertToast(R.string.customerEmpty);
        choose(R.id.txtStockTransferCustomer, R.id.rcvCustomerFragmentList, "Corner Shop");
        choose(R.id.txtStockTransferOldArea, R.id.rcvStorageAreasFragmentList, "Aisle 1 Shelf B");
        choose(R.id.txtStockTransferProduct, R.id.rcvProductFragmentList, "Bottled Water 500ml");
        save("4");
        assertToast(R.string.transferRecorded);
        // A dispatch to a customer takes 4 from area 2, so 10 - 4 = 6; the transfer keeps the
        // customer and the old area but no new area.
        waitFor("level", () -> level(1, 2) == 6);
        StockTransfer t = up().getAllStockTransfers().get(0);
        assertEquals(1, t.getCustomerID().longValue());
        assertEquals(2, t.getOldStorageAreaID().longValue());
        assertNull(t.getNewStorageAreaID());
    }
}

/*
 * Drives the incoming-delivery screens end to end under Robolectric. Each test syncs from the
 * server through SyncWorker and opens delivery IN-0001 from the list. It then taps rows, fills the
 * edit, batch and date dialogs, and feeds scan results straight into onActivityResult. Checks read
 * back the download and upload databases through the base class's DAOs, and the server's batch
 * table. Writes happen in the background, so each check after a submit waits through waitFor, and
 * holdBackgroundQueue queues several writes before any of them runs. openDelivery must come first,
 * since every other helper reads the items screen it stores.
 */
package ie.dallatix.hhstocktrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import ie.dallatix.hhstocktrack.adapter.IncomingDeliveryItemsAdapter;
import ie.dallatix.hhstocktrack.entity.Batch;
import ie.dallatix.hhstocktrack.entity.IncomingDeliveryItem;
import ie.dallatix.hhstocktrack.entity.StockLevel;
import ie.dallatix.hhstocktrack.entity.StockTransfer;
import ie.dallatix.hhstocktrack.model.IncomingDeliveryItemRecord;
import ie.dallatix.hhstocktrack.sync.SyncWorker;
import ie.dallatix.hhstocktrack.viewmodel.IncomingDeliveryItemsViewModel;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 10: the seed's delivery IN-0001 from Wholesale Foods Ltd (supplier 2) holds item 1 (Bottled Water, not
 * traceable, 24 expected into area 1, which holds 40) and item 2 (Fresh Milk, traceable, 6 expected into area 3).
 */
public class IncomingDeliveryTest extends AppTestBase {

    /**
     * Both screens are set by openDelivery and used by the helpers and tests after it; the list
     * screen stays open so its rows can still be checked.
     */
    private IncomingDeliveryActivity list;
    private IncomingDeliveryItemsActivity items;

    /** Syncs the seed, opens the delivery from the list screen and keeps both screens. */
    private void openDelivery() throws Exception {
        // The server has to be running, with the host and refresh token set, before the sync is
        // enqueued.
        startServer();
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(SyncWorker.class));
        // The screens read DownloadDB, so the test waits for the milk item's row itself rather
        // than for the work's state.
        waitFor("the sync", () -> down().getIncomingDeliveryItemByID(2) != null);
        list = Robolectric.buildActivity(IncomingDeliveryActivity.class).setup().get();
        // The click only records an Intent; the items screen is built from that Intent on the next
        // line, so it gets whatever extras the list put in.
        row(list, R.id.rcvIncomingDeliveryList, 0).performClick();
        items = Robolectric.buildActivity(IncomingDeliveryItemsActivity.class, shadowOf(list).getNextStartedActivity())
                .setup().get();
    }

    /** The row at the position once the list has it, laid out. */
    private View row(android.app.Activity screen, int listID, int position) throws Exception {
        RecyclerView rcv = screen.findViewById(listID);
        waitFor("row " + position, () -> rcv.getAdapter().getItemCount() > position);
        // The list has no size of its own here; measuring and laying it out at 1000 by 2000
        // creates the view holders, without which findViewHolderForAdapterPosition gives null.
        rcv.measure(0, 0);
        rcv.layout(0, 0, 1000, 2000);
        return rcv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the item, enters the quantity (and note) and submits; returns the edit dialog. */
    private DialogFragment receive(int position, String quantity, String note) throws Exception {
        row(items, R.id.rcvIncomingDeliveryItemsList, position).performClick();
        // The tap only commits the edit dialog's transaction; running pending transactions
        // attaches the fragment so findFragmentByTag and requireView can reach it.
        items.getSupportFragmentManager().executePendingTransactions();
        DialogFragment edit = (DialogFragment) items.getSupportFragmentManager().findFragmentByTag("Get Details");
        View view = edit.requireView();
        ((EditText) view.findViewById(R.id.txtDeliveryItemEditActualQuantity)).setText(quantity);
        ((EditText) view.findViewById(R.id.txtDeliveryItemEditNotes)).setText(note);
        view.findViewById(R.id.btnDeliveryItemEditSubmit).performClick();
        // Idling the main looper runs the work the click posted, such as toasts and dialogs,
        // before the caller checks them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return edit;
    }

    /**
     * Clicks a button on whichever AlertDialog was shown last, so it must follow the step that
     * shows the question.
     */
    private void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void scan(String barcode) {
        // Calls the result handler directly, as if the capture screen had returned this barcode;
        // no camera screen runs.
        items.onActivityResult(9001, SCAN_OK, scanResult(barcode));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Picks 30 Sep 2027 in the DatePickerFragment that is showing. */
    private void pickDate() {
        items.getSupportFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog)
                ((DialogFragment) items.getSupportFragmentManager().findFragmentByTag("Get Date")).requireDialog();
        // Months count from 0 in DatePickerDialog, so 8 is September; the same date is later
        // compared with the created batch's best-before date.
        picker.updateDate(2027, 8, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** In the batch dialog: picks a date if asked, enters the quantity and presses Add. */
    private void addBatch(DialogFragment batches, boolean date, String quantity) {
        View view = batches.requireView();
        if (date) {
            // Tapping the date field opens the Get Date picker that pickDate answers.
            view.findViewById(R.id.txtIncomingDeliveryItemBatchBestBeforeDate).performClick();
            pickDate();
        }
        ((EditText) view.findViewById(R.id.txtIncomingDeliveryItemBatchQuantity)).setText(quantity);
        view.findViewById(R.id.btnIncomingDeliveryItemBatchAdd).performClick();
    }

    /** Scans the cheddar's barcode, unknown for milk and taken on the server, and answers how many units it covers. */
    private void scanTakenBarcode(String units) throws Exception {
        // The dialog showing before the scan is kept so the wait can tell the new quantity
        // question apart from it.
        Dialog before = ShadowDialog.getLatestDialog();
        scan("B-P-004-0001");
        // The barcode is no milk batch, so the screen first asks for a best-before date before it
        // asks for the unit count.
        pickDate();
        waitFor("the quantity question", () -> {
            // The question is ready once it is a different dialog and its custom area holds a
            // view; that first child is the EditText for the unit count.
            ViewGroup custom = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.custom);
            return ShadowDialog.getLatestDialog() != before && custom != null && custom.getChildCount() > 0;
        });
        AlertDialog quantity = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) quantity.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(units);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Receives the milk's quantity and answers No: its batches are entered by hand. */
    private DialogFragment batchesByHand(String quantity) throws Exception {
        receive(1, quantity, "");
        // Answering No to scanning each unit opens the batch dialog instead of the scanner.
        press(DialogInterface.BUTTON_NEGATIVE);
        return batchDialog();
    }

    private DialogFragment batchDialog() {
        items.getSupportFragmentManager().executePendingTransactions();
        return (DialogFragment) items.getSupportFragmentManager().findFragmentByTag("Get Batches");
    }

    /** The stock level, 0 while there is no row (the levels are written last, in the background). */
    private double level(long productID, Long batchID, long areaID) {
        // A null batch reads the product-level row; otherwise the row for that batch in that area.
        StockLevel level = batchID == null ? down().getStockLevelByProductID(productID, areaID)
                : down().getStockLevelByProductIDAndBatchID(productID, batchID, areaID);
        // Giving 0 for a missing row lets waits such as level(3, 5L, 3) > 0 poll before the
        // background write has created the row.
        return level == null ? 0 : level.getQuantity();
    }

    private String transfers() {
        StringBuilder text = new StringBuilder();
        // Each transfer reads product/batch/supplier/new area/quantity, so "1/null/2/1/10.0" is 10
        // of product 1, no batch, from supplier 2 into area 1.
        for (StockTransfer t : up().getAllStockTransfers()) {
            text.append(t.getProductID()).append('/').append(t.getBatchID()).append('/').append(t.getSupplierID())
                    .append('/').append(t.getNewStorageAreaID()).append('/').append(t.getQuantity()).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void listShowsDeliveriesAndOpensItsItemsWithHeader() throws Exception {
        openDelivery();
        View delivery = row(list, R.id.rcvIncomingDeliveryList, 0);
        assertEquals("IN-0001", text(delivery, R.id.tvRowIncomingDeliveryReference));
        assertEquals("Supplier: Wholesale Foods Ltd", text(delivery, R.id.tvRowIncomingDeliverySupplier));
        assertEquals("Area: Aisle 1 Shelf A", text(delivery, R.id.tvRowIncomingDeliveryArea));
        assertEquals("Delivery IN-0001 from Wholesale Foods Ltd", text(items.getWindow().getDecorView(), R.id.tvIncomingDeliveryItemsHeader));
        assertEquals("Fresh Milk 1L", text(row(items, R.id.rcvIncomingDeliveryItemsList, 1), R.id.tvRowIncomingDeliveryItemName));
    }

    @Test
    public void nonTraceableReceiptRefusesExcessAndBooksOnlyWhatIsNewlyReceived() throws Exception {
        openDelivery();
        // 25 is over the 24 expected: a toast, and the dialog stays added for another try.
        DialogFragment edit = receive(0, "25", "");
        assertEquals("The quantity is more than expected", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isAdded());
        ((EditText) edit.requireView().findViewById(R.id.txtDeliveryItemEditActualQuantity)).setText(".");
        edit.requireView().findViewById(R.id.btnDeliveryItemEditSubmit).performClick();
        assertEquals("Enter the received quantity", ShadowToast.getTextOfLatestToast());
        edit.requireView().findViewById(R.id.btnDeliveryItemEditBack).performClick();

        receive(0, "10", "Two boxes short");
        // The first receipt books one transfer of 10, and area 1 goes from 40 to 50.
        waitFor("the first receipt", () -> up().getAllStockTransfers().size() == 1 && level(1, null, 1) == 50);
        IncomingDeliveryItem item = down().getIncomingDeliveryItemByID(1);
        assertEquals(10, item.getActualQuantity(), 0);
        assertEquals("Two boxes short", item.getNote());
        // Only 10 of 24 received, so the item is flagged as an incorrect quantity.
        assertTrue(item.isIncorrectQuantity());
        assertEquals(1, up().getAllIncomingDeliveryItems().size());
        assertEquals("1/null/2/1/10.0", transfers());

        assertEquals("Received: 10.0", text(row(items, R.id.rcvIncomingDeliveryItemsList, 0), R.id.tvRowIncomingDeliveryItemReceived));
        // 15 more would make 25, above 24; the retry with 14 makes exactly 24.
        edit = receive(0, "15", "");
        assertEquals("The quantity is more than expected", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.requireView().findViewById(R.id.txtDeliveryItemEditActualQuantity)).setText("14");
        edit.requireView().findViewById(R.id.btnDeliveryItemEditSubmit).performClick();
        waitFor("the second receipt", () -> level(1, null, 1) != 50);
        // Only the newly received 14 is booked, not the running total: 50 + 14 = 64.
        assertEquals("1/null/2/1/10.0 1/null/2/1/14.0", transfers());
        assertEquals(64, level(1, null, 1), 0);
        // The empty note on the second receipt leaves the first note in place, and reaching 24
        // clears the flag.
        assertEquals("Two boxes short", down().getIncomingDeliveryItemByID(1).getNote());
        assertFalse(down().getIncomingDeliveryItemByID(1).isIncorrectQuantity());
        assertEquals(24, down().getIncomingDeliveryItemByID(1).getActualQuantity(), 0);
        row(items, R.id.rcvIncomingDeliveryItemsList, 0).performClick(); // fully received: no more editing
        items.getSupportFragmentManager().executePendingTransactions();
        assertNull(items.getSupportFragmentManager().findFragmentByTag("Get Details"));
    }

    @Test
    public void receiptsOfOneProductAndAreaAddUpWhenTheirWritesAreQueuedTogether() throws Exception {
        openDelivery();
        RecyclerView rcv = items.findViewById(R.id.rcvIncomingDeliveryItemsList);
        row(items, R.id.rcvIncomingDeliveryItemsList, 0);
        // The adapter's record for row 0, the water, goes straight to the view model, bypassing
        // the dialog.
        IncomingDeliveryItemRecord water = ((IncomingDeliveryItemsAdapter) rcv.getAdapter()).getItemAtPosition(0);
        IncomingDeliveryItemsViewModel receipts = ViewModelProviders.of(items).get(IncomingDeliveryItemsViewModel.class);
        // With AsyncTask's queue held, both updates are queued before either writes; the level
        // reaches 64 = 40 + 10 + 14 only if the second write starts from the first one's result,
        // whereas 50 or 54 would mean a receipt was lost.
        CountDownLatch gate = holdBackgroundQueue();
        receipts.updateStockLevel(water, 10);
        receipts.updateStockLevel(water, 14);
        gate.countDown();
        waitFor("both receipts", () -> level(1, null, 1) == 64);
    }

    @Test
    public void scanSavesOnceTheUnitsAreCoveredAndAnUnansweredQuantityIsOneUnit() throws Exception {
        openDelivery();
        // Receives 2 units of milk, answers Yes to scanning each unit, then Continue.
        receive(1, "2", "");
        press(DialogInterface.BUTTON_POSITIVE);
        press(DialogInterface.BUTTON_NEUTRAL);
        // An empty answer to the unit question counts as one unit, so 1 of 2 is covered.
        scanTakenBarcode("");
        assertEquals("1 of 2 batches scanned", ShadowToast.getTextOfLatestToast());
        // 3 more units bring the count to 4, past the 2 received, so the item is saved; the taken
        // barcode yields batches 4 and 5, booked as 1 and 3 units.
        scanTakenBarcode("3");
        waitFor("the item saved", () -> level(3, 5L, 3) > 0);
        assertEquals("3/4/2/3/1.0 3/5/2/3/3.0", transfers());
        assertEquals(2, down().getIncomingDeliveryItemByID(2).getActualQuantity(), 0);
    }

    @Test
    public void scanEachUnitCountsKnownBatchesAndCreatesUnknownOnesOnTheServer() throws Exception {
        openDelivery();
        receive(1, "6", "");
        press(DialogInterface.BUTTON_POSITIVE); // Yes: scan each unit
        press(DialogInterface.BUTTON_NEUTRAL); // Continue
        // Continue starts the barcode capture screen for a result.
        assertEquals(BarcodeCaptureActivity.class.getName(),
                shadowOf(items).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // A known milk batch counts one unit without any question.
        scan("B-P-003-0001");
        assertEquals("1 of 6 batches scanned", ShadowToast.getTextOfLatestToast());
        // An unknown barcode asks for a date; the server then creates batch 4 with this barcode
        // and the chosen best-before date.
        scan("NEW-MILK-1");
        pickDate();
        waitFor("the new batch", () -> "2 of 6 batches scanned".equals(ShadowToast.getTextOfLatestToast())
                && down().getBatchByBarcodeAndProductID("NEW-MILK-1", 3) != null);
        Batch created = down().getBatchByBarcodeAndProductID("NEW-MILK-1", 3);
        assertEquals(4, created.getId());
        assertEquals(new GregorianCalendar(2027, 8, 30).getTime(), created.getBestBeforeDate());

        scanTakenBarcode("4");
        String generated;
        // The server's table is read while holding the server's lock.
        synchronized (server) {
            generated = server.table("batches").get(4).get("barcode").getAsString();
        }
        // A barcode taken by another product is not reused: the new batch gets a generated barcode
        // with the product's prefix.
        assertTrue(generated.startsWith("B-P-003-mobile-"));

        waitFor("the item saved", () -> level(3, 5L, 3) > 0);
        assertEquals("Received: 6.0", text(row(items, R.id.rcvIncomingDeliveryItemsList, 1), R.id.tvRowIncomingDeliveryItemReceived));
        assertEquals(6, down().getIncomingDeliveryItemByID(2).getActualQuantity(), 0);
        assertEquals(1, up().getAllIncomingDeliveryItems().size());
        assertEquals(5, down().getBatchByBarcodeAndProductID(generated, 3).getId());
        // 1 + 1 + 4 = 6 units, matching the 6 received.
        assertEquals("3/1/2/3/1.0 3/4/2/3/1.0 3/5/2/3/4.0", transfers());
        // Batch 1 in area 3 gains the one unit scanned, and the two new batches hold exactly what
        // was booked for them.
        assertEquals(13, level(3, 1L, 3), 0);
        assertEquals(1, level(3, 4L, 3), 0);
        assertEquals(4, level(3, 5L, 3), 0);
    }

    @Test
    public void batchesByHandAreCreatedOnTheServerUntilTheNewQuantityIsCovered() throws Exception {
        openDelivery();
        // The first receipt is 2 units entered as one dated batch of 2, which covers it and closes
        // the dialog.
        addBatch(batchesByHand("2"), true, "2");
        waitFor("the first receipt", () -> batchDialog() == null && level(3, 4L, 3) > 0);
        assertEquals("Received: 2.0", text(row(items, R.id.rcvIncomingDeliveryItemsList, 1), R.id.tvRowIncomingDeliveryItemReceived));

        DialogFragment batches = batchesByHand("3");
        TextView header = batches.requireView().findViewById(R.id.tvIncomingDeliveryItemBatchHeader);
        // The header shows the units added so far and the quantity to add, here the 3 newly
        // received rather than the 5 in total.
        assertEquals("Batches: 0, quantity to add: 3", header.getText().toString());
        for (boolean date : new boolean[] {false, true}) {
            // The toast is reset so each pass checks its own message.
            ShadowToast.reset();
            // The first pass has a quantity but no date; the second has a date but no quantity.
            addBatch(batches, date, date ? "" : "1");
            assertEquals("Choose a best-before date and enter a quantity", ShadowToast.getTextOfLatestToast());
        }
        addBatch(batches, true, "1");
        // After 1 of the 3 units, the dialog stays open with one listed batch.
        waitFor("the batch listed", () -> header.getText().toString().equals("Batches: 1, quantity to add: 3"));
        RecyclerView listed = batches.requireView().findViewById(R.id.rcvIncomingDeliveryItemBatches);
        assertEquals(1, listed.getAdapter().getItemCount());
        assertTrue(batches.isAdded());
        // 1 + 2 = 3 covers the new quantity, so the dialog closes and batches 5 and 6 are booked.
        addBatch(batches, true, "2");
        waitFor("the second receipt", () -> batchDialog() == null && level(3, 6L, 3) > 0);
        // 2 + 3 = 5 of the 6 expected.
        assertEquals(5, down().getIncomingDeliveryItemByID(2).getActualQuantity(), 0);
        assertEquals("3/4/2/3/2.0 3/5/2/3/1.0 3/6/2/3/2.0", transfers());
        assertEquals(2, level(3, 4L, 3), 0);
        assertEquals(1, level(3, 5L, 3), 0);
        assertEquals(2, level(3, 6L, 3), 0);
        synchronized (server) {
            // Six rows: batches 4, 5 and 6 created in this test on top of the three already there.
            assertEquals(6, server.table("batches").size());
        }
    }

    @Test
    public void batchDialogKeepsEachAddsQuantityAndClosesOnceCovered() throws Exception {
        openDelivery();
        DialogFragment batches = batchesByHand("3");
        TextView header = batches.requireView().findViewById(R.id.tvIncomingDeliveryItemBatchHeader);
        // Holding the queue keeps the add's background work waiting until the quantity field has
        // been cleared, so the add must use the 2 read at the press.
        CountDownLatch gate = holdBackgroundQueue();
        addBatch(batches, true, "2");
        ((EditText) batches.requireView().findViewById(R.id.txtIncomingDeliveryItemBatchQuantity)).setText("");
        gate.countDown();
        // "Batches: 2" after a single batch of 2 shows that the header counts units.
        waitFor("the batch listed", () -> header.getText().toString().equals("Batches: 2, quantity to add: 3"));
        addBatch(batches, true, "2"); // one more than is left
        waitFor("the receipt", () -> batchDialog() == null && level(3, 5L, 3) > 0);
        // Both batches are booked as entered, 2 and 2.
        assertEquals("3/4/2/3/2.0 3/5/2/3/2.0", transfers());
    }

    @Test
    public void batchDialogClosedWhileTheServerAnswersStaysClosedQuietly() throws Exception {
        openDelivery();
        DialogFragment batches = batchesByHand("1");
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler host = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions from any thread are collected instead of reaching the runner, so a late
        // server answer reaching the closed dialog shows up in the check.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            CountDownLatch gate = holdBackgroundQueue();
            addBatch(batches, true, "1");
            // The dialog is dismissed while the batch request is still queued, so the answer
            // arrives after it is gone.
            batches.dismiss();
            gate.countDown();
            waitFor("the batch created", () -> down().getBatchByBarcodeAndProductID(createdBarcode(), 3) != null);
            // settle gives late main-thread callbacks time to run and throw.
            settle();
        } finally {
            // The runner's handler is put back even when a wait times out.
            Thread.setDefaultUncaughtExceptionHandler(host);
        }
        // Comparing the list's text puts any collected exceptions into the failure message.
        assertEquals("[]", crashes.toString());
    }

    private String createdBarcode() {
        synchronized (server) {
            // Index 3 is the fourth batch, the first one this test creates; the wait looks it up
            // by this barcode once it exists.
            return server.table("batches").size() < 4 ? "" : server.table("batches").get(3).get("barcode").getAsString();
        }
    }
}

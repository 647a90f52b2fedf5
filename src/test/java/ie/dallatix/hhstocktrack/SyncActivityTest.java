/*
 * Robolectric tests of SyncActivity's sync button against the server the test base starts. They
 * cover the confirm dialog, the blocked screen while a sync runs, the upload of rows pending in
 * five upload tables, the replacement of twelve download tables, and the scheduling of SyncWorker
 * under the unique name "sync_worker". State is read back as short strings, downloaded() for
 * download-table ids and pending() for upload counts, so each check is one string comparison.
 * sync() drives one round from the button click to the alert that ends it. SEEDED, downloaded()
 * and staleLocation() are package-visible statics that SyncWorkerTest reuses.
 */
package ie.dallatix.hhstocktrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.room.RoomDatabase;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.JsonObject;

import ie.dallatix.hhstocktrack.database.DownloadDB;
import ie.dallatix.hhstocktrack.entity.IncomingDeliveryItem;
import ie.dallatix.hhstocktrack.entity.Location;
import ie.dallatix.hhstocktrack.entity.PickingListItem;
import ie.dallatix.hhstocktrack.entity.PickingListItemBatch;
import ie.dallatix.hhstocktrack.entity.StockDiscrepancy;
import ie.dallatix.hhstocktrack.entity.StockTransfer;
import ie.dallatix.hhstocktrack.sync.SyncWorker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class SyncActivityTest extends AppTestBase {

    /** The 12 download tables as the seed fills them (the complete picking list 2 left out). */
    static final String SEEDED = "Batch:1,2,3 Customer:1,2 Location:1,2 PickingList:1 PickingListItem:1,2 "
            + "Product:1,2,3,4 StockLevel:1,2,3,4,5,6,7 StorageArea:1,2,3 StorageAreaType:1,2 Supplier:1,2 "
            + "IncomingDelivery:1 IncomingDeliveryItem:1,2";

    /** The ids in each download table, as "Table:id,id ...". */
    static String downloaded(android.content.Context app) {
        StringBuilder text = new StringBuilder();
        // Stripping each ":ids" suffix from SEEDED leaves only the table names, e.g. "Batch:1,2,3
        // Customer:1,2" becomes "Batch Customer", so the result lists the same tables in the same
        // order and can be compared with SEEDED as a whole.
        for (String table : SEEDED.replaceAll(":[0-9,]*", "").split(" ")) {
            // group_concat over ids sorted in the subquery gives e.g. "1,2,3"; an empty table
            // gives a row holding NULL.
            try (Cursor c = DownloadDB.getInstance(app).getOpenHelper().getReadableDatabase()
                    .query("SELECT group_concat(id) FROM (SELECT id FROM " + table + " ORDER BY id)")) {
                // An aggregate without GROUP BY yields exactly one row, so the cursor needs no
                // emptiness check.
                c.moveToFirst();
                // NULL becomes an empty list, so an empty table reads "Location:", the form the
                // failure tests build from SEEDED.
                text.append(text.length() > 0 ? " " : "").append(table).append(':').append(c.isNull(0) ? "" : c.getString(0));
            }
        }
        return text.toString();
    }

    /** Puts a row the server doesn't have into a download table, to see whether a sync replaces it. */
    static void staleLocation(AppTestBase test) {
        Location stale = new Location();
        // Id 9 is not among the seeded Location ids 1 and 2, so "Location:1,2" after a sync shows
        // the row was dropped, while a kept 9 shows the table was not replaced.
        stale.setId(9);
        test.down().insertAllLocations(List.of(stale));
    }

    /** Pending rows in the five upload tables, as "transfers discrepancies items deliveryItems batches". */
    private String pending() {
        // With one row in each upload table this reads "1 1 1 1 1".
        return up().countStockTransfers() + " " + up().countStockDiscrepancies() + " " + up().countPickingListItems()
                + " " + up().countIncomingDeliveryItems() + " " + up().countPickingListItemBatches();
    }

    private List<JsonObject> held(String table) {
        // The copy is made while holding the server's lock, so the returned list stays fixed as
        // later requests arrive; the JsonObjects in it are still shared.
        synchronized (server) {
            return new ArrayList<>(server.table(table));
        }
    }

    private static JsonObject row(List<JsonObject> table, long id) {
        // Fails with an AssertionError naming the id when no row matches, rather than returning
        // null.
        for (JsonObject row : table) if (row.get("id").getAsLong() == id) return row;
        throw new AssertionError("no row " + id);
    }

    /**
     * By unique name it sees only work queued as "sync_worker"; by tag it sees every SyncWorker
     * request, since WorkManager tags each request with its worker's class name. Only ENQUEUED
     * entries count, so finished or cancelled work is ignored.
     */
    private List<WorkInfo> pendingWorkers(WorkManager wm, boolean byUniqueName) throws Exception {
        List<WorkInfo> pending = new ArrayList<>();
        for (WorkInfo info : (byUniqueName ? wm.getWorkInfosForUniqueWork("sync_worker")
                : wm.getWorkInfosByTag(SyncWorker.class.getName())).get()) {
            if (info.getState() == WorkInfo.State.ENQUEUED) pending.add(info);
        }
        return pending;
    }

    private boolean blocked(SyncActivity sync) {
        // Either sign counts as blocked, the window refusing touches or the pgbSync spinner
        // showing, so unblocked means both are cleared.
        return (sync.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0
                || sync.findViewById(R.id.pgbSync).getVisibility() == View.VISIBLE;
    }

    /** Sync → the confirm dialog's button; with OK, waits for the alert that ends the sync and returns its text. */
    private String sync(SyncActivity sync, int button) throws Exception {
        sync.findViewById(R.id.btnStartSync).performClick();
        // The message check makes sure the latest dialog is the confirm and not an alert left from
        // an earlier round.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.startSyncMessage),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(button).performClick();
        // Any button but OK starts nothing, so there is no alert to wait for and null is returned.
        if (button != DialogInterface.BUTTON_POSITIVE) return null;
        // The click reaches its listener through the main looper: one task at a time, so the end can't slip by.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (!blocked(sync) && !main.isIdle()) main.runOneTask();
        // The loop above stops at the first block or when the looper runs dry; failing here means
        // the looper went idle without the screen ever being blocked.
        assertTrue("screen blocked while syncing", blocked(sync));
        // The end is a dialog newer than the confirm together with the block lifted; either alone
        // is not enough.
        waitFor("the sync's alert and an unblocked screen",
                () -> ShadowDialog.getLatestDialog() != confirm && !blocked(sync));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // Dismissed so it no longer shows in later rounds; its message view is still read
        // afterwards.
        alert.dismiss();
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void syncSendsPendingRowsReplacesTablesAndSchedulesOneWorker() throws Exception {
        startServer();
        // One pending row in each of the five upload tables, so pending() starts at "1 1 1 1 1".
        up().insertStockTransfer(new StockTransfer(0, "moved", null, null, 1L, 2L, 1, 4.0, null, null, new Date()));
        up().insertStockDiscrepancy(new StockDiscrepancy(0, 2, 2, null, 25, 21, new Date(), "counted"));
        up().insertPickingListItem(new PickingListItem(1, "picked", null, 1, true, 1, 1, 5, null, 5.0));
        up().insertIncomingDeliveryItem(new IncomingDeliveryItem(1, 1, 20.0, 24, true, "4 short", 1, null, 1));
        up().insertPickingListItemBatch(new PickingListItemBatch(0, 1L, 2, 2, new Date()));
        staleLocation(this);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class).setup().get();

        // Cancelling starts nothing: the token stays empty, all five rows stay pending, the server
        // has received no transfer and the screen stays free.
        assertEquals(null, sync(sync, DialogInterface.BUTTON_NEGATIVE));
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", gv.getAccessToken()); // never signed in
        assertEquals("1 1 1 1 1", pending());
        assertTrue(held("stock_transfers").isEmpty());
        assertFalse(blocked(sync));

        // After the first confirmed sync the server holds each row with the values inserted above,
        // the upload tables empty out, and the download tables hold only the seeded ids, so the
        // stale Location 9 is gone.
        assertEquals(app.getString(R.string.database_sync_success), sync(sync, DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, held("stock_transfers").size());
        assertEquals(4.0, held("stock_transfers").get(0).get("quantity").getAsDouble(), 0);
        assertEquals("counted", held("stock_discrepancies").get(0).get("note").getAsString());
        assertEquals(2, held("picking_list_item_batches").get(0).get("picking_list_item_id").getAsLong());
        assertEquals(5.0, row(held("picking_list_items"), 1).get("picked_quantity").getAsDouble(), 0);
        assertTrue(row(held("picking_list_items"), 1).get("picked").getAsBoolean());
        assertEquals("4 short", row(held("incoming_delivery_list_items"), 1).get("note").getAsString());
        assertEquals(20.0, row(held("incoming_delivery_list_items"), 1).get("actual_quantity").getAsDouble(), 0);
        waitFor("upload tables emptied", () -> pending().equals("0 0 0 0 0"));
        waitFor("download tables replaced", () -> downloaded(app).equals(SEEDED));
        WorkManager wm = WorkManager.getInstance(app);
        assertEquals(1, pendingWorkers(wm, true).size());

        // A second sync sends no transfer again, and both counts staying at one show that
        // scheduling again does not pile up requests.
        assertEquals(app.getString(R.string.database_sync_success), sync(sync, DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, held("stock_transfers").size()); // nothing sent twice
        assertEquals(1, pendingWorkers(wm, true).size());
        assertEquals(1, pendingWorkers(wm, false).size());
    }

    @Test
    public void serverErrorShowsItsMessageUnblocksAndStops() throws Exception {
        startServer();
        // The update of delivery item 99 is refused with "incoming_delivery_list_items 99 not
        // found", and the alert shows that server message.
        up().insertIncomingDeliveryItem(new IncomingDeliveryItem(99, 1, 3.0, 4, true, null, 1, null, 1));
        up().insertPickingListItemBatch(new PickingListItemBatch(0, 1L, 2, 2, new Date()));
        staleLocation(this);
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class).setup().get();

        assertEquals("incoming_delivery_list_items 99 not found", sync(sync, DialogInterface.BUTTON_POSITIVE));
        settle();
        // The delivery item and the batch both remain pending and the server holds no batch, so
        // the sync stopped at the failed update before batches were sent.
        assertEquals("0 0 0 1 1", pending());
        assertTrue(held("picking_list_item_batches").isEmpty());
        // Every table reads empty except "Location:9": the stale row survived and no seeded row
        // arrived, so the download tables were not replaced.
        assertEquals(SEEDED.replaceAll(":[0-9,]*", ":").replace("Location:", "Location:9"), downloaded(app));
        // A failed sync leaves no SyncWorker queued.
        assertTrue(pendingWorkers(WorkManager.getInstance(app), false).isEmpty());
    }
}

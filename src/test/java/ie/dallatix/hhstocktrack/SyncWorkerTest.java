/*
 * Runs SyncWorker through WorkManager against the test server and checks its outcome as a string
 * of WorkInfo states. A run that reaches the server uploads the pending transfer, replaces the
 * download tables and leaves one follow-up under "sync_worker". A refused refresh token fails with
 * both server and local tables untouched, and an unreachable server leaves the request enqueued to
 * run again with the local row kept.
 */
package ie.dallatix.hhstocktrack;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import ie.dallatix.hhstocktrack.entity.StockTransfer;
import ie.dallatix.hhstocktrack.sync.SyncWorker;

import java.util.Date;

import org.junit.Test;

public class SyncWorkerTest extends AppTestBase {

    /** Runs a SyncWorker as WorkManager does; returns its end state and the states under the worker's unique name. */
    private String runWorker() throws Exception {
        up().insertStockTransfer(new StockTransfer(0, "moved", null, null, 1L, 2L, 1, 4.0, null, null, new Date()));
        SyncActivityTest.staleLocation(this);
        OneTimeWorkRequest request = OneTimeWorkRequest.from(SyncWorker.class);
        WorkManager wm = WorkManager.getInstance(app);
        wm.enqueue(request);
        shadowOf(Looper.getMainLooper()).idle();
        // The request's own state comes first, then each state under "sync_worker", e.g.
        // "SUCCEEDED ENQUEUED" when a follow-up was scheduled; the plain request here is not
        // unique work, so it is not listed twice.
        StringBuilder states = new StringBuilder(wm.getWorkInfoById(request.getId()).get().getState().toString());
        for (WorkInfo next : wm.getWorkInfosForUniqueWork("sync_worker").get()) states.append(" ").append(next.getState());
        return states.toString();
    }

    @Test
    public void workerSendsReplacesAndReschedules() throws Exception {
        startServer();
        assertEquals("SUCCEEDED ENQUEUED", runWorker());
        synchronized (server) {
            assertEquals(1, server.table("stock_transfers").size());
        }
        waitFor("upload table emptied", () -> up().countStockTransfers() == 0);
        waitFor("download tables replaced", () -> SyncActivityTest.downloaded(app).equals(SyncActivityTest.SEEDED));
    }

    @Test
    public void workerFailsAndChangesNothingWhenTheTokenIsRefused() throws Exception {
        startServer();
        // An empty refresh token is what the server's token endpoint refuses with 403
        // invalid_grant.
        gv.setRefreshToken("");
        assertEquals("FAILED", runWorker());
        settle();
        synchronized (server) {
            assertEquals(0, server.table("stock_transfers").size());
        }
        assertEquals(1, up().countStockTransfers());
        assertEquals(SyncActivityTest.SEEDED.replaceAll(":[0-9,]*", ":").replace("Location:", "Location:9"),
                SyncActivityTest.downloaded(app));
    }

    @Test
    public void workerRunsAgainLaterWhenTheServerCannotBeReached() throws Exception {
        // Started and then stopped at once, so connections to its port fail; "ENQUEUED" alone
        // means the request itself waits to run again and no follow-up was added.
        startServer().stop();
        assertEquals("ENQUEUED", runWorker());
        assertEquals(1, up().countStockTransfers());
    }
}

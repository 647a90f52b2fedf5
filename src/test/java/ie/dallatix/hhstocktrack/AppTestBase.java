package ie.dallatix.hhstocktrack;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ie.dallatix.hhstocktrack.controller.GlobalVariables;
import ie.dallatix.hhstocktrack.database.DownDao;
import ie.dallatix.hhstocktrack.database.DownloadDB;
import ie.dallatix.hhstocktrack.database.UpDao;
import ie.dallatix.hhstocktrack.database.UploadDB;
import ie.dallatix.hhstocktrack.entity.*;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Does the host's part for every test: a fresh pair of databases, WorkManager on synchronous executors (Robolectric
 * runs no manifest providers), and, for tests that sync, the stand-in server on the port that com_auth0_domain names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Application app;
    protected GlobalVariables gv;
    protected StandInServer server;
    private CountDownLatch held;

    @Before
    public void setUpHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        resetDatabases();
        // lifecycle's AndroidViewModelFactory keeps the first test's Application for good; forget it, so view
        // models (and the databases they open) belong to this test's Application.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        Configuration config = new Configuration.Builder()
                .setExecutor(new SynchronousExecutor())
                .setTaskExecutor(new SynchronousExecutor())
                .build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        gv = new GlobalVariables(app);
    }

    @After
    public void tearDownHost() throws Exception {
        WorkManagerImpl.setDelegate(null);
        if (held != null) held.countDown();
        if (server != null) server.stop();
        resetDatabases();
    }

    /** Starts the stand-in server where the app's settings point, with a signed-in session. */
    protected StandInServer startServer() throws Exception {
        String domain = app.getString(R.string.com_auth0_domain);
        server = StandInServer.start(Integer.parseInt(domain.substring(domain.indexOf(':') + 1)));
        server.trustIt();
        gv.setHost(server.host());
        gv.setRefreshToken("refresh-token-from-sign-in");
        return server;
    }

    /** Puts the stand-in server's seed data into DownloadDB, read as a sync reads it, with the app's DAOs. */
    protected void seed() throws Exception {
        JsonObject s = JsonParser.parseReader(new InputStreamReader(
                StandInServer.class.getResourceAsStream("/standin/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        Gson g = new Gson();
        DownDao d = down();
        d.insertAllLocations(Arrays.asList(g.fromJson(s.get("locations"), Location[].class)));
        d.insertAllStorageAreas(Arrays.asList(g.fromJson(s.get("storage_areas"), StorageArea[].class)));
        d.insertAllProducts(Arrays.asList(g.fromJson(s.get("products"), Product[].class)));
        d.insertAllBatches(Arrays.asList(g.fromJson(s.get("batches"), Batch[].class)));
        d.insertAllSuppliers(Arrays.asList(g.fromJson(s.get("suppliers"), Supplier[].class)));
        d.insertAllCustomers(Arrays.asList(g.fromJson(s.get("customers"), Customer[].class)));
        d.insertAllStockLevels(Arrays.asList(g.fromJson(s.get("product_storage_areas"), StockLevel[].class)));
        d.insertAllPickingLists(Arrays.asList(g.fromJson(s.get("picking_lists"), PickingList[].class)));
        d.insertAllPickingListItems(Arrays.asList(g.fromJson(s.get("picking_list_items"), PickingListItem[].class)));
    }

    protected DownDao down() {
        return DownloadDB.getInstance(app).downDao();
    }

    protected UpDao up() {
        return UploadDB.getInstance(app).upDao();
    }

    /** Runs the main looper and lets background work (AsyncTask, Room, list diffs) finish until the condition holds. */
    protected void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Lets queued background and main-thread work run for a while, for checks that nothing happened. */
    protected void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Holds AsyncTask's queue, where the app defers its writes, until the latch opens: a slow device's timing. */
    protected CountDownLatch holdBackgroundQueue() {
        CountDownLatch gate = held = new CountDownLatch(1);
        AsyncTask.execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        return gate;
    }

    /** What BarcodeCaptureActivity hands back when the camera reads a barcode. */
    protected static Intent scanResult(String rawValue) {
        Barcode barcode = new Barcode();
        barcode.rawValue = rawValue;
        barcode.displayValue = rawValue;
        return new Intent().putExtra("Barcode", barcode);
    }

    protected static final int SCAN_OK = CommonStatusCodes.SUCCESS;

    private void resetDatabases() throws Exception {
        for (Class<?> type : new Class<?>[] {DownloadDB.class, UploadDB.class}) {
            Field instance = type.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            // Not closed: Room may still be computing a LiveData on its own threads.
            instance.set(null, null);
        }
    }
}

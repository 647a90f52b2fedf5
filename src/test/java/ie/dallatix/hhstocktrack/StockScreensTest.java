/*
 * Drives the stock screens in Robolectric: options behind a password, summed and per-area stock
 * levels with batch pop-ups and discrepancy forms, the stock count with batch scanning, and the
 * barcode capture screen. Tests open screens with open(), follow started intents with next(), and
 * feed scanner results back through scan(), which answers the pending start-for-result as Android
 * would. Asynchronous work is awaited with waitFor on adapter counts, fragment tags or stored
 * counts. rows() and text() turn list rows into strings of their texts joined by "|", so a whole
 * list can be compared in one assertion.
 */
package ie.dallatix.hhstocktrack;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import ie.dallatix.hhstocktrack.entity.Batch;
import ie.dallatix.hhstocktrack.entity.StockDiscrepancy;
import ie.dallatix.hhstocktrack.entity.StockLevel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4, 5, 6, 7 and 11: options, stock levels, storage areas with discrepancies, stock count, barcode scan. */
public class StockScreensTest extends AppTestBase {

    // ---- job 4: options ----

    @Test
    public void optionsBehindPasswordSaveLocationAndRestriction() throws Exception {
        seed();
        SyncActivity sync = Robolectric.buildActivity(SyncActivity.class).setup().get();
        // The click should start OptionsPasswordActivity; next(sync) takes that intent, and open()
        // checks its target before building the screen.
        sync.findViewById(R.id.btnConfiguration).performClick();
        OptionsPasswordActivity pw = open(OptionsPasswordActivity.class, next(sync));
        EditText input = pw.findViewById(R.id.txtOptionsPasswordInput);
        input.setText("wrong");
        pw.findViewById(R.id.btnOptionsPasswordOptions).performClick();
        // Idling the main looper lets the alert posted by the click appear before its message is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wrong Password", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        // A wrong password must start no screen at all.
        assertNull(shadowOf(pw).getNextStartedActivity());
        // The password is a setting: a device given its own password opens the options with it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("optionsPassword", "site-password").commit();
        // commit() writes the setting synchronously, so the new password is in place when the
        // click reads it.
        input.setText("site-password");
        pw.findViewById(R.id.btnOptionsPasswordOptions).performClick();

        OptionsActivity options = open(OptionsActivity.class, next(pw));
        Spinner locations = options.findViewById(R.id.spnOptLocations);
        Spinner universal = options.findViewById(R.id.spnOptUniversal);
        // The spinner fills asynchronously, so the test waits until both entries are loaded.
        waitFor("locations", () -> locations.getCount() == 2);
        assertEquals("Cork Depot", locations.getItemAtPosition(1).toString());
        assertEquals(1, universal.getSelectedItemPosition()); // not restricted until saved
        // The test expects spinner position 1 to be saved as location 2, and universal position 0
        // to mean restricted.
        locations.setSelection(1);
        universal.setSelection(0);
        options.findViewById(R.id.btnOptSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Options updated", ShadowToast.getTextOfLatestToast());
        assertEquals(2, gv.getLocation());
        assertTrue(gv.isRestrictUniversal());

        // A fresh options screen must show the saved choices. The wait covers both the load of the
        // list and the selection of the saved entry.
        OptionsActivity again = open(OptionsActivity.class, new Intent(app, OptionsActivity.class));
        Spinner shown = again.findViewById(R.id.spnOptLocations);
        waitFor("saved location shown", () -> shown.getCount() == 2 && shown.getSelectedItemPosition() == 1);
        assertEquals(0, ((Spinner) again.findViewById(R.id.spnOptUniversal)).getSelectedItemPosition());
    }

    @Test
    public void optionsSaveBeforeAnyLocationIsLoadedKeepsTheStoredLocation() throws Exception {
        // No seed() runs here, so the locations spinner never gets an entry to choose. Saving
        // still succeeds, keeps location -1 and stores the restriction.
        OptionsActivity options = open(OptionsActivity.class, new Intent(app, OptionsActivity.class));
        ((Spinner) options.findViewById(R.id.spnOptUniversal)).setSelection(0);
        options.findViewById(R.id.btnOptSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Options updated", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, gv.getLocation());
        assertTrue(gv.isRestrictUniversal());
    }

    // ---- job 5: stock levels of all areas ----

    @Test
    public void allAreasSumPerProductAndLongPressShowsItsBatches() throws Exception {
        seed();
        StockLevelActivity levels = open(StockLevelActivity.class,
                new Intent(app, StockLevelActivity.class).putExtra("isUniversal", true));
        RecyclerView rcv = levels.findViewById(R.id.rcvStockLevelList);
        assertEquals(asList("Bottled Water 500ml|50.0|P-001", "Paper Towels|25.0|P-002", "Fresh Milk 1L|20.0|P-003",
                "Cheddar Cheese 200g|10.0|P-004"), rows(rcv, 4));
        rcv.findViewHolderForAdapterPosition(0).itemView.performLongClick(); // not traceable: nothing
        // A plain tap on this list opens no batch fragment either, which the null lookup after
        // idling confirms.
        rcv.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(levels.getSupportFragmentManager().findFragmentByTag("Batch Stock"));
        // Row 2 is the traceable milk. A long press opens its batches, and their 12.0 + 8.0 = 20.0
        // matches the summed row.
        rcv.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        DialogFragment batches = fragment(levels, "Batch Stock");
        assertEquals("Batch stock: Fresh Milk 1L", text(batches.requireView().findViewById(R.id.tvBatchStockFragmentHeader)));
        // Dates are taken from the stored batches rather than written as fixed strings, and are
        // formatted the way the fragment shows them.
        assertEquals(asList("Best before: " + bestBefore("B-P-003-0001") + "|Qty: 12.0",
                "Best before: " + bestBefore("B-P-003-0002") + "|Qty: 8.0"),
                rows(batches.requireView().findViewById(R.id.rcvBatchStockFragmentList), 2));
    }

    // ---- job 6: storage areas, area stock levels, discrepancies ----

    @Test
    public void storageAreaOpensByTapSearchAndScan() throws Exception {
        seed();
        StorageAreasActivity areas = open(StorageAreasActivity.class, new Intent(app, StorageAreasActivity.class));
        RecyclerView rcv = areas.findViewById(R.id.rcvStorageAreasList);
        // Storage area rows read code|name.
        assertEquals(asList("A1-A|Aisle 1 Shelf A", "A1-B|Aisle 1 Shelf B", "CR-1|Cold Room 1"), rows(rcv, 3));
        // Tapping the second row should open area 2. assertArea checks that the intent is a
        // per-area StockLevelActivity carrying that ID.
        rcv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertArea(2, next(areas));

        AutoCompleteTextView search = areas.findViewById(R.id.actvStorageAreasSearch);
        // Typing "CR" leaves a single suggestion, Cold Room 1, and picking it opens area 3.
        pick(search, "CR");
        assertArea(3, next(areas));

        areas.findViewById(R.id.btnStorageAreasScan).performClick();
        // scan() answers the scanner start made by the click. The barcode SA-001 is expected to
        // open area 1.
        scan(areas, "SA-001");
        assertArea(1, next(areas));
        areas.findViewById(R.id.btnStorageAreasScan).performClick();
        // An unknown barcode shows an alert and starts no screen.
        scan(areas, "NO-SUCH-AREA");
        assertEquals("No item matches the scanned barcode", alertMessage());
        assertNull(shadowOf(areas).getNextStartedActivity());
    }

    @Test
    public void areaStockLevelsRecordDiscrepancyAndShowAreaBatches() throws Exception {
        seed();
        StockLevelActivity area = open(StockLevelActivity.class, new Intent(app, StockLevelActivity.class)
                .putExtra("isUniversal", false).putExtra("storageAreaID", 1L));
        RecyclerView rcv = area.findViewById(R.id.rcvStockLevelList);
        // Area 1 lists only the products stocked there, with that area's quantities rather than
        // the summed ones.
        assertEquals(asList("Bottled Water 500ml|40.0|P-001", "Cheddar Cheese 200g|4.0|P-004"), rows(rcv, 2));
        // The header text is set asynchronously, so the test waits for it instead of reading it at
        // once.
        waitFor("header", () -> text(area.findViewById(R.id.tvStockLevelHeader)).equals("Stock Levels: Aisle 1 Shelf A"));

        // Tapping a non-traceable product opens the discrepancy form, prefilled with the expected
        // quantity 40.0.
        rcv.findViewHolderForAdapterPosition(0).itemView.performClick();
        View form = fragment(area, "Stock Discrepancy").requireView();
        assertEquals("Bottled Water 500ml in Aisle 1 Shelf A", text(form.findViewById(R.id.tvStockDiscrepancyHeader)));
        assertEquals("40.0", text(form.findViewById(R.id.txtStockDiscrepancyExpectedQuantity)));
        ((EditText) form.findViewById(R.id.txtStockDiscrepancyActualQuantity)).setText("37");
        ((EditText) form.findViewById(R.id.txtStockDiscrepancyNotes)).setText("3 broken");
        // The stored row must read product 1, area 1, no batch, 40.0 expected, 37.0 actual and the
        // note, in the encoding built by discrepancies().
        form.findViewById(R.id.btnStockDiscrepancySubmit).performClick();
        waitFor("discrepancy stored", () -> up().countStockDiscrepancies() == 1);
        assertEquals("[p1 a1 bnull 40.0>37.0 3 broken]", discrepancies().toString());

        // Both an empty field and "." count as no quantity, get a toast, and leave the stored
        // count at 1.
        for (String none : asList("", ".")) {
            rcv.findViewHolderForAdapterPosition(0).itemView.performClick();
            form = fragment(area, "Stock Discrepancy").requireView();
            ((EditText) form.findViewById(R.id.txtStockDiscrepancyActualQuantity)).setText(none);
            form.findViewById(R.id.btnStockDiscrepancySubmit).performClick();
            settle();
            assertEquals("Enter a quantity", ShadowToast.getTextOfLatestToast());
            assertEquals(1, up().countStockDiscrepancies());
        }

        // Tapping traceable cheddar shows a toast instead of the form, so no discrepancy can be
        // entered per area for it.
        rcv.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Traceable product: use a stock count", ShadowToast.getTextOfLatestToast());
        // The long press lists only this area's batches: the single cheddar batch with 4.0.
        rcv.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        DialogFragment batches = fragment(area, "Batch Stock");
        assertEquals(asList("Best before: " + bestBefore("B-P-004-0001") + "|Qty: 4.0"),
                rows(batches.requireView().findViewById(R.id.rcvBatchStockFragmentList), 1));
    }

    // ---- job 7: stock count ----

    @Test
    public void stockCountListsProductsNeedsBatchScansAndSubmitsDiscrepancies() throws Exception {
        seed();
        // Inserted so that area 3 also holds product 1; the count of 28 below is then stored
        // against an expected 30.0.
        down().insertStockLevel(new StockLevel(8, null, null, 0, 1, 30.0, 3));
        StockLevelActivity area = open(StockLevelActivity.class, new Intent(app, StockLevelActivity.class)
                .putExtra("isUniversal", false).putExtra("storageAreaID", 3L));
        area.findViewById(R.id.btnStockLevelPerformCount).performClick();
        StockCountActivity count = open(StockCountActivity.class, next(area));
        assertEquals("Stock Count: Cold Room 1", text(count.findViewById(R.id.tvStockCountHeader)));
        RecyclerView list = count.findViewById(R.id.rcvStockCountList);
        count.findViewById(R.id.btnStockCountScan).performClick(); // no product chosen yet
        // With no product chosen, a batch barcode is refused with an alert, which okAlert closes.
        scan(count, "B-P-003-0001");
        assertEquals("The scanned barcode is not a batch of this product", alertMessage());
        okAlert();

        // The first pass enters ".", which gets a toast and adds no row; the second adds the
        // product in row 0 (Bottled Water) with 28. The toast asserted after the loop is the one
        // from ".".
        for (String quantity : asList(".", "28")) {
            RecyclerView products = addCount(count).requireView().findViewById(R.id.rcvProductFragmentList);
            // Waits until the product list has all 4 rows and lays it out, so that the view holder
            // at position 0 exists to be tapped.
            rows(products, 4);
            products.findViewHolderForAdapterPosition(0).itemView.performClick();
            enterQuantity(count, quantity);
        }
        assertEquals("Enter a quantity", ShadowToast.getTextOfLatestToast());
        pick(addCount(count).requireView().findViewById(R.id.actvProductFragmentSearch), "P-002");
        enterQuantity(count, "5");
        assertEquals(asList("Bottled Water 500ml|28.0|P-001", "Paper Towels|5.0|P-002"), rows(list, 2));

        // The same fragment view is reused, because its scan button is pressed again after the
        // failed scan.
        View byScan = addCount(count).requireView();
        byScan.findViewById(R.id.btnProductFragmentScan).performClick();
        scan(count, "NO-SUCH-PRODUCT");
        assertEquals("No item matches the scanned barcode", alertMessage());
        byScan.findViewById(R.id.btnProductFragmentScan).performClick();
        // This product barcode leads to Fresh Milk, as the row checked below shows. Being
        // traceable, it then asks for one batch scan per unit.
        scan(count, "5391234000030");
        enterQuantity(count, "3");
        assertEquals("Scan the batch of each unit counted", alertMessage());
        okAlert();
        scan(count, "B-P-004-0001"); // a cheddar batch, not milk
        assertEquals("The scanned barcode is not a batch of this product", alertMessage());
        okAlert();
        // Each accepted batch scan reopens the scanner, and no row is added until all 3 units are
        // scanned, so the list stays at 2.
        for (String batch : asList("B-P-003-0001", "B-P-003-0002")) {
            scan(count, batch); // the scanner opens again for the next unit
            assertEquals(2, list.getAdapter().getItemCount());
        }
        // The third scan completes the count: a "3 of 3" toast appears and a milk row with 3.0 is
        // added.
        scan(count, "B-P-003-0001");
        assertEquals("3 of 3 batches scanned", ShadowToast.getTextOfLatestToast());
        assertEquals("Fresh Milk 1L|3.0|P-003", rows(list, 3).get(2));
        pick(addCount(count).requireView().findViewById(R.id.actvProductFragmentSearch), "P-004");
        enterQuantity(count, "0.5"); // one scan covers a part of a unit
        okAlert();
        // For 0.5, a single batch scan completes the count, and the row shows 0.5.
        scan(count, "B-P-004-0001");
        assertEquals("Cheddar Cheese 200g|0.5|P-004", rows(list, 4).get(3));

        // Submitting returns to MainActivity and stores five discrepancies. Milk is stored per
        // batch: batch 1, scanned twice, is counted 2.0, and batch 2, scanned once, is counted
        // 1.0. Their expected values are not fixed, so they are matched by pattern.
        count.findViewById(R.id.btnStockCountSubmit).performClick();
        assertEquals(MainActivity.class.getName(), next(count).getComponent().getClassName());
        waitFor("discrepancies stored", () -> up().countStockDiscrepancies() == 5);
        TreeSet<String> stored = discrepancies();
        assertTrue(stored.toString(), stored.containsAll(asList("p1 a3 bnull 30.0>28.0 null", "p2 a3 bnull 0.0>5.0 null",
                "p4 a3 b3 6.0>1.0 null")));
        assertTrue(stored.toString(), stored.stream().anyMatch(s -> s.matches("p3 a3 b1 .*>2\\.0 null"))
                && stored.stream().anyMatch(s -> s.matches("p3 a3 b2 .*>1\\.0 null")));
    }

    // ---- job 11: barcode scan ----

    @Test
    public void barcodeCaptureEndsWithTheFirstBarcodeItsDetectorReports() throws Exception {
        BarcodeCaptureActivity capture = open(BarcodeCaptureActivity.class,
                new Intent(app, BarcodeCaptureActivity.class).putExtra("AutoFocus", true).putExtra("UseFlash", false));
        // cameraSource is private, so it is read by reflection. find() then digs the detector out
        // of it up to two levels deep, and the processor directly out of the detector.
        Field source = BarcodeCaptureActivity.class.getDeclaredField("cameraSource");
        source.setAccessible(true);
        Detector<?> detector = find(source.get(capture), Detector.class, 2);
        @SuppressWarnings("unchecked")
        Detector.Processor<Barcode> processor = find(detector, Detector.Processor.class, 1);
        // An empty detection must not end the screen.
        detect(processor);
        assertFalse(capture.isFinishing());
        // The first non-empty detection finishes with SUCCESS, and the later one must not replace
        // the returned barcode.
        detect(processor, "5391234000016");
        detect(processor, "SA-002");
        assertTrue(capture.isFinishing());
        assertEquals(CommonStatusCodes.SUCCESS, shadowOf(capture).getResultCode());
        Barcode result = shadowOf(capture).getResultIntent().getParcelableExtra("Barcode");
        assertEquals("5391234000016", result.rawValue);
    }

    // ---- helpers ----

    private <A extends Activity> A open(Class<A> type, Intent intent) {
        // Checking the target first makes a wrong navigation fail here, instead of quietly
        // building the expected screen from an unrelated intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity activity) {
        // Robolectric removes the intent it returns, so each call yields the next start, or null
        // once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertArea(long id, Intent intent) {
        // The extra defaults are chosen opposite to the expected values, so a missing extra fails
        // the assertion.
        assertEquals(StockLevelActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.getBooleanExtra("isUniversal", true));
        assertEquals(id, intent.getLongExtra("storageAreaID", -1));
    }

    private DialogFragment fragment(FragmentActivity activity, String tag) throws InterruptedException {
        // Dialog fragments are added asynchronously, so the test waits for the tag before looking
        // it up and casting.
        waitFor(tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private DialogFragment addCount(StockCountActivity count) throws InterruptedException {
        // The add button opens the product picker, tagged "Get Product".
        count.findViewById(R.id.btnStockCountAddCount).performClick();
        return fragment(count, "Get Product");
    }

    private void enterQuantity(StockCountActivity count, String quantity) throws InterruptedException {
        // Types the quantity, submits it, and waits until the quantity fragment is removed, which
        // happens for both accepted and refused entries.
        View view = fragment(count, "Get Quantity").requireView();
        ((EditText) view.findViewById(R.id.txtStockCountFragmentQuantity)).setText(quantity);
        view.findViewById(R.id.btnStockCountFragmentSubmit).performClick();
        waitFor("quantity dialog closed", () -> count.getSupportFragmentManager().findFragmentByTag("Get Quantity") == null);
    }

    private static void okAlert() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The scanner the screen has started reads a barcode: its result goes back the way Android returns it. */
    private static void scan(Activity screen, String rawValue) {
        // Robolectric records the start in both of its queues, so the plain one is popped as well;
        // otherwise a later next() would return this scanner intent.
        ShadowActivity.IntentForResult scanner = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity(); // the same start
        assertEquals(BarcodeCaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // receiveResult delivers the result to the screen's onActivityResult with the request code
        // recorded for that start.
        shadowOf(screen).receiveResult(scanner.intent, SCAN_OK, scanResult(rawValue));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into a search box and picks the first suggestion, as a tap on the dropdown does. */
    private void pick(AutoCompleteTextView search, String typed) throws InterruptedException {
        // The adapter is attached asynchronously, so the test waits for it before typing.
        waitFor("search list", () -> search.getAdapter() != null);
        search.setText(typed);
        // Filtering runs asynchronously; the wait requires exactly one suggestion, so position 0
        // is the intended item.
        waitFor("suggestions for " + typed, () -> search.getAdapter().getCount() == 1);
        // The dropdown is never shown here, so the listener is called directly, with null parent
        // and view, for position 0.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    private String alertMessage() {
        // Idling first makes sure the latest dialog is the one raised by the preceding action.
        shadowOf(Looper.getMainLooper()).idle();
        return text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message));
    }

    /** The texts of the first n rows, each row's text views joined by "|". */
    private List<String> rows(RecyclerView rcv, int n) throws InterruptedException {
        // Waits for exactly n items. The measure and layout at 1080x1920 make the RecyclerView
        // bind view holders; without them findViewHolderForAdapterPosition returns null, so all n
        // rows must fit that height.
        waitFor(n + " rows", () -> rcv.getAdapter() != null && rcv.getAdapter().getItemCount() == n);
        rcv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < n; i++) rows.add(text(rcv.findViewHolderForAdapterPosition(i).itemView));
        return rows;
    }

    private static String text(View view) {
        // A TextView gives its text, a ViewGroup joins its children's texts with "|" recursively,
        // and any other view gives an empty string, because the loop never runs for it. A row of
        // TextViews "Fresh Milk 1L", "20.0" and "P-003" yields "Fresh Milk 1L|20.0|P-003".
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        List<String> parts = new ArrayList<>();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            parts.add(text(((ViewGroup) view).getChildAt(i)));
        }
        return String.join("|", parts);
    }

    private String bestBefore(String batchBarcode) {
        // Uses the same dd/MM/yyyy pattern and default locale as the batch rows, so the strings
        // compare equal.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                .format(down().getBatchByBarcode(batchBarcode).getBestBeforeDate());
    }

    private TreeSet<String> discrepancies() {
        // Each discrepancy must have a date, and is encoded as p<product> a<area> b<batch>
        // <expected>><actual> <note>. Being a TreeSet, the result is sorted and collapses
        // identical rows, so exact counts are checked separately through countStockDiscrepancies.
        TreeSet<String> out = new TreeSet<>();
        for (StockDiscrepancy d : up().getAllStockDiscrepancies()) {
            assertTrue(d.getDate() != null);
            out.add("p" + d.getProductID() + " a" + d.getStorageAreaID() + " b" + d.getBatchID() + " "
                    + d.getExpectedQuantity() + ">" + d.getActualQuantity() + " " + d.getNote());
        }
        return out;
    }

    /** Hands the processor a detection from another thread, as the camera's frame thread does. */
    private static void detect(Detector.Processor<Barcode> processor, String... rawValues) throws InterruptedException {
        // Keys 0, 1, 2 follow the argument order, so the SparseArray keeps the barcodes in the
        // order they were given.
        SparseArray<Barcode> items = new SparseArray<>();
        for (String raw : rawValues) {
            Barcode barcode = new Barcode();
            barcode.rawValue = raw;
            items.append(items.size(), barcode);
        }
        // The detection runs on its own thread and is joined, after which idling runs whatever the
        // processor posted to the main looper, such as finishing the screen.
        Thread frame = new Thread(() -> processor.receiveDetections(new Detector.Detections<>(items, new Frame.Metadata(), true)));
        frame.start();
        frame.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The object of the given type that o holds, directly or through up to depth - 1 objects of its own library. */
    @SuppressWarnings("unchecked")
    private static <T> T find(Object o, Class<?> type, int depth) throws IllegalAccessException {
        // Walks the class and its superclasses, skipping static and primitive fields, and returns
        // the first field value that is an instance of type. Fields holding
        // com.google.android.gms.vision objects are searched recursively with depth - 1, so depth
        // 1 checks only direct fields. It returns null when nothing matches.
        for (Class<?> c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) continue;
                f.setAccessible(true);
                Object value = f.get(o);
                if (type.isInstance(value)) return (T) value;
                if (depth > 1 && value != null && value.getClass().getName().startsWith("com.google.android.gms.vision")) {
                    T inner = find(value, type, depth - 1);
                    if (inner != null) return inner;
                }
            }
        }
        return null;
    }
}

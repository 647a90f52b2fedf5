/*
 * Wires a Play Services barcode detector to a CameraSource whose preview is drawn into a
 * SurfaceView. The camera only starts once the surface exists. If the permission is missing,
 * startCameraSource asks for it and onRequestPermissionsResult tries again. Detections arrive off
 * the UI thread in receiveDetections, where the barcodeFound flag lets just the first one through.
 * returnBarcode then moves to the UI thread to set the result and finish. The camera is stopped
 * when the surface goes away and released in onDestroy.
 */
package ie.dallatix.hhstocktrack;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

/**
 * Shows the camera preview and finishes with the first barcode detected: result
 * CommonStatusCodes.SUCCESS with the Barcode in extra "Barcode". Extras: "AutoFocus", "UseFlash".
 */
public class BarcodeCaptureActivity extends AppCompatActivity {

    private static final String TAG = "BarcodeCaptureActivity";
    /**
     * Request code given to requestPermissions and matched in onRequestPermissionsResult to
     * recognise the camera request.
     */
    private static final int RC_HANDLE_CAMERA_PERM = 2;

    private SurfaceView svBarcodeCapture;
    private CameraSource cameraSource;
    //Set once a barcode is returned, so later detections are ignored
    private volatile boolean barcodeFound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_capture);

        svBarcodeCapture = findViewById(R.id.svBarcodeCapture);

        // Defaults to false when the caller sets no "AutoFocus" extra; it is read once here and
        // fixed into the CameraSource built below.
        boolean autoFocus = getIntent().getBooleanExtra("AutoFocus", false);
        // "UseFlash" is not applied: CameraSource in play-services-vision 19.0.0 has no flash setting.

        BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(getApplicationContext())
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();
        // The processor gets the results of every frame; it keeps no state of its own, so release
        // has nothing to free.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }

            //Runs on the detector's thread
            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // Frames keep arriving until the activity finishes, so the flag stops a later
                // barcode from replacing the result or calling finish again. When one frame holds
                // several barcodes, valueAt(0) takes whichever the SparseArray holds first.
                if (barcodes.size() > 0 && !barcodeFound) {
                    barcodeFound = true;
                    returnBarcode(barcodes.valueAt(0));
                }
            }
        });

        // The detector downloads its native parts on first use; until then it finds nothing, but
        // the preview still shows.
        if (!barcodeDetector.isOperational()) {
            Log.w(TAG, "Barcode detector is not yet operational");
        }

        // Building the source does not open the camera; that waits for surfaceCreated, and the
        // detector receives the frames once it runs.
        cameraSource = new CameraSource.Builder(getApplicationContext(), barcodeDetector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setAutoFocusEnabled(autoFocus)
                .build();

        // Starting in surfaceCreated means the holder already has a surface when start() receives
        // it; in onCreate it would have none yet.
        svBarcodeCapture.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                startCameraSource();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Frees the camera while there is no surface; a later surfaceCreated starts it
                // again through startCameraSource.
                cameraSource.stop();
            }
        });
    }

    //Starts the preview if the camera permission is granted, otherwise asks for it
    private void startCameraSource() {
        // Without the permission it returns at once; the camera then starts only from
        // onRequestPermissionsResult if the user grants it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, RC_HANDLE_CAMERA_PERM);
            return;
        }
        try {
            cameraSource.start(svBarcodeCapture.getHolder());
        } catch (IOException e) {
            // A failed start is only logged, leaving an empty preview and no result set.
            Log.e(TAG, "Unable to start camera source", e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == RC_HANDLE_CAMERA_PERM) {
            // A denial, or an empty array from a cancelled request, leaves the preview blank;
            // nothing retries until the surface is created again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCameraSource();
            }
        } else {
            // Other request codes are left to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void returnBarcode(final Barcode barcode) {
        // receiveDetections runs on the detector's thread, so setting the result and finishing are
        // posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("Barcode", barcode);
                setResult(CommonStatusCodes.SUCCESS, data);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also releases the detector.
        cameraSource.release();
    }
}

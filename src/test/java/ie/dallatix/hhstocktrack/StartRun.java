/*
 * Starts the local test server, launches the app's home screen through the package's launch
 * intent, draws its window into a 480x800 bitmap saved as a PNG, and prints the title and every
 * button label. startServer must run before the launch, and its host is printed first.
 * printButtons walks the laid-out view tree depth-first.
 */
package ie.dallatix.hhstocktrack;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start run (README): the stand-in server comes up, the launcher starts MainActivity, and the run prints the
 * home screen's buttons and saves a picture of it as target/start/main.png. Not part of the test suite.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun extends AppTestBase {

    @Test
    public void start() throws Exception {
        startServer();
        System.out.println("Stand-in server: https://" + server.host());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() drives the activity through create, start and resume, so its views exist before
        // they are measured.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        View root = home.getWindow().getDecorView();
        // No real screen sizes the decor view here, so EXACTLY specs force it to 480x800 and
        // layout places it at the origin, matching the bitmap it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start/main.png");
        // mkdirs creates target/start when it is missing; its result is ignored, so an existing
        // directory is fine.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println(home.getTitle());
        printButtons(root);
        System.out.println("Screen saved to " + out.getAbsolutePath());
    }

    /**
     * Depth-first in child order: a Button prints its text in brackets, any other ViewGroup
     * recurses into each child, and all other views print nothing.
     */
    private void printButtons(View view) {
        if (view instanceof Button) {
            System.out.println("[" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printButtons(((ViewGroup) view).getChildAt(i));
        }
    }
}

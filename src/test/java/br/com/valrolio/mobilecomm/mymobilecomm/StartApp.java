/*
 * Renders the login screen once to a PNG file and prints each visible text, so the app can be seen
 * without a device. The test lays out the activity's decor view at a fixed 480 by 800 pixels and
 * draws it into a bitmap of the same size. It then walks the view tree for TextViews.
 */
package br.com.valrolio.mobilecomm.mymobilecomm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.valrolio.mobilecomm.mymobilecomm.activity.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.api.ApiStandIn;

/**
 * The start command (mvn test -Dtest=StartApp): starts the web API stand-in, launches the
 * manifest's launcher activity under Robolectric, writes its screen to target/start-screen.png
 * and prints the screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiStandIn.start();
        // setup() runs the activity through create, start and resume, so the screen is in its
        // resumed state when it is drawn.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Measured and laid out by hand at EXACTLY 480 by 800, the same size as the bitmap below,
        // so nothing is cropped or left blank.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory; if the target directory is
        // missing, FileOutputStream throws and the test fails.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + activity.getClass().getSimpleName() + " written to " + png.getPath());
        printTexts(screen);
    }

    private static void printTexts(View view) {
        // Only the TextView's own visibility is checked, so one inside a hidden parent is still
        // printed; an empty text shows its hint in brackets.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView text = (TextView) view;
            System.out.println("  " + text.getClass().getSimpleName() + ": " + text.getText()
                    + (text.getHint() != null && text.getText().length() == 0 ? " [" + text.getHint() + "]" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

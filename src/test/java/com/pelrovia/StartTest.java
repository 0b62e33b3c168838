/*
 * Opens the launcher's login screen, collects the texts it shows and asserts the expected labels
 * and version line are among them. It then renders the screen into a PNG file. NATIVE graphics
 * mode makes Robolectric draw real pixels, so the bitmap holds the laid-out screen.
 */
package com.pelrovia;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The start: the launcher's screen, its texts printed and a PNG of it written (README's start command). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void launcherShowsTheLoginScreen() throws Exception {
        // visible() attaches the activity's window, so the decor view exists and can be measured
        // and drawn.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        View root = a.getWindow().getDecorView().getRootView();
        List<String> shown = new ArrayList<>();
        texts(root, shown);
        System.out.println("LoginActivity shows: " + shown);
        for (String s : new String[]{"User ID", "Password", "Remember me", "Login", "Forgot password?", "Enquiry",
                "Version : 3.1"}) {
            // On failure the message lists everything that was shown, so a renamed label is easy
            // to spot.
            assertTrue(s + " missing from " + shown, shown.contains(s));
        }
        int w = 480, h = 800;
        // EXACTLY specs force the root to 480 by 800, whatever the window size, so every run draws
        // the same frame.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The screenshot.dir system property overrides the default relative folder; mkdirs does
        // nothing if the folder is already there.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File out = new File(dir, "login.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // compress returns false if encoding fails; the quality value of 100 has no effect for
            // lossless PNG.
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}

/*
 * Checks that ToolkitApplication is the running application, brings Home2Activity up to visible,
 * then renders its window to a PNG for inspection.
 */
package com.priverex.toolkit;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The start as Android makes it: the manifest's Application, then the launcher, drawn into target/home.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    public void startsTheApplicationThenTheLauncherAndDrawsIt() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ToolkitApplication);
        // setup takes the activity through create, start, resume and visible, so the decor view
        // has been measured and laid out.
        Home2Activity home = Robolectric.buildActivity(Home2Activity.class).setup().get();
        View screen = home.getWindow().getDecorView();
        // At 360x640 dp and xhdpi, 2 px per dp, the bitmap is 720x1280.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Creates target under the working directory when missing; each run overwrites home.png.
        new File("target").mkdirs();
        // try-with-resources closes the stream even when compress throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

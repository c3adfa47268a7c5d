package com.caldabex.android.driver;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubapi.StubApiServer;

/**
 * The app's start in its host (README): starts the stub API, launches the app from its launcher as
 * Android would, prints the texts on screen and writes a PNG of it to target/start.png. Robolectric
 * draws text only in its NATIVE graphics mode, whose native library is there for Linux x86_64.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    @Test
    public void start() throws Exception {
        StubApiServer api = AppRunner.startApi();
        try {
            Activity shown = AppRunner.launch();
            View screen = shown.getWindow().getDecorView();
            System.out.println("Screen: " + shown.getClass().getName());
            for (String text : AppRunner.texts(screen)) {
                System.out.println("  " + text);
            }
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Wrote target/start.png");
        } finally {
            api.stop();
        }
    }
}

/*
 * Launches MainActivity once, accepts its privacy dialog and waits for the featured list to get an
 * adapter. It then forces a layout at the window's current size, prints every shown non-empty text
 * depth first, and draws the window into target/start.png. Native graphics mode is needed so that
 * drawing onto the Canvas produces real pixels.
 */
package com.teldato;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command, not part of the test run: MainActivity against the server stand-in;
 * prints the texts the first screen shows and saves it as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_server_ok).performClick();
        // Lets one second of delayed main-looper work run, so work posted after the dialog closes
        // can start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView featured = activity.findViewById(R.id.lv_zdzaos);
        waitFor(() -> featured.getAdapter() != null && !activity.isDestroyed());
        View root = activity.getWindow().getDecorView();
        // Measuring with EXACTLY at the present size and laying out again gives views loaded after
        // the first layout their places before printing and drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the stream throws if target does not
        // exist there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/start.png");
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

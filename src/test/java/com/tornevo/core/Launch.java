/*
 * Starts the launcher activity against the stub server and prints the text of every visible
 * TextView on the window, walking the views depth first. It then draws the window into a bitmap
 * and saves it as a PNG. Native graphics mode makes Robolectric draw real pixels, so the saved
 * image shows the screen.
 */
package com.tornevo.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornevo.core.activity.OpeningActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (see README): the stub server, then the launcher activity; prints the
 * screen's text and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void start() throws IOException {
        Activity activity = Robolectric.buildActivity(OpeningActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        print(root);
        // The bitmap takes the size of the decor view as setup() laid it out; ARGB_8888 keeps full
        // colour and alpha.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory the test runs in, and the target directory
        // must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets instead, so input fields still appear in
            // the output.
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
        // Recurses through every child whether or not the group itself is visible; only TextViews
        // are checked for visibility.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

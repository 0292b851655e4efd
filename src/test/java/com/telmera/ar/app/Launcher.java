/*
 * Runs the app as a program under Robolectric. main starts the server on its port, runs the single
 * start test through JUnit, stops the server and exits with the test's result. The test builds
 * MainActivity, drains the main looper, draws the decor view and any showing dialog into one
 * bitmap, and writes out the visible texts of both view trees.
 */
package com.telmera.ar.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The start. Android is the host and Robolectric stands in for it: this starts the stand-in server,
 * creates ArApp and MainActivity as Android would, lets the main looper run, and writes a picture of
 * the window (target/screen.png) and the texts on screen (target/screen.txt).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {
    public static void main(String[] args) throws Exception {
        server.StandInServer standIn = server.StandInServer.start(server.StandInServer.PORT);
        // JUnit records a thrown test as a failure instead of passing the exception on, so the
        // server is stopped either way and the exit code is 1 only for a failed start.
        boolean started = JUnitCore.runClasses(Launcher.class).wasSuccessful();
        standIn.stop();
        System.exit(started ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs whatever setup left queued on the main thread, so the screen is settled before
        // anything is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        File target = new File("target");
        target.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        // A dialog (the first start's privacy text) is a window of its own over the activity's.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View dialogRoot = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogRoot != null) {
            // Centres the dialog over the activity: a 720-pixel wide root and a 600-pixel wide
            // dialog shift it right by 60, and the same is done for the heights.
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(new File(target, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(target, "screen.txt"), "UTF-8")) {
            writeTexts(root, out);
            if (dialogRoot != null)
                writeTexts(dialogRoot, out);
        }
        System.out.println("Started: target/screen.png, target/screen.txt");
    }

    /**
     * Walks the tree depth first and prints the non-empty text of each visible TextView. A view
     * that is not VISIBLE returns before the recursion, so its whole subtree is skipped.
     */
    static void writeTexts(View view, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                writeTexts(((ViewGroup) view).getChildAt(i), out);
    }
}

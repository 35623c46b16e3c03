/*
 * Prints what the launcher screen shows and saves a picture of it. The launcher class is taken
 * from the manifest's launch Intent, built with that Intent, and drained once. Then print walks
 * the view tree and draw renders the decor view into a bitmap. NATIVE graphics mode is what lets
 * the drawing produce real pixels.
 */
package com.evdador.egi.animequotes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (the README's start command): Robolectric launches the manifest's launcher
 * activity, prints what its screen shows and saves a picture of it under target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHost {

    @Test
    public void start() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The decor view is the root of the whole window, so both the text dump and the picture
        // include everything drawn in it.
        View screen = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();
        idle();
        System.out.println(launcher.getSimpleName() + " shows:");
        print(screen);

        // The size comes from the laid-out decor view. createBitmap throws if the width or height
        // is 0.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // A relative path resolves against the working directory, and FileOutputStream throws if
        // the target folder does not exist.
        File file = new File("target/title-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // Anything not VISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with text print that text, tagged as a button when they are Buttons. Other
        // clickable views print their content description, which prints as "null" if none is set.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println((view instanceof Button ? "  [button] " : "  ") + ((TextView) view).getText());
        } else if (view.hasOnClickListeners()) {
            System.out.println("  [button] " + view.getContentDescription());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in their child order, depth first, so the output follows the
            // layout's order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

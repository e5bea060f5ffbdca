/*
 * Launches one launcher activity of the app under Robolectric and follows the app's own screens,
 * the way a user would. Before the launch, each declared service is built and registered, so that
 * bindService calls connect to a real binder. The loop then runs the main looper in rounds and
 * taps Skip on a first-run intro. Whenever a screen starts another activity of this package, the
 * loop moves to that activity. At the end it prints the visible texts of the last screen and draws
 * it to a PNG.
 */
package com.lanmeto.app.statushay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: -Dprogram=VActivity or -Dprogram=IntroActivity. Launches that launcher
 * through its MAIN/LAUNCHER intent filter, lets the main looper run, prints the texts on the
 * screen and saves target/screen-PROGRAM.png. Not part of the test run (surefire excludes it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        // Without -Dprogram, the home screen VActivity is launched.
        String program = System.getProperty("program", "VActivity");
        android.app.Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // As Android does, a bindService to one of the app's services connects to that service's binder.
        android.content.pm.ServiceInfo[] services = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_SERVICES).services;
        // A package with no services gives a null array, which is treated as empty.
        for (android.content.pm.ServiceInfo s : services == null ? new android.content.pm.ServiceInfo[0] : services) {
            android.content.ComponentName cn = new android.content.ComponentName(app, s.name);
            try {
                // A service that cannot be loaded or created is reported and skipped, so the
                // launch still goes ahead without that binding.
                android.app.Service service = Robolectric.buildService(Class.forName(s.name).asSubclass(android.app.Service.class)).create().get();
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(cn), cn, service.onBind(new Intent().setComponent(cn)));
            } catch (Exception | LinkageError e) {
                System.out.println("service " + s.name + " not bound: " + e);
            }
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Intent launch = null;
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(main, 0)) {
            // The match uses "." plus the name, so "VActivity" does not also match an activity
            // whose name only ends in those letters; if several match, the last one wins.
            if (info.activityInfo.name.endsWith("." + program)) {
                launch = new Intent(main).setClassName(app, info.activityInfo.name);
            }
        }
        if (launch == null) throw new IllegalArgumentException("no launcher activity named " + program);
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // Twenty rounds of 500 ms looper time give the screens up to 10 s of posted work. The
        // sleep lets replies from other threads be queued before the next round.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100); // network replies arrive on other threads
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A first-run intro is passed with its Skip button, as a user would.
            View skip = activity.findViewById(R.id.skip);
            // Skip is tapped only when nothing else was started this round, and only while it is
            // on screen.
            if (next == null && skip != null && skip.isShown()) {
                System.out.println("tap: Skip");
                skip.performClick();
                next = shadowOf(activity).getNextStartedActivity();
            }
            // Intents to other packages, or with no component, are not followed; the followed
            // activity replaces the one inspected at the end.
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("started: " + next.getComponent().getClassName());
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) System.out.println("  text: " + text);
        // A window that was never laid out has size 0, so the picture falls back to 320 × 480.
        int width = root.getWidth() > 0 ? root.getWidth() : 320;
        int height = root.getHeight() > 0 ? root.getHeight() : 480;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // folder does not exist there.
        File png = new File("target/screen-" + program + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first in child order. A view that is not VISIBLE is skipped along with
     * all its children, and empty texts are not collected.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}

package com.belnerel.playeriptvsolutions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.MakerServers;
import stubs.ProviderServer;

/**
 * Starts the app as a device would: the server stand-ins (stubs/), then the manifest's launcher
 * activity under Robolectric; prints what the screen shows once the activation has answered.
 * Run: mvn -o -q test-compile exec:exec@start-app (README "Start the app").
 */
public class StartApp {
    public static void main(String[] args) throws Exception {
        // Port 0 picks a free port; the server's base URL is printed below.
        ProviderServer provider = new ProviderServer().start(0);
        MakerServers maker = new MakerServers(MakerServers.DEFAULT_KEYSTORE, "changeit".toCharArray())
                .start(MakerServers.DEFAULT_PORT);
        System.out.println("stand-ins: provider " + provider.baseUrl() + ", activation and portal on https port " + maker.port());
        // Run through JUnit so the Robolectric runner sets up the Android environment; main itself
        // runs without it.
        Result result = new JUnitCore().run(Launcher.class);
        result.getFailures().forEach(f -> System.out.println("FAILED: " + f.getTrace()));
        provider.stop();
        maker.stop();
        // The exit code reports the result: 0 when the launch test passed, 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    // The JVM's own TLS (as the stand-in uses), not Robolectric's Conscrypt, in this one JVM.
    @RunWith(RobolectricTestRunner.class)
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public static class Launcher {
        @Test
        public void launch() throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            // A device has an ANDROID_ID; Robolectric's has none until it is given one.
            Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5a17e0c3b2d94f61");
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The launcher activity comes from the manifest, so renaming it needs no change here.
            Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
            // The activation answer arrives on a Volley thread and is delivered on the main looper.
            for (int i = 0; i < 150 && ShadowToast.getLatestToast() == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(100);
            }
            System.out.println("screen: " + activity.getClass().getSimpleName()
                    + (activity.isFinishing() ? " (finishing)" : ""));
            for (String text : visibleTexts(activity.getWindow().getDecorView(), new ArrayList<>())) {
                System.out.println("  text:  " + text);
            }
            Toast toast = ShadowToast.getLatestToast();
            System.out.println("  toast: " + (toast == null ? "(none)" : ShadowToast.getTextOfLatestToast()));
        }

        /**
         * Depth first, in child order; only shown TextViews with text are added to out.
         */
        static List<String> visibleTexts(View view, List<String> out) {
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    visibleTexts(((ViewGroup) view).getChildAt(i), out);
                }
            }
            return out;
        }
    }
}

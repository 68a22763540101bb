package com.alteto.studenthealth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The host's part of a run: Android makes the app's data folder at install and starts the launcher
 * activity. Each launch starts from a fresh install (no data folder, no ContentUpdater yet).
 */
public final class AppHost {

    private AppHost() {
    }

    /** Installs afresh, launches SplashActivity, lets its one-second timer run. */
    public static SplashActivity launch() throws Exception {
        File data = new File(Environment.getDataDirectory(), "data/" + RuntimeEnvironment.getApplication().getPackageName());
        delete(data);
        data.mkdirs();
        Field instance = ContentUpdater.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    /** Starts, as Android would, the activity that the given one last asked for. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}

package com.alteto.studenthealth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The host's part of a run: Android makes the app's data folder at install and starts the launcher
 * activity. Each launch starts from a fresh install (no data folder, no shared instances yet).
 */
public final class AppHost {

    private AppHost() {
    }

    /** Installs afresh, launches SplashActivity, lets its one-second timer run. */
    public static SplashActivity launch() throws Exception {
        File data = new File(Environment.getDataDirectory(), "data/" + RuntimeEnvironment.getApplication().getPackageName());
        delete(data);
        data.mkdirs();
        return restart();
    }

    /** Starts the app's process again over what is installed: its shared instances are made anew. */
    public static SplashActivity restart() throws Exception {
        for (Field instance : new Field[] {ContentUpdater.class.getDeclaredField("_instance"), DataAccess.class.getDeclaredField("mInstance")}) {
            instance.setAccessible(true);
            instance.set(null, null);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    /** Opens a screen by an intent after a first launch has run, as the screens of the code are reached. */
    public static <T extends Activity> T open(Class<T> cls) throws Exception {
        return open(cls, new Intent());
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        return openController(cls, intent).get();
    }

    /** As open, but hands back the controller, to drive the screen's lifecycle. */
    public static <T extends Activity> ActivityController<T> openController(Class<T> cls, Intent intent) throws Exception {
        shadowOf(launch()).getNextStartedActivity();
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** A later launch: the disclaimer was agreed before, so the splash screen opens home. */
    public static CardActivity home() throws Exception {
        return homeController().get();
    }

    public static ActivityController<CardActivity> homeController() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("disclaimerAgreed", true).commit();
        return start(launch());
    }

    /** Lays a list out on a tall screen, so that every row is there, and gives the row at the position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row of a RecyclerView at the position. */
    public static void tap(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** The resource that an ImageView's drawable was made from. */
    public static int imageOf(View view, int id) {
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the row of an AdapterView (a ListView or GridView) at the position. */
    public static void tap(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    /** Starts, as Android would, the activity that the given one last asked for. */
    public static <T extends Activity> T follow(Activity from) throws Exception {
        return AppHost.<T>start(from).get();
    }

    /** As follow, but hands back the controller, to drive the new activity's lifecycle. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> start(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The class name of the activity that the given one last asked for, or null. */
    public static String next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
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

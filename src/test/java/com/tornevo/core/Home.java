package com.tornevo.core;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.OpeningActivity;
import com.tornevo.core.fragment.HomeFragment;
import com.tornevo.core.utils.LoginManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app as its user does: from the launcher, signed in as the data file's student, then
 * through the rows of the home list.
 */
public class Home {

    /** The data file's signed-in student (stubs/server/data.json). */
    public static final String USER_ID = "1";

    /** Signs in as a verified sign-up leaves the user, then starts the launcher; returns home. */
    public static MainActivity start() {
        // The launcher finds these stored values. start() only returns if what it then starts can
        // be assigned as a MainActivity.
        LoginManager loginManager = new LoginManager(RuntimeEnvironment.getApplication());
        loginManager.setUserId(USER_ID);
        loginManager.setToken("token-of-student-1");
        loginManager.setName("Priya Sharma");
        loginManager.setNumber("9000000001");
        loginManager.setEmailId("student@example.com");
        loginManager.setLoginStatus(true);
        OpeningActivity opening = Robolectric.buildActivity(OpeningActivity.class).setup().get();
        return next(opening);
    }

    /** Taps the home row with this text. */
    public static void tap(MainActivity main, String row) {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG);
        ListView sections = (ListView) home.getView();
        for (int i = 0; i < sections.getCount(); i++) {
            if (row.equals(sections.getItemAtPosition(i))) {
                // No row view is passed; position and id are both i.
                sections.performItemClick(null, i, i);
                // Runs the fragment transaction the click posted, so the new screen exists when
                // tap returns.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no home row has exactly this text.
        throw new AssertionError("No home row " + row);
    }

    /** The row at this place in the list, laid out on a large screen. */
    public static View row(RecyclerView list, int position) {
        // Without measure and layout, no view holders are bound and
        // findViewHolderForAdapterPosition returns null. A row past the 2000-pixel height still
        // gives null here, and .itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The activity made again by the system, as on rotation. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() makes a new instance. It is read from the shadow's private controller field,
        // so this follows Robolectric's internals.
        return ((ActivityController<T>) ReflectionHelpers.getField(shadowOf(activity), "controller")).get();
    }

    /** The activity that from started last, created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity takes the intent off the queue, so each started activity can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        try {
            // Built with the started intent so its extras arrive; setup takes it through create,
            // start and resume.
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Robolectric tests of sign-up and login against the stub server. The opening screen's form posts
 * the user's details and then starts phone verification for a result. The verification screen
 * checks the OTP or lets the user skip, and once the opening screen is handed that result it
 * starts the main screen. No activity stack runs, so the tests carry the intent and the result
 * between the activities by hand through Robolectric shadows. They check the login state kept by
 * LoginManager, the clearing of the local database, toasts for bad input, and the notification
 * posted after verifying.
 */
package com.tornevo.core;

import static com.tornevo.core.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.OpeningActivity;
import com.tornevo.core.activity.VerifyPhoneNumberActivity;
import com.tornevo.core.db.sqlite.TinyDb;
import com.tornevo.core.fragment.HomeFragment;
import com.tornevo.core.utils.LoginManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * This is the application context the activities under test also use, so the preferences and
     * database they write can be read here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private Intent signUp(OpeningActivity opening, String email) throws InterruptedException {
        ((EditText) opening.findViewById(R.id.name)).setText("Asha");
        ((EditText) opening.findViewById(R.id.email)).setText(email);
        ((EditText) opening.findViewById(R.id.phone)).setText("9876543210");
        ((EditText) opening.findViewById(R.id.password)).setText("secret");
        opening.findViewById(R.id.sign_up).performClick();
        // Verification is started only after the form's request has been answered, so the helper
        // waits for it.
        waitFor(() -> shadowOf(opening).peekNextStartedActivityForResult() != null);
        // The intent started for a result is returned so the verification screen can be built from
        // it.
        return shadowOf(opening).getNextStartedActivityForResult().intent;
    }

    private VerifyPhoneNumberActivity verify(Intent intent, String otp) throws InterruptedException {
        // The screen is built from the sign-up intent, so it carries the Email extra.
        VerifyPhoneNumberActivity activity = Robolectric.buildActivity(VerifyPhoneNumberActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.otp)).setText(otp);
        activity.findViewById(R.id.verify_otp).performClick();
        // Success finishes the screen and failure shows a toast, and either one ends the wait.
        waitFor(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null);
        return activity;
    }

    @Test
    public void signUpVerifyOtpAndReachHome() throws InterruptedException {
        OpeningActivity opening = Robolectric.buildActivity(OpeningActivity.class).setup().get();
        Intent intent = signUp(opening, "asha@example.com");
        assertEquals(VerifyPhoneNumberActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("asha@example.com", intent.getStringExtra("Email"));

        // This table is written before verifying, to show that a verified login clears the cached
        // database.
        SQLiteDatabase cache = new TinyDb(context).getWritableDatabase();
        cache.execSQL("CREATE TABLE earlier_account (data TEXT)");
        cache.execSQL("INSERT INTO earlier_account VALUES ('stale')");

        // The right OTP is read from the stub server for this sign-up.
        VerifyPhoneNumberActivity verify = verify(intent, stub.server.otpOf("asha@example.com"));
        assertTrue(verify.isFinishing());
        // No rows are left in the earlier table.
        assertEquals(0, DatabaseUtils.queryNumEntries(new TinyDb(context).getReadableDatabase(), "earlier_account"));
        assertEquals(OpeningActivity.LoginResultCode, shadowOf(verify).getResultCode());
        LoginManager loginManager = new LoginManager(context);
        assertFalse(loginManager.getToken().isEmpty());
        // Exactly one notification is posted.
        assertEquals(1, shadowOf(context.getSystemService(NotificationManager.class)).size());

        // The result is delivered by hand, as the activity stack would deliver it.
        shadowOf(opening).receiveResult(intent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        assertTrue(loginManager.getLoginStatus());
        Intent main = shadowOf(opening).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG));
    }

    @Test
    public void wrongOrEmptyOtpStaysOnScreen() throws InterruptedException {
        OpeningActivity opening = Robolectric.buildActivity(OpeningActivity.class).setup().get();
        Intent intent = signUp(opening, "ravi@example.com");

        // A wrong OTP keeps the screen open and shows the incorrect-OTP toast.
        VerifyPhoneNumberActivity wrong = verify(intent, "not-the-otp");
        assertFalse(wrong.isFinishing());
        assertEquals(context.getString(R.string.incorrect_otp), ShadowToast.getTextOfLatestToast());

        // The toasts are cleared because verify also stops waiting on any latest toast. An old one
        // would end the next wait at once.
        ShadowToast.reset();
        // An empty OTP is caught before any request, with its own toast.
        VerifyPhoneNumberActivity empty = verify(intent, "");
        assertFalse(empty.isFinishing());
        assertEquals(context.getString(R.string.please_enter_otp_you_received), ShadowToast.getTextOfLatestToast());
        // Nothing was sent, so the OTP is still waiting to be verified.
        assertNotNull(stub.server.otpOf("ravi@example.com"));
    }

    @Test
    public void skipIsHandledLikeAVerifiedOtp() throws InterruptedException {
        OpeningActivity opening = Robolectric.buildActivity(OpeningActivity.class).setup().get();
        Intent intent = signUp(opening, "meena@example.com");
        VerifyPhoneNumberActivity verify = Robolectric.buildActivity(VerifyPhoneNumberActivity.class, intent).setup().get();
        // Skip sets the same result code that a verified OTP does.
        verify.findViewById(R.id.skip).performClick();
        assertEquals(OpeningActivity.LoginResultCode, shadowOf(verify).getResultCode());

        shadowOf(opening).receiveResult(intent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        assertEquals(MainActivity.class.getName(), shadowOf(opening).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFormSendsNothing() {
        OpeningActivity opening = Robolectric.buildActivity(OpeningActivity.class).setup().get();
        // With every field empty, the form shows a toast and starts nothing.
        opening.findViewById(R.id.sign_up).performClick();
        assertEquals(context.getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(opening).peekNextStartedActivityForResult());
    }

    @Test
    public void loggedInUserGoesStraightToMain() {
        // The status is set before the activity is built, so its creation already sees a logged-in
        // user.
        new LoginManager(context).setLoginStatus(true);
        OpeningActivity opening = Robolectric.buildActivity(OpeningActivity.class).setup().get();
        // The opening screen finishes at once and hands over to the main screen.
        assertTrue(opening.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(opening).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Checks the profile inside MainActivity. It confirms that the signed-in user from the stub server
 * is shown, that edits are saved and displayed, and that blank fields are refused. Home.start
 * opens the main screen and Home.tap moves to the profile; edit then opens the form, whose submit
 * button either shows a refusal toast or sends the change. Each accepted change is checked in
 * three places: the profile text views, the stub server's user record and the values LoginManager
 * keeps on the device.
 */
package com.tornevo.core;

import static com.tornevo.core.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.utils.LoginManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Throws if the view is absent, which is why the wait after submit checks for null before
     * calling this.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The profile form, opened from the profile. */
    private static void edit(MainActivity main) {
        main.findViewById(R.id.edit_profile).performClick();
        // Idling the main looper runs the posted fragment change, so the form's fields can be
        // found right after the click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editedNameAndPhoneAreStoredAndShown() throws InterruptedException {
        MainActivity main = Home.start();
        Home.tap(main, "Profile");
        assertEquals("Priya Sharma", text(main, R.id.general_user_name));
        assertEquals("9000000001", text(main, R.id.general_user_phone));
        assertEquals("student@example.com", text(main, R.id.general_user_email));

        edit(main);
        EditText name = main.findViewById(R.id.general_name);
        assertEquals("Priya Sharma", name.getText().toString());
        name.setText("Priya Verma");
        ((EditText) main.findViewById(R.id.general_mobile_no)).setText("9000000009");
        main.findViewById(R.id.submit).performClick();
        // The profile comes back only after the server replies, and until then general_user_name
        // may not be in the tree.
        waitFor(() -> main.findViewById(R.id.general_user_name) != null && text(main, R.id.general_user_name).equals("Priya Verma"));

        assertEquals("9000000009", text(main, R.id.general_user_phone));
        // The stub's stored record proves that the change reached the server and was not only
        // shown.
        JsonObject stored = stub.server.user(Home.USER_ID);
        assertEquals("Priya Verma", stored.get("name").getAsString());
        assertEquals("9000000009", stored.get("phone").getAsString());
        // A new LoginManager reads the saved values, so it sees what the submit wrote.
        LoginManager loginManager = new LoginManager(main);
        assertEquals("Priya Verma", loginManager.getName());
        assertEquals("9000000009", loginManager.getNumber());

        // Left before the answer comes, the new name is stored all the same.
        edit(main);
        ((EditText) main.findViewById(R.id.general_name)).setText("Priya Rao");
        main.findViewById(R.id.submit).performClick();
        // Popping the back stack straight after submit leaves the form before the reply, yet the
        // name must still reach LoginManager.
        main.getSupportFragmentManager().popBackStackImmediate();
        waitFor(() -> "Priya Rao".equals(loginManager.getName()));
    }

    @Test
    public void aBlankNameOrPhoneIsRefusedAndNothingIsSent() {
        MainActivity main = Home.start();
        Home.tap(main, "Profile");
        edit(main);
        EditText name = main.findViewById(R.id.general_name);
        EditText phone = main.findViewById(R.id.general_mobile_no);
        // A blank name must be refused before anything is sent.
        name.setText("");
        main.findViewById(R.id.submit).performClick();
        assertEquals("Your Name cannot be blank", ShadowToast.getTextOfLatestToast());

        name.setText("Priya Verma");
        // The name is valid again, so only the blank phone causes the second refusal.
        phone.setText("");
        main.findViewById(R.id.submit).performClick();
        assertEquals("Your Phone Number cannot be blank", ShadowToast.getTextOfLatestToast());
        // The server still has the original name, which shows neither refused submit was sent.
        assertEquals("Priya Sharma", stub.server.user(Home.USER_ID).get("name").getAsString());
    }
}

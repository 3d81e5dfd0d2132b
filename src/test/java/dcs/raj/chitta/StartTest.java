/*
 * Checks that, with nobody registered, tapping button10 on the Welcome screen starts the Login
 * activity. Robolectric records the started intent instead of launching it, so the test reads its
 * target class.
 */
package dcs.raj.chitta;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startWithoutRegistrationOpensLogin() {
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        ((Button) welcome.findViewById(R.id.button10)).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
    }
}

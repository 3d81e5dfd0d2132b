package dcs.raj.chitta;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Shared steps for driving the app's screens under Robolectric, as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class ChittaTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app's own database, as every screen opens it. */
    static DBHandler db() {
        return new DBHandler(app(), "chitta1.db", null, 1);
    }

    /** The registration row that Login or User stores. */
    static void register(String mobile, String maxUsers) {
        db().insertReg(new Reg_B("1001", "Ravi", mobile, "ravi@shop.in", maxUsers));
    }

    /** A customer ("C") or supplier ("S") row with a balance; returns its id. */
    static int client(String name, String mobile, String type, String balance) {
        db().insertClient(new Client_B(name, mobile, "", type, "A", balance, 0));
        return (int) longQuery("SELECT max(MP01Client) FROM Client");
    }

    static long longQuery(String sql, String... args) {
        return android.database.DatabaseUtils.longForQuery(db().getReadableDatabase(), sql, args);
    }

    static String query(String sql, String... args) {
        return android.database.DatabaseUtils.stringForQuery(db().getReadableDatabase(), sql, args);
    }

    /** The permissions a user grants at the prompts. */
    static void grantAll() {
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_CONTACTS,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.CALL_PHONE);
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen that from last asked for, as the system would. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        try {
            return Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Types a suggestion's text into a name field and picks it, as a tap on the suggestion does. */
    static void pick(Activity screen, int id, String suggestion) {
        AutoCompleteTextView field = (AutoCompleteTextView) screen.findViewById(id);
        field.setText(suggestion);
        field.getOnItemClickListener().onItemClick(null, field, 0, 0);
        idle();
    }

    /** Types text key by key, as a keyboard sends it, so that the field's input type applies. */
    static void keys(Activity screen, int id, String text) {
        TextView field = screen.findViewById(id);
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            field.dispatchKeyEvent(key);
        }
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the line_image popup and picks the item with this title. */
    static void popup(Activity screen, String title) {
        click(screen, R.id.line_image);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            MenuItem item = menu.getMenu().getItem(i);
            if (item.getTitle().toString().equals(title)) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
                idle();
                return;
            }
        }
        throw new AssertionError("no popup item " + title);
    }

    /** Each item of the line_image popup, picked in turn, with the screen it starts (or null). */
    static Map<String, String> popupTargets(Activity screen) {
        Map<String, String> opened = new LinkedHashMap<>();
        click(screen, R.id.line_image);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            MenuItem item = menu.getMenu().getItem(i);
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(item);
            idle();
            opened.put(item.getTitle().toString(), startedScreen(screen));
        }
        return opened;
    }

    /** Class name of the screen that from started last (without building it), or null. */
    static String startedScreen(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The row at position of a list on screen, laid out as the screen shows it. */
    static View row(Activity screen, int listId, int position) {
        ListView list = (ListView) screen.findViewById(listId);
        idle();
        if (list.getChildCount() <= position) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
        }
        return list.getChildAt(position);
    }

    /** Presses the button of the latest dialog that carries this label (some put "Yes" on the negative slot). */
    static void press(String label) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        for (int which : new int[] {YES, NO}) {
            if (dialog.getButton(which) != null && label.contentEquals(dialog.getButton(which).getText())) {
                dialog.getButton(which).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    static String today() {
        return new java.text.SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date());
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the dialog shown last. */
    static void dialogButton(int which) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        dialog.getButton(which).performClick();
        idle();
    }

    /** The text of the last toast, plain or built from the toast12 layout. */
    static String toast() {
        String plain = ShadowToast.getTextOfLatestToast();
        if (plain != null) return plain;
        View view = ShadowToast.getLatestToast().getView();
        return ((TextView) view.findViewById(R.id.toast_txt)).getText().toString();
    }

    static final int YES = DialogInterface.BUTTON_POSITIVE;
    static final int NO = DialogInterface.BUTTON_NEGATIVE;
}

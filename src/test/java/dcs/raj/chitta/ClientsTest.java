/*
 * Robolectric tests that drive the customer and supplier screens the way a user would, then check
 * the toasts, dialogs, started intents and Client rows left behind. Each test calls register
 * first, often seeds rows with client(...), and opens a screen directly or through the DashBoard
 * tiles and popup; next(...) returns the screen a click started. Before every test a fake contacts
 * provider is registered under the "com.android.contacts" authority, so the add screens' name
 * suggestions come from known rows. Those suggestions arrive after the screen opens, so
 * contactsLoaded must run before typing. Results are checked mostly by counting Client rows per
 * ClientType, "C" for customers and "S" for suppliers.
 */
package dcs.raj.chitta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 8-11, 21, 22: add, edit, delete, list and call customers and suppliers. */
public class ClientsTest extends ChittaTest {

    /** The phone's contacts, as a phone has them: one with a number, one without. */
    public static class PhoneContacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Paths starting with "/contacts" get the contact list, and any other path is answered as
         * a phone-number lookup for the contact id in args[0]. Only id "1" has a number, so Bala,
         * whose has_phone_number is "0", yields no suggestion; that is why
         * addCustomerPickedFromPhoneContacts expects exactly one.
         */
        @Override public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
            if (uri.getPath().startsWith("/contacts")) {
                MatrixCursor c = new MatrixCursor(new String[] {"_id", "display_name", "has_phone_number"});
                c.addRow(new Object[] {"1", "Asha K", "1"});
                c.addRow(new Object[] {"2", "Bala", "0"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[] {"contact_id", "data1"});
            if ("1".equals(args[0])) c.addRow(new Object[] {"1", "+91 98765 43210"});
            return c;
        }
        /**
         * The write and type methods return null or 0, so this provider only serves reads.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** A phone whose one contact has a number but no name. */
    public static class NamelessContact extends PhoneContacts {
        /**
         * Only the contact list is replaced, and number lookups still go to the parent. Contact
         * "1" therefore keeps the number "+91 98765 43210", which the supplier test expects to see
         * as 919876543210 inside the unknown-person suggestion.
         */
        @Override public Cursor query(Uri uri, String[] p, String sel, String[] args, String order) {
            if (!uri.getPath().startsWith("/contacts")) return super.query(uri, p, sel, args, order);
            MatrixCursor c = new MatrixCursor(new String[] {"_id", "display_name", "has_phone_number"});
            // A null display_name with has_phone_number "1" is the case under test.
            c.addRow(new Object[] {"1", null, "1"});
            return c;
        }
    }

    /**
     * Runs before each test, so every add screen finds these contacts. A test that needs other
     * contacts, such as addSupplierOffersANamelessContactAsUnknown, registers its own provider
     * under the same authority after this one.
     */
    @Before
    public void phoneHasContacts() {
        Robolectric.buildContentProvider(PhoneContacts.class).create("com.android.contacts");
    }

    /** Waits until the contacts task has filled the name field's suggestions. */
    private static void contactsLoaded(Activity screen, int nameId) throws InterruptedException {
        AutoCompleteTextView name = screen.findViewById(nameId);
        // Polls at most 100 times at 50 ms each, about five seconds in all. Each round calls
        // idle() so that work posted to the main thread can set the adapter; if the adapter is
        // still null afterwards, the assert fails with its message.
        for (int i = 0; i < 100 && name.getAdapter() == null; i++) { Thread.sleep(50); idle(); }
        assertTrue("contacts never loaded", name.getAdapter() != null);
    }

    /** A finger tap (down, up), which a non-clickable button ignores. */
    private static void tap(Activity screen, int id) {
        // A direct performClick would run the click listener even on a non-clickable view. The
        // limit tests use this real touch sequence so that a save button made non-clickable does
        // nothing.
        View v = screen.findViewById(id);
        long t = SystemClock.uptimeMillis();
        // The down and up events share the down time t, and the up is stamped 50 ms later; point
        // (1,1) lies inside the view.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /**
     * Counts rows of one ClientType; the count is how these tests prove that a save stored a row
     * or stored nothing.
     */
    private static long clients(String type) {
        return longQuery("SELECT count(*) FROM Client WHERE ClientType = ?", type);
    }

    // Job 8
    @Test
    public void addCustomerTypedFromThePopup() throws Exception {
        // The second argument is the users limit: 50 leaves room, while the limit tests pass "2"
        // and "1".
        register("9000000001", "50");
        DashBoard dash = start(DashBoard.class);
        popup(dash, "Add Customer");
        AddCustomer add = (AddCustomer) next(dash);
        contactsLoaded(add, R.id.cus_name);
        type(add, R.id.cus_name, "Ravi");
        type(add, R.id.cus_mob, "9876500001");
        click(add, R.id.cus_save);

        assertEquals("One Customer added successfully!", toast());
        assertEquals("C", query("SELECT ClientType FROM Client WHERE Name = 'Ravi' AND MobileNumber = '9876500001'"));
        // A new client starts with balance "0.00", stored as text with two decimals.
        assertEquals("0.00", query("SELECT CurrentBalance FROM Client WHERE Name = 'Ravi'"));
    }

    // Job 8: a contact picked from the phone's suggestions fills name and mobile
    @Test
    public void addCustomerPickedFromPhoneContacts() throws Exception {
        register("9000000001", "50");
        AddCustomer add = start(AddCustomer.class);
        contactsLoaded(add, R.id.cus_name);
        ListAdapter suggestions = ((AutoCompleteTextView) add.findViewById(R.id.cus_name)).getAdapter();
        assertEquals(1, suggestions.getCount());
        pick(add, R.id.cus_name, (String) suggestions.getItem(0));
        // Picking a suggestion fills both fields and normalises them: "Asha K" becomes "Asha_K",
        // and "+91 98765 43210" loses its plus and spaces to become "919876543210".
        assertEquals("Asha_K", text(add, R.id.cus_name));
        assertEquals("919876543210", text(add, R.id.cus_mob));
        click(add, R.id.cus_save);

        assertEquals("919876543210", query("SELECT MobileNumber FROM Client WHERE Name = 'Asha_K' AND ClientType = 'C'"));
    }

    // Job 8 mistake + rule: duplicate found by the last 10 digits
    @Test
    public void addCustomerRefusesAMobileAlreadyStoredWithoutItsPrefix() throws Exception {
        register("9000000001", "50");
        client("Ravi", "9876500001", "C", "0.00");
        AddCustomer add = start(AddCustomer.class);
        contactsLoaded(add, R.id.cus_name);
        type(add, R.id.cus_name, "Ravi K");
        // "+919876500001" differs from the stored "9876500001" as a string, but its last ten
        // digits are the same, so the save is refused and the customer count stays at 1.
        type(add, R.id.cus_mob, "+919876500001");
        click(add, R.id.cus_save);

        assertEquals("This number already exist", toast());
        assertEquals(1, clients("C"));
    }

    // Rule: mobile length
    @Test
    public void addCustomerRefusesAShortMobile() throws Exception {
        register("9000000001", "50");
        AddCustomer add = start(AddCustomer.class);
        contactsLoaded(add, R.id.cus_name);
        type(add, R.id.cus_name, "Ravi");
        // Five digits is refused. The next test shows that seven digits are accepted.
        type(add, R.id.cus_mob, "98765");
        click(add, R.id.cus_save);

        assertEquals("This is not a valid Contact number", toast());
        assertEquals(0, clients("C"));
    }

    // Rule: a stored number shorter than ten digits is taken whole by the duplicate check
    @Test
    public void addingBesideStoredNumbersShorterThanTenDigits() throws Exception {
        register("9000000001", "50");
        // One seven-digit number is seeded per type, so both add screens are checked beside
        // numbers shorter than ten digits.
        client("Hari", "1234567", "C", "0.00");
        client("Mani", "7654321", "S", "0.00");
        AddCustomer add = start(AddCustomer.class);
        contactsLoaded(add, R.id.cus_name);
        type(add, R.id.cus_name, "Hari K");
        type(add, R.id.cus_mob, "12345");
        click(add, R.id.cus_save);
        assertEquals("This is not a valid Contact number", toast());
        // After a refusal the screen stays open with its name kept, so only the mobile is retyped.
        type(add, R.id.cus_mob, "1234567");
        click(add, R.id.cus_save);
        // Entering the same seven digits as the stored Hari is accepted, not treated as a
        // duplicate; the customer count ends at 2.
        assertEquals("One Customer added successfully!", toast());

        AddSupplier sup = start(AddSupplier.class);
        contactsLoaded(sup, R.id.sup_name);
        type(sup, R.id.sup_name, "Mani K");
        type(sup, R.id.sup_mob, "7654321");
        // The supplier screen behaves the same way against Mani's stored "7654321", giving 2
        // suppliers.
        click(sup, R.id.sup_save);
        assertEquals("One Supplier added successfully!", toast());
        assertEquals(2, clients("C"));
        assertEquals(2, clients("S"));
    }

    // Job 9
    @Test
    public void addSupplierFromThePopup() throws Exception {
        register("9000000001", "50");
        DashBoard dash = start(DashBoard.class);
        popup(dash, "Add Supplier");
        AddSupplier add = (AddSupplier) next(dash);
        contactsLoaded(add, R.id.sup_name);
        type(add, R.id.sup_name, "Mani");
        type(add, R.id.sup_mob, "9876500002");
        click(add, R.id.sup_save);

        assertEquals("One Supplier added successfully!", toast());
        assertEquals("S", query("SELECT ClientType FROM Client WHERE Name = 'Mani' AND MobileNumber = '9876500002'"));
    }

    // Job 9: a contact with a number but no name is offered as unknown
    @Test
    public void addSupplierOffersANamelessContactAsUnknown() throws Exception {
        register("9000000001", "50");
        // This second registration under the same authority is what the screen reads, as the
        // assert on its nameless row shows.
        Robolectric.buildContentProvider(NamelessContact.class).create("com.android.contacts");
        AddSupplier add = start(AddSupplier.class);
        contactsLoaded(add, R.id.sup_name);
        // A contact with no name is offered as "UnKnown_Person(" + number + ")", with the number
        // normalised as on the customer screen.
        assertEquals("UnKnown_Person(919876543210)", ((AutoCompleteTextView) add.findViewById(R.id.sup_name)).getAdapter().getItem(0));
    }

    // Job 9 mistake + rule: the users limit (MaxUsers) stops adding past it
    @Test
    public void addSupplierStopsAtTheUsersLimit() throws Exception {
        // The limit is 2 and one supplier is seeded. The first tap stores Kumar, bringing the
        // count to 2, and raises the alert; after "ok" the second tap, for Babu, stores nothing.
        register("9000000001", "2");
        client("Mani", "9876500002", "S", "0.00");
        AddSupplier add = start(AddSupplier.class);
        contactsLoaded(add, R.id.sup_name);
        type(add, R.id.sup_name, "Kumar");
        type(add, R.id.sup_mob, "9876500003");
        tap(add, R.id.sup_save);
        assertEquals(2, clients("S"));
        assertEquals("Reminder Alert", shadowOf(ShadowAlertDialog.getLatestDialog()).getTitle().toString());
        // Back must not dismiss the alert; only pressing "ok" ends it.
        backLeavesTheAlertUp();
        press("ok");

        type(add, R.id.sup_name, "Babu");
        type(add, R.id.sup_mob, "9876500004");
        tap(add, R.id.sup_save);
        assertEquals(2, clients("S"));
    }

    // Rule: at the limit the alert shows as the screen opens, and only "ok" ends it
    @Test
    public void addCustomerOpenedAtTheUsersLimitStoresNothing() throws Exception {
        // The limit is 1 with one customer already stored, so the alert is already up when the
        // screen opens, before any tap.
        register("9000000001", "1");
        client("Ravi", "9876500001", "C", "0.00");
        AddCustomer add = start(AddCustomer.class);
        contactsLoaded(add, R.id.cus_name);
        backLeavesTheAlertUp();
        press("ok");

        type(add, R.id.cus_name, "Babu");
        type(add, R.id.cus_mob, "9876500004");
        tap(add, R.id.cus_save);
        assertEquals(1, clients("C"));
    }

    private static void backLeavesTheAlertUp() {
        // Acts on whichever dialog was shown last, so it must be called while the limit alert is
        // the latest dialog.
        android.app.Dialog alert = ShadowAlertDialog.getLatestDialog();
        alert.onBackPressed();
        assertTrue(alert.isShowing());
    }

    // Job 10: count tile -> list row -> edit -> update
    @Test
    public void editCustomerNameAndMobileFromTheList() {
        register("9000000001", "50");
        // client returns the new row's MP01Client, which the later queries use to read back that
        // same row.
        int ravi = client("Ravi", "9876500001", "C", "0.00");
        DashBoard dash = start(DashBoard.class);
        click(dash, R.id.list_tol_cus);
        NumberOfCustomers list = (NumberOfCustomers) next(dash);
        // Clicking the name text of the first row opens the edit screen. The supplier test clicks
        // the mobile text instead, so both fields of a row lead there.
        row(list, R.id.num_list_cus, 0).findViewById(R.id.list_num_nam).performClick();
        Editing_cus_sup_detail edit = (Editing_cus_sup_detail) next(list);
        assertEquals("Ravi", text(edit, R.id.auto_up_cusNam));
        type(edit, R.id.auto_up_cusNam, "Ravi Kumar");
        type(edit, R.id.et_up_cusMob, "9876500009");
        click(edit, R.id.bt_up_cus);

        assertEquals("Successfully Updated!", toast());
        assertEquals("Ravi Kumar", query("SELECT Name FROM Client WHERE MP01Client = ?", "" + ravi));
        assertEquals("9876500009", query("SELECT MobileNumber FROM Client WHERE MP01Client = ?", "" + ravi));
    }

    // Job 10: a picked "name-mobile" suggestion is saved without the "-"
    @Test
    public void editSupplierFromPickedSuggestionSavesTheNameWithoutDash() {
        register("9000000001", "50");
        int mani = client("Mani", "9876500002", "S", "0.00");
        DashBoard dash = start(DashBoard.class);
        click(dash, R.id.list_tol_sup);
        NumberOfSuppliers list = (NumberOfSuppliers) next(dash);
        row(list, R.id.num_list_sup, 0).findViewById(R.id.list_num_mob).performClick();
        Editing_cus_sup_detail edit = (Editing_cus_sup_detail) next(list);
        // The picked "name-mobile" text is saved only up to the "-", giving "Mani". The mobile
        // typed afterwards is the value that is stored.
        pick(edit, R.id.auto_up_cusNam, "Mani-9876500002");
        type(edit, R.id.et_up_cusMob, "9876500008");
        click(edit, R.id.bt_up_cus);

        assertEquals("Mani", query("SELECT Name FROM Client WHERE MP01Client = ?", "" + mani));
        assertEquals("9876500008", query("SELECT MobileNumber FROM Client WHERE MP01Client = ?", "" + mani));
    }

    // Jobs 10 + 11: edit screen's delete -> UpdateSupplier, filled in -> delete at zero balance
    @Test
    public void deleteSupplierAtZeroBalanceFromTheEditScreen() {
        register("9000000001", "50");
        client("Mani", "9876500002", "S", "0.00");
        NumberOfSuppliers list = start(NumberOfSuppliers.class);
        row(list, R.id.num_list_sup, 0).findViewById(R.id.list_num_nam).performClick();
        Editing_cus_sup_detail edit = (Editing_cus_sup_detail) next(list);
        // This button does not delete directly: it opens UpdateSupplier with the name and mobile
        // filled in, and the delete there still needs "Yes".
        click(edit, R.id.bt_up_del);
        UpdateSupplier del = (UpdateSupplier) next(edit);
        assertEquals("Mani", text(del, R.id.supup_name));
        assertEquals("9876500002", text(del, R.id.supup_mob));
        click(del, R.id.sup_delete);
        press("Yes");

        assertEquals("Deleted", toast());
        assertEquals(0, clients("S"));
    }

    // Job 11
    @Test
    public void deleteCustomerAtZeroBalanceFromThePopup() {
        register("9000000001", "50");
        client("Ravi", "9876500001", "C", "0.00");
        // Two customers are seeded, so group_concat over all rows returning just "Mani" proves
        // that only Ravi was removed.
        client("Mani", "9876500002", "C", "0.00");
        DashBoard dash = start(DashBoard.class);
        popup(dash, "Delete Customer");
        UpdateCustomer del = (UpdateCustomer) next(dash);
        pick(del, R.id.cup_name, "Ravi-9876500001");
        click(del, R.id.cup_delete);
        press("Yes");

        assertEquals("Deleted", toast());
        assertEquals("Mani", query("SELECT group_concat(Name) FROM Client"));
    }

    // Job 11 mistake: a customer who still owes is not deleted
    @Test
    public void deleteCustomerWithABalanceIsRefused() {
        register("9000000001", "50");
        client("Ravi", "9876500001", "C", "500.00");
        DashBoard dash = start(DashBoard.class);
        popup(dash, "Delete Customer");
        UpdateCustomer del = (UpdateCustomer) next(dash);
        pick(del, R.id.cup_name, "Ravi-9876500001");
        // With a balance of "500.00" the delete is refused with a toast, and no confirmation is
        // pressed.
        click(del, R.id.cup_delete);

        assertEquals("Please clear the account", toast());
        assertEquals(1, clients("C"));
    }

    // Job 21
    @Test
    public void dashBoardCountsAndListsCustomersAndSuppliers() {
        register("9000000001", "50");
        client("Ravi", "9876500001", "C", "0.00");
        client("Mani", "9876500002", "S", "0.00");
        client("Asha", "9876500003", "C", "0.00");
        DashBoard dash = start(DashBoard.class);
        // The counts follow ClientType: two "C" rows and one "S" row.
        assertEquals("2", text(dash, R.id.cus_count));
        assertEquals("1", text(dash, R.id.sup_count));

        click(dash, R.id.list_tol_cus);
        NumberOfCustomers cus = (NumberOfCustomers) next(dash);
        assertEquals(2, ((ListView) cus.findViewById(R.id.num_list_cus)).getAdapter().getCount());
        // The second row is Asha, the later-added customer, so here the list keeps insertion order
        // and skips the supplier seeded between them.
        View second = row(cus, R.id.num_list_cus, 1);
        assertEquals("Asha", ((android.widget.TextView) second.findViewById(R.id.list_num_nam)).getText().toString());
        assertEquals("9876500003", ((android.widget.TextView) second.findViewById(R.id.list_num_mob)).getText().toString());

        click(dash, R.id.list_tol_sup);
        NumberOfSuppliers sup = (NumberOfSuppliers) next(dash);
        View only = row(sup, R.id.num_list_sup, 0);
        assertEquals(1, ((ListView) sup.findViewById(R.id.num_list_sup)).getAdapter().getCount());
        assertEquals("Mani", ((android.widget.TextView) only.findViewById(R.id.list_num_nam)).getText().toString());
    }

    // Job 22
    @Test
    public void callCustomerFromTheListRow() {
        // grantAll is called before anything else because an ACTION_CALL intent needs the call
        // permission.
        grantAll();
        register("9000000001", "50");
        client("Ravi", "9876500001", "C", "0.00");
        NumberOfCustomers list = start(NumberOfCustomers.class);
        row(list, R.id.num_list_cus, 0).findViewById(R.id.list_num_call).performClick();

        // Reads the intent the row's call button started. Its data is "tel:" followed by the
        // stored mobile, unchanged.
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9876500001", call.getDataString());
    }
}

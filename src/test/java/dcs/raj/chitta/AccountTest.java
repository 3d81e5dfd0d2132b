/*
 * Robolectric tests drive the registration, login, sharing and exit screens against a local HTTP
 * server that each test starts afresh. startServer binds the server from stubs.ChittaServer to a
 * free port and publishes its address in the chitta.server property, which post reads; stopServer
 * undoes both. Tests build screens and input with helpers from ChittaTest and let background work
 * finish with waitFor or waitForTask. They then check the Register row through regAct, along with
 * database queries, toasts, dialogs and started intents.
 */
package dcs.raj.chitta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-6: start, register, log in, share the referral code, pick a share app, exit. */
public class AccountTest extends ChittaTest {

    HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the real one is read back from getAddress.
        server = stubs.ChittaServer.start(0);
        System.setProperty("chitta.server", "http://localhost:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing the property keeps a stopped server's address from leaking into the next test.
        System.clearProperty("chitta.server");
    }

    /** A POST of a form to the stand-in (test setup), returning its reply. */
    private String post(String path, String form) throws Exception {
        // setDoOutput makes the request a POST. The form is sent as UTF-8, and the whole reply is
        // read as one string.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("chitta.server") + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Registers a user on the stand-in and returns the id it gave. */
    private String serverUser(String mobile) throws Exception {
        // The pattern keeps just the digits of the data field, so a reply of
        // {"iserror":"false","data":"1001"} yields 1001. If the reply lacks that field, the whole
        // reply comes back trimmed.
        return post("/chitta/register.php", "RegName=Ravi&RegMobileNo=" + mobile + "&EmailID=ravi@shop.in")
                .replaceAll(".*\"data\":\"([0-9]+)\".*", "$1").trim();
    }

    /** Lets background tasks and the main looper run until done holds (about 10 s at most). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms give the 10 s bound. Each round sleeps first so background threads
        // can progress, then runs the main looper so their results are delivered.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // Checks once more, so a condition that became true on the last round passes, and a
        // timeout fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits until the screen's server task has finished (its progress dialog dismissed). */
    private static void waitForTask() throws InterruptedException {
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static String regAct() {
        // The tests expect the mobile and the limit joined by a comma, as in 9000000001,50.
        return db().getRegAct();
    }

    // Job 1
    @Test
    public void startRefreshesTheUsersLimitFromTheServerAndOpensDashBoardWithReminders() throws Exception {
        // The server knows the user while the local row holds limit 20; waiting for 50 shows that
        // starting the app replaced the limit with the server's value.
        serverUser("9000000001");
        register("9000000001", "20");
        client("Anu", "9876500001", "C", "500.00");
        // Setting every client's Reminder to today's date in dd-MM-yyyy form makes the one client
        // due now, giving the single reminder the alert counts.
        db().getWritableDatabase().execSQL("UPDATE Client SET Reminder = ?",
                new Object[] {new SimpleDateFormat("dd-MM-yyyy").format(new Date())});

        Welcome welcome = start(Welcome.class);
        click(welcome, R.id.button10);
        waitFor(() -> regAct().equals("9000000001,50"));

        Activity dash = next(welcome);
        assertEquals(DashBoard.class, dash.getClass());
        // The reminder alert is expected to be the latest dialog once the dashboard opens.
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("You have 1 reminder!", shadowOf(alert).getMessage().toString());
    }

    // Job 2
    @Test
    public void registerWithAReferralCodeStoresTheServersIdAndOpensDashBoard() throws Exception {
        String sponsor = serverUser("9000000009");
        User user = openRegistration();
        type(user, R.id.edit_user, "Ravi");
        type(user, R.id.edit_mob, "9000000001");
        type(user, R.id.edit_email, "ravi@shop.in");
        click(user, R.id.button11);
        Dialog referral = ShadowDialog.getLatestDialog();
        // Submitting the referral dialog with an empty code must stop at a toast before the real
        // code is typed.
        referral.findViewById(R.id.rreferral).performClick();
        assertEquals("Please enter the referral code...", toast());
        ((TextView) referral.findViewById(R.id.referralET)).setText(sponsor);
        referral.findViewById(R.id.rreferral).performClick();
        waitForTask();

        assertEquals(DashBoard.class.getName(), startedScreen(user));
        // The new user gets the id after the sponsor's, so sponsor 1001 leads to 1002.
        assertEquals(String.valueOf(Integer.parseInt(sponsor) + 1), query("SELECT MP01Reg FROM Register"));
        assertEquals("9000000001,50", regAct());
    }

    @Test
    public void registerSkippingTheReferralCodeStoresTheRegistration() throws Exception {
        User user = openRegistration();
        type(user, R.id.edit_user, "Ravi");
        type(user, R.id.edit_mob, "9000000001");
        click(user, R.id.button11);
        // referralDM skips the code and registers at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.referralDM).performClick();
        waitForTask();

        assertEquals(DashBoard.class.getName(), startedScreen(user));
        assertEquals("9000000001,50", regAct());
    }

    @Test
    public void registeringAnAlreadyRegisteredMobileShowsTheServersMessage() throws Exception {
        serverUser("9000000001");
        User user = openRegistration();
        type(user, R.id.edit_user, "Ravi");
        type(user, R.id.edit_mob, "9000000001");
        click(user, R.id.button11);
        ShadowDialog.getLatestDialog().findViewById(R.id.referralDM).performClick();
        waitForTask();

        assertEquals("This mobile number is already registered", toast());
        // The server's refusal leaves no local registration row.
        assertEquals(0, longQuery("SELECT count(*) FROM Register"));
    }

    @Test
    public void aWifiOnlyTabletRegistersBeforeThePhonePermissionIsAnswered() throws Exception {
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE));
        // No mobile network and a connected Wi-Fi one, as on a tablet without a phone radio.
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null); // no mobile radio
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Started without grantAll, so the phone permission request is still pending while
        // registration runs.
        Login login = start(Login.class);
        click(login, R.id.goToReg);
        User user = (User) next(login);
        type(user, R.id.edit_user, "Ravi");
        type(user, R.id.edit_mob, "9000000001");
        click(user, R.id.button11);
        ShadowDialog.getLatestDialog().findViewById(R.id.referralDM).performClick();
        waitForTask();

        assertEquals("9000000001,50", regAct());
    }

    /** Welcome (no registration yet) -> Login -> "register" link -> User. */
    private User openRegistration() {
        Login login = openLogin();
        click(login, R.id.goToReg);
        User user = (User) next(login);
        // Resetting the recorded toasts keeps those from earlier screens out of later toast
        // checks.
        ShadowToast.reset();
        return user;
    }

    private Login openLogin() {
        // Granting first keeps a permission request from interrupting the path from Welcome to
        // Login.
        grantAll();
        Welcome welcome = start(Welcome.class);
        click(welcome, R.id.button10);
        Login login = (Login) next(welcome);
        ShadowToast.reset();
        return login;
    }

    // Job 3
    @Test
    public void logInByMobileStoresTheRegistrationAndDefaultHeadsAndOpensDashBoard() throws Exception {
        String id = serverUser("9000000001");
        Login login = openLogin();
        click(login, R.id.signinbutton);
        // An empty mobile is refused before any request is made.
        assertEquals("Please enter the Contact number...", toast());

        type(login, R.id.verifymail, "9000000001");
        click(login, R.id.signinbutton);
        waitForTask();

        assertEquals(DashBoard.class.getName(), startedScreen(login));
        assertEquals(id, query("SELECT MP01Reg FROM Register"));
        assertEquals("9000000001,50", regAct());
        assertEquals(3, longQuery("SELECT count(*) FROM AccountHeadMaster WHERE mAccountHeadType = 'I'"));
        assertEquals(9, longQuery("SELECT count(*) FROM AccountHeadMaster WHERE mAccountHeadType = 'E'"));
    }

    @Test
    public void logInWithAnUnknownMobileShowsTheServersMessage() throws Exception {
        Login login = openLogin();
        type(login, R.id.verifymail, "9000000002");
        click(login, R.id.signinbutton);
        waitForTask();

        assertEquals("This mobile number is not registered, please register first", toast());
        assertEquals(0, longQuery("SELECT count(*) FROM Register"));
    }

    @Test
    public void logInBeforeThePermissionIsAnsweredAndNotOnAnEarlierReply() throws Exception {
        serverUser("9000000001");
        Login login = start(Login.class);
        // The first started activity is the permission request, which the test never answers.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(login).getNextStartedActivity().getAction()); // left unanswered
        type(login, R.id.verifymail, "9000000001");
        click(login, R.id.signinbutton);
        waitForTask();
        assertEquals(DashBoard.class.getName(), startedScreen(login));

        server.stop(0); // no reply now: the earlier one must not sign in again
        click(login, R.id.signinbutton);
        waitForTask();
        // With the server stopped, nothing new opens and the Register table still holds the single
        // row from the first login.
        assertNull(startedScreen(login));
        assertEquals(1, longQuery("SELECT count(*) FROM Register"));
    }

    @Test
    public void aPostReplyOfUnknownLengthIsRead() {
        String reply = "{\"iserror\":\"false\",\"data\":\"1001\"}";
        server.createContext("/chunked", ex -> {
            ex.sendResponseHeaders(200, 0); // no length: the body is sent chunked
            ex.getResponseBody().write(reply.getBytes(StandardCharsets.UTF_8));
            // Closing the exchange ends the chunked body, so the client can read to the end of the
            // stream.
            ex.close();
        });
        // The reply must come back byte for byte even though no length was announced.
        assertEquals(reply, new JSONParser().makeHttpRequest("http://server.example/chunked", "POST", new ArrayList<>()));
    }

    /** An installed app whose activity takes text/plain shares. */
    private static void installShareApp(String pkg, String label) {
        // Builds a ResolveInfo naming activity pkg.Share under the given label and registers it
        // only for ACTION_SEND of text/plain. Share queries find it, but it has no launcher entry.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Share";
        info.activityInfo.nonLocalizedLabel = label;
        info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(send, info);
    }

    // Job 4
    @Test
    public void shareTheAppOffersTheReferralCodeInOneChooser() throws Exception {
        String id = serverUser("9000000001");
        db().insertReg(new Reg_B(id, "Ravi", "9000000001", "ravi@shop.in", "50"));
        installShareApp("com.example.chat", "Chat");
        installShareApp("com.example.mail", "Mail");

        DashBoard dash = start(DashBoard.class);
        click(dash, R.id.addFrd_image);
        // Polls until the dashboard has started some activity.
        waitFor(() -> shadowOf(dash).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(dash).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Two share apps are installed, yet only the one chooser is started.
        assertNull(shadowOf(dash).getNextStartedActivity());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The message is passed as the assertion text, so a failure shows it.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Referral code: " + id));
    }

    // Job 5
    @Test
    public void appShareListsTheAppsThatTakeTextAndSharesThroughThePickedOne() {
        installShareApp("com.example.chat", "Chat");
        AppShare screen = start(AppShare.class);
        ListView list = (ListView) screen.findViewById(R.id.appList);
        // One installed share app gives exactly one row.
        assertEquals(1, list.getAdapter().getCount());

        android.view.View row = list.getAdapter().getView(0, null, list);
        TextView name = (TextView) row.findViewById(R.id.appNames);
        assertEquals("Chat", name.getText().toString());
        row.findViewById(R.id.imageView).performClick(); // Chat has no launcher screen to open
        assertNull(shadowOf(app()).getNextStartedActivity());
        name.performClick();
        Intent share = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.example.chat", share.getPackage());
    }

    // Job 6
    @Test
    public void exitFromDashBoardGoesHomeAndClosesTheApp() {
        register("9000000001", "50");
        DashBoard dash = start(DashBoard.class);
        // Two back presses are needed before the exit question appears.
        dash.onBackPressed();
        dash.onBackPressed();
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Are you sure do you want to EXIT?", shadowOf(alert).getTitle().toString());
        // The button at index NO carries the label Yes, so pressing it confirms the exit.
        assertEquals("Yes", alert.getButton(NO).getText().toString());
        dialogButton(NO);

        ExitActivity exit = (ExitActivity) next(dash); // started last, after the home screen
        // ExitActivity finishes itself in onCreate, so it is already finishing.
        assertTrue(exit.isFinishing());
        // The next started intent is the home screen, which was launched before ExitActivity.
        Intent home = shadowOf(dash).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}

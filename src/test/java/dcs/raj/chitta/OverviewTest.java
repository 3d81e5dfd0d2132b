/*
 * Robolectric tests of the dashboard figures and links, the customer and supplier outstanding and
 * summary screens, reminders, and the database helper's list queries. Rows are seeded with
 * client(...), db().insertAccountCli and db().inserttrans, then screens are reached by tile clicks
 * or popup items. Results are read from view text, started intents, toasts and SQL on the Client
 * table. Reminder dates are stored as day-month-year strings in the DAY format, so pickDate's
 * return value can be compared with the Reminder column directly. Tests that use remindedToday or
 * pickDate depend on the current date and compute their expected values at run time.
 */
package dcs.raj.chitta;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** DashBoard figures and links, outstanding lists, summaries and reminders (jobs 7, 18, 19, 20). */
public class OverviewTest extends ChittaTest {

    /**
     * Uses the same dashed day-month-year pattern as the stored Reminder and transaction dates, so
     * strings built here match column values exactly.
     */
    static final SimpleDateFormat DAY = new SimpleDateFormat("dd-MM-yyyy");

    @Test
    public void dashboardShowsCashBankCustomerSupplierTotalsCountsAndNetBalance() {
        register("9000000001", "50");
        client("Asha", "9876500001", "C", "1000.00");
        client("Bala", "9876500002", "C", "250.50");
        client("Mani", "9876500003", "S", "300.00");
        // The first letter of the type code marks income (I) or expense (E), and the second marks
        // bank (B) or cash (C). The asserts below show bank 500.00 - 100.00 = 400.00 and cash
        // 800.00 - 50.00 = 750.00.
        db().insertAccountCli(new account_client_b("Sales", "500.00", "01-12-2026", "IB", 0));
        db().insertAccountCli(new account_client_b("Rent", "100.00", "01-12-2026", "EB", 0));
        db().insertAccountCli(new account_client_b("Sales", "800.00", "01-12-2026", "IC", 0));
        db().insertAccountCli(new account_client_b("Tea", "50.00", "01-12-2026", "EC", 0));

        DashBoard dash = start(DashBoard.class);

        assertEquals("400.00", text(dash, R.id.tv_dash_cib));
        assertEquals("750.00", text(dash, R.id.tv_dash_coh));
        // Customer total is 1000.00 + 250.50 = 1250.50 over the two "C" rows; the supplier total
        // comes from Mani alone.
        assertEquals("1250.50", text(dash, R.id.Cus_tol));
        assertEquals("2", text(dash, R.id.cus_count));
        assertEquals("300.00", text(dash, R.id.Sup_tol));
        assertEquals("1", text(dash, R.id.sup_count));
        assertEquals("950.50", text(dash, R.id.Net_Bal)); // 300.00 - 1250.50, shown without its sign
    }

    @Test
    public void dashboardTilesAndPopupItemsOpenTheirScreens() {
        register("9000000001", "50");
        DashBoard dash = start(DashBoard.class);
        Object[][] tiles = {
                {R.id.list_tol_cus, NumberOfCustomers.class}, {R.id.list_tol_sup, NumberOfSuppliers.class},
                {R.id.cus_out, CustomerOutstading.class}, {R.id.sup_out, SupplierOutstanding.class},
                {R.id.ll_dash_coh, account_summay.class}, {R.id.ll_dash_cb, account_summay.class},
                {R.id.tv_dash_in, income.class}, {R.id.tv_dash_ex, expense.class},
                {R.id.tv_dash_budget, Budget.class}, {R.id.tv_dash_balSheet, BudgetSheet.class},
                {R.id.tv_dash_dep, deposite.class}, {R.id.tv_dash_withd, withdrawal.class}};
        // startedScreen gives the class name of the screen the last click started. Both the cash
        // tile and the bank tile lead to account_summay.
        for (Object[] tile : tiles) {
            click(dash, (Integer) tile[0]);
            assertEquals(((Class<?>) tile[1]).getName(), startedScreen(dash));
        }
        Object[][] items = {
                {"Dash board", null}, {"Add Customer", AddCustomer.class}, {"Customer Bill", CustomerBill.class},
                {"Customer Receipt", CustomerReceipt.class}, {"Customer Summary", Customer_Summary.class},
                {"Delete Customer", UpdateCustomer.class}, {"Add Supplier", AddSupplier.class},
                {"Supplier Bill", SupplierBill.class}, {"Supplier Payment", SupplierPayment.class},
                {"Supplier Summary", Supplier_summary.class}, {"Delete Supplier", UpdateSupplier.class},
                {"Reminders", reminders.class}, {"Income", income.class}, {"Expense", expense.class},
                {"Budget", Budget.class}, {"BalanceSheet", BudgetSheet.class},
                {"Withdrawal", withdrawal.class}, {"Deposit", deposite.class}};
        Map<String, String> expected = new LinkedHashMap<>();
        // "Dash board" maps to null because that popup item starts no screen. Map equality ignores
        // order, so LinkedHashMap only keeps failure messages in menu order.
        for (Object[] item : items) expected.put((String) item[0], item[1] == null ? null : ((Class<?>) item[1]).getName());
        assertEquals(expected, popupTargets(dash));
    }

    @Test
    public void customerOutstandingRowOpensItsDetailWhoseBillAndCashOpenBillAndReceipt() {
        register("9000000001", "50");
        int asha = client("Asha", "9876500001", "C", "1000.00");
        // One transaction is stored for Asha so that the detail list has exactly one row to count.
        db().inserttrans(new Trans_B("01-12-2026", "1000.00", "C", "A", asha, "No Remarks"));

        DashBoard dash = start(DashBoard.class);
        click(dash, R.id.cus_out);
        CustomerOutstading out = (CustomerOutstading) next(dash);
        row(out, R.id.cus_out_list, 0).findViewById(R.id.out_standing_linlay1).performClick();
        CustomerDetail detail = (CustomerDetail) next(out);

        assertEquals("Asha", text(detail, R.id.Cus_detail_nam));
        assertEquals("1000.00", text(detail, R.id.Cus_detail_bal));
        assertEquals(1, ((ListView) detail.findViewById(R.id.cus_detail_list)).getAdapter().getCount());
        click(detail, R.id.cus_detail_bill);
        CustomerBill bill = (CustomerBill) next(detail);
        // A bill opened from the detail screen arrives with the client's name and mobile already
        // filled in.
        assertEquals("Asha", text(bill, R.id.editb_cname));
        assertEquals("9876500001", text(bill, R.id.editb_mob));
        click(detail, R.id.cus_detail_cash);
        assertEquals(CustomerReceipt.class.getName(), startedScreen(detail));
    }

    @Test
    public void customerDetailShowsTheBalanceOfABillSavedFromItOnReturn() {
        register("9000000001", "50");
        int asha = client("Asha", "9876500001", "C", "1000.00");
        // Builds the detail screen with the extras a list row would pass: the id as a string, plus
        // name, bal and mobi. setup() takes it to resumed.
        Intent row = new Intent(app(), CustomerDetail.class).putExtra("id", "" + asha)
                .putExtra("name", "Asha").putExtra("bal", "1000.00").putExtra("mobi", "9876500001");
        ActivityController<CustomerDetail> detail = Robolectric.buildActivity(CustomerDetail.class, row).setup();

        click(detail.get(), R.id.cus_detail_bill);
        CustomerBill bill = (CustomerBill) next(detail.get());
        type(bill, R.id.editb_amt, "250");
        click(bill, R.id.cus_bill_save);
        dialogButton(YES);
        // Replays coming back from the bill. The assert reads the screen that detail then started,
        // showing 1000.00 + 250 = 1250.00.
        detail.pause().stop().restart();

        assertEquals("1250.00", text(next(detail.get()), R.id.Cus_detail_bal));
    }

    @Test
    public void supplierOutstandingRowOpensItsDetailWhoseBillAndCashOpenBillAndPayment() {
        register("9000000001", "50");
        int mani = client("Mani", "9876500003", "S", "700.00");
        db().inserttrans(new Trans_B("01-12-2026", "700.00", "D", "A", mani, "No Remarks"));

        DashBoard dash = start(DashBoard.class);
        click(dash, R.id.sup_out);
        SupplierOutstanding out = (SupplierOutstanding) next(dash);
        row(out, R.id.sup_out_list, 0).findViewById(R.id.out_standing_linlay1).performClick();
        SupplierDetail detail = (SupplierDetail) next(out);

        assertEquals("Mani", text(detail, R.id.Sup_detail_nam));
        assertEquals("700.00", text(detail, R.id.Sup_detail_bal));
        assertEquals(1, ((ListView) detail.findViewById(R.id.Sup_detail_list)).getAdapter().getCount());
        click(detail, R.id.Sup_detail_bill);
        assertEquals(SupplierBill.class.getName(), startedScreen(detail));
        click(detail, R.id.Sup_detail_cash);
        SupplierPayment pay = (SupplierPayment) next(detail);
        type(pay, R.id.sedit_amt, "200");
        // Cash is chosen before saving. The stored balance then drops from 700.00 by 200 to
        // 500.00.
        click(pay, R.id.radioButtonCashSup);
        click(pay, R.id.btn_sup_save);
        dialogButton(YES);
        assertEquals("500.00", db().getCurrentBalMSup(mani));
    }

    @Test
    public void customerSummaryListsOwingCustomersCallsThemAndStoresAReminderDate() {
        grantAll();
        register("9000000001", "50");
        // A zero-balance customer and a supplier are seeded so that the list is shown to keep only
        // customers who owe.
        client("Zero", "9876500009", "C", "0.00");
        client("Mani", "9876500003", "S", "300.00");
        int asha = client("Asha", "9876500001", "C", "1000.00");

        DashBoard dash = start(DashBoard.class);
        popup(dash, "Customer Summary");
        Customer_Summary sum = (Customer_Summary) next(dash);
        assertEquals(1, count(sum, R.id.cus_sum_listView)); // only the customer with balance > 0
        assertEquals("Asha 9876500001 1000.00", summaryRow(sum, R.id.cus_sum_listView));
        row(sum, R.id.cus_sum_listView, 0).findViewById(R.id.call).performClick();
        assertEquals("tel:9876500001", shadowOf(app()).getNextStartedActivity().getDataString());
        row(sum, R.id.cus_sum_listView, 0).findViewById(R.id.reminder).performClick();
        // The reminder button opened a date picker; pickDate sets it five days ahead and confirms
        // it.
        String day = pickDate(5);

        assertEquals(day, query("SELECT Reminder FROM Client WHERE MP01Client = ?", "" + asha));
        ListView list = (ListView) sum.findViewById(R.id.cus_sum_listView);
        // The row rebuilt from the adapter shows the new date, so the list reflects the stored
        // reminder without reopening the screen.
        assertEquals(day, ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.reminder)).getText().toString());
    }

    @Test
    public void supplierSummaryListsOwedSuppliersAndStoresAReminderDate() {
        register("9000000001", "50");
        client("Asha", "9876500001", "C", "1000.00");
        client("Zero", "9876500009", "S", "0.00");
        int mani = client("Mani", "9876500003", "S", "300.00");

        DashBoard dash = start(DashBoard.class);
        popup(dash, "Supplier Summary");
        Supplier_summary sum = (Supplier_summary) next(dash);
        assertEquals(1, count(sum, R.id.sup_sum_listView));
        assertEquals("Mani 9876500003 300.00", summaryRow(sum, R.id.sup_sum_listView));
        row(sum, R.id.sup_sum_listView, 0).findViewById(R.id.reminder).performClick();
        // Three days ahead; Mani's row is the one updated, since Zero owes nothing and Asha is a
        // customer.
        String day = pickDate(3);

        assertEquals(day, query("SELECT Reminder FROM Client WHERE MP01Client = ?", "" + mani));
    }

    @Test
    public void remindersListsTodaysOwingClientsAndAMovedDateIsStoredAndLeavesTheList() {
        register("9000000001", "50");
        int asha = remindedToday("Asha", "9876500001", "C", "500.00");
        remindedToday("Mani", "9876500003", "S", "300.00");
        remindedToday("Zero", "9876500009", "C", "0.00"); // nothing owed: not a reminder

        DashBoard dash = start(DashBoard.class);
        popup(dash, "Reminders");
        reminders rem = (reminders) next(dash);
        // Asha and Mani are listed, so reminders cover both client types, and Zero is left out.
        assertEquals(2, count(rem, R.id.cus_rem_listView));
        assertEquals("9876500001", ((TextView) row(rem, R.id.cus_rem_listView, 0).findViewById(R.id.cus_rem_mob)).getText().toString());
        row(rem, R.id.cus_rem_listView, 0).findViewById(R.id.reminder1).performClick();
        // Moving the date one day ahead takes Asha off today's list, so reopening the screen shows
        // only Mani.
        String later = pickDate(1);

        assertEquals(later, query("SELECT Reminder FROM Client WHERE MP01Client = ?", "" + asha));
        // The popup starts a fresh reminders screen, and next(dash) returns that new one.
        popup(dash, "Reminders");
        assertEquals(1, count(next(dash), R.id.cus_rem_listView));
    }

    @Test
    public void remindersRefuseMovingADateToToday() {
        register("9000000001", "50");
        int asha = remindedToday("Asha", "9876500001", "C", "500.00");

        DashBoard dash = start(DashBoard.class);
        popup(dash, "Reminders");
        reminders rem = (reminders) next(dash);
        row(rem, R.id.cus_rem_listView, 0).findViewById(R.id.reminder1).performClick();
        // Picking today itself is refused, and the Reminder column keeps today().
        pickDate(0);

        assertEquals("Today is the min date...", toast());
        assertEquals(today(), query("SELECT Reminder FROM Client WHERE MP01Client = ?", "" + asha));
    }

    @Test
    public void dashboardStartedWithTodaysReminderCountAlertsAndItsViewOpensReminders() {
        register("9000000001", "50");
        remindedToday("Asha", "9876500001", "C", "500.00");
        remindedToday("Mani", "9876500003", "S", "300.00");

        Intent asWelcome = new Intent(app(), DashBoard.class)
                .putExtra("values", String.valueOf(db().getRiminDate().size()));
        DashBoard dash = start(DashBoard.class, asWelcome);

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You have 2 reminder!", shadowOf(alert).getMessage().toString());
        dialogButton(NO); // "View"
        assertEquals(reminders.class.getName(), startedScreen(dash));
    }

    @Test
    public void clientListsHoldEachClientsNameMobileAndBalanceAndTransactionsTheirMobile() {
        // No register here: the helper's queries are called directly on seeded rows.
        int asha = client("Asha", "9876500001", "C", "1000.00");
        remindedToday("Mani", "9876500003", "S", "300.00");
        db().inserttrans(new Trans_B("01-12-2026", "1000.00", "C", "A", asha, "No Remarks"));

        for (List<Client_B> listed : Arrays.asList(db().getCusOut(), db().getTolCusList())) {
            assertEquals("Asha 9876500001", listed.get(0).getName() + " " + listed.get(0).getMobileno());
        }
        // Mani appears in getClientSumRem because only Mani has a reminder date set.
        for (List<Client_B> listed : Arrays.asList(db().getSupOut(), db().getTolSupList(), db().getClientSumRem())) {
            assertEquals("Mani 9876500003", listed.get(0).getName() + " " + listed.get(0).getMobileno());
        }
        assertEquals("9876500001", db().getClientList().get(0).getMobileno());
        assertEquals("9876500003", db().getClientListSup().get(0).getMobileno());
        assertEquals("1000.00", db().getCurbalList().get(0).getCurbal());
        // The map's toString shows a single entry keyed 1 holding Asha's mobile, from the one
        // stored transaction.
        assertEquals("{1=9876500001}", db().getTransInfo().toString());
    }

    @Test
    public void raisingTheDatabaseVersionRecreatesItsTablesEmpty() {
        client("Asha", "9876500001", "C", "1000.00");
        // Opening the same file with version 2 makes SQLiteOpenHelper run its upgrade. The empty
        // Client table shows the upgrade recreated the tables rather than keeping the rows.
        SQLiteDatabase upgraded = new DBHandler(app(), "chitta1.db", null, 2).getWritableDatabase();
        assertEquals(0, DatabaseUtils.queryNumEntries(upgraded, "Client"));
    }

    // --- small helpers of this class ---

    /** Name, mobile and balance of a summary list's first row, as shown. */
    private static String summaryRow(Activity screen, int listId) {
        // Reads only the first row, which the callers have already narrowed to a single owing
        // client.
        View row = row(screen, listId, 0);
        return ((TextView) row.findViewById(R.id.cus_sum_name)).getText() + " "
                + ((TextView) row.findViewById(R.id.cus_sum_mob)).getText() + " "
                + ((TextView) row.findViewById(R.id.cus_sum_bal)).getText();
    }

    private static int remindedToday(String name, String mobile, String type, String balance) {
        // Seeds the client first, then sets its Reminder column to today() through the app's own
        // update, and returns the row id.
        int id = client(name, mobile, type, balance);
        db().updateRemDate(id, today());
        return id;
    }

    private static int count(Activity screen, int listId) {
        // Counts every adapter row, not just the rows drawn on screen.
        return ((ListView) screen.findViewById(listId)).getAdapter().getCount();
    }

    /** Sets the open date picker to today + days and presses its OK; returns that day as stored. */
    private static String pickDate(int days) {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so adding 3 to the 30th of a 30-day month
        // gives the 3rd of the next month.
        day.add(Calendar.DAY_OF_MONTH, days);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar's months are zero-based, the same as DatePickerDialog.updateDate expects, so
        // they pass through unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the OK listener, so the stored date and any toast exist before
        // the caller checks them.
        idle();
        return DAY.format(day.getTime());
    }
}

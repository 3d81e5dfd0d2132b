/*
 * Drives the supplier payment screen through Robolectric and the ChittaTest helpers, opening it
 * from the dashboard popup as openPayment does. The tests expect a cash payment to be stored as
 * type C and a bank payment as type K, both lowering the supplier balance. A save with no amount,
 * or with no cash/bank choice, is refused and writes no row. The tests also check that the report
 * button lists the payment in the supplier statement, and that the popup menu opens the same
 * screens as the customer receipt screen's menu.
 */
package dcs.raj.chitta;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class SupplierPaymentTest extends ChittaTest {

    @Test
    public void cashPaymentFromThePopupLowersTheSupplierBalance() {
        register("9000000001", "50");
        int mani = client("Mani", "9876500001", "S", "1000.00");
        // An opening debit row equal to the starting balance, so the statement has a row and the
        // expected balance is 1000.00 less the 300 payment, giving 700.00.
        db().inserttrans(new Trans_B("01-12-2026", "1000.00", "D", "A", mani, "No Remarks"));

        DashBoard dash = start(DashBoard.class);
        popup(dash, "Supplier Payment");
        SupplierPayment pay = (SupplierPayment) next(dash);
        pick(pay, R.id.sedit_name, "Mani-9876500001");
        type(pay, R.id.sedit_amt, "300");
        click(pay, R.id.radioButtonCashSup);
        click(pay, R.id.btn_sup_save);
        // Confirms the dialog that follows the save button.
        dialogButton(YES);

        assertEquals("C", query("SELECT TransactionType FROM TransactionMaster WHERE MP01ClientID = ? AND Amount = '300.00'", "" + mani));
        assertEquals("700.00", db().getCurrentBalMSup(mani));
        // A freshly started dashboard shows the supplier total, which is Mani's 700.00 because he
        // is the only supplier in this test.
        assertEquals("700.00", text(start(DashBoard.class), R.id.Sup_tol));
    }

    @Test
    public void bankPaymentStoresKAndBalanceShowsTheSupplierBalance() {
        register("9000000001", "50");
        int selvi = client("Selvi", "9876500071", "S", "900.00");

        SupplierPayment pay = openPayment("Selvi-9876500071");
        type(pay, R.id.sedit_amt, "250");
        click(pay, R.id.radioButtonBankSup);
        click(pay, R.id.btn_sup_save);
        dialogButton(YES);

        assertEquals("K", query("SELECT TransactionType FROM TransactionMaster WHERE MP01ClientID = ? AND Amount = '250.00'", "" + selvi));
        // 900.00 less the 250 bank payment.
        assertEquals("650.00", db().getCurrentBalMSup(selvi));
        click(pay, R.id.sup_bal);
        // Tapping the balance button replaces its label with the supplier's current balance,
        // 650.00 here.
        assertEquals(db().getCurrentBalMSup(selvi), text(pay, R.id.sup_bal));
    }

    @Test
    public void paymentWithoutAmountOrCashBankChoiceIsRefused() {
        register("9000000001", "50");
        int tara = client("Tara", "9876500081", "S", "500.00");
        // Clears the static cash/bank choice, which outlives a single screen, so a choice left by
        // an earlier test cannot let the second save pass.
        ReflectionHelpers.setStaticField(SupplierPayment.class, "amountType", "");

        SupplierPayment pay = openPayment("Tara-9876500081");
        click(pay, R.id.btn_sup_save);
        assertEquals("Please Enter the Amount...", toast());
        type(pay, R.id.sedit_amt, "100");
        click(pay, R.id.btn_sup_save);
        assertEquals("Please choose cash or bank...", toast());

        // Both refusals happen before anything is written.
        assertEquals(0, longQuery("SELECT count(*) FROM TransactionMaster"));
        assertEquals("500.00", db().getCurrentBalMSup(tara));
    }

    @Test
    public void reportOpensTheSupplierStatementListingThePayment() {
        register("9000000001", "50");
        int uma = client("Uma", "9876500091", "S", "800.00");
        db().inserttrans(new Trans_B("01-12-2026", "800.00", "D", "A", uma, "No Remarks"));

        SupplierPayment pay = openPayment("Uma-9876500091");
        type(pay, R.id.sedit_amt, "320");
        click(pay, R.id.radioButtonCashSup);
        click(pay, R.id.btn_sup_save);
        dialogButton(YES);
        click(pay, R.id.sup_report);
        Supplier_report report = (Supplier_report) next(pay);

        ListView rows = (ListView) report.findViewById(R.id.sup_listView);
        // Two rows: the seeded 800.00 debit first, then the payment.
        assertEquals(2, rows.getAdapter().getCount());
        CusReport_B payment = (CusReport_B) rows.getAdapter().getItem(1);
        // A supplier's type C row is labelled Cash.
        assertEquals("Cash 320.00", payment.getCbillamt() + " " + payment.getCamt());
        // 800.00 less 320 leaves 480.00.
        assertEquals("480.00", text(report, R.id.tvs_bal));
    }

    @Test
    public void popupItemsOpenWhatTheSameItemsOpenOnCustomerReceipt() {
        register("9000000001", "50");
        Map<String, String> onReceipt = popupTargets(start(CustomerReceipt.class));
        assertEquals(CustomerReceipt.class.getName(), onReceipt.get("Customer Receipt"));
        // Each popup item on the supplier payment screen maps to the same target class as on the
        // customer receipt screen, and both menus have the same items.
        assertEquals(onReceipt, popupTargets(start(SupplierPayment.class)));
    }

    /**
     * Reaches the payment screen the way a user does, from the dashboard popup, and picks the
     * given name-mobile suggestion.
     */
    private static SupplierPayment openPayment(String suggestion) {
        DashBoard dash = start(DashBoard.class);
        popup(dash, "Supplier Payment");
        SupplierPayment pay = (SupplierPayment) next(dash);
        pick(pay, R.id.sedit_name, suggestion);
        return pay;
    }
}

/*
 * Covers customer bills and receipts, supplier bills, and the customer and supplier statements,
 * each test registering, creating clients through ChittaTest helpers and driving the screens with
 * Robolectric clicks and dialog buttons. Each test then checks the TransactionMaster rows, the
 * balance from getCurrentBalM or getCurrentBalMSup, and the text the screens show. The tests rely
 * on the type letters: for a customer C is a bill, D a cash receipt and K a bank receipt, while
 * for a supplier D is a bill, C a cash payment and K a bank payment. The private helpers at the
 * end seed rows straight into the database and open each screen the way a user reaches it, so each
 * test runs through the same entry points as real use.
 */
package dcs.raj.chitta;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 12-17: customer and supplier bills, receipts, and the two statements. */
public class TransactionsTest extends ChittaTest {

    // ---- 12. Customer bill ----

    @Test
    public void customerBillWithRemarksAndDateRaisesTheBalance() {
        register("9000000001", "50");
        // 500.00 is the starting balance that the 250 bill raises to 750.00.
        int asha = client("Asha", "9876511111", "C", "500.00");

        DashBoard dash = start(DashBoard.class);
        popup(dash, "Customer Bill");
        CustomerBill bill = (CustomerBill) next(dash);
        pick(bill, R.id.editb_cname, "Asha-9876511111");
        type(bill, R.id.editb_amt, "250");
        click(bill, R.id.tv_date);
        ((DatePickerDialog) ShadowAlertDialog.getLatestDialog()).updateDate(2026, 0, 15);
        // Confirms the date picker.
        dialogButton(YES);
        // Saving asks about remarks; the remark is typed into the dialog's edit_category field
        // before answering.
        click(bill, R.id.cus_bill_save);
        bill.edit_category.setText("Rice bags");
        // Here the negative button stores the typed remark, as the Remarks check below shows; the
        // positive button stores No Remarks, as the next test shows.
        dialogButton(NO);

        assertEquals("C|250.00|15-01-2026|Rice bags", query("SELECT TransactionType||'|'||Amount||'|'||Date||'|'||Remarks"
                + " FROM TransactionMaster WHERE MP01ClientID = ?", "" + asha));
        // 500.00 plus 250.
        assertEquals("750.00", db().getCurrentBalM(asha));
        assertEquals("Bill Amount added to customer account!", toast());
    }

    @Test
    public void customerBillSavesForAnEarlierCustomerAfterTheMobileFieldLosesFocus() {
        register("9000000001", "50");
        int first = client("Bala", "9876522221", "C", "100.00");
        // A second customer, so the balance check below shows the bill reached the one that was
        // picked.
        client("Chitra", "9876522222", "C", "0.00");

        DashBoard dash = start(DashBoard.class);
        popup(dash, "Customer Bill");
        CustomerBill bill = (CustomerBill) next(dash);
        pick(bill, R.id.editb_cname, "Bala-9876522221");
        View mobile = bill.findViewById(R.id.editb_mob);
        // Calls the mobile field's focus-loss handler directly while Bala's picked mobile is still
        // in the field.
        mobile.getOnFocusChangeListener().onFocusChange(mobile, false);
        type(bill, R.id.editb_amt, "40");
        click(bill, R.id.cus_bill_save);
        dialogButton(YES);

        // 100.00 plus 40 gives 140.00, and the positive dialog button stored No Remarks.
        assertEquals("140.00", db().getCurrentBalM(first));
        assertEquals("No Remarks", query("SELECT Remarks FROM TransactionMaster WHERE MP01ClientID = ?", "" + first));
    }

    @Test
    public void customerBillTakesATypedMobileOnceItsFieldLosesFocus() {
        register("9000000001", "50");
        int asha = client("Asha", "9876511121", "C", "500.00");
        CustomerBill.strname = null; // as on a fresh start, before any suggestion is picked

        CustomerBill bill = start(CustomerBill.class);
        View mobile = bill.findViewById(R.id.editb_mob);
        type(bill, R.id.editb_mob, "9000012345"); // nobody's number
        // Focus loss on an unknown number is expected to leave the form usable for the next
        // attempt.
        mobile.getOnFocusChangeListener().onFocusChange(mobile, false);
        type(bill, R.id.editb_mob, "9876511121");
        mobile.getOnFocusChangeListener().onFocusChange(mobile, false);
        // Losing focus on a known mobile fills the name field from that customer's record.
        assertEquals("Asha", text(bill, R.id.editb_cname));
        type(bill, R.id.editb_amt, "250");
        click(bill, R.id.cus_bill_save);
        dialogButton(YES);

        assertEquals("750.00", db().getCurrentBalM(asha));
    }

    @Test
    public void customerBillForAHyphenatedNameGoesToThatCustomer() {
        register("9000000001", "50");
        int bala = client("Bala", "9876522231", "C", "100.00");
        int ravi = client("Ravi-K", "9876522232", "C", "0.00");

        CustomerBill bill = start(CustomerBill.class);
        pick(bill, R.id.editb_cname, "Bala-9876522231");
        // A second pick replaces the first. The expected name Ravi-K and mobile 9876522232 show
        // that only the final hyphen separates name from mobile.
        pick(bill, R.id.editb_cname, "Ravi-K-9876522232");
        assertEquals("Ravi-K", text(bill, R.id.editb_cname));
        assertEquals("9876522232", text(bill, R.id.editb_mob));
        type(bill, R.id.editb_amt, "50");
        click(bill, R.id.cus_bill_save);
        dialogButton(YES);

        assertEquals("50.00", db().getCurrentBalM(ravi));
        // Bala, picked first, keeps his 100.00.
        assertEquals("100.00", db().getCurrentBalM(bala));
    }

    @Test
    public void customerBillRefusesACustomerDeletedSinceHeWasPicked() {
        register("9000000001", "50");
        client("Bala", "9876522241", "C", "0.00");
        CustomerBill first = start(CustomerBill.class);
        pick(first, R.id.editb_cname, "Bala-9876522241");
        View mobile = first.findViewById(R.id.editb_mob);
        // Bala is picked and his mobile field loses focus while he still exists.
        mobile.getOnFocusChangeListener().onFocusChange(mobile, false);
        UpdateCustomer del = start(UpdateCustomer.class);
        pick(del, R.id.cup_name, "Bala-9876522241");
        click(del, R.id.cup_delete);
        // Confirms the delete on UpdateCustomer.
        press("Yes");

        // A new bill screen, with the deleted customer's name and mobile typed by hand, is
        // expected to refuse the save and write no row.
        CustomerBill bill = start(CustomerBill.class);
        type(bill, R.id.editb_cname, "Bala");
        type(bill, R.id.editb_mob, "9876522241");
        type(bill, R.id.editb_amt, "40");
        click(bill, R.id.cus_bill_save);

        assertEquals("This Customer does not exist", toast());
        assertEquals(0, longQuery("SELECT count(*) FROM TransactionMaster"));
    }

    @Test
    public void customerBillReceiptAndRowDeleteStoreAPointInACommaLocale() {
        Locale before = Locale.getDefault();
        // German uses a comma as its decimal separator; the test expects amounts to be stored with
        // a point anyway, so 250 is kept as 250.00.
        Locale.setDefault(Locale.GERMANY);
        try {
            register("9000000001", "50");
            int asha = client("Asha", "9876511131", "C", "500.00");
            CustomerBill bill = start(CustomerBill.class);
            pick(bill, R.id.editb_cname, "Asha-9876511131");
            type(bill, R.id.editb_amt, "250");
            click(bill, R.id.cus_bill_save);
            dialogButton(YES);
            assertEquals("750.00", db().getCurrentBalM(asha));

            CustomerReceipt receipt = openReceipt("Asha-9876511131");
            type(receipt, R.id.edit_amt, "100");
            click(receipt, R.id.radioButtonCash);
            click(receipt, R.id.btn_cus_save);
            dialogButton(YES);
            assertEquals("650.00", db().getCurrentBalM(asha));
            // Both rows, the bill and then the receipt, carry a point, not a comma.
            assertEquals("250.00|100.00", query("SELECT group_concat(Amount, '|') FROM TransactionMaster"));

            click(receipt, R.id.cus_report);
            // Row 1 is the 100.00 receipt; row 0 is the bill.
            rowInfo((ListView) next(receipt).findViewById(R.id.cus_listView), 1);
            dialogButton(NO);   // "Delete"
            dialogButton(NO);   // "Yes"
            // Deleting the receipt adds its 100 back, taking 650.00 to 750.00.
            assertEquals("750.00", db().getCurrentBalM(asha));
        } finally {
            // The default locale is JVM-wide, so it is restored even when an assertion fails,
            // keeping it from reaching later tests.
            Locale.setDefault(before);
        }
    }

    @Test
    public void customerBillRefusesAnAmountOfMoreThanTenCharacters() {
        register("9000000001", "50");
        int deepa = client("Deepa", "9876533331", "C", "900.00");

        DashBoard dash = start(DashBoard.class);
        popup(dash, "Customer Bill");
        CustomerBill bill = (CustomerBill) next(dash);
        pick(bill, R.id.editb_cname, "Deepa-9876533331");
        // Eleven characters, one over the limit.
        type(bill, R.id.editb_amt, "12345678901");
        click(bill, R.id.cus_bill_save);

        assertEquals("Maximum Length is 10", toast());
        // The refused amount is cleared from the field.
        assertEquals("", text(bill, R.id.editb_amt));
        assertEquals(0, longQuery("SELECT count(*) FROM TransactionMaster"));
        assertEquals("900.00", db().getCurrentBalM(deepa));
    }

    // ---- 13. Customer receipt ----

    @Test
    public void customerReceiptsInCashAndBankLowerTheBalanceShownByBalance() {
        register("9000000001", "50");
        int ravi = client("Ravi", "9876544441", "C", "1000.00");

        CustomerReceipt receipt = openReceipt("Ravi-9876544441");
        type(receipt, R.id.edit_amt, "400");
        click(receipt, R.id.radioButtonCash);
        click(receipt, R.id.btn_cus_save);
        dialogButton(YES);
        type(receipt, R.id.edit_amt, "150");
        click(receipt, R.id.radioButtonBank);
        click(receipt, R.id.btn_cus_save);
        dialogButton(YES);

        // A customer cash receipt is type D and a bank receipt is type K.
        assertEquals("D", query("SELECT TransactionType FROM TransactionMaster WHERE MP01ClientID = ? AND Amount = '400.00'", "" + ravi));
        assertEquals("K", query("SELECT TransactionType FROM TransactionMaster WHERE MP01ClientID = ? AND Amount = '150.00'", "" + ravi));
        // 1000.00 less 400 in cash and 150 by bank leaves 450.00.
        assertEquals("450.00", db().getCurrentBalM(ravi));
        click(receipt, R.id.cus_bal);
        assertEquals("450.00", text(receipt, R.id.cus_bal));
    }

    @Test
    public void customerReceiptForATypedMobileShowsAndLowersThatCustomersBalance() {
        register("9000000001", "50");
        int ravi = client("Ravi", "9876544451", "C", "1000.00");
        int sita = client("Sita", "9876544452", "C", "300.00");

        CustomerReceipt receipt = openReceipt("Ravi-9876544451");
        // Sita's mobile is typed over a form picked for Ravi. The balance button follows the typed
        // mobile and shows Sita's 300.00.
        type(receipt, R.id.edit_mob, "9876544452");
        click(receipt, R.id.cus_bal);
        assertEquals("300.00", text(receipt, R.id.cus_bal));
        View mobile = receipt.findViewById(R.id.edit_mob);
        // Focus loss then replaces the name with Sita's, and the receipt goes to her: 300.00 less
        // 100 is 200.00, while Ravi stays at 1000.00.
        mobile.getOnFocusChangeListener().onFocusChange(mobile, false);
        assertEquals("Sita", text(receipt, R.id.edit_cname));
        type(receipt, R.id.edit_amt, "100");
        click(receipt, R.id.radioButtonCash);
        click(receipt, R.id.btn_cus_save);
        dialogButton(YES);

        assertEquals("200.00", db().getCurrentBalM(sita));
        assertEquals("1000.00", db().getCurrentBalM(ravi));
    }

    @Test
    public void customerReceiptRefusesACustomerNotOnFile() {
        register("9000000001", "50");
        client("Esha", "9876555551", "C", "900.00");

        DashBoard dash = start(DashBoard.class);
        popup(dash, "Customer Receipt");
        CustomerReceipt receipt = (CustomerReceipt) next(dash);
        // Neither this name nor the mobile below belongs to a customer on file.
        type(receipt, R.id.edit_cname, "Nobody");
        type(receipt, R.id.edit_mob, "9000055555");
        type(receipt, R.id.edit_amt, "75");
        click(receipt, R.id.btn_cus_save);

        assertEquals("This Customer does not exist...", toast());
        // The refused name is cleared from its field.
        assertEquals("", text(receipt, R.id.edit_cname));
        assertEquals(0, longQuery("SELECT count(*) FROM TransactionMaster"));
    }

    // ---- 14. Supplier bill ----

    @Test
    public void supplierBillFromThePopupRaisesTheSupplierBalance() {
        register("9000000001", "50");
        int gopal = client("Gopal", "9876566661", "S", "200.00");

        SupplierBill bill = openSupplierBill("Gopal-9876566661");
        type(bill, R.id.seditb_amt, "150");
        click(bill, R.id.sup_bill_save);
        dialogButton(YES);

        // A supplier bill is type D, unlike a customer bill's C, and it raises the balance: 200.00
        // plus 150 is 350.00.
        assertEquals("D", query("SELECT TransactionType FROM TransactionMaster WHERE MP01ClientID = ? AND Amount = '150.00'", "" + gopal));
        assertEquals("350.00", db().getCurrentBalMSup(gopal));
        assertEquals("Bill Amount added to Supplier account!", toast());
    }

    @Test
    public void supplierBillRefusesAZeroAmount() {
        register("9000000001", "50");
        int hari = client("Hari", "9876577771", "S", "200.00");

        SupplierBill bill = openSupplierBill("Hari-9876577771");
        // Zero counts as no amount and is refused before any row is written.
        type(bill, R.id.seditb_amt, "0");
        click(bill, R.id.sup_bill_save);

        assertEquals("Please Enter the Amount", toast());
        assertEquals(0, longQuery("SELECT count(*) FROM TransactionMaster"));
        assertEquals("200.00", db().getCurrentBalMSup(hari));
    }

    @Test
    public void supplierBillForAHyphenatedNameGoesToThatSupplierAfterAnother() {
        register("9000000001", "50");
        int gopal = client("Gopal", "9876566661", "S", "200.00");
        int sriRam = client("Sri-Ram", "9876566662", "S", "0.00");

        SupplierBill bill = openSupplierBill("Gopal-9876566661");
        type(bill, R.id.seditb_amt, "100");
        click(bill, R.id.sup_bill_save);
        dialogButton(YES);
        // A second pick after a saved bill switches the supplier; splitting at the final hyphen
        // gives the name Sri-Ram.
        pick(bill, R.id.seditb_nam, "Sri-Ram-9876566662");
        type(bill, R.id.seditb_amt, "50");
        click(bill, R.id.sup_bill_save);

        dialogButton(YES);

        assertEquals("Bill Amount added to Supplier account!", toast());
        // Gopal gets only the first bill (200.00 plus 100) and Sri-Ram only the second (0.00 plus
        // 50).
        assertEquals("300.00", db().getCurrentBalMSup(gopal));
        assertEquals("50.00", db().getCurrentBalMSup(sriRam));
    }

    @Test
    @Config(qualifiers = "de")
    public void supplierAmountsAreStoredWithAPointInACommaLocale() {
        register("9000000001", "50");
        int gopal = client("Gopal", "9876566661", "S", "200.00");
        // A seeded opening bill, so the statement has a row 0 ahead of the new 150 bill.
        trans(gopal, "200.00", "D", "No Remarks");

        SupplierBill bill = openSupplierBill("Gopal-9876566661");
        type(bill, R.id.seditb_amt, "150");
        click(bill, R.id.sup_bill_save);
        dialogButton(YES);
        assertEquals("350.00", db().getCurrentBalMSup(gopal));

        Supplier_report report = openSupplierStatement("Gopal-9876566661");
        // Row 1 is the 150 bill; deleting it takes the balance from 350.00 back to 200.00, and the
        // statement's balance label follows.
        rowInfo((ListView) report.findViewById(R.id.sup_listView), 1);
        dialogButton(NO);   // "Delete"
        dialogButton(NO);   // "Yes"
        assertEquals("200.00", db().getCurrentBalMSup(gopal));
        assertEquals("200.00", text(report, R.id.tvs_bal));
    }

    // ---- 16. Customer statement ----

    @Test
    public void customerStatementListsRowsTotalsAndARowsRemark() {
        register("9000000001", "50");
        int isha = client("Isha", "9876588881", "C", "200.00");
        // A 500 bill, a 200 cash receipt and a 100 bank receipt.
        trans(isha, "500.00", "C", "Rice bags");
        trans(isha, "200.00", "D", "No Remarks");
        trans(isha, "100.00", "K", "No Remarks");

        Customer_report report = openCustomerStatement("Isha-9876588881");
        ListView rows = (ListView) report.findViewById(R.id.cus_listView);
        assertEquals(3, rows.getAdapter().getCount());
        // Row 2, the K row, is labelled Cheque Received.
        assertEquals("Cheque Received", ((CusReport_B) rows.getAdapter().getItem(2)).getCbillamt());
        // The expected spacing is exact and differs from the cash label's spacing.
        assertEquals("Bill Amount  :   500.00", text(report, R.id.tvc_tba));
        // The cash total counts the K receipt too: 200 plus 100 is 300.00.
        assertEquals("Cash Amount :  300.00", text(report, R.id.tvc_tca));
        // 500.00 billed less 300.00 received leaves 200.00.
        assertEquals("200.00", text(report, R.id.tvc_bal));

        rowInfo(rows, 0);
        // In a row's info dialog, the positive button opens a dialog titled Remarks; the adapter
        // holds the dialog's edit_category field, which shows the stored remark.
        dialogButton(YES);
        assertEquals("Remarks", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("Rice bags", ((Customer_report.cus_rep_adap) rows.getAdapter()).edit_category.getText().toString());
    }

    @Test
    public void customerStatementRowDeleteRestoresTheBalance() {
        register("9000000001", "50");
        int jaya = client("Jaya", "9876599991", "C", "300.00");
        trans(jaya, "500.00", "C", "No Remarks");
        trans(jaya, "200.00", "D", "No Remarks");

        Customer_report report = openCustomerStatement("Jaya-9876599991");
        ListView rows = (ListView) report.findViewById(R.id.cus_listView);
        // Row 1 is the 200.00 cash receipt, so deleting it leaves only the 500 bill.
        rowInfo(rows, 1);
        dialogButton(NO);   // "Delete"
        dialogButton(NO);   // "Yes"

        // The starting 300.00 plus the 200 receipt that was deleted gives 500.00.
        assertEquals("500.00", db().getCurrentBalM(jaya));
        assertEquals(0, longQuery("SELECT count(*) FROM TransactionMaster WHERE TransactionType = 'D'"));
        // The list is looked up again and holds one row after the delete.
        assertEquals(1, ((ListView) report.findViewById(R.id.cus_listView)).getAdapter().getCount());
        assertEquals("500.00", text(report, R.id.tvc_bal));
    }

    @Test
    public void customerStatementRowDeletesTakeAnEmptyAmountAndHideTheZeroBalanceButton() {
        register("9000000001", "50");
        // The customer starts at a zero balance, stored as .00, with a 300 bill and a 300 receipt
        // that cancel, plus a row with an empty amount.
        int tara = client("Tara", "9876500071", "C", ".00");
        trans(tara, "300.00", "C", "No Remarks");
        trans(tara, "300.00", "D", "No Remarks");
        trans(tara, "", "C", "No Remarks");

        Customer_report report = openCustomerStatement("Tara-9876500071");
        // The tests show the delete-all button visible at a zero balance and gone at 300.00.
        assertEquals(View.VISIBLE, report.findViewById(R.id.crep_del).getVisibility());
        // Row 2 is the empty-amount row; deleting it is accepted and leaves the balance at .00, so
        // the button stays.
        row(report, R.id.cus_listView, 2).findViewById(R.id.info).performClick();
        dialogButton(NO);   // "Delete"
        dialogButton(NO);   // "Yes"
        assertEquals(".00", db().getCurrentBalM(tara));
        assertEquals(View.VISIBLE, report.findViewById(R.id.crep_del).getVisibility());

        // Row 1 is the 300 receipt; deleting it raises the balance to 300.00 and hides the button.
        row(report, R.id.cus_listView, 1).findViewById(R.id.info).performClick();
        dialogButton(NO);
        dialogButton(NO);
        assertEquals("300.00", db().getCurrentBalM(tara));
        assertEquals(View.GONE, report.findViewById(R.id.crep_del).getVisibility());
    }

    @Test
    public void customerStatementAtZeroBalanceDeletesAllItsRows() {
        register("9000000001", "50");
        int kala = client("Kala", "9876500011", "C", ".00");
        // Another customer's row, so the count below shows that only Kala's rows are deleted.
        int other = client("Lata", "9876500012", "C", "50.00");
        trans(kala, "300.00", "C", "No Remarks");
        trans(kala, "300.00", "D", "No Remarks");
        trans(other, "50.00", "C", "No Remarks");

        Customer_report report = openCustomerStatement("Kala-9876500011");
        assertEquals(View.VISIBLE, report.findViewById(R.id.crep_del).getVisibility());
        click(report, R.id.crep_del);

        assertEquals("record deleted", toast());
        assertEquals(0, longQuery("SELECT count(*) FROM TransactionMaster WHERE MP01ClientID = ?", "" + kala));
        assertEquals(1, longQuery("SELECT count(*) FROM TransactionMaster"));
        // After deleting all rows, the statement moves on to the customer receipt screen.
        assertEquals(CustomerReceipt.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void customerStatementCallsTheCustomer() {
        register("9000000001", "50");
        // Permissions are granted first, because ACTION_CALL needs the CALL_PHONE permission.
        grantAll();
        client("Mala", "9876500021", "C", "0.00");

        Customer_report report = openCustomerStatement("Mala-9876500021");
        click(report, R.id.cus_report_call);

        Intent call = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number dialled is the customer's stored mobile.
        assertEquals("tel:9876500021", call.getDataString());
    }

    // ---- 17. Supplier statement ----

    @Test
    public void supplierStatementListsRowsTotalsAndARowsRemark() {
        register("9000000001", "50");
        int nila = client("Nila", "9876500031", "S", "250.00");
        // A 600 bill (type D for a supplier), a 300 cash payment and a 50 bank payment.
        trans(nila, "600.00", "D", "Cement");
        trans(nila, "300.00", "C", "No Remarks");
        trans(nila, "50.00", "K", "No Remarks");

        Supplier_report report = openSupplierStatement("Nila-9876500031");
        ListView rows = (ListView) report.findViewById(R.id.sup_listView);
        assertEquals(3, rows.getAdapter().getCount());
        // Row 2, the K row, is labelled Cheque Paid.
        assertEquals("Cheque Paid", ((CusReport_B) rows.getAdapter().getItem(2)).getCbillamt());
        assertEquals("Bill Amount :   600.00", text(report, R.id.tvs_tba));
        // The cash total includes the bank payment: 300 plus 50 is 350.00.
        assertEquals("Cash Amount :  350.00", text(report, R.id.tvs_tca));
        // 600.00 billed less 350.00 paid leaves 250.00.
        assertEquals("250.00", text(report, R.id.tvs_bal));

        rowInfo(rows, 0);
        // The info dialog's positive button shows the row's remark, here Cement.
        dialogButton(YES);
        assertEquals("Cement", ((Supplier_report.sup_rep_adap) rows.getAdapter()).edit_category.getText().toString());
    }

    @Test
    public void supplierStatementRowDeleteRestoresTheBalanceAndHidesTheZeroBalanceDelete() {
        register("9000000001", "50");
        int om = client("Om", "9876500041", "S", ".00");
        // A 300 bill and a 300 payment cancel, so the balance starts at zero and the delete-all
        // button shows.
        trans(om, "300.00", "D", "No Remarks");
        trans(om, "300.00", "C", "No Remarks");

        Supplier_report report = openSupplierStatement("Om-9876500041");
        assertEquals(View.VISIBLE, report.findViewById(R.id.srep_del).getVisibility());
        // Row 0 is the 300 bill. Removing it leaves only the payment, so the balance drops to
        // -300.00 and the button hides.
        rowInfo((ListView) report.findViewById(R.id.sup_listView), 0);
        dialogButton(NO);   // "Delete"
        dialogButton(NO);   // "Yes"

        assertEquals("-300.00", db().getCurrentBalMSup(om));
        assertEquals(0, longQuery("SELECT count(*) FROM TransactionMaster WHERE TransactionType = 'D'"));
        assertEquals("-300.00", text(report, R.id.tvs_bal));
        assertEquals(View.GONE, report.findViewById(R.id.srep_del).getVisibility());
    }

    @Test
    public void supplierStatementAtZeroBalanceDeletesAllItsRowsWithAToast() {
        register("9000000001", "50");
        int prem = client("Prem", "9876500051", "S", ".00");
        trans(prem, "400.00", "D", "No Remarks");
        trans(prem, "400.00", "C", "No Remarks");

        Supplier_report report = openSupplierStatement("Prem-9876500051");
        assertEquals(View.VISIBLE, report.findViewById(R.id.srep_del).getVisibility());
        click(report, R.id.srep_del);

        assertEquals("record deleted", toast());
        assertEquals(0, longQuery("SELECT count(*) FROM TransactionMaster WHERE MP01ClientID = ?", "" + prem));
        // After deleting all rows, the statement moves on to the supplier payment screen.
        assertEquals(SupplierPayment.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void supplierStatementCallsTheSupplier() {
        register("9000000001", "50");
        grantAll();
        client("Raja", "9876500061", "S", "0.00");

        Supplier_report report = openSupplierStatement("Raja-9876500061");
        click(report, R.id.sup_report_call);

        Intent call = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9876500061", call.getDataString());
    }

    // ---- steps ----

    private static void trans(int client, String amount, String type, String remarks) {
        // Writes a row straight to the database with a fixed date and the fixed A value, bypassing
        // the screens, so statement tests control every row they list.
        db().inserttrans(new Trans_B("01-12-2026", amount, type, "A", client, remarks));
    }

    /**
     * Opens the receipt screen from the dashboard popup and picks the given name-mobile
     * suggestion.
     */
    private static CustomerReceipt openReceipt(String suggestion) {
        DashBoard dash = start(DashBoard.class);
        popup(dash, "Customer Receipt");
        CustomerReceipt receipt = (CustomerReceipt) next(dash);
        pick(receipt, R.id.edit_cname, suggestion);
        return receipt;
    }

    private static SupplierBill openSupplierBill(String suggestion) {
        DashBoard dash = start(DashBoard.class);
        popup(dash, "Supplier Bill");
        SupplierBill bill = (SupplierBill) next(dash);
        pick(bill, R.id.seditb_nam, suggestion);
        return bill;
    }

    /**
     * The customer statement is reached through the receipt screen's report button.
     */
    private static Customer_report openCustomerStatement(String suggestion) {
        CustomerReceipt receipt = openReceipt(suggestion);
        click(receipt, R.id.cus_report);
        return (Customer_report) next(receipt);
    }

    /**
     * The supplier statement is reached through the payment screen's report button, the same path
     * SupplierPaymentTest uses.
     */
    private static Supplier_report openSupplierStatement(String suggestion) {
        DashBoard dash = start(DashBoard.class);
        popup(dash, "Supplier Payment");
        SupplierPayment pay = (SupplierPayment) next(dash);
        pick(pay, R.id.sedit_name, suggestion);
        click(pay, R.id.sup_report);
        return (Supplier_report) next(pay);
    }

    /** Taps the info mark of a shown statement row. */
    private static void rowInfo(ListView rows, int position) {
        // Called before reading children, so that the list's rows are laid out and getChildAt
        // finds them.
        idle();
        // getChildAt indexes only the visible children, so the adapter position is offset by the
        // first visible one: with nothing scrolled, position 1 is child 1.
        View row = rows.getChildAt(position - rows.getFirstVisiblePosition());
        row.findViewById(R.id.info).performClick();
        // Called again after the click, so the dialog it opens is in place for the next
        // dialogButton call.
        idle();
    }
}

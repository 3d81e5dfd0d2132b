package dcs.raj.chitta;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SupplierPaymentTest extends ChittaTest {

    @Test
    public void cashPaymentFromThePopupLowersTheSupplierBalance() {
        register("9000000001", "50");
        int mani = client("Mani", "9876500001", "S", "1000.00");
        db().inserttrans(new Trans_B("01-12-2026", "1000.00", "D", "A", mani, "No Remarks"));

        DashBoard dash = start(DashBoard.class);
        popup(dash, "Supplier Payment");
        SupplierPayment pay = (SupplierPayment) next(dash);
        pick(pay, R.id.sedit_name, "Mani-9876500001");
        type(pay, R.id.sedit_amt, "300");
        click(pay, R.id.radioButtonCashSup);
        click(pay, R.id.btn_sup_save);
        dialogButton(YES);

        assertEquals("C", query("SELECT TransactionType FROM TransactionMaster WHERE MP01ClientID = ? AND Amount = '300.00'", "" + mani));
        assertEquals("700.00", db().getCurrentBalMSup(mani));
        assertEquals("700.00", text(start(DashBoard.class), R.id.Sup_tol));
    }
}

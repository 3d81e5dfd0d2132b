package dcs.raj.chitta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 23-31: income, expense, balance, deposit, withdrawal, their summaries, balance sheet, budget. */
public class AccountsTest extends ChittaTest {

    // ---- job 23: income ----

    @Test
    public void incomeIsSavedInCashUnderANewHead() {
        // fromPopup stores a registration row, starts DashBoard, picks the popup item by its title
        // and builds the screen DashBoard started.
        Activity in = fromPopup("Income");
        // newHead reads the latest alert dialog, so the head icon must be clicked first to open
        // it.
        click(in, R.id.iv_acc_in_head);
        newHead("Commission");
        // After a successful insert, the new head name is placed in the head field, so the amount
        // can be saved under it.
        assertEquals("Commission", text(in, R.id.autCom_acc_in_head));
        type(in, R.id.et_acc_in_amt, "500");
        click(in, R.id.radioButtonCash_in);
        click(in, R.id.bt_acc_in_save);

        // The master row keeps only I, while the detail row adds C for cash; its date must equal
        // today() in dd-MM-yyyy form.
        assertEquals("I", query("SELECT mAccountHeadType FROM AccountHeadMaster WHERE mAccountHead = 'Commission'"));
        // The concatenation lets one query check both the entry type and the date.
        assertEquals("IC|" + today(), query("SELECT AccountHeadType || '|' || AccountAmountDate FROM AccountHeadDetail"
                + " WHERE AccountHead = 'Commission' AND AccountAmount = '500'"));
        assertEquals("Amount added as income!", toast());
    }

    @Test
    public void incomeHeadThatExistsInAnyCaseIsRefused() {
        // The stored head is in lower case, so "Salary" differs from it only in case and is still
        // refused.
        db().insertAccountMas(new account_master_b("salary", "I", 0));
        Activity in = fromPopup("Income");
        click(in, R.id.iv_acc_in_head);
        newHead("Salary");

        assertEquals("Salary already exists...", toast());
        // The count stays at the one seeded row, so the refused name was never inserted.
        assertEquals(1, longQuery("SELECT count(*) FROM AccountHeadMaster"));
        // The head dialog stays open after the refusal.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    // ---- job 24: expense ----

    @Test
    public void expenseIsPaidFromBankUnderANewHead() {
        // Seeds bank income of 1000, more than the 300 that is then paid from the bank.
        entry("Interest", "1000", "IB");
        Activity ex = fromPopup("Expense");
        click(ex, R.id.iv_acc_ex_head);
        newHead("Fuel");
        type(ex, R.id.et_acc_ex_amt, "300");
        click(ex, R.id.radioButtonBank_ex);
        click(ex, R.id.bt_acc_ex_save);

        assertEquals("E", query("SELECT mAccountHeadType FROM AccountHeadMaster WHERE mAccountHead = 'Fuel'"));
        assertEquals("EB", query("SELECT AccountHeadType FROM AccountHeadDetail WHERE AccountHead = 'Fuel' AND AccountAmount = '300'"));
        assertEquals("Amount added as expense!", toast());
    }

    /** Rule: account amounts are whole rupees; the amount field keeps the digits of what is typed. */
    @Test
    public void expenseAmountTakesDigitsOnly() {
        // Seeds cash of 10000, enough to cover the 9950 that the typed text becomes.
        entry("Sales", "10000", "IC");
        Activity ex = fromPopup("Expense");
        type(ex, R.id.autCom_acc_ex_head, "Rent");
        // keys sends key events, so the field's input type applies. The dot is dropped and "99.50"
        // becomes "9950".
        keys(ex, R.id.et_acc_ex_amt, "99.50");
        assertEquals("9950", text(ex, R.id.et_acc_ex_amt));
        click(ex, R.id.radioButtonCash_ex);
        click(ex, R.id.bt_acc_ex_save);

        // The amount is stored as the digit string shown in the field.
        assertEquals("EC", query("SELECT AccountHeadType FROM AccountHeadDetail WHERE AccountAmount = '9950'"));
    }

    /** Rule: cash on hand = cash income + withdrawals - cash expenses - deposits; customer receipts are not in it. */
    @Test
    public void expensePastCashOnHandIsRefused() {
        // Cash on hand works out as 1000 (cash income) + 200 (withdrawal IC) - 300 (cash expense)
        // - 100 (deposit EC) = 800. The 5000 receipt is not counted.
        ledger(); // cash on hand 800, bank 400
        Activity ex = fromPopup("Expense");
        type(ex, R.id.autCom_acc_ex_head, "Rent");
        // 801 is one more than the 800 on hand.
        type(ex, R.id.et_acc_ex_amt, "801");
        click(ex, R.id.radioButtonCash_ex);
        click(ex, R.id.bt_acc_ex_save);

        // This message prints two decimals; the deposit message further down prints one.
        assertEquals("you have only 800.00 cash on hand...", toast());
        assertEquals(0, longQuery("SELECT count(*) FROM AccountHeadDetail WHERE AccountAmount = '801'"));

        // Setting empty text first clears the 801, so the key events that follow make up the whole
        // amount.
        type(ex, R.id.et_acc_ex_amt, "");
        // Eleven nines, a value larger than an int can hold, still gets the same refusal.
        keys(ex, R.id.et_acc_ex_amt, "99999999999");
        click(ex, R.id.radioButtonCash_ex);
        click(ex, R.id.bt_acc_ex_save);
        assertEquals("you have only 800.00 cash on hand...", toast());
    }

    // ---- job 25: overall balance ----

    @Test
    public void balanceButtonShowsAllIncomeLessAllExpense() {
        // Only Sales 1000 and Interest 500 count as income, and Rent 300 as expense: 1000 + 500 -
        // 300 = 1200.
        ledger(); // income 1000 + 500, expense 300; deposit, withdrawal and receipts left out
        Activity in = fromPopup("Income");
        // The click replaces the button's label with the balance.
        click(in, R.id.bt_acc_in_cash);
        assertEquals("1200.00", text(in, R.id.bt_acc_in_cash));

        // The expense button on the income screen starts the expense screen, which next builds
        // from the started intent.
        click(in, R.id.bt_acc_in_expence);
        Activity ex = next(in);
        click(ex, R.id.bt_acc_ex_cash);
        // The expense screen's balance button shows the same figure as the income screen's.
        assertEquals("1200.00", text(ex, R.id.bt_acc_ex_cash));
    }

    // ---- job 26: deposit ----

    @Test
    public void depositMovesCashToTheBank() {
        // Cash of 1000 to deposit from.
        entry("Sales", "1000", "IC");
        Activity dp = fromPopup("Deposit");
        type(dp, R.id.et_dp_amt, "400");
        click(dp, R.id.bt_dp_save);

        assertEquals("Amount added to bank!", toast());
        // Both rows carry the head Deposit: EC takes the amount out of cash and IB puts it into
        // the bank. The inner ORDER BY fixes the order of group_concat.
        assertEquals("EC,IB", query("SELECT group_concat(AccountHeadType) FROM (SELECT AccountHeadType FROM AccountHeadDetail"
                + " WHERE AccountHead = 'Deposit' AND AccountAmount = '400' ORDER BY 1)"));
        // A freshly started DashBoard reads the new balances: cash 1000 - 400 = 600, bank 0 + 400
        // = 400.
        DashBoard dash = start(DashBoard.class);
        assertEquals("600.00", text(dash, R.id.tv_dash_coh));
        assertEquals("400.00", text(dash, R.id.tv_dash_cib));
    }

    @Test
    public void depositPastCashOnHandIsRefused() {
        // Same ledger as above, so cash on hand is 800.
        ledger(); // cash on hand 800
        Activity dp = fromPopup("Deposit");
        type(dp, R.id.et_dp_amt, "801");
        click(dp, R.id.bt_dp_save);

        // The deposit message shows one decimal.
        assertEquals("you have only 800.0 cash...", toast());
        assertEquals(0, longQuery("SELECT count(*) FROM AccountHeadDetail WHERE AccountAmount = '801'"));

        // Clears the field so that only the eleven nines are entered.
        type(dp, R.id.et_dp_amt, "");
        keys(dp, R.id.et_dp_amt, "99999999999");
        click(dp, R.id.bt_dp_save);
        assertEquals("you have only 800.0 cash...", toast());
    }

    // ---- job 27: withdrawal ----

    @Test
    public void withdrawalMovesBankToCash() {
        // Bank income of 1000 to withdraw from.
        entry("Interest", "1000", "IB");
        Activity wd = fromPopup("Withdrawal");
        type(wd, R.id.et_wd_amt, "250");
        click(wd, R.id.bt_wd_save);

        assertEquals("Amount withdraw from bank!", toast());
        // A withdrawal writes EB (out of the bank) and IC (into cash) under the head Withdraw.
        assertEquals("EB,IC", query("SELECT group_concat(AccountHeadType) FROM (SELECT AccountHeadType FROM AccountHeadDetail"
                + " WHERE AccountHead = 'Withdraw' AND AccountAmount = '250' ORDER BY 1)"));
        DashBoard dash = start(DashBoard.class);
        // The bank drops from 1000 to 750, and cash rises from 0 to 250.
        assertEquals("750.00", text(dash, R.id.tv_dash_cib));
        assertEquals("250.00", text(dash, R.id.tv_dash_coh));
    }

    /** Rule: bank balance = bank income + deposits - bank expenses - withdrawals. */
    @Test
    public void withdrawalPastTheBankBalanceIsRefused() {
        // The ledger's bank balance is 500 (bank income) + 100 (deposit IB) - 200 (withdrawal EB)
        // = 400.
        ledger(); // bank 400
        Activity wd = fromPopup("Withdrawal");
        // 401 is one more than the bank holds.
        type(wd, R.id.et_wd_amt, "401");
        click(wd, R.id.bt_wd_save);

        assertEquals("you have only 400.0 in bank...", toast());
        assertEquals(0, longQuery("SELECT count(*) FROM AccountHeadDetail WHERE AccountAmount = '401'"));

        type(wd, R.id.et_wd_amt, "");
        keys(wd, R.id.et_wd_amt, "99999999999");
        click(wd, R.id.bt_wd_save);
        assertEquals("you have only 400.0 in bank...", toast());
    }

    // ---- job 28: deposit / withdrawal summary ----

    @Test
    public void depositSummaryRowIsDeletedWithBothItsEntries() {
        // The Sales row shows that deleting the deposit leaves other heads alone.
        entry("Sales", "1000", "IC");
        // These two rows are the pair a deposit writes, inserted directly.
        db().insertAccountCli(new account_client_b("Deposit", "400", "10-03-2026", "IB", 0));
        db().insertAccountCli(new account_client_b("Deposit", "400", "10-03-2026", "EC", 0));
        Activity dp = fromPopup("Deposit");
        click(dp, R.id.bt_dp_summay);
        Activity sum = next(dp);
        // Switches the summary list to deposits.
        click(sum, R.id.bt_wds_deposit);
        // row lays the list out if needed, so child 0 exists.
        View row = row(sum, R.id.lv_wd_dp, 0);
        // The pair is shown as a single row with the amount 400.
        assertEquals("400", ((TextView) row.findViewById(R.id.tv_wd_dp_adap_amt)).getText().toString());
        // The delete click opens a confirmation dialog. idle lets it show before press answers
        // Yes.
        row.findViewById(R.id.tv_wd_dp_del).performClick();
        idle();
        press("Yes");

        // Both rows of the pair are gone and the Sales row is kept. The list is also refreshed to
        // empty.
        assertEquals(0, longQuery("SELECT count(*) FROM AccountHeadDetail WHERE AccountHead = 'Deposit'"));
        assertEquals(1, longQuery("SELECT count(*) FROM AccountHeadDetail WHERE AccountHead = 'Sales'"));
        assertEquals(0, ((ListView) sum.findViewById(R.id.lv_wd_dp)).getAdapter().getCount());
    }

    // ---- job 29: account summary ----

    @Test
    public void accountSummaryDeletesAnEntryAndUpdatesTheTotals() {
        db().insertAccountCli(new account_client_b("Sales", "1000", "05-03-2026", "IC", 0));
        db().insertAccountCli(new account_client_b("Interest", "500", "06-03-2026", "IB", 0));
        db().insertAccountCli(new account_client_b("Rent", "300", "07-03-2026", "EC", 0));
        Activity sum = fromCashTile();
        // Income prints one decimal: 1000 + 500 = 1500.0. The total prints two decimals: 1500 -
        // 300 = 1200.00.
        assertEquals("Income: 1500.0", text(sum, R.id.tv_accSumm_in));
        assertEquals("Total balance: 1200.00", text(sum, R.id.tv_acc_tol));

        // The first row is checked to be Interest before deleting it, so the delete targets that
        // head.
        View newest = row(sum, R.id.lv_acc_in_ex, 0);
        assertEquals("Interest", ((TextView) newest.findViewById(R.id.tv_accSumm_head)).getText().toString());
        newest.findViewById(R.id.tv_acc_del).performClick();
        idle();
        press("Yes");

        assertEquals(0, longQuery("SELECT count(*) FROM AccountHeadDetail WHERE AccountHead = 'Interest'"));
        // The totals are recomputed on screen: income 1000, and 1000 - 300 = 700.
        assertEquals("Income: 1000.0", text(sum, R.id.tv_accSumm_in));
        assertEquals("Total balance: 700.00", text(sum, R.id.tv_acc_tol));
    }

    @Test
    public void accountHeadOpensOnlyThatHeadsEntries() {
        // Sales has one cash entry and one bank entry, alongside an Interest entry.
        db().insertAccountCli(new account_client_b("Sales", "1000", "05-03-2026", "IC", 0));
        db().insertAccountCli(new account_client_b("Interest", "50", "06-03-2026", "IB", 0));
        db().insertAccountCli(new account_client_b("Sales", "700", "07-03-2026", "IB", 0));
        Activity sum = fromCashTile();
        View sales = row(sum, R.id.lv_acc_in_ex, 0);
        // Tapping the head text, not the row, starts the screen for that head.
        sales.findViewById(R.id.tv_accSumm_head).performClick();
        idle();
        Activity parti = next(sum);

        assertEquals("Income", text(parti, R.id.tv_bal_parti_acc_tpy));
        ListView entries = (ListView) parti.findViewById(R.id.lv_bal_parti);
        // Both Sales entries are listed, cash and bank alike, and Interest is left out.
        assertEquals(2, entries.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            assertEquals("Sales", ((account_client_b) entries.getAdapter().getItem(i)).getAccount_head_client());
        }
        // Of the two Sales entries, the later-dated one is listed first.
        assertEquals("07-03-2026", ((account_client_b) entries.getAdapter().getItem(0)).getAccountAmountDate());
    }

    // ---- job 30: month balance sheet ----

    /** Rule: only entries dated in the picked month and year are listed. */
    @Test
    public void balanceSheetListsOnlyThePickedMonth() {
        // Two entries fall in the picked month. The others differ from it in month only or in year
        // only.
        db().insertAccountCli(new account_client_b("Sales", "100", "10-03-2026", "IC", 0));
        db().insertAccountCli(new account_client_b("Rent", "40", "20-03-2026", "EC", 0));
        db().insertAccountCli(new account_client_b("Sales", "999", "10-04-2026", "IC", 0));
        db().insertAccountCli(new account_client_b("Sales", "555", "10-03-2025", "IC", 0));
        Activity sheet = fromPopup("BalanceSheet");
        click(sheet, R.id.et_budgetSheet_date);
        // Month index 2 is the third month, because the picker counts from 0.
        pickMonth(2, 2026);

        assertEquals("March, 2026", text(sheet, R.id.et_budgetSheet_date));
        assertEquals(2, ((ListView) sheet.findViewById(R.id.lv_budgetSheet)).getAdapter().getCount());
        // The month's totals print without decimals: income 100, expense 40.
        assertEquals("100", text(sheet, R.id.tv_budgetSheet_in));
        assertEquals("40", text(sheet, R.id.tv_budgetSheet_ex));
    }

    /** Rule: a balance sheet row shows its amount under income or under expense, and nothing under the other. */
    @Test
    public void balanceSheetRowsShowOnlyTheirOwnAmountAfterScrolling() {
        // Days 16 to 30 are cash income and days 1 to 15 are bank expense, with amounts equal to
        // the day.
        for (int day = 1; day <= 30; day++) { // newest first: 15 income rows, then 15 expense rows
            db().insertAccountCli(new account_client_b("Head" + day, String.valueOf(day),
                    String.format("%02d-03-2026", day), day > 15 ? "IC" : "EB", 0));
        }
        Activity sheet = fromPopup("BalanceSheet");
        click(sheet, R.id.et_budgetSheet_date);
        pickMonth(2, 2026);
        ListView list = (ListView) sheet.findViewById(R.id.lv_budgetSheet);
        // Lays the list out so it has children before scrolling.
        row(sheet, R.id.lv_budgetSheet, 0);
        for (int i = 0; i < 30; i++) {
            // Thirty steps of 40 pixels move the list 1200 pixels.
            list.scrollListBy(40); // as a finger drags it, so rows leaving the top are reused below
        }

        // Past position 15, rows that once held income entries are reused for expense entries.
        assertTrue(list.getFirstVisiblePosition() >= 15);
        // Each visible child is checked against the adapter item at its position, so a reused row
        // with stale text fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            account_client_b entry = (account_client_b) list.getAdapter().getItem(list.getFirstVisiblePosition() + i);
            View row = list.getChildAt(i);
            boolean income = entry.getAccount_head_client_type().equals("IC");
            assertEquals(income ? entry.getAccount_head_client_amount() : "",
                    ((TextView) row.findViewById(R.id.tv_bal_income)).getText().toString());
            assertEquals(income ? "" : entry.getAccount_head_client_amount(),
                    ((TextView) row.findViewById(R.id.tv_bal_expense)).getText().toString());
        }
    }

    @Test
    public void balanceSheetOfAMonthWithoutEntriesSaysSo() {
        db().insertAccountCli(new account_client_b("Sales", "100", "10-03-2026", "IC", 0));
        Activity sheet = fromPopup("BalanceSheet");
        click(sheet, R.id.et_budgetSheet_date);
        // Index 4 is a month with no entries, so a toast says so and the income total is 0.
        pickMonth(4, 2026);

        assertEquals("No record found in May, 2026", toast());
        assertEquals("0", text(sheet, R.id.tv_budgetSheet_in));
    }

    // ---- job 31: budget ----

    @Test
    public void budgetLinesAreSavedUnderTheMonth() {
        Activity bud = fromPopup("Budget");
        click(bud, R.id.et_budgetBal_date);
        // et_budgetBal_date sets the month new lines are entered under; et_budget_date, used
        // further down, views saved lines.
        pickMonth(2, 2026);
        type(bud, R.id.et_budget_reason, "Sales");
        type(bud, R.id.et_budget_income, "500");
        // Add puts the line in the on-screen list and updates the totals. Nothing is written until
        // save.
        click(bud, R.id.bt_budget_add);
        type(bud, R.id.et_budget_reason, "Rent");
        type(bud, R.id.et_budget_expense, "200");
        click(bud, R.id.bt_budget_add);
        assertEquals("500", text(bud, R.id.tv_budget_in));
        assertEquals("200", text(bud, R.id.tv_budget_ex));
        click(bud, R.id.bt_budget_save);

        assertEquals("Budget added...!", toast());
        // Each line stores one amount and leaves the other empty. Both are stored under the
        // month's label text.
        assertEquals("Rent:|200;Sales:500|", query("SELECT group_concat(r, ';') FROM (SELECT Reason || ':' || IncomeAmount || '|'"
                + " || ExpenseAmount AS r FROM Budget WHERE Date = 'March, 2026' ORDER BY 1)"));
    }

    @Test
    public void budgetLineWithBothAmountsIsRefused() {
        // No month is picked here, and the line is only added, never saved.
        Activity bud = fromPopup("Budget");
        type(bud, R.id.et_budget_reason, "Sales");
        type(bud, R.id.et_budget_income, "500");
        type(bud, R.id.et_budget_expense, "200");
        click(bud, R.id.bt_budget_add);

        assertEquals("please enter the amount for any one field...", toast());
        // A null adapter shows that no line reached the list.
        assertEquals(null, ((ListView) bud.findViewById(R.id.lv_budget)).getAdapter());
        // The expense field is emptied after the refusal.
        assertEquals("", text(bud, R.id.et_budget_expense));
    }

    /** Rule: a line deleted from a viewed month leaves that month's other lines and their totals. */
    @Test
    public void budgetMonthViewedKeepsTheTotalsOfItsOtherLinesAfterADelete() {
        // Two lines already saved for the month, one of income and one of expense.
        db().insertBudget(new budget_b("Sales", "March, 2026", "500", "", 0));
        db().insertBudget(new budget_b("Rent", "March, 2026", "", "200", 0));
        Activity bud = fromPopup("Budget");
        // Viewing a saved month loads its lines and totals.
        click(bud, R.id.et_budget_date);
        pickMonth(2, 2026);
        assertEquals("200", text(bud, R.id.tv_budget_ex));
        View rent = row(bud, R.id.lv_budget, 1);
        assertEquals("Rent", ((TextView) rent.findViewById(R.id.tv_budget_reason)).getText().toString());
        // No confirmation is answered: the click alone deletes the row.
        rent.findViewById(R.id.tv_in_ex_del1).performClick();
        idle();

        assertEquals(0, longQuery("SELECT count(*) FROM Budget WHERE Reason = 'Rent'"));
        // Income keeps Sales' 500; expense falls from 200 to 0.
        assertEquals("500", text(bud, R.id.tv_budget_in));
        assertEquals("0", text(bud, R.id.tv_budget_ex));
    }

    /** Rule: lines added under an entry month stay on screen with their totals until saved. */
    @Test
    public void budgetPendingLineDeletedLeavesTheOtherPendingLines() {
        // A line already saved in the month that is then picked for entry.
        db().insertBudget(new budget_b("Old", "March, 2026", "900", "", 0));
        Activity bud = fromPopup("Budget");
        click(bud, R.id.et_budgetBal_date);
        pickMonth(2, 2026);
        type(bud, R.id.et_budget_reason, "Sales");
        type(bud, R.id.et_budget_income, "500");
        click(bud, R.id.bt_budget_add);
        type(bud, R.id.et_budget_reason, "Rent");
        type(bud, R.id.et_budget_expense, "200");
        click(bud, R.id.bt_budget_add);
        // Deletes the pending Rent line, row 1, before anything is saved.
        row(bud, R.id.lv_budget, 1).findViewById(R.id.tv_in_ex_del1).performClick();
        idle();

        // Only the pending Sales line is listed; the saved Old line is not in this list.
        assertEquals(1, ((ListView) bud.findViewById(R.id.lv_budget)).getAdapter().getCount());
        assertEquals("Sales", ((TextView) row(bud, R.id.lv_budget, 0).findViewById(R.id.tv_budget_reason)).getText().toString());
        assertEquals("500", text(bud, R.id.tv_budget_in));
        assertEquals("0", text(bud, R.id.tv_budget_ex));
        // Saving adds only Sales beside the existing Old line; Rent is never written.
        click(bud, R.id.bt_budget_save);
        assertEquals("Old:900|;Sales:500|", query("SELECT group_concat(r, ';') FROM (SELECT Reason || ':' || IncomeAmount || '|'"
                + " || ExpenseAmount AS r FROM Budget WHERE Date = 'March, 2026' ORDER BY 1)"));
    }

    @Test
    public void budgetWithoutAMonthIsRefused() {
        Activity bud = fromPopup("Budget");
        type(bud, R.id.et_budget_reason, "Sales");
        type(bud, R.id.et_budget_income, "500");
        // The line is added to the list, but no entry month was ever picked.
        click(bud, R.id.bt_budget_add);
        click(bud, R.id.bt_budget_save);
        // Saving is refused, and the Budget table stays empty.
        assertEquals("please enter the date...", toast());
        assertEquals(0, longQuery("SELECT count(*) FROM Budget"));
    }

    // ---- helpers ----

    /** Opens a screen from the DashBoard popup. */
    private static Activity fromPopup(String title) {
        // The registration row is stored before DashBoard starts.
        register("9000000001", "50");
        DashBoard dash = start(DashBoard.class);
        popup(dash, title);
        return next(dash);
    }

    /** Opens the account summary from the DashBoard cash-on-hand tile. */
    private static Activity fromCashTile() {
        // Same start as fromPopup, but it opens the summary by tapping the cash-on-hand tile.
        register("9000000001", "50");
        DashBoard dash = start(DashBoard.class);
        click(dash, R.id.ll_dash_coh);
        return next(dash);
    }

    /**
     * Every entry made through here carries the same fixed date.
     */
    private static void entry(String head, String amount, String type) {
        db().insertAccountCli(new account_client_b(head, amount, "05-03-2026", type, 0));
    }

    /**
     * Cash income 1000, bank income 500, cash expense 300, a withdrawal of 200, a deposit of 100 and a
     * customer receipt of 5000: cash on hand 800, bank 400.
     */
    private static void ledger() {
        entry("Sales", "1000", "IC");
        entry("Interest", "500", "IB");
        entry("Rent", "300", "EC");
        // A withdrawal as its pair: IC into cash, EB out of the bank.
        entry("Withdraw", "200", "IC");
        entry("Withdraw", "200", "EB");
        // A deposit as its pair: IB into the bank, EC out of cash.
        entry("Deposit", "100", "IB");
        entry("Deposit", "100", "EC");
        // A customer with a 5000 transaction, so receipts exist but stay out of both balances.
        int kumar = client("Kumar", "9876500002", "C", "0.00");
        db().inserttrans(new Trans_B("05-03-2026", "5000.00", "D", "A", kumar, "No Remarks"));
    }

    /** Types a head name into the acc_head_alert dialog and presses Insert. */
    private static void newHead(String name) {
        // Needs the head dialog opened by the caller's click just before.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) dialog.findViewById(R.id.et_alert_acc_in)).setText(name);
        dialog.findViewById(R.id.bt_alert_acc_in_insert).performClick();
        // Runs the insert handler and its toast before the caller asserts.
        idle();
    }

    /** Sets the month (0 = Jan) and year on the rough dialog and presses OK. */
    private static void pickMonth(int month, int year) {
        // Needs the month dialog opened by the caller's click on a date field.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) dialog.findViewById(R.id.picker_month)).setValue(month);
        ((NumberPicker) dialog.findViewById(R.id.picker_year)).setValue(year);
        dialog.findViewById(R.id.picker_ok).performClick();
        // Lets the OK handler fill the date field and load any list before the asserts.
        idle();
    }
}

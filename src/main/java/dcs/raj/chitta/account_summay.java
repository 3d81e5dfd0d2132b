/*
 * Builds an account summary screen from DBHandler data: income, expense and net totals, bank and
 * cash balances shown on tap, and a newest-first list of income or expense entries. onCreate
 * fetches everything once, wires the tap handlers, and starts with the income list in the
 * ListView. The account_adap rows can delete an entry; that path recomputes every total into the
 * same activity fields and labels that onCreate and the balance taps use. The static tol_clicked
 * flag records which list is shown, and a row's head tap reads it to open BalanceSheetParticular
 * as "Income" or "Expense". onRestart recreates the screen, so totals reload after returning from
 * other screens.
 */
package dcs.raj.chitta;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Timer;
import java.util.TimerTask;

public class account_summay extends AppCompatActivity {
    DBHandler handler;
    Button bt_accSumm_in, bt_accSumm_ex, bt_acc_income, bt_acc_expence;
    ListView lv_acc_in_ex;
    TextView tv_accSumm_in, tv_accSumm_ex, tv_acc_income, tv_acc_expence;
    /**
     * samt_obj1 holds the income amount being added and samt_obj2 the running income total;
     * onCreate and the delete handler both reset them before summing.
     */
    double samt_obj1;
    /**
     * Expense counterparts of samt_obj1 and samt_obj2: exsamt_obj1 is the current expense amount,
     * exsamt_obj2 the running expense total.
     */
    double samt_obj2, exsamt_obj1, exsamt_obj2;

    /**
     * Text forms of the income total (samt_obj3) and expense total (samt_obj4), built with
     * String.valueOf and shown without deciConv formatting.
     */
    private String samt_obj3;
    private String samt_obj4;
    /**
     * acc_amt_in and acc_amt_ex come from getAccountIncome and getAccountExpense, while
     * acc_amt_ib, acc_amt_ic, acc_amt_eb and acc_amt_ec come from getIncomeBank, getIncomeCash,
     * getExpenceBank and getExpenceCash; each is replaced by a fresh handler result whenever a
     * total is recomputed.
     */
    ArrayList<account_client_b> acc_amt_in, acc_amt_ex, acc_amt_ic, acc_amt_ib, acc_amt_ec, acc_amt_eb;
    /**
     * Raw lists from getExpenseList and getIncomeList; they are handed to account_adap, whose
     * constructor takes ArrayList<account_client_b>, so the elements must be account_client_b for
     * getView and the comparator to work.
     */
    ArrayList expense_list;
    ArrayList income_list;
    TextView tv_acc_tol, tv_acc_banktol, tv_acc_cashtol;

    /**
     * Static, so the value is shared by every instance of this screen; onCreate sets it to false
     * to match the initial income list, and the two list buttons flip it.
     */
    private static boolean tol_clicked = false;
    String final_result;
    double sum_acc = 0;
    private String summ_bank;
    private String summ_cash;
    /**
     * Each summ_*1 field holds the latest parsed amount and each summ_*2 its running sum; ib and
     * eb feed the bank balance, ic and ec the cash balance.
     */
    double summ_ib1 = 0;
    double summ_ib2 = 0;

    double summ_ic1 = 0;
    double summ_ic2 = 0;

    double summ_eb1 = 0;
    double summ_eb2 = 0;

    double summ_ec1 = 0;
    double summ_ec2 = 0;
    PopupMenu popupMenu;
    ArrayList arrayList;
    ImageView line_image;
    /**
     * The adapter repeats the same name and version, so both DBHandler instances open the same
     * database.
     */
    String databasename ="chitta1.db";
    int databaseversion = 1;
    /**
     * "#.00" always prints two decimals and no forced integer digit, rounding half-even: 1234.5
     * gives "1234.50", 0.5 gives ".50", 0 gives ".00", -250.25 gives "-250.25".
     */
    DecimalFormat deciConv = new DecimalFormat("#.00");
    /** One timer thread runs the label resets of both totals; it is cancelled in onDestroy. */
    Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_summay);
        // Built with the application context; this handler serves all loading in onCreate and both
        // balance taps, while row deletes use the adapter's own handler.
        handler= new DBHandler(getApplicationContext(), databasename, null, databaseversion);

        bt_acc_expence = (Button) findViewById(R.id.bt_acc_expence);
        bt_acc_income = (Button) findViewById(R.id.bt_acc_income);
        lv_acc_in_ex = (ListView) findViewById(R.id.lv_acc_in_ex);
        tv_acc_tol = (TextView) findViewById(R.id.tv_acc_tol);

        this.tv_acc_income = (TextView) findViewById(R.id.tv_acc_income);
        this.tv_acc_expence = (TextView) findViewById(R.id.tv_acc_expence);


        this.bt_accSumm_in = (Button) findViewById(R.id.bt_accSumm_in);
        this.bt_accSumm_ex = (Button) findViewById(R.id.bt_accSumm_ex);

        this.tv_accSumm_in = (TextView) findViewById(R.id.tv_accSumm_in);
        this.tv_accSumm_ex = (TextView) findViewById(R.id.tv_accSumm_ex);
        this.tv_acc_banktol = (TextView) findViewById(R.id.tv_acc_banktol);
        this.tv_acc_cashtol = (TextView) findViewById(R.id.tv_acc_cashtol);
        // Opens the income screen; when the user comes back, onRestart rebuilds this screen so the
        // new entry shows in the totals.
        this.bt_accSumm_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent il = new Intent(account_summay.this, income.class);
                startActivity(il);
            }

        });
        // Opens the expense screen, with the same reload on return through onRestart.
        this.bt_accSumm_ex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent il = new Intent(account_summay.this, expense.class);
                startActivity(il);
            }

        });
        /*
        Clear any previously loaded amount lists
         */
        if (acc_amt_ex!=null && !acc_amt_ex.isEmpty()) {
            acc_amt_ex.clear();
        }
        if (acc_amt_in!=null && !acc_amt_in.isEmpty()) {
            acc_amt_in.clear();
        }

        if (acc_amt_ib!=null && !acc_amt_ib.isEmpty()) {
            acc_amt_ib.clear();
        }
        if (acc_amt_ic!=null && !acc_amt_ic.isEmpty()) {
            acc_amt_ic.clear();
        }
        if (acc_amt_eb!=null && !acc_amt_eb.isEmpty()) {
            acc_amt_eb.clear();
        }
        if (acc_amt_ec!=null && !acc_amt_ec.isEmpty()) {
            acc_amt_ec.clear();
        }
        /*
        Bank balance
         */

        tv_acc_banktol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The totals live in fields that outlast a tap, so they start from zero each time;
                // without this a second tap would add the same amounts onto the previous sum.
                summ_ib1 = 0;
                summ_ib2 = 0;
                summ_eb1 = 0;
                summ_eb2 = 0;
                // Each stored amount string must parse as a double, since Double.valueOf throws
                // NumberFormatException otherwise and nothing in this handler catches it.
                acc_amt_eb = handler.getExpenceBank();
                acc_amt_ib = handler.getIncomeBank();
                for (int i = 0; i < acc_amt_ib.size(); i++) {
                    Double acc_head_amt_in = Double.valueOf(acc_amt_ib.get(i).getAccount_head_client_amount());
                    Log.d("acc_amt_ib", acc_amt_ib.get(i).getAccount_head_client_amount());
                    // Example: bank income amounts "500" and "250.5" leave summ_ib2 at 750.5 after
                    // the loop.
                    summ_ib1 = acc_head_amt_in;
                    summ_ib2 = summ_ib2 + summ_ib1;
                }
                for (int i = 0; i < acc_amt_eb.size(); i++) {
                    Double acc_head_amt_in = Double.valueOf(acc_amt_eb.get(i).getAccount_head_client_amount());
                    Log.d("acc_amt_ib", acc_amt_eb.get(i).getAccount_head_client_amount());
                    summ_eb1 = acc_head_amt_in;
                    summ_eb2 = summ_eb2 + summ_eb1;
                }
                // Bank balance is bank income minus bank expense: 750.5 - 200 = 550.5, shown as
                // "550.50". The String round trip gives back the same double before formatting.
                summ_bank = String.valueOf(summ_ib2 - summ_eb2);
                Double getSupAmt4 = Double.valueOf(summ_bank);

                String SupAmtDeciconv4 = deciConv.format(getSupAmt4);
                tv_acc_banktol.setText(SupAmtDeciconv4);

                // The label goes back to "Bank balance" after 4000 ms. Timer runs its task on a
                // background thread, so the view update is posted to the UI thread. Every tap
                // schedules its own reset on the screen's timer.
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_acc_banktol.setText("Bank balance");
                            }
                        });
                    }
                };

                // One-shot task; several taps within 4000 ms queue several resets, each setting
                // the same label text.
                timer.schedule(timerTask, 4000);
            }

        });
        // Cash version of the bank tap: it sums the getIncomeCash rows minus the getExpenceCash
        // rows into the label and resets it to "Cash on hand" after 4000 ms.
        tv_acc_cashtol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zeroed for the same reason as the bank sums, so repeated taps do not accumulate.
                summ_ic1 = 0;
                summ_ic2 = 0;
                summ_ec1 = 0;
                summ_ec2 = 0;
                acc_amt_ic = handler.getIncomeCash();
                acc_amt_ec = handler.getExpenceCash();

                for (int i = 0; i < acc_amt_ic.size(); i++) {
                    Double acc_head_amt_in = Double.valueOf(acc_amt_ic.get(i).getAccount_head_client_amount());
                    Log.d("acc_amt_ib", acc_amt_ic.get(i).getAccount_head_client_amount());
                    summ_ic1 = acc_head_amt_in;
                    summ_ic2 = summ_ic2 + summ_ic1;
                }
                for (int i = 0; i < acc_amt_ec.size(); i++) {
                    Double acc_head_amt_in = Double.valueOf(acc_amt_ec.get(i).getAccount_head_client_amount());
                    Log.d("acc_amt_ib", acc_amt_ec.get(i).getAccount_head_client_amount());
                    summ_ec1 = acc_head_amt_in;
                    summ_ec2 = summ_ec2 + summ_ec1;
                }
                // Example: cash income 300 and cash expense 120.75 give 179.25, shown as "179.25".
                summ_cash = String.valueOf(summ_ic2 - summ_ec2);
                Double getSupAmt3 = Double.valueOf(summ_cash);

                String SupAmtDeciconv3 = deciConv.format(getSupAmt3);
                tv_acc_cashtol.setText(SupAmtDeciconv3);
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_acc_cashtol.setText("Cash on hand");
                            }
                        });
                    }
                };

                timer.schedule(timerTask, 4000);
            }

        });
        // Starting values for the three headline totals, which are computed once here and again
        // only by a row delete.
        samt_obj1 = 0;
        samt_obj2 = 0;
        exsamt_obj1 = 0;
        exsamt_obj2 = 0;
        sum_acc = 0;
        final_result = "";
        this.acc_amt_in = this.handler.getAccountIncome();
        this.acc_amt_ex = this.handler.getAccountExpense();
        // The same parse rule applies: any non-numeric amount string ends onCreate with
        // NumberFormatException.
        for (int i = 0; i < acc_amt_in.size(); i++) {
            Double acc_head_amt_in = Double.valueOf(acc_amt_in.get(i).getAccount_head_client_amount());
            Log.d("SupTolDash", acc_amt_in.get(i).getAccount_head_client_amount());
            samt_obj1 = acc_head_amt_in;

            samt_obj2 = samt_obj2 + samt_obj1;


            Log.d("samt_obj2", String.valueOf(samt_obj2));
            Log.d("dash_getting_amt", String.valueOf(samt_obj2));
            Log.d("dash_getting_amt", String.valueOf(samt_obj1));

        }
        // Shown through String.valueOf, not deciConv, so 750.5 reads "Income: 750.5" and 1000
        // reads "Income: 1000.0".
        samt_obj3 = String.valueOf(samt_obj2);
        tv_accSumm_in.setText("Income: " + samt_obj3);

        for (int i = 0; i < acc_amt_ex.size(); i++) {
            /*
            Expense total
             */
            Double acc_head_amt_in = Double.valueOf(acc_amt_ex.get(i).getAccount_head_client_amount());
            Log.d("SssupTolDash", acc_amt_ex.get(i).getAccount_head_client_amount());
            exsamt_obj1 = acc_head_amt_in;

            exsamt_obj2 = exsamt_obj2 + exsamt_obj1;


            Log.d("samt_obj2", String.valueOf(exsamt_obj2));
            Log.d("dash_getting_amt", String.valueOf(exsamt_obj2));
            Log.d("dash_getting_amt", String.valueOf(exsamt_obj1));

        }
        // Formatted the same raw way as the income label, so an expense total of 1250.25 reads
        // "Expense: 1250.25".
        samt_obj4 = String.valueOf(exsamt_obj2);
        Log.d("samt_obj4", samt_obj4);
        tv_accSumm_ex.setText("Expense: " + samt_obj4);

        // Net balance is income minus expense: 1000 - 1250.25 = -250.25, which deciConv shows as
        // "Total balance: -250.25".
        sum_acc = samt_obj2 - exsamt_obj2;
        final_result = String.valueOf(sum_acc);
        /*
        Double to have rs format
         */
        Double getSupAmt1 = Double.valueOf(final_result);

        String SupAmtDeciconv1 = deciConv.format(getSupAmt1);
        tv_acc_tol.setText("Total balance: " + SupAmtDeciconv1);
        if (expense_list!=null &&!expense_list.isEmpty()) {
            expense_list.clear();
        }
        // The field is replaced by the handler's list, so the clear just above only matters when a
        // previous list object is still referenced.
        expense_list = handler.getExpenseList();
        if (income_list!=null &&!income_list.isEmpty()) {
            income_list.clear();
        }
        income_list = handler.getIncomeList();
        Log.d("ArraListAll", "expense= " + expense_list.toString() + "income= " + income_list.toString());
        Log.d("ArraListBfSort", "income= " + income_list.toString());

        /*
        Initial adap for income
         */

        tv_acc_income.setBackgroundResource(R.color.white);
        // The white background marks the selected tab, and editblue marks the other one; the two
        // list buttons swap these colours.
        tv_acc_expence.setBackgroundResource(R.color.editblue);
        // The screen opens on the income list, so the flag is set to match; being static, it could
        // otherwise still say "expense" from an earlier instance.
        tol_clicked = false;
        Log.d("tol_clicked", String.valueOf(tol_clicked));
        // Both lists are sorted once here, newest date first by CustomComparator, and later
        // adapters show them in that order.
        Collections.sort(income_list, new CustomComparator());
        Collections.sort(expense_list, new CustomComparator());
        // The adapter keeps this same list object, so a row deleted through it is also gone from
        // income_list when the tabs are switched back.
        account_adap account_adap = new account_adap(income_list, R.layout.account_summary_adap, getApplicationContext());
        lv_acc_in_ex.setAdapter(account_adap);
        //Button to activate income list
        this.bt_acc_income.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the flag before building the adapter, so head taps in this list open
                // BalanceSheetParticular as "Income".
                tol_clicked = false;
                Log.d("tol_clicked2", String.valueOf(tol_clicked));
                tv_acc_expence.setBackgroundResource(R.color.editblue);
                tv_acc_income.setBackgroundResource(R.color.white);
                // A new adapter over the shared income_list replaces the current one, which
                // re-renders the list without querying the database.
                account_adap account_adap = new account_adap(income_list, R.layout.account_summary_adap, getApplicationContext());
                lv_acc_in_ex.setAdapter(account_adap);
            }

        });
        //Button to activate expense list
        this.bt_acc_expence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True marks the expense list as shown, so head taps send "Expense".
                tol_clicked = true;
                Log.d("tol_clicked3", String.valueOf(tol_clicked));
                tv_acc_income.setBackgroundResource(R.color.editblue);
                tv_acc_expence.setBackgroundResource(R.color.white);
                account_adap account_adap = new account_adap(expense_list, R.layout.account_summary_adap, getApplicationContext());
                lv_acc_in_ex.setAdapter(account_adap);
            }

        });


        //Titles for the popup menu items

        arrayList = new ArrayList<>();
        // The order of these 18 titles must match the item order in R.menu.home_menu: the loop
        // below renames items by index, and the click listener dispatches on these renamed titles.
        // A menu with more than 18 items would make arrayList.get throw IndexOutOfBoundsException.
        arrayList.add("Dash board");
        arrayList.add("Add Customer");
        arrayList.add("Customer Bill");
        arrayList.add("Customer Receipt");
        arrayList.add("Customer Summary");
        arrayList.add("Delete Customer");
        arrayList.add("Add Supplier");
        arrayList.add("Supplier Bill");
        arrayList.add("Supplier Payment");
        arrayList.add("Supplier Summary");
        arrayList.add("Delete Supplier");
        arrayList.add("Reminders");
        arrayList.add("Income");
        arrayList.add("Expense");
        arrayList.add("Budget");
        arrayList.add("BalanceSheet");
        arrayList.add("Withdrawal");
        arrayList.add("Deposit");

        line_image = (ImageView) findViewById(R.id.line_image);
        line_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new PopupMenu is built on every tap, anchored to line_image.
                popupMenu = new PopupMenu(account_summay.this, line_image);
                popupMenu.getMenuInflater().inflate(R.menu.home_menu, popupMenu.getMenu());
                try {
                    // Uses reflection to reach the private mPopup helper and call its hidden
                    // setForceShowIcon(true), so item icons are drawn. If any of the five
                    // reflection exceptions occurs, it is only printed and the menu still shows,
                    // just without forced icons.
                    Field field = popupMenu.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    Object object = field.get(popupMenu);
                    Class<?> aClass = Class.forName("com.android.internal.view.menu.MenuPopupHelper");
                    Method method = aClass.getDeclaredMethod("setForceShowIcon", Boolean.TYPE);
                    method.setAccessible(true);
                    method.invoke(object, true);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                // Replaces each item's title with a coloured SpannableString of the same index
                // from arrayList, so the text colour comes from the span rather than the theme.
                for (int i = 0; i < popupMenu.getMenu().size(); i++) {

                    SpannableString spannableString = new SpannableString(arrayList.get(i).toString());
                    // The span covers the whole title; flag 0 sets no special span behaviour.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fefeff")), 0, spannableString.length(), 0);

                    //  Set new title to popup menu item
                    popupMenu.getMenu().getItem(i).setTitle(spannableString);

                }
                // The listener is attached right after show; both run on the UI thread, so it is
                // in place before any item click can be dispatched.
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // toString on the span title gives its plain text, so matching works
                        // against the arrayList strings; the first matching branch starts its
                        // screen.
                        if (item.getTitle().toString().equals("Dash board")) {
                            Intent i = new Intent(account_summay.this, DashBoard.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Add Customer")) {
                            Intent i = new Intent(account_summay.this, AddCustomer.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Add Supplier")) {
                            Intent i = new Intent(account_summay.this, AddSupplier.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Customer Receipt")) {
                            Intent i = new Intent(account_summay.this, CustomerReceipt.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Customer Bill")) {
                            Intent i = new Intent(account_summay.this, CustomerBill.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Supplier Payment")) {
                            Intent i = new Intent(account_summay.this, SupplierPayment.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Supplier Bill")) {
                            Intent i = new Intent(account_summay.this, SupplierBill.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Delete Customer")) {
                            Intent i = new Intent(account_summay.this, UpdateCustomer.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Delete Supplier")) {
                            Intent i = new Intent(account_summay.this, UpdateSupplier.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Customer Summary")) {
                            Intent i = new Intent(account_summay.this, Customer_Summary.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Supplier Summary")) {
                            Intent i = new Intent(account_summay.this, Supplier_summary.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Reminders")) {
                            Intent i = new Intent(account_summay.this, reminders.class);
                            startActivity(i);
                        }  else if (item.getTitle().toString().equals("Income")) {
                            Intent i = new Intent(account_summay.this, income.class);
                            startActivity(i);
                        }  else if (item.getTitle().toString().equals("Expense")) {
                            Intent i = new Intent(account_summay.this, expense.class);
                            startActivity(i);
                        }  else if (item.getTitle().toString().equals("Budget")) {
                            Intent i = new Intent(account_summay.this, Budget.class);
                            startActivity(i);
                        }  else if (item.getTitle().toString().equals("BalanceSheet")) {
                            Intent i = new Intent(account_summay.this, BudgetSheet.class);
                            startActivity(i);
                        }else if (item.getTitle().toString().equals("Withdrawal")) {
                            Intent i = new Intent(account_summay.this, withdrawal.class);
                            startActivity(i);
                        }else if (item.getTitle().toString().equals("Deposit")) {
                            Intent i = new Intent(account_summay.this, deposite.class);
                            startActivity(i);
                        }    else if (item.getTitle().toString().equals("Budget")) {
                            Intent i = new Intent(account_summay.this, Budget.class);
                            startActivity(i);
                        }  else if (item.getTitle().toString().equals("BalanceSheet")) {
                            Intent i = new Intent(account_summay.this, BudgetSheet.class);
                            startActivity(i);
                        } else {
                            // Any title not matched above only shows a toast with the title.
                            Toast.makeText(getApplicationContext(), "U clicked : " + item.getTitle(), Toast.LENGTH_SHORT).show();
                        }
                        // Returning true marks the click as handled.
                        return true;
                    }
                });
            }

        });

    }

    /**
     * ListView adapter over one entry list; each row shows head, amount and date, its delete area
     * removes the entry from the database and the list, and its head opens the particulars screen.
     * It is an inner class because the delete path writes the activity's total fields and labels.
     */
    public class account_adap extends BaseAdapter {
        ArrayList<account_client_b> list;
        int layoutId;
        Context context;
        DBHandler handler;
        String databasename ="chitta1.db";
        int databaseversion = 1;

        /**
         * Keeps a reference to the caller's list, not a copy, so list.remove in the delete handler
         * changes income_list or expense_list as well.
         */
        public account_adap(ArrayList<account_client_b> list, int layoutId, Context context) {
            this.layoutId = layoutId;
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // Row count follows the live list, so it drops by one after each delete and
            // notifyDataSetChanged.
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position stands in as the row id; ids shift when an earlier row is removed.
            return position;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new DBHandler is created on every row bind; the field keeps the latest one, and
            // the delete handler uses it.
            handler = new DBHandler(context,databasename,null,databaseversion);
            // Recycled row views are reused; only a null convertView is inflated.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.account_summary_adap, null);
            }
            final TextView tv_accSumm_head = (TextView) convertView.findViewById(R.id.tv_accSumm_head);
            TextView tv_accSumm_amt = (TextView) convertView.findViewById(R.id.tv_accSumm_amt);
            // All four views are looked up on every bind because the row holds no view-holder
            // cache.
            TextView tv_accSumm_date = (TextView) convertView.findViewById(R.id.tv_accSumm_date);
            LinearLayout tv_acc_del = (LinearLayout) convertView.findViewById(R.id.tv_acc_del);

            // Fills the row from the entry at this position, with the amount string shown as
            // stored, unlike the formatted totals.
            tv_accSumm_amt.setText(list.get(position).getAccount_head_client_amount());
            tv_accSumm_date.setText(list.get(position).getAccountAmountDate());
            tv_accSumm_head.setText(list.get(position).getAccount_head_client());
            // The listener is replaced on each bind, so a recycled view always deletes the entry
            // of its current position.
            tv_acc_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(account_summay.this);
                    alert.setTitle("Are you sure do you want to delete?");
                    // The button set through setPositiveButton is labelled "No" and does nothing
                    // but close the dialog; the one labelled "Yes" carries the delete.
                    alert.setPositiveButton("No",new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i){
                        }
                    });
                    // "Yes" deletes the entry and recomputes all totals
                    alert.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The id is read when "Yes" is pressed, from whatever entry sits at
                            // the captured position at that moment.
                            int acc_id =list.get(position).getId();
                            Log.d("acc_id",String.valueOf(acc_id));
                            // The database row is deleted first; then the entry is removed from
                            // the in-memory list and the ListView is told to redraw.
                            handler.DelIncomeExpense(acc_id);
                            list.remove(position);
                            account_adap.this.notifyDataSetChanged();
                            // All bank, cash and headline sums are zeroed and rebuilt from fresh
                            // handler queries, so every label reflects the deletion.
                            summ_ib1 = 0;
                            summ_ib2 = 0;

                            summ_ic1 = 0;
                            summ_ic2 = 0;

                            summ_eb1 = 0;
                            summ_eb2 = 0;

                            summ_ec1 = 0;
                            summ_ec2 = 0;
                            if (acc_amt_ib!=null && !acc_amt_ib.isEmpty()) {
                                acc_amt_ib.clear();
                            }
                            if (acc_amt_ic!=null && !acc_amt_ic.isEmpty()) {
                                acc_amt_ic.clear();
                            }
                            if (acc_amt_eb!=null && !acc_amt_eb.isEmpty()) {
                                acc_amt_eb.clear();
                            }
                            if (acc_amt_ec!=null && !acc_amt_ec.isEmpty()) {
                                acc_amt_ec.clear();
                            }
                            // Each of the four lists is reassigned to a new handler result, so the
                            // clears above only empty the previous list objects.
                            acc_amt_ic = handler.getIncomeCash();
                            acc_amt_ib = handler.getIncomeBank();
                            acc_amt_eb = handler.getExpenceBank();
                            acc_amt_ec = handler.getExpenceCash();
                            for (int ii = 0; ii < acc_amt_ib.size(); ii++) {
                              Double acc_head_amt_in = Double.valueOf(acc_amt_ib.get(ii).getAccount_head_client_amount());
                                Log.d("acc_amt_ib", acc_amt_ib.get(ii).getAccount_head_client_amount());
                                summ_ib1 = acc_head_amt_in;
                                summ_ib2 = summ_ib2 + summ_ib1;
                            }

                            for (int ij= 0; ij< acc_amt_eb.size(); ij++) {
                                Double acc_head_amt_in = Double.valueOf(acc_amt_eb.get(ij).getAccount_head_client_amount());
                                Log.d("acc_amt_ib", acc_amt_eb.get(ij).getAccount_head_client_amount());
                                summ_eb1 = acc_head_amt_in;
                                summ_eb2 = summ_eb2 + summ_eb1;
                            }
                            summ_bank = String.valueOf(summ_ib2 - summ_eb2);
                            Double getSupAmt4 = Double.valueOf(summ_bank);

                            String SupAmtDeciconv4 = deciConv.format(getSupAmt4);
                            // This overwrites the bank label with the amount but schedules no
                            // reset, so the number stays until the next bank tap, which schedules
                            // one.
                            tv_acc_banktol.setText(SupAmtDeciconv4);

                            for (int ik = 0; ik < acc_amt_ic.size(); ik++) {
                                Double acc_head_amt_in = Double.valueOf(acc_amt_ic.get(ik).getAccount_head_client_amount());
                                Log.d("acc_amt_ib", acc_amt_ic.get(ik).getAccount_head_client_amount());
                                summ_ic1 = acc_head_amt_in;
                                summ_ic2 = summ_ic2 + summ_ic1;
                            }
                            for (int il= 0; il< acc_amt_ec.size(); il++) {
                                Double acc_head_amt_in = Double.valueOf(acc_amt_ec.get(il).getAccount_head_client_amount());
                                Log.d("acc_amt_ib", acc_amt_ec.get(il).getAccount_head_client_amount());
                                summ_ec1 = acc_head_amt_in;
                                summ_ec2 = summ_ec2 + summ_ec1;
                            }
                            summ_cash = String.valueOf(summ_ic2 - summ_ec2);
                            Double getSupAmt3 = Double.valueOf(summ_cash);

                            String SupAmtDeciconv3 = deciConv.format(getSupAmt3);
                            // Likewise the cash label keeps showing the recomputed amount here
                            // with no timer reset.
                            tv_acc_cashtol.setText(SupAmtDeciconv3);



                            // The headline totals are rebuilt the same way onCreate builds them,
                            // so the income, expense and total labels match what a fresh screen
                            // would show.
                            samt_obj1 = 0;
                            samt_obj2 = 0;
                            exsamt_obj1 = 0;
                            exsamt_obj2 = 0;
                            sum_acc = 0;

                            final_result = "";
                            acc_amt_in = handler.getAccountIncome();
                            acc_amt_ex = handler.getAccountExpense();

                            for (int ji = 0; ji < acc_amt_in.size(); ji++) {
                                Double acc_head_amt_in = Double.valueOf(acc_amt_in.get(ji).getAccount_head_client_amount());
                                Log.d("SupTolDash", acc_amt_in.get(ji).getAccount_head_client_amount());
                                samt_obj1 = acc_head_amt_in;

                                samt_obj2 = samt_obj2 + samt_obj1;


                                Log.d("samt_obj2", String.valueOf(samt_obj2));
                                Log.d("dash_getting_amt", String.valueOf(samt_obj2));
                                Log.d("dash_getting_amt", String.valueOf(samt_obj1));

                            }
                            samt_obj3 = String.valueOf(samt_obj2);
                            tv_accSumm_in.setText("Income: " + samt_obj3);

                            for (int ki = 0; ki < acc_amt_ex.size(); ki++) {
                                Double acc_head_amt_in = Double.valueOf(acc_amt_ex.get(ki).getAccount_head_client_amount());
                                Log.d("SssupTolDash", acc_amt_ex.get(ki).getAccount_head_client_amount());
                                exsamt_obj1 = acc_head_amt_in;

                                exsamt_obj2 = exsamt_obj2 + exsamt_obj1;


                                Log.d("samt_obj2", String.valueOf(exsamt_obj2));
                                Log.d("dash_getting_amt", String.valueOf(exsamt_obj2));
                                Log.d("dash_getting_amt", String.valueOf(exsamt_obj1));

                            }
                            samt_obj4 = String.valueOf(exsamt_obj2);
                            Log.d("samt_obj4", samt_obj4);
                            tv_accSumm_ex.setText("Expense: " + samt_obj4);

                            sum_acc = samt_obj2 - exsamt_obj2;
                            final_result = String.valueOf(sum_acc);
                            /*
                            Double to have rs format
                             */
                            Double getSupAmt1 = Double.valueOf(final_result);

                            String SupAmtDeciconv1 = deciConv.format(getSupAmt1);
                            tv_acc_tol.setText("Total balance: " + SupAmtDeciconv1);
                        }

                    });
                    alert.show();
                }
            });
            // Tapping the head text opens BalanceSheetParticular with that head as "acct_hh" and
            // the list type as "acc_typ".
            tv_accSumm_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> list = new ArrayList<>();
                  String acc_typ ;
                  // The static flag tells which list this row belongs to: false means the income
                  // list was last selected, true means expense.
                  if (!tol_clicked) {
                       acc_typ ="Income";
                    }else {
                       acc_typ ="Expense";
                    }
                    Log.d("acc_typ",acc_typ);
                    Intent il = new Intent(account_summay.this, BalanceSheetParticular.class);
                    il.putExtra("acct_hh",tv_accSumm_head.getText().toString());
                    il.putExtra("acc_typ",acc_typ);
                    startActivity(il);
                }
            });


            return convertView;
        }
    }

    /**
     * Orders entries by their date strings in descending order, so a lexically greater date string
     * comes first. This matches newest-first only when the stored date format sorts lexically in
     * date order. A null date would throw a NullPointerException.
     */
    public class CustomComparator implements Comparator<account_client_b> {
        @Override
        public int compare(account_client_b t1, account_client_b t2) {
            return t2.getAccountAmountDate().compareTo(t1.getAccountAmountDate());
        }
    }

    @Override
    protected void onDestroy() {
        // The screen's timer and any label reset still pending on it end with the screen.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Ends this screen without extra handling.
        finish();
    }

    @Override
    public void onRestart() {
        // Finishing and restarting with the same intent reruns onCreate, which reloads every total
        // and list after the user returns from another screen.
        super.onRestart();
        finish();
        startActivity(getIntent());
    }
}

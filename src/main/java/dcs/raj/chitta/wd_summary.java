/*
 * Shows withdrawal or deposit entries in one list view through wd_dp_adap, with two tab buttons
 * choosing which list is shown and two more buttons opening the entry screens. Both lists are read
 * from DBHandler once in onCreate, and onRestart recreates the activity so that returning from
 * another screen reloads them. Tapping the cash or bank label sums that kind's income and expense
 * amounts from the database, shows the difference for four seconds, and then a task on the shared
 * timer restores the caption. A popup menu on line_image retitles its items from arrayList and
 * starts other screens by matching the tapped title.
 */
package dcs.raj.chitta;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class wd_summary extends AppCompatActivity {
    String databasename = "chitta1.db";
    int databaseversion = 1;
    DBHandler handler;


    PopupMenu popupMenu;
    ArrayList arrayList;
    ImageView line_image;
    Calendar calendarDet;
    /**
     * Formats dates as two-digit day, two-digit month and four-digit year separated by dashes;
     * used only by updateTextField.
     */
    private SimpleDateFormat dateFormatDet = new SimpleDateFormat("dd-MM-yyyy");
    DatePickerDialog.OnDateSetListener dateSetListenerDet;
    TextView tv_Summ_date;

    ArrayList<account_client_b> acc_amt_ib;
    ArrayList<account_client_b> acc_amt_ic;
    ArrayList<account_client_b> acc_amt_eb;
    ArrayList<account_client_b> acc_amt_ec;

    /**
     * In each pair the 1 field holds the last amount parsed and the 2 field the running total; the
     * click handlers reset both before summing.
     */
    double summ_ib1 = 0.0;
    double summ_ib2 = 0.0;

    double summ_ic1 = 0.0;
    double summ_ic2 = 0.0;

    double summ_eb1 = 0.0;
    double summ_eb2 = 0.0;

    double summ_ec1 = 0.0;
    double summ_ec2 = 0.0;

    Button bt_Summ_wd, bt_wds_withdraw, bt_Summ_dp, bt_wds_deposit;
    TextView tv_summ_wd, tv_summ_dp;
    ListView lv_wd_dp;
    ArrayList withdraw_ls, deposit_ls;

    /**
     * Being static, the value outlives this activity and is shared by every instance of it: false
     * after the withdraw tab is chosen, true after the deposit tab.
     */
    private static boolean tol_clicked = false;
    TextView tv_summ_wd_banktol, tv_summ_wd_cashtol;

    /**
     * The pattern always gives two decimals but no forced integer digit, so 1234.5 becomes
     * "1234.50", 0.5 becomes ".50" and 0 becomes ".00".
     */
    DecimalFormat deciConv = new DecimalFormat("#.00");
    /** One timer thread runs the label resets of both totals; it is cancelled in onDestroy. */
    Timer timer = new Timer();

    /**
     * String forms of the last computed bank and cash differences, parsed back to numbers before
     * formatting.
     */
    private String summ_bank;
    private String summ_cash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wd_summary);

        bt_wds_withdraw = (Button) findViewById(R.id.bt_wds_withdraw);
        bt_wds_deposit = (Button) findViewById(R.id.bt_wds_deposit);
        bt_Summ_wd = (Button) findViewById(R.id.bt_Summ_wd);
        bt_Summ_dp = (Button) findViewById(R.id.bt_Summ_dp);
        tv_summ_wd = (TextView) findViewById(R.id.tv_summ_wd);
        tv_summ_dp = (TextView) findViewById(R.id.tv_summ_dp);
        lv_wd_dp = (ListView) findViewById(R.id.lv_wd_dp);
        tv_summ_wd_banktol = (TextView) findViewById(R.id.tv_summ_wd_banktol);
        tv_summ_wd_cashtol = (TextView) findViewById(R.id.tv_summ_wd_cashtol);


        // All database reads on this screen, including the totals computed later, go through this
        // one handler on the application context.
        handler = new DBHandler(getApplicationContext(), databasename, null, databaseversion);

        // On a fresh activity withdraw_ls is still null, so the clear is skipped and the field is
        // simply set to the handler's list.
        if (withdraw_ls != null && !withdraw_ls.isEmpty()) {
            withdraw_ls.clear();
        }
        withdraw_ls = handler.getWithdrawList1();
        Log.d("withdraw_ls", withdraw_ls.toString());

        if (deposit_ls != null && !deposit_ls.isEmpty()) {
            deposit_ls.clear();
        }
        deposit_ls = handler.getDepositList1();
        Log.d("deposit_ls", deposit_ls.toString());

        // The white background marks the selected tab and editblue the other; the screen opens
        // with withdrawals selected, and the tab listeners keep the same pairing.
        tv_summ_wd.setBackgroundResource(R.color.white);
        tv_summ_dp.setBackgroundResource(R.color.editblue);

        /*passing class values to wd_adap*/
        wd_dp_adap accAdap = new wd_dp_adap(withdraw_ls, R.layout.wd_dp_adap, getApplicationContext());
        // The adapter shares withdraw_ls itself, so a delete from a row also shrinks the list this
        // activity holds.
        lv_wd_dp.setAdapter(accAdap);

        // Both summary buttons open entry screens; coming back triggers onRestart, which rebuilds
        // this screen so new entries show up.
        bt_Summ_wd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il = new Intent(wd_summary.this, withdrawal.class);
                startActivity(il);
            }
        });

        bt_Summ_dp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il = new Intent(wd_summary.this, deposite.class);
                startActivity(il);
            }
        });

        // Switching tabs wraps the lists loaded in onCreate in a new adapter without querying the
        // database again.
        bt_wds_withdraw.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tol_clicked = false;

                /*setting bg col for summ_wd*/
                tv_summ_dp.setBackgroundResource(R.color.editblue);
                tv_summ_wd.setBackgroundResource(R.color.white);
                wd_dp_adap accAdap = new wd_dp_adap(withdraw_ls, R.layout.wd_dp_adap, getApplicationContext());
                lv_wd_dp.setAdapter(accAdap);
            }
        });

        bt_wds_deposit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tol_clicked = true;

                /*setting bg col for summ_dp*/
                tv_summ_wd.setBackgroundResource(R.color.editblue);
                tv_summ_dp.setBackgroundResource(R.color.white);
                wd_dp_adap accAdap = new wd_dp_adap(deposit_ls, R.layout.wd_dp_adap, getApplicationContext());
                lv_wd_dp.setAdapter(accAdap);
            }
        });

        // Cash tap: reset the cash totals, fetch cash income and cash expense rows, sum each and
        // show income minus expense. For example incomes 500 and 250.5 against one expense of 100
        // give 750.5 − 100 = 650.5, shown as "650.50".
        tv_summ_wd_cashtol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                summ_ec1 = 0.0;
                summ_ec2 = 0.0;

                summ_ic1 = 0.0;
                summ_ic2 = 0.0;

                /*calculate income and expense cash amounts*/

                if (acc_amt_ic != null && !acc_amt_ic.isEmpty()) {
                    acc_amt_ic.clear();
                }
                if (acc_amt_ec != null && !acc_amt_ec.isEmpty()) {
                    acc_amt_ec.clear();
                }

                acc_amt_ic = handler.getIncomeCash();
                acc_amt_ec = handler.getExpenceCash();

                for (int i = 0; i < acc_amt_ic.size(); i++) {
                    // Double.valueOf throws NumberFormatException for text that is not a number
                    // and NullPointerException for a null amount, which ends the tap there with no
                    // label change.
                    double acc_head_amt_in2 = Double.valueOf(acc_amt_ic.get(i).getAccount_head_client_amount());
                    Log.d("acc_amt_ib", acc_amt_ic.get(i).getAccount_head_client_amount());
                    summ_ic1 = acc_head_amt_in2;
                    summ_ic2 = summ_ic2 + summ_ic1;
                }

                for (int i = 0; i < acc_amt_ec.size(); i++) {
                    double acc_head_amt_in2 = Double.valueOf(acc_amt_ec.get(i).getAccount_head_client_amount());
                    Log.d("acc_amt_ib", acc_amt_ec.get(i).getAccount_head_client_amount());
                    summ_ec1 = acc_head_amt_in2;
                    summ_ec2 = summ_ec2 + summ_ec1;
                }

                /*calc difference between income cash and Expense cash*/
                summ_cash = String.valueOf(summ_ic2 - summ_ec2);
                Double getSupAmt3 = Double.valueOf(summ_cash);
                String SupAmtDeciconv3 = deciConv.format(getSupAmt3);
                tv_summ_wd_cashtol.setText(SupAmtDeciconv3);

                // TimerTask runs on a timer thread, so the label reset is posted to the UI thread.
                // Every tap schedules its own reset on the screen's timer, 4000 ms after that tap.
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_summ_wd_cashtol.setText("Cash on hand");

                            }
                        });
                    }
                };
                timer.schedule(timerTask, 4000);
            }
        });
        // The bank tap repeats the cash steps with bank income and bank expense rows; income 1000
        // against expense 1200 gives −200.0, shown as "-200.00".
        tv_summ_wd_banktol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                summ_ib1 = 0.0;
                summ_ib2 = 0.0;

                summ_eb1 = 0.0;
                summ_eb2 = 0.0;


                /*calculate income and expense bank amounts*/

                if (acc_amt_ib != null && !acc_amt_ib.isEmpty()) {
                    acc_amt_ib.clear();
                }

                if (acc_amt_eb != null && !acc_amt_eb.isEmpty()) {
                    acc_amt_eb.clear();
                }


                // Each tap fetches fresh lists, so the balance reflects the database at the moment
                // of the tap rather than the lists loaded in onCreate.
                acc_amt_ib = handler.getIncomeBank();
                acc_amt_eb = handler.getExpenceBank();


                for (int i = 0; i < acc_amt_ib.size(); i++) {
                    double acc_head_amt_in1 = Double.valueOf(acc_amt_ib.get(i).getAccount_head_client_amount());
                    Log.d("acc_amt_ib", acc_amt_ib.get(i).getAccount_head_client_amount());
                    summ_ib1 = acc_head_amt_in1;
                    summ_ib2 = summ_ib2 + summ_ib1;
                }
                for (int i = 0; i < acc_amt_eb.size(); i++) {
                    double acc_head_amt_in3 = Double.valueOf(acc_amt_eb.get(i).getAccount_head_client_amount());
                    Log.d("acc_amt_ib", acc_amt_eb.get(i).getAccount_head_client_amount());
                    summ_eb1 = acc_head_amt_in3;
                    summ_eb2 = summ_eb2 + summ_eb1;
                }

                // The difference may be negative when bank expenses exceed bank income; the format
                // keeps the minus sign.
                summ_bank = String.valueOf(summ_ib2 - summ_eb2);
                Double getSupAmt4 = Double.valueOf(summ_bank);
                String SupAmtDeciconv4 = deciConv.format(getSupAmt4);
                tv_summ_wd_banktol.setText(SupAmtDeciconv4);

                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_summ_wd_banktol.setText("Bank balance");

                            }
                        });
                    }
                };
                // This reset goes on the same timer thread as the cash resets, so pending tasks
                // from both labels run one after another on it.
                timer.schedule(timerTask, 4000);

            }
        });

        // These titles replace the menu's titles by position: item i gets entry i. The click
        // handler below matches against these strings, so a title here and its branch there must
        // change together.
        arrayList = new ArrayList();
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
                popupMenu = new PopupMenu(wd_summary.this, line_image);
                popupMenu.getMenuInflater().inflate(R.menu.home_menu, popupMenu.getMenu());

                // The popup's private mPopup field is read and setForceShowIcon(true) is invoked
                // on it through reflection; any lookup or call failure is only printed, and the
                // menu still shows.
                try {
                    Field fieldPopup = popupMenu.getClass().getDeclaredField("mPopup");
                    fieldPopup.setAccessible(true);
                    Object objectPopup = fieldPopup.get(popupMenu);
                    Class<?> classPopup = Class.forName("com.android.internal.view.menu.MenuPopupHelper");
                    Method method = classPopup.getDeclaredMethod("setForceShowIcon", boolean.class);
                    method.setAccessible(true);
                    method.invoke(objectPopup, true);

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
                // The loop runs over the inflated menu's size, so a menu with more than the 18
                // titles listed above would make arrayList.get throw IndexOutOfBoundsException.
                for (int i = 0; i < popupMenu.getMenu().size(); i++) {
                    SpannableString spannableString =
                            new SpannableString((CharSequence) arrayList.get(i));
                    // Each title gets a #fefeff foreground span covering its whole length.
                    spannableString.setSpan(new
                                    ForegroundColorSpan(Color.parseColor("#fefeff")), 0, spannableString.length(),
                            0);
                    popupMenu.getMenu().getItem(i).setTitle(spannableString);
                }

                // The listener is set right after show; taps can only arrive later on the UI
                // thread, so none are missed.
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Matching uses the title text, so "Delete Customer" opens UpdateCustomer,
                        // "Delete Supplier" opens UpdateSupplier and "BalanceSheet" opens
                        // BudgetSheet.
                        if (item.getTitle().toString().equals("Dash board")) {
                            Intent i = new Intent(wd_summary.this, DashBoard.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Add Customer")) {
                            Intent i = new Intent(wd_summary.this, AddCustomer.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Add Supplier")) {
                            Intent i = new Intent(wd_summary.this, AddSupplier.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Customer Receipt")) {
                            Intent i = new Intent(wd_summary.this, CustomerReceipt.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Customer Bill")) {
                            Intent i = new Intent(wd_summary.this, CustomerBill.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Supplier Payment")) {
                            Intent i = new Intent(wd_summary.this, SupplierPayment.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Supplier Bill")) {
                            Intent i = new Intent(wd_summary.this, SupplierBill.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Delete Customer")) {
                            Intent i = new Intent(wd_summary.this, UpdateCustomer.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Delete Supplier")) {
                            Intent i = new Intent(wd_summary.this, UpdateSupplier.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Customer Summary")) {
                            Intent i = new Intent(wd_summary.this, Customer_Summary.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Supplier Summary")) {
                            Intent i = new Intent(wd_summary.this, Supplier_summary.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Reminders")) {
                            Intent i = new Intent(wd_summary.this, reminders.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Income")) {
                            Intent i = new Intent(wd_summary.this, income.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Expense")) {
                            Intent i = new Intent(wd_summary.this, expense.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Budget")) {
                            Intent i = new Intent(wd_summary.this, Budget.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("BalanceSheet")) {
                            Intent i = new Intent(wd_summary.this, BudgetSheet.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Withdrawal")) {
                            Intent i = new Intent(wd_summary.this, withdrawal.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Deposit")) {
                            Intent i = new Intent(wd_summary.this, deposite.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Budget")) {
                            Intent i = new Intent(wd_summary.this, Budget.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("BalanceSheet")) {
                            Intent i = new Intent(wd_summary.this, BudgetSheet.class);
                            startActivity(i);
                        } else {
                            Toast.makeText(getApplicationContext(), "U clicked : " + item.getTitle(),
                                    Toast.LENGTH_SHORT).show();
                        }
                        // Returning true marks every tap as handled, including those that only
                        // show the toast.
                        return true;
                    }
                });
            }
        });

    }

    /**
     * Writes calendarDet's time into tv_Summ_date using the day-month-year pattern above.
     */
    private void updateTextField() {
        tv_Summ_date.setText(dateFormatDet.format(calendarDet.getTime()));
    }

    @Override
    protected void onDestroy() {
        // The screen's timer and any label reset still pending on it end with the screen.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onRestart() {
        // Finishing and restarting with the same intent gives a fresh instance whose onCreate
        // reloads both lists; the old instance's onDestroy then cancels its timer.
        super.onRestart();
        finish();
        startActivity(getIntent());
    }

}

/*
 * Records a bank withdrawal on an Android screen. On save it checks that the amount and date
 * fields are filled in. It then totals the bank income and bank expense records from DBHandler,
 * and only when the amount is within their difference does it insert two "Withdraw" records and
 * reset the form. The date field opens a picker that shares one Calendar with updateTextField. Two
 * buttons open the summary and deposit screens. An image opens a popup menu whose recoloured
 * titles are matched by text to choose which screen to start.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class withdrawal extends AppCompatActivity {

    EditText et_wd_amt,et_wd_date;
    ImageView line_image;
    Button bt_wd_save,bt_wd_deposit,bt_wd_summay;
    PopupMenu popupMenu;
    DBHandler handler;
    /**
     * Holds the popup menu titles by position; index i here becomes the title of menu item i, so
     * its order has to match R.menu.home_menu.
     */
    ArrayList arrayList;
    String databasename = "chitta1.db";
    int databaseversion = 1;
    Calendar calendarDet;
    /**
     * Formats every date written into et_wd_date as day-month-year with two-digit day and month.
     * Both the initial value and the reset after a save produce this pattern.
     */
    private SimpleDateFormat dateFormatDet = new SimpleDateFormat("dd-MM-yyyy");
    DatePickerDialog.OnDateSetListener dateSetListenerDet;

    /**
     * Rows whose amounts are summed as bank income (ib) and bank expense (eb); both are refilled
     * from the database on every save.
     */
    ArrayList<account_client_b> acc_amt_ib;
    ArrayList<account_client_b> acc_amt_eb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdrawal);
        // The database name and version from the fields above are passed here, so changing
        // databaseversion changes what DBHandler is opened with.
        handler = new DBHandler(getApplicationContext(),databasename,null,databaseversion);


        et_wd_amt = (EditText)findViewById(R.id.et_wd_amt);
        et_wd_date = (EditText)findViewById(R.id.et_wd_date);

        bt_wd_save = (Button)findViewById(R.id.bt_wd_save);
        bt_wd_deposit = (Button)findViewById(R.id.bt_wd_deposit);
        bt_wd_summay = (Button)findViewById(R.id.bt_wd_summay);


        bt_wd_summay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il = new Intent(withdrawal.this,wd_summary.class);
                startActivity(il);

            }
        });

        bt_wd_deposit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il = new Intent(withdrawal.this,deposite.class);
                startActivity(il);

            }
        });


        // The date field starts at today, so a user who never opens the picker saves with the
        // current date.
        et_wd_date.setText(dateFormatDet.format(new Date()));

        // Shared by the picker listener and updateTextField: the dialog opens at this calendar's
        // date, and a chosen date is written back into it before formatting.
        calendarDet = Calendar.getInstance();

        // DatePicker delivers a zero-based month, which Calendar.MONTH also expects, so
        // monthOfYear is stored as is.
        dateSetListenerDet = new DatePickerDialog.OnDateSetListener() {


            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendarDet.set(Calendar.YEAR, year);
                calendarDet.set(Calendar.MONTH, monthOfYear);
                calendarDet.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateTextField();
            }
        };

        // Tapping the date field opens the picker instead of relying on typed text. After a save
        // the field is reset to today, but calendarDet keeps the last picked date, so the next
        // dialog opens there.
        et_wd_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(withdrawal.this, dateSetListenerDet,
                        calendarDet.get(Calendar.YEAR),
                        calendarDet.get(Calendar.MONTH),
                        calendarDet.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        bt_wd_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount is checked before the date, so if both are empty only "enter the
                // amount..." is shown.
                if (!et_wd_amt.getText().toString().equalsIgnoreCase("")) {
                    if (!et_wd_date.getText().toString().equalsIgnoreCase("")) {


                        String getAmt = et_wd_amt.getText().toString();
                        String getDat = et_wd_date.getText().toString();

                        // The old lists are emptied before being replaced. Each save then works
                        // from fresh query results and not from rows loaded by an earlier click.
                        if (acc_amt_ib != null && !acc_amt_ib.isEmpty()){
                            acc_amt_ib.clear();
                        }
                        if (acc_amt_eb != null && !acc_amt_eb.isEmpty()){
                            acc_amt_eb.clear();
                        }

                        // Each call rebuilds the bank balance from all stored rows, so the check
                        // below always reflects records added since the screen opened.
                        acc_amt_ib =  handler.getIncomeBank();
                        acc_amt_eb =  handler.getExpenceBank();
                        double summ_ib1;
                        double summ_ib2 = 0;
                        int i = 0;
                        double summ_eb1;
                        double summ_eb2 = 0;



                        // Each stored amount is a string parsed with Double.valueOf. An empty list
                        // leaves its total at 0, and a stored amount that is not numeric throws
                        // NumberFormatException here.
                        for (i = 0; i < acc_amt_ib.size(); i++) {
                            Double acc_head_amt_in = Double.valueOf(acc_amt_ib.get(i).getAccount_head_client_amount());
                            Log.d("acc_amt_ib", acc_amt_ib.get(i).getAccount_head_client_amount());
                            summ_ib1 = acc_head_amt_in;
                            summ_ib2 = summ_ib2 + summ_ib1;
                        }
                        for (i = 0; i < acc_amt_eb.size(); i++) {
                            Double acc_head_amt_in = Double.valueOf(acc_amt_eb.get(i).getAccount_head_client_amount());
                            Log.d("acc_amt_ib", acc_amt_eb.get(i).getAccount_head_client_amount());
                            summ_eb1 = acc_head_amt_in;
                            summ_eb2 = summ_eb2 + summ_eb1;
                        }

                        // The bank balance is bank income minus bank expense; with no rows in
                        // either list it is 0, so any positive amount is refused.
                        double  summ_bank = summ_ib2-summ_eb2;
                        // Amounts equal to the balance pass, so one save can bring the bank total
                        // down to zero but not below it. The amount field takes digits only, parsed
                        // as a double so that a figure of any length is compared. With bank
                        // income 500 and 300 and bank expense 200, summ_bank is 600: 600 is saved,
                        // while 601 shows "you have only 600.0 in bank...".
                        if (Double.parseDouble(getAmt) <= summ_bank) {
                            Log.d("summ_ic2",getAmt+" = "+summ_ib2);
                            Log.d("et_acc_in_amt",getAmt+", "+ getDat);

                            double getAmtMinus = -Double.parseDouble(getAmt);
                            Log.d("getAmtMinus1",String.valueOf(getAmtMinus));

                            // Two records with the same positive amount and date are written, one
                            // tagged "IC" and one tagged "EB". The negated value computed above is
                            // only logged.
                            handler.insertAccountCli(new account_client_b("Withdraw", getAmt, getDat, "IC", 0));
                            handler.insertAccountCli(new account_client_b("Withdraw", getAmt, getDat, "EB", 0));

                            // The form is reset only after both inserts, so a refused or failed
                            // save keeps the typed amount for correction.
                            et_wd_amt.setText("");
                            et_wd_date.setText(dateFormatDet.format(new Date()));
                            LayoutInflater inflater = getLayoutInflater();

                            // Inflates the custom toast layout with the toast_layout view as
                            // parent; its text and image are filled in before the view is attached
                            // to the Toast.
                            View layoutt = inflater.inflate(R.layout.toast12, (ViewGroup) findViewById(R.id.toast_layout));

                            TextView textView = (TextView) layoutt.findViewById(R.id.toast_txt);
                            ImageView imageView = (ImageView) layoutt.findViewById(R.id.toast_img);
                            textView.setText("Amount withdraw from bank!");
                            imageView.setImageResource(R.drawable.toast_bill_cus);

                            final Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(layoutt);
                            toast.show();

                        } else {
                            // The message prints the balance as a double, so a balance of 600
                            // appears as "600.0".
                            Toast toast = Toast.makeText(getApplicationContext(), "you have only " + summ_bank + " in bank...", Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } else {
                        // Reached when an amount is present but the date text is empty.
                        Toast toast = Toast.makeText(getApplicationContext(), "enter the date...", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                } else {
                    // Reached when the amount field is empty, whatever the date field holds.
                    Toast toast = Toast.makeText(getApplicationContext(), "enter the amount...", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }




        });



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

                // A new PopupMenu is built on every tap, anchored to line_image, so titles and the
                // click listener are set up again each time.
                popupMenu = new PopupMenu(withdrawal.this, line_image);
                popupMenu.getMenuInflater().inflate(R.menu.home_menu, popupMenu.getMenu());
                // Force the popup menu to show item icons through its hidden helper
                try {
                    // Reflection reaches the menu's private helper to turn on icons. If any step
                    // fails, the exception is only printed and the menu is still shown, just
                    // without forced icons.
                    Field field = popupMenu.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName("com.android.internal.view.menu.MenuPopupHelper");
                    Method method = classPopupHelper.getDeclaredMethod("setForceShowIcon", boolean.class);
                    method.setAccessible(true);
                    method.invoke(menuPopupHelper, true);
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
                // Loops over the inflated menu's size, not the list's, so arrayList needs at least
                // as many entries as home_menu has items or get(i) throws.
                for (int i = 0; i < popupMenu.getMenu().size(); i++) {

                    SpannableString spannableString = new SpannableString(arrayList.get(i).toString());
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fefeff")), 0, spannableString.length(), 0);
                    popupMenu.getMenu().getItem(i).setTitle(spannableString);


                }
                popupMenu.show();
                // The listener is attached after show(); it is in place before any tap can reach
                // it.
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {


                    public boolean onMenuItemClick(MenuItem item) {

                        // Navigation is chosen by comparing title text; toString() on the
                        // SpannableString title gives the plain text, so these strings must match
                        // arrayList exactly.
                        if (item.getTitle().toString().equals("Dash board")) {
                            Intent i = new Intent(withdrawal.this, DashBoard.class);
                            startActivity(i);
                        } else  if (item.getTitle().toString().equals("Add Customer")) {
                            Intent i = new Intent(withdrawal.this, AddCustomer.class);
                            startActivity(i);
                        } else  if (item.getTitle().toString().equals("Add Supplier")) {
                            Intent i = new Intent(withdrawal.this, AddSupplier.class);
                            startActivity(i);
                        } else  if (item.getTitle().toString().equals("Customer Receipt")) {
                            Intent i = new Intent(withdrawal.this, CustomerReceipt.class);
                            startActivity(i);
                        } else  if (item.getTitle().toString().equals("Customer Bill")) {
                            Intent i = new Intent(withdrawal.this, CustomerBill.class);
                            startActivity(i);
                        } else  if (item.getTitle().toString().equals("Supplier Payment")) {
                            Intent i = new Intent(withdrawal.this, SupplierPayment.class);
                            startActivity(i);
                        } else  if (item.getTitle().toString().equals("Supplier Bill")) {
                            Intent i = new Intent(withdrawal.this, SupplierBill.class);
                            startActivity(i);
                        } else  if (item.getTitle().toString().equals("Delete Customer")) {
                            Intent i = new Intent(withdrawal.this, UpdateCustomer.class);
                            startActivity(i);
                        } else  if (item.getTitle().toString().equals("Delete Supplier")) {
                            Intent i = new Intent(withdrawal.this, UpdateSupplier.class);
                            startActivity(i);
                        } else  if (item.getTitle().toString().equals("Customer Summary")) {
                            Intent i = new Intent(withdrawal.this, Customer_Summary.class);
                            startActivity(i);
                        } else  if (item.getTitle().toString().equals("Supplier Summary")) {
                            Intent i = new Intent(withdrawal.this, Supplier_summary.class);
                            startActivity(i);
                        } else  if (item.getTitle().toString().equals("Reminders")) {
                            Intent i = new Intent(withdrawal.this, reminders.class);
                            startActivity(i);
                        } else  if (item.getTitle().toString().equals("Income")) {
                            Intent i = new Intent(withdrawal.this, income.class);
                            startActivity(i);
                        } else  if (item.getTitle().toString().equals("Expense")) {
                            Intent i = new Intent(withdrawal.this, expense.class);
                            startActivity(i);
                        } else  if (item.getTitle().toString().equals("Budget")) {
                            Intent i = new Intent(withdrawal.this, Budget.class);
                            startActivity(i);
                        } else  if (item.getTitle().toString().equals("BalanceSheet")) {
                            Intent i = new Intent(withdrawal.this, BudgetSheet.class);
                            startActivity(i);
                        }  else  if (item.getTitle().toString().equals("Withdrawal")) {
                            // Choosing "Withdrawal" starts a new copy of this same screen on top
                            // of the current one.
                            Intent i = new Intent(withdrawal.this, withdrawal.class);
                            startActivity(i);
                        } else  if (item.getTitle().toString().equals("Deposit")) {
                            Intent i = new Intent(withdrawal.this, deposite.class);
                            startActivity(i);
                        }

                        else {
                            // Any title not matched above only shows its text in a short toast.
                            Toast.makeText(getApplicationContext(), "U clicked : " + item.getTitle(), Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    }
                });
            }
        });
    }


    /**
     * Writes the calendar's current date into the field in the dd-MM-yyyy pattern; called from the
     * picker listener after the calendar is updated.
     */
    private void updateTextField() {
        et_wd_date.setText(dateFormatDet.format(calendarDet.getTime()));

    }
    /**
     * Closes this screen by calling finish() directly, without calling super.
     */
    @Override
    public void onBackPressed()
    {
        finish();
    }
    /**
     * On returning to this screen it finishes and starts a new instance from the same intent. The
     * form is then rebuilt with today's date and an empty amount.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        finish();
        startActivity(getIntent());
    }
}

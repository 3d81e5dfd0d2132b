/*
 * Records a cash deposit to the bank. On save, it checks that the amount and date fields are
 * filled in, then loads the cash income and cash expense rows through DBHandler and sums each set.
 * It writes the deposit only when the amount is no more than cash income minus cash expense,
 * storing two rows with the same amount and date, tagged "IB" and "EC". The date field defaults to
 * today and is changed through a DatePickerDialog that writes into a shared Calendar. Buttons and
 * a popup menu start other screens, and returning to this screen restarts it.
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

public class deposite extends AppCompatActivity {

    Button bt_dp_summay, bt_dp_withdraw,bt_dp_save;
    EditText et_dp_amt, et_dp_date;
    DBHandler handler;
    /**
     * Row lists fetched from the handler on every save, so the cash check always uses the totals
     * stored at that moment rather than totals from when the screen opened.
     */
    ArrayList<account_client_b> acc_amt_ic, acc_amt_ec;
    /**
     * Holds the date last chosen in the picker; it is created once in onCreate and is not reset
     * after a save, so the picker reopens at the last picked day.
     */
    Calendar calendarDet;
    /**
     * The pattern gives day, month and four-digit year separated by hyphens; the same format fills
     * the field at start, after a save and after each pick, so stored dates stay in one shape.
     */
    private SimpleDateFormat dateFormatDet = new SimpleDateFormat("dd-MM-yyyy");
    DatePickerDialog.OnDateSetListener dateSetListenerDet;
    String databasename = "chitta1.db";
    int databaseversion = 1;
    ImageView line_image;
    PopupMenu popupMenu;
    /**
     * Raw list of 18 menu titles, used by position to relabel the popup items and then matched by
     * text in the click handler.
     */
    ArrayList arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deposite);
        // Every database read and write on this screen goes through this one handler, opened on
        // the named file at version 1.
        handler = new DBHandler(getApplicationContext(), databasename, null, databaseversion);
        et_dp_amt = (EditText) findViewById(R.id.et_dp_amt);
        et_dp_date = (EditText) findViewById(R.id.et_dp_date);
        bt_dp_save = (Button) findViewById(R.id.bt_dp_save);
        bt_dp_withdraw = (Button) findViewById(R.id.bt_dp_withdraw);
        bt_dp_summay = (Button) findViewById(R.id.bt_dp_summay);
        bt_dp_summay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il = new Intent(deposite.this, wd_summary.class);
                startActivity(il);

            }
        });
        bt_dp_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il = new Intent(deposite.this, withdrawal.class);
                startActivity(il);

            }
        });

        // The field shows today's date on creation, so a user who never opens the picker saves
        // with today's date.
        et_dp_date.setText(dateFormatDet.format(new Date()));
        calendarDet = Calendar.getInstance();
        // DatePicker months are zero-based, as Calendar.MONTH is, so the picked values go straight
        // into the calendar with no offset.
        dateSetListenerDet = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calendarDet.set(Calendar.YEAR, year);
                calendarDet.set(Calendar.MONTH, monthOfYear);
                calendarDet.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateTextField();
            }
        };

        et_dp_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens at the calendar's current value: the creation time until a date
                // is picked, then the last picked date.
                new DatePickerDialog(deposite.this, dateSetListenerDet,
                        calendarDet.get(Calendar.YEAR), calendarDet
                        .get(Calendar.MONTH), calendarDet
                        .get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        bt_dp_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both fields are checked before any database read; an empty amount gets "enter
                // the amount..." and an empty date gets "enter the date...", and nothing is
                // written in either case.
                if(!et_dp_amt.getText().toString().equalsIgnoreCase("")){
                    if (!et_dp_date.getText().toString().equalsIgnoreCase("")) {


                        String getAmt = et_dp_amt.getText().toString();
                        String getDat = et_dp_date.getText().toString();
                        if (acc_amt_ic != null && !acc_amt_ic.isEmpty())
                            acc_amt_ic.clear();
                        if (acc_amt_ec != null && !acc_amt_ec.isEmpty())
                            acc_amt_ec.clear();

                        // The two lists are loaded fresh here, so a deposit or withdrawal saved
                        // earlier on any screen is counted in this check.
                        acc_amt_ic = handler.getIncomeCash();
                        acc_amt_ec = handler.getExpenceCash();
                        Double acc_head_amt_in;
                        double summ_ic2 = 0, summ_ec2 = 0;
                        for (int i = 0; i < acc_amt_ic.size(); i++) {
                            // Each row's amount is held as text and parsed with Double.valueOf
                            // before being added, so the sums work in doubles; with cash income
                            // rows of 600 and 400, summ_ic2 ends at 1000.0.
                            acc_head_amt_in = Double.valueOf(acc_amt_ic.get(i).getAccount_head_client_amount());
                            Log.d("acc_amt_ib", acc_amt_ic.get(i).getAccount_head_client_amount());
                            summ_ic2 += acc_head_amt_in;
                        }
                        for (int i = 0; i < acc_amt_ec.size(); i++) {
                            acc_head_amt_in = Double.valueOf(acc_amt_ec.get(i).getAccount_head_client_amount());
                            Log.d("acc_amt_ib", acc_amt_ec.get(i).getAccount_head_client_amount());
                            summ_ec2 += acc_head_amt_in;
                        }
                        // cash in hand = cash income minus cash expense
                        double summ_cash = summ_ic2 -summ_ec2;

                        // The amount is parsed as a double, so a figure of any length is compared
                        // against the total. With income 1000 and expense 300, cash is 700.0: "700"
                        // is saved, and "701" gets "you have only 700.0 cash...".
                        if(Double.parseDouble(getAmt)<=summ_cash){

                            Log.d("summ_ic2", getAmt + " = " + summ_ic2);

                            Log.d("et_acc_in_amt", getAmt + ", " + getDat);

                            double getAmtMinus = -Double.parseDouble(getAmt);
                            Log.d("getAmtMinus", String.valueOf(getAmtMinus));

                            // The deposit is stored as two rows with the same positive amount and
                            // date, one tagged "IB" and one tagged "EC", and both have 0 as their
                            // last value.
                            handler.insertAccountCli(new account_client_b("Deposit", getAmt, getDat, "IB", 0));
                            handler.insertAccountCli(new account_client_b("Deposit", getAmt, getDat, "EC", 0));
                            // After a successful save the amount is cleared and the date field is
                            // reset to today, ready for the next entry.
                            et_dp_amt.setText("");
                            et_dp_date.setText(dateFormatDet.format(new Date()));
                            LayoutInflater layoutInflater = getLayoutInflater();
                            // A custom layout with an image and text is inflated for the success
                            // toast, which is centred and shown for the long duration.
                            View layoutt = layoutInflater.inflate(R.layout.toast12, (ViewGroup) findViewById(R.id.toast_layout));
                            TextView textView = (TextView) layoutt.findViewById(R.id.toast_txt);
                            ImageView imageView = (ImageView) layoutt.findViewById(R.id.toast_img);
                            textView.setText("Amount added to bank!");
                            imageView.setImageResource(R.drawable.toast_bill_cus);
                            Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(layoutt);
                            toast.show();
                        }else{
                            // The message prints the computed balance as a double. If expense
                            // exceeds income, summ_cash is negative and every positive amount is
                            // refused: with income 200 and expense 500 the toast reads "you have
                            // only -300.0 cash...".
                            Toast toast = Toast.makeText(getApplicationContext(),"you have only "+summ_cash+" cash...", Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }

                    }
                    else{
                        Toast toast = Toast.makeText(getApplicationContext(),"enter the date...", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }else{

                    Toast toast = Toast.makeText(getApplicationContext(),"enter the amount...", Toast.LENGTH_LONG);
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

        // Tapping this image builds a new PopupMenu each time, so the menu, its titles and its
        // listener are set up again on every tap.
        line_image = (ImageView) findViewById(R.id.line_image);
        line_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu = new PopupMenu(deposite.this, line_image);
                popupMenu.getMenuInflater().inflate(R.menu.home_menu, popupMenu.getMenu());
                // force the popup menu to show item icons via reflection
                try {
                    // If any of these lookups fails, the exception is printed and the menu is
                    // still shown, only without forced icons.
                    Field field = popupMenu.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName("com.android.internal.view.menu.MenuPopupHelper");
                    Method setForceIcons = classPopupHelper.getDeclaredMethod("setForceShowIcon", boolean.class);
                    setForceIcons.setAccessible(true);
                    setForceIcons.invoke(menuPopupHelper, true);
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

                // Item i takes its title from arrayList at the same index, so the items in
                // home_menu must be in the same order as the list and must not outnumber its 18
                // entries. The coloured SpannableString still returns plain text from toString,
                // which the click handler relies on.
                for (int i = 0; i < popupMenu.getMenu().size(); i++) {
                    SpannableString spannableString = new SpannableString((CharSequence) arrayList.get(i));
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fefeff")), 0, spannableString.length(), 0);
                    popupMenu.getMenu().getItem(i).setTitle(spannableString);

                }

                // The listener is attached right after show; this runs in the same tap handler,
                // before any item can be chosen.
                popupMenu.show();

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by title text, not by id, so each string here must
                        // equal the matching entry in arrayList exactly, including "Dash board"
                        // with its space and "BalanceSheet" with none.
                        if (item.getTitle().toString().equals("Dash board")) {
                            Intent i = new Intent(deposite.this, DashBoard.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Add Customer")) {
                            Intent i = new Intent(deposite.this, AddCustomer.class);
                            startActivity(i);
                        }else if (item.getTitle().toString().equals("Add Supplier")) {
                            Intent i = new Intent(deposite.this, AddSupplier.class);
                            startActivity(i);
                        }else if (item.getTitle().toString().equals("Customer Receipt")) {
                            Intent i = new Intent(deposite.this, CustomerReceipt.class);
                            startActivity(i);
                        }
                        else if (item.getTitle().toString().equals("Customer Bill")) {
                            Intent i = new Intent(deposite.this, CustomerBill.class);
                            startActivity(i);
                        }
                        else if (item.getTitle().toString().equals("Supplier Payment")) {
                            Intent i = new Intent(deposite.this, SupplierPayment.class);
                            startActivity(i);
                        }
                        else if (item.getTitle().toString().equals("Supplier Bill")) {
                            Intent i = new Intent(deposite.this, SupplierBill.class);
                            startActivity(i);
                        }
                        else if (item.getTitle().toString().equals("Delete Customer")) {
                            // "Delete Customer" and "Delete Supplier" open the UpdateCustomer and
                            // UpdateSupplier screens, and "BalanceSheet" opens BudgetSheet.
                            Intent i = new Intent(deposite.this, UpdateCustomer.class);
                            startActivity(i);
                        }else if (item.getTitle().toString().equals("Delete Supplier")) {
                            Intent i = new Intent(deposite.this, UpdateSupplier.class);
                            startActivity(i);
                        }else if (item.getTitle().toString().equals("Customer Summary")) {
                            Intent i = new Intent(deposite.this, Customer_Summary.class);
                            startActivity(i);
                        }else if (item.getTitle().toString().equals("Supplier Summary")) {
                            Intent i = new Intent(deposite.this, Supplier_summary.class);
                            startActivity(i);
                        }else if (item.getTitle().toString().equals("Reminders")) {
                            Intent i = new Intent(deposite.this, reminders.class);
                            startActivity(i);
                        }else if (item.getTitle().toString().equals("Income")) {
                            Intent i = new Intent(deposite.this, income.class);
                            startActivity(i);
                        }else if (item.getTitle().toString().equals("Expense")) {
                            Intent i = new Intent(deposite.this, expense.class);
                            startActivity(i);
                        }else if (item.getTitle().toString().equals("Budget")) {
                            Intent i = new Intent(deposite.this, Budget.class);
                            startActivity(i);
                        }else if (item.getTitle().toString().equals("BalanceSheet")) {
                            Intent i = new Intent(deposite.this, BudgetSheet.class);
                            startActivity(i);
                        }
                        else if (item.getTitle().toString().equals("Withdrawal")) {
                            Intent i = new Intent(deposite.this,withdrawal.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Deposit")) {
                            // Choosing "Deposit" from this screen starts a new instance of the
                            // same screen on top of the current one.
                            Intent i = new Intent(deposite.this, deposite.class);
                            startActivity(i);
                        }
                        else {
                            // Any title not matched above only shows a short toast naming the
                            // item.
                            Toast.makeText(getApplicationContext(), "U clicked : " + item.getTitle(), Toast.LENGTH_SHORT).show();
                        }


                        // Returning true marks the click as handled in every branch, including the
                        // fallback toast.
                        return true;
                    }
                });

            }

        });




    }


    /**
     * Called from the date listener after the calendar fields are set, so the text always shows
     * the date just picked.
     */
    private void updateTextField() {

        et_dp_date.setText(dateFormatDet.format(calendarDet.getTime()));
    }

    @Override
    public void onBackPressed() {
        // Back finishes this screen directly instead of running the default handling first.
        finish();
    }

    @Override
    public void onRestart() {
        // Coming back to this screen finishes it and starts it again with the same intent, so
        // onCreate runs again: the amount is cleared and the date resets to today.
        super.onRestart();
        finish();
        startActivity(getIntent());
    }
}

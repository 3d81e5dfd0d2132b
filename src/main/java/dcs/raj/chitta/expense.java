/*
 * Records an expense against an account head, paid in cash or from the bank, and refuses any
 * expense larger than the matching balance worked out from stored records. onCreate wires every
 * view: the head field gets autocomplete suggestions from the database, a dialog adds new heads
 * and refreshes those suggestions through refreshArr, and a date field is driven by a shared
 * Calendar and a date picker. The save button validates, sums income minus expense for the chosen
 * payment type and inserts the record. The static amountType_ex links the radio buttons to the
 * save handler, and a popup menu opens the app's other screens.
 */
package dcs.raj.chitta;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class expense extends AppCompatActivity {
    /**
     * Database access for head suggestions, for inserting heads and expense records, and for
     * reading the income and expense lists that balances are summed from; opened with databasename
     * and databaseversion below.
     */
    DBHandler handler;

    /**
     * Raw list of popup menu titles, filled near the end of onCreate; entry i becomes the title of
     * menu item i, and the click handler matches on these exact strings.
     */
    ArrayList arrayList;

    /**
     * Gives the date field a day-month-year form with a four-digit year, both for today's default
     * and for dates picked later.
     */
    private SimpleDateFormat dateFormatDet = new SimpleDateFormat(
            "dd-MM-yyyy");
    /**
     * Copies a picked date into calendarDet and rewrites the date field; it is assigned in
     * onCreate before the field's click listener can open a picker.
     */
    DatePickerDialog.OnDateSetListener dateSetListenerDet;

    AutoCompleteTextView autCom_acc_ex_head;
    EditText et_acc_ex_amt, et_acct_ex_date, et_alert_acc_ex;
    Button bt_acc_ex_save,bt_acc_ex_cash, bt_acc_ex_income, bt_acc_ex_summay,
            bt_alert_acc_ex_cancel, bt_alert_acc_ex_insert;

    /**
     * Expense heads loaded from the database; it stays null when none were found at creation, and
     * the add-head dialog checks for duplicates against this list as it was last loaded.
     */
    ArrayList<account_master_b> arrayListExpense;
    /**
     * Suggestion strings for the head field, built with String.valueOf on each loaded head object,
     * so they show whatever its toString returns.
     */
    public String[] name2;
    String databasename = "chitta1.db";
    int databaseversion = 1;

    LayoutInflater layoutInflater;
    ImageButton iv_acc_ex_head;
    TextView tv_alert_acc_ex;
    /**
     * Lists of stored records whose amounts are summed: in and ex for the overall balance on the
     * cash button, ib and eb for the bank balance, and ic and ec for the cash balance checked on
     * save.
     */
    ArrayList<account_client_b> acc_amt_in,acc_amt_eb, acc_amt_ex,acc_amt_ec, acc_amt_ib, acc_amt_ic;
    ImageView line_image;
    /**
     * Holds the last picked date; the picker reads its start values from here and updateTextField
     * writes it back to the field.
     */
    Calendar calendarDet;
    /**
     * Reassigned on each tap of line_image, so every tap builds and configures a new popup.
     */
    PopupMenu popupMenu;

    RadioButton radioButtonCash_ex, radioButtonBank_ex;
    RadioGroup radioGroup2;
    /**
     * Payment type for the next save: "EC" for cash, "EB" for bank, empty for none. Being static,
     * one value is shared by every instance of this activity, including one recreated by
     * onRestart.
     */
    private static String amountType_ex = "";

    //for cash on hand & bank value
    double samt_obj1, exsamt_obj1,samt_obj2 = 0, exsamt_obj2 = 0, sum_acc ;
    String final_result;
    /**
     * Pattern with optional integer digits and exactly two decimals, so 850.5 prints as 850.50 and
     * 0.5 as .50; used on the balance button and in refusal messages.
     */
    DecimalFormat deciConv = new DecimalFormat("#.00");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.expense);

        handler = new DBHandler(this.getApplicationContext(), databasename,
                null, databaseversion);

        this.autCom_acc_ex_head = ((AutoCompleteTextView) findViewById(R.id.autCom_acc_ex_head));
        this.et_acc_ex_amt = ((EditText) findViewById(R.id.et_acc_ex_amt));
        this.et_acct_ex_date = ((EditText) findViewById(R.id.et_acct_ex_date));
        this.bt_acc_ex_save = ((Button) findViewById(R.id.bt_acc_ex_save));
        this.bt_acc_ex_cash = ((Button) findViewById(R.id.bt_acc_ex_cash));
        this.bt_acc_ex_income= ((Button)findViewById(R.id.bt_acc_ex_income));
        this.bt_acc_ex_summay= ((Button)findViewById(R.id.bt_acc_ex_summay));
        this.iv_acc_ex_head = ((ImageButton) findViewById(R.id.iv_acc_ex_head));

        radioGroup2 = (RadioGroup) findViewById(R.id.radioGroup2);
        radioButtonCash_ex = (RadioButton) findViewById(R.id.radioButtonCash_ex);
        radioButtonBank_ex = (RadioButton) findViewById(R.id.radioButtonBank_ex);

        // Tapping the amount field unticks both radio buttons and clears amountType_ex, so cash
        // or bank must be chosen again.
        et_acc_ex_amt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButtonBank_ex.setChecked(false);
                radioButtonCash_ex.setChecked(false);
                amountType_ex = "";
            }
        });

        // Each radio listener ticks its own button, unticks the other and records the type code
        // that the save handler branches on.
        radioButtonCash_ex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioGroup2.check(R.id.radioButtonCash);
                radioButtonCash_ex.setChecked(true);
                amountType_ex = "EC";
                Log.d("amountType_ex", amountType_ex);
                radioButtonBank_ex.setChecked(false);
            }
        });
        radioButtonBank_ex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioGroup2.check(R.id.radioButtonBank);
                radioButtonBank_ex.setChecked(true);
                amountType_ex = "EB";
                Log.d("amountType_ex", amountType_ex);
                radioButtonCash_ex.setChecked(false);
            }
        });

        // The query runs again on the next line to keep the list; when it returns no heads, no
        // adapter is set and arrayListExpense stays null.
        if (handler.SuggestExpenseHead() != null
                && !handler.SuggestExpenseHead().isEmpty()) {
            this.arrayListExpense = handler.SuggestExpenseHead();
            this.name2 = new String[arrayListExpense.size()];
            Log.d("Suggesting namesss", this.name2.toString());
            for (int i = 0; i < arrayListExpense.size(); i++) {
                this.name2[i] = String.valueOf(arrayListExpense.get(i));
                Log.d("Suggesting name", this.name2[i]);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_dropdown_item,
                    this.name2);
            // A threshold of 1 makes suggestions appear after a single typed character.
            this.autCom_acc_ex_head.setThreshold(1);
            this.autCom_acc_ex_head.setAdapter(adapter);
        }

        // The summary and income buttons each start their screen on top of this one without
        // finishing it.
        this.bt_acc_ex_summay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent il = new Intent(expense.this, account_summay.class);
                expense.this.startActivity(il);
            }
        });

        this.bt_acc_ex_income.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent il = new Intent(expense.this, income.class);
                expense.this.startActivity(il);
            }
        });

        // The head button inflates a fresh dialog layout on every tap, so the dialog fields are
        // reassigned each time and the insert listener below always reads the current dialog's
        // text.
        this.iv_acc_ex_head.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                layoutInflater = LayoutInflater.from(
                        getApplicationContext());
                View viewDesToFu = layoutInflater.inflate(
                        R.layout.acc_head_alert, null, false);
                tv_alert_acc_ex = ((TextView) viewDesToFu
                        .findViewById(R.id.tv_alert_acc_in));
                et_alert_acc_ex = ((EditText) viewDesToFu
                        .findViewById(R.id.et_alert_acc_in));
                bt_alert_acc_ex_insert = ((Button) viewDesToFu
                        .findViewById(R.id.bt_alert_acc_in_insert));
                bt_alert_acc_ex_cancel = ((Button) viewDesToFu
                        .findViewById(R.id.bt_alert_acc_in_cancel));

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                        expense.this, R.style.Theme_Dynamic_alert);
                tv_alert_acc_ex.setText("Expence Account head");
                // A view can have only one parent, so the inflated view goes to the builder only
                // while it is unattached; inflating with a null root and no attach leaves it
                // unattached here.
                if (viewDesToFu.getParent() == null) {
                    dialogBuilder.setView(viewDesToFu);
                } else {
                    viewDesToFu = null;
                    dialogBuilder.setView(viewDesToFu);
                }

                final AlertDialog alertDialogObject = dialogBuilder
                        .create();
                // A transparent window background leaves only the inflated layout's own drawing
                // visible.
                alertDialogObject.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                alertDialogObject.show();

                bt_alert_acc_ex_cancel
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                alertDialogObject.dismiss();
                            }
                        });

                bt_alert_acc_ex_insert
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                String et_acc_new = et_alert_acc_ex
                                        .getText().toString();
                                Log.d("verifyMailid",
                                        et_alert_acc_ex.getText()
                                                .toString());
                                Log.d("alertET",
                                        tv_alert_acc_ex.getText().toString());

                                // Collects the names of known heads from the list as last loaded,
                                // not from a new query, then compares them case-insensitively; for
                                // example, with "Rent" stored, typing "rent" is reported as
                                // already existing.
                                ArrayList<String> arrincomlistStr = new ArrayList<String>();
                                boolean checkText = false;

                                // no expense heads exist yet when the list was never loaded
                                if (arrayListExpense != null) {
                                    for (int j = 0; j < arrayListExpense
                                            .size(); j++) {
                                        arrincomlistStr
                                                .add(arrayListExpense.get(j)
                                                        .getAccount_head());
                                    }
                                }
                                for (int j = 0; j < arrincomlistStr
                                        .size(); j++) {
                                    Log.d("checkText",
                                            arrincomlistStr.get(j)
                                                    + "=" + et_acc_new);
                                    if (arrincomlistStr.get(j)
                                            .equalsIgnoreCase(
                                                    et_acc_new)) {
                                        checkText = true;
                                        break;
                                    }
                                }

                                // An empty name matches no stored head unless an empty head
                                // exists, so it reaches this branch and is refused with a toast
                                // while the dialog stays open.
                                if (!checkText) {
                                    if (et_alert_acc_ex.getText()
                                            .toString()
                                            .equalsIgnoreCase("")) {
                                        Toast toast = Toast
                                                .makeText(
                                                        getApplicationContext(),
                                                        "enter the account head...",
                                                        Toast.LENGTH_LONG);
                                        toast.setGravity(
                                                Gravity.CENTER, 0, 0);
                                        toast.show();
                                    } else {
                                        // Puts the new head into the main field, stores it as an
                                        // account_master_b carrying "E" and 0, closes the dialog
                                        // and reloads suggestions so the next duplicate check sees
                                        // it.
                                        autCom_acc_ex_head
                                                .setText(et_acc_new);

                                        handler.insertAccountMas(new account_master_b(
                                                et_acc_new, "E", 0));

                                        alertDialogObject.dismiss();

                                        refreshArr();

                                    }
                                } else {
                                    Log.d("verifyacc",
                                            et_alert_acc_ex.getText()
                                                    .toString());
                                    Toast toast = Toast
                                            .makeText(
                                                    getApplicationContext(),
                                                    et_acc_new
                                                            + " is already exists...",
                                                    Toast.LENGTH_LONG);
                                    toast.setGravity(
                                            Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                            }
                        });

            }
        });


        // Save checks run in order: head, then amount, then payment type. Only the first missing
        // item is reported, and nothing is read from the database until all three are present.
        this.bt_acc_ex_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (autCom_acc_ex_head.getText().toString().equals("")) { //checks if account head is empty or not
                    Toast toast = Toast.makeText(getApplicationContext(), "enter the account head...", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (et_acc_ex_amt.getText().toString().equals("")) { //checks if amount is empty or not
                    Toast toast = Toast.makeText(getApplicationContext(), "enter the amount...", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }  else if (amountType_ex.equals("")) { //checks if RadioButton is empty or not
                    Toast toast = Toast.makeText(getApplicationContext(), "choose cash or bank...", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {

                    String et_acc_new = autCom_acc_ex_head.getText().toString();
                    String getAmt = et_acc_ex_amt.getText().toString();
                    String getDat = et_acct_ex_date.getText().toString();

                    // Bank branch: the available bank balance is the sum of all income-bank
                    // amounts minus the sum of all expense-bank amounts, each stored as text and
                    // parsed with Double.valueOf.
                    if(amountType_ex.equals("EB")) {

                        // Empties the lists left by an earlier save before the fields are pointed
                        // at fresh query results; the sums below use only the new results.
                        if (acc_amt_ib != null && !acc_amt_ib.isEmpty()) {
                            acc_amt_ib.clear();
                        }
                        if (acc_amt_eb != null && !acc_amt_eb.isEmpty()) {
                            acc_amt_eb.clear();
                        }

                        acc_amt_ib = handler.getIncomeBank();
                        acc_amt_eb = handler.getExpenceBank();


//Income bank
                        Double acc_head_amt_in;
                        // The sums start at zero on every save, so an empty table adds nothing;
                        // with no bank income at all the balance is 0 and any positive amount is
                        // refused.
                        double summ_ib = 0;
                        double summ_eb = 0;
                        for (int i = 0; i < acc_amt_ib.size(); i++) {

                            acc_head_amt_in = Double.valueOf(acc_amt_ib.get(i).getAccount_head_client_amount());
                            Log.d("acc_amt_ib", acc_amt_ib.get(i).getAccount_head_client_amount());
                            summ_ib += (acc_head_amt_in);

                        }

//Expense Bank
                        for (int i = 0; i < acc_amt_eb.size(); i++) {

                            acc_head_amt_in = Double.valueOf(acc_amt_eb.get(i).getAccount_head_client_amount());
                            Log.d("acc_amt_ib", acc_amt_eb.get(i).getAccount_head_client_amount());
                            summ_eb += (acc_head_amt_in);

                        }

                        double summ_bank = summ_ib - summ_eb;

                        // The amount may equal the balance exactly. Example: bank income of 500
                        // and 300 with one bank expense of 200 gives 600, so 600 is saved but 650
                        // is refused with "you have only 600.00 in bank...".
                        if (Double.parseDouble(getAmt) <= summ_bank) {

                            Log.d("et_acc_in_amt", getAmt + ", " + getDat);
                            // The record carries the head, amount and date as typed text, plus the
                            // type code "EB" or "EC" from amountType_ex.
                            handler.insertAccountCli(new account_client_b(et_acc_new,getAmt, getDat, amountType_ex,0));

                            // After a successful save the head and amount are cleared, the balance
                            // button goes back to its "Balance" label because its shown total is
                            // out of date, and a custom toast layout confirms.
                            autCom_acc_ex_head.setText("");
                            et_acc_ex_amt.setText("");
                            bt_acc_ex_cash.setText("Balance");
                            LayoutInflater layoutInflater = getLayoutInflater();
                            View layoutt = layoutInflater.inflate(R.layout.toast12, (ViewGroup) findViewById(R.id.toast_layout));

                            TextView textView = (TextView) layoutt.findViewById(R.id.toast_txt);
                            ImageView imageView = (ImageView) layoutt.findViewById(R.id.toast_img);

                            textView.setText("Amount added as expense!");
                            imageView.setImageResource(R.drawable.toast_bill_cus);

                            Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(layoutt);
                            toast.show();

                            // Only the radio buttons are unticked here; the type code itself is
                            // cleared after both branches.
                            radioButtonCash_ex.setChecked(false);
                            radioButtonBank_ex.setChecked(false);

                        } else {
                            Toast toast = Toast.makeText(getApplicationContext(), "you have only "+deciConv.format(summ_bank)+" in bank...", Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                    // The cash branch mirrors the bank branch with income-cash and expense-cash
                    // records; since amountType_ex holds one code, at most one of the two branches
                    // runs.
                    if(amountType_ex.equals("EC")) {

                        if (acc_amt_ic != null && !acc_amt_ic.isEmpty()) {
                            acc_amt_ic.clear();
                        }
                        if (acc_amt_ec != null && !acc_amt_ec.isEmpty()) {
                            acc_amt_ec.clear();
                        }
                        acc_amt_ic = handler.getIncomeCash();
                        acc_amt_ec = handler.getExpenceCash();


//Income cash
                        Double acc_head_amt_in;
                        double summ_ic =0;
                        double summ_ec =0;
                        for (int i = 0; i < acc_amt_ic.size(); i++) {

                            acc_head_amt_in = Double.valueOf(acc_amt_ic.get(i).getAccount_head_client_amount());
                            Log.d("acc_amt_ib", acc_amt_ic.get(i).getAccount_head_client_amount());
                            summ_ic += (acc_head_amt_in);

                        }

//Expense cash
                        for (int i = 0; i < acc_amt_ec.size(); i++) {

                            acc_head_amt_in = Double.valueOf(acc_amt_ec.get(i).getAccount_head_client_amount());
                            Log.d("acc_amt_ib", acc_amt_ec.get(i).getAccount_head_client_amount());
                            summ_ec += (acc_head_amt_in);

                        }

                        // Example: cash income of 1000 and a cash expense of 250 leave 750, so an
                        // expense of 750 passes and 750.01 is refused with "you have only 750.00
                        // cash on hand...".
                        double summ_cash = summ_ic - summ_ec;

                        if (Double.parseDouble(getAmt) <= summ_cash) {

                            Log.d("et_acc_in_amt", getAmt + ", " + getDat);
                            handler.insertAccountCli(new account_client_b(et_acc_new,getAmt, getDat, amountType_ex,0));

                            autCom_acc_ex_head.setText("");
                            et_acc_ex_amt.setText("");
                            bt_acc_ex_cash.setText("Balance");
                            LayoutInflater layoutInflater = getLayoutInflater();
                            View layoutt = layoutInflater.inflate(R.layout.toast12, (ViewGroup) findViewById(R.id.toast_layout));

                            TextView textView = (TextView) layoutt.findViewById(R.id.toast_txt);
                            ImageView imageView = (ImageView) layoutt.findViewById(R.id.toast_img);

                            textView.setText("Amount added as expense!");
                            imageView.setImageResource(R.drawable.toast_bill_cus);

                            Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(layoutt);
                            toast.show();

                            radioButtonCash_ex.setChecked(false);
                            radioButtonBank_ex.setChecked(false);

                        } else {
                            Toast toast = Toast.makeText(getApplicationContext(), "you have only "+deciConv.format(summ_cash)+" cash on hand...", Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                    // Cleared whether the save succeeded or was refused, so each further save
                    // needs a new cash or bank choice.
                    amountType_ex = "";

                }
            }
        });


        // The field starts at today's date, and calendarDet also starts at the current time, so
        // the first picker opens on today.
        et_acct_ex_date.setText(dateFormatDet.format(new Date()));

        calendarDet = Calendar.getInstance();

        dateSetListenerDet = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based, as Calendar.MONTH is, so it is stored unchanged; the
                // MM pattern prints it one-based.
                calendarDet.set(Calendar.YEAR, year);
                calendarDet.set(Calendar.MONTH, monthOfYear);
                calendarDet.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                updateTextField();
            }
        };

        et_acct_ex_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on whatever date calendarDet last held, so after a pick it
                // reopens on that date.
                new DatePickerDialog(expense.this,
                        dateSetListenerDet,
                        calendarDet.get(Calendar.YEAR),
                        calendarDet.get(Calendar.MONTH),
                        calendarDet.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        // Shows the overall balance: every income amount minus every expense amount from
        // getAccountIncome and getAccountExpense, whether cash or bank.
        bt_acc_ex_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(acc_amt_ex != null && !acc_amt_ex.isEmpty())
                {
                    acc_amt_ex.clear();
                }
                if(acc_amt_in !=  null && !acc_amt_in.isEmpty())
                {
                    acc_amt_in.clear();
                }

                // Totals are reset before summing, so repeated taps recompute from scratch instead
                // of adding to the previous result.
                samt_obj1 = 0;
                samt_obj2 = 0;
                exsamt_obj1 = 0;
                exsamt_obj2 = 0;
                sum_acc = 0;
                final_result= "";

                acc_amt_in = handler.getAccountIncome();
                acc_amt_ex = handler.getAccountExpense();

                Double acc_head_amt_in;
                for(int i=0; i< acc_amt_in.size(); i++)
                {
                    acc_head_amt_in = Double.valueOf(acc_amt_in.get(i).getAccount_head_client_amount());
                    Log.d("SupTolDash", acc_amt_in.get(i).getAccount_head_client_amount());
                    // samt_obj1 holds only the latest amount, and samt_obj2 holds the running
                    // total.
                    samt_obj1 =  acc_head_amt_in;
                    samt_obj2 += samt_obj1;
                    Log.d("samt_obj2", String.valueOf(samt_obj2));
                    Log.d("dash_getting_amt", String.valueOf(samt_obj2));
                    Log.d("dash_getting_amt", String.valueOf(samt_obj1));
                }

//Expence
                Double exp_head_amt_in;
                for(int i=0; i< acc_amt_ex.size(); i++)
                {
                    exp_head_amt_in = Double.valueOf(acc_amt_ex.get(i).getAccount_head_client_amount());
                    Log.d("SssupTolDash", acc_amt_ex.get(i).getAccount_head_client_amount());
                    exsamt_obj1 =  exp_head_amt_in;
                    exsamt_obj2 += exsamt_obj1;
                    Log.d("samt_obj2", String.valueOf(exsamt_obj2));
                    Log.d("dash_getting_amt", String.valueOf(exsamt_obj2));
                    Log.d("dash_getting_amt", String.valueOf(exsamt_obj1));
                }


//Cash value
                sum_acc = samt_obj2 - exsamt_obj2;

                // The result goes to text and back to Double before formatting; the round trip
                // leaves the number unchanged.
                final_result= String.valueOf(sum_acc);
                Double getSupAmt1 = Double.valueOf(final_result);
                final String SupAmtDeciconv1 = deciConv.format(getSupAmt1);

                bt_acc_ex_cash.setText(SupAmtDeciconv1);

            }
        });


        // Titles in the item order of home_menu. The list must hold at least as many entries as
        // the menu has items, and renaming an entry also needs the matching string changed in the
        // click handler.
        arrayList = new ArrayList<>();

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

                popupMenu = new PopupMenu(expense.this, line_image);
                popupMenu.getMenuInflater().inflate(R.menu.home_menu, popupMenu.getMenu());

                // force the popup menu to show its item icons
                try {
                    // Reads the hidden mPopup field by reflection and calls setForceShowIcon on
                    // its internal helper class; any lookup or call failure is caught and printed,
                    // and the menu still opens.
                    Field field = popupMenu.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    Object popup = field.get(popupMenu);

                    Class popupHelperClass = Class.forName("com.android.internal.view.menu.MenuPopupHelper");
                    Method setForceShowIcon = popupHelperClass.getDeclaredMethod("setForceShowIcon", boolean.class);
                    setForceShowIcon.setAccessible(true);
                    setForceShowIcon.invoke(popup, true);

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

                // Replaces each item's title with the list entry at the same index, coloured
                // #fefeff along its whole length; the click handler compares these plain titles,
                // not the menu resource titles.
                for (int i = 0; i < popupMenu.getMenu().size(); i++) {

                    SpannableString spannableString = new SpannableString((CharSequence) arrayList.get(i));
                    spannableString.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#fefeff")),
                            0,
                            spannableString.length(),
                            0
                    );
                    popupMenu.getMenu().getItem(i).setTitle(spannableString);


                }

                popupMenu.show();

                // The listener is set after show but is only consulted when an item is clicked.
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {


                        // "Expense" starts another instance of this same activity, and titles with
                        // no branch show their text in a short toast. Returning true marks every
                        // click as handled.
                        if (item.getTitle().toString().equals("Dash board")) {
                            Intent i = new Intent(expense.this, DashBoard.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Add Customer")) {
                            Intent i = new Intent(expense.this, AddCustomer.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Add Supplier")) {
                            Intent i = new Intent(expense.this, AddSupplier.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Customer Receipt")) {
                            Intent i = new Intent(expense.this, CustomerReceipt.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Customer Bill")) {
                            Intent i = new Intent(expense.this, CustomerBill.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Supplier Payment")) {
                            Intent i = new Intent(expense.this, SupplierPayment.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Supplier Bill")) {
                            Intent i = new Intent(expense.this, SupplierBill.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Delete Customer")) {
                            Intent i = new Intent(expense.this, UpdateCustomer.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Delete Supplier")) {
                            Intent i = new Intent(expense.this, UpdateSupplier.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Customer Summary")) {
                            Intent i = new Intent(expense.this, Customer_Summary.class);
                            startActivity(i);
                        }else if (item.getTitle().toString().equals("Supplier Summary")) {
                            Intent i = new Intent(expense.this, Supplier_summary.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Reminders")) {
                            Intent i = new Intent(expense.this, reminders.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Income")) {
                            Intent i = new Intent(expense.this, income.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Expense")) {
                            Intent i = new Intent(expense.this, expense.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Budget")) {
                            Intent i = new Intent(expense.this, Budget.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("BalanceSheet")) {
                            Intent i = new Intent(expense.this, BudgetSheet.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Withdrawal")) {
                            Intent i = new Intent(expense.this, withdrawal.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Deposit")) {
                            Intent i = new Intent(expense.this, deposite.class);
                            startActivity(i);
                        }else {
                            Toast.makeText(getApplicationContext(), "U clicked : " + item.getTitle(), Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    }
                });

            }
        });
    }


    /**
     * Reloads heads after an insert and rebuilds the suggestion adapter the same way onCreate
     * does, so the newly added head can be suggested at once.
     */
    public void refreshArr() {
        this.arrayListExpense = handler.SuggestExpenseHead();
        this.name2 = new String[arrayListExpense.size()];
        Log.d("Suggesting namesss", this.name2.toString());
        for (int i = 0; i < arrayListExpense.size(); i++) {
            this.name2[i] = String.valueOf(arrayListExpense.get(i));
            Log.d("Suggesting name", this.name2[i]);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,
                this.name2);
        this.autCom_acc_ex_head.setThreshold(1);
        this.autCom_acc_ex_head.setAdapter(adapter);
    }

    /**
     * Writes calendarDet's date to the field in the dd-MM-yyyy pattern.
     */
    private void updateTextField() {
        et_acct_ex_date.setText(dateFormatDet.format(calendarDet.getTime()));
    }

    @Override
    public void onBackPressed() {
        // Back closes only this activity.
        finish();
    }

    /**
     * Returning to this screen from another finishes this instance and starts it again with its
     * original intent, so onCreate runs again: suggestions reload and the date field resets to
     * today, while the static amountType_ex keeps its value.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        finish();
        startActivity(getIntent());
    }
}

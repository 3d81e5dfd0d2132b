/*
 * Records income entries against named income heads and shows a running cash balance, all through
 * the DBHandler built in onCreate. The user picks or types a head in an auto-complete field,
 * enters an amount and a date, picks Cash or Bank, and Save stores one account_client_b row tagged
 * "IC" or "IB". A dialog adds new heads, rejecting names already known; refreshArr then reloads
 * the suggestion list from the handler. The Balance button sums stored income and expense amounts,
 * and a popup menu opens the app's other screens. onRestart relaunches the activity so onCreate
 * runs again with fresh data.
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
import android.view.MenuInflater;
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

public class income extends AppCompatActivity {

    /**
     * Opened in onCreate with the file name and version below; every read and write on this screen
     * goes through it.
     */
    DBHandler handler;
    String databasename="chitta1.db";
    int databaseversion=1;

    AutoCompleteTextView autCom_acc_in_head;
    EditText et_acc_in_amt,et_acct_in_date;
    Button bt_acc_in_save,bt_acc_in_cash,bt_acc_in_expence,bt_acc_in_summay;
    ImageButton iv_acc_in_head;
    ImageView line_image;
    private SimpleDateFormat dateFormatDet = new SimpleDateFormat("dd-MM-yyyy");
    DatePickerDialog.OnDateSetListener dateSetListenerDet;
    Calendar calendarDet;
    LayoutInflater layoutInflater;
    TextView tv_alert_acc_in;
    EditText et_alert_acc_in;
    Button bt_alert_acc_in_insert,bt_alert_acc_in_cancel;
    //RadioGroup type
    RadioGroup radioGroup1;
    RadioButton radioButtonCash_in,radioButtonBank_in;
    /**
     * Static, so its value is shared by all instances and survives the relaunch in onRestart. It
     * is "IC" after tapping Cash, "IB" after Bank, and "" when nothing is chosen, which blocks
     * saving. A successful save and a tap on the amount field, which unticks both buttons, reset
     * it to "".
     */
    private static String amountType_in="";
    /**
     * Menu titles by position: the popup menu takes its item titles from this list in order, so
     * the nth entry becomes the nth item's title.
     */
    ArrayList arrayList;
    PopupMenu popupMenu;
    /**
     * Income heads as last loaded from the handler; the duplicate check in the new-head dialog
     * compares against this list, so it only knows heads loaded at start or by refreshArr.
     */
    ArrayList<account_master_b> arrayListIncome;
    ArrayList<account_client_b> acc_amt_in;
    ArrayList<account_client_b> acc_amt_ex;
    String final_result;
    /**
     * Running totals for the Balance button: the *_obj1 fields hold the amount just parsed and the
     * *_obj2 fields the sum so far, income first and then expense.
     */
    double samt_obj1,samt_obj2=0.0;
    double exsamt_obj1,exsamt_obj2=0.0;
    double sum_acc=0.0;
    /**
     * Pattern "#.00" always prints two decimals but no leading zero for values below one, so 0.5
     * shows as ".50" and zero as ".00".
     */
    DecimalFormat deciConv=new DecimalFormat("#.00");


    /**
     * Suggestion strings for the auto-complete field, one per loaded head, built with
     * String.valueOf on each account_master_b.
     */
    public String[] name2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.income);

        // Built before any listener below can fire, since the listeners and the suggestion load
        // all use it.
        handler=new DBHandler(getApplicationContext(),databasename,null,databaseversion);

        autCom_acc_in_head=(AutoCompleteTextView)findViewById(R.id.autCom_acc_in_head);

        et_acc_in_amt=(EditText)findViewById(R.id.et_acc_in_amt);
        et_acct_in_date=(EditText)findViewById(R.id.et_acct_in_date);

        bt_acc_in_save=(Button)findViewById(R.id.bt_acc_in_save);
        bt_acc_in_cash=(Button)findViewById(R.id.bt_acc_in_cash);
        bt_acc_in_expence=(Button)findViewById(R.id.bt_acc_in_expence);
        bt_acc_in_summay=(Button)findViewById(R.id.bt_acc_in_summay);

        iv_acc_in_head=(ImageButton)findViewById(R.id.iv_acc_in_head);

        radioGroup1=(RadioGroup)findViewById(R.id.radioGroup1);
        radioButtonCash_in=(RadioButton)findViewById(R.id.radioButtonCash_in);
        radioButtonBank_in=(RadioButton)findViewById(R.id.radioButtonBank_in);

        // Tapping the amount field unticks both buttons, so Cash or Bank must be picked again
        // after the amount is edited.
        et_acc_in_amt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioButtonCash_in.setChecked(false);
                radioButtonBank_in.setChecked(false);
                amountType_in="";
            }
        });

        // Cash and Bank are handled by hand: each click ticks its own button, unticks the other
        // and sets the type code that Save checks.
        radioButtonCash_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioGroup1.check(R.id.radioButtonCash);
                radioButtonCash_in.setChecked(true);
                amountType_in="IC";
                Log.d("amountType_in",amountType_in);
                radioButtonBank_in.setChecked(false);
            }
        });

        radioButtonBank_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioGroup1.check(R.id.radioButtonBank);
                radioButtonBank_in.setChecked(true);
                amountType_in="IB";
                Log.d("amountType_in",amountType_in);
                radioButtonCash_in.setChecked(false);
            }
        });



        // Suggestions are set up only when the handler returns a non-empty list; otherwise
        // arrayListIncome stays null until a head is added through the dialog.
        if(handler.SuggestIncomeHead()!=null && !handler.SuggestIncomeHead().isEmpty())
        {
            arrayListIncome=new ArrayList<>();
            arrayListIncome.clear();
            arrayListIncome=handler.SuggestIncomeHead();
            Log.d("arrayListIncome",arrayListIncome.toString());
            name2=new String[arrayListIncome.size()];
            Log.d("Suggesting namesss",name2.toString());
            for(int i=0;i<arrayListIncome.size();i++) {
                name2[i] = String.valueOf(arrayListIncome.get(i));
                Log.d("Suggesting name", name2[i]);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, name2);
            // Threshold 1 makes suggestions appear once a single character has been typed.
            autCom_acc_in_head.setThreshold(1);
            autCom_acc_in_head.setAdapter(adapter);
        }


        bt_acc_in_summay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il=new Intent(income.this,account_summay.class);
                startActivity(il);
            }
        });

        // Computes the balance from scratch on each tap: the lists and totals are cleared first so
        // repeated taps do not add onto the previous sum.
        bt_acc_in_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(acc_amt_ex!=null && !acc_amt_ex.isEmpty()) {
                    acc_amt_ex.clear();
                }
                if(acc_amt_in!=null && !acc_amt_in.isEmpty()) {
                    acc_amt_in.clear();
                }
                samt_obj1=0.0; samt_obj2=0.0;
                exsamt_obj1=0.0; exsamt_obj2=0.0;
                sum_acc=0.0;final_result="";

                acc_amt_in=handler.getAccountIncome();
                acc_amt_ex=handler.getAccountExpense();

                // Amounts are stored as strings, so each is parsed with Double.valueOf; a stored
                // amount that is not a number makes the parse throw.
                for (int i=0; i<acc_amt_in.size();i++){
                    Double acc_head_amt_in= Double.valueOf(acc_amt_in.get(i).getAccount_head_client_amount());
                    Log.d("SupTolDash",acc_amt_in.get(i).getAccount_head_client_amount());
                    samt_obj1=acc_head_amt_in;
                    samt_obj2 +=samt_obj1;
                    Log.d("samt_obj2", String.valueOf(samt_obj2));
                    Log.d("dash_getting_amt", String.valueOf(samt_obj2));
                    Log.d("dash_getting_amt", String.valueOf(samt_obj1));
                }

                for (int i=0; i<acc_amt_ex.size();i++){
                    Double acc_head_amt_in= Double.valueOf(acc_amt_ex.get(i).getAccount_head_client_amount());
                    Log.d("SssupTolDash",acc_amt_ex.get(i).getAccount_head_client_amount());
                    exsamt_obj1=acc_head_amt_in;
                    exsamt_obj2 +=exsamt_obj1;
                    Log.d("samt_obj2", String.valueOf(exsamt_obj2));
                    Log.d("dash_getting_amt", String.valueOf(exsamt_obj2));
                    Log.d("dash_getting_amt", String.valueOf(exsamt_obj1));
                }

                 // Balance is total income minus total expense; for income rows "100" and "50.5"
                 // and one expense row "20" the sum is 130.5, shown as "130.50". The round trip
                 // through final_result leaves the value unchanged.
                 sum_acc=samt_obj2-exsamt_obj2;
                final_result=String.valueOf(sum_acc);
                Double getSupAmt1= Double.valueOf(final_result);
                String SupAmtDeciconv1=deciConv.format(getSupAmt1);
                bt_acc_in_cash.setText(SupAmtDeciconv1);
            }
        });

        bt_acc_in_expence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il=new Intent(income.this,expense.class);
                startActivity(il);
            }
        });

        // Opens a dialog for adding a new income head. The click already runs on the UI thread, so
        // runOnUiThread runs the block straight away.
        iv_acc_in_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        layoutInflater= LayoutInflater.from(getApplicationContext());
                        // Inflated with no parent, so getParent is null and the first branch below
                        // attaches the view to the dialog.
                        View viewDesToFu=layoutInflater.inflate(R.layout.acc_head_alert,null,false);

                        tv_alert_acc_in=(TextView)viewDesToFu.findViewById(R.id.tv_alert_acc_in);
                        et_alert_acc_in=(EditText)viewDesToFu.findViewById(R.id.et_alert_acc_in);
                        bt_alert_acc_in_insert=(Button) viewDesToFu.findViewById(R.id.bt_alert_acc_in_insert);
                        bt_alert_acc_in_cancel=(Button) viewDesToFu.findViewById(R.id.bt_alert_acc_in_cancel);

                        AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(income.this, R.style.Theme_Dynamic_alert);
                        // Not cancelable, so the dialog closes only through Cancel or a successful
                        // insert.
                        dialogBuilder.setCancelable(false);
                        tv_alert_acc_in.setText("Income Account head");
                        if(viewDesToFu.getParent()==null){
                            dialogBuilder.setView(viewDesToFu);
                        }
                        else{
                            viewDesToFu=null;
                            dialogBuilder.setView(viewDesToFu);
                        }

                        final AlertDialog alertDialogObject=dialogBuilder.create();
                        // Transparent window background lets the inflated layout's own background
                        // show as the dialog's shape.
                        alertDialogObject.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialogObject.show();

                        // Listeners are attached after show; they capture the final dialog
                        // reference so either button can dismiss it.
                        bt_alert_acc_in_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialogObject.dismiss();
                            }
                        });

                        // Insert runs the duplicate check first and the empty check second; a new
                        // name is added as a head of type "I" and shown in the head field.
                        bt_alert_acc_in_insert.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String et_acc_new=et_alert_acc_in.getText().toString();
                                Log.d("et_acc_new","--"+et_acc_new+"--");
                                Log.d("arrayListIncome12",String.valueOf(arrayListIncome));
                                ArrayList<String> arrincomlistStr= new ArrayList<String>();

                                // no income heads loaded yet when none existed at start
                                if(arrayListIncome!=null) {
                                    for(int i=0;i<arrayListIncome.size();i++){
                                        arrincomlistStr.add(arrayListIncome.get(i).getAccount_head());
                                    }
                                }
                                boolean checkText= false;
                                for(int j=0;j<arrincomlistStr.size();j++) {
                                    Log.d("checkText",arrincomlistStr.get(j)+"="+et_acc_new);
                                    // Compared ignoring case, so "Rent" blocks "rent" and "RENT".
                                    if (arrincomlistStr.get(j).equalsIgnoreCase(et_acc_new)) {
                                        checkText=true;
                                        break;
                                    }
                                }
                                if(checkText==false){
                                    Log.d("verifyMailid",et_alert_acc_in.getText().toString());
                                    // Reached only for names not already in the list; an empty
                                    // name shows a prompt and keeps the dialog open.
                                    if(et_alert_acc_in.getText().toString().equalsIgnoreCase("")){
                                        Toast toast1 = Toast.makeText(getApplicationContext(), "enter the account head..." , Toast.LENGTH_LONG);
                                        toast1.setGravity(Gravity.CENTER, 0, 0);
                                        toast1.show();
                                    }
                                    else{
                                        autCom_acc_in_head.setText(et_acc_new);
                                        handler.insertAccountMas(new account_master_b(et_acc_new, "I", 0));
                                        alertDialogObject.dismiss();
                                        // Reloads the heads so the new one shows up in suggestions
                                        // and in the next duplicate check.
                                        refreshArr();
                                    }
                                }
                                else {
                                    Log.d("verifyacc",et_alert_acc_in.getText().toString());
                                    Toast toast1=Toast.makeText(getApplicationContext(), et_acc_new + " already exists...", Toast.LENGTH_LONG);
                                    toast1.setGravity(Gravity.CENTER, 0, 0);
                                    toast1.show();
                                }
                            }
                        });
                    }
                });
            }
        });

        // Save checks head, amount and Cash/Bank in that order, and the first missing one shows a
        // toast and stops. The amount is not checked for being numeric here.
        bt_acc_in_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(autCom_acc_in_head.getText().toString().equals("")){
                    Toast toast= Toast.makeText(getApplicationContext(),"enter the account head...",Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
                else if(et_acc_in_amt.getText().toString().equals("")){
                    Toast toast= Toast.makeText(getApplicationContext(),"enter the amount...",Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
                else if(amountType_in.equals("")){
                    Toast toast= Toast.makeText(getApplicationContext(),"choose cash or bank...",Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
                else {
                    String et_acc_new1 = autCom_acc_in_head.getText().toString();
                    String getAmt = et_acc_in_amt.getText().toString();
                    String getDat = et_acct_in_date.getText().toString();
                    Log.d("et_acc_in_amt", getAmt + ", " + getDat + ", " + et_acc_new1);

                    // Stores head, amount text, date text and the type code exactly as entered,
                    // with 0 as the last field.
                    handler.insertAccountCli(new account_client_b(et_acc_new1, getAmt, getDat,amountType_in, 0));
                    autCom_acc_in_head.setText("");
                    et_acc_in_amt.setText("");
                    // Clears the shown balance because it no longer covers the entry just saved;
                    // the next Balance tap recomputes it.
                    bt_acc_in_cash.setText("Balance");
                    // Date resets to today for the next entry, in the dd-MM-yyyy form used by
                    // dateFormatDet.
                    et_acct_in_date.setText(dateFormatDet.format(new Date()));

                    LayoutInflater layoutInflater = getLayoutInflater();
                    // Custom toast layout inflated with the activity's toast_layout view as its
                    // root.
                    View layoutt = layoutInflater.inflate(R.layout.toast12, (ViewGroup) findViewById(R.id.toast_layout));

                    TextView textView = (TextView) layoutt.findViewById(R.id.toast_txt);
                    ImageView imageView = (ImageView) layoutt.findViewById(R.id.toast_img);

                    textView.setText("Amount added as income!");
                    imageView.setImageResource(R.drawable.toast_bill_cus);
                    Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(layoutt);
                    toast.show();

                    // Clearing the type after each save forces Cash or Bank to be chosen again for
                    // the next entry.
                    radioButtonCash_in.setChecked(false);
                    radioButtonBank_in.setChecked(false);
                    amountType_in="";

                }
            }
        });

        // The field starts on today's date; calendarDet is what the picker opens on, and it only
        // changes once a date is picked.
        et_acct_in_date.setText(dateFormatDet.format(new Date()));
        calendarDet = Calendar.getInstance();

        // DatePicker months are zero-based like Calendar.MONTH, so monthOfYear passes straight
        // into the calendar without adjustment.
        dateSetListenerDet = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendarDet.set(Calendar.YEAR, year);
                calendarDet.set(Calendar.MONTH, monthOfYear);
                calendarDet.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateTextField();
            }

        };

        et_acct_in_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker opens on calendarDet's current fields, so it reopens on the last
                // picked date.
                new DatePickerDialog(income.this, dateSetListenerDet, calendarDet
                        .get(Calendar.YEAR), calendarDet.get(Calendar.MONTH),
                        calendarDet.get(Calendar.DAY_OF_MONTH)).show();
            }
        });


        arrayList=new ArrayList();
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

        // The line image opens the navigation popup menu, built again on each tap.
        line_image=(ImageView)findViewById(R.id.line_image);
        line_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupMenu=new PopupMenu(income.this,line_image);
                MenuInflater menuInflater=popupMenu.getMenuInflater();
                menuInflater.inflate(R.menu.home_menu,popupMenu.getMenu());

                // force the popup menu to show item icons
                Field mFieldPopup=null;
                // Each reflective step is nested inside the previous one's try, so any failure
                // prints a stack trace and skips the rest; the menu still shows, just without
                // forced icons.
                try {
                    mFieldPopup=PopupMenu.class.getDeclaredField("mPopup");
                    mFieldPopup.setAccessible(true);
                    Object mPopupMenu= null;
                    try {
                        mPopupMenu = mFieldPopup.get(popupMenu);
                        Class<?> popuplass = null;
                        try {
                            popuplass=Class.forName("com.android.internal.view.menu.MenuPopupHelper");
                            Method method = null;
                            try {
                                method=popuplass.getDeclaredMethod("setForceShowIcon",boolean.class);
                                try {
                                    method.setAccessible(true);
                                    method.invoke(mPopupMenu,true);
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                }
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                            }
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }

                // Titles are replaced by position with colored copies from arrayList, so the
                // menu's item order has to match the list order for the labels to fit the items.
                for(int i=0;i<popupMenu.getMenu().size();i++) {
                    SpannableString spannableString = new SpannableString(arrayList.get(i).toString());
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fefeff")), 0, spannableString.length(), 0);
                    popupMenu.getMenu().getItem(i).setTitle(spannableString);
                }

                popupMenu.show();

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Matching is by title text; the span-styled title's toString gives the
                        // plain text, so equals works against the list strings.
                        if(item.getTitle().toString().equals("Dash board")){
                            Intent i=new Intent(income.this,DashBoard.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Add Customer")){
                            Intent i=new Intent(income.this,AddCustomer.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Add Supplier")){
                            Intent i=new Intent(income.this,AddSupplier.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Customer Receipt")){
                            Intent i=new Intent(income.this,CustomerReceipt.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Customer Bill")){
                            Intent i=new Intent(income.this,CustomerBill.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Supplier Payment")){
                            Intent i=new Intent(income.this,SupplierPayment.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Supplier Bill")){
                            Intent i=new Intent(income.this,SupplierBill.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Delete Customer")){
                            Intent i=new Intent(income.this,UpdateCustomer.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Delete Supplier")){
                            Intent i=new Intent(income.this,UpdateSupplier.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Customer Summary")){
                            Intent i=new Intent(income.this,Customer_Summary.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Supplier Summary")){
                            Intent i=new Intent(income.this,Supplier_summary.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Reminders")){
                            Intent i=new Intent(income.this,reminders.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Income")){
                            Intent i=new Intent(income.this,income.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Expense")){
                            Intent i=new Intent(income.this,expense.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Budget")){
                            Intent i=new Intent(income.this,Budget.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("BalanceSheet")){
                            Intent i=new Intent(income.this,BudgetSheet.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Withdrawal")){
                            Intent i=new Intent(income.this,withdrawal.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Deposit")){
                            Intent i=new Intent(income.this,deposite.class);
                            startActivity(i);
                        }

                        else if(item.getTitle().toString().equals("Withdrawal")){
                            Intent i=new Intent(income.this,withdrawal.class);
                            startActivity(i);
                        }

                        else if(item.getTitle().toString().equals("Deposit")){
                            Intent i=new Intent(income.this,deposite.class);
                            startActivity(i);
                        }

                        else{
                            Toast.makeText(getApplicationContext(),"U clicked : "+item.getTitle(),Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    }
                });
            }
        });

    }

    /**
     * Rebuilds the suggestion array and adapter from a fresh handler read, replacing the previous
     * adapter so the new head shows up while typing.
     */
    public void refreshArr() {
        arrayListIncome=new ArrayList<>();
        arrayListIncome.clear();
        arrayListIncome=handler.SuggestIncomeHead();
        Log.d("arrayListIncome",arrayListIncome.toString());
        name2=new String[arrayListIncome.size()];
        Log.d("Suggesting namesss",name2.toString());
        for(int i=0;i<arrayListIncome.size();i++) {
            name2[i] = String.valueOf(arrayListIncome.get(i));
            Log.d("Suggesting name", name2[i]);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, name2);
        autCom_acc_in_head.setThreshold(1);
        autCom_acc_in_head.setAdapter(adapter);

    }

    /**
     * Writes the picked date into the field using the same dd-MM-yyyy format as the initial value.
     */
    private void updateTextField() {
        et_acct_in_date.setText(dateFormatDet.format(calendarDet.getTime()));
    }

    @Override
    public void onBackPressed() {
        // Closes this screen without any other back handling.
        finish();
    }

    @Override
    public void onRestart(){
        super.onRestart();
        finish();
        startActivity(getIntent());
    }

}

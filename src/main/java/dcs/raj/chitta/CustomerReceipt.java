/*
 * Records a customer receipt. The user picks or types a customer, enters an amount, and chooses
 * cash or bank and a date. Saving writes a transaction row through DBHandler and stores the
 * customer's balance minus that amount. Who the customer is travels through shared fields: a
 * suggestion click, the number field losing focus, or extras from another screen set dd1, dd2 and
 * clientid, and save runs only while the name and number fields still equal dd1 and dd2 and the
 * number resolves to a client id. Each id lookup scans the key-to-number map hmp, which onCreate
 * loads once. Other controls show the stored balance, open Customer_report for the customer, or
 * open the app's other screens from a popup menu.
 */
package dcs.raj.chitta;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Activity behind the customer_receipt layout; all wiring happens in onCreate, and onRestart
 * recreates the screen so that wiring and loading run again.
 */
public class CustomerReceipt extends ActionBarActivity {

    EditText edit_amt, edit_mob;
    AutoCompleteTextView edit_cname;
    /**
     * Database name and version handed to the DBHandler constructor in onCreate.
     */
    String databasename = "chitta1.db";
    int databaseversion = 1, clientpk;
    DBHandler handler;
    /**
     * Static, so the values outlive one instance of the screen; strname also takes the result of
     * the number lookup in the focus listener.
     */
    public static String strmob, strname;
    Calendar calendarDet;
    Button btn_cus_save, cus_report, cus_bal;
    TextView tv_date;
    String amountText, dateText, frmt, editCategory;
    EditText edit_category;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    Date dt = new Date();
    /**
     * Client key of the selected customer, shared by the suggestion, focus, save, balance and
     * report handlers; 0 means none was found, and save refuses to record in that case.
     */
    public static int clientid;
    public static String edm = "";
    RadioGroup radioGroup;
    RadioButton radioButtonCash, radioButtonBank;
    /**
     * Cash sets this to "D" and bank to "K". It stays empty until a radio button is clicked, save
     * refuses while it is empty, and it is cleared after each saved receipt. Being static, it also
     * survives the recreate done in onRestart.
     */
    private static String amountType = "";
    double addCurBal, getCurBal;
    HashMap<Integer, String> hmpcurbal = new HashMap<>();
    /**
     * Client key to mobile number, filled from the database in onCreate; every later id lookup
     * compares the number field against its values.
     */
    HashMap<Integer, String> hmp = new HashMap<>();

    /**
     * Popup menu titles, applied by position to the items of home_menu.
     */
    ArrayList arrayList;
    PopupMenu popupMenu;
    public static String nam_rep = "", mob_rep = "";
    public static String get_id = "";
    ArrayList curBalList;
    ArrayList clientList;
    ArrayList cu;
    ArrayList receipt;
    private SimpleDateFormat dateFormatDet = new SimpleDateFormat("dd-MM-yyyy");
    DatePickerDialog.OnDateSetListener dateSetListenerDet;
    ImageView im_Cal, line_image;
    /**
     * Two fixed decimals with a '.' separator whatever the device locale: 1500 formats as
     * "1500.00", 0.5 as ".50" and 0 as ".00", because '#' allows no integer digit.
     */
    DecimalFormat deciConv = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Name and number of the last picked or looked-up customer; save compares the two fields
     * against these.
     */
    public static String dd1, dd2;

    //suggesting name code here
    public String[] name2;
    /**
     * Suggestion rows from the database; each row's string form becomes one dropdown entry.
     */
    ArrayList<sugg_name_B> suggesting1_name;

    /**
     * Builds the screen in one pass: binds views, loads customer data, sets today's date, then
     * attaches every listener. Extras from a calling screen are applied near the end, so they fill
     * the fields only after the listeners exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_receipt);

        // One DBHandler per screen instance, used by every handler below for reads and writes.
        handler = new DBHandler(getApplicationContext(), databasename, null, databaseversion);

        edit_amt = (EditText) findViewById(R.id.edit_amt);
        edit_mob = (EditText) findViewById(R.id.edit_mob);
        edit_cname = (AutoCompleteTextView) findViewById(R.id.edit_cname);
        cus_report = (Button) findViewById(R.id.cus_report);
        cus_bal = (Button) findViewById(R.id.cus_bal);
        btn_cus_save = (Button) findViewById(R.id.btn_cus_save);
        tv_date = (TextView) findViewById(R.id.tv_date);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioButtonCash = (RadioButton) findViewById(R.id.radioButtonCash);
        radioButtonBank = (RadioButton) findViewById(R.id.radioButtonBank);

        hmp.clear();
        // The field now points to the map returned by the handler. The clear above only emptied
        // the initial empty map.
        hmp = handler.getClientInfoCus();
        Log.d("mapIdMob", hmp.toString());

        clientList = new ArrayList();
        clientList.clear();
        clientList = handler.getClientList();

        hmpcurbal.clear();
        // Current balances keyed by client, reloaded on each creation of the screen.
        hmpcurbal = handler.curbalup();

        calendarDet = Calendar.getInstance();

        //today date
        Date date = new Date() ;
        // Starts the date at today in dd-MM-yyyy form; this text is what save stores as the
        // transaction date unless the picker changes it.
        tv_date.setText(dateFormatDet.format(date));


        //suggesting name code here
        suggesting1_name = handler.SuggestName();
        // The array is sized to the row count and each slot is filled with that row's string form,
        // which the item click handler splits at its last '-'.
        name2 = new String[suggesting1_name.size()];
        for (int i = 0; i < suggesting1_name.size(); i++) {
            name2[i] = suggesting1_name.get(i)+"";
            Log.d("Suggesting name",name2[i]);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, name2);

        // Suggestions appear after a single typed character.
        edit_cname.setThreshold(1);
        edit_cname.setAdapter(adapter);

        // Checks the group and both buttons by hand and records the type, so amountType always
        // matches the button last clicked.
        radioButtonCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioGroup.check(R.id.radioButtonCash);
                radioButtonCash.setChecked(true);
                amountType = "D";
                Log.d("gender", amountType);
                radioButtonBank.setChecked(false);

            }
        });

        radioButtonBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioGroup.check(R.id.radioButtonBank);
                radioButtonBank.setChecked(true);
                amountType = "K";
                Log.d("gender", amountType);
                radioButtonCash.setChecked(false);

            }
        });



        edit_cname.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String name = edit_cname.getText().toString();
                Log.d("Getting current name",name);
                // Drops digits, '+' and parentheses but keeps the dash: "abc-98765" gives strname
                // "abc-" and strmob "98765".
                strname = name.replaceAll("[+()0-9]", "");
                Log.d("strname",strname);
                strmob = name.replaceAll("[^+0-9]", "");
                Log.d("strmob",strmob);

                // The picked text is taken as "name-number". The part before the last '-' fills
                // the name field and the part after it fills the number field. dd1 and dd2 are
                // static and are what the save button compares against.
                int dash= name.lastIndexOf("-");
                 dd1=name.substring(0, dash);
                 dd2=name.substring(dash + 1);
                Log.d("dddd",dd1+" = "+dd2);
                edit_cname.setText(dd1);
                edit_mob.setText(dd2);

                // Every entry is checked. If two keys share the number, the key met last in
                // HashMap order is kept.
                for (Map.Entry<Integer, String> ent : hmp.entrySet()) {
                    int clientpk = ent.getKey();
                    String client_mob = ent.getValue();
                    if (edit_mob.getText().toString().equals(client_mob)) {
                        clientid = clientpk;
                        Log.d("Now Got", String.valueOf(clientid));
                    }
                }




            }
        });

        // The picker's month is zero-based like Calendar.MONTH, so the values are copied across
        // unchanged before the label is redrawn.
        dateSetListenerDet = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                calendarDet.set(Calendar.YEAR, year);
                calendarDet.set(Calendar.MONTH, monthOfYear);
                calendarDet.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateTextField();
            }
        };

        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on calendarDet, which is today until a date has been chosen.
                new DatePickerDialog(CustomerReceipt.this,
                        dateSetListenerDet,
                        calendarDet.get(Calendar.YEAR),
                        calendarDet.get(Calendar.MONTH),
                        calendarDet.get(Calendar.DAY_OF_MONTH)).show();

            }
        });


        edit_mob.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // A name is looked up only for numbers of 7 to 20 characters, when focus leaves
                // the field.
                if (hasFocus) return;
                // Lengths 7 to 20 pass; for example, 10 digits looks up a name, while 6 digits or
                // an empty field shows the toast below.
                if (edit_mob.getText().toString().length() > 6 && edit_mob.getText().toString().length() < 21) {
                    strname = handler.getCusName(edit_mob.getText().toString());
                    // An empty result leaves the typed name as it is. A found name and the typed
                    // number become the pair that save expects.
                    if (!strname.equalsIgnoreCase("")) {
                        edit_cname.setText(strname);
                        dd1 = strname;
                        dd2 = edit_mob.getText().toString();
                    } else if (strname.equalsIgnoreCase("")) {

                    }

                    // Same scan as the suggestion handler, run against the typed number, so
                    // clientid follows a number that was typed rather than picked.
                    for (Map.Entry<Integer, String> ent : hmp.entrySet()) {
                        int clientpk = ent.getKey();
                        strmob = ent.getValue();
                        if (edit_mob.getText().toString().equals(strmob)) {
                            clientid = clientpk;
                            Log.d("Now Got", String.valueOf(clientid));
                        }
                    }
                } else {
                    // Reached each time focus leaves a field whose length is outside 7 to 20,
                    // including an empty one.
                    Toast.makeText(getApplication(), "Enter Correct Contact No", Toast.LENGTH_LONG).show();
                }

            }
        });

        Log.d("Hash map for client",hmp.toString());

        btn_cus_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id is resolved again from the number field at save time, and stays 0 if no
                // customer has that number. Save still requires that number to equal the picked dd2.
                clientid = 0;
                // The last matching key wins if several keys share the number.
                for (Map.Entry<Integer, String> ent : hmp.entrySet()) {
                    int clientpk = ent.getKey();
                    String client_mob = ent.getValue();
                    if (edit_mob.getText().toString().equals(client_mob)) {
                        clientid = clientpk;
                        Log.d("Now Got", String.valueOf(clientid));
                    }
                }


                // Saving needs a resolved client id and both fields still equal to the last picked
                // suggestion or looked-up number, compared ignoring case. Before either, dd1 and dd2
                // are null, equalsIgnoreCase(null) is false, and the form is cleared as an unknown
                // customer.
                if (clientid != 0 && edit_cname.getText().toString().equalsIgnoreCase(dd1) && edit_mob.getText().toString().equalsIgnoreCase(dd2)) {
                    // Empty fields can only pass the dd1/dd2 check if dd1 or dd2 is itself empty,
                    // so these two messages cover that case.
                    if (!edit_cname.getText().toString().equalsIgnoreCase("")) {
                        if (!edit_mob.getText().toString().equalsIgnoreCase("")) {
                            dateText = tv_date.getText().toString();
                            Log.d("gg", dateText);

                            amountText = edit_amt.getText().toString();
                            Log.d("ff", amountText);

                            Log.d("getClientID",String.valueOf(clientid));


                            // Only "", "0" and "00" are refused here; text such as "000" or "0.0"
                            // goes on to the dialog.
                            if (!edit_amt.getText().toString().equalsIgnoreCase("") && !edit_amt.getText().toString().equalsIgnoreCase("0") && !edit_amt.getText().toString().equalsIgnoreCase("00")) {
                                if (!amountType.equalsIgnoreCase("")) {

                          /*  Alert Dialog Box code*/

                                    if (edit_amt.getText().toString().length() <= 10) {

                                        // Vertical container for the remarks dialog: an empty
                                        // TextView, the remarks field, then another empty
                                        // TextView.
                                        LinearLayout layout = new LinearLayout(CustomerReceipt.this);
                                        LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        layout.setOrientation(LinearLayout.VERTICAL);
                                        layout.setGravity(Gravity.CENTER);
                                        layout.setLayoutParams(Params);
                                        layout.setPadding(4, 4, 4, 4);

                                        TextView tv = new TextView(CustomerReceipt.this);

                                        edit_category = new EditText(CustomerReceipt.this);
                                        edit_category.setHintTextColor(Color.GRAY);
                                        edit_category.setPadding(50, 50, 50, 50);
                                        edit_category.setGravity(Gravity.LEFT);
                                        edit_category.setTextColor(Color.parseColor("#E2E2E4"));
                                        edit_category.setTextSize(20);

                                        TextView tv1 = new TextView(CustomerReceipt.this);

                                        layout.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                        layout.addView(edit_category, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                        layout.addView(tv1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                                        // The dialog cannot be dismissed by back or an outside
                                        // tap, so one of its two buttons decides the remark. The
                                        // second setTitle replaces the first, so "Enter the
                                        // Remarks" is shown.
                                        AlertDialog.Builder alert = new AlertDialog.Builder(
                                                CustomerReceipt.this);
                                        alert.setView(layout);
                                        alert.setTitle("Remarks");
                                        alert.setCancelable(false);
                                        alert.setIcon(R.drawable.code);
                                        alert.setTitle("Enter the Remarks");

                                        // Saves without reading the remarks field, storing the
                                        // fixed text "No Remarks".
                                        alert.setPositiveButton(
                                                "without Remarks",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialogInterface,
                                                                        int i) {
                                                        editCategory = "No Remarks";

                                                        //To update the amount and date to the client Transaction

                                                        Double getBalTransR1 = Double
                                                                .valueOf(amountText);
                                                        String CurBalDeciConvTransR1 = deciConv
                                                                .format(getBalTransR1);

                                                        // The transaction row is written before the balance
                                                        // is changed, using the date and amount captured
                                                        // when Save was pressed.
                                                        handler.inserttrans(new Trans_B(dateText,
                                                                CurBalDeciConvTransR1, amountType, "A", clientid, editCategory));

                                                        edit_mob.getText().toString();

                                                        // New balance = stored balance minus the amount
                                                        // field: a stored "2000.00" and an amount of 500
                                                        // give 1500.0, saved as "1500.00".
                                                        String getCurrentBalS = handler.getCurrentBalM(clientid);

                                                        Double getCurBalN = Double.valueOf(getCurrentBalS);

                                                        addCurBal = getCurBalN - Double.valueOf(edit_amt.getText().toString());
                                                        Log.d("Getting adding_records",String.valueOf(addCurBal));

                                                        String CurBalDeciConv = deciConv.format(addCurBal);

                                                            handler.updateDetail(clientid, CurBalDeciConv);


                                                            //Setting the text view to Default
                                                            cus_bal.setText("Balance");

                                                            //setting the edit text to default
                                                            edit_amt.setText("");
                                                            radioButtonCash.setChecked(false);
                                                            radioButtonBank.setChecked(false);
                                                            amountType = "";

                                                        //toast alert message

                                                        LayoutInflater layoutInflater = getLayoutInflater();
                                                        // A custom toast view is inflated from toast12 so
                                                        // the confirmation shows an image with its text.
                                                        View layoutt = layoutInflater.inflate(R.layout.toast12, (ViewGroup) findViewById(R.id.toast_layout));

                                                        TextView textView = (TextView) layoutt.findViewById(R.id.toast_txt);
                                                        ImageView imageView = (ImageView) layoutt.findViewById(R.id.toast_img);

                                                        textView.setText("Cash receipt added to customer account!");
                                                        imageView.setImageResource(R.drawable.toast_customerreceipts);
                                                        Toast toast = new Toast(getApplicationContext());
                                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                                        toast.setDuration(Toast.LENGTH_LONG);
                                                        toast.setView(layoutt);
                                                        toast.show();


                                                        edit_cname.requestFocus();

                                                    }
                                                });
                                        // Requires some remark text. An empty field only shows a
                                        // toast; the builder's buttons close the dialog on click,
                                        // so nothing is saved and Save must be pressed again.
                                        alert.setNegativeButton(
                                                "with Remarks",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialogInterface,
                                                                        int i) {

                                                        editCategory = edit_category.getText()
                                                                .toString();
                                                        // Any non-empty text is accepted, including spaces
                                                        // only.
                                                        if (!editCategory.equals("")) {

                                                            //      To update the amount and date to the client Transaction

                                                            Double getBalTransR = Double
                                                                    .valueOf(amountText);
                                                            // Same write-then-update order as the other button,
                                                            // with the typed remark in place of the fixed text.
                                                            String CurBalDeciConvTransR = deciConv
                                                                    .format(getBalTransR);

                                                            handler.inserttrans(new Trans_B(dateText,
                                                                    CurBalDeciConvTransR, amountType, "A", clientid, editCategory));

                                                            Log.d("editCategory", editCategory);
                                                            Log.d("clientIDforTrans",String.valueOf(clientid));

                                                            edit_mob.getText().toString();

                                                            String getCurrentBalS = handler.getCurrentBalM(clientid);
                                                            Double getCurBalN = Double.valueOf(getCurrentBalS);

                                                                addCurBal = getCurBalN - Double.valueOf(edit_amt.getText().toString());

                                                                Log.d("Getting adding_records",String.valueOf(addCurBal));

                                                            String CurBalDeciConv = deciConv.format(addCurBal);

                                                                handler.updateDetail(clientid, CurBalDeciConv);


                                                                //Setting the text view to Default
                                                                cus_bal.setText("Balance");

                                                                //setting the edit text to default

                                                                edit_amt.setText("");
                                                                radioButtonCash.setChecked(false);
                                                                radioButtonBank.setChecked(false);
                                                                amountType = "";

                                                            //toast alert message

                                                            LayoutInflater layoutInflater = getLayoutInflater();
                                                            View layoutt = layoutInflater.inflate(R.layout.toast12, (ViewGroup) findViewById(R.id.toast_layout));

                                                            TextView textView = (TextView) layoutt.findViewById(R.id.toast_txt);
                                                            ImageView imageView = (ImageView) layoutt.findViewById(R.id.toast_img);

                                                            textView.setText("Cash receipt added to customer account!");
                                                            imageView.setImageResource(R.drawable.toast_customerreceipts);
                                                            Toast toast = new Toast(getApplicationContext());
                                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                                            toast.setDuration(Toast.LENGTH_LONG);
                                                            toast.setView(layoutt);
                                                            toast.show();


                                                            edit_cname.requestFocus();
                                                        } else {
                                                            Toast.makeText(getApplication(),"Please enter the remarks...", Toast.LENGTH_LONG).show();
                                                        }

                                                    }
                                                });
                                        alert.show();
                                    } else {
                                        // The amount is cleared so a shorter value must be typed.
                                        Toast.makeText(getApplicationContext(), "Maximum Length is 10...", Toast.LENGTH_LONG).show();
                                        edit_amt.setText("");
                                    }
                                }
                                // if amountType.equalsIgnoreCase("")
                                else {
                                    Toast.makeText(getApplication(), "Please choose cash or bank...", Toast.LENGTH_LONG).show();
                                }
                            }
                            // if edit_amt.getText().toString().equalsIgnoreCase("")
                            else{
                                Toast.makeText(getApplication(),"Please Enter the Amount...", Toast.LENGTH_LONG).show();
                            }
                        }
                        // if edit_mob.getText().toString().equalsIgnoreCase("")
                        else{
                            Toast.makeText(getApplication(),"Please Enter the Customer Contact number...", Toast.LENGTH_LONG).show();
                        }
                    }
                    // if edit_cname.getText().toString().equalsIgnoreCase("")
                    else{
                        Toast.makeText(getApplication(),"Please Enter the Customer Name...", Toast.LENGTH_LONG).show();
                    }
                }
                // unknown customer, or name / number not matching the selected suggestion
                else{
                        // The name, number and amount are all cleared, so the customer has to be
                        // picked or looked up again.
                        edit_cname.setText("");
                        edit_mob.setText("");
                        edit_amt.setText("");
                    Toast.makeText(getApplication(), "This Customer does not exist...", Toast.LENGTH_LONG).show();
                }
            }
        });

        //Getting the Report values

        cus_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a name and number in the fields, but does not check them against dd1 and
                // dd2.
                if (!edit_cname.getText().toString().equalsIgnoreCase("")) {
                    if (!edit_mob.getText().toString().equalsIgnoreCase("")) {
                    edit_cname.requestFocus();

                    cus_bal.setText("Balance");

                    String get_mob = edit_mob.getText().toString();
                    String get_name = edit_cname.getText().toString();

                    Intent i1 = new Intent(CustomerReceipt.this, Customer_report.class);
                    i1.putExtra("mob", get_mob);
                    // clientid is passed as it stands from the last pick, lookup, save or balance
                    // press; it is not resolved again here and may be 0.
                    i1.putExtra("Clientprimary1", String.valueOf(clientid));
                    i1.putExtra("nam", get_name);
                    Log.d(get_name, get_mob + " ," + clientid);
                    startActivity(i1);
                }
                else{
                        Toast.makeText(getApplication(),"Please Enter the Customer Contact number...", Toast.LENGTH_LONG).show();
                    }
            }
                else{
                        Toast.makeText(getApplication(),"Please Enter the Customer Name...", Toast.LENGTH_LONG).show();
                }
            }
        });


        curBalList = new ArrayList();
        curBalList.clear();
        curBalList = handler.getCurbalList();

        cus_bal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the stored balance only when a number has been typed.
                if (edit_mob.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter the Contact number", Toast.LENGTH_SHORT).show();
                } else {
                    // The client id is resolved from the number now in the field, and is 0 (no
                    // balance) if no customer has it.
                    clientid = 0;
                    for (Map.Entry<Integer, String> ent : hmp.entrySet()) {
                        if (edit_mob.getText().toString().equals(ent.getValue())) {
                            clientid = ent.getKey();
                        }
                    }
                    // The stored balance text is parsed and shown with two decimals: "250" appears
                    // as "250.00".
                    double balanceAmt = Double.parseDouble(handler.getCurrentBalM(clientid));
                    String balanceAmt1 = deciConv.format(balanceAmt);
                    Log.d("getCustomerBal", balanceAmt1);
                    cus_bal.setText(balanceAmt1);
                }
            }

        });

        //menu icons for drop down

        // The detail screen hands on its customer under name1, mobile_num1 and get_id.
        if (getIntent().getStringExtra("get_id") != null) {
            dd1 = getIntent().getStringExtra("name1");
            dd2 = getIntent().getStringExtra("mobile_num1");
            // The id arrives as text and is parsed to int, so it must be digits only. The name and
            // number become dd1 and dd2, which lets Save pass without a new pick.
            clientid = Integer.parseInt(getIntent().getStringExtra("get_id"));
            edit_cname.setText(dd1);
            edit_mob.setText(dd2);
        }

        // Eighteen titles, applied in order to the menu items; they are also the strings the item
        // handler matches on.
        arrayList = new ArrayList<String>();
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

                // A new popup is built on each tap, anchored to the line image.
                popupMenu = new PopupMenu(CustomerReceipt.this, line_image);
                popupMenu.getMenuInflater().inflate(R.menu.home_menu, popupMenu.getMenu());


                // force the popup menu to show its icons
                try {
                    Field mFieldPopup = popupMenu.getClass().getDeclaredField("mPopup");
                    mFieldPopup.setAccessible(true);
                    Object mPopupPopuphelper = mFieldPopup.get(popupMenu);
                    Class<?> popupHelperClass = Class.forName("com.android.internal.view.menu.MenuPopupHelper");
                    Method setForceIcons = popupHelperClass.getDeclaredMethod("setForceShowIcon", boolean.class);
                    setForceIcons.setAccessible(true);
                    setForceIcons.invoke(mPopupPopuphelper, true);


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



                // The loop runs over the menu's items and indexes arrayList by position, so
                // home_menu must have no more items than the 18 titles here.
                for (int i = 0; i < popupMenu.getMenu().size(); i++) {
                    SpannableString s = new SpannableString((CharSequence) arrayList.get(i));
                    // The span colours the whole title text.
                    s.setSpan(new ForegroundColorSpan(Color.parseColor("#fefeff")), 0, s.length(), 0);
                    popupMenu.getMenu().getItem(i).setTitle(s);

                }

                popupMenu.show();

                // The handler dispatches on the title text set above, so renaming a title here
                // requires the same change in its branch. "Delete Customer" opens UpdateCustomer,
                // and "BalanceSheet" opens BudgetSheet.
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getTitle().toString().equals("Dash board")) {
                            Intent i1 = new Intent(CustomerReceipt.this, DashBoard.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Add Customer")) {
                            Intent i1 = new Intent(CustomerReceipt.this, AddCustomer.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Add Supplier")) {
                            Intent i1 = new Intent(CustomerReceipt.this, AddSupplier.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Customer Receipt")) {
                            // Opens a new copy of this same screen.
                            Intent i1 = new Intent(CustomerReceipt.this, CustomerReceipt.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Customer Bill")) {
                            Intent i1 = new Intent(CustomerReceipt.this, CustomerBill.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Supplier Payment")) {
                            Intent i1 = new Intent(CustomerReceipt.this, SupplierPayment.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Supplier Bill")) {
                            Intent i1 = new Intent(CustomerReceipt.this, SupplierBill.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Delete Customer")) {
                            Intent i1 = new Intent(CustomerReceipt.this, UpdateCustomer.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Delete Supplier")) {
                            Intent i1 = new Intent(CustomerReceipt.this, UpdateSupplier.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Customer Summary")) {
                            Intent i1 = new Intent(CustomerReceipt.this, Customer_Summary.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Supplier Summary")) {
                            Intent i1 = new Intent(CustomerReceipt.this, Supplier_summary.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Reminders")) {
                            Intent i1 = new Intent(CustomerReceipt.this, reminders.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Income")) {
                            Intent i1 = new Intent(CustomerReceipt.this, income.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Expense")) {
                            Intent i1 = new Intent(CustomerReceipt.this, expense.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Budget")) {
                            Intent i1 = new Intent(CustomerReceipt.this, Budget.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("BalanceSheet")) {
                            Intent i1 = new Intent(CustomerReceipt.this, BudgetSheet.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Withdrawal")) {
                            Intent i1 = new Intent(CustomerReceipt.this, withdrawal.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Deposit")) {
                            Intent i1 = new Intent(CustomerReceipt.this, deposite.class);
                            startActivity(i1);
                        }else {
                            // All 18 titles have a branch, so this toast appears only for a title
                            // outside the list.
                            Toast.makeText(getApplicationContext(), "U clicked : " + item.getTitle(), Toast.LENGTH_SHORT).show();
                        }
                        // Returning true marks the click as handled for every item.
                        return true;
                    }
                });

            }
        });

    }

    /**
     * Adds menu_customer_receipt to the action bar and returns true so it is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_customer_receipt, menu);
        return true;
    }

    /**
     * Closes the screen directly instead of calling the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Coming back to this screen finishes it and starts it again with the same intent, so onCreate
     * reloads the customer map and suggestions. Static fields such as dd1, dd2, clientid and
     * amountType keep their values across the restart.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        finish();
        startActivity(getIntent());
    }

    /**
     * The settings item is consumed without any action; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes calendarDet in dd-MM-yyyy form, the same form as the starting date, so save always
     * reads one format.
     */
    private void updateTextField() {
        tv_date.setText(dateFormatDet.format(calendarDet.getTime()));
    }

}

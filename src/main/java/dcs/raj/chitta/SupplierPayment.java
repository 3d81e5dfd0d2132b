/*
 * Recording a supplier payment runs through three stages that share instance and static fields.
 * onCreate loads the supplier key-to-mobile map and the name-mobile suggestions from DBHandler,
 * then wires every listener. A suggestion pick, the starting extras or leaving the mobile field
 * fill clientid, and the first two also fill dd1 and dd2. The save button requires the typed name
 * and mobile to still equal dd1 and dd2, then checks the amount and the cash/cheque choice and
 * opens a remarks dialog. Only that dialog's buttons call savePayment, which writes the
 * transaction, rewrites the balance and clears the amount for the next entry.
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
 * Screen for recording a payment to a supplier, the supplier-side twin of CustomerReceipt: a
 * supplier is picked by name suggestion or by mobile number, remarks are asked for, the
 * transaction is stored as "C" (cash) or "K" (cheque) and the supplier's balance is lowered by the
 * amount. It also opens the supplier report and shows the balance.
 */
public class SupplierPayment extends ActionBarActivity {

    /**
     * The name field offers suggestions, and on save its text is compared with dd1 while the
     * mobile text is compared with dd2.
     */
    EditText sedit_amt, sedit_mob;
    AutoCompleteTextView sedit_name;
    /**
     * Name and version of the SQLite file that DBHandler opens for every read and write on this
     * screen.
     */
    String databasename = "chitta1.db";
    int databaseversion = 1;
    DBHandler handler;
    /**
     * Static, so they survive between instances of this screen; the mobile lookup overwrites
     * strname, and the map loop in the focus listener overwrites strmob.
     */
    public static String strmob, strname;
    Calendar calendarDet;
    Button btn_sup_save, sup_report, sup_bal;
    TextView tv_date;
    String amountText, dateText, editCategory;
    EditText edit_category;
    /**
     * Primary key of the chosen supplier, 0 until a lookup matches. It is static, so it keeps the
     * last supplier's key across instances, and a loop that finds no match leaves the old value in
     * place.
     */
    public static int clientid;
    RadioGroup radioGroup;
    RadioButton radioButtonCashSup, radioButtonBankSup;
    /**
     * Transaction type code: "C" for cash, "K" for cheque and "" for not yet chosen. The save
     * button refuses "", and savePayment resets the code to "". Being static, a choice outlives
     * the activity instance.
     */
    private static String amountType = "";
    double addCurBal;
    /**
     * Maps each supplier primary key to its mobile number, as returned by getClientInfoSup; three
     * loops use it to turn a typed mobile into clientid.
     */
    HashMap<Integer, String> hmp = new HashMap<>();

    /**
     * Popup menu titles in the order of the items in home_menu. Title i replaces item i, and
     * clicks are dispatched by these texts.
     */
    ArrayList arrayList;
    PopupMenu popupMenu;
    /**
     * Day-month-year text for the date label. The save reads the label back, so stored dates carry
     * this pattern.
     */
    private SimpleDateFormat dateFormatDet = new SimpleDateFormat("dd-MM-yyyy");
    DatePickerDialog.OnDateSetListener dateSetListenerDet;
    ImageView line_image;
    /**
     * Formats with two decimals and US symbols, so the separator is always '.' whatever the device
     * locale, and stored amounts parse again with Double.valueOf. '#' requires no integer digit,
     * so 0.5 becomes ".50".
     */
    DecimalFormat deciConv = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Name and mobile of the selected supplier, set only by a suggestion pick or by the starting
     * intent. The save check compares the fields with them, and as statics they outlive the
     * screen.
     */
    public static String dd1, dd2;

    /**
     * Suggestion strings of the form name-mobile, built from sugg_name_B.toString.
     */
    public String[] name2;
    ArrayList<sugg_name_B> suggesting1_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supplier_payment);

        handler = new DBHandler(getApplicationContext(), databasename, null, databaseversion);

        sedit_amt = (EditText) findViewById(R.id.sedit_amt);
        sedit_mob = (EditText) findViewById(R.id.sedit_mob);
        sedit_name = (AutoCompleteTextView) findViewById(R.id.sedit_name);
        sup_report = (Button) findViewById(R.id.sup_report);
        sup_bal = (Button) findViewById(R.id.sup_bal);
        btn_sup_save = (Button) findViewById(R.id.btn_sup_save);
        tv_date = (TextView) findViewById(R.id.tv_date);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroupSup);
        radioButtonCashSup = (RadioButton) findViewById(R.id.radioButtonCashSup);
        radioButtonBankSup = (RadioButton) findViewById(R.id.radioButtonBankSup);

        hmp.clear();
        // The map is loaded once per creation, so a supplier added later appears only after
        // onRestart rebuilds the screen.
        hmp = handler.getClientInfoSup();
        Log.d("mapIdMob", hmp.toString());

        calendarDet = Calendar.getInstance();

        Date date = new Date() ;
        // The label starts at today, and so does calendarDet, so the picker first opens on the
        // date shown.
        tv_date.setText(dateFormatDet.format(date));

        // Each entry becomes text such as Stores-9876500001, the form that the item-click handler
        // later splits at its last dash.
        suggesting1_name = handler.SuggestName1();
        name2 = new String[suggesting1_name.size()];
        for (int i = 0; i < suggesting1_name.size(); i++) {
            name2[i] = suggesting1_name.get(i)+"";
            Log.d("Suggesting name",name2[i]);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, name2);

        // Suggestions appear after the first typed character.
        sedit_name.setThreshold(1);
        sedit_name.setAdapter(adapter);

        // Each radio click sets amountType and unchecks the other button by hand.
        radioButtonCashSup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioGroup.check(R.id.radioButtonCashSup);
                radioButtonCashSup.setChecked(true);
                amountType = "C";
                Log.d("gender", amountType);
                radioButtonBankSup.setChecked(false);

            }
        });

        radioButtonBankSup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                radioGroup.check(R.id.radioButtonBankSup);
                radioButtonBankSup.setChecked(true);
                amountType = "K";
                Log.d("gender", amountType);
                radioButtonCashSup.setChecked(false);

            }
        });

        sedit_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The field now holds the whole suggestion text, for example Stores-9876500001.
                String name = sedit_name.getText().toString();
                Log.d("Getting current name",name);
                // For that input strname becomes "Stores-" and strmob becomes 9876500001: the
                // first pattern drops plus signs, parentheses and digits, and the second keeps
                // only plus signs and digits. Neither value is read again in this handler.
                strname = name.replaceAll("[+()0-9]", "");
                Log.d("strname",strname);
                strmob = name.replaceAll("[^+0-9]", "");
                Log.d("strmob",strmob);

                // Splitting at the last dash keeps a name that itself contains dashes whole:
                // East-Side-98765 gives dd1 East-Side and dd2 98765.
                int dash= name.lastIndexOf("-");
                 dd1=name.substring(0, dash);
                 dd2=name.substring(dash + 1);
                Log.d("dddd",dd1+" = "+dd2);
                sedit_name.setText(dd1);
                sedit_mob.setText(dd2);

                // Matches the mobile just written into the field against the supplier map. With no
                // match clientid keeps its previous value; with several matches the last one in
                // HashMap iteration order wins.
                for (Map.Entry<Integer, String> ent : hmp.entrySet()) {
                    int clientpk = ent.getKey();
                    String client_mob = ent.getValue();
                    if (sedit_mob.getText().toString().equals(client_mob)) {
                        clientid = clientpk;
                        Log.d("Now Got", String.valueOf(clientid));
                    }
                }

            }
        });

        dateSetListenerDet = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                // DatePicker and Calendar both count months from zero, so monthOfYear is stored
                // unchanged.
                calendarDet.set(Calendar.YEAR, year);
                calendarDet.set(Calendar.MONTH, monthOfYear);
                calendarDet.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateTextField();
            }
        };

        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on calendarDet's fields, so after a pick it reopens on the
                // picked day.
                new DatePickerDialog(SupplierPayment.this,
                        dateSetListenerDet,
                        calendarDet.get(Calendar.YEAR),
                        calendarDet.get(Calendar.MONTH),
                        calendarDet.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        // Runs both when the mobile field gains focus and when it loses focus.
        sedit_mob.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Only texts of 7 to 20 characters are looked up. Any other length, including an
                // empty field on first focus, shows the toast.
                if (sedit_mob.getText().toString().length() > 6 && sedit_mob.getText().toString().length() < 21) {
                    // A non-empty name from getSupName replaces the name field, and an empty one
                    // leaves the field as typed. dd1 and dd2 are not touched here, so the save
                    // check still compares against the last pick or the starting extras.
                    strname = handler.getSupName(sedit_mob.getText().toString());
                    if (!strname.equalsIgnoreCase("")) {
                        sedit_name.setText(strname);
                    } else if (strname.equalsIgnoreCase("")) {

                    }

                    // Same lookup as on a pick, except that strmob is reassigned on every entry
                    // and ends up holding whichever mobile was iterated last.
                    for (Map.Entry<Integer, String> ent : hmp.entrySet()) {
                        int clientpk = ent.getKey();
                        strmob = ent.getValue();
                        if (sedit_mob.getText().toString().equals(strmob)) {
                            clientid = clientpk;
                            Log.d("Now Got", String.valueOf(clientid));
                        }
                    }
                } else {
                    Toast.makeText(getApplication(), "Enter Correct Contact No", Toast.LENGTH_LONG).show();
                }

            }
        });

        Log.d("Hash map for client",hmp.toString());

        btn_sup_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Redoes the lookup from the mobile as it is typed now, so an edited number that
                // matches another supplier switches clientid.
                for (Map.Entry<Integer, String> ent : hmp.entrySet()) {
                    int clientpk = ent.getKey();
                    String client_mob = ent.getValue();
                    if (sedit_mob.getText().toString().equals(client_mob)) {
                        clientid = clientpk;
                        Log.d("Now Got", String.valueOf(clientid));
                    }
                }

                // Needs a known key and fields equal to dd1 and dd2, ignoring case. If nothing was
                // ever picked, dd1 is null, equalsIgnoreCase(null) is false and the else branch
                // clears the form, so a lookup by mobile alone never passes.
                if (clientid != 0 && sedit_name.getText().toString().equalsIgnoreCase(dd1) && sedit_mob.getText().toString().equalsIgnoreCase(dd2)) {
                    if (!sedit_name.getText().toString().equalsIgnoreCase("")) {
                        if (!sedit_mob.getText().toString().equalsIgnoreCase("")) {
                            // The stored date is the label's text, which is today unless the
                            // picker changed it.
                            dateText = tv_date.getText().toString();
                            Log.d("gg", dateText);

                            amountText = sedit_amt.getText().toString();
                            Log.d("ff", amountText);

                            Log.d("getClientID",String.valueOf(clientid));

                            // Rejects only the exact texts "", "0" and "00"; "000" or "0.0" still
                            // pass.
                            if (!sedit_amt.getText().toString().equalsIgnoreCase("") && !sedit_amt.getText().toString().equalsIgnoreCase("0") && !sedit_amt.getText().toString().equalsIgnoreCase("00")) {
                                if (!amountType.equalsIgnoreCase("")) {

                                    // Counts characters, not value: "1234567.50" has 10 and
                                    // passes, while "12345678.50" has 11 and is refused.
                                    if (sedit_amt.getText().toString().length() <= 10) {

                                        // The dialog body is a vertical layout holding an empty
                                        // TextView, the remarks EditText and another empty
                                        // TextView.
                                        LinearLayout layout = new LinearLayout(SupplierPayment.this);
                                        LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        layout.setOrientation(LinearLayout.VERTICAL);
                                        layout.setGravity(Gravity.CENTER);
                                        layout.setLayoutParams(Params);
                                        layout.setPadding(4, 4, 4, 4);

                                        TextView tv = new TextView(SupplierPayment.this);

                                        edit_category = new EditText(SupplierPayment.this);
                                        edit_category.setHintTextColor(Color.GRAY);
                                        edit_category.setPadding(50, 50, 50, 50);
                                        edit_category.setGravity(Gravity.LEFT);
                                        edit_category.setTextColor(Color.parseColor("#E2E2E4"));
                                        edit_category.setTextSize(20);

                                        TextView tv1 = new TextView(SupplierPayment.this);

                                        layout.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                        layout.addView(edit_category, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                        layout.addView(tv1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                                        AlertDialog.Builder alert = new AlertDialog.Builder(
                                                SupplierPayment.this);
                                        alert.setView(layout);
                                        // Not cancelable, so the dialog closes only through one of
                                        // its two buttons.
                                        alert.setCancelable(false);
                                        alert.setIcon(R.drawable.code);
                                        alert.setTitle("Enter the Remarks");

                                        // The positive button saves with the fixed remark "No
                                        // Remarks".
                                        alert.setPositiveButton(
                                                "without Remarks",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialogInterface,
                                                                        int i) {
                                                        editCategory = "No Remarks";
                                                        savePayment();
                                                    }
                                                });
                                        // AlertDialog buttons dismiss the dialog after their
                                        // listener runs, so with empty remarks nothing is saved
                                        // and Save must be pressed again.
                                        alert.setNegativeButton(
                                                "with Remarks",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialogInterface,
                                                                        int i) {

                                                        editCategory = edit_category.getText()
                                                                .toString();
                                                        if (!editCategory.equals("")) {
                                                            savePayment();
                                                        } else {
                                                            Toast.makeText(getApplication(),"Please enter the remarks...", Toast.LENGTH_LONG).show();
                                                        }

                                                    }
                                                });
                                        alert.show();
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Maximum Length is 10...", Toast.LENGTH_LONG).show();
                                        sedit_amt.setText("");
                                    }
                                }
                                else {
                                    Toast.makeText(getApplication(), "Please choose cash or bank...", Toast.LENGTH_LONG).show();
                                }
                            }
                            else{
                                Toast.makeText(getApplication(),"Please Enter the Amount...", Toast.LENGTH_LONG).show();
                            }
                        }
                        else{
                            Toast.makeText(getApplication(),"Please Enter the Supplier Contact number...", Toast.LENGTH_LONG).show();
                        }
                    }
                    else{
                        Toast.makeText(getApplication(),"Please Enter the Supplier Name...", Toast.LENGTH_LONG).show();
                    }
                }
                else{
                        // Clears name, mobile and amount, but leaves clientid, dd1 and dd2 as they
                        // were.
                        sedit_name.setText("");
                        sedit_mob.setText("");
                        sedit_amt.setText("");
                    Toast.makeText(getApplication(), "This Supplier does not exist...", Toast.LENGTH_LONG).show();
                }
            }
        });

        sup_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!sedit_name.getText().toString().equalsIgnoreCase("")) {
                    if (!sedit_mob.getText().toString().equalsIgnoreCase("")) {
                    sedit_name.requestFocus();

                    // Resets the balance button so it does not keep showing a figure for another
                    // supplier.
                    sup_bal.setText("Balance");

                    String get_mob = sedit_mob.getText().toString();
                    String get_name = sedit_name.getText().toString();

                    // The report receives the typed mobile and name, plus clientid as a string
                    // under Clientprimary. clientid holds whatever the last lookup, pick or
                    // starting extras left in it.
                    Intent i1 = new Intent(SupplierPayment.this, Supplier_report.class);
                    i1.putExtra("mob", get_mob);
                    i1.putExtra("Clientprimary", String.valueOf(clientid));
                    i1.putExtra("nam", get_name);
                    Log.d(get_name, get_mob + " ," + clientid);
                    startActivity(i1);
                }
                else{
                        Toast.makeText(getApplication(),"Please Enter the Supplier Contact number...", Toast.LENGTH_LONG).show();
                    }
            }
                else{
                        Toast.makeText(getApplication(),"Please Enter the Supplier Name...", Toast.LENGTH_LONG).show();
                }
            }
        });

        sup_bal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the mobile field is checked; the balance shown belongs to clientid, not to
                // the typed text.
                if (sedit_mob.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter the Contact number", Toast.LENGTH_SHORT).show();
                } else {
                    // The stored balance text is parsed and reformatted, so 1250.5 shows as
                    // 1250.50 and 0.5 as .50.
                    double balanceAmt = Double.parseDouble(handler.getCurrentBalMSup(clientid));
                    String balanceAmt1 = deciConv.format(balanceAmt);
                    Log.d("getSupplierBal", balanceAmt1);
                    sup_bal.setText(balanceAmt1);
                }
            }

        });

        // The detail screen hands on its supplier under name1, mobile_num1 and get_id.
        if (getIntent().getStringExtra("get_id") != null) {
            // Taking dd1, dd2 and clientid from the extras lets a save for that supplier pass the
            // check without a pick.
            dd1 = getIntent().getStringExtra("name1");
            dd2 = getIntent().getStringExtra("mobile_num1");
            clientid = Integer.parseInt(getIntent().getStringExtra("get_id"));
            sedit_name.setText(dd1);
            sedit_mob.setText(dd2);
        }

        // Eighteen titles, matched by index to home_menu's items in the loop below.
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

                // A new PopupMenu is built on each tap of the menu image.
                popupMenu = new PopupMenu(SupplierPayment.this, line_image);
                popupMenu.getMenuInflater().inflate(R.menu.home_menu, popupMenu.getMenu());

                try {
                    // Reflection reaches PopupMenu's private mPopup helper and calls
                    // setForceShowIcon(true) on it so items show icons. Any failure in these steps
                    // is printed, and the menu still opens without icons.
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

                // Title i from arrayList replaces menu item i and is recolored. The click handler
                // compares these titles, so reordering either list changes which screen each item
                // opens.
                for (int i = 0; i < popupMenu.getMenu().size(); i++) {
                    SpannableString s = new SpannableString((CharSequence) arrayList.get(i));
                    s.setSpan(new ForegroundColorSpan(Color.parseColor("#fefeff")), 0, s.length(), 0);
                    popupMenu.getMenu().getItem(i).setTitle(s);

                }

                popupMenu.show();

                // Setting the listener after show still comes before any click, since both steps
                // run on the main thread before input is handled.
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {
                        // getTitle returns the SpannableString set above, and toString drops the
                        // color span so the plain text compares.
                        if (item.getTitle().toString().equals("Dash board")) {
                            Intent i1 = new Intent(SupplierPayment.this, DashBoard.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Add Customer")) {
                            Intent i1 = new Intent(SupplierPayment.this, AddCustomer.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Add Supplier")) {
                            Intent i1 = new Intent(SupplierPayment.this, AddSupplier.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Customer Receipt")) {
                            Intent i1 = new Intent(SupplierPayment.this, CustomerReceipt.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Customer Bill")) {
                            Intent i1 = new Intent(SupplierPayment.this, CustomerBill.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Supplier Payment")) {
                            // Opens a new copy of this screen on top of the current one.
                            Intent i1 = new Intent(SupplierPayment.this, SupplierPayment.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Supplier Bill")) {
                            Intent i1 = new Intent(SupplierPayment.this, SupplierBill.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Delete Customer")) {
                            Intent i1 = new Intent(SupplierPayment.this, UpdateCustomer.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Delete Supplier")) {
                            Intent i1 = new Intent(SupplierPayment.this, UpdateSupplier.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Customer Summary")) {
                            Intent i1 = new Intent(SupplierPayment.this, Customer_Summary.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Supplier Summary")) {
                            Intent i1 = new Intent(SupplierPayment.this, Supplier_summary.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Reminders")) {
                            Intent i1 = new Intent(SupplierPayment.this, reminders.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Income")) {
                            Intent i1 = new Intent(SupplierPayment.this, income.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Expense")) {
                            Intent i1 = new Intent(SupplierPayment.this, expense.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Budget")) {
                            Intent i1 = new Intent(SupplierPayment.this, Budget.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("BalanceSheet")) {
                            Intent i1 = new Intent(SupplierPayment.this, BudgetSheet.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Withdrawal")) {
                            Intent i1 = new Intent(SupplierPayment.this, withdrawal.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Deposit")) {
                            Intent i1 = new Intent(SupplierPayment.this, deposite.class);
                            startActivity(i1);
                        }else {
                            // Reached only for a title that matches none of the branches above.
                            Toast.makeText(getApplicationContext(), "U clicked : " + item.getTitle(), Toast.LENGTH_SHORT).show();
                        }
                        // The click is always reported as handled.
                        return true;
                    }
                });

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_supplier_payment, menu);
        return true;
    }

    /**
     * Finishes without calling super, so back simply closes this screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

        /**
         * Returning to this screen replaces it with a fresh instance from the same intent, so
         * onCreate reloads the supplier map and suggestions and re-applies any starting extras.
         */
        @Override
    public void onRestart() {
        super.onRestart();
        finish();
        startActivity(getIntent());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed without any action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

        /**
     * Stores the payment with editCategory as its remarks, lowers the supplier's balance by the
     * amount and resets the form for the next payment.
     */
    private void savePayment() {
        // The amount is stored formatted, so 250 becomes 250.00. The row also gets amountType C or
        // K, the fixed stat value A, the supplier key and the remarks.
        handler.inserttrans(new Trans_B(dateText, deciConv.format(Double.valueOf(amountText)),
                amountType, "A", clientid, editCategory));

        // The new balance is the stored balance minus this payment: 1000.00 - 250 gives 750.00.
        // Paying more than is owed goes negative, so 100 - 250 gives -150.00.
        addCurBal = Double.valueOf(handler.getCurrentBalMSup(clientid)) - Double.valueOf(amountText);
        handler.updateDetail(clientid, deciConv.format(addCurBal));

        // Clears amount, type and radios for the next payment but keeps name, mobile, dd1, dd2 and
        // clientid, so the same supplier can be paid again at once.
        sup_bal.setText("Balance");
        sedit_amt.setText("");
        radioButtonCashSup.setChecked(false);
        radioButtonBankSup.setChecked(false);
        amountType = "";

        // Builds a custom toast layout and shows it centered for a long duration.
        View layoutt = getLayoutInflater().inflate(R.layout.toast12, (ViewGroup) findViewById(R.id.toast_layout));
        ((TextView) layoutt.findViewById(R.id.toast_txt)).setText("Cash payment added to supplier account!");
        ((ImageView) layoutt.findViewById(R.id.toast_img)).setImageResource(R.drawable.toast_supplierbill);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layoutt);
        toast.show();

        sedit_name.requestFocus();
    }

    /**
     * Called from the date listener; the label text is what the save reads as the transaction
     * date.
     */
    private void updateTextField() {
        tv_date.setText(dateFormatDet.format(calendarDet.getTime()));
    }

}

/*
 * Records a bill against a supplier: the user picks a supplier from name suggestions or arrives
 * with one from another screen, then enters an amount and date and chooses whether to add remarks.
 * On save, the mobile field is matched against a key-to-mobile map from DBHandler to get the
 * supplier key. A Trans_B row is then inserted, and the supplier's stored balance is read,
 * increased by the amount and written back. Name, mobile and supplier key live in static fields,
 * so a picked suggestion or launch values persist across instances until overwritten. A popup menu
 * on the line image opens the app's other screens by item title.
 */
package dcs.raj.chitta;

import android.app.ActionBar;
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

public class SupplierBill extends ActionBarActivity {
    /**
     * Name and version passed to DBHandler in onCreate; every lookup and write on this screen goes
     * through that one handler.
     */
    String databasename = "chitta1.db";
    int databaseversion = 1;
    EditText seditb_mob, seditb_amt;
    DatePickerDialog.OnDateSetListener dateSetListenerDet;
    TextView tv_date;
    Calendar calendarDet;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    Date dt = new Date();
    DBHandler handler;
    /**
     * Static, so shared by all instances of this screen. dd1 and dd2 hold the name and mobile the
     * save check compares against; they are set by picking a suggestion or by launch extras and
     * stay set until one of those runs again.
     */
    public static String strname, strmob, dd1, dd2, nam_rep = "", mob_rep = "", get_id = "";
    /**
     * Supplier key to mobile number, replaced in onCreate by handler.getClientInfoSup(); the focus
     * listener and the save button both search it by exact string equality with the mobile field.
     */
    HashMap<Integer, String> hmp = new HashMap<Integer, String>();
    Button sup_bill_save;
    ImageView im_Cal;
    ArrayList ls, cl;
    /**
     * Key of the supplier the bill goes to, where 0 means none was found. Static, set by launch
     * extras, the focus listener or the save button, and read by the dialog buttons when they run.
     */
    public static int clientid;
    ArrayList<sugg_name_B> suggesting1_name;
    AutoCompleteTextView seditb_nam;
    /**
     * One suggestion text per sugg_name_B, in the order SuggestName1 returns them.
     */
    public String[] name2;
    /**
     * Display format of the bill date; the text in tv_date, in this format, is what inserttrans
     * receives.
     */
    private SimpleDateFormat dateFormatDet = new SimpleDateFormat("dd-MM-yyyy");
    String editCategory;
    EditText edit_category;
    // A point in every locale, as the stored balance is parsed back with Double.valueOf.
    DecimalFormat deciConv = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Supplier balance after a save, computed as the stored balance plus the amount.
     */
    private double addbCurBal;
    PopupMenu popupMenu;
    String frmt;
    ImageView line_image;
    /**
     * Titles written over the popup menu items by position and matched again by text on click, so
     * their order must follow home_menu's items and their strings must match the comparisons in
     * the click listener.
     */
    ArrayList arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supplier_bill);
        handler = new DBHandler(getApplicationContext(), databasename, null, databaseversion);
        seditb_mob = (EditText) findViewById(R.id.seditb_mob);
        seditb_amt = (EditText) findViewById(R.id.seditb_amt);
        seditb_nam = (AutoCompleteTextView) findViewById(R.id.seditb_nam);
        tv_date = (TextView) findViewById(R.id.tv_date);
        calendarDet = Calendar.getInstance();
        // The date starts at today and calendarDet at the current time, so the picker opens on the
        // shown date until another is chosen.
        tv_date.setText(dateFormatDet.format(new Date()));
        suggesting1_name = handler.SuggestName1();
        name2 = new String[suggesting1_name.size()];
        for (int i = 0; i < suggesting1_name.size(); i++) {
            // String.valueOf uses the object's toString, so the suggestion text, and with it the
            // name-dash-mobile form the click handler splits, comes from sugg_name_B.
            name2[i] = String.valueOf(suggesting1_name.get(i));
            Log.d("Suggesting name", name2[i]);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, name2);
        // Suggestions appear after one typed character.
        seditb_nam.setThreshold(1);
        seditb_nam.setAdapter(adapter);
        seditb_nam.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = seditb_nam.getText().toString();
                Log.d("Getting current name", name);
                // strname drops digits, '+' and brackets, while strmob keeps only digits and '+'.
                // For "Shop A-900001" these give "Shop A-" and "900001"; the dash split below
                // gives "Shop A" and "900001", and only those two go into the fields.
                strname = name.replaceAll("[+()0-9]", "");
                Log.d("strname", strname);
                strmob = name.replaceAll("[^+0-9]", "");
                Log.d("strmob", strmob);
                // The suggestion text must contain a '-' between name and number. The number
                // follows the last '-', so a name containing '-' stays whole.
                int dash = name.lastIndexOf("-");
                dd1 = name.substring(0, dash);
                dd2 = name.substring(dash + 1);
                Log.d("dddd", dd1 + " = " + dd2);
                // Filling the fields with exactly dd1 and dd2 is what lets the save check pass;
                // editing either field afterwards makes save refuse the supplier.
                seditb_nam.setText(dd1);
                seditb_mob.setText(dd2);
            }
        });
        seditb_mob.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                // Accepts 7 to 20 characters. A found name replaces the name field, but dd1 and
                // dd2 are untouched, so a name filled in here still has to equal the last picked
                // suggestion for save to accept it.
                if (seditb_mob.getText().toString().length() > 6 && seditb_mob.getText().toString().length() < 21) {
                    strname = handler.getSupName(seditb_mob.getText().toString());
                    if (!strname.equalsIgnoreCase(""))
                        seditb_nam.setText(strname);
                    else if (strname.equalsIgnoreCase("")) {
                    }
                    // Each entry overwrites strmob, so after the loop it holds the mobile of the
                    // last entry iterated; clientid changes only on an exact match.
                    for (Map.Entry<Integer, String> ent : hmp.entrySet()) {
                        int clientpk = ent.getKey();
                        strmob = ent.getValue();
                        if (seditb_mob.getText().toString().equals(strmob)) {
                            clientid = clientpk;
                            Log.d("Getting records", String.valueOf(clientid));
                        }
                    }
                } else {
                    Toast.makeText(getApplication(), "Enter Correct Contact No", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Date Picker called
        dateSetListenerDet = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Only year, month and day are set; the time of day stays as it was when
                // calendarDet was created.
                calendarDet.set(Calendar.YEAR, year);
                calendarDet.set(Calendar.MONTH, monthOfYear);
                calendarDet.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateTextField();
            }
        };
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at calendarDet's date, which is the last one chosen.
                new DatePickerDialog(SupplierBill.this,
                        dateSetListenerDet,
                        calendarDet.get(Calendar.YEAR),
                        calendarDet.get(Calendar.MONTH),
                        calendarDet.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // Loaded after the listeners are set; they read hmp only when the user acts, by which time
        // it holds this map.
        hmp = handler.getClientInfoSup();
        ls = handler.getClientList();
        sup_bill_save = (Button) findViewById(R.id.sup_bill_save);
        // Each tap resolves the key, checks the fields against the picked supplier, validates the
        // amount and then asks for remarks; the database is written only from the dialog buttons.
        sup_bill_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps client key to mobile number. If several suppliers share a number, clientid
                // gets whichever matches last in HashMap iteration order, and that order is not
                // defined. With no match it stays 0.
                clientid = 0;
                for (Map.Entry<Integer, String> ent : hmp.entrySet()) {
                    int clientpk = ent.getKey();
                    String client_mob = ent.getValue();
                    if (seditb_mob.getText().toString().equals(client_mob)) {
                        clientid = clientpk;
                        Log.d("Getting records", String.valueOf(clientid));
                    }
                }
                // Saving goes ahead only when a client id was resolved and both fields still equal
                // the last picked suggestion (dd1, dd2). A name and number typed by hand without
                // picking a suggestion land here, because dd1 and dd2 are static and stay null
                // until a suggestion is picked in this process. clientid is resolved afresh from
                // the mobile on each save.
                if (clientid == 0 || !seditb_nam.getText().toString().equals(dd1) || !seditb_mob.getText().toString().equals(dd2)) {
                    seditb_mob.setText("");
                    seditb_nam.setText("");
                    seditb_amt.setText("");
                    Toast.makeText(getApplication(), "This Supplier does not exist", Toast.LENGTH_LONG).show();
                } else if (!seditb_nam.getText().toString().equals("")) {
                    if (!seditb_mob.getText().toString().equals("")) {
                        // Rejects an empty amount and the exact texts "0" and "00"; other forms
                        // such as "000" or "0.0" pass on to the length check.
                        if (!seditb_amt.getText().toString().equalsIgnoreCase("") && !seditb_amt.getText().toString().equalsIgnoreCase("0") && !seditb_amt.getText().toString().equalsIgnoreCase("00")) {
                            // The limit counts characters, including any point, not the value.
                            if (seditb_amt.getText().toString().length() <= 10) {
                                // The dialog body is built in code: an empty TextView, the remarks
                                // field and another empty TextView stacked vertically.
                                LinearLayout layout = new LinearLayout(SupplierBill.this);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                                layout.setOrientation(LinearLayout.VERTICAL);
                                layout.setGravity(Gravity.CENTER);
                                layout.setLayoutParams(layoutParams);
                                layout.setPadding(4, 4, 4, 4);
                                TextView tv = new TextView(SupplierBill.this);
                                edit_category = new EditText(SupplierBill.this);
                                edit_category.setHintTextColor(Color.GRAY);
                                edit_category.setPadding(50, 50, 50, 50);
                                edit_category.setGravity(Gravity.LEFT);
                                edit_category.setTextColor(Color.parseColor("#E2E2E4"));
                                edit_category.setTextSize(20);
                                TextView tv1 = new TextView(SupplierBill.this);
                                layout.addView(tv, new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
                                layout.addView(edit_category, new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
                                layout.addView(tv1, new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
                                AlertDialog.Builder alert = new AlertDialog.Builder(SupplierBill.this);
                                alert.setView(layout);
                                alert.setTitle("Remarks");
                                alert.setIcon(R.drawable.code);
                                // This second call replaces the title set two lines above.
                                alert.setTitle("Enter the Remarks");
                                // Both buttons run the same save steps and differ only in the
                                // remark stored; AlertDialog dismisses itself after either button
                                // is pressed.
                                alert.setPositiveButton("without Remarks", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Stored as the remark when the user skips remarks.
                                        editCategory = "No Remarks";
                                        // The amount is stored with two decimals: "49.5" becomes
                                        // "49.50", and "0.5" becomes ".50" because the integer
                                        // digit in "#.00" is optional.
                                        Double getBalTransSB = Double.valueOf(seditb_amt.getText().toString());
                                        String CurBalDeciConvTransSB = deciConv.format(getBalTransSB);
                                        // The transaction row goes in first, with the date text
                                        // from tv_date, the formatted amount, the codes "D" and
                                        // "A", the supplier key and the remark.
                                        handler.inserttrans(new Trans_B(tv_date.getText().toString(), CurBalDeciConvTransSB, "D", "A", clientid, editCategory));
                                        // The stored balance is read after the insert, parsed,
                                        // increased by the raw amount text and written back with
                                        // two decimals: "150.00" plus "49.5" gives 199.5, saved as
                                        // "199.50". The stored text must parse with
                                        // Double.valueOf.
                                        String getCurrentBalS = handler.getCurrentBalMSup(clientid);
                                        Double getCurBalN = Double.valueOf(getCurrentBalS);
                                        addbCurBal = getCurBalN + Double.valueOf(seditb_amt.getText().toString());
                                        String CurBalDeciConv = deciConv.format(addbCurBal);
                                        handler.updateDetail(clientid, CurBalDeciConv);
                                        // Only the amount is cleared, so further bills for the
                                        // same supplier can follow without picking it again.
                                        seditb_amt.setText("");
                                        LayoutInflater layoutInflater = getLayoutInflater();
                                        // The custom toast view comes from toast12; its text and
                                        // image are set before it is shown centred.
                                        View layoutt = layoutInflater.inflate(R.layout.toast12, (ViewGroup) findViewById(R.id.toast_layout));
                                        TextView textView = (TextView) layoutt.findViewById(R.id.toast_txt);
                                        ImageView imageView = (ImageView) layoutt.findViewById(R.id.toast_img);
                                        textView.setText("Bill Amount added to Supplier account!");
                                        imageView.setImageResource(R.drawable.toast_supplierbill);
                                        Toast toast = new Toast(getApplicationContext());
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.setDuration(Toast.LENGTH_LONG);
                                        toast.setView(layoutt);
                                        toast.show();
                                        seditb_nam.requestFocus();
                                    }
                                });
                                alert.setNegativeButton("with Remarks", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Read when the button is pressed, from the field built
                                        // along with this dialog.
                                        editCategory = edit_category.getText().toString();
                                        // With empty remarks nothing is saved; the dialog still
                                        // closes, the amount stays in its field, and the user must
                                        // press save again.
                                        if (!editCategory.equals("")) {
                                            Log.d("editCategory", editCategory);
                                            Log.d("clientIDforTrans", String.valueOf(clientid));
                                            Double getBalTransSB = Double.valueOf(seditb_amt.getText().toString());
                                            String CurBalDeciConvTransSB = deciConv.format(getBalTransSB);
                                            handler.inserttrans(new Trans_B(tv_date.getText().toString(), CurBalDeciConvTransSB, "D", "A", clientid, editCategory));
                                            String getCurrentBalS = handler.getCurrentBalMSup(clientid);
                                            Double getCurBalN = Double.valueOf(getCurrentBalS);
                                            addbCurBal = getCurBalN + Double.valueOf(seditb_amt.getText().toString());
                                            String CurBalDeciConv = deciConv.format(addbCurBal);
                                            handler.updateDetail(clientid, CurBalDeciConv);
                                            seditb_amt.setText("");
                                            LayoutInflater layoutInflater = getLayoutInflater();
                                            View layoutt = layoutInflater.inflate(R.layout.toast12, (ViewGroup) findViewById(R.id.toast_layout));
                                            TextView textView = (TextView) layoutt.findViewById(R.id.toast_txt);
                                            ImageView imageView = (ImageView) layoutt.findViewById(R.id.toast_img);
                                            textView.setText("Bill Amount added to Supplier account!");
                                            imageView.setImageResource(R.drawable.toast_supplierbill);
                                            Toast toast = new Toast(getApplicationContext());
                                            toast.setGravity(Gravity.CENTER, 0, 0);
                                            toast.setDuration(Toast.LENGTH_LONG);
                                            toast.setView(layoutt);
                                            toast.show();
                                            seditb_nam.requestFocus();
                                        } else {
                                            Toast.makeText(getApplication(), "Please enter the remarks...", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                                alert.show();
                            } else {
                                // An over-long amount is cleared so it is entered afresh.
                                Toast.makeText(getApplicationContext(), "Maximum Length is 10", Toast.LENGTH_LONG).show();
                                seditb_amt.setText("");
                            }
                        } else {
                            Toast.makeText(getApplication(), "Please Enter the Amount", Toast.LENGTH_LONG).show();
                        }
                    } else if (seditb_mob.getText().toString().equals("")) {
                        Toast.makeText(getApplication(), "Please Enter the Supplier Contact number", Toast.LENGTH_LONG).show();
                    }
                } else if (seditb_mob.getText().toString().equals("")) {
                    Toast.makeText(getApplication(), "Please Enter the Supplier name", Toast.LENGTH_LONG).show();
                }
            }
        });
        // The detail screen hands on its supplier under name1, mobile_num1 and get_id.
        if (getIntent().getStringExtra("get_id") != null) {
            dd1 = getIntent().getStringExtra("name1");
            dd2 = getIntent().getStringExtra("mobile_num1");
            // The key arrives as a string and is parsed with Integer.parseInt. Setting dd1 and dd2
            // to the shown fields lets save accept this supplier without a suggestion being
            // picked; the key is still looked up again from the mobile on save.
            clientid = Integer.parseInt(getIntent().getStringExtra("get_id"));
            seditb_nam.setText(dd1);
            seditb_mob.setText(dd2);
        }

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
                // A new popup is built on each tap, so the icon setting, title overwrite and click
                // listener are applied afresh every time.
                popupMenu = new PopupMenu(SupplierBill.this,line_image);
                popupMenu.getMenuInflater().inflate(R.menu.home_menu, popupMenu.getMenu());
                try {
                    // Reflection reaches the popup's internal helper and calls
                    // setForceShowIcon(true) so item icons show; any failure is only printed, and
                    // the menu then shows without icons.
                    Field field = popupMenu.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    Object o = field.get(popupMenu);
                    Class<?> aClass = Class.forName("com.android.internal.view.menu.MenuPopupHelper");
                    Method method = aClass.getDeclaredMethod("setForceShowIcon",boolean.class);
                    method.setAccessible(true);
                    method.invoke(o, true);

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
                // Titles are replaced by position with white text from arrayList, so arrayList
                // must have at least as many entries as home_menu has items, or get(i) throws.
                for(int i=0;i<popupMenu.getMenu().size();i++)
                {
                    SpannableString spannableString=new SpannableString((CharSequence) arrayList.get(i));
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fefeff")), 0, spannableString.length(), 0);
                    popupMenu.getMenu().getItem(i).setTitle(spannableString);
                }

                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Dispatch goes by title text. "Supplier Bill" starts a new instance of
                        // this screen, "BalanceSheet" opens BudgetSheet, the delete entries open
                        // the update screens, and a title without a branch shows its text in a
                        // toast.
                        if (item.getTitle().toString().equals("Dash board")) {
                            Intent i = new Intent(SupplierBill.this, DashBoard.class);
                            startActivity(i);
                        }

                        else if (item.getTitle().toString().equals("Add Customer")) {
                            Intent i=new Intent(SupplierBill.this,AddCustomer.class);
                            startActivity(i);
                        }

                        else if (item.getTitle().toString().equals("Add Supplier")) {
                            Intent i=new Intent(SupplierBill.this,AddSupplier.class);
                            startActivity(i);
                        }

                        else if (item.getTitle().toString().equals("Customer Receipt")) {
                            Intent i=new Intent(SupplierBill.this,CustomerReceipt.class);
                            startActivity(i);
                        }


                        else if (item.getTitle().toString().equals("Customer Bill")) {
                            Intent i=new Intent(SupplierBill.this,CustomerBill.class);
                            startActivity(i);
                        }
                        else if (item.getTitle().toString().equals("Supplier Payment")) {
                            Intent i=new Intent(SupplierBill.this,SupplierPayment.class);
                            startActivity(i);
                        }
                        else if (item.getTitle().toString().equals("Supplier Bill")) {
                            Intent i=new Intent(SupplierBill.this,SupplierBill.class);
                            startActivity(i);
                        }

                        else if (item.getTitle().toString().equals("Reminders")) {
                            Intent i=new Intent(SupplierBill.this,reminders.class);
                            startActivity(i);
                        }
                        else if (item.getTitle().toString().equals("Delete Customer")) {

                            Intent i = new Intent(SupplierBill.this, UpdateCustomer.class);
                            startActivity(i);
                        }
                        else if (item.getTitle().toString().equals("Delete Supplier")) {

                            Intent i = new Intent(SupplierBill.this, UpdateSupplier.class);
                            startActivity(i);
                        }
                        else if (item.getTitle().toString().equals("Customer Summary")) {

                            Intent i = new Intent(SupplierBill.this, Customer_Summary.class);
                            startActivity(i);
                        }
                        else if (item.getTitle().toString().equals("Supplier Summary")) {
                            Intent i = new Intent(SupplierBill.this, Supplier_summary.class);
                            startActivity(i);
                        }
                        else if (item.getTitle().toString().equals("Income")) {
                            Intent i=new Intent(SupplierBill.this,income.class);
                            startActivity(i);
                        }
                        else if (item.getTitle().toString().equals("Expense")) {
                            Intent i=new Intent(SupplierBill.this,expense.class);
                            startActivity(i);
                        }
                        else if (item.getTitle().toString().equals("Budget")) {
                            Intent i=new Intent(SupplierBill.this,Budget.class);
                            startActivity(i);
                        }
                        else if (item.getTitle().toString().equals("BalanceSheet")) {
                            Intent i=new Intent(SupplierBill.this,BudgetSheet.class);
                            startActivity(i);
                        }
                        else if (item.getTitle().toString().equals("Withdrawal")) {
                            Intent i=new Intent(SupplierBill.this,withdrawal.class);
                            startActivity(i);
                        }
                        else if (item.getTitle().toString().equals("Deposit")) {
                            Intent i=new Intent(SupplierBill.this,deposite.class);
                            startActivity(i);
                        }
                        else {
                            Toast.makeText(
                                    getApplicationContext(),
                                    "U clicked : " + item.getTitle(),
                                    Toast.LENGTH_SHORT).show();
                        }

                        // Returns true for every item, marking the click as handled.
                        return true;
                    }
                });
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back only finishes this screen, with no further steps.
        finish();
    }
    @Override
    public void onRestart() {
        super.onRestart();
        // On returning here the screen is finished and started again with the same intent, so
        // onCreate reloads suggestions and the mobile map from the database and applies any launch
        // extras again.
        finish();
        startActivity(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_supplier_bill, menu);
        return true;
    }
    private void updateTextField() {
        // Writes the chosen date as dd-MM-yyyy; this text is what the next save stores.
        tv_date.setText(dateFormatDet.format(calendarDet.getTime()));
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

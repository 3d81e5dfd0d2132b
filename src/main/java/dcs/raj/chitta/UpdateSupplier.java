/*
 * Screen for removing a supplier. The name box suggests stored suppliers, and picking one fills
 * both the name and the mobile. The delete button removes that supplier from the database after a
 * confirm dialog, but only when its balance is zero. The chosen pair is held in the static dd1 and
 * dd2, set either by edit extras in the intent or by a suggestion pick, and a delete is allowed
 * only while both fields still match that pair and the mobile maps to a key in hmp. After a
 * delete, hmp, the client list and the suggestion adapter are reloaded from the database, and a
 * popup menu on the line image opens the app's other screens by matching the clicked title.
 */
package dcs.raj.chitta;

import android.app.AlertDialog;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UpdateSupplier extends ActionBarActivity {
    boolean isClicked;
    ImageView line_image;
    PopupMenu popupMenu;
    /**
     * Rows from handler.SuggestUpName(), turned into the name2 strings shown in the dropdown;
     * reloaded after each delete.
     */
    ArrayList<sugg_up_detail> suggesting1_name;
    public String name2[];
    private EditText sup_mob;
    private AutoCompleteTextView sup_name;
    Button sup_delete;

    /**
     * Supplier primary key to mobile, from getClientInfoSup; the delete button scans its values
     * for the typed mobile to find the key to delete.
     */
    HashMap<Integer, String> hmp = new HashMap<Integer, String>();
    ArrayList cl,ls,cu;
    String client_mob,getreselect="",getname="",getmob="",getId="";
    int clientpk,clientid;
    /**
     * Static, so the values outlive one instance of this activity, including the new one onRestart
     * starts. dd1 and dd2 are the name and mobile the delete checks against, while strnamex and
     * strmobx are only logged.
     */
    private static String dd1, dd2,strnamex,strmobx;
    ArrayList arrayList;

    DBHandler handler;
    String databasename = "chitta1.db";
    int databaseversion = 1;
    ArrayList receipt;
    String mappedMob = "";
    /**
     * Supplier balance, parsed from the database string just before a delete.
     */
    double getCurBalN;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_supplier);

        // Every read and the delete below go through this one helper, opened on chitta1.db at
        // version 1.
        handler = new DBHandler(getApplicationContext(), databasename, null, databaseversion);

        sup_mob=(EditText)findViewById(R.id.supup_mob);
        sup_name=(AutoCompleteTextView)findViewById(R.id.supup_name);
        sup_delete=(Button)findViewById(R.id.sup_delete);

        // Extras are applied only when getreselect equals "fromUp" in any case, and each of name,
        // mobile and id is copied only if present. The name and mobile also prime dd1 and dd2, so
        // a delete can proceed without a suggestion pick.
        if (getIntent().getStringExtra("getreselect")!=null) {
            getreselect = getIntent().getStringExtra("getreselect");
            if(getreselect.equalsIgnoreCase("fromUp")) {
                Log.d("getreselect", getreselect);

                if(getIntent().getStringExtra("nameFrmEdit")!=null) {
                    getname = getIntent().getStringExtra("nameFrmEdit");

                    sup_name.setText(getname);
                    dd1=getname;
                }
                if(getIntent().getStringExtra("mobFrmEdit")!=null) {
                    getmob = getIntent().getStringExtra("mobFrmEdit");

                    sup_mob.setText(getmob);
                    dd2=getmob;
                }
                if(getIntent().getStringExtra("idFrmEdit")!=null) {
                    getId = getIntent().getStringExtra("idFrmEdit");
                }
            }
        }
        // The key lookup the delete button uses; a delete sees only suppliers present here at load
        // time or after the reload in the Yes handler.
        hmp = handler.getClientInfoSup();
        ls = handler.getClientListSup();

        //Update supplier name suggesting
        suggesting1_name = handler.SuggestUpName();

        // Each row's String.valueOf text becomes both the dropdown label and the text put into the
        // name box on a pick, so the click handler below relies on that text holding a name, a
        // hyphen and the mobile.
        name2 = new String[suggesting1_name.size()];
        for (int i = 0; i < suggesting1_name.size(); i++) {
            name2[i] = String.valueOf(suggesting1_name.get(i));
            Log.d("Suggesting name",name2[i]);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, name2);
        // Suggestions appear after a single typed character.
        sup_name.setThreshold(1);
        sup_name.setAdapter(adapter);

        //Click the suggest supplier name
        sup_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // By the time this runs, the box already holds the chosen suggestion's full text.
                String name=sup_name.getText().toString();
                Log.d("Getting current name",name);


                // Both cleaned forms are only logged. For "Abc-12345", strnamex drops plus signs,
                // brackets and digits to give "Abc-", and strmobx keeps only plus signs and digits
                // to give "12345".
                strnamex=name.replaceAll("[+()0-9]","");
                Log.d("strnamex",strnamex);

                strmobx=name.replaceAll("[^+0-9]", "");
                Log.d("strmob",strmobx);

                // The chosen text is expected as name-mobile: "Abc-12345" gives dd1 "Abc" and dd2
                // "12345". The mobile follows the last hyphen, so a name containing one stays whole.
                int dash = name.lastIndexOf("-");
                // With no hyphen, dash is -1 and substring(0, -1) throws
                // StringIndexOutOfBoundsException, so every suggestion text must carry one.
                dd1 = name.substring(0, dash);
                dd2 = name.substring(dash + 1);
                Log.d("dddd",dd1+" = "+dd2);

                // Putting just dd1 in the name box leaves both fields equal to dd1 and dd2, which
                // is the condition the delete check needs.
                sup_name.setText(dd1);
                sup_mob.setText(dd2);
            }
        });

        //Supplier Delete clients
        sup_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every entry is scanned, so if several share the mobile the last one visited
                // wins. With no match, clientid stays 0.
                clientid = 0;
                for (Map.Entry<Integer, String> ent : hmp.entrySet()) {
                    clientpk=ent.getKey();
                    client_mob = ent.getValue();
                    // Exact, case-sensitive match on the typed mobile, so extra spaces or other
                    // formatting find no key.
                    if(sup_mob.getText().toString().equals(client_mob)){
                        Log.d("clientpk",String.valueOf(clientpk));
                        Log.d("client_mob",String.valueOf(client_mob));
                        clientid=clientpk;
                    }
                }
                // Checks run in the order name, then mobile, then existence, and only the first
                // failing one is reported.
                if(!sup_name.getText().toString().equalsIgnoreCase("")) {
                    if (!sup_mob.getText().toString().equalsIgnoreCase("")) {
                        // Delete goes ahead only if the mobile is a stored supplier's and both
                        // fields still equal (ignoring case) the pair from the last suggestion pick
                        // or from the edit intent. Otherwise it gets "This Customer does not exist".
                        if(clientid != 0 && sup_name.getText().toString().equalsIgnoreCase(dd1)&&sup_mob.getText().toString().equalsIgnoreCase(dd2)){
                            // Double.valueOf needs a numeric string; a non-numeric balance would
                            // throw NumberFormatException here.
                            String getCurrentBalM = handler.getCurrentBalMSup(clientid);
                            getCurBalN = Double.valueOf(getCurrentBalM);
                            Log.d("Amount in up_cus",String.valueOf(getCurBalN));
                            // The parsed double prints as "0.0" whether the database gave "0" or
                            // "0.00", so both pass. Any nonzero balance, such as 12.5, goes to the
                            // else branch.
                            if(String.valueOf(getCurBalN).equalsIgnoreCase("0.0")||String.valueOf(getCurBalN).equalsIgnoreCase("0")){
                                AlertDialog.Builder alert =new AlertDialog.Builder(UpdateSupplier.this);
                                alert.setTitle("Are you sure do you want to delete?");

                                // The labels sit in the opposite slots to the usual: the positive
                                // button reads "No" and only clears the fields, while the negative
                                // button reads "Yes" and performs the delete.
                                alert.setPositiveButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        sup_mob.setText("");
                                        sup_name.setText("");
                                    }
                                });
                                alert.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Deletes by the key found in the loop above, passed as a
                                        // string; clientid is read when Yes is tapped.
                                        handler.getDelCusAdd(String.valueOf(clientid));
                                        sup_mob.setText("");
                                        sup_name.setText("");

                                        // Reloading hmp means a second attempt with the same
                                        // mobile finds no key and is refused instead of reusing
                                        // the removed one.
                                        hmp = handler.getClientInfoSup();
                                        ls = handler.getClientListSup();

                                        //Update supplier info
                                        suggesting1_name = handler.SuggestUpName();
                                        name2 = new String[suggesting1_name.size()];
                                        for (int i = 0; i < suggesting1_name.size(); i++) {
                                            name2[i] = String.valueOf(suggesting1_name.get(i));
                                            Log.d("Suggesting name", name2[i]);
                                        }

                                        // A fresh adapter replaces the old one so the removed
                                        // supplier no longer appears in the dropdown.
                                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, name2);
                                        sup_name.setThreshold(1);
                                        sup_name.setAdapter(adapter);

                                        LayoutInflater inflater = getLayoutInflater();
                                        // Custom toast view built from the toast12 layout, shown
                                        // centred for the long duration.
                                        View layoutt = inflater.inflate(R.layout.toast12, (ViewGroup) findViewById(R.id.toast_layout));
                                        TextView textView = (TextView) layoutt.findViewById(R.id.toast_txt);
                                        ImageView imageView = (ImageView) layoutt.findViewById(R.id.toast_img);
                                        textView.setText("Deleted");
                                        imageView.setImageResource(R.drawable.toast_delete_sup_cus);
                                        Toast toast2 = new Toast(getApplicationContext());
                                        toast2.setGravity(Gravity.CENTER, 0, 0);
                                        toast2.setDuration(Toast.LENGTH_LONG);
                                        toast2.setView(layoutt);
                                        toast2.show();


                                        sup_name.requestFocus();
                                        //Update the supplier name for suggestion
                                        suggesting1_name = handler.SuggestUpName();

                                    }
                                });
                                alert.show();

                            } else {
                                // Nonzero balance: the supplier is kept, the user is told to clear
                                // the account, and both fields are emptied.
                                LayoutInflater inflater = getLayoutInflater();
                                View layoutt = inflater.inflate(R.layout.toast12, (ViewGroup) findViewById(R.id.toast_layout));
                                TextView textView = (TextView) layoutt.findViewById(R.id.toast_txt);
                                ImageView imageView = (ImageView) layoutt.findViewById(R.id.toast_img);
                                textView.setText("Please clear the account");
                                imageView.setImageResource(R.drawable.toast_customerreceipts);
                                Toast toast2 = new Toast(getApplicationContext());
                                toast2.setGravity(Gravity.CENTER, 0, 0);
                                toast2.setDuration(Toast.LENGTH_LONG);
                                toast2.setView(layoutt);
                                toast2.show();

                                //Update the supplier name for suggestion
                                suggesting1_name = handler.SuggestUpName();

                                sup_mob.setText("");
                                sup_name.setText("");
                                sup_name.requestFocus();
                            }

                        } else {
                            // Reached when no stored mobile matched, leaving clientid at 0, or
                            // when either field was edited after dd1 and dd2 were set.
                            Toast.makeText(getApplication(), "This Customer does not exist", Toast.LENGTH_LONG).show();

                        }

                    } else {
                        Toast.makeText(getApplication(), "Please enter the Contact number", Toast.LENGTH_LONG).show();
                    }
                } else{
                    Toast.makeText(getApplication(), "Please enter the Name", Toast.LENGTH_LONG).show();
                }
            }
        });

        //popup menu
        arrayList=new ArrayList();
        // Titles go by position: item i of home_menu is relabelled with entry i, so this order
        // must follow the menu's item order, and the menu may hold at most these 18 items.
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

        line_image=(ImageView)findViewById(R.id.line_image);
        line_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap, anchored to the line image.
                popupMenu = new PopupMenu(UpdateSupplier.this, line_image);
                popupMenu.getMenuInflater().inflate(R.menu.home_menu, popupMenu.getMenu());

                // Force the popup menu to show item icons
                try {
                    // Reaches the popup's private helper by reflection. Any reflective failure is
                    // only printed, and the menu still shows without the forced setting.
                    Field field = popupMenu.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    Object object = field.get(popupMenu);
                    Class<?> aClass = Class.forName("com.android.internal.view.menu.MenuPopupHelper");
                    Method method = aClass.getDeclaredMethod("setForceShowIcon", boolean.class);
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

                // Replaces each title with a near-white span of the matching arrayList text; the
                // click handler compares item.getTitle().toString(), which yields that plain text.
                for (int i = 0; i < popupMenu.getMenu().size(); i++) {
                    SpannableString spannableString = new SpannableString(arrayList.get(i).toString());
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fefeff")), 0, spannableString.length(), 0);
                    popupMenu.getMenu().getItem(i).setTitle(spannableString);
                }
                popupMenu.show();

                // Setting the listener after show() still takes effect, since it is only consulted
                // when an item is tapped.
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Matching is on exact title text. Titles with no branch here, such as
                        // "Withdrawal" and "Deposit", fall through to the final toast.
                        if (item.getTitle().toString().equals("Dash board")) {
                            Intent i = new Intent(UpdateSupplier.this, DashBoard.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Add Customer")) {
                            Intent i = new Intent(UpdateSupplier.this, AddCustomer.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Add Supplier")) {
                            Intent i = new Intent(UpdateSupplier.this, AddSupplier.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Customer Receipt")) {
                            Intent i = new Intent(UpdateSupplier.this, CustomerReceipt.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Customer Bill")) {
                            Intent i = new Intent(UpdateSupplier.this, CustomerBill.class);
                            startActivity(i);
                        }
                        else if (item.getTitle().toString().equals("Reminders")) {
                            Intent i = new Intent(UpdateSupplier.this, reminders.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Supplier Payment")) {
                            Intent i = new Intent(UpdateSupplier.this, SupplierPayment.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Supplier Bill")) {
                            Intent i = new Intent(UpdateSupplier.this, SupplierBill.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Delete Customer")) {
                            Intent i = new Intent(UpdateSupplier.this, UpdateCustomer.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Delete Supplier")) {
                            // Opens a fresh copy of this same screen on top of the current one.
                            Intent i = new Intent(UpdateSupplier.this, UpdateSupplier.class);
                            startActivity(i);
                        }
                        else if (item.getTitle().toString().equals("Customer Summary")) {
                            Intent i = new Intent(UpdateSupplier.this, Customer_Summary.class);
                            startActivity(i);
                        }
                        else if (item.getTitle().toString().equals("Supplier Summary")) {
                            Intent i = new Intent(UpdateSupplier.this, Supplier_summary.class);
                            startActivity(i);
                        }

                        //income
                        else if (item.getTitle().toString().equals("Income")) {
                            Intent i = new Intent(UpdateSupplier.this, income.class);
                            startActivity(i);
                        }
                        //Expense
                        else if (item.getTitle().toString().equals("Expense")) {
                            Intent i = new Intent(UpdateSupplier.this, expense.class);
                            startActivity(i);
                        }
                        //Budget
                        else if (item.getTitle().toString().equals("Budget")) {
                            Intent i = new Intent(UpdateSupplier.this, Budget.class);
                            startActivity(i);
                        }
                        //BalanceSheet
                        else if (item.getTitle().toString().equals("BalanceSheet")) {
                            Intent i = new Intent(UpdateSupplier.this, BudgetSheet.class);
                            startActivity(i);
                        }
                        //Budget
                        else if (item.getTitle().toString().equals("Budget")) {
                            Intent i = new Intent(UpdateSupplier.this, Budget.class);
                            startActivity(i);
                        }
                        //BalanceSheet
                        else if (item.getTitle().toString().equals("BalanceSheet")) {
                            Intent i = new Intent(UpdateSupplier.this, BudgetSheet.class);
                            startActivity(i);
                        }
                        else {
                            Toast.makeText(getApplicationContext(), "U clicked : " + item.getTitle(), Toast.LENGTH_SHORT).show();
                        }
                        // Every tap is reported as handled, including unmatched ones.
                        return true;
                    }
                });

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The screen simply finishes; super is not called.
        finish();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning to this screen replaces it with a new instance started from the same intent,
        // so onCreate reloads the lists and reapplies any edit extras, while the static dd1 and
        // dd2 carry over.
        finish();
        startActivity(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_update_supplier, menu);
        return true;
    }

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
}

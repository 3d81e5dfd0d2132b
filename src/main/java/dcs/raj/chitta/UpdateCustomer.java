/*
 * Runs the screen for deleting a customer. The name field suggests entries read through DBHandler,
 * and picking one fills the name and mobile fields. The delete button then checks three things in
 * order: the typed mobile is a stored mobile, both fields still hold the last picked or prefilled
 * pair, and the stored balance is zero. Only then does it ask for confirmation, delete the record
 * and reload the suggestions. The shared fields dd1, dd2, clientid and hmp carry state from the
 * pick or prefill step to the delete step. A popup menu opened from an image starts other screens,
 * chosen by the title of the item tapped.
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

public class UpdateCustomer extends ActionBarActivity {

    /**
     * Opened in onCreate with the name and version in databasename and databaseversion. All reads
     * and the delete go through this handler.
     */
    DBHandler handler;
    EditText cup_mob;
    AutoCompleteTextView cup_name;
    Button cup_delete;
    /**
     * Maps a client key to its stored mobile. onCreate replaces the empty map, and a confirmed
     * delete replaces it again.
     */
    HashMap<Integer, String> hmp = new HashMap<Integer, String>();
    ArrayList<sugg_up_detail> suggesting1_name;
    ArrayList ls;
    int clientpk;
    String client_mob;
    /**
     * Suggestion strings given to the name field's adapter, one per entry from SuggestUpName1, in
     * the same order.
     */
    public String[] name2;
    /**
     * Static and public, so it keeps its value across instances of this screen. It is set by the
     * delete button's loop and read later, when the confirmation callback runs.
     */
    public static int clientid;
    ArrayList cu, cl;
    double getCurBalN;
    private static String strname, strname1;
    /**
     * The expected name and mobile. They are set by the intent prefill or by picking a suggestion.
     * Being static, they keep their values across instances of this screen. The delete button
     * proceeds only when both fields still equal them, ignoring case.
     */
    private static String dd1,dd2;
    /**
     * Holds the stored mobile that matched the typed one, or "" when nothing matched. The delete
     * button compares it with the typed text.
     */
    String mappedMob="";
    String databasename="chitta1.db";
    int databaseversion=1;
    ArrayList receipt;
    String strmob;
    String getreselect="",getname="",getmob="",getId="";
    PopupMenu popupMenu;
    /**
     * Popup item titles, listed in the order the popup's items are retitled by position.
     */
    ArrayList arrayList;
    ImageView line_image;
    /**
     * Builds the screen in a fixed order: fields are prefilled from intent extras, database lists
     * are loaded, the adapter is attached, and then the delete and popup listeners are wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_customer);

        // Created before any query below, because the map, list and suggestions all load through
        // it.
        handler= new DBHandler(getApplicationContext(),databasename,null,databaseversion);

        cup_mob = (EditText) findViewById(R.id.cup_mob);
        cup_name = (AutoCompleteTextView) findViewById(R.id.cup_name);
        cup_delete = (Button) findViewById(R.id.cup_delete);

        // prefill name and mobile when opened from the edit screen
        if(getIntent().getStringExtra("getreselect")!=null){
            getreselect=getIntent().getStringExtra("getreselect");
            // The comparison ignores case, so an extra such as "FROMUP" also triggers the prefill.
            // The id extra is only stored in getId.
            if(getreselect.equalsIgnoreCase("fromUp")){
                Log.d("getreselect",getreselect);
                if(getIntent().getStringExtra("nameFrmEdit")!=null) {
                    getname= getIntent().getStringExtra("nameFrmEdit");
                    cup_name.setText(getname);
                    dd1=getname;
                }
                if(getIntent().getStringExtra("mobFrmEdit")!=null) {
                    getmob = getIntent().getStringExtra("mobFrmEdit");
                    cup_mob.setText(getmob);
                    dd2=getmob;
                }
                if(getIntent().getStringExtra("idFrmEdit")!=null) {
                    getId= getIntent().getStringExtra("idFrmEdit");
                }
            }
        }

        // Loaded after the prefill so the delete check can match against the current records.
        hmp = handler.getClientInfoCus();
        ls = handler.getClientList();
        suggesting1_name = handler.SuggestUpName1();
        Log.d("suggesting1_name", String.valueOf(suggesting1_name));
        // Each entry becomes its String.valueOf text, so what the dropdown shows and what a pick
        // puts in the field come from that text.
        name2 = new String[suggesting1_name.size()];
        for (int i = 0; i < suggesting1_name.size(); i++) {
            name2[i] = String.valueOf(suggesting1_name.get(i));
            Log.d("Suggesting name", name2[i]);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item,name2);

        // A threshold of 1 opens the dropdown after the first typed character.
        cup_name.setThreshold(1);
        cup_name.setAdapter(adapter);

        cup_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The picked suggestion has already replaced the field text here, so name is the
                // full suggestion string.
                String name= cup_name.getText().toString();
                // strname drops '+', parentheses and digits, and strname1 keeps only '+' and
                // digits. For "abc-123" that gives "abc-" and "123". Both are only logged, in the
                // final else of the delete handler.
                strname=name.replaceAll("[+()0-9]","");
                Log.d("strname",strname);

                strname1=name.replaceAll("[^+0-9]","");
                Log.d("strname1",strname1);

                // suggestions have the form "name-mobile", and the mobile follows the last '-'
                int dash=name.lastIndexOf("-");
                // The split assumes the text contains a '-'. Because the last '-' is used,
                // "abc-12-345" gives the name "abc-12" and the mobile "345".
                dd1=name.substring(0, dash);
                dd2=name.substring(dash + 1);
                Log.d("dddd", dd1+ " = "+dd2);

                cup_name.setText(dd1);
                cup_mob.setText(dd2);
            }

        });

        // The checks run in this order: the mobile lookup, the empty-field checks, the match with
        // the picked pair, then the balance. Any failing check shows a message and stops the
        // delete.
        cup_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // hmp maps client key to mobile. When several keys share the typed mobile,
                // clientid ends up as the last match in iteration order. The toasts here can fire
                // once per non-matching entry. mappedMob is cleared first, so only a mobile stored
                // now counts as existing.
                mappedMob = "";
                for (Map.Entry<Integer, String> ent : hmp.entrySet()) {
                    clientpk = ent.getKey();
                    client_mob = ent.getValue();

                    if (cup_mob.getText().toString().equals(client_mob)) {
                        Log.d("clientpk", String.valueOf(clientpk));
                        Log.d("client_mob", client_mob);

                        clientid = clientpk;
                        Log.d("Both", String.valueOf(clientid) + "," + client_mob);
                        mappedMob = client_mob;
                    }
                    else if (cup_name.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(getApplication(), "Please Enter the Name ", Toast.LENGTH_LONG).show();
                    } else if (cup_mob.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(getApplication(), "Please Enter the Contact No.", Toast.LENGTH_LONG).show();
                    }
                }

                // ff is the typed mobile. After the loop, mappedMob is either the matching stored
                // mobile or "".
                String ff=cup_mob.getText().toString();
                Log.d("ff", ff+ "," +client_mob+ ","+ mappedMob);

                // If nothing matched, mappedMob stays "", so any non-empty typed mobile lands here
                // and clears both fields. An empty typed mobile equals "" and passes, so it falls
                // through to the empty-field checks below.
                if(!ff.equals(mappedMob)){
                        cup_mob.setText("");
                        cup_name.setText("");
                        Toast.makeText(getApplication(), "This Mobile No. doesn't exist",
                                Toast.LENGTH_LONG).show();
                }
                else if (cup_name.getText().toString().equalsIgnoreCase("")) {
                    // Reached when the mobile matched but the name field is empty.
                    Toast.makeText(getApplication(), "Please enter the Name",
                            Toast.LENGTH_LONG).show();
                } else if (cup_mob.getText().toString().equalsIgnoreCase("")) {
                    // Reached when the mobile field is empty, since an empty mobile passes the
                    // mappedMob test above.
                    Toast.makeText(getApplication(), "Please enter the Contact No.",
                            Toast.LENGTH_LONG).show();
                } else if (cup_name.getText().toString().equalsIgnoreCase(dd1) && cup_mob.getText().toString().equalsIgnoreCase(dd2)) {

                    cup_mob.getText().toString();

                    // Reached only when both fields equal dd1 and dd2, ignoring case. Editing
                    // either field after a pick sends the click to the final else instead.
                    // clientid is the key the loop matched for this mobile.
                    String getCurrentBalS = handler.getCurrentBalM(clientid);
                    getCurBalN = Double.valueOf(getCurrentBalS);
                    Log.d("Amount in up_cus", String.valueOf(getCurBalN));

                    // The balance text is parsed to a double and printed back, so a stored "0" or
                    // "0.00" both print as "0.0" and allow the delete. A value such as "12.5"
                    // prints as "12.5" and blocks it. The text must be numeric for Double.valueOf
                    // to parse it.
                    if (!String.valueOf(getCurBalN).equalsIgnoreCase("0.0") && !String.valueOf(getCurBalN).equalsIgnoreCase("0")){

                        LayoutInflater layoutInflater = getLayoutInflater();
                        // Inflates a custom toast layout so the message can appear with an icon at
                        // the centre of the screen.
                        View layoutt = layoutInflater.inflate(R.layout.toast12, (ViewGroup) findViewById(R.id.toast_layout));

                        TextView textView = (TextView) layoutt.findViewById(R.id.toast_txt);
                        ImageView imageView = (ImageView) layoutt.findViewById(R.id.toast_img);


                        textView.setText("Please clear the account");
                        imageView.setImageResource(R.drawable.toast_customerreceipts);

                        Toast toast = new Toast(getApplicationContext());
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.setView(layoutt);
                        toast.show();

                        // Both fields are cleared, so the user has to pick the customer again
                        // before retrying.
                        cup_name.requestFocus();
                        cup_mob.setText("");
                        cup_name.setText("");
                    }
                    else{
                        // Confirmation step: nothing is deleted until the button labelled "Yes" is
                        // tapped.
                        AlertDialog.Builder alert = new AlertDialog.Builder(UpdateCustomer.this);
                        alert.setTitle("Are you sure do you want to delete?");
                        // The positive slot carries the "No" label, so tapping it only clears the
                        // fields.
                        alert.setPositiveButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                cup_mob.setText("");
                                cup_name.setText("");
                            }
                        });

                        // The negative slot carries the "Yes" label and performs the delete. It
                        // reads the static clientid when tapped, not when the dialog was built.
                        alert.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The key is passed as its decimal string, for example 7 becomes
                                // "7".
                                handler.getDelCusAdd(String.valueOf(clientid));
                                cup_mob.setText("");
                                cup_name.setText("");

                                // Re-reads the map, list and suggestions the same way onCreate
                                // does, so later delete clicks check against the current database
                                // contents.
                                hmp = handler.getClientInfoCus();
                                ls = handler.getClientList();
                                suggesting1_name = handler.SuggestUpName1();
                                Log.d("suggesting1_name", String.valueOf(suggesting1_name));
                                name2 = new String[suggesting1_name.size()];
                                for (int j = 0; j < suggesting1_name.size(); j++) {
                                    name2[j] = String.valueOf(suggesting1_name.get(j));
                                    Log.d("Suggesting name", name2[j]);
                                }

                                // A new adapter is needed because name2 was rebuilt as a new
                                // array.
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),android.R.layout.simple_spinner_dropdown_item,name2);

                                cup_name.setThreshold(1);
                                cup_name.setAdapter(adapter);

                                LayoutInflater layoutInflater = getLayoutInflater();
                                View layoutt = layoutInflater.inflate(R.layout.toast12, (ViewGroup) findViewById(R.id.toast_layout));

                                TextView textView = (TextView) layoutt.findViewById(R.id.toast_txt);
                                ImageView imageView = (ImageView) layoutt.findViewById(R.id.toast_img);


                                textView.setText("Deleted");
                                imageView.setImageResource(R.drawable.toast_delete_sup_cus);

                                Toast toast = new Toast(getApplicationContext());
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.setView(layoutt);
                                toast.show();

                                cup_name.requestFocus();


                            }
                        });
                        alert.show();
                    }
                } else {
                    // The values are logged to help trace why the fields did not match the picked
                    // pair.
                    Log.d("cup_name21", cup_name.getText().toString());
                    Log.d("cup_mob21", cup_mob.getText().toString());
                    Log.d("strname11", String.valueOf(strname));
                    Log.d("strname111", String.valueOf(strname1));

                    // Shown when the mobile exists but the fields differ from dd1 and dd2. It also
                    // shows when neither was ever set, because equalsIgnoreCase(null) returns
                    // false.
                    Toast.makeText(getApplication(), "This Customer does not exist", Toast.LENGTH_LONG).show();
                }
            }
        });


        /////////////////////////////////popUpmenu functionality ///////////////////////

        arrayList= new ArrayList();
        // Titles are matched by exact text in the click handler below, so any change here must
        // also change the matching branch there.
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
            public void onClick(View view) {

                // A new popup is built on every tap, anchored to the tapped image.
                popupMenu = new PopupMenu(UpdateCustomer.this, line_image);

                popupMenu.getMenuInflater().inflate(R.menu.home_menu, popupMenu.getMenu());

                // force the popup menu to show item icons
                try {
                    // Reads the popup's private helper field by reflection and calls its
                    // force-icon method so item icons appear. If any lookup or call fails, the
                    // exception is printed and the menu still shows, without forced icons.
                    Field mpopup = popupMenu.getClass().getDeclaredField("mPopup");
                    mpopup.setAccessible(true);
                    Object menuPopupHelper = mpopup.get(popupMenu);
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
/////////////////change the color of popup menu items/////////////


                for(int i= 0; i<popupMenu.getMenu().size(); i++)
                {
                    // Titles are replaced by position, so the items in home_menu must follow the
                    // order of arrayList. The menu must also have no more items than arrayList's
                    // 18 entries.
                    SpannableString spannableString = new SpannableString(arrayList.get(i).toString());
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fefeff")), 0, spannableString.length(),0);

                    // The span recolours the whole title, from index 0 to its length. toString on
                    // the title still returns the plain text that the handler matches.
                    popupMenu.getMenu().getItem(i).setTitle(spannableString);

                }

                popupMenu.show();
                // Dispatches on the item's title text, not its id. Each matched title starts the
                // screen of that name, with this screen left in the back stack.
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                    if (item.getTitle().toString().equals("Dash board")) {

                        Intent i1 = new Intent(UpdateCustomer.this, DashBoard.class);
                        startActivity(i1);
                    } else if (item.getTitle().toString().equals("Add Customer")) {

                        Intent i1 = new Intent(UpdateCustomer.this, AddCustomer.class);
                        startActivity(i1);
                    } else if (item.getTitle().toString().equals("Add Supplier")) {

                        Intent i1 = new Intent(UpdateCustomer.this, AddSupplier.class);
                        startActivity(i1);
                    } else if (item.getTitle().toString().equals("Customer Receipt")) {

                        Intent i1 = new Intent(UpdateCustomer.this, CustomerReceipt.class);
                        startActivity(i1);
                    } else if (item.getTitle().toString().equals("Customer Bill")) {

                        Intent i1 = new Intent(UpdateCustomer.this, CustomerBill.class);
                        startActivity(i1);
                    } else if (item.getTitle().toString().equals("Reminders")) {
                        Intent i1 = new Intent(UpdateCustomer.this, reminders.class);
                        startActivity(i1);
                    } else if (item.getTitle().toString().equals("Supplier Payment")) {
                        Intent i1 = new Intent(UpdateCustomer.this, SupplierPayment.class);
                        startActivity(i1);
                    } else if (item.getTitle().toString().equals("Supplier Bill")) {
                        Intent i1 = new Intent(UpdateCustomer.this, SupplierBill.class);
                        startActivity(i1);
                    } else if (item.getTitle().toString().equals("Delete Customer")) {
                        // "Delete Customer" starts a new instance of this same screen.
                        Intent i1 = new Intent(UpdateCustomer.this, UpdateCustomer.class);
                        startActivity(i1);
                    } else if (item.getTitle().toString().equals("Delete Supplier")) {
                        Intent i1 = new Intent(UpdateCustomer.this, UpdateSupplier.class);
                        startActivity(i1);
                    }
                    else if (item.getTitle().toString().equals("Customer Summary")) {
                        Intent i1 = new Intent(UpdateCustomer.this, Customer_Summary.class);
                        startActivity(i1);
                    }
                    else if (item.getTitle().toString().equals("Supplier Summary")) {
                        Intent i1 = new Intent(UpdateCustomer.this, Supplier_summary.class);
                        startActivity(i1);
                    }
                    else if (item.getTitle().toString().equals("Income")) {
                        Intent i1 = new Intent(UpdateCustomer.this, income.class);
                        startActivity(i1);
                    }
                    else if (item.getTitle().toString().equals("Expense")) {
                        Intent i1 = new Intent(UpdateCustomer.this, expense.class);
                        startActivity(i1);
                    }
                    else if (item.getTitle().toString().equals("Budget")) {
                        Intent i1 = new Intent(UpdateCustomer.this, Budget.class);
                        startActivity(i1);
                    }
                    else if (item.getTitle().toString().equals("BalanceSheet")) {
                        Intent i1 = new Intent(UpdateCustomer.this, BudgetSheet.class);
                        startActivity(i1);
                    }
                    else if (item.getTitle().toString().equals("Budget")) {
                        Intent i1 = new Intent(UpdateCustomer.this, Budget.class);
                        startActivity(i1);
                    }
                    else if (item.getTitle().toString().equals("BalanceSheet")) {
                        Intent i1 = new Intent(UpdateCustomer.this, BudgetSheet.class);
                        startActivity(i1);
                    }
                    else {

                        // Titles with no branch, such as "Withdrawal" and "Deposit", only show
                        // their title in a short toast.
                        Toast.makeText(getApplicationContext(),"U clicked : " +item.getTitle(),Toast.LENGTH_SHORT).show();
                    }

                    // Returning true marks every tap as handled, including the unmatched ones.
                    return true;
                }
                });

            }
        });
    }

    /**
     * Back closes this screen directly with finish().
     */
    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * On return to this screen it finishes and relaunches with the same intent. onCreate then
     * reapplies the prefill extras and reloads the lists from the database.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        finish();
        startActivity(getIntent());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_update_customer, menu);
        return true;
    }

    /**
     * Only action_settings is consumed, and it does nothing. Other items go to the superclass.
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
}

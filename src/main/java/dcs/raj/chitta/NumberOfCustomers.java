/*
 * Shows the customer list read through DBHandler and serves as a navigation hub to the other
 * screens. onCreate opens DBHandler on "chitta1.db" and loads handler.getTolCusList() into the
 * ListView through num_list_adap. It then wires six buttons, each of which starts one activity. It
 * also fills arrayList with eighteen titles that the line_image popup both shows and later matches
 * on to pick the screen to open, so the title order and the click chain share one set of strings.
 * onRestart replaces the running instance with a new one, so the list is queried again after the
 * user returns from another screen.
 */
package dcs.raj.chitta;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class NumberOfCustomers extends AppCompatActivity {
    /**
     * Database file name and version handed to DBHandler in onCreate; the supplier list screen
     * passes the same pair.
     */
    String databasename="chitta1.db";
    int databaseversion=1;
    DBHandler handler;
    Button bt_cusList_cusSumm,bt_cusList_cusBill,bt_cusList_cusRec,bt_cusList_supList,bt_cusList_addSup,bt_cusList_addCup;
    ListView num_list_cus;
    /**
     * Rows for the list view; the empty list made here is replaced in onCreate by the list that
     * getTolCusList returns.
     */
    ArrayList<Client_B> ls = new ArrayList<Client_B>();
    num_list_adap num_list_adapObj;
    /**
     * Popup titles in menu order: entry i becomes the title of item i of R.menu.home_menu, and the
     * click handler compares against these exact strings.
     */
    ArrayList arrayList=new ArrayList();
    String clientType="";
    AutoCompleteTextView auto_up_cusNam;
EditText et_up_cusMob,et_up_email;
    TextView tv_up_cus;
    ImageView line_image;
    LayoutInflater layoutInflater;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.number_of_customers);
        line_image=(ImageView)findViewById(R.id.line_image);
        // Built before the list query below, which needs it; it is given the application context
        // rather than the activity.
        handler = new DBHandler(getApplicationContext(),databasename,null,databaseversion);
        num_list_cus=(ListView)findViewById(R.id.num_list_cus);
        bt_cusList_cusSumm=(Button)findViewById(R.id.bt_cusList_cusSumm);
        bt_cusList_cusBill=(Button)findViewById(R.id.bt_cusList_cusBill);
        bt_cusList_cusRec=(Button)findViewById(R.id.bt_cusList_cusRec);
        bt_cusList_supList=(Button)findViewById(R.id.bt_cusList_supList);
        bt_cusList_addSup=(Button)findViewById(R.id.bt_cusList_addSup);
        bt_cusList_addCup=(Button)findViewById(R.id.bt_cusList_addCup);
        // Only empties the initial list, because the next line assigns a new list returned by the
        // handler to the field.
        ls.clear();
        ls = handler.getTolCusList();
        // Writes the loaded rows at debug level under the tag "array of list".
        Log.d("array of list",ls.toString());
        // Detaches any previous adapter before the new one is set; on a fresh onCreate there is
        // none yet.
        num_list_cus.setAdapter(null);
        // Each Client_B row is drawn with the list_num_of_clients layout, the same row layout the
        // supplier screen uses.
        num_list_adap  cus_sum = new num_list_adap(ls,R.layout.list_num_of_clients,getApplicationContext());
        num_list_cus.setAdapter(cus_sum);

        // Each button below starts one screen on top of this one without finishing it. Back from
        // that screen therefore returns to this stopped activity, which runs onRestart and reloads
        // the list.
        bt_cusList_addCup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il=new Intent(NumberOfCustomers.this,AddCustomer.class);
                startActivity(il);
            }
        });


        bt_cusList_addSup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il=new Intent(NumberOfCustomers.this,AddSupplier.class);
                startActivity(il);
            }
        });

        bt_cusList_supList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il=new Intent(NumberOfCustomers.this,NumberOfSuppliers.class);
                startActivity(il);
            }
        });

        bt_cusList_cusSumm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il=new Intent(NumberOfCustomers.this,Customer_Summary.class);
                startActivity(il);
            }
        });


        bt_cusList_cusBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il=new Intent(NumberOfCustomers.this,CustomerBill.class);
                startActivity(il);
            }
        });

        bt_cusList_cusRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il=new Intent(NumberOfCustomers.this,CustomerReceipt.class);
                startActivity(il);
            }
        });

        // Eighteen titles, whose order must follow the item order in home_menu because the popup
        // loop assigns them by position. For example, the third menu item is shown as "Customer
        // Bill".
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

        // The listener reads the line_image field when clicked and uses it as the popup anchor, so
        // it uses whatever view was assigned last.
        line_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new PopupMenu is built and inflated from home_menu on every tap, so title
                // changes made below do not carry over between taps.
                PopupMenu popupMenu = new PopupMenu(NumberOfCustomers.this,line_image);
                popupMenu.getMenuInflater().inflate(R.menu.home_menu,popupMenu.getMenu());
                // Force the popup menu to show item icons via its hidden helper
                try {
                    // Reads PopupMenu's private mPopup field and calls setForceShowIcon(true) on
                    // it by reflection. Any of the five caught exceptions is only printed, and the
                    // menu still opens, just without forced icons.
                    Field mFieldPopup=popupMenu.getClass().getDeclaredField("mPopup");
                    mFieldPopup.setAccessible(true);
                    Object mPopup = mFieldPopup.get(popupMenu);
                    Class<?> popupHelper = Class.forName("com.android.internal.view.menu.MenuPopupHelper");
                    Method setForceIcons = popupHelper.getDeclaredMethod("setForceShowIcon", boolean.class);
                    setForceIcons.setAccessible(true);
                    setForceIcons.invoke(mPopup, true);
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

                // Runs once per inflated item. The menu must have no more items than arrayList
                // holds (eighteen), since get(i) past the end throws IndexOutOfBoundsException.
                // With fewer items, the extra titles are never shown.
                for (int i = 0; i < popupMenu.getMenu().size(); i++) {
                    SpannableString spannableString = new SpannableString((CharSequence) arrayList.get(i));
                    // Colours the whole title from index 0 to its length with #fefeff; flag 0 is
                    // passed as the span mode.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fefeff")), 0,spannableString.length(), 0);

                    popupMenu.getMenu().getItem(i).setTitle(spannableString);
                }

                // The click listener is attached after show(); clicks are delivered later, so it
                // is in place before the first tap.
                popupMenu.show();

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Dispatches on the displayed title, which is the arrayList text set
                        // above, so renaming a title needs the same change here. "Delete Customer"
                        // opens UpdateCustomer, "Delete Supplier" opens UpdateSupplier, and
                        // "BalanceSheet" opens BudgetSheet.
                        if (item.getTitle().toString().equals("Dash board"))
                        {
                            Intent i1=new Intent(NumberOfCustomers.this,DashBoard.class);
                            startActivity(i1);
                        }else if(item.getTitle().toString().equals("Add Customer"))
                        {
                            Intent i1=new Intent(NumberOfCustomers.this,AddCustomer.class);
                            startActivity(i1);
                        }else if(item.getTitle().toString().equals("Add Supplier"))
                        {
                            Intent i1=new Intent(NumberOfCustomers.this,AddSupplier.class);
                            startActivity(i1);
                        }else if(item.getTitle().toString().equals("Customer Receipt"))
                        {
                            Intent i1=new Intent(NumberOfCustomers.this,CustomerReceipt.class);
                            startActivity(i1);
                        }else if(item.getTitle().toString().equals("Customer Bill"))
                        {
                            Intent i1=new Intent(NumberOfCustomers.this,CustomerBill.class);
                            startActivity(i1);
                        }else if(item.getTitle().toString().equals("Supplier Payment"))
                        {
                            Intent i1=new Intent(NumberOfCustomers.this,SupplierPayment.class);
                            startActivity(i1);
                        }else if(item.getTitle().toString().equals("Supplier Bill"))
                        {
                            Intent i1=new Intent(NumberOfCustomers.this,SupplierBill.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Delete Customer"))
                        {
                            Intent i1 = new Intent(NumberOfCustomers.this, UpdateCustomer.class);
                            startActivity(i1);

                        }else if (item.getTitle().toString().equals("Delete Supplier"))
                        {
                            Intent i1 = new Intent(NumberOfCustomers.this, UpdateSupplier.class);
                            startActivity(i1);

                        }else if (item.getTitle().toString().equals("Reminders")){
                            Intent i1 = new Intent(NumberOfCustomers.this, reminders.class);
                            startActivity(i1);

                        }

                        else if (item.getTitle().toString().equals("Customer Summary")){
                            Intent i1 = new Intent(NumberOfCustomers.this, Customer_Summary.class);
                            startActivity(i1);

                        }

                        else if (item.getTitle().toString().equals("Supplier Summary")){
                            Intent i1 = new Intent(NumberOfCustomers.this, Supplier_summary.class);
                            startActivity(i1);

                        }else if (item.getTitle().toString().equals("Income")){
                            Intent i1 = new Intent(NumberOfCustomers.this, income.class);
                            startActivity(i1);

                        }
                        else if (item.getTitle().toString().equals("Expense")){
                            Intent i1 = new Intent(NumberOfCustomers.this, expense.class);
                            startActivity(i1);

                        }

                        else if (item.getTitle().toString().equals("Budget")){
                            Intent i1 = new Intent(NumberOfCustomers.this, Budget.class);
                            startActivity(i1);

                        }

                        else if (item.getTitle().toString().equals("BalanceSheet")){
                            Intent i1 = new Intent(NumberOfCustomers.this, BudgetSheet.class);
                            startActivity(i1);

                        }else if (item.getTitle().toString().equals("Withdrawal")){
                            Intent i1 = new Intent(NumberOfCustomers.this, withdrawal.class);
                            startActivity(i1);

                        }

                        else if (item.getTitle().toString().equals("Deposit")){
                            Intent i1 = new Intent(NumberOfCustomers.this, deposite.class);
                            startActivity(i1);

                        }



                        else
                            Toast.makeText(getApplicationContext(),"U clicked : "+item.getTitle(),Toast.LENGTH_SHORT).show();
                        // Returning true reports the click as handled for every branch. That
                        // includes the toast, which is reached only by a title equal to none of
                        // the eighteen strings.
                        return true;
                    }
                });
            }
        });
    }

    /**
     * Finishes without calling super, so this screen closes and the activity below it in the back
     * stack is shown.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Runs when the user comes back to this stopped screen. Finishing it and starting the same
     * intent rebuilds the screen through onCreate, so getTolCusList is queried again and new rows
     * appear.
     */
    @Override
    public void onRestart(){
        super.onRestart();
        finish();
        startActivity(getIntent());
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_customer__summary, menu);
        // Inflates the customer summary's action bar menu resource; returning true lets it be
        // displayed.
        return true;
    }

    /**
     * The settings item is consumed with no action; every other id is passed to the superclass.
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

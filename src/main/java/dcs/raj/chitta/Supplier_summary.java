/*
 * Shows a list of supplier summary rows and gives a popup menu for moving to the app's other
 * screens. onCreate opens a DBHandler, loads the rows with getSupSum and binds them to the
 * ListView through summary_adapter. It then fills arrayList with the popup titles and sets a click
 * listener on line_image. That listener builds the popup, recolours each item's title from
 * arrayList by index, and matches the tapped title against the same strings to start an activity.
 * onRestart finishes this screen and starts it again, so the rows are read from the database once
 * more.
 */
package dcs.raj.chitta;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class Supplier_summary extends ActionBarActivity {
    /**
     * Passed unchanged, with databaseversion, to the DBHandler constructor in onCreate.
     */
    String databasename = "chitta1.db";
    int databaseversion = 1;

    ImageView line_image;
    DBHandler handler;
    ListView sup_sum_listView;
    ListView cus_sum_listView;

    /**
     * Holds the rows returned by getSupSum; the adapter is built over this list.
     */
    ArrayList<Client_B> supSumList;

    /**
     * Raw list of the 18 popup titles. Its order must match the item order in R.menu.home_menu,
     * because the recolour loop gives item i the title arrayList.get(i). A menu with more than 18
     * items would make get(i) throw IndexOutOfBoundsException.
     */
    ArrayList  arrayList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supplier_summary);
        line_image = (ImageView)findViewById(R.id.line_image);

        // A new handler is built on every onCreate with the application context, so it does not
        // hold a reference to this activity.
        handler = new DBHandler(getApplicationContext(), databasename, null, databaseversion);



        sup_sum_listView = (ListView) findViewById(R.id.sup_sum_listView);

        // The row layout R.layout.cus_sum is reused here for supplier rows. The rows appear in the
        // order getSupSum returns them.
        supSumList = handler.getSupSum();
        summary_adapter cus_sum = new summary_adapter(supSumList,R.layout.cus_sum,getApplicationContext());
        sup_sum_listView.setAdapter(cus_sum);
        // The click handler below compares item titles with these exact strings. If a string is
        // changed here but not in the matching equals check, that item falls through to the toast
        // branch.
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

        line_image = (ImageView)findViewById(R.id.line_image);
        line_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu=new PopupMenu(Supplier_summary.this,line_image);
                popupMenu.getMenuInflater().inflate(R.menu.home_menu,popupMenu.getMenu());
                // Force icons to show
                try {
                    // Reads PopupMenu's private mPopup field and calls setForceShowIcon(true) on
                    // it by reflection. Each exception is only printed, so on failure the menu
                    // still opens, just without forced icons.
                    Field field = popupMenu.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    Object mPopup = field.get(popupMenu);
                    Class<?> clazz = Class.forName("com.android.internal.view.menu.MenuPopupHelper");
                    Method setForceIcons = clazz.getDeclaredMethod("setForceShowIcon", boolean.class);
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
                // Changing the color of the items in the PopupMenu (in this case all items will be white)

                for (int i = 0; i < popupMenu.getMenu().size(); i++) {
                    // The cast works because every element added above is a String. Example: for i
                    // = 2 the item gets the title "Customer Bill".
                    SpannableString spanString = new SpannableString((CharSequence) arrayList.get(i));
                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#fefeff")), 0, spanString.length(), 0); //fix the color to white
                    // The title becomes a SpannableString. Its toString() still returns the plain
                    // text, so the equals checks in the click listener keep matching.
                    popupMenu.getMenu().getItem(i).setTitle(spanString);
                }

                // Setting the listener after show() still catches every tap, because taps are only
                // handled after this onClick returns.
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Dispatch works on the title text rather than the item id. For example, a
                        // tap on "Delete Customer" opens UpdateCustomer and a tap on
                        // "BalanceSheet" opens BudgetSheet. "Supplier Summary" starts another
                        // instance of this same activity on top of the current one.
                        if (item.getTitle().toString().equals("Dash board")) {
                            Intent i1 = new Intent(Supplier_summary.this,DashBoard.class);

                            startActivity(i1);
                        }
                        else if (item.getTitle().toString().equals("Add Customer")) {
                            Intent i1 = new Intent(Supplier_summary.this,AddCustomer.class);

                            startActivity(i1);
                        }
                        else if (item.getTitle().toString().equals("Add Supplier")) {
                            Intent i1 = new Intent(Supplier_summary.this, AddSupplier.class);
                            startActivity(i1);
                        }
                        else if (item.getTitle().toString().equals("Customer Receipt")) {
                            Intent i1 = new Intent(Supplier_summary.this,CustomerReceipt.class);

                            startActivity(i1);
                        }
                        else if (item.getTitle().toString().equals("Customer Bill")) {
                            Intent i1 = new Intent(Supplier_summary.this,CustomerBill.class);

                            startActivity(i1);
                        }
                        else if (item.getTitle().toString().equals("Supplier Payment")) {
                            Intent i1 = new Intent(Supplier_summary.this,SupplierPayment.class);

                            startActivity(i1);
                        }
                        else if (item.getTitle().toString().equals("Supplier Bill")) {
                            Intent i1 = new Intent(Supplier_summary.this, SupplierBill.class);
                            startActivity(i1);
                        }
                        else if (item.getTitle().toString().equals("Delete Customer")) {
                            Intent i1 = new Intent(Supplier_summary.this, UpdateCustomer.class);
                            startActivity(i1);
                        }
                        else if (item.getTitle().toString().equals("Delete Supplier")) {
                            Intent i1 = new Intent(Supplier_summary.this, UpdateSupplier.class);
                            startActivity(i1);
                        }
                        else if (item.getTitle().toString().equals("Customer Summary")) {
                            Intent i1 = new Intent(Supplier_summary.this, Customer_Summary.class);
                            startActivity(i1);
                        }
                        else if (item.getTitle().toString().equals("Supplier Summary")) {
                            Intent i1 = new Intent(Supplier_summary.this, Supplier_summary.class);
                            startActivity(i1);
                        }
                        else if (item.getTitle().toString().equals("Reminders")) {
                            Intent i1 = new Intent(Supplier_summary.this, reminders.class);
                            startActivity(i1);
                        }
                        else if (item.getTitle().toString().equals("Income")) {
                            Intent i1 = new Intent(Supplier_summary.this, income.class);
                            startActivity(i1);
                        }
                        else if (item.getTitle().toString().equals("Expense")) {
                            Intent i1 = new Intent(Supplier_summary.this, expense.class);
                            startActivity(i1);
                        }
                        else if (item.getTitle().toString().equals("Budget")) {
                            Intent i1 = new Intent(Supplier_summary.this, Budget.class);
                            startActivity(i1);
                        }
                        else if (item.getTitle().toString().equals("BalanceSheet")) {
                            Intent i1 = new Intent(Supplier_summary.this, BudgetSheet.class);
                            startActivity(i1);
                        }
                        else if (item.getTitle().toString().equals("Withdrawal")) {
                            Intent i1 = new Intent(Supplier_summary.this, withdrawal.class);
                            startActivity(i1);
                        }
                        else if (item.getTitle().toString().equals("Deposit")) {
                            Intent i1 = new Intent(Supplier_summary.this, deposite.class);
                            startActivity(i1);
                        }
                        else {
                            // Reached only when a title matches none of the strings above; it
                            // shows the title in a short toast.
                            Toast.makeText(getApplicationContext(), "U clicked : " + item.getTitle(), Toast.LENGTH_SHORT).show();
                        }
                        // Returns true for every item, so the click is always treated as handled.
                        return true;
                    }

                });
            }
        });


    }
    @Override
    public void onBackPressed() {
        // Finishes this activity, so the screen below it in the task comes back into view.
        finish();

    }
    @Override
    public void onRestart() {
        // finish() comes before startActivity(getIntent()), so the old instance is removed and a
        // fresh one runs onCreate and calls getSupSum again. getIntent() reuses the intent that
        // first started this screen.
        super.onRestart();
        // Recreate the activity so the summary list is reloaded
        finish();
        startActivity(getIntent());
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_supplier_summary, menu);
        // Returning true makes the inflated menu_supplier_summary items show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action; all other ids go to the superclass
            // handler.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

/*
 * Shows a list of client summaries read from the local database, and offers a popup menu that
 * opens the app's other screens. onCreate loads the rows through DBHandler.getClientSum into a
 * summary_adapter, fills arrayList with menu titles, and makes a tap on line_image build the
 * popup. The popup's item titles are overwritten by position from arrayList. The click handler
 * then picks the target screen by comparing those same title strings. When the activity is
 * restarted, it finishes and relaunches itself with its original intent, so the list is read
 * again.
 */
package dcs.raj.chitta;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Customer_Summary extends ActionBarActivity {
    ListView cus_sum_listView;
    /**
     * Database file name and version passed to DBHandler; Editing_cus_sup_detail opens the same
     * name and version.
     */
    String databasename = "chitta1.db";
    int databaseversion = 1;
    DBHandler handler;
    ImageView line_image;
    ArrayList <sum_B> getRemDat;
    ArrayList <Client_B> ls;
    HashMap<Integer, String> hmp = new HashMap();
    /**
     * Menu titles in the order the popup items are relabelled; position i here becomes the title
     * of menu item i.
     */
    ArrayList arrayList = new ArrayList();
    SimpleDateFormat dateFormatDet = new SimpleDateFormat("dd-MM-yyyy");
    String dat = dateFormatDet.format(new Date());

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer__summary);
        line_image = (ImageView)findViewById(R.id.line_image);
        // Built before the list is loaded, since getClientSum below reads through it.
        handler = new DBHandler(getApplicationContext(), databasename, null, databaseversion);
        cus_sum_listView = (ListView)findViewById(R.id.cus_sum_listView);
        // Rows for the summary list are read once here; they are refreshed only because onRestart
        // relaunches the activity.
        ls = handler.getClientSum();
        Log.d("array of list", ls.toString());
        // Each row is drawn with the cus_sum layout.
        summary_adapter cus_sum = new summary_adapter(ls,R.layout.cus_sum,getApplicationContext());
        cus_sum_listView.setAdapter(cus_sum);
        // The popup loop reads one entry per menu item, so this list needs at least as many
        // entries as home_menu has items, in the same order, or get(i) throws
        // IndexOutOfBoundsException.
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
            public void onClick(View view) {
                //Creating the instance of PopupMenu
                PopupMenu popup = new PopupMenu(Customer_Summary.this, line_image);
                //Inflating the Popup using xml file
                popup.getMenuInflater()
                        .inflate(R.menu.home_menu, popup.getMenu());

                // Force the popup menu to show item icons
                try {
                    // Reaches into PopupMenu's private mPopup helper and calls its
                    // setForceShowIcon(true) by reflection, since PopupMenu itself does not expose
                    // that switch. Any of the five exceptions below is only printed, and the menu
                    // is still shown, just without icons.
                    Field popup1 = popup.getClass().getDeclaredField("mPopup");
                    popup1.setAccessible(true);
                    Object menuPopupHelper = popup1.get(popup);
                    Class<?> classPopupHelper = Class.forName("com.android.internal.view.menu.MenuPopupHelper");
                    Method setForce_shoIcon = classPopupHelper.getDeclaredMethod("setForceShowIcon",boolean.class);
                    setForce_shoIcon.setAccessible(true);
                    setForce_shoIcon.invoke(menuPopupHelper,true);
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
                // Each title is replaced with a colored SpannableString of the entry at the same
                // index; toString on it still yields the plain text, which is what the click
                // handler below compares.
                for (int i=0; i<popup.getMenu().size(); i++) {

                    SpannableString s = new SpannableString((CharSequence) arrayList.get(i));
                    // The span covers the whole title, from 0 to its length, with flags 0.
                    s.setSpan(new ForegroundColorSpan(Color.parseColor("#fefeff")), 0, s.length(), 0);
                    popup.getMenu().getItem(i).setTitle(s);
                }

                // The listener is attached after show; it is only consulted when an item is
                // tapped, so the order does not lose any clicks.
                popup.show();


                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Matching is by exact title text from arrayList, not by item id, so
                        // renaming an entry there needs the same change in its branch here; a
                        // title with no branch falls through to the toast.
                        if(item.getTitle().toString().equals("Dash board")){
                            Intent i = new Intent(Customer_Summary.this,DashBoard.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Add Customer")){
                            Intent i = new Intent(Customer_Summary.this,AddCustomer.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Add Supplier")){
                            Intent i = new Intent(Customer_Summary.this,AddSupplier.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Customer Receipt")){
                            Intent i = new Intent(Customer_Summary.this,CustomerReceipt.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Customer Bill")){
                            Intent i = new Intent(Customer_Summary.this,CustomerBill.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Supplier Payment")){
                            Intent i = new Intent(Customer_Summary.this,SupplierPayment.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Supplier Bill")){
                            Intent i = new Intent(Customer_Summary.this,SupplierBill.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Delete Customer")){
                            // The Delete Customer entry opens UpdateCustomer, and Delete Supplier
                            // below opens UpdateSupplier.
                            Intent i = new Intent(Customer_Summary.this,UpdateCustomer.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Delete Supplier")){
                            Intent i = new Intent(Customer_Summary.this,UpdateSupplier.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Reminders")){
                            Intent i = new Intent(Customer_Summary.this,reminders.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Customer Summary")){
                            // Starts a fresh copy of this same screen on top of the current one.
                            Intent i = new Intent(Customer_Summary.this, Customer_Summary.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Supplier Summary")){
                            Intent i = new Intent(Customer_Summary.this, Supplier_summary.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Income")){
                            Intent i= new Intent(Customer_Summary.this,income.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Expense")) {
                            Intent i = new Intent(Customer_Summary.this,expense.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Budget")) {
                            Intent i = new Intent(Customer_Summary.this,Budget.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("BalanceSheet")) {
                            // The BalanceSheet entry opens BudgetSheet.
                            Intent i = new Intent(Customer_Summary.this,BudgetSheet.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Withdrawal")) {
                            Intent i = new Intent(Customer_Summary.this,withdrawal.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Deposit")) {
                            Intent i = new Intent(Customer_Summary.this,deposite.class);
                            startActivity(i);
                        }
                        else
                            Toast.makeText(getApplicationContext(),"U clicked : " + item.getTitle(),Toast.LENGTH_SHORT).show();
                        // Returning true marks every tap as handled, including unmatched ones.
                        return true;
                    }
                });
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Back just closes this screen and returns to whatever started it.
        finish();
    }
    @Override
    public void onRestart(){
        super.onRestart();
        // Finishing and then starting the same intent replaces this instance with a new one.
        // onCreate then runs again, so the summary list is read from the database afresh after the
        // user comes back from another screen.
        finish();
        startActivity(getIntent());
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_customer__summary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed with no action; all other items go to the default
        // handling.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

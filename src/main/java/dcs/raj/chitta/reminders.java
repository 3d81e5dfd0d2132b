/*
 * Shows clients with reminders in a ListView backed by reminder_adapter, loading them from
 * DBHandler.getClientRem when the activity is created. A menu icon opens a popup built from
 * home_menu. The popup's item titles are replaced, by position, with the entries of arrayList, and
 * a tap is routed to another activity by comparing the tapped title against fixed strings.
 * Returning to this activity after it was stopped finishes it and starts it again with the same
 * intent, which rebuilds the list from the database.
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

public class reminders extends ActionBarActivity {
    ListView cus_rem_listView;
    ArrayList<sum_B>getRemDat;
    ArrayList<Client_B> ls;
    DBHandler handler;
    String databasename="chitta1.db";
    int databaseversion=1;
    HashMap<Integer, String> hmp = new HashMap<>();
    ArrayList arrayList=new ArrayList();
    SimpleDateFormat dateFormatDet=new SimpleDateFormat("dd-MM-yyyy");
    String dat= dateFormatDet.format(new Date());
    ImageView line_image;
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminders);

        line_image=(ImageView) findViewById(R.id.line_image);
        // The application context is passed to the adapter, so its startActivity calls rely on the
        // FLAG_ACTIVITY_NEW_TASK flag the adapter sets.
        handler=new DBHandler(getApplicationContext(),databasename,null,databaseversion);
        cus_rem_listView=(ListView)findViewById(R.id.cus_rem_listView);
        // getClientRem supplies the rows once; the adapter is not refreshed in place, so new data
        // appears only when onCreate runs again, as onRestart arranges.
        ls=handler.getClientRem();
        Log.d("array of REMlist",ls.toString());
        reminder_adapter cus_rem=new reminder_adapter(ls, R.layout.reminder_sum, getApplicationContext());
        Log.d("cus_rem",cus_rem.toString());
        cus_rem_listView.setAdapter(cus_rem);


        // Titles are applied to menu items by index, so this order must match the item order in
        // home_menu, and each text must equal a string tested in the click listener below.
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
                PopupMenu popupMenu = new PopupMenu(reminders.this, line_image);
                popupMenu .getMenuInflater().inflate(R.menu.home_menu, popupMenu.getMenu());

                // force the popup menu to show item icons through its hidden helper
                try{
                    // Relies on the private field name mPopup and the class name MenuPopupHelper;
                    // if the platform lacks either, one of the catches below fires and the popup
                    // shows without forced icons.
                    Field f=popupMenu.getClass().getDeclaredField("mPopup");
                    f.setAccessible(true);
                    Object menuPopupHelper=f.get(popupMenu);

                    Class<?> classPopupHelper=Class.forName("com.android.internal.view.menu.MenuPopupHelper");
                    Method setForceIcons=classPopupHelper.getDeclaredMethod("setForceShowIcon", boolean.class);
                    setForceIcons.setAccessible(true);
                    setForceIcons.invoke(menuPopupHelper, true);

                }catch (NoSuchFieldException e){
                    e.printStackTrace();
                }catch (IllegalAccessException e){
                    e.printStackTrace();
                }catch (ClassNotFoundException e){
                    e.printStackTrace();
                } catch (NoSuchMethodException e){
                    e.printStackTrace();
                }catch (InvocationTargetException e){
                    e.printStackTrace();
                }
                // The loop runs to the menu's size and reads arrayList at the same index, so
                // home_menu must hold no more than the 18 titles above, or get throws
                // IndexOutOfBoundsException.
                for (int i = 0; i < popupMenu.getMenu().size(); i++) {
                    SpannableString spanString = new SpannableString((CharSequence) arrayList.get(i));
                    // The span runs from 0 to the title's length, giving every item the same fixed
                    // text colour.
                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#fefeff")), 0, spanString.length(), 0);
                    popupMenu.getMenu().getItem(i).setTitle(spanString);
                }
                // The listener is attached after show, but still before the user can tap an item.
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    public boolean onMenuItemClick(MenuItem item) {
                        // Routing compares the displayed title, which equals the arrayList text
                        // because the loop above set it; a title that matches no branch shows a
                        // toast instead.
                        if (item.getTitle().toString().equals("Dash board")) {
                            Intent i = new Intent(reminders.this, DashBoard.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Add Customer")) {
                            Intent i = new Intent(reminders.this, AddCustomer.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Add Supplier")) {
                            Intent i = new Intent(reminders.this, AddSupplier.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Customer Receipt")) {
                            Intent i = new Intent(reminders.this, CustomerReceipt.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Reminders")) {
                            // Starts a new copy of this same activity on top of the current one.
                            Intent i = new Intent(reminders.this, reminders.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Customer Bill")) {
                            Intent i = new Intent(reminders.this, CustomerBill.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Supplier Payment")) {

                            Intent i = new Intent(reminders.this, SupplierPayment.class);
                            startActivity(i);

                        } else if (item.getTitle().toString().equals("Supplier Bill")) {
                            Intent i = new Intent(reminders.this, SupplierBill.class);
                            startActivity(i);

                        } else if (item.getTitle().toString().equals("Delete Customer")) {
                            // The Delete Customer entry opens UpdateCustomer, and Delete Supplier
                            // below likewise opens UpdateSupplier.
                            Intent i = new Intent(reminders.this, UpdateCustomer.class);
                            startActivity(i);

                        } else if (item.getTitle().toString().equals("Delete Supplier")) {
                            Intent i = new Intent(reminders.this, UpdateSupplier.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Customer Summary")) {
                            Intent i = new Intent(reminders.this, Customer_Summary.class);
                            startActivity(i);

                        } else if (item.getTitle().toString().equals("Supplier Summary")) {
                            Intent i = new Intent(reminders.this, Supplier_summary.class);
                            startActivity(i);

                        } else if (item.getTitle().toString().equals("Income")) {
                            Intent i = new Intent(reminders.this, income.class);
                            startActivity(i);

                        } else if (item.getTitle().toString().equals("Expense")) {
                            Intent i = new Intent(reminders.this, expense.class);
                            startActivity(i);

                        } else if (item.getTitle().toString().equals("Budget")) {
                            Intent i = new Intent(reminders.this, Budget.class);
                            startActivity(i);

                        } else if (item.getTitle().toString().equals("BalanceSheet")) {
                            // The BalanceSheet entry opens BudgetSheet.
                            Intent i = new Intent(reminders.this, BudgetSheet.class);
                            startActivity(i);

                        } else if (item.getTitle().toString().equals("Withdrawal")) {
                            Intent i = new Intent(reminders.this, withdrawal.class);
                            startActivity(i);

                        } else if (item.getTitle().toString().equals("Deposit")) {

                            Intent i = new Intent(reminders.this, deposite.class);
                            startActivity(i);

                        } else {
                            Toast.makeText(getApplicationContext(), "U clicked : " + item.getTitle(), Toast.LENGTH_SHORT).show();
                        }

                        // Returning true marks every tap as handled, including the toast case.
                        return true;

                    }

                });

            }
        });
    }
    public void onBackPressed(){
        finish();

    }
    /**
     * Each return from the stopped state ends this instance and starts a new one from the same
     * intent, so onCreate runs again and reloads reminders changed on other screens.
     */
    public void onRestart(){
        super.onRestart();
        finish();
        startActivity(getIntent());
    }
    /**
     * Adds the items of menu_customer__summary to the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_customer__summary, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // action_settings is consumed with no further action; other items go to the default
            // handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

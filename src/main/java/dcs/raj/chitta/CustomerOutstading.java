/*
 * Lists the Client_B entries returned by DBHandler.getCusOut and links to other screens through
 * six buttons, a popup menu and an action bar menu. onCreate wires each button to one screen and
 * loads and binds the list. It then fills a fixed title list that relabels home_menu by position
 * each time the popup on the line image opens. Menu taps are routed by comparing title text, and
 * unmatched titles fall back to a toast. onRestart finishes and relaunches the activity with its
 * own intent, so the list is queried again whenever the user comes back.
 */
package dcs.raj.chitta;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class CustomerOutstading extends AppCompatActivity {


    /**
     * Same database name and version that CustomerDetail passes to DBHandler. Keep them alike so
     * both screens read the same data.
     */
    String databasename = "chitta1.db";
    int databaseversion = 1;
    ListView cus_out_list;
    /**
     * Each button's target is set by its listener below rather than by its name: supSam opens
     * Customer_Summary, supBill CustomerBill, supPay CustomerReceipt, supOut SupplierOutstanding,
     * addCus AddCustomer and addSup AddSupplier.
     */
    Button bt_cusOut_supSam, bt_cusOut_supBill, bt_cusOut_supPay,
    bt_cusOut_supOut , bt_cusOut_addCus, bt_cusOut_addSup;
    /**
     * Starts empty and is replaced outright by getCusOut's result in onCreate.
     */
    ArrayList<Client_B> ls = new ArrayList<Client_B>();
    DBHandler handler;
    /**
     * Menu titles, created empty with the instance and filled once in onCreate, so a relaunch from
     * onRestart never adds the entries twice. Entry i relabels home_menu item i, and the click
     * handler compares against these strings, so order and spelling must match both.
     */
    ArrayList arrayList = new ArrayList<>();
    ImageView line_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_outstading);
        // The line image is looked up here and again before its listener is set. Both lookups
        // return the same view.
        line_image=(ImageView)findViewById(R.id.line_image);

        // Created before the list query below, which runs through it.
        handler = new DBHandler(getApplicationContext(), databasename, null, databaseversion);

        cus_out_list = (ListView) findViewById(R.id.cus_out_list);
        bt_cusOut_supSam = (Button) findViewById(R.id.bt_cusOut_supSam);
        bt_cusOut_supBill = (Button) findViewById(R.id.bt_cusOut_supBill);
        bt_cusOut_supPay = (Button) findViewById(R.id.bt_cusOut_supPay);
        bt_cusOut_supOut = (Button) findViewById(R.id.bt_cusOut_supOut);
        bt_cusOut_addCus = (Button) findViewById(R.id.bt_cusOut_addCus);
        bt_cusOut_addSup = (Button) findViewById(R.id.bt_cusOut_addSup);


        // Button launches carry no extras, unlike CustomerDetail's buttons, which pass the
        // customer's name, mobile and id.
        bt_cusOut_addSup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il=new Intent(CustomerOutstading.this,AddSupplier.class);
                startActivity(il);
            }
        });


        bt_cusOut_addCus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il=new Intent(CustomerOutstading.this,AddCustomer.class);
                startActivity(il);
            }
        });

        bt_cusOut_supOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il=new Intent(CustomerOutstading.this,SupplierOutstanding.class);
                startActivity(il);
            }
        });

        bt_cusOut_supPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il=new Intent(CustomerOutstading.this,CustomerReceipt.class);
                startActivity(il);
            }
        });


        bt_cusOut_supSam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il=new Intent(CustomerOutstading.this,Customer_Summary.class);
                startActivity(il);
            }
        });

        bt_cusOut_supBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il=new Intent(CustomerOutstading.this,CustomerBill.class);
                startActivity(il);
            }
        });

        ls.clear();
        // The returned list is logged and bound as is, and its order becomes the row order.
        ls = handler.getCusOut();

        Log.d("array of list", ls.toString());
        // Any earlier adapter is detached before the new one is set.
        cus_out_list.setAdapter(null);

        // The list, the out_standing layout id and the application context go to OutStanding_adap,
        // which supplies the rows.
        OutStanding_adap cus_sum = new OutStanding_adap(ls,R.layout.out_standing,getApplicationContext());
        cus_out_list.setAdapter(cus_sum);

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

                // Rebuilt on every tap, so each opening reapplies the titles and the click
                // listener.
                PopupMenu popupMenu = new PopupMenu(CustomerOutstading.this, line_image);

                //Inflating the Popup using xml file
                popupMenu.getMenuInflater()
                        .inflate(R.menu.home_menu, popupMenu.getMenu());

                // Force the popup menu to show item icons
                try{
                    // By reflection, reads PopupMenu's private mPopup and calls the hidden
                    // setForceShowIcon(true) on it so icons show beside titles. The field, class
                    // and method are framework internals named by string.
                    Field mFieldPopup=popupMenu.getClass().getDeclaredField("mPopup");
                    mFieldPopup.setAccessible(true);
                    Object mPopup = mFieldPopup.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName("com.android.internal.view.menu.MenuPopupHelper");
                    Method setForceIcons = classPopupHelper.getDeclaredMethod("setForceShowIcon", boolean.class);
                    setForceIcons.setAccessible(true);
                    setForceIcons.invoke(mPopup, true);
                }
                catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }catch (IllegalAccessException e) {
                    e.printStackTrace();
                }catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }catch (InvocationTargetException e) {
                    e.printStackTrace();
                }

                // Item i gets list entry i as its title, colored near-white by a foreground span
                // over the whole string.
                for(int i=0;i<popupMenu.getMenu().size();i++){

                    SpannableString spannableString=new SpannableString(arrayList.get(i).toString());
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fefeff")),0, spannableString.length(), 0);
                    popupMenu.getMenu().getItem(i).setTitle(spannableString);

                }

                // Attaching the listener after show still catches every tap, since taps arrive
                // later on the main thread.
                popupMenu.show();

                //registering popup with OnMenuItemClickListener
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {


                        // Titles compare as plain text, because toString drops the color span.
                        // Tapping the item relabelled Withdrawal, for example, equals Withdrawal
                        // and starts that screen with no extras.
                        if(item.getTitle().toString().equals("Dash board")){

                            Intent i=new Intent(CustomerOutstading.this,DashBoard.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Add Customer")){

                            Intent i=new Intent(CustomerOutstading.this,AddCustomer.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Add Supplier")){

                            Intent i=new Intent(CustomerOutstading.this,AddSupplier.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Customer Receipt")){

                            Intent i=new Intent(CustomerOutstading.this,CustomerReceipt.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Customer Bill")){

                            Intent i=new Intent(CustomerOutstading.this,CustomerBill.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Supplier Payment")){

                            Intent i=new Intent(CustomerOutstading.this,SupplierPayment.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Supplier Bill")){

                            Intent i=new Intent(CustomerOutstading.this,SupplierBill.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Delete Customer")){

                            Intent i=new Intent(CustomerOutstading.this,UpdateCustomer.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Delete Supplier")){

                            Intent i=new Intent(CustomerOutstading.this,UpdateSupplier.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Reminders")){

                            Intent i=new Intent(CustomerOutstading.this,reminders.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Customer Summary")){

                            Intent i=new Intent(CustomerOutstading.this,Customer_Summary.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Supplier Summary")){

                            Intent i=new Intent(CustomerOutstading.this,Supplier_summary.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Income")){

                            Intent i=new Intent(CustomerOutstading.this,income.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Expense")){

                            Intent i=new Intent(CustomerOutstading.this,expense.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Budget")){

                            Intent i=new Intent(CustomerOutstading.this,Budget.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("BalanceSheet")){

                            Intent i=new Intent(CustomerOutstading.this,BudgetSheet.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Withdrawal")){

                            Intent i=new Intent(CustomerOutstading.this,withdrawal.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Deposit")){

                            Intent i=new Intent(CustomerOutstading.this,deposite.class);
                            startActivity(i);
                        }else{

                            // Only a title that matches no branch lands here, and it is shown in a
                            // short toast.
                            Toast.makeText(getApplicationContext(), "U clicked : " + item.getTitle(), Toast.LENGTH_SHORT).show();
                        }

                        // Every tap, the toast case included, is reported as handled.
                        return true;
                    }
                });

            }
        });

    }

    @Override
    public void onBackPressed(){
        // Just finishes this screen and returns to whichever activity started it.
        finish();
    }

    @Override
    public void onRestart() {
        // Finishing before relaunching removes this instance, and the new one's onCreate queries
        // getCusOut again, so changes saved on another screen appear on return.
        super.onRestart();
        finish();
        startActivity(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_customer__summary, menu);
        // Returning true makes the inflated action bar menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action taken.
            return true;
        }

        // All other items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }


}

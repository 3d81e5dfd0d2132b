/*
 * Lists the Client_B rows that DBHandler.getSupOut returns and acts as a hub to other screens.
 * onCreate wires six buttons, each of which starts one activity with no extras, binds the query
 * result to the list through OutStanding_sup_adap, and builds the same title list and icon popup
 * menu used on the detail screen. A restart relaunches the screen with its own intent so the rows
 * are read again. The options menu inflates menu_customer__summary and consumes only the settings
 * item.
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

public class SupplierOutstanding extends AppCompatActivity {

    ListView sup_out_list;
    DBHandler handler;
    /**
     * Same database name and version as the other screens, so they all open one database.
     */
    String databasename = "chitta1.db";
    int databaseversion = 1;
    /**
     * Starts empty and is replaced in onCreate by the list the handler returns.
     */
    ArrayList<Client_B> ls = new ArrayList<>();
    Button bt_supOut_addCus, bt_supOut_addSup, bt_supOut_cusOut, bt_supOut_supPay, bt_supOut_supBill, bt_supOut_supSam;
    ImageView line_image;
    /**
     * Filled once per instance in onCreate. Because onRestart builds a new instance, the 18 titles
     * never accumulate.
     */
    ArrayList arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supplier_outstanding);

        // The same view is looked up again before its click listener is attached.
        line_image = (ImageView) findViewById(R.id.line_image);
        handler = new DBHandler(getApplicationContext(), databasename, null, databaseversion);
        sup_out_list =(ListView)findViewById(R.id.sup_out_list);
        bt_supOut_supSam = (Button)findViewById(R.id.bt_supOut_supSam);
        bt_supOut_supBill = (Button)findViewById(R.id.bt_supOut_supBill);
        bt_supOut_supPay = (Button)findViewById(R.id.bt_supOut_supPay);
        bt_supOut_cusOut = (Button)findViewById(R.id.bt_supOut_cusOut);
        bt_supOut_addSup = (Button)findViewById(R.id.bt_supOut_addSup);
        bt_supOut_addCus = (Button)findViewById(R.id.bt_supOut_addCus);

        bt_supOut_addCus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These buttons start their screens without any supplier extras, unlike the bill
                // and cash buttons on the detail screen, which pass name1, mobile_num1 and get_id.
                Intent il = new Intent(SupplierOutstanding.this,AddCustomer.class);
                startActivity(il);
            }
        });


        bt_supOut_addSup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent il = new Intent(SupplierOutstanding.this,AddSupplier.class);
                startActivity(il);
            }
        });

        bt_supOut_cusOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the customer outstanding screen, named CustomerOutstading as the class is
                // spelled.
                Intent il = new Intent(SupplierOutstanding.this,CustomerOutstading.class);
                startActivity(il);
            }
        });
        bt_supOut_supPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent il = new Intent(SupplierOutstanding.this,SupplierPayment.class);
                startActivity(il);
            }
        });

        bt_supOut_supBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent il = new Intent(SupplierOutstanding.this,SupplierBill.class);
                startActivity(il);
            }
        });

        bt_supOut_supSam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent il = new Intent(SupplierOutstanding.this,Supplier_summary.class);
                startActivity(il);
            }
        });

        // The cleared list is then replaced by the query result, so only the fresh rows are shown.
        ls.clear();
        ls =handler.getSupOut();
        Log.d("array of list",ls.toString());
        // Detaches any earlier adapter before the new one is attached.
        sup_out_list.setAdapter(null);
        // The adapter receives the rows, the out_standing row layout and the application context.
        OutStanding_sup_adap cus_sum = new OutStanding_sup_adap(ls, R.layout.out_standing, getApplicationContext());
        sup_out_list.setAdapter(cus_sum);

        // Order matters: entry i becomes the title of popup item i in home_menu.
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
                //Creating the instance of popup menu
                PopupMenu popupMenu = new PopupMenu(SupplierOutstanding.this, line_image);
                //Inflating the Popup using xml file
                popupMenu.getMenuInflater().inflate(R.menu.home_menu, popupMenu.getMenu());
                // to enalge the icons into the popup menu
                try {
                    // Reflection reaches PopupMenu's private mPopup field and calls
                    // setForceShowIcon(true) on the internal MenuPopupHelper, so the menu icons
                    // are shown. Each failure type is printed and the popup opens without icons.
                    Field mFieldPopup = popupMenu.getClass().getDeclaredField("mPopup");
                    mFieldPopup.setAccessible(true);
                    Object mPopup = mFieldPopup.get(popupMenu);
                    Class<?> popupClass = Class.forName("com.android.internal.view.menu.MenuPopupHelper");
                    Method setForceIcons = popupClass.getDeclaredMethod("setForceShowIcon", boolean.class);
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
                //icons added
                for (int i = 0; i < popupMenu.getMenu().size(); i++) {
                    // Retitles item i with arrayList entry i, colored #fefeff across its full
                    // length.
                    SpannableString spannableString = new SpannableString(arrayList.get(i).toString());
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fefeff")), 0, spannableString.length(), 0);
                    popupMenu.getMenu().getItem(i).setTitle(spannableString);

                }

                //Adding click listener
                popupMenu.show();
                // Set after show(); taps are delivered later, so no choice is missed.
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Matching uses the span's plain text, which comes from arrayList rather
                        // than from the menu resource.
                        if (item.getTitle().toString().equals("Dash board")) {
                            Intent i1 = new Intent(SupplierOutstanding.this, DashBoard.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Add Customer")) {
                            Intent i1 = new Intent(SupplierOutstanding.this, AddCustomer.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Add Supplier")) {
                            Intent i1 = new Intent(SupplierOutstanding.this, AddSupplier.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Customer Receipt")) {
                            Intent i1 = new Intent(SupplierOutstanding.this, CustomerReceipt.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Customer Bill")) {
                            Intent i1 = new Intent(SupplierOutstanding.this, CustomerBill.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Supplier Payment")) {
                            Intent i1 = new Intent(SupplierOutstanding.this, SupplierPayment.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Supplier Bill")) {
                            Intent i1 = new Intent(SupplierOutstanding.this, SupplierBill.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Delete Customer")) {
                            // "Delete Customer" opens UpdateCustomer and "Delete Supplier" opens
                            // UpdateSupplier.
                            Intent i1 = new Intent(SupplierOutstanding.this, UpdateCustomer.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Delete Supplier")) {
                            Intent i1 = new Intent(SupplierOutstanding.this, UpdateSupplier.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Reminders")) {
                            Intent i1 = new Intent(SupplierOutstanding.this, reminders.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Customer Summary")) {
                            Intent i1 = new Intent(SupplierOutstanding.this, Customer_Summary.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Supplier Summary")) {
                            Intent i1 = new Intent(SupplierOutstanding.this, Supplier_summary.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Income")) {
                            Intent i1 = new Intent(SupplierOutstanding.this, income.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Expense")) {
                            Intent i1 = new Intent(SupplierOutstanding.this, expense.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Budget")) {
                            Intent i1 = new Intent(SupplierOutstanding.this, Budget.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("BalanceSheet")) {
                            // The "BalanceSheet" title opens BudgetSheet.
                            Intent i1 = new Intent(SupplierOutstanding.this, BudgetSheet.class);
                            startActivity(i1);
                        } else {
                            // Any title without a branch here, including Withdrawal and Deposit,
                            // only shows a short toast naming it.
                            Toast.makeText(getApplicationContext(), "U clicked : " + item.getTitle(), Toast.LENGTH_SHORT).show();
                        }
                        // Every item click is reported as handled.
                        return true;
                    }
                });

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes this screen directly instead of calling super.
        finish();
    }

    @Override
    public void onRestart()
    {
        // On return from another screen, this instance finishes and a new one starts with the same
        // intent, so getSupOut runs again and the list is rebuilt.
        super.onRestart();
        finish();
        startActivity(getIntent());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_customer__summary, menu);
        // Returning true lets the inflated options menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no further action.
            return true;
        }

        // Any other item id is left to the default handling, which includes the Home/Up button.
        return super.onOptionsItemSelected(item);
    }
}

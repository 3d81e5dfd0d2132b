/*
 * Lists suppliers read through DBHandler and offers navigation to the customer and supplier
 * screens. onCreate loads handler.getTolSupList() into the ListView with the same num_list_adap
 * and row layout that the customer list uses. It then wires six buttons, each of which starts one
 * activity. The line_image popup takes its titles from arrayList by position and matches on those
 * same titles to choose the target screen, so the two must stay in step. onRestart swaps the
 * running instance for a new one, so the supplier list is reloaded after the user returns.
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

public class NumberOfSuppliers extends AppCompatActivity {
    /**
     * File name and version given to DBHandler, identical to those on the customer list screen.
     */
    String databasename="chitta1.db";
    int databaseversion=1;
    DBHandler handler;
    Button bt_supList_supSam,bt_supList_supBill,bt_supList_supPay,bt_supList_cusList,bt_supList_addCus,bt_supList_addSup;
    ListView num_list_sup;
    /**
     * Supplier rows for the list view; the empty list created here is replaced by the one
     * getTolSupList returns.
     */
    ArrayList<Client_B> ls = new ArrayList<Client_B>();
    ImageView line_image;
    /**
     * Popup titles in menu order: entry i is written into item i of home_menu, and the click
     * handler tests these exact strings.
     */
    ArrayList arrayList=new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.number_of_suppliers);
        line_image=(ImageView)findViewById(R.id.line_image);
        // Must exist before the supplier query on the following lines.
        handler = new DBHandler(getApplicationContext(),databasename,null,databaseversion);
        num_list_sup=(ListView)findViewById(R.id.num_list_sup);
        // Clears only the starting list, since the field is reassigned from the handler on the
        // next line.
        ls.clear();
        ls = handler.getTolSupList();
        // Logs the supplier rows at debug level under the same tag the customer screen uses.
        Log.d("array of list",ls.toString());
        // Drops any earlier adapter before attaching the new one; on first creation there is none.
        num_list_sup.setAdapter(null);
        // Reuses the customer row layout and adapter class for Client_B supplier rows.
        num_list_adap  cus_sum = new num_list_adap(ls,R.layout.list_num_of_clients,getApplicationContext());
        num_list_sup.setAdapter(cus_sum);
        bt_supList_supSam=(Button)findViewById(R.id.bt_supList_supSam);
        bt_supList_supBill=(Button)findViewById(R.id.bt_supList_supBill);
        bt_supList_supPay=(Button)findViewById(R.id.bt_supList_supPay);
        bt_supList_cusList=(Button)findViewById(R.id.bt_supList_cusList);
        bt_supList_addCus=(Button)findViewById(R.id.bt_supList_addCus);
        bt_supList_addSup=(Button)findViewById(R.id.bt_supList_addSup);



        // Each button starts a screen on top of this one without finishing it, so Back returns
        // here and onRestart reloads the list.
        bt_supList_addSup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il=new Intent(NumberOfSuppliers.this,AddSupplier.class);
                startActivity(il);
            }
        });

        bt_supList_addCus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il=new Intent(NumberOfSuppliers.this,AddCustomer.class);
                startActivity(il);
            }
        });

        bt_supList_cusList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the customer list as a new activity on top of this one, not by returning
                // to an existing instance.
                Intent il=new Intent(NumberOfSuppliers.this,NumberOfCustomers.class);
                startActivity(il);
            }
        });

        bt_supList_supPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il=new Intent(NumberOfSuppliers.this,SupplierPayment.class);
                startActivity(il);
            }
        });

        bt_supList_supBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il=new Intent(NumberOfSuppliers.this,SupplierBill.class);
                startActivity(il);
            }
        });

        bt_supList_supSam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il=new Intent(NumberOfSuppliers.this,Supplier_summary.class);
                startActivity(il);
            }
        });


        // Eighteen titles in the same order as on the customer screen. Their positions must match
        // the items in home_menu, so item 0 is titled "Dash board" and item 17 "Deposit".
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

        // On each tap, the listener reads line_image from the field as the popup anchor.
        line_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A fresh popup is inflated from home_menu on every tap, so titles are re-applied
                // each time.
                PopupMenu popupMenu = new PopupMenu(NumberOfSuppliers.this,line_image);
                popupMenu.getMenuInflater().inflate(R.menu.home_menu,popupMenu.getMenu());
                // Force the popup menu to show item icons via its hidden helper
                try {
                    // Reaches PopupMenu's private mPopup by reflection and invokes
                    // setForceShowIcon(true). If any lookup or call fails, the exception is
                    // printed and the menu opens without forced icons.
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

                // Overwrites each item's title with the same-index string. home_menu may hold at
                // most eighteen items, because a larger index makes get(i) throw
                // IndexOutOfBoundsException.
                for (int i = 0; i < popupMenu.getMenu().size(); i++) {
                    SpannableString spannableString = new SpannableString((CharSequence) arrayList.get(i));
                    // Applies the #fefeff foreground colour to the whole title, from 0 to its
                    // length, with flags 0.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fefeff")), 0,spannableString.length(), 0);

                    popupMenu.getMenu().getItem(i).setTitle(spannableString);
                }

                // The listener is set after show(), but taps arrive later, so the first click is
                // still handled.
                popupMenu.show();

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Chooses the screen by comparing the displayed title text, so a title
                        // renamed in arrayList must also be renamed here. "Delete Customer" and
                        // "Delete Supplier" start the Update screens, and "BalanceSheet" starts
                        // BudgetSheet.
                        if (item.getTitle().toString().equals("Dash board"))
                        {
                            Intent i1=new Intent(NumberOfSuppliers.this,DashBoard.class);
                            startActivity(i1);
                        }else if(item.getTitle().toString().equals("Add Customer"))
                        {
                            Intent i1=new Intent(NumberOfSuppliers.this,AddCustomer.class);
                            startActivity(i1);
                        }else if(item.getTitle().toString().equals("Add Supplier"))
                        {
                            Intent i1=new Intent(NumberOfSuppliers.this,AddSupplier.class);
                            startActivity(i1);
                        }else if(item.getTitle().toString().equals("Customer Receipt"))
                        {
                            Intent i1=new Intent(NumberOfSuppliers.this,CustomerReceipt.class);
                            startActivity(i1);
                        }else if(item.getTitle().toString().equals("Customer Bill"))
                        {
                            Intent i1=new Intent(NumberOfSuppliers.this,CustomerBill.class);
                            startActivity(i1);
                        }else if(item.getTitle().toString().equals("Supplier Payment"))
                        {
                            Intent i1=new Intent(NumberOfSuppliers.this,SupplierPayment.class);
                            startActivity(i1);
                        }else if(item.getTitle().toString().equals("Supplier Bill"))
                        {
                            Intent i1=new Intent(NumberOfSuppliers.this,SupplierBill.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Delete Customer"))
                        {
                            Intent i1 = new Intent(NumberOfSuppliers.this, UpdateCustomer.class);
                            startActivity(i1);

                        }else if (item.getTitle().toString().equals("Delete Supplier"))
                        {
                            Intent i1 = new Intent(NumberOfSuppliers.this, UpdateSupplier.class);
                            startActivity(i1);

                        }else if (item.getTitle().toString().equals("Reminders")){
                            Intent i1 = new Intent(NumberOfSuppliers.this, reminders.class);
                            startActivity(i1);

                        }

                        else if (item.getTitle().toString().equals("Customer Summary")){
                            Intent i1 = new Intent(NumberOfSuppliers.this, Customer_Summary.class);
                            startActivity(i1);

                        }

                        else if (item.getTitle().toString().equals("Supplier Summary")){
                            Intent i1 = new Intent(NumberOfSuppliers.this, Supplier_summary.class);
                            startActivity(i1);

                        }else if (item.getTitle().toString().equals("Income")){
                            Intent i1 = new Intent(NumberOfSuppliers.this, income.class);
                            startActivity(i1);

                        }
                        else if (item.getTitle().toString().equals("Expense")){
                            Intent i1 = new Intent(NumberOfSuppliers.this, expense.class);
                            startActivity(i1);

                        }

                        else if (item.getTitle().toString().equals("Budget")){
                            Intent i1 = new Intent(NumberOfSuppliers.this, Budget.class);
                            startActivity(i1);

                        }

                        else if (item.getTitle().toString().equals("BalanceSheet")){
                            Intent i1 = new Intent(NumberOfSuppliers.this, BudgetSheet.class);
                            startActivity(i1);

                        }else if (item.getTitle().toString().equals("Withdrawal")){
                            Intent i1 = new Intent(NumberOfSuppliers.this, withdrawal.class);
                            startActivity(i1);

                        }

                        else if (item.getTitle().toString().equals("Deposit")){
                            Intent i1 = new Intent(NumberOfSuppliers.this, deposite.class);
                            startActivity(i1);

                        }

                        else
                            Toast.makeText(getApplicationContext(),"U clicked : "+item.getTitle(),Toast.LENGTH_SHORT).show();
                        // Reports the click as handled in every case. The toast branch runs only
                        // for a title outside the eighteen strings.
                        return true;
                    }
                });
            }
        });
    }
    /**
     * Closes this screen without calling super, showing whatever activity sits beneath it.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * On return to this stopped screen, it finishes and relaunches with its own intent, so
     * onCreate runs again and getTolSupList is re-read.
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
        // Uses the customer summary's menu resource for the action bar; true lets the menu be
        // shown.
        return true;
    }

    /**
     * action_settings is consumed with no action; any other item is left to the superclass.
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

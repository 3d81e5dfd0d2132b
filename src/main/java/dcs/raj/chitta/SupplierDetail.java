/*
 * Shows one supplier's outstanding entries. onCreate reads the id, name, balance and mobile extras
 * from the launching intent, puts the name and balance in the header, and fills the list with the
 * rows that DBHandler.sup_out_standing_indetail returns for that id, bound through the inner
 * adapter. The bill and cash buttons pass the same name, mobile and id on to SupplierBill and
 * SupplierPayment under the keys name1, mobile_num1 and get_id. A menu icon opens a popup whose
 * item titles are rewritten from a fixed list and then matched by text to choose the next screen.
 * On restart the activity relaunches itself with the same intent, so the rows are read again.
 */
package dcs.raj.chitta;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class SupplierDetail  extends AppCompatActivity {

    /**
     * Database name and version handed to DBHandler; the inner adapter repeats the same pair for
     * its own handler.
     */
    String databasename = "chitta1.db";
    int databaseversion = 1;
    ImageView line_image;
    DBHandler handler;
    ListView Sup_detail_list;
    TextView Sup_detail_nam,Sup_detail_bal;
    Button Sup_detail_bill,Sup_detail_cash;
    /**
     * Raw list of popup titles in menu order: entry i becomes the title of popup item i, and the
     * click handler matches against these strings.
     */
    ArrayList arrayList;
    /**
     * Set in onCreate to the supplier id taken from the intent. Being static, it can be read
     * without a reference to this activity and holds the id of the most recently created instance.
     */
    public static String clientky;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supplier_detail);

        handler = new DBHandler(getApplicationContext(),  databasename, null,   databaseversion);
        Sup_detail_nam = (TextView)findViewById(R.id.Sup_detail_nam);
        Sup_detail_bal = (TextView)findViewById(R.id.Sup_detail_bal);
        Sup_detail_list = (ListView)findViewById(R.id.Sup_detail_list);
        line_image = (ImageView)findViewById(R.id.line_image);

        Sup_detail_bill = (Button)findViewById(R.id.Sup_detail_bill);
        Sup_detail_cash = (Button)findViewById(R.id.Sup_detail_cash);

        // Extras are read as strings. id, name and mobi are final so the anonymous click listeners
        // below can capture them; bal is only displayed.
        final String id = getIntent().getStringExtra("id");
        final String name= getIntent().getStringExtra("name");
        String bal= getIntent().getStringExtra("bal");
        final String mobi= getIntent().getStringExtra("mobi");

        Log.d("getDetailVals",id+","+name+","+bal+","+mobi);
        // Publishes the current supplier id before the list is loaded.
        clientky = id;
        Sup_detail_nam.setText(name);
        Sup_detail_bal.setText(bal);
        ArrayList<outStanding_indetail_B> ls = new ArrayList<>();
        ls.clear();
        Log.d("getDetailVals12",id);
        // Rows for this supplier id come from the handler; the list it returns replaces the empty
        // one created above.
        ls =handler.sup_out_standing_indetail(id);
        Log.d("DetailList",ls.toString());
        // Detaches any previous adapter before the new one is attached.
        Sup_detail_list.setAdapter(null);
        // The adapter does not keep the layout id passed here; its getView inflates
        // out_standing_indetail itself.
        OutStanding_list_adap cusreprot = new OutStanding_list_adap(ls, R.layout.out_standing_indetail, getApplicationContext());
        Sup_detail_list.setAdapter(cusreprot);

        Sup_detail_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cash opens SupplierPayment with the same three keys as the bill button, so both
                // screens receive this supplier's name, mobile and id.
                Intent il = new Intent(SupplierDetail.this,SupplierPayment.class);
                Log.d("11name2mobi2","," + mobi + "," + name);
                il.putExtra("name1",name);
                il.putExtra("mobile_num1", mobi);
                il.putExtra("get_id", id);
                startActivity(il);
            }
        });

        Sup_detail_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Bill opens SupplierBill prefilled with this supplier; the keys must match what
                // the target screen reads.
                Intent il = new Intent(SupplierDetail.this,SupplierBill.class);
                Log.d("12name2mobi2","," + mobi + "," + name);
                il.putExtra("name1",name);
                il.putExtra("mobile_num1", mobi);
                il.putExtra("get_id", id);
                startActivity(il);
            }
        });

        // Eighteen titles whose order must line up with the items in home_menu, because the loop
        // below retitles menu items by index.
        arrayList = new ArrayList<>();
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
        // Looks up the same view found earlier; the listener below is attached to it.
        line_image = (ImageView) findViewById(R.id.line_image);
        line_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Creating the instance of popup menu
                PopupMenu popupMenu = new PopupMenu(SupplierDetail.this, line_image);
                //Inflating the Popup using xml file
                popupMenu.getMenuInflater().inflate(R.menu.home_menu, popupMenu.getMenu());
                // to enalge the icons into the popup menu
                try {
                    // Reflection reaches PopupMenu's private mPopup field and calls
                    // setForceShowIcon(true) on the internal MenuPopupHelper, so the icons
                    // declared in home_menu show beside the titles. If any step fails, the
                    // exception is printed and the menu still opens, only without icons.
                    Field mFieldPopup=popupMenu.getClass().getDeclaredField("mPopup");
                    mFieldPopup.setAccessible(true);
                    Object mPopup = mFieldPopup.get(popupMenu);
                    Class<?> popupClass = Class.forName("com.android.internal.view.menu.MenuPopupHelper");
                    Method setForceIcons = popupClass.getDeclaredMethod("setForceShowIcon", boolean.class);
                    setForceIcons.setAccessible(true);
                    setForceIcons.invoke(mPopup, true);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                //icons added
                for(int i = 0; i < popupMenu.getMenu().size(); i++){
                    // Item i takes arrayList entry i as its title, wrapped in a span that colors
                    // the whole text #fefeff. The loop runs to the menu's size, so a menu with 18
                    // items uses all 18 entries.
                    SpannableString spannableString = new SpannableString(arrayList.get(i).toString());
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fefeff")), 0, spannableString.length(), 0);
                    popupMenu.getMenu().getItem(i).setTitle(spannableString);

                }

                //Adding click listener
                popupMenu.show();
                // The listener is set right after show(); taps are delivered later on the main
                // thread, so it is in place before any item can be chosen.
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // toString drops the color span, so the comparison uses the plain strings
                        // from arrayList, not the titles written in home_menu.
                        if (item.getTitle().toString().equals("Dash board")) {
                            Intent i1 = new Intent(SupplierDetail.this,DashBoard.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Add Customer")) {
                            Intent i1 = new Intent(SupplierDetail.this,AddCustomer.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Add Supplier")){
                            Intent i1 = new Intent(SupplierDetail.this,AddSupplier.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Customer Receipt")){
                            Intent i1 = new Intent(SupplierDetail.this,CustomerReceipt.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Customer Bill")) {
                            Intent i1 = new Intent(SupplierDetail.this,CustomerBill.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Supplier Payment")) {
                            Intent i1 = new Intent(SupplierDetail.this,SupplierPayment.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Supplier Bill")){
                            Intent i1 = new Intent(SupplierDetail.this,SupplierBill.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Delete Customer")){
                            // The "Delete Customer" title opens UpdateCustomer; likewise "Delete
                            // Supplier" opens UpdateSupplier and "BalanceSheet" opens BudgetSheet.
                            Intent i1 = new Intent(SupplierDetail.this,UpdateCustomer.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Delete Supplier")){
                            Intent i1 = new Intent(SupplierDetail.this,UpdateSupplier.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Reminders")){
                            Intent i1 = new Intent(SupplierDetail.this,reminders.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Customer Summary")){
                            Intent i1 = new Intent(SupplierDetail.this,Customer_Summary.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Supplier Summary")){
                            Intent i1 = new Intent(SupplierDetail.this,Supplier_summary.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Income")){
                            Intent i1 = new Intent(SupplierDetail.this,income.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Expense")){
                            Intent i1 = new Intent(SupplierDetail.this,expense.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Budget")){
                            Intent i1 = new Intent(SupplierDetail.this,Budget.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("BalanceSheet")){
                            Intent i1 = new Intent(SupplierDetail.this,BudgetSheet.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Withdrawal")){
                            Intent i1 = new Intent(SupplierDetail.this,withdrawal.class);
                            startActivity(i1);
                        } else if (item.getTitle().toString().equals("Deposit")){
                            Intent i1 = new Intent(SupplierDetail.this,deposite.class);
                            startActivity(i1);
                        } else {
                            // Any title with no branch shows a short toast naming it.
                            Toast.makeText(getApplicationContext(), "U clicked : " + item.getTitle(), Toast.LENGTH_SHORT).show();
                        }
                        // Returns true for every item, marking the click as handled.
                        return true;
                    }
                });

            }  }); }
    @Override
    public void onBackPressed() {
        // Finishes this screen directly rather than calling super.
        finish();
    }

    @Override
    public void onRestart()
    {
        // After another screen returns, this instance finishes and starts a new one with the same
        // intent. onCreate then runs again with the same extras and reads the rows from the
        // database afresh.
        super.onRestart();
        finish();
        startActivity(getIntent());
    }


    /**
     * Inner adapter over the rows returned for one supplier: the count is the list size, each item
     * is the row object, and the item id is the position.
     */
    public class OutStanding_list_adap extends BaseAdapter {

        ArrayList<outStanding_indetail_B> list;
        TextView outstanding_detail_trans, outstanding_detail_dat, outstanding_detail_amt;
        Context ctx1;
        double addbCurBal;

        String databasename = "chitta1.db";
        int databaseversion = 1;
        DBHandler handler;

        /**
         * Keeps the caller's list and context as given; the layouts argument is not stored.
         */
        public OutStanding_list_adap(ArrayList<outStanding_indetail_B> arrList, int layouts, Context appCon) {
            list = arrList;
            ctx1 = appCon;

        }

        public int getCount() {

            // The list must be non-null, because the count is taken straight from it.
            return list.size();

        }

        public Object getItem(int position) {
            return list.get(position);
        }

        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable if the list changes.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A new DBHandler is created on every row bind and stored in the field.
            handler = new DBHandler(ctx1, databasename, null, databaseversion);

            // Reuses a recycled row view when the ListView supplies one; otherwise it inflates a
            // fresh out_standing_indetail row with no parent.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) ctx1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.out_standing_indetail, null);
            }
            Log.d("", list.get(position).getCdat());
            // The three TextView fields are looked up again on every call and overwritten, so
            // between calls they hold only the views of the last bound row.
            outstanding_detail_dat = (TextView) convertView.findViewById(R.id.outstanding_detail_dat);
            outstanding_detail_amt = (TextView) convertView.findViewById(R.id.outstanding_detail_amt);
            outstanding_detail_trans = (TextView) convertView.findViewById(R.id.outstanding_detail_trans);

            // The row's date goes to the date view, its amount to the amount view, and its bill
            // amount to the view named trans.
            outstanding_detail_dat.setText(list.get(position).getCdat());
            outstanding_detail_amt.setText(list.get(position).getCamt());
            outstanding_detail_trans.setText(list.get(position).getCbillamt());
            return convertView;
        }
    }
}

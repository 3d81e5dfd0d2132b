/*
 * Shows one customer's current balance and outstanding entries, both loaded through DBHandler by
 * the id in the launching intent, with bill and receipt buttons for that customer. The extras are
 * read once in onCreate. id must parse as an int for the balance query, and id, name and mobi are
 * forwarded to the next screen. A popup on the line image relabels home_menu from a fixed title
 * list and routes each tap by its title. The inner adapter binds each entry's three strings into a
 * row, and onRestart relaunches the screen so every return reloads the data.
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

public class CustomerDetail extends AppCompatActivity {

    TextView Cus_detail_bal, Cus_detail_nam;
    ListView cus_detail_list;
    DBHandler handler;
    Button cus_detail_bill, cus_detail_cash;
    /**
     * Database file name and version handed to DBHandler. The inner adapter declares its own
     * copies of both, so a change must be made in both places to keep them alike.
     */
    String databasename = "chitta1.db";
    int databaseversion = 1;
    /**
     * Raw list of the menu titles. Each time the popup opens, home_menu item i takes entry i, and
     * the click handler compares against these same strings, so order and spelling must stay in
     * step with both.
     */
    ArrayList arrayList;
    ImageView line_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_detail);
        // Opened before any view is bound, since the balance and list queries below run through
        // it.
        handler = new DBHandler(getApplicationContext(), databasename, null, databaseversion);
        Cus_detail_bal = (TextView) findViewById(R.id.Cus_detail_bal);
        Cus_detail_nam = (TextView) findViewById(R.id.Cus_detail_nam);
        cus_detail_list = (ListView) findViewById(R.id.cus_detail_list);
        line_image = (ImageView) findViewById(R.id.line_image);
        cus_detail_bill = (Button) findViewById(R.id.cus_detail_bill);
        cus_detail_cash = (Button) findViewById(R.id.cus_detail_cash);

        // All four extras are read as Strings, and bal is used only in the log. A missing or
        // non-numeric id makes Integer.parseInt below throw NumberFormatException, so every caller
        // must pass a numeric id string.
        String id = getIntent().getStringExtra("id");
        final String name = getIntent().getStringExtra("name");
        String bal = getIntent().getStringExtra("bal");
        final String mobi = getIntent().getStringExtra("mobi");

        Log.d("getDetailVals", id+","+name+","+bal);

        Cus_detail_nam.setText(name);
        // The balance is read from the database, so a restart through onRestart, which reuses
        // the same intent, shows it after a bill or receipt saved meanwhile.
        Cus_detail_bal.setText(handler.getCurrentBalM(Integer.parseInt(id)));
        ArrayList<outStanding_indetail_B> ls = new ArrayList<>();

        ls.clear();

        Log.d("getDetailVals12", id);
        // The entries are fetched by the id string as given, without parsing, and their order
        // becomes the row order in the list view.
        ls = handler.cus_out_standing_indetail(id);
        Log.d("DetailList", ls.toString());
        // Clearing the adapter first detaches any earlier one before the new adapter is set.
        cus_detail_list.setAdapter(null);

        // Rows are inflated inside getView from out_standing_indetail with the application context
        // given here.
        OutStanding_list_adap cusreprot = new OutStanding_list_adap(ls, R.layout.out_standing_indetail,getApplicationContext());
        cus_detail_list.setAdapter(cusreprot);

        // Both buttons forward this customer under the keys name1, mobile_num1 and get_id, with id
        // still as its original string. The menu launches below pass no extras at all.
        cus_detail_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il=new Intent(CustomerDetail.this,CustomerReceipt.class);
                il.putExtra("name1",name);
                il.putExtra("mobile_num1",mobi);
                il.putExtra("get_id",id);
                Log.d("name11213",name+", "+mobi);
                startActivity(il);
            }
        });


        cus_detail_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il=new Intent(CustomerDetail.this,CustomerBill.class);
                il.putExtra("name1",name);
                il.putExtra("mobile_num1",mobi);
                il.putExtra("get_id",id);
                startActivity(il);
            }
        });



        // Filled on every onCreate. Because onRestart replaces the instance, the list never holds
        // a second copy of these entries.
        arrayList=new ArrayList<>();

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
            public void onClick(View v) {

                // The popup is rebuilt on every tap, so the relabelling and the listener below are
                // applied afresh each time it opens.
                PopupMenu popupMenu = new PopupMenu(CustomerDetail.this, line_image);
                //Inflating the Popup using xml file
                popupMenu.getMenuInflater()
                        .inflate(R.menu.home_menu, popupMenu.getMenu());

                // Force the popup menu to show item icons
                try{
                    // Reads PopupMenu's private mPopup field and calls the hidden
                    // setForceShowIcon(true) on it by reflection, so item icons appear beside
                    // titles. Both names are framework internals looked up as strings at run time.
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

                // Replaces each item's title by index with the matching list string, wrapped in a
                // near-white foreground color span over its whole length.
                for(int i=0;i<popupMenu.getMenu().size();i++){

                    SpannableString spannableString=new SpannableString(arrayList.get(i).toString());
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fefeff")),0, spannableString.length(), 0);
                    popupMenu.getMenu().getItem(i).setTitle(spannableString);

                }

                // The listener is attached after show, which still catches every tap, because taps
                // are delivered later on the main thread.
                popupMenu.show();

                //registering popup with OnMenuItemClickListener
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {


                        // Matching uses plain text, since toString on the span-styled title drops
                        // the color span. Tapping the item relabelled Budget, for example,
                        // compares equal to Budget and opens that screen.
                        if(item.getTitle().toString().equals("Dash board")){

                            Intent i=new Intent(CustomerDetail.this,DashBoard.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Add Customer")){

                            Intent i=new Intent(CustomerDetail.this,AddCustomer.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Add Supplier")){

                            Intent i=new Intent(CustomerDetail.this,AddSupplier.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Customer Receipt")){

                            Intent i=new Intent(CustomerDetail.this,CustomerReceipt.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Customer Bill")){

                            Intent i=new Intent(CustomerDetail.this,CustomerBill.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Supplier Payment")){

                            Intent i=new Intent(CustomerDetail.this,SupplierPayment.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Supplier Bill")){

                            Intent i=new Intent(CustomerDetail.this,SupplierBill.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Delete Customer")){

                            Intent i=new Intent(CustomerDetail.this,UpdateCustomer.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Delete Supplier")){

                            Intent i=new Intent(CustomerDetail.this,UpdateSupplier.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Reminders")){

                            Intent i=new Intent(CustomerDetail.this,reminders.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Customer Summary")){

                            Intent i=new Intent(CustomerDetail.this,Customer_Summary.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Supplier Summary")){

                            Intent i=new Intent(CustomerDetail.this,Supplier_summary.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Income")){

                            Intent i=new Intent(CustomerDetail.this,income.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Expense")){

                            Intent i=new Intent(CustomerDetail.this,expense.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Budget")){

                            Intent i=new Intent(CustomerDetail.this,Budget.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("BalanceSheet")){

                            Intent i=new Intent(CustomerDetail.this,BudgetSheet.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Withdrawal")){

                            Intent i=new Intent(CustomerDetail.this,withdrawal.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Deposit")){

                            Intent i=new Intent(CustomerDetail.this,deposite.class);
                            startActivity(i);
                        }else{

                            // Any title that matches none of the branches is just reported in a
                            // short toast.
                            Toast.makeText(getApplicationContext(), "U clicked : " + item.getTitle(), Toast.LENGTH_SHORT).show();
                        }

                        // Returning true marks every tap as handled, the toast case included.
                        return true;
                    }
                });

            }
        });

    }

    @Override
    public void onBackPressed(){
        // Only finishes this screen, going back to the activity that started it.
        finish();
    }

    @Override
    public void onRestart() {
        // Because finish comes before the relaunch, the old instance leaves the back stack and its
        // replacement's onCreate reruns both queries. Any return from a bill, receipt or menu
        // screen causes this.
        super.onRestart();
        finish();
        startActivity(getIntent());
    }




    /**
     * Read-only adapter over the entries list: one row per entry, the position used as the item
     * id, and each row refilled from the entry at that position.
     */
    public  class OutStanding_list_adap extends BaseAdapter{


        /**
         * Held by reference and not changed here, so getCount, getItem and getView all see the
         * same positions, 0 to size minus 1.
         */
        ArrayList<outStanding_indetail_B> list;
        /**
         * Rebound on each getView call, so after drawing they refer only to the views of the last
         * row bound.
         */
        TextView outstanding_detail_dat;
        TextView outstanding_detail_amt;
        TextView outstanding_detail_trans;
        double addbCurBal;
        DBHandler handler;
        String databasename = "chitta1.db";
        int databaseversion = 1;
        Context ctx1;

        public OutStanding_list_adap(ArrayList<outStanding_indetail_B> x, int out_standing_indetail, Context context) {
            list=x;
            ctx1=context;

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are just positions, so they do not stay with an entry if the list contents
            // change.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            handler = new DBHandler(ctx1,databasename,null,databaseversion);


            // A recycled row is reused as is, and only a null convertView is inflated. No parent
            // is passed to inflate; the row is attached once the list view receives it from this
            // method.
            if(convertView == null){
                LayoutInflater inf=(LayoutInflater)ctx1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView=inf.inflate(R.layout.out_standing_indetail,null);

            }


            Log.d("",list.get(position).getCdat());

            outstanding_detail_dat=(TextView)convertView.findViewById(R.id.outstanding_detail_dat);
            outstanding_detail_amt=(TextView)convertView.findViewById(R.id.outstanding_detail_amt);
            outstanding_detail_trans=(TextView)convertView.findViewById(R.id.outstanding_detail_trans);
            // Each field is refilled from the entry at this position: getCdat into the date view,
            // getCamt into the amount view and getCbillamt into the transaction view. This
            // replaces whatever a recycled row showed before.
            outstanding_detail_dat.setText(list.get(position).getCdat());
            outstanding_detail_amt.setText(list.get(position).getCamt());
            outstanding_detail_trans.setText(list.get(position).getCbillamt());

            return convertView;
        }
    }

}

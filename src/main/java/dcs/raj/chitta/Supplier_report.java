/*
 * Shows one supplier's ledger. The launching intent supplies the name, the number and the client
 * key, and the key selects the transaction rows through DBHandler.sup_viewRecords. onCreate sums
 * the rows into a bill total, a payment total and a balance, and shows the supplier delete button
 * when the balance formats as zero. The inner adapter draws each row and lets the user read a
 * row's remark or delete it. A delete first reverses the row's amount in the stored current
 * balance, then removes the row, reloads the list and recomputes the totals through the activity's
 * shared fields.
 */
package dcs.raj.chitta;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class Supplier_report extends ActionBarActivity
{
    /**
     * Header labels. The bill total, payment total and balance views are rewritten at creation and
     * again after every row delete.
     */
    TextView sup_report_name, sup_report_mob,tvs_tba,tvs_tca,tvs_bal;
    String databasename = "chitta1.db";
    int databaseversion = 1;
    DBHandler handler;
    ListView sup_listView;
    /**
     * Running totals shared by onCreate and the adapter's delete path. The *_obj1 fields hold the
     * last parsed amount, camt_obj2 and damt_obj2 hold the bill and payment sums, and bamt_obj1
     * holds their difference. The delete path resets them to zero before summing again, so a new
     * sum never adds onto an old one.
     */
    double camt_obj1,bamt_obj1,damt_obj1,camt_obj2 = 0,damt_obj2 = 0;
    /**
     * Formatted text of the totals. At creation these are null until a loop formats them, and
     * after a delete reset they are empty strings.
     */
    String bamt_obj3,damt_obj3,camt_obj3;
    /**
     * Static, so it holds the key of the last supplier opened; the adapter's reload after a delete
     * reads it as well.
     */
    public static String clientky;
    CustomerReceipt cusRepObj;
    /**
     * The rows on screen. The adapter receives this same list object, so a removal through the
     * adapter changes it too.
     */
    ArrayList<CusReport_B> ls = new ArrayList<>();
    HashMap<Integer,String> hmp = new HashMap<>();
    /**
     * With the "#.00" pattern there is no forced integer digit, so 1234.5 formats as "1234.50" and
     * zero formats as ".00". This is why the zero checks below also match ".0" and ".00". The
     * point is the same in every locale, as stored balances are parsed back as doubles.
     */
    DecimalFormat deciConv = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
    ImageButton sup_report_call;
    Button srep_del;
    public static String trtype;
    PopupMenu popupMenu;
    ArrayList arrayList;
    ImageView line_image;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supplier_report);
        // The name and number come straight from the intent extras; they are only displayed and
        // dialled, never checked against the database.
        final String smob_rep = getIntent().getStringExtra("mob");
        final String snam_rep = getIntent().getStringExtra("nam");
        tvs_tba = (TextView)findViewById(R.id.tvs_tba);
        tvs_tca = (TextView)findViewById(R.id.tvs_tca);
        tvs_bal = (TextView)findViewById(R.id.tvs_bal);
        srep_del = (Button)findViewById(R.id.srep_del);
        sup_report_call = (ImageButton)findViewById(R.id.sup_report_call);
        sup_report_name = (TextView)findViewById(R.id.sup_report_name);
        sup_report_name.setText(snam_rep);
        sup_report_mob = (TextView)findViewById(R.id.sup_report_mob);
        sup_report_mob.setText(smob_rep);
        String primary = getIntent().getStringExtra("Clientprimary");
        Log.d(primary,primary);
        // The "Clientprimary" extra is the key passed to every query and delete on this screen.
        clientky = primary;
        // Every database call in onCreate and its listeners goes through this handler; the adapter
        // opens its own handlers.
        handler = new DBHandler(getApplicationContext(), databasename, null, databaseversion);
        sup_listView = (ListView)findViewById(R.id.sup_listView);
        hmp = handler.getClientInfoSup();
        if(!ls.isEmpty()){
            ls.clear();
        }
        // Each returned row carries a date, an amount string, a type string and the ids used by
        // the delete path.
        ls = handler.sup_viewRecords(clientky);
        sup_listView.setAdapter(null);
        // Passing ls itself, not a copy, means the adapter's removals and the activity's reload
        // work on one list.
        sup_rep_adap cusreprot = new sup_rep_adap(ls,R.layout.cus_list,getApplicationContext());
        sup_listView.setAdapter(cusreprot);

        // Bill total: only rows whose type is "Bill", ignoring case, with a non-empty amount are
        // summed. Example: bills "1500" and "250.5" give camt_obj2 = 1750.5, formatted "1750.50".
        // An amount that is not a number makes parseDouble throw NumberFormatException. With no
        // rows the loop never runs, camt_obj3 stays null, and the label ends in "null".
        for(int i = 0;i<ls.size();i++){
            if(ls.get(i).getCbillamt().equalsIgnoreCase("Bill")){
                if(!ls.get(i).getCamt().equalsIgnoreCase("")){
                    camt_obj1 = Double.parseDouble(ls.get(i).getCamt());
                    camt_obj2 += camt_obj1;
                    Log.d("C_Amount",String.valueOf(camt_obj1));
                }
            }
            camt_obj3 = deciConv.format(camt_obj2);
            Log.d("Adding_C_Amount",camt_obj3);
        }
        tvs_tba.setText("Bill Amount :   "+camt_obj3);

        // Payment total: rows typed "Cash" or "Cheque Paid", ignoring case; no other cheque type
        // counts here, while the row delete matches any type containing "Cheque". Continuing the
        // example, one "Cash" row of "1000" gives damt_obj2 = 1000.0, shown as "1000.00".
        for(int i = 0;i<ls.size();i++){
            if(ls.get(i).getCbillamt().equalsIgnoreCase("Cash")
                    || ls.get(i).getCbillamt().equalsIgnoreCase("Cheque Paid")){
                if(!ls.get(i).getCamt().equalsIgnoreCase("")){
                    damt_obj1 = Double.parseDouble(ls.get(i).getCamt());
                    damt_obj2 += damt_obj1;
                    Log.d("D_Amount",String.valueOf(damt_obj1));
                }
            }
            damt_obj3 = deciConv.format(damt_obj2);
            Log.d("Adding_D_Amount",damt_obj3);
        }
        tvs_tca.setText("Cash Amount :  "+damt_obj3);
        // Balance is bills minus payments: 1750.5 - 1000.0 = 750.5, shown as "750.50". Payments
        // larger than the bills give a negative figure such as "-250.00".
        bamt_obj1 = (camt_obj2 - damt_obj2);
        bamt_obj3 = deciConv.format(bamt_obj1);
        Log.d("Bal_amount",bamt_obj3);
        tvs_bal.setText(bamt_obj3);
        String bal;
        bal = tvs_bal.getText().toString();
        // This compares the formatted text, not the number. The "#.00" format turns a zero balance
        // into ".00", or "-.00" when the sums leave a tiny negative residue.
        if (bal.equals("0") || bal.equals("0.0") || bal.equals("0.00") || bal.equals(".0")||bal.equals(".00")||bal.equals("-.00")){

            // The button starts hidden in the layout. A row delete below hides it again when the
            // balance no longer comes out as zero.
            srep_del.setVisibility(View.VISIBLE);
        }


        // Dials the supplier's number with ACTION_CALL. Uri.encode escapes characters such as '#'
        // or spaces so that they survive inside the tel: URI.
        sup_report_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("call ",snam_rep);
                Intent callintent = new Intent(Intent.ACTION_CALL);
                callintent.setData(Uri.parse("tel:" + Uri.encode(smob_rep)));
                callintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // If CALL_PHONE is not granted, the click just returns. No permission request is
                // made and nothing is shown to the user.
                if (ActivityCompat.checkSelfPermission(Supplier_report.this.getApplicationContext(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                Supplier_report.this.startActivity(callintent);

            }
        });

        // Deletes the supplier as a whole, by its key, not a single transaction. The button is
        // reachable only after the balance text has matched one of the zero forms.
        srep_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result of delRecById picks between the two toasts. On true the payment
                // screen is started. This activity is not finished here.
                final boolean deleted  = handler.delRecById(clientky);
                if(deleted){
                    LayoutInflater layoutInflater = getLayoutInflater();
                    // Both toasts inflate the same custom layout; only the text and the icon
                    // differ.
                    View layoutt = layoutInflater.inflate(R.layout.toast12, (ViewGroup) findViewById(R.id.toast_layout));
                    TextView textView = (TextView)layoutt.findViewById(R.id.toast_txt);
                    ImageView imageView = (ImageView)layoutt.findViewById(R.id.toast_img);
                    textView.setText("record deleted");
                    imageView.setImageResource(R.drawable.toast_delete);
                    Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(layoutt);
                    toast.show();
                    Intent i1 = new Intent(Supplier_report.this,SupplierPayment.class);
                    startActivity(i1);
                }else {
                    LayoutInflater layoutInflater = getLayoutInflater();
                    View layoutt = layoutInflater.inflate(R.layout.toast12, (ViewGroup) findViewById(R.id.toast_layout));
                    TextView textView = (TextView)layoutt.findViewById(R.id.toast_txt);
                    ImageView imageView = (ImageView)layoutt.findViewById(R.id.toast_img);
                    textView.setText("No record found");
                    imageView.setImageResource(R.drawable.toast_no_delete);
                    Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(layoutt);
                    toast.show();
                }

            }
        });

        /*--------------------------------popup menu----------------------------------*/
        arrayList = new ArrayList();
        // These titles replace the menu items by position. Their order must therefore match the
        // item order in R.menu.home_menu, and the list needs at least as many entries as the menu
        // has items; otherwise get throws IndexOutOfBoundsException. The click handler below
        // matches these same strings.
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


        // The popup is rebuilt on every tap of the header image, so icons and titles are set up
        // afresh each time.
        line_image = (ImageView)findViewById(R.id.line_image);
        line_image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupMenu = new PopupMenu(Supplier_report.this,line_image);
                popupMenu.getMenuInflater().inflate(R.menu.home_menu,popupMenu.getMenu());



                // Force the popup menu to show item icons
                try {
                    // Reaches the popup's internal helper by reflection and calls its
                    // setForceShowIcon(true) so that item icons are drawn. If the field, the class
                    // or the method is missing on the running platform, the exception is printed
                    // and the menu still shows, without icons.
                    Field mFieldPopup=popupMenu.getClass().getDeclaredField("mPopup");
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

                // Each item title becomes a SpannableString with one fixed text colour over its
                // whole length. The plain text is the arrayList entry at the same index.
                for(int i=0;i<popupMenu.getMenu().size();i++){
                    SpannableString spannableString = new SpannableString((CharSequence) arrayList.get(i));
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fefeff")),0,spannableString.length(),0);
                    popupMenu.getMenu().getItem(i).setTitle(spannableString);
                }

                popupMenu.show();
                // Routing is by title text. toString drops the colour span, so equals compares the
                // plain strings from arrayList. Changing a title in the list without changing its
                // branch sends that item to the fallback toast. Some titles open differently named
                // screens, for example "Delete Customer" opens UpdateCustomer and "BalanceSheet"
                // opens BudgetSheet.
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        if(item.getTitle().toString().equals("Dash board"))
                        {
                            Intent i1 = new Intent(Supplier_report.this,DashBoard.class);
                            startActivity(i1);

                        }

                        else if(item.getTitle().toString().equals("Add Customer"))
                        {
                            Intent i1 = new Intent(Supplier_report.this,AddCustomer.class);
                            startActivity(i1);

                        }




                        else if(item.getTitle().toString().equals("Add Supplier"))
                        {
                            Intent i1 = new Intent(Supplier_report.this,AddSupplier.class);
                            startActivity(i1);
                        }


                        else if(item.getTitle().toString().equals("Customer Receipt"))
                        {
                            Intent i1 = new Intent(Supplier_report.this,CustomerReceipt.class);
                            startActivity(i1);
                        }

                        else if(item.getTitle().toString().equals("Reminders"))
                        {
                            Intent i1 = new Intent(Supplier_report.this,reminders.class);
                            startActivity(i1);
                        }

                        else if(item.getTitle().toString().equals("Customer Bill"))
                        {
                            Intent i1 = new Intent(Supplier_report.this,CustomerBill.class);
                            startActivity(i1);
                        }

                        else if(item.getTitle().toString().equals("Supplier Payment"))
                        {
                            Intent i1 = new Intent(Supplier_report.this,SupplierPayment.class);
                            startActivity(i1);
                        }

                        else if(item.getTitle().toString().equals("Supplier Bill"))
                        {
                            Intent i1 = new Intent(Supplier_report.this,SupplierBill.class);
                            startActivity(i1);
                        }

                        else if(item.getTitle().toString().equals("Delete Customer"))
                        {
                            Intent i1 = new Intent(Supplier_report.this,UpdateCustomer.class);
                            startActivity(i1);
                        }


                        else if(item.getTitle().toString().equals("Delete Supplier"))
                        {
                            Intent i1 = new Intent(Supplier_report.this,UpdateSupplier.class);
                            startActivity(i1);
                        }

                        else if(item.getTitle().toString().equals("Customer Summary"))
                        {
                            Intent i1 = new Intent(Supplier_report.this,Customer_Summary.class);
                            startActivity(i1);
                        }


                        else if(item.getTitle().toString().equals("Supplier Summary"))
                        {
                            Intent i1 = new Intent(Supplier_report.this,Supplier_summary.class);
                            startActivity(i1);
                        }


                        else if(item.getTitle().toString().equals("Income"))
                        {
                            Intent i1 = new Intent(Supplier_report.this,income.class);
                            startActivity(i1);
                        }




                        else if(item.getTitle().toString().equals("Expense"))
                        {
                            Intent i1 = new Intent(Supplier_report.this,expense.class);
                            startActivity(i1);
                        }


                        else if(item.getTitle().toString().equals("Budget"))
                        {
                            Intent i1 = new Intent(Supplier_report.this,Budget.class);
                            startActivity(i1);
                        }
                        else if(item.getTitle().toString().equals("BalanceSheet"))
                        {
                            Intent i1 = new Intent(Supplier_report.this,BudgetSheet.class);
                            startActivity(i1);
                        }


                        else if(item.getTitle().toString().equals("Withdrawal"))
                        {
                            Intent i1 = new Intent(Supplier_report.this,withdrawal.class);
                            startActivity(i1);
                        }






                        else if(item.getTitle().toString().equals("Deposit"))
                        {
                            Intent i1 = new Intent(Supplier_report.this,deposite.class);
                            startActivity(i1);
                        }




                        else
                            Toast.makeText(getApplicationContext(),
                                    "U clicked : " + item.getTitle(),
                                    Toast.LENGTH_SHORT).show();

                        // Returning true marks every click as handled, including the fallback.
                        return true;
                    }
                });
            }
        });
    }


    /**
     * Back closes this screen directly, without calling super.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }


    /**
     * Finishing and restarting with the same intent reruns onCreate with the same extras. Rows and
     * totals are therefore read again from the database each time the user comes back to this
     * screen.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        // Reload the screen when returning to it
        this.finish();
        startActivity(getIntent());
    }

    /**
     * List adapter for the supplier rows. Each row shows date, amount and type, and its info view
     * opens the remark and delete dialogs. As an inner class it reaches the activity's ls,
     * sup_listView, header views and totals directly.
     */
    public class sup_rep_adap extends BaseAdapter{

        /**
         * The rows to draw. For the adapter built in onCreate and after a reload, this is the
         * activity's ls object itself.
         */
        ArrayList<CusReport_B> list;
        Context ctx1;
        TextView txtFirst,txtsec,txtThird,info,edit_category;
        DBHandler handler;
        String ClientType,del,clientAmt;
        /**
         * New balance computed during a delete. Because it is a field, a row type that is neither
         * "Bill" nor a cash or cheque type leaves it at the value from the previous delete, or at
         * 0.
         */
        double addbCurBal;
        int clientID,transID;
        String databasename = "chitta1.db";
        int databaseversion = 1;
        String readRemarks;
        /**
         * Same "#.00" formatter as the activity's, used here to write the adjusted balance back to
         * the database.
         */
        DecimalFormat deciConv = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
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
            return position;
        }

        /**
         * This constructor leaves list null, and getCount reads list.size(), so only the
         * three-argument constructor gives a working adapter.
         */
        public sup_rep_adap(){

            list = list;

        }
        /**
         * layoutRes is not kept; getView always inflates R.layout.cus_list.
         */
        public sup_rep_adap(ArrayList<CusReport_B> list, int layoutRes, Context ctx){

            this.list = list;
            ctx1 = ctx;

        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new DBHandler is made on each getView call. The dialog callbacks read the handler
            // field, so they use the handler from the most recent getView.
            handler = new DBHandler(ctx1, databasename, null, databaseversion);
            // Recycled row views are reused. Below, only their text and their info click listener
            // are replaced.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) ctx1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.cus_list, null);
            }
            txtFirst = (TextView) convertView.findViewById(R.id.cus_rep_dat);
            txtsec = (TextView) convertView.findViewById(R.id.cus_rep_ca);
            txtThird = (TextView) convertView.findViewById(R.id.cus_rep_cb);
            info = (TextView)convertView.findViewById(R.id.info);
            // The listener needs the row view itself to highlight it, and the final copy lets the
            // anonymous class capture it.
            final View finalConvertView = convertView;
            info.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View v) {
                    // Nothing here resets this highlight after the dialogs close.
                    finalConvertView.setBackgroundColor(Color.parseColor("#d6d6d6"));
                    AlertDialog.Builder alert = new AlertDialog.Builder(v.getRootView().getContext());
                    alert.setTitle("Select your option!");

                    // Shows the remark of the tapped row, looked up by its transaction id through
                    // getViewRemarks.
                    alert.setPositiveButton("View Remark", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // Vertical layout with empty text views above and below the remark
                            // text, which serve as spacing.
                            LinearLayout layout = new LinearLayout(v.getRootView().getContext());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            layout.setOrientation(LinearLayout.VERTICAL);
                            layout.setGravity(Gravity.CENTER);
                            layout.setLayoutParams(layoutParams);
                            layout.setPadding(3,3,3,3);

                            TextView tv = new TextView(v.getRootView().getContext());
                            edit_category = new TextView(v.getRootView().getContext());
                            edit_category.setHintTextColor(Color.GRAY);
                            edit_category.setPadding(40, 40, 40, 40);
                            edit_category.setGravity(Gravity.LEFT);
                            edit_category.setTextColor(Color.parseColor("#E2E2E4"));
                            edit_category.setTextSize(20);

                            TextView tv1 = new TextView(v.getRootView().getContext());
                            layout.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            layout.addView(edit_category, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            layout.addView(tv1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                            AlertDialog.Builder alert = new AlertDialog.Builder(v.getRootView().getContext());
                            alert.setView(layout);
                            alert.setTitle("Remarks");
                            alert.setIcon(R.drawable.code);

                            // position was captured when this row was drawn and indexes the
                            // adapter's list.
                            transID = list.get(position).getTid();
                            readRemarks = handler.getViewRemarks(transID);
                            Log.d("ViewRemarks",readRemarks);
                            edit_category.setText(readRemarks);
                            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });

                            alert.show();
                        }
                    });


                    // The delete path asks for confirmation in a second dialog before it changes
                    // anything.
                    alert.setNegativeButton("Delete", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(v.getRootView().getContext());
                            alert.setTitle("Are you sure do you want to Delete?");
                            // The positive button is labelled "No" and only logs. The negative
                            // button, labelled "Yes", carries out the delete.
                            alert.setPositiveButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Log.d("delete","no");
                                }
                            });
                            alert.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Log.d("delete","yes");

                                    // The row's transaction id, type and supplier id are read
                                    // before anything changes, because the list entry is removed
                                    // further down.
                                    transID = list.get(position).getTid();
                                    Log.d("get transID",String.valueOf(list.get(position).getTid()));
                                    ClientType = list.get(position).getCbillamt();
                                    Log.d("get type",ClientType);
                                    clientID = list.get(position).getFid();
                                    Log.d("get clientID",String.valueOf(list.get(position).getFid()));

                                    // The stored current balance comes back as text.
                                    // Double.valueOf throws on null or non-numeric text, and does
                                    // so before any change is written.
                                    String getCurrentBalS = handler.getCurrentBalDel(clientID);
                                    Log.d("getCurrentBalS",getCurrentBalS);
                                    Double getCurBalN = Double.valueOf(getCurrentBalS);

                                    clientAmt = list.get(position).getCamt();
                                    Log.d("getCurrentBalS",getCurrentBalS);
                                    Log.d("clientAmt",clientAmt);

                                    // Deleting a row undoes its effect on the stored balance: a
                                    // bill is subtracted, and cash or any cheque payment is added
                                    // back. Example: a stored "750.50" minus a deleted "Bill" of
                                    // "250.5" gives 500.0, written as "500.00"; a deleted "Cash"
                                    // of "1000" would instead give 1750.5, written as "1750.50".
                                    // Unlike the totals loops, this type test is case-sensitive.
                                    if(ClientType.equals("Bill")) {

                                        Log.d("clientAmtBill",clientAmt);

                                        addbCurBal =(getCurBalN - Double.valueOf(clientAmt));
                                    }
                                    else if(ClientType.equals("Cash") || ClientType.contains("Cheque")) {

                                        Log.d("clientAmtCash",clientAmt);

                                        addbCurBal = (getCurBalN + Double.valueOf(clientAmt));
                                    }

                                    // With the "#.00" pattern a zero balance is written to the
                                    // database as ".00".
                                    String CurBalDeciConv = deciConv.format(addbCurBal) ;

                                    // Writes the adjusted balance under the supplier id. The next
                                    // call removes the transaction itself, keyed by its
                                    // transaction id and type.
                                    handler.updateDetailDel(clientID, CurBalDeciConv);

                                    del = handler.getDelBillSup(transID,ClientType);

                                    // Drops the row from the adapter's list at once; this is also
                                    // the activity's ls, because onCreate passed it in.
                                    list.remove(position);
                                    notifyDataSetChanged();
                                    // The dialog click already runs on the UI thread, so this
                                    // block runs right away. It rebuilds the list and the header
                                    // from the database.
                                    Supplier_report.this.runOnUiThread(new Runnable() {
                                        public void run() {

                                            // ls and the old adapter's list are the same object,
                                            // so clearing it also empties the detached adapter. ls
                                            // is then pointed at a fresh query result for the same
                                            // client key.
                                            if(!ls.isEmpty())
                                                ls.clear();

                                            ls = handler.sup_viewRecords(clientky);
                                            sup_listView.setAdapter(null);
                                            sup_rep_adap cusreprot = new sup_rep_adap(ls, R.layout.cus_list, getApplicationContext());
                                            sup_listView.setAdapter(cusreprot);

                                            // Totals are reset first because the loops below add
                                            // into camt_obj2 and damt_obj2; without the reset the
                                            // remaining rows would be summed on top of the
                                            // previous totals. With no rows left the text fields
                                            // stay empty, the labels end with nothing after the
                                            // colon, and the balance of 0 formats as ".00".
                                            camt_obj1 = 0;
                                            camt_obj2 =0;
                                            camt_obj3 ="";
                                            damt_obj1 =0;
                                            damt_obj2 =0;
                                            damt_obj3 ="";
                                            bamt_obj1 =0;
                                            bamt_obj3 ="";

                                            // Same bill sum as in onCreate, now over the reloaded
                                            // rows.
                                            for(int i = 0;i<ls.size();i++){
                                                if(ls.get(i).getCbillamt().equalsIgnoreCase("Bill")){
                                                    if(!ls.get(i).getCamt().equalsIgnoreCase("")){
                                                        camt_obj1 = Double.parseDouble(ls.get(i).getCamt());
                                                        camt_obj2 += camt_obj1;
                                                        Log.d("C_Amount",String.valueOf(camt_obj1));
                                                    }
                                                }
                                                camt_obj3 = deciConv.format(camt_obj2);
                                                Log.d("Adding_C_Amount",camt_obj3);
                                            }
                                            tvs_tba.setText("Bill Amount :   "+camt_obj3);

                                            // Same payment sum as in onCreate, counting only
                                            // "Cash" and "Cheque Paid".
                                            for(int i = 0;i<ls.size();i++){
                                                if(ls.get(i).getCbillamt().equalsIgnoreCase("Cash")
                                                        || ls.get(i).getCbillamt().equalsIgnoreCase("Cheque Paid")){
                                                    if(!ls.get(i).getCamt().equalsIgnoreCase("")){
                                                        damt_obj1 = Double.parseDouble(ls.get(i).getCamt());
                                                        damt_obj2 += damt_obj1;
                                                        Log.d("D_Amount",String.valueOf(damt_obj1));
                                                    }
                                                }
                                                damt_obj3 = deciConv.format(damt_obj2);
                                                Log.d("Adding_D_Amount",damt_obj3);
                                            }
                                            tvs_tca.setText("Cash Amount :  "+damt_obj3);

                                            bamt_obj1 = (camt_obj2 - damt_obj2);
                                            bamt_obj3 = deciConv.format(bamt_obj1);
                                            Log.d("Bal_amount",bamt_obj3);
                                            tvs_bal.setText(bamt_obj3);
                                            String bal;
                                            bal = tvs_bal.getText().toString();
                                            // Same zero test as at creation. The delete button
                                            // appears once the remaining rows balance out, and
                                            // goes again when they no longer do.
                                            if (bal.equals("0")||bal.equals("0.0") || bal.equals("0.00") || bal.equals(".0") || bal.equals(".00") || bal.equals("-.00")){

                                                srep_del.setVisibility(View.VISIBLE);
                                            } else {
                                                srep_del.setVisibility(View.GONE);
                                            }

                                        }

                                    });

                                }
                            });
                            alert.show();
                        }
                    });
                    alert.show();
                }
            });
            // Row text comes straight from the row object. The amount is shown as stored, without
            // passing through deciConv.
            txtFirst.setText(list.get(position).getCdat());
            txtsec.setText(list.get(position).getCamt());
            txtThird.setText(list.get(position).getCbillamt());

            return convertView;
        }


    }
}

/*
 * Shows a dashboard of money totals read through DBHandler: bank and cash balances (income minus
 * expense), supplier and customer counts with their summed current balances, and the net of those
 * two sums, each formatted to two decimals. Every figure is computed once in onCreate, so
 * onRestart finishes and relaunches the activity with its own intent to recompute them when the
 * user comes back from another screen. Taps on the panels, or on the popup menu (its items are
 * retitled from a fixed list and dispatched by title text), open the matching screens. A reminder
 * count passed in the "values" extra raises one alert, and the add-friend image starts an
 * AsyncTask that fetches a referral code over HTTP and then opens a share chooser. A second
 * AsyncTask posts the registered mobile number and stores each returned "maxusers" value through
 * DBHandler.
 */
package dcs.raj.chitta;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashBoard extends ActionBarActivity {

    /**
     * Database name and version handed to the DBHandler constructor in onCreate.
     */
    String databasename = "chitta1.db";
    int databaseversion = 1;
    DBHandler handler;
    /**
     * mobileCut and countCut hold the parts of handler.getRegAct() before and after its first
     * comma, set in onCreate and read by UpdateMaxUser.
     */
    String mobileCut,countCut,n_list1[], name, phonenumber;
    public String[] remindingDate;
    int getRemDat;
    /**
     * Static, so it is shared by every DashBoard instance in the process, but onCreate sets it
     * back to true each time it runs.
     */
    static boolean remdatch;
    ImageView line_image;
    LinearLayout list_tol_cus, list_tol_sup, cus_out, sup_out;
    String Rid;
    String GetRegId;
    TextView Cus_tol, Sup_tol, cus_count, sup_count, Net_Bal;
    /**
     * Row counts for suppliers and customers, raised by one per row in onCreate; a fresh instance
     * starts them at 0.
     */
    int count_sup = 0, count_cus = 0;
    double exsamt_obj1;
    String samt_obj3, camt_obj3;
    /**
     * samt_obj2 and camt_obj2 are the running supplier and customer balance sums; they start at 0
     * so the loops in onCreate add from zero.
     */
    double samt_obj1,exsamt_obj2, samt_obj2 = 0, camt_obj1, camt_obj2 = 0, net_tol,samt_obj11,samt_obj12;
    String conv_samt, conv_camt, conv_net,urname;
    String getCall;
    ArrayList<Contaxt_B> n_list;
    ImageView addFrd_image;
    Calendar calendarDet;
    SimpleDateFormat dateFormatDet = new SimpleDateFormat("dd-MM-yyyy");
    private ProgressDialog progressDialog2,progressDialog3,progressDialog4,progressDialog1;
    PopupMenu popupMenu;
    String getUserDetal;

    /**
     * Written by getRandomCode on its background thread and read in its onPostExecute; a code from
     * an earlier tap stays here if a later fetch fails.
     */
    String getSponsCode = null;
    String appname1;
    private String summ_bank;
    private String summ_cash;
    ArrayList<account_client_b> acc_amt_in,acc_amt_ex,acc_amt_ib,acc_amt_ic,acc_amt_eb,acc_amt_ec;
    /**
     * Always prints two decimals, and values below 1 get no leading digit: 0.5 prints ".50" and 0
     * prints ".00".
     */
    DecimalFormat deciConv = new DecimalFormat("#.00");
    String final_result;
    TextView tv_dash_dep,tv_dash_withd,tv_dash_in,tv_dash_ex,tv_dash_cib,tv_dash_budget,tv_dash_balSheet,tv_dash_coh;
    LinearLayout ll_dash_cb,ll_dash_coh;
    double sum_acc;
    Drawable icons1;
    /**
     * Menu titles by position: entry i becomes the title of popup item i, and the click handler
     * dispatches on that title text.
     */
    ArrayList arrayList;

    String pname;

    String getUser;
    /**
     * ls holds supplier rows from getTolSup and lc customer rows from getTolCup; each row's
     * getCurbal() string is summed in onCreate.
     */
    ArrayList<Client_B> lc,ls;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dash_board);
        // Reset on every creation, so the reminder test further down always sees true within this
        // call.
        remdatch=true;

        n_list=new ArrayList<Contaxt_B>();
        // n_list is still empty here, so n_list1 is a zero-length array.
        n_list1 = new String[n_list.size()];

        urname =  getIntent().getStringExtra("UName");
        phonenumber = getIntent().getStringExtra("Mobile_No");
        list_tol_cus = (LinearLayout) findViewById(R.id.list_tol_cus);
        list_tol_sup = (LinearLayout) findViewById(R.id.list_tol_sup);
        cus_out = (LinearLayout) findViewById(R.id.cus_out);
        sup_out = (LinearLayout) findViewById(R.id.sup_out);
        Cus_tol = (TextView) findViewById(R.id.Cus_tol);
        Sup_tol = (TextView) findViewById(R.id.Sup_tol);
        cus_count = (TextView) findViewById(R.id.cus_count);
        sup_count = (TextView) findViewById(R.id.sup_count);
        Net_Bal = (TextView) findViewById(R.id.Net_Bal);
        addFrd_image = (ImageView) findViewById(R.id.addFrd_image);
        tv_dash_in = (TextView)findViewById(R.id.tv_dash_in);
        tv_dash_ex = (TextView)findViewById(R.id.tv_dash_ex);
        tv_dash_budget = (TextView)findViewById(R.id.tv_dash_budget);
        tv_dash_balSheet = (TextView)findViewById(R.id.tv_dash_balSheet);
        tv_dash_dep = (TextView)findViewById(R.id.tv_dash_dep);
        tv_dash_withd = (TextView)findViewById(R.id.tv_dash_withd);
        tv_dash_cib = (TextView)findViewById(R.id.tv_dash_cib);
        tv_dash_coh = (TextView)findViewById(R.id.tv_dash_coh);

        // Opened with the application context, so the handler does not hold on to this activity.
        handler = new DBHandler(getApplicationContext(), databasename, null, databaseversion);
        // Rid is sent as "Sponserid" by getRandomCode and logged with toString() below, so it must
        // not be null.
        Rid = handler.getRegIdSpons();

        ll_dash_coh = (LinearLayout)findViewById(R.id.ll_dash_coh);
        ll_dash_cb = (LinearLayout)findViewById(R.id.ll_dash_cb);

        if(acc_amt_ib!=null && !acc_amt_ib.isEmpty()){
            acc_amt_ib.clear();
        }
        if(acc_amt_ic!=null && !acc_amt_ic.isEmpty()){
            acc_amt_ic.clear();
        }
        if(acc_amt_eb!=null && !acc_amt_eb.isEmpty()){
            acc_amt_eb.clear();
        }
        if(acc_amt_ec!=null && !acc_amt_ec.isEmpty()){
            acc_amt_ec.clear();
        }
        // Both the cash-on-hand and cash-in-bank panels open the same account summary screen.
        ll_dash_coh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il = new Intent(DashBoard.this,account_summay.class);
                startActivity(il);
            }
        });


        ll_dash_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il = new Intent(DashBoard.this,account_summay.class);
                startActivity(il);
            }
        });

        double summ_ib1,summ_eb1;
        double summ_ib2=0,summ_eb2=0;

        // Bank balance is the sum of bank income amounts minus the sum of bank expense amounts;
        // for example incomes 500 and 250.5 with one expense of 100 give 650.5.
        acc_amt_eb = handler.getExpenceBank();
        acc_amt_ib = handler.getIncomeBank();

        for(int i=0;i<acc_amt_ib.size();i++){
            // Amounts are stored as strings; a value that is not a number makes Double.valueOf
            // throw NumberFormatException and onCreate fails.
            Double acc_head_amt_in1 = Double.valueOf(acc_amt_ib.get(i).getAccount_head_client_amount());
            Log.d("acc_amt_ib",acc_amt_ib.get(i).getAccount_head_client_amount());
            summ_ib1 = acc_head_amt_in1;
            summ_ib2+= summ_ib1;
        }


        for(int i=0;i<acc_amt_eb.size();i++){
            Double acc_head_amt_in3 = Double.valueOf(acc_amt_eb.get(i).getAccount_head_client_amount());
            Log.d("acc_amt_ib",acc_amt_eb.get(i).getAccount_head_client_amount());
            summ_eb1 = acc_head_amt_in3;
            summ_eb2+= summ_eb1;
        }

        // The difference goes through String and back to Double only to be formatted; 650.5 shows
        // "650.50", and a negative balance such as -20 keeps its sign as "-20.00", unlike the
        // supplier and customer totals below.
        summ_bank = String.valueOf(summ_ib2-summ_eb2);
        Double getSupAmt4 = Double.valueOf(summ_bank);
        String SupAmtDeciconv4 = deciConv.format(getSupAmt4);

        tv_dash_cib.setText(SupAmtDeciconv4);

        double summ_ic1,summ_ec1;
        double summ_ic2=0,summ_ec2=0;

        // Cash balance is worked out the same way from the cash income and cash expense rows.
        acc_amt_ic = handler.getIncomeCash();
        acc_amt_ec = handler.getExpenceCash();

        for(int i=0;i<acc_amt_ic.size();i++){
            Double acc_head_amt_in2 = Double.valueOf(acc_amt_ic.get(i).getAccount_head_client_amount());
            Log.d("acc_amt_ib",acc_amt_ic.get(i).getAccount_head_client_amount());
            summ_ic1 = acc_head_amt_in2;
            summ_ic2+= summ_ic1;
        }

        for(int i=0;i<acc_amt_ec.size();i++){
            Double acc_head_amt_in2 = Double.valueOf(acc_amt_ec.get(i).getAccount_head_client_amount());
            Log.d("acc_amt_ib",acc_amt_ec.get(i).getAccount_head_client_amount());
            summ_ec1 = acc_head_amt_in2;
            summ_ec2+= summ_ec1;
        }


        // Example: cash incomes 300 and expenses 120.25 give 179.75, shown as "179.75".
        summ_cash = String.valueOf(summ_ic2-summ_ec2);
        Double getSupAmt3 = Double.valueOf(summ_cash);

        String SupAmtDeciconv3 = deciConv.format(getSupAmt3);

        tv_dash_coh.setText(SupAmtDeciconv3);


        tv_dash_dep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il = new Intent(DashBoard.this,deposite.class);
                startActivity(il);
            }
        });

        tv_dash_withd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il = new Intent(DashBoard.this,withdrawal.class);
                startActivity(il);
            }
        });

        list_tol_cus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il = new Intent(DashBoard.this, NumberOfCustomers.class);
                startActivity(il);
            }
        });
        list_tol_sup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il = new Intent(DashBoard.this, NumberOfSuppliers.class);
                startActivity(il);
            }
        });
        cus_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il = new Intent(DashBoard.this, CustomerOutstading.class);
                startActivity(il);

            }
        });
        sup_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il = new Intent(DashBoard.this, SupplierOutstanding.class);
                startActivity(il);
            }
        });

        tv_dash_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il = new Intent(DashBoard.this, income.class);
                startActivity(il);
            }
        });

        tv_dash_ex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il = new Intent(DashBoard.this, expense.class);
                startActivity(il);
            }
        });

        tv_dash_budget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il = new Intent(DashBoard.this, Budget.class);
                startActivity(il);
            }
        });
        tv_dash_balSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il = new Intent(DashBoard.this, BudgetSheet.class);
                startActivity(il);
            }
        });

        if(acc_amt_ex!=null && !acc_amt_ex.isEmpty()){
            acc_amt_ex.clear();
        }
        if(acc_amt_in!=null && !acc_amt_in.isEmpty()){
            acc_amt_in.clear();
        }
        // Accumulators are zeroed before summing so a leftover value cannot carry into the totals.
        samt_obj11 =0;samt_obj12 =0;exsamt_obj1=0;exsamt_obj2=0;sum_acc=0;final_result="";
        acc_amt_in =handler.getAccountIncome();
        acc_amt_ex =handler.getAccountExpense();

        for(int i=0;i<acc_amt_in.size();i++){
            Double acc_head_amt_in = Double.valueOf(acc_amt_in.get(i).getAccount_head_client_amount());
            Log.d("SupTolDash",acc_amt_in.get(i).getAccount_head_client_amount());
            samt_obj11 = acc_head_amt_in;
            samt_obj12+= samt_obj11;
            Log.d("samt_obj2",String.valueOf(samt_obj12));
            Log.d("dash_getting_amt",String.valueOf(samt_obj12));
            Log.d("dash_getting_amt",String.valueOf(samt_obj11));
        }

        for(int i=0;i<acc_amt_ex.size();i++){
            Double acc_head_amt_in = Double.valueOf(acc_amt_ex.get(i).getAccount_head_client_amount());
            Log.d("SssupTolDash",acc_amt_ex.get(i).getAccount_head_client_amount());
            exsamt_obj1 = acc_head_amt_in;
            exsamt_obj2+= exsamt_obj1;
            Log.d("samt_obj2",String.valueOf(exsamt_obj2));
            Log.d("dash_getting_amt",String.valueOf(exsamt_obj2));
            Log.d("dash_getting_amt",String.valueOf(exsamt_obj1));
        }

        // Net of all account income minus all account expense, e.g. 1000 income and 400 expense
        // give 600.0.
        sum_acc = samt_obj12-exsamt_obj2;
        final_result = String.valueOf(sum_acc);
        Double getSupAmt11 = Double.valueOf(final_result);
        String SupAmtDeciconv11 = deciConv.format(getSupAmt11);

        // Calling toString() on Rid throws NullPointerException if getRegIdSpons returned null, so
        // a registration id must exist before this screen opens.
        Log.d("GetRegId",Rid.toString());

        // Supplier rows are fetched here and summed further down, after the reminder and click
        // setup.
        ls = handler.getTolSup();
        calendarDet = Calendar.getInstance();

        // The "values" extra carries the number of due reminders as a decimal string; without it
        // no reminder dialog is shown.
        String dateSize = getIntent().getStringExtra("values");
        if (dateSize != null) {
            // A non-numeric string throws NumberFormatException, and a negative count throws
            // NegativeArraySizeException when the array is created.
            getRemDat = Integer.parseInt(dateSize);
            remindingDate = new String[getRemDat];
            Log.d("getRemDatSize", String.valueOf(getRemDat));

        getRemDat = Integer.parseInt(dateSize);
        remindingDate = new String[getRemDat];
            Log.d("getRemDatSize",String.valueOf(getRemDat));
            // Because remdatch was set true at the start of onCreate, only a zero count skips the
            // dialog here; a relaunch through onRestart carries the same extra, so the dialog
            // shows again.
            if(getRemDat != 0 && remdatch==true )
        {
            remdatch=false;
            // The loop starts at getRemDat-1, so it runs exactly once for any positive count: with
            // "3" only i=2 runs and one dialog reads "You have 3 reminder!".
            for(int i=getRemDat-1;i<getRemDat;i++) {

                AlertDialog.Builder alert = new AlertDialog.Builder(DashBoard.this);

                ImageView icons = new ImageView(this);
                alert.setIcon(R.drawable.bell);

                alert.setMessage("You have "+getRemDat+" reminder!");
                alert.setTitle("Reminder Alert");
                // Not cancelable, so the user has to press one of the two buttons to dismiss it.
                alert.setCancelable(false);

                // The button labelled "cancel" has an empty handler; pressing it only closes the
                // dialog.
                alert.setPositiveButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });

                // "View" opens the reminders screen on top of the dashboard.
                alert.setNegativeButton("View", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent =new Intent(DashBoard.this,reminders.class);
                        startActivity(intent);
                    }
                });

                alert.show();
            }
        }
        }

        getPackages();

        addFrd_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // A new task object per tap, since an AsyncTask instance can be executed only
                    // once.
                    new getRandomCode().execute();
            }
        });

        Log.d("remDate", String.valueOf(getRemDat));

        // Each supplier row adds one to the count and its current balance to samt_obj2; balances
        // 100 and -250.5 give count 2 and sum -150.5.
        for (int i = 0; i < ls.size(); i++) {
            count_sup++;

            Double SupTolDash = Double.valueOf(ls.get(i).getCurbal());
            Log.d("SupTolDash",ls.get(i).getCurbal());
            samt_obj1 = SupTolDash;
            samt_obj2+= samt_obj1;
            Log.d("samt_obj2",String.valueOf(samt_obj2));
            Log.d("dash_getting_amt",String.valueOf(samt_obj2));
            Log.d("dash_getting_amt",String.valueOf(samt_obj1));
        }

        samt_obj3=String.valueOf(samt_obj2);

        Log.d("Total_getting_amt", samt_obj3);
        Log.d("Count_list", String.valueOf(count_sup));
        sup_count.setText(String.valueOf(count_sup));

        // A negative total is shown as its absolute value in black. For example, -150.5 shows
        // "150.50".
        if (samt_obj2 < 0) {
            Log.d("Contains Minus", samt_obj3);
            conv_samt = String.valueOf(-1 * samt_obj2);
            Double getSupAmt = Double.valueOf(conv_samt);
            String SupAmtDeciconv = deciConv.format(getSupAmt);
            Sup_tol.setText(SupAmtDeciconv);

            Log.d("Contains Minus", conv_samt);
            Sup_tol.setTextColor(Color.parseColor("#000000"));
        } else {
            Double getSupAmt1 = Double.valueOf(samt_obj3);
            String SupAmtDeciconv1 = deciConv.format(getSupAmt1);
            Sup_tol.setText(SupAmtDeciconv1);
        }

        // Customer rows are counted and summed the same way into count_cus and camt_obj2.
        lc = handler.getTolCup();
        for (int i = 0; i <lc.size(); i++) {
            count_cus++;
            camt_obj1 = Double.parseDouble(lc.get(i).getCurbal());
            camt_obj2+= camt_obj1;
            Log.d("cus_dash_getting_amt",String.valueOf(samt_obj2));
            Log.d("cus_dash_getting_amt",String.valueOf(samt_obj1));
        }

        camt_obj3=String.valueOf(camt_obj2);
        Log.d("Count_list", String.valueOf(count_cus));
        cus_count.setText(String.valueOf(count_cus));
        // Same display rule as suppliers: a negative sum is shown without its sign in black, e.g.
        // -80 shows "80.00".
        if (camt_obj2 < 0) {
            conv_camt = String.valueOf(-1 * camt_obj2);
            Double getCusAmt = Double.valueOf(conv_camt);
            String CusAmtDeciconv = deciConv.format(getCusAmt);
            Cus_tol.setText(CusAmtDeciconv);
            Cus_tol.setTextColor(Color.parseColor("#000000"));
        } else {
            Double getCusAmt1 = Double.valueOf(camt_obj3);
            String CusAmtDeciconv1 = deciConv.format(getCusAmt1);
            Cus_tol.setText(CusAmtDeciconv1);
        }

        // Net is supplier sum minus customer sum; suppliers 300 and customers 500 give -200, shown
        // as "200.00" in black, so only the colour tells which side is larger.
        net_tol = (samt_obj2 - camt_obj2);

        if(net_tol < 0){
            conv_net = String.valueOf(-1 * net_tol);
            Double getNetBal = Double.valueOf(conv_net);
            String NetBalDeciconv = deciConv.format(getNetBal);
            Net_Bal.setText(NetBalDeciconv);
            Net_Bal.setTextColor(Color.parseColor("#000000"));
        }else{
            Double getNetBal = Double.valueOf(String.valueOf(net_tol));
            String NetBalDeciconv1 = deciConv.format(getNetBal);
            Net_Bal.setText(NetBalDeciconv1);
        }

        // getRegAct is expected to return "mobile,count"; a null result makes Log.d throw.
        getUserDetal = handler.getRegAct();
        Log.d("getUserDetal",getUserDetal);

        // Split at the first comma: "abc,5" gives mobileCut "abc" and countCut "5"; a string with
        // no comma makes substring(0,-1) throw StringIndexOutOfBoundsException.
        mobileCut = getUserDetal.substring(0,getUserDetal.indexOf(","));
        countCut = getUserDetal.substring(getUserDetal.indexOf(",")+1,getUserDetal.length());

        Log.d("mobileCut",mobileCut);
        Log.d("countCut",countCut);

        // 18 titles whose order has to match the item order of R.menu.home_menu, because titles
        // are applied by index and clicks are matched by title text.
        arrayList = new ArrayList();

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
                // A new PopupMenu is built on every tap, anchored to the line image.
                popupMenu= new PopupMenu(DashBoard.this,line_image);
                popupMenu.getMenuInflater().inflate(R.menu.home_menu,popupMenu.getMenu());
                // Force the popup to show item icons via the hidden MenuPopupHelper API
                try {
                    // Reads PopupMenu's private "mPopup" field and calls setForceShowIcon(true) on
                    // it through reflection so the item icons are drawn.
                    Field field = popupMenu.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    Object object = field.get(popupMenu);
                    Class<?> aClass = Class.forName("com.android.internal.view.menu.MenuPopupHelper");
                    Method method = aClass.getDeclaredMethod("setForceShowIcon", boolean.class);
                    method.setAccessible(true);
                    method.invoke(object,true);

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

                // Retitles item i with arrayList.get(i), so the menu must not have more than 18
                // items or get(i) throws IndexOutOfBoundsException; the XML titles are replaced.
                for ( int i = 0; i < popupMenu.getMenu().size(); i++) {
                    SpannableString spannableString = new SpannableString(arrayList.get(i).toString());
                    // The colour span covers the whole title, making every item text near-white.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fefeff")), 0, spannableString.length(), 0);
                    popupMenu.getMenu().getItem(i).setTitle(spannableString);
                }

                popupMenu.show();
                // Setting the listener right after show() still takes effect before any item can
                // be tapped.
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Dispatch compares the spanned title's plain text; "Dash board" does
                        // nothing because this screen is already open.
                        if (item.getTitle().toString().equals("Dash board")) {
                        } else if (item.getTitle().toString().equals("Add Customer")) {
                            Intent i = new Intent(DashBoard.this, AddCustomer.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Add Supplier")) {
                            Intent i = new Intent(DashBoard.this, AddSupplier.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Customer Receipt")) {
                            Intent i = new Intent(DashBoard.this, CustomerReceipt.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Customer Bill")) {
                            Intent i = new Intent(DashBoard.this, CustomerBill.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Supplier Payment")) {
                            Intent i = new Intent(DashBoard.this, SupplierPayment.class);
                            startActivity(i);
                        } else if (item.getTitle().toString().equals("Supplier Bill")) {
                            Intent i = new Intent(DashBoard.this, SupplierBill.class);
                            startActivity(i);
                        }else if (item.getTitle().toString().equals("Delete Customer")) {
                            Intent i = new Intent(DashBoard.this, UpdateCustomer.class);
                            startActivity(i);
                        }else if (item.getTitle().toString().equals("Delete Supplier")) {
                            Intent i = new Intent(DashBoard.this, UpdateSupplier.class);
                            startActivity(i);
                        }else if (item.getTitle().toString().equals("Reminders")) {
                            Intent i = new Intent(DashBoard.this, reminders.class);
                            startActivity(i);
                        }else if (item.getTitle().toString().equals("Customer Summary")) {
                            Intent i = new Intent(DashBoard.this, Customer_Summary.class);
                            startActivity(i);
                        }else if (item.getTitle().toString().equals("Supplier Summary")) {
                            Intent i = new Intent(DashBoard.this, Supplier_summary.class);
                            startActivity(i);
                        }else if (item.getTitle().toString().equals("Income")) {
                            Intent i = new Intent(DashBoard.this, income.class);
                            startActivity(i);
                        }else if (item.getTitle().toString().equals("Expense")) {
                            Intent i = new Intent(DashBoard.this, expense.class);
                            startActivity(i);
                        }else if (item.getTitle().toString().equals("Budget")) {
                            Intent i = new Intent(DashBoard.this, Budget.class);
                            startActivity(i);
                        }else if (item.getTitle().toString().equals("BalanceSheet")) {
                            Intent i = new Intent(DashBoard.this, BudgetSheet.class);
                            startActivity(i);
                        }else if (item.getTitle().toString().equals("Withdrawal")) {
                            Intent i = new Intent(DashBoard.this, withdrawal.class);
                            startActivity(i);
                        }else if (item.getTitle().toString().equals("Deposit")) {
                            Intent i = new Intent(DashBoard.this, deposite.class);
                            startActivity(i);
                        }else{
                            // Any title not listed above only shows a toast with the item's title.
                            Toast.makeText(getApplicationContext(), "U clicked : " + item.getTitle(), Toast.LENGTH_SHORT).show();
                        }
                        // Returning true marks every click as handled.
                        return true;
                    }
                });

            }
        });
    }

    /**
     * Overrides Back without calling super, so Back alone never closes this activity; the user
     * must confirm in the dialog.
     */
    public void onBackPressed() {
        // The counter is local and starts at 0 on each press, so the confirmation appears on every
        // Back press.
        int backButtonCount = 0;
        if (backButtonCount == 0) {
            AlertDialog.Builder alert = new AlertDialog.Builder(DashBoard.this);

            alert.setTitle("Are you sure do you want to EXIT?");

            // The positive button is labelled "No" and only closes the dialog.
            alert.setPositiveButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });

            alert.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {

                    // Brings up the home screen first, with FLAG_ACTIVITY_NEW_TASK, and only then
                    // asks ExitActivity to close the app.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                    ExitActivity.exitApplication(getApplicationContext());

                }
            });
            alert.show();
            backButtonCount++;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();  // Always call the superclass method first
        // The totals are computed only in onCreate, so finishing and restarting with the same
        // intent rebuilds them from the database after any child screen returns.
        finish();
        startActivity(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_dash_board, menu);
        // Returning true makes the inflated menu show.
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
            // The settings item is consumed here and triggers no action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Returns the share-capable apps without the getSysPackages filter.
     */
    ArrayList<app_share_b> getPackages() {
        ArrayList<app_share_b> manPackagesList = getShareActivities(false);

        return manPackagesList;
    }

    /**
     * Builds one app_share_b per activity that can receive a plain-text ACTION_SEND, carrying its
     * label, package name and icon.
     */
    public ArrayList<app_share_b> getShareActivities(boolean getSysPackages) {


        ArrayList<app_share_b> res = new ArrayList<app_share_b>();

        PackageManager pm = getPackageManager();

        Intent share = getShareIntent();

        // Flags 0 means no extra match filtering is asked of the PackageManager.
        List<ResolveInfo> activities = pm.queryIntentActivities(share, 0);

        for (int i = 0; i < activities.size(); i++) {
            ResolveInfo p = activities.get(i);

            Log.d("gettingPname",p.toString());

                // With getSysPackages false, only entries that have an activityInfo are kept.
                if (getSysPackages || p.activityInfo != null) {

                    // The constructor receives the current appname1, icons1 and pname field
                    // values; the three fields below are then overwritten from activityInfo.
                    app_share_b newInfo = new app_share_b(appname1,icons1,pname);

                    newInfo.appname = p.activityInfo.loadLabel(getPackageManager()).toString();
                    newInfo.pname = p.activityInfo.packageName;
                    newInfo.icons = p.activityInfo.loadIcon(getPackageManager());
                    res.add(newInfo);
                }

        }
        return res;

    }

    private Intent getShareIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        return intent;
    }


    /**
     * Fetches the referral code for Rid off the main thread, then offers the share text in one
     * chooser of share apps.
     */
    private class getRandomCode extends AsyncTask<String,String,String> {

        /**
         * Runs on the UI thread before the request; the dialog cannot be cancelled, so the screen
         * stays blocked until onPostExecute dismisses it.
         */
        protected void onPreExecute(){
            super.onPreExecute();
            progressDialog2 = new ProgressDialog(DashBoard.this);
            progressDialog2.setIndeterminate(false);
            progressDialog2.setCancelable(false);
            progressDialog2.setMessage("wait while loading...");
            progressDialog2.show();
        }
        @Override
        protected String doInBackground(String... strings) {
            // Runs off the UI thread; the HTTP result is handed on through the getSponsCode field,
            // not through the return value.
            JSONParser parser = new JSONParser();
            List<NameValuePair> UserList = new ArrayList<NameValuePair>();
            UserList.add(new BasicNameValuePair("Sponserid",Rid));
            // GET request carrying Sponserid=Rid; the body is expected to be a JSON object with
            // "iserror" and "data" keys.
            String UserUrl = parser.makeHttpRequest("http://server.example/chitta/sponserlink.php", "GET", UserList);

            Log.d("sponserCode", UserUrl);

            // A null or empty body skips parsing and leaves getSponsCode as it was.
            if (UserUrl !=null&& !UserUrl.isEmpty()) {
                JSONObject object = null;
                try {
                    object = new JSONObject(UserUrl);
                    String iserror = object.getString("iserror");
                    // Only a string "false" in "iserror" is treated as success; anything else
                    // leaves the code unchanged.
                    if (iserror.equals("false"))
                    {
                        String data_id = object.getString("data");

                            Log.d("getDetils", object.toString());

                            // keep only digits and '+' from the returned referral data
                            String codeByLive=data_id.replaceAll("[^+0-9]","");

                            getSponsCode = codeByLive;
                            Log.d("getSponsCodeImg",getSponsCode);
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            // Always returns null; onPostExecute ignores its argument and reads getSponsCode
            // instead.
            return null;
        }
        /**
         * Runs on the UI thread after doInBackground, so the chooser is started from the main
         * thread.
         */
        protected void onPostExecute(String s){
            super.onPostExecute(s);
            // Dismisses the dialog shown in onPreExecute before the chooser opens.
            progressDialog2.dismiss();

            Log.d("getSponsCodeImgadd",String.valueOf(getSponsCode));
            // One chooser is started, and the user picks the share app in it. If no code was
            // fetched, the text ends with the link and has no referral code.
            Intent shareAppIntent = new Intent(Intent.ACTION_SEND);
            shareAppIntent.setType("text/plain");
            // The send intent gets FLAG_ACTIVITY_NEW_TASK; with a code "+123" the text ends in "
            // Referral code: +123".
            shareAppIntent.putExtra(Intent.EXTRA_TEXT, "This app called chitta, Your everyday cash manager https://play.google.com/store/apps/details?id=dcs.raj.chitta&hl=en" + (getSponsCode == null ? "" : " Referral code: "+getSponsCode)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(Intent.createChooser(shareAppIntent, "Share via"));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getApplicationContext(), "app not installed", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Posts the registered mobile number to the user-selection endpoint and writes each returned
     * "maxusers" value into the local database, with a blocking progress dialog.
     */
    private class UpdateMaxUser extends AsyncTask<String,String,String> {

        protected void onPreExecute(){
            super.onPreExecute();
            // Cannot be cancelled, so the screen waits until onPostExecute dismisses it.
            progressDialog3 = new ProgressDialog(DashBoard.this);
            progressDialog3.setIndeterminate(false);
            progressDialog3.setMessage("wait while loading...");
            progressDialog3.setCancelable(false);
            progressDialog3.show();
        }
        @Override
        protected String doInBackground(String... strings) {



            // Reads and splits getRegAct again into locals that shadow the activity fields; the
            // same "mobile,count" rule applies, and a missing comma throws.
            String getUserDetal = handler.getRegAct();
            Log.d("getUserDetal",getUserDetal);

            String mobileCut = getUserDetal.substring(0,getUserDetal.indexOf(","));
            String countCut = getUserDetal.substring(getUserDetal.indexOf(",")+1,getUserDetal.length());

            Log.d("mobileCut1",mobileCut);
            Log.d("countCut1",countCut);

            JSONParser parser = new JSONParser();
            List<NameValuePair> UserList = new ArrayList<NameValuePair>();
            // Sent as the form field "RegMobileNo" in a POST body.
            UserList.add(new BasicNameValuePair("RegMobileNo",mobileCut));
            Log.d("ParserUserList",UserList.toString());
            String UserUrl = parser.makeHttpRequest("http://server.example/chitta/select-user.php", "POST", UserList);

            // The body is logged before the null check, so a null response has to be handled by
            // JSONParser to get this far.
            Log.d("UserUrl21",UserUrl);
            if (UserUrl !=null&& !UserUrl.isEmpty()) {
                JSONObject object = null;
                try {
                    object = new JSONObject(UserUrl);
                    String iserror = object.getString("iserror");
                    if (iserror.equals("false"))
                    {
                        String data = object.getString("data");

                        // "data" is a JSON array in string form; each element is expected to carry
                        // a "maxusers" key.
                        JSONArray pars = new JSONArray(data);
                        for (int i = 0; i < pars.length(); i++) {
                            JSONObject maxUsers = pars.getJSONObject(i);
                            // Every element overwrites the getUser field, so after the loop it
                            // holds the last element's value.
                            getUser = maxUsers.getString("maxusers");
                            Log.d("updateUsercount21", getUser);
                            // Updates use the activity's mobileCut field set in onCreate rather
                            // than the local copy; both come from getRegAct, so they match unless
                            // the stored value changed in between.
                            handler.updateUsersCount(DashBoard.this.mobileCut,getUser);
                        }
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            // Returns null; the work done is the database update inside the loop.
            return null;
        }
        protected void onPostExecute(String s){
            super.onPostExecute(s);
            // Closes the dialog on the UI thread once the request and updates have finished.
            progressDialog3.dismiss();
        }
    }
}

/*
 * Shows the dated amounts recorded under one account head as a list, with a spinner for switching
 * heads. onCreate reads the "acc_typ" and "acct_hh" extras and maps the type to a one-letter code.
 * It fills the spinner with the distinct heads from the matching income or expense list, then
 * loads and sorts the records for the passed head. Picking another head reruns the same query with
 * the code fixed in onCreate, and the OK button just closes the screen.
 */
package dcs.raj.chitta;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BalanceSheetParticular extends AppCompatActivity  {
   /**
    * acc_typ1 holds the type code passed to every record query; it is set once in onCreate and
    * reused by the spinner listener.
    */
   String databasename="chitta1.db",acc_typ1="";
    int databaseversion=1;
    TextView tv_bal_parti_acc_tpy;DBHandler handler;
    Spinner actv_bal_parti_acc_typ;
    Button bt_bal_parti_ok;
    ListView lv_bal_parti;
    ArrayList<account_client_b> inte_arrForBal;
    /**
     * Source of the spinner's head names; replaced by the income or expense list in onCreate.
     */
    ArrayList<account_client_b> set_in_ex_arr=new ArrayList<account_client_b>();
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.balance_sheet_particular);
        handler = new DBHandler(getApplicationContext(), databasename, null, databaseversion);
        tv_bal_parti_acc_tpy=(TextView)findViewById(R.id.tv_bal_parti_acc_tpy);
        bt_bal_parti_ok=(Button)findViewById(R.id.bt_bal_parti_ok);
        lv_bal_parti=(ListView)findViewById(R.id.lv_bal_parti);
        actv_bal_parti_acc_typ=(Spinner)findViewById(R.id.actv_bal_parti_acc_typ);
        String acc_typ=getIntent().getStringExtra("acc_typ");
        String acct_hh=getIntent().getStringExtra("acct_hh");
        // Any type other than exactly "Income" takes the else branch, so "income" in lower case
        // would select code "E".
        if(acc_typ.equals("Income"))
        {
            acc_typ1="I";
            set_in_ex_arr=handler.getIncomeList();
        }else{
            acc_typ1="E";
            set_in_ex_arr=handler.getExpenseList();
        }
        if(inte_arrForBal!=null && !inte_arrForBal.isEmpty()){
            inte_arrForBal.clear();
        }
        inte_arrForBal=handler.getIncomeList_parti(acct_hh,acc_typ1);
        ArrayList<String> spin_arrList=new ArrayList<>();
        // Heads may repeat across records, so only the first occurrence of each is kept, in list
        // order; e.g. heads A, B, A give spinner items A, B.
        for(int i=0;i<set_in_ex_arr.size();i++){
            String headStr=set_in_ex_arr.get(i).account_head_client;
            if(!spin_arrList.contains(headStr)){
                spin_arrList.add(headStr);
                Log.d("spin_arrList",spin_arrList.toString());
            }
        }
        Log.d("spin_arrList1",spin_arrList.toString());

        ArrayAdapter<String> karant_adapter=new ArrayAdapter<String>(getApplicationContext(),R.layout.my_spinner_textview,spin_arrList);
        actv_bal_parti_acc_typ.setAdapter( karant_adapter);
        karant_adapter.notifyDataSetChanged();
        // Preselects the spinner on the head passed in the intent; if no item matches, the spinner
        // keeps its default first item.
        for(int j=0;j< spin_arrList.size();j++){
            if(spin_arrList.get(j).equals(acct_hh)){
                actv_bal_parti_acc_typ.setSelection(j);
                break;
            }
        }
        Log.d("acc_typ_bal",acc_typ);
        Log.d("acct_hh",acct_hh);
        Log.d("inte_arrForBal",inte_arrForBal.toString());
        tv_bal_parti_acc_tpy.setText(acc_typ);
        Collections.sort(inte_arrForBal,new CustomComparator());
        bal_parti_adap bal_pat=new bal_parti_adap(inte_arrForBal,getApplicationContext(),R.layout.balance_sheet_parti_adap);
        lv_bal_parti.setAdapter(bal_pat);
        Log.d("afAdapinte_arrForBal",inte_arrForBal.toString());
        actv_bal_parti_acc_typ.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter holds this same list by reference, so clearing it empties the shown
                // rows until the fresh adapter below is attached.
                if(inte_arrForBal!=null){
                    inte_arrForBal.clear();
                }
                // The reload is sorted like the first list. The type code stays the one fixed in
                // onCreate.
                inte_arrForBal=handler.getIncomeList_parti(actv_bal_parti_acc_typ.getSelectedItem().toString(),acc_typ1);
                Collections.sort(inte_arrForBal,new CustomComparator());
                String selectedHead=actv_bal_parti_acc_typ.getSelectedItem().toString();
                Log.d("au_b_ac_typ_itemSed","="+selectedHead+"=");
                // The old adapter is detached before a new one is built on the reloaded list.
                lv_bal_parti.setAdapter(null);
                bal_parti_adap bal_pat1=new bal_parti_adap(inte_arrForBal,getApplicationContext(),R.layout.balance_sheet_parti_adap);
                lv_bal_parti.setAdapter(bal_pat1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        bt_bal_parti_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * Renders each record as a row of its date text and amount text; it keeps the caller's list by
     * reference, so changes to that list outside show up in the rows.
     */
    public class bal_parti_adap extends BaseAdapter {
        Context ctx1;
        ArrayList<account_client_b> list=new ArrayList<account_client_b>();
        TextView tv_balSheet_parti_adap_date,tv_balSheet_parti_adap_amt;

        public bal_parti_adap(ArrayList<account_client_b> list, Context ctx1, int layoutId) {
            this.list=list;
            Log.d("list_adap",list.toString());
            this.ctx1=ctx1;

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return  list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A row is inflated only when no recycled view is supplied; a recycled view is
            // refilled with the data at position i.
            if(view==null)
            {
                LayoutInflater layoutInflater=(LayoutInflater)ctx1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view=layoutInflater.inflate(R.layout.balance_sheet_parti_adap,null);
            }
             tv_balSheet_parti_adap_date=(TextView)view.findViewById(R.id.tv_balSheet_parti_adap_date);
             tv_balSheet_parti_adap_amt=(TextView)view.findViewById(R.id.tv_balSheet_parti_adap_amt);
            String acct_hh=getIntent().getStringExtra("acct_hh");
            tv_balSheet_parti_adap_date.setText(list.get(i).getAccountAmountDate());
            tv_balSheet_parti_adap_amt.setText(list.get(i).getAccount_head_client_amount());
            return view;
        }
    }
    /**
     * Orders records by descending getAccountAmountDate value: comparing t2 against t1 reverses
     * the natural compareTo order, so the greatest value comes first.
     */
    public  class  CustomComparator implements Comparator<account_client_b> {
        @Override
        public int compare(account_client_b t1, account_client_b t2) {
            return (t2.getAccountAmountDate().compareTo(t1.getAccountAmountDate()));
        }
    }
}

package dcs.raj.chitta;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class balanceSheet_adap extends BaseAdapter {
    Context ctx1;
    TextView tv_bal_reason,tv_bal_date,tv_bal_income,tv_bal_expense;
    ArrayList<account_client_b> list=new ArrayList<>();
    DecimalFormat deciConv=new DecimalFormat("#.00");
    DBHandler handler;
    String databasename="chitta1.db";
    int databaseversion=1;

    public balanceSheet_adap(Context ctx1,
                             int layoutId, ArrayList<account_client_b> list) {
        super();
        this.ctx1 = ctx1;
        // The given list is kept, not copied.
        this.list=list;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A DBHandler is opened for each row drawn, on the same database file and version as
        // Welcome.
        handler =new DBHandler(ctx1, databasename, null, databaseversion);
        // Rows are inflated only when no recycled view is given.
        if(convertView==null){
            LayoutInflater inflater=(LayoutInflater)ctx1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // connection with xml file
            convertView =inflater.inflate(R.layout.balance_list,null);
        }
        tv_bal_reason=(TextView)convertView.findViewById(R.id.tv_bal_reason);
        tv_bal_date=(TextView)convertView.findViewById(R.id.tv_bal_date);
        tv_bal_income=(TextView)convertView.findViewById(R.id.tv_bal_income);
        tv_bal_expense=(TextView)convertView.findViewById(R.id.tv_bal_expense);
        tv_bal_date.setText(list.get(position).getAccountAmountDate());
        tv_bal_reason.setText(list.get(position).getAccount_head_client());
        // A reused row still holds the amounts of the entry it showed before, so both are cleared.
        tv_bal_income.setText("");
        tv_bal_expense.setText("");
        // Both tests run: a type such as "IE" fills both columns, one with neither letter leaves
        // both blank, and a null type makes contains throw.
        if(list.get(position).getAccount_head_client_type().contains("I")){
            tv_bal_income.setText(list.get(position).getAccount_head_client_amount());
        }
        if(list.get(position).getAccount_head_client_type().contains("E")){
            tv_bal_expense.setText(list.get(position).getAccount_head_client_amount());
        }
        return convertView;
    }

}

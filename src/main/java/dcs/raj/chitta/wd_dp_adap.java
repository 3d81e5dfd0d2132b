/*
 * Backs a list view with one row per account_client_b record, showing its date and amount, and
 * lets a row be deleted after a confirmation dialog. getView reuses or inflates a row view, fills
 * its two text views and attaches a delete listener to the row's delete control. Confirming the
 * delete removes two database records through DBHandler, removes the entry from the held list and
 * redraws the list.
 */
package dcs.raj.chitta;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class wd_dp_adap extends BaseAdapter {
    String databasename = "chitta1.db";
    int databaseversion = 1;
    DBHandler handler;
    ArrayList<account_client_b> list1 = new ArrayList<>();
    Context ctx1;

    LinearLayout tv_wd_dp_del;

    /**
     * The list is kept by reference, so removing a row here also removes it from the list object
     * the caller passed in.
     */
    public wd_dp_adap(ArrayList<account_client_b> list, int layoutId, Context applicationContext) {
        this.list1 = list;
        this.ctx1 = applicationContext;
    }

    @Override
    public int getCount() {
        return list1.size();
    }

    @Override
    public Object getItem(int position) {
        return list1.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift down by one for every row after a removed
        // one.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new handler replaces the field on every call, and the delete dialog uses whatever
        // handler the field holds when Yes is pressed.
        handler = new DBHandler(this.ctx1, databasename, null, databaseversion);
        // Inflation only happens without a recycled row; a reused row keeps its views and is
        // refilled below.
        if (convertView == null) {

            /*Inflating view*/
            convertView = ((LayoutInflater) ctx1.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.wd_dp_adap, null);

        }

        TextView tv_wd_dp_adap_date = (TextView) convertView.findViewById(R.id.tv_wd_dp_adap_date);
        TextView tv_wd_dp_adap_amt = (TextView) convertView.findViewById(R.id.tv_wd_dp_adap_amt);
        tv_wd_dp_del = (LinearLayout) convertView.findViewById(R.id.tv_wd_dp_del);

        Log.d("list1list1", list1.get(position).getAccountAmountDate() + "," +
                list1.get(position).getAccount_head_client_amount());

        String date = list1.get(position).getAccountAmountDate();
        String amount = list1.get(position).getAccount_head_client_amount();

        Log.d("Wdddd", date);

        tv_wd_dp_adap_date.setText(date);
        tv_wd_dp_adap_amt.setText(amount);

        tv_wd_dp_del.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                AlertDialog.Builder alert = new AlertDialog.Builder(v.getRootView().getContext());

                alert.setTitle("Are you sure do you want to delete?");

                // The positive button is labelled "No" and does nothing, so the dialog just
                // closes; the negative button labelled "Yes" carries the delete.
                alert.setPositiveButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                alert.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {


                        // position is the one captured when this row was built; with id 7 the two
                        // calls below delete records 7 and 8.
                        int acc_id = list1.get(position).getId();
                        Log.d("acc_id", String.valueOf(acc_id));
                        handler.DelIncomeExpense(acc_id + 0);
                        handler.DelIncomeExpense(acc_id + 1);
                        // The entry is removed before notifyDataSetChanged so that getCount
                        // already reports the smaller size when the list redraws.
                        list1.remove(position);
                        notifyDataSetChanged();
                    }
                });
                alert.show();
            }
        });

        return convertView;
    }
}

/*
 * Binds Client_B records to out_standing rows in the same way as the customer list, but row taps
 * open SupplierDetail instead. Each row shows name, current balance and mobile number. Either row
 * area sends the record's id as a string, along with name, balance and mobile number, to that
 * screen. The call icon dials the trimmed, encoded mobile number only when CALL_PHONE is granted.
 * The list passed in is kept by reference, so its current size and contents drive getCount and
 * getItem.
 */
package dcs.raj.chitta;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class OutStanding_sup_adap extends BaseAdapter {
    /**
     * Backing data; an adapter position indexes straight into this list.
     */
    ArrayList<Client_B> list;
    Context context;

    DBHandler handler;

    DBHandler dbHandler;

    String databasename = "chitta1.db";
    int databaseversion = 1;

    /**
     * These fields are overwritten on each getView call and then point at the row bound last.
     */
    TextView out_cus_nam;
    TextView out_cus_amt;
    TextView out_cus_mob;
    ImageView out_call;

    LinearLayout out_standing_linlay2;
    LinearLayout out_standing_linlay1;


    public OutStanding_sup_adap(ArrayList<Client_B> list, int layoutId, Context con) {
        context = con;
        this.list = list;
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
        // Position serves as the id; for example, the first row is id 0.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        handler = new DBHandler(context, databasename, null, databaseversion);
        // Inflation happens only when no recycled row is passed in; a reused row is simply
        // refilled below.
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.out_standing, null);
        }
        out_cus_nam = (TextView) convertView.findViewById(R.id.out_cus_nam);
        out_cus_amt = (TextView) convertView.findViewById(R.id.out_cus_amt);
        out_cus_mob = (TextView) convertView.findViewById(R.id.out_cus_mob);
        out_call = (ImageView) convertView.findViewById(R.id.out_call);
        out_cus_amt.setText(list.get(position).getCurbal());
        out_cus_mob.setText(list.get(position).getMobileno());
        out_cus_nam.setText((list.get(position).getName()));
        out_standing_linlay1 = (LinearLayout) convertView.findViewById(R.id.out_standing_linlay1);
        out_standing_linlay2 = (LinearLayout) convertView.findViewById(R.id.out_standing_linlay2);

        // Both row areas share this handler body, so either tap opens SupplierDetail with the same
        // extras.
        out_standing_linlay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        // NEW_TASK is needed because starting an activity from a non-Activity
                        // context without it throws.
                        Intent intent = new Intent(context, SupplierDetail.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // getId() is converted with String.valueOf; for example, 12 becomes "12", so
                // SupplierDetail has to read a string extra.
                String idString=String.valueOf(list.get(position).getId());
                intent.putExtra("id",idString);
                Log.d("idSee",idString);
                // The keys "name", "bal" and "mobi" must match those read by SupplierDetail.
                intent.putExtra("name", list.get(position).getName());
                intent.putExtra("bal", list.get(position).getCurbal());
                intent.putExtra("mobi", list.get(position).getMobileno());
                context.startActivity(intent);


            }
        });
        out_standing_linlay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SupplierDetail.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String idString=String.valueOf(list.get(position).getId());
                intent.putExtra("id",idString);
                Log.d("idSee",idString);
                intent.putExtra("name", list.get(position).getName());
                intent.putExtra("bal", list.get(position).getCurbal());
                intent.putExtra("mobi", list.get(position).getMobileno());
                context.startActivity(intent);
            }
        });
        out_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This logs out_cus_nam, which holds the name from the most recent getView.
                Log.d("call ", out_cus_nam.getText().toString());
                Intent callintent = new Intent(Intent.ACTION_CALL);
                // The dialled value comes from getMobileno(). It is trimmed and then encoded so
                // that spaces or '#' keep the tel: URI intact, e.g. " 12345 " becomes "tel:12345".
                callintent.setData(Uri.parse("tel:" + Uri.encode(list.get(position).getMobileno().trim())));
                callintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Without the granted permission, ACTION_CALL would raise a SecurityException, so
                // the call is silently skipped.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    context.startActivity(callintent);
                }
            }
        });
        // The row is returned whether it was reused or freshly inflated.
        return convertView;
    }
}

/*
 * Binds a list of Client_B records to rows that show a name and a mobile number. It inflates
 * list_num_of_clients for new rows and reuses recycled ones. Tapping the name or the number opens
 * Editing_cus_sup_detail with that record's name, mobile, email, id and type as extras, and
 * tapping the call icon dials the number directly. getCount and getItem index straight into the
 * list given to the constructor, and each row's position serves as its id.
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
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class num_list_adap extends BaseAdapter {
    String databasename="chitta1.db";
    int databaseversion=1;
    DBHandler dbHandler;
    DBHandler handler;
    Context context;
    LayoutInflater layoutInflater;
    ArrayList<Client_B> list;
    AutoCompleteTextView auto_up_cusNam;
    Button bt_up_cus;
    EditText et_up_cusMob,et_up_email;
    TextView  tv_up_cus;
    String clientType="";
    TextView list_num_nam,list_num_mob;
    ImageView list_num_call;
    public num_list_adap(ArrayList<Client_B> list, int layoutId, Context context) {
        this.list=list;
        this.context=context;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        handler=new DBHandler(context,databasename,null,databaseversion);
        // Only a null convertView is inflated; a recycled row keeps its old views, so the lines
        // below reset every text and listener for the new position.
        if(convertView==null)
        {
            LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=inflater.inflate(R.layout.list_num_of_clients,null);
        }
        list_num_call=(ImageView) convertView.findViewById(R.id.list_num_call);
        list_num_nam = (TextView)convertView.findViewById(R.id.list_num_nam);
        list_num_mob = (TextView)convertView.findViewById(R.id.list_num_mob);
        list_num_nam.setText(list.get(position).getName());
        list_num_mob.setText(list.get(position).getMobileno());
        clientType=list.get(position).getType();
       // Listeners are set on every bind, so a recycled row captures the current position rather
       // than the one it was first built for.
       list_num_nam.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
               // Activity. The id travels as a String, so the receiver must read it as a string
               // extra.
               Intent il = new Intent(context, Editing_cus_sup_detail.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               il.putExtra("edit_name", list.get(position).getName());
               il.putExtra("edit_mob", list.get(position).getMobileno());
               il.putExtra("edit_email", list.get(position).getEmailid());
               String getId = String.valueOf(list.get(position).getId());
               il.putExtra("edit_id", getId);
               il.putExtra("type", list.get(position).getType());
               context.startActivity(il);

           }
       });
        // Same intent and extras as the name tap, so either text opens the same edit screen for
        // this record.
        list_num_mob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent il = new Intent(context, Editing_cus_sup_detail.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                il.putExtra("edit_name", list.get(position).getName());
                il.putExtra("edit_mob", list.get(position).getMobileno());
                il.putExtra("edit_email", list.get(position).getEmailid());
                String getId = String.valueOf(list.get(position).getId());
                il.putExtra("edit_id", getId);
                il.putExtra("type", list.get(position).getType());
                context.startActivity(il);

            }
        });
        list_num_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("call ",list_num_nam.getText().toString());
                Intent callintent = new Intent(Intent.ACTION_CALL);
                // The trimmed number is URI-encoded before it goes after tel:, so characters such
                // as + or inner spaces stay part of the number.
                callintent.setData(Uri.parse("tel:" + Uri.encode(list.get(position).getMobileno().trim())));
                callintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // ACTION_CALL needs CALL_PHONE at run time; when it is not granted, the tap does
                // nothing and no permission request is made.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)==PackageManager.PERMISSION_GRANTED)
                {
                    context.startActivity(callintent);
                }
            }
        });

    return convertView;
    }

}

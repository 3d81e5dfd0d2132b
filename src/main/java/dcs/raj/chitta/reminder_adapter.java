/*
 * Fills reminder_sum rows from a list of Client_B records, each showing the reminder text, the
 * current balance and the mobile number in a colour chosen by client type. Tapping the reminder
 * opens a date picker; for a date later than the present moment, it stores the date through
 * DBHandler.updateRemDate under the record's id and shows it in the row. Tapping the call text
 * dials the mobile number. The type of the last bound row is written to the static client_type,
 * which every instance shares.
 */
package dcs.raj.chitta;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class reminder_adapter extends BaseAdapter {
    String databasename="chitta1.db";
    int databaseversion=1;
    Context ctx1;
    ArrayList<Client_B> list;
    TextView txtFirst,txtsec,txtThird,call;
    ArrayList<sum_B>getDat;
    String datSel;
    Calendar calendarDet;
    DatePickerDialog.OnDateSetListener dateSetListenerDet;
    DBHandler handler;
    public static String client_type;
    /**
     * Formats stored reminder dates as day-month-year with a two-digit day and month; the picker's
     * monthOfYear is zero-based, so 2 formats as 03.
     */
    SimpleDateFormat dateFormatDet=new SimpleDateFormat("dd-MM-yyyy");
    public reminder_adapter(ArrayList<Client_B> list, int reminder_sum, Context ctx) {
        this.list=list;
        ctx1=ctx;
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

    public View getView(final int position, View convertView, ViewGroup parent) {
        handler=new DBHandler(ctx1,databasename,null,databaseversion);
        // A null convertView means a fresh row; a recycled row keeps its old text and listeners
        // until the code below resets them.
        if(convertView==null)
        {
            LayoutInflater inflater=(LayoutInflater)ctx1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView=inflater.inflate(R.layout.reminder_sum,null);
        }
        call = (TextView)convertView.findViewById(R.id.call1);
        final TextView reminder1 =(TextView)convertView.findViewById(R.id.reminder1);
        txtsec =(TextView)convertView.findViewById(R.id.cus_rem_mob);
        txtThird =(TextView)convertView.findViewById(R.id.cus_rem_bal);
        getDat=handler.getRiminOnlyDate();
        reminder1.setText(list.get(position).getSumRem());
        client_type=list.get(position).getType();
        // A type containing C at any position takes the first colour, and any other type the
        // second; a null type throws here.
        if (client_type.contains("C")){
            txtsec.setText(list.get(position).getMobileno());
            txtsec.setTextColor(Color.parseColor("#98c93c"));
        }else{
            txtsec.setText(list.get(position).getMobileno());
            txtsec.setTextColor(Color.parseColor("#eb2f4b"));
        }

        // toString is called on name and mobile, so both must be non-null for every row.
        Log.d("txtFirst", list.get(position).getName().toString());
        Log.d("txtFirst22",list.get(position).getMobileno().toString());
        Log.d("txtFirst88",list.toString());
        txtThird.setText(list.get(position).getCurbal());
        // A fresh Calendar set to now is made on each bind and captured by the listener, so the
        // picker opens on the current date, or on the last picked date if the same bound row is
        // tapped again.
        final Calendar calendarDet=Calendar.getInstance();

        reminder1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                dateSetListenerDet = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        calendarDet.set(Calendar.YEAR, year);
                        calendarDet.set(Calendar.MONTH, monthOfYear);
                        calendarDet.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String cusName = list.get(position).getName().trim();
                        int idd = list.get(position).getId();
                        Date date=new Date();
                        // The calendar keeps the time of day from when the row was bound. Bound at
                        // 10:00 and picked at 10:05, today at 10:00 is not after 10:05 and is
                        // rejected, while tomorrow passes.
                        if(calendarDet.getTime().after(date)){
                            String datSel = dateFormatDet.format(calendarDet.getTime());
                            Log.d("getting date", datSel);
                            // The id, not the name, selects the database record to update.
                            handler.updateRemDate(idd, datSel);
                            reminder1.setText(datSel);
                        }else{
                            Toast.makeText(v.getRootView().getContext(), "Today is the min date...",
                                    Toast.LENGTH_LONG).show();
                        }

                    }
                };
                new DatePickerDialog(v.getRootView().getContext(), dateSetListenerDet, calendarDet.get(Calendar.YEAR),
                        calendarDet.get(Calendar.MONTH), calendarDet.get(Calendar.DAY_OF_MONTH)).show();
                // This hint appears together with the dialog, before any date is chosen.
                Toast.makeText(v.getRootView().getContext(), "Please choose after the current date...",
                        Toast.LENGTH_LONG).show();

            }
        });
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callintent = new Intent(Intent.ACTION_CALL);
                callintent.setData(Uri.parse("tel:" + Uri.encode(list.get(position).getMobileno().trim())));
                callintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Without CALL_PHONE granted, the tap does nothing.
                if (ActivityCompat.checkSelfPermission(ctx1,Manifest.permission.CALL_PHONE)==PackageManager.PERMISSION_GRANTED)
                {
                    ctx1.startActivity(callintent);
                }
            }
        });
        return convertView;
    }


}

/*
 * Fills cus_sum rows from a list of Client_B records with name, mobile, balance and reminder text,
 * and wires two taps per row. Tapping the call text dials the mobile number when CALL_PHONE is
 * granted. Tapping the reminder opens a date picker whose chosen date is written to the database
 * through DBHandler.updateRemDate, to the list item and to the row. Unlike reminder_adapter, any
 * date is accepted, past ones included.
 */
package dcs.raj.chitta;

import android.Manifest;
import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class summary_adapter extends BaseAdapter {
    String databasename = "chitta1.db";
    int databaseversion = 1;
    Context ctx1;
    ArrayList<Client_B> list;
    TextView txtFirst, txtsec, txtThird, call;
    ArrayList<sum_B> getDat;
    DatePickerDialog.OnDateSetListener dateSetListenerDet;
    DBHandler handler;
    SimpleDateFormat dateFormatDet = new SimpleDateFormat("dd-MM-yyyy");

    public summary_adapter(ArrayList<Client_B> list, int layoutId, Context ctx) {
        this.list = list;
        ctx1 = ctx;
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
        handler = new DBHandler(ctx1, databasename, null, databaseversion);
        // Only a null convertView is inflated; recycled rows get every text and listener reset
        // below for the new position.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) ctx1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.cus_sum, null);
        }
        call = (TextView) convertView.findViewById(R.id.call);
        final TextView reminder = (TextView) convertView.findViewById(R.id.reminder);
        txtFirst = (TextView) convertView.findViewById(R.id.cus_sum_name);
        txtsec = (TextView) convertView.findViewById(R.id.cus_sum_mob);
        txtThird = (TextView) convertView.findViewById(R.id.cus_sum_bal);
        getDat = handler.getRiminOnlyDate();
        reminder.setText(list.get(position).getSumRem());
        txtFirst.setText(list.get(position).getName());
        txtsec.setText(list.get(position).getMobileno());
        // toString is called on name and mobile, so both must be non-null for each row.
        Log.d("txtFirst", list.get(position).getName().toString());
        Log.d("txtFirst22", list.get(position).getMobileno().toString());
        Log.d("txtFirst88", list.toString());
        txtThird.setText(list.get(position).getCurbal());
        // The call and reminder listeners are replaced on each bind, so they act on the current
        // position of a recycled row.
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("call ", txtFirst.getText().toString());
                Intent callintent = new Intent(Intent.ACTION_CALL);
                // Trimmed, then URI-encoded, so characters like + or inner spaces stay part of the
                // number in the tel: URI.
                callintent.setData(Uri.parse("tel:" + Uri.encode(list.get(position).getMobileno().trim())));
                callintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // When CALL_PHONE is not granted, the tap does nothing and no request is shown.
                if (ActivityCompat.checkSelfPermission(ctx1, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    ctx1.startActivity(callintent);
                }

            }
        });
        // Created once per bind and shared with the picker listener, so a second tap on the same
        // bound row opens the picker on the previously chosen date.
        final Calendar calendarDet = Calendar.getInstance();
        reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String name = list.get(position).getName().trim();
                String mob = list.get(position).getMobileno().trim();
                String bal = list.get(position).getCurbal().trim();

                dateSetListenerDet = new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        calendarDet.set(Calendar.YEAR, year);
                        calendarDet.set(Calendar.MONTH, monthOfYear);
                        calendarDet.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        String cusName = list.get(position).getName().trim();
                        String cusmob = list.get(position).getMobileno().trim();
                        String cusBal = list.get(position).getCurbal().trim();
                        int idd = list.get(position).getId();
                        Log.d("idforrem", String.valueOf(idd));
                        // monthOfYear is zero-based and Calendar keeps it that way, so picking day
                        // 7 of month index 0 formats as 07-01 followed by the year.
                        String datSel = dateFormatDet.format(calendarDet.getTime());

                        // The value returned by updateRemDate is only turned into text and logged;
                        // the record is chosen by id, not by name.
                        String remDat = String.valueOf(handler.updateRemDate(idd, datSel));
                        Log.d(" getting date", remDat);
                        // The list item keeps the new date too, so a rebound row shows it.
                        list.get(position).setSumRem(datSel);
                        reminder.setText(datSel);


                    }
                };
                new DatePickerDialog(v.getRootView().getContext(), dateSetListenerDet, calendarDet.get(Calendar.YEAR),
                        calendarDet.get(Calendar.MONTH), calendarDet.get(Calendar.DAY_OF_MONTH)).show();


            }
        });
        return convertView;
    }


}

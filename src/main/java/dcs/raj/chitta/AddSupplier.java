/*
 * Adds suppliers, with phone contacts as name suggestions. On start, fetchContacts1 reads the
 * device contacts in the background into n_list, and sugg then attaches them to the name field.
 * Picking a suggestion splits its text into a name and a number. Saving validates the input,
 * checks the number against stored suppliers through DBHandler and inserts a Client_B. The
 * supplier limit comes from the registration detail. The static addingCount is seeded from the
 * stored supplier count and grows with each save. Once it reaches the limit, a blocking alert
 * appears, and its button makes the save button unclickable.
 */
package dcs.raj.chitta;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;

public class AddSupplier extends ActionBarActivity {

    DBHandler handler;
    AutoCompleteTextView et1;
    EditText et2, et3;
    String name, mobile, email, CheckMob;
    /**
     * Static, so it is shared across instances of this screen; onCreate reseeds it from the stored
     * supplier count, and each successful save increments it before it is compared with the limit.
     */
    static int addingCount = 0;
    Button sup_save;
    ArrayList arrayList;
    PopupMenu popupMenu;
    String getUser, getCodeText, mobileCut, countCut, getUserDetal;
    int mobileConvInt;
    int SupCount;
    private ProgressDialog progressDialog1, progressDialog2, progressDialog3;
    private Toast toast;
    String databasename = "chitta1.db";
    int databaseversion = 1;
    String phonenumber, urname;
    ArrayList<Client_B> lc;
    ArrayList ls;
    private boolean isNetConnected = false;
    ConnectivityManager cm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_supplier);

        handler = new DBHandler(getApplicationContext(), databasename, null, databaseversion);
        et1 = (AutoCompleteTextView) findViewById(R.id.sup_name);
        et2 = (EditText) findViewById(R.id.sup_mob);
        et3 = (EditText) findViewById(R.id.sup_email);

        // Must exist before the task starts, because doInBackground appends to it and
        // onPostExecute reads it through sugg.
        n_list = new ArrayList<Contaxt_B>();
        new fetchContacts1().execute();
        urname = getIntent().getStringExtra("UName");
        phonenumber = getIntent().getStringExtra("Mobile_No");

        ls = handler.getSupList();
        SupCount = ls.size();
        Log.d("customer list", String.valueOf(SupCount));

        getUserDetal = handler.getRegAct();
        Log.d("getUserDetal", getUserDetal);

        // registration detail holds "mobile,limit"
        mobileCut = getUserDetal.substring(0, getUserDetal.indexOf(","));
        // Everything after the first comma; for a detail of "9876543210,5", mobileCut is
        // "9876543210" and countCut is "5".
        countCut = getUserDetal.substring(getUserDetal.indexOf(",") + 1, getUserDetal.length());

        Log.d("mobileCut", mobileCut);
        Log.d("countCut", countCut);
        et1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = et1.getText().toString();
                Log.d("Getting current name", name);
                // Text containing "(" is treated as a name plus a number: removing +, parentheses
                // and digits leaves the name, so "Asha_K(9876543210)" becomes "Asha_K".
                if (name.contains("(")) {
                    String strname = name.replaceAll("[+()0-9]", "");
                    Log.d("strname", strname);
                    et1.setText(strname);

                } else {
                    et1.setText(name);
                }

                // Keeps only + and digits of the picked text, so the example above gives
                // "9876543210". The number field is filled only when this is longer than two
                // characters and its third character is a digit.
                String strmob = name.replaceAll("[^+0-9]", "");
                Log.d("strmob", strmob);

                if (strmob.length() > 2) {

                    for (int i = 0; i < strmob.length(); i++) {

                        if (Character.isDigit(strmob.charAt(2))) {

                            et2.setText(strmob);
                        }
                    }
                }
            }
        });
        // Limit on saved suppliers; countCut must be a plain integer, or parseInt throws
        // NumberFormatException here and onCreate stops.
        int intcountcut = Integer.parseInt(countCut);

        lc = handler.getTolSup();

        // Seeds the counter with the suppliers already stored, so earlier saves count towards the
        // limit.
        addingCount = lc.size();


        Log.d("gettingFirstSize", String.valueOf(addingCount));

        sup_save = (Button) findViewById(R.id.sup_save);


        sup_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Field values are read at click time into the activity fields name, mobile and
                // email.
                name = et1.getText().toString();
                mobile = et2.getText().toString();
                Log.d("mobileConvInt", String.valueOf(mobileConvInt));
                // Last ten characters of the entered number, used for the duplicate check. For
                // "+919876543210" it is "9876543210". It stays null for inputs shorter than ten
                // characters, and equalsIgnoreCase(null) is false, so such numbers never match as
                // duplicates.
                String mobile1 = null;
                if (!mobile.equalsIgnoreCase("")) {
                    if (mobile.length() > 9) {
                        mobile1 = mobile.substring((mobile.length() - 10));
                    }

                }


                email = et3.getText().toString();

                if (!mobile.equalsIgnoreCase("")) {
                    // Looked up only for a non-empty number; an empty number is rejected by the
                    // second branch below before CheckMob is read.
                    CheckMob = handler.sup_check(mobile);
                    Log.d("CheckMob", String.valueOf(CheckMob));
                }

                // Checks run in order: name present, number present, duplicate, then a length of 7
                // to 20 characters; only the last branch writes to the database.
                if (name.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "please enter Name", Toast.LENGTH_LONG).show();
                } else if (mobile.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "please enter Contact No.", Toast.LENGTH_LONG).show();
                } else if ((CheckMob.equalsIgnoreCase(mobile1))) {
                    Toast.makeText(getApplicationContext(), "This number already exist", Toast.LENGTH_LONG).show();
                    et2.setText("");
                } else if ((et2.getText().toString().length() > 6) && (et2.getText().toString().length() < 21)) {
                    // Stores the supplier with the fixed values shown after the email; the input
                    // fields are cleared only after this insert.
                    handler.insertClient(new Client_B(name, mobile, email, "S", "A", "Set  Date", "0.00", 0));

                    LayoutInflater layoutInflater = getLayoutInflater();
                    View layoutt = layoutInflater.inflate(R.layout.toast12, (ViewGroup) findViewById(R.id.toast_layout));

                    TextView toastTvv = (TextView) layoutt.findViewById(R.id.toast_txt);
                    ImageView img = (ImageView) layoutt.findViewById(R.id.toast_img);
                    toastTvv.setText("One Supplier added successfully!");
                    img.setImageResource(R.drawable.toast_add_sup);
                    Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(layoutt);//setting the view of custom toast layout
                    toast.show();
                    addingCount++;
                    int addingCount1 = addingCount;
                    Log.d("gettingSize", String.valueOf(addingCount1));

                    // Clears all three fields and returns focus to the name so the next supplier
                    // can be entered.
                    et1.setText("");
                    et2.setText("");
                    et3.setText("");
                    et1.requestFocus();


                    // Compared after the increment. With a limit of 5 and 4 stored suppliers, the
                    // fifth save shows the alert. The dialog cannot be cancelled, so it closes
                    // only through ok, which makes the save button unclickable.
                    if (addingCount1 >= intcountcut) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(AddSupplier.this);
                        Log.d("CusCount<=3", "CusCount<=3");
                        alert.setIcon(R.drawable.alert);
                        alert.setTitle("Reminder Alert");

                        alert.setMessage("You are using a free version of the app. You have utilized your limit of creating " +
                                "" + addingCount1 + " supplier. To continue the service share the app and increase your count by clicking the share icon in dash board on the top right corner.");


                        alert.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.d("clickable", "false");
                                sup_save.setClickable(false);
                            }

                        });

                        alert.setCancelable(false);
                        alert.show();
                    }
                } else {

                    Toast.makeText(getApplicationContext(), "This is not a valid Contact number", Toast.LENGTH_LONG).show();
                    et2.setText("");
                }
            }
        });


        lc = handler.getTolSup();
        // Same limit check on entry: if the stored count already meets the limit, the alert shows
        // at once and its Ok button disables saving.
        if (addingCount >= intcountcut) {
            Log.d("CusCount<=3", "CusCount<=3");
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            ImageView img = new ImageView(this);
            alert.setIcon(R.drawable.alert);
            alert.setTitle("Reminder Alert");

            alert.setMessage("You are using a free version of the app. You have utilized your limit of creating " +
                    "" + addingCount + " supplier. To continue the service share the app and increase your count by clicking the share icon in dash board on the top right corner.");


            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.d("clickable", "false");
                    sup_save.setClickable(false);
                }

            });
            alert.setCancelable(false);
            alert.show();
        }
        arrayList = new ArrayList<String>();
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


        line_image = (ImageView) findViewById(R.id.line_image);


    }

    ArrayList<Contaxt_B> n_list;
    public static String[] n_list1;
    ImageView line_image;

    /**
     * Scans contacts on the calling thread, in the same way as fetchContacts1.doInBackground,
     * showing its own progress dialog and appending to the same n_list.
     */
    public void fetchContacts() {

        final ProgressDialog progressDialog = new ProgressDialog(this);

        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("please wait while loading your contacts...!");
        progressDialog.show();

        n_list1 = new String[n_list.size()];
        final HashSet<String> hs = new HashSet<String>();

        final Uri CONTENT_URI = ContactsContract.Contacts.CONTENT_URI;
        final String _ID = ContactsContract.Contacts._ID;
        final String DISPLAY_NAME = ContactsContract.Contacts.DISPLAY_NAME;

        final String HAS_PHONE_NUMBER = ContactsContract.Contacts.HAS_PHONE_NUMBER;


        final Uri PhoneCONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        final String Phone_CONTACT_ID = ContactsContract.CommonDataKinds.Phone.CONTACT_ID;
        final String NUMBER = ContactsContract.CommonDataKinds.Phone.NUMBER;

        ContentResolver contentResolver = getContentResolver();

        final Cursor cursor = contentResolver.query(CONTENT_URI, null, null, null, null);

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {

                String contact_id = cursor.getString(cursor.getColumnIndex(_ID));
                String name = cursor.getString(cursor.getColumnIndex(DISPLAY_NAME));


                // HAS_PHONE_NUMBER is read as text and parsed. Only contacts with a value above
                // zero get a second query for their phone rows, filtered by contact id.
                int hasPhoneNumber = Integer.parseInt(cursor.getString(cursor.getColumnIndex(HAS_PHONE_NUMBER)));


                if (hasPhoneNumber > 0) {
                    Cursor phoneCursor = contentResolver.query(PhoneCONTENT_URI, null, Phone_CONTACT_ID + " = ?", new String[]{contact_id}, null);

                    Log.d("Phone contact   ", phoneCursor.toString());

                    while (phoneCursor.moveToNext()) {
                        String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(NUMBER));

                        // Removes whitespace, *, # and +, so "+91 98765 43210" becomes
                        // "919876543210".
                        phoneNumber = phoneNumber.replaceAll("[\\s*#+]", "");


                        // Missing and empty names and the literal text "null" become a fixed
                        // placeholder, so every suggestion has a name.
                        if (name == null || name.equals("") || name.equals("null")) {
                            name = "UnKnown Person";
                        }
                        // Spaces in the name become underscores. One entry is added per phone row,
                        // so a contact with two numbers gives two suggestions.
                        n_list.add(new Contaxt_B(name.replaceAll(" ", "_"), phoneNumber));



                        Log.d("Contacts ", name + " , " + phoneNumber.replaceAll("\\s*#", ""));

                    }

                    phoneCursor.close();
                    progressDialog.dismiss();

                }
            }

        }
        cursor.close();

    }

    /**
     * Converts each n_list entry to its string form and attaches the array to the name field; a
     * threshold of 1 shows matches after one typed character. It touches views, so it runs from
     * onPostExecute on the UI thread once n_list is filled.
     */
    public void sugg() {
        n_list1 = new String[n_list.size()];
        Log.d("sdf", String.valueOf(n_list.size()));
        Log.d("n_list1", n_list1.toString());

        for (int i = 0; i < n_list.size(); i++) {
            n_list1[i] = String.valueOf(n_list.get(i));
            Log.d("Suggesting name", n_list1[i]);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(AddSupplier.this, android.R.layout.simple_spinner_dropdown_item, n_list1);
        et1.setThreshold(1);
        et1.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {
        finish();

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning to this screen recreates it with the same intent, so onCreate reloads the
        // contacts and recounts stored suppliers against the limit.
        finish();
        startActivity(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_supplier, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs the contact scan off the UI thread. onPreExecute shows a non-cancellable dialog,
     * doInBackground fills n_list, and onPostExecute builds the suggestions with sugg and then
     * dismisses the dialog.
     */
    private class fetchContacts1 extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Kept in a field so onPostExecute can dismiss the same dialog.
            progressDialog3 = new ProgressDialog(AddSupplier.this);

            progressDialog3.setIndeterminate(false);
            progressDialog3.setMessage("please wait while loading your contacts...!");
            progressDialog3.setCancelable(false);
            progressDialog3.show();


        }

        @Override
        protected String doInBackground(String... strings) {

            // Sized before any entries are added; sugg later replaces it with an array matching
            // the filled n_list.
            n_list1 = new String[n_list.size()];
            final HashSet<String> hs = new HashSet<String>();

            final Uri CONTENT_URI = ContactsContract.Contacts.CONTENT_URI;
            final String _ID = ContactsContract.Contacts._ID;
            final String DISPLAY_NAME = ContactsContract.Contacts.DISPLAY_NAME;

            final String HAS_PHONE_NUMBER = ContactsContract.Contacts.HAS_PHONE_NUMBER;


            final Uri PhoneCONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            final String Phone_CONTACT_ID = ContactsContract.CommonDataKinds.Phone.CONTACT_ID;
            final String NUMBER = ContactsContract.CommonDataKinds.Phone.NUMBER;

            ContentResolver contentResolver = getContentResolver();

            final Cursor cursor = contentResolver.query(CONTENT_URI, null, null, null, null);

            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {

                    String contact_id = cursor.getString(cursor.getColumnIndex(_ID));
                    String name = cursor.getString(cursor.getColumnIndex(DISPLAY_NAME));


                    int hasPhoneNumber = Integer.parseInt(cursor.getString(cursor.getColumnIndex(HAS_PHONE_NUMBER)));


                    if (hasPhoneNumber > 0) {
                        Cursor phoneCursor = contentResolver.query(PhoneCONTENT_URI, null, Phone_CONTACT_ID + " = ?", new String[]{contact_id}, null);

                        Log.d("Phone contact   ", phoneCursor.toString());

                        while (phoneCursor.moveToNext()) {
                            String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(NUMBER));

                            phoneNumber = phoneNumber.replaceAll("[\\s*#+]", "");


                            // Missing and empty names and the literal text "null" get the
                            // placeholder before the entry is added.
                            if (name == null || name.equals("") || name.equals("null")) {
                                name = "UnKnown Person";
                            }
                            // Each phone row adds one entry, with spaces in the name turned into
                            // underscores, as in fetchContacts.
                            n_list.add(new Contaxt_B(name.replaceAll(" ", "_"), phoneNumber));


                            Log.d("Contacts ", name + " , " + phoneNumber.replaceAll("\\s*#", ""));

                        }

                        phoneCursor.close();


                    }
                }

            }
            cursor.close();


            // The result is unused; onPostExecute reads n_list instead.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            sugg();
            progressDialog3.dismiss();
        }
    }

}

/*
 * Signs a user in against a remote PHP service and, on success, stores the returned registration
 * record and a default set of income and expense heads through DBHandler before opening DashBoard.
 * The sign-in button rechecks connectivity and then runs DirectLogin, which posts the entered
 * number with the device id and does the parsing, inserts and navigation on its worker thread. A
 * second, email-based chain is also defined: getVerifyCode asks the server to mail a code and
 * shows a dialog to enter it, checkVerifyCode posts that code, and UpdatLocalDBdash fetches and
 * stores the user. The tasks share the activity's fields: the input views, the DBHandler, and
 * progressDialog2, which getVerifyCode and UpdatLocalDBdash both assign. checkVerifyCode reads
 * alertET, so it can only run after getVerifyCode's dialog has been inflated.
 */
package dcs.raj.chitta;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login extends AppCompatActivity {
    /**
     * alertET and the alert buttons below stay null until getVerifyCode inflates its dialog;
     * verifymail holds the user's contact number or email, depending on which task reads it.
     */
    EditText alertET, verifymail;
    Button alertOK, alertCancel,signinbutton;
    TextView alertTV,goToReg;
    /**
     * Name and version handed to DBHandler's constructor in onCreate; every local insert in this
     * activity goes through that one handler.
     */
    String databasename = "chitta1.db";
    int databaseversion = 1;
    /**
     * Written only by checkNetConnection and read right after it, so its value reflects the most
     * recent check rather than live network state.
     */
    private boolean isNetConnected = false;
    ConnectivityManager cm;
    DBHandler handler;
    private Toast toast;
    /**
     * Request code sent with the permission request in onCreate, which asks for phone state and
     * fine location together.
     */
    private static int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 1;
    /**
     * Static, so the value outlives this activity instance and is reachable as Login.device_id; it
     * stays null when phone-state permission was not yet granted at onCreate time.
     */
    public static String device_id;
    /**
     * One dialog field per task, except progressDialog2, which is reassigned by whichever of
     * getVerifyCode or UpdatLocalDBdash starts last.
     */
    ProgressDialog progressDialog2,progressDialog21,progressDialog3 ;
    LayoutInflater layoutInflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        verifymail=(EditText)findViewById(R.id.verifymail);
        signinbutton=(Button)findViewById(R.id.signinbutton);
        goToReg=(TextView)findViewById(R.id.goToReg);
        cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        handler = new DBHandler(getApplicationContext(), databasename, null, databaseversion);
        // The permission prompt is asynchronous, so on a first launch the check just below usually
        // still sees the permission as not granted and device_id is left null for this run.
        ActivityCompat.requestPermissions(Login.this,
                new String[]{Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_FINE_LOCATION},
                MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
        TelephonyManager tele_m = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(Login.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // Read only when READ_PHONE_STATE is already granted, because getDeviceId requires
            // that permission.
            device_id = tele_m.getDeviceId();
        }
        Log.d("Device_id", String.valueOf(device_id));
        goToReg.setOnClickListener(new View.OnClickListener() {
           @Override
            public void onClick(View v) {
               Intent il = new Intent(Login.this, User.class);
               startActivity(il);
           }
        });
        // Checked once at startup so a missing connection is reported with a toast before the user
        // presses anything.
        checkNetConnection();
        signinbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rechecked on every press, because the network may have changed since the screen
                // opened; with no connection the click does nothing beyond the toast.
                checkNetConnection();
                if (isNetConnected == true) {
                    // An empty field is rejected locally with a prompt, so no request is ever sent
                    // with a blank number.
                    if ( verifymail.getText().toString().isEmpty() || verifymail.getText().toString() == null)
                    {
                        Toast.makeText(getApplicationContext(), "Please enter the Contact number...", Toast.LENGTH_SHORT).show();

                    }
                    else {
                        // Hands off to the background task; all further feedback, navigation and
                        // local inserts come from DirectLogin.
                        new DirectLogin().execute();
                    }
                }
            }
        });

    }
    /**
     * Shows the given text as a long toast with the message view's text recolored white; used here
     * only for the no-connection notice.
     */
    private void myCustomtoastM(String sth1) {
        toast = Toast.makeText(getApplicationContext(), sth1, Toast.LENGTH_LONG);
        View toastView = toast.getView();
        TextView toastMessage = (TextView) toast.getView().findViewById(android.R.id.message);
        toastMessage.setTextColor(Color.WHITE);
        toast.show();
    }
    private void checkNetConnection() {
        // Reset first so a previous successful check cannot leak through if neither branch below
        // sets it.
        isNetConnected = false;
        // A device without a mobile radio (or without Wi-Fi) gets null for that network.
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Either mobile or Wi-Fi counts; for example, Wi-Fi CONNECTED with mobile null still sets
        // the flag to true.
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
            isNetConnected = true;
        } else {
            isNetConnected = false;
            myCustomtoastM("No Internet Connection Available...");
        }
    }
   @Override
    public void onBackPressed() {
       // Ends this activity instead of the default back handling, so the user leaves whatever lies
       // beneath it in the task.
       finish();

    }
    @Override
    public void onRestart() {
        super.onRestart();
        // Finishing and restarting with the same intent rebuilds the screen from scratch, so
        // views, device_id and the connection check are all fresh whenever the user comes back.
        finish();
        startActivity(getIntent());
    }
    /**
     * Last step of the email chain, started by checkVerifyCode: fetches the verified user's
     * record, saves it locally, seeds the default account heads and opens DashBoard.
     */
    private class UpdatLocalDBdash extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            progressDialog2 = new ProgressDialog(Login.this);
            progressDialog2.setMessage("Wait while loading...");
            progressDialog2.setIndeterminate(false);
            progressDialog2.setCancelable(false);
            // Not cancelable, so the user cannot dismiss it while the request runs; onPostExecute
            // dismisses it.
            progressDialog2.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            JSONParser jParser = new JSONParser();
            List<NameValuePair> UserList = new ArrayList<NameValuePair>();
            // Keyed by EmailID, unlike DirectLogin, which sends the same field's text as Mobile.
            UserList.add(new BasicNameValuePair("EmailID",verifymail.getText().toString()));
            Log.d("UserList12", UserList.toString());
            String UserUrl = jParser.makeHttpRequest("http://app.example/chitta/select-user.php", "POST", UserList);
            Log.d("CheckUser", UserUrl);
            if (UserUrl != null) {
                if (!UserUrl.isEmpty()) {
                    try {
                        JSONObject finalObject = new JSONObject(UserUrl);
                        String iserror = finalObject.getString("iserror");
                        // iserror is compared as a string, so a response like
                        // {"iserror":"false","data":[{...}]} succeeds, while any other value skips
                        // the insert silently.
                        if (iserror.equals("false")) {
                            Log.d("false", "Data_not_Returned_Successfully");
                            // Reading data with getString and reparsing accepts it whether the
                            // server sends a real JSON array or an array encoded as a string.
                            JSONArray j_array = new JSONArray(finalObject.getString("data"));
                            // Only the first record is used; an empty array makes getJSONObject(0)
                            // throw JSONException, caught below, so no registration row is
                            // inserted.
                            JSONObject object = j_array.getJSONObject(0);
                            String key = object.getString("MP01Key");
                            Log.d("key", key);
                            String name = object.getString("RegName");
                            Log.d("name", name);
                            String mobile = object.getString("RegMobileNo");
                            String emailid = object.getString("EmailID");
                            String maxusers=object.getString("maxusers");
                            Log.d("maxusers12"," "+maxusers);
                            // All five fields must be present, because each getString throws on a
                            // missing key and sends control to the catch before this insert.
                            handler.insertReg(new Reg_B(key, name, mobile, emailid,maxusers));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog2.dismiss();
            //account master
            ArrayList incomearr=new ArrayList();
            incomearr.add("Salary");
            incomearr.add("Rent recd");
            incomearr.add("From bank");
            for(int j = 0; j<incomearr.size(); j++){
                // Three income heads tagged "I", each with an opening value of 0.
                handler.insertAccountMas(new account_master_b(incomearr.get(j).toString(),"I",0));
            }
            ArrayList expensearr=new ArrayList();
            expensearr.add("Rent paid");
            expensearr.add("Intrest paid");
            expensearr.add("petrol");
            expensearr.add("hotel");
            expensearr.add("Party");
            expensearr.add("Grocery");
            expensearr.add("Vegetable");
            expensearr.add("Snacks");
            expensearr.add("Fast Food");
            for(int i = 0; i<expensearr.size(); i++){
                // Nine expense heads tagged "E", also starting at 0; DirectLogin seeds the same
                // twelve heads.
                handler.insertAccountMas(new account_master_b(expensearr.get(i).toString(),"E",0));
            }
            Intent il = new Intent(Login.this, DashBoard.class);
            startActivity(il);
            Toast toast= Toast.makeText(getApplicationContext(),"Successfully registered" , Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Middle step of the email chain: posts the address with the code typed into alertET and, when
     * the server accepts it, starts UpdatLocalDBdash.
     */
    private class checkVerifyCode extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            progressDialog3 = new ProgressDialog(Login.this);
            progressDialog3.setMessage("Validating your code...");
            progressDialog3.setIndeterminate(false);
            progressDialog3.setCancelable(false);
            progressDialog3.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            JSONParser jParser = new JSONParser();
            List<NameValuePair> UserList = new ArrayList<NameValuePair>();
            UserList.add(new BasicNameValuePair("EmailID",verifymail.getText().toString()));
            // alertET only exists after getVerifyCode's dialog was inflated, which is why this
            // task is started from that dialog's OK button.
            UserList.add(new BasicNameValuePair("Everifycode",alertET.getText().toString()));
            String UserUrl = jParser.makeHttpRequest("http://app.example/chitta/alreadyexists-sendedemverfiy.php", "POST", UserList);
            Log.d("CheckUser", UserUrl);
            if (UserUrl != null) {
                if (!UserUrl.isEmpty()) {
                    JSONObject finalObject = null;
                    try {
                        finalObject = new JSONObject(UserUrl);
                        final String iserror = finalObject.getString("iserror");
                        if (iserror.equals("false")) {
                            // The next AsyncTask is started through runOnUiThread because
                            // AsyncTask instances must be created and executed on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new UpdatLocalDBdash().execute();
                                }
                            });
                        }
                        else if(iserror.equals("true"))
                        {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast= Toast.makeText(getApplicationContext(),"incorrect verification code" , Toast.LENGTH_LONG);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                    // Clears the rejected code so the user can type a new one in
                                    // the still-open dialog.
                                    alertET.setText("");
                                }
                            });
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog is dismissed on every outcome, including a null, empty or unparsable
            // response, since all of those fall through to return null.
            progressDialog3.dismiss();
        }
    }

    /**
     * First step of the email chain: asks the server to mail a code to the entered address and, on
     * success, shows the dialog that collects it.
     */
    private class getVerifyCode extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            progressDialog2 = new ProgressDialog(Login.this);
            progressDialog2.setMessage("Sending verification code to your mail...");
            progressDialog2.setIndeterminate(false);
            progressDialog2.setCancelable(false);
            progressDialog2.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            JSONParser jParser = new JSONParser();
            List<NameValuePair> UserList = new ArrayList<NameValuePair>();
            UserList.add(new BasicNameValuePair("EmailID",verifymail.getText().toString()));
            Log.d("UserList12", UserList.toString());
            String UserUrl = jParser.makeHttpRequest("http://app.example/chitta/alreadyexists-sendemail.php", "POST", UserList);
            Log.d("CheckUser", UserUrl);
            if (UserUrl != null) {
                if (!UserUrl.isEmpty()) {
                    JSONObject finalObject = null;
                    try {
                        finalObject = new JSONObject(UserUrl);
                        final String iserror = finalObject.getString("iserror");
                        // The dialog must be built on the UI thread, so the whole inflate-and-show
                        // sequence is posted there from the worker.
                        if (iserror.equals("false")) {
                            runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            layoutInflater = LayoutInflater.from(getApplicationContext());
                            // Inflated with a null root, so the view has no parent and the first
                            // branch below is the one taken.
                            View viewDesToFu = layoutInflater.inflate(R.layout.login_alert, null, false);
                            alertTV = (TextView) viewDesToFu.findViewById(R.id.alertTV);
                            alertET = (EditText) viewDesToFu.findViewById(R.id.alertET);
                            alertOK = (Button) viewDesToFu.findViewById(R.id.alertOK);
                            alertCancel = (Button) viewDesToFu.findViewById(R.id.alertCancel);
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Login.this, R.style.Theme_Dynamic_alert);
                            if (viewDesToFu.getParent() == null) {
                                dialogBuilder.setView(viewDesToFu);
                            } else {
                                viewDesToFu = null;
                                dialogBuilder.setView(viewDesToFu);
                            }
                            AlertDialog alertDialogObject = dialogBuilder.create();
                            // Clears the window's default background so that only the inflated
                            // layout is drawn around the dialog content.
                            alertDialogObject.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alertDialogObject.show();
                            alertCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Cancel opens a fresh Login screen on top instead of
                                    // dismissing the dialog.
                                    Intent il = new Intent(Login.this, Login.class);
                                    startActivity(il);
                                }
                            });
                            alertOK.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Log.d("verifyMailid", verifymail.getText().toString());
                                    Log.d("alertET", alertET.getText().toString());
                                    // An empty code is rejected locally; only a non-empty code
                                    // starts checkVerifyCode.
                                    if (alertET.getText().toString().equalsIgnoreCase("")) {
                                        Toast toast = Toast.makeText(getApplicationContext(), "Please enter the verification code", Toast.LENGTH_LONG);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    } else {
                                        new checkVerifyCode().execute();
                                    }
                                }
                            });
                        }
                    });
                    }
                        else if(iserror.equals("true"))
                        {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // iserror "true" means the server did not find the address;
                                    // any other value besides "false" produces no feedback at all.
                                    Toast toast= Toast.makeText(getApplicationContext(),"This email id does not exist" , Toast.LENGTH_LONG);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                            });
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog2.dismiss();
        }
    }
    /**
     * The task the sign-in button starts: posts the number and device id, and on success does
     * everything on the worker thread that the email chain splits across three tasks.
     */
    private class DirectLogin extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            progressDialog21 = new ProgressDialog(Login.this);
            progressDialog21.setMessage("Wait while loading...");
            progressDialog21.setIndeterminate(false);
            progressDialog21.setCancelable(false);
            progressDialog21.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            JSONParser jParser = new JSONParser();
            List<NameValuePair> UserList = new ArrayList<NameValuePair>();
            // The contact-number field is sent as Mobile, although the same field is sent as
            // EmailID by the other tasks.
            UserList.add(new BasicNameValuePair("Mobile",verifymail.getText().toString()));
            // May be null, when phone-state permission had not been granted at the time onCreate
            // ran.
            UserList.add(new BasicNameValuePair("Deviceid",device_id));
            Log.d("UserList12", UserList.toString());
            // Same endpoint as checkVerifyCode, but with Mobile and Deviceid parameters instead of
            // EmailID and a code.
            String UserUrl = jParser.makeHttpRequest("http://app.example/chitta/alreadyexists-sendedemverfiy.php", "POST", UserList);
            Log.d("CheckUser", UserUrl);
            if (UserUrl != null) {
                if (!UserUrl.isEmpty()) {
                    try {

                        JSONObject finalObject = new JSONObject(UserUrl);
                        final String iserror = finalObject.getString("iserror");
                        if (iserror.equals("false")) {
                            Log.d("false", "Data_not_Returned_Successfully");
                            JSONArray j_array = new JSONArray(finalObject.getString("data"));
                            JSONObject object = j_array.getJSONObject(0);
                            String key = object.getString("MP01Key");
                            Log.d("key", key);
                            String name = object.getString("RegName");
                            Log.d("name", name);
                            String mobile = object.getString("RegMobileNo");
                            String emailid = object.getString("EmailID");
                            String maxusers=object.getString("maxusers");
                            Log.d("maxusers12"," "+maxusers);
                            // Saves the registration first; if any of the five keys is missing,
                            // the JSONException skips this insert and all of the seeding below.
                            handler.insertReg(new Reg_B(key, name, mobile, emailid,maxusers));
                            ArrayList incomearr=new ArrayList();
                            incomearr.add("Salary");
                            incomearr.add("Rent recd");
                            incomearr.add("From bank");
                            for(int j = 0; j<incomearr.size(); j++){
                                handler.insertAccountMas(new account_master_b(incomearr.get(j).toString(),"I",0));
                            }
                            ArrayList expensearr=new ArrayList();
                            expensearr.add("Rent paid");
                            expensearr.add("Intrest paid");
                            expensearr.add("petrol");
                            expensearr.add("hotel");
                            expensearr.add("Party");
                            expensearr.add("Grocery");
                            expensearr.add("Vegetable");
                            expensearr.add("Snacks");
                            expensearr.add("Fast Food");
                            for(int i = 0; i<expensearr.size(); i++){
                                handler.insertAccountMas(new account_master_b(expensearr.get(i).toString(),"E",0));
                            }
                            // DashBoard is started before the toast is posted, so the toast
                            // appears over the new screen while this one stays underneath.
                            Intent il = new Intent(Login.this, DashBoard.class);
                            startActivity(il);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast= Toast.makeText(getApplicationContext(),"Successfully registered" , Toast.LENGTH_LONG);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                            });

                        }
                        else {
                            // The anonymous Runnable can capture only final locals, so the parsed
                            // object gets a final alias here.
                            final JSONObject finalObject1 = finalObject;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String data_str = null;
                                    try {
                                        // The server's own message text is shown for any iserror
                                        // other than "false"; if the key is absent, data_str stays
                                        // null.
                                        data_str = finalObject1.getString("message");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    Toast toast= Toast.makeText(getApplicationContext(), data_str, Toast.LENGTH_LONG);
                                    toast.show();
                                }
                            });


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismissed on every outcome, since each path through doInBackground ends by returning
            // null.
            progressDialog21.dismiss();
        }
    }
}

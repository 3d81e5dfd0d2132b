/*
 * Runs the sign-up screen: it reads name, mobile number and an optional email, checks them, then
 * shows a referral-code dialog whose two buttons start the DirectReg background post. The click
 * handler must fill the shared fields name, mobile, emailid and referral before any task starts,
 * because each task's doInBackground reads those fields rather than taking arguments. A reply
 * whose "iserror" is "false" is saved through DBHandler.insertReg as a Reg_B row, and DashBoard is
 * opened. CheckUser, RegisterUserWithReferral and RegisterUser follow the same pattern: a progress
 * dialog, a POST through JSONParser, then work on the UI thread through runOnUiThread.
 */
package dcs.raj.chitta;

import android.Manifest;
import android.app.Activity;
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
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Activity and its inner AsyncTasks share the instance fields below, so a task always sees the
 * latest values written by the UI thread before it was executed.
 */
public class User extends Activity {

    Button user;
    /**
     * Each background task class creates its own dialog in onPreExecute and dismisses it in
     * onPostExecute. Starting a second instance of the same task replaces the field, so only the
     * newest dialog is dismissed.
     */
    private ProgressDialog progressDialog1,progressDialog2,progressDialog3,progressDialog4;
    /**
     * Copied from the three EditTexts when the register button is clicked. The registration tasks
     * then read these copies, not the widgets.
     */
    String  emailid, name,mobile;
    DBHandler handler;
    private Toast toast;
    ConnectivityManager cm;
    EditText et1,et2,et3;
    String databasename = "chitta1.db";
    int databaseversion = 1;
    SimpleDateFormat dateFormatDet = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Set again on every checkNetConnection call and read straight after it. It holds no lasting
     * state between clicks.
     */
    private boolean isNetConnected = false;
    TextView gotToSignin;
    LayoutInflater layoutInflater;
    /**
     * Set by the referral dialog before a task is executed. It becomes "" when the user skips, so
     * the skip path posts an empty sponsor code.
     */
    String referral;
    /**
     * Static and only assigned when READ_PHONE_STATE is granted. Otherwise it keeps its previous
     * value, which is null on first use, and that value is what DirectReg posts.
     */
    public static String device_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user);
        Log.d("first page","ddd");
        // Shown once as soon as the screen opens, before any input, as a prompt for the first
        // field.
        Toast.makeText(User.this.getApplicationContext(), "please enter Name", Toast.LENGTH_LONG).show();
        et1 = (EditText) findViewById(R.id.edit_user);
        et2 = (EditText) findViewById(R.id.edit_mob);
        et3 = (EditText) findViewById(R.id.edit_email);

        user = (Button) findViewById(R.id.button11);
        cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // The same file name and version are used for every DBHandler built here, so this handler
        // reaches the database that insertReg and insertAccountMas write to.
        handler = new DBHandler(getApplicationContext(), databasename, null, databaseversion);
        gotToSignin=(TextView)findViewById(R.id.gotToSignin);

        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // Reading the device id needs READ_PHONE_STATE. Without the permission the call is skipped
        // rather than attempted.
        if (ActivityCompat.checkSelfPermission(User.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            device_id = telephonyManager.getDeviceId();
        }
        Log.d("Device_id", String.valueOf(device_id));

        gotToSignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the login screen on top of this one. This Activity is not finished here.
                Intent il=new Intent(User.this,Login.class);
                startActivity(il);
            }
        });

        // Validation order: connectivity, then name, then mobile, then email. Each failed check
        // shows a toast and stops the click without starting any task.
        user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Refreshes isNetConnected synchronously. When offline, checkNetConnection has
                // already shown its own toast, so this branch does nothing more.
                checkNetConnection();
                if(isNetConnected) {
                    // The values are captured here so that a later task posts exactly what was
                    // entered at click time, even if the fields change while the dialog is open.
                    name = et1.getText().toString();
                    mobile = et2.getText().toString();
                    emailid = et3.getText().toString();
                    Log.d("got name", name);
                    Log.d("got mobile", mobile);
                    Log.d("got emailid", emailid);

                    // Only empty input is rejected. A name made only of spaces passes, because
                    // equalsIgnoreCase("") compares the raw text.
                    if (name.equalsIgnoreCase("")) {
                        Toast.makeText(User.this.getApplicationContext(), "please enter Name", Toast.LENGTH_LONG).show();
                    } else {
                        if (mobile.equalsIgnoreCase("")) {
                            Toast.makeText(User.this.getApplicationContext(), "please enter Contact No.", Toast.LENGTH_LONG).show();
                        } else if (emailid.equalsIgnoreCase("")) {

                            // Email is optional on this branch, so only the mobile length is
                            // checked: 7 to 20 characters inclusive. For example, "98765" (5
                            // characters) shows "Invalid Mobile No.", while a 10-digit number
                            // opens the referral dialog.
                            if (mobile.length() > 6 && mobile.length() < 21) {

                                layoutInflater = LayoutInflater.from(User.this.getApplicationContext());
                                // Inflated with no root so the layout can be handed to the
                                // AlertDialog. The TextView looked up in the next lines is not
                                // used afterwards.
                                View viewDesToFu = layoutInflater.inflate(R.layout.referral_alert, null, false);
                                TextView view = (TextView) viewDesToFu.findViewById(R.id.referralTV);
                                final EditText referralET = (EditText) viewDesToFu.findViewById(R.id.referralET);

                                Button rreferral = (Button) viewDesToFu.findViewById(R.id.rreferral);
                                Button referralDM = (Button) viewDesToFu.findViewById(R.id.referralDM);
                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(User.this, R.style.Theme_Dynamic_alert);
                                // A freshly inflated view with attachToRoot false has no parent,
                                // so the dialog normally receives the whole referral layout.
                                if (viewDesToFu.getParent() == null) {
                                    dialogBuilder.setView(viewDesToFu);
                                } else {
                                    viewDesToFu = null;
                                    dialogBuilder.setView(viewDesToFu);
                                }
                                final AlertDialog alertDialogObject = dialogBuilder.create();
                                // The transparent window background lets the layout's own
                                // background show instead of the themed dialog frame.
                                alertDialogObject.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                alertDialogObject.show();

                                // "Apply referral" path: an empty code shows a centred toast and
                                // leaves the dialog open, while a non-empty code is stored in
                                // referral before DirectReg reads it.
                                rreferral.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(!referralET.getText().toString().equalsIgnoreCase(""))
                                        {

                                            referral=referralET.getText().toString();
                                            Log.d("getreferralET",referralET.getText().toString());
                                            new DirectReg().execute();
                                        }
                                        else {
                                            Toast toast3 = Toast.makeText(getApplicationContext(),
                                                    "Please enter the referral code...", Toast.LENGTH_SHORT);
                                            toast3.setGravity(Gravity.CENTER, 0, 0);
                                            toast3.show();

                                        }
                                    }
                                });
                                // "Skip" path: clears referral first, so a code typed on an
                                // earlier attempt is not posted, then registers directly.
                                referralDM.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        referral="";
                                        Log.d("getreferralET",referral);
                                        new DirectReg().execute();


                                    }
                                });

                            }
                            else
                            {
                                Toast.makeText(User.this.getApplicationContext(), "Invalid Mobile No.", Toast.LENGTH_LONG).show();
                            }


                        } else {
                            // With an email present, the format is checked first, using Android's
                            // built-in email pattern, and then the same 7 to 20 character mobile
                            // rule as the no-email branch.
                            if (!Patterns.EMAIL_ADDRESS.matcher(emailid).matches())
                                Toast.makeText(User.this.getApplicationContext(), "invalid email id", Toast.LENGTH_SHORT).show();
                            else if (mobile.length() < 7 || mobile.length() > 20)
                                Toast.makeText(User.this.getApplicationContext(), "Invalid Mobile No.", Toast.LENGTH_LONG).show();
                            else {
                                // Same referral dialog and button wiring as the no-email branch.
                                // Both branches end in DirectReg, and only the posted emailid
                                // differs.
                                layoutInflater = LayoutInflater.from(User.this.getApplicationContext());
                                View viewDesToFu = layoutInflater.inflate(R.layout.referral_alert, null, false);
                                TextView view = (TextView) viewDesToFu.findViewById(R.id.referralTV);
                                final EditText referralET = (EditText) viewDesToFu.findViewById(R.id.referralET);

                                Button rreferral = (Button) viewDesToFu.findViewById(R.id.rreferral);
                                Button referralDM = (Button) viewDesToFu.findViewById(R.id.referralDM);
                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(User.this, R.style.Theme_Dynamic_alert);
                                if (viewDesToFu.getParent() == null) {
                                    dialogBuilder.setView(viewDesToFu);
                                } else {
                                    viewDesToFu = null;
                                    dialogBuilder.setView(viewDesToFu);
                                }
                                final AlertDialog alertDialogObject = dialogBuilder.create();
                                alertDialogObject.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                alertDialogObject.show();

                                rreferral.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(!referralET.getText().toString().equalsIgnoreCase(""))
                                        {

                                            referral=referralET.getText().toString();
                                            Log.d("getreferralET",referralET.getText().toString());
                                            new DirectReg().execute();
                                        }
                                        else {
                                            Toast toast3 = Toast.makeText(getApplicationContext(),
                                                    "Please enter the referral code...", Toast.LENGTH_SHORT);
                                            toast3.setGravity(Gravity.CENTER, 0, 0);
                                            toast3.show();

                                        }
                                    }
                                });
                                referralDM.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        referral="";
                                        Log.d("getreferralET",referral);
                                        new DirectReg().execute();


                                    }
                                });
                            }

                        }

                    }
                }
            }
        });
    }

    /**
     * Inflates menu_user into the action bar. Returning true makes the menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_user, menu);
        return true;
    }
    /**
     * The settings item is reported as handled but does nothing. Every other item goes to the
     * default Activity handling.
     */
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
     * Builds a standard long toast, then reaches its built-in message TextView through
     * android.R.id.message to turn the text white. The toast is kept in the toast field.
     */
    private void myCustomtoastM(String sth) {
        toast = Toast.makeText(getApplicationContext(), sth, Toast.LENGTH_LONG);
        View view = toast.getView();
        TextView text = (TextView) toast.getView().findViewById(
                android.R.id.message);
        text.setTextColor(Color.WHITE);
        toast.show();
    }
    /**
     * Asks the server whether the mobile number and email are already registered. It reads them
     * straight from et2 and et3, not from the mobile and emailid copies.
     */
    private class CheckUser extends AsyncTask<String,String,String>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog2=new ProgressDialog(User.this);
            progressDialog2.setMessage("Registering...");
            progressDialog2.setIndeterminate(false);
            progressDialog2.setCancelable(false);
            progressDialog2.show();
        }

        @Override
        protected String doInBackground(String...strings) {
            JSONParser parser=new JSONParser();
            List<NameValuePair> UserList=new ArrayList<NameValuePair>();
            // The body posts only the mobile number and email. The name is not sent by this check.
            UserList.add(new BasicNameValuePair("RegMobileNo",et2.getText().toString()));
            UserList.add(new BasicNameValuePair("EmailID",et3.getText().toString()));
            String UserUrl=parser.makeHttpRequest("http://backend.example/chitta/alreadyexist-chk.php","POST",UserList);
            Log.d("CheckUser",UserUrl);

            // An empty or null reply skips all UI work, but onPostExecute still runs and still
            // seeds the account table.
            if (UserUrl != null && !UserUrl.isEmpty()) {
                JSONObject object=null;
                try {
                    object = new JSONObject(UserUrl);
                    final String iserror=object.getString("iserror");
                    // Here "iserror" equal to "true" means the user can continue. It opens the
                    // same referral dialog, but its buttons start RegisterUserWithReferral or
                    // RegisterUser instead of DirectReg.
                    if (iserror.equals("true")) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                layoutInflater = LayoutInflater.from(User.this.getApplicationContext());
                                View viewDesToFu = layoutInflater.inflate(R.layout.referral_alert, null, false);
                                TextView view = (TextView) viewDesToFu.findViewById(R.id.referralTV);
                                final EditText referralET = (EditText) viewDesToFu.findViewById(R.id.referralET);

                                Button rreferral = (Button) viewDesToFu.findViewById(R.id.rreferral);
                                Button referralDM = (Button) viewDesToFu.findViewById(R.id.referralDM);
                                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(User.this, R.style.Theme_Dynamic_alert);
                                if (viewDesToFu.getParent() == null) {
                                    dialogBuilder.setView(viewDesToFu);
                                } else {
                                    viewDesToFu = null;
                                    dialogBuilder.setView(viewDesToFu);
                                }
                                final AlertDialog alertDialogObject = dialogBuilder.create();
                                alertDialogObject.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                alertDialogObject.show();

                                rreferral.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(!referralET.getText().toString().equalsIgnoreCase(""))
                                        {

                                            referral=referralET.getText().toString();
                                            Log.d("getreferralET",referralET.getText().toString());
                                            new RegisterUserWithReferral().execute();
                                        }
                                        else {
                                            Toast toast3 = Toast.makeText(getApplicationContext(),
                                                    "Please enter the referral code...", Toast.LENGTH_SHORT);
                                            toast3.setGravity(Gravity.CENTER, 0, 0);
                                            toast3.show();

                                        }
                                    }
                                });
                                referralDM.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Skipping here does not clear referral. RegisterUser does
                                        // not post a sponsor code, so the old value is not used.
                                        new RegisterUser().execute();
                                        Log.d("referralDM","referralDM");


                                    }
                                });
                            }
                        });
                    }
                    else if (iserror.equals("false")) {
                        // "false" means the record already exists. All three inputs are cleared on
                        // the UI thread, because views cannot be touched from doInBackground.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("falseex","alreadyesist");
                                Toast toast1 = Toast
                                        .makeText(getApplicationContext(),
                                                "data already exist", Toast.LENGTH_SHORT);
                                toast1.setGravity(Gravity.CENTER, 0, 0);
                                toast1.show();
                                et1.setText("");
                                et2.setText("");
                                et3.setText("");
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return null;
        }
        /**
         * Runs after every CheckUser, whatever the server said. It inserts 3 income heads with
         * type "I" and 9 expense heads with type "E", all with 0 as the last account_master_b
         * argument. Running it twice inserts the same 12 rows twice.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog2.dismiss();

            ArrayList<String> incomearr = new ArrayList<String>();
            incomearr.add("Salary");
            incomearr.add("Rent recd");
            incomearr.add("From bank");
            for (int j = 0; j < incomearr.size(); j++) {
                handler.insertAccountMas(new account_master_b(incomearr.get(j), "I", 0));

            }

            ArrayList<String> expensearr = new ArrayList<String>();
            expensearr.add("Rent paid");
            expensearr.add("Intrest paid");

            expensearr.add("petrol");
            expensearr.add("hotel");
            expensearr.add("Party");
            expensearr.add("Grocery");
            expensearr.add("Vegetable");
            expensearr.add("Snacks");
            expensearr.add("Fast Food");

            for (int i = 0; i < expensearr.size(); i++) {
                handler.insertAccountMas(new account_master_b(expensearr.get(i), "E", 0));

            }
        }
    }
    /**
     * Registers with a sponsor code through the referral-count endpoint. It reads the name,
     * mobile, emailid and referral fields set earlier on the UI thread.
     */
    private class RegisterUserWithReferral extends AsyncTask<String,String,String>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog3=new ProgressDialog(User.this);
            progressDialog3.setIndeterminate(false);
            progressDialog3.setCancelable(false);
            progressDialog3.setMessage("wait while loading...");
            progressDialog3.show();
        }

        @Override
        protected String doInBackground(String...strings) {
            JSONParser parser=new JSONParser();
            List<NameValuePair> UserList=new ArrayList<NameValuePair>();
            UserList.add(new BasicNameValuePair("RegName",name));
            UserList.add(new BasicNameValuePair("RegMobileNo",mobile));
            UserList.add(new BasicNameValuePair("EmailID",emailid));
            UserList.add(new BasicNameValuePair("Sponserrefcode",referral));

            String UserUrl=parser.makeHttpRequest("http://backend.example/chitta/refferalcode-add-count.php","POST",UserList);
            Log.d("RegisterUser",UserUrl);
            if (UserUrl != null && !UserUrl.isEmpty()) {
                JSONObject object = null;
                try{
                    object = new JSONObject(UserUrl);
                    final String data_id=object.getString("data");
                    Log.d("getDetils",object.toString());
                    // Keeps only digits and '+' from the "data" value to form the local id. For
                    // example, "ID-123" becomes "123" and "+91 12" becomes "+9112".
                    final String idByLive = data_id.replaceAll("[^+0-9]", "");

                    // Only the exact string "false" counts as success. Any other value, including
                    // a missing key, ends in the catch block or the error toast.
                    if (object.getString("iserror").equals("false")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On this referral path "60" is stored as the last Reg_B value,
                                // whereas the plain registration paths store "50".
                                String maxUsers = "60";
                                handler.insertReg(new Reg_B(idByLive, name, mobile, emailid,maxUsers));
                                Toast.makeText(getApplicationContext(), "Registered Successfully...", Toast.LENGTH_LONG).show();
                                Log.d("trueRegisterUserDM", "true");
                                Intent il = new Intent(User.this, DashBoard.class);
                                startActivity(il);
                            }
                        });
                    }
                    else
                    {
                        // Any non-"false" reply is shown as a wrong-code toast. No local row is
                        // written and the screen stays put.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(),"incorrect verification code...",Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                }catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog3.dismiss();
        }
    }

    /**
     * Registers without a sponsor code or device id. Unlike the other tasks, it opens DashBoard
     * from onPostExecute, so navigation happens whether or not the server accepted the data.
     */
    private class RegisterUser extends AsyncTask<String,String,String>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog1=new ProgressDialog(User.this);
            progressDialog1.setMessage("Registering...");
            progressDialog1.setIndeterminate(false);
            progressDialog1.setCancelable(false);
            progressDialog1.setMessage("Registering...");
            progressDialog1.show();
        }
        @Override
        protected String doInBackground(String...strings) {
            JSONParser parser=new JSONParser();
            List<NameValuePair> UserList=new ArrayList<NameValuePair>();
            UserList.add(new BasicNameValuePair("RegName",name));
            UserList.add(new BasicNameValuePair("RegMobileNo",mobile));
            UserList.add(new BasicNameValuePair("EmailID",emailid));
            String UserUrl=parser.makeHttpRequest("http://backend.example/chitta/register.php","POST",UserList);
            Log.d("RegisterUser",UserUrl);
            if (UserUrl != null && !UserUrl.isEmpty()) {
                JSONObject object = null;
                try{
                    object = new JSONObject(UserUrl);
                    final String data_id=object.getString("data");
                    Log.d("getDetils",object.toString());
                    final String idByLive = data_id.replaceAll("[^+0-9]", "");
                    // No branch handles a failure reply. It only skips the local insert and the
                    // success toast.
                    if (object.getString("iserror").equals("false")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String maxUsers = "50";
                                handler.insertReg(new Reg_B(idByLive, name, mobile, emailid,maxUsers));
                                Log.d("trueRegisterUserDM", "true");
                                // Inflates the custom toast layout, with the icon and text set
                                // below, and shows it centred for a long duration.
                                LayoutInflater layoutInflater = getLayoutInflater();
                                View layoutt = layoutInflater.inflate(R.layout.toast12,
                                        (ViewGroup) findViewById(R.id.toast_layout));
                                TextView textView = (TextView) layoutt.findViewById(R.id.toast_txt);
                                ImageView imageView = (ImageView) layoutt.findViewById(R.id.toast_img);
                                textView.setText("Registered Successfully...!");
                                imageView.setImageResource(R.drawable.toast_add_cus);
                                Toast toast = new Toast(getApplicationContext());
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.setView(layoutt);
                                toast.show();
                            }
                        });
                    }
                }catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog1.dismiss();
            // Runs after doInBackground even when the reply was empty, could not be parsed or
            // reported an error.
            Intent il = new Intent(User.this, DashBoard.class);
            startActivity(il);

        }
    }
    /**
     * The registration task used by both buttons of the referral dialog. It posts name, mobile,
     * email, device id and sponsor code, and opens DashBoard only when the reply reports success.
     */
    private class DirectReg extends AsyncTask<String,String,String>
    {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog4=new ProgressDialog(User.this);
            progressDialog4.setMessage("Registering...");
            progressDialog4.setIndeterminate(false);
            progressDialog4.setCancelable(false);
            progressDialog4.setMessage("Registering...");
            progressDialog4.show();
        }

        @Override
        protected String doInBackground(String...strings) {
            JSONParser parser=new JSONParser();
            List<NameValuePair> UserList=new ArrayList<NameValuePair>();
            UserList.add(new BasicNameValuePair("RegName",name));
            UserList.add(new BasicNameValuePair("RegMobileNo",mobile));
            UserList.add(new BasicNameValuePair("EmailID",emailid));
            // device_id is the static field set in onCreate and may still be null here.
            UserList.add(new BasicNameValuePair("Deviceid",device_id));
            // An empty string when the user pressed skip, otherwise the code typed into the
            // dialog.
            UserList.add(new BasicNameValuePair("Sponserrefcode",referral));

            // Same endpoint as RegisterUser, with the extra device id and sponsor fields added to
            // the body.
            String UserUrl=parser.makeHttpRequest("http://backend.example/chitta/register.php","POST",UserList);
            Log.d("RegisterUser",UserUrl);
            if (UserUrl != null && !UserUrl.isEmpty()) {
                JSONObject object = null;
                try{
                    object = new JSONObject(UserUrl);
                    final String data_id=object.getString("data");
                    Log.d("getDetils",object.toString());
                    // Same cleanup as the other tasks: every character except digits and '+' is
                    // dropped before the id is stored locally.
                    final String idByLive = data_id.replaceAll("[^+0-9]", "");

                    // Success writes the local registration row with "50" as the last Reg_B value.
                    // It then shows the custom toast and starts DashBoard, all on the UI thread in
                    // this order.
                    if (object.getString("iserror").equals("false")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String maxUsers = "50";
                                handler.insertReg(new Reg_B(idByLive, name, mobile, emailid,maxUsers));
                                Log.d("trueRegisterUserDM", "true");
                                LayoutInflater layoutInflater = getLayoutInflater();
                                View layoutt = layoutInflater.inflate(R.layout.toast12,
                                        (ViewGroup) findViewById(R.id.toast_layout));
                                TextView textView = (TextView) layoutt.findViewById(R.id.toast_txt);
                                ImageView imageView = (ImageView) layoutt.findViewById(R.id.toast_img);
                                textView.setText("Registered Successfully...!");
                                imageView.setImageResource(R.drawable.toast_add_cus);
                                Toast toast = new Toast(getApplicationContext());
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.setDuration(Toast.LENGTH_LONG);
                                toast.setView(layoutt);
                                toast.show();

                               // Navigation happens inside the success branch only, so a failed
                               // registration leaves the user on this form to retry.
                               Intent il = new Intent(User.this,DashBoard.class);
                                startActivity(il);

                            }
                        });
                    }
                    else
                    {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                               try{
                                    // On failure the "data" value is itself parsed as a JSON
                                    // object and its "Result" text is shown as the message. If
                                    // "data" is not such an object, only a stack trace is logged
                                    // and no toast appears.
                                    JSONObject jsonObject = new JSONObject(data_id);
                                    final String data_str = jsonObject.getString("Result");
                                    Toast toast = Toast.makeText(getApplicationContext(),data_str, Toast.LENGTH_LONG);
                                    toast.show();
                                }catch (JSONException e){
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                }catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            return null;
        }
        /**
         * Only closes the progress dialog. Success and failure handling have already been posted
         * to the UI thread from doInBackground.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog4.dismiss();
        }
    }
    /**
     * Counts the device as online when either the mobile network or Wi-Fi reports CONNECTED. Other
     * network types are not checked, so a device online only through them is treated as offline.
     */
    private void checkNetConnection() {

        // Reset first so a previous true result cannot survive a failed check.
        isNetConnected = false;
        // A device without a mobile radio (or without Wi-Fi) gets null for that network.
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) ||
                (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
            isNetConnected = true;

        } else {
            isNetConnected = false;
            // The offline message uses the white-text toast helper, and the caller then skips the
            // whole form check.
            myCustomtoastM("No Internet Connection Available...");

        }
    }
    /**
     * Closes this screen directly instead of calling the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
    /**
     * Coming back to this screen after it was stopped finishes the current instance and starts it
     * again with the same Intent, so onCreate runs afresh with empty inputs.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        finish();
        startActivity(getIntent());
    }

}

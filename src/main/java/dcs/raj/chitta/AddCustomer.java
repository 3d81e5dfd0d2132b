/*
 * Adds a customer (name, mobile, optional email) through DBHandler and enforces a customer limit
 * read from the stored registration record. On creation it starts a background task that reads the
 * device contacts into n_list, and sugg() then turns that list into the name field's autocomplete
 * suggestions. Picking a suggestion splits the chosen text into a name and a number. Saving
 * validates the input, checks for a duplicate number, inserts a Client_B and increments a static
 * counter. When that counter reaches the limit, a non-cancelable alert turns off clicks on the
 * save button, and the same check also runs once when the screen opens.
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
import android.util.Patterns;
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
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCustomer extends ActionBarActivity {

	AutoCompleteTextView et1;
	EditText et2, et3;
	Button cus_save, cus_clear;
	ImageView line_image;
	DBHandler handler;
	private Toast toast;
	String databasename = "chitta1.db";
	int databaseversion = 1;
	/**
	 * Scratch values shared between onCreate and the listeners: mobileCut and countCut come from
	 * the registration record, and CheckMob holds the duplicate-lookup result for the number being
	 * saved.
	 */
	String email, name, mobile, phonenumber, mobileCut, countCut, getUserDetal,
			getCodeText, getUser, urname, CheckMob;
	/**
	 * Suggestion strings for the autocomplete, one per entry of n_list, rebuilt by sugg(); static,
	 * so one array is shared by every instance.
	 */
	public static String[] n_list1;
	private boolean isNetConnected = false;
	PopupMenu popupMenu;
	ArrayList arrayList;
	ConnectivityManager cm;
	ArrayList<Client_B> lc;
	/**
	 * Count of customers already stored plus those added on this screen; it is reset from
	 * handler.getTolCup() in each onCreate and compared with the limit in countCut.
	 */
	static int addingCount = 0;
	ArrayList ls;
	private ProgressDialog progressDialog1, progressDialog2, progressDialog3;
	/**
	 * Contacts gathered by fetchContacts1, with one Contaxt_B per phone number, so a contact with
	 * two numbers appears twice.
	 */
	ArrayList<Contaxt_B> n_list;
	int CusCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.add_customer);

		handler = new DBHandler(getApplicationContext(), databasename, null,
				databaseversion);

		et1 = (AutoCompleteTextView) findViewById(R.id.cus_name);
		et2 = (EditText) findViewById(R.id.cus_mob);
		et3 = (EditText) findViewById(R.id.cus_email);
		cus_save = (Button) findViewById(R.id.cus_save);

		n_list = new ArrayList<Contaxt_B>();
		// Runs in the background; suggestions reach et1 only when the task's onPostExecute calls
		// sugg().
		new fetchContacts1().execute();

		urname = getIntent().getStringExtra("UName");
		phonenumber = getIntent().getStringExtra("Mobile_No");

		ls = handler.getCusList();
		CusCount = ls.size();
		getUserDetal = handler.getRegAct();
		Log.d("getUserDetal", getUserDetal);
		// registration detail is stored as "<mobile>,<max customer count>"
		mobileCut = getUserDetal
				.substring(0, getUserDetal.indexOf(","));
		countCut = getUserDetal.substring(getUserDetal.indexOf(",") + 1,
				getUserDetal.length());
		Log.d("mobileCut", mobileCut);
		Log.d("countCut", countCut);

		Log.d("customer list", String.valueOf(CusCount));

		et1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String name = et1.getText().toString();
				Log.d("Getting current name", name);

				// Only text containing "(" has '+', parentheses and digits stripped, so a name
				// that itself contains digits loses them too.
				if (name.contains("(")) {

					// to extract only Name without special Characters
					String strname = name.replaceAll("[+()0-9]", "");
					Log.d("strname", strname);
					et1.setText(strname);

				} else {
					et1.setText(name);
				}

				// to extract only Mobile Number without special Characters
				String strmob = name.replaceAll("[^+0-9]", "");
				Log.d("strmob", strmob);
				// Example: "Asha(+919876543210)" gives strmob "+919876543210"; its third character
				// '9' is a digit, so et2 receives the whole string. The loop repeats the same
				// charAt(2) test, so it either sets et2 on every pass or shows the toast once and
				// breaks.
				if (strmob.length() > 2) {
					for (int i = 0; i < strmob.length(); i++) {
						if (Character.isDigit(strmob.charAt(2))) {
							et2.setText(strmob);
						} else if (!Character.isDigit(strmob.charAt(2))) {
							Toast.makeText(getApplicationContext(),
									"Please select valid contact number",
									Toast.LENGTH_LONG).show();
							break;
						}

					}
				}

			}
		});

		// Throws NumberFormatException if the text after the comma is not an integer.
		final int intcountcut = Integer.parseInt(countCut);

		lc = handler.getTolCup();

		addingCount = lc.size();

		Log.d("gettingFirstSize", String.valueOf(addingCount));


		cus_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				name = et1.getText().toString();
				mobile = et2.getText().toString();
				// Keeps only the last ten characters for the duplicate test, e.g. "919876543210"
				// becomes "9876543210"; with fewer than ten characters it stays null, and
				// equalsIgnoreCase(null) is false, so no duplicate is reported.
				String mobile1 = null;
				if(!mobile.equalsIgnoreCase("") && mobile.length() > 9){
					mobile1 = mobile.substring(mobile.length() - 10);
				}

				email = et3.getText().toString();

				if (!mobile.equalsIgnoreCase("")) {

					CheckMob = handler.cus_check(mobile);

					// Getting the value of Check bill mobile number
					// already available or Not in data base
					Log.d("CheckMob", String.valueOf(CheckMob));

				}

				// Checks run in order: name present, number present, duplicate, then format.
				// CheckMob is only read after the number is known to be non-empty, which is when
				// it was assigned.
				if (name.equalsIgnoreCase("")) {
					Toast.makeText(getApplicationContext(),
							"please enter Name", Toast.LENGTH_LONG).show();

				} else if (mobile.equalsIgnoreCase("")) {
					Toast.makeText(getApplicationContext(),
							"please enter Contact No.", Toast.LENGTH_LONG)
							.show();

				} else if (CheckMob.equalsIgnoreCase(mobile1)) {

					Toast.makeText(getApplicationContext(),
							"This number already exist", Toast.LENGTH_LONG)
							.show();
					et2.setText("");

				} else if(et2.getText().toString().length() > 6 && et2.getText().toString().length() < 21
						&& isValidMobile(et2.getText().toString())){

					// The constant arguments after email are stored as given for every new
					// customer; their meaning is defined by Client_B and DBHandler.
					handler.insertClient(new Client_B(name, mobile, email, "C", "A", "Set  Date", "0.00",0));

					// custom Layout for Customer Added

					LayoutInflater layoutInflater = getLayoutInflater();
					View layoutt = layoutInflater.inflate(
							R.layout.toast12,
							(ViewGroup) findViewById(R.id.toast_layout));
					TextView textView = (TextView) layoutt
							.findViewById(R.id.toast_txt);
					ImageView imageView = (ImageView) layoutt
							.findViewById(R.id.toast_img);
					textView.setText("One Customer added successfully!");
					imageView.setImageResource(R.drawable.toast_add_cus);
					final Toast toast = new Toast(
							getApplicationContext());
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.setDuration(Toast.LENGTH_LONG);
					toast.setView(layoutt);
					toast.show();
					// Increments the shared static counter right after the insert. Example: with a
					// limit of 5 and 4 stored customers, this save makes it 5 and the reminder
					// below appears.
					addingCount++;
					int addingCount1 = addingCount;
					Log.d("gettingSize",String.valueOf(addingCount));

					et1.setText("");
					et2.setText("");
					et3.setText("");
					et1.requestFocus();

					// The alert cannot be dismissed without pressing ok, and ok turns off clicks
					// on the save button for this screen instance.
					if (addingCount >= intcountcut) {
						AlertDialog.Builder alert = new AlertDialog.Builder(
								AddCustomer.this);
						Log.d("CusCount<=3", "CusCount<=3");
						alert.setIcon(R.drawable.alert);
						alert.setTitle("Reminder Alert");
						alert.setMessage("You are using a free version of the app."
								+ " You have utilized your limit of creating "
								+ addingCount
								+ " Customer. To continue the service share the app"
								+ " and increase your count by clicking the share icon in dash board on the top right corner.");
						alert.setPositiveButton("ok",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialogInterface,
											int i) {
										Log.d("clickable", "false");
										cus_save.setClickable(false);
									}
								});
						alert.setCancelable(false);
						alert.show();

					}

				} else {
					Toast.makeText(getApplicationContext(),
							"This is not a valid Contact number",
							Toast.LENGTH_LONG).show();
					et2.setText("");
				}
			}

		});


		 // Local copy of the static counter, used only for the message text; the comparison reads
		 // the static field directly.
		 int addingCount = AddCustomer.addingCount;
		    Log.d("gettingFirstSize",String.valueOf(AddCustomer.addingCount));

		    // Repeats the limit check on open, so a user already at the limit sees the reminder
		    // before typing anything.
		    if(AddCustomer.addingCount>=intcountcut){
		    Log.d("gettingSize22",String.valueOf(AddCustomer.addingCount));
			Log.d("CusCount<=321", ""+intcountcut);
			AlertDialog.Builder alert = new AlertDialog.Builder(
					AddCustomer.this);

			alert.setIcon(R.drawable.alert);
			alert.setTitle("Reminder Alert");
			alert.setMessage("You are using a free version of the app."
					+ " You have utilized your limit of creating "
					+ addingCount
					+ " Customer. To continue the service share the app and"
					+ " increase your count by clicking the share icon in dash board on the top right corner.");
			alert.setPositiveButton("ok",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface,
								int i) {
							Log.d("clickable111", "false");
							cus_save.setClickable(false);
						}
					});
			alert.setCancelable(false);
			alert.show();

		} 

		arrayList = new ArrayList();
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

	}

	/**
	 * Uses Patterns.PHONE's matcher().matches(), so the whole string must fit the pattern, not
	 * just part of it.
	 */
	private boolean isValidMobile(String phone) {
		 return Patterns.PHONE.matcher(phone).matches();	

	}

	/**
	 * Synchronous version of the contact scan in fetchContacts1, run on the calling thread with
	 * its own progress dialog.
	 */
	public void fetchContacts() {
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog
				.setMessage("please wait while loading your contacts...!");
		progressDialog.show();
		n_list1 = new String[n_list.size()];
		new HashSet<String>();

		Uri CONTENT_URI = ContactsContract.Contacts.CONTENT_URI;
		String _ID = ContactsContract.Contacts._ID;
		String DISPLAY_NAME = ContactsContract.Contacts.DISPLAY_NAME;
		String HAS_PHONE_NUMBER = ContactsContract.Contacts.HAS_PHONE_NUMBER;

		Uri PhoneCONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		String Phone_CONTACT_ID = ContactsContract.CommonDataKinds.Phone.CONTACT_ID;
		String NUMBER = ContactsContract.CommonDataKinds.Phone.NUMBER;

		ContentResolver contentResolver = getContentResolver();

		Cursor cursor = contentResolver.query(CONTENT_URI, null, null, null,
				null);

		// Loop for every contact in the phone
		if (cursor.getCount() > 0) {

			while (cursor.moveToNext()) {

				String contact_id = cursor.getString(cursor
						.getColumnIndex(_ID));
				String name = cursor.getString(cursor
						.getColumnIndex(DISPLAY_NAME));

				// HAS_PHONE_NUMBER is read as text and parsed; only contacts with a positive value
				// get the per-contact phone query.
				int hasPhoneNumber = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex(HAS_PHONE_NUMBER)));

				if (hasPhoneNumber > 0) {

					// Query and loop for every phone number of the contact
					Cursor phoneCursor = contentResolver.query(PhoneCONTENT_URI, null, Phone_CONTACT_ID
									+ " = ?", new String[] { contact_id }, null);
					Log.d("Phone contact   ", phoneCursor.toString());

					while (phoneCursor.moveToNext()) {

						// Removes whitespace, '*', '#' and '+', so "+91 98765 43210" becomes
						// "919876543210".
						String phoneNumber = phoneCursor.getString(
								phoneCursor.getColumnIndex(NUMBER)).replaceAll("[\\s*#+]", "");
						String andCharA = "UnKnown Person";

						// A display name that is null, empty or the literal text "null" becomes
						// "UnKnown Person"; spaces are then replaced with underscores.
						if(name == null || name.equals("") || name.equals("null") || name.equals(null)){

							name = andCharA ;

						}

						n_list.add(new Contaxt_B(name.replaceAll(" ", "_"),
								phoneNumber));

						Log.d("Contacts ", name + " , "
								+ phoneNumber.replaceAll("\\s*#", ""));

					}

					phoneCursor.close();
					progressDialog.dismiss();
				}

			}

		}
		cursor.close();

	}

	/**
	 * Must run on the UI thread because it sets the adapter on et1; fetchContacts1 calls it from
	 * onPostExecute.
	 */
	public void sugg() {
		n_list1 = new String[n_list.size()];
		Log.d("sdf", String.valueOf(n_list.size()));
		Log.d("n_list1", n_list1.toString());

		for (int i = 0; i < n_list.size(); i++) {

			// Each suggestion is whatever Contaxt_B's toString produces, and the item-click
			// handler parses that text back into a name and a number.
			n_list1[i] = String.valueOf(n_list.get(i));
			Log.d("Suggesting name", n_list1[i]);

		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, n_list1);
		et1.setThreshold(1);// will start working from first character
		et1.setAdapter(adapter);

	}

	

	@Override
	public void onBackPressed() {

		finish();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		finish();
		startActivity(getIntent());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_add_customer, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Background Async Task that sends the registered mobile number and
	 * customer limit to the server
	 * */

	private class CheckUser extends AsyncTask<String, String, String> {

		JSONObject object = null;
		String data = "";
		String iserror = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog1 = new ProgressDialog(AddCustomer.this);
			progressDialog1.setIndeterminate(false);
			progressDialog1.setCancelable(false);
			progressDialog1.show();
		}

		@Override
		protected String doInBackground(String... strings) {

			JSONParser parser = new JSONParser();
			List<NameValuePair> UserList = new ArrayList<NameValuePair>();
			UserList.add(new BasicNameValuePair("RegMobileNo", mobileCut));
			UserList.add(new BasicNameValuePair("maxusers", countCut));

			String UserUrl = parser
					.makeHttpRequest(
							"http://app-server.example/chitta/sendverificationup.php",
							"POST", UserList);
			Log.d("UserUrl", UserUrl);

			/*
			 * unique code verification
			 */
			if (UserUrl != null && !UserUrl.isEmpty()) {
				try {
					object = new JSONObject(UserUrl);

				} catch (JSONException e) {
					e.printStackTrace();
				}

				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try {
							// Assigns iserror from the UI thread, while the test below runs in
							// doInBackground; iserror starts as "", which does not equal "false".
							iserror = object.getString("iserror");

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

				if (iserror.equals("false")) {

					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(getApplicationContext(),
									"type the code", Toast.LENGTH_LONG).show();
						}
					});
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			// The dialog from onPreExecute is dismissed whatever the outcome, because
			// doInBackground always returns null and catches its JSON errors.
			progressDialog1.dismiss();

		}
	}

	/**
	 * Background form of the contact scan that onCreate starts. The dialog is shown in
	 * onPreExecute and dismissed after sugg() has filled the autocomplete.
	 */
	private class fetchContacts1 extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog3 = new ProgressDialog(AddCustomer.this);
			progressDialog3.setIndeterminate(false);
			progressDialog3
					.setMessage("please wait while loading your contacts...!");
			progressDialog3.setCancelable(false);
			progressDialog3.show();
		}

		@Override
		protected String doInBackground(String... strings) {

			// Resized again by sugg() once the scan has filled n_list.
			n_list1 = new String[n_list.size()];
			new HashSet<String>();

			Uri CONTENT_URI = ContactsContract.Contacts.CONTENT_URI;
			String _ID = ContactsContract.Contacts._ID;
			String DISPLAY_NAME = ContactsContract.Contacts.DISPLAY_NAME;
			String HAS_PHONE_NUMBER = ContactsContract.Contacts.HAS_PHONE_NUMBER;

			Uri PhoneCONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
			String Phone_CONTACT_ID = ContactsContract.CommonDataKinds.Phone.CONTACT_ID;
			String NUMBER = ContactsContract.CommonDataKinds.Phone.NUMBER;

			ContentResolver contentResolver = getContentResolver();

			Cursor cursor = contentResolver.query(CONTENT_URI, null, null,
					null, null);

			// Loop for every contact in the phone
			if (cursor.getCount() > 0) {

				while (cursor.moveToNext()) {

					String contact_id = cursor.getString(cursor
							.getColumnIndex(_ID));

					String name = cursor.getString(cursor
							.getColumnIndex(DISPLAY_NAME));

					int hasPhoneNumber = Integer.parseInt(cursor
							.getString(cursor
									.getColumnIndex(HAS_PHONE_NUMBER)));

					if (hasPhoneNumber > 0) {

						// Query and loop for every phone number of the contact
						Cursor phoneCursor = contentResolver.query(PhoneCONTENT_URI, null, Phone_CONTACT_ID
										+ " = ?",
										new String[] { contact_id }, null);
						Log.d("Phone contact   ", phoneCursor.toString());

						// Cursor rows are read one number at a time, and each number becomes its
						// own entry in n_list under the same display name.
						while (phoneCursor.moveToNext()) {

							String phoneNumber = phoneCursor.getString(
									phoneCursor
											.getColumnIndex(NUMBER)).replaceAll("[\\s*#+]", "");
							String andCharA = "UnKnown Person";

							if(name == null || name.equals("") || name.equals("null") || name.equals(null)){

								name = andCharA ;

							}
							n_list.add(new Contaxt_B(name.replaceAll(" ",
									"_"), phoneNumber));
							Log.d("Contacts ", name + " , " + phoneNumber.replaceAll("\\s*#", ""));

						}

						phoneCursor.close();

					}

				}

			}
			cursor.close();

			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			// onPostExecute runs on the UI thread, so building the adapter here is allowed once
			// n_list is complete.
			sugg();

			progressDialog3.dismiss();

		}
	}

}

/*
 * Shows the start screen and sends the user from its one button to either the dashboard or the
 * login screen, refreshing the stored user limit from the server on the way. onCreate opens the
 * local database, reads the registration IDs and reminder-date rows once, asks for contacts and
 * fine-location permission, and checks connectivity. On a click, a non-empty registration list
 * counts as registered. The stored "mobile,count" record is then split. If online and the count is
 * at least the customer or supplier total, UpdateMaxUser posts the mobile number and writes each
 * returned maxusers value back through DBHandler. DashBoard is started at once, without waiting
 * for that task.
 */
package dcs.raj.chitta;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Welcome extends Activity  {
	DBHandler handler;
	/**
	 * The same file name and version are used by balanceSheet_adap, so both open one database.
	 */
	String databasename="chitta1.db";
	int databaseversion=1;

	String DemoDate;
	ArrayList Rid;
	int sizeArr;
	ArrayList lc, ls;
	String getUserDetal;
	/**
	 * Text before the first comma of the getRegAct record, sent to the server as RegMobileNo.
	 */
	String mobileCut;
	/**
	 * Text after that comma, parsed as an integer limit and compared with the customer and
	 * supplier counts.
	 */
	String countCut;
	public String[] arrToStrDate;
	ArrayList<sum_B> getRemDat;
	String sizeArrDate;
	Date datete;
	SimpleDateFormat dateFormatDet = new SimpleDateFormat("dd-MM-yyyy");

	String getUser;

	// progress dialog
	private ProgressDialog progressDialog2;

	private static int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;
	/**
	 * Set only by checkNetConnection, which runs once in onCreate, so a click uses the state from
	 * when the screen opened.
	 */
	private boolean isNetConnected = false;
	private Toast toast;
	ConnectivityManager cm;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		handler=new DBHandler(getApplicationContext(), databasename, null, databaseversion);
		Button reg = (Button)findViewById(R.id.button10);
		
		Calendar c = Calendar.getInstance();
		String datetime1 = dateFormatDet.format(new Date());
		cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		Rid=handler.getRegId();
		getRemDat=handler.getRiminDate();
		sizeArrDate=String.valueOf(getRemDat.size());
		ActivityCompat.requestPermissions(this,
				new String[]{android.Manifest.permission.READ_CONTACTS,
						android.Manifest.permission.ACCESS_FINE_LOCATION},
				MY_PERMISSIONS_REQUEST_READ_CONTACTS);
		checkNetConnection();
		
		Log.d("Getting ID",String.valueOf(Rid));
		Log.d("sizeArrDate",sizeArrDate);
		
		reg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sizeArr=Rid.size();
				if(sizeArr>0){
					lc=handler.getCusList();
					ls=handler.getSupList();
					getUserDetal=handler.getRegAct();
					Log.d("getUserDetal",getUserDetal);
					// For a record "abc,5" this gives mobileCut "abc" and countCut "5"; a record
					// without a comma makes indexOf return -1 and substring(0,-1) throws.
					mobileCut=getUserDetal.substring(0,getUserDetal.indexOf(","));
					countCut=getUserDetal.substring(getUserDetal.indexOf(",")+1,getUserDetal.length());
					Log.d("mobileCut", mobileCut);
					Log.d("countCut", countCut);
					
					int  cusSize=lc.size();
					int supSize=ls.size();
					// The update runs when the count reaches either total: count 5 with 3
					// customers takes the first branch, with 7 customers and 4 suppliers the
					// second, and with 7 and 8 neither. A non-integer count makes parseInt throw.
					if(isNetConnected) {
						if (Integer.parseInt(countCut) >= cusSize) {
							Toast toast = Toast.makeText(getApplicationContext(), "Wait while loading...", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
							// Runs off the main thread; DashBoard below is started right away, so
							// it may open before the new limit is stored.
							new UpdateMaxUser().execute();
						} else if (Integer.parseInt(countCut) >= supSize) {
							Toast toast = Toast.makeText(getApplicationContext(), "Wait while loading...", Toast.LENGTH_LONG);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
							new UpdateMaxUser().execute();
						}
					}
					Intent ru = new Intent(Welcome.this, DashBoard.class);
					ru.putExtra("values",sizeArrDate);
					ru.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(ru);
				}else{
					// No registration ID yet, so the user goes to Login instead.
					Intent ru = new Intent(Welcome.this, Login.class);
					startActivity(ru);
				}
				

			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_welcome, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	// Custom toast with white text
	private void myCustomtoastM(String sth) {

		toast = Toast.makeText(getApplicationContext(), sth,
				Toast.LENGTH_LONG);
		View toastView = toast.getView();
		// text color
		TextView toastMessage = (TextView) toast.getView().findViewById(
				android.R.id.message);
		toastMessage.setTextColor(Color.WHITE);

		toast.show();
	}
	//method to check net connection
	private void checkNetConnection() {
		isNetConnected = false;
		NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	
		// Only the mobile and Wi-Fi network types are checked; a connection of any other type
		// counts as offline and shows the toast.
		if( (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) ||
				(wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)){
			isNetConnected = true;
		}else{
			isNetConnected = false;
			myCustomtoastM("No Internet Connection Available...");
		}
	}


	private class UpdateMaxUser extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}
		@Override
		protected String doInBackground(String... strings) {
			String getUserDetal1=handler.getRegAct();
			Log.d("getUserDetal",getUserDetal1);
			String mobileCut1=getUserDetal1.substring(0,getUserDetal1.indexOf(","));
			String countCut1=getUserDetal1.substring(getUserDetal1.indexOf(",")+1,getUserDetal1.length());
			Log.d("mobileCut1", mobileCut1);
			Log.d("countCut1", countCut1);
			JSONParser jsonParser = new JSONParser();
			String strUserURL = "http://app-server.example/chitta/select-user-by-mob.php";
			List<NameValuePair> UserList = new ArrayList<NameValuePair>();
			UserList.add(new BasicNameValuePair("RegMobileNo", mobileCut1));
			Log.d("ParserUserList", UserList.toString());
			String UserUrl = jsonParser.makeHttpRequest(strUserURL, "POST", UserList);
			Log.d("UserUrl21", UserUrl);
			if (UserUrl != null && !(UserUrl.isEmpty())) {
				try {
					JSONObject jsonObject2Main = new JSONObject(UserUrl);
					String iserror = jsonObject2Main.getString("iserror");
					// iserror is compared as text; a missing key makes getString throw a
					// JSONException, caught below.
					if (iserror.equals("false")) {
						String data1 = jsonObject2Main.getString("data");
						// data holds the array as a JSON string, so it is parsed a second time.
						JSONArray pars = new JSONArray(data1);

						for (int i = 0; i < pars.length(); i++) {
							JSONObject maxUsers = pars.getJSONObject(i);
							getUser = maxUsers.getString("maxusers");
							Log.d("updateUsercount21", getUser);
							// Each row overwrites the stored count for this mobile number, so with
							// several rows the last one wins.
							handler.updateUsersCount(mobileCut1,getUser);
						}
					}
				}catch (JSONException e){
					// A malformed response is only logged; nothing further is stored.
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
		}
	}



	}

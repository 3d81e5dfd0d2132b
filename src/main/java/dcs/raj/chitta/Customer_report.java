/*
 * Shows one customer's transaction history from the local database, with totals of cash received
 * and bills raised and the balance between them. onCreate reads the customer's name, mobile number
 * and key from the launching Intent and stores the key in the static clientky. It then loads the
 * rows through DBHandler.cus_viewRecords and binds them to the list through the inner cus_rep_adap
 * adapter. The totals are worked out once in onCreate and again by the adapter after each row
 * delete, and in both places the delete-customer button depends on the formatted balance reading
 * as zero. A popup menu on the header image opens the app's other screens by matching item titles,
 * and onRestart rebuilds the screen from its original Intent so the data is reloaded.
 */
package dcs.raj.chitta;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class Customer_report extends ActionBarActivity{
	ImageView line_image;
	TextView cus_report_name,cus_report_mob,tvc_tca,tvc_tba,tvc_bal;
	Button crep_del;
	String databasename = "chitta1.db";
	int databaseversion = 1;
	/**
	 * Public and static, so the key set from the Intent in onCreate is read later by the delete
	 * button and by the adapter's reload after a row delete; each new instance of this screen
	 * overwrites it.
	 */
	public static String clientky = null;
	DBHandler handler = null;
	CustomerReceipt cusRepObj = null;
	/**
	 * camt_* hold the cash total, damt_* the bill total and bamt_* the balance. The adapter's
	 * delete path refills these same fields, so it must zero them before summing again or the
	 * totals would add up twice.
	 */
	double camt_obj1,camt_obj2 = 0.0,damt_obj1,damt_obj2 = 0.0,bamt_obj1;
	String camt_obj3,damt_obj3,bamt_obj3;
	ArrayList arrayList = new ArrayList();
	/**
	 * The adapter is given this same list object, not a copy, so a row removed through the adapter
	 * is also gone from ls until ls is reloaded.
	 */
	ArrayList<CusReport_B> ls = new ArrayList<CusReport_B>();
	HashMap<Integer, String> hmp = new HashMap<Integer, String>();
	ListView cus_listView;
	ImageButton cus_report_call;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_report);

		Intent cRepCall = getIntent();
		final String mob_rep = cRepCall.getStringExtra("mob");
		final String nam_rep = cRepCall.getStringExtra("nam");

		cus_report_call = (ImageButton)findViewById(R.id.cus_report_call);
		tvc_tba = (TextView)findViewById(R.id.tvc_tba);
		tvc_tca = (TextView)findViewById(R.id.tvc_tca);
		tvc_bal = (TextView)findViewById(R.id.tvc_bal);
		cus_report_name = (TextView)findViewById(R.id.cus_report_name);
		cus_report_name.setText(nam_rep);
		cus_report_mob = (TextView)findViewById(R.id.cus_report_mob);
		cus_report_mob.setText(mob_rep);
		crep_del = (Button)findViewById(R.id.crep_del);
		// Locale.US keeps '.' as the decimal separator on every device, which the zero-balance
		// string checks and Double.valueOf rely on. The "#.00" pattern drops a leading zero: 0
		// formats as ".00", 0.5 as ".50" and 1234.5 as "1234.50".
		final DecimalFormat deciConv = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
		Intent cusClientRepKY = getIntent();
		// The customer key arrives under "Clientprimary1" and selects every row shown and the
		// record the delete button removes.
		String primarykey = cusClientRepKY.getStringExtra("Clientprimary1");
		
		clientky = primarykey;
		handler = new DBHandler(getApplicationContext(), databasename, null, databaseversion);

		cus_listView = (ListView) findViewById(R.id.cus_listView);
		hmp = handler.getClientInfoCus();
		if(!ls.isEmpty()){
			ls.clear();
		}
		ls = handler.cus_viewRecords(clientky);
		cus_listView.setAdapter(null);
		cus_rep_adap cusreprot = new cus_rep_adap(ls, R.layout.cus_list,getApplicationContext());
		cus_listView.setAdapter(cusreprot);
	
		cus_report_call.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.d("call ",nam_rep);
				Intent callintent = new Intent(Intent.ACTION_CALL);
				callintent.setData(Uri.parse("tel:"+ Uri.encode(mob_rep)));
				callintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The call starts only if CALL_PHONE is already granted; otherwise the tap does
				// nothing and no permission request is made.
				if (ActivityCompat.checkSelfPermission(Customer_report.this.getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
				startActivity(callintent);}
			}
		});
		

		// With no rows this whole block is skipped, so both total labels keep their layout text;
		// the balance below still formats 0 as ".00".
		if(!ls.isEmpty()){
		for(int i=0;i<ls.size();i++){
			// Only "Cash" and "Cheque Received" count as cash here, compared case-insensitively. A
			// row with an empty amount adds nothing, and a non-numeric amount would make
			// Double.parseDouble throw NumberFormatException.
			if(ls.get(i).getCbillamt().equalsIgnoreCase("Cash") || ls.get(i).getCbillamt().equalsIgnoreCase("Cheque Received")){
				String amt=ls.get(i).getCamt();
				Log.d("amt",amt);
				if(!amt.equalsIgnoreCase("")){
					camt_obj1=Double.parseDouble(amt);
					camt_obj2=camt_obj2+camt_obj1;
				}
			}

				 // Formatted on every pass, so after the loop it holds the final total, e.g. cash
				 // rows of 150 and 250.5 give "400.50".
				 camt_obj3 = deciConv.format(camt_obj2);

		}
		tvc_tca.setText("Cash Amount :  "+camt_obj3);
		// Only "Bill" rows count toward the bill total, with the same empty-amount rule as the
		// cash loop.
		for(int i=0;i<ls.size();i++){
			if(ls.get(i).getCbillamt().equalsIgnoreCase("Bill")){
				if(!ls.get(i).getCamt().equalsIgnoreCase("")){
				damt_obj1=Double.parseDouble(ls.get(i).getCamt());
					damt_obj2=damt_obj2+damt_obj1;

				}
			}

				damt_obj3 = deciConv.format(damt_obj2);

		}
		tvc_tba.setText("Bill Amount  :   "+damt_obj3);
		}

		// Balance is bills minus cash, e.g. bills of 1000 and cash of 400 give "600.00"; a
		// customer who paid 50 more than billed shows "-50.00".
		bamt_obj1 = damt_obj2-camt_obj2;
		bamt_obj3 = deciConv.format(bamt_obj1);
		tvc_bal.setText(bamt_obj3);
		// The zero test below compares the formatted text, not the double. A tiny negative left by
		// floating-point sums, such as cash of 0.1 plus 0.2 against a bill of 0.3, formats as
		// "-.00" and so still counts as zero.
		String bal = tvc_bal.getText().toString();
		// The delete button starts hidden and shows at a zero balance. An empty transaction list
		// gives a balance of ".00", so it shows then too. A row delete hides it again when the
		// balance is no longer zero.
		if(bal.equals("0") || bal.equals("0.0") || bal.equals("0.00") || bal.equals(".0") || bal.equals(".00") || bal.equals("-.00"))
		{
			crep_del.setVisibility(View.VISIBLE);

		}
		crep_del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Deletes by the static key. On success a custom toast is shown and
				// CustomerReceipt is opened without finishing this screen; on failure only the "No
				// record found" toast appears.
				boolean cid = handler.delRecById(clientky);
				if (cid == true) {
					LayoutInflater layoutInflater = getLayoutInflater();
					View layoutt = layoutInflater.inflate(R.layout.toast12, (ViewGroup) findViewById(R.id.toast_layout));
					TextView textView = (TextView) layoutt.findViewById(R.id.toast_txt);
					ImageView imageView = (ImageView) layoutt.findViewById(R.id.toast_img);

					textView.setText("record deleted");
					imageView.setImageResource(R.drawable.toast_delete);

					Toast toast = new Toast(getApplicationContext());
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.setDuration(Toast.LENGTH_LONG);
					toast.setView(layoutt);
					toast.show();

					Intent i2 = new Intent(Customer_report.this,CustomerReceipt.class);
					startActivity(i2);
				}
				else
				{
					LayoutInflater layoutInflater = getLayoutInflater();
					View layoutt = layoutInflater.inflate(R.layout.toast12, (ViewGroup) findViewById(R.id.toast_layout));
					TextView textView = (TextView) layoutt.findViewById(R.id.toast_txt);
					ImageView imageView = (ImageView) layoutt.findViewById(R.id.toast_img);

					textView.setText("No record found");
					imageView.setImageResource(R.drawable.toast_no_delete);

					Toast toast = new Toast(getApplicationContext());
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.setDuration(Toast.LENGTH_LONG);
					toast.setView(layoutt);
					toast.show();
				}
			}
		});

		// Popup titles are applied to the menu by position, so this order must match the item
		// order of R.menu.home_menu.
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
		arrayList.add("Income");
		arrayList.add("Expense");
		arrayList.add("Budget");
		arrayList.add("BalanceSheet");
		arrayList.add("Withdrawal");
		arrayList.add("Deposit");
		line_image = (ImageView)findViewById(R.id.line_image);
		line_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Built fresh on each tap and anchored to the header image.
				PopupMenu popupMenu = new PopupMenu(Customer_report.this,line_image);
				popupMenu.getMenuInflater().inflate(R.menu.home_menu,popupMenu.getMenu());
				// Force the popup menu to show icons through the hidden MenuPopupHelper
				try{
					// Reads PopupMenu's private mPopup field. Each checked exception below is only
					// printed, so the menu still opens, just without forced icons.
					Field field = popupMenu.getClass().getDeclaredField("mPopup");
					field.setAccessible(true);
					Object menuPopupHelper = field.get(popupMenu);
					Class<?> classPopupHelper = Class.forName("com.android.internal.view.menu.MenuPopupHelper");
					Method setForceIcons = classPopupHelper.getDeclaredMethod("setForceShowIcon", boolean.class);
					setForceIcons.setAccessible(true);
					setForceIcons.invoke(menuPopupHelper, true);

				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
				// Replaces each title by position with near-white text. The loop runs over the
				// menu's size, so the menu must not hold more items than the 18 in arrayList, or
				// get(i) throws.
				for(int i = 0;i < popupMenu.getMenu().size();i++){
					SpannableString spannableString = new SpannableString(arrayList.get(i).toString());
					spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fefeff")),0,spannableString.length(),0);
					popupMenu.getMenu().getItem(i).setTitle(spannableString);
				}
				popupMenu.show();
				// Dispatch compares the title's plain text, the span's string, so each branch must
				// match an arrayList entry exactly. "Delete Customer" and "Delete Supplier" open
				// the update screens, and "BalanceSheet" opens BudgetSheet.
				popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						if(item.getTitle().toString().equals("Dash board")){
							Intent i1 = new Intent(Customer_report.this,DashBoard.class);
							startActivity(i1);
						}
						else if(item.getTitle().toString().equals("Add Customer")){
							Intent i2 = new Intent(Customer_report.this,AddCustomer.class);
							startActivity(i2);
						}
						else if(item.getTitle().toString().equals("Add Supplier")){
							Intent i3 = new Intent(Customer_report.this,AddSupplier.class);
							startActivity(i3);
						}
						else if(item.getTitle().toString().equals("Customer Receipt")){
							Intent i4 = new Intent(Customer_report.this,CustomerReceipt.class);
							startActivity(i4);
						}
						else if(item.getTitle().toString().equals("Customer Bill")){
							Intent i5 = new Intent(Customer_report.this,CustomerBill.class);
							startActivity(i5);
						}
						else if(item.getTitle().toString().equals("Supplier Payment")){
							Intent i6 = new Intent(Customer_report.this,SupplierPayment.class);
							startActivity(i6);
						}
						else if(item.getTitle().toString().equals("Supplier Bill")){
							Intent i7 = new Intent(Customer_report.this,SupplierBill.class);
							startActivity(i7);
						}
						else if(item.getTitle().toString().equals("Delete Customer")){
							Intent i8 = new Intent(Customer_report.this,UpdateCustomer.class);
							startActivity(i8);
						}
						else if(item.getTitle().toString().equals("Delete Supplier")){
							Intent i9 = new Intent(Customer_report.this,UpdateSupplier.class);
							startActivity(i9);
						}
						else if(item.getTitle().toString().equals("Reminders")){
							Intent i10 = new Intent(Customer_report.this,reminders.class);
							startActivity(i10);
						}
						else if(item.getTitle().toString().equals("Customer Summary")){
							Intent i11 = new Intent(Customer_report.this,Customer_Summary.class);
							startActivity(i11);
						}
						else if(item.getTitle().toString().equals("Supplier Summary")){
							Intent i12 = new Intent(Customer_report.this,Supplier_summary.class);
							startActivity(i12);
						}
						else if(item.getTitle().toString().equals("Income")){
							Intent i13 = new Intent(Customer_report.this,income.class);
							startActivity(i13);
						}
						else if(item.getTitle().toString().equals("Expense")){
							Intent i14 = new Intent(Customer_report.this,expense.class);
							startActivity(i14);
						}
						else if(item.getTitle().toString().equals("Budget")){
							Intent i15 = new Intent(Customer_report.this,Budget.class);
							startActivity(i15);
						}
						else if(item.getTitle().toString().equals("BalanceSheet")){
							Intent i16 = new Intent(Customer_report.this,BudgetSheet.class);
							startActivity(i16);
						}
						else if(item.getTitle().toString().equals("Withdrawal")){
							Intent i17 = new Intent(Customer_report.this,withdrawal.class);
							startActivity(i17);
						}
						else if(item.getTitle().toString().equals("Deposit")){
							Intent i18 = new Intent(Customer_report.this,deposite.class);
							startActivity(i18);
						}
						else {
							// Every arrayList entry has a branch above, so this toast fires only
							// for a title outside that list.
							Toast.makeText(getApplicationContext(), "U clicked : " + item.getTitle(), Toast.LENGTH_SHORT).show();
						}

						return true;
					}
				});
			}
		});

	}

	/**
	 * Closes this screen without calling super, which leaves the screen below it on the back stack
	 * showing.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Non-static inner adapter so it can reach the activity's ls, list view, labels, delete
	 * button, clientky and runOnUiThread. Its own handler and deciConv fields hide the activity's
	 * fields of the same names.
	 */
	public class cus_rep_adap extends BaseAdapter {
		String del;
		ArrayList<CusReport_B> list;
		Context ctx1;
		TextView txtFirst, txtsec, txtThird, edit_category, info;
		String ClientType,clientAmt;
		String databasename = "chitta1.db";
		int databaseversion = 1;
		int transID,clientID;
		String readRemarks;
		DecimalFormat deciConv = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
		DBHandler handler;
		double addbCurBal;

		public cus_rep_adap() {
			this.list = list;
		}

		/**
		 * layoutId is not read; rows always inflate R.layout.cus_list. The list is kept by
		 * reference, so it is the activity's ls.
		 */
		public cus_rep_adap(ArrayList<CusReport_B> acclist, int layoutId, Context applicationContext) {
			this.list=acclist;
			this.ctx1 = applicationContext;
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
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new DBHandler is made on every getView call. The last one made is shared by every
			// row's dialogs through this field.
			handler = new DBHandler(ctx1, databasename, null, databaseversion);

			// A recycled row view keeps its children, but its info listener is replaced below, so
			// the captured position always matches the row being shown.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) ctx1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.cus_list, null);
			}

			txtFirst = (TextView) convertView.findViewById(R.id.cus_rep_dat);
			txtsec = (TextView) convertView.findViewById(R.id.cus_rep_ca);
			txtThird = (TextView) convertView.findViewById(R.id.cus_rep_cb);
			info = (TextView) convertView.findViewById(R.id.info);
			// Captured so the click handler can shade the whole row, not just the info view.
			final View finalConvertView = convertView;
			info.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {

					// Shades the tapped row and offers two actions: "View Remark" on the positive
					// button and "Delete" on the negative one.
					finalConvertView.setBackgroundColor(Color.parseColor("#d6d6d6"));
					AlertDialog.Builder alert = new AlertDialog.Builder(view.getRootView().getContext());
					alert.setTitle("Select your option!");
					alert.setPositiveButton("View Remark", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							LinearLayout layout = new LinearLayout(view.getRootView().getContext());
							ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.WRAP_CONTENT);
							layout.setOrientation(LinearLayout.VERTICAL);
							layout.setGravity(Gravity.CENTER);
							layout.setLayoutParams(layoutParams);
							layout.setPadding(3,3,3,3);

							// The blank views above and below the remark text act as vertical
							// spacing inside the dialog.
							TextView tv = new TextView(view.getRootView().getContext());//blankTextview
							edit_category = new TextView(view.getRootView().getContext());
							edit_category.setHintTextColor(Color.GRAY);
							edit_category.setPadding(40, 40, 40,40);
							edit_category.setGravity(Gravity.LEFT);
							edit_category.setTextColor(Color.parseColor("#E2E2E4"));
							edit_category.setTextSize(20);
							TextView tv1 = new TextView(view.getRootView().getContext());//blankTextview

							layout.addView(tv, new LinearLayout.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT));//blank textview
							layout.addView(edit_category, new LinearLayout.LayoutParams(
									ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT));
							layout.addView(tv1, new LinearLayout.LayoutParams(
									ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT));//blank textview

							AlertDialog.Builder alert = new AlertDialog.Builder(view.getRootView().getContext());
							alert.setView(layout);
							alert.setTitle("Remarks");
							alert.setIcon(R.drawable.code);

							// Reads the remark by the row's transaction id at click time.
							transID = list.get(position).getTid();
							readRemarks = handler.getViewRemarks(transID);
							Log.d("ViewRemarks", readRemarks);
							edit_category.setText(readRemarks);

							alert.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
									}
								});
							alert.show();

						}
					});
					alert.setNegativeButton("Delete", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							AlertDialog.Builder alert = new AlertDialog.Builder(view.getRootView().getContext());
							alert.setTitle("Are you sure do you want to Delete?");
							// "No" sits on the positive button and "Yes" on the negative one. "No"
							// only logs, and "Yes" carries out the delete.
							alert.setPositiveButton("No", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Log.d("delete", "no");
								}
							});
							alert.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Log.d("delete", "yes");

									// All row values are read before list.remove below, because
									// the balance update needs them and the position becomes
									// invalid after removal.
									transID = list.get(position).getTid();
									Log.d("get transID", String.valueOf(list.get(position).getTid()));
									ClientType = list.get(position).getCbillamt();
									Log.d("get type", ClientType);
									clientID = list.get(position).getFid();
									Log.d("get clientID", String.valueOf(list.get(position).getFid()));

									// Deleting a transaction reverses its effect on the stored
									// balance. A Bill is subtracted and Cash or any type
									// containing "Cheque" is added back. For example, a balance of
									// 300 with a deleted bill of 100 becomes 200.00. As in the
									// totals, an empty amount counts as 0.
									String getCurrentBalS = handler.getCurrentBalDel(clientID);
									Log.d("getCurrentBalS", getCurrentBalS);
									// getCurrentBalDel must return a numeric string, or
									// Double.valueOf throws NumberFormatException.
									Double getCurBalN = Double.valueOf(getCurrentBalS);
									clientAmt = list.get(position).getCamt();
									Log.d("getCurrentBalS",getCurrentBalS);
									Log.d("clientAmt",clientAmt);
									if (clientAmt.equals("")) clientAmt = "0";
									if (ClientType.equals("Bill")) {
										Log.d("clientAmtBill",clientAmt);
										addbCurBal = getCurBalN - Double.valueOf(clientAmt);
									} else if (ClientType.equals("Cash") || ClientType.contains("Cheque")) {
										Log.d("clientAmtCash",clientAmt);
										addbCurBal = getCurBalN + Double.valueOf(clientAmt);
									}
									// Stored in the same "#.00" form, e.g. 0.5 becomes ".50",
									// which Double.valueOf accepts when read back.
									String CurBalDeciConv = deciConv.format(addbCurBal);
									handler.updateDetailDel(clientID, CurBalDeciConv);

									// The customer's stored balance is updated first, and then the
									// transaction row is removed by id and type.
									del = handler.getDelBill(transID,ClientType);
									// Removes the row from the adapter's list, which is ls itself,
									// and redraws the list at once.
									list.remove(position);
									notifyDataSetChanged();

										// Dialog clicks already run on the UI thread, so this
										// block runs straight away. It reloads ls from the
										// database and swaps in a new adapter, and with it a new
										// DBHandler for later rows.
										runOnUiThread(new Runnable() {
										public void run() {
											if(!ls.isEmpty()){
												ls.clear();
											}
											ls = handler.cus_viewRecords(clientky);
											cus_listView.setAdapter(null);
											cus_rep_adap cusreprot = new cus_rep_adap(ls, R.layout.cus_list,getApplicationContext());
											cus_listView.setAdapter(cusreprot);

											// Totals accumulate into these fields, so they are
											// cleared before the reloaded rows are summed again.
											camt_obj1=0.0;camt_obj2=0.0;camt_obj3="";damt_obj1=0.0;damt_obj2=0.0;damt_obj3="";
											bamt_obj1=0.0;bamt_obj3 ="";
										// When the last row is gone, both loops are skipped, and
										// the two total labels and the balance show ".00".
										if(!ls.isEmpty()){
											for(int ii=0;ii<ls.size();ii++){

												if(ls.get(ii).getCbillamt().equalsIgnoreCase("Cash") || ls.get(ii).getCbillamt().equalsIgnoreCase("Cheque Received")){
													String amt=ls.get(ii).getCamt();
													Log.d("amt",amt);
													if(!amt.equalsIgnoreCase("")){
														camt_obj1=Double.parseDouble(amt);
														camt_obj2=camt_obj2+camt_obj1;
													}

												}
												String cashDeciConv = deciConv.format(camt_obj2);
												camt_obj3 = cashDeciConv;


											}
											tvc_tca.setText("Cash Amount :  "+camt_obj3);
											for(int ij=0;ij<ls.size();ij++){
												if(ls.get(ij).getCbillamt().equalsIgnoreCase("Bill")){
													if(!ls.get(ij).getCamt().equalsIgnoreCase("")){
														damt_obj1=Double.parseDouble(ls.get(ij).getCamt());
														damt_obj2=damt_obj2+damt_obj1;

													}
												}

													String billDeciConv = deciConv.format(damt_obj2);
													damt_obj3 = billDeciConv;

											}
											tvc_tba.setText("Bill Amount  :   "+damt_obj3);


											}else{
												tvc_tca.setText("Cash Amount :  "+deciConv.format(camt_obj2));
												tvc_tba.setText("Bill Amount  :   "+deciConv.format(damt_obj2));
											}bamt_obj1 = damt_obj2-camt_obj2;
											String balDeciConv = deciConv.format(bamt_obj1);
											bamt_obj3 = balDeciConv;

											tvc_bal.setText(bamt_obj3);
											String bal = tvc_bal.getText().toString();
											if(bal.equals("0") || bal.equals("0.0") || bal.equals("0.00") || bal.equals(".0") || bal.equals(".00") || bal.equals("-.00")){
												crep_del.setVisibility(View.VISIBLE);
											}else{
												crep_del.setVisibility(View.GONE);
											}



										}
									});

								}
							});
							alert.show();
						}
					});
					alert.show();
				}
			});
			// Binds the date, the raw stored amount and the transaction type; the amount is shown
			// as stored, not reformatted.
			txtFirst.setText(list.get(position).getCdat());
			txtsec.setText(list.get(position).getCamt());
			txtThird.setText(list.get(position).getCbillamt());
			return convertView;
		}

	}

	/**
	 * Finishes this instance and starts a new one from the same Intent, so the customer key and
	 * name extras carry over. The list and totals are then rebuilt from the database on return.
	 */
	@Override
	public void onRestart()
	{
		super.onRestart();
		finish();
		startActivity(getIntent());

	}

}

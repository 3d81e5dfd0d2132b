/*
 * Records a bill amount against an existing customer. The customer comes from a name suggestion,
 * from a typed mobile number or from the launching intent, and is followed by an amount, a date
 * and a tap on Save. Each of these paths fills the static dd1, dd2 and clientid. Save goes ahead
 * only when the mobile matches a known client and the on-screen name and mobile still equal dd1
 * and dd2. A remarks dialog then writes a transaction through DBHandler and adds the amount to the
 * stored balance, while a popup menu opens the app's other screens by matching item titles.
 */
package dcs.raj.chitta;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Screen for adding a customer bill; most state is held in fields because the anonymous listeners
 * created in onCreate read and write it later.
 */
public class CustomerBill extends ActionBarActivity {
	/**
	 * Database file name and version handed to the DBHandler constructor in onCreate.
	 */
	String databasename = "chitta1.db";
	int databaseversion = 1;
	DBHandler handler;
	/**
	 * dd1 and dd2 hold the confirmed customer name and mobile that Save compares with the fields;
	 * being static, they keep their values across instances of this activity.
	 */
	public static String dd1, dd2, strname, strmob;
	/**
	 * Primary key of the selected customer, taken from the keys of hmp; 0 means no customer
	 * matched.
	 */
	public static int clientid;
	public static String get_id = "";
	AutoCompleteTextView editb_cname;
	EditText editb_mob, editb_amt, alert_edit, edit_category,
			sseditb_cname, editb_dat;
	ImageView line_image, im_Cal;
	public static String mob_rep = "";
	public static String nam_rep = "";
	public static String edm = "";
	boolean updateRemarksToDB;
	PopupMenu popupMenu;
	ArrayList arrayList;
	DatePickerDialog.OnDateSetListener dateSetListenerDet;
	TextView tv_date;
	ArrayList<sugg_name_B> suggesting1_name;
	ArrayList clientList, curBalList;
	public String[] name2;
	Date dt = new Date();
	/**
	 * New balance computed inside the remarks dialog handlers before it is formatted and stored.
	 */
	private double addbCurBal;
	/**
	 * Two fixed decimals with no forced leading digit. 1234.5 becomes "1234.50" and 0.5 becomes
	 * ".50". The point is the same in every locale, as stored balances are parsed back.
	 */
	DecimalFormat deciConv = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
	String frmt;
	Calendar calendarDet;
	/**
	 * Day-month-year with two-digit day and month; the same text is shown in tv_date and passed
	 * into each transaction.
	 */
	private SimpleDateFormat dateFormatDet = new SimpleDateFormat("dd-MM-yyyy");
	String editCategory;
	/**
	 * Maps each client's primary key to its mobile number, as read by the two loops over its
	 * entries.
	 */
	HashMap<Integer, String> hmp = new HashMap<Integer, String>();
	Button cus_bill_save, with_remarks, withOut_remarks, remarks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_bill);
		handler = new DBHandler(getApplicationContext(), databasename, null,
				databaseversion);
		editb_mob = (EditText) findViewById(R.id.editb_mob);
		editb_amt = (EditText) findViewById(R.id.editb_amt);
		editb_cname = (AutoCompleteTextView) findViewById(R.id.editb_cname);
		tv_date = (TextView) findViewById(R.id.tv_date);
		// Getting Name from customer
		suggesting1_name = handler.SuggestName();
		// One display string per suggestion; String.valueOf uses each element's toString, and that
		// text is what the item click later splits.
		name2 = new String[suggesting1_name.size()];
		Log.d("Suggesting namesss", name2.toString());
		for (int i = 0; i < suggesting1_name.size(); i++) {
			name2[i] = String.valueOf(suggesting1_name.get(i));
			Log.d("Suggesting name", name2[i]);
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, name2);
		// Suggestions appear after the first typed character.
		editb_cname.setThreshold(1);
		editb_cname.setAdapter(adapter);
		editb_cname.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String name = editb_cname.getText().toString();
				Log.d("Getting current name", name);
				// strname drops '+', parentheses and digits, while strmob keeps only '+' and
				// digits; for "Ann-9876543210" that gives "Ann-" and "9876543210".
				strname = name.replaceAll("[+()0-9]", "");
				Log.d("strname", strname);
				strmob = name.replaceAll("[^+0-9]", "");
				Log.d("strmob", strmob);

				// Suggestions have the form "name-mobile"
				int dash = name.lastIndexOf("-");

				// The mobile follows the last '-', so a name containing '-' stays whole.
				dd1 = name.substring(0, dash);
				// For "Ann-K-9876543210" the last dash is at index 5, so dd1 is "Ann-K" and dd2 is
				// "9876543210"; lastIndexOf gives -1 when there is no dash, so each suggestion
				// must hold one.
				dd2 = name.substring(dash + 1);
				Log.d("dddd", dd1 + " = " + dd2);
				// Writing both fields from dd1 and dd2 makes Save's equality test hold unless the
				// user edits them afterwards.
				editb_cname.setText(dd1);
				editb_mob.setText(dd2);
			}
		});
		editb_mob.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// This runs only when focus leaves the field. Only contact numbers of 7 to 20
				// characters are looked up. Anything else, including an empty field, shows the
				// warning.
				if (hasFocus) return;
				if (editb_mob.getText().toString().length() > 6 && editb_mob.getText().toString().length() < 21) {
					// dd1 is overwritten even when the lookup returns no name, so an unknown
					// number leaves dd1 empty and Save then rejects any typed name.
					dd1 = handler.getCusName(editb_mob.getText()
							.toString());
					Log.d("mob=Name", dd1);
					// A non-empty name from the lookup replaces the typed name, and the typed
					// number becomes the one that Save expects.
					if (!dd1.equalsIgnoreCase("")) {
						editb_cname.setText(dd1);
						dd2 = editb_mob.getText().toString();

					} else if ("".equalsIgnoreCase(strname)) {

					}

					// hmp is assigned later in onCreate than this listener is registered, which
					// works because the listener only runs on later focus changes; the match sets
					// clientid, and strmob ends holding the last value visited.
					for (Map.Entry<Integer, String> ent : hmp.entrySet()) {
						int clientpk = ent.getKey();
						strmob = ent.getValue();

						if (editb_mob.getText().toString()
								.equals(strmob)) {
							clientid = clientpk;
							Log.d("Now Got", String.valueOf(clientid));

						}
					}
				} else {
					Toast.makeText(getApplication(),
							"Enter Correct Contact No", Toast.LENGTH_LONG)
							.show();
				}
			}
		});

		// Getting Clientname and id
		hmp = handler.getClientInfoCus();
		clientList = handler.getClientList();

		// calendarDet starts at the current time, so the picker first opens on today, matching the
		// text set just below.
		calendarDet = Calendar.getInstance();
		tv_date.setText(dateFormatDet.format(new Date()));

		dateSetListenerDet = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
								  int dayOfMonth) {
				// The picker's month is zero-based like Calendar.MONTH, so it is stored without
				// adjustment.
				calendarDet.set(Calendar.YEAR, year);
				calendarDet.set(Calendar.MONTH, monthOfYear);
				calendarDet.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				updateTextField();

			}
		};

		tv_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog opens on the date last chosen, since calendarDet keeps each picked
				// value.
				new DatePickerDialog(CustomerBill.this, dateSetListenerDet,
						calendarDet.get(Calendar.YEAR), calendarDet
						.get(Calendar.MONTH), calendarDet
						.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		// ClickListener for getting details
		cus_bill_save = (Button) findViewById(R.id.cus_bill_save);
		cus_bill_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The typed mobile is matched against the map values to pick clientid. clientid is
				// static, so it is cleared first and stays 0 if nothing matches.
				clientid = 0;
				for (Map.Entry<Integer, String> ent : hmp.entrySet()) {
					int clientpk = ent.getKey();
					String client_mob = ent.getValue();
					// The comparison is exact, so the typed text must equal the stored mobile
					// character for character.
					if (editb_mob.getText().toString().equals(client_mob)) {

						clientid = clientpk;
						Log.d("Getting records", String.valueOf(clientid));

					}
				}
				Log.d("", editb_cname.getText().toString() + ","
						+ editb_mob);
				// Three conditions must hold: a client matched by mobile, and a name and mobile
				// equal to dd1 and dd2 ignoring case. Editing the name after picking a suggestion,
				// for instance, fails this test and lands in the else branch that clears the
				// fields.
				if (clientid != 0
						&& editb_cname.getText().toString()
						.equalsIgnoreCase(dd1)
						&& editb_mob.getText().toString()
						.equalsIgnoreCase(dd2)) {
					if (!editb_cname.getText().toString().equals("")) {
						if (!editb_mob.getText().toString().equals("")) {
							// Only the exact strings "", "0" and "00" are rejected here; the
							// non-short-circuit & evaluates all three tests.
							if (!(editb_amt.getText().toString()
									.equalsIgnoreCase(""))
									& (!(editb_amt.getText().toString()
									.equalsIgnoreCase("0")) & (!(editb_amt
									.getText().toString()
									.equalsIgnoreCase("00"))))) {

								// Up to 10 characters including any decimal point; longer input is
								// cleared with a warning.
								if (editb_amt.getText().length() <= 10) {
									// Builds the dialog content by hand: an empty TextView, the
									// remarks field and another empty TextView stacked vertically.
									LinearLayout layout = new LinearLayout(
											CustomerBill.this);
									LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
											LinearLayout.LayoutParams.FILL_PARENT,
											LinearLayout.LayoutParams.FILL_PARENT);
									layout.setOrientation(LinearLayout.VERTICAL);
									layout.setGravity(Gravity.CENTER);
									layout.setLayoutParams(layoutParams);
									layout.setPadding(4, 4, 4, 4);
									TextView tv = new TextView(
											CustomerBill.this);
									// Kept in a field so that the "with Remarks" handler can read
									// its text when its button is pressed.
									edit_category = new EditText(
											CustomerBill.this);
									edit_category.setHintTextColor(Color.GRAY);
									edit_category.setPadding(50, 50, 50, 50);
									edit_category
											.setGravity(Gravity.LEFT);
									// setting text color
									edit_category.setTextColor(Color
											.parseColor("#E2E2E4"));
									edit_category.setTextSize(20);

                                    TextView tv1 = new TextView(
                                            CustomerBill.this);
                                    layout.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
                                    layout.addView(edit_category,
                                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

									layout.addView(tv1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
									AlertDialog.Builder alert = new AlertDialog.Builder(
											CustomerBill.this);
									alert.setView(layout);
									alert.setTitle("Remarks");
									// set the icon for Dialog Box
									alert.setIcon(R.drawable.code);
									// This second setTitle replaces "Remarks".
									alert.setTitle("Enter the Remarks");
									// The positive button saves with the fixed remark "No
									// Remarks"; the negative button saves the typed remark.
									alert.setPositiveButton(
											"without Remarks",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialogInterface,
														int i) {
													editCategory = "No Remarks";
													Log.d("editCategory",
															editCategory);
													Log.d("clientIDforTrans",
															String.valueOf(clientid));

													// The amount is parsed and reformatted before it is
													// stored, so "25.5" is saved as "25.50".
													Double getBalTransB = Double
															.valueOf(editb_amt
																	.getText()
																	.toString());
													String CurBalDeciConvTransB = deciConv
															.format(getBalTransB);
													Log.d("CurBalDeciConvTrans",
															CurBalDeciConvTransB);
													Log.d("editb_amtgetText",
															editb_amt
																	.getText()
																	.toString());
													// Arguments are the date text, the formatted amount,
													// two fixed codes, the client key and the remark.
													handler
															.inserttrans(new Trans_B(
																	tv_date.getText().toString(),
																	CurBalDeciConvTransB,
																	"C",
																	"A",
																	clientid,
																	editCategory));
													String mobilefor_data = editb_mob
															.getText()
															.toString();
													// The stored balance is read back as text and
													// parsed; with "150.00" stored and 25.5 entered,
													// addbCurBal is 175.5 and "175.50" is written back
													// by updateDetail.
													String getCurrentBalS = handler
															.getCurrentBalM(clientid);

													Double getCurBalN = Double
															.valueOf(getCurrentBalS);

													addbCurBal = getCurBalN
															+ Double.valueOf(editb_amt
															.getText()
															.toString());
													Log.d("Getting adding_records",
															String.valueOf(addbCurBal));

													String CurBalDeciConv = deciConv
															.format(addbCurBal);
													handler.updateDetail(
															clientid,
															CurBalDeciConv);
													// Once the amount is cleared, another tap on Save
													// fails the amount check until a new amount is
													// typed.
													editb_amt.setText("");
													// Custom toast inflated from toast12, with its text
													// and image set before it is shown.
													LayoutInflater layoutInflater = getLayoutInflater();
													View layoutt = layoutInflater
															.inflate(
																	R.layout.toast12,
																	(ViewGroup) findViewById(R.id.toast_layout));

													TextView textView = (TextView) layoutt
															.findViewById(R.id.toast_txt);
													ImageView imageView = (ImageView) layoutt
															.findViewById(R.id.toast_img);

													textView.setText("Bill Amount added to customer account!");
													imageView.setImageResource(R.drawable.toast_bill_cus);

													Toast toast = new Toast(
															getApplicationContext());
													toast.setGravity(
															Gravity.CENTER, 0,
															0);
													toast.setDuration(Toast.LENGTH_LONG);
													toast.setView(layoutt);
													toast.show();

													// Focus returns to the name field, ready for the
													// next bill.
													editb_cname
															.requestFocus();
												}
											});
									alert.setNegativeButton(
											"with Remarks",
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(
														DialogInterface dialogInterface,
														int i) {
													// An empty remark saves nothing and shows a warning;
													// the dialog has already closed, so the user taps
													// Save again to reopen it.
													editCategory = edit_category
															.getText()
															.toString();
													if (!editCategory
															.equals("")) {
														Log.d("editCategory",
																editCategory);
														Log.d("clientIDforTrans",
																String.valueOf(clientid));

														// Same steps as the "without Remarks" handler, with
														// the typed remark passed to the transaction
														// instead.
														Double getBalTransB = Double
																.valueOf(editb_amt
																		.getText()
																		.toString());
														String CurBalDeciConvTransB = deciConv
																.format(getBalTransB);
														handler.inserttrans(new Trans_B(
																tv_date.getText().toString(), CurBalDeciConvTransB, "C", "A",
																clientid, editCategory));
														String mobilefor_data = editb_mob
																.getText()
																.toString();
														String getCurrentBalS = handler
																.getCurrentBalM(clientid);

														Double getCurBalN = Double
																.valueOf(getCurrentBalS);

														addbCurBal = getCurBalN
																+ Double.valueOf(editb_amt
																.getText()
																.toString());
														Log.d("Getting adding_records",
																String.valueOf(addbCurBal));

														String CurBalDeciConv = deciConv
																.format(addbCurBal);
														handler.updateDetail(
																clientid,
																CurBalDeciConv);
														editb_amt
																.setText("");
														LayoutInflater layoutInflater = getLayoutInflater();
														View layoutt = layoutInflater
																.inflate(
																		R.layout.toast12,
																		(ViewGroup) findViewById(R.id.toast_layout));

														TextView textView = (TextView) layoutt
																.findViewById(R.id.toast_txt);
														ImageView imageView = (ImageView) layoutt
																.findViewById(R.id.toast_img);

														textView.setText("Bill Amount added to customer account!");
														imageView.setImageResource(R.drawable.toast_bill_cus);

														Toast toast = new Toast(
																getApplicationContext());
														toast.setGravity(
																Gravity.CENTER,
																0, 0);
														toast.setDuration(Toast.LENGTH_LONG);
														toast.setView(layoutt);
														toast.show();

														editb_cname
																.requestFocus();
													} else {
														Toast.makeText(
																getApplication(),
																"Please enter the remarks...",
																Toast.LENGTH_LONG)
																.show();

													}
												}
											});
									alert.show();
								} else {
									Toast.makeText(
											getApplicationContext(),
											"Maximum Length is 10",
											Toast.LENGTH_LONG).show();
									editb_amt.setText("");
								}

							} else {
								Toast.makeText(getApplication(),
										"Please Enter the correct Amount",
										Toast.LENGTH_LONG).show();
                            }
                        } else if (editb_mob.getText().toString().equals("")) {
							Toast.makeText(getApplication(),
									"Please Enter the Customer Contact No.",
									Toast.LENGTH_LONG).show();
						}
					} else if (editb_mob.getText().toString().equals("")) {
						Toast.makeText(getApplication(),
								"Please Enter the Customer Name",
								Toast.LENGTH_LONG).show();
					}
				} else {
					// A failed customer match clears all three fields before the warning.
					editb_cname.setText("");
					editb_mob.setText("");
					editb_amt.setText("");
					Toast.makeText(getApplication(),
							"This Customer does not exist", Toast.LENGTH_LONG)
							.show();
				}

			}
		});

		// The detail screen hands on its customer under name1, mobile_num1 and get_id.
		if (getIntent().getStringExtra("get_id") != null) {
			// Setting dd1 and dd2 along with the fields lets Save's equality test pass for this
			// customer without picking a suggestion; get_id arrives as text and is parsed to the
			// int key.
			dd1 = getIntent().getStringExtra("name1");
			dd2 = getIntent().getStringExtra("mobile_num1");
			clientid = Integer.parseInt(getIntent().getStringExtra("get_id"));
			editb_cname.setText(dd1);
			editb_mob.setText(dd2);
		}

		// Stating Pop Up Menu
		arrayList = new ArrayList();
		// These titles replace the menu items' titles by position, so their order must follow the
		// items in home_menu; the click handler below dispatches on these exact strings.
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
		line_image = (ImageView) findViewById(R.id.line_image);

		line_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new popup is built on every tap of line_image.
				popupMenu = new PopupMenu(CustomerBill.this, line_image);
				popupMenu.getMenuInflater().inflate(R.menu.home_menu,
						popupMenu.getMenu());
				// Force the popup menu to show its icons
				try {
					// Reads PopupMenu's private mPopup field and calls setForceShowIcon(true) on
					// it by reflection; any failure is only printed, and the menu is still shown.
					Field field = popupMenu.getClass().getDeclaredField(
							"mPopup");
					field.setAccessible(true);
					Object o = field.get(popupMenu);
					Class<?> aClass = Class
							.forName("com.android.internal.view.menu.MenuPopupHelper");
					Method method = aClass.getDeclaredMethod(
							"setForceShowIcon", boolean.class);
					method.setAccessible(true);
					method.invoke(o, true);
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
				// Each menu item i takes arrayList entry i as its title in colour #fefeff; the
				// loop runs over the menu's item count, so the list needs at least that many
				// entries.
				int i = 0;
				while (i < popupMenu.getMenu().size()) {
					SpannableString spannableString = new SpannableString(
							(String) arrayList.get(i));
					spannableString.setSpan(new ForegroundColorSpan(Color
									.parseColor("#fefeff")), 0,
							spannableString.length(), 0);
					popupMenu.getMenu().getItem(i).setTitle(spannableString);
					i++;

				}
				popupMenu.show();
				popupMenu
						.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

							@Override
							public boolean onMenuItemClick(MenuItem item) {
								// Items are routed by title text; a title that matches no branch
								// shows a short toast with that title.
								if (item.getTitle().toString()
										.equals("Dash board")) {
									Intent i = new Intent(CustomerBill.this,
											DashBoard.class);
									startActivity(i);
								} else if (item.getTitle().toString()
										.equals("Add Customer")) {
									Intent i = new Intent(CustomerBill.this,
											AddCustomer.class);
									startActivity(i);
								} else if (item.getTitle().toString()
										.equals("Add Supplier")) {
									Intent i = new Intent(CustomerBill.this,
											AddSupplier.class);
									startActivity(i);
								} else if (item.getTitle().toString()
										.equals("Customer Receipt")) {
									Intent i = new Intent(CustomerBill.this,
											CustomerReceipt.class);
									startActivity(i);
								} else if (item.getTitle().toString()
										.equals("Customer Bill")) {
									// Opens a fresh instance of this same screen.
									Intent i = new Intent(CustomerBill.this,
											CustomerBill.class);
									startActivity(i);
								} else if (item.getTitle().toString()
										.equals("Supplier Payment")) {
									Intent i = new Intent(CustomerBill.this,
											SupplierPayment.class);
									startActivity(i);
								} else if (item.getTitle().toString()
										.equals("Supplier Bill")) {
									Intent i = new Intent(CustomerBill.this,
											SupplierBill.class);
									startActivity(i);
								} else if (item.getTitle().toString()
										.equals("Delete Customer")) {
									// The "Delete Customer" entry opens UpdateCustomer.
									Intent i = new Intent(CustomerBill.this,
											UpdateCustomer.class);
									startActivity(i);
								} else if (item.getTitle().toString()
										.equals("Delete Supplier")) {
									Intent i = new Intent(CustomerBill.this,
											UpdateSupplier.class);
									startActivity(i);
								} else if (item.getTitle().toString()
										.equals("Customer Summary")) {
									Intent i = new Intent(CustomerBill.this,
											Customer_Summary.class);
									startActivity(i);
								} else if (item.getTitle().toString()
										.equals("Supplier Summary")) {
									Intent i = new Intent(CustomerBill.this,
											Supplier_summary.class);
									startActivity(i);
								} else if (item.getTitle().toString()
										.equals("Reminders")) {
									Intent i = new Intent(CustomerBill.this,
											reminders.class);
									startActivity(i);
								} else if (item.getTitle().toString()
										.equals("Income")) {
									Intent i = new Intent(CustomerBill.this,
											income.class);
									startActivity(i);
								} else if (item.getTitle().toString()
										.equals("Expense")) {
									Intent i = new Intent(CustomerBill.this,
											expense.class);
									startActivity(i);
								} else if (item.getTitle().toString()
										.equals("Budget")) {
									Intent i = new Intent(CustomerBill.this,
											Budget.class);
									startActivity(i);
								} else if (item.getTitle().toString()
										.equals("BalanceSheet")) {
									// The "BalanceSheet" entry opens BudgetSheet.
									Intent i = new Intent(CustomerBill.this,
											BudgetSheet.class);
									startActivity(i);
								} else if (item.getTitle().toString()
										.equals("Withdrawal")) {
									Intent i = new Intent(CustomerBill.this,
											withdrawal.class);
									startActivity(i);
								} else if (item.getTitle().toString()
										.equals("Deposit")) {
									Intent i = new Intent(CustomerBill.this,
											deposite.class);
									startActivity(i);
								} else {
									Toast.makeText(getApplicationContext(),
											"U clicked : " + item.getTitle(),
											Toast.LENGTH_SHORT).show();
								}
								// Every click is reported as handled, whichever branch ran.
								return true;
							}
						});

			}
		});

	}

	@Override
	public void onBackPressed() {
		// The back key just finishes this activity, without calling super.
		finish();
	}

	@Override
	public void onRestart() {
		// Finishing and restarting with the same intent rebuilds the suggestions and the client
		// map from the database whenever the user returns here, and any intent extras are applied
		// again.
		super.onRestart();
		finish();

		// Restart the activity to reload its data
		startActivity(getIntent());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_customer_bill, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// The settings item is consumed with no action.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private void updateTextField() {

		// Shows the picked date in the same format as the initial date.
		tv_date.setText(dateFormatDet.format(calendarDet.getTime()));
	}

}

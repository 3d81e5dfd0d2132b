/*
 * Runs the monthly budget screen: the user picks an entry month, types a reason with either an
 * income or an expense amount, gathers those rows in a pending list and saves them all to the
 * database at once. Two month dialogs drive the flow, one for a month to view and one for the
 * month new entries belong to. Each dialog writes a "Month, year" label, loads that month's saved
 * rows through DBHandler, and shows them with summed income and expense totals. The label text is
 * the key: save stores it as each row's date and lookups pass it back, so both must keep one
 * format. An inner adapter draws rows, deletes them and recomputes totals, and a popup menu opens
 * the app's other screens.
 */
package dcs.raj.chitta;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen state lives in fields shared by the click listeners, the two month dialogs and the inner
 * adapter. A listener therefore reads whatever an earlier one left in them, such as the current
 * labels, bs or list1.
 */
public class Budget extends AppCompatActivity {
    /**
     * Bounds of the year picker in both month dialogs, which open at the current year inside this
     * range.
     */
    private static final int MIN_YEAR = 2010;
    private static final int MAX_YEAR = 3099;
    /**
     * Database name and version passed to DBHandler; the inner adapter opens its own handler with
     * the same pair, so the two must stay equal.
     */
    String databasename = "chitta1.db";
    int databaseversion = 1;
    /**
     * Rows last loaded for a month, by either dialog or after a confirmed delete; each load
     * replaces it rather than appending.
     */
    ArrayList<budget_b> bs=new ArrayList<budget_b>();
    /**
     * Running totals of the pending rows. An add resets both to zero but sums only the column just
     * entered over the whole pending list, while a delete sums both again.
     */
    int exadd2;
    int inadd1;
    public boolean getMY;
    PopupMenu popupMenu;
    LayoutInflater layoutInflater;
    /**
     * Last month index (0 for January to 11 for December) and year chosen in either month dialog.
     */
    public int months1;
    public int years1;
    private DatePickerDialog picker;
    /**
     * Suggestion strings for the reason box, one per account head the database returns.
     */
    public String[] name2;
    /**
     * Rows added but not yet saved; save writes each one to the database and then empties it.
     */
    ArrayList<budget_b> list1 = new ArrayList<budget_b>();
    /**
     * Used only for totals. Each is reassigned from an adapter's list field, and the adapter keeps
     * the very list it is given, so after an add or delete they are that same list object, such as
     * list1.
     */
    ArrayList<budget_b> listincome = new ArrayList<budget_b>();
    ArrayList<budget_b> listexpense = new ArrayList<budget_b>();
    ListView lv_budget;
    TextView et_budget_date;
    EditText et_budget_income, et_budget_expense;
    TextView tv_budget_in, tv_budget_ex;
    TextView et_budgetBal_date;
    LinearLayout tv_wd_dp_del;
    AutoCompleteTextView et_budget_reason;
    ArrayList arrayList;
    ImageView line_image;
    Button bt_budget_add, bt_budget_save;
    ArrayList<account_master_b> arrayListIncomeExpense;
    /**
     * Calendar updated by the date listener and used as the starting date of datePick.
     */
    Calendar calendarDet;
    DatePickerDialog.OnDateSetListener dateSetListenerDet;
    private SimpleDateFormat dateFormatDet = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Formats today as month/year for the log line in onCreate.
     */
    SimpleDateFormat dateformat = new SimpleDateFormat("MM/yyyy");
    private DatePickerDialog.OnDateSetListener listener;
    /** Runs the delayed label reset after a delete; it is cancelled in onDestroy. */
    Timer timer = new Timer();
    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    /**
     * Binds the views, opens the database and wires every listener; no month is loaded until the
     * user picks one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.budget);
        et_budget_date = (TextView) findViewById(R.id.et_budget_date);
        lv_budget = (ListView) findViewById(R.id.lv_budget);
        bt_budget_add = (Button) findViewById(R.id.bt_budget_add);
        et_budget_reason = (AutoCompleteTextView) findViewById(R.id.et_budget_reason);
        et_budget_income = (EditText) findViewById(R.id.et_budget_income);
        et_budget_expense = (EditText) findViewById(R.id.et_budget_expense);
        tv_budget_in = (TextView) findViewById(R.id.tv_budget_in);
        tv_budget_ex = (TextView) findViewById(R.id.tv_budget_ex);
        bt_budget_save = (Button) findViewById(R.id.bt_budget_save);
        et_budgetBal_date = (TextView) findViewById(R.id.et_budgetBal_date);
        tv_wd_dp_del = (LinearLayout) findViewById(R.id.tv_wd_dp_del);


        String ddd = dateformat.format(new Date());
        Log.d("ddd",ddd);

        // The activity's handler serves suggestions, month lookups and saves, and it is created
        // before any listener can fire.
        handler = new DBHandler(getApplicationContext(), databasename, null, databaseversion);
        // Each new instance starts with no pending rows.
        list1.clear();
        // Lets the clickable delete area inside each row take clicks while the row sits in the
        // list.
        lv_budget.setItemsCanFocus(true);
        // Empties the three input boxes without touching the pending list, the labels or the
        // totals.
        tv_wd_dp_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_budget_reason.setText("");
                et_budget_income.setText("");
                et_budget_expense.setText("");

            }
        });
        //For reason suggest income head or expense head
        if (handler.SuggestIncomeExpenseHead() != null && !handler.SuggestIncomeExpenseHead().isEmpty()) {
            // The head list is fetched again here after the check. Each entry becomes its
            // suggestion text through String.valueOf, that is, its toString.
            arrayListIncomeExpense = new ArrayList<account_master_b>();
            arrayListIncomeExpense.clear();
            arrayListIncomeExpense = handler.SuggestIncomeExpenseHead();
            Log.d("arrayListIncome", arrayListIncomeExpense.toString());
            name2 = new String[arrayListIncomeExpense.size()];
            Log.d("Suggesting namesss", name2.toString());
            for (int i = 0; i < arrayListIncomeExpense.size(); i++) {
                name2[i] = String.valueOf(arrayListIncomeExpense.get(i));
                Log.d("Suggesting name", name2[i]);
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, name2);
            // A threshold of 1 shows matching heads as soon as one character is typed.
            et_budget_reason.setThreshold(1);
            et_budget_reason.setAdapter(adapter);
        }
        // Starts at today's date.
        calendarDet = Calendar.getInstance();
        // When a date is set, the calendar takes it and the entry-month dialog opens; the picked
        // day plays no part in the label.
        dateSetListenerDet = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendarDet.set(Calendar.YEAR, year);
                calendarDet.set(Calendar.MONTH, monthOfYear);
                calendarDet.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateTextFieldFormDb();


            }

        };

        // Choosing a month to view first clears the entry month, both totals and the list and
        // re-enables the inputs, then opens the dialog.
        et_budget_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_budgetBal_date.setText("");
                tv_budget_in.setText("");
                tv_budget_ex.setText("");
                et_budget_reason.setEnabled(true);
                et_budget_income.setEnabled(true);
                et_budget_expense.setEnabled(true);
                bt_budget_add.setEnabled(true);
                bt_budget_save.setEnabled(true);
                lv_budget.setAdapter(null);
                updateTextField();
            }
        });
        // Choosing an entry month clears the viewed-month label, so after either label is tapped
        // the other one is empty.
        et_budgetBal_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_budget_date.setText("");
                updateTextFieldFormDb();
            }
        });


        // Adds one pending row from the inputs, redraws the list over list1 and refreshes the
        // total of the column entered.
        bt_budget_add.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {


                                                 // Both totals restart at zero, but only the branch
                                                 // taken below sums again, so the other total's label
                                                 // keeps its earlier text.
                                                 inadd1 = 0;
                                                 exadd2 = 0;
                                                 String reason = et_budget_reason.getText().toString();
                                                 String income = et_budget_income.getText().toString();
                                                 String expense = et_budget_expense.getText().toString();
                                                 // The entry month label becomes the row's date. That
                                                 // is the value save stores and month lookups match
                                                 // on, so rows added while it is empty carry an empty
                                                 // date.
                                                 String bdate = et_budgetBal_date.getText().toString();
                                                 Log.d("listas", reason + ", " + income + ", " + expense + ", " + bdate);

                                                 // A reason is required, and exactly one of income or
                                                 // expense must be filled; the branches below test
                                                 // the two amounts for that.
                                                 if (!reason.equalsIgnoreCase("")) {
                                                     // Income only: the row gets an empty expense and 0
                                                     // as its last argument. With pending incomes of 500
                                                     // and 250, the loop sums inadd1 to 750 and the
                                                     // income label shows 750.
                                                     if (!income.equalsIgnoreCase("") && expense.equalsIgnoreCase("")) {
                                                         list1.add(new budget_b(reason, bdate, income, "",0));
                                                         lv_budget.setAdapter(new budget_adap(getApplicationContext(), R.layout.budget_list, list1));
                                                         // listincome becomes list1 itself, because the
                                                         // adapter constructor keeps the list it is handed.
                                                         listincome = new budget_adap(getApplicationContext(), R.layout.budget_list, list1).list;

                                                         for(int i=0; i<listincome.size(); i++) {
                                                             try{
                                                                 if(!listincome.get(i).getInamount().equalsIgnoreCase(""))
                                                                     inadd1 += Integer.parseInt(listincome.get(i).getInamount());
                                                             }
                                                             catch (NumberFormatException e){
                                                                 // An amount that is not a whole int makes parseInt
                                                                 // throw; that row is then removed from list1 with a
                                                                 // toast, and its amount is not added.
                                                                 list1.remove(i);
                                                                 Toast.makeText(getApplicationContext(), "amount is not valid...", Toast.LENGTH_LONG).show();
                                                             }

                                                         }
                                                         Log.d("inadd1", String.valueOf(inadd1));
                                                         tv_budget_in.setText(String.valueOf(inadd1));
                                                         et_budget_reason.setText("");
                                                         et_budget_income.setText("");
                                                         et_budget_expense.setText("");
                                                     } else if (income.equalsIgnoreCase("") && !expense.equalsIgnoreCase("")) {
                                                         // Expense only: the same steps as the income branch,
                                                         // with an empty income, summing exadd2 over list1's
                                                         // expense column.
                                                         list1.add(new budget_b(reason, bdate, "", expense,0));
                                                         lv_budget.setAdapter(new budget_adap(getApplicationContext(), R.layout.budget_list, list1));
                                                         listexpense = new budget_adap(getApplicationContext(), R.layout.budget_list, list1).list;

                                                         for(int i=0; i<listexpense.size(); i++) {
                                                             try{
                                                                 if(!listexpense.get(i).getExamount().equalsIgnoreCase(""))
                                                                     exadd2 += Integer.parseInt(listexpense.get(i).getExamount());
                                                             }
                                                             catch (NumberFormatException e){

                                                                 list1.remove(i);
                                                                 Toast.makeText(getApplicationContext(), "amount is not valid...", Toast.LENGTH_LONG).show();
                                                             }

                                                         }
                                                         Log.d("inadd1", String.valueOf(exadd2));
                                                         tv_budget_ex.setText(String.valueOf(exadd2));
                                                         et_budget_reason.setText("");
                                                         et_budget_income.setText("");
                                                         et_budget_expense.setText("");


                                                     } else {
                                                         // Both amounts filled or both empty: nothing is
                                                         // added and the amounts are cleared, while the
                                                         // reason stays for another try.
                                                         Toast.makeText(getApplicationContext(), "please enter the amount for any one field...", Toast.LENGTH_LONG).show();
                                                         et_budget_income.setText("");
                                                         et_budget_expense.setText("");

                                                     }

                                                 } else {
                                                     // No reason given, so nothing is added and the
                                                     // inputs stay as typed.
                                                     Toast.makeText(getApplicationContext(), "please enter the reason...", Toast.LENGTH_LONG).show();
                                                 }



                                             }
                                         }

        );

        bt_budget_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!et_budgetBal_date.getText().equals("")){
                    if(!list1.isEmpty()){


                        // Builds a centred custom toast from the toast12 layout and shows it
                        // before the rows are written.
                        LayoutInflater layoutInflater = getLayoutInflater();
                        View layoutt = layoutInflater.inflate(R.layout.toast12, (ViewGroup) findViewById(R.id.toast_layout));
                        TextView textView = (TextView) layoutt.findViewById(R.id.toast_txt);
                        ImageView imageView = (ImageView) layoutt.findViewById(R.id.toast_img);
                        textView.setText("Budget added...!");
                        imageView.setImageResource(R.drawable.toast_bill_cus);
                        Toast toast = new Toast(getApplicationContext());
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.setView(layoutt);
                        toast.show();

                        // Each pending row is written as a fresh budget_b copy with 0 as its last
                        // argument, in list order, through insertBudget.
                        for (int i = 0; i < list1.size(); i++) {
                            Log.d("trueTo", "doneOk");
                            handler.insertBudget(new budget_b(list1.get(i).getReason(), list1.get(i).getDate(), list1.get(i).getInamount(), list1.get(i).getExamount(),0));
                        }
                        // After saving, the labels and totals are cleared along with all three
                        // lists. listincome and listexpense may be list1 itself, and the list is
                        // then redrawn empty.
                        tv_budget_ex.setText("");
                        tv_budget_in.setText("");
                        et_budgetBal_date.setText("");
                        listexpense.clear();
                        listincome.clear();
                        list1.clear();
                        lv_budget.setAdapter(new budget_adap(getApplicationContext(), R.layout.budget_list, list1));
                    }
                    else{
                        Toast.makeText(getApplicationContext(), "please enter the budget...", Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    Toast.makeText(getApplicationContext(), "please enter the date...", Toast.LENGTH_LONG).show();

                }

            }
        });

        // Titles applied to the popup menu by position: entry i titles menu item i. This list
        // needs at least as many entries as home_menu has items, in the same order.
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
        line_image = (ImageView) findViewById(R.id.line_image);

        // Builds a new popup each time the line image is tapped.
        line_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenu = new PopupMenu(Budget.this, line_image);
                popupMenu.getMenuInflater().inflate(R.menu.home_menu, popupMenu.getMenu());
                // Reflection reaches PopupMenu's private mPopup helper and calls its
                // setForceShowIcon(true) so item icons are drawn. Each failure is only printed,
                // and the menu still opens.
                try {
                    Field field = popupMenu.getClass().getDeclaredField("mPopup");
                    field.setAccessible(true);
                    Object object = field.get(popupMenu);
                    Class<?> aClass = Class.forName("com.android.internal.view.menu.MenuPopupHelper");
                    Method declaredMethod = aClass.getDeclaredMethod("setForceShowIcon", boolean.class);
                    declaredMethod.setAccessible(true);
                    declaredMethod.invoke(object, true);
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
                // Recolours each item by replacing its title with a spanned copy of the matching
                // arrayList string.
                for (int i = 0; i < popupMenu.getMenu().size(); i++) {
                    SpannableString spannableString = new SpannableString(((String) arrayList.get(i)));
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fefeff")), 0, spannableString.length(), 0);
                    popupMenu.getMenu().getItem(i).setTitle(spannableString);
                }
                popupMenu.show();
                // Items are matched by title text, so each string in this chain must equal a title
                // set above; an unmatched title only shows a short toast.
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        if (menuItem.getTitle().toString().equals("Dash board")) {
                            Intent i = new Intent(Budget.this, DashBoard.class);
                            startActivity(i);
                        } else if (menuItem.getTitle().toString().equals("Add Customer")) {
                            Intent i = new Intent(Budget.this, AddCustomer.class);
                            startActivity(i);
                        } else if (menuItem.getTitle().toString().equals("Add Supplier")) {
                            Intent i = new Intent(Budget.this, AddSupplier.class);
                            startActivity(i);
                        } else if (menuItem.getTitle().toString().equals("Customer Receipt")) {
                            Intent i = new Intent(Budget.this, CustomerReceipt.class);
                            startActivity(i);
                        } else if (menuItem.getTitle().toString().equals("Customer Bill")) {
                            Intent i = new Intent(Budget.this, CustomerBill.class);
                            startActivity(i);
                        } else if (menuItem.getTitle().toString().equals("Supplier Payment")) {
                            Intent i = new Intent(Budget.this, SupplierPayment.class);
                            startActivity(i);
                        } else if (menuItem.getTitle().toString().equals("Supplier Bill")) {
                            Intent i = new Intent(Budget.this, SupplierBill.class);
                            startActivity(i);

                        } else if (menuItem.getTitle().toString().equals("Delete Customer")) {
                            Intent i = new Intent(Budget.this, UpdateCustomer.class);
                            startActivity(i);

                        } else if (menuItem.getTitle().toString().equals("Delete Supplier")) {
                            Intent i = new Intent(Budget.this, UpdateSupplier.class);
                            startActivity(i);

                        } else if (menuItem.getTitle().toString().equals("Customer Summary")) {
                            Intent i = new Intent(Budget.this, Customer_Summary.class);
                            startActivity(i);
                        } else if (menuItem.getTitle().toString().equals("Supplier Summary")) {
                            Intent i = new Intent(Budget.this, Supplier_summary.class);
                            startActivity(i);
                        } else if (menuItem.getTitle().toString().equals("Reminders")) {
                            Intent i = new Intent(Budget.this, reminders.class);
                            startActivity(i);

                        } else if (menuItem.getTitle().toString().equals("Income")) {
                            Intent i = new Intent(Budget.this, income.class);
                            startActivity(i);
                        } else if (menuItem.getTitle().toString().equals("Expense")) {
                            Intent i = new Intent(Budget.this, expense.class);
                            startActivity(i);
                        } else if (menuItem.getTitle().toString().equals("Budget")) {
                            // Budget starts another instance of this screen on top of the current
                            // one.
                            Intent i = new Intent(Budget.this, Budget.class);
                            startActivity(i);
                        } else if (menuItem.getTitle().toString().equals("BalanceSheet")) {
                            Intent i = new Intent(Budget.this, BudgetSheet.class);
                            startActivity(i);

                        } else if (menuItem.getTitle().toString().equals("Withdrawal")) {
                            Intent i = new Intent(Budget.this, withdrawal.class);
                            startActivity(i);

                        } else if (menuItem.getTitle().toString().equals("Deposit")) {
                            Intent i = new Intent(Budget.this, deposite.class);
                            startActivity(i);

                        } else {
                            Toast.makeText(getApplicationContext(), "U clicked : " + menuItem.getTitle(), Toast.LENGTH_SHORT).show();
                        }
                        // Returning true marks every click as handled, matched or not.
                        return true;
                    }
                });


            }
        });
    }
    /**
     * Shows the month dialog for viewing. On OK it writes et_budget_date, loads that month's saved
     * rows into bs, shows them and sets both totals from them.
     */
    public void updateTextField() {

        // Inflated fresh on every call with no parent, so each dialog gets its own pickers and
        // buttons.
        layoutInflater = LayoutInflater.from(getApplicationContext());
        View viewDesToFu = layoutInflater.inflate(R.layout.rough, null, false);
        final NumberPicker monthPicker = (NumberPicker) viewDesToFu.findViewById(R.id.picker_month);
        final NumberPicker yearPicker = (NumberPicker) viewDesToFu.findViewById(R.id.picker_year);
        Button picker_ok = (Button) viewDesToFu.findViewById(R.id.picker_ok);
        final Button picker_coancel = (Button) viewDesToFu.findViewById(R.id.picker_coancel);


        // FOCUS_BLOCK_DESCENDANTS keeps the picker's inner text field from taking
        // focus, so no keyboard opens and the value changes only by scrolling.
        monthPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        yearPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        // A view inflated with a null root has no parent, so it is the else branch that sets the
        // picker layout as the dialog content.
        if (viewDesToFu.getParent() != null) {
            viewDesToFu = null;
            dialogBuilder.setView(viewDesToFu);
        } else {
            dialogBuilder.setView(viewDesToFu);
        }


        // Month values run from 0 to 11, the same numbering Calendar uses, with short names shown
        // in place of the numbers.
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"});
        // The year picker opens at the current year.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        yearPicker.setMinValue(MIN_YEAR);
        yearPicker.setMaxValue(MAX_YEAR);
        yearPicker.setValue(year);
        final AlertDialog alertDialogObject = dialogBuilder.create();
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        alertDialogObject.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // The buttons get their listeners after show; they capture this dialog instance, so each
        // tap closes the dialog it belongs to.
        alertDialogObject.show();

        picker_coancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogObject.dismiss();
            }
        });
        picker_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Totals for the loaded month, local to this tap.
                int inbs = 0, exbs = 0;

                months1 = monthPicker.getValue();
                years1 = yearPicker.getValue();
                Log.d("monthyears", months1 + "=" + years1);
                // Maps the month value to a full name, so value 2 gives "March, " followed by
                // years1. That exact text is then the lookup key.
                if (months1 == 0)
                    et_budget_date.setText("January"+", " +years1);
                if (months1 == 1)
                    et_budget_date.setText("February" +", "+years1);
                if (months1 == 2)
                    et_budget_date.setText("March" + ", "+years1);
                if (months1 == 3)
                    et_budget_date.setText("April" + ", "+years1);
                if (months1 == 4)
                    et_budget_date.setText("May" + ", "+years1);
                if (months1 == 5)
                    et_budget_date.setText("June" + ", "+years1);
                if (months1 == 6)
                    et_budget_date.setText("July" + ", "+years1);
                if (months1 == 7)
                    et_budget_date.setText("August" + ", "+years1);
                if (months1 == 8)
                    et_budget_date.setText("September" + ", "+years1);
                if (months1 == 9)
                    et_budget_date.setText("October" + ", "+years1);
                if (months1 == 10)
                    et_budget_date.setText("November" + ", "+years1);
                if (months1 == 11)
                    et_budget_date.setText("December" + ", "+years1);
                // Closed before the database lookup runs.
                alertDialogObject.dismiss();
                bs =handler.arrBudgetList(et_budget_date.getText().toString());
                Log.d("handrBs",bs.toString());
                // An empty month shows a centred hint naming the month, and the empty adapter set
                // next leaves the list blank.
                if(bs.isEmpty()){
                    Toast toast = Toast.makeText( getApplicationContext(), "Add budget for "+et_budget_date.getText().toString(), Toast.LENGTH_LONG );
                    toast.setGravity( Gravity.CENTER, 0, 0 );
                    toast.show();
                    lv_budget.setAdapter(null);

                }
                budget_adap bud_adap = new budget_adap(getApplicationContext(), R.layout.budget_list, bs);
                lv_budget.setAdapter(bud_adap);
                // Sums each column over the loaded rows and skips empty amounts. For example,
                // incomes of 300 and 200 and one expense of 150 show 500 and 150.
                for (int i = 0;i<bs.size();i++){
                    if(!bs.get(i).getInamount().equalsIgnoreCase("")){
                        inbs += Integer.parseInt(bs.get(i).getInamount());
                    }
                    if(!bs.get(i).getExamount().equalsIgnoreCase("")){
                        exbs += Integer.parseInt(bs.get(i).getExamount());
                    }

                }
                tv_budget_in.setText(String.valueOf(inbs));
                tv_budget_ex.setText(String.valueOf(exbs));
            }

        });
    }

    /**
     * Builds a platform date picker that starts at calendarDet's date, has no listener attached,
     * and hides its year spinner once created.
     */
    public DatePickerDialog datePick(){
        DatePickerDialog.OnDateSetListener dateSetListenerDet = null;
        DatePickerDialog dlg = new DatePickerDialog(getApplicationContext(),dateSetListenerDet
                ,calendarDet.get(Calendar.YEAR),calendarDet.get(Calendar.MONTH),calendarDet.get(Calendar.DAY_OF_MONTH)) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                // Hide the year spinner of the platform date picker
                int yearId = getContext().getResources().getIdentifier("android:id/year", null, null);
                // getIdentifier returns 0 when no view id of that name exists, so the hide is
                // skipped then; a null view is skipped as well.
                if(yearId != 0){
                    View yearPicker = findViewById(yearId);
                    if(yearPicker != null){
                        yearPicker.setVisibility(View.GONE);
                    }
                }


            }
        };
        return dlg;
    }


    /**
     * The same dialog as updateTextField, but for the entry month. It writes et_budgetBal_date,
     * loads that month's saved rows the same way and closes only after the totals are set, and
     * rows added afterward take this label as their date.
     */
    public void updateTextFieldFormDb() {

        layoutInflater = LayoutInflater.from(getApplicationContext());
        View viewDesToFu = layoutInflater.inflate(R.layout.rough, null, false);
        final NumberPicker monthPicker = (NumberPicker) viewDesToFu.findViewById(R.id.picker_month);
        final NumberPicker yearPicker = (NumberPicker) viewDesToFu.findViewById(R.id.picker_year);
        Button picker_ok = (Button) viewDesToFu.findViewById(R.id.picker_ok);
        final Button picker_coancel = (Button) viewDesToFu.findViewById(R.id.picker_coancel);


        monthPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        yearPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        if (viewDesToFu.getParent() != null) {
            viewDesToFu = null;
            dialogBuilder.setView(viewDesToFu);
        } else {
            dialogBuilder.setView(viewDesToFu);
        }


        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"});
        int year = Calendar.getInstance().get(Calendar.YEAR);
        yearPicker.setMinValue(MIN_YEAR);
        yearPicker.setMaxValue(MAX_YEAR);
        yearPicker.setValue(year);
        final AlertDialog alertDialogObject = dialogBuilder.create();
        alertDialogObject.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        alertDialogObject.show();

        picker_coancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogObject.dismiss();
            }
        });
        // The list then shows this month's saved rows, not list1, so the adapter's delete takes
        // its confirm-and-reload path for them.
        picker_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int inbs = 0, exbs = 0;

                months1 = monthPicker.getValue();
                years1 = yearPicker.getValue();
                Log.d("monthyears", months1 + "=" + years1);
                if (months1 == 0)
                    et_budgetBal_date.setText("January"+", " +years1);
                if (months1 == 1)
                    et_budgetBal_date.setText("February" +", "+years1);
                if (months1 == 2)
                    et_budgetBal_date.setText("March" + ", "+years1);
                if (months1 == 3)
                    et_budgetBal_date.setText("April" + ", "+years1);
                if (months1 == 4)
                    et_budgetBal_date.setText("May" + ", "+years1);
                if (months1 == 5)
                    et_budgetBal_date.setText("June" + ", "+years1);
                if (months1 == 6)
                    et_budgetBal_date.setText("July" + ", "+years1);
                if (months1 == 7)
                    et_budgetBal_date.setText("August" + ", "+years1);
                if (months1 == 8)
                    et_budgetBal_date.setText("September" + ", "+years1);
                if (months1 == 9)
                    et_budgetBal_date.setText("October" + ", "+years1);
                if (months1 == 10)
                    et_budgetBal_date.setText("November" + ", "+years1);
                if (months1 == 11)
                    et_budgetBal_date.setText("December" + ", "+years1);
                // bs is replaced with the month's saved rows, while list1 keeps any pending rows
                // even though they are no longer shown.
                bs =handler.arrBudgetList(et_budgetBal_date.getText().toString());
                Log.d("handlerBs",bs.toString());
                if(bs.isEmpty()){
                    Toast toast = Toast.makeText( getApplicationContext(), "Add budget for "+et_budgetBal_date.getText().toString(), Toast.LENGTH_LONG );
                    toast.setGravity( Gravity.CENTER, 0, 0 );
                    toast.show();
                    lv_budget.setAdapter(null);
                }
                budget_adap bud_adap = new budget_adap(getApplicationContext(), R.layout.budget_list, bs);
                lv_budget.setAdapter(bud_adap);
                for (int i = 0;i<bs.size();i++){
                    if(!bs.get(i).getInamount().equalsIgnoreCase("")){
                        inbs += Integer.parseInt(bs.get(i).getInamount());
                    }
                    if(!bs.get(i).getExamount().equalsIgnoreCase("")){
                        exbs += Integer.parseInt(bs.get(i).getExamount());
                    }

                }
                tv_budget_in.setText(String.valueOf(inbs));
                tv_budget_ex.setText(String.valueOf(exbs));
                alertDialogObject.dismiss();
            }
        });

    }

    /**
     * Shared by onCreate's listeners and both month dialogs; assigned in onCreate.
     */
    DBHandler handler;

    /**
     * Adapter over a list it does not copy, so rows added to or removed from the caller's list
     * appear here after notifyDataSetChanged. Each row's delete area either confirms and reloads
     * the entry month, or removes the row at once and sums totals again.
     */
    public class budget_adap extends BaseAdapter {
        private static final int DEFAULT_ID_VALUE = -1;
        /**
         * These shadow the activity's input fields of the same names; inside the adapter they hold
         * the views of the row being bound.
         */
        TextView et_budget_income, et_budget_expense,et_budget_reason;
        LinearLayout tv_in_ex_del1;
        /**
         * Same name and version as the activity's, for the handler opened in getView.
         */
        String databasename = "chitta1.db";
        int databaseversion = 1;
        DecimalFormat deciConv = new DecimalFormat("#.00");
        private int mNoteId = DEFAULT_ID_VALUE;

        Context ctx1;

        /**
         * Replaced with a new DBHandler on every getView call, and the delete listeners use
         * whichever one is stored when they run.
         */
        DBHandler handler;
        ArrayList<budget_b> list = new ArrayList<budget_b>();

        /**
         * Keeps list1 itself as list, so list == list1 holds exactly when the adapter is built
         * over the pending list, and the delete listener depends on that identity.
         */
        public budget_adap(Context ctx, int layoutRes, ArrayList<budget_b> list1) {
            this.list = list1;
            this.ctx1 = ctx;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the item id.
            return i;

        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            handler = new DBHandler(ctx1, databasename, null, databaseversion);
            // A recycled row view is reused when the list offers one, and only then is the layout
            // not inflated.
            if (view == null) {
                view = ((LayoutInflater) ctx1.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.budget_list, null);

            }
            et_budget_reason = (TextView) view.findViewById(R.id.tv_budget_reason);
            et_budget_income = (TextView) view.findViewById(R.id.tv_budget_income);
            et_budget_expense = (TextView) view.findViewById(R.id.tv_budget_expense);
            tv_in_ex_del1 = (LinearLayout) view.findViewById(R.id.tv_in_ex_del1);
            et_budget_reason.setText(list.get(i).getReason());
            et_budget_income.setText(list.get(i).getInamount());
            et_budget_expense.setText(list.get(i).getExamount());


            // A final copy of the position for the click listener, so a delete uses the position
            // the row had when it was bound.
            final int position = i;
            tv_in_ex_del1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A saved row shown under an entry month is deleted after asking, and that month
                    // is then re-read from the database. Any other row, pending or of a viewed month,
                    // is removed at once and totals are recomputed from the rows this list still has.
                    if(!et_budgetBal_date.getText().toString().equals("") && list != list1){

                    // The positive button is labelled No and does nothing; the negative button,
                    // labelled Yes, performs the delete.
                    AlertDialog.Builder alert = new AlertDialog.Builder(Budget.this);
                    alert.setTitle("Are you sure do you want to delete?");
                    alert.setPositiveButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    alert.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // Deletes by the row's stored id, removes it from the shown list, then
                            // re-reads the entry month so the list and totals match the database.
                            int acc_id = list.get(position).getId();
                            Log.d("acc_id", String.valueOf(acc_id));
                            handler.Delbudget(acc_id);
                            list.remove(position);
                            notifyDataSetChanged();
                            int inbs = 0, exbs = 0;
                            bs =handler.arrBudgetList(et_budgetBal_date.getText().toString());
                            if(bs.isEmpty()){
                                Toast toast = Toast.makeText( getApplicationContext(), "No record found in "+et_budgetBal_date.getText().toString(), Toast.LENGTH_LONG );
                                toast.setGravity( Gravity.CENTER, 0, 0 );
                                toast.show();
                                // The TimerTask runs on the timer's own thread, so the reset is
                                // posted to the UI thread. Four seconds after an empty month is
                                // reported, the entry month label is cleared.
                                TimerTask timerTask = new TimerTask() {
                                    @Override
                                    public void run() {

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                et_budgetBal_date.setText("");
                                            }
                                        });
                                    }
                                };

                                timer.schedule(timerTask,4000);
                            }
                            // A fresh adapter over the re-read rows replaces this one.
                            budget_adap bud_adap = new budget_adap(getApplicationContext(), R.layout.budget_list, bs);
                            lv_budget.setAdapter(bud_adap);
                            for (int ii = 0;ii<bs.size();ii++){
                                if(!bs.get(ii).getInamount().equalsIgnoreCase("")){
                                    inbs += Integer.parseInt(bs.get(ii).getInamount());
                                }
                                if(!bs.get(ii).getExamount().equalsIgnoreCase("")){
                                    exbs += Integer.parseInt(bs.get(ii).getExamount());
                                }

                            }
                            tv_budget_in.setText(String.valueOf(inbs));
                            tv_budget_ex.setText(String.valueOf(exbs));
                        }
                    });

                    alert.show();

                }
                else {
                    // Pending rows and rows of a viewed month are deleted by their stored id and
                    // dropped at once without asking. Pending rows carry 0 from the add path; for
                    // example, pending incomes of 500 and 250 with the 250 row deleted leave an
                    // income total of 500.
                    int acc_id = list.get(position).getId();
                    Log.d("acc_id", String.valueOf(acc_id));
                    handler.Delbudget(acc_id);
                    list.remove(position);
                    notifyDataSetChanged();
                    inadd1 = 0;
                    exadd2 = 0;
                    // The adapter's list is list1 for pending rows, or the viewed month's rows, so
                    // both totals cover the rows still shown.
                    listincome = new budget_adap(getApplicationContext(), R.layout.budget_list, list).list;
                    int i;
                    for(i=0; i<listincome.size(); i++) {
                        if(!listincome.get(i).getInamount().equalsIgnoreCase("")){

                            inadd1 += Integer.parseInt(listincome.get(i).getInamount());
                        }
                    }
                    Log.d("inadd1", String.valueOf(inadd1));
                    tv_budget_in.setText(String.valueOf(inadd1));
                    listexpense = new budget_adap(getApplicationContext(), R.layout.budget_list, list).list;
                    for(i=0; i<listexpense.size(); i++) {
                        if(!listexpense.get(i).getExamount().equalsIgnoreCase("")){

                            exadd2 += Integer.parseInt(listexpense.get(i).getExamount());
                        }
                    }
                    Log.d("inadd1", String.valueOf(exadd2));
                    tv_budget_ex.setText(String.valueOf(exadd2));
                }
            }
            });
            return view;
        }

    }
    @Override
    protected void onDestroy() {
        // The timer and a label reset still pending on it end with the screen.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Back just closes this screen.
     */
    @Override
    public void onBackPressed(){
        finish();
    }
    /**
     * Returning from another screen finishes this one and starts it again from the same intent, so
     * pending rows, labels and totals restart empty.
     */
    @Override
    public void onRestart(){
        super.onRestart();
        finish();
        startActivity( getIntent());

    }
}

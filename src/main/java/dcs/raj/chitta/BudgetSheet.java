/*
 * Lets the user pick a month and year, then lists that month's records and totals their income and
 * expense amounts. Tapping the date field opens a custom month/year dialog from updateTextField.
 * Its OK button builds a "-MM-yyyy" suffix, queries the handler with it, sorts the result, binds
 * it to the list and writes the two totals. A menu icon opens a popup whose item titles are
 * rewritten from arrayList and whose clicks start other screens by title. Coming back to this
 * screen restarts it, which clears any shown month.
 */
package dcs.raj.chitta;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

public class BudgetSheet extends AppCompatActivity {

    TextView et_budgetSheet_date;
    DBHandler handler;
    Calendar calendarDet;
    LayoutInflater layoutInflater;
    /**
     * months1 holds the zero-based month index and years1 the year from the last confirmed dialog;
     * both are written only when OK is pressed.
     */
    public  int months1,years1;
    DatePickerDialog.OnDateSetListener dateSetListenerDet;
    private SimpleDateFormat dateFormatDet = new SimpleDateFormat("dd-MM-yyyy");
    String databasename="chitta1.db";
    int databaseversion=1;
    /**
     * Records for the chosen month; empty until the first OK and replaced by each later one.
     */
    ArrayList<account_client_b> bs =new ArrayList<account_client_b>();
    ListView lv_budgetSheet;
    TextView tv_budgetSheet_in,tv_budgetSheet_ex;
    /**
     * Upper and lower bounds of the year picker built in updateTextField.
     */
    private static final int MAX_YEAR = 3099;
    private static final int MIN_YEAR = 2010;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.budget_sheet);
        et_budgetSheet_date=(TextView)findViewById(R.id.et_budgetSheet_date);
        lv_budgetSheet=(ListView)findViewById(R.id.lv_budgetSheet);
        tv_budgetSheet_in=(TextView)findViewById(R.id.tv_budgetSheet_in);
        tv_budgetSheet_ex=(TextView)findViewById(R.id.tv_budgetSheet_ex);
        handler = new DBHandler(getApplicationContext(), databasename, null, databaseversion);
        calendarDet = Calendar.getInstance();
        // Writes the picked date into calendarDet, then opens the month/year dialog.
        dateSetListenerDet = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendarDet.set(Calendar.YEAR, year);
                calendarDet.set(Calendar.MONTH, monthOfYear);
                calendarDet.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateTextField();
            }
        };
        // Each tap opens a fresh month/year dialog; an earlier selection is not used as its
        // starting value.
        et_budgetSheet_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateTextField();
            }
        });
        // These titles replace the popup items by position, and clicks are dispatched on these
        // strings, so what an item opens depends only on its index here. The list needs at least
        // as many entries as the menu has items, otherwise get(i) below throws.
        arrayList=new ArrayList<>();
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
        line_image=(ImageView)findViewById(R.id.line_image);
        line_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu = new PopupMenu(BudgetSheet.this,line_image);
                popupMenu.getMenuInflater().inflate(R.menu.home_menu, popupMenu.getMenu());
                // Reflection reaches the popup's internal helper to force icons to show; any
                // failure is only printed, and the menu still opens without forced icons.
                try {
                    Field mFieldPopup=popupMenu.getClass().getDeclaredField("mPopup");
                    mFieldPopup.setAccessible(true);
                    Object mPopup = mFieldPopup.get(popupMenu);
                    Class<?> popupClass = Class.forName("com.android.internal.view.menu.MenuPopupHelper");
                    Method setForceIcons = popupClass.getDeclaredMethod("setForceShowIcon", boolean.class);
                    setForceIcons.setAccessible(true);
                    setForceIcons.invoke(mPopup, true);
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
                // Each item gets its title from arrayList at the same index, wrapped in a span
                // that colours the whole text.
                for(int i=0;i<popupMenu.getMenu().size();i++)
                {
                    String title=(String)arrayList.get(i);

                    SpannableString spannableString = new SpannableString(title);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fefeff")), 0, spannableString.length(), 0);
                    popupMenu.getMenu().getItem(i).setTitle(spannableString);
                }
                popupMenu.show();
                // The listener is attached right after show(), before the user can pick an item,
                // so every click reaches it.
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Matching is on the title text, which is the span text copied from
                        // arrayList, so labels here and in that list must stay identical.
                        if(item.getTitle().toString().equals("Dash board"))
                        {
                            Intent i=new Intent(BudgetSheet.this,DashBoard.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Add Customer"))
                        {
                            Intent i=new Intent(BudgetSheet.this, AddCustomer.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Add Supplier"))
                        {
                            Intent i=new Intent(BudgetSheet.this, AddSupplier.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Customer Receipt"))
                        {
                            Intent i=new Intent(BudgetSheet.this, CustomerReceipt.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Customer Bill"))
                        {
                            Intent i=new Intent(BudgetSheet.this, CustomerBill.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Supplier Payment"))
                        {
                            Intent i=new Intent(BudgetSheet.this, SupplierPayment.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Supplier Bill"))
                        {
                            Intent i=new Intent(BudgetSheet.this, SupplierBill.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Delete Customer"))
                        {
                            Intent i=new Intent(BudgetSheet.this, UpdateCustomer.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Delete Supplier"))
                        {
                            Intent i=new Intent(BudgetSheet.this, UpdateSupplier.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Customer Summary"))
                        {
                            Intent i=new Intent(BudgetSheet.this, Customer_Summary.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Supplier Summary"))
                        {
                            Intent i=new Intent(BudgetSheet.this, Supplier_summary.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Reminders"))
                        {
                            Intent i=new Intent(BudgetSheet.this, reminders.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Income"))
                        {
                            Intent i=new Intent(BudgetSheet.this, income.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Expense"))
                        {
                            Intent i=new Intent(BudgetSheet.this, expense.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Budget"))
                        {
                            Intent i=new Intent(BudgetSheet.this, Budget.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("BalanceSheet"))
                        {
                            Intent i=new Intent(BudgetSheet.this, BudgetSheet.class);
                            startActivity(i);
                        }else if(item.getTitle().toString().equals("Withdrawal"))
                        {
                            Intent i=new Intent(BudgetSheet.this, withdrawal.class);
                            startActivity(i);
                        }
                        else if(item.getTitle().toString().equals("Deposit"))
                        {
                            Intent i=new Intent(BudgetSheet.this, deposite.class);
                            startActivity(i);
                        }
                        else {
                            Toast.makeText(getApplicationContext(),"U clicked : "+item.getTitle(),Toast.LENGTH_SHORT).show();
                        }
                        // Returning true marks every click as handled.
                        return true;
                    }


                });
            }
        });

    }
    ImageView line_image;
    PopupMenu popupMenu;
    /**
     * Raw list of strings; each entry is cast to String when titling a menu item.
     */
    ArrayList arrayList;
    public void updateTextField()
    {
        // A new dialog view is inflated on every call, so picker state from an earlier dialog is
        // not kept.
        layoutInflater = LayoutInflater.from(getApplicationContext());
        View viewDesToFu = layoutInflater.inflate(R.layout.rough, null, false);
        final NumberPicker monthPicker=(NumberPicker)viewDesToFu.findViewById(R.id.picker_month);
        final NumberPicker yearPicker=(NumberPicker)viewDesToFu.findViewById(R.id.picker_year);
        Button picker_ok=(Button)viewDesToFu.findViewById(R.id.picker_ok);
        Button picker_coancel=(Button)viewDesToFu.findViewById(R.id.picker_coancel);
        monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        // A view inflated with a null root has no parent, so the else branch sets it on the
        // builder.
        if (viewDesToFu.getParent() != null) {
            dialogBuilder.setView(null);
        } else {
            dialogBuilder.setView(viewDesToFu);
        }
        // Month values are indexes 0 to 11 shown as the twelve abbreviations; months1 keeps this
        // zero-based index.
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"});
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The year starts at the current year and the month at Jan.
        yearPicker.setMinValue(MIN_YEAR);
        yearPicker.setMaxValue(MAX_YEAR);
        yearPicker.setValue(year);
        final AlertDialog alertDialogObject = dialogBuilder.create();
        // The transparent window background leaves only the inflated layout's own background
        // visible.
        alertDialogObject.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogObject.show();
        // Cancel only dismisses, so the label, list and totals keep what they showed before.
        picker_coancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogObject.dismiss();
            }
        });
        picker_ok.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // Totals start at zero for each OK, so a month with no records shows 0 and 0.
                int inbs=0,exbs=0;
                months1 = monthPicker.getValue();
                years1 = yearPicker.getValue();
                // The picker index is zero-based, so one is added for the calendar month; e.g.
                // index 2 gives mon 3 and a suffix of "-03-" plus the year, while index 10 gives
                // "-11-" with no padding.
                int mon=months1+1;
                String date23;
                // two-digit month for the "-MM-yyyy" suffix
                if (mon < 10) {
                     date23="-0"+mon+"-"+years1;
                    Log.d("date23",date23);
                }else{
                     date23="-"+mon+"-"+years1;
                    Log.d("date2355",date23);
                }
                Log.d("monthyears",months1+"="+years1);
                // Writes the full month name as "Month, year"; exactly one of the twelve checks
                // matches, since the index is 0 to 11.
                if (months1 == 0) {
                    et_budgetSheet_date.setText("January"+ ", " +years1);
                }
                if (months1 == 1) {
                    et_budgetSheet_date.setText("February"+ ", " +years1);
                }
                if (months1 == 2) {
                    et_budgetSheet_date.setText("March"+ ", " +years1);
                }
                if (months1 == 3) {
                    et_budgetSheet_date.setText("April"+ ", " +years1);
                }
                if (months1 == 4) {
                    et_budgetSheet_date.setText("May"+ ", " + years1);
                }
                if (months1 == 5) {
                    et_budgetSheet_date.setText("June"+ ", " + years1);
                }
                if (months1 == 6) {
                    et_budgetSheet_date.setText("July"+ ", " +years1);
                }
                if (months1 == 7) {
                    et_budgetSheet_date.setText("August"+ ", " +years1);
                }
                if (months1 == 8) {
                    et_budgetSheet_date.setText("September"+ ", " +years1);
                }
                if (months1 == 9) {
                    et_budgetSheet_date.setText("October"+ ", " +years1);
                }
                if (months1 == 10) {
                    et_budgetSheet_date.setText("November"+ ", " + years1);
                }
                if (months1 == 11) {
                    et_budgetSheet_date.setText("December"+ ", " + years1);
                }
                // getAccMonth is given only the month-and-year suffix, not a full date.
                bs=handler.getAccMonth(date23);
                // An empty result still goes on below, binding an empty list and writing zero
                // totals.
                if(bs.isEmpty()){
                    Toast toast= Toast.makeText(getApplicationContext(),"No record found in "+et_budgetSheet_date.getText().toString(),Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                // Sorted by the comparator below, greatest date value first, before binding.
                Collections.sort(bs,new CustomComparator());
                balanceSheet_adap bud_adap=new balanceSheet_adap(getApplicationContext(), R.layout.balance_list,bs);
                lv_budgetSheet.setAdapter(bud_adap);
                // A record counts toward income when its type contains "I" and toward expense when
                // it contains "E"; a type containing both is added to both totals. Blank amounts
                // are skipped, while any other non-integer amount makes Integer.parseInt throw
                // NumberFormatException.
                for(int i=0;i<bs.size();i++){
                    if(bs.get(i).getAccount_head_client_type().contains("I"))
                    {
                        if(!bs.get(i).getAccount_head_client_amount().equalsIgnoreCase(""))
                        {
                            inbs+=Integer.parseInt(bs.get(i).getAccount_head_client_amount());
                        }

                    }
                    if(bs.get(i).getAccount_head_client_type().contains("E"))
                    {
                        if(!bs.get(i).getAccount_head_client_amount().equalsIgnoreCase("")){
                            exbs+=Integer.parseInt(bs.get(i).getAccount_head_client_amount());
                        }

                    }
                }
                // Totals are shown as plain integers; e.g. incomes 500 and 250 with one expense of
                // 100 show 750 and 100.
                tv_budgetSheet_in.setText(String.valueOf(inbs));
                tv_budgetSheet_ex.setText(String.valueOf(exbs));
                // The dialog closes only after the list and both totals are updated.
                alertDialogObject.dismiss();
            }
        });
    }
    /**
     * Same ordering as the balance sheet detail screen: comparing t2 against t1 sorts by
     * descending getAccountAmountDate value.
     */
    public  class  CustomComparator implements Comparator<account_client_b> {
        @Override
        public int compare(account_client_b t1, account_client_b t2) {
            return (t2.getAccountAmountDate().compareTo(t1.getAccountAmountDate()));
        }
    }
        /**
         * Back only finishes this activity, without the superclass handling.
         */
        @Override
    public void onBackPressed() {
        finish();
        }
        /**
         * On coming back from another screen, this instance finishes and a new one starts from the
         * same intent, so the chosen month, list and totals reset.
         */
        @Override
    public void onRestart() {
        super.onRestart();
        finish();
        startActivity(getIntent());
        }
}

/*
 * Keeps a small ledger in SQLite covering several kinds of record. It holds the owner's
 * registration, and clients split into customers (type C) and suppliers (type S), each with a
 * running balance and a reminder date. It also holds each client's transactions, income and
 * expense heads with dated amounts, budget lines, and withdraw and deposit entries. Callers write
 * beans through the insert methods, read lists of beans or id-keyed maps back through the query
 * methods, and change balances, remarks and reminders through the update methods. Every SQL
 * statement is built from the table and column names held in the instance fields. Transaction
 * types are stored as the single letters C, D and K and turned into labels on the way out, with C
 * and D meaning opposite things for customers and for suppliers.
 */
package dcs.raj.chitta;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Opens the app's SQLite file and holds every table and query. onCreate runs when the file does
 * not exist yet, and again after onUpgrade has dropped the tables. Every method opens the database
 * itself.
 */
public class DBHandler extends SQLiteOpenHelper {
	/**
	 * Column names of the Register table. The table has no primary key, so repeated inserts add
	 * repeated rows, and the methods that return a single value report the last row the cursor
	 * reaches.
	 */
	String register = "Register";
	String rid = "MP01Reg";
	String rname = "Name";
	String rmob = "MobileNo";
	String remail = "EmailID";
	String maxUsers = "MaxUsers";

	/**
	 * Client table columns. ClientType holds C for a customer or S for a supplier in every query
	 * below. CurrentBalance and Reminder are TEXT, so balances are compared as strings and
	 * reminders must match dateFormatDet's pattern exactly.
	 */
	String clienttable = "Client";
	String cid = "MP01Client";
	String cname = "Name";
	String cmobile = "MobileNumber";
	String cmail = "MailID";
	String ctype = "ClientType";
	String cstatus = "ClientStatus";
	String curbal = "CurrentBalance";
	String remDate = "Reminder";

	/**
	 * TransactionType holds C, D or K, and the label each code gets depends on the client's type
	 * (see cus_viewRecords and sup_viewRecords). MP01ClientID ties a transaction to Client's
	 * MP01Client.
	 */
	String transactiontable = "TransactionMaster";
	String tid = "MP02Trans";
	/**
	 * Column names only need to be unique within their own table, so tdate, bdate and wddate can
	 * all be "Date", just as rname and cname are both "Name".
	 */
	String tdate = "Date";
	String tamount = "Amount";
	String transtype = "TransactionType";
	String tstatus = "Status";
	String clientid = "MP01ClientID";
	String remarks = "Remarks";

	String edm = "";
	String ramt = "";

	String accountHeadMaster = "AccountHeadMaster";
	String mAid = "MP04AccMas";
	String mAccountHead = "mAccountHead";
	String mAccountHeadType = "mAccountHeadType";

	String accountHeadDetail = "AccountHeadDetail";
	String aid = "MP05AccD";
	String accountHead = "AccountHead";
	String accountAmount = "AccountAmount";
	String accountAmountDate = "AccountAmountDate";
	String accountHeadType = "AccountHeadType";

	/**
	 * Budget lines are keyed by a date string with separate income and expense amounts, and are
	 * read back one date at a time by arrBudgetList.
	 */
	String budget = "Budget";
	String bid = "MP06Bud";
	String breason = "Reason";
	String bdate = "Date";
	String binamount = "IncomeAmount";
	String bexamount = "ExpenseAmount";

	/**
	 * Withdraw and deposit entries live in their own table and are told apart by Type, which
	 * getWithdrawList and getDepositList test for 'wd' and 'dp'.
	 */
	String wd_dp = "wd_dp";
	String wdid = "MP06wd";
	String wddate = "Date";
	String wdamount = "Amount";
	String wd_dpType = "Type";

	Calendar calendarDet;
	/**
	 * Every reminder query formats today's date with this pattern, so a Reminder value stored in
	 * any other form never matches.
	 */
	SimpleDateFormat dateFormatDet = new SimpleDateFormat("dd-MM-yyyy");

	/**
	 * The name and version go straight to SQLiteOpenHelper. Raising the version on an existing
	 * file makes the helper call onUpgrade, which empties every table.
	 */
	public DBHandler(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// Each INTEGER PRIMARY KEY column is SQLite's rowid, so an insert that leaves it out gets
		// the next id assigned. Register is the only table created here without such a key.
		String createwd = "Create table " + wd_dp + "(" + wdid
				+ " INTEGER PRIMARY KEY," + wddate + " TEXT," + wdamount
				+ " TEXT," + wd_dpType + " TEXT)";
		db.execSQL(createwd);
		String createbudget = "Create table " + budget + "(" + bid
				+ " INTEGER PRIMARY KEY," + breason + " TEXT," + bdate + " TEXT,"
				+ binamount + " TEXT," + bexamount + " TEXT)";
		db.execSQL(createbudget);
		String createreg = "CREATE TABLE " + register + "(" + rid + " TEXT,"
				+ rname + " TEXT," + rmob + " TEXT," + remail + " TEXT,"
				+ maxUsers + " TEXT)";
		db.execSQL(createreg);
		String creatble = "CREATE TABLE " + clienttable + "(" + cid
				+ " INTEGER PRIMARY KEY," + cname + " TEXT," + cmobile
				+ " TEXT," + cmail + " TEXT, TEXT," + ctype + " TEXT," + cstatus
				+ " TEXT," + remDate + " TEXT," + curbal + " TEXT)";
		db.execSQL(creatble);
		// TransactionMaster is created after Client because its MP01ClientID column is declared as
		// referencing Client(MP01Client). NOT NULL means every transaction insert must carry a
		// client id.
		String creatble1 = "CREATE TABLE " + transactiontable + "(" + tid
				+ " INTEGER PRIMARY KEY," + tdate + " TEXT," + tamount
				+ " TEXT," + transtype + " TEXT," + tstatus + " TEXT," + remarks
				+ " TEXT," + clientid
				+ " INTEGER NOT NULL CONSTRAINT MP01ClientID REFERENCES Client("
				+ cid + "))";
		db.execSQL(creatble1);
		String createAHM = "CREATE TABLE " + accountHeadMaster + "(" + mAid
				+ " INTEGER PRIMARY KEY," + mAccountHead + " TEXT,"
				+ mAccountHeadType + " TEXT)";
		db.execSQL(createAHM);
		String createAHD = "CREATE TABLE " + accountHeadDetail + "(" + aid
				+ " INTEGER PRIMARY KEY," + accountHead + " TEXT,"
				+ accountAmount + " TEXT," + accountAmountDate + " TEXT,"
				+ accountHeadType + " TEXT);";
		db.execSQL(createAHD);
		Log.d("Table1", createreg);
		Log.d("Table2", creatble);
		Log.d("Table3", creatble1);
		Log.d("Table4", createAHM);
		Log.d("Table5", createAHD);
		Log.d("Table6", createbudget);
		Log.d("Table6", createwd);

	}

	/**
	 * Returns one Reg_B per Register row, each holding only the registration id. An empty table
	 * gives an empty list.
	 */
	public ArrayList<Reg_B> getRegId() {

		ArrayList<Reg_B> getRid = new ArrayList<Reg_B>();

		String selectquery = "SELECT " + rid + " FROM " + register;
		// SQLiteOpenHelper returns its cached connection while it is open and opens a new one
		// after close(). That is what lets each method here ask for the database again, even after
		// another method closed it.
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		// moveToFirst returns false on an empty result and skips the do-while. Without that check
		// the first getString would be read from a cursor that has no row.
		if (cursor.moveToFirst()) {
			do {
				Reg_B Rid = new Reg_B();
				Rid.setRegid(cursor.getString(0));

				getRid.add(Rid);
				Log.d("Array MAP for regId", getRid.toString());
			} while (cursor.moveToNext());
			sql.close();
		}

		cursor.close();
		return getRid;
	}

	/**
	 * Walks every row and keeps overwriting getId, so the result is the id of the last row
	 * returned, or "0" when Register is empty. Unlike getRegId, it leaves the database open.
	 */
	public String getRegIdSpons() {

		String getId = "0";
		String select = "SELECT " + rid + " FROM " + register;
		SQLiteDatabase sql = this.getWritableDatabase();
		Log.d("getUserCount", select);
		Cursor c = sql.rawQuery(select, null);
		Log.d("valuesofRem", c.toString());
		if (c.moveToFirst()) {
			do {
				getId = c.getString(0);
				Log.d("getUserCount11", getId);

			} while (c.moveToNext());
		}

		c.close();
		return getId;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Drops all seven tables and rebuilds them empty through onCreate, so every stored client,
		// transaction and account row is lost on a version increase. IF EXISTS keeps a table that
		// was never created from failing the upgrade.
		db.execSQL("DROP TABLE IF EXISTS " + register);
		db.execSQL("DROP TABLE IF EXISTS " + clienttable);
		db.execSQL("DROP TABLE IF EXISTS " + transactiontable);
		db.execSQL("DROP TABLE IF EXISTS " + accountHeadMaster);
		db.execSQL("DROP TABLE IF EXISTS " + accountHeadDetail);
		db.execSQL("DROP TABLE IF EXISTS " + budget);
		db.execSQL("DROP TABLE IF EXISTS " + wd_dp);
		onCreate(db);

	}

	// register details
	public void insertReg(Reg_B reg_b) {
		// Writes all five Register columns from the bean. The row is appended even when one with
		// the same id already exists, since the table has no key.
		Log.d("currentggg", "hjkjk");
		SQLiteDatabase sql = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(rid, reg_b.getRegid());
		cv.put(rname, reg_b.getRegname());
		cv.put(rmob, reg_b.getRegmob());
		cv.put(remail, reg_b.getRegemail());
		cv.put(maxUsers, reg_b.getmaxUsers());
		sql.insert(register, null, cv);
		Log.d("current date", maxUsers);
		sql.close();
	}

	// income and Expense account master table
	public void insertAccountMas(account_master_b acc_head_b) {
		Log.d("cusdrrentggg", "hjkjk");
		SQLiteDatabase sql = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(mAccountHead, acc_head_b.getAccount_head());
		cv.put(mAccountHeadType, acc_head_b.getAccount_head_type());
		sql.insert(accountHeadMaster, null, cv);
		Log.d("mAccountHeadType", acc_head_b.getAccount_head());
		sql.close();
	}

	// Income and Expense account Detail table
	public void insertAccountCli(account_client_b acc_cli_b) {
		Log.d("cusdrrentggg", "hjkjk");
		SQLiteDatabase sql = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// Stores one dated amount under a head. The type written here is what the prefix filters
		// 'I%' and 'E%' and the exact codes IC, IB, EC and EB later select on.
		cv.put(accountHead, acc_cli_b.getAccount_head_client());
		cv.put(accountAmount, acc_cli_b.getAccount_head_client_amount());
		cv.put(accountAmountDate, acc_cli_b.getAccountAmountDate());
		cv.put(accountHeadType, acc_cli_b.getAccount_head_client_type());
		sql.insert(accountHeadDetail, null, cv);
		Log.d("mAccountHeadType", accountHead);
		sql.close();
	}

	// Withdraw / deposit entry
	public void insertwd_dp(wd_dp_b objwd_dp) {
		Log.d("wd_dp", "wd_dpss");
		SQLiteDatabase sql = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// The Type written here must be 'wd' or 'dp' for getWithdrawList or getDepositList to find
		// the entry.
		cv.put(wddate, objwd_dp.getWddate());
		cv.put(wdamount, objwd_dp.getWdamount());
		cv.put(wd_dpType, objwd_dp.getType());
		sql.insert(wd_dp, null, cv);
		Log.d("mAccountHeadType", wd_dpType);
		sql.close();
	}

	// Budget
	public void insertBudget(budget_b bud_b) {
		Log.d("cusdrrentggg", "bud_b");
		SQLiteDatabase sql = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// Stores a reason with separate income and expense amounts under a date string.
		// arrBudgetList finds the line again only with that exact same string.
		cv.put(breason, bud_b.getReason());
		cv.put(bdate, bud_b.getDate());
		cv.put(binamount, bud_b.getInamount());
		cv.put(bexamount, bud_b.getExamount());
		sql.insert(budget, null, cv);
		Log.d("budget", budget);
		sql.close();
	}

	public ArrayList<sum_B> getRiminDate() {
		// Lists the name and mobile of every client, of either type, whose Reminder equals today's
		// date and whose balance text is greater than '0.00'.
		String dat1 = dateFormatDet.format(new Date());
		ArrayList<sum_B> lst = new ArrayList<sum_B>();
		// CurrentBalance is TEXT, so > '0.00' is a string comparison. '12.50' passes because '1'
		// sorts after '0', while '0.00' and '-3.00' fail.
		String selectquery = "SELECT " + cname + "," + cmobile + " FROM "
				+ clienttable + " Where " + remDate + "='" + dat1
				+ "' and CurrentBalance > '0.00' ";
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				sum_B cli = new sum_B();
				cli.setSumName(cursor.getString(0));
				cli.setSumMob(cursor.getString(1));

				lst.add(cli);

			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	public ArrayList<sum_B> getRiminOnlyDate() {
		// Each client due today adds one entry holding only the reminder text, which equals
		// today's date. The list size is therefore the number of clients due today, with no
		// balance filter.
		String dat1 = dateFormatDet.format(new Date());
		ArrayList<sum_B> lst = new ArrayList<sum_B>();
		String selectquery = "SELECT " + remDate + " FROM " + clienttable
				+ " Where " + remDate + "='" + dat1 + "'";
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				sum_B cli = new sum_B();
				cli.setSumRem(cursor.getString(0));

				lst.add(cli);
				Log.d("Array for date", lst.toString());
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	// Month wise accounts
	public ArrayList<account_client_b> getAccMonth(String dat) {

		// Returns head, date, amount and type for every account detail row whose date text
		// contains dat.
		String dat1 = dat;
		ArrayList<account_client_b> lst = new ArrayList<account_client_b>();
		String selectquery = "SELECT " + accountHead + ","
				+ accountAmountDate + "," + accountAmount + ","
				+ accountHeadType + " FROM " + accountHeadDetail + " Where "
				+ accountAmountDate + " like ?";
		SQLiteDatabase sql = this.getWritableDatabase();
		// The fragment is bound between % wildcards, so dat may match anywhere in the date text. A
		// % or _ inside dat also acts as a wildcard.
		Cursor cursor = sql.rawQuery(selectquery, new String[] { "%" + dat1 + "%" });
		if (cursor.moveToFirst()) {
			do {
				account_client_b cli = new account_client_b();
				cli.setAccount_head_client(cursor.getString(0));
				cli.setAccountAmountDate(cursor.getString(1));
				cli.setAccount_head_client_amount(cursor.getString(2));
				cli.setAccount_head_client_type(cursor.getString(3));
				lst.add(cli);
				Log.d("Array for date", lst.toString());
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	public ArrayList<account_client_b> getAccountIncome() {
		ArrayList<account_client_b> lst = new ArrayList<account_client_b>();
		// 'I%' keeps any type that begins with I, such as the IC and IB read by getIncomeCash and
		// getIncomeBank. SQLite's LIKE ignores ASCII case, so lower-case codes match too. Withdraw
		// and Deposit heads are left out; getWithdrawList1 and getDepositList1 read those rows.
		String selectquery = "SELECT " + accountAmount + " FROM "
				+ accountHeadDetail + " Where " + accountHeadType + " like 'I%' and ( "+accountHead + " !='Withdraw' and " + accountHead + " !='Deposit')";
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				account_client_b cli = new account_client_b();
				cli.setAccount_head_client_amount(cursor.getString(0));
				lst.add(cli);
				Log.d("Array for date", lst.toString());
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	public ArrayList<account_client_b> getAccountExpense() {
		ArrayList<account_client_b> lst = new ArrayList<account_client_b>();
		// Mirror of getAccountIncome for types beginning with E, again leaving out the Withdraw
		// and Deposit heads and returning only amount text.
		String selectquery = "SELECT " + accountAmount + " FROM "
				+ accountHeadDetail + " Where " + accountHeadType + " like 'E%' and ( "+accountHead + " !='Withdraw' and " + accountHead + " !='Deposit')";
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				account_client_b cli = new account_client_b();
				cli.setAccount_head_client_amount(cursor.getString(0));
				lst.add(cli);
				Log.d("Array for date", lst.toString());
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	public ArrayList<account_client_b> getExpenceCash() {

		ArrayList<account_client_b> lst = new ArrayList<account_client_b>();
		// Unlike getAccountExpense, the type must equal EC exactly and no head is excluded.
		String selectquery = "SELECT " + accountAmount + " FROM "
				+ accountHeadDetail + " Where " + accountHeadType + " = 'EC' ";
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				account_client_b cli = new account_client_b();
				cli.setAccount_head_client_amount(cursor.getString(0));
				lst.add(cli);
				Log.d("Array for date", lst.toString());
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	public ArrayList<account_client_b> getExpenceBank() {

		ArrayList<account_client_b> lst = new ArrayList<account_client_b>();
		// Amounts whose type is exactly EB, with no head filter.
		String selectquery = "SELECT " + accountAmount + " FROM "
				+ accountHeadDetail + " Where " + accountHeadType + " = 'EB' ";
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				account_client_b cli = new account_client_b();
				cli.setAccount_head_client_amount(cursor.getString(0));
				lst.add(cli);
				Log.d("Array for date", lst.toString());
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	public ArrayList<account_client_b> getIncomeBank() {

		ArrayList<account_client_b> lst = new ArrayList<account_client_b>();
		// Amounts whose type is exactly IB, with no head filter.
		String selectquery = "SELECT " + accountAmount + " FROM "
				+ accountHeadDetail + " Where " + accountHeadType + " = 'IB' ";
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				account_client_b cli = new account_client_b();
				cli.setAccount_head_client_amount(cursor.getString(0));
				lst.add(cli);
				Log.d("Array for date", lst.toString());
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	public ArrayList<account_client_b> getIncomeCash() {

		ArrayList<account_client_b> lst = new ArrayList<account_client_b>();
		// Amounts whose type is exactly IC, with no head filter.
		String selectquery = "SELECT " + accountAmount + " FROM "
				+ accountHeadDetail + " Where " + accountHeadType + " = 'IC' ";
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				account_client_b cli = new account_client_b();
				cli.setAccount_head_client_amount(cursor.getString(0));
				lst.add(cli);
				Log.d("Array for date", lst.toString());
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	// Withdraw entries from the account detail table
	public ArrayList<account_client_b> getWithdrawList1() {

		ArrayList<account_client_b> lst = new ArrayList<account_client_b>();
		// Reads the Withdraw rows kept in the account detail table under an I-type, together with
		// their row ids. These are the rows getAccountIncome and getIncomeList leave out.
		String selectquery = "SELECT " + aid + "," + accountAmountDate + ","
				+ accountAmount + "," + accountHeadType + " FROM "
				+ accountHeadDetail + " Where " + accountHeadType
				+ " like 'I%' and " + accountHead + "= 'Withdraw'";
		Log.d("getWithdrawList", selectquery);
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				account_client_b cli = new account_client_b();
				cli.setId(cursor.getInt(0));
				cli.setAccountAmountDate(cursor.getString(1));
				cli.setAccount_head_client_amount(cursor.getString(2));
				cli.setAccount_head_client_type(cursor.getString(3));
				lst.add(cli);
				Log.d("for dasdte", lst.toString());
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	// Deposit entries from the account detail table
	public ArrayList<account_client_b> getDepositList1() {

		ArrayList<account_client_b> lst = new ArrayList<account_client_b>();
		// Same as getWithdrawList1 but for the Deposit head. The id in each entry is the detail
		// row's own id.
		String selectquery = "SELECT " + aid + "," + accountAmountDate + ","
				+ accountAmount + "," + accountHeadType + " FROM "
				+ accountHeadDetail + " Where " + accountHeadType
				+ " like 'I%' and " + accountHead + "= 'Deposit'";

		Log.d("getDepositList1", selectquery);
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				account_client_b cli = new account_client_b();
				cli.setId(cursor.getInt(0));
				cli.setAccountAmountDate(cursor.getString(1));
				cli.setAccount_head_client_amount(cursor.getString(2));
				cli.setAccount_head_client_type(cursor.getString(3));
				lst.add(cli);
				Log.d("for_dasdte", lst.toString());
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	// Withdraw entries
	public ArrayList<wd_dp_b> getWithdrawList() {

		ArrayList<wd_dp_b> lst = new ArrayList<wd_dp_b>();
		// Reads the separate wd_dp table, not the account detail table, keeping only rows whose
		// Type is 'wd'.
		String selectquery = "SELECT " + wdid + "," + wddate + "," + wdamount
				+ "," + wd_dpType + " FROM " + wd_dp + " Where " + wd_dpType
				+ "= 'wd' ";
		Log.d("getWithdrawList", selectquery);
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				wd_dp_b cli = new wd_dp_b();
				cli.setWdid(cursor.getInt(0));
				cli.setWddate(cursor.getString(1));
				cli.setWdamount(cursor.getString(2));
				cli.setType(cursor.getString(3));
				lst.add(cli);
				Log.d("for date", lst.toString());
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	// Deposit entries
	public ArrayList<wd_dp_b> getDepositList() {

		ArrayList<wd_dp_b> lst = new ArrayList<wd_dp_b>();
		// Rows of wd_dp whose Type is 'dp', with their ids, dates and amount text.
		String selectquery = "SELECT " + wdid + "," + wddate + "," + wdamount
				+ "," + wd_dpType + " FROM " + wd_dp + " Where " + wd_dpType
				+ "= 'dp' ";

		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				wd_dp_b cli = new wd_dp_b();
				cli.setWdid(cursor.getInt(0));
				cli.setWddate(cursor.getString(1));
				cli.setWdamount(cursor.getString(2));
				cli.setType(cursor.getString(3));
				lst.add(cli);
				Log.d("for date", lst.toString());
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	public ArrayList<account_client_b> getIncomeList() {
		ArrayList<account_client_b> lst = new ArrayList<account_client_b>();
		// Full income rows except Withdraw and Deposit. The column order differs from the other
		// readers, so the getString and getInt indexes below follow this select list.
		String selectquery = "SELECT " + accountHead + "," + accountAmount
				+ "," + accountAmountDate + "," + aid + "," + accountHeadType
				+ " FROM " + accountHeadDetail + " Where " + accountHeadType
				+ " like 'I%' and (" + accountHead + " != 'Withdraw' and "
				+ accountHead + " !='Deposit')";
		Log.d("income_list", selectquery);
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				account_client_b cli = new account_client_b();
				cli.setAccount_head_client(cursor.getString(0));
				cli.setAccount_head_client_amount(cursor.getString(1));
				cli.setAccountAmountDate(cursor.getString(2));
				// aid is the fourth selected column, so index 3 gives the detail row id that
				// DelIncomeExpense deletes by.
				cli.setId(cursor.getInt(3));
				cli.setAccount_head_client_type(cursor.getString(4));
				lst.add(cli);
				Log.d("Array for date", lst.toString());
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	public ArrayList<account_client_b> getIncomeList_parti(String acc_hh,
			String acc_typ) {
		String acc_hh1 = acc_hh;
		String acc_typ1 = acc_typ;
		Log.d("acc_hh_acc_typ1", acc_typ1 + " = " + acc_hh1);
		ArrayList<account_client_b> lst = new ArrayList<account_client_b>();
		// Both filters are bound. acc_typ becomes a prefix pattern, so "I" yields "I%", and acc_hh
		// must equal the head exactly. Because Withdraw and Deposit are excluded first, passing
		// either of them as acc_hh returns an empty list.
		String selectquery = "SELECT " + accountHead + "," + accountAmount
				+ "," + accountAmountDate + "," + aid + "," + accountHeadType
				+ " FROM " + accountHeadDetail + " Where " + accountHeadType
				+ " like ? and (" + accountHead
				+ " != 'Withdraw' and " + accountHead + " !='Deposit') and "
				+ accountHead + " = ?";
		Log.d("parti_list", selectquery);
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery,
				new String[] { acc_typ1 + "%", String.valueOf(acc_hh1) });
		if (cursor.moveToFirst()) {
			do {
				account_client_b cli = new account_client_b();
				cli.setAccount_head_client(cursor.getString(0));
				cli.setAccount_head_client_amount(cursor.getString(1));
				cli.setAccountAmountDate(cursor.getString(2));
				cli.setId(cursor.getInt(3));
				cli.setAccount_head_client_type(cursor.getString(4));
				lst.add(cli);
				Log.d("reParArray", lst.toString());
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	public ArrayList<account_client_b> getExpenseList() {
		ArrayList<account_client_b> lst = new ArrayList<account_client_b>();
		// Expense counterpart of getIncomeList, with the same column order and the same exclusion
		// of the Withdraw and Deposit heads.
		String selectquery = "SELECT " + accountHead + "," + accountAmount
				+ "," + accountAmountDate + "," + aid + "," + accountHeadType
				+ " FROM " + accountHeadDetail + " Where " + accountHeadType
				+ " like 'E%' and (" + accountHead + " != 'Withdraw' and "
				+ accountHead + " != 'Deposit')";
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				account_client_b cli = new account_client_b();
				cli.setAccount_head_client(cursor.getString(0));
				cli.setAccount_head_client_amount(cursor.getString(1));
				cli.setAccountAmountDate(cursor.getString(2));
				cli.setId(cursor.getInt(3));
				cli.setAccount_head_client_type(cursor.getString(4));
				lst.add(cli);
				Log.d("Array for date", lst.toString());
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	// client detail store
	public void insertClient(Client_B client) {
		SQLiteDatabase sqldb = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		// The id is left out, so SQLite assigns the next rowid. getType must give C or S for the
		// customer and supplier queries to find the row, and getSumRem must be in dd-MM-yyyy form
		// for the reminder queries.
		values.put(cname, client.getName());
		values.put(cmobile, client.getMobileno());
		values.put(cmail, client.getEmailid());
		values.put(ctype, client.getType());
		values.put(cstatus, client.getSatus());
		values.put(remDate, client.getSumRem());
		values.put(curbal, client.getCurbal());
		sqldb.insert(clienttable, null, values);
		sqldb.close();
	}

	// Transaction detail store
	public void inserttrans(Trans_B trans) {
		SQLiteDatabase sqldb = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		// getFid supplies MP01ClientID, which is NOT NULL. The type code stored here later decides
		// the row's label and which delete label removes it.
		values.put(tdate, trans.getDat());
		values.put(tamount, trans.getAmt());

		Log.d("amount", String.valueOf(trans.getAmt()));
		values.put(transtype, trans.getType());
		values.put(tstatus, trans.getStat());
		values.put(remarks, trans.getRemarks());
		Log.d("Status", String.valueOf(trans.getStat()));
		values.put(clientid, trans.getFid());
		Log.d("Client-id", String.valueOf(trans.getFid()));
		sqldb.insert(transactiontable, null, values);
		sqldb.close();

	}

	// Transaction reports

	// For single customer Reports
	public ArrayList<CusReport_B> cus_viewRecords(String ckey) {
		String trantype2 = null;
		String clikey = ckey;
		Log.d("Client key val", clikey);

		ArrayList<CusReport_B> lst = new ArrayList<CusReport_B>();
		// Reads every transaction of one client by the bound id. The client's type is not checked,
		// so the caller picks this method for customers.
		String selectquery = "SELECT " + tdate + "," + tamount + ","
				+ transtype + "," + tid + "," + clientid + " FROM "
				+ transactiontable + " where " + clientid + " = ?";
		SQLiteDatabase sql = this.getWritableDatabase();
		Log.d("Cliensdf", selectquery);

		Cursor cursor = sql.rawQuery(selectquery, new String[] { ckey });
		if (cursor.moveToFirst()) {

			do {
				CusReport_B cli = new CusReport_B();
				cli.setCdat(cursor.getString(0));
				cli.setCamt(cursor.getString(1));
				String typ = cursor.getString(2);
				// Customer labels are C for Bill, D for Cash and K for Cheque Received. trantype2
				// is declared outside the loop, so any other code keeps the previous row's label,
				// or null on the first row. getDelBill reverses this mapping.
				if (typ.equals("C")) {
					trantype2 = "Bill";
				} else if (typ.equals("D")) {
					trantype2 = "Cash";
				} else if (typ.equals("K")) {
					trantype2 = "Cheque Received";
				}
				cli.setCbillamt(trantype2);
				cli.setTid(cursor.getInt(3));
				cli.setFid(cursor.getInt(4));
				lst.add(cli);
			} while (cursor.moveToNext());
			sql.close();
		}

		cursor.close();
		return lst;
	}

	// Budget entries of one date
	public ArrayList<budget_b> arrBudgetList(String bdate1) {
		String clikey = bdate1;
		Log.d("Client key val", clikey);

		ArrayList<budget_b> lst = new ArrayList<budget_b>();
		// An exact match on the stored date text, so bdate1 must be in the same format the budget
		// line was saved with. Each entry carries the row id that Delbudget deletes by.
		String selectquery = "SELECT " + breason + "," + binamount + ","
				+ bexamount + "," + bid + " FROM " + budget + " where " + bdate
				+ " = ?";
		SQLiteDatabase sql = this.getWritableDatabase();
		Log.d("Cliensdf", selectquery);

		Cursor cursor = sql.rawQuery(selectquery, new String[] { bdate1 });
		if (cursor.moveToFirst()) {

			do {
				budget_b bsheet1 = new budget_b();
				bsheet1.setReason(cursor.getString(0));
				bsheet1.setInamount(cursor.getString(1));
				bsheet1.setExamount(cursor.getString(2));
				bsheet1.setId(cursor.getInt(3));

				lst.add(bsheet1);
				Log.d("retrivdas", lst.toString());
			} while (cursor.moveToNext());
			sql.close();
		}

		cursor.close();
		return lst;

	}

	// For single customer outstanding details
	public ArrayList<outStanding_indetail_B> cus_out_standing_indetail(
			String ckey) {
		String trantype2 = null;
		String clikey = ckey;
		Log.d("Client key val", clikey);

		ArrayList<outStanding_indetail_B> lst = new ArrayList<outStanding_indetail_B>();
		// The same rows as cus_viewRecords but without ids, since these entries are only shown as
		// outstanding details.
		String selectquery = "SELECT " + tdate + "," + tamount + ","
				+ transtype + " FROM " + transactiontable + " where "
				+ clientid + " = ?";
		SQLiteDatabase sql = this.getWritableDatabase();
		Log.d("Cliensdf", selectquery);

		Cursor cursor = sql.rawQuery(selectquery, new String[] { ckey });
		if (cursor.moveToFirst()) {

			do {
				outStanding_indetail_B cli = new outStanding_indetail_B();
				cli.setCdat(cursor.getString(0));
				cli.setCamt(cursor.getString(1));
				String typ = cursor.getString(2);
				// Here C reads as Outstanding and D as Cash Received, the same codes that
				// cus_viewRecords calls Bill and Cash. An unknown code keeps the previous label.
				if (typ.equals("C")) {
					trantype2 = "Outstanding";
				} else if (typ.equals("D")) {
					trantype2 = "Cash Received";
				} else if (typ.equals("K")) {
					trantype2 = "Cheque Received";
				}
				cli.setCbillamt(trantype2);
				lst.add(cli);
				Log.d("lst121", lst.toString());
			} while (cursor.moveToNext());
			sql.close();
		}

		cursor.close();
		return lst;
	}

	// For single supplier outstanding details
	public ArrayList<outStanding_indetail_B> sup_out_standing_indetail(
			String ckey) {
		String trantype1 = null;
		String clikey = ckey;
		Log.d("Client key val", clikey);

		ArrayList<outStanding_indetail_B> lst = new ArrayList<outStanding_indetail_B>();
		String selectquery = "SELECT " + tdate + "," + tamount + ","
				+ transtype + " FROM " + transactiontable + " where "
				+ clientid + " = ?";
		SQLiteDatabase sql = this.getWritableDatabase();
		Log.d("CliensdfSup", selectquery);

		Cursor cursor = sql.rawQuery(selectquery, new String[] { ckey });
		if (cursor.moveToFirst()) {

			do {
				outStanding_indetail_B cli = new outStanding_indetail_B();
				cli.setCdat(cursor.getString(0));
				cli.setCamt(cursor.getString(1));
				String typ = cursor.getString(2);
				// For suppliers the meanings swap: C is "Cash Paid " with a trailing space, D is
				// Outstanding and K is Cheque Paid.
				if (typ.equals("C")) {
					trantype1 = "Cash Paid ";
				} else if (typ.equals("D")) {
					trantype1 = "Outstanding";
				} else if (typ.equals("K")) {
					trantype1 = "Cheque Paid";
				}
				cli.setCbillamt(trantype1);
				lst.add(cli);
			} while (cursor.moveToNext());
			sql.close();
		}

		cursor.close();
		return lst;
	}

	// For single supplier Reports
	public ArrayList<CusReport_B> sup_viewRecords(String ckey) {
		String trantype1 = null;
		String clikey = ckey;
		Log.d("Client key val", clikey);

		ArrayList<CusReport_B> lst = new ArrayList<CusReport_B>();
		String selectquery = "SELECT " + tdate + "," + tamount + ","
				+ transtype + "," + tid + "," + clientid + " FROM "
				+ transactiontable + " where " + clientid + " = ?";
		SQLiteDatabase sql = this.getWritableDatabase();
		Log.d("CliensdfSup", selectquery);

		Cursor cursor = sql.rawQuery(selectquery, new String[] { ckey });
		if (cursor.moveToFirst()) {

			do {
				CusReport_B cli = new CusReport_B();
				cli.setCdat(cursor.getString(0));
				cli.setCamt(cursor.getString(1));
				String typ = cursor.getString(2);
				// Supplier labels are C for Cash, D for Bill and K for Cheque Paid, the reverse of
				// the customer mapping for C and D. getDelBillSup turns these labels back into
				// codes.
				if (typ.equals("C")) {
					trantype1 = "Cash";
				} else if (typ.equals("D")) {
					trantype1 = "Bill";
				} else if (typ.equals("K")) {
					trantype1 = "Cheque Paid";
				}
				cli.setCbillamt(trantype1);
				cli.setTid(cursor.getInt(3));
				cli.setFid(cursor.getInt(4));
				lst.add(cli);
			} while (cursor.moveToNext());
			sql.close();
		}

		cursor.close();
		return lst;
	}

	// Checking duplicate customer entry by the last 10 digits of the mobile number
	public String cus_check(String mobile) {

		String mob = mobile;
		String mob1;
		// A 13- or 11-character input keeps its last ten characters, so "+001234567890" becomes
		// "1234567890". Any other length, ten included, is searched as given.
		if (mob.length() == 13) {

			mob1 = mob.substring(mob.length() - 10);
		} else if (mob.length() == 11) {
			mob1 = mob.substring(mob.length() - 10);
		} else {
			mob1 = mob;
		}
		Log.d("mob", mob);

		String storedMob;
		String aa = "";
		SQLiteDatabase db = this.getReadableDatabase();
		String select = "SELECT " + cmobile + " FROM " + clienttable
				+ " where MobileNumber like ? AND " + ctype
				+ " = 'C' ";
		Log.d("select", select);

		// The cleaned number is bound between % wildcards, so any stored number containing it,
		// with or without a prefix, counts as a match. Only customers, type C, are searched.
		Cursor c = db.rawQuery(select, new String[] { "%" + mob1 + "%" });

		if (c.moveToFirst()) {
			do {

				storedMob = c.getString(0);
				Log.d("getCnam55e", storedMob);

				// The method returns the last ten characters of the last match (a shorter
				// number whole), or "" when nothing matches.
				aa = storedMob.substring(Math.max(0, storedMob.length() - 10));

				Log.d("substring", aa);

			} while (c.moveToNext());
		}

		c.close();
		return aa;
	}
	// Checking duplicate entry

	public String sup_check(String mobile) {

		String mob = mobile;
		String mob1;
		// Same length rule as cus_check: 13 or 11 characters are cut to the last ten, and any
		// other length stays whole.
		if (mob.length() == 13) {

			mob1 = mob.substring(mob.length() - 10);
		} else if (mob.length() == 11) {
			mob1 = mob.substring(mob.length() - 10);
		} else {
			mob1 = mob;
		}
		Log.d("mob", mob);

		String storedMob;
		String aa = "";
		SQLiteDatabase db = this.getReadableDatabase();
		String select = "SELECT " + cmobile + " FROM " + clienttable
				+ " where MobileNumber like ? AND " + ctype
				+ " = 'S' ";
		Log.d("select", select);

		// Only suppliers (type S) are searched. The result is the last ten characters of the last
		// match (a shorter number whole), or "" when none matches.
		Cursor c = db.rawQuery(select, new String[] { "%" + mob1 + "%" });

		if (c.moveToFirst()) {
			do {

				storedMob = c.getString(0);
				Log.d("getCnam55e", storedMob);

				aa = storedMob.substring(Math.max(0, storedMob.length() - 10));

				Log.d("substring", aa);

			} while (c.moveToNext());
		}

		c.close();
		return aa;
	}

	public ArrayList<Client_B> getClientList() {
		ArrayList<Client_B> lst = new ArrayList<Client_B>();
		// Customer ids with their mobile numbers, one entry per type-C row.
		String selectquery = "SELECT " + cid + "," + cmobile + " FROM "
				+ clienttable + " WHERE ClientType = 'C'";
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				Client_B cli = new Client_B();
				cli.setId(cursor.getInt(0));
				cli.setMobileno(cursor.getString(1));

				lst.add(cli);
			} while (cursor.moveToNext());
			sql.close();
		}

		cursor.close();
		return lst;
	}

	public ArrayList<Client_B> getClientListSup() {
		ArrayList<Client_B> lst = new ArrayList<Client_B>();
		// Supplier ids with their mobile numbers, one entry per type-S row.
		String selectquery = "SELECT " + cid + "," + cmobile + " FROM "
				+ clienttable + " WHERE ClientType = 'S'";
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				Client_B cli = new Client_B();
				cli.setId(cursor.getInt(0));
				cli.setMobileno(cursor.getString(1));
				lst.add(cli);
			} while (cursor.moveToNext());
			sql.close();
		}

		cursor.close();
		return lst;
	}

	public ArrayList<Client_B> getCusList() {
		ArrayList<Client_B> lst = new ArrayList<Client_B>();
		// Selects the mobile too, but only the id is copied into each customer entry.
		String selectquery = "SELECT " + cid + "," + cmobile + " FROM "
				+ clienttable + " WHERE ClientType = 'C'";
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				Client_B cli = new Client_B();
				cli.setId(cursor.getInt(0));

				lst.add(cli);
			} while (cursor.moveToNext());
			sql.close();
		}

		cursor.close();
		return lst;
	}

	public ArrayList<Client_B> getSupList() {
		ArrayList<Client_B> lst = new ArrayList<Client_B>();
		// Supplier counterpart of getCusList; each entry holds only the id.
		String selectquery = "SELECT " + cid + "," + cmobile + " FROM "
				+ clienttable + " WHERE ClientType = 'S'";
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				Client_B cli = new Client_B();
				cli.setId(cursor.getInt(0));

				lst.add(cli);
			} while (cursor.moveToNext());
			sql.close();
		}

		cursor.close();
		return lst;
	}

	public ArrayList<Client_B> getClientSum() {
		ArrayList<Client_B> lst = new ArrayList<Client_B>();
		// Customers whose balance text is above '0.00', compared as strings as in getRiminDate,
		// with their reminder and id. Unlike getCusOut, customers at '0.00' are left out.
		String selectquery = "SELECT " + cmobile + "," + cname + "," + curbal
				+ "," + remDate + "," + cid + " FROM " + clienttable
				+ " WHERE ClientType = 'C' and CurrentBalance > '0.00' ";

		Log.d("selectgetClientSum", selectquery);
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				Client_B cli = new Client_B();
				cli.setName(cursor.getString(1));
				cli.setMobileno(cursor.getString(0));
				cli.setCurbal(cursor.getString(2));
				cli.setSumRem(cursor.getString(3));
				cli.setId(cursor.getInt(4));
				lst.add(cli);
				Log.d("cili", lst.toString());
			} while (cursor.moveToNext());
			sql.close();
		}

		cursor.close();
		return lst;
	}

	// Outstanding

	public ArrayList<Client_B> getCusOut() {
		ArrayList<Client_B> lst = new ArrayList<Client_B>();
		// Every customer with name, mobile, balance and id, whatever the balance.
		String selectquery = "SELECT " + cmobile + "," + cname + "," + curbal
				+ "," + cid + " FROM " + clienttable
				+ " WHERE ClientType = 'C' ";

		Log.d("selectgetClientSum", selectquery);
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				Client_B cli = new Client_B();
				cli.setName(cursor.getString(1));
				cli.setMobileno(cursor.getString(0));
				cli.setCurbal(cursor.getString(2));
				cli.setId(cursor.getInt(3));

				lst.add(cli);
				Log.d("cili", lst.toString());
			} while (cursor.moveToNext());
			sql.close();
		}

		cursor.close();
		return lst;
	}

	public ArrayList<Client_B> getSupOut() {
		ArrayList<Client_B> lst = new ArrayList<Client_B>();
		// Every supplier with name, mobile, balance and id, whatever the balance.
		String selectquery = "SELECT " + cmobile + "," + cname + "," + curbal
				+ "," + cid + " FROM " + clienttable
				+ " WHERE ClientType = 'S' ";

		Log.d("selectgetClientSum", selectquery);
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				Client_B cli = new Client_B();
				cli.setName(cursor.getString(1));
				cli.setMobileno(cursor.getString(0));
				cli.setCurbal(cursor.getString(2));
				cli.setId(cursor.getInt(3));

				lst.add(cli);
				Log.d("cili", lst.toString());
			} while (cursor.moveToNext());
			sql.close();
		}

		cursor.close();
		return lst;
	}

	public ArrayList<Client_B> getTolCusList() {
		ArrayList<Client_B> lst = new ArrayList<Client_B>();
		// Customer contact listing. ctype is read back, so each entry carries the stored C.
		String selectquery = "SELECT " + cmobile + "," + cname + "," + cid
				+ "," + cmail + "," + ctype + " FROM " + clienttable
				+ " WHERE ClientType = 'C' ";

		Log.d("selectgetClientSum", selectquery);
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				Client_B cli = new Client_B();
				cli.setName(cursor.getString(1));
				cli.setMobileno(cursor.getString(0));
				cli.setId(cursor.getInt(2));
				cli.setEmailid(cursor.getString(3));
				cli.setType(cursor.getString(4));
				lst.add(cli);
				Log.d("cili", lst.toString());
			} while (cursor.moveToNext());
			sql.close();
		}

		cursor.close();
		return lst;
	}

	public ArrayList<Client_B> getTolSupList() {
		ArrayList<Client_B> lst = new ArrayList<Client_B>();
		// Supplier contact listing with mail and the stored type S.
		String selectquery = "SELECT " + cmobile + "," + cname + "," + cid
				+ "," + cmail + "," + ctype + " FROM " + clienttable
				+ " WHERE ClientType = 'S' ";

		Log.d("selectgetClientSum", selectquery);
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				Client_B cli = new Client_B();
				cli.setName(cursor.getString(1));
				cli.setMobileno(cursor.getString(0));
				cli.setId(cursor.getInt(2));
				cli.setEmailid(cursor.getString(3));
				cli.setType(cursor.getString(4));
				lst.add(cli);
				Log.d("cili", lst.toString());
			} while (cursor.moveToNext());
			sql.close();
		}

		cursor.close();
		return lst;
	}

	public ArrayList<Client_B> getClientRem() {
		String trantype2 = null;
		String dat1 = dateFormatDet.format(new Date());
		ArrayList<Client_B> lst = new ArrayList<Client_B>();
		// Clients of both types that are due today with a balance text above '0.00'. Today's date
		// is put into the SQL as a quoted literal in dd-MM-yyyy form.
		String selectquery = "SELECT " + cmobile + "," + cname + "," + curbal
				+ "," + remDate + "," + ctype + "," + cid + " FROM " + clienttable
				+ " WHERE CurrentBalance > '0.00' and Reminder = '" + dat1
				+ "'";

		Log.d("select for Clientdate", selectquery);
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				Client_B cli = new Client_B();
				cli.setName(cursor.getString(1));
				cli.setMobileno(cursor.getString(0));
				cli.setCurbal(cursor.getString(2));
				cli.setSumRem(cursor.getString(3));
				String typ = cursor.getString(4);
				// The type is shown as (C) or (S). Any other value keeps the previous row's label,
				// or null on the first, because trantype2 is declared outside the loop.
				if (typ.equals("C")) {
					trantype2 = "(C)";
				} else if (typ.equals("S")) {
					trantype2 = "(S)";
				}
				cli.setType(trantype2);
				cli.setId(cursor.getInt(5));

				lst.add(cli);
				Log.d("cilisd5", lst.toString());
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	public ArrayList<Client_B> getClientSumRem() {
		String dat1 = dateFormatDet.format(new Date());
		ArrayList<Client_B> lst = new ArrayList<Client_B>();
		// Selects only suppliers, type S, with the same balance and today's-reminder filters as
		// getClientRem. No id or type is returned.
		String selectquery = "SELECT " + cmobile + "," + cname + "," + curbal
				+ "," + remDate + " FROM " + clienttable
				+ " WHERE ClientType = 'S' and CurrentBalance > '0.00' and Reminder = '"
				+ dat1 + "'";

		Log.d("select for Clientdate", selectquery);
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				Client_B cli = new Client_B();
				cli.setName(cursor.getString(1));
				cli.setMobileno(cursor.getString(0));
				cli.setCurbal(cursor.getString(2));
				cli.setSumRem(cursor.getString(3));
				lst.add(cli);
				Log.d("cili5", lst.toString());
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	// Supplier
	public ArrayList<Client_B> getSupSum() {
		ArrayList<Client_B> lst = new ArrayList<Client_B>();
		// Suppliers whose balance text is above '0.00', with their reminder and id; the supplier
		// counterpart of getClientSum.
		String selectquery = "SELECT " + cmobile + "," + cname + "," + curbal
				+ "," + remDate + "," + cid + " FROM " + clienttable
				+ " WHERE ClientType = 'S' and CurrentBalance > '0.00' ";

		Log.d("getSupSum", selectquery);

		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {

				Client_B cli = new Client_B();
				cli.setName(cursor.getString(1));
				cli.setMobileno(cursor.getString(0));
				cli.setCurbal(cursor.getString(2));
				cli.setSumRem(cursor.getString(3));
				cli.setId(cursor.getInt(4));
				lst.add(cli);
				Log.d("ArrayforMApgetSupSum", lst.toString());

			} while (cursor.moveToNext());
			sql.close();
		}

		cursor.close();
		return lst;
	}

	public ArrayList<sugg_name_B> SuggestName() {
		ArrayList<sugg_name_B> lst = new ArrayList<sugg_name_B>();
		// Names and mobiles of every customer, type C.
		String selectquery = "SELECT " + cname + " , " + cmobile + " FROM "
				+ clienttable + " where ClientType = 'C' ";

		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				sugg_name_B cli = new sugg_name_B();
				cli.setName(cursor.getString(0));
				cli.setMobileno(cursor.getString(1));
				lst.add(cli);
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	public ArrayList<sugg_name_B> SuggestName1() {
		ArrayList<sugg_name_B> lst = new ArrayList<sugg_name_B>();
		// Names and mobiles of every supplier, type S.
		String selectquery = "SELECT " + cname + " , " + cmobile + " FROM "
				+ clienttable + " where ClientType = 'S' ";

		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				sugg_name_B cli = new sugg_name_B();
				cli.setName(cursor.getString(0));
				cli.setMobileno(cursor.getString(1));
				lst.add(cli);
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	public ArrayList<sugg_name_B> SuggestBothName() {
		ArrayList<sugg_name_B> lst = new ArrayList<sugg_name_B>();
		// Names and mobiles of all clients with no type filter, so customers and suppliers are
		// mixed.
		String selectquery = "SELECT " + cname + " , " + cmobile + " FROM "
				+ clienttable;

		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				sugg_name_B cli = new sugg_name_B();
				cli.setName(cursor.getString(0));
				cli.setMobileno(cursor.getString(1));
				lst.add(cli);
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	public ArrayList<account_master_b> SuggestIncomeExpenseHead() {
		ArrayList<account_master_b> lst = new ArrayList<account_master_b>();
		// Every head name from the master table, income and expense alike.
		String selectquery = "SELECT " + mAccountHead + " FROM "
				+ accountHeadMaster;

		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				account_master_b cli = new account_master_b();
				cli.setAccount_head(cursor.getString(0));
				lst.add(cli);
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	public ArrayList<account_master_b> SuggestIncomeHead() {
		ArrayList<account_master_b> lst = new ArrayList<account_master_b>();
		// The master type must be exactly I; the two-letter codes of the detail table are not used
		// here.
		String selectquery = "SELECT " + mAccountHead + " FROM "
				+ accountHeadMaster + " where mAccountHeadType = 'I' ";

		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				account_master_b cli = new account_master_b();
				cli.setAccount_head(cursor.getString(0));
				lst.add(cli);
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	public ArrayList<account_master_b> SuggestExpenseHead() {
		ArrayList<account_master_b> lst = new ArrayList<account_master_b>();
		// Heads whose master type is exactly E.
		String selectquery = "SELECT " + mAccountHead + " FROM "
				+ accountHeadMaster + " where mAccountHeadType = 'E' ";

		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				account_master_b cli = new account_master_b();
				cli.setAccount_head(cursor.getString(0));
				lst.add(cli);
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	public ArrayList<sugg_up_detail> SuggestUpName1() {
		ArrayList<sugg_up_detail> lst = new ArrayList<sugg_up_detail>();
		// In this pair the 1 suffix selects customers, the opposite of SuggestName1, which selects
		// suppliers.
		String selectquery = "SELECT " + cname + " , " + cmobile + " FROM "
				+ clienttable + " where ClientType = 'C' ";

		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				sugg_up_detail cli = new sugg_up_detail();
				cli.setName(cursor.getString(0));
				cli.setMobileno(cursor.getString(1));
				lst.add(cli);
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	public ArrayList<sugg_up_detail> SuggestUpName() {
		ArrayList<sugg_up_detail> lst = new ArrayList<sugg_up_detail>();
		// Supplier names and mobiles, type S.
		String selectquery = "SELECT " + cname + " , " + cmobile + " FROM "
				+ clienttable + " where ClientType = 'S' ";

		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				sugg_up_detail cli = new sugg_up_detail();
				cli.setName(cursor.getString(0));
				cli.setMobileno(cursor.getString(1));
				lst.add(cli);
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	public ArrayList<Client_B> getTolSup() {
		ArrayList<Client_B> lst = new ArrayList<Client_B>();
		// One entry per supplier holding only the balance text, with no filter on its value.
		String selectquery = "SELECT " + curbal + " FROM " + clienttable
				+ " where ClientType = 'S' ";

		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				Client_B cli = new Client_B();
				cli.setCurbal(cursor.getString(0));
				lst.add(cli);
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	public ArrayList<Client_B> getTolCup() {
		ArrayList<Client_B> lst = new ArrayList<Client_B>();
		// One entry per customer holding only the balance text, with no filter on its value.
		String selectquery = "SELECT " + curbal + " FROM " + clienttable
				+ " where ClientType = 'C' ";

		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				Client_B cli = new Client_B();
				cli.setCurbal(cursor.getString(0));
				lst.add(cli);
			} while (cursor.moveToNext());
			sql.close();
		}
		cursor.close();
		return lst;
	}

	public ArrayList<Client_B> getCurbalList() {
		ArrayList<Client_B> lst = new ArrayList<Client_B>();
		// Id and balance text of every client of both types.
		String selectquery = "SELECT " + cid + "," + curbal + " FROM "
				+ clienttable;
		SQLiteDatabase sql = this.getWritableDatabase();
		Cursor cursor = sql.rawQuery(selectquery, null);
		if (cursor.moveToFirst()) {
			do {
				Client_B cli = new Client_B();
				cli.setId(cursor.getInt(0));

				cli.setCurbal(cursor.getString(1));
				lst.add(cli);
			} while (cursor.moveToNext());
			sql.close();
		}

		cursor.close();
		return lst;
	}

	// update curent balance
	public boolean updateDetail(int key, String Ucurbal) {

		ContentValues args = new ContentValues();
		SQLiteDatabase sql = this.getWritableDatabase();
		args.put(curbal, Ucurbal);
		// The id is concatenated into the WHERE clause. The result is true when at least one row
		// changed, so an unknown id gives false. The balance is stored as the given text, so its
		// form decides how the '0.00' string comparisons treat it.
		return sql.update(clienttable, args, cid + "=" + key, null) > 0;
	}

	public boolean update_cus_sup(int key, String nname, String mobile) {
		Log.d("UpDating", nname + ", " + mobile);
		ContentValues args = new ContentValues();
		// Rewrites the name and mobile of one client by id. The mobile is stored as given, so
		// cus_check, sup_check and the name lookups see the new text.
		SQLiteDatabase sql = this.getWritableDatabase();
		args.put(cname, nname);
		args.put(cmobile, mobile);
		return sql.update(clienttable, args, cid + "=" + key, null) > 0;
	}

	// update while deleting
	public boolean updateDetailDel(int key, String Ucurbal) {
		// Writes the same balance update as updateDetail, with the id and balance logged first.
		Log.d("DeleteID", String.valueOf(key));
		Log.d("DeleteBal", Ucurbal);
		ContentValues args = new ContentValues();
		SQLiteDatabase sql = this.getWritableDatabase();
		args.put(curbal, Ucurbal);
		return sql.update(clienttable, args, cid + "=" + key, null) > 0;
	}

	public boolean updateRemark(int key, String remark) {
		Log.d("remarkID", String.valueOf(key));
		Log.d("remarks", remark);
		ContentValues args = new ContentValues();
		SQLiteDatabase sql = this.getWritableDatabase();
		args.put(remarks, remark);
		// Matches on MP01ClientID, so every transaction of that client gets the same remark.
		// getViewRemarks, by contrast, reads one remark by transaction id.
		return sql.update(transactiontable, args, clientid + "=" + key, null) > 0;
	}

	public boolean updateUsersCount(String mob, String count) {
		Log.d("getFromLive", count);
		Log.d("getFromLive1", String.valueOf(mob));
		ContentValues args = new ContentValues();
		SQLiteDatabase sql = this.getWritableDatabase();
		args.put(maxUsers, count);
		// The row is chosen by the registered mobile number, bound as an argument. The result is
		// false when no Register row has that number.
		return sql.update(register, args, rmob + "=?", new String[] { mob }) > 0;
	}

	// update reminder date
	public boolean updateRemDate(int key, String dateTime) {
		Log.d("updateRemDate", dateTime);
		ContentValues args = new ContentValues();
		SQLiteDatabase sql = this.getWritableDatabase();
		// dateTime must be in dd-MM-yyyy form for the today's-reminder queries to find the client.
		args.put(remDate, dateTime);
		return sql.update(clienttable, args, cid + "=" + key, null) > 0;
	}

	// customer id to mobile number

	public HashMap<Integer, String> getClientInfoCus() {

		// Maps each customer id to its mobile. Ids are primary keys, so no entry overwrites
		// another.
		HashMap<Integer, String> hm = new HashMap<Integer, String>();
		SQLiteDatabase db = this.getReadableDatabase();
		String select = "SELECT " + cid + "," + cmobile + " FROM "
				+ clienttable + " where ClientType = 'C' ";

		Cursor c = db.rawQuery(select, null);

		if (c.moveToFirst()) {
			do {

				hm.put(c.getInt(0), c.getString(1));
				Log.d("Hash map formatting", String.valueOf(hm));

			} while (c.moveToNext());
		}
		c.close();
		return hm;
	}

	public HashMap<Integer, String> getClientInfo() {

		HashMap<Integer, String> hm = new HashMap<Integer, String>();
		SQLiteDatabase db = this.getReadableDatabase();
		// Reads the mail column too, but the map holds only id to mobile, for clients of both
		// types.
		String select = "SELECT " + cid + "," + cmobile + "," + cmail + " FROM "
				+ clienttable;

		Cursor c = db.rawQuery(select, null);

		if (c.moveToFirst()) {
			do {

				hm.put(c.getInt(0), c.getString(1));
				Log.d("Hash map formatting", String.valueOf(hm));

			} while (c.moveToNext());
		}
		c.close();
		return hm;
	}

	public HashMap<Integer, String> getTransInfo() {

		HashMap<Integer, String> hm = new HashMap<Integer, String>();
		SQLiteDatabase db = this.getReadableDatabase();
		// The inner join keeps only transactions whose client row exists and maps each transaction
		// id to that client's mobile. The column names need no table prefix because MP01ClientID
		// and MP01Client each occur in one table only.
		String select = "SELECT " + tid + "," + cmobile + " FROM "
				+ transactiontable + " JOIN " + clienttable + " ON " + clientid + " = " + cid;

		Cursor c = db.rawQuery(select, null);

		if (c.moveToFirst()) {
			do {

				hm.put(c.getInt(0), c.getString(1));
				Log.d("Hash map formatting", String.valueOf(hm));

			} while (c.moveToNext());
		}
		c.close();
		return hm;
	}

	public HashMap<Integer, String> getClientInfoSup() {

		HashMap<Integer, String> hm = new HashMap<Integer, String>();
		SQLiteDatabase db = this.getReadableDatabase();
		// Maps each supplier id to its mobile.
		String select = "SELECT " + cid + "," + cmobile + " FROM "
				+ clienttable + " where ClientType = 'S' ";

		Cursor c = db.rawQuery(select, null);

		if (c.moveToFirst()) {
			do {

				hm.put(c.getInt(0), c.getString(1));
				Log.d("Hash map formatting", String.valueOf(hm));

			} while (c.moveToNext());
		}
		c.close();
		return hm;
	}

	public HashMap<Integer, String> curbalup() {
		HashMap<Integer, String> hm = new HashMap<Integer, String>();
		SQLiteDatabase db = this.getReadableDatabase();
		// Maps each customer id to its balance text.
		String select = "SELECT " + cid + "," + curbal + " FROM "
				+ clienttable + " where ClientType = 'C' ";

		Cursor c = db.rawQuery(select, null);

		if (c.moveToFirst()) {
			do {
				hm.put(c.getInt(0), c.getString(1));
				Log.d("Hash map formatting", String.valueOf(hm));
			} while (c.moveToNext());
		}
		c.close();
		return hm;
	}

	// get Current Balance of a customer
	public String getCurrentBalM(int key) {
		// Returns the balance text of customer key, or "0.00" when the id is missing or belongs to
		// a supplier. The id is a primary key, so at most one row comes back.
		Log.d("mob", String.valueOf(key));
		String getCurBal;
		String getCurBal1 = "0.00";
		SQLiteDatabase db = this.getReadableDatabase();
		String select = "SELECT " + curbal + " FROM " + clienttable
				+ " where MP01Client = " + key + " And ClientType = 'C' ";
		Log.d("select", select);

		Cursor c = db.rawQuery(select, null);

		if (c.moveToFirst()) {
			do {

				getCurBal = c.getString(0);
				Log.d("CurBal", getCurBal);

				getCurBal1 = getCurBal;
			} while (c.moveToNext());
		}

		c.close();
		return getCurBal1;
	}

	public String getCurrentBalDel(int keys) {
		int key = keys;
		Log.d("mob", String.valueOf(key));
		String getCurBal;
		String getCurBal1 = "0.00";
		SQLiteDatabase db = this.getReadableDatabase();
		// The same lookup without the type filter, so it works for customers and suppliers alike.
		String select = "SELECT " + curbal + " FROM " + clienttable
				+ " where MP01Client = " + key;
		Log.d("select", select);

		Cursor c = db.rawQuery(select, null);

		if (c.moveToFirst()) {
			do {

				getCurBal = c.getString(0);
				Log.d("CurBal55", getCurBal);

				getCurBal1 = getCurBal;
			} while (c.moveToNext());
		}

		c.close();
		return getCurBal1;
	}

	// getting the view remarks
	public String getViewRemarks(int keys) {
		int key = keys;
		Log.d("RemarkID", String.valueOf(key));
		String getRemarks;
		String getRemarks1 = "??";
		SQLiteDatabase db = this.getReadableDatabase();
		// Looks up one transaction by its own id and returns its remark, or "??" when no such
		// transaction exists.
		String select = "SELECT " + remarks + " FROM " + transactiontable
				+ " where MP02Trans = " + key;
		Log.d("Remarks", select);

		Cursor c = db.rawQuery(select, null);

		if (c.moveToFirst()) {
			do {

				getRemarks = c.getString(0);
				Log.d("Remarks", getRemarks);

				getRemarks1 = getRemarks;
			} while (c.moveToNext());
		}

		c.close();
		return getRemarks1;
	}

	public String getCurrentBalMSup(int key) {
		Log.d("mob", String.valueOf(key));
		String getCurBal;
		String getCurBal1 = "0.00";
		SQLiteDatabase db = this.getReadableDatabase();
		// The supplier counterpart of getCurrentBalM, returning "0.00" when the id is missing or
		// belongs to a customer.
		String select = "SELECT " + curbal + " FROM " + clienttable
				+ " where MP01Client = " + key + " And ClientType = 'S' ";
		Log.d("select", select);

		Cursor c = db.rawQuery(select, null);

		if (c.moveToFirst()) {
			do {

				getCurBal = c.getString(0);
				Log.d("CurBal", getCurBal);

				getCurBal1 = getCurBal;
			} while (c.moveToNext());
		}

		c.close();
		return getCurBal1;
	}

	public String getCusName(String mis) {
		String mob = mis;
		Log.d("mob", mob);
		String getCname;
		String getCname1 = "";
		SQLiteDatabase db = this.getReadableDatabase();
		// Unlike cus_check, this needs the stored number exactly, prefix included. It returns ""
		// when no customer has the number, and the last one's name when several do.
		String select = "SELECT " + cname + " FROM " + clienttable
				+ " where MobileNumber = ? AND " + ctype + " = 'C' ";
		Log.d("select", select);

		Cursor c = db.rawQuery(select, new String[] { mob });

		if (c.moveToFirst()) {
			do {

				getCname = c.getString(0);
				Log.d("CurBal", getCname);

				getCname1 = getCname;
			} while (c.moveToNext());
		}

		c.close();
		return getCname1;
	}

	public String getRegAct() {

		String getRmob;
		String getRmob1 = "0";
		String getMaxUser = "0";
		SQLiteDatabase db = this.getReadableDatabase();
		// Reads the mobile and MaxUsers of each Register row and keeps the last pair.
		String select = "SELECT " + rmob + " , " + maxUsers + " FROM "
				+ register;
		Log.d("select", select);

		Cursor c = db.rawQuery(select, null);

		if (c.moveToFirst()) {
			do {
				getRmob = c.getString(0);
				getMaxUser = c.getString(1);
				Log.d("getRmob", getRmob);

				getRmob1 = getRmob;
			} while (c.moveToNext());
		}

		c.close();
		// Returns "mobile,maxUsers", or "0,0" when Register is empty. A null MaxUsers would be
		// written as the text null by the concatenation.
		return getRmob1 + "," + getMaxUser;
	}

	public String getSupName(String mis) {
		String mob = mis;
		Log.d("mob", mob);
		String getCname;
		String getCname1 = "";
		SQLiteDatabase db = this.getReadableDatabase();
		// Supplier counterpart of getCusName, returning "" when no supplier has exactly this
		// number.
		String select = "SELECT " + cname + " FROM " + clienttable
				+ " where MobileNumber = ? AND " + ctype + " = 'S' ";
		Log.d("select", select);

		Cursor c = db.rawQuery(select, new String[] { mob });

		if (c.moveToFirst()) {
			do {

				getCname = c.getString(0);
				Log.d("CurBal", getCname);

				getCname1 = getCname;
			} while (c.moveToNext());
		}

		c.close();
		return getCname1;
	}

	public String getUpCusName(int mis) {
		int key1 = mis;
		Log.d("key1", String.valueOf(key1));
		String get_name;
		String getCname1 = "0.00";
		SQLiteDatabase db = this.getReadableDatabase();
		String select = "SELECT " + cname + " FROM " + clienttable
				+ " where MobileNumber = " + key1 + " AND " + ctype + " = 'C' ";
		Log.d("select", select);

		Cursor c = db.rawQuery(select, null);

		if (c.moveToFirst()) {
			do {

				get_name = c.getString(0);
				Log.d("get_name", get_name);

				getCname1 = get_name;
			} while (c.moveToNext());
		}

		c.close();
		return getCname1;
	}

	public String getUpSupName(String mis) {
		String mob = mis;
		Log.d("mob", mob);
		String get_name;
		// Returns "0.00" rather than "" when no supplier matches, unlike getSupName.
		String getSup1 = "0.00";
		SQLiteDatabase db = this.getReadableDatabase();
		String select = "SELECT " + cname + " FROM " + clienttable
				+ " where MobileNumber = ? AND " + ctype + " = 'S' ";
		Log.d("select", select);

		Cursor c = db.rawQuery(select, new String[] { mob });

		if (c.moveToFirst()) {
			do {

				get_name = c.getString(0);
				Log.d("get_name", get_name);

				getSup1 = get_name;
			} while (c.moveToNext());
		}

		c.close();
		return getSup1;
	}

	public String getDelCusAdd(String getClientid) {
		String clientid = getClientid;
		Log.d("clientid", clientid);
		String mob;
		String DelClient = "0.00";

		SQLiteDatabase db = this.getReadableDatabase();
		// Removes one client row by id. delRecById removes transactions by the same client id.
		String select = "DELETE FROM " + clienttable + " where MP01Client = ?";

		Log.d("select", select);

		// A statement passed to rawQuery only runs when the cursor is first moved, so the
		// moveToFirst below is what performs the DELETE. A DELETE yields no rows, so the loop body
		// is skipped and "0.00" is returned.
		Cursor c = db.rawQuery(select, new String[] { clientid });

		if (c.moveToFirst()) {
			do {

				mob = c.getString(0);
				Log.d("DelClient", mob);

				DelClient = mob;
			} while (c.moveToNext());
		}

		c.close();
		return DelClient;
	}

	public String getDelBill(int getClientid, String type) {
		int clientid = getClientid;
		String clientType = type;
		String clientTypeChng = null;
		// Turns a customer label from cus_viewRecords back into its code: Bill becomes C, Cash
		// becomes D, and any label containing Cheque becomes K. An unmatched label leaves the code
		// null, which is concatenated into the SQL as the text 'null'.
		if (clientType.equals("Bill")) {
			clientTypeChng = "C";
		} else if (clientType.equals("Cash")) {
			clientTypeChng = "D";
		} else if (clientType.contains("Cheque")) {
			clientTypeChng = "K";
		}
		Log.d("BillClientid", String.valueOf(clientid));

		String mob;
		String DelClient = null;

		SQLiteDatabase db = this.getReadableDatabase();
		// The row must match both the transaction id and the code, so a label that disagrees with
		// the stored type deletes nothing.
		String select = "DELETE FROM " + transactiontable + " where MP02Trans = "
				+ clientid + " AND " + transtype + " = '" + clientTypeChng + "'";

		Log.d("select", select);

		// As in getDelCusAdd, moveToFirst runs the DELETE; no rows come back, so the method
		// returns null.
		Cursor c = db.rawQuery(select, null);

		if (c.moveToFirst()) {
			do {

				mob = c.getString(0);
				Log.d("DelClientBill", mob);

				DelClient = mob;
			} while (c.moveToNext());
		}

		c.close();
		return DelClient;
	}

	public String Delbudget(int getClientid) {
		int clientid = getClientid;

		String mob;
		String DelClient = null;
		Log.d("clientid", String.valueOf(clientid));
		SQLiteDatabase db = this.getReadableDatabase();
		// Deletes a budget line by the id arrBudgetList hands out. The result is null, since a
		// DELETE gives no rows.
		String select = "DELETE FROM " + budget + " where MP06Bud = " + clientid;

		Log.d("selectIncome", select);

		Cursor c = db.rawQuery(select, null);

		if (c.moveToFirst()) {
			do {

				mob = c.getString(0);
				Log.d("Delbudget", mob);

				DelClient = mob;
			} while (c.moveToNext());
		}

		c.close();
		return DelClient;
	}

	public String DelIncomeExpense(int getClientid) {
		int clientid = getClientid;

		String mob;
		String DelClient = null;
		Log.d("clientid", String.valueOf(clientid));
		SQLiteDatabase db = this.getReadableDatabase();
		// Deletes one account detail row by the id that getIncomeList, getExpenseList or the
		// Withdraw and Deposit readers return. It returns null once the DELETE has run on
		// moveToFirst.
		String select = "DELETE FROM " + accountHeadDetail + " where MP05AccD = "
				+ clientid;

		Log.d("selectIncome", select);

		Cursor c = db.rawQuery(select, null);

		if (c.moveToFirst()) {
			do {

				mob = c.getString(0);
				Log.d("DelClientBill", mob);

				DelClient = mob;
			} while (c.moveToNext());
		}

		c.close();
		return DelClient;
	}

	public String getDelBillSup(int getClientid, String type) {
		int clientid = getClientid;
		String clientType = type;
		String clientTypeChng = null;
		// Reverses the supplier labels of sup_viewRecords: Bill becomes D, Cash becomes C, and any
		// label containing Cheque becomes K. The delete then needs both the transaction id and
		// that code to match.
		if (clientType.equals("Bill")) {
			clientTypeChng = "D";
		} else if (clientType.equals("Cash")) {
			clientTypeChng = "C";
		} else if (clientType.contains("Cheque")) {
			clientTypeChng = "K";
		}

		Log.d("BillClientid", String.valueOf(clientid));

		String mob;
		String DelClient = null;

		SQLiteDatabase db = this.getReadableDatabase();
		String select = "DELETE FROM " + transactiontable + " where MP02Trans = "
				+ clientid + " AND " + transtype + " = '" + clientTypeChng + "'";

		Log.d("select", select);

		Cursor c = db.rawQuery(select, null);

		if (c.moveToFirst()) {
			do {

				mob = c.getString(0);
				Log.d("DelClientBill", mob);

				DelClient = mob;
			} while (c.moveToNext());
		}

		c.close();
		return DelClient;
	}

	public String getTolSup(String cliType) {
		String getSup;
		String cliType1 = cliType;
		Log.d("cliType", cliType1);
		String getSup1 = "0.00";
		SQLiteDatabase db = this.getReadableDatabase();
		// Returns the name of the last supplier row, or "0.00" when there are no suppliers.
		String select = "SELECT " + cname + " FROM " + clienttable
				+ " where ClientType = 'S' ";
		Log.d("select", select);

		Cursor c = db.rawQuery(select, null);

		if (c.moveToFirst()) {
			do {

				getSup = c.getString(0);
				Log.d("get_name", getSup);

				getSup1 = getSup;
			} while (c.moveToNext());
		}

		c.close();
		return getSup1;
	}

	public boolean delRecById(String id) {

		String id1 = id;
		Log.d("id", id1);
		SQLiteDatabase db = this.getWritableDatabase();
		// Removes every transaction whose MP01ClientID equals id, bound as an argument, and
		// returns true when at least one row went.
		return db.delete(transactiontable, clientid + " = ?", new String[] { id1 }) > 0;
	}

}

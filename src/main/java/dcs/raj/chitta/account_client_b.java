/*
 * Holds one account entry as strings: a head name, an income or expense type, an amount and a
 * date, plus an integer id. It is Serializable so it can be written with Java serialization, and
 * balanceSheet_adap reads it to fill one row.
 */
package dcs.raj.chitta;

import java.io.Serializable;

public class account_client_b implements Serializable {
    String account_head_client;
    String account_head_client_type;
    String account_head_client_amount;
    int id;
    String accountAmountDate;

    // first constructor
    public account_client_b(String account_head_client, String account_head_client_amount, String accountAmountDate, String account_head_client_type,int id) {
        // Argument order is head, amount, date, type, id, unlike the field order, so callers must
        // match it.
        this.id=id;
        this.accountAmountDate = accountAmountDate;
        this.account_head_client = account_head_client;
        this.account_head_client_type = account_head_client_type;
        this.account_head_client_amount = account_head_client_amount;
    }

    // second constructor
    public account_client_b(String accountAmountDate, String account_head_client_amount) {
        // Head, type and id stay at their defaults here: null, null and 0, so balanceSheet_adap
        // cannot show such an entry, since it calls contains on the type.
        this.accountAmountDate = accountAmountDate;
        this.account_head_client_amount = account_head_client_amount;
    }


    /**
     * Leaves all fields at their defaults, to be filled through the setters.
     */
    public account_client_b() {

    }

    @Override
    public String toString() {
        // Lists every field as text.
        return "account_client_b{" +
                "id=" + id +
                ", account_head_client='" + account_head_client + '\'' +
                ", account_head_client_type='" + account_head_client_type + '\'' +
                ", account_head_client_amount='" + account_head_client_amount + '\'' +
                ", accountAmountDate='" + accountAmountDate + '\'' +
                '}';
    }

    public String getAccountAmountDate() {
        return accountAmountDate;
    }

    public void setAccountAmountDate(String accountAmountDate) {
        this.accountAmountDate = accountAmountDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccount_head_client() {
        return account_head_client;
    }

    public void setAccount_head_client(String account_head_client) {
        this.account_head_client = account_head_client;
    }

    public String getAccount_head_client_type() {
        return account_head_client_type;
    }

    public void setAccount_head_client_type(String account_head_client_type) {
        this.account_head_client_type = account_head_client_type;
    }

    public String getAccount_head_client_amount() {
        return account_head_client_amount;
    }

    public void setAccount_head_client_amount(String account_head_client_amount) {
        this.account_head_client_amount = account_head_client_amount;
    }
}

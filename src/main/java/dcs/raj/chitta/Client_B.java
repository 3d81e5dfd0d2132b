/*
 * Holds one client's details as a mutable object: a numeric id plus name, mobile number, email,
 * type, satus, current balance and reminder text, all kept as strings. Callers fill it through one
 * of the two constructors or the setters, read it back through the getters, and can print every
 * field with toString.
 */
package dcs.raj.chitta;

import java.text.SimpleDateFormat;

public class Client_B {

    SimpleDateFormat dateFormatDet = new SimpleDateFormat("dd-MM-yyyy");

    int id;
    String name;// Client Name
    String mobileno;
    String emailid;
    String type;
    String satus;
    String curbal;
    String reminder;

    public Client_B() {
        
    }
    /**
     * Leaves reminder unset, so it stays null and toString shows it as reminder='null' until
     * setSumRem is called.
     */
    public Client_B(String name, String mobileno, String emailid,  String type, String satus,String curbal,int id) {
        this.id=id;
        this.name = name;
        this.mobileno = mobileno;
        this.emailid = emailid;
        this.type = type;
        this.satus = satus;
        this.curbal = curbal;

    }
    /**
     * Both reminder and curbal are String arguments, with reminder sixth and curbal seventh, so
     * passing them in the wrong order still compiles and silently swaps the two values.
     */
    public Client_B(String name, String mobileno, String emailid,  String type, String satus,String reminder, String curbal, int id) {
        this.reminder=reminder;
        this.name = name;
        this.mobileno = mobileno;
        this.emailid = emailid;
        this.type = type;
        this.satus = satus;
        this.curbal = curbal;
        this.id = id;

    }

    /**
     * Prints every data field, with the string values in single quotes; null fields appear as
     * 'null'.
     */
    @Override
    public String toString() {
        return "Client_B{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", mobileno='" + mobileno + '\'' +
                ", emailid='" + emailid + '\'' +
                ", type='" + type + '\'' +
                ", satus='" + satus + '\'' +
                ", reminder='" + reminder + '\'' +
                ", curbal='" + curbal + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getEmailid() {
        return emailid;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * This getter and setSumRem read and write the reminder field, so bean-style tools see the
     * property as sumRem, not reminder.
     */
    public String getSumRem() {
        return reminder;
    }

    public void setSumRem(String SumRem) {
        this.reminder = SumRem;
    }
    /**
     * The balance is stored as text: no parsing or range check is made, so any string, including
     * null or an empty one, is accepted.
     */
    public String getCurbal() {
        return curbal;
    }

    public void setCurbal(String curbal) {
        this.curbal = curbal;
    }


    public String getSatus() {
        return satus;
    }

    public void setSatus(String satus) {
        this.satus = satus;
    }
}

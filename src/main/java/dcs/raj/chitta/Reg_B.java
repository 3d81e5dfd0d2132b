/*
 * Holds one registration record as plain strings (id, name, mobile, email and maxUsers), with
 * getters, setters and a labelled toString.
 */
package dcs.raj.chitta;

public class Reg_B {
    String regid;
    String regname;
    String regmob;
    String regemail;
    String maxUsers;

    public Reg_B() {
    }

    public Reg_B(String regid, String regname, String regmob, String regemail, String maxUsers) {

        this.regid = regid;
        this.regname = regname;
        this.regmob = regmob;
        this.regemail = regemail;
        this.maxUsers = maxUsers;
    }

    /**
     * This constructor leaves regid null until setRegid assigns it.
     */
    public Reg_B(String regname, String regmob, String regemail, String maxUsers) {

        this.regname = regname;
        this.regmob = regmob;
        this.regemail = regemail;
        this.maxUsers =maxUsers;
    }

    public String getRegid() {
        return regid;
    }

    public void setRegid(String regid) {
        this.regid = regid;
    }

    public String getRegname() {
        return regname;
    }

    public void setRegname(String regname) {
        this.regname = regname;
    }

    public String getRegmob() {
        return regmob;
    }

    public void setRegmob(String regmob) {
        this.regmob = regmob;
    }

    public String getRegemail() {
        return regemail;
    }

    public void setRegemail(String regemail) {
        this.regemail = regemail;
    }

    public String getmaxUsers() {
        return maxUsers;
    }

    /**
     * The argument, despite being named regdate, is stored in maxUsers.
     */
    public void setmaxUsers(String regdate) {
        this.maxUsers = regdate;
    }



    /**
     * The output labels regid as "redid" and maxUsers as "regdate", so log lines show those labels
     * and not the field names.
     */
    @Override
    public String toString() {
        return "Reg_B{" +
                "redid=" + regid +
                ", regname='" + regname + '\'' +
                ", regdate='" + maxUsers + '\'' +
                ", regmob='" + regmob + '\'' +
                ", regemail='" + regemail + '\'' +
                '}';
    }
}

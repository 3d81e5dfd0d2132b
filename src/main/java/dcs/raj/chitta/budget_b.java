/*
 * Holds one budget line: a reason, a date, income and expense amounts as strings, and an integer
 * id.
 */
package dcs.raj.chitta;

public class budget_b {
    String reason,date,inamount,examount;
    int id;

    public budget_b(String reason, String date, String inamount, String expamount,int id) {
        this.reason = reason;
        this.date = date;
        this.inamount = inamount;
        // The expamount argument is stored in the examount field, read back by getExamount.
        this.examount = expamount;
        this.id=id;
    }

    /**
     * Leaves every field at its default, null for the strings and 0 for id, for filling through
     * the setters.
     */
    public budget_b() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getInamount() {
        return inamount;
    }

    public void setInamount(String inamount) {
        this.inamount = inamount;
    }

    public String getExamount() {
        return examount;
    }

    public void setExamount(String examount) {
        this.examount = examount;
    }

    @Override
    public String toString() {
        // Lists every field as text, id last.
        return "budget_b{" +
                "reason='" + reason + '\'' +
                ", date='" + date + '\'' +
                ", inamount='" + inamount + '\'' +
                ", examount='" + examount + '\'' +
                ", id=" + id +
                '}';
    }
}

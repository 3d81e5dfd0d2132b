/*
 * Holds one entry's id, date, amount and type as plain fields, with getters and setters for each
 * and a toString that prints all four for logging.
 */
package dcs.raj.chitta;

public class wd_dp_b {
    int wdid;
    String wddate;
    String wdamount;
    String type;

    /**
     * Arguments come in the order date, amount, type, id, which differs from the field order, so
     * callers must pass the id last.
     */
    public wd_dp_b(String wddate, String wdamount, String type, int wdid) {

        this.wdid = wdid;
        this.wddate = wddate;
        this.wdamount = wdamount;
        this.type = type;


    }

    public wd_dp_b() {

    }

    public int getWdid() {
        return wdid;
    }

    public void setWdid(int wdid) {
        this.wdid = wdid;
    }

    public String getWddate() {
        return wddate;
    }

    public void setWddate(String wddate) {
        this.wddate = wddate;
    }

    public String getWdamount() {
        return wdamount;
    }

    public void setWdamount(String wdamount) {
        this.wdamount = wdamount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Produces text such as wd_dp{wdid=3, wddate='…', wdamount='…', type='…'}, with string
        // fields in single quotes.
        return "wd_dp{" +
                "wdid=" + wdid +
                ", wddate='" + wddate + '\'' +
                ", wdamount='" + wdamount + '\'' +

                ", type='" + type + '\'' +
                '}';
    }

}

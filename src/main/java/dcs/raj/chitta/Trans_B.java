/*
 * Carries one transaction to DBHandler.inserttrans: date text, formatted amount, type code,
 * status, owning client key and remarks, all fixed by the constructor and read through getters.
 */
package dcs.raj.chitta;

public class Trans_B {
    String dat;
    String amt;
    String type;
    String stat;
    /**
     * Key of the client or supplier the row belongs to.
     */
    int fid;
    String remarks;

    public Trans_B(String dat, String amt, String type, String stat, int fid, String remarks) {
        this.dat = dat;
        this.amt = amt;
        this.type = type;
        this.stat = stat;
        this.fid = fid;
        this.remarks = remarks;
    }

    public String getDat() {
        return dat;
    }

    public String getAmt() {
        return amt;
    }

    public String getType() {
        return type;
    }

    public String getStat() {
        return stat;
    }

    public int getFid() {
        return fid;
    }

    public String getRemarks() {
        return remarks;
    }
}

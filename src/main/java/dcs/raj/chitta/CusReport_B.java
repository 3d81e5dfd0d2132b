/*
 * Holds one customer report entry: a date string, an amount, a bill amount and two integer ids,
 * cid and fid. It is built through the five-argument constructor or the setters and is printed
 * through toString.
 */
package dcs.raj.chitta;

public class CusReport_B {
    String cdat;
    String camt;
    String cbillamt;
    int cid;
    int fid;

    public CusReport_B(){
    }

    public CusReport_B(String cdat, String camt, String cbillamt,int cid, int fid) {
        this.cdat = cdat;
        this.camt = camt;
        this.cbillamt = cbillamt;
        this.cid = cid;
        this.fid= fid;
    }

    /**
     * Boxes the int field into an Integer, so the result is never null and defaults to 0 when fid
     * was never set.
     */
    public Integer getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getCdat() {
        return cdat;
    }

    public void setCdat(String cdat) {
        this.cdat = cdat;
    }

    /**
     * This getter and setTid read and write the cid field, so to bean-style tools the property is
     * tid.
     */
    public int getTid() {
        return cid;
    }

    public void setTid(int tid) {
        this.cid = tid;
    }

    public String getCamt() {
        return camt;
    }

    public void setCamt(String camt) {
        this.camt = camt;
    }
    public String getCbillamt() {
        return cbillamt;
    }

    public void setCbillamt(String cbillamt) {
        this.cbillamt = cbillamt;
    }

    /**
     * Wraps the int fields cid and fid in quotes just like the string fields, so, for example, a
     * cid of 7 prints as cid='7'.
     */
    @Override
    public String toString() {
        return "CusReport_B{" +
                "cdat='" + cdat + '\'' +
                ", camt='" + camt + '\'' +
                ", cid='" + cid + '\'' +
                ", fid='" + fid + '\'' +
                ", cbillamt='" + cbillamt + '\'' +
                '}';
    }
}

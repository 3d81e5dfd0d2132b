/*
 * A plain holder for three String values, cdat, camt and cbillamt, set together through the
 * constructor or one by one through setters, with no parsing or checks.
 */
package dcs.raj.chitta;

public class outStanding_indetail_B {
    String cdat;
    String camt;
    String cbillamt;

    public outStanding_indetail_B(String cdat, String camt, String cbillamt) {
        this.cdat = cdat;
        this.camt = camt;
        this.cbillamt = cbillamt;
    }

    public outStanding_indetail_B() {
    }

    public String getCdat() {
        return cdat;
    }

    public void setCdat(String cdat) {
        this.cdat = cdat;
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

    @Override
    public String toString() {
        // Prints each field by name inside quotes, so a null field appears as 'null'.
        return "outStanding_indetail_B{" +
                "cdat='" + cdat + '\'' +
                ", camt='" + camt + '\'' +
                ", cbillamt='" + cbillamt + '\'' +
                '}';
    }
}

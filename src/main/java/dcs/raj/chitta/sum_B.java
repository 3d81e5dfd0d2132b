/*
 * A plain holder for one summary entry: mobile, reminder text, name and balance as Strings, plus
 * an int id read and written through getSumid and setSumid.
 */
package dcs.raj.chitta;

public class sum_B  {
    private  int sum_id;
    String sum_mob,reminder,sum_name,sum_bal;
    int summ_id;

    /**
     * The id is not set here; it stays 0 until setSumid is called.
     */
    public sum_B(String mob, String reminder, String sum_name, String sum_bal) {
        this.sum_mob = mob;
        this.reminder = reminder;
        this.sum_name = sum_name;
        this.sum_bal = sum_bal;
    }
    public sum_B() {
    }

    public int getSumid() {
        return sum_id;
    }

    public void setSumid(int sumid) {
        this.sum_id = sumid;
    }

    public String getSumMob() {
        return sum_mob;
    }

    public void setSumMob(String sum_mob) {
        this.sum_mob = sum_mob;
    }

    public String getSumRem() {
        return reminder;
    }

    public void setSumRem(String SumRem) {
        this.reminder = SumRem;
    }

    public String getSumName() {
        return sum_name;
    }

    public void setSumName(String SumName) {
        this.sum_name = SumName;
    }
    public String getSumBal() {
        return sum_bal;
    }

    public void setSumBal(String SumBal) {
        this.sum_bal = SumBal;
    }
    @Override
    public String toString() {
        // Name, a space, then mobile and reminder with no separator: name A, mobile 98 and
        // reminder x give "A 98x".
        return sum_name+" "+sum_mob+reminder;
    }

}

/*
 * Holds one account head with its type and integer id.
 */
package dcs.raj.chitta;

public class account_master_b {
    String account_head;
    String account_head_type;
    int id;

    public account_master_b(String account_head, String account_head_type, int id) {
        this.id=id;
        this.account_head = account_head;
        this.account_head_type = account_head_type;
    }

    /**
     * Only the head is set; type stays null and id 0.
     */
    public account_master_b(String account_head) {
        this.account_head = account_head;
    }

    public account_master_b() {
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        // Returns the head name alone, so anything that shows this object through toString
        // displays just that name, or null if it was never set.
        return account_head;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccount_head() {
        return account_head;
    }

    public void setAccount_head(String account_head) {
        this.account_head = account_head;
    }

    public String getAccount_head_type() {
        return account_head_type;
    }

    public void setAccount_head_type(String account_head_type) {
        this.account_head_type = account_head_type;
    }
}

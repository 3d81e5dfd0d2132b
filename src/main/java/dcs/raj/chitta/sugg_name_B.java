package dcs.raj.chitta;

public class sugg_name_B {
    String name;
    String mobileno;

    public sugg_name_B() {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    // The screens split a picked suggestion on "-" into name and mobile.
    @Override
    public String toString() {
        return name + "-" + mobileno;
    }
}

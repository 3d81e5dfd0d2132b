package dcs.raj.chitta;

public class Contaxt_B {
    String name;
    String number;

    public Contaxt_B(String name, String number) {
        this.name = name;
        this.number = number;
    }

    // AddCustomer and AddSupplier find the "(" to split a picked contact into name and number.
    @Override
    public String toString() {
        return name + "(" + number + ")";
    }
}

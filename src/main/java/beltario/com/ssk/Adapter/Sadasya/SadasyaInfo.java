package beltario.com.ssk.Adapter.Sadasya;

/**
 * One referred member as Fragment_refer_member_list shows it: name, phone and valid date.
 */
public class SadasyaInfo {
    String name;
    String phone;
    String validdate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getValiddate() {
        return validdate;
    }

    public void setValiddate(String validdate) {
        this.validdate = validdate;
    }
}

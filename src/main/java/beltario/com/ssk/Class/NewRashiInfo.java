/*
 * Mutable holder of twelve String values, one per named field, each with a getter that returns it
 * and a setter that assigns it. There is no validation or conversion.
 */
package beltario.com.ssk.Class;

public class NewRashiInfo {
    /**
     * The fields are public, so callers can bypass the accessors. All of them start as null until
     * set.
     */
    public String Mesh,Brish,Mithun,Karkat,Singha,Kanya,Tula,Brishchik,Dhanu,Makar,Kumbha,Min;

    public String getMesh() {
        return Mesh;
    }

    public void setMesh(String mesh) {
        // No this. is needed here because the field is capitalized and the parameter is not, and
        // Java names are case-sensitive.
        Mesh = mesh;
    }

    public String getBrish() {
        return Brish;
    }

    public void setBrish(String brish) {
        Brish = brish;
    }

    public String getMithun() {
        return Mithun;
    }

    public void setMithun(String mithun) {
        Mithun = mithun;
    }

    public String getKarkat() {
        return Karkat;
    }

    public void setKarkat(String karkat) {
        Karkat = karkat;
    }

    public String getSingha() {
        return Singha;
    }

    public void setSingha(String singha) {
        Singha = singha;
    }

    public String getKanya() {
        return Kanya;
    }

    public void setKanya(String kanya) {
        Kanya = kanya;
    }

    public String getTula() {
        return Tula;
    }

    public void setTula(String tula) {
        Tula = tula;
    }

    public String getBrishchik() {
        return Brishchik;
    }

    public void setBrishchik(String brishchik) {
        Brishchik = brishchik;
    }

    public String getDhanu() {
        return Dhanu;
    }

    public void setDhanu(String dhanu) {
        Dhanu = dhanu;
    }

    public String getMakar() {
        return Makar;
    }

    public void setMakar(String makar) {
        Makar = makar;
    }

    public String getKumbha() {
        return Kumbha;
    }

    public void setKumbha(String kumbha) {
        Kumbha = kumbha;
    }

    public String getMin() {
        return Min;
    }

    public void setMin(String min) {
        Min = min;
    }
}

/*
 * Carries one branch's eight text columns to Adapter_branch. Every column has a setter, and the
 * address is the only one with a getter, matching the one value the list reads.
 */
package beltario.com.ssk.Adapter.Branch;

/**
 * One branch_tb row, all eight columns. The list shows only the address.
 */
public class Branchinfo {
    public String branchType;
    public String branchname;
    /**
     * Shown as the row title and passed to the detail screen as its lookup key.
     */
    public String branchAdress;
    public String branchFb;
    /**
     * Kept as text; the map screen takes this column in the form "latitude,longitude".
     */
    public String branchMap;
    public String branchnumber;
    public String branchDetail;
    public String branchimage;

    public void setBranchType(String branchType) {
        this.branchType = branchType;
    }

    public void setBranchname(String branchname) {
        this.branchname = branchname;
    }

    public String getBranchAdress() {
        return branchAdress;
    }

    public void setBranchAdress(String branchAdress) {
        this.branchAdress = branchAdress;
    }

    public void setBranchFb(String branchFb) {
        this.branchFb = branchFb;
    }

    public void setBranchMap(String branchMap) {
        this.branchMap = branchMap;
    }

    public void setBranchnumber(String branchnumber) {
        this.branchnumber = branchnumber;
    }

    public void setBranchDetail(String branchDetail) {
        this.branchDetail = branchDetail;
    }

    public void setBranchimage(String branchimage) {
        this.branchimage = branchimage;
    }
}

/*
 * Holds one saying in three languages, each as a text and a title, with public fields and matching
 * getters and setters. Each Guruvani adapter reads only its own language's pair and calls equals
 * on both values, so the pair it displays must be non-null. An adapter hides the card when both
 * values of its pair are the string "Empty", so one language can be left out by setting its pair
 * to "Empty" while the others still show.
 */
package beltario.com.ssk.Adapter.Guruvani;

public class GuruVaninfo {
    public String hindivani;
    public String englishvani;
    public String nepalivani;
    public String nepalititle;
    public String hindititle;
    public String englishtitle;


    public String getHindivani() {
        return hindivani;
    }

    public void setHindivani(String hindivani) {
        this.hindivani = hindivani;
    }

    public String getEnglishvani() {
        return englishvani;
    }

    public void setEnglishvani(String englishvani) {
        this.englishvani = englishvani;
    }

    public String getNepalivani() {
        return nepalivani;
    }

    public void setNepalivani(String nepalivani) {
        this.nepalivani = nepalivani;
    }

    public String getNepalititle() {
        return nepalititle;
    }

    public void setNepalititle(String nepalititle) {
        this.nepalititle = nepalititle;
    }

    public String getHindititle() {
        return hindititle;
    }

    public void setHindititle(String hindititle) {
        this.hindititle = hindititle;
    }

    public String getEnglishtitle() {
        return englishtitle;
    }

    public void setEnglishtitle(String englishtitle) {
        this.englishtitle = englishtitle;
    }
}

/*
 * Mutable holder of twenty String fields, each paired with a getter that returns it and a setter
 * that assigns it unchanged. Nothing here parses, checks or formats the values, so any layout that
 * a reader of en_date or np_date expects is up to whoever fills them.
 */
package beltario.com.ssk.Class;

public class PanchangaInfo {
    /**
     * The fields are public and start as null, so reading them before a setter or direct
     * assignment runs yields null.
     */
    public String day,sunrise,sunset,tithi,rahukal,yamghantak,gulikal,abhijitmurhat,karan,nakeshtra,yog,chandrarashi,anandyog,amrtikal,swarthasidhiyog,rashiname,rashitime,td_event,en_date,np_date;

    public String getEn_date() {
        return en_date;
    }

    public void setEn_date(String en_date) {
        // The parameter shadows the field, so this. is required; without it the parameter would be
        // assigned to itself and the field would stay unchanged.
        this.en_date = en_date;
    }

    public String getNp_date() {
        return np_date;
    }

    public void setNp_date(String np_date) {
        this.np_date = np_date;
    }

    /**
     * Each remaining getter and setter pair follows the same pattern, returning or storing the
     * value as given, empty strings included.
     */
    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public String getTithi() {
        return tithi;
    }

    public void setTithi(String tithi) {
        this.tithi = tithi;
    }

    public String getRahukal() {
        return rahukal;
    }

    public void setRahukal(String rahukal) {
        this.rahukal = rahukal;
    }

    public String getYamghantak() {
        return yamghantak;
    }

    public void setYamghantak(String yamghantak) {
        this.yamghantak = yamghantak;
    }

    public String getGulikal() {
        return gulikal;
    }

    public void setGulikal(String gulikal) {
        this.gulikal = gulikal;
    }

    public String getAbhijitmurhat() {
        return abhijitmurhat;
    }

    public void setAbhijitmurhat(String abhijitmurhat) {
        this.abhijitmurhat = abhijitmurhat;
    }

    public String getKaran() {
        return karan;
    }

    public void setKaran(String karan) {
        this.karan = karan;
    }

    public String getNakeshtra() {
        return nakeshtra;
    }

    public void setNakeshtra(String nakeshtra) {
        this.nakeshtra = nakeshtra;
    }

    public String getYog() {
        return yog;
    }

    public void setYog(String yog) {
        this.yog = yog;
    }

    public String getChandrarashi() {
        return chandrarashi;
    }

    public void setChandrarashi(String chandrarashi) {
        this.chandrarashi = chandrarashi;
    }

    public String getAnandyog() {
        return anandyog;
    }

    public void setAnandyog(String anandyog) {
        this.anandyog = anandyog;
    }

    public String getAmrtikal() {
        return amrtikal;
    }

    public void setAmrtikal(String amrtikal) {
        this.amrtikal = amrtikal;
    }

    public String getSwarthasidhiyog() {
        return swarthasidhiyog;
    }

    public void setSwarthasidhiyog(String swarthasidhiyog) {
        this.swarthasidhiyog = swarthasidhiyog;
    }

    public String getRashiname() {
        return rashiname;
    }

    public void setRashiname(String rashiname) {
        this.rashiname = rashiname;
    }

    public String getRashitime() {
        return rashitime;
    }

    public void setRashitime(String rashitime) {
        this.rashitime = rashitime;
    }

    public String getTd_event() {
        return td_event;
    }

    public void setTd_event(String td_event) {
        this.td_event = td_event;
    }
}

/*
 * Plain holder for one upcoming event's date, detail, place and title, with the title kept in
 * eventtime. All four are strings passed unchanged to Adapter_upcoming's views.
 */
package beltario.com.ssk.Adapter.Upcoming;

/**
 * One upcoming event. Activity_upcoming stores the event's title in the time column, so
 * eventtime holds the title.
 */
public class UpcomingInfo {
    /**
     * Shown as text without parsing, so a date is displayed in whatever format it was stored.
     */
    public String eventdate;
    public String eventdetail;
    public String eventplace;
    public String eventtime;

    public String getEventdate() {
        return eventdate;
    }

    public void setEventdate(String eventdate) {
        this.eventdate = eventdate;
    }

    public String getEventdetail() {
        return eventdetail;
    }

    public void setEventdetail(String eventdetail) {
        this.eventdetail = eventdetail;
    }

    public String getEventplace() {
        return eventplace;
    }

    public void setEventplace(String eventplace) {
        this.eventplace = eventplace;
    }

    public String getEventtime() {
        return eventtime;
    }

    public void setEventtime(String eventtime) {
        this.eventtime = eventtime;
    }
}

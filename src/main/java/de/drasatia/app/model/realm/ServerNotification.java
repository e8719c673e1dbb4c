/*
 * A Realm record for one notification, holding its numeric id, title, message, a start and an end
 * date kept as plain strings, and a seen flag. The getStart/setStart and getEnd/setEnd accessors
 * read and write the start_date and end_date fields, and no date parsing or checking happens here.
 */
package de.drasatia.app.model.realm;

import io.realm.RealmObject;

public class ServerNotification extends RealmObject {

    private int id;
    private String title;
    private String message;
    private String start_date;
    private String end_date;
    private boolean seen;

    public ServerNotification() {}

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStart() {
        return start_date;
    }

    public void setStart(String start) {
        this.start_date = start;
    }

    public String getEnd() {
        return end_date;
    }

    public void setEnd(String end) {
        this.end_date = end;
    }

}

/*
 * A Realm record holding a note's text for one content item, identified by its required content
 * type and its indexed content ID, together with creation and update timestamps. The fields are
 * only stored and returned here, so whatever code creates or edits a note has to set the
 * timestamps and the content reference.
 */
package de.drasatia.app.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.Required;

import java.util.Date;

public class RealmNote extends RealmObject {

    private Date created_at;

    @Required
    private String contentType;

    @Index
    private int contentID;

    private Date updated_at;

    private String text;

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getContentID() {
        return contentID;
    }

    public void setContentID(int contentID) {
        this.contentID = contentID;
    }

    public Date getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(Date updated_at) {
        this.updated_at = updated_at;
    }
}

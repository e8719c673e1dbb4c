package de.drasatia.app.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.Required;

/**
 * RealmDataClass used to save the counter value for different content (flashcards, multiple_choice, etc.)
 * This class will be fill from the JSON file with the questions.
 * Each entry has:
 *  - the content ID ( can be the ID of a flashcard, multiple choice question, exercise,...)
 *  - a String representing the classes of the content (flashcard, multiple_choice,...)
 *  - the current value (counter)
 */
public class RealmKnowledgeCounter extends RealmObject {

    /**
     * Queried together with contentId as "flashcard" or "multiple_choice"; only the pair
     * identifies a counter, since ids of different content types may repeat.
     */
    @Required
    private String contentType;
    @Index
    private int contentId;
    /**
     * New counters start at 0 when the content loader first sees a content id.
     */
    private int value;

    public RealmKnowledgeCounter() {
    }

    public int getContentId() {
        return contentId;
    }

    /**
     * Writes the field named contentId, which the loader's Realm queries use by that exact name.
     */
    public void setContentID(int contentId) {
        this.contentId = contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

}

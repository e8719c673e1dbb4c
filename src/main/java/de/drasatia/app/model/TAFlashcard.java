/*
 * Holds one flashcard's id, title, class ids, text and optional image, plus a knowledge counter
 * attached later through setValue. The private constructor lets only reflection or code inside the
 * class create instances.
 */
package de.drasatia.app.model;

import de.drasatia.app.model.realm.RealmKnowledgeCounter;

import java.util.ArrayList;
import java.util.List;

/**
 * A flashcard, filled by JSONParser from res/raw/flashcards.json; the content loader attaches
 * its knowledge counter.
 */
public class TAFlashcard {

    private int contentId;
    private String title;
    private List<Integer> classId = new ArrayList<Integer>(0);
    private String text;
    private String image;
    private RealmKnowledgeCounter value;

    private TAFlashcard() {}

    public int getContentId() { return contentId; }
    public String getTitle() { return title; }
    public List<Integer> getClassId() { return classId; }
    public String getText() { return text; }
    public String getImage() { return image; }

    /**
     * Null and empty image names both count as no image.
     */
    public boolean hasImage() { return image != null && image.length() > 0; }

    public RealmKnowledgeCounter getValue() { return value; }
    public void setValue(RealmKnowledgeCounter value) { this.value = value; }
}

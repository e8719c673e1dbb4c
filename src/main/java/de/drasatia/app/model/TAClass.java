/*
 * A class of learning content that lists the bundles it belongs to and collects flashcards,
 * multiple-choice questions and videos. The contains methods test an item's own class ids against
 * this class's id, and the add methods append items, so a caller can test each item and add only
 * the matching ones.
 */
package de.drasatia.app.model;

import java.util.ArrayList;
import java.util.List;

public class TAClass {

    private int mId;
    private String mTitle;
    private String mTag;
    /**
     * The lists start empty, so a newly created instance returns empty lists from its getters.
     */
    private List<Integer> mBundles = new ArrayList<Integer>(0);
    private List<TAFlashcard> mFlashcards = new ArrayList<TAFlashcard>(0);
    private List<TAMultipleChoiceQuestion> mQuestions = new ArrayList<TAMultipleChoiceQuestion>(0);
    private List<TAVideo> mVideos = new ArrayList<TAVideo>(0);

    private TAClass() {}

    public boolean containsFlashcard(TAFlashcard flashcard) {
        for (Integer classId : flashcard.getClassId()) {
            if (mId == classId) {
                return true;
            }
        }
        return false;
    }

    public boolean containsQuestion(TAMultipleChoiceQuestion question) {
        for (Integer classId : question.getClassId()) {
            if (mId == classId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Videos carry a single class id compared directly, while flashcards and questions carry a
     * list that is searched.
     */
    public boolean containsVideo(TAVideo video) {
        return mId == video.getClassId();
    }

    public void addFlashCard(TAFlashcard flashcard) { mFlashcards.add(flashcard); }
    public void addQuestion(TAMultipleChoiceQuestion question) { mQuestions.add(question); }
    public void addVideo(TAVideo video) { mVideos.add(video); }

    public int getId() { return mId; }
    public String getTitle() { return mTitle; }
    public String getTag() { return mTag; }
    public List<TAFlashcard> getFlashcards() { return mFlashcards; }
    public List<Integer> getBundles() { return mBundles; }
    public List<TAMultipleChoiceQuestion> getQuestions() { return mQuestions; }
    public List<TAVideo> getVideos() {
        return mVideos;
    }
}

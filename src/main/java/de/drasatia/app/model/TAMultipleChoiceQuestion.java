/*
 * Holds one multiple-choice question with its answer texts, the right answers' positions, an
 * explanation and a knowledge counter set after loading. The only constructor is private, so only
 * reflection or code inside the class can create it.
 */
package de.drasatia.app.model;

import de.drasatia.app.model.realm.RealmKnowledgeCounter;

import java.util.ArrayList;
import java.util.List;

/**
 * A multiple-choice question, filled by JSONParser from res/raw/multiple_choice.json; solution
 * holds the 1-based positions of the right answers.
 */
public class TAMultipleChoiceQuestion {

    private int contentId;
    private List<Integer> classId = new ArrayList<Integer>(0);
    private String question;
    private List<String> answers = new ArrayList<String>(0);
    private List<Integer> solution = new ArrayList<Integer>(0);
    private String explanation;
    private RealmKnowledgeCounter value;

    private TAMultipleChoiceQuestion() {}

    public int getContentId() { return contentId; }
    public List<Integer> getClassId() { return classId; }
    public String getQuestion() { return question; }
    public List<String> getAnswers() { return answers; }
    /**
     * To check answer i of getAnswers, compare i + 1 with these entries; answer index 0 matches
     * solution value 1.
     */
    public List<Integer> getSolution() { return solution; }
    public String getExplanation() { return explanation; }

    public RealmKnowledgeCounter getValue() { return value; }
    public void setValue(RealmKnowledgeCounter value) { this.value = value; }
}

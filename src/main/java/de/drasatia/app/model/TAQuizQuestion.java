/*
 * Holds one timed-quiz question and supplies the field map a loader uses to fill it from JSON.
 * Unlike the other question types it carries no id, class ids or knowledge counter.
 */
package de.drasatia.app.model;

import de.drasatia.app.util.JSONField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A question of the timed quiz, read from res/raw/quiz.json; solution holds the 1-based positions
 * of the right answers.
 */
public class TAQuizQuestion {

    private String question;
    private List<String> answers = new ArrayList<String>(0);
    private List<Integer> solution = new ArrayList<Integer>(0);
    private String explanation;

    /**
     * Builds a new map on each call, keyed by this class, in which every JSON key maps to the
     * field of the same name; answers and solution are declared as plain List, so their element
     * types are not recorded here.
     */
    public static HashMap<Class, Map<String, JSONField>> quizAttributes() {
        HashMap<Class, Map<String, JSONField>> attributes = new HashMap<>();
        Map<String, JSONField> fieldMap;
        fieldMap = new HashMap<>();
        fieldMap.put("question", new JSONField("question", String.class));
        fieldMap.put("answers", new JSONField("answers", List.class));
        fieldMap.put("solution", new JSONField("solution", List.class));
        fieldMap.put("explanation", new JSONField("explanation", String.class));
        attributes.put(TAQuizQuestion.class, fieldMap);

        return attributes;
    }

    private TAQuizQuestion() {}

    public String getQuestion() { return question; }
    public List<String> getAnswers() { return answers; }
    public List<Integer> getSolution() { return solution; }
    public String getExplanation() { return explanation; }
}

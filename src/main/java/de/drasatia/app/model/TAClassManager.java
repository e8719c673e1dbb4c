/*
 * Selects classes from the content loader by bundle or by id, and narrows flashcards and questions
 * to a range of knowledge values chosen by filters. Each lookup calls loadAll again rather than
 * caching. filterQuestions and filterCards derive an inclusive range from minFilter and maxFilter
 * and keep items whose value lies within it.
 */
package de.drasatia.app.model;

import de.drasatia.app.persistence.ContentLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TAClassManager extends ModelManager<TAClass> {

    public TAClassManager(ContentLoader<TAClass> mContentLoader) {
        super(mContentLoader);
    }

    public List<TAClass> loadClassesInBundle(int bundleId) {

        List<TAClass> classes = new ArrayList<TAClass>();

        for (TAClass tacl : mContentLoader.loadAll()) {
            for (Integer bId : tacl.getBundles()) {
                // The break stops a class from being added twice when it lists the same bundle
                // more than once.
                if (bId == bundleId) {
                    classes.add(tacl);
                    break;
                }
            }
        }

        return classes;
    }

    public List<TAClass> loadClassesWithIDs(List<Integer> classIDs) {

        List<TAClass> classes = new ArrayList<TAClass>();

        for (TAClass tacl : mContentLoader.loadAll()) {
            if (classIDs.contains(tacl.getId())) {
                classes.add(tacl);
            }
        }

        return classes;
    }

    public List<TAMultipleChoiceQuestion> filterQuestions(Set<TAFilter> filters, List<TAMultipleChoiceQuestion> questions) {
        List<TAMultipleChoiceQuestion> filtered = new ArrayList<TAMultipleChoiceQuestion>();
        int minRange = minFilter(filters);
        int maxRange = maxFilter(filters);
        for (TAMultipleChoiceQuestion question : questions) {
            if (question.getValue().getValue() >= minRange && question.getValue().getValue() <= maxRange) {
                filtered.add(question);
            }
        }
        return filtered;
    }

    public List<TAFlashcard> filterCards(Set<TAFilter> filters, List<TAFlashcard> cards) {
        List<TAFlashcard> filtered = new ArrayList<TAFlashcard>();
        int minRange = minFilter(filters);
        int maxRange = maxFilter(filters);
        for (TAFlashcard card : cards) {
            if (card.getValue().getValue() >= minRange && card.getValue().getValue() <= maxRange) {
                filtered.add(card);
            }
        }
        return filtered;
    }

    /**
     * Starts at Integer.MAX_VALUE and takes the smallest filter value, while FILTER_ALL sets it to
     * 0; any set containing FILTER_ALL therefore gives 0.
     */
    public int minFilter(Set<TAFilter> filters) {
        int result = TAFilter.FILTER_ALL.getValue();

        for (TAFilter filter : filters) {
            if (filter.getValue() == TAFilter.FILTER_ALL.getValue()) {
                result = 0;
            } else if (filter.getValue() < result) {
                result = filter.getValue();
            }
        }

        return result;
    }

    /**
     * Starts at 0 and takes the largest value, so FILTER_ALL raises it to Integer.MAX_VALUE; with
     * KNOWN_TWICE and KNOWN_FOUR the range is 2 to 4, and an empty set gives min MAX_VALUE and max
     * 0, which matches nothing.
     */
    public int maxFilter(Set<TAFilter> filters) {
        int result = TAFilter.FILTER_UNKNOWN.getValue();

        for (TAFilter filter : filters) {
            if (filter.getValue() > result) {
                result = filter.getValue();
            }
        }

        return result;
    }

}

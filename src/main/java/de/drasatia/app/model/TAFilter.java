/*
 * Knowledge filters, each tied to an integer level: 0 to 5 for the graded levels and
 * Integer.MAX_VALUE for all. The _STRING constants are the tags that identify each filter, and the
 * other strings are plain name constants. filtersForTags and tagsForFilters convert between tag
 * collections and filter sets in both directions, and tagForName maps a single tag.
 */
package de.drasatia.app.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public enum TAFilter {
    /**
     * MAX_VALUE lets FILTER_ALL serve as the upper end of a value range when filters are combined.
     */
    FILTER_ALL (Integer.MAX_VALUE),
    FILTER_UNKNOWN (0),
    FILTER_KNOWN_ONCE (1),
    FILTER_KNOWN_TWICE (2),
    FILTER_KNOWN_THREE (3),
    FILTER_KNOWN_FOUR (4),
    FILTER_KNOWN_FIVE (5);

    public static String PREFERENCES = "de.drasatia.filter_preferences";

    public static final String FILTER_ALL_STRING = "de.drasatia.filter_all";
    public static final String FILTER_UNKNOWN_STRING = "de.drasatia.filter_unknown";
    public static final String FILTER_KNOWN_ONCE_STRING = "de.drasatia.filter_known_once";
    public static final String FILTER_KNOWN_TWICE_STRING = "de.drasatia.filter_known_twice";
    public static final String FILTER_KNOWN_THREE_STRING = "de.drasatia.filter_known_three";
    public static final String FILTER_KNOWN_FOUR_STRING = "de.drasatia.filter_known_four";
    public static final String FILTER_KNOWN_FIVE_STRING = "de.drasatia.filter_known_five";

    public static String FILTER_KNOWN_CARDS = "de.drasatia.filter_known_cards";
    public static String FILTER_KNOWN_QUESTIONS = "de.drasatia.filter_known_questions";
    public static String FILTER = "de.drasatia.filter";

    private Integer value;

    TAFilter(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }

    /**
     * Only the unknown and known-once tags map to their own filters here; every other tag,
     * including null, yields FILTER_ALL.
     */
    public static TAFilter tagForName(String tag) {
        if (FILTER_UNKNOWN_STRING.equals(tag)) {
            return FILTER_UNKNOWN;
        } else if (FILTER_KNOWN_ONCE_STRING.equals(tag)) {
            return FILTER_KNOWN_ONCE;
        } else {
            return FILTER_ALL;
        }
    }

    /**
     * Unknown tags and null entries are skipped and duplicates collapse in the HashSet; if nothing
     * matches, the set falls back to FILTER_ALL, so the result is never empty.
     */
    public static Set<TAFilter> filtersForTags(Collection<String> tags) {
        Set<TAFilter> filters = new HashSet<>();

        for (String tag : tags) {
            if (FILTER_ALL_STRING.equals(tag)) {
                filters.add(FILTER_ALL);
            } else if (FILTER_UNKNOWN_STRING.equals(tag)) {
                filters.add(FILTER_UNKNOWN);
            } else if (FILTER_KNOWN_ONCE_STRING.equals(tag)) {
                filters.add(FILTER_KNOWN_ONCE);
            } else if (FILTER_KNOWN_TWICE_STRING.equals(tag)) {
                filters.add(FILTER_KNOWN_TWICE);
            } else if (FILTER_KNOWN_THREE_STRING.equals(tag)) {
                filters.add(FILTER_KNOWN_THREE);
            } else if (FILTER_KNOWN_FOUR_STRING.equals(tag)) {
                filters.add(FILTER_KNOWN_FOUR);
            } else if (FILTER_KNOWN_FIVE_STRING.equals(tag)) {
                filters.add(FILTER_KNOWN_FIVE);
            }
        }

        if (filters.isEmpty()) {
            filters.add(FILTER_ALL);
        }

        return filters;
    }

    /**
     * The returned tags follow the iteration order of the input collection, which for a HashSet is
     * unspecified; null entries are skipped.
     */
    public static ArrayList<String> tagsForFilters(Collection<TAFilter> filters) {
        ArrayList<String> tags = new ArrayList<>();

        for (TAFilter filter : filters) {
            if (FILTER_ALL.equals(filter)) {
                tags.add(FILTER_ALL_STRING);
            } else if (FILTER_UNKNOWN.equals(filter)) {
                tags.add(FILTER_UNKNOWN_STRING);
            } else if (FILTER_KNOWN_ONCE.equals(filter)) {
                tags.add(FILTER_KNOWN_ONCE_STRING);
            } else if (FILTER_KNOWN_TWICE.equals(filter)) {
                tags.add(FILTER_KNOWN_TWICE_STRING);
            } else if (FILTER_KNOWN_THREE.equals(filter)) {
                tags.add(FILTER_KNOWN_THREE_STRING);
            } else if (FILTER_KNOWN_FOUR.equals(filter)) {
                tags.add(FILTER_KNOWN_FOUR_STRING);
            } else if (FILTER_KNOWN_FIVE.equals(filter)) {
                tags.add(FILTER_KNOWN_FIVE_STRING);
            }
        }

        return tags;
    }

}

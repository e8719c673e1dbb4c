/*
 * Checks the model and persistence layer apart from screen flows: the JSON class and bundle
 * loaders read against the app's raw data, filter and tag mapping, filtering cards and questions
 * by knowledge count, shuffling, the parser's handling of object lists, video lookup, the bundle
 * grid cell and TAMessage building. setUp runs Screens.launch and loads every class with the
 * default Realm, and classWithId picks from that list. Each test therefore starts from freshly
 * loaded classes whose flashcard values are 0, and a test may change those values in place.
 */
package de.drasatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import de.drasatia.app.adapter.BundleViewHolder;
import de.drasatia.app.model.ModelManager;
import de.drasatia.app.model.TABundle;
import de.drasatia.app.model.TAClass;
import de.drasatia.app.model.TAClassManager;
import de.drasatia.app.model.TAFilter;
import de.drasatia.app.model.TAFlashcard;
import de.drasatia.app.model.TAMultipleChoiceQuestion;
import de.drasatia.app.model.TAVideo;
import de.drasatia.app.model.TAVideoManager;
import de.drasatia.app.persistence.JSONContentLoader;
import de.drasatia.app.persistence.JSONTABundleContentLoader;
import de.drasatia.app.persistence.JSONTAClassContentLoader;
import de.drasatia.app.util.JSONField;
import de.drasatia.app.util.JSONParser;
import de.drasatia.app.util.TAMessage;

import io.realm.Realm;

import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    private List<TAClass> classes;

    @Before
    public void setUp() {
        Screens.launch();
        classes = new JSONTAClassContentLoader(Screens.context(), Realm.getDefaultInstance()).loadAll();
    }

    /**
     * Linear search by id. A missing id fails the test with an AssertionError that names it.
     */
    private TAClass classWithId(int id) {
        for (TAClass taClass : classes) {
            if (taClass.getId() == id) {
                return taClass;
            }
        }
        throw new AssertionError("no class " + id);
    }

    @Test
    public void loadersFillClassesAndTheirContentFromRawData() {
        TAClass basics = classWithId(1);
        assertEquals("Grundbegriffe", basics.getTitle());
        // Class 1 belongs to bundle 1 and holds flashcards 1, 2 and 5, each with value 0 on a
        // fresh load.
        assertEquals(Arrays.asList(1), basics.getBundles());
        List<Integer> cardIds = new ArrayList<>();
        for (TAFlashcard card : basics.getFlashcards()) {
            cardIds.add(card.getContentId());
            assertEquals(0, card.getValue().getValue());
        }
        assertEquals(Arrays.asList(1, 2, 5), cardIds);
        assertTrue(basics.getFlashcards().get(0).hasImage());
        assertEquals("konto.png", basics.getFlashcards().get(0).getImage());
        assertFalse(basics.getFlashcards().get(1).hasImage());
        // Card 5 lists classes 1 and 3, so one card can belong to several classes.
        assertEquals(Arrays.asList(1, 3), basics.getFlashcards().get(2).getClassId());
        assertEquals(1, basics.getVideos().size());

        TAMultipleChoiceQuestion several = classWithId(2).getQuestions().get(0);
        assertEquals(Arrays.asList("Kasse", "Bank", "Darlehen", "Eigenkapital"), several.getAnswers());
        assertEquals(Arrays.asList(1, 2), several.getSolution());

        List<TABundle> bundles = new JSONTABundleContentLoader(Screens.context()).loadAll();
        // Five bundles: the third has parent 2 and class 3, the first has no parent, and the last
        // two carry the training and TA_BUNDLE_TYPE_STEFA types.
        assertEquals(5, bundles.size());
        TABundle demo = bundles.get(2);
        assertEquals(2, demo.getParent());
        assertEquals(TABundle.NO_PARENT, bundles.get(0).getParent());
        assertEquals("com.drasatia.bilanzierung", bundles.get(1).getIapId());
        assertEquals(TABundle.TABundleType.TABUNDLE_TYPE_TRAINING, bundles.get(3).bundleType());
        assertEquals(TABundle.TABundleType.TA_BUNDLE_TYPE_STEFA, bundles.get(4).bundleType());
        assertEquals(Arrays.asList(3), demo.getClasses());
    }

    @Test
    public void filterTagsMapToFiltersAndBack() {
        // The tag list ["unbekannt"] and an empty list both give FILTER_ALL.
        assertEquals(EnumSet.of(TAFilter.FILTER_ALL), TAFilter.filtersForTags(Arrays.asList("unbekannt")));
        assertEquals(EnumSet.of(TAFilter.FILTER_ALL), TAFilter.filtersForTags(Collections.emptyList()));
        Set<TAFilter> filters = EnumSet.of(TAFilter.FILTER_UNKNOWN, TAFilter.FILTER_KNOWN_FIVE);
        // Converting filters to tags and back gives the same set.
        assertEquals(filters, TAFilter.filtersForTags(TAFilter.tagsForFilters(filters)));
        assertEquals(TAFilter.FILTER_KNOWN_ONCE, TAFilter.tagForName(TAFilter.FILTER_KNOWN_ONCE_STRING));
        // tagForName maps FILTER_KNOWN_TWICE_STRING to FILTER_ALL.
        assertEquals(TAFilter.FILTER_ALL, TAFilter.tagForName(TAFilter.FILTER_KNOWN_TWICE_STRING));
    }

    @Test
    public void cardsPassWhenTheirCountLiesBetweenTheSmallestAndLargestFilter() {
        List<TAFlashcard> cards = classWithId(1).getFlashcards();
        for (int i = 0; i < cards.size(); i++) {
            // Values become 0, 2 and 4 by position.
            cards.get(i).getValue().setValue(i * 2);
        }
        TAClassManager manager = new TAClassManager(new JSONTAClassContentLoader(Screens.context()));
        // All lets all three cards through.
        assertEquals(3, manager.filterCards(EnumSet.of(TAFilter.FILTER_ALL), cards).size());
        // Unknown plus known twice spans counts 0 to 2. The cards with 0 and 2 pass and the card
        // with 4 does not.
        assertEquals(Arrays.asList(cards.get(0), cards.get(1)),
                manager.filterCards(EnumSet.of(TAFilter.FILTER_UNKNOWN, TAFilter.FILTER_KNOWN_TWICE), cards));
        // Known twice alone keeps only the card with count 2, and an empty filter set keeps none.
        assertEquals(Arrays.asList(cards.get(1)), manager.filterCards(EnumSet.of(TAFilter.FILTER_KNOWN_TWICE), cards));
        assertEquals(0, manager.filterCards(new HashSet<>(), cards).size());
        // With fresh counts, unknown yields just the first question of class 2.
        assertEquals(Arrays.asList(classWithId(2).getQuestions().get(0)),
                manager.filterQuestions(EnumSet.of(TAFilter.FILTER_UNKNOWN), classWithId(2).getQuestions()));
    }

    @Test
    public void shuffleReturnsANewOrderOfTheSameItems() {
        List<Integer> items = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            items.add(i);
        }
        List<Integer> copy = new ArrayList<>(items);
        // The input list stays untouched, and a different list with the same 50 elements comes
        // back. Order is not asserted, because a shuffle may keep it.
        List<?> shuffled = ModelManager.shuffleContent(items);
        assertEquals(copy, items);
        assertNotSame(items, shuffled);
        assertEquals(new HashSet<>(items), new HashSet<>(shuffled));
        assertEquals(items.size(), shuffled.size());
    }

    /** A list of objects, which the parser does not read. */
    private static class Shelf {
        private String name;
        private List<TAVideo> videos;
    }

    @Test
    public void theParserSkipsListsOfObjectsAndReadsOn() {
        Map<String, JSONField> fields = new HashMap<>();
        fields.put("videos", new JSONField("videos", List.class));
        fields.put("name", new JSONField("name", String.class));
        Map<Class, Map<String, JSONField>> mapping = new HashMap<>();
        mapping.put(Shelf.class, fields);
        // The videos array holds an object, which the parser skips. It still reads the name that
        // follows and leaves videos as an empty list.
        List<Shelf> shelves = new JSONParser<>(new StringReader("[{\"videos\":[{\"id\":1}],\"name\":\"Regal\"}]"), Shelf.class, mapping).parse();
        assertEquals(1, shelves.size());
        assertEquals("Regal", shelves.get(0).name);
        assertEquals(0, shelves.get(0).videos.size());
    }

    @Test
    public void videoManagerFindsTheVideosOfAClass() {
        // The raw videos resource is read as UTF-8 and parsed with the class loader's video
        // attribute mapping.
        InputStreamReader videos = new InputStreamReader(Screens.context().getResources().openRawResource(R.raw.videos), StandardCharsets.UTF_8);
        TAVideoManager manager = new TAVideoManager(new JSONContentLoader<>(
                new JSONParser<>(videos, TAVideo.class, JSONTAClassContentLoader.videoAttributes())));
        // Class 5 has two videos, returned in file order.
        List<TAVideo> found = manager.loadVideosWithClassId(5);
        assertEquals(2, found.size());
        assertEquals("Einführung", found.get(0).getTitle());
        assertEquals("https://www.lernportal.example/videos/bilanz", found.get(1).getLink());
    }

    @Test
    public void bundleCellsLabelDemosAndReportTaps() {
        List<TABundle> bundles = new JSONTABundleContentLoader(Screens.context()).loadAll();
        AtomicReference<TABundle> tapped = new AtomicReference<>();
        View cell = LayoutInflater.from(Screens.context()).inflate(R.layout.bundle_gridcell, null);
        // tapped::set records the bundle passed to the click callback.
        BundleViewHolder holder = new BundleViewHolder(cell, tapped::set);
        TextView price = cell.findViewById(R.id.bundle_bundlePrice);

        // The third bundle is a demo: price label "Demo", the demo image, and a click reports that
        // same bundle instance.
        holder.update(bundles.get(2), Screens.context());
        assertEquals("Demo", price.getText().toString());
        assertEquals(R.drawable.bilanzierung_demo,
                shadowOf(cell.findViewById(R.id.bundle_cellimage).getBackground()).getCreatedFromResId());
        cell.performClick();
        assertSame(bundles.get(2), tapped.get());

        // Rebinding the same holder to the first bundle relabels it "Premium", so one holder can
        // be reused for other bundles.
        holder.update(bundles.get(0), Screens.context());
        assertEquals("Premium", price.getText().toString());
    }

    @Test
    public void messagesKeepWhatTheBuilderHeldWhenBuilt() {
        TAMessage.TAMessageBuilder builder = new TAMessage.TAMessageBuilder("Gespeichert").success(true).data(42);
        TAMessage message = builder.build();
        // Changing the builder after build leaves the built message as it was, so build keeps the
        // values the builder held at that moment.
        builder.message("Anders").success(false);
        assertEquals("Gespeichert", message.getMessage());
        assertTrue(message.isSuccess());
        assertEquals(42, message.getData());
    }
}

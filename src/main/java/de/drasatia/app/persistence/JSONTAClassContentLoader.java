/*
 * Builds the list of TAClass objects from four raw JSON resources: classes, flashcards, multiple
 * choice questions and videos. loadAll reopens all four through recreateContent and parses the
 * three content lists. When a Realm was supplied, it then attaches a persisted knowledge counter
 * to each flashcard and question. Finally it parses the classes and gives each class every item
 * that its contains methods accept. The attribute maps tie JSON keys to field names and types and
 * are shared by all instances.
 */
package de.drasatia.app.persistence;

import android.content.Context;

import de.drasatia.app.R;
import de.drasatia.app.model.TAClass;
import de.drasatia.app.model.TAFlashcard;
import de.drasatia.app.model.TAMultipleChoiceQuestion;
import de.drasatia.app.model.TAVideo;
import de.drasatia.app.model.realm.RealmKnowledgeCounter;
import de.drasatia.app.util.JSONField;
import de.drasatia.app.util.JSONParser;

import io.realm.Realm;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class implements JSON parsing for all module submodel.
 */
public class JSONTAClassContentLoader extends ContentLoader<TAClass> {

    /**
     * These maps are built once, when the class loads, and every loader instance reads the same
     * maps.
     */
    private static final HashMap<Class, Map<String, JSONField>> mClassAttributes = classAttributes();
    private static final HashMap<Class, Map<String, JSONField>> mFlashcardAttributes = flashcardAttributes();
    private static final HashMap<Class, Map<String, JSONField>> mQuestionAttributes = questionAttributes();
    private static final HashMap<Class, Map<String, JSONField>> mVideoAttributes = videoAttributes();

    /**
     * Maps a class entry's "bundles" key to the list field mBundles, alongside its id, title and
     * tag.
     */
    public static HashMap<Class, Map<String, JSONField>> classAttributes() {
        HashMap<Class, Map<String, JSONField>> attributes = new HashMap<>();
        Map<String, JSONField> fieldMap;
        fieldMap = new HashMap<>();
        fieldMap.put("id", new JSONField("mId", Integer.class));
        fieldMap.put("title", new JSONField("mTitle", String.class));
        fieldMap.put("tag", new JSONField("mTag", String.class));
        fieldMap.put("bundles", new JSONField("mBundles", List.class));
        attributes.put(TAClass.class, fieldMap);

        return attributes;
    }

    /**
     * Fills contentId from the flashcard's "id", which fillFlashcards later uses to find its
     * counter. The JSON key "answer" fills the field text.
     */
    public static HashMap<Class, Map<String, JSONField>> flashcardAttributes() {
        HashMap<Class, Map<String, JSONField>> attributes = new HashMap<>();
        Map<String, JSONField> fieldMap;
        fieldMap = new HashMap<>();
        fieldMap.put("id", new JSONField("contentId", Integer.class));
        fieldMap.put("title", new JSONField("title", String.class));
        fieldMap.put("class_id", new JSONField("classId", Integer.class));
        fieldMap.put("answer", new JSONField("text", String.class));
        fieldMap.put("image", new JSONField("image", String.class));
        attributes.put(TAFlashcard.class, fieldMap);

        return attributes;
    }

    /**
     * Fills contentId from "id", which fillQuestions uses for its counter lookup. "answers" and
     * "solution" are read as lists.
     */
    public static HashMap<Class, Map<String, JSONField>> questionAttributes() {
        HashMap<Class, Map<String, JSONField>> attributes = new HashMap<>();
        Map<String, JSONField> fieldMap;
        fieldMap = new HashMap<>();
        fieldMap.put("id", new JSONField("contentId", Integer.class));
        fieldMap.put("class_id", new JSONField("classId", Integer.class));
        fieldMap.put("question", new JSONField("question", String.class));
        fieldMap.put("answers", new JSONField("answers", List.class));
        fieldMap.put("solution", new JSONField("solution", List.class));
        fieldMap.put("explanation", new JSONField("explanation", String.class));
        attributes.put(TAMultipleChoiceQuestion.class, fieldMap);

        return attributes;
    }

    /**
     * Fills videoId from "id". Videos get no knowledge counter in loadAll.
     */
    public static HashMap<Class, Map<String, JSONField>> videoAttributes() {
        HashMap<Class, Map<String, JSONField>> attributes = new HashMap<>();
        Map<String, JSONField> fieldMap;
        fieldMap = new HashMap<>();
        fieldMap.put("id", new JSONField("videoId", Integer.class));
        fieldMap.put("class_id", new JSONField("classId", Integer.class));
        fieldMap.put("title", new JSONField("title", String.class));
        fieldMap.put("link", new JSONField("link", String.class));
        attributes.put(TAVideo.class, fieldMap);

        return attributes;
    }

    private Context mContext;

    /**
     * Only the two-argument constructor sets this. While it is null, fillFlashcards and
     * fillQuestions return without doing anything.
     */
    private Realm realm;

    private JSONParser<TAClass> mTAClassParser;
    private JSONParser<TAFlashcard> mTAFlashCardParser;
    private JSONParser<TAMultipleChoiceQuestion> mTAMultipleChoiceQuestionParser;
    private JSONParser<TAVideo> mTAVideoParser;

    public JSONTAClassContentLoader(Context context) {
        this.mContext = context;
    }

    public JSONTAClassContentLoader(Context context, Realm realm) {
        this.mContext = context;
        this.realm = realm;
    }

    @Override
    public List<TAClass> loadAll() {

        recreateContent();
        List<TAMultipleChoiceQuestion> questions = mTAMultipleChoiceQuestionParser.parse();
        List<TAFlashcard> flashcards = mTAFlashCardParser.parse();
        List<TAVideo> videos = mTAVideoParser.parse();
        fillFlashcards(flashcards);
        fillQuestions(questions);

        List<TAClass> taClasses = mTAClassParser.parse();

        // Each class is checked against every question, flashcard and video, so the work grows
        // with the number of classes times the number of items. A parsed item that several classes
        // accept is added to each of them as the same object.
        for (TAClass clazz : taClasses) {
            for (TAMultipleChoiceQuestion question : questions) {
                if (clazz.containsQuestion(question)) clazz.addQuestion(question);
            }
            for (TAFlashcard flashcard : flashcards) {
                if (clazz.containsFlashcard(flashcard)) clazz.addFlashCard(flashcard);
            }
            for (TAVideo video : videos) {
                if (clazz.containsVideo(video)) clazz.addVideo(video);
            }
        }

        return taClasses;
    }

    /**
     * Inside one write transaction, finds the first stored counter whose contentId matches and
     * whose type is "flashcard" and attaches it. If none exists, it creates one with value 0 and
     * attaches that instead. For example, flashcard 12 with no stored counter gets a new counter
     * (12, "flashcard", 0). On the next loadAll that counter is found and reused, so its value
     * survives reloads.
     */
    private void fillFlashcards(List<TAFlashcard> flashcards){
        if (realm == null) return;
        // A single transaction covers the whole list, and Realm requires one to be open for
        // createObject.
        realm.beginTransaction();
        for (TAFlashcard flash : flashcards) {
            // Filtering on the type string keeps the counters separate when items share an ID.
            // Flashcard 5 and question 5 each get their own counter.
            RealmKnowledgeCounter counter = realm.where(RealmKnowledgeCounter.class).equalTo("contentId", flash.getContentId()).equalTo("contentType", "flashcard").findFirst();
            if (counter != null) {
                flash.setValue(counter);
            } else {
                RealmKnowledgeCounter realmKnowledgeCounter = realm.createObject(RealmKnowledgeCounter.class);
                realmKnowledgeCounter.setContentID(flash.getContentId());
                realmKnowledgeCounter.setContentType("flashcard");
                realmKnowledgeCounter.setValue(0);
                flash.setValue(realmKnowledgeCounter);
            }
        }
        realm.commitTransaction();
    }

    /**
     * Works like fillFlashcards, but uses the type string "multiple_choice", so question counters
     * never match flashcard counters.
     */
    private void fillQuestions(List<TAMultipleChoiceQuestion> questions){
        if (realm == null) return;
        realm.beginTransaction();
        for (TAMultipleChoiceQuestion question : questions) {
            RealmKnowledgeCounter counter = realm.where(RealmKnowledgeCounter.class).equalTo("contentId", question.getContentId()).equalTo("contentType", "multiple_choice").findFirst();
            if (counter != null) {
                question.setValue(counter);
            } else {
                RealmKnowledgeCounter realmKnowledgeCounter = realm.createObject(RealmKnowledgeCounter.class);
                realmKnowledgeCounter.setContentID(question.getContentId());
                realmKnowledgeCounter.setContentType("multiple_choice");
                realmKnowledgeCounter.setValue(0);
                question.setValue(realmKnowledgeCounter);
            }
        }
        realm.commitTransaction();
    }

    /**
     * Opens each raw resource as a UTF-8 reader and builds its parser, in the fixed order classes,
     * flashcards, questions, videos. All four share one try block. If one resource fails, the
     * parsers after it are not rebuilt, the earlier ones are already replaced, and the exception
     * is only printed.
     */
    private void recreateContent() {
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(mContext.getResources().openRawResource(R.raw.classes), "UTF-8");
            mTAClassParser = new JSONParser<>(inputStreamReader, TAClass.class, mClassAttributes);

            InputStreamReader flashInputStreamReader = new InputStreamReader(mContext.getResources().openRawResource(R.raw.flashcards), "UTF-8");
            mTAFlashCardParser = new JSONParser<>(flashInputStreamReader, TAFlashcard.class, mFlashcardAttributes);

            InputStreamReader questionInputStreamReader = new InputStreamReader(mContext.getResources().openRawResource(R.raw.multiple_choice), "UTF-8");
            mTAMultipleChoiceQuestionParser = new JSONParser<>(questionInputStreamReader, TAMultipleChoiceQuestion.class, mQuestionAttributes);

            InputStreamReader videoInputStreamReader = new InputStreamReader(mContext.getResources().openRawResource(R.raw.videos), "UTF-8");
            mTAVideoParser = new JSONParser<>(videoInputStreamReader, TAVideo.class, mVideoAttributes);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}

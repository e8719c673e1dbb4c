/*
 * Builds TABundle objects from the bundles raw resource, read as UTF-8 JSON through a JSONParser.
 * The parser uses the attribute map, which ties each JSON key to a field name and type. Each
 * loadAll call first reopens the resource and replaces the parser, so every call parses the file
 * again, and the result comes back as a new ArrayList.
 */
package de.drasatia.app.persistence;

import android.content.Context;

import de.drasatia.app.R;
import de.drasatia.app.model.TABundle;
import de.drasatia.app.util.JSONField;
import de.drasatia.app.util.JSONParser;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JSONTABundleContentLoader extends ContentLoader<TABundle> {

    private Context mContext;
    private JSONParser<TABundle> mTABundleParser;

    private HashMap<Class, Map<String, JSONField>> mAttributes = attributes();

    /**
     * Maps each JSON key of a bundle entry to the field it fills and that field's type, all under
     * TABundle.class. For example, the key "iap_id" fills mIapId as a String and "obsolete" fills
     * obsolete as a Boolean.
     */
    public static HashMap<Class, Map<String, JSONField>> attributes() {
        HashMap<Class, Map<String, JSONField>> attributes = new HashMap<>();
        Map<String, JSONField> fieldMap;
        fieldMap = new HashMap<>();
        fieldMap.put("id", new JSONField("mId", Integer.class));
        fieldMap.put("title", new JSONField("mTitle", String.class));
        fieldMap.put("tag", new JSONField("mTag", String.class));
        fieldMap.put("iap_id", new JSONField("mIapId", String.class));
        fieldMap.put("parent", new JSONField("parent", Integer.class));
        fieldMap.put("classes", new JSONField("classes", Integer.class));
        fieldMap.put("type", new JSONField("type", String.class));
        fieldMap.put("obsolete", new JSONField("obsolete", Boolean.class));
        attributes.put(TABundle.class, fieldMap);

        return attributes;
    }

    public JSONTABundleContentLoader(Context context) {
        this.mContext = context;

    }

    @Override
    public List<TABundle> loadAll() {
        // This has to run before parse, because it is what assigns mTABundleParser.
        recreateContent();
        return new ArrayList<TABundle>(mTABundleParser.parse());
    }

    /**
     * Opens a new UTF-8 reader on the bundles resource for each call. If opening it throws, the
     * exception is printed and not rethrown, and mTABundleParser keeps its earlier value.
     */
    private void recreateContent() {
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(mContext.getResources().openRawResource(R.raw.bundles), "UTF-8");
            mTABundleParser = new JSONParser<>(inputStreamReader, TABundle.class, mAttributes);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}

/*
 * Returns everything the given JSONParser yields. When the parser is not open, it skips parsing
 * and returns a new empty list.
 */
package de.drasatia.app.persistence;

import de.drasatia.app.util.JSONParser;

import java.util.ArrayList;
import java.util.List;

public class JSONContentLoader<T> extends ContentLoader<T> {

    JSONParser<T> mParser;

    public JSONContentLoader(JSONParser<T> mParser) {
        this.mParser = mParser;
    }

    @Override
    public List<T> loadAll() {
        if (mParser.isOpen()) {
            return mParser.parse();
        }
        return new ArrayList<T>();
    }
}

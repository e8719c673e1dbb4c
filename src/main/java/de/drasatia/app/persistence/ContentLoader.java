/*
 * Abstract source that returns every item of type T as one list.
 */
package de.drasatia.app.persistence;

import java.util.List;

public abstract class ContentLoader<T> {
    public abstract List<T> loadAll();
}

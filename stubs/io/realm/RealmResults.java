/*
 * Stand-in for Realm's io.realm.RealmResults: the objects a query found, which can be deleted
 * from their Realm.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> results;

    RealmResults(Realm realm, List<E> results) {
        this.realm = realm;
        this.results = results;
    }

    @Override
    public E get(int index) {
        return results.get(index);
    }

    @Override
    public int size() {
        return results.size();
    }

    public boolean deleteAllFromRealm() {
        for (E object : results) {
            realm.objects().removeIf(stored -> stored == object);
        }
        results.clear();
        return true;
    }
}

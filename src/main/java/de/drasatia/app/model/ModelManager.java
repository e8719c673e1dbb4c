/*
 * Base for managers that load model objects of one type through a shared ContentLoader, with a
 * helper that returns a list in random order.
 */
package de.drasatia.app.model;

import android.content.Context;

import de.drasatia.app.persistence.ContentLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ModelManager<T> {

    private Context context;
    public ContentLoader<T> mContentLoader;

    public ModelManager(ContentLoader<T> mContentLoader) {
        this.mContentLoader = mContentLoader;
    }

    /**
     * Picks a random remaining element from a copy for each position, so the input list stays
     * unchanged; an empty list yields an empty result.
     */
    public static List shuffleContent(List list) {

        int size = list.size();
        List shuffledList = new ArrayList(size);
        List arrayList = new ArrayList(list);

        Random rand = new Random();

        for (int i = 0; i < size; i++)
        {
            int index = rand.nextInt(arrayList.size());
            shuffledList.add(arrayList.get(index));
            arrayList.remove(index);
        }

        return shuffledList;
    }
}

/*
 * Narrows the content loader's full video list to those whose class id equals the argument,
 * keeping loader order.
 */
package de.drasatia.app.model;

import de.drasatia.app.persistence.ContentLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads TAVideo objects and filters them by class id.
 */
public class TAVideoManager extends ModelManager {

    public TAVideoManager(ContentLoader contentLoader) {
        super(contentLoader);
    }

    public List<TAVideo> loadVideosWithClassId(int classId) {

        // Reloads everything on each call with no caching; when nothing matches, the result is an
        // empty list, not null.
        List<TAVideo> videos = mContentLoader.loadAll();

        List<TAVideo> videosWithClassId = new ArrayList<>();

        for(TAVideo video : videos) {
            if (video.getClassId() == classId)
                videosWithClassId.add(video);
        }
        return videosWithClassId;
    }
}

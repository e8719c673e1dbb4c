/*
 * Read-only holder of a video's class id, video id, title and link; it has only getters, and
 * nothing in the class assigns its fields.
 */
package de.drasatia.app.model;

public class TAVideo {

    private int classId;
    private int videoId;
    private String title;
    private String link;

    public int getClassId() {
        return classId;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

}

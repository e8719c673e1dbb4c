package de.drasatia.app.util;

/**
 * One entry of a loader's field map: the Java field a JSON key fills and the type its value is
 * read as.
 */
public class JSONField {

    private String name;
    private Class type;

    public JSONField(String name, Class type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Class getType() {
        return type;
    }
}

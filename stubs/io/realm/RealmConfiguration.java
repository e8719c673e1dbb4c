/*
 * Stand-in for Realm's io.realm.RealmConfiguration: names the Realm file in the app's files
 * directory, which identifies the objects the Realm stand-in keeps.
 */
package io.realm;

import java.io.File;

public class RealmConfiguration {

    private final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    String getPath() {
        return path;
    }

    public static class Builder {

        private String name = "default.realm";

        public Builder() {
            Realm.getApplicationContext();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(Realm.getApplicationContext().getFilesDir(), name).getAbsolutePath());
        }
    }
}

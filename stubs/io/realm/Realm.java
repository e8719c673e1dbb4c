/*
 * Stand-in for Realm for Java (io.realm), whose native libraries load only on Android: keeps the
 * objects of each configuration in memory for the life of the process, so every instance of the
 * same configuration sees the same objects. Only the members the app calls are here.
 */
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Realm {

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, List<RealmObject>> stores = new HashMap<>();

    private final List<RealmObject> objects;
    private List<RealmObject> beforeTransaction;

    private Realm(List<RealmObject> objects) {
        this.objects = objects;
    }

    /** A new application object stands for a new process, whose Realms start empty. */
    public static void init(Context context) {
        if (applicationContext != context.getApplicationContext()) {
            applicationContext = context.getApplicationContext();
            stores.clear();
        }
    }

    static Context getApplicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return applicationContext;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` and set a default configuration first.");
        }
        synchronized (stores) {
            List<RealmObject> objects = stores.get(defaultConfiguration.getPath());
            if (objects == null) {
                objects = new ArrayList<>();
                stores.put(defaultConfiguration.getPath(), objects);
            }
            return new Realm(objects);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            objects.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** JSON keys fill the fields of the same name; keys without a field are ignored. */
    public <E extends RealmObject> E createObjectFromJson(Class<E> clazz, JSONObject json) {
        E object = createObject(clazz);
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.opt(key);
            try {
                Field field = clazz.getDeclaredField(key);
                field.setAccessible(true);
                if (value == JSONObject.NULL) {
                    value = null;
                } else if (field.getType() == int.class || field.getType() == Integer.class) {
                    value = ((Number) value).intValue();
                } else if (field.getType() == String.class) {
                    value = value.toString();
                }
                field.set(object, value);
            } catch (NoSuchFieldException e) {
                // not part of the object's schema
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return object;
    }

    List<RealmObject> objects() {
        return objects;
    }

    public void beginTransaction() {
        beforeTransaction = new ArrayList<>(objects);
    }

    public void commitTransaction() {
        beforeTransaction = null;
    }

    /** Undoes the objects the transaction added or deleted. */
    public void cancelTransaction() {
        objects.clear();
        objects.addAll(beforeTransaction);
        beforeTransaction = null;
    }

    public void close() {
    }
}

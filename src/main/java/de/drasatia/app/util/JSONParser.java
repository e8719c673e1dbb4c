package de.drasatia.app.util;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A JSON Parser
 *
 * The Parser is generic, so it is later determined in the caller which
 * objects to return.
 *
 * Supports data structure types:
 * <li>String</li>
 * <li>boolean /Boolean</li>
 * <li>int/Integer</li>
 * <li>double/Double</li>
 * <li>long/Long</li>
 * <li>List</li>
 *
 *
 * @param <T> Generic Type
 */
public class JSONParser <T> {

    /**
     * Instance of JsonReader, provided by Android API
     */
    private JsonReader mReader;

    /**
     * Instance of Reader, used for validity check
     */
    private Reader mSourceReader;

    /**
     * Generic type. Will be instantiated by this class and filled with data
     * <b>must not</b> be an interface or an abstract class
     */
    private Class<T> mReflectedClass;

    /**
     * All JSON Mappings. Needed for instantiation
     */
    private Map<Class, Map<String, JSONField>> mAttributes;

    /**
     * Constructor
     *
     * @param reader Reader object to parse data
     * @param type Generic class of results
     * @param mapping Map containing all attributes
     */
    public JSONParser(Reader reader, Class<T> type, Map<Class, Map<String, JSONField>> mapping) {
        mReader = new JsonReader(reader);
        mSourceReader = reader;
        mReflectedClass = type;
        mAttributes = mapping;
    }

    /**
     * Check if stream is still openable
     *
     * @return true if still open
     */
    public boolean isOpen() {
        try {
            return mSourceReader.ready();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Parse items and return list
     *
     * @return filled list
     */
    public List<T> parse() {
        // Any exception ends parsing quietly, so the caller gets every item read before the
        // failure, possibly none, and never an exception.
        List<T> items = new ArrayList<>(200);
        try {
            // The input must be a top-level JSON array of objects of mReflectedClass.
            mReader.beginArray();

            while (mReader.hasNext())
                items.add((T) construct(mReflectedClass));

            mReader.endArray();
            mReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return items;
    }

    /**
     * Constructs a new instance according to a class object
     *
     * mapping holds all attributes for the target class,
     * this method fills the attributes with data from the reader and returns an instance
     *
     * @param target The target class
     * @return The filled instance
     * @throws NoSuchMethodException When default Constructor (public clazz() {}) could not be found
     * @throws IllegalAccessException When instance must not be created
     * @throws InvocationTargetException When Constructor could not be invoked
     * @throws IOException When Stream is not readable
     * @throws NoSuchFieldException When mapping is invalid
     */
    private Object construct(Class target) throws NoSuchMethodException,
            IllegalAccessException,
            InvocationTargetException,
            InstantiationException,
            IOException,
            NoSuchFieldException {
        // The target class and every nested class reached through the mapping need a no-argument
        // constructor. It may be private because accessibility is forced next.
        Constructor constructor = target.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object object = constructor.newInstance();
        // Every JSON key met in the object must have a JSONField entry for this class. The entry's
        // name selects the Java field and its type drives how the value is read.
        Map<String, JSONField> attributes = mAttributes.get(target);

        mReader.beginObject();
        while (mReader.hasNext()) {
            JSONField type = attributes.get(mReader.nextName());
            Class primClass = type.getType();
            Field field = target.getDeclaredField(type.getName());
            field.setAccessible(true);

            // The order matters: a parameterized List is tried first, then a supported primitive,
            // and only then a nested object. A null from one step means that kind did not apply
            // and nothing was consumed from the reader.
            if (!setObject(object, getArray(field), field))
                if (!setObject(object, getPrimitive(primClass), field))
                    setObject(object, construct(primClass), field);
        }
        mReader.endObject();

        return object;
    }

    /**
     * Get a list specification needs a proper field:
     * {@code List<Primitive>}
     * will be read. Lists with more nested lists (eg {@code List<List<String>>} are not supported.
     *
     * @param field The List field (contains type information)
     * @return The filled List or null if the field is not a parameterized List
     * @throws IOException
     */
    private Object getArray(Field field) throws IOException {
        if (field.getType() == List.class) {
            Type type = field.getGenericType();
            Type listType = null;
            if (type instanceof ParameterizedType)
                listType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (listType != null) {
                List list = new ArrayList();
                mReader.beginArray();

                while (mReader.hasNext()) {
                    Object value = getPrimitive(listType);
                    // An unsupported element type reads nothing, so its value is skipped and left out.
                    if (value != null) list.add(value); else mReader.skipValue();
                }

                mReader.endArray();
                return list;
            }
        }
        // A null here tells construct to try the next kind of value. It is returned for non-List
        // fields and for raw Lists.
        return null;
    }

    /**
     * Try to parse a primitive:
     * <ul>
     * <li>String</li>
     * <li>boolean/Boolean</li>
     * <li>int/Integer</li>
     * <li>long/Long</li>
     * <li>double/Double</li>
     * </ul>
     *
     * @param primitive Any Type
     * @return The primitive or null if the type is not one of the above
     * @throws IOException
     */
    private Object getPrimitive(Type primitive) throws IOException {
        // Types are compared by identity, so both the primitive and the boxed class are listed.
        if (primitive == String.class)
            return mReader.nextString();
        else if (primitive == boolean.class || primitive == Boolean.class)
            return mReader.nextBoolean();
        else if (primitive == int.class || primitive == Integer.class)
            return mReader.nextInt();
        else if (primitive == double.class || primitive == Double.class)
            return mReader.nextDouble();
        else if (primitive == long.class || primitive == Long.class)
            return mReader.nextLong();

        // Nothing is read from the stream for an unsupported type, so the caller can still parse
        // the value as an object.
        return null;
    }

    /**
     * Helper method that tries to set a value
     *
     * The change will not be applied if value is null
     *
     * @param instance The target object's instance
     * @param value The value for the target
     * @param attribute The target attribute
     * @return {@code true} when the value has been set
     * @throws IllegalAccessException When the field is not accessible
     */
    private boolean setObject(Object instance, Object value, Field attribute) throws IllegalAccessException {
        // A null value is never assigned. The false result is what lets construct fall through to
        // the next kind of value.
        if (value != null) {
            attribute.set(instance, value);
            return true;
        }
        return false;
    }
}

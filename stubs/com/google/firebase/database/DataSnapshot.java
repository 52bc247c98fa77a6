// Stand-in for Firebase Realtime Database's DataSnapshot: a copy of the value at a path of the in-memory FirebaseDatabase.
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public class DataSnapshot {
    private final String path;
    private final Object value;

    DataSnapshot(String path, Object value) {
        this.path = path;
        this.value = value;
    }

    public DataSnapshot child(String childPath) {
        Object node = value;
        for (String part : FirebaseDatabase.normalize(childPath).split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return new DataSnapshot(FirebaseDatabase.join(path, childPath), node);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        Class<?> valueType = boxed(type);
        if (value == null || valueType.isInstance(value)) {
            return (T) value;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (valueType == Long.class) return (T) Long.valueOf(n.longValue());
            if (valueType == Integer.class) return (T) Integer.valueOf(n.intValue());
            if (valueType == Double.class) return (T) Double.valueOf(n.doubleValue());
            if (valueType == Float.class) return (T) Float.valueOf(n.floatValue());
        }
        // Other types throw here, whereas Firebase would also map a stored map onto a plain Java
        // class.
        throw new DatabaseException("Failed to convert value of type " + value.getClass().getName()
                + " to " + valueType.getName());
    }

    private static Class<?> boxed(Class<?> type) {
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == int.class) return Integer.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        return type;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> typeIndicator) {
        Type type = ((ParameterizedType) typeIndicator.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type instanceof Class) {
            return getValue((Class<T>) type);
        }
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() instanceof Class) {
            // Only the raw type is checked, so a Map<String, Integer> still holds the stored Long
            // values, whereas Firebase converts each element.
            return (T) getValue((Class<?>) ((ParameterizedType) type).getRawType());
        }
        return (T) value;
    }
}

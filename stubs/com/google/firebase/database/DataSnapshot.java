/*
 * Stand-in for Firebase's DataSnapshot (see FirebaseDatabase): the value under a path when it was
 * delivered.
 */
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map || value instanceof List) {
            for (Object child : value instanceof Map ? ((Map<?, ?>) value).values() : (List<?>) value) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    /**
     * Plain values come back as they are; an object is mapped onto a new instance of the class, each
     * of its fields set from the key of the same name (lists are copied).
     */
    public <T> T getValue(Class<T> type) {
        if (value == null || type.isInstance(value)) {
            return type.cast(value);
        }
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Cannot convert " + value + " to " + type.getName());
        }
        try {
            T object = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getDeclaredFields()) {
                Object fieldValue = ((Map<?, ?>) value).get(field.getName());
                if (fieldValue != null && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    // Values go in unconverted, and Field.set only widens, so a Long on an int
                    // field throws here, where Firebase's mapper narrows numbers that fit.
                    field.set(object, fieldValue instanceof List ? new ArrayList<>((List<?>) fieldValue) : fieldValue);
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            // Mapping failures throw IllegalArgumentException here, where Firebase throws
            // DatabaseException.
            throw new IllegalArgumentException("Cannot map onto " + type.getName(), e);
        }
    }
}

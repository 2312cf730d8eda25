/*
 * Builds an object of a given class from a JSON object by matching each declared field's name to a
 * key. int and String fields are read directly, and any other field type is filled by a recursive
 * call on the nested JSON object under that key. Only fields declared on the class itself are
 * visited, not inherited ones.
 */
package com.od.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * 把JSON按字段名映射到对象上：int、String字段取同名的值，其他字段按其类型递归映射
 */
public class ODJSONHelper {

    /**
     * Parses the text first, so malformed JSON fails with JSONException before any object is made.
     */
    public static <T> T parseObject(String json, Class<T> clazz) throws JSONException {
        return parseObject(new JSONObject(json), clazz);
    }

    public static <T> T parseObject(JSONObject json, Class<T> clazz) throws JSONException {
        try {
            T object = clazz.newInstance();
            for (Field field : clazz.getDeclaredFields()) {
                String name = field.getName();
                // isNull is true for an absent key and for JSON null, so such fields keep their
                // default value.
                if (json.isNull(name)) {
                    continue;
                }
                field.setAccessible(true);
                Class<?> type = field.getType();
                if (type == int.class) {
                    field.setInt(object, json.getInt(name));
                } else if (type == String.class) {
                    field.set(object, json.getString(name));
                } else {
                    // The value must be a JSON object here, otherwise getJSONObject throws; the
                    // field's class needs an accessible no-argument constructor.
                    field.set(object, parseObject(json.getJSONObject(name), type));
                }
            }
            return object;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new JSONException(e.toString());
        }
    }
}

/*
 * Reflection helpers that describe a declared type and build values of it. toTypeInfo turns a
 * java.lang.reflect Type into a TypeInfo. convertValue reads that TypeInfo to turn parsed input
 * (strings, lists, maps) into a value of the declared type, sending simple values to
 * parseSimpleValue and lists, maps, arrays and beans to a BeanMapper. isSimpleType and
 * isAssignable decide which branch applies. collectProperties pairs getX/isX getters with setX
 * setters into PropertyInfo objects.
 */
package com.sdk.inner.utils.reflect;

import com.sdk.inner.utils.DateUtils;
import com.sdk.inner.utils.mapping.BeanMapper;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReflectUtils {


    /**
     * Matches src itself, then the interfaces src declares directly, then recurses up the
     * superclass chain; a class whose only link to target is through a super-interface of one of
     * its interfaces does not match.
     */
    public static boolean isAssignable(Class<?> src, Class<?> target) {

        if (src == target) {
            return true;
        }

        Class<?>[] infs = src.getInterfaces();
        if (infs != null) {
            for (Class<?> inf : infs) {
                if (inf == target) {
                    return true;
                }
            }
        }

        // The walk stops before Object, so a target of Object matches only when src is Object
        // itself; primitives and interfaces have no superclass and end here.
        Class<?> superClass = src.getSuperclass();
        if (superClass != null && superClass != Object.class) {
            return isAssignable(superClass, target);
        }

        return false;
    }

    /**
     * Also true for any supertype of Date (Object, or an interface Date implements), because
     * isAssignableFrom(Date.class) asks whether a Date fits into clazz.
     */
    public static boolean isSimpleType(Class<?> clazz) {
        return clazz.isPrimitive() || clazz == Integer.class ||
                clazz == Short.class || clazz == Long.class ||
                clazz == Float.class ||
                clazz == Double.class || clazz == Byte.class || clazz == Boolean.class ||
                clazz == Character.class || clazz.isAssignableFrom(Date.class) ||
                clazz == String.class || clazz == BigDecimal.class;
    }

    /**
     * Dispatches on the exact target class: for primitives, null or "" gives that type's zero; for
     * most wrappers, Date and BigDecimal it gives null; everything else is parsed from toString(),
     * and parse errors such as NumberFormatException propagate.
     */
    public static Object parseSimpleValue(Object value, Class<?> paramType) throws Exception {
        if (paramType == int.class) {
            if (value == null || value.equals("")) {
                return 0;
            }
            // Parsing through double accepts decimals and truncates them: "3.7" becomes 3. The
            // Integer branch does the same.
            return (int) Double.parseDouble(value.toString());
        } else if (paramType == Integer.class) {
            if (value == null || value.equals("")) {
                return null;
            }
            return (int) Double.parseDouble(value.toString());
        } else if (paramType == long.class) {
            if (value == null || value.equals("")) {
                return 0L;
            }
            return Long.parseLong(value.toString());

        } else if (paramType == Long.class) {
            if (value == null || value.equals("")) {
                return null;
            }
            return Long.parseLong(value.toString());
        } else if (paramType == short.class) {
            if (value == null || value.equals("")) {
                return (short) 0;
            }
            return Short.parseShort(value.toString());

        } else if (paramType == Short.class) {
            if (value == null || value.equals("")) {
                return null;
            }
            return Short.parseShort(value.toString());
        } else if (paramType == float.class) {
            if (value == null || value.equals("")) {
                return 0f;
            }
            return Float.parseFloat(value.toString());

        } else if (paramType == Float.class) {
            if (value == null || value.equals("")) {
                return null;
            }
            return Float.parseFloat(value.toString());
        } else if (paramType == double.class) {
            if (value == null || value.equals("")) {
                return 0;
            }
            return Double.parseDouble(value.toString());
        } else if (paramType == Double.class) {
            if (value == null || value.equals("")) {
                return null;
            }

            return Double.parseDouble(value.toString());
        } else if (paramType == byte.class) {
            if (value == null || value.equals("")) {
                return (byte) 0;
            }

            return Byte.parseByte(value.toString());
        } else if (paramType == Byte.class) {
            if (value == null || value.equals("")) {
                return null;
            }

            return Byte.parseByte(value.toString());
        } else if (paramType == boolean.class) {
            if (value == null || value.equals("")) {
                return false;
            }

            return Boolean.parseBoolean(value.toString());
        } else if (paramType == Boolean.class) {
            if (value == null || value.equals("")) {
                return null;
            }

            return Boolean.parseBoolean(value.toString());
        } else if (paramType == char.class) {
            if (value == null || value.equals("")) {
                return (char) 0;
            }

            return value.toString().charAt(0);
        } else if (paramType == Character.class) {
            if (value == null || value.equals("")) {
                return (char) 0;
            }

            return value.toString().charAt(0);
        } else if (paramType.isAssignableFrom(Date.class)) {
            if (value == null || value.equals("")) {
                return null;
            }
            return DateUtils.parseDate(value.toString(), DateUtils.DEFAULT_PATTERN);
        } else if (paramType == String.class) {
            return value != null ? value.toString() : null;
        } else if (paramType == BigDecimal.class) {
            if (value == null || value.equals("")) {
                return null;
            }
            // Goes through double, so input with more significant digits than a double holds is
            // rounded before becoming a BigDecimal.
            return BigDecimal.valueOf(Double.parseDouble(value.toString()));
        } else {
            throw new IllegalArgumentException("参数类型不是简单类型：" + paramType.getName());
        }
    }


    /**
     * Returns the first public method, inherited ones included, whose name matches, ignoring
     * parameter types; with overloads the one returned depends on getMethods order, which Java
     * does not specify. Null when nothing matches.
     */
    public static Method findMethod(Class<?> clazz, String methodName) {
        Method[] methods = clazz.getMethods();

        for (Method method : methods) {
            if (method.getName().equals(methodName)) {
                return method;
            }
        }

        return null;
    }

    /**
     * For a parameterized type, records its raw class and one raw class per type argument;
     * otherwise the type must itself be a Class, and a type variable, wildcard or generic array
     * fails the cast with ClassCastException.
     */
    public static TypeInfo toTypeInfo(Type genericType) {
        TypeInfo argType = new TypeInfo();

        if (genericType instanceof ParameterizedType) {
            argType.parameterized = true;
            argType.typeArguments = new ArrayList<Class<?>>();

            ParameterizedType pType = (ParameterizedType) genericType;
            argType.rawType = (Class<?>) pType.getRawType();

            Type[] types = pType.getActualTypeArguments();

            for (Type type : types) {
                if (type instanceof ParameterizedType) {
                    ParameterizedType parameterizedArg = (ParameterizedType) type;
                    argType.typeArguments.add((Class<?>) parameterizedArg.getRawType());
                    // A parameterized argument also gets a full recursive description; with
                    // Map<String, List<Integer>>, typeArguments is [String, List] and elementType
                    // describes List<Integer>. If several arguments are parameterized, the last
                    // one sets elementType.
                    argType.elementType = toTypeInfo(type);
                } else {
                    Class<?> clazz = (Class<?>) type;
                    argType.typeArguments.add(clazz);
                }
            }
        } else {
            argType.rawType = (Class<?>) genericType;
        }

        return argType;
    }

    /**
     * Converts a parsed value (simple value, list or map) into an instance of the given type.
     */
    public static Object convertValue(TypeInfo valueType, Object value) throws Exception {

        Class<?> clazz = valueType.rawType;
        Object param = null;
        BeanMapper mapper = new BeanMapper();

        // Simple types are tested first, so any type isSimpleType accepts, Object included, never
        // reaches the map, list or bean branches.
        if (isSimpleType(clazz)) {
            param = parseSimpleValue(value, clazz);
        } else if (clazz.isArray()) {
            Class<?> componentType = clazz.getComponentType();

            // Here value must be a List; each element is parsed into a new array, so an int[]
            // target with ["1", "2.5"] becomes {1, 2}.
            if (isSimpleType(componentType)) {

                List<Object> list = (List<Object>) value;
                param = Array.newInstance(componentType, list.size());
                for (int i = 0; i < list.size(); i++) {
                    Object tempValue = list.get(i);
                    Object tempParam = parseSimpleValue(tempValue, componentType);
                    Array.set(param, i, tempParam);
                }
            } else {
                // Non-simple components are treated as a list of maps, mapped to beans, then
                // copied into an array typed componentType[].
                param = mapper.mapListToBeans((List<Map<String, Object>>) value, componentType).toArray((Object[]) Array.newInstance(componentType, 0));
            }
        } else if (isAssignable(clazz, Map.class)) {
            param = mapper.convertMap((Map<String, Object>) value, valueType);
        } else if (isAssignable(clazz, List.class)) {
            // Only the first type argument is read, so the List must be declared with one; for a
            // raw List, toTypeInfo leaves typeArguments null.
            Class<?> componentType = valueType.typeArguments.get(0);
            if (isSimpleType(componentType)) {
                // A lone simple value, such as "5" for List<Integer>, is wrapped into a
                // one-element list instead of being cast to List.
                if (isSimpleType(value.getClass())) {
                    param = mapper.toSingletonList(value, componentType);
                } else {
                    param = mapper.convertList((List<Object>) value, componentType);
                }

            } else {
                param = mapper.mapListToBeans((List<Map<String, Object>>) value, componentType);
            }
        } else if (clazz.isEnum()) {
            // Constants are matched by toString() against String.valueOf(value); with no match the
            // input value itself is returned, not null.
            Object[] enums = clazz.getEnumConstants();
            for (Object ev : enums) {
                if (ev.toString().equals(String.valueOf(value))) {
                    return ev;
                }
            }

            return value;

        } else {

            // An empty-string value leaves param null, while a null value is still handed to
            // mapToBean.
            if (value == null || !value.toString().equals("")) {
                param = mapper.mapToBean((Map<String, Object>) value, clazz);
            }

        }

        return param;
    }

    /**
     * Makes two passes over the public methods: the first indexes one-argument setX methods by
     * full name, the second derives a property from each no-argument getX or isX and looks up the
     * setter by name. Example: getUserName gives userName, then setUserName. Object's getClass
     * also qualifies, which yields a property named class with no setter.
     */
    public static List<PropertyInfo> collectProperties(Class<?> clazz) {

        List<PropertyInfo> result = new ArrayList<PropertyInfo>();
        Method[] methods = clazz.getMethods();
        Map<String, Method> setters = new HashMap<String, Method>();

        for (Method m : methods) {
            if (m.getName().startsWith("set")) {
                if (m.getParameterTypes() != null && m.getParameterTypes().length == 1) {
                    // Overloaded setters share one key, so only the last one met in getMethods
                    // order is kept.
                    setters.put(m.getName(), m);
                }
            }
        }

        for (Method m : methods) {
            // The length check excludes a method named just "get", which would have no character
            // at index 3.
            if (m.getName().startsWith("get") && m.getName().length() > 3 && m.getParameterTypes().length == 0) {
                char ch = m.getName().charAt(3);
                String name = Character.toLowerCase(ch) + m.getName().substring(4, m.getName().length());
                PropertyInfo propertyInfo = new PropertyInfo();
                propertyInfo.setAlias(name);
                propertyInfo.setName(name);
                propertyInfo.setGetter(m);

                String setStart = name.substring(0, 1).toUpperCase();
                String setName = "set" + setStart + name.substring(1, name.length());
                if (setters.containsKey(setName)) {
                    propertyInfo.setSetter(setters.get(setName));
                }

                result.add(propertyInfo);
            } else if (m.getName().startsWith("is") && m.getName().length() > 2 && m.getParameterTypes().length == 0) {
                char ch = m.getName().charAt(2);
                String name = Character.toLowerCase(ch) + m.getName().substring(3, m.getName().length());
                PropertyInfo propertyInfo = new PropertyInfo();
                propertyInfo.setAlias(name);
                propertyInfo.setName(name);
                propertyInfo.setGetter(m);

                String setStart = name.substring(0, 1).toUpperCase();
                String setName = "set" + setStart + name.substring(1, name.length());
                if (setters.containsKey(setName)) {
                    propertyInfo.setSetter(setters.get(setName));
                }
                result.add(propertyInfo);
            }

        }

        return result;
    }

    /**
     * Uses the runtime class, so properties declared by subclasses are included; value must be
     * non-null.
     */
    public static List<PropertyInfo> getProperties(Object value) {
        Class<?> clazz = value.getClass();
        return collectProperties(clazz);
    }

}

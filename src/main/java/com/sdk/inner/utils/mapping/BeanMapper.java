/*
 * Turns nested maps and lists into instances of bean classes by calling their public one-argument
 * setters. mapToBean picks a conversion for each setter from its declared parameter type, read
 * through MethodTypes and TypeInfo. It recurses into itself through mapListToBeans for nested
 * beans and bean collections, into convertMap for map-typed properties, and into convertList or
 * toSingletonList for lists of simple values. Simple values are parsed by
 * ReflectUtils.parseSimpleValue throughout. Exceptions from reflection or parsing are not caught
 * and propagate to the caller.
 */
package com.sdk.inner.utils.mapping;

import com.sdk.inner.utils.reflect.MethodTypes;
import com.sdk.inner.utils.reflect.ReflectUtils;
import com.sdk.inner.utils.reflect.TypeInfo;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeanMapper<E> {

    public BeanMapper() {
    }

    /**
     * Needs a public no-argument constructor on clazz; null data gives null rather than an empty
     * bean, and keys with no matching setter are skipped silently.
     */
    public E mapToBean(Map<Object, Object> datas, Class<?> clazz) throws Exception {
        if (datas == null) {
            return null;
        }
        Object bean = clazz.newInstance();
        //获取参数名和setter方法之间的映射关系
        Method[] methods = clazz.getMethods();
        Map<String, Method> methodMap = new HashMap<String, Method>();
        // Setters are indexed by name only, so among one-parameter overloads the one met last in
        // getMethods order replaces the others.
        for (Method method : methods) {
            if (method.getName().startsWith("set") && method.getParameterTypes() != null) {
                if (method.getParameterTypes().length == 1)
                    methodMap.put(method.getName(), method);
            }
        }
        //遍历子参数进行set
        Object[] params;
        for (Map.Entry<Object, Object> entry : datas.entrySet()) {
            String param = entry.getKey().toString();
            // Builds the setter name by upper-casing the key's first character, e.g. key gamePrice
            // becomes setGamePrice; an empty key makes substring throw.
            String methodName = "set" + param.substring(0, 1).toUpperCase() + param.substring(1, param.length());
            if (methodMap.containsKey(methodName)) {
                Method setter = methodMap.get(methodName);
                //取出参数类型
                List<TypeInfo> paramsTypes = MethodTypes.getParameterTypes(setter);
                if (paramsTypes.size() != 1)
                    continue;
                TypeInfo typeInfo = paramsTypes.get(0);
                Class<?> paramsType = typeInfo.rawType;

                // Simple types are tested before the null check, so a null value for a simple
                // property still goes through parseSimpleValue instead of being set to null.
                if (ReflectUtils.isSimpleType(paramsType)) {
                    params = new Object[]{ReflectUtils.parseSimpleValue(entry.getValue(), paramsType)};
                } else if (entry.getValue() == null) {
                    params = new Object[]{null};
                } else if (paramsType.isArray()) {
                    Class<?> subType = paramsType.getComponentType();
                    if (ReflectUtils.isSimpleType(subType)) {
                        Object array = null;
                        // For int[] and {"0": "5"}, element 0 is parseSimpleValue("5") and element
                        // 1 is parseSimpleValue(null); keys other than "0" and "1" are ignored,
                        // and keys must be strings to match.
                        if (ReflectUtils.isAssignable(entry.getValue().getClass(), Map.class)){
                            //值为 Map 时按下标取值，填入长度为 2 的数组（元素按数组类型解析），缺失的下标填默认值
                            Map<String, Object> valueParams = (Map<String, Object>) entry.getValue();
                            array = Array.newInstance(subType, 2);

                            int len = Array.getLength(array);
                            for(int i = 0; i < len; i++){
                                if (valueParams.containsKey(String.valueOf(i))){
                                    Array.set(array, i, ReflectUtils.parseSimpleValue(valueParams.get(String.valueOf(i)), subType));
                                }else{
                                    Array.set(array, i, ReflectUtils.parseSimpleValue(null, subType));
                                }

                            }
                        }else {
                            // Any other value is cast to a List and copied element by element, so
                            // the array length equals the list size.
                            List<Object> paramValList = (List<Object>) entry.getValue();
                            array = Array.newInstance(subType, paramValList.size());
                            for (int i = 0; i < paramValList.size(); i++) {
                                Object item = paramValList.get(i);
                                Array.set(array, i, ReflectUtils.parseSimpleValue(item, subType));
                            }
                        }
                        params = new Object[]{array};
                    } else {
                        List<Map<Object, Object>> paramValList = (List<Map<Object, Object>>) entry.getValue();
                        // mapListToBeans drops non-Map items, so this array can be shorter than
                        // the source list; the zero-length typed array makes toArray return an
                        // array of subType, which the setter requires.
                        Object[] paramArray = mapListToBeans(paramValList, subType).toArray((Object[]) Array.newInstance(subType, 0));
                        params = new Object[]{paramArray};
                    }
                } else if (ReflectUtils.isAssignable(paramsType, List.class)) {
                    Class<?> elementType = typeInfo.typeArguments.get(0);
                    Object paramsValue = null;
                    if (ReflectUtils.isSimpleType(elementType)) {
                        // A lone simple value for a list property is wrapped, e.g. "3" for
                        // List<Integer> becomes a one-element list holding parseSimpleValue("3").
                        if (ReflectUtils.isSimpleType(entry.getValue().getClass()))
                            paramsValue = toSingletonList(entry.getValue(), elementType);
                        else
                            paramsValue = convertList((List<Object>) entry.getValue(), elementType);
                    } else {
                        paramsValue = mapListToBeans((List<Map<Object, Object>>) entry.getValue(), elementType);
                    }
                    params = new Object[]{paramsValue};
                } else if (ReflectUtils.isAssignable(paramsType, Map.class)){
                        if (ReflectUtils.isAssignable(entry.getValue().getClass(), List.class))
                            //映射的值是List时，设置为null
                            params = new Object[]{null};
                            //如果klass是Map的子类型，并且value还是一个Map
                        else
                            params = new Object[]{convertMap((Map<Object, Object>) entry.getValue(), typeInfo)};
                    }else if (entry.getValue() != null && entry.getValue().toString().equals(""))
                        //这里是判断如果bean是自定义对象，但是value传递了""的情况。设置为null
                        params = new Object[]{null};
                    else
                        params = new Object[]{mapToBean((Map<Object, Object>) entry.getValue(), paramsType)};
                // Exceptions thrown inside the setter arrive wrapped in InvocationTargetException.
                setter.invoke(bean, params);
            }
        }
        return (E) bean;
    }

    public Map<?, ?> convertMap(Map<Object, Object> map, TypeInfo mapType) throws Exception {
        Map parsedElementValue = new HashMap();

        //把mapType（或者mapType.elementType）的类型信息做一个转换
        TypeInfo valueType = new TypeInfo();
        // Index 0 of typeArguments is the key class and index 1 the value class; the TypeInfo
        // built here describes the value type for convertValue.
        valueType.rawType = mapType.typeArguments.get(1);
        valueType.parameterized = true;
        if (mapType.elementType != null) {
            valueType.typeArguments = mapType.elementType.typeArguments;
            valueType.elementType = mapType.elementType.elementType;
        }

        for (Map.Entry<Object, Object> entry : map.entrySet()) {

            Object k = null;
            Class<?> keyType = mapType.typeArguments.get(0);
            // Only simple key types are parsed; for any other key type every entry is stored under
            // a null key, so each later entry replaces the one before.
            if (ReflectUtils.isSimpleType(keyType))
                k = ReflectUtils.parseSimpleValue(entry.getKey(), keyType);
            Object v = ReflectUtils.convertValue(valueType, entry.getValue());
            parsedElementValue.put(k, v);
        }

        return parsedElementValue;
    }

    public List<E> mapListToBeans(List<Map<Object, Object>> datas, Class<?> clazz) throws Exception {
        List<E> mapList = new ArrayList<E>();
        // Items that are not Maps are skipped, and the remaining items keep their order.
        for (Object item : datas) {
            if (!ReflectUtils.isAssignable(item.getClass(), Map.class))
                continue;

            mapList.add(mapToBean((Map<Object, Object>) item, clazz));
        }
        return mapList;
    }

    /**
     * The returned list actually holds elementType values; the cast to E is unchecked and is never
     * verified at run time.
     */
    public List<E> convertList(List<?> datas, Class<?> elementType) throws Exception {
        List<E> resultArray = new ArrayList<>();
        Object item = null;
        for (Object data : datas) {
            item = ReflectUtils.parseSimpleValue(data, elementType);
            resultArray.add((E) item);
        }
        return resultArray;
    }

    public List<E> toSingletonList(Object data, Class<?> elementType) throws Exception {
        List<E> resultArray = new ArrayList<>();
        resultArray.add((E) ReflectUtils.parseSimpleValue(data, elementType));
        return resultArray;
    }
}

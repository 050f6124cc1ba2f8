/*
 * Turns a method's generic parameter types and return type into TypeInfo descriptors by passing
 * each through ReflectUtils.toTypeInfo. Parameter descriptors keep declaration order, and a method
 * with no parameters gives an empty list.
 */
package com.sdk.inner.utils.reflect;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MethodTypes {

    public static List<TypeInfo> getParameterTypes(Method method) {
        Type[] genericParameterTypes = method.getGenericParameterTypes();
        List<TypeInfo> args = new ArrayList<TypeInfo>();

        for (Type t : genericParameterTypes) {
            TypeInfo arg = ReflectUtils.toTypeInfo(t);
            args.add(arg);
        }

        return args;
    }

    public static TypeInfo getReturnType(Method method) {
        Type returnType = method.getGenericReturnType();
        return ReflectUtils.toTypeInfo(returnType);
    }

}

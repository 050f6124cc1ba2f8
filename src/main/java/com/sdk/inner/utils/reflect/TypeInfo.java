/*
 * Plain mutable holder that ReflectUtils.toTypeInfo fills to describe a declared, possibly
 * parameterized, type.
 */
package com.sdk.inner.utils.reflect;

import java.util.List;

public class TypeInfo {
    public Class<?> rawType;
    public boolean parameterized;
    public String label;
    public List<Class<?>> typeArguments;
    public TypeInfo elementType;
}

/*
 * Holds one bean property found by ReflectUtils.collectProperties: the name derived from the
 * getter, an alias that collectProperties sets to the same value, the no-argument getter, and the
 * matching one-argument setter, which stays null when no setter of that name exists.
 */
package com.sdk.inner.utils.reflect;

import java.lang.reflect.Method;

public class PropertyInfo {

    private String name;
    private String alias;
    private Method getter;
    private Method setter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Method getGetter() {
        return getter;
    }

    public void setGetter(Method getter) {
        this.getter = getter;
    }

    public Method getSetter() {
        return setter;
    }

    public void setSetter(Method setter) {
        this.setter = setter;
    }
}

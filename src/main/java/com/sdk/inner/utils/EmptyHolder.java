/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.sdk.inner.utils;

public class EmptyHolder {
}

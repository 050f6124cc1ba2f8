/*
 * String-to-string configuration map with typed getters that parse the stored text on each call,
 * plus two text renderings. Entries come from put or the copying constructor. Every typed getter
 * goes through getString, so it returns null both for a missing key and for a key stored with a
 * null value.
 */
package com.evriVan.huiwanSdk.huiwan.param;

import java.util.HashMap;
import java.util.Map;

public class SDKParams {
    /**
     * A HashMap, so toString and toJSONString list entries in no guaranteed order.
     */
    private Map<String, String> configs = new HashMap<String, String>();

    public SDKParams() {

    }

    /**
     * Copies the entries one by one, so later changes to the source map do not reach this
     * instance. A null map leaves it empty.
     */
    public SDKParams(Map<String, String> configs) {
        this();

        if (configs != null) {
            for (String key : configs.keySet()) {
                this.put(key, configs.get(key));
            }
        }
    }

    public boolean contains(String key){
        return configs.containsKey(key);
    }

    public void put(String key, String value) {
        configs.put(key, value);
    }

    public String getString(String key) {
        String result = null;
        if (configs.containsKey(key)) {
            result = configs.get(key);
        }


        return result;
    }

    public Integer getInt(String key) {
        String temp = this.getString(key);
        // Parsing throws NumberFormatException for text such as "abc", or "1.5" here. Only an
        // absent or null value returns null.
        return temp == null ? null : Integer.parseInt(temp);
    }

    public Float getFloat(String key) {
        String temp = this.getString(key);
        return temp == null ? null : Float.parseFloat(temp);
    }

    public Double getDouble(String key) {
        String temp = this.getString(key);
        return temp == null ? null : Double.parseDouble(temp);
    }

    public Long getLong(String key) {
        String temp = this.getString(key);
        return temp == null ? null : Long.parseLong(temp);
    }

    public Boolean getBoolean(String key) {
        String temp = this.getString(key);
        // parseBoolean never throws: only "true", ignoring case, gives true, so "yes" gives false.
        return temp == null ? null : Boolean.parseBoolean(temp);
    }

    public Short getShort(String key) {
        String temp = this.getString(key);
        return temp == null ? null : Short.parseShort(temp);
    }

    public Byte getByte(String key) {
        String temp = this.getString(key);
        return temp == null ? null : Byte.parseByte(temp);
    }

    @Override
    public String toString() {
        StringBuilder output = new StringBuilder();

        for (String key : configs.keySet()) {
            output.append(key);
            output.append("=");
            output.append(configs.get(key));
            output.append("\n");
        }

        return output.toString();
    }

    /**
     * Keys are written unquoted and values are quoted without escaping, so an entry a=1 renders as
     * {a:"1"}.
     */
    public String toJSONString() {
        StringBuilder output = new StringBuilder();
        output.append("{");
        String comma = "";

        for (String key : configs.keySet()) {
            output.append(comma);
            output.append(key);
            output.append(":\"");
            output.append(configs.get(key));
            output.append("\"");
            // The separator is set only after the first entry, so commas fall between entries.
            comma = ",";
        }

        output.append("}");

        return output.toString();
    }


}

/*
 * Tests of the reflective mapper that builds beans from nested maps and lists, and of the
 * ReflectUtils helpers beneath it. The test beans have only setters, and the assertions read their
 * private fields directly, so every checked value was written by the mapper. One large map covers
 * nested beans, lists, arrays, maps, a date and numbers given as text. A second covers empty and
 * null input, and the last test pins single conversions and property discovery.
 */
package com.sdk.inner.utils.reflect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sdk.inner.utils.mapping.BeanMapper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeanMapperTest {

    public static class Item {
        private String name;
        private int count;

        public void setName(String name) {
            this.name = name;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Role holds one property of each kind the mapper converts: text, primitive, date, nested
     * bean, typed lists, primitive arrays, a map and a bean array.
     */
    public static class Role {
        private String name;
        private long level;
        private Date created;
        private Item weapon;
        private List<Item> bag;
        private List<Integer> scores;
        private int[] slots;
        private float[] position;
        private Map<String, Integer> stats;
        private Item[] spares;

        public void setName(String name) {
            this.name = name;
        }

        public void setLevel(long level) {
            this.level = level;
        }

        public void setCreated(Date created) {
            this.created = created;
        }

        public void setWeapon(Item weapon) {
            this.weapon = weapon;
        }

        public void setBag(List<Item> bag) {
            this.bag = bag;
        }

        public void setScores(List<Integer> scores) {
            this.scores = scores;
        }

        public void setSlots(int[] slots) {
            this.slots = slots;
        }

        public void setPosition(float[] position) {
            this.position = position;
        }

        public void setStats(Map<String, Integer> stats) {
            this.stats = stats;
        }

        public void setSpares(Item[] spares) {
            this.spares = spares;
        }
    }

    /**
     * Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException when
     * reading the value after the last key.
     */
    private static Map<Object, Object> map(Object... pairs) {
        Map<Object, Object> map = new HashMap<Object, Object>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void nestedMapsAndListsBecomeBeans() throws Exception {
        // "12" must become long 12 and "1.9" int count 1. The non-map list element is dropped, and
        // a lone "7" becomes a one-element list. The map keyed "0" fills a float array of length
        // 2, and the unknown key is ignored.
        Map<Object, Object> data = map("name", "Hero", "level", "12", "created", "2026-12-01 10:00:00",
                "weapon", map("name", "sword", "count", "1.9"),
                "bag", new ArrayList<Object>(Arrays.asList(map("name", "potion", "count", 3), "not a map")),
                "scores", "7", "slots", Arrays.asList("1", "2"), "position", map("0", 1.5d),
                "stats", map("hp", "100"), "unknown", "ignored",
                "spares", Arrays.asList(map("name", "shield")));
        Role role = new BeanMapper<Role>().mapToBean(data, Role.class);

        assertEquals("Hero", role.name);
        assertEquals(12L, role.level);
        assertEquals(1, role.weapon.count);
        assertEquals(1, role.bag.size());
        assertEquals("potion", role.bag.get(0).name);
        assertEquals(Arrays.asList(7), role.scores);
        assertArrayEquals(new int[] {1, 2}, role.slots);
        assertArrayEquals(new float[] {1.5f, 0f}, role.position, 0f);
        assertEquals(Integer.valueOf(100), role.stats.get("hp"));
        // Date.getYear counts from 1900, hence the subtraction when checking the year parsed from
        // the text.
        assertEquals(2026 - 1900, role.created.getYear());
        assertEquals("shield", role.spares[0].name);

        // Empty text for a primitive long gives 0 and a null list stays null; a null source map
        // gives a null bean rather than an exception.
        Role empty = new BeanMapper<Role>().mapToBean(map("level", "", "bag", null, "stats", null, "slots", null), Role.class);
        assertEquals(0L, empty.level);
        assertNull(empty.bag);
        assertNull(new BeanMapper<Role>().mapToBean(null, Role.class));
    }

    @Test
    public void simpleValuesAndPropertiesFollowTheirRules() throws Exception {
        // 2^24 + 1 has no exact float, so the text would come back as 16777216 if it were parsed
        // through a float.
        assertEquals(16777217, ReflectUtils.parseSimpleValue("16777217", int.class));
        // Empty or null text gives zero for primitives but null for wrapper and object types such
        // as Integer and BigDecimal. char takes the first character of the text.
        assertEquals((short) 0, ReflectUtils.parseSimpleValue("", short.class));
        assertEquals((byte) 0, ReflectUtils.parseSimpleValue(null, byte.class));
        assertNull(ReflectUtils.parseSimpleValue(null, java.math.BigDecimal.class));
        assertNull(ReflectUtils.convertValue(ReflectUtils.toTypeInfo(Thread.State.class), null));
        // An array target comes back as a real array of its component type, not as a List.
        assertEquals(Item[].class, ReflectUtils.convertValue(ReflectUtils.toTypeInfo(Item[].class), Arrays.asList(map("name", "axe"))).getClass());
        assertNull(ReflectUtils.parseSimpleValue("", Integer.class));
        assertEquals('a', ReflectUtils.parseSimpleValue("abc", char.class));
        assertEquals(new java.math.BigDecimal("0.1"), ReflectUtils.parseSimpleValue("0.1", java.math.BigDecimal.class));
        assertEquals(true, ReflectUtils.isAssignable(ArrayList.class, List.class));
        assertEquals(false, ReflectUtils.isSimpleType(Item.class));
        List<String> names = new ArrayList<String>();
        // class can only come from getClass(), since no field has that name, so properties must be
        // found through getters as well as fields.
        for (PropertyInfo property : ReflectUtils.collectProperties(Thread.class)) {
            names.add(property.getName());
        }
        assertEquals(true, names.containsAll(Arrays.asList("name", "daemon", "class")));
    }
}

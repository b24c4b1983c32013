// Stand-in of Minecraft.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    /** Child tags, or boxed values of the put/get pairs. */
    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, Tag tag) { values.put(key, tag); }
    public void putString(String key, String value) { values.put(key, value); }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putLong(String key, long value) { values.put(key, value); }
    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public void putDouble(String key, double value) { values.put(key, value); }
    public boolean contains(String key) { return values.containsKey(key); }
    /**
     * Primitives put by putInt and the like give null, unlike the game, which returns their tag.
     */
    public Tag get(String key) { return values.get(key) instanceof Tag tag ? tag : null; }
    public String getString(String key) { return values.get(key) instanceof String value ? value : ""; }
    public int getInt(String key) { return (int) getLong(key); }
    public long getLong(String key) { return values.get(key) instanceof Number value ? value.longValue() : 0; }
    public double getDouble(String key) { return values.get(key) instanceof Number value ? value.doubleValue() : 0; }
    public boolean getBoolean(String key) { return values.get(key) instanceof Boolean value && value; }
    public boolean equals(Object o) { return o instanceof CompoundTag tag && values.equals(tag.values); }
    public int hashCode() { return values.hashCode(); }
    /**
     * Ignores type, which the game checks against the list's elements.
     */
    public ListTag getList(String key, int type) { return values.get(key) instanceof ListTag list ? list : new ListTag(); }
}

// Minecraft stand-in.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean m_128441_(String key) { return values.containsKey(key); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public void m_128347_(String key, double value) { values.put(key, value); }
    public void m_128359_(String key, String value) { values.put(key, value); }
    /**
     * Stores the UUID object, where Minecraft stores an int array.
     */
    public void m_128362_(String key, UUID value) { values.put(key, value); }
    public void m_128365_(String key, Tag value) { values.put(key, value); }
    public void m_128473_(String key) { values.remove(key); }

    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public long m_128454_(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }
    public double m_128459_(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0.0; }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }
    public UUID m_128342_(String key) { return (UUID) values.get(key); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof CompoundTag t ? t.copy() : v));
        return copy;
    }

    /**
     * Keeps insertion order and drops the L and d type letters; Minecraft sorts the keys and adds
     * those letters.
     */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        values.forEach((k, v) -> text.append(text.length() > 1 ? "," : "").append(k).append(':')
                .append(v instanceof String ? "\"" + v + "\"" : v));
        return text.append('}').toString();
    }
}

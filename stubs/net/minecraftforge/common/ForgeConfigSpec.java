// Forge stand-in.
package net.minecraftforge.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class ForgeConfigSpec {
    public final Map<String, BooleanValue> values;

    private ForgeConfigSpec(Map<String, BooleanValue> values) { this.values = values; }

    public static class BooleanValue {
        private boolean value;

        private BooleanValue(boolean value) { this.value = value; }

        /**
         * Works before any loading, while Forge's value throws until the config is loaded.
         */
        public Boolean get() { return value; }
        public void set(boolean value) { this.value = value; }
    }

    public static class Builder {
        private final Map<String, BooleanValue> values = new LinkedHashMap<>();
        private String path = "";

        public Builder push(String section) {
            path += section + ".";
            return this;
        }

        public Builder pop() {
            path = path.substring(0, path.lastIndexOf('.', path.length() - 2) + 1);
            return this;
        }

        /**
         * Drops the comment that Forge writes into the file.
         */
        public Builder comment(String comment) { return this; }

        public BooleanValue define(String name, boolean defaultValue) {
            BooleanValue value = new BooleanValue(defaultValue);
            values.put(path + name, value);
            return value;
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }
}

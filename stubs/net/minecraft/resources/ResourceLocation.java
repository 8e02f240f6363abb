// Minecraft stand-in.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }

    public static ResourceLocation m_135820_(String text) {
        int colon = text.indexOf(':');
        String namespace = colon < 0 ? "minecraft" : text.substring(0, colon);
        String path = text.substring(colon + 1);
        // An empty namespace or path gives null here; Minecraft accepts both.
        boolean valid = namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+");
        return valid ? new ResourceLocation(namespace, path) : null;
    }

    @Override
    public String toString() { return namespace + ":" + path; }
}

// Stand-in of Minecraft 1.20.1: a chat text, literal or translatable (shown through Language).
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public final class Component {
    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component m_237113_(String text) {
        return new Component(text, false);
    }

    public static Component m_237115_(String key) {
        return new Component(key, true);
    }

    /** The translation key, or null for a literal text. */
    public String getKey() {
        return translatable ? text : null;
    }

    public String getString() {
        return translatable ? Language.getOrDefault(text) : text;
    }

    @Override
    public String toString() {
        return getString();
    }
}

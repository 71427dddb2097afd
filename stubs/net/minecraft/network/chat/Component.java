// Stand-in for Minecraft 1.20.1's Component: literal and translatable text.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(key, args, true); }
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, new Object[0], false); }
    static MutableComponent m_237115_(String key) { return new MutableComponent(key, new Object[0], true); }

    /** The text as shown: a translatable one through the loaded lang files. */
    String getString();
}

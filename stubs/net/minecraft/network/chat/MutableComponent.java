// Stand-in for Minecraft 1.20.1's MutableComponent: text with arguments and one style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import host.Lang;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private final boolean translatable;
    private ChatFormatting style;

    MutableComponent(String text, Object[] args, boolean translatable) {
        this.text = text;
        this.args = args;
        this.translatable = translatable;
    }

    /**
     * Keeps only the last format given, where Minecraft's withStyle adds the format to the style
     * already there.
     */
    public MutableComponent m_130940_(ChatFormatting format) {
        this.style = format;
        return this;
    }

    public ChatFormatting style() { return style; }

    @Override
    public String getString() { return translatable ? Lang.format(text, args) : text; }

    @Override
    public String toString() { return getString(); }
}

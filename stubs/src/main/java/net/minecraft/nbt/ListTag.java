// Stand-in of Minecraft 1.20.1: an NBT list; its element type is that of its first element.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Any kind of tag can be added here; Minecraft refuses one whose type differs from the list's.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    public int getElementType() {
        return isEmpty() ? 0 : get(0).getId();
    }

    public String m_128778_(int index) {
        return index < size() && get(index) instanceof StringTag string ? string.value() : "";
    }

    @Override
    public int getId() {
        return TAG_LIST;
    }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        forEach(tag -> copy.add(tag.copy()));
        return copy;
    }
}

/* Stand-in for the Bukkit API: a placed block's type and data. */
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private Material type;
    private byte data;

    public Block(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public byte getData() {
        return data;
    }

    public void setData(byte data) {
        this.data = data;
    }
}

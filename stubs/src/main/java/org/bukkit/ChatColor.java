// Stand-in for the Bukkit server API: chat colours, each written as its section-sign code.
package org.bukkit;

public enum ChatColor {
    AQUA('b'), GREEN('a'), RED('c'), WHITE('f'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}

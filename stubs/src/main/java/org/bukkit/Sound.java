// Stand-in for the Bukkit server API: the sounds that the plug-in plays.
package org.bukkit;

public enum Sound {
    BLOCK_NOTE_BLOCK_BASEDRUM, BLOCK_NOTE_BLOCK_BASS, BLOCK_NOTE_BLOCK_HARP, BLOCK_NOTE_BLOCK_SNARE
}

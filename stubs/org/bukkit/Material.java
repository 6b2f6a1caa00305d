/* Stand-in for the Bukkit API: the materials that the plug-in names; the ordinal is the type id. */
package org.bukkit;

public enum Material {
    AIR, BOWL, BUCKET, CAKE, CAKE_BLOCK,
    APPLE, BREAD, COOKED_BEEF, COOKED_CHICKEN, COOKED_FISH, COOKIE, GOLDEN_APPLE, GRILLED_PORK, MELON, MILK_BUCKET, MUSHROOM_SOUP, PORK, RAW_BEEF, RAW_CHICKEN, RAW_FISH, ROTTEN_FLESH, SPECKLED_MELON, SPIDER_EYE
}

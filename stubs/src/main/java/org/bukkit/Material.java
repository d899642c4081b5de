// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit;

/** The materials this project names, directly or by name, and a few a run needs, with their numeric ids. */
public enum Material {
    AIR(0), STONE(1), DIRT(3), BEDROCK(7), NOTE_BLOCK(25), PISTON_STICKY_BASE(29), PISTON_BASE(33), TNT(46),
    CHEST(54), LEVER(69), STONE_PLATE(70), WOOD_PLATE(72), STONE_BUTTON(77), JUKEBOX(84), TRAP_DOOR(96),
    FENCE_GATE(107), CAULDRON(118), WOOD_BUTTON(143), GOLD_PLATE(147), IRON_PLATE(148), IRON_TRAPDOOR(167),
    SPRUCE_FENCE_GATE(183), BIRCH_FENCE_GATE(184), JUNGLE_FENCE_GATE(185), DARK_OAK_FENCE_GATE(186),
    ACACIA_FENCE_GATE(187), SPRUCE_DOOR(193), BIRCH_DOOR(194), JUNGLE_DOOR(195), ACACIA_DOOR(196),
    DARK_OAK_DOOR(197), WOOD_DOOR(324), BUCKET(325), WATER_BUCKET(326), LAVA_BUCKET(327), MINECART(328),
    IRON_DOOR(330), BOAT(333), STORAGE_MINECART(342), POWERED_MINECART(343), POTION(373), EYE_OF_ENDER(381),
    ITEM_FRAME(389), EXPLOSIVE_MINECART(407), HOPPER_MINECART(408), ARMOR_STAND(416), IRON_BARDING(417),
    GOLD_BARDING(418), DIAMOND_BARDING(419), COMMAND_MINECART(422);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}

// Stand-in for a Minecraft server running the Bukkit API (no real one can be had here).
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

/** Blocks by coordinates (AIR where none was set) and the entities in the world. */
public class StandInWorld implements World {
    private final String name;
    private final Map<List<Integer>, Material> blocks = new HashMap<>();
    final List<Entity> entities = new ArrayList<>();

    public StandInWorld(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new StandInBlock(this, x, y, z);
    }

    Material getType(int x, int y, int z) {
        Material type = blocks.get(Arrays.asList(x, y, z));
        return type == null ? Material.AIR : type;
    }

    void setType(int x, int y, int z, Material type) {
        blocks.put(Arrays.asList(x, y, z), type);
    }

    @Override
    public Collection<Entity> getNearbyEntities(Location location, double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (Entity entity : entities) {
            Location at = entity.getLocation();
            if (Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y && Math.abs(at.getZ() - location.getZ()) <= z)
                nearby.add(entity);
        }
        return nearby;
    }

    /** A new entity whose interfaces follow its type: a cow is Animals, an arrow an Arrow, ... */
    public StandInEntity spawn(Location location, EntityType type) {
        StandInEntity entity = StandInEntity.create(type, location);
        entities.add(entity);
        return entity;
    }
}

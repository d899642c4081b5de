// Stand-in for a Minecraft server running the Bukkit API (no real one can be had here).
package standin;

import org.bukkit.Location;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Vehicle;
import org.bukkit.projectiles.ProjectileSource;

public class StandInEntity implements Entity {
    private final EntityType type;
    private final Location location;

    StandInEntity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }

    static StandInEntity create(EntityType type, Location location) {
        switch (type) {
        case COW:
        case HORSE:
            return new Animal(type, location);
        case ZOMBIE:
            return new Hostile(type, location);
        case ARROW:
            return new ShotArrow(type, location);
        case SNOWBALL:
        case ENDER_PEARL:
        case SPLASH_POTION:
        case THROWN_EXP_BOTTLE:
            return new Thrown(type, location);
        case ITEM_FRAME:
            return new Frame(type, location);
        case BOAT:
        case MINECART:
        case MINECART_CHEST:
        case MINECART_COMMAND:
        case MINECART_FURNACE:
        case MINECART_HOPPER:
        case MINECART_MOB_SPAWNER:
        case MINECART_TNT:
            return new Ride(type, location);
        // Types not listed here, such as other animals or monsters, get a plain entity with no
        // sub-interface in this stub, while a real server gives each type its matching interface.
        default:
            return new StandInEntity(type, location);
        }
    }

    @Override
    public EntityType getType() {
        return type;
    }

    @Override
    public Location getLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
    }

    static class Animal extends StandInEntity implements Animals {
        Animal(EntityType type, Location location) {
            super(type, location);
        }
    }

    static class Hostile extends StandInEntity implements Monster {
        Hostile(EntityType type, Location location) {
            super(type, location);
        }
    }

    static class Ride extends StandInEntity implements Vehicle {
        Ride(EntityType type, Location location) {
            super(type, location);
        }
    }

    static class Thrown extends StandInEntity implements Projectile {
        private ProjectileSource shooter;

        Thrown(EntityType type, Location location) {
            super(type, location);
        }

        @Override
        public ProjectileSource getShooter() {
            return shooter;
        }

        @Override
        public void setShooter(ProjectileSource shooter) {
            this.shooter = shooter;
        }
    }

    static class ShotArrow extends Thrown implements Arrow {
        ShotArrow(EntityType type, Location location) {
            super(type, location);
        }
    }

    /** An item frame hangs on the block north of it until told otherwise. */
    public static class Frame extends StandInEntity implements ItemFrame {
        /**
         * Here the attached face is a public field starting at NORTH wherever the frame is, while
         * a real frame's face follows how it was placed.
         */
        public BlockFace attachedFace = BlockFace.NORTH;

        Frame(EntityType type, Location location) {
            super(type, location);
        }

        @Override
        public BlockFace getAttachedFace() {
            return attachedFace;
        }
    }
}

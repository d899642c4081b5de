/*
 * Checks which damage a creative player may deal, firing EntityDamageByEntityEvent with hand or
 * projectile damagers against players, animals, peaceful and hostile mobs. Each group of targets
 * is tried with its own bypass permission.
 */
package dev.sylavo.strictcreative;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class CombatTest extends ServerTest {

    /**
     * True when the damage event does not end cancelled, so assertFalse(hurts(...)) means the
     * attack was blocked.
     */
    private boolean hurts(Entity damager, Entity victim) {
        return !cancelled(new EntityDamageByEntityEvent(damager, victim));
    }

    @Test
    void creativePlayersCannotHurtPlayersByHandOrArrow() {
        // Arrows shot by the creative player are blocked like melee, while a survival player can
        // still hit the creative one.
        StandInPlayer attacker = creative();
        StandInPlayer victim = player("Victim", GameMode.SURVIVAL);
        assertFalse(hurts(attacker, victim));
        assertEquals("\u00a7cYou cannot hurt players in creative!", last(attacker));
        assertFalse(hurts(shot(EntityType.ARROW, attacker), victim));
        assertTrue(hurts(victim, attacker));
        assertTrue(hurts(creative("strictcreative.damageplayers.bypass"), victim));
    }

    @Test
    void animalsAreSafeUnlessDamageAnimalsInCreative() {
        // Cow and horse count as animals. A snowball from the creative player still hurts the cow,
        // so of the projectiles tried only arrows are traced back to their shooter.
        StandInPlayer attacker = creative();
        Entity cow = spawn(EntityType.COW);
        assertFalse(hurts(attacker, cow));
        assertFalse(hurts(shot(EntityType.ARROW, attacker), spawn(EntityType.HORSE)));
        assertTrue(hurts(shot(EntityType.SNOWBALL, attacker), cow));
        assertTrue(hurts(creative("strictcreative.damageanimals.bypass"), cow));
        config("damage-animals-in-creative", true);
        assertTrue(hurts(attacker, cow));
    }

    @Test
    void batsVillagersAndSquidAreSafeUnlessDamagePeacefulMobsInCreative() {
        // Villager, squid and bat count as peaceful and zombie does not; the rule holds only for
        // creative attackers.
        StandInPlayer attacker = creative();
        assertFalse(hurts(attacker, spawn(EntityType.VILLAGER)));
        assertFalse(hurts(shot(EntityType.ARROW, attacker), spawn(EntityType.SQUID)));
        assertTrue(hurts(attacker, spawn(EntityType.ZOMBIE)));
        assertTrue(hurts(player("Survivor", GameMode.SURVIVAL), spawn(EntityType.BAT)));
        config("damage-peaceful-mobs-in-creative", true);
        assertTrue(hurts(attacker, spawn(EntityType.BAT)));
    }

    @Test
    void monstersSlimesGhastsAndMagmaCubesAreSafeWhenDamageHostileMobsIsOff() {
        // Hostile mobs can be hurt by default; with the switch off, zombies, magma cubes and
        // ghasts are spared, and the bypass still lets a slime be hit.
        StandInPlayer attacker = creative();
        assertTrue(hurts(attacker, spawn(EntityType.ZOMBIE)));
        config("damage-hostile-mobs-in-creative", false);
        assertFalse(hurts(attacker, spawn(EntityType.ZOMBIE)));
        assertFalse(hurts(attacker, spawn(EntityType.MAGMA_CUBE)));
        assertFalse(hurts(shot(EntityType.ARROW, attacker), spawn(EntityType.GHAST)));
        assertTrue(hurts(creative("strictcreative.damagehostilemobs.bypass"), spawn(EntityType.SLIME)));
    }
}

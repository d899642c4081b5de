// Stand-in for the Bukkit API (the real one is not served here): only the members this project calls.
package org.bukkit.util;

public class Vector implements Cloneable {
    private double x;
    private double y;
    private double z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    /** Scales this vector and returns it. */
    public Vector multiply(double factor) {
        x *= factor;
        y *= factor;
        z *= factor;
        return this;
    }

    @Override
    public Vector clone() {
        return new Vector(x, y, z);
    }
}

/*
 * Holds three counters for one player: oxygen starts at 1000, and toxicity and underground stress
 * ticks start at 0.
 */
package com.belnevio.surfacedependency.capability;

public class PlayerSurvivalData {
    private int oxygen = 1000;
    private int toxicity = 0;
    private int undergroundStressTicks = 0;

    public int getOxygen() {
        return oxygen;
    }

    public void setOxygen(int oxygen) {
        // Each of the three setters clamps negative values to zero, so setOxygen(-20) stores 0. No
        // setter has an upper bound.
        this.oxygen = Math.max(0, oxygen);
    }

    public int getToxicity() {
        return toxicity;
    }

    public void setToxicity(int toxicity) {
        this.toxicity = Math.max(0, toxicity);
    }

    public int getUndergroundStressTicks() {
        return undergroundStressTicks;
    }

    public void setUndergroundStressTicks(int undergroundStressTicks) {
        this.undergroundStressTicks = Math.max(0, undergroundStressTicks);
    }
}

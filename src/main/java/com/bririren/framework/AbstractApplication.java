package com.bririren.framework;

/**
 * An application the shell opens by its app code (the class's simple name): it shows its view and
 * holds its blocks.
 */
public abstract class AbstractApplication {

    public abstract ApplicationHome getApplicationHome();

    public abstract View getApplicationView();

    /**
     * The blocks the application's view shows, the master block first.
     */
    public abstract Block[] getBlocks();

    /**
     * Releases the application; 0 when closed.
     */
    public abstract int close(int closeCondition);
}

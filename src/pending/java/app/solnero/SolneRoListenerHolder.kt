package app.solnero

/**
 * Maintains a list of all registered pooling container listeners for a View.
 */
public class SolneRoListenerHolder {
    /**
     * Keeps registration order; detach notification walks it from last to first.
     */
    public val listeners: ArrayList<SolneRoListener> = ArrayList()
}

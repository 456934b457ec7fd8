/*
 * Immutable description of one state key; the constructor copies four of its five arguments into
 * final fields and takes no other action.
 */
package profile;

/**
 * What a state key of OpenVPNService means: its text, progress and level, and its message flags.
 */
public final class StateInfo {
    public final int stringRes;
    public final int progress;
    public final int level;
    public final int flags;

    /** The second argument is not read anywhere. */
    public StateInfo(int stringRes, int unused, int progress, int level, int flags) {
        this.stringRes = stringRes;
        this.progress = progress;
        this.level = level;
        this.flags = flags;
    }
}

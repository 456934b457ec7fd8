package profile;

public final class ProfileRef {
    /**
     * Starts null; nothing in this class sets it.
     */
    public String value;
}

package app.spinner;

/**
 * Represents a single entry in the server list dropdown.
 * Contains the server address and corresponding label.
 */
public final class SpinnerEntry {
    /**
     * address is the row text and picks the flag; label picks the status request.
     */
    public String address;
    public String label;

    public SpinnerEntry(String address, String label) {
        this.address = address;
        this.label = label;
    }
}

package dialog;

/**
 * Where a profile list comes from; the main screen keeps a field of this type but never sets it.
 */
public final class ProfileSource {
}

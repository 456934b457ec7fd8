// Stand-in for the AppCompat menu-presenter callback that a menu wrapper binds to.
package targets;

public interface BindTarget {}

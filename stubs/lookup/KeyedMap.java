// Stand-in for androidx.collection.SimpleArrayMap: a plain key/value map.
package lookup;

import java.util.HashMap;

public class KeyedMap<K, V> extends HashMap<K, V> {}

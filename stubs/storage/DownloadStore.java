// Stand-in for PRDownloader's com.downloader.database.NoOpsDbHelper: the database is off, so
// downloads do not resume across runs.
package storage;

public final class DownloadStore {
}

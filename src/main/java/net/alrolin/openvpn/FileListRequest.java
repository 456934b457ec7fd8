/*
 * Builds the file-list request that checkFileUpdate sends: URL and listeners go to i_2, and o()
 * supplies a fixed parameter map.
 */
package net.alrolin.openvpn;

import java.util.HashMap;
import java.util.Map;

import o2.p_2;

import p2.i_2;

public final class FileListRequest extends i_2 {
    public FileListRequest(String url, p_2.b_2 listener, p_2.a_2 errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    public final Map<String, String> o() {
        // Every key maps to its own name, and these six names are the fields handleUpdateInfo
        // later reads from the JSON reply.
        Map<String, String> params = new HashMap<>();
        params.put("Files", "Files");
        params.put("PassFile", "PassFile");
        params.put("VersionFile", "VersionFile");
        params.put("MessageFileEn", "MessageFileEn");
        params.put("MessageFileMy", "MessageFileMy");
        params.put("MessageFileTh", "MessageFileTh");

        return params;
    }
}

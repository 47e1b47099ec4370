// Stand-in for com.autonavi.amap.mapcore.FileUtil of the AMap 3D map SDK (com.amap.api:3dmap). The served
// jars carry Android-only native renderer code (lib/<abi>/*.so), so the map SDK is not used here.
package com.autonavi.amap.mapcore;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileUtil {
    /** The file's bytes, or null when it can't be read. */
    public static byte[] readFileContents(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return null;
        }
    }
}

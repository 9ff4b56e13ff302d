/*
 * Checks that ZipUtil.zip throws IOException for a missing source folder, for a target inside
 * folders that don't exist, and for a source holding an entry that can't be read, and that no
 * out.zip is left after the first and third.
 */
package com.zenrirex.patient.util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

public class ZipUtilTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void aFailedZipThrowsAndLeavesNoArchive() throws Exception {
        File src = dir.newFolder("src");
        Files.write(new File(src, "a.txt").toPath(), "a".getBytes());
        File zip = new File(dir.getRoot(), "out.zip");
        zipFails(new File(dir.getRoot(), "missing").getPath(), zip.getPath());
        assertFalse(zip.exists());
        // The folders no and such are never made, so the target can't be created.
        zipFails(src.getPath(), new File(dir.getRoot(), "no/such/out.zip").getPath());
        // a file of the folder that can't be read: a link to nothing
        Files.createSymbolicLink(new File(src, "b.txt").toPath(), new File(dir.getRoot(), "gone").toPath());
        // Whatever was written before b.txt failed must not remain as out.zip.
        zipFails(src.getPath(), zip.getPath());
        assertFalse(zip.exists());
    }

    private static void zipFails(String src, String zip) {
        try {
            ZipUtil.zip(src, zip);
            // fail throws an AssertionError, which the catch below doesn't take, so a zip that
            // returns normally fails the test.
            fail("no IOException");
        } catch (IOException expected) {
        }
    }
}

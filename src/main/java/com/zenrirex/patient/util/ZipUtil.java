/*
 * Packs a file or a directory tree into a zip archive, and unpacks an archive into a directory.
 * zip opens one ZipOutputStream and passes the source file, or each direct child of a source
 * directory, to the recursive zipFileOrDirectory. That method builds entry names by joining
 * directory names with "/". unzip walks the archive's entries, creating folders and copying file
 * bytes. Every path it writes goes through resolveEntryFile, so nothing lands outside the output
 * directory.
 */
package com.zenrirex.patient.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Holds only static methods and keeps no state between calls, so each call owns the streams it
 * opens.
 */
public class ZipUtil {
    /**
     * 压缩文件和文件夹
     *
     * @param srcFileString 要压缩的文件或文件夹
     * @param zipFileString 压缩完成的zip路径
     * @throws IOException
     */
    public static void zip(String srcFileString, String zipFileString)
            throws IOException {
        // Declared outside the try so the finally block can close it on every path; it stays null
        // if opening the output file fails.
        ZipOutputStream outZip = null;
        try {
            // 创建Zip包
            File outFile = new File(zipFileString);
            File fileOrDirectory = new File(srcFileString);
            // Creating the FileOutputStream creates or truncates the archive before any entry is
            // written, so a later failure leaves a partial file that the catch block deletes.
            outZip = new ZipOutputStream(new FileOutputStream(outFile));

            // 压缩文件或文件夹
            if (fileOrDirectory.isFile()) {
                // A single file is stored at the archive root under its own name, e.g. source
                // report.pdf gives the entry report.pdf.
                zipFileOrDirectory(outZip, fileOrDirectory, "");
            } else {
                // listFiles returns null when the source does not exist or cannot be read.
                File[] entries = fileOrDirectory.listFiles();
                if (entries == null) {
                    throw new FileNotFoundException(srcFileString);
                }
                // The source directory gets no entry of its own and its children go to the root,
                // e.g. directory data holding img/a.png yields img/a.png, not data/img/a.png. An
                // empty directory yields an archive with no entries.
                for (int i = 0; i < entries.length; i++) {
                    zipFileOrDirectory(outZip, entries[i], "");
                }

            }
            // 写完压缩包目录，写不下时在这里报错
            outZip.finish();
        } catch (IOException e) {
            e.printStackTrace();
            // 不留下不完整的压缩包，并把错误交给调用方
            new File(zipFileString).delete();
            throw e;
        } finally {
            // 关闭输出流
            if (null != outZip) {
                try {
                    // A failure while closing is printed and swallowed, so it never replaces the
                    // exception rethrown above.
                    outZip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 递归压缩方法
     *
     * @param out             压缩包输出流
     * @param fileOrDirectory 需要压缩的文件或文件夹
     * @param curPath        当前压缩文件保存的路径
     * @throws IOException
     */
    private static void zipFileOrDirectory(ZipOutputStream out,
                                           File fileOrDirectory, String curPath) throws IOException {
        // 从文件中读取字节的输入流
        FileInputStream in = null;
        // Each directory recurses with curPath extended by its own name and a slash, and each file
        // becomes one entry, e.g. curPath "img/" and file a.png give img/a.png. Folders add no
        // entry, so an empty subfolder is left out of the archive.
        try {
            // 如果此时是文件夹
            if (fileOrDirectory.isDirectory()) {
                // 获取文件夹下的子文件
                File[] entries = fileOrDirectory.listFiles();
                if (entries == null) {
                    // An unreadable subdirectory stops the whole zip instead of being skipped.
                    throw new FileNotFoundException(fileOrDirectory.getPath());
                }
                for (int i = 0; i < entries.length; i++) {
                    // 递归压缩，更新curPaths
                    zipFileOrDirectory(out, entries[i], curPath
                            + fileOrDirectory.getName() + "/");
                }
            } else {
                // 压缩文件
                // 缓冲器
                byte[] buffer = new byte[4096];
                in = new FileInputStream(fileOrDirectory);
                // 实例代表一个zip归档的条目
                ZipEntry entry = new ZipEntry(curPath
                        + fileOrDirectory.getName());
                // Each entry is opened before its bytes are written and closed after them, so the
                // bytes of two files never mix.
                out.putNextEntry(entry);
                int count = 0;
                // 将字节读入到buffer缓冲器中
                while ((count = in.read(buffer)) != -1) {
                    // Only count bytes are written, because the last read usually fills just part
                    // of the buffer.
                    out.write(buffer, 0, count);
                }
                out.closeEntry();
            }
        } catch (IOException e) {
            // A failing file stops the zipping; zip() hands the error to its caller.
            e.printStackTrace();
            throw e;
        } finally {
            // 关闭输入流
            if (null != in) {
                try {
                    // The input file is closed whether or not the copy failed, and a close failure
                    // is only printed.
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 解压zip包
     *
     * @param zipFileName 解压文件路径 eg. "Desktop/helloZip.zip"
     * @param outPutPath  解压输出地 eg. "Desktop/"
     */
    public static void unzip(String zipFileName, String outPutPath)
            throws IOException {
        // Declared outside the try so the finally block can close the archive on every path.
        ZipFile zipFile = null;
        try {
            //从ZIP 文件创建 ZipFile
            zipFile = new ZipFile(zipFileName);
            // This is a raw Enumeration, so each element is cast to ZipEntry below.
            Enumeration emu = zipFile.entries();
            String zipEntryName = null;
            File file = new File(outPutPath);
            //目标文件夹不存在时，新建目标文件夹
            file.mkdirs();
            // Entries come in stored order, so a file may arrive before any folder entry for its
            // parent; the parent creation below covers that case.
            while (emu.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) emu.nextElement();
                // 获取 zip 文件条目名字
                zipEntryName = zipEntry.getName();
                // Reset on each pass, so the finally block closes only what this entry opened.
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    // 判断是否是文件夹
                    if (zipEntry.isDirectory()) {
                        zipEntryName = zipEntry.getName();
                        // Folder entry names end in a slash, which is cut off, e.g. docs/img/
                        // becomes docs/img before the folder is made.
                        zipEntryName = zipEntryName.substring(0,
                                zipEntryName.length() - 1);
                        // 在解压路径下建立文件夹
                        file = resolveEntryFile(outPutPath, zipEntryName);
                        file.mkdirs();
                    } else {
                        //创建路径
                        int num = zipEntryName.lastIndexOf("\\");
                        if (num != -1) {// 条目名含目录时先创建父目录
                            file = resolveEntryFile(outPutPath, zipEntryName.substring(0, num));
                            file.mkdirs();
                        }
                        // e.g. docs/img/a.png has its last slash at index 8, so docs/img is
                        // created.
                        num = zipEntryName.lastIndexOf("/");
                        if (num != -1) {// 条目名含目录时先创建父目录
                            file = resolveEntryFile(outPutPath, zipEntryName.substring(0, num));
                            file.mkdirs();
                        }
                        // 解压文件
                        File f = resolveEntryFile(outPutPath, zipEntry.getName());
                        //指定文件输入流
                        in = zipFile.getInputStream(zipEntry);
                        // This creates or overwrites the target file, and the loop writes only the
                        // c bytes each read returned.
                        out = new FileOutputStream(f);
                        byte by[] = new byte[1024];
                        int c;
                        while ((c = in.read(by)) != -1) {
                            out.write(by, 0, c);
                        }
                        out.flush();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // The cause is folded into the message of a new IOException, and the first
                    // failing entry ends the extraction.
                    throw new IOException("解压失败：" + e.toString());
                } finally {
                    // 关闭流
                    if (null != in) {
                        try {
                            // Close failures are ignored so they cannot replace an exception
                            // already being thrown.
                            in.close();
                        } catch (IOException e) {
                        }
                    }
                    if (null != out) {
                        try {
                            out.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Failures from opening the archive, reading its entries or writing any entry are
            // rethrown from here as a new IOException.
            throw new IOException("解压失败：" + e.toString());
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 根据条目名得到解压目录下的文件，条目路径须位于解压目录之内
     */
    private static File resolveEntryFile(String outPutPath, String entryName)
            throws IOException {
        // Both paths are made canonical, which resolves .. segments, so an entry like ../x or
        // a/../../x resolves outside the base and is rejected.
        String basePath = new File(outPutPath + File.separator).getCanonicalPath();
        File target = new File(outPutPath + File.separator + entryName);
        String targetPath = target.getCanonicalPath();
        // A separator is appended unless one is already there, so base /data/out accepts
        // /data/out/a but not the sibling /data/outx; a filesystem root already ends with one.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        // A target equal to the base itself, e.g. entry ".", passes; any other target must start
        // with the prefix.
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("条目路径超出解压目录：" + entryName);
        }
        // The File built from the raw name is returned; canonical paths are used only for the
        // check.
        return target;
    }


}

/*
 * Helpers for local text files, content-URI sizes and down-sampled bitmap decoding. The two text
 * writers first call makeFilePath, which uses makeRootDirectory to create the folder and then an
 * empty file. They then write through a RandomAccessFile opened in rwd mode: one appends and the
 * other recreates the file first. Many of the I/O methods catch their exceptions and print them,
 * so failures show up only as stack traces, a null result or -1. Both bitmap decoders run a
 * bounds-only pass, call calculateInSampleSize, then decode for real.
 */
package com.ellaza.bz.app.Util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.util.EncodingUtils;

public class FileUtils {

    /**
     * 追加写入记录文件
     *
     * @param filePath
     * @param fileName
     */
    public void writeTxtToFile(String strcontent, String filePath,
            String fileName) {
        // 先生成文件夹，再生成文件
        makeFilePath(filePath, fileName);

        // The path is plain concatenation, so filePath needs a trailing separator; without it,
        // folder a/b and name c.txt give a/bc.txt.
        String strFilePath = filePath + fileName;
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // In rwd mode each content write goes synchronously to storage, and seeking to the
            // current length makes every call append. getBytes encodes with the platform default
            // charset.
            try (RandomAccessFile raf = new RandomAccessFile(file, "rwd")) {
                raf.seek(file.length());
                raf.write(strcontent.getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the File even when creation failed, and null only if building it threw.
     */
    public static File makeFilePath(String filePath, String fileName) {
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 生成文件夹
     */
    public static void makeRootDirectory(String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                // mkdir creates one level only, so a path whose parent is also missing is not
                // created here.
                file.mkdir();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文件夹(含子文件夹)下所有 .txt 文件;若路径是文件则直接删除
     */
    public void deleteAllFile(String aFilePath) {
        File file = new File(aFilePath);
        if (!file.exists()) {
            return;
        }

        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            String[] filelist = file.list();
            for (int i = 0; i < filelist.length; i++) {
                File delfile;
                // Adds a separator only when the path lacks one, so both a/ and a give a/x.txt.
                if (aFilePath.endsWith(File.separator))
                    delfile = new File(aFilePath + filelist[i]);
                else
                    delfile = new File(aFilePath + File.separator + filelist[i]);
                // Inside folders only .txt files are deleted, while a path that names a file is
                // deleted whatever its extension; the folders themselves are kept.
                if (delfile.isFile() && (delfile.toString()).endsWith(".txt")) {
                    delfile.delete();
                }
                if (delfile.isDirectory()) {
                    deleteAllFile(aFilePath + "/" + filelist[i]);
                }

            }
        }
    }

    /**
     * 覆盖写入记录文件
     *
     * @param filePath
     * @param fileName
     */
    public static void writeTxtToFileAndDel(String strcontent, String filePath,
                                    String fileName) {
        // 先生成文件夹，再生成文件
        makeFilePath(filePath, fileName);

        String strFilePath = filePath + fileName;
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            } else {
                // Deleting and recreating empties the file, so the seek below goes to length 0 and
                // the call overwrites instead of appending.
                file.delete();
                file.createNewFile();
            }

            try (RandomAccessFile raf = new RandomAccessFile(file, "rwd")) {
                raf.seek(file.length());
                raf.write(strcontent.getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文件夹下所有文件
     */
    public static void deleteDirWihtOutFile(File dir) {
        // Removes the files at every depth but leaves the folder tree in place. A null, missing or
        // non-folder argument does nothing.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtOutFile(file); // 递归删除子文件夹中的文件
        }
    }

    public void writeTxtSdcardFile(String fileName, String message)
            throws IOException { // 写入SDcard文件
        try {
            // FileOutputStream without the append flag truncates, so this overwrites. Exceptions
            // are caught and printed, so callers never receive the declared IOException.
            try (FileOutputStream fout = new FileOutputStream(fileName)) {
                byte[] bytes = message.getBytes();
                fout.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String readFileSdcardFile(String fileName) throws IOException { // 读取SDcard文件
        String res = null;
        try {
            try (FileInputStream fin = new FileInputStream(fileName)) {
                // available() sizes the buffer and one read fills it. Any failure, including a
                // missing file, returns null instead of throwing.
                int length = fin.available();
                byte[] buffer = new byte[length];
                fin.read(buffer);
                res = EncodingUtils.getString(buffer, "UTF-8");
            }
        } catch (Exception e) {
            res = null;
        }
        return res;
    }

    // 临时储存图片的文件
    public static File getSaveFile(Context context) {
        // The name is fixed under internal storage, so every caller shares and overwrites one
        // file.
        File file = new File(context.getFilesDir(), "pic.jpg");
        return file;
    }

    //获取文件大小
    public static long getUriFileSize(Context context,Uri uri){
        // Stays -1 when the query returns null or anything throws. On an empty cursor the getLong
        // call throws and is caught, which also gives -1.
        long fileSize = -1;

        try {
            String[] filePathColumn = { OpenableColumns.SIZE };
            try (Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null)) {
                if (cursor != null) {
                    cursor.moveToFirst();
                    fileSize = cursor.getLong(cursor.getColumnIndex(filePathColumn[0]));
                    LogUtil.i("文件大小："+fileSize);
                }else
                    LogUtil.i("文件大小：出错null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("文件大小：出错"+e.getMessage());
        }

        return  fileSize;
    }

    //以最省内存的方式读取本地资源的图片
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // For example, a 4000x3000 image with a 1000x1000 target gives height ratio 3 and width
        // ratio 4, and the smaller one, 3, is used. An image already within the target keeps 1.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromResource(Context context,Uri  uri,
                                                         int reqWidth, int reqHeight) {
        // Only FileNotFoundException and IOException are caught; on either of them the result is
        // null.
        Bitmap img = null;
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            // 调用上面定义的方法计算inSampleSize值
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            LogUtil.i("读取图片inSampleSize："+options.inSampleSize);
            // 使用获取到的inSampleSize值再次解析图片
            options.inJustDecodeBounds = false;
            // The bounds pass has consumed the first stream, so it is closed and the URI is opened
            // again for the real decode.
            if (in!=null) in.close();
            try (InputStream in2 = context.getContentResolver().openInputStream(uri)) {
                img = BitmapFactory.decodeStream(in2, null, options);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LogUtil.i("读取图片错误1："+e.getMessage());
        }catch (IOException e){
            e.printStackTrace();
            LogUtil.i("读取图片错误2："+e.getMessage());
        }

        return img;
    }

    //以最省内存的方式读取本地资源的图片
    public static Bitmap decodeSampledBitmapFromPath(String path,int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this returns null and only fills outWidth and outHeight.
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        LogUtil.i("读取图片inSampleSize："+options.inSampleSize);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        // Returns null when the file is missing or cannot be decoded as an image.
        bitmap = BitmapFactory.decodeFile(path, options);

        return bitmap;
    }

}

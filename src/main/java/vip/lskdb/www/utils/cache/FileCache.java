/*
 * Stores one object per key as a UTF-8 JSON file under a shared cache directory and reads it back,
 * each save and load on a newly started thread. save and load turn the key into a file name, then
 * WriteTask or ReadTask call writeFile or readFile. Results reach callers only through the
 * Listener, which is invoked on that worker thread. A read-write lock per instance orders reads
 * against writes, and writes go to a .tmp file that is then renamed to the key's name.
 */
package vip.lskdb.www.utils.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import vip.lskdb.www.common.file.FileUtils;

public class FileCache<Result> {


    /**
     * Static, so every FileCache shares it; each constructor recomputes it through resolveCacheDir
     * and overwrites it.
     */
    public static String cacheDir;

    /**
     * Guards this instance only; separate FileCache objects have their own locks even though they
     * share cacheDir.
     */
    private ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * The only channel for results; when null, saves and loads still run but report nothing.
     */
    private Listener<Result> listener;

    public FileCache(Context context) {
        initDir(context);
    }

    private void initDir(Context context) {
        cacheDir = resolveCacheDir(context);

    }

    /**
     * Returns at once; each call starts its own thread, so two saves to one key can finish in
     * either order. A null or empty filePath, or an empty derived name, is ignored without any
     * callback.
     */
    public void save(String filePath, Result value) {
        String fileKey = toFileKey(filePath);
        if (TextUtils.isEmpty(fileKey)) {
            return;
        }
        Thread thread = new Thread(new WriteTask(fileKey, value));
        thread.start();

    }

    /**
     * Asynchronous like save: the value arrives in Listener.onLoaded on the reading thread, never
     * as a return value; type tells fastjson which class to build.
     */
    public void load(String filePath, Class<Result> type) {
        String fileKey = toFileKey(filePath);
        if (TextUtils.isEmpty(fileKey)) {
            return;
        }
        Thread thread = new Thread(new ReadTask(fileKey, type));
        thread.start();
    }


    /**
     * Null for null or empty input, so save and load can bail out with one isEmpty check;
     * otherwise the name comes from CacheKeys.toFileName.
     */
    private String toFileKey(String filePath) {
        String fileKey = "";
        if (!TextUtils.isEmpty(filePath)) {
            fileKey = CacheKeys.toFileName(filePath);
        } else {
            fileKey = null;
        }
        return fileKey;
    }

    public void setListener(Listener<Result> listener) {
        this.listener = listener;
    }

    /**
     * Writing under the .tmp name first leaves the key's own file untouched until the rename. Any
     * exception is swallowed, so a failed save simply produces no onSaved call.
     */
    private void writeFile(String fileKey, Result result) {
        BufferedOutputStream bos = null;

        try {
            String dataJson = JSON.toJSONString(result);

            File file = new File(cacheDir, fileKey + ".tmp");

            File dirFile = new File(file.getAbsolutePath());
            FileUtils.prepareFile(dirFile.getAbsolutePath());
            lock.writeLock().lock();

            bos = new BufferedOutputStream(new FileOutputStream(file));

            bos.write(dataJson.getBytes("utf-8"));

            bos.flush();

            // Runs after flush so the renamed file already holds all the JSON bytes.
            file.renameTo(new File(cacheDir, fileKey));

            if (listener != null) {

                listener.onSaved(file.getAbsolutePath());
            }

        } catch (Exception e) {


        } finally {
            try {
                lock.writeLock().unlock();

                if (bos != null) {
                    bos.close();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Reads the whole file into memory in 1 KB chunks, decodes it as UTF-8 and parses it as type.
     * On any failure, such as a missing file, bad JSON or an I/O error, onLoaded gets null
     * instead, so listeners must handle null; ReadTask discards the returned value.
     */
    private Result readFile(String fileKey, Class<Result> type) {
        Result result = null;

        long start = System.currentTimeMillis();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] temp = new byte[1024];
        int len = 0;
        File file = new File(cacheDir, fileKey);
        FileInputStream fis = null;

        try {
            lock.readLock().lock();
            fis = new FileInputStream(file);


            while ((len = fis.read(temp)) != -1) {
                baos.write(temp, 0, len);

            }

            result = (Result) JSON.parseObject(baos.toString("utf-8"), type);

            if (listener != null) {
                listener.onLoaded(file.getAbsolutePath(), result);
            }

        } catch (Exception e) {

            if (listener != null) {
                listener.onLoaded(file.getAbsolutePath(), null);
            }
            return null;

        } finally {
            try {
                lock.readLock().unlock();
                if (fis != null) {
                    fis.close();
                }
                baos.close();

                long end = System.currentTimeMillis();
                long time = end - start;


            } catch (Exception e) {

            }
        }


        return result;
    }

    /**
     * Runs synchronously on the caller's thread and deletes each entry directly inside cacheDir;
     * it returns early when listFiles gives null, for example when the directory does not exist.
     * Non-empty subdirectories stay, since File.delete fails on them.
     */
    public void clearAll() {
        File dir = new File(cacheDir);
        File files[] = dir.listFiles();

        if (files == null) {
            return;
        }

        try {
            lock.readLock().lock();


            for (int i = 0; i < files.length; i++) {
                files[i].delete();

            }
        } finally {
            lock.readLock().unlock();
        }

    }

    /**
     * Carries the key and value to the thread that save starts.
     */
    private final class WriteTask implements Runnable {

        String fileKey;
        Result result;

        public WriteTask(String fileKey, Result result) {
            this.fileKey = fileKey;
            this.result = result;
        }

        @Override
        public void run() {
            writeFile(fileKey, result);
        }
    }

    /**
     * Carries the key and target class to the thread that load starts.
     */
    private final class ReadTask implements Runnable {

        String fileKey;
        Class<Result> type;

        public ReadTask(String fileKey, Class<Result> type) {
            this.fileKey = fileKey;
            this.type = type;
        }

        @Override
        public void run() {
            readFile(fileKey, type);
        }
    }


    /**
     * Uses StorageUtils.getCacheRoot when external storage is mounted, otherwise the app's
     * internal files directory. It returns that root with "caches" and a trailing separator
     * appended, creating the folder if needed; for example, a root of /x/files gives
     * /x/files/caches/. An empty root yields "".
     */
    public static final String resolveCacheDir(Context context) {
        String fileDir = null;

        if (StorageUtils.isExternalStorageMounted()) {

            fileDir = StorageUtils.getCacheRoot(context);
        } else {

            fileDir = context.getFilesDir().getAbsolutePath();
            Log.d("zc", "path" + fileDir);
        }

        String dir = "";
        if (TextUtils.isEmpty(fileDir)) {
            return dir;
        } else {
            dir = fileDir + File.separator + "caches" + File.separator;
            //判斷文件是否存在 不存在 則創建
            File dirFile = new File(dir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            return dir;
        }

    }

    /**
     * Both methods run on the worker thread, and onLoaded may receive null.
     */
    public interface Listener<Result> {

        public abstract void onSaved(String filePath);

        public abstract void onLoaded(String filePath, Result result);
    }
}

/*
 * Stores and loads objects as files in an "oyster" folder inside the app's cache directory, one
 * file per caller-given name. writeObject turns the object into JSON with fastjson, Base64-encodes
 * it and overwrites the file. It then records the name in memory and the write time in the
 * "cache_manager" preferences. readObject reverses the encoding into the requested class, and
 * deleteCache removes the file. All three go through getCacheFolder and report failure as null or
 * false rather than throwing checked exceptions.
 */
package com.lorrara.oyster.common.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashSet;

// Each cached object is kept in its own file as Base64-encoded JSON.
public final class CacheManager {

    private static CacheManager instance;

    /**
     * Names written successfully through this instance, held in memory only, so the set starts
     * empty for every new instance.
     */
    private HashSet<String> cachedKeys = new HashSet<>();
    private SharedPreferences preferences;
    private Context context;

    private CacheManager(Context context) {
        this.context = context;
        // Maps each written file name to the time of its last successful write, in epoch
        // milliseconds.
        this.preferences = context.getSharedPreferences("cache_manager", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads cannot both see null and create two instances; only the first
     * call's context is kept, and later arguments are ignored.
     */
    public synchronized static CacheManager getInstance(Context context) {
        if(instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    /**
     * mkdir creates only this one level under the cache directory; a failed mkdir becomes
     * FileNotFoundException, which each caller maps to null or false.
     */
    private File getCacheFolder() throws FileNotFoundException {
        File cacheDirs = context.getCacheDir();
        File folder = new File(cacheDirs, "oyster");
        if (!folder.exists()) {
            boolean result = folder.mkdir();
            if (!result) {
                throw new FileNotFoundException();
            }
        }
        return folder;
    }

    /**
     * Returns null when the folder is unavailable, the file is missing or empty, a read fails, or
     * the decoded text is empty; only FileNotFoundException and IOException are caught, so other
     * exceptions from decoding or parsing reach the caller.
     */
    public final <T> T readObject(String fileName, Class<T> type) {
        T object = null;
        File folder;
        try {
            folder = getCacheFolder();
        } catch (FileNotFoundException e) {
            return object;
        }
        BufferedReader br = null;
        File target = new File(folder, fileName);
        try {
            br = new BufferedReader(new FileReader(target));
            StringBuilder sb = new StringBuilder();
            String line = null;
            // Base64.DEFAULT, as used when writing, splits its output into lines; readLine drops
            // the line breaks, and joining the lines rebuilds one Base64 string that decode
            // accepts.
            while ((line = br.readLine()) != null){
                sb.append(line);
            }
            if (!TextUtils.isEmpty(sb)) {
                byte[] decodeBytes=Base64.decode(sb.toString(),Base64.DEFAULT);
                String jsonString = new String(decodeBytes);
                if (!TextUtils.isEmpty(jsonString)) {
                    object = JSON.parseObject(jsonString, type);
                }
            }
        } catch (FileNotFoundException e) {
            if (br != null)
                try {
                    br.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
        } catch (IOException e) {
            if (br != null)
                try {
                    br.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
        } finally {
            if (br != null)
                try {
                    br.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
        }
        return object;
    }

    /**
     * Returns false for a null or empty name, an unavailable folder, or a name that is not a
     * regular file such as a directory; otherwise returns what File.delete reports.
     */
    public final boolean deleteCache(String fileName) {
        boolean result = false;
        if (!TextUtils.isEmpty(fileName)) {
            File folder;
            try {
                folder = getCacheFolder();
            } catch (FileNotFoundException e) {
                return result;
            }
            File cache = new File(folder, fileName);
            if (cache.isFile()) {
                result = cache.delete();
            }
        }
        return result;
    }

    /**
     * Returns true only when the folder is ready, the file exists or was created, and the text was
     * written and flushed; FileWriter opens without append, so an existing file is replaced.
     */
    public final boolean writeObject(String fileName, Object object) {
        File folder;
        try {
            folder = getCacheFolder();
        } catch (FileNotFoundException e) {
            return false;
        }

        File target = new File(folder, fileName);
        if (!target.exists()) {
            try {
                if (!target.createNewFile()) {
                    return false;
                }
            } catch (IOException e) {
                return false;
            }
        }

        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(target);
            // Example: an object whose field name is "a" becomes {'name':'a'} because of
            // UseSingleQuotes, and that text is then Base64-encoded.
            String jsonString = JSON.toJSONString(object, SerializerFeature.UseSingleQuotes);
            byte[] encodeBytes = Base64.encode(jsonString.getBytes(),Base64.DEFAULT);
            fileWriter.write(new String(encodeBytes));
            fileWriter.flush();
            // Reached only after flush succeeds, so a failed write records neither the name nor a
            // timestamp.
            cachedKeys.add(fileName);
            preferences.edit().putLong(fileName, Calendar.getInstance().getTimeInMillis()).commit();
        } catch (IOException e) {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            return false;
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }


}

/*
 * Caches values by key at two levels: a static in-memory map and one file per key under the app's
 * files directory. store writes the value to memory and, if it can be serialized, to disk as an
 * expiry long followed by the object. load looks in memory first, then reads the file back into
 * memory, and finally applies the expiry. Every read and write locks on MEMORY. A Bitmap stays a
 * Bitmap in memory but goes to disk as PNG bytes, so after a restart it comes back as byte[],
 * which getAsBitmap decodes. The many put and get names funnel into store and load.
 */
package com.tallalia.webview.core.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Key-value cache persisted under the app's files dir (one file per key: expiry time, then the
 * value). Strings, lists, bitmaps and Serializable objects are kept on disk; other objects only
 * live in memory for the process. A time in seconds makes an entry expire.
 */
public class CacheManager {

    /**
     * Each entry is {Long expiry in epoch milliseconds, value}. An expiry of 0 means the entry
     * never expires. The map is static, so every instance, subclasses included, shares it.
     */
    private static final Map<String, Object[]> MEMORY = new HashMap<>();
    private static CacheManager instance;
    /**
     * This folder is the same for any subclass, so clear() also removes files stored through a
     * subclass.
     */
    protected final File dir;

    protected CacheManager(Context context) {
        // The application context keeps the singleton from holding an Activity. mkdirs may do
        // nothing if the folder already exists.
        dir = new File(context.getApplicationContext().getFilesDir(), "cache_manager");
        dir.mkdirs();
    }

    /**
     * Only the first caller's context is used; later contexts are ignored.
     */
    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    public static CacheManager get(Context context) {
        return getInstance(context);
    }

    private File file(String key) {
        try {
            // The file name is the MD5 of the key in hex. Because BigInteger drops leading zeros,
            // the name length can vary, but it is the same for the same key.
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            return new File(dir, new java.math.BigInteger(1, d).toString(16));
        } catch (Exception e) {
            // This fallback name is used only if MD5 or UTF-8 is unavailable.
            return new File(dir, Integer.toHexString(key.hashCode()));
        }
    }

    private void store(String key, Object value, int saveTime) {
        synchronized (MEMORY) {
        if (key == null) {
            return;
        }
        // Putting null works as a remove of the key from memory and disk.
        if (value == null) {
            remove(key);
            return;
        }
        // For example, saveTime 60 gives now + 60000 ms, while 0 or a negative value gives 0
        // (never expires). The 1000L keeps the product in long arithmetic so large values don't
        // overflow int.
        long expiry = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
        // Memory keeps the original object even when it cannot go to disk.
        MEMORY.put(key, new Object[]{expiry, value});
        Object disk = value;
        if (value instanceof Bitmap) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ((Bitmap) value).compress(Bitmap.CompressFormat.PNG, 100, bos);
            disk = bos.toByteArray();
        } else if (value instanceof List && !(value instanceof Serializable)) {
            disk = new ArrayList<>((List<?>) value);
        }
        File f = file(key);
        // A value that cannot be persisted deletes any older file, so a stale disk value cannot
        // reappear after a restart.
        if (!(disk instanceof Serializable)) {
            f.delete();
            return;
        }
        // The layout is a long expiry, then the object; load reads them back in that order.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))) {
            out.writeLong(expiry);
            out.writeObject(disk);
        } catch (Exception e) {
            f.delete();
        }
        }
    }

    private Object load(String key) {
        synchronized (MEMORY) {
        if (key == null) {
            return null;
        }
        Object[] entry = MEMORY.get(key);
        if (entry == null) {
            File f = file(key);
            if (!f.exists()) {
                return null;
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
                // This reads in the same order store wrote: the expiry first, then the value.
                entry = new Object[]{in.readLong(), in.readObject()};
            } catch (Exception e) {
                // An unreadable or truncated file is deleted so the next lookup doesn't fail on it
                // again.
                f.delete();
                return null;
            }
            // Caching the disk entry means later reads skip the file.
            MEMORY.put(key, entry);
        }
        long expiry = (Long) entry[0];
        // An expired entry is removed from both memory and disk, and the lookup returns null.
        if (expiry > 0 && System.currentTimeMillis() > expiry) {
            remove(key);
            return null;
        }
        return entry[1];
        }
    }

    public void put(String key, Object value) {
        store(key, value, 0);
    }

    public void put(String key, Object value, int saveTime) {
        store(key, value, saveTime);
    }

    public void putString(String key, String value) {
        store(key, value, 0);
    }

    public void putString(String key, String value, int saveTime) {
        store(key, value, saveTime);
    }

    public void putWithExpiry(String key, String value, int saveTime) {
        store(key, value, saveTime);
    }

    public void putObject(String key, Object value) {
        store(key, value, 0);
    }

    public void putList(String key, List<String> value) {
        store(key, value == null ? null : new ArrayList<>(value), 0);
    }

    public void putBitmap(String key, Bitmap value) {
        store(key, value, 0);
    }

    public void putBitmap(String key, Bitmap value, int saveTime) {
        store(key, value, saveTime);
    }

    public void save(String key, Object value) {
        store(key, value, 0);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        return (T) load(key);
    }

    public String getAsString(String key) {
        Object value = load(key);
        return value == null ? null : value.toString();
    }

    public String getString(String key) {
        return getAsString(key);
    }

    public Object getAsObject(String key) {
        return load(key);
    }

    public Object getObject(String key) {
        return load(key);
    }

    @SuppressWarnings("unchecked")
    public List<String> getList(String key) {
        Object value = load(key);
        // The result is a copy, so changes by the caller don't reach the cached list. A value that
        // isn't a List gives null.
        return value instanceof List ? new ArrayList<>((List<String>) value) : null;
    }

    public Bitmap getAsBitmap(String key) {
        Object value = load(key);
        if (value instanceof Bitmap) {
            return (Bitmap) value;
        }
        // This byte[] case is a Bitmap read back from disk after a restart.
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return null;
    }

    public boolean remove(String key) {
        synchronized (MEMORY) {
        if (key == null) {
            return false;
        }
        MEMORY.remove(key);
        // The return value reports only the file deletion, so it is false for an entry that lived
        // only in memory.
        return file(key).delete();
        }
    }

    public void clear() {
        synchronized (MEMORY) {
        MEMORY.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        }
    }

    public void clear(String key) {
        remove(key);
    }
}

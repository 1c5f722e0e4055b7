/*
 * Stores any object in a file with Java serialization and reads a serialized List back. Each
 * method opens and closes its own streams, so calls share no state. Failures are printed to
 * standard error and reported as a null list or a false result, not thrown.
 */
package com.dorralia.tgengine.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public class ObjectFileStore {


    @SuppressWarnings("unchecked")
    public static <T> List<T> readList(String path, Class<T> tClass) {
        List<T> list = null;

        if (!TextUtils.isEmpty(path)) {
            ObjectInputStream objectInputStream = null;
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(path);
                objectInputStream = new ObjectInputStream(fileInputStream);

                // Only the first object in the stream is read.
                Object objectRead = objectInputStream.readObject();
                if (objectRead != null) {
                    list = (List<T>) objectRead;
                } else {
                    list = null;
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace(System.err);
            } catch (IOException e) {
                e.printStackTrace(System.err);
            } catch (ClassNotFoundException e) {
                e.printStackTrace(System.err);
            } finally {
                // The file stream is also closed on its own below, because when the
                // ObjectInputStream constructor fails on a bad header the wrapper stays null while
                // the file is still open.
                if (objectInputStream != null) {
                    try {
                        objectInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return list;
    }

    /**
     * Failure, including a path that does not exist, is not reported.
     */
    public static void deleteFile(String path) {
        new File(path).delete();
    }

    /**
     * Returns true once writeObject completes; a null object or an empty path returns false
     * without touching the file.
     */
    public static boolean saveObject(Object object, String path) {
        boolean result = false;

        if (object != null && !TextUtils.isEmpty(path)) {
            FileOutputStream fileOutputStream = null;
            ObjectOutputStream objectOutputStream = null;
            try {
                // An existing file at path is truncated and replaced.
                fileOutputStream = new FileOutputStream(new File(path));
                objectOutputStream = new ObjectOutputStream(fileOutputStream);
                objectOutputStream.writeObject(object);
                result = true;
            } catch (IOException e) {
                e.printStackTrace(System.err);
            } finally {
                if (objectOutputStream != null) {
                    try {
                        objectOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace(System.err);
                    }
                }

                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace(System.err);
                    }
                }
            }
        }

        return result;
    }


}

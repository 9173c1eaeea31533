package io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.file.Path;

/**
 * This class handles the IO of Java serializable objects.
 * Any object that inherits from Serializable cannot be naively read;
 * they must be parsed and turned back into their original form.
 * However, only a Java object can be parsed this way, so it is only
 * appropriate to use with Java objects.
 *
 */
public class ObjectIO {

    /**
     * Reads an object, specified by the filepath.
     * Depending on the version stored in the filepath,
     * it must be cast to the correct type or errors will result.
     *
     * @param path The path to the object.
     *
     * @return The serializable Object if it can be read, null if it can't.
     */
    public static Object read(File path) {
        try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(path))) {
            // The caller must cast the result. A class changed since writing can throw
            // InvalidClassException, an IOException caught below.
            return ois.readObject();
        } catch (IOException | ClassNotFoundException ex) {
            ex.printStackTrace();
        }
        // Reached on a missing file, a corrupt stream or an unknown class, so callers must check
        // for null.
        return null;
    }

    /**
     * Reads an object, specified by the filepath.
     * Depending on the version stored in the filepath,
     * it must be cast to the correct type or errors will result.
     *
     * @param path The path to the object.
     *
     * @return The serializable Object if it can be read, null if it can't.
     */
    public static Object read(String path) {
        return read(new File(path));
    }

    /**
     * Reads an object, specified by the filepath.
     * Depending on the version stored in the filepath,
     * it must be cast to the correct type or errors will result.
     *
     * @param path The path to the object.
     *
     * @return The serializable Object if it can be read, null if it can't.
     */
    public static Object read(Path path) {
        // Same behaviour as the File overload, via Path.toFile().
        try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(path.toFile()))) {
            return ois.readObject();
        } catch (IOException | ClassNotFoundException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Writes an object to the filepath specified.
     *
     * @param object The object to be written.
     * @param path The location to write the object to.
     */
    public static void write(Object object, File path) {
        // Checked before the stream opens, so a rejected object never truncates an existing file.
        // Only the top-level type is checked; a non-serializable field fails inside writeObject.
        if (!(object instanceof Serializable)) {
            System.err.println("Error: object is not serializable.");
            return;
        }

        // FileOutputStream truncates the target first, so a failed write leaves a partial file. A
        // missing parent directory throws FileNotFoundException, printed below.
        try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(path))) {
            oos.writeObject(object);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes an object to the filepath specified.
     *
     * @param object The object to be written.
     * @param path The location to write the object to.
     */
    public static void write(Object object, String path) {
        write(object, new File(path));
    }

    /**
     * Writes an object to the filepath specified.
     *
     * @param object The object to be written.
     * @param path The location to write the object to.
     */
    public static void write(Object object, Path path) {
        if (!(object instanceof Serializable)) {
            System.err.println("Error: object is not serializable.");
            return;
        }

        // Same truncation and parent-directory rules as the File overload.
        try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(path.toFile()))) {
            oos.writeObject(object);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

}

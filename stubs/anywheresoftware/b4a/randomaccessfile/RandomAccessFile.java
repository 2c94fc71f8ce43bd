// Stand-in for B4A's runtime (anywheresoftware.b4a.randomaccessfile.RandomAccessFile): reads and writes objects, plain or AES-encrypted, at positions of a real file or a byte array.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Each object is stored as a block: a 4-byte length (in the file's byte order) and the block. A plain
 * block is a compression flag and the encoded object; an encrypted block is salt, IV and the AES-GCM
 * ciphertext of the encoded object, with the key derived from the password (PBKDF2), so a wrong
 * password fails. CurrentPosition moves to the end of each block read or written.
 */
public class RandomAccessFile {
    /**
     * The target is either a java.io.RandomAccessFile or a ByteBuffer over the caller's array,
     * whichever Initialize ran last; each Initialize also resets the byte order and
     * CurrentPosition, and read and writeBlock branch on whether file is set. Only the 4-byte
     * length prefix follows the chosen byte order, while Codec always writes big-endian through
     * DataOutputStream. Codec writes a value as tagged bytes, recursing into arrays, lists, maps
     * and Types, and reading rebuilds it by tag, so the tag constants must stay the same on both
     * sides. Buffer access goes through duplicates, so the shared buffer's own position never
     * moves.
     */
    public long CurrentPosition;
    private java.io.RandomAccessFile file;
    private ByteBuffer buffer;
    private ByteOrder order = ByteOrder.BIG_ENDIAN;

    public void Initialize(String dir, String fileName, boolean readOnly) throws IOException {
        file = new java.io.RandomAccessFile(new java.io.File(dir, fileName), readOnly ? "r" : "rw");
        buffer = null;
        order = ByteOrder.BIG_ENDIAN;
        CurrentPosition = 0;
    }

    /** Works over the array itself; it does not grow, so writing past its end throws. */
    public void Initialize3(byte[] array, boolean littleEndian) {
        buffer = ByteBuffer.wrap(array);
        file = null;
        order = littleEndian ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;
        CurrentPosition = 0;
    }

    public long getSize() throws IOException {
        return file != null ? file.length() : buffer.capacity();
    }

    public void Close() throws IOException {
        if (file != null)
            file.close();
    }

    public void WriteObject(Object value, boolean compress, long position) throws IOException {
        byte[] data = Codec.encode(value);
        ByteArrayOutputStream block = new ByteArrayOutputStream();
        block.write(compress ? 1 : 0);
        if (compress) {
            DeflaterOutputStream d = new DeflaterOutputStream(block);
            d.write(data);
            d.close();
        } else {
            block.write(data);
        }
        writeBlock(block.toByteArray(), position);
    }

    public Object ReadObject(long position) throws IOException {
        byte[] block = readBlock(position);
        byte[] data = Arrays.copyOfRange(block, 1, block.length);
        if (block[0] == 1) {
            InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(data));
            data = in.readAllBytes();
            in.close();
        }
        return Codec.decode(data);
    }

    public void WriteEncryptedObject(Object value, String password, long position) throws IOException, GeneralSecurityException {
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[16];
        byte[] iv = new byte[12];
        random.nextBytes(salt);
        random.nextBytes(iv);
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, key(password, salt), new GCMParameterSpec(128, iv));
        byte[] encrypted = c.doFinal(Codec.encode(value));
        ByteArrayOutputStream block = new ByteArrayOutputStream();
        block.write(salt);
        block.write(iv);
        block.write(encrypted);
        writeBlock(block.toByteArray(), position);
    }

    /** Throws (AEADBadTagException) when the password is not the one the object was written with. */
    public Object ReadEncryptedObject(String password, long position) throws IOException, GeneralSecurityException {
        byte[] block = readBlock(position);
        byte[] salt = Arrays.copyOfRange(block, 0, 16);
        byte[] iv = Arrays.copyOfRange(block, 16, 28);
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(Cipher.DECRYPT_MODE, key(password, salt), new GCMParameterSpec(128, iv));
        return Codec.decode(c.doFinal(block, 28, block.length - 28));
    }

    private static SecretKeySpec key(String password, byte[] salt) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 128);
        byte[] k = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        return new SecretKeySpec(k, "AES");
    }

    private void writeBlock(byte[] block, long position) throws IOException {
        byte[] all = ByteBuffer.allocate(4 + block.length).order(order).putInt(block.length).put(block).array();
        if (file != null) {
            file.seek(position);
            file.write(all);
        } else {
            ByteBuffer b = buffer.duplicate();
            b.position((int) position);
            b.put(all);
        }
        CurrentPosition = position + all.length;
    }

    private byte[] readBlock(long position) throws IOException {
        int length = ByteBuffer.wrap(read(4, position)).order(order).getInt();
        byte[] block = read(length, position + 4);
        CurrentPosition = position + 4 + length;
        return block;
    }

    private byte[] read(int length, long position) throws IOException {
        byte[] out = new byte[length];
        if (file != null) {
            file.seek(position);
            file.readFully(out);
        } else {
            ByteBuffer b = buffer.duplicate();
            b.position((int) position);
            b.get(out);
        }
        return out;
    }

    /**
     * A typed encoding of what B4A code stores: null, strings, boxed primitives, arrays, Lists
     * (read back as ArrayList), Maps (read back as Map.MyMap) and B4A Types (their public fields).
     * Wrappers are stored as the object they wrap.
     */
    private static final class Codec {
        private static final int NULL = 0, STRING = 1, INT = 2, LONG = 3, SHORT = 4, BYTE = 5, DOUBLE = 6,
                FLOAT = 7, BOOLEAN = 8, CHAR = 9, BYTES = 10, ARRAY = 11, LIST = 12, MAP = 13, TYPE = 14;

        static byte[] encode(Object o) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            write(out, o);
            out.close();
            return bytes.toByteArray();
        }

        static Object decode(byte[] data) throws IOException {
            return read(new DataInputStream(new ByteArrayInputStream(data)));
        }

        private static void writeString(DataOutputStream out, String s) throws IOException {
            byte[] b = s.getBytes(StandardCharsets.UTF_8);
            out.writeInt(b.length);
            out.write(b);
        }

        private static String readString(DataInputStream in) throws IOException {
            byte[] b = new byte[in.readInt()];
            in.readFully(b);
            return new String(b, StandardCharsets.UTF_8);
        }

        private static void write(DataOutputStream out, Object o) throws IOException {
            if (o instanceof AbsObjectWrapper)
                o = ((AbsObjectWrapper<?>) o).getObjectOrNull();
            if (o == null) {
                out.writeByte(NULL);
            } else if (o instanceof String) {
                out.writeByte(STRING);
                writeString(out, (String) o);
            } else if (o instanceof Integer) {
                out.writeByte(INT);
                out.writeInt((Integer) o);
            } else if (o instanceof Long) {
                out.writeByte(LONG);
                out.writeLong((Long) o);
            } else if (o instanceof Short) {
                out.writeByte(SHORT);
                out.writeShort((Short) o);
            } else if (o instanceof Byte) {
                out.writeByte(BYTE);
                out.writeByte((Byte) o);
            } else if (o instanceof Double) {
                out.writeByte(DOUBLE);
                out.writeDouble((Double) o);
            } else if (o instanceof Float) {
                out.writeByte(FLOAT);
                out.writeFloat((Float) o);
            } else if (o instanceof Boolean) {
                out.writeByte(BOOLEAN);
                out.writeBoolean((Boolean) o);
            } else if (o instanceof Character) {
                out.writeByte(CHAR);
                out.writeChar((Character) o);
            } else if (o instanceof byte[]) {
                out.writeByte(BYTES);
                out.writeInt(((byte[]) o).length);
                out.write((byte[]) o);
            } else if (o.getClass().isArray()) {
                out.writeByte(ARRAY);
                writeString(out, o.getClass().getName());
                int n = Array.getLength(o);
                out.writeInt(n);
                for (int i = 0; i < n; i++)
                    write(out, Array.get(o, i));
            } else if (o instanceof java.util.List) {
                java.util.List<?> l = (java.util.List<?>) o;
                out.writeByte(LIST);
                out.writeInt(l.size());
                for (Object item : l)
                    write(out, item);
            } else if (o instanceof java.util.Map) {
                java.util.Map<?, ?> m = (java.util.Map<?, ?>) o;
                out.writeByte(MAP);
                out.writeInt(m.size());
                for (java.util.Map.Entry<?, ?> e : m.entrySet()) {
                    write(out, e.getKey());
                    write(out, e.getValue());
                }
            } else {
                writeType(out, o);
            }
        }

        /** A B4A Type: a class with a public IsInitialized field; its public instance fields are stored. */
        private static void writeType(DataOutputStream out, Object o) throws IOException {
            try {
                o.getClass().getField("IsInitialized");
            } catch (NoSuchFieldException e) {
                throw new IOException("Cannot write an object of class " + o.getClass().getName());
            }
            ArrayList<Field> fields = new ArrayList<Field>();
            for (Field f : o.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers()))
                    fields.add(f);
            }
            out.writeByte(TYPE);
            writeString(out, o.getClass().getName());
            out.writeInt(fields.size());
            try {
                for (Field f : fields) {
                    writeString(out, f.getName());
                    write(out, f.get(o));
                }
            } catch (IllegalAccessException e) {
                throw new IOException(e);
            }
        }

        private static Object read(DataInputStream in) throws IOException {
            int tag = in.readByte();
            switch (tag) {
                case NULL:
                    return null;
                case STRING:
                    return readString(in);
                case INT:
                    return in.readInt();
                case LONG:
                    return in.readLong();
                case SHORT:
                    return in.readShort();
                case BYTE:
                    return in.readByte();
                case DOUBLE:
                    return in.readDouble();
                case FLOAT:
                    return in.readFloat();
                case BOOLEAN:
                    return in.readBoolean();
                case CHAR:
                    return in.readChar();
                case BYTES: {
                    byte[] b = new byte[in.readInt()];
                    in.readFully(b);
                    return b;
                }
                case ARRAY: {
                    Class<?> cls = classForName(readString(in));
                    int n = in.readInt();
                    Object a = Array.newInstance(cls.getComponentType(), n);
                    for (int i = 0; i < n; i++)
                        Array.set(a, i, read(in));
                    return a;
                }
                case LIST: {
                    int n = in.readInt();
                    ArrayList<Object> l = new ArrayList<Object>(n);
                    for (int i = 0; i < n; i++)
                        l.add(read(in));
                    return l;
                }
                case MAP: {
                    int n = in.readInt();
                    Map.MyMap m = new Map.MyMap();
                    for (int i = 0; i < n; i++) {
                        Object k = read(in);
                        m.put(k, read(in));
                    }
                    return m;
                }
                case TYPE:
                    return readType(in);
                default:
                    throw new IOException("Corrupt object data (tag " + tag + ").");
            }
        }

        @SuppressWarnings("unchecked")
        private static Object readType(DataInputStream in) throws IOException {
            Class<?> cls = classForName(readString(in));
            int n = in.readInt();
            try {
                Object o = cls.getDeclaredConstructor().newInstance();
                for (int i = 0; i < n; i++) {
                    Field f = cls.getField(readString(in));
                    Object value = read(in);
                    if (AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
                        AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) f.getType().getDeclaredConstructor().newInstance();
                        w.setObject(value);
                        value = w;
                    }
                    f.set(o, value);
                }
                return o;
            } catch (ReflectiveOperationException e) {
                throw new IOException("Cannot read an object of class " + cls.getName(), e);
            }
        }

        private static Class<?> classForName(String name) throws IOException {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw new IOException(e);
            }
        }
    }
}

package anywheresoftware.b4a.randomaccessfile;

public class RandomAccessFile {
}

// Stand-in for the B4A library class valnovio.AxisCloud.bytesbuilder (BytesBuilder): a growing byte array that is appended to and read back in ranges.
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.util.Arrays;

public class bytesbuilder extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private byte[] buffer = new byte[0];
    private int length;

    public String _initialize(BA _ba) throws Exception {
        if (ba == null)
            ba = new BA(_ba, this, null, "valnovio.AxisCloud.bytesbuilder");
        buffer = new byte[64];
        length = 0;
        return "";
    }

    /** Adds the bytes at the end. */
    public bytesbuilder _append(byte[] _data) throws Exception {
        if (length + _data.length > buffer.length)
            buffer = Arrays.copyOf(buffer, Math.max(buffer.length * 2, length + _data.length));
        System.arraycopy(_data, 0, buffer, length, _data.length);
        length += _data.length;
        return this;
    }

    public bytesbuilder append(byte[] _data) throws Exception {
        return _append(_data);
    }

    public int _getlength() throws Exception {
        return length;
    }

    /** A copy of the bytes from begin (inclusive) to end (exclusive). */
    public byte[] _subbytes(int _begin, int _end) throws Exception {
        if (_begin < 0 || _end > length || _begin > _end)
            throw new IndexOutOfBoundsException("SubBytes(" + _begin + ", " + _end + ") of " + length + " bytes");
        return Arrays.copyOfRange(buffer, _begin, _end);
    }

    /** A copy of all the bytes. */
    public byte[] toBytes() throws Exception {
        return Arrays.copyOf(buffer, length);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}

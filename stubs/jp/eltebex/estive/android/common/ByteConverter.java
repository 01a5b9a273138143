package jp.eltebex.estive.android.common;

/** Stand-in for the engine's byte converter: ints to and from 4 bytes, big-endian. */
public class ByteConverter {

	public static int readInt(byte[] bytes, int offset) {
		return (bytes[offset] & 0xff) << 24 | (bytes[offset + 1] & 0xff) << 16
				| (bytes[offset + 2] & 0xff) << 8 | (bytes[offset + 3] & 0xff);
	}

	public static void writeInt(byte[] bytes, int offset, int value) {
		bytes[offset] = (byte) (value >> 24);
		bytes[offset + 1] = (byte) (value >> 16);
		bytes[offset + 2] = (byte) (value >> 8);
		bytes[offset + 3] = (byte) value;
	}
}

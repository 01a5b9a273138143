/*
 * Keeps the two latest received payloads. pushData moves current into previous and then copies the
 * new payload from offset 8. readData copies either current or previous into a separate output
 * array that is reused on every call. Both methods are synchronized, so a push and a read never
 * interleave.
 */
package jp.eltebex.estive.android.connection;

/**
 * メッセージバッファです。
 */
public class MessageBuffer {


	private byte[] currentData; //現在のデータ
	private byte[] previousData; //1つ前のデータ
	private byte[] outputData; //出力用データ
	private byte[] outputPrevious; //1つ前のデータの出力用


	public MessageBuffer(int length) {
		this.currentData = new byte[length];
		this.previousData = new byte[length];
		this.outputData = new byte[length];
		this.outputPrevious = new byte[length];
	}


	/**
	 * バッファーをクリアします。
	 */
	public void clearBuffers() {
		int length = this.currentData.length;
		for (int i=0; i<length; i++) {
			this.currentData[i] = 0;
			this.previousData[i] = 0;
			this.outputData[i] = 0;
			this.outputPrevious[i] = 0;
		}
	}

	/**
	 * バイトデータを登録します。
	 * 登録した場合、2つ前のデータは破棄されます。
	 * @param receivedBytes
	 */
	synchronized public void pushData(byte[] receivedBytes) {
		// Shifting first keeps one frame of history; the input must hold at least length+8 bytes,
		// or arraycopy throws.
		System.arraycopy(this.currentData, 0, this.previousData, 0, this.currentData.length);
		System.arraycopy(receivedBytes, 8, this.currentData, 0, this.currentData.length);

	}

	/**
	 * バイトデータを取得します。
	 * @param previous
	 * @return バイトデータ
	 */
	synchronized public byte[] readData(boolean previous) {
		byte[] input;
		byte[] output;
		if (previous) {
			input = this.previousData;
		} else {
			input = this.currentData;
		}

		if (previous) {
			output = this.outputPrevious;
		} else {
			output = this.outputData;
		}
		// The same output array comes back on each call of the same kind, so a caller's copy
		// changes on its next read.
		System.arraycopy(input, 0, output, 0, input.length);
		return output;
	}


}

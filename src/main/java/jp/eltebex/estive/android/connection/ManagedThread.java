/*
 * Base for the socket threads. A subclass opens the socket and sets active, and receiveLoop then
 * reads fixed-length frames and hands each one to the manager. send is synchronized, so frames
 * sent from different threads never interleave. terminate clears active and interrupts the thread,
 * and cancel closes the socket, which makes a blocked read fail.
 */
package jp.eltebex.estive.android.connection;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * 接続後の送受信を担うスレッドの基底クラス
 */
public abstract class ManagedThread extends Thread {

	protected BluetoothManager manager;
	protected BluetoothSocket socket;
	/**
	 * Volatile, so a false written by terminate on another thread is seen by the loop.
	 */
	protected volatile boolean active;


	/**
	 * コンストラクタ
	 * @param manager
	 */
	public ManagedThread(BluetoothManager manager) {
		this.manager = manager;
	}


	/**
	 * スレッド終了時の処理
	 */
	protected abstract void onFinished();


	/**
	 * 電文を1つずつ受信し、マネージャーに渡す。相手がソケットを閉じるか、マネージャーが終了を返すと抜ける。
	 */
	protected void receiveLoop() throws IOException
	{
		InputStream input = this.socket.getInputStream();
		while (this.active) {
			byte[] buffer = new byte[this.manager.getFrameLength()];
			int length = 0;
			// read may return fewer bytes than asked for, so the loop repeats until the frame is
			// full; e.g. a 16-byte frame may arrive as 10 bytes and then 6.
			while (length < buffer.length) {
				int read = input.read(buffer, length, buffer.length - length);
				if (read < 0) {
					Log.d("EstiveManagedThread", "ソケットが閉じられました。");
					return;
				}
				length += read;
			}
			if (!this.manager.receiveFrame(buffer)) {
				return;
			}
		}
	}


	/**
	 * 電文を送信する。
	 * @param bytes
	 */
	synchronized public void send(byte[] bytes) {
		try {
			this.socket.getOutputStream().write(bytes);
		} catch (IOException e) {
			Log.d("EstiveManagedThread", "送信に失敗しました。");
		}
	}


	/**
	 * ソケットを閉じる。
	 */
	public void cancel() {
		if (this.socket != null) {
			try {
				this.socket.close();
			} catch (IOException e) {
				Log.d("EstiveManagedThread", "ソケットを閉じられませんでした。");
			}
		}
	}


	/**
	 * 受信ループを止め、スレッドに割り込む。
	 */
	public void terminate() {
		this.active = false;
		this.interrupt();
	}

}

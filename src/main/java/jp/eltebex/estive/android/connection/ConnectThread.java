/*
 * Client side of the link. run opens an RFCOMM socket to the chosen device with the manager's
 * service UUID and tells the manager whether that failed or succeeded. It then reads frames
 * through receiveLoop until the link ends, and onFinished resets the client state.
 */
package jp.eltebex.estive.android.connection;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.io.IOException;

/**
 * クライアント側のスレッド処理を担う
 */
public class ConnectThread extends ManagedThread {

	private BluetoothDevice device;


	/**
	 * コンストラクタ
	 * @param device 接続先
	 * @param manager
	 */
	public ConnectThread(BluetoothDevice device, BluetoothManager manager) {
		super(manager);
		this.device = device;
	}


	/**
	 * スレッド終了時の処理。クライアント側の状態をリセットする
	 */
	@Override
	protected void onFinished() {
		this.manager.resetClientState();
	}


	/**
	 * スレッド処理の実体。
	 */
	@Override
	public void run()
	{
		try {
			this.socket = this.device.createRfcommSocketToServiceRecord(this.manager.serviceUuid);
			this.socket.connect();
		} catch (IOException e) {
			Log.d("EstiveConnectThread", "接続失敗 - サーバーに接続できませんでした。");
			this.manager.onConnectFailed();
			// This path returns before the try with finally, so a failed connect does not reset
			// the client state here.
			return;
		}

		this.manager.onClientConnected();
		this.active = true;

		try {
			this.receiveLoop();
		} catch (IOException e) {
			Log.d("EstiveConnectThread", "メッセージ受信ループが中断されました。");
		} finally {
			Log.d("EstiveConnectThread", "クライアント動作を停止します。");
			this.onFinished();
		}
	}

}

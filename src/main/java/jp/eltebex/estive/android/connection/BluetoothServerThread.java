/*
 * Waits on the server socket for a single client, then runs the inherited receive loop on the
 * accepted socket. accept() is retried while it returns null. An IOException during accept, such
 * as one caused by closeSocket closing the socket from another thread, ends the thread without any
 * callback. After a client is accepted, the listening socket is closed and the manager is
 * notified. When the receive loop ends, whether normally or by exception, onFinished resets the
 * manager's server state.
 */
package jp.eltebex.estive.android.connection;

import android.bluetooth.BluetoothServerSocket;
import android.util.Log;

import java.io.IOException;

/**
 * サーバ側のスレッド処理を担う
 */
public class BluetoothServerThread extends ManagedThread {

	private BluetoothServerSocket serverSocket;


	/**
	 * コンストラクタ
	 * @param serverSocket
	 * @param manager
	 */
	public BluetoothServerThread(BluetoothServerSocket serverSocket, BluetoothManager manager) {
		super(manager);
		this.serverSocket = serverSocket;
	}


	/**
	 * スレッド終了時の処理。サーバー側の状態をリセットする
	 */
	@Override
	protected void onFinished() {
		this.manager.resetServerState();
	}


	/**
	 * ソケット接続受付の締め切り(接続待ち受け中止)
	 */
	synchronized public void closeSocket() {
        if (this.serverSocket != null) {
        	// クライアント側の待ち受けを中断させる
        	try {
				// Closing the socket from closeServer makes a blocking accept() throw, which ends
				// run().
				this.serverSocket.close();
			} catch (IOException e) {
				Log.d("EstiveBluetoothServerThread", "ソケット接続受付締切失敗 - クライアントソケットの接続の受付を締め切りに失敗しました。");
			}
        }
	}


	/**
	 * スレッド処理の実体。
	 */
	@Override
	public void run()
	{
        do {
			try {
				// 接続待ち受け
				Log.d("EstiveBluetoothServerThread", "ソケット接続受付開始 - クライアントソケットの接続を待ちます。");
				this.socket = this.serverSocket.accept();
			} catch (IOException e) {
				Log.d("EstiveBluetoothServerThread", "ソケット接続受付中断 - クライアントソケットの接続受付が中断されました。");
	           	this.closeSocket();
                return;
			}
        } while (this.socket == null);

        Log.d("EstiveBluetoothServerThread", "ソケット接続受付完了 - クライアントソケットの接続受付が完了しました。");

       	// Closing the listening socket here means no second client can be accepted.
       	this.closeSocket();

       	this.manager.onServerAccepted();
       	this.active = true;

        try {
			this.receiveLoop();
		} catch (IOException e) {
			Log.d("EstiveBluetoothServerThread", "メッセージ受信ループが中断されました。");
			return;
		} finally {
			Log.d("EstiveBluetoothServerThread", "サーバー動作を停止します。");
			// Runs in finally, so the server state is reset even when receiveLoop throws.
			this.onFinished();
		}
	}

}

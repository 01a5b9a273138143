/*
 * Runs a two-device Bluetooth game link, acting either as the server or as the client. reset()
 * fetches the default adapter and clears all counters and buffers, and startMatching() opens the
 * matching screen. startListening() or connectTo() then starts a thread that calls back
 * onServerAccepted() or onClientConnected(). Every frame is a 4-byte counter, a version byte at
 * offset 4 and the payload from offset 8. receiveFrame() feeds incoming frames into a
 * MessageBuffer, and takeReceivedBytes() reads them back out. syncCounters() blocks while the
 * local counter is ahead of the remote one, and a counter of -1 signals a disconnect.
 */
package jp.eltebex.estive.android.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.util.Set;
import java.util.UUID;

import jp.eltebex.estive.android.BluetoothGameActivity;
import jp.eltebex.estive.android.ConnectionConfig;
import jp.eltebex.estive.android.common.ByteConverter;
import jp.eltebex.estive.android.service.ServiceConfig;

/**
 * Bluetooth連携の処理を担うクラス。
 */
public class BluetoothManager {

	private BluetoothGameActivity gameActivity;
	private BluetoothMatchActivity matchActivity;
	private BluetoothAdapter adapter;

	


	/**
	 * Static, so isConnected() works without an instance; the wait loop in syncCounters polls it
	 * while receiveFrame or a timeout clears it.
	 */
	private static volatile boolean connected = false;
	/**
	 * Starts true; receiveFrame sets it false on the first version mismatch, and only reset() sets
	 * it back.
	 */
	private static boolean versionMatch = true;
	private static boolean bluetoothEnabled = false; // BluetoothがONかを持つ
	private static boolean hasAdapter = false;

	private BluetoothServerThread serverThread;
	/**
	 * reading and receiving are spin-wait flags shared by takeReceivedBytes and receiveFrame, so a
	 * push and a read do not overlap.
	 */
	private volatile boolean reading;
	private volatile boolean receiving;
	private ConnectThread connectThread;

	/**
	 * localCounter goes up by one per sendFrame; remoteCounter is the counter of the latest
	 * received frame, and lastRemoteCounter copies it once that frame has been handled.
	 */
	private int localCounter;
	private int remoteCounter;
	private int lastRemoteCounter;
	private byte version;
	private boolean listening = false;
	private boolean serverConnected = false;
	private boolean connecting = false;
	private boolean clientConnected = false;
	private int packetSize;
	private int timeout;
	private byte[] sendBuffer;
	private byte[] payload;
	public boolean pending;
	public boolean streaming; //メッセージのやり取りが開始されたかを示す
	/**
	 * Set by reset(), so the first sendDisconnect after a reset sends nothing.
	 */
	private boolean skipNextSend;
	/**
	 * Becomes true once a server or client connection succeeds; from then on abortSession does
	 * nothing.
	 */
	private boolean established;
	private MessageBuffer buffers;

	private Handler handler;
	public final UUID serviceUuid;


	/**
	 * コンストラクタ
	 * @param activity
	 */
	public BluetoothManager(BluetoothGameActivity activity) {
		this.gameActivity = activity;
		ConnectionConfig config = activity.getBase().getConfig();
		this.version = config.protocolVersion;
		this.packetSize = config.packetSize;
		this.timeout = config.readTimeout;
		// フレーム情報部分を考慮して、送信バッファーは8バイト多めに確保する。
		this.sendBuffer = new byte[this.packetSize + 8];
		this.payload = new byte[this.packetSize];
		// The buffer keeps packetSize bytes taken from offset 8 of each full-length frame.
		this.buffers = new MessageBuffer(this.packetSize);
		this.serviceUuid = UUID.fromString(config.serviceUuid);
	}

	/**
	 * ペイロードをクリアします。
	 */
	private void clearPayload()
	{
		for (int i=0; i<this.packetSize; i++) {
			this.payload[i] = 0;
		}
	}

	/**
	 * 接続状態を取得します。
	 * @return 接続中はtrue,それ以外はfalse
	 */
	public static boolean isConnected()
	{
		return BluetoothManager.connected;
	}

	/**
	 * 通信バージョンが一致するかを取得します。
	 */
	public static boolean isVersionMatch() {
		return BluetoothManager.versionMatch;
	}

	/**
	 * Bluetoothが有効化されているかを取得します。
	 */
	public static boolean isBluetoothEnabled() {
		return BluetoothManager.bluetoothEnabled;
	}

	/**
	 * Bluetoothのアダプターを保持しているかを取得します。
	 */
	public static boolean hasAdapter() {
		return BluetoothManager.hasAdapter;
	}


	/**
	 * タイムアウトを設定します。
	 * @param timeout ミリ秒間隔でのタイムアウト値
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * UIを連携させます。
	 * @param matchActivity
	 * @param handler
	 */
	public void attachUi(BluetoothMatchActivity matchActivity, Handler handler) {
		this.matchActivity = matchActivity;
		this.handler = handler;
	}

	/**
	 * ペアリング済みの端末を読み込みます。
	 * @param adapter
	 */
	public void loadPairedDevices(DeviceListAdapter adapter) {
		// Relies on reset() having assigned this.adapter; bonded devices with no name or an empty
		// name are left out.
		adapter.clear();
		Set<BluetoothDevice> devices = this.adapter.getBondedDevices();
		for (BluetoothDevice device : devices) {
			String deviceName = device.getName();
			if (deviceName == null || deviceName.length() == 0) {
				continue;
			}

			DeviceInfo deviceEntry = new DeviceInfo();
			deviceEntry.name = deviceName;
			deviceEntry.address = device.getAddress();
			adapter.add(deviceEntry);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 指定のデバイスに接続を行う。
	 * @param info
	 */
	public void connectTo(DeviceInfo info)
	{
		// disconnectAll clears connecting through closeClient, so the flag must be set after this
		// call.
		this.disconnectAll(false);
		this.connecting = true;

        // Discovery is cancelled before the connect thread starts, because an ongoing scan
        // competes with the connection attempt.
        if (this.adapter.isDiscovering()) {
        	// 探索中だったらキャンセルする
        	this.adapter.cancelDiscovery();
        }

		BluetoothDevice device = this.adapter.getRemoteDevice(info.address);
		this.connectThread = new ConnectThread(device, this);
		// The thread is not started if connecting was cleared in the meantime.
		if (this.connecting) {
			this.connectThread.start();
		}
	}

	/**
	 * 全ての接続を断ち切る
	 * @param forcibly 強制的にsocketを閉じるかどうか。
	 */
	public void disconnectAll(boolean forcibly)
	{
		this.closeServer(forcibly);
		this.closeClient(forcibly);
	}


	/**
	 * フレームデータの受信処理を行う。
	 * @param receivedBytes 受信したバイト情報
	 * @return 処理したらtrue,対象外の場合false
	 */
	synchronized public boolean receiveFrame(byte[] receivedBytes)
	{
		// Spins until takeReceivedBytes() clears reading. Together with receiving, this keeps a
		// push and a read from running at the same time.
		while (this.reading) {} // 読み込み中なら待機する

		// receiving stays true until every return path, so takeReceivedBytes spins until this
		// frame is stored.
		this.receiving = true;//自分がデータを書き込み中です、の合図
		this.remoteCounter = ByteConverter.readInt(receivedBytes, 0);
		byte version = receivedBytes[4];
		// Only the first mismatch is logged, because versionMatch stays false until reset().
		if (BluetoothManager.versionMatch) {
			if (this.version != version) {
				Log.d("BluetoothManager", "通信バージョンが異なります。 自分["+this.version+"]:相手["+version+"]");
				BluetoothManager.versionMatch = false;
			}
		}
		// The peer's sendDisconnect writes -1 as the counter; receiving is cleared before the
		// early return, or takeReceivedBytes would spin forever.
		if (this.remoteCounter == -1) {
			Log.d("BluetoothManager", "接続終了メッセージを受信しました。");
			this.connected = false;
			this.disconnectAll(true);
			this.receiving = false;//自分がデータを書き込み終了です、の合図
			return false;
		} else if (receivedBytes.length == this.sendBuffer.length) {
			this.buffers.pushData(receivedBytes);
		}

		this.lastRemoteCounter = this.remoteCounter;
		this.receiving = false;//自分がデータを書き込み終了です、の合図

		return true;
	}

	/**
	 * サーバーの接続をすべて閉じます。
	 * @param forcibly 完全に切断を行うか
	 */
	synchronized public void closeServer(boolean forcibly)
	{
		if (this.serverThread != null) {
			// Before a client is accepted, only the listening socket is closed, which breaks the
			// blocking accept().
			if (!this.serverConnected) {
				// 接続していなければ単純に切断処理のみを行う。
				this.serverThread.closeSocket();
			} else {
				this.serverThread.cancel();
				if (forcibly) {
					// 強制終了の場合はスレッドそのものを切る。
					this.serverThread.terminate();
				}
			}
		}
		// The thread reference and the flags are dropped whether or not a thread existed.
		this.serverThread = null;
		this.listening = false;
		this.serverConnected = false;
	}

	/**
	 * クライアントの接続をすべて閉じます。
	 * @param forcibly 完全に切断を行うか
	 */
	synchronized public void closeClient(boolean forcibly)
	{
		if (this.connectThread != null) {
			this.connectThread.cancel();
			if (forcibly) {
				// 強制終了の場合はスレッドそのものを切る。
				this.connectThread.terminate();
			}
		}
		this.connectThread = null;
		this.connecting = false;
		this.clientConnected = false;
	}


	/**
	 * 状態のリセットを行います。
	 */
	public void reset()
	{
		BluetoothManager.hasAdapter = false;
		BluetoothManager.bluetoothEnabled = false;
		this.established = false;

		this.listening = false;
		this.serverConnected = false;
		this.clientConnected = false;
		this.skipNextSend = true;
		this.pending = false;
		this.localCounter = 0;
		this.remoteCounter = 0;
		this.lastRemoteCounter = 0;
		BluetoothManager.connected = false;
		BluetoothManager.versionMatch = true;
		this.receiving = false;
		this.reading = false;
		this.streaming = false;
		this.serverThread = null;
		this.connectThread = null;
		this.clearPayload();
		this.buffers.clearBuffers();
		// getDefaultAdapter returns null on devices without Bluetooth; updateAdapterState then
		// leaves hasAdapter false.
		this.adapter = BluetoothAdapter.getDefaultAdapter();
		this.updateAdapterState();
	}

	/**
	 * アダプタの状態を確認し、フラグを更新する。
	 */
	synchronized public void updateAdapterState() {
		BluetoothManager.hasAdapter = false;
		BluetoothManager.bluetoothEnabled = false;

		if (this.adapter != null) {
			BluetoothManager.hasAdapter = true;
			if (this.adapter.isEnabled()) {
				BluetoothManager.bluetoothEnabled = true;
			}
		}
	}

	/**
	 * マッチング開始
	 * @return 開始した場合はtrue,既に接続が確立していたりなどで開始できなかった場合はfalse
	 */
	public boolean startMatching()
	{
		// reset() runs only when no link is up, so an active connection is never wiped; setManager
		// hands this instance to the screen before it starts.
		if (!BluetoothManager.isConnected()) {//接続が確立していなくて

			this.reset();

			Intent startIntent = new Intent(this.gameActivity, BluetoothMatchActivity.class);
			BluetoothMatchActivity.setManager(this);
			this.gameActivity.startActivity(startIntent);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * サーバーとして、接続待受け処理を開始します。
	 * @return 開始出来たらtrue
	 */
	public boolean startListening()
	{
		try{
			// The client has to connect with the same serviceUuid; on IOException no thread is
			// created and listening is left unchanged.
			BluetoothServerSocket serverSocket = this.adapter.listenUsingRfcommWithServiceRecord(ServiceConfig.SERVICE_NAME, this.serviceUuid);
			this.serverThread = new BluetoothServerThread(serverSocket, this);
		} catch (IOException e) {
			return false;
		}
		this.listening = true;
		this.serverThread.start();
		return true;
	}


	/**
	 * 現在接続待受状態かを取得します。
	 */
	public boolean isListening() {
		return this.listening;
	}

	/**
	 * サーバーとしての接続が確立できているかを取得します。
	 */
	public boolean isServerConnected() {
		return this.serverConnected;
	}

	/**
	 * クライアントとして接続中かを取得します。
	 */
	public boolean isConnecting() {
		return this.connecting;
	}

	/**
	 * クライアントとしての接続が確立できているかを取得します。
	 */
	public boolean isClientConnected() {
		return this.clientConnected;
	}

	/**
	 * ペイロードデータを取得します。
	 */
	public byte[] getPayload() {
		return this.payload;
	}


	/**
	 * 受信したバイト列を取得します。
	 * @return バイト列。
	 */
	synchronized public byte[] takeReceivedBytes()
	{
		while (this.receiving) {} // 受信中なら待機する

		this.reading = true; //自分が読み込み中です、の合図

		byte[] bytes;
		// Once streaming, the previous frame is returned when localCounter differs from
		// lastRemoteCounter, e.g. local 10 and remote 11 give the previous frame, while 10 and 10
		// give the current one.
		if (!this.streaming) {
			bytes = this.buffers.readData(false);
		} else {
			bytes = this.buffers.readData(this.localCounter - this.lastRemoteCounter != 0);
		}


		this.reading =  false; //自分が読み込み終了です、の合図

		return bytes;
	}

	/**
	 * ローカルのカウンタ値を取得します。
	 */
	public int getLocalCounter() {
		return this.localCounter;
	}


	/**
	 * リモートのカウンタ値を取得します。
	 */
	public int getRemoteCounter() {
		return this.remoteCounter;
	}



	/**
	 * カウンターの値を同期します。自分側か相手側かで差があり、相手側が小さい場合は処理がスリープされます。
	 */
	public void syncCounters() {
		// The payload is cleared on every call, including early returns, so the caller always
		// builds the next frame from zeros.
		this.clearPayload();
		// Nothing is synced until both sides have sent at least one frame.
		if (this.localCounter <= 0 || this.remoteCounter <= 0) {
			return;
		}

		// The first call with both counters positive starts streaming, and the client takes the
		// server's counter; e.g. server 5 and client 2 leave the client's local counter at 5.
		if (!this.streaming) { // ストリーミングが始まっていなければ
			if (!this.serverConnected) { // サーバでなければ
				// サーバ側のカウンターに合わせる。
				this.localCounter = this.remoteCounter;
			}
			this.streaming = true;
		} else if (this.localCounter == this.remoteCounter) {
			// 同期が取れている場合は何もしない。
			return;
		} else if (this.localCounter >= this.remoteCounter) {
			if (this.localCounter > this.remoteCounter) {
				// リモート側が遅いので待つ。ただし、遅すぎる場合は切断する。
				int waitTime = 0;
				// remoteCounter is advanced by receiveFrame on another thread; the loop ends when
				// it catches up, when connected is cleared, or on interrupt.
				while (BluetoothManager.connected && this.localCounter > this.remoteCounter) {
					try {
						Thread.sleep(4L);
					} catch (InterruptedException e) {
						return; //割り込まれた場合はこのまま抜ける
					}
					waitTime += 4;

					// waitTime counts only sleep time in 4 ms steps, so a timeout of 1000 means
					// about 250 polls before disconnecting.
					if (waitTime > this.timeout) {
						Log.d("BluetoothManager", "BLuetooth接続が通信タイムアウトになりました。");
						this.disconnectAll(true);
						this.streaming = false;
						BluetoothManager.connected = false;
					}
				}
			}
			return;
		}

	}


	/**
	 * フレームデータを送信する。送信するデータはペイロード(payload)に格納されている
	 */
	public void sendFrame()
	{
		// The counter is incremented before it is written, so the first frame after a reset
		// carries 1; bytes 5-7 are never written and stay zero.
		this.localCounter++;
		ByteConverter.writeInt(this.sendBuffer, 0, this.localCounter);
		this.sendBuffer[4] = this.version;
		System.arraycopy(this.payload, 0, this.sendBuffer, 8, this.payload.length);

		// Each role is checked on its own, so the frame goes to whichever connection is up.
		if (this.serverConnected) {
			this.serverThread.send(this.sendBuffer);
		}
		if (this.clientConnected) {
			this.connectThread.send(this.sendBuffer);
		}
	}

	/**
	 * サーバーとしての接続が確立された際に呼び出す。
	 */
	public void onServerAccepted() {
		// Needs attachUi() to have run first; what message 2 means is up to the attached handler.
		this.handler.sendEmptyMessage(2);
		this.listening = false;
		this.serverConnected = true;
		BluetoothManager.connected = true;
		this.established = true;
		this.matchActivity.finish();
	}

	/**
	 * サーバー側の変数を確認のうえリセット
	 */
	public void resetServerState() {
		// Called from the server thread's onFinished when its receive loop ends.
		this.serverConnected = false;
		this.listening = false;
		this.streaming = false;
		BluetoothManager.connected = false;
	}


	/**
	 * クライアントとしての接続が確立された際に呼び出す。
	 */
	public void onClientConnected() {
		this.handler.sendEmptyMessage(2);
		this.clientConnected = true;
		this.connecting = false;
		BluetoothManager.connected = true;
		this.established = true;
		this.matchActivity.finish();
	}

	/**
	 * クライアント接続失敗時
	 */
	public void onConnectFailed() {
		this.connecting = false;
		handler.sendEmptyMessage(1);
	}

	/**
	 * クライアント側の変数を確認のうえリセット
	 */
	public void resetClientState() {
		this.clientConnected = false;
		this.connecting = false;
		this.streaming = false;
		BluetoothManager.connected = false;
	}

	/**
	 * 電文の長さを取得する。
	 */
	public int getFrameLength() {
		return this.sendBuffer.length;
	}


	/**
	 * 切断メッセージを送信し、そして切断する。
	 */
	public void sendDisconnect()
	{
		if (this.skipNextSend) {
			// リセット後の最初の呼び出しでは送信しない。
			this.skipNextSend = false;
			return;
		}
		if (BluetoothManager.connected) {
			// The peer's receiveFrame treats counter -1 as a disconnect; the payload bytes left
			// from the last sendFrame go along with it.
			ByteConverter.writeInt(this.sendBuffer, 0, -1);
			this.sendBuffer[4] = this.version;

			if (this.serverConnected) {
				this.serverThread.send(this.sendBuffer);
			}
			if (this.clientConnected) {
				this.connectThread.send(this.sendBuffer);
			}
			Log.d("BluetoothManager", "接続終了メッセージを送信しました。");
			// 全ての接続を切断する。
			this.disconnectAll(false);
			BluetoothManager.connected = false;
		}
	}

	/**
	 * セッションを中断します。
	 */
	public void abortSession() {
		// Only acts before a connection is established, and sets localCounter to -1 if the link is
		// marked connected.
		if (!this.established) {
			if (BluetoothManager.connected) {
				this.localCounter = -1;
			}

			// 全ての接続を切断する。
			this.disconnectAll(false);
			BluetoothManager.connected = false;
		}
	}




}

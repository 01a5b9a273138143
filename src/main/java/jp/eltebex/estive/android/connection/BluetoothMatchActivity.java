/*
 * Lets the player pick a paired device for a versus game. onCreate wires the static
 * BluetoothManager to this screen's handler and fills the list. It then either starts matching or
 * asks the system to turn Bluetooth on, and onActivityResult either matches or closes. The manager
 * must be set through setManager before the screen starts, because onCreate calls it directly. A
 * tap connects to the chosen device, and onDestroy aborts the session.
 */
package jp.eltebex.estive.android.connection;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

/**
 * 対戦相手とのマッチング画面。ペアリング済みの端末を一覧に出して接続を待ち受け、
 * 端末が選ばれたらその端末に接続する。接続できたらBluetoothManagerが閉じる。
 */
public class BluetoothMatchActivity extends Activity {

	static BluetoothManager manager;
	BroadcastReceiver receiver;
	private DeviceListAdapter devices;

	/** BluetoothManagerからの通知(1:接続失敗 2:接続完了) */
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message message) {
			if (message.what == 1) {
				Toast.makeText(BluetoothMatchActivity.this, "接続できませんでした。", Toast.LENGTH_SHORT).show();
				// Only a failed connect is handled here, and listening restarts so that the other
				// phone can still connect to this one.
				manager.startListening();
			}
		}
	};


	/**
	 * 使用するマネージャーを設定します。
	 * @param manager
	 */
	public static void setManager(BluetoothManager manager) {
		BluetoothMatchActivity.manager = manager;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!BluetoothManager.hasAdapter()) {
			// Bluetoothが無い端末では何もせずに閉じる
			finish();
			return;
		}
		// The manager reports back through this handler, which runs on the main looper, so the
		// Toast is shown on the UI thread.
		manager.attachUi(this, this.handler);

		this.devices = new DeviceListAdapter(this);
		ListView list = new ListView(this);
		list.setAdapter(this.devices);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				manager.connectTo(devices.getItem(position));
			}
		});
		setContentView(list);

		// Watches for the ACL disconnect broadcast for as long as this screen lives.
		this.receiver = new DisconnectReceiver(this, this);
		registerReceiver(this.receiver, new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED));

		if (BluetoothManager.isBluetoothEnabled()) {
			this.startMatching();
		} else {
			// Request code 1. onActivityResult ignores resultCode and re-checks the adapter
			// instead.
			startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
		}
	}


	/**
	 * Bluetoothの有効化要求の結果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The adapter state is read again first, because the user may have turned Bluetooth on in
		// the system dialog.
		manager.updateAdapterState();
		if (BluetoothManager.isBluetoothEnabled()) {
			this.startMatching();
		} else {
			finish();
		}
	}


	/**
	 * 端末一覧を読み込み、接続の待ち受けを始める。
	 */
	private void startMatching() {
		manager.loadPairedDevices(this.devices);
		manager.startListening();
	}


	/**
	 * 画面を閉じる際は、接続前のセッションを中断する。
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			unregisterReceiver(this.receiver);
		} catch (IllegalArgumentException e) {
			// 登録前か、DisconnectReceiverが既に解除している
		}
		// Drops any connect or listen still pending when the screen goes away.
		manager.abortSession();
	}

}

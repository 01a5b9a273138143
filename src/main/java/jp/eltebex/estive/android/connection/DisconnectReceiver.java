/*
 * Serves the matching screen on each broadcast: if the manager is neither listening nor
 * connecting, it tries to resume listening. It closes the screen when that fails, and then
 * unregisters the activity's receiver.
 */
package jp.eltebex.estive.android.connection;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Bluetooth切断時の情報を受け取るレシーバー
 */
class DisconnectReceiver extends BroadcastReceiver {
	/** マッチングアクティビティ */
	final BluetoothMatchActivity activity;
	private Activity hostActivity;

	/**
	 * コンストラクタ
	 * @param activity
	 * @param host
	 */
	public DisconnectReceiver(BluetoothMatchActivity activity, Activity host) {
		this.activity = activity;
		this.hostActivity = host;
	}

	/**
	 * 受信処理
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent inIntent) {
		// Short-circuit evaluation means startListening runs only when both earlier checks are
		// false.
		if (
			!BluetoothMatchActivity.manager.isListening() &&
			!BluetoothMatchActivity.manager.isConnecting() &&
			!BluetoothMatchActivity.manager.startListening()
		) {
			// 待受中でも接続中でもなく、待受の再開にも失敗した場合は終了する
			activity.finish();
		}
		// Runs after every broadcast, whatever the outcome above.
		this.hostActivity.unregisterReceiver(activity.receiver);
	}
}

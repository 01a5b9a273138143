/*
 * ArrayAdapter of DeviceInfo using the platform one-line layout, so each row shows the item's
 * toString text.
 */
package jp.eltebex.estive.android.connection;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * 接続先の端末の一覧
 */
public class DeviceListAdapter extends ArrayAdapter<DeviceInfo> {

	/**
	 * コンストラクタ
	 * @param context
	 */
	public DeviceListAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1);
	}
}

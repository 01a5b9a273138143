/*
 * A list row: toString puts the name over the address for ArrayAdapter to show.
 */
package jp.eltebex.estive.android.connection;

/**
 * 接続先の端末の情報
 */
public class DeviceInfo {

	public String name;
	public String address;


	/**
	 * 一覧に表示する文字列
	 */
	@Override
	public String toString() {
		return this.name + "\n" + this.address;
	}
}

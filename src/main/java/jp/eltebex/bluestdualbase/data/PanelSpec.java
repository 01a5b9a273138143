package jp.eltebex.bluestdualbase.data;

/**
 * Frame of a status panel per panel kind (and link level). The tree lacks the data, so every
 * panel shows frame 0: a placeholder.
 */
public class PanelSpec {

	public static int lookUpPanel(int kind) {
		return 0;
	}

	public static int lookUpLinkedPanel(int kind, int linkLevel) {
		return 0;
	}
}

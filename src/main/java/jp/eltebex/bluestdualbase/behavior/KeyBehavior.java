package jp.eltebex.bluestdualbase.behavior;

import jp.eltebex.bluestdualbase.actor.BattleUnit;
import jp.eltebex.bluestdualbase.actor.Sprite;
import jp.eltebex.bluestdualbase.attack.AttackHandler;
import jp.eltebex.bluestdualbase.scene.GameState;

/**
 * 鍵。倒した鍵持ちが落とした鍵（種類 4）は、プレイヤーが触れると鍵のギミック（14）と同じく種類 5 の鍵を
 * 出して消え、種類 5 は鍵ゲージへ飛んで到達時に鍵を数える。
 */
public class KeyBehavior extends BaseBehavior {

	/**
	 * Type 4 lies 200 right of and below its x/y (Enemy.countDefeat) until a unit touches it there;
	 * AttackHandler's key gimmick decides whether that unit takes it (and spawns the type 5 there,
	 * with its sound). Type 5 flies from the unit to the key gauge's last slot (173, 83) in 10
	 * frames, like the orbs of MoveToTargetBehavior, and counts the key on arrival.
	 */
	public static void update(Sprite spr) {
		beginUpdate(spr);
		if (spr.type == 4) {
			counter++;
			for (int i = 0; i < GameState.neutralUnits.size(); i++) {
				BattleUnit bu = (BattleUnit) GameState.neutralUnits.get(i);
				if (Math.abs(bu.posX - spr.x - 200) < bu.hitWidth / 2 + 30 && bu.posY - bu.height < spr.y + 230
						&& bu.posY > spr.y + 170 && AttackHandler.applyAction(0, 14, bu) == 2) {
					counter = 0;
					break;
				}
			}
		} else if (state == 1) {
			counter = 11;
		} else if (counter >= 1) {
			spr.x = (spr.x * 3 + 173) / 4;
			spr.y = (spr.y * 2 + 83) / 3;
			if (counter == 1) {
				GameState.keyCount++;
				GameState.keyCheckPending = true;
			}
		}
		endUpdate(spr);
	}
}

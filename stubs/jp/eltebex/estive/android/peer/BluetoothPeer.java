package jp.eltebex.estive.android.peer;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jp.eltebex.bluestdualbase.actor.BattleUnit;
import jp.eltebex.bluestdualbase.save.BattleSync;
import jp.eltebex.bluestdualbase.save.GameSave;
import jp.eltebex.bluestdualbase.scene.GameState;
import jp.eltebex.bluestdualbase.scene.WheelScene;
import jp.eltebex.estive.android.common.ByteConverter;

/**
 * Stand-in for the other phone of a versus game, which cannot be had here: it takes the other end
 * of the Bluetooth socket and answers each frame this phone sends with the same frame, so the
 * opponent mirrors this player. In a battle its frames carry its own player's position (player 1
 * when this phone joined it, player 2 when this phone hosts), which in lockstep is where this
 * phone has that player. On the wheel, when this phone joined it, its frames carry this phone's
 * settings and play stage once this phone backs out or chooses, as the host's frames do. The end
 * frame (counter -1) is not answered: like the other phone, the stand-in closes its end, and it
 * does the same when this phone closes its socket without one, or when interrupted (the other
 * phone leaves).
 */
public class BluetoothPeer extends Thread {

	private final BluetoothSocket link;
	private final InputStream sent;
	private final OutputStream answer;
	private final byte[] frame;

	/**
	 * @param link this phone's socket
	 * @param sent what this phone writes to the socket
	 * @param answer what this phone reads from the socket
	 * @param frameLength BluetoothManager.getFrameLength()
	 */
	public BluetoothPeer(BluetoothSocket link, InputStream sent, OutputStream answer, int frameLength) {
		this.link = link;
		this.sent = sent;
		this.answer = answer;
		this.frame = new byte[frameLength];
		setDaemon(true);
	}

	@Override
	public void run() {
		boolean linked = false;
		try {
			while (true) {
				// Polls: a pipe's reader sees the bytes of a writer that does not flush only a
				// second later.
				while (this.sent.available() < this.frame.length) {
					if (linked && !this.link.isConnected()) {
						throw new IOException("this phone closed its socket");
					}
					Thread.sleep(1);
				}
				linked = true;
				this.sent.read(this.frame);
				if (ByteConverter.readInt(this.frame, 0) == -1) {
					break;
				}
				// The payload starts at byte 8: byte 0 the scene, bytes 19-26 the sender's player.
				BattleUnit player = BattleSync.localPlayer == 0 ? GameState.player2 : GameState.player1;
				if (this.frame[8] == 3 && player != null) {
					ByteConverter.writeInt(this.frame, 8 + 19, player.posX);
					ByteConverter.writeInt(this.frame, 8 + 23, player.posY);
				}
				// On the wheel the host sends its settings and play stage (payload bytes 4 to 13)
				// once it backs out or chooses; the mirror does when this phone, the client, does.
				if (this.frame[8] == 2 && BattleSync.localPlayer == 1 && WheelScene.backPressed) {
					int[] settings = {GameSave.getSelectForceG(), GameSave.getSelectForceYR(), GameSave.getSelectForceB(),
							GameSave.getSelectForceP(), GameSave.getSkillForceLevelN(), GameSave.getSkillForceLevelG(),
							GameSave.getSkillForceLevelR(), GameSave.getSkillForceLevelB(), GameSave.getSkillForceLevelS(),
							GameSave.getPlayStage()};
					for (int i = 0; i < settings.length; i++) {
						this.frame[8 + 4 + i] = (byte) settings[i];
					}
				}
				this.answer.write(this.frame);
				this.answer.flush();
			}
		} catch (IOException | InterruptedException e) {
			// this phone's end is gone, or the other phone leaves
		}
		try {
			this.answer.close();
		} catch (IOException e) {
			// already closed
		}
	}
}

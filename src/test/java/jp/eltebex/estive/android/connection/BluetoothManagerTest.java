/*
 * Drives BluetoothManager over a simulated link. The @Before step pairs a fake device and boots
 * HostActivity, whose Base supplies the connection config. It then starts matching, opens the
 * match screen from the intent that was launched, taps the device and waits for the link. Finally
 * it fetches the same socket the manager used, so the tests can write frames into its input and
 * read frames from its output. Incoming frames are handled off the test thread, so the tests poll
 * with waitUntil rather than asserting at once. The @After step closes the input and waits until
 * no ConnectThread is left, so no thread outlives its test.
 */
package jp.eltebex.estive.android.connection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.DataInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;

import jp.eltebex.estive.android.Base;
import jp.eltebex.estive.android.BluetoothGameActivity;
import jp.eltebex.estive.android.ConnectionConfig;
import jp.eltebex.estive.android.common.ByteConverter;

/**
 * The Bluetooth link through BluetoothManager: this phone joins the other one from the match screen,
 * and Robolectric's socket stands for the other phone (the test feeds its input and reads its output).
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothManagerTest {

	/**
	 * Put into the config and compared with byte 4 of each incoming frame; the frame built with
	 * VERSION + 1 must be flagged as a mismatch.
	 */
	private static final byte VERSION = 11;

	/** A bare game activity hosting the manager. */
	public static class HostActivity extends BluetoothGameActivity {
		private final Base base = new Base() {
			@Override
			public ConnectionConfig getConfig() {
				ConnectionConfig config = new ConnectionConfig();
				config.protocolVersion = VERSION;
				// The payload length; with the 8-byte header it gives the 40-byte frame that
				// getFrameLength is expected to return.
				config.packetSize = 32;
				config.readTimeout = 15000;
				config.serviceUuid = "52C294EB-04F2-47ab-A35C-C35DA24DBFEB";
				return config;
			}
		};

		public HostActivity() {
			// Set in the constructor, before onCreate, because Base.initialize opens the
			// preferences through Base.context.
			Base.context = this;
		}

		@Override
		public Base getBase() {
			return base;
		}
	}

	private BluetoothManager manager;
	private BluetoothMatchActivity match;
	private BluetoothSocket peer;

	@Before
	public void joinPeer() throws Exception {
		BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:AA:BB:CC");
		shadowOf(device).setName("peer");
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		shadowOf(adapter).setBondedDevices(Collections.singleton(device));

		HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
		// A static field that the activity's onCreate fills in.
		manager = BluetoothGameActivity.manager;
		assertTrue(manager.startMatching());
		// Robolectric only records the intent that startMatching fires, so the match screen is
		// built here from that intent.
		match = Robolectric.buildActivity(BluetoothMatchActivity.class, shadowOf(host).getNextStartedActivity())
				.setup().get();
		// The match screen's list is the first child of its content view; each entry reads name,
		// newline, address.
		ListView list = (ListView) ((ViewGroup) match.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("peer\n00:11:22:AA:BB:CC", list.getAdapter().getItem(0).toString());
		list.performItemClick(null, 0, 0);
		waitUntil(BluetoothManager::isConnected);
		// The device hands out one socket: the one the manager connected through.
		peer = device.createRfcommSocketToServiceRecord(manager.serviceUuid);
	}

	@After
	public void closePeer() throws Exception {
		shadowOf(peer).getInputStreamFeeder().close();
		waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof ConnectThread));
	}

	@Test
	public void tappingAPairedDeviceLinksAndClosesTheMatchScreen() {
		assertTrue(manager.isClientConnected());
		assertTrue(match.isFinishing());
	}

	@Test
	public void sentFrameCarriesCounterVersionAndPayload() throws Exception {
		byte[] payload = payload(5);
		System.arraycopy(payload, 0, manager.getPayload(), 0, payload.length);
		// Two sends give two frames: the first carries counter 1 and the second counter 2.
		manager.sendFrame();
		manager.sendFrame();

		DataInputStream sink = new DataInputStream(shadowOf(peer).getOutputStreamSink());
		byte[] frame = new byte[manager.getFrameLength()];
		sink.readFully(frame);
		assertEquals(40, frame.length);
		assertEquals(1, ByteConverter.readInt(frame, 0));
		assertEquals(VERSION, frame[4]);
		// The bytes copied into getPayload() go out unchanged as bytes 8 to 39.
		assertArrayEquals(payload, Arrays.copyOfRange(frame, 8, 40));
		sink.readFully(frame);
		assertEquals(2, ByteConverter.readInt(frame, 0));
	}

	@Test
	public void receivedFrameReachesTheGame() throws Exception {
		feed(frame(7, VERSION, payload(9)));
		waitUntil(() -> manager.getRemoteCounter() == 7);
		assertArrayEquals(payload(9), manager.takeReceivedBytes());
		assertTrue(BluetoothManager.isVersionMatch());
		assertTrue(BluetoothManager.isConnected());
	}

	@Test
	public void frameOfAnotherVersionIsFlagged() throws Exception {
		// Version 12 against 11: the mismatch flag drops, but the link stays up.
		feed(frame(1, VERSION + 1, payload(0)));
		waitUntil(() -> !BluetoothManager.isVersionMatch());
		assertTrue(BluetoothManager.isConnected());
	}

	@Test
	public void endFrameEndsTheLink() throws Exception {
		// A counter of -1 is the frame that ends the link.
		feed(frame(-1, VERSION, payload(0)));
		waitUntil(() -> !BluetoothManager.isConnected() && !manager.isClientConnected());
	}

	@Test
	public void closedSocketEndsTheLink() throws Exception {
		// Closing the feeder ends the socket's input stream, which the manager treats like an end
		// frame.
		shadowOf(peer).getInputStreamFeeder().close();
		waitUntil(() -> !BluetoothManager.isConnected() && !manager.isClientConnected());
	}

	@Test
	public void lockstepTakesTheServersCounterReadsItsOwnFrameAndTimesOutASilentPeer() throws Exception {
		// Local counter 1 goes out, then the peer sends 7; syncCounters adopts 7 as the local
		// counter. Although frame 8 has arrived by then, takeReceivedBytes still gives frame 7's
		// payload, the one matching the local counter. Only after the next send moves the counter
		// to 8 does it give frame 8's payload.
		manager.sendFrame();
		feed(frame(7, VERSION, payload(7)));
		waitUntil(() -> manager.getRemoteCounter() == 7);
		manager.syncCounters();
		assertEquals(7, manager.getLocalCounter());
		feed(frame(8, VERSION, payload(8)));
		waitUntil(() -> manager.getRemoteCounter() == 8);
		assertArrayEquals(payload(7), manager.takeReceivedBytes());
		manager.sendFrame();
		assertArrayEquals(payload(8), manager.takeReceivedBytes());
		manager.sendFrame();
		// A short timeout makes the last syncCounters give up waiting for a frame 9 that never
		// comes, which ends the link.
		manager.setTimeout(40);
		manager.syncCounters();
		assertFalse(BluetoothManager.isConnected());
		assertFalse(manager.isClientConnected());
	}

	/** Writes a frame as the other phone would send it. */
	private void feed(byte[] frame) throws Exception {
		shadowOf(peer).getInputStreamFeeder().write(frame);
		// Flushed so the bytes reach the side the manager reads from.
		shadowOf(peer).getInputStreamFeeder().flush();
	}

	/** A frame: bytes 0-3 the counter, byte 4 the version, the payload from byte 8. */
	private static byte[] frame(int counter, int version, byte[] payload) {
		// 8 header bytes plus a 32-byte payload; bytes 5 to 7 stay zero.
		byte[] frame = new byte[40];
		ByteConverter.writeInt(frame, 0, counter);
		frame[4] = (byte) version;
		System.arraycopy(payload, 0, frame, 8, payload.length);
		return frame;
	}

	private static byte[] payload(int seed) {
		byte[] payload = new byte[32];
		for (int i = 0; i < payload.length; i++) {
			// Each seed gives its own pattern, for example payload(5) is 5, 6, … 36, so payloads
			// from different frames can be told apart.
			payload[i] = (byte) (seed + i);
		}
		return payload;
	}

	private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// A 10-second limit; past it, the assert fails with "timed out" instead of hanging the
		// run.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
	}
}

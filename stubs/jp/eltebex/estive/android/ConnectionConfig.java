package jp.eltebex.estive.android;

/** Stand-in for the engine's configuration: plain fields, filled by the game's Base.getConfig(). */
public class ConnectionConfig {

	public int screenWidth;
	public int screenHeight;
	public int viewWidth;
	public int viewHeight;
	public int textureWidth;
	public int textureHeight;
	public int maxSprites;
	public int connectTimeout;
	public int maxTextures;
	public int maxSounds;
	public int maxMusic;
	public int bufferCount;
	public int playerCount;
	public byte protocolVersion;
	public int packetSize;
	public int readTimeout;
	public String serviceUuid;
}

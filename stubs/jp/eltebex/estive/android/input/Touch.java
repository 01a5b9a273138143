package jp.eltebex.estive.android.input;

/** Stand-in for the engine's Touch: TouchInput under the name its callers use. */
public class Touch extends TouchInput {
}

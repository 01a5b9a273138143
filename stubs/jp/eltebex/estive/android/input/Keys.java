package jp.eltebex.estive.android.input;

/** Stand-in for the engine's Keys: KeyInput under the name its callers use. */
public class Keys extends KeyInput {
}

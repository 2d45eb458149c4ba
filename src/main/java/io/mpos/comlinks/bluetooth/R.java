package io.mpos.comlinks.bluetooth;

public final class R {

	private R() {
		// This is intentionally empty, to avoid instantiating R.java objects

	}
}

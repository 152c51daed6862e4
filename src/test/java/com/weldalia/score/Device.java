package com.weldalia.score;

import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app under Robolectric as a device would: the main looper runs its tasks while the clock moves on and the
 * app's background requests reach the stub server.
 */
public final class Device {

	private static final ProxySelector NETWORK = ProxySelector.getDefault();

	static {
		StubServer.start();
	}

	private Device() {
	}

	/** Runs the main looper, letting time pass, until the condition holds; fails after timeoutMillis of real time. */
	public static void runUntil(BooleanSupplier condition, long timeoutMillis) {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the screen");
			}
			if (!looper.isIdle()) {
				looper.runOneTask();
			} else {
				ShadowSystemClock.advanceBy(Duration.ofMillis(20));
				sleep(2);
			}
		}
	}

	/** Lets the app run for the given time of its own clock. */
	public static void runFor(long millis) {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (long passed = 0; passed < millis; passed += 20) {
			while (!looper.isIdle()) {
				looper.runOneTask();
			}
			ShadowSystemClock.advanceBy(Duration.ofMillis(20));
			sleep(2);
		}
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type,
				intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent);
		return controller.setup().get();
	}

	/** The activity that the given one started last, launched as Android would launch it. */
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return start(type, intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Every text that the view tree shows, one per line. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** The text of the latest toast; the app's own toasts (utils.Messager) show it in their R.id.tip view. */
	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		String plain = ShadowToast.getTextOfLatestToast();
		return plain != null ? plain : ((TextView) toast.getView().findViewById(R.id.tip)).getText().toString();
	}

	/**
	 * Makes the requests to hosts ending in hostSuffix ("" for every host) fail as with the server out of reach: they
	 * go to a closed port of this machine, never out of it. Each test starts with the network restored.
	 */
	public static void cutNetwork(final String hostSuffix) {
		final int closed;
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				return Collections.singletonList(uri.getHost().endsWith(hostSuffix)
						? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closed)) : Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
	}

	static void restoreNetwork() {
		ProxySelector.setDefault(NETWORK);
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}

package com.syvovio.clone;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Result of an OkHttpUtil request. The body is read on okhttp's thread; onResponse and onFailure
 * run on the main thread.
 */
public abstract class CallBackUtil<T> {

	public abstract void onFailure(Call call, Exception e);

	public abstract void onResponse(T response);

	abstract T onParseResponse(Response response) throws IOException;

	void onError(final Call call, final Exception e) {
		new Handler(Looper.getMainLooper()).post(() -> onFailure(call, e));
	}

	void onSuccess(Call call, Response response) {
		try (Response r = response) {
			if (!r.isSuccessful()) {
				throw new IOException("HTTP " + r.code());
			}
			final T result = onParseResponse(r);
			new Handler(Looper.getMainLooper()).post(() -> onResponse(result));
		} catch (Exception e) {
			onError(call, e);
		}
	}

	public static abstract class CallBackString extends CallBackUtil<String> {
		@Override
		String onParseResponse(Response response) throws IOException {
			return response.body().string();
		}
	}

	/**
	 * Saves the body to destFileDir/destFileName and hands over that file.
	 */
	public static abstract class CallBackFile extends CallBackUtil<File> {
		private final String mDestFileDir;
		private final String mDestFileName;

		public CallBackFile(String destFileDir, String destFileName) {
			mDestFileDir = destFileDir;
			mDestFileName = destFileName;
		}

		@Override
		File onParseResponse(Response response) throws IOException {
			File dir = new File(mDestFileDir);
			dir.mkdirs();
			File file = new File(dir, mDestFileName);
			try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
				byte[] buf = new byte[8192];
				int len;
				while ((len = in.read(buf)) != -1) {
					out.write(buf, 0, len);
				}
			}
			return file;
		}
	}
}
